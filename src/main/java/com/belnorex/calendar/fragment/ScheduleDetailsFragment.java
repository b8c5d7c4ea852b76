/*
 * Reads the ScheduleSQL serialized in its arguments when the view is built, then fills the
 * background image and four text views from it. fetchData is left empty, so nothing is loaded
 * later.
 */
package com.belnorex.calendar.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import com.belnorex.calendar.R;
import com.belnorex.calendar.base.LazyLoadFragment;
import com.belnorex.calendar.db.ScheduleSQL;
import com.belnorex.calendar.utils.Constant;
import com.belnorex.calendar.utils.DateUtils;

/**
 * One page of ScheduleDetailsActivity: the schedule under the "DATE" argument on its big
 * background.
 */
public class ScheduleDetailsFragment extends LazyLoadFragment {

    @Override
    protected int getBaseLayoutId() {
        return 0;
    }

    @Override
    protected void initBaseView(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_schedule_details;
    }

    @Override
    protected void initView() {
        // Arguments must be present and hold a ScheduleSQL under "DATE", or this line fails before
        // anything is drawn.
        ScheduleSQL sql = (ScheduleSQL) getArguments().getSerializable("DATE");
        // bg is the decimal index that ScheduleActivity saves; big runs parallel to small.
        ((ImageView) rootView.findViewById(R.id.iv_detail_bg)).setImageResource(Constant.big[Integer.parseInt(sql.getBg())]);
        // The schedule's name fills the title line.
        setText(R.id.tv_detail_name, sql.getName());
        // The date text is sdf6's format of the date, a space, then df3's format of the hour.
        setText(R.id.tv_detail_date, DateUtils.sdf6.format(sql.getDate()) + " " + DateUtils.df3.format(sql.getHour()));
        setText(R.id.tv_detail_hour, sql.getStringHour());
        // The reminder label is looked up in Constant.getRemind() by getRemindTime only when
        // isRemind is true; otherwise the fixed no-reminder text is shown.
        setText(R.id.tv_detail_remind, sql.isRemind() ? Constant.getRemind().get(sql.getRemindTime()) : "不提醒");
    }

    @Override
    public void fetchData() {

    }
}
