/*
 * Callback a category list uses to report the tapped book's channel.
 */
package com.lorlelor.zhangshangtingshu.adapter;

import fm.qingting.qtsdk.entity.Channel;

/**
 * Tap on a book row of a category list.
 */
public interface ClassifyInterface {
    void bookClick(Channel channel);
}
