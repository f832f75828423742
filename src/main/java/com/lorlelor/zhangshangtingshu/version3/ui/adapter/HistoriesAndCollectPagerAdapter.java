/*
 * Pager adapter whose pages and page count come from ChildFragmentCreate.
 */
package com.lorlelor.zhangshangtingshu.version3.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorlelor.zhangshangtingshu.version3.util.ChildFragmentCreate;

public class HistoriesAndCollectPagerAdapter extends FragmentPagerAdapter {
    /**
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed state,
     * while neighbours stop at started.
     */
    public HistoriesAndCollectPagerAdapter(@NonNull FragmentManager fm) {
        //特殊这个用了就会懒加载，不用就不是懒加载
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem( int position) {
        // Called by FragmentPagerAdapter only when no fragment exists yet for that position.
        return ChildFragmentCreate.getFragment(position);
    }

    @Override
    public int getCount() {
        return ChildFragmentCreate.FRAGMENT_NUMBER;
    }
}
