/*
 * Shows a pager of schedules that SchedulFragmentAdapter builds from the ScheduleSQL in extra
 * "DATE", starting on the page whose select name matches it. Edit hands the current page's entry
 * to ScheduleActivity and closes. Delete removes the entry from the database, posts event 5 with
 * its date and sets RESULT_OK, then either closes or rebuilds the pager.
 */
package com.belnorex.calendar.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.belnorex.calendar.R;
import com.belnorex.calendar.adapter.SchedulFragmentAdapter;
import com.belnorex.calendar.base.BaseActivity;
import com.belnorex.calendar.db.DBHelper;
import com.belnorex.calendar.db.ScheduleSQL;
import com.belnorex.calendar.utils.MessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Pages through the schedules of the tapped entry's day, opened at that entry, with edit and
 * delete for the page shown.
 */
public class ScheduleDetailsActivity extends BaseActivity {

    ViewPager vpSchedule;
    SchedulFragmentAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule_details;
    }

    @Override
    protected void initView() {
        ScheduleSQL sql = (ScheduleSQL) getIntent().getSerializableExtra("DATE");
        vpSchedule = findViewById(R.id.vp_schedule);
        adapter = new SchedulFragmentAdapter(getSupportFragmentManager(), sql);
        vpSchedule.setAdapter(adapter);
        List<ScheduleSQL> list = adapter.getScheduleSQLS();
        // The loop does not stop at a match, so when several entries share the select name, the
        // last of them becomes the current page.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSelectName().equals(sql.getSelectName())) {
                vpSchedule.setCurrentItem(i);
            }
        }
        setOnClick(R.id.tv_back);
        setOnClick(R.id.tv_schedule_edit);
        setOnClick(R.id.tv_schedule_del);
    }

    @Override
    public void onNoDoubleClick(View v) {
        // The page index is read once, so edit and delete act on the entry shown when tapped.
        int pos = vpSchedule.getCurrentItem();
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_schedule_edit:
                ScheduleActivity.starThis(this, adapter.getScheduleSQLS().get(pos));
                finish();
                break;
            case R.id.tv_schedule_del:
                ScheduleSQL sql = adapter.getScheduleSQLS().get(pos);
                DBHelper.delSchedule(this, sql);
                EventBus.getDefault().post(new MessageEvent(5, sql.getDate()));
                setResult(RESULT_OK);
                // The result of del decides whether the screen closes or stays with the remaining
                // pages.
                if (adapter.del(pos)) {
                    finish();
                } else {
                    // Setting the adapter again rebuilds the pages without the deleted one.
                    vpSchedule.setAdapter(adapter);
                    // Clamps to the last page when the deleted entry was last: deleting index 2 of
                    // three leaves a count of 2, so index 1 is shown.
                    vpSchedule.setCurrentItem(Math.min(pos, adapter.getCount() - 1));
                }
                break;
        }
    }
}
