/*
 * Shared playback state that both the screens and QTAudioPlayer reach through get(): the chapter
 * list, the current position and the listeners. QTAudioPlayer calls setPlayPosition whenever it
 * starts a chapter. Being in the same package, it also calls the package-private notify methods,
 * which pass each event to every registered listener in registration order. isListOf lets this
 * class and QTAudioPlayer agree on whether a reversal applies to the list.
 */
package com.lorlelor.zhangshangtingshu.service;

import com.lorlelor.zhangshangtingshu.bean.TCBean5;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the chapter list being played, the position of the current chapter in it and the
 * listeners that QTAudioPlayer reports to. QTAudioPlayer plays; this class only keeps the list.
 */
public class AudioPlayer {

    private static final AudioPlayer INSTANCE = new AudioPlayer();

    private final List<TCBean5> mMusicList = new ArrayList<>();
    private final List<OnPlayerEventListener> mListeners = new ArrayList<>();
    /**
     * Starts at 0 and is not changed by setMusicList. After a shorter list is set, it can lie past
     * the end, and getPlayMusic then gives null until a new position is set.
     */
    private int mPlayPosition = 0;

    private AudioPlayer() {
    }

    public static AudioPlayer get() {
        return INSTANCE;
    }

    /**
     * Duplicates are found with contains, so equality here is whatever equals the listener
     * defines.
     */
    public void addOnPlayEventListener(OnPlayerEventListener listener) {
        // A screen may register again (BookPlayFragment does on every initViewPager), but it is
        // told each event once.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeOnPlayEventListener(OnPlayerEventListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Replaces the chapter list with a copy of the given one, so that reversing a screen's own
     * list never reverses this one as well. The position is left to the caller, who sets it
     * here and on QTAudioPlayer (setCurIndex), as PlayListDialog does.
     */
    public void setMusicList(List<TCBean5> musicList) {
        mMusicList.clear();
        mMusicList.addAll(musicList);
    }

    public List<TCBean5> getMusicList() {
        // Gives the live list, not a copy: a caller that changes it changes the list QTAudioPlayer
        // plays from.
        return mMusicList;
    }

    /**
     * The position may be -1 (a chapter not found in the list); then there is no current chapter.
     */
    public void setPlayPosition(int position) {
        mPlayPosition = position;
    }

    /**
     * The chapter at the current position, or null when the position is outside the list.
     */
    public TCBean5 getPlayMusic() {
        if (mPlayPosition < 0 || mPlayPosition >= mMusicList.size()) {
            return null;
        }
        return mMusicList.get(mPlayPosition);
    }

    /**
     * Reverses the list when it holds the chapters of bookId. The position moves with its
     * chapter, so the current chapter stays the same one: 0 of 10 becomes 9.
     */
    public void reverseList(String bookId) {
        if (!isListOf(bookId)) {
            return;
        }
        Collections.reverse(mMusicList);
        if (mPlayPosition >= 0 && mPlayPosition < mMusicList.size()) {
            mPlayPosition = mMusicList.size() - 1 - mPlayPosition;
        }
    }

    /**
     * Whether the list holds the chapters of the book with this id (given as text, e.g. "123").
     */
    boolean isListOf(String bookId) {
        // Only the first chapter's book id is compared, and an empty list never matches. A numeric
        // id of 123 becomes "123" before the comparison.
        return !mMusicList.isEmpty() && String.valueOf(mMusicList.get(0).getBookId()).equals(bookId);
    }

    // The listeners are copied before each call, so one may remove itself while being told.

    void notifyChange(TCBean5 music) {
        for (OnPlayerEventListener listener : new ArrayList<>(mListeners)) {
            listener.onChange(music);
        }
    }

    void notifyPlayerStart() {
        for (OnPlayerEventListener listener : new ArrayList<>(mListeners)) {
            listener.onPlayerStart();
        }
    }

    void notifyPlayerPause() {
        for (OnPlayerEventListener listener : new ArrayList<>(mListeners)) {
            listener.onPlayerPause();
        }
    }

    /**
     * Called every PUBLISH_INTERVAL_MS while playing, and also on a seek and on a chapter change.
     */
    void notifyPublish(int progress) {
        for (OnPlayerEventListener listener : new ArrayList<>(mListeners)) {
            listener.onPublish(progress);
        }
    }

    void notifyBufferingUpdate(int percent) {
        for (OnPlayerEventListener listener : new ArrayList<>(mListeners)) {
            listener.onBufferingUpdate(percent);
        }
    }
}
