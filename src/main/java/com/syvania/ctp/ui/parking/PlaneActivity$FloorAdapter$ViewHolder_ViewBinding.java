/*
 * Connects a floor-list row view to its holder. The constructor finds the required tv_floor_num
 * view in the row and stores it in the holder as a TextView, and unbind later clears that field.
 */
package com.syvania.ctp.ui.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvania.ctp.R;

public class PlaneActivity$FloorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PlaneActivity.FloorAdapter.ViewHolder target;

  @UiThread
  public PlaneActivity$FloorAdapter$ViewHolder_ViewBinding(PlaneActivity.FloorAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvFloorNum = Utils.findRequiredViewAsType(source, R.id.tv_floor_num, "field 'mTvFloorNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaneActivity.FloorAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFloorNum = null;
  }
}
