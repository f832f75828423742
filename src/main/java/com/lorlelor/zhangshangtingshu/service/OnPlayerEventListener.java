/*
 * Callback contract fed by AudioPlayer's notify methods, which QTAudioPlayer calls as playback
 * changes.
 */
package com.lorlelor.zhangshangtingshu.service;

import com.lorlelor.zhangshangtingshu.bean.TCBean5;

/**
 * What QTAudioPlayer reports through AudioPlayer. Every call arrives on the main thread.
 */
public interface OnPlayerEventListener {

    /**
     * A chapter starts loading; music is the chapter now at the player's current index.
     */
    void onChange(TCBean5 music);

    void onPlayerStart();

    /**
     * Also sent when a chapter is unloaded: after the last chapter, on a media error, or when a
     * load is dropped.
     */
    void onPlayerPause();

    /**
     * The position in the playing chapter, in milliseconds.
     */
    void onPublish(int progress);

    /**
     * How much of the stream is buffered, in percent, as the media player reports it.
     */
    void onBufferingUpdate(int percent);
}
