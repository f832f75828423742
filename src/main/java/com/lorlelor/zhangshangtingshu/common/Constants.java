package com.lorlelor.zhangshangtingshu.common;

import android.content.res.Resources;

/**
 * Values shared across the app.
 */
public class Constants {

    /**
     * Screen height in pixels, read once from the system display metrics.
     */
    public static int height = Resources.getSystem().getDisplayMetrics().heightPixels;
}
