/*
 * Holds no state or methods of its own, only the PopClickInterface contract that pop-up list code
 * implements or calls.
 */
package com.lorlelor.zhangshangtingshu.util;

import com.lorlelor.zhangshangtingshu.bean.PopItemBean;

/**
 * Callbacks of the app's pop-up lists.
 */
public class DialogUtils {

    /**
     * Told when the pop-up is closed with its back button or when one of its items is picked.
     */
    public interface PopClickInterface {
        void backClick();

        void itemClick(PopItemBean itemBean);
    }
}
