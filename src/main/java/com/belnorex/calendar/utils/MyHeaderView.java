/*
 * Provides a custom pull-down header for SmartRefreshLayout: it inflates its own layout, spins one
 * child without end from construction onward, and reports drag distances to an optional listener.
 * The refresh layout drives it through the RefreshHeader callbacks. Only onPulling and onReleasing
 * do work, passing the current offset to the listener when one is set. The Translate style makes
 * the header slide with the content.
 */
package com.belnorex.calendar.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.belnorex.calendar.R;

public class MyHeaderView extends LinearLayout implements RefreshHeader {

    /**
     * 监听
     */
    public interface HolderListener {
        void OnMore(int y);

        void OnMoreT(int y);
    }

    /**
     * Optional; when null the pull callbacks do nothing, so it can be set at any point before or
     * during a drag.
     */
    public HolderListener listener;


    public MyHeaderView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public MyHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MyHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as root attaches head_layout's children to this LinearLayout and returns
        // it, which is why findViewById on the result finds the child.
        View view = LayoutInflater.from(context).inflate(R.layout.head_layout, this);

        View animation = view.findViewById(R.id.animation);
        // Pivots at 0.5 of the view's own size make R.id.animation spin about its centre; 0 to 360
        // degrees in 4000 ms with a linear interpolator is a steady 90 degrees per second,
        // repeated indefinitely.
        RotateAnimation animation2 = new RotateAnimation(0, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation2.setDuration(4000);
        animation2.setFillAfter(true);
        animation2.setRepeatMode(Animation.RESTART);
        animation2.setInterpolator(new LinearInterpolator());
        animation2.setRepeatCount(Animation.INFINITE);

        animation.startAnimation(animation2);
    }


    /**
     * 获取刷新头的移动样式
     */
    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate moves the header together with the pulled content instead of leaving it fixed
        // behind it.
        return SpinnerStyle.Translate;
    }

    /**
     * 获取刷新详细的刷新头视图
     */
    @NonNull
    @Override
    public View getView() {
        return this;
    }

    /**
     * 设置关键颜色
     */
    @Override
    public void setPrimaryColors(int... colors) {

    }

    /**
     * 设置支持横向拖拽
     */
    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    /**
     * 咱们快要触发刷新了
     */
    @Override
    public void onPulling(float percent, int offset, int height, int extendHeight) {
        if (listener != null) {
            listener.OnMoreT(offset);
        }
    }

    /**
     * 触发刷新了
     */
    @Override
    public void onReleasing(float percent, int offset, int height, int extendHeight) {
        if (listener != null) {
            listener.OnMore(offset);
        }
    }

    /**
     * 开始动画
     */
    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    /**
     * 结束动画
     */
    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean isSuccess) {
        // The refresh layout waits this many milliseconds after finishing before retracting the
        // header, for success and failure alike.
        return 500;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    public HolderListener getListener() {
        return listener;
    }

    public void setListener(HolderListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReleased(@NonNull RefreshLayout layout, int height, int extendHeight) {

    }
}
