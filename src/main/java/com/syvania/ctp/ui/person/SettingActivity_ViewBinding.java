/*
 * Binds SettingActivity's header, switch, overlay view and version text from a root view into the
 * activity's fields. Taps on the back icon and on the check-update row go to the activity's
 * onClick. Those two clickable views are kept in fields so unbind can detach their listeners after
 * clearing the activity's references. A second unbind throws.
 */
package com.syvania.ctp.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvania.ctp.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View view2131230926;

  private View view2131230972;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Looks up every view under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    view2131230926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvHeaderOption = Utils.findRequiredViewAsType(source, R.id.iv_header_option, "field 'mIvHeaderOption'", ImageView.class);
    target.mTvHeaderOption = Utils.findRequiredViewAsType(source, R.id.tv_header_option, "field 'mTvHeaderOption'", TextView.class);
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    // findRequiredViewAsType throws if sw_switch is missing or is not a SwitchCompat.
    target.mSwSwitch = Utils.findRequiredViewAsType(source, R.id.sw_switch, "field 'mSwSwitch'", SwitchCompat.class);
    // mViewSwitch is bound as a plain View, so no type check is made for it.
    target.mViewSwitch = Utils.findRequiredView(source, R.id.view_switch, "field 'mViewSwitch'");
    target.mTvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'mTvCurrentVersion'", TextView.class);
    // layout_check_update has no field on the activity. It is looked up only to attach the click
    // listener, which is why the description names just the method.
    view = Utils.findRequiredView(source, R.id.layout_check_update, "method 'onClick'");
    view2131230972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // target is nulled right after this check, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderBack = null;
    target.mIvHeaderOption = null;
    target.mTvHeaderOption = null;
    target.mTvHeaderTitle = null;
    target.mSwSwitch = null;
    target.mViewSwitch = null;
    target.mTvCurrentVersion = null;

    // Detaching the listeners drops their captured reference to the activity.
    view2131230926.setOnClickListener(null);
    view2131230926 = null;
    view2131230972.setOnClickListener(null);
    view2131230972 = null;
  }
}
