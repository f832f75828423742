/*
 * Feeds an IndicatorViewPager with one fragment page and one text tab per fragment in the list.
 * The page count follows the fragment list. For that reason, titles needs at least as many
 * entries, or getViewForTab throws an index error.
 */
package com.lorlelor.zhangshangtingshu.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lorlelor.zhangshangtingshu.R;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.List;

public class MileageAdapter<T extends Fragment> extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private List<T> fragments;
    private String[] titles;
    private LayoutInflater inflater;

    public MileageAdapter(FragmentManager fragmentManager, List<T> fragments, String[] titles) {
        super(fragmentManager);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // Inflates tab_top only when there is no view to reuse; the cast below requires that
        // layout's root to be a TextView.
        if (convertView == null) {
            inflater = LayoutInflater.from(container.getContext());
            convertView = inflater.inflate(R.layout.tab_top, container, false);
        }
        TextView textView = (TextView) convertView;
        textView.setText(titles[position]);
        return textView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // A null entry yields an empty placeholder Fragment instead of null; a null list already
        // gives a count of zero.
        if (fragments != null && fragments.get(position) != null) {
            return fragments.get(position);
        } else {
            return new Fragment();
        }
    }
}
