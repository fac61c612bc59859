/*
 * Connects ParkingDialog's annotated fields and click handler to its layout in the Butter Knife
 * pattern. The constructor finds each required view by id, casts it, and stores it in the target's
 * fields. It also routes clicks on the close and finish views to ParkingDialog.onClick through
 * debouncing listeners, keeping those two views so unbind can detach them. unbind clears every
 * field and listener, and it may run only once.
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

public class ParkingDialog_ViewBinding implements Unbinder {
  private ParkingDialog target;

  private View viewClose;

  private View viewFinish;

  @UiThread
  public ParkingDialog_ViewBinding(ParkingDialog target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkingDialog_ViewBinding(final ParkingDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and its error message names the field and
    // method given in this string.
    view = Utils.findRequiredView(source, R.id.iv_dialog_close, "field 'mIvDialogClose' and method 'onClick'");
    target.mIvDialogClose = Utils.castView(view, R.id.iv_dialog_close, "field 'mIvDialogClose'", ImageView.class);
    viewClose = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap on finish reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvBookDevice = Utils.findRequiredViewAsType(source, R.id.tv_book_device, "field 'mTvBookDevice'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvDeviceNum = Utils.findRequiredViewAsType(source, R.id.tv_device_num, "field 'mTvDeviceNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'mTvFinish' and method 'onClick'");
    target.mTvFinish = Utils.castView(view, R.id.tv_finish, "field 'mTvFinish'", SuperTextView.class);
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvParkingName = Utils.findRequiredViewAsType(source, R.id.tv_parking_name, "field 'mTvParkingName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingDialog target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvDialogClose = null;
    target.mTvAddress = null;
    target.mTvBookDevice = null;
    target.mTvMoney = null;
    target.mTvDeviceNum = null;
    target.mTvFinish = null;
    target.mTvParkingName = null;

    // Removing the listeners stops the views from keeping a reference back to the activity.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
  }
}
