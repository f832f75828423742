/*
 * Shows through the static status field whether an instance is alive: onCreate sets "start" and
 * onDestroy sets "stop". Because onBind returns null, the service can only be started, not bound.
 */
package com.lorlelor.zhangshangtingshu.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Service kept while the app plays; status says whether it runs ("start") or not ("stop").
 * MainActivity sets "stop" when it closes the app.
 */
public class LockService extends Service {

    public static String status = "stop";

    @Override
    public void onCreate() {
        super.onCreate();
        status = "start";
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        status = "stop";
        super.onDestroy();
    }
}
