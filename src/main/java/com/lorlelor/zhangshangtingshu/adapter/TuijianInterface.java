/*
 * Callbacks the recommendation adapters raise for top-entry taps, book taps and category "more"
 * taps.
 */
package com.lorlelor.zhangshangtingshu.adapter;

import com.lorlelor.zhangshangtingshu.bean.IndexTopEntity;

import fm.qingting.qtsdk.entity.Category;
import fm.qingting.qtsdk.entity.Channel;

public interface TuijianInterface {
    public void topClick(IndexTopEntity topEntity);
    public void bookClick(Channel channel);
    /**
     * Title carries the section's show text, beside a Category holding only name and id.
     */
    public void categoryClick(Category category,String title);
}
