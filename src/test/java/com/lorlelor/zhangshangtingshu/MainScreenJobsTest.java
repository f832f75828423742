/*
 * Checks the main screen's jobs from a fresh launch of the main activity. Each test first writes a
 * synthetic catalog with catalog(), so the categories and channels are known. Helpers read the
 * view tree by text, tap through the nearest clickable ancestor, send back keys, switch the
 * shadowed network and pull a category list up to ask for its next page. page() finds a tab's
 * fragment among the main fragment's child fragments. The very tall screen qualifier lets lists
 * lay out many rows without scrolling.
 */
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
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorlelor.zhangshangtingshu.activity.BookDetailActivity;
import com.lorlelor.zhangshangtingshu.activity.StoryTellingListActivity;
import com.lorlelor.zhangshangtingshu.fragment.ClassifyFragment;
import com.lorlelor.zhangshangtingshu.fragment.ClassifyPagerFragment;
import com.lorlelor.zhangshangtingshu.fragment.IndexTuiJianFragment;
import com.lorlelor.zhangshangtingshu.version3.activity.MainActivity;
import com.lorlelor.zhangshangtingshu.version3.ui.fragment.ClassifyFragment3;
import com.lorlelor.zhangshangtingshu.version3.ui.fragment.HistoriesAndCollectFragment;
import com.lorlelor.zhangshangtingshu.version3.ui.fragment.SearchFragment3;
import com.lorlelor.zhangshangtingshu.version3.ui.fragment.SettingFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The jobs of the main screen (issue 5), each run from the launcher activity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class MainScreenJobsTest {

    // ---- helpers ----

    /**
     * A catalog of the categories "id:name,..." and, for each pair (category, n), n channels of that
     * category titled "b<category>-<k>" (k = 1..n, in bytrend order).
     */
    static void catalog(String categories, int... categoryAndCount) {
        // The categories are "id:name" items split on commas and colons, so names must contain
        // neither. categoryAndCount must hold whole category/count pairs.
        StringBuilder sb = new StringBuilder("{'categories':[");
        String[] cats = categories.split(",");
        for (int i = 0; i < cats.length; i++) {
            String[] p = cats[i].split(":");
            sb.append(i == 0 ? "" : ",").append("{'id':").append(p[0]).append(",'name':'").append(p[1]).append("'}");
        }
        sb.append("],'channels':[");
        String sep = "";
        for (int c = 0; c < categoryAndCount.length; c += 2) {
            int cat = categoryAndCount[c];
            for (int k = 1; k <= categoryAndCount[c + 1]; k++) {
                // Each channel id is category × 1000 + k and its playCount is 1000 − k, so k = 1
                // ranks first. For the pair (531, 3) this gives ids 531001 to 531003 titled b531-1
                // to b531-3; the detail-intent checks rebuild the id from a title this way.
                sb.append(sep).append("{'id':").append(cat * 1000 + k).append(",'title':'b").append(cat).append('-')
                        .append(k).append("','description':'d','thumbs':{'mediumThumb':'https://c.invalid/x.jpg'},")
                        .append("'podcasters':[{'nickname':'p'}],'categories':[{'id':").append(cat)
                        .append("}],'updateTime':'2026-01-01 00:00:00','playCount':").append(1000 - k).append('}');
                // After the first channel, every entry is preceded by a comma, across all
                // categories.
                sep = ",";
            }
        }
        // An empty programs object, so these channels have no chapters.
        TestCatalog.use(sb.append("],'programs':{}}").toString());
    }

    /** ClassifyFragment's own empty view (each page has one of its own too). */
    static View tabsEmptyView(Activity activity) {
        // Searches only the siblings of class_container, so a page's empty view is never returned.
        // The loop ends only by finding one.
        ViewGroup parent = (ViewGroup) activity.findViewById(R.id.class_container).getParent();
        for (int i = 0; ; i++) {
            if (parent.getChildAt(i).getId() == R.id.no_data_ll) {
                return parent.getChildAt(i);
            }
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MainActivity launch() {
        // setup() carries the activity through create, start, resume and visible, and the idle
        // runs the loads it posted.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static ClassifyFragment mainFragment(MainActivity activity) {
        // The main fragment is found by its tag "a".
        return (ClassifyFragment) activity.getSupportFragmentManager().findFragmentByTag("a");
    }

    static <T extends Fragment> T page(MainActivity activity, Class<T> type, int categoryId) {
        // A negative categoryId accepts the first fragment of the type; otherwise the page's "id"
        // argument must match. Only pages the pager has already created can be found.
        for (Fragment f : mainFragment(activity).getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && (categoryId < 0 || f.getArguments().getInt("id") == categoryId)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName() + " " + categoryId);
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        MainActivityLaunchTest.texts(view, out);
        return out;
    }

    /** Titles of the books ("b...") shown under the view. */
    static List<String> books(View view) {
        List<String> out = new ArrayList<>();
        for (String t : texts(view)) {
            // Keeps only titles shaped like catalog()'s, b then digits, a dash and digits,
            // dropping headers and labels.
            if (t.matches("b\\d+-\\d+")) {
                out.add(t);
            }
        }
        return out;
    }

    static TextView findText(View view, String text) {
        // Same exact-text, depth-first search as in ListeningJobsTest, returning the TextView; the
        // loop condition stops at once on non-groups.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the text as a user would: the nearest view that listens for clicks takes it. */
    static void tap(View root, String text) {
        View v = findText(root, text);
        assertNotNull(text, v);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    static void back(Activity activity) {
        // Activity treats back as pressed on the up event that follows a tracked down, so both
        // events are sent.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline here is a disconnected Wi-Fi NetworkInfo rather than null, so an active network
        // exists but reports no connection.
        shadowOf(cm).setActiveNetworkInfo(online
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
    }

    /** Pulls the page's list up past its end, which asks for more. */
    static void pullUp(View pageView) {
        SmartRefreshLayout layout = pageView.findViewById(R.id.SmartRefreshLayout);
        RecyclerView list = pageView.findViewById(R.id.classify_container);
        // When the list is shown and can still scroll down, scrolling by 1 << 20 px (1,048,576)
        // reaches its end. Otherwise, with the list hidden behind the empty view or too short to
        // scroll, a drag goes to the refresh layout.
        if (list.isShown() && list.canScrollVertically(1)) {
            list.scrollBy(0, 1 << 20);
        } else {
            long t = SystemClock.uptimeMillis();
            // The finger goes down at y 800, moves up through 700 and 400 and lifts at 100, 20 ms
            // apart: a 700 px upward pull.
            float[] ys = {800, 700, 400, 100};
            for (int i = 0; i < ys.length; i++) {
                int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, 100, ys[i], 0));
            }
        }
        idle();
    }

    static Intent nextStarted(Activity activity) {
        // Consumes the queued intent, so repeated calls walk the started activities in order.
        return shadowOf(activity).getNextStartedActivity();
    }

    // ---- 1. category tabs ----

    @Test
    public void tabsShowTheCatalogCategoriesWithoutTheHiddenOnesAndAreStored() {
        // No channels are needed for the tabs; 精品 and 相声小品 are present but must stay hidden.
        catalog("521:有声小说,2001:精品,531:历史,527:相声小品");
        MainActivity activity = launch();

        assertEquals(Arrays.asList("精选", "有声小说", "历史"), texts(activity.findViewById(R.id.classify_toolbar)));
        // One pager page per tab, the selection page included.
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.classify_viewPager)).getAdapter().getCount());
        android.content.SharedPreferences sp = activity.getSharedPreferences("tab_sp", Context.MODE_PRIVATE);
        // A launch from the catalog stores tab_change as false and the shown tabs as a JSON list
        // in tabOne.
        assertFalse(sp.getBoolean("tab_change", true));
        String tabOne = sp.getString("tabOne", "");
        // The pattern needs ids and names in tab order: 0 for 精选, then 521 and 531.
        assertTrue(tabOne, tabOne.matches(".*\"id\":0.*精选.*\"id\":521.*有声小说.*\"id\":531.*历史.*"));
        assertFalse(tabOne.contains("精品") || tabOne.contains("相声小品"));
    }

    @Test
    public void changedTabsShowTheStoredOrderAndLeaveTabOne() {
        catalog("521:有声小说,531:历史");
        Context app = RuntimeEnvironment.getApplication();
        // Before launch, the prefs claim the tabs were changed. tabTwo lists 精选 and 历史, with
        // quotes swapped to double so it is JSON, and tabOne holds a marker. commit() writes these
        // synchronously.
        app.getSharedPreferences("tab_sp", Context.MODE_PRIVATE).edit().putBoolean("tab_change", true)
                .putString("tabTwo", "[{'id':0,'name':'精选'},{'id':531,'name':'历史'}]".replace('\'', '"'))
                .putString("tabOne", "old").commit();
        MainActivity activity = launch();

        // The tabs follow tabTwo rather than the catalog, and the tabOne marker survives.
        assertEquals(Arrays.asList("精选", "历史"), texts(activity.findViewById(R.id.classify_toolbar)));
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.classify_viewPager)).getAdapter().getCount());
        assertEquals("old", app.getSharedPreferences("tab_sp", Context.MODE_PRIVATE).getString("tabOne", ""));
    }

    // ---- 2. offline at start ----

    @Test
    public void offlineStartShowsTheEmptyViewAndReloadLoadsTheTabsOnline() {
        catalog("521:有声小说");
        // Offline before launch, so the first tab load meets no connection.
        setOnline(false);
        MainActivity activity = launch();

        assertEquals(View.VISIBLE, tabsEmptyView(activity).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.class_container).getVisibility());
        // The toast shows the load_again string, and no tab exists yet.
        assertEquals(activity.getString(R.string.load_again), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(), texts(activity.findViewById(R.id.classify_toolbar)));

        setOnline(true);
        // The retry inside the main fragment's own view reloads the tabs once back online.
        mainFragment(activity).getView().findViewById(R.id.load_again_tv).performClick();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.class_container).getVisibility());
        assertEquals(View.GONE, tabsEmptyView(activity).getVisibility());
        assertEquals(Arrays.asList("精选", "有声小说"), texts(activity.findViewById(R.id.classify_toolbar)));
    }

    // ---- 3. the 精选 page ----

    @Test
    public void selectionPageShowsTheThreeRanksAndOpensTheirScreens() {
        // Ten channels in 521 and 531 and twelve in 1737 give every rank enough books.
        catalog("521:有声小说,531:历史,1737:儿童", 521, 10, 531, 10, 1737, 12);
        MainActivity activity = launch();
        IndexTuiJianFragment page = page(activity, IndexTuiJianFragment.class, -1);
        RecyclerView sections = page.getView().findViewById(R.id.rv_subject);
        assertEquals(3, sections.getChildCount());

        // Expected per section: 7 books of 531, 9 of 1737 and 6 of 521. Adapter counts are
        // compared, while books() sees only bound rows, so those are checked by prefix.
        int[] counts = {7, 9, 6};
        String[] cats = {"b531-", "b1737-", "b521-"};
        String[] titles = {"猜你喜欢", "热门点播", "更多推荐"};
        for (int s = 0; s < 3; s++) {
            View row = sections.getChildAt(s);
            assertEquals(titles[s], ((TextView) row.findViewById(R.id.item_title_tv)).getText().toString());
            assertEquals(titles[s], counts[s], ((RecyclerView) row.findViewById(R.id.item_rv)).getAdapter().getItemCount());
            List<String> books = books(row);
            assertFalse(books.isEmpty());
            for (String b : books) {
                assertTrue(titles[s] + " " + b, b.startsWith(cats[s]));
            }
        }
        SmartRefreshLayout refresh = page.getView().findViewById(R.id.refreshLayout);
        View row0 = sections.getChildAt(0);

        // "更多 >" of each section, the four shortcuts, a book
        int[] ids = {531, 1737, 521};
        for (int s = 0; s < 3; s++) {
            // Each section's 更多 opens the list screen with that section's category id and its
            // title as the name.
            sections.getChildAt(s).findViewById(R.id.item_title2_tv).performClick();
            idle();
            Intent more = nextStarted(activity);
            assertEquals(StoryTellingListActivity.class.getName(), more.getComponent().getClassName());
            assertEquals(ids[s], more.getIntExtra("category_id", 0));
            assertEquals(titles[s], more.getStringExtra("category_name"));
        }
        int[] shortcuts = {R.id.tv_ts, R.id.tv_ps, R.id.tv_hots, R.id.tv_latests};
        // The shortcuts carry fixed ids and names, none taken from the catalog.
        int[] shortcutIds = {531, 3251, 3442, 521};
        String[] shortcutNames = {"听书", "评书", "热门作品", "最近更新"};
        for (int i = 0; i < 4; i++) {
            page.getView().findViewById(shortcuts[i]).performClick();
            idle();
            Intent open = nextStarted(activity);
            assertEquals(StoryTellingListActivity.class.getName(), open.getComponent().getClassName());
            assertEquals(shortcutIds[i], open.getIntExtra("category_id", 0));
            assertEquals(shortcutNames[i], open.getStringExtra("category_name"));
        }
        String book = books(row0).get(0);
        tap(row0, book);
        Intent detail = nextStarted(activity);
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        // substring(5) drops the five characters of "b531-", so b531-3 gives 3 and the id 531003.
        assertEquals(531000 + Integer.parseInt(book.substring(5)), detail.getIntExtra("bookid", 0));
        assertEquals(book, detail.getStringExtra("booktitle"));

        // the refresh has stopped: a new one can start
        assertTrue(refresh.autoRefresh());
        // Lets the newly started refresh finish before the catalog changes.
        idle();

        // "换一换" asks again
        catalog("521:有声小说,531:历史,1737:儿童", 521, 10, 531, 4, 1737, 12);
        row0.findViewById(R.id.tv_change_item).performClick();
        idle();
        assertEquals(Arrays.asList("b531-1", "b531-2", "b531-3", "b531-4"), books(sections.getChildAt(0)));
    }

    @Test
    public void aFailedRankStillEndsTheRefresh() {
        // No 1737 channels, the category the 热门点播 rank drew from above, so that rank gets nothing.
        catalog("521:有声小说,531:历史", 521, 10, 531, 10);
        MainActivity activity = launch();
        IndexTuiJianFragment page = page(activity, IndexTuiJianFragment.class, -1);
        SmartRefreshLayout refresh = page.getView().findViewById(R.id.refreshLayout);

        // A new refresh can start, so the empty rank did not leave the first one running. The
        // first section keeps its seven books.
        assertTrue(refresh.autoRefresh());
        RecyclerView sections = page.getView().findViewById(R.id.rv_subject);
        assertEquals(7, books(sections.getChildAt(0)).size());
        assertEquals(View.VISIBLE, sections.getVisibility());
    }

    @Test
    public void ranksOfFewerThanFourBooksShowThemAll() {
        // Three channels in 531 and two in 1737, fewer than four each.
        catalog("521:有声小说,531:历史,1737:儿童", 521, 10, 531, 3, 1737, 2);
        MainActivity activity = launch();
        RecyclerView sections = page(activity, IndexTuiJianFragment.class, -1).getView().findViewById(R.id.rv_subject);
        assertEquals(Arrays.asList("b531-1", "b531-2", "b531-3"), books(sections.getChildAt(0)));
        assertEquals(Arrays.asList("b1737-1", "b1737-2"), books(sections.getChildAt(1)));
    }

    // ---- 4. a category's page ----

    @Test
    public void categoryPageShowsTheFirstPageAndAppendsTheNext() {
        // 185 channels: six full pages of 30 and a seventh of 5.
        catalog("521:有声小说", 521, 185);
        MainActivity activity = launch();
        ClassifyPagerFragment page = page(activity, ClassifyPagerFragment.class, 521);
        RecyclerView list = page.getView().findViewById(R.id.classify_container);

        View guess = list.getChildAt(0);
        assertEquals("猜你喜欢", ((TextView) guess.findViewById(R.id.item_title_tv)).getText().toString());
        List<String> six = books(guess);
        assertEquals(6, six.size());
        // substring(5) strips "b521-"; the six titles must run on consecutively from there.
        int first = Integer.parseInt(six.get(0).substring(5));
        for (int k = 0; k < 6; k++) {
            assertEquals("b521-" + (first + k), six.get(k));
        }
        // The run of six must end within the first 30, the first page.
        assertTrue(first + 5 <= 30);
        View hot = list.getChildAt(1);
        assertEquals("热门推荐", ((TextView) hot.findViewById(R.id.item_title_tv)).getText().toString());
        // 热门推荐 holds the whole first page of 30.
        assertEquals(30, ((RecyclerView) hot.findViewById(R.id.item_rv)).getAdapter().getItemCount());

        List<Integer> inserted = new ArrayList<>();
        // Records where each inserted range starts, to show that load more appends rather than
        // rebuilding.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart);
            }
        });
        // The first pull brings page 2 as one new row at position 2, after the two sections.
        pullUp(page.getView());
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList(2), inserted);
        list.scrollToPosition(2);
        idle();
        View next = list.getLayoutManager().findViewByPosition(2);
        // The appended row has an empty header and the next 30 books, from b521-31 on.
        assertEquals("", ((TextView) next.findViewById(R.id.item_title_tv)).getText().toString());
        assertEquals(30, ((RecyclerView) next.findViewById(R.id.item_rv)).getAdapter().getItemCount());
        assertTrue(books(next).contains("b521-31"));

        // a section header hidden on a later page shows again when its row is reused near the top
        for (int k = 0; k < 4; k++) {
            pullUp(page.getView());
        }
        list.scrollToPosition(0);
        idle();
        View reused = list.getLayoutManager().findViewByPosition(1);
        assertEquals(View.VISIBLE, reused.findViewById(R.id.tuijian3_include).getVisibility());
        hot = reused;

        // b521-2 maps to 521 × 1000 + 2 = 521002.
        tap(hot, "b521-2");
        Intent detail = nextStarted(activity);
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(521002, detail.getIntExtra("bookid", 0));
        assertEquals("b521-2", detail.getStringExtra("booktitle"));
    }

    @Test
    public void loadMoreStepsBackOnFailureAndEndsOnAnEmptyPage() {
        // 35 channels: page 1 holds 30, page 2 holds 5 and page 3 is empty.
        catalog("521:有声小说", 521, 35);
        MainActivity activity = launch();
        ClassifyPagerFragment page = page(activity, ClassifyPagerFragment.class, 521);
        RecyclerView list = page.getView().findViewById(R.id.classify_container);

        // a failure shows the empty view and the page number steps back: page 2 is asked again
        catalog("1:其他");
        pullUp(page.getView());
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.no_data_ll).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        catalog("521:有声小说", 521, 35);
        // The list is hidden now, so pullUp drags the layout. With the catalog restored, page 2 is
        // asked again and appended.
        pullUp(page.getView());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(3, list.getAdapter().getItemCount());

        // a refresh starts paging over: the next load more asks for page 2 again
        SmartRefreshLayout layout = page.getView().findViewById(R.id.SmartRefreshLayout);
        // The refresh rebuilds only the two sections.
        assertTrue(layout.autoRefresh());
        idle();
        assertEquals(2, list.getAdapter().getItemCount());
        pullUp(page.getView());
        assertEquals(3, list.getAdapter().getItemCount());

        // page 3 is empty: loading more ends, even once the catalog grows
        pullUp(page.getView());
        catalog("521:有声小说", 521, 95);
        pullUp(page.getView());
        assertEquals(3, list.getAdapter().getItemCount());
        // and the layout is no longer busy loading: a refresh can start, and it rebuilds the two sections
        assertTrue(layout.autoRefresh());
        idle();
        assertEquals(2, list.getAdapter().getItemCount());
    }

    // ---- 5. hot words ----

    @Test
    public void hotWordsAreTenConsecutiveTitlesOfAShownCategory() {
        // The hidden categories have more channels, 40 each, yet every word must come from 521.
        catalog("2001:精品,521:有声小说,527:相声小品", 2001, 40, 521, 35, 527, 40);
        MainActivity activity = launch();

        String hot = activity.getSharedPreferences("hot_word_sp", Context.MODE_PRIVATE).getString("hot", "");
        // The stored value is a JSON string array; brackets and quotes are stripped and the rest
        // is split on commas.
        String[] words = hot.replaceAll("[\\[\\]\"]", "").split(",");
        assertEquals(hot, 10, words.length);
        // substring(5) strips "b521-"; the ten titles must run on consecutively from the first.
        int first = Integer.parseInt(words[0].substring(5));
        for (int k = 0; k < 10; k++) {
            assertEquals("b521-" + (first + k), words[k]);
        }
    }

    @Test
    public void hotWordsTakeTheFirstTenOfFewerThanThirtyAndAllOfTenOrFewer() {
        // Twelve channels, fewer than thirty, so the words are the first ten in rank order.
        catalog("521:有声小说", 521, 12);
        MainActivity activity = launch();
        assertEquals("[\"b521-1\",\"b521-2\",\"b521-3\",\"b521-4\",\"b521-5\",\"b521-6\",\"b521-7\",\"b521-8\",\"b521-9\",\"b521-10\"]",
                activity.getSharedPreferences("hot_word_sp", Context.MODE_PRIVATE).getString("hot", ""));

        catalog("521:有声小说", 521, 3);
        // A second launch overwrites the stored words; three channels give all three.
        activity = launch();
        assertEquals("[\"b521-1\",\"b521-2\",\"b521-3\"]",
                activity.getSharedPreferences("hot_word_sp", Context.MODE_PRIVATE).getString("hot", ""));
    }

    // ---- 6. the top bar ----

    @Test
    public void topBarOpensItsScreensOverTheMainScreenAndBackReturns() {
        catalog("521:有声小说", 521, 3);
        MainActivity activity = launch();
        ClassifyFragment main = mainFragment(activity);
        // Each control is paired by index with the fragment it should put on top.
        int[] controls = {R.id.iv_setting, R.id.iv_history, R.id.et_main_search, R.id.main_classify};
        Class<?>[] screens = {SettingFragment.class, HistoriesAndCollectFragment.class, SearchFragment3.class, ClassifyFragment3.class};
        for (int i = 0; i < controls.length; i++) {
            main.getView().findViewById(controls[i]).performClick();
            idle();
            List<Fragment> shown = activity.getSupportFragmentManager().getFragments();
            // The newest fragment in the activity's manager is the one just opened. It is shown,
            // with the main fragment hidden under it.
            Fragment top = shown.get(shown.size() - 1);
            assertTrue(top.toString(), screens[i].isInstance(top));
            assertTrue(top.isVisible());
            assertTrue(main.isHidden());

            // Back removes the top fragment and shows the main one again without finishing the
            // activity.
            back(activity);
            assertFalse(top.isAdded());
            assertTrue(main.isVisible());
            assertFalse(activity.isFinishing());
        }
    }

    // ---- 7. the exit dialog ----

    @Test
    public void backShowsTheExitDialogWhoseControlsCloseItOrFinishAll() {
        catalog("521:有声小说", 521, 3);
        MainActivity activity = launch();
        // A second activity is started so that confirming exit can be seen to finish it too.
        Activity other = Robolectric.buildActivity(StoryTellingListActivity.class,
                new Intent().putExtra("category_id", 521).putExtra("category_name", "有声小说")).setup().get();
        idle();

        // Cancel and empty_view each close the dialog and leave the activity running.
        int[] closers = {R.id.exit_cancel, R.id.empty_view};
        for (int closer : closers) {
            back(activity);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof com.lorlelor.zhangshangtingshu.widget.ExitDialog);
            assertTrue(dialog.isShowing());
            dialog.findViewById(closer).performClick();
            idle();
            assertFalse(dialog.isShowing());
            assertFalse(activity.isFinishing());
        }
        back(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirm closes the dialog and finishes both the main activity and the other one.
        dialog.findViewById(R.id.exit_confirm).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        assertTrue(other.isFinishing());
    }
}
