// Replacement for SmartRefreshLayout's kernel type (com.scwang.smartrefresh.layout, 1.x API).
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
