/*
 * Hosts the day pages in a ViewPager backed by LunarFragmentAdapter and moves it to a requested
 * date. scrollToCalendar and EventBus messages 3 and 6 turn the date into an sdf2 string and ask
 * the adapter for its page position. When that position is 10 or less, the adapter's dates are
 * first reinitialized from the target before the jump.
 */
package com.belnorex.calendar.fragment;

import android.os.Bundle;
import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.belnorex.calendar.R;
import com.belnorex.calendar.adapter.LunarFragmentAdapter;
import com.belnorex.calendar.base.LazyLoadFragment;
import com.belnorex.calendar.utils.DateUtils;
import com.belnorex.calendar.utils.MessageEvent;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LunarFragment extends LazyLoadFragment {

    @BindView(R.id.vp_pager)
    ViewPager vpPager;
    LunarFragmentAdapter adapter;

    @Override
    protected int getBaseLayoutId() {
        return 0;
    }

    @Override
    protected void initBaseView(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_lunar;
    }

    @Override
    protected void initView() {
        super.initView();
        // Registers without the isRegistered check the day page uses, so a second initView on the
        // same instance makes EventBus throw.
        EventBus.getDefault().register(this);

        // Uses the child fragment manager, so the day pages belong to this fragment.
        adapter = new LunarFragmentAdapter(getChildFragmentManager());
        vpPager.setAdapter(adapter);

    }

    @Override
    public void scrollToCalendar(int year, int month, int day) {
        super.scrollToCalendar(year, month, day);

        Log.e("2413123123", "scrollToCalendar: 101010" );

        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, so the incoming month is decremented; fields that are
        // not set keep the current time of day.
        calendar.set(year,month-1,day);
        Date date = calendar.getTime();
        String format = DateUtils.sdf2.format(date);
        if (format != null) {
            int position = adapter.getPosition(format);
            // At 10 or less, initViewPagerDate runs first and the position is looked up again
            // afterward instead of reusing the earlier value.
            if(position <= 10){
                adapter.initViewPagerDate(date);
                vpPager.setCurrentItem(adapter.getPosition(format));

            }else {
                vpPager.setCurrentItem(position);
            }
        }

    }

    @Override
    public void initDay() {
        super.initDay();
        Log.e("2413123123", "initDay: 2" );
    }

    @Override
    public void fetchData() {
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent msg) {
        // Ignores events while the fragment is not added to an activity.
        if (!isAdded()) {
            return;
        }
        Date date;

        switch (msg.getMessage()){

            // Case 3 has no break and falls into case 6, so both take msg.date and run the same
            // scroll logic.
            case 3:
                Log.e("2413123123", "initDay: 3" );
            case 6:
                date = msg.date;
                Log.e("2413123123", "initDay: 6" );
                String format = DateUtils.sdf2.format(date);
                if (format != null) {
                    int position = adapter.getPosition(format);
                    if(position <= 10){
                        adapter.initViewPagerDate(date);
                        vpPager.setCurrentItem(adapter.getPosition(format));

                    }else {
                        vpPager.setCurrentItem(position);
                    }
                }
                break;

        }
    }

}
