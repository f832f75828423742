/*
 * Launches the main activity against a four-category catalog and checks that the tab strip shows
 * the selection tab followed by only 有声小说 and 历史. It also holds the text collector that the other
 * test classes reuse.
 */
package com.lorlelor.zhangshangtingshu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlelor.zhangshangtingshu.version3.activity.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityLaunchTest {

    @Test
    public void launcherShowsTheCatalogTabsWithTheSelectionFirst() {
        // 精品 (2001) and 相声小品 (527) are in the catalog but must not become tabs.
        TestCatalog.categories("521:有声小说", "2001:精品", "531:历史", "527:相声小品");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        List<String> tabs = new ArrayList<>();
        texts(activity.findViewById(R.id.classify_toolbar), tabs);
        assertEquals(Arrays.asList("精选", "有声小说", "历史"), tabs);
    }

    /**
     * Adds the text of every TextView under the view in depth-first child order, so list order
     * follows layout order. Empty texts are kept, and other leaf views are skipped.
     */
    static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
