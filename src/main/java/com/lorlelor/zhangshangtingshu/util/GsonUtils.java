/*
 * A single shared Gson instance serializes every object; it is reused across calls instead of
 * being built each time.
 */
package com.lorlelor.zhangshangtingshu.util;

import com.google.gson.Gson;

/**
 * Turns objects into JSON text.
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static String parseToJsonString(Object object) {
        return GSON.toJson(object);
    }
}
