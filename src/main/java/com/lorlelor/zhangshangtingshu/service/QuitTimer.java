/*
 * One countdown shared through get(). start resets mRemain and schedules mTick on the main looper;
 * each tick subtracts a second, tells every listener, and then either reschedules itself or, at
 * zero, pauses the player. Listeners are kept unique by equals and are told over a copy, so one
 * may remove itself inside onTimer.
 */
package com.lorlelor.zhangshangtingshu.service;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Sleep timer. start(ms) counts down in one-second ticks, telling each listener the time left on
 * the main thread, and pauses playback when it reaches zero. start(0) cancels it.
 */
public class QuitTimer {

    private static final long TICK_MS = 1000;
    private static final QuitTimer INSTANCE = new QuitTimer();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<OnTimerListener> mListeners = new ArrayList<>();
    private long mRemain;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // Example: start(2500) reports 2500, then 1500 and 500 at one-second ticks. At the
            // third tick the value drops below zero, is clamped to 0 and reported, and playback
            // pauses.
            mRemain -= TICK_MS;
            if (mRemain > 0) {
                notifyTimer();
                mHandler.postDelayed(this, TICK_MS);
            } else {
                mRemain = 0;
                notifyTimer();
                QTAudioPlayer.Companion.getInstance().pause();
            }
        }
    };

    public interface OnTimerListener {
        /**
         * Time left in milliseconds; 0 when the timer is off or has run out.
         */
        void onTimer(long remain);
    }

    private QuitTimer() {
    }

    public static QuitTimer get() {
        return INSTANCE;
    }

    public void addOnTimerListener(OnTimerListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeOnTimerListener(OnTimerListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Starts the countdown anew from millis (e.g. 900000 for 15 minutes). A value of 0 or less
     * cancels it. The listeners are told the new time left at once, then once a second.
     */
    public void start(long millis) {
        // Removing the pending tick first means a restart never leaves two countdowns running.
        mHandler.removeCallbacks(mTick);
        mRemain = Math.max(millis, 0);
        notifyTimer();
        if (mRemain > 0) {
            mHandler.postDelayed(mTick, TICK_MS);
        }
    }

    private void notifyTimer() {
        for (OnTimerListener listener : new ArrayList<>(mListeners)) {
            listener.onTimer(mRemain);
        }
    }
}
