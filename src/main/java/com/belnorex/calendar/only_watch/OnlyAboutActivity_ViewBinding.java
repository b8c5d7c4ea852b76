/*
 * Connects OnlyAboutActivity to its layout. It looks up iv_screen into the activity's field and
 * attaches click listeners on three views that all forward to onViewClicked, keeping references so
 * unbind can detach them later. Construction binds, and unbind reverses that once.
 */
package com.belnorex.calendar.only_watch;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnorex.calendar.R;

public class OnlyAboutActivity_ViewBinding implements Unbinder {
  private OnlyAboutActivity target;

  private View ivBackView;

  private View rlSettingInvitedView;

  private View rlTestGoogleView;

  public OnlyAboutActivity_ViewBinding(OnlyAboutActivity target) {
    // An activity binds against its window's decor view, so every id is searched in the whole
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  public OnlyAboutActivity_ViewBinding(final OnlyAboutActivity target, View source) {
    this.target = target;

    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    View view;
    // findRequiredView throws when the id is absent from the layout, so a removed view fails at
    // bind time rather than on first click.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_invited, "method 'onViewClicked'");
    rlSettingInvitedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_test_google, "method 'onViewClicked'");
    rlTestGoogleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OnlyAboutActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_screen = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlSettingInvitedView.setOnClickListener(null);
    rlSettingInvitedView = null;
    rlTestGoogleView.setOnClickListener(null);
    rlTestGoogleView = null;
  }
}
