/*
 * Binds SettleActivity's views for Butter Knife. The constructor finds each view by ID under a
 * root view, casts it, and stores it in the activity's package-private fields. The back and
 * recharge views are wired to the activity's onClick through debouncing listeners. unbind nulls
 * every field and detaches both listeners; calling it a second time throws.
 */
package com.syvania.ctp.ui.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvania.ctp.R;
import com.syvania.ctp.widget.SuperTextView;

public class SettleActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a repeated call.
   */
  private SettleActivity target;

  /**
   * Holds the back view so unbind can detach its click listener.
   */
  private View view2131230926;

  /**
   * Holds the recharge view for the same reason.
   */
  private View view2131231420;

  @UiThread
  public SettleActivity_ViewBinding(SettleActivity target) {
    // Uses the window's decor view as the root, so every bound ID must be found within the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettleActivity_ViewBinding(final SettleActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the ID is absent from the layout; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    view2131230926 = view;
    // The debouncing listener ignores rapid repeat taps before forwarding to the activity's
    // onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are only looked up and cast, with no listener attached.
    target.mIvHeaderOption = Utils.findRequiredViewAsType(source, R.id.iv_header_option, "field 'mIvHeaderOption'", ImageView.class);
    target.mTvHeaderOption = Utils.findRequiredViewAsType(source, R.id.tv_header_option, "field 'mTvHeaderOption'", TextView.class);
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    target.mLayoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'mLayoutLoading'", LinearLayout.class);
    target.mTvDriverOut = Utils.findRequiredViewAsType(source, R.id.tv_driver_out, "field 'mTvDriverOut'", TextView.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mTvCurrentBalance = Utils.findRequiredViewAsType(source, R.id.tv_current_balance, "field 'mTvCurrentBalance'", TextView.class);
    // The recharge view is bound like the back view: field assignment, a kept reference, and a
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_to_recharge, "field 'mTvToRecharge' and method 'onClick'");
    target.mTvToRecharge = Utils.castView(view, R.id.tv_to_recharge, "field 'mTvToRecharge'", SuperTextView.class);
    view2131231420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutCoast = Utils.findRequiredViewAsType(source, R.id.layout_coast, "field 'mLayoutCoast'", RelativeLayout.class);
    target.mTvCoastFee = Utils.findRequiredViewAsType(source, R.id.tv_coast_fee, "field 'mTvCoastFee'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettleActivity target = this.target;
    // Clearing target first makes any later unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderBack = null;
    target.mIvHeaderOption = null;
    target.mTvHeaderOption = null;
    target.mTvHeaderTitle = null;
    target.mLayoutLoading = null;
    target.mTvDriverOut = null;
    target.mIvImg = null;
    target.mTvCurrentBalance = null;
    target.mTvToRecharge = null;
    target.mLayoutCoast = null;
    target.mTvCoastFee = null;

    // Removing the listeners stops the retained views from calling back into the destroyed
    // activity.
    view2131230926.setOnClickListener(null);
    view2131230926 = null;
    view2131231420.setOnClickListener(null);
    view2131231420 = null;
  }
}
