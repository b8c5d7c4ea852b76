/*
 * Shows a centered permission explanation dialog over a dimmed background, which the user can only
 * leave through its confirm or cancel button.
 */
package com.belnorex.calendar.utils;

import android.app.Activity;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belnorex.calendar.R;

import per.goweii.anylayer.AnyLayer;

public class DialogUtils {

    /**
     * 权限说明弹窗：type 1 定位权限，2 日历权限
     */
    public static void setPermission(Activity activity, int type, OnClickCallBack callBack) {
        // Outside touches and the back key are both disabled, so one of the two callbacks always
        // decides the outcome.
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_permission)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(ContextCompat.getColor(activity, R.color.black_30))
                .gravity(Gravity.CENTER)
                .bindData(layer -> {
                    TextView title = layer.getView(R.id.tv_permission_title);
                    TextView content = layer.getView(R.id.tv_permission_content);
                    // Type 1 shows the location wording; any other value shows the calendar
                    // wording.
                    if (type == 1) {
                        title.setText("定位权限");
                        content.setText("获取您所在城市的天气需要定位权限，请允许获取位置信息。");
                    } else {
                        title.setText("日历权限");
                        content.setText("日程提醒需要写入系统日历，请允许读写日历。");
                    }
                })
                .onClick((layer, v) -> {
                    // The layer is dismissed before the callback, so anything the callback opens
                    // is not covered by this dialog.
                    layer.dismiss();
                    callBack.OnConfirm();
                }, R.id.tv_permission_confirm)
                .onClick((layer, v) -> {
                    layer.dismiss();
                    callBack.OnRejection();
                }, R.id.tv_permission_cancel)
                .show();
    }
}
