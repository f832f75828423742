/*
 * Shows toasts through the application context from XApplication, so callers need no Activity of
 * their own.
 */
package com.lorlelor.zhangshangtingshu.util;

import android.widget.Toast;

import com.lorlelor.zhangshangtingshu.XApplication;

/**
 * Toasts shown through the application context; call on the main thread.
 */
public class ToastUtil {

    /**
     * Shows the message for the long duration.
     */
    public static void showToast(String msg) {
        // Each call builds a new Toast; nothing here cancels one shown earlier.
        Toast.makeText(XApplication.getAppContext(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Shows the message for the short duration.
     */
    public static void showShortToast(String msg) {
        Toast.makeText(XApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
