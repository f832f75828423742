/*
 * Callback for a tap on a list item typed as a QingTing SDK entity.
 */
package com.lorlelor.zhangshangtingshu.adapter;

import fm.qingting.qtsdk.entity.QTEntity;

public interface TypeItemClickInterface<T extends QTEntity> {
    public void onTypeItemClick(T qtEntity);
}
