/*
 * Connects ApplyMonthRentActivity's annotated fields to views in its layout and routes clicks from
 * six of those views to the activity's single onClick(View). The constructor finds each id in the
 * source view, casts it to the field's type and stores it in the activity. For each clickable view
 * it also keeps a private reference, so that unbind() can later detach the listener. unbind() is
 * the teardown path: it clears the target, nulls every activity field, then removes each stored
 * listener, and it may run only once per instance.
 */
package com.syvania.ctp.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvania.ctp.R;
import com.syvania.ctp.widget.InputCodeView;
import com.syvania.ctp.widget.SuperTextView;

public class ApplyMonthRentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), where a null value marks the bindings as already cleared.
   */
  private ApplyMonthRentActivity target;

  /**
   * Each of these six View fields exists only so that unbind() can remove the click listener from
   * that view.
   */
  private View headerBackView;

  private View parkingNameView;

  private View reportView;

  private View parkingAreaView;

  private View deviceView;

  private View carNoView;

  @UiThread
  public ApplyMonthRentActivity_ViewBinding(ApplyMonthRentActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyMonthRentActivity_ViewBinding(final ApplyMonthRentActivity target, View source) {
    this.target = target;

    // The view variable is reused for each clickable id. findRequiredView throws, naming the field
    // and method, if the id is absent, and castView throws if the view is not the declared class.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    headerBackView = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // processed, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one call and are not kept here, because
    // unbind() only has to null their activity fields.
    target.mIvHeaderOption = Utils.findRequiredViewAsType(source, R.id.iv_header_option, "field 'mIvHeaderOption'", ImageView.class);
    target.mTvHeaderOption = Utils.findRequiredViewAsType(source, R.id.tv_header_option, "field 'mTvHeaderOption'", TextView.class);
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_parking_name, "field 'mTvParkingName' and method 'onClick'");
    target.mTvParkingName = Utils.castView(view, R.id.tv_parking_name, "field 'mTvParkingName'", TextView.class);
    parkingNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mGvType = Utils.findRequiredViewAsType(source, R.id.gv_type, "field 'mGvType'", GridView.class);
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'mTvReport' and method 'onClick'");
    // tv_report must be a SuperTextView in the layout, or binding fails when the activity is bound
    // rather than on first use.
    target.mTvReport = Utils.castView(view, R.id.tv_report, "field 'mTvReport'", SuperTextView.class);
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mInputCode = Utils.findRequiredViewAsType(source, R.id.input_code, "field 'mInputCode'", InputCodeView.class);
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollview'", ScrollView.class);
    target.mLayoutZiyou = Utils.findRequiredViewAsType(source, R.id.layout_ziyou, "field 'mLayoutZiyou'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_parking_area, "field 'mTvParkingArea' and method 'onClick'");
    target.mTvParkingArea = Utils.castView(view, R.id.tv_parking_area, "field 'mTvParkingArea'", TextView.class);
    parkingAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutMonth = Utils.findRequiredViewAsType(source, R.id.layout_month, "field 'mLayoutMonth'", LinearLayout.class);
    target.mLayoutParkArea = Utils.findRequiredViewAsType(source, R.id.layout_park_area, "field 'mLayoutParkArea'", RelativeLayout.class);
    target.mTvPriceDesc = Utils.findRequiredViewAsType(source, R.id.tv_price_desc, "field 'mTvPriceDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_device, "field 'mTvDevice' and method 'onClick'");
    target.mTvDevice = Utils.castView(view, R.id.tv_device, "field 'mTvDevice'", TextView.class);
    deviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutDevice = Utils.findRequiredViewAsType(source, R.id.layout_device, "field 'mLayoutDevice'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_car_no, "field 'mTvCarNo' and method 'onClick'");
    target.mTvCarNo = Utils.castView(view, R.id.tv_car_no, "field 'mTvCarNo'", TextView.class);
    carNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutCarNo = Utils.findRequiredViewAsType(source, R.id.layout_car_no, "field 'mLayoutCarNo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyMonthRentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Any activity code that reads these fields after unbind() gets null.
    target.mIvHeaderBack = null;
    target.mIvHeaderOption = null;
    target.mTvHeaderOption = null;
    target.mTvHeaderTitle = null;
    target.mTvParkingName = null;
    target.mGvType = null;
    target.mTvReport = null;
    target.mInputCode = null;
    target.mScrollview = null;
    target.mLayoutZiyou = null;
    target.mTvParkingArea = null;
    target.mLayoutMonth = null;
    target.mLayoutParkArea = null;
    target.mTvPriceDesc = null;
    target.mTvDevice = null;
    target.mLayoutDevice = null;
    target.mTvCarNo = null;
    target.mLayoutCarNo = null;

    // The listeners are detached because each anonymous listener captures the activity as target.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    parkingNameView.setOnClickListener(null);
    parkingNameView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    parkingAreaView.setOnClickListener(null);
    parkingAreaView = null;
    deviceView.setOnClickListener(null);
    deviceView = null;
    carNoView.setOnClickListener(null);
    carNoView = null;
  }
}
