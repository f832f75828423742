/*
 * The category screen that ClassifyListPresenter reports to, covering category tabs, channel
 * pages, failures and an empty state.
 */
package com.lorlelor.zhangshangtingshu.fragment.view;

import fm.qingting.qtsdk.entity.Category;
import fm.qingting.qtsdk.entity.Channel;
import fm.qingting.qtsdk.entity.QTListEntity;

import java.util.List;

/**
 * The view that ClassifyListPresenter answers through.
 */
public interface IClassifyView {
    void refreshSuccess(QTListEntity<Channel> entity);

    void refreshData(String categoryId);

    /**
     * ClassifyListPresenter passes errorId -1 when the SDK answered with an exception, and
     * errorMsg carries that exception's message.
     */
    void refreshFail(int errorId, String errorMsg);

    /**
     * The categories, one tab each.
     */
    void refreshTabSuccess(List<Category> categories);

    /**
     * One page of a category's channels.
     */
    void refreshChanelSuccess(QTListEntity<Channel> entity);

    void emptyView(boolean isEmpty);
}
