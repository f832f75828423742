/*
 * Keeps the live activities in creation order: each one is added in onActivityCreated and dropped
 * in onActivityDestroyed, so the list holds exactly those created and not yet destroyed.
 * clearStack uses that list to finish them all. The single instance holds a strong reference to
 * each activity until it is destroyed.
 */
package com.lorlelor.zhangshangtingshu.service;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities, oldest first. XApplication registers it for the lifecycle of every
 * activity; clearStack() finishes them all (the exit button).
 */
public class AppCache implements Application.ActivityLifecycleCallbacks {
    private static final AppCache sInstance = new AppCache();

    private final List<Activity> mActivityStack = new ArrayList<>();

    private AppCache() {
    }

    public static AppCache get() {
        return sInstance;
    }

    /**
     * Finishes every open activity, newest first. Each one leaves the stack when it is destroyed.
     */
    public void clearStack() {
        // The loop runs over a copy, because each finish leads to onActivityDestroyed removing
        // that activity from mActivityStack.
        List<Activity> activities = new ArrayList<>(mActivityStack);
        for (int i = activities.size() - 1; i >= 0; i--) {
            activities.get(i).finish();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivityStack.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removal goes by equals, and an activity that was never added leaves the list unchanged.
        mActivityStack.remove(activity);
    }
}
