package com.lorlelor.zhangshangtingshu.adapter;

import android.view.View;

import com.lorlelor.zhangshangtingshu.widget.FlowTagLayout;

/**
 * Called when a tag in a FlowTagLayout is tapped. The position is that tag's index.
 */
public interface OnTagClickListener {

    /**
     * 点击事件
     * @param parent 父容器
     * @param view 点击中的View
     * @param position 位置
     */
    void onItemClick(FlowTagLayout parent, View view, int position);
}
