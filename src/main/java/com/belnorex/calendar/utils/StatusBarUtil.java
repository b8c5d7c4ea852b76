/*
 * Switches the status bar to dark icons by ORing the light-status-bar flag into the decor view's
 * current flags, so flags already set are kept.
 */
package com.belnorex.calendar.utils;

import android.view.View;
import android.view.Window;

public class StatusBarUtil {

    /**
     * 状态栏深色文字
     */
    public static void setStatusBarLightMode(Window window) {
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
