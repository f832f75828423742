/*
 * Tap callback that receives the SimpleChannel of the chosen item.
 */
package com.lorlelor.zhangshangtingshu.adapter;

import fm.qingting.qtsdk.entity.SimpleChannel;

public interface SimpleChannelClickInterface {
    void onItemClick(SimpleChannel item);
}
