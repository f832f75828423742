/*
 * Supplies pages for a list of categories. Position 0 is always a recommendation page from
 * IndexTuiJianFragment. Every other position is a ClassifyPagerFragment for the category at that
 * same index. As a result, the category stored at index 0 is counted but never shown as a category
 * page.
 */
package com.lorlelor.zhangshangtingshu.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lorlelor.zhangshangtingshu.fragment.ClassifyPagerFragment;
import com.lorlelor.zhangshangtingshu.fragment.IndexTuiJianFragment;

import fm.qingting.qtsdk.entity.Category;

import java.util.ArrayList;
import java.util.List;

public class NewClassifyPagerAdapter extends FragmentStatePagerAdapter {

    private List<Category> mData = new ArrayList<>();
    public NewClassifyPagerAdapter(FragmentManager fm) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed
        // state.
        super(fm,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        if(position == 0){
            return IndexTuiJianFragment.newInstance("first", "精选", null);
        }
        return ClassifyPagerFragment.getInstance(mData.get(position));
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    public void setData(List<Category> list){
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every notifyDataSetChanged rebuild all pages, so new category data
        // replaces pages already created.
        return POSITION_NONE;
    }
}
