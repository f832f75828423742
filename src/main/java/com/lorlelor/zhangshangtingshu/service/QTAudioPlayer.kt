/*
 * Drives one MediaPlayer as a small state machine on the main looper. prepare2Play resets the
 * player and loads a chapter asynchronously; the prepared callback calls start, and start posts
 * publishTask, which reposts itself to report the position until a pause, a stop or a new load
 * removes it. The completion and error callbacks feed back into next or stop, so one chapter flows
 * into the next without outside calls. The chapter list and the listeners live in AudioPlayer;
 * this class owns only the player, the state and curIndex.
 */
package com.lorlelor.zhangshangtingshu.service

import android.content.Context
import android.media.MediaPlayer
import android.media.PlaybackParams
import android.os.Handler
import android.os.Looper

import com.google.gson.Gson
import com.lorlelor.zhangshangtingshu.XApplication
import com.lorlelor.zhangshangtingshu.bean.TCBean5
import com.lorlelor.zhangshangtingshu.bean.TCLastListenerTable
import com.lorlelor.zhangshangtingshu.dbdao.TCLastListenerTableManager
import fm.qingting.qtsdk.entity.Channel

/**
 * Plays the chapter at curIndex of AudioPlayer's list through MediaPlayer and reports to
 * AudioPlayer's listeners, on the main thread. state: 0 idle (nothing loaded), 1 preparing
 * (loading a chapter), 2 playing, 3 paused. At the end of a chapter it goes on to the next one,
 * and stops (idle) after the last one or before one that must be paid for first.
 */
class QTAudioPlayer private constructor() {

    companion object {
        private const val STATE_IDLE = 0
        private const val STATE_PREPARING = 1
        private const val STATE_PLAYING = 2
        private const val STATE_PAUSE = 3

        // While playing, the position is published this often.
        private const val PUBLISH_INTERVAL_MS = 500L

        private val instance = QTAudioPlayer()

        fun getInstance(): QTAudioPlayer = instance
    }

    /**
     * The publish loop runs on the main looper, so positions reach listeners on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var mediaPlayer: MediaPlayer? = null

    private val publishTask = object : Runnable {
        override fun run() {
            // This runs only while playing, because every change away from playing removes the
            // task first.
            AudioPlayer.get().notifyPublish(mediaPlayer!!.currentPosition)
            handler.postDelayed(this, PUBLISH_INTERVAL_MS)
        }
    }

    var state = STATE_IDLE
        private set

    // Index in AudioPlayer's list of the chapter prepare2Play starts; -1 when a chapter was not
    // found there, and then nothing plays.
    var curIndex = 0

    // 1.0 is normal speed. It reaches the media player at once while playing, otherwise when
    // playback starts.
    var speedRate = 1.0f
        set(value) {
            field = value
            if (state == STATE_PLAYING) applySpeed()
        }

    fun isPlaying(): Boolean = state == STATE_PLAYING

    fun isIdle(): Boolean = state == STATE_IDLE

    fun isPause(): Boolean = state == STATE_PAUSE

    // The position in the current chapter in ms; 0 when no chapter is loaded (idle or preparing).
    fun getPositionMS(): Long? =
        if (state == STATE_PLAYING || state == STATE_PAUSE) mediaPlayer!!.currentPosition.toLong() else 0L

    /**
     * Starts the chapter at curIndex from its beginning (whatever was playing stops) and makes it
     * AudioPlayer's current chapter. Does nothing when curIndex is not in the list.
     */
    fun prepare2Play() {
        // getOrNull turns a curIndex of -1, or one past the end, into a silent return that leaves
        // the state and the listeners untouched.
        val music = AudioPlayer.get().musicList.getOrNull(curIndex) ?: return
        AudioPlayer.get().setPlayPosition(curIndex)
        handler.removeCallbacks(publishTask)
        val player = mediaPlayer ?: createPlayer()
        // reset returns the player to its idle state, which setDataSource requires, whether it was
        // playing, paused or still loading.
        player.reset()
        player.setDataSource(music.url)
        // Set before prepareAsync, so that switchPlayPause during loading takes the pause branch
        // and drops the load.
        state = STATE_PREPARING
        player.prepareAsync()
        // The chapter is saved as last listened as soon as loading begins, even if it never starts
        // playing.
        saveLastListened(music)
        AudioPlayer.get().notifyChange(music)
        // The new chapter is at 0 from now on (the play screen's "end of chapter" timer reads it).
        AudioPlayer.get().notifyPublish(0)
    }

    /**
     * Idle: starts the chapter at curIndex. Paused: goes on where it stopped. Otherwise nothing.
     */
    fun play() {
        when (state) {
            STATE_IDLE -> prepare2Play()
            STATE_PAUSE -> start()
        }
    }

    /**
     * Playing: pauses. Preparing: drops the chapter being loaded, so it does not start (idle).
     */
    fun pause() {
        when (state) {
            STATE_PLAYING -> {
                handler.removeCallbacks(publishTask)
                mediaPlayer!!.pause()
                state = STATE_PAUSE
                AudioPlayer.get().notifyPlayerPause()
            }
            STATE_PREPARING -> stop()
        }
    }

    fun switchPlayPause() {
        // Preparing counts as busy, so a press during loading cancels the load instead of starting
        // a second one.
        if (state == STATE_PLAYING || state == STATE_PREPARING) pause() else play()
    }

    // At the last chapter next() does nothing, as previous() at the first, and so they do towards a
    // chapter that must be paid for first.
    fun next() {
        if (hasNext()) {
            // curIndex moves before prepare2Play, which reads it to pick the chapter.
            curIndex++
            prepare2Play()
        }
    }

    fun previous() {
        if (curIndex > 0 && mayPlay(curIndex - 1)) {
            curIndex--
            prepare2Play()
        }
    }

    // Moves within the loaded chapter (playing or paused) and publishes the new position at once.
    fun seekTo(ms: Int) {
        if (state == STATE_PLAYING || state == STATE_PAUSE) {
            mediaPlayer!!.seekTo(ms)
            AudioPlayer.get().notifyPublish(ms)
        }
    }

    /**
     * Called after AudioPlayer.reverseList(bookId): when the list is that book's, curIndex moves
     * with its chapter (0 of 10 becomes 9), so the same chapter stays current.
     */
    fun reverseList(bookId: String) {
        val size = AudioPlayer.get().musicList.size
        if (AudioPlayer.get().isListOf(bookId) && curIndex in 0 until size) {
            curIndex = size - 1 - curIndex
        }
    }

    // Releases the media player (idle); a later prepare2Play makes a new one.
    fun onDestroy() {
        handler.removeCallbacks(publishTask)
        mediaPlayer?.release()
        mediaPlayer = null
        state = STATE_IDLE
    }

    private fun createPlayer(): MediaPlayer {
        val player = MediaPlayer()
        // Fires when prepareAsync finishes; start then switches the state to playing and begins
        // publishing.
        player.setOnPreparedListener { start() }
        player.setOnCompletionListener {
            // Example: with 10 chapters, finishing index 9 tests 10 < 10, which is false, so
            // playback stops. Finishing index 3 while chapter 4 is unpaid also stops.
            if (hasNext()) next() else stop()
        }
        // An error ends the chapter without going on to the next one (returning true keeps the
        // media player from calling the completion listener).
        player.setOnErrorListener { _, _, _ ->
            stop()
            true
        }
        player.setOnBufferingUpdateListener { _, percent -> AudioPlayer.get().notifyBufferingUpdate(percent) }
        mediaPlayer = player
        return player
    }

    private fun start() {
        mediaPlayer!!.start()
        state = STATE_PLAYING
        applySpeed()
        // Removing the task before posting keeps a single publish loop, however start is reached.
        handler.removeCallbacks(publishTask)
        handler.post(publishTask)
        AudioPlayer.get().notifyPlayerStart()
    }

    // Unloads the chapter (idle) and reports it as a pause.
    private fun stop() {
        handler.removeCallbacks(publishTask)
        mediaPlayer?.reset()
        // The state becomes idle rather than paused, so the next play() reloads the chapter at
        // curIndex from its beginning.
        state = STATE_IDLE
        AudioPlayer.get().notifyPlayerPause()
    }

    // Only while playing: on a paused or prepared player a new speed would start playback.
    private fun applySpeed() {
        mediaPlayer!!.setPlaybackParams(PlaybackParams().setSpeed(speedRate))
    }

    private fun hasNext(): Boolean = curIndex + 1 < AudioPlayer.get().musicList.size && mayPlay(curIndex + 1)

    // The chapter list's rule (PlayListDialog.onItemClick): in a book with a purchase item (the
    // album stored with the list), a chapter that is neither free (remark1) nor bought (remark2)
    // plays only after payment.
    private fun mayPlay(index: Int): Boolean {
        // An index outside the list counts as playable; hasNext and previous check the range
        // themselves.
        val music = AudioPlayer.get().musicList.getOrNull(index) ?: return true
        val album = XApplication.getAppContext().getSharedPreferences("ab_sp", Context.MODE_PRIVATE).getString("album", "")
        // The album is read and parsed on every call, so a change to the stored album applies at
        // once. When the album has no purchase item, or its first one has no item id, every
        // chapter may play.
        val itemId = Gson().fromJson(album, Channel::class.java)?.purchaseItem?.firstOrNull()?.itemId
        return itemId.isNullOrEmpty() || music.remark1 || music.remark2
    }

    private fun saveLastListened(music: TCBean5) {
        // The chapter's book id is converted to Long for the row, which also keeps epis, zname and
        // programId.
        val row = TCLastListenerTable(music.bookId.toLong(), music.epis, music.zname, music.programId)
        TCLastListenerTableManager.getInstance(XApplication.getAppContext()).insertOrReplace(row)
    }
}
