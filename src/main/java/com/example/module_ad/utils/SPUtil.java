/*
 * Keeps one shared SPUtil, created lazily, that reads and writes booleans in a private preferences
 * file. The file is fetched again from the application context on each call. Writes are applied,
 * so a read made right after a write in the same process already sees the new value from memory.
 */
package com.example.module_ad.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorlelor.zhangshangtingshu.XApplication;

/**
 * Key-value settings of the ad module and the user agreement, in their own preferences file
 * "ad_sp".
 */
public class SPUtil {
    private static final String SP_NAME = "ad_sp";
    private static SPUtil sInstance;

    public static SPUtil getInstance() {
        if (sInstance == null) {
            sInstance = new SPUtil();
        }
        return sInstance;
    }

    private SPUtil() {
    }

    /**
     * The file is looked up through the current application context on every call (the
     * framework keeps it open), so XApplication must be initialized before this is used.
     */
    private SharedPreferences sp() {
        return XApplication.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * An unset key gives false.
     */
    public boolean getBoolean(String key) {
        return sp().getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        // apply() updates memory at once and writes the file in the background, so no result or
        // error comes back to the caller.
        sp().edit().putBoolean(key, value).apply();
    }
}
