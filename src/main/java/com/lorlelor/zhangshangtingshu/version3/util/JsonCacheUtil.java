/*
 * Caches objects as JSON in a private SharedPreferences file, each wrapped with an expiry time.
 * saveCache stores the wrapper, getValue parses it back and returns null once the expiry has
 * passed, and deleteCache removes a key. One lazily created instance is shared.
 */
package com.lorlelor.zhangshangtingshu.version3.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lorlelor.zhangshangtingshu.XApplication;
import com.lorlelor.zhangshangtingshu.version3.bean.CacheWithDuration;

public class JsonCacheUtil {
    private final static String JSON_CACHE_SP_NAME = "json_cache_sp_name";
    private final SharedPreferences mSharedPreferences;
    private final Gson mGson;
    private static JsonCacheUtil sInstance = null;

    /**
     * Get instance of the JsonCacheUtil
     *
     * @return instance
     */
    public static JsonCacheUtil getInstance() {
        if (sInstance == null) {
            sInstance = new JsonCacheUtil();
        }
        return sInstance;
    }

    private JsonCacheUtil() {
        mSharedPreferences = XApplication.getAppContext().getSharedPreferences(JSON_CACHE_SP_NAME, Context.MODE_PRIVATE);
        mGson = new Gson();
    }

    /**
     * save cache
     *
     * @param key   key
     * @param value value of any class type
     */
    public void saveCache(String key, Object value) {
        // A duration of -1 means the entry never expires.
        saveCache(key, value, -1);
    }

    /**
     * save cache
     *
     * @param key        key
     * @param value      value of any class type
     * @param durationMs cache duration
     */
    public void saveCache(String key, Object value, long durationMs) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        String jsonValue = mGson.toJson(value);
        // A relative duration becomes an absolute expiry: saving with 60000 at time T stores T +
        // 60000.
        if (durationMs != -1) {
            //开启本地缓存
            durationMs = System.currentTimeMillis() + durationMs;
        }
        CacheWithDuration cacheWithDuration = new CacheWithDuration(durationMs, jsonValue);
        editor.putString(key, mGson.toJson(cacheWithDuration));
        // apply writes to disk asynchronously, while the in-memory preferences see the new value
        // at once.
        editor.apply();
    }

    public void deleteCache(String key) {
        mSharedPreferences.edit().remove(key).apply();
    }


    public <T> T getValue(String key, Class<T> clazz) {
        String target = mSharedPreferences.getString(key, null);
        if (target != null) {
            CacheWithDuration cacheWithDuration = mGson.fromJson(target, CacheWithDuration.class);

            long duration = cacheWithDuration.getDuration();
            // Entries saved with -1 skip this check. With expiry T + 60000, a read at T + 59999
            // gives dif 1 and returns the value, while a read at T + 60000 gives dif 0 and returns
            // null. A duration of 0 has therefore already expired by the next read. Expired
            // entries stay stored until overwritten or deleted.
            if (duration != -1) {
                long dif = duration - System.currentTimeMillis();
                if (dif <= 0) {
                    return null;
                }
            }
            String value = cacheWithDuration.getValue();
            return mGson.fromJson(value, clazz);
        } else {
            return null;
        }
    }

}
