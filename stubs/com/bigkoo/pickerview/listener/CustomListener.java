// Replacement for Android-PickerView's layout callback (com.bigkoo.pickerview).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
