/*
 * Turns dp values into pixel counts from the display density of the given context's resources,
 * with two kinds of rounding.
 */
package com.lorlelor.zhangshangtingshu.util.statusbar;

import android.content.Context;

/**
 * Converts dp to pixels for the screen density.
 */
public class SizeUtils {

    /**
     * Rounds to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds halves up for positive values: 1dp at density 1.5
        // is 1.5 + 0.5 = 2.0, so 2 px.
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * Rounds up, so a fraction of a dp (e.g. a 0.5dp divider) still takes at least one pixel.
     */
    public static int dip2px1(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) Math.ceil(dpValue * density);
    }
}
