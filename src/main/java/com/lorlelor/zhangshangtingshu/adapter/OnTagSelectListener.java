package com.lorlelor.zhangshangtingshu.adapter;

import com.lorlelor.zhangshangtingshu.widget.FlowTagLayout;

import java.util.List;

/**
 * Receives the selected tags as a list of their index positions.
 */
public interface OnTagSelectListener {

    /**
     * 选择
     * @param parent 父亲
     * @param selectedList 被选中的
     */
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);

}
