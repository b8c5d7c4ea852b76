/*
 * Sizes an ImageView to the screen width, with its height set by the aspect ratio from the extras,
 * then shows the resource and wires back.
 */
package com.belnorex.calendar.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belnorex.calendar.R;
import com.belnorex.calendar.base.BaseActivity1;

/**
 * Only-watch long image "src" at the screen's width, its height scaled by the "height"/"width"
 * extras, scrolled.
 */
public class EveryDayLongActivity extends BaseActivity1 {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_every_day_long;
    }

    @Override
    protected void initView() {
        ImageView iv = findViewById(R.id.iv_every_day_long);
        int width = getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams lp = iv.getLayoutParams();
        // Multiplying before dividing keeps integer precision: width 1080, height 3000 and width
        // extra 750 give 1080 * 3000 / 750 = 4320 px; a missing height gives 0.
        lp.height = width * getIntent().getIntExtra("height", 0) / getIntent().getIntExtra("width", 1);
        iv.setLayoutParams(lp);
        iv.setImageResource(getIntent().getIntExtra("src", 0));
        setOnClick(R.id.tv_back);
    }

    @Override
    public void onNoDoubleClick(View v) {
        finish();
    }
}
