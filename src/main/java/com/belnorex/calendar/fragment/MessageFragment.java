/*
 * Supplies only a layout resource; it loads no data and binds no views.
 */
package com.belnorex.calendar.fragment;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.belnorex.calendar.R;
import com.belnorex.calendar.base.LazyLoadFragment;

public class MessageFragment extends LazyLoadFragment {


    @Override
    protected int getBaseLayoutId() {
        return 0;
    }

    @Override
    protected void initBaseView(Bundle savedInstanceState) {
        // requireActivity throws IllegalStateException when the fragment is not attached, and the
        // cast throws unless the host is an AppCompatActivity.
        AppCompatActivity activity = (AppCompatActivity) requireActivity();

    }

    @Override
    public void fetchData() {

    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_message;
    }
}
