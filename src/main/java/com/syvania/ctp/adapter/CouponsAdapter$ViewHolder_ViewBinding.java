/*
 * Fills the view fields of CouponsAdapter.ViewHolder from an inflated row and clears them again.
 * The constructor looks up each of the seven ids in source and casts the view to the field's type,
 * failing at once if one is missing. unbind nulls every field and drops the target, so a second
 * call throws IllegalStateException.
 */
package com.syvania.ctp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvania.ctp.R;
import com.syvania.ctp.widget.SuperTextView;

public class CouponsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CouponsAdapter.ViewHolder target;

  @UiThread
  public CouponsAdapter$ViewHolder_ViewBinding(CouponsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'mTvCouponMoney'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mTvToSend = Utils.findRequiredViewAsType(source, R.id.tv_to_send, "field 'mTvToSend'", SuperTextView.class);
    target.mTvParkShow = Utils.findRequiredViewAsType(source, R.id.tv_park_show, "field 'mTvParkShow'", TextView.class);
    target.mIvIsBuy = Utils.findRequiredViewAsType(source, R.id.iv_is_buy, "field 'mIvIsBuy'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponsAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so only the first unbind passes this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvDate = null;
    target.mTvCouponMoney = null;
    target.mTvCount = null;
    target.mTvToSend = null;
    target.mTvParkShow = null;
    target.mIvIsBuy = null;
  }
}
