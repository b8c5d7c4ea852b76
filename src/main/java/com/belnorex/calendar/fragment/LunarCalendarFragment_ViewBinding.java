/*
 * Connects the layout views to the fragment's annotated fields and clears them again. The
 * constructor looks up each id in the source view and assigns the view to the matching field of
 * the target. unbind sets every one of those fields back to null and drops the target. The
 * fragment's null checks on tvDay and tvYi depend on that clearing, because the countdown and the
 * network callback can run after unbind.
 */
package com.belnorex.calendar.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnorex.calendar.R;

public class LunarCalendarFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterward marks the bindings as cleared.
   */
  private LunarCalendarFragment target;

  public LunarCalendarFragment_ViewBinding(LunarCalendarFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent
    // from the layout or the view has another type, so a layout lacking any of these ids cannot be
    // bound.
    target.tvJieri = Utils.findRequiredViewAsType(source, R.id.tv_jieri, "field 'tvJieri'", TextView.class);
    target.tvNongli1 = Utils.findRequiredViewAsType(source, R.id.tv_nongli1, "field 'tvNongli1'", TextView.class);
    target.llJieri = Utils.findRequiredViewAsType(source, R.id.ll_jieri, "field 'llJieri'", LinearLayout.class);
    target.tvNongli2 = Utils.findRequiredViewAsType(source, R.id.tv_nongli2, "field 'tvNongli2'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvYi = Utils.findRequiredViewAsType(source, R.id.tv_yi, "field 'tvYi'", TextView.class);
    target.tvJi = Utils.findRequiredViewAsType(source, R.id.tv_ji, "field 'tvJi'", TextView.class);
    target.tvWuhang = Utils.findRequiredViewAsType(source, R.id.tv_wuhang, "field 'tvWuhang'", TextView.class);
    target.tvTaishen = Utils.findRequiredViewAsType(source, R.id.tv_taishen, "field 'tvTaishen'", TextView.class);
    target.tvJishen = Utils.findRequiredViewAsType(source, R.id.tv_jishen, "field 'tvJishen'", TextView.class);
    target.tvCaishen = Utils.findRequiredViewAsType(source, R.id.tv_caishen, "field 'tvCaishen'", TextView.class);
    target.tvXiongsha = Utils.findRequiredViewAsType(source, R.id.tv_xiongsha, "field 'tvXiongsha'", TextView.class);
    target.tvChongsha = Utils.findRequiredViewAsType(source, R.id.tv_chongsha, "field 'tvChongsha'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.llHuangli = Utils.findRequiredViewAsType(source, R.id.ll_huangli, "field 'llHuangli'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.flRicheng = Utils.findRequiredViewAsType(source, R.id.fl_richeng, "field 'flRicheng'", LinearLayout.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'error'", LinearLayout.class);
    target.ivNomore = Utils.findRequiredViewAsType(source, R.id.iv_nomore, "field 'ivNomore'", ImageView.class);
    target.uplayout = Utils.findRequiredViewAsType(source, R.id.ll_uplayout, "field 'uplayout'", LinearLayout.class);
    target.llyoutxia = Utils.findRequiredViewAsType(source, R.id.llyoutxia, "field 'llyoutxia'", LinearLayout.class);
    target.more1 = Utils.findRequiredViewAsType(source, R.id.iv_more1, "field 'more1'", ImageView.class);
    target.newYear = Utils.findRequiredViewAsType(source, R.id.tv_newYear, "field 'newYear'", TextView.class);
  }

  @Override
  public void unbind() {
    LunarCalendarFragment target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any fragment code that touches one of these view fields without a
    // null check throws NullPointerException.
    target.tvJieri = null;
    target.tvNongli1 = null;
    target.llJieri = null;
    target.tvNongli2 = null;
    target.tvDay = null;
    target.tvYi = null;
    target.tvJi = null;
    target.tvWuhang = null;
    target.tvTaishen = null;
    target.tvJishen = null;
    target.tvCaishen = null;
    target.tvXiongsha = null;
    target.tvChongsha = null;
    target.ivMore = null;
    target.llHuangli = null;
    target.rvList = null;
    target.ivAdd = null;
    target.flRicheng = null;
    target.error = null;
    target.ivNomore = null;
    target.uplayout = null;
    target.llyoutxia = null;
    target.more1 = null;
    target.newYear = null;
  }
}
