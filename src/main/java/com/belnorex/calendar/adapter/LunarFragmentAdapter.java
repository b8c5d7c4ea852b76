/*
 * Builds a fixed pager of day fragments around a centre date, each given its Date under the "DATE"
 * argument, plus a map from each formatted date to its page index. The constructor centres on
 * today. initViewPagerDate rebuilds the list and the map around another date and refreshes the
 * pager, and getPosition turns a formatted date back into an index.
 */
package com.belnorex.calendar.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.belnorex.calendar.fragment.LunarCalendarFragment;
import com.belnorex.calendar.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;

public class LunarFragmentAdapter extends FragmentPagerAdapter {

    ArrayList<LunarCalendarFragment> objects = new ArrayList<>();
    public Hashtable<String, Integer> hashMap = new Hashtable<>();

    public void setHashMap(Hashtable<String, Integer> hashMap) {
        this.hashMap = hashMap;
    }

    private LunarCalendarFragment setIntent(Date date) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("DATE", date);
        LunarCalendarFragment fragment = new LunarCalendarFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private ArrayList<LunarCalendarFragment> getLunarCalendarFragment(Date date) {
        ArrayList<LunarCalendarFragment> objects = new ArrayList<>();
        hashMap = new Hashtable<>();
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Starts 180 days before the centre date and adds 180*4+80 = 800 more days. That gives 801
        // pages from 180 days back to 620 days ahead, with the centre date at index 180.
        int idx = 180;
        c.add(Calendar.DATE, -idx);
        objects.add(setIntent(c.getTime()));
        for (int i = 1; i <= idx * 4 + 80; i++) {
            c.add(Calendar.DATE, 1);
            objects.add(setIntent(c.getTime()));
            String time = DateUtils.sdf2.format(c.getTime());
            // Index 0 is never stored. Its lookup falls into getPosition's 0 fallback.
            hashMap.put(time, i);
        }
        return objects;
    }

    public LunarFragmentAdapter(FragmentManager fm) {
        super(fm);
        objects = new ArrayList<>();
        objects = getLunarCalendarFragment(new Date());
    }

    @Override
    public Fragment getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Each fragment's hashCode serves as its id, so a rebuilt list gets new ids instead of
        // reusing pages cached under the old ones.
        return objects.get(position).hashCode();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    public void initViewPagerDate(Date date) {
        objects = new ArrayList<>();
        objects = getLunarCalendarFragment(date);
        notifyDataSetChanged();
    }

    public int getPosition(String date) {
        try {
            // A date missing from the map gives null, and unboxing it throws; the catch turns that
            // into 0.
            return hashMap.get(date);
        } catch (Exception e) {
            return 0;
        }
    }
}
