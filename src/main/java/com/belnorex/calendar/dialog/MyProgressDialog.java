/*
 * Builds a themed loading dialog that shows a message under a logo image whose opacity pulses
 * between 10% and full for as long as the dialog lives, with its back-key cancelability fixed when
 * it is built.
 */
package com.belnorex.calendar.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnorex.calendar.R;

/**
 * 加载中的弹窗效果
 */
public class MyProgressDialog extends Dialog {

    private TextView tvMessage;

    /**
     * The message is shown in tvMessage; isCancel only decides whether the back key closes the
     * dialog.
     */
    public MyProgressDialog(Context context, String message, boolean isCancel) {
        super(context, R.style.MyProgressDialog);
        setContentView(R.layout.dialog_progress_simple);
        tvMessage = findViewById(R.id.tv_message);
        tvMessage.setText(message);
        ImageView imgLogo = findViewById(R.id.iv_loding);
        //渐变闪烁展示加载图标
        AlphaAnimation aa = new AlphaAnimation(0.1f, 1.0f);
        // Each fade lasts 1.5 s. REVERSE combined with INFINITE makes the logo fade in and then
        // back out, so one full pulse takes 3 s.
        aa.setDuration(1500);
        aa.setRepeatCount(Animation.INFINITE);
        aa.setRepeatMode(Animation.REVERSE);
        imgLogo.setAnimation(aa);
        aa.start();
        setCancelable(isCancel);
    }
}
