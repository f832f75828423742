/*
 * The screen of a paged list: refresh, load the next page, toggle the empty state, and supply a
 * Context for loading UI.
 */
package com.lorlelor.zhangshangtingshu.fragment.view;

import android.content.Context;

/**
 * The view of BookListPresenter: a list that refreshes from page 1 and loads further pages.
 */
public interface IBookListView {
    void refreshData(int curPage, int pageSize, boolean isFirstPage);

    void loadMoreData(int nextPage, int pageSize);

    void emptyView(boolean isEmpty);

    Context getLoadingContext();
}
