/*
 * Shows a message in a centered TextView built in code, padded 20 dp on every side after
 * conversion to pixels by DisplayUtil.dip2px.
 */
package com.belnorex.calendar.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 加载中对话框
 */
public class WaitDialog extends Dialog {

    public WaitDialog(Context context, String message) {
        super(context);
        // Not cancelable, so back and outside touches leave it open; the caller has to dismiss it.
        setCancelable(false);
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        int padding = DisplayUtil.dip2px(context, 20);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(message);
        setContentView(textView);
    }
}
