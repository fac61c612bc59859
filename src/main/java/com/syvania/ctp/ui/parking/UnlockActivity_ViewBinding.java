/*
 * Connects UnlockActivity to its layout. It looks up nine views by id, stores them in the
 * activity's fields, and routes clicks on the back arrow and the three tab layouts to the
 * activity's onClick. The four clickable views are also kept here so that unbind can detach their
 * listeners and drop every reference.
 */
package com.syvania.ctp.ui.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvania.ctp.R;
import com.syvania.ctp.widget.SuperTextView;

public class UnlockActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as already cleared.
   */
  private UnlockActivity target;

  private View ivHeaderBackView;

  private View layoutInputCodeView;

  private View layoutScanView;

  private View layoutUsualParkingView;

  @UiThread
  public UnlockActivity_ViewBinding(UnlockActivity target) {
    // Uses the activity's decor view as the root that is searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnlockActivity_ViewBinding(final UnlockActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, using the description in its
    // message. castView throws when the found view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    ivHeaderBackView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
    // tap on back or a tab reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    target.mTvInputCode = Utils.findRequiredViewAsType(source, R.id.tv_input_code, "field 'mTvInputCode'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.layout_input_code, "field 'mLayoutInputCode' and method 'onClick'");
    target.mLayoutInputCode = Utils.castView(view, R.id.layout_input_code, "field 'mLayoutInputCode'", LinearLayout.class);
    layoutInputCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvScan = Utils.findRequiredViewAsType(source, R.id.tv_scan, "field 'mTvScan'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.layout_scan, "field 'mLayoutScan' and method 'onClick'");
    target.mLayoutScan = Utils.castView(view, R.id.layout_scan, "field 'mLayoutScan'", LinearLayout.class);
    layoutScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvUsualParking = Utils.findRequiredViewAsType(source, R.id.tv_usual_parking, "field 'mTvUsualParking'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.layout_usual_parking, "field 'mLayoutUsualParking' and method 'onClick'");
    target.mLayoutUsualParking = Utils.castView(view, R.id.layout_usual_parking, "field 'mLayoutUsualParking'", LinearLayout.class);
    layoutUsualParkingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVpUnlock = Utils.findRequiredViewAsType(source, R.id.vp_unlock, "field 'mVpUnlock'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnlockActivity target = this.target;
    // A second call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderBack = null;
    target.mTvHeaderTitle = null;
    target.mTvInputCode = null;
    target.mLayoutInputCode = null;
    target.mTvScan = null;
    target.mLayoutScan = null;
    target.mTvUsualParking = null;
    target.mLayoutUsualParking = null;
    target.mVpUnlock = null;

    // Each listener is removed before its view reference is dropped, so the views no longer point
    // back to the activity.
    ivHeaderBackView.setOnClickListener(null);
    ivHeaderBackView = null;
    layoutInputCodeView.setOnClickListener(null);
    layoutInputCodeView = null;
    layoutScanView.setOnClickListener(null);
    layoutScanView = null;
    layoutUsualParkingView.setOnClickListener(null);
    layoutUsualParkingView = null;
  }
}
