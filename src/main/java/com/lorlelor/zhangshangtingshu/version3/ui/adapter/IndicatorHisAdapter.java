/*
 * Same tab title and underline setup as IndicatorAdapter, but over plain strings passed in once
 * through the constructor. Tapping a title reports its index to an optional listener. There is no
 * setData; a refresh has to come through notifyDataSetChanged on this adapter.
 */
package com.lorlelor.zhangshangtingshu.version3.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.lorlelor.zhangshangtingshu.version3.ui.custom.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public  class IndicatorHisAdapter extends CommonNavigatorAdapter {
    List<String> mList = new ArrayList<>();
    public IndicatorHisAdapter(List<String>  list) {
        // Keeps the caller's list itself, so changes the caller makes are seen on the navigator's
        // next refresh.
        this.mList=list;
    }

    public int getCount() {
        return mList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ColorTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
        // Each title is the string at that index.
        simplePagerTitleView.setText(mList.get(index));
        simplePagerTitleView.setTextSize(18);
        // Both colors are white, so only the indicator marks the current tab by color.
        simplePagerTitleView.setNormalColor(Color.WHITE  );
        simplePagerTitleView.setSelectedColor(Color.WHITE );
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No listener means taps do nothing.
                if (mOnIndicatorClickListener != null) {
                    mOnIndicatorClickListener.onIndicatorClick(index);
                }
            }
        });
        return simplePagerTitleView;
    }

    private OnIndicatorClickListener mOnIndicatorClickListener = null;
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
        // The underline width follows the title text.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setColors(Color.WHITE );
        return indicator;
    }
}
