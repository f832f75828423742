/* Small working replacement of MagicIndicator (net.lucode.hackware.magicindicator, not served by
 * any registry): the navigator that shows an adapter's titles in a row with an indicator. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/** A scrolling row of titles with the indicator over it; the selected one scrolls to the middle. */
public class CommonNavigator extends HorizontalScrollView {
    private final FrameLayout mContainer;
    private final LinearLayout mTitleRow;
    private CommonNavigatorAdapter mAdapter;
    private IPagerIndicator mIndicator;
    private int mSelectedIndex;

    public CommonNavigator(Context context) {
        super(context);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        mContainer = new FrameLayout(context);
        mTitleRow = new LinearLayout(context);
        mTitleRow.setOrientation(LinearLayout.HORIZONTAL);
        mContainer.addView(mTitleRow, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                buildTitles();
            }
        });
        buildTitles();
    }

    /** Makes the titles and the indicator again from the adapter, keeping the selected index. */
    private void buildTitles() {
        mTitleRow.removeAllViews();
        if (mIndicator != null) {
            mContainer.removeView((View) mIndicator);
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View title = (View) mAdapter.getTitleView(getContext(), i);
            mTitleRow.addView(title, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mIndicator = mAdapter.getIndicator(getContext());
        mContainer.addView((View) mIndicator, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        onPageSelected(mSelectedIndex);
    }

    /** Selects the title at index (a pager page). */
    public void onPageSelected(int index) {
        mSelectedIndex = index;
        int count = mTitleRow.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) mTitleRow.getChildAt(i);
            if (i == index) {
                // Titles only get onSelected and onDeselected here, while the library's navigator
                // also calls onEnter and onLeave with a fraction during scrolling.
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
        if (index < count) {
            View selected = mTitleRow.getChildAt(index);
            mIndicator.onPageSelected(index, selected);
            // Title bounds are known only after layout.
            post(() -> smoothScrollTo(
                    selected.getLeft() + (selected.getWidth() - getWidth()) / 2, 0));
        }
    }
}
