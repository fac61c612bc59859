/*
 * Points UsualParkingFragment's parking list and empty-state text at views found under the given
 * source view, and clears those two fields again on unbind. Neither view gets a click listener, so
 * unbind has no listeners to detach.
 */
package com.syvania.ctp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvania.ctp.R;

/**
 * Binds UsualParkingFragment's views and clicks, in the form ButterKnife 8.8.1 generates.
 */
public class UsualParkingFragment_ViewBinding implements Unbinder {
  private UsualParkingFragment target;

  @UiThread
  public UsualParkingFragment_ViewBinding(UsualParkingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.mRecyclerParking = Utils.findRequiredViewAsType(source, R.id.recycler_parking, "field 'mRecyclerParking'", LRecyclerView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UsualParkingFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerParking = null;
    target.mTvEmpty = null;
  }
}
