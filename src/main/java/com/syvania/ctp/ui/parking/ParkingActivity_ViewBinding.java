/*
 * Binds the parking screen's views into ParkingActivity's @BindView fields and sends taps on the
 * back arrow and the finish button to its onClick(View). The two-argument constructor looks up
 * every view under a given root, and the one-argument form uses the activity window's decor view
 * as that root. Only the two clickable views are kept in this object, so that unbind() can remove
 * their listeners after nulling the activity's fields. unbind() may run only once.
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

public class ParkingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind(). A null value means the bindings have already been released.
   */
  private ParkingActivity target;

  private View view2131230926;

  private View view2131231307;

  @UiThread
  public ParkingActivity_ViewBinding(ParkingActivity target) {
    // The decor view is the root of the whole window, so every id is searched across the full view
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkingActivity_ViewBinding(final ParkingActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, naming the field and method, if the layout lacks this id. A
    // mismatched layout therefore fails here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    view2131230926 = view;
    // The debouncing listener ignores rapid repeated taps before calling the activity's onClick,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click action are found and cast in one call and are not stored in this
    // object.
    target.mIvHeaderOption = Utils.findRequiredViewAsType(source, R.id.iv_header_option, "field 'mIvHeaderOption'", ImageView.class);
    target.mTvHeaderOption = Utils.findRequiredViewAsType(source, R.id.tv_header_option, "field 'mTvHeaderOption'", TextView.class);
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    target.mTvGateInWay = Utils.findRequiredViewAsType(source, R.id.tv_gate_in_way, "field 'mTvGateInWay'", TextView.class);
    target.mTvParkName = Utils.findRequiredViewAsType(source, R.id.tv_park_name, "field 'mTvParkName'", TextView.class);
    target.mTvParkAddress = Utils.findRequiredViewAsType(source, R.id.tv_park_address, "field 'mTvParkAddress'", TextView.class);
    target.mTvBookDevice = Utils.findRequiredViewAsType(source, R.id.tv_book_device, "field 'mTvBookDevice'", TextView.class);
    target.mTvParkDevice = Utils.findRequiredViewAsType(source, R.id.tv_park_device, "field 'mTvParkDevice'", TextView.class);
    target.mTvStartPark = Utils.findRequiredViewAsType(source, R.id.tv_start_park, "field 'mTvStartPark'", TextView.class);
    target.mTvParkingTime = Utils.findRequiredViewAsType(source, R.id.tv_parking_time, "field 'mTvParkingTime'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'mTvFinish' and method 'onClick'");
    target.mTvFinish = Utils.castView(view, R.id.tv_finish, "field 'mTvFinish'", SuperTextView.class);
    view2131231307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local before being cleared, so this call can still null the activity's
    // fields while a repeated call sees null and throws.
    ParkingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderBack = null;
    target.mIvHeaderOption = null;
    target.mTvHeaderOption = null;
    target.mTvHeaderTitle = null;
    target.mTvGateInWay = null;
    target.mTvParkName = null;
    target.mTvParkAddress = null;
    target.mTvBookDevice = null;
    target.mTvParkDevice = null;
    target.mTvStartPark = null;
    target.mTvParkingTime = null;
    target.mTvMoney = null;
    target.mTvFinish = null;
    target.mTvDesc = null;

    // Each listener references the activity, so it is detached before the view reference is
    // dropped.
    view2131230926.setOnClickListener(null);
    view2131230926 = null;
    view2131231307.setOnClickListener(null);
    view2131231307 = null;
  }
}
