// Replacement for SmartRefreshLayout's layout type (com.scwang.smartrefresh.layout, 1.x API).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
