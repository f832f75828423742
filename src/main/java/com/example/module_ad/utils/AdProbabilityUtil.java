/*
 * Turns a five-character code into a display probability and a list position into the slot where
 * an ad is placed.
 */
package com.example.module_ad.utils;

/**
 * 根据广告概率，生成的控制广告范围的工具类
 */
public class AdProbabilityUtil {


    //长度不为5时默认0.5
    //如果以0开头则一个都不显示
    //如果以100开头则全都显示
    //否则取最后两位作为百分比
    public static double showAdProbability(String s_now) {
        if (s_now.length() != 5) {
            return 0.5;
        } else {
            if (s_now.startsWith("0")) {
                return 0;
            } else if (s_now.startsWith("100")) {
                return 1;
            } else {
                // For a five-character code such as "12345", the last two characters "45" become
                // 0.45; a non-numeric tail makes Integer.valueOf throw NumberFormatException.
                String number = s_now.substring(3);
                int n_number = Integer.valueOf(number);
                return n_number / 100.0;
            }

        }
    }

    /**
     * For example, 8 returns 8, while 0 and 6 both return 4.
     */
    public static int showPositionAd(int position) {
        //position为4的倍数且不为0时返回position本身，否则返回4
        return ((position % 4 == 0) & (position != 0)) ? position : 4;
    }
}
