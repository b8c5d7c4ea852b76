// Replacement for Android-PickerView's dialog base (com.bigkoo.pickerview): the app's layout in a
// bottom dialog, with NumberPicker wheels put into its container view.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.Arrays;

public class BasePickerView {

    protected final Context context;
    protected final View rootView;
    private final Dialog dialog;
    private final ViewGroup container;

    /** containerId names the layout's view (by resource name) that receives the wheels. */
    protected BasePickerView(Context context, int layoutRes, CustomListener customListener, String containerId, boolean outSideCancelable) {
        this.context = context;
        // A builder that never called setLayoutRes passes 0 here, and inflating resource 0 throws;
        // the library falls back to its own default layout instead.
        rootView = LayoutInflater.from(context).inflate(layoutRes, null);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (customListener != null) customListener.customLayout(rootView);
        int id = context.getResources().getIdentifier(containerId, "id", context.getPackageName());
        View view = id == 0 ? null : rootView.findViewById(id);
        container = view instanceof ViewGroup ? (ViewGroup) view : (ViewGroup) rootView;
    }

    protected NumberPicker addWheel(int textSizeSp) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Below API 29 the text size is dropped, because NumberPicker.setTextSize starts at API
        // 29; the library's wheels use the size on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, context.getResources().getDisplayMetrics()));
        }
        container.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    /** Shows labels[0..n-1] on the wheel and selects index. */
    protected static void fill(NumberPicker picker, String[] labels, int index) {
        if (!Arrays.equals(picker.getDisplayedValues(), labels)) {
            picker.setDisplayedValues(null);
            picker.setMinValue(0);
            picker.setMaxValue(labels.length - 1);
            picker.setDisplayedValues(labels);
            picker.setWrapSelectorWheel(false);
        }
        picker.setValue(index);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
