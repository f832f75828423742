package com.lorlelor.zhangshangtingshu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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

import androidx.fragment.app.FragmentActivity;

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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Issue 6, jobs 1-4: book detail, play screen, speed and sleep timer, from the launcher on. */
@RunWith(RobolectricTestRunner.class)
public class ListeningJobsTest {

    private static final String[] CHAPTERS = {"第1集 雨夜来客", "第2集 灯下旧账", "第3集 天亮以后"};
    private static final int CHAPTER_MS = 60_000;

    @Before
    public void setUp() {
        StringBuilder programs = new StringBuilder();
        for (int i = 0; i < CHAPTERS.length; i++) {
            String url = "https://audio.invalid/" + (i + 1) + ".mp3";
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(CHAPTER_MS, 0));
            programs.append(i == 0 ? "" : ",").append("{'id':").append(100 + i).append(",'title':'").append(CHAPTERS[i])
                    .append("','duration':60,'sequence':").append(i + 1).append(",'free':true,'url':'").append(url).append("'}");
        }
        TestCatalog.use("{'categories':[{'id':521,'name':'有声小说'},{'id':531,'name':'历史'},{'id':1737,'name':'儿童'}],"
                + "'channels':[{'id':1001,'title':'山间旅店','description':'七个故事。',"
                + "'thumbs':{'mediumThumb':'https://covers.invalid/1001.jpg'},'podcasters':[{'nickname':'林晚'},{'nickname':'老周'}],"
                + "'categories':[{'id':521,'name':'有声小说'}],'updateTime':'2026-11-02 20:15:00','playCount':5200}],"
                + "'programs':{'1001':[" + programs + "]}}");
        QTAudioPlayer.Companion.getInstance().onDestroy();
        QTAudioPlayer.Companion.getInstance().setSpeedRate(1.0f);
        QTAudioPlayer.Companion.getInstance().setCurIndex(0);
        AudioPlayer.get().setMusicList(new ArrayList<>());
        AudioPlayer.get().setPlayPosition(0);
        QuitTimer.get().start(0);
    }

    @After
    public void tearDown() {
        QTAudioPlayer.Companion.getInstance().onDestroy();
        QuitTimer.get().start(0);
    }

    // ---- the path: launcher → 精选 book → detail → 选集播放 → chapter → play screen ----

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void play(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Taps the nearest clickable view holding the text. */
    private static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view shows " + text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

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
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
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
        return (BookPlayFragment) play.getSupportFragmentManager().findFragmentById(R.id.book_play_container);
    }

    private static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(online ? org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED) : null);
    }

    // ---- job 1 ----

    @Test
    public void bookDetailShowsTheBookAndAChapterOpensThePlayScreen() {
        BookDetailActivity detail = openDetail();
        assertEquals("山间旅店", text(detail, R.id.detail_title_tv));
        assertEquals("主播：林晚 老周 ", text(detail, R.id.detail_podcaster_tv));
        assertEquals("七个故事。", text(detail, R.id.detail_desc_tv));
        assertEquals("共3集", text(detail, R.id.detail_count_tv));

        BookPlayFragment fragment = openPlay(detail, 1);
        assertTrue(detail.getSharedPreferences("ab_sp", Context.MODE_PRIVATE).getString("urls", "").contains(CHAPTERS[2]));
        assertEquals("1", TCAlbumTableManager.getInstance(detail).queryBeanBykey(1001).getIs_history());
        assertEquals(CHAPTERS[1], text(fragment.getActivity(), R.id.bar_title));
        play(1000);
        assertTrue(QTAudioPlayer.Companion.getInstance().isPlaying());
        assertEquals(1, AudioPlayer.get().getPlayPosition());
    }
}
