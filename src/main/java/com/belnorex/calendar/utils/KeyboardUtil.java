/*
 * Detects the soft keyboard opening and closing by comparing the window's visible bottom edge with
 * the root view's height on every global layout pass. It reports only transitions, tracked in
 * isShow.
 */
package com.belnorex.calendar.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * 监听软键盘弹出、收起：比较可见区域与屏幕高度
 */
public class KeyboardUtil {

    private final View decorView;
    /**
     * Starts false, so the first layout pass reports a show only when the keyboard is already up.
     */
    private boolean isShow;

    public interface KeyboardChangeListener {
        void onKeyboardShow(int height);

        void onKeyboardHide();
    }

    public KeyboardUtil(Activity activity) {
        decorView = activity.getWindow().getDecorView();
    }

    public void setOnKeyboardChangeListener(KeyboardChangeListener listener) {
        // Each call adds another layout listener, and none is removed here, so calling twice fires
        // both listeners.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            int screenHeight = decorView.getRootView().getHeight();
            int height = screenHeight - rect.bottom;
            // 可见区域少于屏幕的 4/5 视为键盘弹出
            boolean show = height > screenHeight / 5;
            // Unchanged states are skipped, so the listener hears each show or hide once.
            if (show != isShow) {
                isShow = show;
                if (show) {
                    listener.onKeyboardShow(height);
                } else {
                    listener.onKeyboardHide();
                }
            }
        });
    }
}
