/*
 * Both methods ask the PackageManager about the app's own package name. They turn
 * NameNotFoundException into an unchecked IllegalStateException, so callers need no try block.
 */
package com.lorlelor.zhangshangtingshu.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Facts about this app's own package, from its manifest.
 */
public class PackageUtil {

    /**
     * String value of the application's {@code <meta-data>} of that name, or null when the
     * manifest has none.
     */
    public static String getAppMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Without any meta-data the bundle is null, hence the check. A key holding a value
            // that is not a string also gives null from getString.
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The app's version name (android:versionName), e.g. "1.0.0".
     */
    public static String packageCode(Context context) {
        try {
            // Flag 0 asks for no extra package details; only versionName is read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
