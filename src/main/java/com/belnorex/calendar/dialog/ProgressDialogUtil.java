package com.belnorex.calendar.dialog;

import android.content.Context;
import android.view.ContextThemeWrapper;

/**
 * 关于加载中，使用单例来控制
 */
public class ProgressDialogUtil {
    /**
     * One shared dialog for the whole app. The message and cancel flag only take effect when it is
     * built; a reused dialog keeps its earlier ones.
     */
    private static MyProgressDialog dialog;

    /**
     *
     * @param message 展示的文字
     * @param canceledOnTouchOutside  是否可以按返回键取消dialog
     */
    public static void show(Context context, String message, boolean canceledOnTouchOutside) {
        if (dialog == null) {
            initProgressDialog(context, message, canceledOnTouchOutside);
        } else {
            // The dialog wraps its Context in its theme, so the wrapped one is compared by
            // reference. A different Context replaces the old dialog so it is never shown in
            // another screen's window.
            if (((ContextThemeWrapper) dialog.getContext()).getBaseContext() != context) {
                cancel();
                initProgressDialog(context, message, canceledOnTouchOutside);
            }
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
    private static void initProgressDialog(Context context, String message, boolean canceledOnTouchOutside) {
        dialog = new MyProgressDialog(context, message, canceledOnTouchOutside);
        // Touching outside never closes it, whatever flag was passed.
        dialog.setCanceledOnTouchOutside(false);
    }
    public static void cancel() {
        if (dialog == null) {
            return;
        }
        // The reference is dropped even when the dialog was already closed, so the closed screen
        // can be freed.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
    public static boolean isShow() {
        if (dialog == null) {
            return false;
        }
        return dialog.isShowing();
    }
}
