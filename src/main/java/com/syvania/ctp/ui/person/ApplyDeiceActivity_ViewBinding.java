/*
 * Binds the views of an ApplyDeiceActivity layout to that activity's fields and sends clicks on
 * five of them to the activity's onClick. The constructor looks up each view by id under a source
 * view and casts it to the field's type. Utils raises an error if a required view is missing or
 * has the wrong type. Each clickable view is also kept in a field of this binding. unbind reverses
 * all of this: it clears the activity's fields and removes the click listeners, and it can run
 * only once per binding.
 */
package com.syvania.ctp.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvania.ctp.R;
import com.syvania.ctp.widget.SuperTextView;

public class ApplyDeiceActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity whose fields get filled. unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private ApplyDeiceActivity target;

  /**
   * The clickable views are kept here so that unbind can still reach them to remove their
   * listeners after the activity's own fields are cleared.
   */
  private View backClickView;
  private View reportClickView;
  private View provinceClickView;
  private View cityClickView;
  private View areaClickView;

  @UiThread
  public ApplyDeiceActivity_ViewBinding(ApplyDeiceActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout. The activity's content must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyDeiceActivity_ViewBinding(final ApplyDeiceActivity target, View source) {
    this.target = target;

    View view;
    // Utils puts this description into its error message when the id is missing. It names both the
    // field and the click method that depend on the view.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    backClickView = view;
    // DebouncingOnClickListener suppresses repeat clicks that arrive before the previous one has
    // been handled on the main thread. A quick double tap therefore does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views with no click handler are found and cast in one step. A missing id or a wrong view
    // class stops binding with an exception.
    target.mIvHeaderOption = Utils.findRequiredViewAsType(source, R.id.iv_header_option, "field 'mIvHeaderOption'", ImageView.class);
    target.mTvHeaderOption = Utils.findRequiredViewAsType(source, R.id.tv_header_option, "field 'mTvHeaderOption'", TextView.class);
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    target.mEtContactPeople = Utils.findRequiredViewAsType(source, R.id.et_contact_people, "field 'mEtContactPeople'", EditText.class);
    target.mEtContactPhone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'mEtContactPhone'", EditText.class);
    target.mEtDeviceCount = Utils.findRequiredViewAsType(source, R.id.et_device_count, "field 'mEtDeviceCount'", EditText.class);
    target.mTvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'mTvProvince'", TextView.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
    target.mEtDeviceAddress = Utils.findRequiredViewAsType(source, R.id.et_device_address, "field 'mEtDeviceAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'mTvReport' and method 'onClick'");
    // The report button must be a SuperTextView in the layout, or this cast fails.
    target.mTvReport = Utils.castView(view, R.id.tv_report, "field 'mTvReport'", SuperTextView.class);
    reportClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_province, "field 'mLayoutProvince' and method 'onClick'");
    target.mLayoutProvince = Utils.castView(view, R.id.layout_province, "field 'mLayoutProvince'", RelativeLayout.class);
    provinceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_city, "field 'mLayoutCity' and method 'onClick'");
    target.mLayoutCity = Utils.castView(view, R.id.layout_city, "field 'mLayoutCity'", RelativeLayout.class);
    cityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_area, "field 'mLayoutArea' and method 'onClick'");
    target.mLayoutArea = Utils.castView(view, R.id.layout_area, "field 'mLayoutArea'", RelativeLayout.class);
    areaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyDeiceActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that the check above still holds even if a
    // later step fails.
    this.target = null;

    target.mIvHeaderBack = null;
    target.mIvHeaderOption = null;
    target.mTvHeaderOption = null;
    target.mTvHeaderTitle = null;
    target.mEtContactPeople = null;
    target.mEtContactPhone = null;
    target.mEtDeviceCount = null;
    target.mTvProvince = null;
    target.mTvCity = null;
    target.mTvArea = null;
    target.mEtDeviceAddress = null;
    target.mTvReport = null;
    target.mLayoutProvince = null;
    target.mLayoutCity = null;
    target.mLayoutArea = null;

    // Removing the listeners stops later clicks from reaching the activity through the target each
    // listener captured.
    backClickView.setOnClickListener(null);
    backClickView = null;
    reportClickView.setOnClickListener(null);
    reportClickView = null;
    provinceClickView.setOnClickListener(null);
    provinceClickView = null;
    cityClickView.setOnClickListener(null);
    cityClickView = null;
    areaClickView.setOnClickListener(null);
    areaClickView = null;
  }
}
