/*
 * Binds the nine view fields of FeePay1V2Activity from its layout through Butter Knife, and fails
 * at bind time if any required view is missing or has another type. The back icon and the
 * confirm-pay view get debounced click listeners that forward to the activity's onClick, where the
 * view id selects the action. unbind clears every field and detaches both listeners, and it may
 * run only once.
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

public class FeePay1V2Activity_ViewBinding implements Unbinder {
  private FeePay1V2Activity target;

  /**
   * This field and the one below exist only so unbind can take the listeners off again.
   */
  private View view2131230926;

  private View view2131231270;

  @UiThread
  public FeePay1V2Activity_ViewBinding(FeePay1V2Activity target) {
    // The search starts from the window's decor view, which must already contain the inflated
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeePay1V2Activity_ViewBinding(final FeePay1V2Activity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler, and it appears in the exception thrown
    // if this id is absent.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    view2131230926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These lookups bind fields that get no click handling, so no view reference is kept for them.
    target.mIvHeaderOption = Utils.findRequiredViewAsType(source, R.id.iv_header_option, "field 'mIvHeaderOption'", ImageView.class);
    target.mTvHeaderOption = Utils.findRequiredViewAsType(source, R.id.tv_header_option, "field 'mTvHeaderOption'", TextView.class);
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    target.mTvParkName = Utils.findRequiredViewAsType(source, R.id.tv_park_name, "field 'mTvParkName'", TextView.class);
    target.mTvLockNo = Utils.findRequiredViewAsType(source, R.id.tv_lock_no, "field 'mTvLockNo'", TextView.class);
    target.mTvLockTime = Utils.findRequiredViewAsType(source, R.id.tv_lock_time, "field 'mTvLockTime'", TextView.class);
    target.mTvLockFee = Utils.findRequiredViewAsType(source, R.id.tv_lock_fee, "field 'mTvLockFee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_pay, "field 'mTvConfirmPay' and method 'onClick'");
    // castView checks the found view against SuperTextView, so changing the widget in the layout
    // means changing the field type too.
    target.mTvConfirmPay = Utils.castView(view, R.id.tv_confirm_pay, "field 'mTvConfirmPay'", SuperTextView.class);
    view2131231270 = view;
    // Fast repeated taps are debounced here, which keeps a double tap from reaching the confirm
    // branch of onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeePay1V2Activity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderBack = null;
    target.mIvHeaderOption = null;
    target.mTvHeaderOption = null;
    target.mTvHeaderTitle = null;
    target.mTvParkName = null;
    target.mTvLockNo = null;
    target.mTvLockTime = null;
    target.mTvLockFee = null;
    target.mTvConfirmPay = null;

    // Removing the listeners drops the activity reference that each one captured.
    view2131230926.setOnClickListener(null);
    view2131230926 = null;
    view2131231270.setOnClickListener(null);
    view2131231270 = null;
  }
}
