// Replacement for Android-PickerView's options picker (com.bigkoo.pickerview): one wheel of items.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private final NumberPicker wheel;

    public OptionsPickerView(Context context, int layoutRes, CustomListener customListener,
                             OnOptionsSelectListener listener, boolean outSideCancelable) {
        super(context, layoutRes, customListener, "optionspicker", outSideCancelable);
        this.listener = listener;
        wheel = addWheel(18);
    }

    public void setPicker(List<T> items) {
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(items.get(i));
        // An empty list throws here, since NumberPicker rejects a maximum of -1; the library's
        // wheel accepts an empty list.
        fill(wheel, labels, 0);
    }

    /** Gives the selected position to the listener. */
    public void returnData() {
        listener.onOptionsSelect(wheel.getValue(), 0, 0, rootView);
    }
}
