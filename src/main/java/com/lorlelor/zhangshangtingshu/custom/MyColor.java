/*
 * Defines one shared theme color as an int, extending the platform Color class.
 */
package com.lorlelor.zhangshangtingshu.custom;

import android.graphics.Color;

public class MyColor extends Color
{
    //这里是十六进制
    public static final int Theme = 0xFF08DCDC;
}
