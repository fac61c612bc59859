/*
 * Binds the views of UnLockingV2Activity's layout, nine fields in all, and wires the header back
 * icon to the activity's onClick; unbind undoes both. The one-argument constructor searches the
 * window's decor view, and the two-argument one searches whatever root it is given. unbind may be
 * called once, after which the target's bound fields are null, so code that runs later must check
 * them, as the activity's progress handler does.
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
import com.syvania.ctp.widget.SuperTextView;
import com.syvania.ctp.widget.UnLockingView;

public class UnLockingV2Activity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear this same activity's fields; null means the bindings were already
   * cleared.
   */
  private UnLockingV2Activity target;

  /**
   * Kept separately because the back icon is the only view given a listener, and unbind must
   * detach that listener.
   */
  private View headerBackView;

  @UiThread
  public UnLockingV2Activity_ViewBinding(UnLockingV2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnLockingV2Activity_ViewBinding(final UnLockingV2Activity target, View view) {
    this.target = target;

    View view2;
    // Fetched as a plain View first, so one lookup serves both the typed field and the click
    // listener; a missing id fails at once with the quoted description.
    view2 = Utils.findRequiredView(view, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onClick'");
    target.mIvHeaderBack = Utils.castView(view2, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    headerBackView = view2;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onClick only once.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvHeaderOption = Utils.findRequiredViewAsType(view, R.id.iv_header_option, "field 'mIvHeaderOption'", ImageView.class);
    target.mTvHeaderOption = Utils.findRequiredViewAsType(view, R.id.tv_header_option, "field 'mTvHeaderOption'", TextView.class);
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(view, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    target.mUnLockView = Utils.findRequiredViewAsType(view, R.id.unLockView, "field 'mUnLockView'", UnLockingView.class);
    target.mTvDeviceSn = Utils.findRequiredViewAsType(view, R.id.tv_device_sn, "field 'mTvDeviceSn'", TextView.class);
    target.mTvHuaweiTips = Utils.findRequiredViewAsType(view, R.id.tv_huawei_tips, "field 'mTvHuaweiTips'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(view, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    // The layout must hold a SuperTextView under this id, or the typed lookup fails.
    target.mTvIsClose = Utils.findRequiredViewAsType(view, R.id.tv_is_close, "field 'mTvIsClose'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnLockingV2Activity target = this.target;
    // A second unbind stops here with an exception instead of writing to a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderBack = null;
    target.mIvHeaderOption = null;
    target.mTvHeaderOption = null;
    target.mTvHeaderTitle = null;
    target.mUnLockView = null;
    target.mTvDeviceSn = null;
    target.mTvHuaweiTips = null;
    target.mTvDesc = null;
    target.mTvIsClose = null;

    headerBackView.setOnClickListener(null);
    headerBackView = null;
  }
}
