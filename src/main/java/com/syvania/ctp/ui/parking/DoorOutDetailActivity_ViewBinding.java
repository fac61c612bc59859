/*
 * Connects DoorOutDetailActivity's fields to views in its layout and sends clicks on the back
 * button and the submit view to the activity's onClick. The constructor resolves every field by id
 * and keeps the two clickable views in their own fields, so unbind can later detach their
 * listeners. unbind nulls the activity fields and the listeners, and it may run only once per
 * binding.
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

public class DoorOutDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind call is detected.
   */
  private DoorOutDetailActivity target;

  private View headerBackView;

  private View toParkInView;

  @UiThread
  public DoorOutDetailActivity_ViewBinding(DoorOutDetailActivity target) {
    // The decor view is the lookup root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoorOutDetailActivity_ViewBinding(final DoorOutDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw an IllegalStateException with the given field
    // description, so a layout change that drops a bound view fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    headerBackView = view;
    // Debounced, so a rapid second tap on this or the other bound view is dropped while the first
    // is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvHeaderOption = Utils.findRequiredViewAsType(source, R.id.iv_header_option, "field 'mIvHeaderOption'", ImageView.class);
    target.mTvHeaderOption = Utils.findRequiredViewAsType(source, R.id.tv_header_option, "field 'mTvHeaderOption'", TextView.class);
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    target.mTvParkName = Utils.findRequiredViewAsType(source, R.id.tv_park_name, "field 'mTvParkName'", TextView.class);
    target.mTvParkAreaName = Utils.findRequiredViewAsType(source, R.id.tv_park_area_name, "field 'mTvParkAreaName'", TextView.class);
    target.mTvParkTime = Utils.findRequiredViewAsType(source, R.id.tv_park_time, "field 'mTvParkTime'", TextView.class);
    target.mTvFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'mTvFinishTime'", TextView.class);
    target.mTvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'mTvOrderPrice'", TextView.class);
    target.mTvParkingTime = Utils.findRequiredViewAsType(source, R.id.tv_parking_time, "field 'mTvParkingTime'", TextView.class);
    target.mTvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'mTvCouponPrice'", TextView.class);
    target.mTvNeedPay = Utils.findRequiredViewAsType(source, R.id.tv_need_pay, "field 'mTvNeedPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_park_in, "field 'mTvToParkIn' and method 'onClick'");
    // The layout element must be a SuperTextView for this cast to succeed.
    target.mTvToParkIn = Utils.castView(view, R.id.tv_to_park_in, "field 'mTvToParkIn'", SuperTextView.class);
    toParkInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'mTvCarNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before anything else makes a second call fail at the check below.
    DoorOutDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderBack = null;
    target.mIvHeaderOption = null;
    target.mTvHeaderOption = null;
    target.mTvHeaderTitle = null;
    target.mTvParkName = null;
    target.mTvParkAreaName = null;
    target.mTvParkTime = null;
    target.mTvFinishTime = null;
    target.mTvOrderPrice = null;
    target.mTvParkingTime = null;
    target.mTvCouponPrice = null;
    target.mTvNeedPay = null;
    target.mTvToParkIn = null;
    target.mTvCarNum = null;

    // Removing the listeners releases their captured reference to the activity.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    toParkInView.setOnClickListener(null);
    toParkInView = null;
  }
}
