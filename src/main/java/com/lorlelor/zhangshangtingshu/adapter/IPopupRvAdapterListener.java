/*
 * Callback through which a popup list reports a tapped row, passing both the item and its index.
 */
package com.lorlelor.zhangshangtingshu.adapter;

import com.lorlelor.zhangshangtingshu.version3.bean.IBaseSleepAndSpeed;

/**
 * Tap on a row of the sleep/speed popup, with the row's position in the list.
 */
public interface IPopupRvAdapterListener {
    void onItemClick(IBaseSleepAndSpeed item, int position);
}
