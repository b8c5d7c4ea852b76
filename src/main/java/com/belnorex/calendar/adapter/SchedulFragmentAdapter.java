/*
 * Pages through every schedule stored for one day, one ScheduleDetailsFragment per ScheduleSQL.
 * The constructor converts the given schedule's date with DateUtils.getTime and calls setData.
 * setData reloads the list from DBHelper and rebuilds the fragments, so scheduleSQLS and objects
 * line up index for index.
 */
package com.belnorex.calendar.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.belnorex.calendar.db.DBHelper;
import com.belnorex.calendar.db.ScheduleSQL;
import com.belnorex.calendar.fragment.ScheduleDetailsFragment;
import com.belnorex.calendar.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class SchedulFragmentAdapter extends FragmentPagerAdapter {

    ArrayList<ScheduleDetailsFragment> objects = new ArrayList<>();
    List<ScheduleSQL> scheduleSQLS = new ArrayList<>();

    public SchedulFragmentAdapter(FragmentManager fm, ScheduleSQL scheduleSQL) {
        super(fm);
        String date = DateUtils.getTime(scheduleSQL.getDate());
        setData(date);
    }

    public List<ScheduleSQL> getScheduleSQLS() {
        return scheduleSQLS;
    }

    public void setScheduleSQLS(List<ScheduleSQL> scheduleSQLS) {
        this.scheduleSQLS = scheduleSQLS;
    }

    public void setData(String date) {
        scheduleSQLS = new ArrayList<>();
        scheduleSQLS = DBHelper.finadAllSchedule(date);
        objects = new ArrayList<>();
        for (int i = 0; i < scheduleSQLS.size(); i++) {
            ScheduleDetailsFragment scheduleDetailsFragment = new ScheduleDetailsFragment();
            Bundle bundle = new Bundle();
            // The whole ScheduleSQL is passed as the serializable "DATE" argument.
            bundle.putSerializable("DATE", scheduleSQLS.get(i));
            scheduleDetailsFragment.setArguments(bundle);
            objects.add(scheduleDetailsFragment);
        }
        notifyDataSetChanged();
    }

    public ArrayList<ScheduleDetailsFragment> getObjects() {
        return objects;
    }

    public void setObjects(ArrayList<ScheduleDetailsFragment> objects) {
        this.objects = objects;
    }

    @Override
    public Fragment getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return objects.get(position).hashCode();
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    /**
     * Returns true when removing this fragment leaves none, and in that case scheduleSQLS is left
     * unchanged. Otherwise the schedule at the same index is removed too and false is returned; an
     * index outside the list throws from ArrayList.remove.
     */
    public boolean del(int pos) {
        objects.remove(pos);
        if (objects.size() == 0) return true;
        scheduleSQLS.remove(pos);
        return false;
    }
}
