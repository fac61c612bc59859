/*
 * Binds the views of the ParkDetailActivity layout into the activity's fields and sends taps on
 * six of them to the activity's single onClick(View), which tells them apart by view id. The
 * two-argument constructor does all the lookups under a given root view, and the one-argument form
 * passes the activity window's decor view as that root. Each clickable view is also kept in a
 * field of this object so that unbind() can detach its listener later. unbind() may run only once,
 * and afterwards every bound field of the activity is null.
 */
package com.syvania.ctp.ui.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvania.ctp.R;
import com.syvania.ctp.widget.SuperTextView;

/**
 * Implements Butter Knife's Unbinder and keeps a strong reference to the activity until unbind()
 * releases it.
 */
public class ParkDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind(). A null value marks the bindings
   * as already released.
   */
  private ParkDetailActivity target;

  /**
   * Each of these fields holds one clickable view so that unbind() can remove its listener.
   * Display-only views are not stored here.
   */
  private View view2131230922;

  private View view2131231307;

  private View view2131230938;

  private View view2131231233;

  private View view2131231434;

  private View view2131231433;

  @UiThread
  public ParkDetailActivity_ViewBinding(ParkDetailActivity target) {
    // The decor view is the root of the whole window, so every id is searched across the full view
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkDetailActivity_ViewBinding(final ParkDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, if the id is absent
    // under source. A layout that lacks any of these ids therefore fails at bind time instead of
    // leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_dialog_close, "field 'mIvDialogClose' and method 'onClick'");
    // castView checks the found view against the declared class and throws, using the same
    // description, if the layout uses another type.
    target.mIvDialogClose = Utils.castView(view, R.id.iv_dialog_close, "field 'mIvDialogClose'", ImageView.class);
    view2131230922 = view;
    // The debouncing listener ignores rapid repeated taps and then passes the view on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views are found and cast in one call and get no listener, so this object keeps
    // no field for them.
    target.mTvParkingCheWei = Utils.findRequiredViewAsType(source, R.id.tv_parking_che_wei, "field 'mTvParkingCheWei'", TextView.class);
    target.mTvParkingDistance = Utils.findRequiredViewAsType(source, R.id.tv_parking_distance, "field 'mTvParkingDistance'", TextView.class);
    target.mTvDeviceNum = Utils.findRequiredViewAsType(source, R.id.tv_device_num, "field 'mTvDeviceNum'", TextView.class);
    target.mTvParkStatus = Utils.findRequiredViewAsType(source, R.id.tv_park_status, "field 'mTvParkStatus'", TextView.class);
    target.mTvParkPrice = Utils.findRequiredViewAsType(source, R.id.tv_park_price, "field 'mTvParkPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'mTvFinish' and method 'onClick'");
    target.mTvFinish = Utils.castView(view, R.id.tv_finish, "field 'mTvFinish'", SuperTextView.class);
    view2131231307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_park_collection, "field 'mIvParkCollection' and method 'onClick'");
    target.mIvParkCollection = Utils.castView(view, R.id.iv_park_collection, "field 'mIvParkCollection'", ImageView.class);
    view2131230938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_book, "field 'mTvBook' and method 'onClick'");
    target.mTvBook = Utils.castView(view, R.id.tv_book, "field 'mTvBook'", SuperTextView.class);
    view2131231233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unlock, "field 'mTvUnlock' and method 'onClick'");
    target.mTvUnlock = Utils.castView(view, R.id.tv_unlock, "field 'mTvUnlock'", SuperTextView.class);
    view2131231434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLayoutBottomOpera = Utils.findRequiredViewAsType(source, R.id.layout_bottom_opera, "field 'mLayoutBottomOpera'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_unbook, "field 'mTvUnbook' and method 'onClick'");
    target.mTvUnbook = Utils.castView(view, R.id.tv_unbook, "field 'mTvUnbook'", SuperTextView.class);
    view2131231433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local before the field is cleared. The method can still null the
    // activity's views, while a second call sees null and throws.
    ParkDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the activity's references to the views once the bindings are released.
    target.mIvDialogClose = null;
    target.mTvParkingCheWei = null;
    target.mTvParkingDistance = null;
    target.mTvDeviceNum = null;
    target.mTvParkStatus = null;
    target.mTvParkPrice = null;
    target.mTvFinish = null;
    target.mIvParkCollection = null;
    target.mTvBook = null;
    target.mTvUnlock = null;
    target.mLayoutBottomOpera = null;
    target.mTvUnbook = null;

    // Each stored view holds an anonymous listener that references the activity. The listener is
    // removed first, and then the view reference is dropped.
    view2131230922.setOnClickListener(null);
    view2131230922 = null;
    view2131231307.setOnClickListener(null);
    view2131231307 = null;
    view2131230938.setOnClickListener(null);
    view2131230938 = null;
    view2131231233.setOnClickListener(null);
    view2131231233 = null;
    view2131231434.setOnClickListener(null);
    view2131231434 = null;
    view2131231433.setOnClickListener(null);
    view2131231433 = null;
  }
}
