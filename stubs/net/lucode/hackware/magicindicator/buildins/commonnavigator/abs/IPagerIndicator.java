/* Small working replacement of MagicIndicator (net.lucode.hackware.magicindicator, not served by
 * any registry): the mark drawn under the selected title. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

/** Marks the selected title; implementations are Views laid over the title row. */
public interface IPagerIndicator {
    void onPageSelected(int index, View titleView);
}
