/*
 * Binds the ten widget fields of a lock-list row holder to views found by id in the row, and
 * clears them again. The constructor looks up each view and casts it to the field's type through
 * Butter Knife's Utils. unbind then nulls the same fields, and it can succeed only once for each
 * binding.
 */
package com.syvania.ctp.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvania.ctp.R;

public class TakeMainLotWin$MainLotAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is how a second unbind call is detected.
   */
  private TakeMainLotWin.MainLotAdapter.ViewHolder target;

  @UiThread
  public TakeMainLotWin$MainLotAdapter$ViewHolder_ViewBinding(TakeMainLotWin.MainLotAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception that names the quoted field if the id is missing from source
    // or the view is of another type. The quoted text is used only in that message.
    target.mIvParkingType = Utils.findRequiredViewAsType(source, R.id.iv_parking_type, "field 'mIvParkingType'", ImageView.class);
    target.mTvParkingName = Utils.findRequiredViewAsType(source, R.id.tv_parking_name, "field 'mTvParkingName'", TextView.class);
    target.mTvParkingPrice = Utils.findRequiredViewAsType(source, R.id.tv_parking_price, "field 'mTvParkingPrice'", TextView.class);
    target.mTvShareTime = Utils.findRequiredViewAsType(source, R.id.tv_share_time, "field 'mTvShareTime'", TextView.class);
    target.mTvParkingAddress = Utils.findRequiredViewAsType(source, R.id.tv_parking_address, "field 'mTvParkingAddress'", TextView.class);
    target.mTvParkingDistance = Utils.findRequiredViewAsType(source, R.id.tv_parking_distance, "field 'mTvParkingDistance'", TextView.class);
    target.mTvParkingNum = Utils.findRequiredViewAsType(source, R.id.tv_parking_num, "field 'mTvParkingNum'", TextView.class);
    target.mIvCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'mIvCollection'", ImageView.class);
    target.mTvParkingUnlock = Utils.findRequiredViewAsType(source, R.id.tv_parking_unlock, "field 'mTvParkingUnlock'", SuperTextView.class);
    target.mIvParkingBook = Utils.findRequiredViewAsType(source, R.id.iv_parking_book, "field 'mIvParkingBook'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeMainLotWin.MainLotAdapter.ViewHolder target = this.target;
    // A second call finds target null and throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the holder's references to the row's views.
    target.mIvParkingType = null;
    target.mTvParkingName = null;
    target.mTvParkingPrice = null;
    target.mTvShareTime = null;
    target.mTvParkingAddress = null;
    target.mTvParkingDistance = null;
    target.mTvParkingNum = null;
    target.mIvCollection = null;
    target.mTvParkingUnlock = null;
    target.mIvParkingBook = null;
  }
}
