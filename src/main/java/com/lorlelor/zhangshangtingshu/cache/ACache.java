/*
 * Returns cached text by key. Each key maps to one file, named by the key's URL-encoded form,
 * inside cacheDir/ACache, and getAsString returns the whole file decoded as UTF-8. An instance
 * holds only that folder, so separate instances read the same files.
 */
package com.lorlelor.zhangshangtingshu.cache;

import android.content.Context;
import android.util.Log;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * A small text cache on disk: one file per key in the folder "ACache" of the app's cache
 * directory. Values stay until the system clears the cache directory.
 */
public class ACache {
    private static final String TAG = "ACache";
    private final File mCacheDir;

    /**
     * The cache of the context's app; every instance reads and writes the same files.
     */
    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    private ACache(File cacheDir) {
        mCacheDir = cacheDir;
    }

    /**
     * The text stored under the key, or null when there is none or it cannot be read.
     */
    public String getAsString(String key) {
        File file = fileOf(key);
        // An absent file means no value: null is returned and no exception is raised.
        if (!file.exists()) {
            return null;
        }
        // try-with-resources closes the stream both on the normal return and when reading throws.
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            // The whole file goes into one array. Its length is cast to int, so a file must be
            // under 2 GB to be read in full.
            byte[] bytes = new byte[(int) file.length()];
            in.readFully(bytes);
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A read error is logged and then treated the same as a missing key.
            Log.w(TAG, "getAsString " + key, e);
            return null;
        }
    }

    /**
     * The key, URL-encoded so any text makes a valid file name.
     */
    private File fileOf(String key) {
        try {
            // For example, the key "a/b c" becomes the file name "a%2Fb+c", so a slash in a key
            // cannot open a subfolder.
            return new File(mCacheDir, URLEncoder.encode(key, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported.
            throw new IllegalStateException(e);
        }
    }
}
