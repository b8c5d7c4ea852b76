// Replacement for the notch library (com.smarx.notchlib): reads the window's display cutout
// (API 28+); no cutout -> hasNotch false.
package com.smarx.notchlib;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.util.ArrayList;

public class NotchScreenManager {

    private static final NotchScreenManager INSTANCE = new NotchScreenManager();

    public static NotchScreenManager getInstance() {
        return INSTANCE;
    }

    public void setDisplayInNotch(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        activity.getWindow().setAttributes(lp);
    }

    /** Calls back once the decor view is attached and its insets are known. */
    public void getNotchInfo(Activity activity, INotchScreen.NotchScreenCallback callback) {
        View decor = activity.getWindow().getDecorView();
        decor.post(() -> {
            INotchScreen.NotchScreenInfo info = new INotchScreen.NotchScreenInfo();
            // Below API 28 this always reports no notch, while the library also queries vendor
            // notch interfaces on older devices.
            WindowInsets insets = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? decor.getRootWindowInsets() : null;
            DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
            info.notchRects = cutout == null ? new ArrayList<>() : cutout.getBoundingRects();
            info.hasNotch = !info.notchRects.isEmpty();
            callback.onResult(info);
        });
    }
}
