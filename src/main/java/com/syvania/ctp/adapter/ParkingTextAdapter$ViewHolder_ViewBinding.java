/*
 * Looks up the three text views of a ParkingTextAdapter row by id, stores them in its ViewHolder,
 * and clears them again on unbind.
 */
package com.syvania.ctp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvania.ctp.R;

public class ParkingTextAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ParkingTextAdapter.ViewHolder target;

  @UiThread
  public ParkingTextAdapter$ViewHolder_ViewBinding(ParkingTextAdapter.ViewHolder target,
      View source) {
    // Each lookup fails at once if the layout lacks the id or the view there has another type.
    this.target = target;

    target.mTvPoiTitle = Utils.findRequiredViewAsType(source, R.id.tv_poi_title, "field 'mTvPoiTitle'", TextView.class);
    target.mTvPoiDetail = Utils.findRequiredViewAsType(source, R.id.tv_poi_detail, "field 'mTvPoiDetail'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingTextAdapter.ViewHolder target = this.target;
    // The holder reference is cleared first, so a second unbind call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPoiTitle = null;
    target.mTvPoiDetail = null;
    target.mTvPrice = null;
  }
}
