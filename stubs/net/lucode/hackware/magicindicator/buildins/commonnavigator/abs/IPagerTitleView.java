/* Small working replacement of MagicIndicator (net.lucode.hackware.magicindicator, not served by
 * any registry): a title of the navigator's row. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** A tab title; the navigator tells each title whether it is the selected one. */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
