/*
 * The dimension is found by name at runtime with getIdentifier, which gives 0 for an unknown name.
 * Only a positive id is read, in pixels for the current density.
 */
package com.lorlelor.zhangshangtingshu.util;

import android.content.Context;

/**
 * Status bar measures.
 */
public class MyStatusBarUtil {

    /**
     * Height of the status bar in pixels, from the framework's "status_bar_height" dimension;
     * 0 where the framework has none.
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
