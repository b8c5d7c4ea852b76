package com.belnorex.calendar.only_watch;

import com.belnorex.calendar.R;
import com.belnorex.calendar.base.BaseActivity1;

/**
 * Hosts OnlyWatchFragment, which draws the only-watch screen and handles its clicks.
 */
public class OnlyWatchActivity extends BaseActivity1 {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_only_watch;
    }

    @Override
    protected void initView() {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_only_watch, new OnlyWatchFragment()).commit();
    }
}
