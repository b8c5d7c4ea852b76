/*
 * Builds one full-width, 64 dp row per background, each tagged with its index, and ends with the
 * tapped index as the result.
 */
package com.belnorex.calendar.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.belnorex.calendar.R;
import com.belnorex.calendar.base.BaseActivity;
import com.belnorex.calendar.utils.Constant;

/**
 * Lists the schedule backgrounds with the current one (extra "DATE") framed. A tap returns the
 * chosen index under "DATE".
 */
public class SelectBgActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_bg;
    }

    @Override
    protected void initView() {
        // A new Constant is created only to read its small array of drawable ids; a position in
        // that array is the index returned.
        int[] small = new Constant().small;
        int index = getIntent().getIntExtra("DATE", 0);
        LinearLayout list = findViewById(R.id.ll_select_bg);
        int pad = SizeUtils.dp2px(4);
        for (int i = 0; i < small.length; i++) {
            ImageView iv = new ImageView(this);
            iv.setImageResource(small[i]);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setPadding(pad, pad, pad, pad);
            // The 4 dp padding leaves a band of black background visible around the current
            // choice, which frames it.
            if (i == index) {
                iv.setBackgroundColor(getResources().getColor(R.color.black));
            }
            iv.setTag(i);
            setOnClick(iv);
            list.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(64));
        }
        setOnClick(R.id.tv_back);
    }

    @Override
    public void onNoDoubleClick(View v) {
        // Only the background rows carry an Integer tag, so back finishes with the default
        // cancelled result.
        if (v.getTag() instanceof Integer) {
            setResult(RESULT_OK, new Intent().putExtra("DATE", (int) v.getTag()));
        }
        finish();
    }
}
