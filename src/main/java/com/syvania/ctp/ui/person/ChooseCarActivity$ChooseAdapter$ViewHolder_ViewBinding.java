/*
 * Looks up the three text views of one ChooseCarActivity list row inside the given row view and
 * stores them on that row's ViewHolder. unbind nulls those fields and drops the holder. A second
 * unbind call throws, because the target is already null.
 */
package com.syvania.ctp.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvania.ctp.R;

public class ChooseCarActivity$ChooseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseCarActivity.ChooseAdapter.ViewHolder target;

  @UiThread
  public ChooseCarActivity$ChooseAdapter$ViewHolder_ViewBinding(
      ChooseCarActivity.ChooseAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'mTvCarNo'", TextView.class);
    target.mTvSameNum = Utils.findRequiredViewAsType(source, R.id.tv_same_num, "field 'mTvSameNum'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCarActivity.ChooseAdapter.ViewHolder target = this.target;
    // The target reference doubles as the bound flag, so unbind can run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCarNo = null;
    target.mTvSameNum = null;
    target.mTvTime = null;
  }
}
