/*
 * Writes info-level log lines tagged with the writer's class name, so callers pass this instead of
 * a tag string.
 */
package com.lorlelor.zhangshangtingshu.util;

import android.util.Log;

/**
 * Info log tagged with the simple class name of the object that writes it.
 */
public class UtilLog {

    /**
     * A null tag object (e.g. getActivity() of a detached fragment) logs under "null".
     */
    public static void i(Object tag, String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.i(tag == null ? "null" : tag.getClass().getSimpleName(), String.valueOf(msg));
    }
}
