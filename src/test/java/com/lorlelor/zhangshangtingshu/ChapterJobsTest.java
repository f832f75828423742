/*
 * Robolectric end-to-end tests that drive the real activities, chapter list dialog and players
 * against a test catalogue: collecting a book, the chapter list with sorting and resume, paid
 * chapters and offline playback, and moving on at a chapter's end. setUp installs the catalogue
 * through TestCatalog, registers a 10-second media entry per chapter URL, resets the shared
 * players and starts MainActivity. Each test opens a book from the main screen, then its play
 * screen, and checks views, toasts, preferences and the database. The main looper is advanced by
 * hand through idle and waitFor.
 */
package com.lorlelor.zhangshangtingshu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlelor.zhangshangtingshu.activity.BookDetailActivity;
import com.lorlelor.zhangshangtingshu.activity.BookPlayActivity;
import com.lorlelor.zhangshangtingshu.bean.TCBean5;
import com.lorlelor.zhangshangtingshu.dbdao.TCAlbumTableManager;
import com.lorlelor.zhangshangtingshu.service.AudioPlayer;
import com.lorlelor.zhangshangtingshu.service.QTAudioPlayer;
import com.lorlelor.zhangshangtingshu.util.SharedPreferencesUtil;
import com.lorlelor.zhangshangtingshu.version3.activity.MainActivity;
import com.lorlelor.zhangshangtingshu.version3.util.ChildFragmentCreate;
import com.lorlelor.zhangshangtingshu.widget.PlayListDialog;

import fm.qingting.qtsdk.QTSDK;
import fm.qingting.qtsdk.api.QTUserCenter;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Issue 6, jobs 5 to 8: collect, chapter list, paid chapters, playing on. */
@RunWith(RobolectricTestRunner.class)
public class ChapterJobsTest {

    /**
     * Category list written as a JSON fragment with single quotes; it is used at the top of the
     * catalogue and again inside every book, so each book carries the same categories.
     */
    private static final String CATEGORIES = "'categories':[{'id':521,'name':'有声小说'},{'id':531,'name':'历史'},{'id':1737,'name':'儿童'}]";

    /**
     * Built in setUp; books are opened from its window, and its main-bar buttons and preferences
     * are read from it.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Four books with ids 11 to 14; only book 12 has a purchaseItem, and its chapter 2 is the
        // only chapter that is not free. Programs are keyed by the book id as a string.
        TestCatalog.use("{" + CATEGORIES + ",'channels':[" + book(11, "山间旅店", "") + ","
                + book(12, "雾城来信", ",'purchaseItem':[{'itemId':'item-12'}]") + "," + book(13, "长河旧事", "") + ","
                + book(14, "城市与人", "") + "],'programs':{'11':[" + chapter(11, 1, true) + "," + chapter(11, 2, true) + ","
                + chapter(11, 3, true) + "],'12':[" + chapter(12, 1, true) + "," + chapter(12, 2, false) + "],'13':["
                + chapter(13, 1, true) + "],'14':[" + chapter(14, 1, true) + "]}}");
        // Every chapter id in the catalogue gets media info of 10,000 ms with no preparation delay
        // at the URL chapter() writes, so playback can prepare and reach its end once the looper's
        // clock moves 11 s.
        for (int id : new int[]{111, 112, 113, 121, 122, 131, 141}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://audio.invalid/" + id + ".mp3"),
                    new ShadowMediaPlayer.MediaInfo(10_000, 0));
        }
        // The players are process-wide singletons that keep their state between tests, so they are
        // reset and the current index set back to the first chapter.
        QTAudioPlayer.Companion.getInstance().onDestroy();
        QTAudioPlayer.Companion.getInstance().setCurIndex(0);
        // Listeners that screens of an earlier test registered stay in the private mListeners
        // list; reflection empties it so only this test's screens receive callbacks.
        Field listeners = AudioPlayer.class.getDeclaredField("mListeners");
        listeners.setAccessible(true);
        ((List<?>) listeners.get(AudioPlayer.get())).clear();
        AudioPlayer.get().setMusicList(new ArrayList<>());
        // Payment answers no and no user is signed in until a test changes them.
        QTSDK.setPayAnswerForTests(false);
        QTUserCenter.setQTUserId(null);
        // setup() takes the activity through create, start, resume and visible; idling afterwards
        // runs what it posted while starting.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The cover turns while playing; an unpaused choreographer would run its frames (and the clock) on every idle.
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Builds one book object whose id drives its description, cover URL, podcaster name and play
     * count; extra is pasted after playCount so a caller can add fields.
     */
    private static String book(int id, String title, String extra) {
        return "{'id':" + id + ",'title':'" + title + "','description':'简介" + id + "','thumbs':{'mediumThumb':"
                + "'https://covers.invalid/" + id + ".jpg'},'podcasters':[{'nickname':'主播" + id + "'}]," + CATEGORIES
                + ",'updateTime':'2026-01-0" + (id - 10) + " 10:00:00','playCount':" + id + extra + "}";
    }

    /**
     * Chapter n of a book: its id and URL number are book * 10 + n (book 11, chapter 3 gives 113),
     * sequence is n and free decides whether it must be bought. The title is the book id, 第, n and
     * 集, such as 11第3集, which the assertions read back.
     */
    private static String chapter(int book, int n, boolean free) {
        return "{'id':" + (book * 10 + n) + ",'title':'" + book + "第" + n + "集','duration':10,'sequence':" + n
                + ",'free':" + free + ",'url':'https://audio.invalid/" + (book * 10 + n) + ".mp3'}";
    }

    // ---- job 5 ----

    @Test
    public void collectTogglesTheBookAndTheFavouritesPageAndPlayScreenShowIt() {
        // Opens chapter 1 of book 11, which starts playback and opens the play screen; its collect
        // toggle starts unselected.
        Activity play = play(detail("山间旅店"), 0);
        TextView collect = play.findViewById(R.id.tv_collect);
        // Tapping iv_history shows the page whose first fragment favourites() reads later.
        main.findViewById(R.id.iv_history).performClick();
        idle();
        assertFalse(collect.isSelected());

        // The toast and the selected state change at once, while the database write happens in the
        // background, so the stored flag is polled with waitFor.
        collect.performClick();
        idle();
        assertTrue(collect.isSelected());
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // is_collect is stored as the string "1" or "0" in the book's row, keyed by its id 11.
        waitFor(() -> "1".equals(collectState(11)));
        assertTrue(favourites().contains("山间旅店"));
        // A second play screen built from the same intent reads the flag back from storage, which
        // also happens asynchronously.
        TextView reopened = reopen(play).findViewById(R.id.tv_collect);
        waitFor(reopened::isSelected);

        collect.performClick();
        idle();
        assertFalse(collect.isSelected());
        // Checked with contains, since only part of the cancel toast's text is fixed here.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("取消收藏"));
        waitFor(() -> "0".equals(collectState(11)));
        assertFalse(favourites().contains("山间旅店"));
    }

    // ---- job 6 ----

    @Test
    public void chapterListShowsTabsPlaysSortsAndResumesTheLastChapterHeard() {
        // Opens book 11 at chapter 1 and then lets 3 s of it play, so the position shows later
        // whether a resume tap restarted it.
        BookPlayActivity play = play(detail("山间旅店"), 0);
        TextView title = play.findViewById(R.id.bar_title);
        QTAudioPlayer player = QTAudioPlayer.Companion.getInstance();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        play.findViewById(R.id.tv_list).performClick();
        idle();
        // The dialog lists the three chapters in sequence order.
        PlayListDialog list = (PlayListDialog) ShadowDialog.getLatestDialog();
        assertEquals(List.of("11第1集", "11第2集", "11第3集"), rows(list));
        // ll_top_right switches the dialog to its book side, which shows the book title;
        // ll_top_left switches back to the chapters.
        list.findViewById(R.id.ll_top_right).performClick();
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_right).getVisibility());
        assertEquals("山间旅店", ((TextView) list.findViewById(R.id.detail_sm_tv)).getText().toString());
        list.findViewById(R.id.ll_top_left).performClick();

        // 上次听到 is the first chapter of the list: nothing restarts
        list.findViewById(R.id.last_position_tv).performClick();
        // A condition that is always true makes waitFor wait one 20 ms step and idle once, giving
        // the tap's work time to run.
        waitFor(() -> true);
        assertTrue(player.getPositionMS() >= 3000);
        // Reversing the order changes the rows, the player's list and its index together: 11第1集 is
        // still playing and is now at index 2 of three.
        list.findViewById(R.id.fab_order_tv).performClick();
        assertEquals(List.of("11第3集", "11第2集", "11第1集"), rows(list));
        assertEquals("11第3集", AudioPlayer.get().getMusicList().get(0).getZname());
        assertEquals("11第1集", AudioPlayer.get().getPlayMusic().getZname());
        assertEquals(2, player.getCurIndex());
        // The play list stored under urls in the ab_sp preferences follows the new order.
        assertTrue(main.getSharedPreferences("ab_sp", 0).getString("urls", "").indexOf("11第3集")
                < main.getSharedPreferences("ab_sp", 0).getString("urls", "").indexOf("11第1集"));
        // While its list is reversed, book 11's id is kept as a JSON array of strings under
        // book_status_book_id.
        assertEquals("[\"11\"]", SharedPreferencesUtil.getInstance().getString("book_status_book_id"));

        // now last in the list, the chapter heard last starts again
        list.findViewById(R.id.last_position_tv).performClick();
        // Polls until the position drops under the 3 s already played, which means the chapter
        // started over.
        waitFor(() -> player.getPositionMS() < 3000);
        assertEquals("11第1集", title.getText().toString());

        play.findViewById(R.id.tv_list).performClick();
        idle();
        // Row 0 is now 11第3集, so tapping it changes the play screen's title and plays that
        // chapter.
        tapRow(list, 0);
        assertEquals("11第3集", title.getText().toString());
        assertTrue(player.isPlaying());

        // a new list of the book keeps its order: sorting again stores the first order
        main.findViewById(R.id.iv_list).performClick();
        idle();
        ((PlayListDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.fab_order_tv).performClick();
        assertEquals("[]", SharedPreferencesUtil.getInstance().getString("book_status_book_id"));
        assertEquals("11第1集", AudioPlayer.get().getMusicList().get(0).getZname());

        // after a restart the player holds no chapters: the main bar's list opens on the stored ones
        AudioPlayer.get().setMusicList(new ArrayList<>());
        main.findViewById(R.id.iv_list).performClick();
        idle();
        // With the player's list empty, the rows come from the list stored in preferences, in
        // sequence order.
        assertEquals(List.of("11第1集", "11第2集", "11第3集"), rows((PlayListDialog) ShadowDialog.getLatestDialog()));
    }

    // ---- job 7 ----

    @Test
    public void paidChapterPlaysOnlyAfterSignInAndPaymentAndOfflineOnlyDownloadedOnes() throws Exception {
        // Book 12 has a free chapter 1 and a paid chapter 2.
        BookDetailActivity detail = detail("雾城来信");
        BookPlayActivity play = play(detail, 0);
        TextView title = play.findViewById(R.id.bar_title);
        QTAudioPlayer player = QTAudioPlayer.Companion.getInstance();
        // from the free chapter, neither 下一集 nor its end starts the unbought one
        play.findViewById(R.id.iv_next).performClick();
        idle();
        assertEquals("12第1集", title.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        idle();
        assertFalse(player.isPlaying());
        assertEquals("12第1集", AudioPlayer.get().getPlayMusic().getZname());

        // From the detail screen's list, tapping the paid row with no user signs in as local-user,
        // but with payment answering no it starts no play screen and leaves the row's mark empty.
        detail.findViewById(R.id.detail_choose_tv).performClick();
        idle();
        PlayListDialog list = (PlayListDialog) ShadowDialog.getLatestDialog();
        tapRow(list, 1);
        assertEquals("local-user", QTUserCenter.getQTUserId());
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertEquals("", mark(list, 1));

        // With payment answering yes the same tap buys the chapter: still no play screen, but the
        // row now shows chapter_bought.
        QTSDK.setPayAnswerForTests(true);
        tapRow(list, 1);
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertEquals(detail.getString(R.string.chapter_bought), mark(list, 1));
        // After buying, next moves on to chapter 2 and the player is no longer idle.
        play.findViewById(R.id.iv_next).performClick();
        idle();
        assertEquals("12第2集", title.getText().toString());
        assertFalse(player.isIdle());
        // A tap on the bought row now opens the play screen on chapter 2.
        tapRow(list, 1);
        assertEquals("12第2集", ((TextView) open(detail).findViewById(R.id.bar_title)).getText().toString());

        // With no active network, a tap on a chapter that is not downloaded is refused with a
        // dialog and no screen starts.
        ConnectivityManager cm = (ConnectivityManager) detail.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        detail.findViewById(R.id.detail_choose_tv).performClick();
        idle();
        list = (PlayListDialog) ShadowDialog.getLatestDialog();
        tapRow(list, 0);
        TextView notice = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("网络未连接，无法播放未下载章节！", notice.getText().toString());
        assertNull(shadowOf(detail).getNextStartedActivity());
        // Marking row 0 as downloaded through the dialog's private mUrls list lets the same tap
        // start the play screen offline.
        Field urls = PlayListDialog.class.getDeclaredField("mUrls");
        urls.setAccessible(true);
        ((List<TCBean5>) urls.get(list)).get(0).setIs_download("1");
        tapRow(list, 0);
        assertNotNull(shadowOf(detail).getNextStartedActivity());
    }

    // ---- job 8 ----

    @Test
    public void atAChaptersEndTheNextStartsAndThePlayScreenAndMainBarFollow() {
        // Opens book 11 at row 1, so chapter 2 plays and both play buttons show the playing state
        // through isSelected.
        BookPlayActivity play = play(detail("山间旅店"), 1);
        TextView title = play.findViewById(R.id.bar_title);
        View playButton = play.findViewById(R.id.iv_play);
        View mainButton = main.findViewById(R.id.iv_start);
        assertEquals("11第2集", title.getText().toString());
        assertTrue(playButton.isSelected() && mainButton.isSelected());

        // 11 s of clock passes the chapter's 10 s, so its end moves on to chapter 3 and keeps
        // playing, and the play screen and main bar follow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        idle();
        assertEquals("11第3集", title.getText().toString());
        assertEquals("11第3集", AudioPlayer.get().getPlayMusic().getZname());
        assertTrue(QTAudioPlayer.Companion.getInstance().isPlaying());
        assertTrue(playButton.isSelected() && mainButton.isSelected());

        // after the last chapter playback stops
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        idle();
        // Chapter 3 is the last one, so its end leaves the player stopped and both buttons
        // unselected.
        assertFalse(QTAudioPlayer.Companion.getInstance().isPlaying());
        assertFalse(playButton.isSelected() || mainButton.isSelected());
    }

    // ---- helpers ----

    /** Opens the book from the main screen. */
    private BookDetailActivity detail(String title) {
        // Clicks the shown title on the main screen, then builds a real BookDetailActivity from
        // the intent that click started.
        click(main.getWindow().getDecorView(), title);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), intent.getComponent().getClassName());
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class, intent).setup().get();
        idle();
        return detail;
    }

    /** 选集播放, then the chapter at row; returns the play screen it opens. */
    private BookPlayActivity play(BookDetailActivity detail, int row) {
        detail.findViewById(R.id.detail_choose_tv).performClick();
        idle();
        // tapRow lays out the dialog's list first, so the holder for the row exists.
        tapRow((PlayListDialog) ShadowDialog.getLatestDialog(), row);
        return open(detail);
    }

    private BookPlayActivity open(Activity from) {
        // getNextStartedActivity consumes the intent it returns, so each started screen is opened
        // once, and a later null means nothing new was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(BookPlayActivity.class.getName(), intent.getComponent().getClassName());
        BookPlayActivity play = Robolectric.buildActivity(BookPlayActivity.class, intent).setup().get();
        idle();
        return play;
    }

    private BookPlayActivity reopen(Activity play) {
        // Builds a second play screen from the same intent, as if the page were opened again.
        BookPlayActivity again = Robolectric.buildActivity(BookPlayActivity.class, play.getIntent()).setup().get();
        idle();
        return again;
    }

    /** The titles the favourites page (收藏, page 0 of the main screen's history page) shows. */
    private static List<String> favourites() {
        idle();
        // The first fragment of the static list; its view exists only after the history page has
        // been shown, hence the iv_history tap first.
        return texts(ChildFragmentCreate.mFragmentList.get(0).getView());
    }

    private static String collectState(long bookId) {
        // Reads the book's row straight from the table; null means there is no row yet, and
        // waitFor keeps polling through it.
        com.lorlelor.zhangshangtingshu.bean.TCAlbumTable t =
                TCAlbumTableManager.getInstance(XApplication.getAppContext()).queryBeanBykey(bookId);
        return t == null ? null : t.getIs_collect();
    }

    static void tapRow(PlayListDialog dialog, int row) {
        // findViewHolderForAdapterPosition gives null for a row that was not laid out, so a row
        // must fit in the 1920 px area.
        laidOut(dialog).findViewHolderForAdapterPosition(row).itemView.performClick();
        idle();
    }

    static List<String> rows(PlayListDialog dialog) {
        List<String> names = new ArrayList<>();
        RecyclerView rv = laidOut(dialog);
        // Walks positions 0 to childCount - 1, so only rows that fit in the laid-out area are
        // listed.
        for (int i = 0; i < rv.getChildCount(); i++) {
            names.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.catalogue_name_tv)).getText().toString());
        }
        return names;
    }

    static String mark(PlayListDialog dialog, int row) {
        return ((TextView) laidOut(dialog).findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.catalogue_mark_tv)).getText().toString();
    }

    private static RecyclerView laidOut(PlayListDialog dialog) {
        RecyclerView rv = dialog.findViewById(R.id.rv_subject);
        // Without an item animator, changed rows show their new content at once instead of after
        // an animation.
        rv.setItemAnimator(null);
        // Measuring and laying out by hand on a 1080 x 1920 area makes the RecyclerView create and
        // bind its row holders now.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull(text, view);
        // Titles are often plain TextViews inside a clickable row, so the search climbs to the
        // nearest ancestor that has a click listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    static View find(View view, String text) {
        // Depth-first search that returns the first shown TextView with exactly this text; isShown
        // skips views on hidden pages.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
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

    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collectTexts(root, out);
        return out;
    }

    private static void collectTexts(View view, List<String> out) {
        // A hidden view is skipped together with all its children, so only what the page shows is
        // collected.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            // Any TextView subclass counts, buttons included, and its children are not searched.
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    static void idle() {
        // Runs the main-looper work due within the next 20 ms of the looper's clock, moving that
        // clock forward by 20 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Lets the database's background session finish, running what it posts back. */
    static void waitFor(BooleanSupplier done) {
        // The 5 s limit uses real time because the database work runs on its own threads, while
        // each step also moves the looper's clock by 20 ms.
        long end = System.currentTimeMillis() + 5000;
        do {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            idle();
        } while (!done.getAsBoolean() && System.currentTimeMillis() < end);
        // A last check after the loop makes a timeout fail with the message "timed out".
        assertTrue("timed out", done.getAsBoolean());
    }
}
