/*
 * Callback through which the chapter list adapter reports which chapter row was tapped.
 */
package com.lorlelor.zhangshangtingshu.adapter;

import com.lorlelor.zhangshangtingshu.bean.TCBean5;

/**
 * Tap on a chapter row; the bean is the row's own instance from the adapter's list.
 */
public interface ChannelProgramClickInterface {
    void onItemClick(TCBean5 bean);
}
