/*
 * Plain stand-in for the Umeng analytics service (com.umeng.analytics, not served by any registry):
 * nothing is counted or sent.
 */
package com.umeng.analytics;

import android.content.Context;

/**
 * The analytics calls the app makes; each one does nothing.
 */
public class MobclickAgent {

    /** Called before the app ends its process; there is no pending analytics data to save. */
    public static void onKillProcess(Context context) {
    }
}
