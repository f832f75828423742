/*
 * Builder-style settings for a refresh fragment. Both switches start on, and each setter returns
 * this so calls can chain, as in new RefreshConfig().enableLoadMore(false). pageSize is final at
 * 30, so every page request asks for 30 items.
 */
package com.lorlelor.zhangshangtingshu.common.refresh;

/**
 * What BaseRefreshFragment.initRefreshView turns on: pull-to-refresh, load-more, and the page
 * size that it asks for.
 */
public class RefreshConfig {
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private final int pageSize = 30;

    public RefreshConfig enableRefresh(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    public RefreshConfig enableLoadMore(boolean enable) {
        enableLoadMore = enable;
        return this;
    }

    public boolean isEnableRefresh() {
        return enableRefresh;
    }

    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    public int getPageSize() {
        return pageSize;
    }
}
