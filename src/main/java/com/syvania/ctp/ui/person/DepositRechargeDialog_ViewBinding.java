/*
 * Finds each view the dialog's fields need under the given root and stores it on the target.
 * Clicks on the close icon, the two payment rows and the pay button are routed to target.onClick
 * through debouncing listeners. unbind reverses this: it clears every field and detaches the four
 * listeners. Calling it a second time throws IllegalStateException.
 */
package com.syvania.ctp.ui.person;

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

public class DepositRechargeDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog until unbind. null means the bindings are already cleared.
   */
  private DepositRechargeDialog target;

  /**
   * Keeps the four clickable views so that unbind can detach their listeners after the target's
   * fields are nulled.
   */
  private View mDialogCloseView;
  private View mWechatLayoutView;
  private View mAlipayLayoutView;
  private View mToPayView;

  @UiThread
  public DepositRechargeDialog_ViewBinding(DepositRechargeDialog target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepositRechargeDialog_ViewBinding(final DepositRechargeDialog target, View source) {
    this.target = target;

    View view;
    // Fails with an exception that names this field and method if the layout has no view with this
    // id.
    view = Utils.findRequiredView(source, R.id.iv_dialog_close, "field 'mIvDialogClose' and method 'onClick'");
    // Checks that the found view is an ImageView before assigning it.
    target.mIvDialogClose = Utils.castView(view, R.id.iv_dialog_close, "field 'mIvDialogClose'", ImageView.class);
    mDialogCloseView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables clicks, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining non-clickable views are found and type-checked in one step, and they get no
    // listener.
    target.mIvCheck1 = Utils.findRequiredViewAsType(source, R.id.iv_check1, "field 'mIvCheck1'", ImageView.class);
    target.mIvCheck2 = Utils.findRequiredViewAsType(source, R.id.iv_check2, "field 'mIvCheck2'", ImageView.class);
    target.mIvCheck3 = Utils.findRequiredViewAsType(source, R.id.iv_check3, "field 'mIvCheck3'", ImageView.class);
    target.mTvTv1 = Utils.findRequiredViewAsType(source, R.id.tv_tv1, "field 'mTvTv1'", TextView.class);
    target.mTvTv2 = Utils.findRequiredViewAsType(source, R.id.tv_tv2, "field 'mTvTv2'", TextView.class);
    target.mTvTv3 = Utils.findRequiredViewAsType(source, R.id.tv_tv3, "field 'mTvTv3'", TextView.class);
    target.mTvDepositMoney = Utils.findRequiredViewAsType(source, R.id.tv_deposit_money, "field 'mTvDepositMoney'", TextView.class);
    target.mIvWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'mIvWechat'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_wechat, "field 'mLayoutWechat' and method 'onClick'");
    target.mLayoutWechat = Utils.castView(view, R.id.layout_wechat, "field 'mLayoutWechat'", RelativeLayout.class);
    mWechatLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'mIvAlipay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_alipay, "field 'mLayoutAlipay' and method 'onClick'");
    target.mLayoutAlipay = Utils.castView(view, R.id.layout_alipay, "field 'mLayoutAlipay'", RelativeLayout.class);
    mAlipayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pay button is a SuperTextView. Its clicks start the recharge request through
    // target.onClick.
    view = Utils.findRequiredView(source, R.id.tv_to_pay, "field 'mTvToPay' and method 'onClick'");
    target.mTvToPay = Utils.castView(view, R.id.tv_to_pay, "field 'mTvToPay'", SuperTextView.class);
    mToPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutDialog = Utils.findRequiredViewAsType(source, R.id.layout_dialog, "field 'mLayoutDialog'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositRechargeDialog target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so this binding no longer holds the dialog.
    this.target = null;

    target.mIvDialogClose = null;
    target.mIvCheck1 = null;
    target.mIvCheck2 = null;
    target.mIvCheck3 = null;
    target.mTvTv1 = null;
    target.mTvTv2 = null;
    target.mTvTv3 = null;
    target.mTvDepositMoney = null;
    target.mIvWechat = null;
    target.mLayoutWechat = null;
    target.mIvAlipay = null;
    target.mLayoutAlipay = null;
    target.mTvToPay = null;
    target.mLayoutDialog = null;

    // Removing each listener breaks the reference from the view back to the target.
    mDialogCloseView.setOnClickListener(null);
    mDialogCloseView = null;
    mWechatLayoutView.setOnClickListener(null);
    mWechatLayoutView = null;
    mAlipayLayoutView.setOnClickListener(null);
    mAlipayLayoutView = null;
    mToPayView.setOnClickListener(null);
    mToPayView = null;
  }
}
