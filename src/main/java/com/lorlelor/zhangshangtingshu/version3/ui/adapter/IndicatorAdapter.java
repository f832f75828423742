/*
 * Builds the tab titles and underline indicator for a MagicIndicator navigator from a list of
 * Category names. setData replaces the categories and refreshes the navigator. Tapping a title
 * reports its index to an optional listener.
 */
package com.lorlelor.zhangshangtingshu.version3.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.lorlelor.zhangshangtingshu.version3.ui.custom.ScaleTransitionPagerTitleView;

import fm.qingting.qtsdk.entity.Category;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class IndicatorAdapter extends CommonNavigatorAdapter {
    private OnIndicatorClickListener mOnIndicatorClickListener = null;
    /**
     * Copied into by setData, so later changes to the caller's list do not affect it.
     */
    List<Category> mList = new ArrayList<>();
    public int getCount() {
        return mList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // A new title view is created per index; the navigator asks for count-many of them.
        ColorTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
        simplePagerTitleView.setText(mList.get(index).getName());
        simplePagerTitleView.setTextSize(18);
        // Normal and selected colors are both white, so color never tells tabs apart.
        simplePagerTitleView.setNormalColor(Color.WHITE  );
        simplePagerTitleView.setSelectedColor(Color.WHITE );
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnIndicatorClickListener != null) {
                    // Reports the index captured when the title was built, not a Category.
                    mOnIndicatorClickListener.onIndicatorClick(index);
                }
            }
        });
        return simplePagerTitleView;
    }

    public void setOnIndicatorClickListener(OnIndicatorClickListener listener) {
        this.mOnIndicatorClickListener = listener;
    }

    public interface OnIndicatorClickListener {
        void onIndicatorClick(int index);
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator=new LinePagerIndicator(context);
        indicator.setRoundRadius(5);
        // MODE_WRAP_CONTENT sizes the underline to the title text rather than to the whole tab.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setColors(Color.WHITE );
        return indicator;
    }

    public void setData(List<Category>  list){
        mList.clear();
        mList.addAll(list);
        // Refreshes the navigator so that it asks again for the count and titles.
        notifyDataSetChanged();
    }
}
