/*
 * Turns a media-button broadcast into a call on the shared player. It checks the action and takes
 * the key event from the intent. For a play/pause or headset-hook key release it calls
 * switchPlayPause on QTAudioPlayer's single instance; every other broadcast or key is dropped.
 */
package com.lorlelor.zhangshangtingshu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.lorlelor.zhangshangtingshu.service.QTAudioPlayer;

/**
 * Receives media button events (headset or Bluetooth keys): a play/pause key, or the headset's
 * single button, toggles playback.
 */
public class MediaButtonReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
            return;
        }
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        // A key press sends a down and an up event; only the up event toggles, so one press
        // toggles once.
        if (event == null || event.getAction() != KeyEvent.ACTION_UP) {
            return;
        }
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_HEADSETHOOK:
                // Pauses while playing or loading, and otherwise plays.
                QTAudioPlayer.Companion.getInstance().switchPlayPause();
                break;
            default:
                break;
        }
    }
}
