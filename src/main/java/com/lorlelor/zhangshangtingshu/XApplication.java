/*
 * Application subclass whose onCreate records itself as the app-wide context, makes a main-looper
 * handler, stores the screen height in Constants and registers AppCache for activity callbacks.
 * The static getters then serve other code, and getAppContext and getMainHandler return null if
 * called before onCreate has run. getDaoSession opens the database lazily under the class lock and
 * reuses the session. getToken reads the first stored token row through that same session.
 */
package com.lorlelor.zhangshangtingshu;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lorlelor.zhangshangtingshu.bean.UserTokenEntity;
import com.lorlelor.zhangshangtingshu.common.Constants;
import com.lorlelor.zhangshangtingshu.component.AppComponent;
import com.lorlelor.zhangshangtingshu.greendao.DaoMaster;
import com.lorlelor.zhangshangtingshu.greendao.DaoSession;
import com.lorlelor.zhangshangtingshu.service.AppCache;

import java.util.List;

/**
 * The application. Holds the app context, the main thread handler, the one database session and
 * the component that the base screens hand to setupActivityComponent.
 */
public class XApplication extends Application {
    /**
     * File name given to the open helper; a different name opens a different database file.
     */
    private static final String DB_NAME = "zstx.db";

    private static XApplication sInstance;
    private static Handler sMainThreadHandler;
    private static DaoSession sDaoSession;
    /**
     * The presenters need nothing from the app component, so one instance of it serves every
     * screen.
     */
    private static final AppComponent sAppComponent = new AppComponent() {
    };

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        sMainThreadHandler = new Handler(Looper.getMainLooper());
        // A new application opens its own database on first use.
        sDaoSession = null;
        // Full display height in pixels, read once at start and kept for other code to use.
        Constants.height = getResources().getDisplayMetrics().heightPixels;
        // Every activity is tracked from here on, so AppCache.clearStack() can finish them all.
        registerActivityLifecycleCallbacks(AppCache.get());
    }

    public static Context getAppContext() {
        return sInstance;
    }

    /**
     * A handler on the main thread. (Named so because Context already has an instance method
     * getMainThreadHandler(), which a static method may not hide.)
     */
    public static Handler getMainHandler() {
        return sMainThreadHandler;
    }

    public static AppComponent getAppComponent() {
        return sAppComponent;
    }

    /**
     * Opens the database on the first call; every later call gets the same session.
     */
    public static synchronized DaoSession getDaoSession(Context context) {
        if (sDaoSession == null) {
            // The application context is passed, so the helper never holds on to an activity,
            // whichever context the caller gave.
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
            // getWritableDb creates or opens the file on this first call; later calls skip this
            // branch and share the session.
            sDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return sDaoSession;
    }

    /**
     * The access token of the signed-in user (the one stored UserTokenEntity row), or null when no
     * one has signed in.
     */
    public static String getToken() {
        List<UserTokenEntity> tokens = getDaoSession(getAppContext()).getUserTokenEntityDao().loadAll();
        // Only the first row is read; an empty table yields null rather than an exception.
        return tokens.isEmpty() ? null : tokens.get(0).getmAccessToken();
    }
}
