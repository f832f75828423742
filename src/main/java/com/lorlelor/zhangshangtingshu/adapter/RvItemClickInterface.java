/*
 * Tap callback typed to any QTEntity subclass; the adapters here use it with Channel.
 */
package com.lorlelor.zhangshangtingshu.adapter;

import fm.qingting.qtsdk.entity.QTEntity;

public interface RvItemClickInterface<T extends QTEntity> {
    void onItemClick(T item);//回调item点击
}
