/*
 * Gives callers one lazily created shared object whose checkUpdate hands the upgrade check to
 * Bugly's Beta.
 */
package com.lorlelor.zhangshangtingshu.util;

import android.content.Context;

import com.tencent.bugly.beta.Beta;

public class UpdateUtils {
    private static UpdateUtils instance;
    private Context context;

    /**
     * Only the first call's context is kept; later calls return that same instance and ignore
     * their argument.
     */
    public static UpdateUtils getInstance(Context context) {
        if (instance == null) {
            instance = new UpdateUtils(context);
        }
        return instance;
    }

    public UpdateUtils(Context context) {
        this.context = context;
    }

    public void checkUpdate(boolean isManual, boolean isSilence){
        Beta.checkUpgrade(isManual, isSilence);
    }
}
