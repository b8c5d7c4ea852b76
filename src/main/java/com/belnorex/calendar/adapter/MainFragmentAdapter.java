/*
 * Holds the main screen's two pages, NewStyleFragment at index 0 and LunarFragment at index 1, and
 * passes calls on to them. initJin and scrollToCalendar reach both pages, while getinitTitle
 * reaches the one chosen by its flag.
 */
package com.belnorex.calendar.adapter;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.belnorex.calendar.base.LazyLoadFragment;
import com.belnorex.calendar.fragment.LunarFragment;
import com.belnorex.calendar.fragment.NewStyleFragment;
import com.belnorex.calendar.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;

public class MainFragmentAdapter extends FragmentPagerAdapter {

    ArrayList<LazyLoadFragment> objects = new ArrayList<>();

    public ArrayList<LazyLoadFragment> getObjects() {
        return objects;
    }

    public void setObjects(ArrayList<LazyLoadFragment> objects) {
        this.objects = objects;
    }

    public MainFragmentAdapter(FragmentManager fm) {
        super(fm);
        objects = new ArrayList<>();
        objects.add(new NewStyleFragment());
        objects.add(new LunarFragment());
    }

    @Override
    public Fragment getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from each fragment's hashCode, so a list swapped in through setObjects gets
        // fresh ids.
        return objects.get(position).hashCode();
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    public void initJin(boolean b) {
        objects.get(0).initDay();
        objects.get(1).initDay();
    }

    public void getinitTitle(boolean b) {
        // true selects the LunarFragment page, false the NewStyleFragment page.
        objects.get(b ? 1 : 0).getInitTitle();
    }

    public void scrollToCalendar(Date date, boolean isClick) {
        int date_year = date.getYear();
        int date_month = date.getMonth();
        String date_date = DateUtils.sdf3.format(date);
        Log.e("2413123123", "scrollToCalendar: init");
        // Date.getYear() counts from 1900 and getMonth() from 0, so month index 0 is passed as 1.
        // The third argument is the sdf3-formatted date parsed as an int, and both pages get the
        // same three values.
        objects.get(0).scrollToCalendar((date_year + 1900), date_month + 1, Integer.parseInt(date_date));
        objects.get(1).scrollToCalendar((date_year + 1900), date_month + 1, Integer.parseInt(date_date));
    }
}
