/* Small working replacement of MagicIndicator (net.lucode.hackware.magicindicator, not served by
 * any registry): ties a MagicIndicator to an androidx ViewPager. */
package net.lucode.hackware.magicindicator;

import androidx.viewpager.widget.ViewPager;

/** Keeps the indicator's selected title on the pager's current page. */
public class ViewPagerHelper {

    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        // Unlike the library, scroll offsets are not forwarded, so tabs jump on selection.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }
        });
        magicIndicator.onPageSelected(viewPager.getCurrentItem());
    }
}
