// Replacement for SmartRefreshLayout's header interface (com.scwang.smartrefresh.layout, 1.x API):
// the methods MyHeaderView and MyHeaderView1 implement.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshHeader {
    SpinnerStyle getSpinnerStyle();

    View getView();

    void setPrimaryColors(int... colors);

    boolean isSupportHorizontalDrag();

    void onPulling(float percent, int offset, int height, int extendHeight);

    void onReleasing(float percent, int offset, int height, int extendHeight);

    void onStartAnimator(RefreshLayout refreshLayout, int height, int extendHeight);

    int onFinish(RefreshLayout refreshLayout, boolean isSuccess);

    void onInitialized(RefreshKernel kernel, int height, int extendHeight);

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState);

    void onReleased(RefreshLayout layout, int height, int extendHeight);
}
