/*
 * Binds MonthlyPayActivity's annotated fields to views in its layout through Butter Knife and
 * sends clicks on the back icon, the three payment rows and the confirm button to the activity's
 * onClick. The constructor does every lookup at once and fails on the first missing or mistyped
 * view. unbind undoes the binding once; after it, the activity's view fields are null and the five
 * views no longer forward clicks.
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
import com.syvania.ctp.widget.GridViewForScrollView;
import com.syvania.ctp.widget.SuperTextView;

public class MonthlyPayActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this; a null here marks the bindings as already released.
   */
  private MonthlyPayActivity target;

  /**
   * The five views that carry click listeners, kept so unbind can reach them after the activity's
   * fields have been nulled.
   */
  private View ivHeaderBackView;
  private View layoutWechatView;
  private View layoutAlipayView;
  private View layoutBalanceView;
  private View tvConfirmPayView;

  @UiThread
  public MonthlyPayActivity_ViewBinding(MonthlyPayActivity target) {
    // Looks views up under the window's decor view, so the activity's layout must be in place
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonthlyPayActivity_ViewBinding(final MonthlyPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source and castView throws on a wrong
    // view type; the quoted text only names the field and method in those errors.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    ivHeaderBackView = view;
    // Every listener forwards to the same onClick, which switches on the view id; the debouncing
    // base class drops rapid repeat clicks, which keeps a quick double tap from reaching onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound without a listener are only looked up and cast; the month grid's item clicks are
    // wired by the activity itself, not here.
    target.mIvHeaderOption = Utils.findRequiredViewAsType(source, R.id.iv_header_option, "field 'mIvHeaderOption'", ImageView.class);
    target.mTvHeaderOption = Utils.findRequiredViewAsType(source, R.id.tv_header_option, "field 'mTvHeaderOption'", TextView.class);
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    target.mGvMonths = Utils.findRequiredViewAsType(source, R.id.gv_months, "field 'mGvMonths'", GridViewForScrollView.class);
    target.mIvWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'mIvWechat'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_wechat, "field 'mLayoutWechat' and method 'onClick'");
    target.mLayoutWechat = Utils.castView(view, R.id.layout_wechat, "field 'mLayoutWechat'", RelativeLayout.class);
    layoutWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'mIvAlipay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_alipay, "field 'mLayoutAlipay' and method 'onClick'");
    target.mLayoutAlipay = Utils.castView(view, R.id.layout_alipay, "field 'mLayoutAlipay'", RelativeLayout.class);
    layoutAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvBalance = Utils.findRequiredViewAsType(source, R.id.iv_balance, "field 'mIvBalance'", ImageView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_balance, "field 'mLayoutBalance' and method 'onClick'");
    target.mLayoutBalance = Utils.castView(view, R.id.layout_balance, "field 'mLayoutBalance'", RelativeLayout.class);
    layoutBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm button's listener leads to the order submission in the activity, so it is bound
    // the same way as the payment rows.
    view = Utils.findRequiredView(source, R.id.tv_confirm_pay, "field 'mTvConfirmPay' and method 'onClick'");
    target.mTvConfirmPay = Utils.castView(view, R.id.tv_confirm_pay, "field 'mTvConfirmPay'", SuperTextView.class);
    tvConfirmPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvDeviceAddress = Utils.findRequiredViewAsType(source, R.id.tv_device_address, "field 'mTvDeviceAddress'", TextView.class);
    target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
    target.mTvDeviceDate = Utils.findRequiredViewAsType(source, R.id.tv_device_date, "field 'mTvDeviceDate'", TextView.class);
    target.mTvDeviceEffect = Utils.findRequiredViewAsType(source, R.id.tv_device_effect, "field 'mTvDeviceEffect'", TextView.class);
    target.mTvPostMoney = Utils.findRequiredViewAsType(source, R.id.tv_post_money, "field 'mTvPostMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthlyPayActivity target = this.target;
    // A second unbind fails here instead of dereferencing fields and views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderBack = null;
    target.mIvHeaderOption = null;
    target.mTvHeaderOption = null;
    target.mTvHeaderTitle = null;
    target.mGvMonths = null;
    target.mIvWechat = null;
    target.mLayoutWechat = null;
    target.mIvAlipay = null;
    target.mLayoutAlipay = null;
    target.mIvBalance = null;
    target.mTvBalance = null;
    target.mLayoutBalance = null;
    target.mTvConfirmPay = null;
    target.mTvDeviceAddress = null;
    target.mTvDeviceName = null;
    target.mTvDeviceDate = null;
    target.mTvDeviceEffect = null;
    target.mTvPostMoney = null;

    // Each listener captures the activity as target, so detaching them stops these views from
    // keeping the activity reachable after unbind.
    ivHeaderBackView.setOnClickListener(null);
    ivHeaderBackView = null;
    layoutWechatView.setOnClickListener(null);
    layoutWechatView = null;
    layoutAlipayView.setOnClickListener(null);
    layoutAlipayView = null;
    layoutBalanceView.setOnClickListener(null);
    layoutBalanceView = null;
    tvConfirmPayView.setOnClickListener(null);
    tvConfirmPayView = null;
  }
}
