/*
 * Connects a SmartRefreshLayout to page-numbered loading. initRefreshView stores the layout and
 * the page size and installs both listeners. A pull-to-refresh sets the page counter back to 1,
 * and a load-more raises it before asking the subclass for data. initRefreshView must run before
 * refreshSuccess or refreshFail, because both call finishRefresh on the stored layout and would
 * otherwise meet a null field.
 */
package com.lorlelor.zhangshangtingshu.base.refresh;

import com.lorlelor.zhangshangtingshu.base.BaseFragment;
import com.lorlelor.zhangshangtingshu.base.presenter.BasePresenter;
import com.lorlelor.zhangshangtingshu.common.refresh.RefreshConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A fragment whose content is loaded page by page through a SmartRefreshLayout. A refresh asks
 * for page 1 (refreshData), a load-more for the next page (loadMoreData); the subclass reports
 * the outcome through refreshSuccess or refreshFail, which stop the refresh and update the screen.
 *
 * @param <D> what one refresh delivers
 */
public abstract class BaseRefreshFragment<T extends BasePresenter, D> extends BaseFragment<T> {
    private SmartRefreshLayout mRefreshLayout;
    private int mPageSize;
    /**
     * The page last asked for. It starts at 1, so the first load-more after a refresh asks for
     * page 2, the next for page 3, and so on.
     */
    private int mCurPage = 1;

    /**
     * Switches refresh and load-more on or off as the config says and routes them to refreshData
     * and loadMoreData.
     */
    protected void initRefreshView(SmartRefreshLayout refreshLayout, RefreshConfig config) {
        mRefreshLayout = refreshLayout;
        mPageSize = config.getPageSize();
        refreshLayout.setEnableRefresh(config.isEnableRefresh());
        refreshLayout.setEnableLoadmore(config.isEnableLoadMore());
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // A refresh always starts again from page 1, so later load-mores count on from the
                // fresh list and not from an older position.
                mCurPage = 1;
                refreshData(mCurPage, mPageSize, true);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout layout) {
                // Raised before the call, so loadMoreData receives the page to fetch: with 30 per
                // page, after page 1 it gets 2 and should return items 31 to 60.
                mCurPage++;
                loadMoreData(mCurPage, mPageSize);
            }
        });
    }

    protected void refreshSuccess(D data) {
        // Only the refresh indicator is finished by these two methods, whether the load worked or
        // not.
        mRefreshLayout.finishRefresh();
        // This path always passes false as saveInDb.
        refreshUISuccess(data, false);
    }

    protected void refreshFail(int errorCode, String errorMsg) {
        mRefreshLayout.finishRefresh();
        refreshUIFail(errorCode, errorMsg);
    }

    public abstract void refreshData(int curPage, int pageSize, boolean isFirstPage);

    public abstract void loadMoreData(int nextPage, int pageSize);

    protected abstract void refreshUISuccess(D data, boolean saveInDb);

    protected abstract void refreshUIFail(int errorCode, String errorMsg);
}
