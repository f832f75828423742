/*
 * Scales by the display density and rounds half up by adding 0.5 before truncating, so 10 dp at
 * density 2.75 gives 27.5 + 0.5, which becomes 28 px.
 */
package com.lorlelor.zhangshangtingshu.util;

import android.content.Context;

/**
 * Converts dp to pixels for the screen density.
 */
public class DisplayUtil {

    /**
     * Rounds to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
