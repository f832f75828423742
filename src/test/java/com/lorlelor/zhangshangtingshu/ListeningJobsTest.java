/*
 * Drives the listening screens end to end under Robolectric. Each test launches the main activity,
 * taps the one catalog book through to its detail activity, picks a chapter from the chapter
 * dialog and lands on the play activity, whose fragment holds the player controls. setUp registers
 * three twenty-minute media sources with the shadow media player and a matching catalog. It also
 * resets the player, playlist and sleep timer, which are reached through static accessors and so
 * outlive any one activity. Time moves only when a test calls play(), which advances the paused
 * main looper; idle() runs only what is already due.
 */
package com.lorlelor.zhangshangtingshu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlelor.zhangshangtingshu.activity.BookDetailActivity;
import com.lorlelor.zhangshangtingshu.activity.BookPlayActivity;
import com.lorlelor.zhangshangtingshu.dbdao.TCAlbumTableManager;
import com.lorlelor.zhangshangtingshu.fragment.BookPlayFragment;
import com.lorlelor.zhangshangtingshu.service.AudioPlayer;
import com.lorlelor.zhangshangtingshu.service.QTAudioPlayer;
import com.lorlelor.zhangshangtingshu.service.QuitTimer;
import com.lorlelor.zhangshangtingshu.version3.activity.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** Issue 6, jobs 1-4: book detail, play screen, speed and sleep timer, from the launcher on. */
@RunWith(RobolectricTestRunner.class)
public class ListeningJobsTest {

    /**
     * Chapter titles in list order. Tests pass an index into this array, and tap() matches the
     * title exactly, so a row is found only if the app shows the title unchanged.
     */
    private static final String[] CHAPTERS = {"第1集 雨夜来客", "第2集 灯下旧账", "第3集 天亮以后"};
    /**
     * Length of every chapter in ms, twenty minutes, matching the catalog's 'duration':1200
     * seconds. The 20:00 total label, the 19:00 end-of-chapter countdown and the drag to 1,199,000
     * ms all rest on it.
     */
    private static final int CHAPTER_MS = 1_200_000;

    @Before
    public void setUp() {
        // The cover's endless rotation would otherwise move the clock on each idle().
        animatorScale(0);
        // Program entries are built in the same loop that registers their media, so each entry's
        // url is exactly a source the shadow player knows.
        StringBuilder programs = new StringBuilder();
        for (int i = 0; i < CHAPTERS.length; i++) {
            String url = "https://audio.invalid/" + (i + 1) + ".mp3";
            // The shadow player needs a MediaInfo for each data source it is given. This one
            // reports CHAPTER_MS as the duration and a zero preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(CHAPTER_MS, 0));
            // The comma goes before every entry but the first. For i = 1 this yields id 101, the
            // second title, duration 1200, sequence 2 and the second url.
            programs.append(i == 0 ? "" : ",").append("{'id':").append(100 + i).append(",'title':'").append(CHAPTERS[i])
                    .append("','duration':1200,'sequence':").append(i + 1).append(",'free':true,'url':'").append(url).append("'}");
        }
        // Three categories and a single channel, id 1001 in category 521, whose programs are keyed
        // by the channel id as a string; openDetail() taps this book by its title.
        TestCatalog.use("{'categories':[{'id':521,'name':'有声小说'},{'id':531,'name':'历史'},{'id':1737,'name':'儿童'}],"
                + "'channels':[{'id':1001,'title':'山间旅店','description':'七个故事。',"
                + "'thumbs':{'mediumThumb':'https://covers.invalid/1001.jpg'},'podcasters':[{'nickname':'林晚'},{'nickname':'老周'}],"
                + "'categories':[{'id':521,'name':'有声小说'}],'updateTime':'2026-11-02 20:15:00','playCount':5200}],"
                + "'programs':{'1001':[" + programs + "]}}");
        // Clears whatever an earlier test left behind, such as a speed of 1.5, a later chapter
        // index, a filled playlist or a running sleep timer, before each test.
        QTAudioPlayer.Companion.getInstance().onDestroy();
        QTAudioPlayer.Companion.getInstance().setSpeedRate(1.0f);
        QTAudioPlayer.Companion.getInstance().setCurIndex(0);
        AudioPlayer.get().setMusicList(new ArrayList<>());
        AudioPlayer.get().setPlayPosition(0);
        QuitTimer.get().start(0);
    }

    @After
    public void tearDown() {
        // Stops playback and the timer again and puts the animator scale back to 1, so nothing
        // started here carries into other test classes.
        QTAudioPlayer.Companion.getInstance().onDestroy();
        QuitTimer.get().start(0);
        animatorScale(1);
    }

    // ---- the path: launcher → 精选 book → detail → 选集播放 → chapter → play screen ----

    private static void animatorScale(float scale) {
        // ValueAnimator.setDurationScale is hidden, so it is reached by reflection. A scale of 0
        // makes animators end at once instead of posting frames.
        ReflectionHelpers.callStaticMethod(android.animation.ValueAnimator.class, "setDurationScale",
                ReflectionHelpers.ClassParameter.from(float.class, scale));
    }

    private static void idle() {
        // Runs every main-looper task due at the current time, including ones posted while
        // running, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void play(long ms) {
        // Moves the main looper clock forward by ms and runs each task that falls due on the way.
        // This is how playback progress, time-label updates and sleep-timer countdowns happen in
        // these tests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Taps the nearest clickable view holding the text. */
    private static void tap(View root, String text) {
        // Takes the first TextView in depth-first order whose text equals the argument, then
        // climbs parents until one has a click listener.
        View view = find(root, text);
        assertNotNull("no view shows " + text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /**
     * Pre-order search in which the first match wins. A view showing only part of the text, such
     * as 5倍速 against 1.5倍速, never counts.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        // The id must name a TextView; its text is turned into a String so that equals works.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // activity can be taken only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the app's own intent carries its extras into onCreate. setup() runs
        // create, start and resume, and the idle then drains what they posted.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The launcher, then the book on its 精选 page. */
    private BookDetailActivity openDetail() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        idle();
        tap(main.getWindow().getDecorView(), "山间旅店");
        return next(main, BookDetailActivity.class);
    }

    /** The detail's 选集播放, then a chapter of the chapter list, then the play screen. */
    private BookPlayFragment openPlay(BookDetailActivity detail, int chapter) {
        detail.findViewById(R.id.detail_choose_tv).performClick();
        idle();
        Dialog list = ShadowDialog.getLatestDialog();
        tap(list.getWindow().getDecorView(), CHAPTERS[chapter]);
        BookPlayActivity play = next(detail, BookPlayActivity.class);
        // The play controls live in the BookPlayFragment held in book_play_container; callers
        // reach the views through its activity.
        return (BookPlayFragment) play.getSupportFragmentManager().findFragmentById(R.id.book_play_container);
    }

    /** Opens the control's popup list and returns its laid-out content. */
    private static View popup(View control) {
        control.performClick();
        idle();
        // The popup's content is not laid out by any window here. Measuring it at 720 px wide and
        // up to 1280 px high and laying it out by hand lets any RecyclerView in it bind rows
        // before find() and texts() walk it.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 720, 1280);
        return content;
    }

    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        // Gathers every TextView's text in depth-first order, empty ones included.
        MainActivityLaunchTest.texts(root, texts);
        return texts;
    }

    private static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Online is a connected Wi-Fi NetworkInfo. Offline sets the active network to null, so a
        // lookup sees no network at all.
        shadowOf(cm).setActiveNetworkInfo(online ? org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED) : null);
    }

    // ---- job 1 ----

    @Test
    public void bookDetailShowsTheBookAndAChapterOpensThePlayScreen() {
        BookDetailActivity detail = openDetail();
        // Title, podcasters and description come from the single channel. Each podcaster name is
        // followed by a space, hence the trailing blank, and 共3集 counts its three programs.
        assertEquals("山间旅店", text(detail, R.id.detail_title_tv));
        assertEquals("主播：林晚 老周 ", text(detail, R.id.detail_podcaster_tv));
        assertEquals("七个故事。", text(detail, R.id.detail_desc_tv));
        assertEquals("共3集", text(detail, R.id.detail_count_tv));
        // Before any chapter has played, the dialog's 上次听到 line starts no activity.
        detail.findViewById(R.id.detail_choose_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.last_position_tv).performClick();
        assertNull(shadowOf(detail).getNextStartedActivity());

        // Index 1, the second chapter.
        BookPlayFragment fragment = openPlay(detail, 1);
        // The list stored under "urls" holds every chapter, so it contains the third title
        // although the second was chosen.
        assertTrue(detail.getSharedPreferences("ab_sp", Context.MODE_PRIVATE).getString("urls", "").contains(CHAPTERS[2]));
        // The album row for channel 1001 is now flagged as history with "1".
        assertEquals("1", TCAlbumTableManager.getInstance(detail).queryBeanBykey(1001).getIs_history());
        assertEquals(CHAPTERS[1], text(fragment.getActivity(), R.id.bar_title));
        // One second of looper time lets the chosen chapter start playing.
        play(1000);
        assertTrue(QTAudioPlayer.Companion.getInstance().isPlaying());
        assertEquals(CHAPTERS[1], AudioPlayer.get().getPlayMusic().getZname());

        // the chapter list's 上次听到 line plays the last chapter heard
        detail.findViewById(R.id.detail_choose_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.last_position_tv).performClick();
        assertEquals(CHAPTERS[1], text(next(detail, BookPlayActivity.class), R.id.bar_title));
    }

    @Test
    public void bookDetailShowsTheEmptyViewOfflineOrWhenTheLoadFailsAndReloads() {
        // The book is tapped while still online, so only the detail activity's own load meets the
        // missing network.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        tap(main.getWindow().getDecorView(), "山间旅店");
        // Set after the tap but before next() builds the detail activity, so its first load runs
        // offline.
        setOnline(false);
        BookDetailActivity detail = next(main, BookDetailActivity.class);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.no_data_ll).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.detail_content_ll).getVisibility());

        setOnline(true);
        // The catalog in use lives in the system property qtsdk.catalog and is saved here.
        // TestCatalog.categories then swaps in one with category 521 but no channels, so the retry
        // runs online yet finds no book 1001 and the empty view stays.
        String catalog = System.getProperty("qtsdk.catalog");
        TestCatalog.categories("521:有声小说");
        tap(detail.findViewById(R.id.no_data_ll), detail.getString(R.string.load_again));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.no_data_ll).getVisibility());

        // With the full catalog back, the retry reached by id loads the book, and the content and
        // count show again.
        System.setProperty("qtsdk.catalog", catalog);
        detail.findViewById(R.id.load_again_tv).performClick();
        idle();
        assertEquals(View.GONE, detail.findViewById(R.id.no_data_ll).getVisibility());
        assertEquals("共3集", text(detail, R.id.detail_count_tv));
    }

    // ---- job 2 ----

    @Test
    public void playScreenPlaysPausesAndChangesChapter() {
        // Chapter index 0, so next and prev both have somewhere to go.
        BookPlayFragment fragment = openPlay(openDetail(), 0);
        Activity screen = fragment.getActivity();
        play(1000);
        assertEquals(CHAPTERS[0], text(screen, R.id.bar_title));
        assertEquals("主播：林晚 老周 ", text(screen, R.id.book_info2));
        View playButton = screen.findViewById(R.id.iv_play);
        // The play button's selected state mirrors playback: set while playing, cleared on pause.
        assertTrue(playButton.isSelected());

        playButton.performClick();
        idle();
        assertTrue(QTAudioPlayer.Companion.getInstance().isPause());
        assertFalse(playButton.isSelected());
        // Resuming needs looper time too, so play() rather than idle() follows the click.
        playButton.performClick();
        play(1000);
        assertTrue(QTAudioPlayer.Companion.getInstance().isPlaying());
        assertTrue(playButton.isSelected());

        // Next and prev each change the chapter and keep it playing, and the bar title follows.
        screen.findViewById(R.id.iv_next).performClick();
        play(1000);
        assertEquals(CHAPTERS[1], text(screen, R.id.bar_title));
        assertTrue(QTAudioPlayer.Companion.getInstance().isPlaying());
        screen.findViewById(R.id.iv_prev).performClick();
        play(1000);
        assertEquals(CHAPTERS[0], text(screen, R.id.bar_title));
    }

    @Test
    public void skipButtonsAndSeekBarMoveThePositionAndTheTimeLabelsFollow() {
        // The last chapter is chosen so that reaching its end leaves the player idle instead of
        // moving on.
        BookPlayFragment fragment = openPlay(openDetail(), 2);
        Activity screen = fragment.getActivity();
        android.widget.SeekBar bar = screen.findViewById(R.id.sb_progress);
        QTAudioPlayer player = QTAudioPlayer.Companion.getInstance();
        play(10_500);                // published every 500 ms
        // 10.5 s is shown floored to whole seconds as 00:10, and 20:00 is CHAPTER_MS.
        assertEquals("00:10", text(screen, R.id.tv_current_time));
        assertEquals("20:00", text(screen, R.id.tv_total_time));

        screen.findViewById(R.id.iv_last_fif).performClick();   // only 10 s played: stays
        idle();
        // The 600 ms tolerance covers one 500 ms update step of the reported position.
        assertEquals(10_500, player.getPositionMS(), 600);
        screen.findViewById(R.id.iv_next_fif).performClick();
        idle();
        // 10.5 s plus 15 s gives 25.5 s, and the label follows without any clock advance.
        assertEquals(25_500, player.getPositionMS(), 600);
        assertEquals("00:25", text(screen, R.id.tv_current_time));
        // Half a second later, at about 26 s, stepping back 15 s lands near 11 s.
        play(500);
        long before = player.getPositionMS();
        screen.findViewById(R.id.iv_last_fif).performClick();
        idle();
        assertEquals(before - 15_000, player.getPositionMS(), 600);

        drag(fragment, bar, 600_000);                            // playing
        assertEquals(600_000, player.getPositionMS(), 600);
        // 600,000 ms is ten minutes, read back as 10:00.
        assertEquals("10:00", text(screen, R.id.tv_current_time));
        screen.findViewById(R.id.iv_play).performClick();
        idle();
        // A drag moves the position while paused too; 1,199,000 ms is one second before the end.
        drag(fragment, bar, 1_199_000);                          // paused
        assertEquals(1_199_000, player.getPositionMS(), 600);
        screen.findViewById(R.id.iv_play).performClick();
        // Three seconds of play easily covers the one second left.
        play(3000);                                              // the last chapter ends: idle
        assertTrue(player.isIdle());
        drag(fragment, bar, 300_000);
        // A drag while idle does not seek; the bar falls back to 0 instead of keeping 300,000.
        assertEquals(0, bar.getProgress());
    }

    /**
     * The fragment serves as the bar's change listener. Calling its start and stop callbacks
     * around setProgress reproduces a user drag without touch events.
     */
    private static void drag(BookPlayFragment fragment, android.widget.SeekBar bar, int to) {
        fragment.onStartTrackingTouch(bar);
        bar.setProgress(to);
        fragment.onStopTrackingTouch(bar);
        idle();
    }

    // ---- job 3 ----

    @Test
    public void speedListSetsTheRateAndMarksIt() {
        // The detail activity is kept so the play screen can be opened twice from it.
        BookDetailActivity detail = openDetail();
        BookPlayFragment fragment = openPlay(detail, 0);
        TextView label = fragment.getActivity().findViewById(R.id.play_speed_value_tv);
        play(1000);
        tap(popup(label), "1.5倍速");
        assertEquals(1.5f, QTAudioPlayer.Companion.getInstance().getSpeedRate(), 0);
        assertEquals("语速：x1.5", label.getText().toString());

        // A second play screen already shows 1.5, so the rate outlasts the screen that set it.
        fragment = openPlay(detail, 0);
        label = fragment.getActivity().findViewById(R.id.play_speed_value_tv);
        assertEquals("语速：x1.5", label.getText().toString());
        View content = popup(label);
        int theme = label.getContext().getColor(R.color.theme_color);
        List<String> rows = Arrays.asList("2倍速", "1.5倍速", "1.25倍速", "1倍速", "0.5倍速", "关闭");
        assertEquals(rows, texts(content));
        // Of the five speed rows, only the current one, 1.5倍速, is drawn in the theme color.
        for (String row : rows.subList(0, 5)) {
            TextView view = (TextView) find(content, row);
            // The row text serves as the failure message; the boolean comparison catches both a
            // missing mark and a stray one.
            assertEquals(row, row.equals("1.5倍速"), view.getCurrentTextColor() == theme);
        }
    }

    // ---- job 4 ----

    @Test
    public void sleepTimerCountsDownAndPausesAtZero() {
        BookPlayFragment fragment = openPlay(openDetail(), 0);
        TextView label = fragment.getActivity().findViewById(R.id.sleep_text_tv);
        play(1000);
        View list = popup(label);
        // Off, end of the current program, four fixed lengths, a custom length and 关闭, in this
        // order.
        assertEquals(Arrays.asList("不开启定时器", "播完当前节目", "15分钟", "30分钟", "60分钟", "90分钟", "自定义", "关闭"), texts(list));
        tap(list, "15分钟");
        play(1000);
        // Fifteen minutes less one second of looper time reads 14:59.
        assertEquals("定时关闭(14:59)", label.getText().toString());
        // When the full fifteen minutes have passed, playback is paused, the play button is
        // cleared and the countdown disappears from the label.
        play(15 * 60_000);
        assertTrue(QTAudioPlayer.Companion.getInstance().isPause());
        assertFalse(fragment.getActivity().findViewById(R.id.iv_play).isSelected());
        assertEquals("定时关闭", label.getText().toString());

        // A new timer can be set after one has fired; 90 minutes less one second reads 89:59.
        tap(popup(label), "90分钟");
        play(1000);
        assertEquals("定时关闭(89:59)", label.getText().toString());
    }

    @Test
    public void endOfChapterFollowsSeeksAndChapterChangesAndCustomTakesOneTo360Minutes() {
        BookPlayFragment fragment = openPlay(openDetail(), 0);
        Activity screen = fragment.getActivity();
        TextView label = screen.findViewById(R.id.sleep_text_tv);
        android.widget.SeekBar bar = screen.findViewById(R.id.sb_progress);
        // 59.6 s into the first chapter.
        play(59_600);
        tap(popup(label), "播完当前节目");
        // End of chapter counts down what is left: 1,200,000 − 59,600 = 1,140,400 ms, shown
        // floored as 19:00.
        assertEquals("定时关闭(19:00)", label.getText().toString());
        drag(fragment, bar, 1_000_000);
        // After the seek to 1,000,000 ms, 200,000 ms remain, which reads 03:20.
        assertEquals("定时关闭(03:20)", label.getText().toString());
        screen.findViewById(R.id.iv_next).performClick();
        play(1000);
        assertEquals(CHAPTERS[1], text(screen, R.id.bar_title));
        // On the next chapter the countdown starts over from twenty minutes, so one second in it
        // reads 19:59.
        assertEquals("定时关闭(19:59)", label.getText().toString());

        tap(popup(label), "自定义");
        Dialog minutes = ShadowDialog.getLatestDialog();
        android.widget.EditText field = minutes.findViewById(R.id.dialog_time);
        // The minutes field refuses any edit whose result falls outside 1 to 360; 0 is refused,
        // leaving it empty.
        field.setText("0");
        assertEquals("", field.getText().toString());
        field.append("36");
        // Appending 1 would make 361, so the field stays 36.
        field.append("1");
        assertEquals("36", field.getText().toString());
        field.setText("30");
        // Inserting 5 before 30 would make 530 and is refused.
        field.getText().insert(0, "5");
        assertEquals("30", field.getText().toString());
        field.setText("100");
        // Removing the leading 1 of 100 would leave 00, which is refused.
        field.getText().delete(0, 1);
        assertEquals("100", field.getText().toString());
        field.setText("");
        minutes.findViewById(R.id.dialog_sure).performClick();  // empty: the timer goes on as it was
        play(1000);
        // The end-of-chapter countdown went on, from 19:59 to 19:58.
        assertEquals("定时关闭(19:58)", label.getText().toString());

        tap(popup(label), "自定义");
        minutes = ShadowDialog.getLatestDialog();
        ((TextView) minutes.findViewById(R.id.dialog_time)).append("1");
        // A lone 1 is the smallest accepted value: one minute, which reads 00:59 after a second.
        minutes.findViewById(R.id.dialog_sure).performClick();
        play(1000);
        assertEquals("定时关闭(00:59)", label.getText().toString());
        // One more minute reaches zero and playback pauses.
        play(60_000);
        assertTrue(QTAudioPlayer.Companion.getInstance().isPause());
    }
}
