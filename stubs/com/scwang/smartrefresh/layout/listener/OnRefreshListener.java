/*
 * Small working replacement of SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), which no
 * registry serves: the refresh callback.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Called when the layout starts refreshing (pulled down far enough, or autoRefresh).
 */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
