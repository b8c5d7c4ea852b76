/*
 * Butter Knife binding that fills the five @BindView fields of NewStyleFragment from the inflated
 * view and sets them back to null on unbind.
 */
package com.belnorex.calendar.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnorex.calendar.R;
import com.belnorex.calendar.calendarview.CalendarView;

public class NewStyleFragment_ViewBinding implements Unbinder {
  private NewStyleFragment target;

  public NewStyleFragment_ViewBinding(NewStyleFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is absent
    // from the layout.
    target.tvMode = Utils.findRequiredViewAsType(source, R.id.tv_calendar_mode, "field 'tvMode'", TextView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", CalendarView.class);
    // vSpace is a plain View field, so no type check is needed.
    target.vSpace = Utils.findRequiredView(source, R.id.v_space, "field 'vSpace'");
    target.llSchedule = Utils.findRequiredViewAsType(source, R.id.ll_schedule, "field 'llSchedule'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewStyleFragment target = this.target;
    // target is cleared on the first unbind, so any later call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMode = null;
    target.calendarView = null;
    target.vSpace = null;
    target.llSchedule = null;
    target.rvList = null;
  }
}
