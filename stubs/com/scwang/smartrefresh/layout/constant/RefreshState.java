// Replacement for SmartRefreshLayout's refresh states (com.scwang.smartrefresh.layout, 1.x API).
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, RefreshFinish
}
