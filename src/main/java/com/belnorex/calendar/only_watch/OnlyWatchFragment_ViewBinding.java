/*
 * Wires OnlyWatchFragment's nine bound view fields and eight click targets to a given root view,
 * and every click forwards to onViewClicked. Views used only for display are looked up directly as
 * their type. Views that are both fields and click targets are found once and cast, and views that
 * are only clicked keep just a private reference. unbind clears the fragment's fields and detaches
 * every listener, and may run only once per binding.
 */
package com.belnorex.calendar.only_watch;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnorex.calendar.R;

public class OnlyWatchFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks a binding already undone.
   */
  private OnlyWatchFragment target;

  /**
   * Kept only so unbind can remove the listener it installed.
   */
  private View ivBackView;

  private View clFunctionOneView;

  private View clFunctionTwoView;

  private View clFunctionThreeView;

  private View clFunctionFourView;

  private View clFunctionFiveView;

  private View tvBaseView;

  private View tvConnectView;

  /**
   * Unlike the activity binding there is no window-based constructor, so the caller must pass the
   * fragment's inflated root as source; every lookup searches only under it.
   */
  public OnlyWatchFragment_ViewBinding(final OnlyWatchFragment target, View source) {
    this.target = target;

    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    target.cl_top_two = Utils.findRequiredViewAsType(source, R.id.cl_top_two, "field 'cl_top_two'", ConstraintLayout.class);
    target.cl_top = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'cl_top'", ConstraintLayout.class);
    View view;
    // The description names both the field and the method, so a missing id's error points at both
    // uses; castView then throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores rapid repeats at the binding level, and onViewClicked
    // applies its own 500 ms guard on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_function_one, "field 'cl_function_one' and method 'onViewClicked'");
    target.cl_function_one = Utils.castView(view, R.id.cl_function_one, "field 'cl_function_one'", ConstraintLayout.class);
    clFunctionOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_function_two, "field 'cl_function_two' and method 'onViewClicked'");
    target.cl_function_two = Utils.castView(view, R.id.cl_function_two, "field 'cl_function_two'", ConstraintLayout.class);
    clFunctionTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_function_three, "field 'cl_function_three' and method 'onViewClicked'");
    target.cl_function_three = Utils.castView(view, R.id.cl_function_three, "field 'cl_function_three'", ConstraintLayout.class);
    clFunctionThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_function_four, "field 'cl_function_four' and method 'onViewClicked'");
    target.cl_function_four = Utils.castView(view, R.id.cl_function_four, "field 'cl_function_four'", ConstraintLayout.class);
    clFunctionFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_function_five, "field 'cl_function_five' and method 'onViewClicked'");
    target.cl_function_five = Utils.castView(view, R.id.cl_function_five, "field 'cl_function_five'", ConstraintLayout.class);
    clFunctionFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_base and tv_connect have no fields in the fragment, so only their listener and local
    // reference are kept.
    view = Utils.findRequiredView(source, R.id.tv_base, "method 'onViewClicked'");
    tvBaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_connect, "method 'onViewClicked'");
    tvConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OnlyWatchFragment target = this.target;
    // Throws on a second call because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so its code must not use them until it is
    // bound again.
    target.iv_screen = null;
    target.cl_top_two = null;
    target.cl_top = null;
    target.iv_back = null;
    target.cl_function_one = null;
    target.cl_function_two = null;
    target.cl_function_three = null;
    target.cl_function_four = null;
    target.cl_function_five = null;

    // Each listener is removed so the views stop holding the binding, which in turn holds the
    // fragment.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    clFunctionOneView.setOnClickListener(null);
    clFunctionOneView = null;
    clFunctionTwoView.setOnClickListener(null);
    clFunctionTwoView = null;
    clFunctionThreeView.setOnClickListener(null);
    clFunctionThreeView = null;
    clFunctionFourView.setOnClickListener(null);
    clFunctionFourView = null;
    clFunctionFiveView.setOnClickListener(null);
    clFunctionFiveView = null;
    tvBaseView.setOnClickListener(null);
    tvBaseView = null;
    tvConnectView.setOnClickListener(null);
    tvConnectView = null;
  }
}
