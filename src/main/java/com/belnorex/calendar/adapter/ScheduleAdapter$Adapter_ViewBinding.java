/*
 * Wires the seven view fields of a ScheduleAdapter.Adapter row holder to views found by id under
 * the row's root view, and clears them again on unbind. The constructor does every lookup at once,
 * and unbind may run only once per binding.
 */
package com.belnorex.calendar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnorex.calendar.R;

public class ScheduleAdapter$Adapter_ViewBinding implements Unbinder {
  private ScheduleAdapter.Adapter target;

  /**
   * Each lookup throws an exception naming the field if the id is missing from the row layout or
   * the view has another type, so layout ids and field types must stay in step.
   */
  public ScheduleAdapter$Adapter_ViewBinding(ScheduleAdapter.Adapter target, View source) {
    this.target = target;

    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.ll_item_layout, "field 'layout'", LinearLayout.class);
    target.tvLineUp = Utils.findRequiredViewAsType(source, R.id.tv_line_up, "field 'tvLineUp'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvLineXia = Utils.findRequiredViewAsType(source, R.id.tv_line_xia, "field 'tvLineXia'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
  }

  @Override
  public void unbind() {
    ScheduleAdapter.Adapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHour = null;
    target.layout = null;
    target.tvLineUp = null;
    target.ivImg = null;
    target.tvLineXia = null;
    target.tvContent = null;
    target.tvState = null;
  }
}
