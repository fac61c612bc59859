/*
 * Wires a fault-option row holder to its views: the constructor looks up the reason layout and the
 * label in the row view and stores them on the holder, and unbind clears both fields again.
 */
package com.syvania.ctp.ui.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvania.ctp.R;

public class FaultReportActivity$FaultAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FaultReportActivity.FaultAdapter.ViewHolder target;

  @UiThread
  public FaultReportActivity$FaultAdapter$ViewHolder_ViewBinding(
      FaultReportActivity.FaultAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the row layout lacks this id or holds a view of another type.
    target.mLayoutReason = Utils.findRequiredViewAsType(source, R.id.layout_reason, "field 'mLayoutReason'", RelativeLayout.class);
    target.mTvFault = Utils.findRequiredViewAsType(source, R.id.tv_fault, "field 'mTvFault'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaultReportActivity.FaultAdapter.ViewHolder target = this.target;
    // The target is cleared first, so a second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutReason = null;
    target.mTvFault = null;
  }
}
