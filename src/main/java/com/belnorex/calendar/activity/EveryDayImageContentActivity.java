/*
 * Shows one image-and-text item taken from its intent extras; a missing "src" gives resource 0 and
 * so no image, and a missing string leaves its text empty.
 */
package com.belnorex.calendar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnorex.calendar.R;
import com.belnorex.calendar.base.BaseActivity1;

/**
 * Only-watch article: image resource "src", with the "title" and "text" strings.
 */
public class EveryDayImageContentActivity extends BaseActivity1 {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_every_day_image_content;
    }

    @Override
    protected void initView() {
        ((ImageView) findViewById(R.id.iv_every_day_image)).setImageResource(getIntent().getIntExtra("src", 0));
        ((TextView) findViewById(R.id.tv_every_day_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.tv_every_day_text)).setText(getIntent().getStringExtra("text"));
        setOnClick(R.id.tv_back);
    }

    @Override
    public void onNoDoubleClick(View v) {
        // Only tv_back is registered, so any click here closes the screen.
        finish();
    }
}
