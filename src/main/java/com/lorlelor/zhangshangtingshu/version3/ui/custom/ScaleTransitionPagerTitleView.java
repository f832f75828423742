/*
 * Extends the library's colour-changing tab title so the selected tab is also shown at 1.2 times
 * its size and goes back to 1 when deselected.
 */
package com.lorlelor.zhangshangtingshu.version3.ui.custom;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Tab title that is drawn larger while its page is selected.
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    private static final float SELECTED_SCALE = 1.2f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        // The scale is set at once, not animated, and works around the view's pivot, which is its
        // centre unless changed.
        setScaleX(SELECTED_SCALE);
        setScaleY(SELECTED_SCALE);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setScaleX(1f);
        setScaleY(1f);
    }
}
