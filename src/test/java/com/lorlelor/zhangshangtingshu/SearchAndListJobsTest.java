/*
 * Robolectric tests that drive the category list, the search screen and the search results through
 * clicks, editor actions and a synthetic pull gesture. Each test then checks what the views show
 * and which intents were started. Every test first clears JsonCacheUtil's static instance and
 * installs CATALOG with TestCatalog.use, and a test may install an edited copy partway through to
 * see a reload pick it up. launch stores the MainActivity controller in mMain, which searched,
 * openResults and the pause-resume steps all read, so launch must run before them. Each
 * interaction ends with idle, so posted main-looper work has run before anything is asserted.
 */
package com.lorlelor.zhangshangtingshu;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlelor.zhangshangtingshu.activity.BookDetailActivity;
import com.lorlelor.zhangshangtingshu.activity.SearchResultActivtity;
import com.lorlelor.zhangshangtingshu.activity.StoryTellingListActivity;
import com.lorlelor.zhangshangtingshu.version3.activity.MainActivity;
import com.lorlelor.zhangshangtingshu.version3.ui.fragment.SearchFragment3;
import com.lorlelor.zhangshangtingshu.version3.util.JsonCacheUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Issue 7, jobs 1 to 3: the category list, the search screen and the search results. */
@RunWith(RobolectricTestRunner.class)
public class SearchAndListJobsTest {

    /**
     * 精品 is left out of the hot-word categories; every other category lists the same four books (the main
     * screen's 精选 page takes four from 531).
     */
    private static final String CATALOG = "{'categories':[{'id':521,'name':'有声小说'},{'id':531,'name':'历史'},"
            + "{'id':3251,'name':'评书'},{'id':2001,'name':'精品'}],'channels':["
            + book(1001, "山间旅店", "531,521,3251", 500) + "," + book(1002, "雾城来信", "531,521,3251", 900) + ","
            + book(1003, "小狐狸找星星", "531,521,3251", 300) + "," + book(1004, "说唐演义", "531,521,3251", 700) + ","
            + book(1005, "长河旧事", "2001", 100) + "],'programs':{}}";
    /**
     * Titles ranked by playCount, highest first: 1002 at 900, 1004 at 700, 1001 at 500, 1003 at
     * 300. Book 1005 is only in category 2001, so it is absent.
     */
    private static final List<String> BY_TREND = asList("雾城来信", "说唐演义", "山间旅店", "小狐狸找星星");

    /**
     * Set by launch. searched and openResults each call getNextStartedActivity on this activity,
     * and each call takes one intent off its queue, so a single submit can be checked by searched
     * or by openResults, not by both.
     */
    private ActivityController<MainActivity> mMain;

    /**
     * Builds one channel in the catalog's single-quoted JSON. The categories argument is a comma
     * list of ids, so "531,521" becomes [{'id':531},{'id':521}]; the comma is written only before
     * entries after the first. The cover URL ends in the id plus .jpg.
     */
    private static String book(int id, String title, String categories, int playCount) {
        StringBuilder cats = new StringBuilder();
        for (String c : categories.split(",")) {
            cats.append(cats.length() == 0 ? "" : ",").append("{'id':").append(c).append("}");
        }
        return "{'id':" + id + ",'title':'" + title + "','thumbs':{'mediumThumb':'https://covers.invalid/" + id
                + ".jpg'},'podcasters':[],'categories':[" + cats + "],'playCount':" + playCount + "}";
    }

    /**
     * Runs before each test. The reflective reset comes before any launch, so no test starts with
     * the instance a previous test left in sInstance. The catalog is then put back to CATALOG,
     * undoing any edited copy a previous test installed.
     */
    @Before
    public void setUp() throws Exception {
        // JsonCacheUtil keeps the previous test's application preferences.
        Field instance = JsonCacheUtil.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        TestCatalog.use(CATALOG);
    }

    // ---- job 1: category list ----

    @Test
    public void categoryListShowsTheChannelsReloadsOnPullAndOpensABook() {
        StoryTellingListActivity list = openCategoryList();
        RecyclerView rv = list.findViewById(R.id.rv_subject);
        // The rows follow BY_TREND. column lays the list out first, because a RecyclerView that
        // has not been laid out has no row views.
        assertEquals(BY_TREND, column(rv, R.id.book_info_tv));

        // Only book 1005's categories array is exactly [{'id':2001}], so this replacement moves
        // 长河旧事 into category 531. With playCount 100 it sorts last, as the next assertion expects.
        TestCatalog.use(CATALOG.replace("'categories':[{'id':2001}]", "'categories':[{'id':531}]"));
        pullDown(list.findViewById(R.id.refreshLayout)); // only answers once the first refresh has stopped
        assertEquals(asList("雾城来信", "说唐演义", "山间旅店", "小狐狸找星星", "长河旧事"), column(rv, R.id.book_info_tv));

        // Row 0 is 雾城来信, id 1002, so the detail intent must carry that id together with booktype
        // 分类.
        rv.getChildAt(0).findViewById(R.id.content_cl).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1002, detail.getIntExtra("bookid", 0));
        assertEquals("分类", detail.getStringExtra("booktype"));
    }

    @Test
    public void categoryListOfflineShowsTheEmptyViewAndItsReloadControlReloads() {
        StoryTellingListActivity list = openCategoryList();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored later; setting it to null makes
        // the app see no active network.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        pullDown(list.findViewById(R.id.refreshLayout));
        // The failed pull swaps the list for the no-data view and shows the load_again toast.
        assertEquals(View.VISIBLE, list.findViewById(R.id.no_data_ll).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.rv_subject).getVisibility());
        assertEquals(list.getString(R.string.load_again), ShadowToast.getTextOfLatestToast());

        shadowOf(cm).setActiveNetworkInfo(online);
        // Back online, the empty view's tv_reload control reloads the list without another pull.
        click(list.findViewById(R.id.tv_reload));
        assertEquals(View.GONE, list.findViewById(R.id.no_data_ll).getVisibility());
        assertEquals(BY_TREND, column(list.findViewById(R.id.rv_subject), R.id.book_info_tv));
    }

    // ---- job 2: search ----

    @Test
    public void searchSubmitsSavesHistoryShowsItOnReturnAndSearchesHotWords() {
        View search = openSearch(); // the main screen saved its hot words in "hot_word_sp"
        EditText field = search.findViewById(R.id.search_et);
        assertEquals(BY_TREND, texts(search.findViewById(R.id.hot_textFlowLayout)));

        // Leading and trailing spaces are trimmed before the results screen is opened, with the
        // search text in the "Key" extra.
        field.setText("  旅店 ");
        click(search.findViewById(R.id.tv_seach));
        assertEquals("旅店", searched());
        field.setText("雾城");
        // The IME search action also submits. onEditorAction does not go through click, so idle is
        // called by hand.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals("雾城", searched());
        // Spaces alone trim to empty: a toast appears and no activity is started.
        field.setText("   ");
        click(search.findViewById(R.id.tv_seach));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(mMain.get()).getNextStartedActivity());

        // Pausing and resuming the main activity makes the search screen show the history saved so
        // far, oldest first.
        mMain.pause().resume();
        assertEquals(View.VISIBLE, search.findViewById(R.id.history_include).getVisibility());
        assertEquals(asList("旅店", "雾城"), texts(search.findViewById(R.id.his_textFlowLayout)));
        click(((ViewGroup) search.findViewById(R.id.his_textFlowLayout)).getChildAt(0));
        assertEquals("旅店", searched());

        // iv_del only empties the field. iv_delete below clears the stored history, which hides
        // history_include after the next resume until a new search saves an entry.
        click(search.findViewById(R.id.iv_del));
        assertEquals("", field.getText().toString());

        click(search.findViewById(R.id.iv_delete));
        mMain.pause().resume();
        assertEquals(View.GONE, search.findViewById(R.id.history_include).getVisibility());
        field.setText("雾城");
        click(search.findViewById(R.id.tv_seach));
        assertEquals("雾城", searched());
        mMain.pause().resume();
        assertEquals(View.VISIBLE, search.findViewById(R.id.his_textFlowLayout).getVisibility());

        // The renamed book keeps playCount 700, so after iv_refresh the new title takes second
        // place. Tapping child 1 then searches it.
        TestCatalog.use(CATALOG.replace("说唐演义", "说岳全传"));
        click(search.findViewById(R.id.iv_refresh));
        assertEquals(asList("雾城来信", "说岳全传", "山间旅店", "小狐狸找星星"),
                texts(search.findViewById(R.id.hot_textFlowLayout)));
        click(((ViewGroup) search.findViewById(R.id.hot_textFlowLayout)).getChildAt(1));
        assertEquals("说岳全传", searched());
    }

    @Test
    public void historyKeepsTheNewestTenLastWithoutRepeats() {
        View search = openSearch();
        EditText field = search.findViewById(R.id.search_et);
        List<String> expected = new ArrayList<>();
        // Twelve searches overflow the ten-entry history, leaving w3 to w12. Submitting " w3 "
        // trims to w3; its old entry is dropped and the word is appended, giving w4 to w12
        // followed by w3.
        for (int i = 1; i <= 12; i++) {
            field.setText("w" + i);
            click(search.findViewById(R.id.tv_seach));
        }
        field.setText(" w3 ");
        click(search.findViewById(R.id.tv_seach));
        // At 10 stored, the oldest gives way to the new one.
        for (int i : new int[]{4, 5, 6, 7, 8, 9, 10, 11, 12, 3}) {
            expected.add("w" + i);
        }
        mMain.pause().resume();
        assertEquals(expected, texts(search.findViewById(R.id.his_textFlowLayout)));
    }

    @Test
    public void refreshShowsHotWordsWhenNoneWereCached() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null); // offline, the main screen caches no hot words
        View search = openSearch();
        ViewGroup hot = search.findViewById(R.id.hot_textFlowLayout);
        // With no hot words cached, the layout is gone. iv_refresh then fetches the words itself
        // and shows them in trend order.
        assertEquals(View.GONE, hot.getVisibility());

        shadowOf(cm).setActiveNetworkInfo(online);
        click(search.findViewById(R.id.iv_refresh));
        assertTrue(hot.isShown());
        assertEquals(BY_TREND, texts(hot));
    }

    // ---- job 3: search results ----

    @Test
    public void searchResultsListTheMatchingBooksWithCoversOpenOneAndSayWhenNothingMatches() throws Exception {
        View search = openSearch();
        ((EditText) search.findViewById(R.id.search_et)).setText("城");
        // Of the five titles, only 雾城来信 contains 城, so the results list a single row.
        click(search.findViewById(R.id.tv_seach));
        SearchResultActivtity results = openResults();
        RecyclerView rv = results.findViewById(R.id.search_result_rv);
        assertEquals(asList("雾城来信"), column(rv, R.id.search_book_title_tv));
        assertEquals(View.GONE, results.findViewById(R.id.search_empty_tv).getVisibility());
        ImageView cover = rv.getChildAt(0).findViewById(R.id.search_book_cover_iv);
        Field model = cover.getTag().getClass().getDeclaredField("model"); // Glide's request for the view
        model.setAccessible(true);
        // The cover request's model is book 1002's mediumThumb URL from CATALOG.
        assertEquals("https://covers.invalid/1002.jpg", model.get(cover.getTag()));

        // content_ll is the clickable row area, and its intent carries bookid 1002.
        rv.getChildAt(0).findViewById(R.id.content_ll).performClick();
        Intent detail = shadowOf(results).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1002, detail.getIntExtra("bookid", 0));

        ((EditText) search.findViewById(R.id.search_et)).setText("海");
        // No title contains 海, so the adapter is empty and search_empty_tv shows its message.
        click(search.findViewById(R.id.tv_seach));
        results = openResults();
        assertEquals(0, ((RecyclerView) results.findViewById(R.id.search_result_rv)).getAdapter().getItemCount());
        TextView empty = results.findViewById(R.id.search_empty_tv);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("没有找到相关书籍", empty.getText().toString());
    }

    // ---- helpers ----

    private MainActivity launch() {
        // setup runs create, start and resume; idle then runs what those steps posted before the
        // first assertion.
        mMain = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return mMain.get();
    }

    /** The 听书 shortcut of the 精选 page, as the main screen opens it. */
    private StoryTellingListActivity openCategoryList() {
        MainActivity main = launch();
        // Clicking tv_ts is only checked to start StoryTellingListActivity. The test builds that
        // activity itself from the same intent, because Robolectric records started activities
        // instead of launching them.
        click(main.findViewById(R.id.tv_ts));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(StoryTellingListActivity.class.getName(), open.getComponent().getClassName());
        StoryTellingListActivity list = Robolectric.buildActivity(StoryTellingListActivity.class, open).setup().get();
        idle();
        return list;
    }

    /** The search screen opened from the main screen's search box; returns its view. */
    private View openSearch() {
        MainActivity main = launch();
        click(main.findViewById(R.id.et_main_search));
        // The search screen is found by type among the main activity's fragments, and its view is
        // what the tests query.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchFragment3) {
                return f.getView();
            }
        }
        throw new AssertionError("search screen not shown");
    }

    /** The text the last submit opened the results for. */
    private String searched() {
        Intent intent = shadowOf(mMain.get()).getNextStartedActivity();
        assertEquals(SearchResultActivtity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("Key");
    }

    private SearchResultActivtity openResults() {
        Intent intent = shadowOf(mMain.get()).getNextStartedActivity();
        SearchResultActivtity results = Robolectric.buildActivity(SearchResultActivtity.class, intent).setup().get();
        idle();
        return results;
    }

    private static void click(View view) {
        // Asserting the result of performClick makes the test fail when the view has no click
        // listener.
        assertTrue(view.performClick());
        idle();
    }

    private static void pullDown(View refresh) {
        // A 900-pixel downward drag at x=50: DOWN at y=100, MOVE to 400 and then 1000, UP at 1000.
        // Each event comes 20 ms after the last, and all share one down time.
        long t = SystemClock.uptimeMillis();
        float[] ys = {100, 400, 1000, 1000};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], 50, ys[i], 0));
        }
        idle();
    }

    private static void idle() {
        // Runs every task queued on the paused main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> column(RecyclerView rv, int id) {
        // Measuring and laying out at 1080×1920 makes the RecyclerView bind its rows. Only rows
        // that fit on that screen are read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(((TextView) rv.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    private static List<String> texts(ViewGroup flow) {
        List<String> out = new ArrayList<>();
        // Every child of the flow layout is taken to be a TextView; any other view would throw
        // ClassCastException.
        for (int i = 0; i < flow.getChildCount(); i++) {
            out.add(((TextView) flow.getChildAt(i)).getText().toString());
        }
        return out;
    }
}
