/*
 * A text view whose three constructors each call applyCustomFont once the superclass is built;
 * that call only turns off the font's extra top and bottom padding so the text sits closer to the
 * view's edges, and no typeface is set.
 */
package com.belnorex.calendar.textutils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MyTextViewINFO56_0 extends AppCompatTextView {
    public MyTextViewINFO56_0(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public MyTextViewINFO56_0(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public MyTextViewINFO56_0(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(context);
    }

    private void applyCustomFont(Context context) {
        setIncludeFontPadding(false);
    }
}
