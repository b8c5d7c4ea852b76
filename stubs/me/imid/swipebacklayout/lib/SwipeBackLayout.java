// Replacement for SwipeBackLayout (me.imid.swipebacklayout.lib), reduced to the members the app
// calls: the gesture switch and finishing the activity; the edge-drag gesture itself is not rebuilt.
package me.imid.swipebacklayout.lib;

import android.app.Activity;

public class SwipeBackLayout {

    private final Activity activity;
    private boolean enableGesture = true;

    public SwipeBackLayout(Activity activity) {
        this.activity = activity;
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    public void scrollToFinishActivity() {
        activity.finish();
    }
}
