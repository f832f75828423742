/*
 * A lazily created singleton whose methods each fetch the "app_sp" preferences through sp() and
 * read or write one key. Writes use apply, so they update the in-memory values at once and reach
 * the disk in the background.
 */
package com.lorlelor.zhangshangtingshu.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorlelor.zhangshangtingshu.XApplication;

/**
 * The app's general key-value settings, all in the one preferences file "app_sp".
 */
public class SharedPreferencesUtil {
    private static final String SP_NAME = "app_sp";
    private static SharedPreferencesUtil sInstance;

    public static SharedPreferencesUtil getInstance() {
        if (sInstance == null) {
            sInstance = new SharedPreferencesUtil();
        }
        return sInstance;
    }

    private SharedPreferencesUtil() {
    }

    /**
     * The file is looked up through the current application context on every call (the
     * framework keeps it open), so XApplication must be initialized before this is used.
     */
    private SharedPreferences sp() {
        return XApplication.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        // apply returns without waiting for the disk write, and a read right after it already sees
        // the new value.
        sp().edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    /**
     * An unset key gives "".
     */
    public String getString(String key) {
        return getString(key, "");
    }

    public void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    /**
     * An unset key gives 0.
     */
    public int getInt(String key) {
        return sp().getInt(key, 0);
    }

    /**
     * Reading a key that was stored with another type, such as one written by putInt, throws
     * ClassCastException.
     */
    public long getLong(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    /**
     * An unset key gives 0.
     */
    public long getLong(String key) {
        return getLong(key, 0L);
    }
}
