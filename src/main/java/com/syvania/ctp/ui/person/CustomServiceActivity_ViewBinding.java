/*
 * Wires the customer service screen's views to the activity's fields by id, requiring each to
 * exist with the stated type. The back icon and the four action rows also get click listeners that
 * forward to the activity's onClick. Those five views are kept here so unbind can detach their
 * listeners after nulling the activity's fields.
 */
package com.syvania.ctp.ui.person;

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
import com.syvania.ctp.widget.ListViewForScrollView;

public class CustomServiceActivity_ViewBinding implements Unbinder {
  private CustomServiceActivity target;

  /**
   * Held only so unbind can remove the click listener set on this view.
   */
  private View ivHeaderBackView;

  private View failureReportView;

  private View serviceHotlineView;

  private View applyDeviceView;

  private View feedbackView;

  @UiThread
  public CustomServiceActivity_ViewBinding(CustomServiceActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomServiceActivity_ViewBinding(final CustomServiceActivity target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View first because the same view serves both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    ivHeaderBackView = view;
    // DebouncingOnClickListener ignores clicks arriving in quick succession, so a double tap does
    // not launch two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvHeaderOption = Utils.findRequiredViewAsType(source, R.id.iv_header_option, "field 'mIvHeaderOption'", ImageView.class);
    target.mTvHeaderOption = Utils.findRequiredViewAsType(source, R.id.tv_header_option, "field 'mTvHeaderOption'", TextView.class);
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.failure_report, "field 'mFailureReport' and method 'onClick'");
    target.mFailureReport = Utils.castView(view, R.id.failure_report, "field 'mFailureReport'", LinearLayout.class);
    failureReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_hotline, "field 'mServiceHotline' and method 'onClick'");
    target.mServiceHotline = Utils.castView(view, R.id.service_hotline, "field 'mServiceHotline'", LinearLayout.class);
    serviceHotlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_device, "field 'mApplyDevice' and method 'onClick'");
    target.mApplyDevice = Utils.castView(view, R.id.apply_device, "field 'mApplyDevice'", LinearLayout.class);
    applyDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "field 'mFeedback' and method 'onClick'");
    target.mFeedback = Utils.castView(view, R.id.feedback, "field 'mFeedback'", LinearLayout.class);
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound to the custom ListViewForScrollView type; a plain ListView in the layout would fail
    // this required lookup.
    target.mLvGuides = Utils.findRequiredViewAsType(source, R.id.lv_guides, "field 'mLvGuides'", ListViewForScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomServiceActivity target = this.target;
    // A second unbind throws here, before any listener field is dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderBack = null;
    target.mIvHeaderOption = null;
    target.mTvHeaderOption = null;
    target.mTvHeaderTitle = null;
    target.mFailureReport = null;
    target.mServiceHotline = null;
    target.mApplyDevice = null;
    target.mFeedback = null;
    target.mLvGuides = null;

    // Listeners are cleared so the views no longer call back into the activity after unbinding.
    ivHeaderBackView.setOnClickListener(null);
    ivHeaderBackView = null;
    failureReportView.setOnClickListener(null);
    failureReportView = null;
    serviceHotlineView.setOnClickListener(null);
    serviceHotlineView = null;
    applyDeviceView.setOnClickListener(null);
    applyDeviceView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
  }
}
