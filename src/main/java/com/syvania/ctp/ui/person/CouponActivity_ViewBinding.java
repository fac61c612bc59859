/*
 * Wires CouponActivity's views by looking up its eleven view fields by id. For the back icon and
 * the two coupon buttons, it also attaches a listener that calls the activity's onClick. Each of
 * those three clickable views is kept in a field of its own, so unbind can detach its listener
 * after nulling the activity's fields. A required view that is absent or of another type stops the
 * binding with an error naming the field and method. unbind may run only once.
 */
package com.syvania.ctp.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvania.ctp.R;
import com.syvania.ctp.widget.ListViewForScrollView;
import com.syvania.ctp.widget.SuperTextView;

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  /**
   * Holds the back icon so unbind can remove its listener; the next two fields hold the scan
   * button and the buy button in the same way.
   */
  private View view2131230926;

  private View view2131231216;

  private View view2131231215;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActivity_ViewBinding(final CouponActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView lets one lookup serve both the field and the listener,
    // and the description names both so a failure shows which binding needed the view.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    view2131230926 = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks and hands each accepted
    // click to doClick. doClick forwards it to onClick, where the view id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no listener use findRequiredViewAsType, which finds and casts in one step.
    target.mIvHeaderOption = Utils.findRequiredViewAsType(source, R.id.iv_header_option, "field 'mIvHeaderOption'", ImageView.class);
    target.mTvHeaderOption = Utils.findRequiredViewAsType(source, R.id.tv_header_option, "field 'mTvHeaderOption'", TextView.class);
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    target.mTvAllCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_coupon_money, "field 'mTvAllCouponMoney'", TextView.class);
    target.mTvAllCouponCount = Utils.findRequiredViewAsType(source, R.id.tv_all_coupon_count, "field 'mTvAllCouponCount'", TextView.class);
    target.mTvRemindCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_remind_coupon_money, "field 'mTvRemindCouponMoney'", TextView.class);
    target.mTvRemindCouponCount = Utils.findRequiredViewAsType(source, R.id.tv_remind_coupon_count, "field 'mTvRemindCouponCount'", TextView.class);
    target.mLvCoupons = Utils.findRequiredViewAsType(source, R.id.lv_coupons, "field 'mLvCoupons'", ListViewForScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_2_scan_coupon, "field 'mTv2ScanCoupon' and method 'onClick'");
    target.mTv2ScanCoupon = Utils.castView(view, R.id.tv_2_scan_coupon, "field 'mTv2ScanCoupon'", SuperTextView.class);
    view2131231216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2_buy_coupon, "field 'mTv2BuyCoupon' and method 'onClick'");
    target.mTv2BuyCoupon = Utils.castView(view, R.id.tv_2_buy_coupon, "field 'mTv2BuyCoupon'", SuperTextView.class);
    view2131231215 = view;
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
    CouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderBack = null;
    target.mIvHeaderOption = null;
    target.mTvHeaderOption = null;
    target.mTvHeaderTitle = null;
    target.mTvAllCouponMoney = null;
    target.mTvAllCouponCount = null;
    target.mTvRemindCouponMoney = null;
    target.mTvRemindCouponCount = null;
    target.mLvCoupons = null;
    target.mTv2ScanCoupon = null;
    target.mTv2BuyCoupon = null;

    // Detaching the listeners drops the anonymous listeners' hold on the activity. These fields
    // are set whenever the constructor completed.
    view2131230926.setOnClickListener(null);
    view2131230926 = null;
    view2131231216.setOnClickListener(null);
    view2131231216 = null;
    view2131231215.setOnClickListener(null);
    view2131231215 = null;
  }
}
