/*
 * Sends messages at debug level under one fixed tag, so they can be filtered together in logcat.
 */
package com.lorlelor.zhangshangtingshu.util;

import android.util.Log;

/**
 * Debug log of the app under one tag.
 */
public class LogUtils {

    private static final String TAG = "zhangshangtingshu";

    /**
     * A null message (e.g. an exception without one) is logged as "null".
     */
    public static void showLog(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
