/*
 * Connects a RechargeDepositActivity to its layout views and later releases them. The one-argument
 * constructor passes the window's decor view as the search root to the two-argument one. That
 * constructor looks up each required view by id, casts it and stores it in the activity's field.
 * The back button, the wechat row, the alipay row and the confirm-pay button also get a debouncing
 * click listener that forwards to the activity's single onClick, and those four views are kept
 * here so unbind can remove the listeners. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.syvania.ctp.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvania.ctp.R;
import com.syvania.ctp.widget.SuperTextView;

public class RechargeDepositActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private RechargeDepositActivity target;

  /**
   * Kept only so unbind can remove the back button's listener; the next three View fields do the
   * same for the wechat row, the alipay row and the confirm-pay button, in that order.
   */
  private View view2131230926;

  private View view2131231025;

  private View view2131230962;

  private View view2131231270;

  @UiThread
  public RechargeDepositActivity_ViewBinding(RechargeDepositActivity target) {
    // Searching from the decor view reaches every view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeDepositActivity_ViewBinding(final RechargeDepositActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and its message uses the
    // description naming the field and method.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onClick'");
    // castView checks the found view against ImageView and reports a mismatch with the given
    // description.
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    view2131230926 = view;
    // The debouncing listener ignores further clicks until the first one has been handled, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handling are found and cast in one step.
    target.mIvHeaderOption = Utils.findRequiredViewAsType(source, R.id.iv_header_option, "field 'mIvHeaderOption'", ImageView.class);
    target.mTvHeaderOption = Utils.findRequiredViewAsType(source, R.id.tv_header_option, "field 'mTvHeaderOption'", TextView.class);
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    target.mTvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'mTvDeposit'", TextView.class);
    target.mIvWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'mIvWechat'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_wechat, "field 'mLayoutWechat' and method 'onClick'");
    target.mLayoutWechat = Utils.castView(view, R.id.layout_wechat, "field 'mLayoutWechat'", RelativeLayout.class);
    view2131231025 = view;
    // The wechat and alipay rows share the same onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'mIvAlipay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_alipay, "field 'mLayoutAlipay' and method 'onClick'");
    target.mLayoutAlipay = Utils.castView(view, R.id.layout_alipay, "field 'mLayoutAlipay'", RelativeLayout.class);
    view2131230962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_pay, "field 'mTvConfirmPay' and method 'onClick'");
    target.mTvConfirmPay = Utils.castView(view, R.id.tv_confirm_pay, "field 'mTvConfirmPay'", SuperTextView.class);
    view2131231270 = view;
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
    RechargeDepositActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call trips the guard above.
    this.target = null;

    target.mIvHeaderBack = null;
    target.mIvHeaderOption = null;
    target.mTvHeaderOption = null;
    target.mTvHeaderTitle = null;
    target.mTvDeposit = null;
    target.mIvWechat = null;
    target.mLayoutWechat = null;
    target.mIvAlipay = null;
    target.mLayoutAlipay = null;
    target.mTvConfirmPay = null;

    // Removing the listeners drops their references to the activity, so a view that outlives it
    // does not keep it reachable.
    view2131230926.setOnClickListener(null);
    view2131230926 = null;
    view2131231025.setOnClickListener(null);
    view2131231025 = null;
    view2131230962.setOnClickListener(null);
    view2131230962 = null;
    view2131231270.setOnClickListener(null);
    view2131231270 = null;
  }
}
