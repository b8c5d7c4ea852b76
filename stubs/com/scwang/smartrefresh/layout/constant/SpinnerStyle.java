// Replacement for SmartRefreshLayout's header styles (com.scwang.smartrefresh.layout, 1.x API).
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
