/*
 * Binds LunarFragment's ViewPager field to its view by id, throwing when the id is missing, and
 * sets it back to null on unbind; a second unbind throws IllegalStateException.
 */
package com.belnorex.calendar.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnorex.calendar.R;

public class LunarFragment_ViewBinding implements Unbinder {
  private LunarFragment target;

  public LunarFragment_ViewBinding(LunarFragment target, View source) {
    this.target = target;

    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LunarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpPager = null;
  }
}
