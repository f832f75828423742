/*
 * Reads the ad configuration saved as JSON under the preference key "ad" and turns it into beans
 * or a key map. getAdState parses it into a DataBean, while getADKey parses it again and copies
 * twelve advertisement key strings into a map. isHaveAdData checks both results, and switchAdType
 * picks the section of a given DataBean that belongs to an AdType. Every call re-reads and
 * re-parses the stored string, and nothing is cached.
 */
package com.example.module_ad.utils;

import android.text.TextUtils;

import com.example.module_ad.advertisement.AdType;
import com.example.module_ad.base.IBaseAdBean;
import com.example.module_ad.bean.AdBean;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class AdMsgUtil {


    /**
     * Returns null when nothing has been saved under "ad" or the saved value is empty; otherwise
     * returns a freshly parsed DataBean.
     */
    public static AdBean.DataBean getAdState() {

        AdBean.DataBean dataBean = null;
        //获取广告状态
        String ad = SPUtil.getInstance().getString("ad", "");
        // Gson is only invoked on non-empty input, so an empty preference yields null rather than
        // a parse attempt.
        if (!TextUtils.isEmpty(ad)) {
            Gson gson = new Gson();
            dataBean = gson.fromJson(ad, AdBean.DataBean.class);
        }
        return dataBean;
    }

    /**
     * Returns null if no config is saved or it has no advertisement section; otherwise returns a
     * map whose keys equal the getter names without the "get" prefix, with values that may be
     * null.
     */
    public static Map<String, String> getADKey() {
        Map<String, String> adkey = null;
        String ad = SPUtil.getInstance().getString("ad", "");
        if (!TextUtils.isEmpty(ad)) {
            Gson gson = new Gson();
            AdBean.DataBean dataBean = gson.fromJson(ad, AdBean.DataBean.class);
            AdBean.DataBean.AdvertisementBean advertisementBean = dataBean.getAdvertisement();
            // The map is only created once the advertisement section exists, so callers can treat
            // a null map as "no ad keys".
            if (advertisementBean != null) {
                adkey = new HashMap<>();
                String kTouTiaoAppKey = advertisementBean.getKTouTiaoAppKey();//头条APPID
                String kTouTiaoKaiPing = advertisementBean.getKTouTiaoKaiPing();//头条开屏
                String kTouTiaoBannerKey = advertisementBean.getKTouTiaoBannerKey();//穿山甲banner广告位ID
                String kTouTiaoChaPingKey = advertisementBean.getKTouTiaoChaPingKey();//穿山甲插屏广告位ID
                String kTouTiaoJiLiKey = advertisementBean.getKTouTiaoJiLiKey();//穿山甲激励视频广告位ID
                String kTouTiaoSeniorKey = advertisementBean.getKTouTiaoSeniorKey();//穿山甲模板信息流
                adkey.put("kTouTiaoAppKey", kTouTiaoAppKey);
                adkey.put("kTouTiaoKaiPing", kTouTiaoKaiPing);
                adkey.put("kTouTiaoBannerKey", kTouTiaoBannerKey);
                adkey.put("kTouTiaoChaPingKey", kTouTiaoChaPingKey);
                adkey.put("kTouTiaoJiLiKey", kTouTiaoJiLiKey);
                adkey.put("kTouTiaoSeniorKey", kTouTiaoSeniorKey);
                //广点通
                String kGDTMobSDKAppKey = advertisementBean.getKGDTMobSDKAppKey();//广点通AppKey
                String kGDTMobSDKChaPingKey = advertisementBean.getKGDTMobSDKChaPingKey();//插屏
                String kGDTMobSDKKaiPingKey = advertisementBean.getKGDTMobSDKKaiPingKey();//开屏
                String kGDTMobSDKBannerKey = advertisementBean.getKGDTMobSDKBannerKey();//Banner
                String kGDTMobSDKNativeKey = advertisementBean.getKGDTMobSDKNativeKey();//原生
                String kGDTMobSDKJiLiKey = advertisementBean.getKGDTMobSDKJiLiKey();//激励
                adkey.put("kGDTMobSDKAppKey", kGDTMobSDKAppKey);
                adkey.put("kGDTMobSDKChaPingKey", kGDTMobSDKChaPingKey);
                adkey.put("kGDTMobSDKKaiPingKey", kGDTMobSDKKaiPingKey);
                adkey.put("kGDTMobSDKBannerKey", kGDTMobSDKBannerKey);
                adkey.put("kGDTMobSDKNativeKey", kGDTMobSDKNativeKey);
                adkey.put("kGDTMobSDKJiLiKey", kGDTMobSDKJiLiKey);

            }

        }

        return adkey;

    }

    /**
     * 判断广告是否存在
     *
     * @return false没广告，true有广告
     */
    public static boolean isHaveAdData() {
        // The non-short-circuit & runs both methods and so parses the JSON twice, even when the
        // first result is already null.
        return getAdState() != null & getADKey() != null;
    }

    /**
     * 广告类型转换，
     * 如果以后广告类型增多，则需要修改
     *
     * @param type     具体的广告类型
     * @param dataBean 广告数据
     * @return 最终的广告数据
     */
    public static IBaseAdBean switchAdType(AdType type, AdBean.DataBean dataBean) {
        // dataBean must be non-null here, since every branch dereferences it.
        if (type == AdType.HOME_PAGE) {
            return dataBean.getHome_page();
        } else if (type == AdType.LIST_PAGE) {
            return dataBean.getList_page();
        } else if (type == AdType.CATEGORY_PAGE) {
            return dataBean.getCategory_page();
        } else if (type == AdType.MUSIC_DETAIL) {
            return dataBean.getMusic_detail();
        } else if (type == AdType.COLLECTION_PAGE) {
            return dataBean.getCollection_page();
        } else if (type == AdType.LISTENING_PAGE) {
            return dataBean.getList_page();
        } else if (type == AdType.SEARCH_PAGE) {
            return dataBean.getSearch_page();
        } else if (type == AdType.SETTING_PAGE) {
            return dataBean.getSetting_page();
        } else if (type == AdType.EXIT_PAGE) {
            return dataBean.getExit_page();
        } else {
            // Any AdType not matched above falls back to the home page section.
            return dataBean.getHome_page();
        }
    }
}
