// Replacement for pick-date-time's dialog (com.aitangba.pickdatetime): a bottom dialog, built in
// code, with an hour (type 8) and/or minute (type 16) wheel within the start/end range, and 取消 / 确定.
package com.aitangba.pickdatetime;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DatePickDialog extends Dialog {

    public interface OnSureListener {
        void onSure(Date date);
    }

    private DatePickDialog(Context context, Builder builder) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Calendar selected = Calendar.getInstance();
        selected.setTime(builder.currentDate);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button(context, "取消", Gravity.START);
        TextView sure = button(context, "确定", Gravity.END);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(sure, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        for (int type : builder.types) {
            int field = type == 8 ? Calendar.HOUR_OF_DAY : type == 16 ? Calendar.MINUTE : -1;
            if (field < 0) continue;
            String unit = field == Calendar.HOUR_OF_DAY ? "时" : "分";
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setFormatter(v -> String.format(Locale.ROOT, "%02d", v) + unit);
            wheel.setMinValue(bound(builder.startDate, selected, field, 0));
            wheel.setMaxValue(bound(builder.endDate, selected, field, field == Calendar.HOUR_OF_DAY ? 23 : 59));
            wheel.setValue(selected.get(field));
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> selected.set(field, newVal));
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(wheels);
        setContentView(root);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancel.setOnClickListener(v -> dismiss());
        sure.setOnClickListener(v -> {
            if (builder.listener != null) builder.listener.onSure(selected.getTime());
            dismiss();
        });
    }

    /** A range end limits a wheel when it lies in the same day (hour wheel) or hour (minute wheel). */
    private static int bound(Date limit, Calendar selected, int field, int free) {
        if (limit == null) return free;
        Calendar end = Calendar.getInstance();
        end.setTime(limit);
        boolean same = end.get(Calendar.YEAR) == selected.get(Calendar.YEAR)
                && end.get(Calendar.DAY_OF_YEAR) == selected.get(Calendar.DAY_OF_YEAR)
                && (field == Calendar.HOUR_OF_DAY || end.get(Calendar.HOUR_OF_DAY) == selected.get(Calendar.HOUR_OF_DAY));
        return same ? end.get(field) : free;
    }

    private static TextView button(Context context, String text, int gravity) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(16);
        view.setGravity(gravity);
        view.setPadding(40, 30, 40, 30);
        return view;
    }

    public static class Builder {
        private int[] types = {};
        private Date currentDate = new Date();
        private Date startDate;
        private Date endDate;
        private OnSureListener listener;

        public Builder setTypes(int... types) {
            this.types = types;
            return this;
        }

        public Builder setCurrentDate(Date date) {
            currentDate = date;
            return this;
        }

        public Builder setStartDate(Date date) {
            startDate = date;
            return this;
        }

        public Builder setEndDate(Date date) {
            endDate = date;
            return this;
        }

        public Builder setOnSureListener(OnSureListener listener) {
            this.listener = listener;
            return this;
        }

        public DatePickDialog show(Context context) {
            DatePickDialog dialog = new DatePickDialog(context, this);
            dialog.show();
            return dialog;
        }
    }
}
