/*
 * Robolectric tests for the history and favourites screen, tab editing, the settings screen and
 * the agreement dialog. Each test starts from a MainActivity built by launch after
 * TestCatalog.categories has set three categories. Tests navigate by clicking main-screen controls
 * and get the shown screen from version3_fragment_container through top; the history pages are
 * child fragments found by type. Book rows are written straight to TCAlbumTableManager and the
 * last played id to SharedPreferencesUtil, and EventBus posts tell the pages to reload. History
 * and favourites load off the main thread, so awaitRows sleeps briefly and idles in a loop until
 * the rows match.
 */
package com.lorlelor.zhangshangtingshu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorlelor.zhangshangtingshu.activity.BookDetailActivity;
import com.lorlelor.zhangshangtingshu.activity.DeclaimActivity;
import com.lorlelor.zhangshangtingshu.activity.StoryTellingListActivity;
import com.lorlelor.zhangshangtingshu.bean.TCAlbumTable;
import com.lorlelor.zhangshangtingshu.dbdao.TCAlbumTableManager;
import com.lorlelor.zhangshangtingshu.fragment.ClassifyFragment;
import com.lorlelor.zhangshangtingshu.fragment.HistoryFragment;
import com.lorlelor.zhangshangtingshu.fragment.LocalBooksFragment;
import com.lorlelor.zhangshangtingshu.util.SharedPreferencesUtil;
import com.lorlelor.zhangshangtingshu.version3.activity.AboutActivity;
import com.lorlelor.zhangshangtingshu.version3.activity.MainActivity;
import com.lorlelor.zhangshangtingshu.version3.ui.fragment.ClassifyFragment3;
import com.lorlelor.zhangshangtingshu.version3.ui.fragment.HistoriesAndCollectFragment;
import com.lorlelor.zhangshangtingshu.version3.ui.fragment.SettingFragment;
import com.lorlelor.zhangshangtingshu.widget.AgreementDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 7, jobs 4 to 7: history and favourites, tab editing, settings and the agreement dialog. */
@RunWith(RobolectricTestRunner.class)
public class ShelfAndSettingsJobsTest {

    @Test
    @Config(qualifiers = "h1600dp") // room for every row
    public void historyAndFavouritesListTheBooksAndFollowTheirEvents() throws Exception {
        MainActivity main = launch();
        TCAlbumTableManager db = TCAlbumTableManager.getInstance(main);
        // Book 1003 is the only collected one; all three books are in the history.
        db.insertMusic(book(1001, "山间旅店", "0", "1"));
        db.insertMusic(book(1002, "雾城来信", "0", "1"));
        db.insertMusic(book(1003, "长河旧事", "1", "1"));
        // LAST_PLAY_BOOK decides which history row comes first: 1002 leads, and the rest follow in
        // insert order.
        SharedPreferencesUtil.getInstance().putInt("LAST_PLAY_BOOK", 1002);

        main.findViewById(R.id.iv_history).performClick();
        idle();
        HistoriesAndCollectFragment screen = (HistoriesAndCollectFragment) top(main);
        View tabs = screen.getView().findViewById(R.id.mi_container);
        ViewPager pager = screen.getView().findViewById(R.id.his_vp_container);
        assertEquals(Arrays.asList("收藏", "历史"), texts(tabs));
        // tab -> pager, and pager -> tab (the selected title is drawn larger)
        withText(tabs, "历史").performClick();
        idle();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        idle();
        // Selecting page 0 in the pager scales its tab title to 1.2 and sets the other title back
        // to 1.
        assertEquals(1.2f, withText(tabs, "收藏").getScaleX(), 0.01f);
        assertEquals(1f, withText(tabs, "历史").getScaleX(), 0.01f);

        RecyclerView collected = page(screen, LocalBooksFragment.class);
        RecyclerView heard = page(screen, HistoryFragment.class);
        awaitRows(collected, "长河旧事");
        awaitRows(heard, "雾城来信", "山间旅店", "长河旧事");

        // Playing a book and collecting another post their events; the lists follow.
        db.insertMusic(book(1004, "小狐狸找星星", "0", "1"));
        SharedPreferencesUtil.getInstance().putInt("LAST_PLAY_BOOK", 1004);
        // Posting updata_history starts a reload; the main looper is deliberately not idled yet.
        EventBus.getDefault().post("updata_history");
        // the rows are read off the main thread and reach the list only on it
        Handler loaded = (Handler) field(fragment(screen, HistoryFragment.class), "handler");
        // Polls up to 500 times at 10 ms, about five seconds, for message 1 on the page's handler.
        // The adapter still holding 3 rows shows the new rows wait for the main looper.
        for (int i = 0; i < 500 && !loaded.hasMessages(1); i++) {
            Thread.sleep(10);
        }
        assertTrue(loaded.hasMessages(1));
        assertEquals(3, heard.getAdapter().getItemCount());
        TCAlbumTable first = db.queryBeanBykey(1001);
        first.setIs_collect("1");
        db.updateMusic(first);
        EventBus.getDefault().post("updata_collect");
        // awaitRows idles, which delivers the pending history message: 1004 now leads as the last
        // played book. The collect event then adds 1001 to the favourites, in insert order ahead
        // of 1003.
        awaitRows(heard, "小狐狸找星星", "山间旅店", "雾城来信", "长河旧事");
        awaitRows(collected, "山间旅店", "长河旧事");

        // Row 0 of the history is book 1004 and row 1 of the favourites is book 1003. Each intent
        // names its list in booktype.
        heard.getChildAt(0).findViewById(R.id.content_cl).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1004, detail.getIntExtra("bookid", 0));
        assertEquals("历史", detail.getStringExtra("booktype"));
        collected.getChildAt(1).findViewById(R.id.content_cl).performClick();
        detail = shadowOf(main).getNextStartedActivity();
        assertEquals(1003, detail.getIntExtra("bookid", 0));
        assertEquals("收藏", detail.getStringExtra("booktype"));

        // The title bar's left control closes the screen, putting ClassifyFragment back on top.
        screen.getView().findViewById(R.id.title_left_text).performClick();
        idle();
        assertBackOnMainScreen(main);
    }

    @Test
    public void tabEditingSavesTheListAndTheMainTabsFollow() {
        MainActivity main = launch();
        View mainTabs = main.findViewById(R.id.classify_toolbar);
        main.findViewById(R.id.main_classify).performClick();
        idle();
        ClassifyFragment3 screen = (ClassifyFragment3) top(main);
        TextView edit = screen.getView().findViewById(R.id.title_right_text);
        RecyclerView grid = screen.getView().findViewById(R.id.tab_container);
        assertEquals(View.VISIBLE, edit.getVisibility());
        // 精选 comes first, then the three categories from launch in the order given.
        assertEquals(Arrays.asList("精选", "有声小说", "历史", "儿童"), texts(grid));

        // Outside edit mode a tab opens its category list.
        grid.getChildAt(1).performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(StoryTellingListActivity.class.getName(), list.getComponent().getClassName());
        // Tab 1 is 有声小说, so the list intent carries its id 521 and its name.
        assertEquals(521, list.getIntExtra("category_id", 0));
        assertEquals("有声小说", list.getStringExtra("category_name"));

        edit.performClick();
        idle();
        assertEquals("完成", edit.getText().toString());
        // Tab 0 cannot be removed and only triggers a toast. Removing tab 2 drops 历史, and in edit
        // mode the click starts no activity.
        grid.getChildAt(0).findViewById(R.id.iv_classify_delete).performClick();
        idle();
        assertEquals("第一个标题不能删除", ShadowToast.getTextOfLatestToast());
        grid.getChildAt(2).findViewById(R.id.iv_classify_delete).performClick();
        idle();
        assertEquals(Arrays.asList("精选", "有声小说", "儿童"), texts(grid));
        assertNull(shadowOf(main).getNextStartedActivity());

        // Pressing 完成 saves the edited list under tabTwo with tab_change set, and the main tabs
        // then show the same three entries.
        edit.performClick();
        idle();
        SharedPreferences tabSp = main.getSharedPreferences("tab_sp", 0);
        assertTrue(tabSp.getBoolean("tab_change", false));
        assertTrue(tabSp.getString("tabTwo", "").contains("儿童"));
        assertFalse(tabSp.getString("tabTwo", "").contains("历史"));
        assertBackOnMainScreen(main);
        assertEquals(Arrays.asList("精选", "有声小说", "儿童"), texts(mainTabs));

        // The saved list is what the screen shows next time; 恢复默认 brings back "tabOne".
        main.findViewById(R.id.main_classify).performClick();
        idle();
        grid = top(main).getView().findViewById(R.id.tab_container);
        assertEquals(Arrays.asList("精选", "有声小说", "儿童"), texts(grid));
        // tv_reSetList restores the full list on this screen and on the main tabs, and writes
        // tab_change as false. The default of true in the assertion means a missing key would fail
        // the test.
        top(main).getView().findViewById(R.id.tv_reSetList).performClick();
        idle();
        assertEquals(Arrays.asList("精选", "有声小说", "历史", "儿童"), texts(grid));
        assertEquals(Arrays.asList("精选", "有声小说", "历史", "儿童"), texts(mainTabs));
        assertFalse(tabSp.getBoolean("tab_change", true));
    }

    @Test
    public void tabEditingHasNoEditControlWithoutASavedList() {
        // Offline the main screen gets no tabs, so no list is saved.
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        MainActivity main = launch();
        main.findViewById(R.id.main_classify).performClick();
        idle();
        View screen = top(main).getView();
        // With no saved list, the edit control stays hidden, and resetting gives an empty grid
        // without showing the control.
        assertEquals(View.GONE, screen.findViewById(R.id.title_right_text).getVisibility());
        screen.findViewById(R.id.tv_reSetList).performClick();
        idle();
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.tab_container)).getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.title_right_text).getVisibility());
    }

    @Test
    public void settingsOpenTheirFourEntries() {
        MainActivity main = launch();
        main.findViewById(R.id.iv_setting).performClick();
        idle();
        SettingFragment screen = (SettingFragment) top(main);
        RecyclerView grid = screen.getView().findViewById(R.id.setting_container);
        assertEquals(Arrays.asList("检查更新", "关于我们", "隐私政策声明", "用户协议"), texts(grid));

        // The entries are checked by position: the update toast, About, then the privacy and user
        // agreement screens.
        grid.getChildAt(0).performClick();
        assertEquals("已经是最新版本了", ShadowToast.getTextOfLatestToast());

        grid.getChildAt(1).performClick();
        Intent about = shadowOf(main).getNextStartedActivity();
        AboutActivity aboutScreen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals("关于我们", ((TextView) aboutScreen.findViewById(R.id.title)).getText().toString());
        // AboutActivity is built from the started intent and shows version 1.0; its back control
        // finishes it.
        assertEquals("1.0", ((TextView) aboutScreen.findViewById(R.id.version)).getText().toString());
        aboutScreen.findViewById(R.id.title_left_text).performClick();
        assertTrue(aboutScreen.isFinishing());

        grid.getChildAt(2).performClick();
        assertEquals("隐私政策", declaimTitle(shadowOf(main).getNextStartedActivity()));
        grid.getChildAt(3).performClick();
        assertEquals("用户协议", declaimTitle(shadowOf(main).getNextStartedActivity()));

        // The back key goes past the main screen's exit dialog while another screen is on top.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertBackOnMainScreen(main);
    }

    @Test
    public void agreementDialogAsksOnceAndRunsTheActionOnAgree() {
        MainActivity main = launch();
        // A one-element array counts the action's runs, because the lambda cannot assign a local
        // variable.
        int[] runs = {0};
        AgreementDialog.Companion.showDialog(main, () -> { runs[0]++; return Unit.INSTANCE; });
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView content = dialog.findViewById(R.id.agreementContent);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Sorting the links by where they start in the text makes the indices follow the text: the
        // first link is 用户协议 and the second is 隐私政策.
        Arrays.sort(links, (a, b) -> text.getSpanStart(a) - text.getSpanStart(b));
        assertEquals(2, links.length);
        links[0].onClick(content);
        assertEquals("用户协议", declaimTitle(shadowOf(main).getNextStartedActivity()));
        links[1].onClick(content);
        assertEquals("隐私政策", declaimTitle(shadowOf(main).getNextStartedActivity()));

        // Declining dismisses the dialog, finishes the activity and does not run the action.
        dialog.findViewById(R.id.no).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertTrue(main.isFinishing());
        assertEquals(0, runs[0]);

        // A fresh activity shows the dialog again; agreeing dismisses it and runs the action once.
        MainActivity again = launch();
        AgreementDialog.Companion.showDialog(again, () -> { runs[0]++; return Unit.INSTANCE; });
        idle();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.yes).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(1, runs[0]);

        // Once agreed, the action runs straight away and no new dialog is created, so the latest
        // dialog is still the earlier one.
        AgreementDialog.Companion.showDialog(again, () -> { runs[0]++; return Unit.INSTANCE; });
        idle();
        assertEquals(2, runs[0]);
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    private static MainActivity launch() {
        // Each entry is an id and a name joined by a colon.
        TestCatalog.categories("521:有声小说", "531:历史", "1737:儿童");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TCAlbumTable book(long id, String title, String collect, String history) {
        // Only the id, the title, the cover URL built from the id, and the collect and history
        // flags vary; the other arguments are empty strings.
        return new TCAlbumTable(id, title, "", "https://covers.invalid/" + id + ".jpg", "", "", collect, history);
    }

    private static Fragment top(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.version3_fragment_container);
    }

    private static void assertBackOnMainScreen(MainActivity main) {
        // Being back on the main screen means a ClassifyFragment sits on top of the container and
        // is visible.
        assertTrue(top(main) instanceof ClassifyFragment);
        assertTrue(top(main).isVisible());
    }

    private static RecyclerView page(Fragment screen, Class<?> type) {
        // Both history pages show their rows in rv_subject.
        return fragment(screen, type).getView().findViewById(R.id.rv_subject);
    }

    private static Fragment fragment(Fragment screen, Class<?> type) {
        // Searches only the screen's child fragments, so the pages must already have been created;
        // otherwise the test fails with the page's name.
        for (Fragment f : screen.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        // Reads a private field by reflection; here it is the history page's handler.
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** The history loads off the main thread: waits until the rows show the titles. */
    private static void awaitRows(RecyclerView list, String... titles) throws InterruptedException {
        List<String> shown = null;
        // The loop always runs at least once because shown starts as null. After 500 tries, the
        // last list read is what the assertion reports.
        for (int i = 0; i < 500 && !Arrays.asList(titles).equals(shown); i++) {
            Thread.sleep(10);
            idle();
            shown = new ArrayList<>();
            for (int c = 0; c < list.getChildCount(); c++) {
                shown.add(((TextView) list.getChildAt(c).findViewById(R.id.book_info_tv)).getText().toString());
            }
        }
        assertEquals(Arrays.asList(titles), shown);
    }

    private static String declaimTitle(Intent intent) {
        assertEquals(DeclaimActivity.class.getName(), intent.getComponent().getClassName());
        // The DeclaimActivity is built from the intent so the title it sets can be read.
        DeclaimActivity screen = Robolectric.buildActivity(DeclaimActivity.class, intent).setup().get();
        return ((TextView) screen.findViewById(R.id.title)).getText().toString();
    }

    private static View withText(View root, String text) {
        // Depth-first search that returns the first TextView with exactly this text, or null when
        // none matches; a null result would make the caller's performClick throw.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        MainActivityLaunchTest.texts(root, out);
        return out;
    }
}
