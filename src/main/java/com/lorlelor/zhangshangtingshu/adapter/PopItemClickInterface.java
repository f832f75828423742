/*
 * Callback receiving the PopItemBean of a tapped popup item.
 */
package com.lorlelor.zhangshangtingshu.adapter;

import com.lorlelor.zhangshangtingshu.bean.PopItemBean;

public interface PopItemClickInterface {
    void popItemClick(PopItemBean popItemBean);
}
