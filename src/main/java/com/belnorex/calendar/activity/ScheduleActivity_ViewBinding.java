/*
 * Binds ScheduleActivity's view fields from a root view and clears them again. Constructing it
 * looks up each id under the root and assigns the typed view to the matching field. unbind nulls
 * those same fields and drops the target, after which a second unbind throws.
 */
package com.belnorex.calendar.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnorex.calendar.R;

public class ScheduleActivity_ViewBinding implements Unbinder {
  private ScheduleActivity target;

  @UiThread
  public ScheduleActivity_ViewBinding(ScheduleActivity target) {
    // Without an explicit root, lookups run against the activity window's decor view, which holds
    // the whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScheduleActivity_ViewBinding(ScheduleActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field when the id is missing under the
    // root or the view has another type, so a layout mismatch surfaces at bind time.
    target.ettext = Utils.findRequiredViewAsType(source, R.id.ettext, "field 'ettext'", EditText.class);
    target.ivScheduleBg = Utils.findRequiredViewAsType(source, R.id.iv_schedule_bg, "field 'ivScheduleBg'", ImageView.class);
    target.sSwitch = Utils.findRequiredViewAsType(source, R.id.s_switch, "field 'sSwitch'", Switch.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.t_title, "field 'title'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvTiqian = Utils.findRequiredViewAsType(source, R.id.tv_tiqian, "field 'tvTiqian'", TextView.class);
    target.selectdate = Utils.findRequiredViewAsType(source, R.id.select_date, "field 'selectdate'", LinearLayout.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    target.ivMenu2 = Utils.findRequiredViewAsType(source, R.id.iv_menu2, "field 'ivMenu2'", ImageView.class);
    target.iv_ad_close = Utils.findRequiredViewAsType(source, R.id.iv_ad_close, "field 'iv_ad_close'", ImageView.class);
    target.banner_container_chuanshanjia = Utils.findRequiredViewAsType(source, R.id.banner_container_chuanshanjia, "field 'banner_container_chuanshanjia'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the activity from holding its views after unbind.
    target.ettext = null;
    target.ivScheduleBg = null;
    target.sSwitch = null;
    target.title = null;
    target.tvDay = null;
    target.tvHour = null;
    target.tvTiqian = null;
    target.selectdate = null;
    target.ivMenu = null;
    target.ivMenu2 = null;
    target.iv_ad_close = null;
    target.banner_container_chuanshanjia = null;
  }
}
