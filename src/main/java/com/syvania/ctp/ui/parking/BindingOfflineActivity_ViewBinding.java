/*
 * Binds the activity's view fields to the views in its layout and wires the header back button's
 * clicks to the activity's onClick; unbind undoes both. Each lookup is a required lookup by view
 * id, and its text names the field for the error raised when a view is missing or of another type.
 */
package com.syvania.ctp.ui.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvania.ctp.R;
import com.syvania.ctp.widget.UnLockingView;

public class BindingOfflineActivity_ViewBinding implements Unbinder {
  private BindingOfflineActivity target;

  private View ivHeaderBackView;

  @UiThread
  public BindingOfflineActivity_ViewBinding(BindingOfflineActivity target) {
    // Without an explicit source the window's decor view is searched, so this must run after the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingOfflineActivity_ViewBinding(final BindingOfflineActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    // The back button view is kept so unbind can detach its listener; the debouncing listener
    // forwards clicks to onClick.
    ivHeaderBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvHeaderOption = Utils.findRequiredViewAsType(source, R.id.iv_header_option, "field 'mIvHeaderOption'", ImageView.class);
    target.mTvHeaderOption = Utils.findRequiredViewAsType(source, R.id.tv_header_option, "field 'mTvHeaderOption'", TextView.class);
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    target.mUnLockView = Utils.findRequiredViewAsType(source, R.id.unLockView, "field 'mUnLockView'", UnLockingView.class);
    target.mTvDeviceSn = Utils.findRequiredViewAsType(source, R.id.tv_device_sn, "field 'mTvDeviceSn'", TextView.class);
    target.mTvHuaweiTips = Utils.findRequiredViewAsType(source, R.id.tv_huawei_tips, "field 'mTvHuaweiTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingOfflineActivity target = this.target;
    // A second unbind call throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderBack = null;
    target.mIvHeaderOption = null;
    target.mTvHeaderOption = null;
    target.mTvHeaderTitle = null;
    target.mUnLockView = null;
    target.mTvDeviceSn = null;
    target.mTvHuaweiTips = null;

    // Removing the listener drops the view's reference to the listener that calls back into the
    // activity.
    ivHeaderBackView.setOnClickListener(null);
    ivHeaderBackView = null;
  }
}
