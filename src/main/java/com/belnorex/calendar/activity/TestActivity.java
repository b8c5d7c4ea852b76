/*
 * An empty BFYBaseActivity subclass: every hook does nothing, and getBaseLayout returns 0, so no
 * layout resource is named.
 */
package com.belnorex.calendar.activity;

import android.os.Bundle;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;

public class TestActivity extends BFYBaseActivity {
    @Override
    protected void initBaseView(Bundle savedInstanceState) {
    }

    @Override
    protected int getBaseLayout() {
        return 0;
    }

    @Override
    protected void onPrepareCreate() {

    }

    @Override
    protected void initAnylayerShow() {

    }
}
