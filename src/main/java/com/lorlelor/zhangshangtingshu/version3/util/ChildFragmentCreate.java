/*
 * Builds the child fragment for a tab position and records it in a shared static map keyed by
 * position.
 */
package com.lorlelor.zhangshangtingshu.version3.util;

import com.lorlelor.zhangshangtingshu.base.BaseFragment;
import com.lorlelor.zhangshangtingshu.fragment.HistoryFragment;
import com.lorlelor.zhangshangtingshu.fragment.LocalBooksFragment;

import java.util.HashMap;
import java.util.Map;

public class ChildFragmentCreate {

    public static final int FRAGMENT_NUMBER = 2;
    public static Map<Integer, BaseFragment> mFragmentList = new HashMap<>();

    /**
     * Positions 0 and 1 always get a new fragment that replaces the stored one; any other position
     * returns whatever the map holds, or null.
     */
    public static BaseFragment getFragment(int position) {
        BaseFragment fragment = mFragmentList.get(position);
        switch (position) {
            case 0:
                fragment = LocalBooksFragment.newInstance("收藏", "1");
                break;
            case 1:
                fragment = HistoryFragment.newInstance("历史");
                break;
        }
        mFragmentList.put(position, fragment);
        return fragment;
    }

}
