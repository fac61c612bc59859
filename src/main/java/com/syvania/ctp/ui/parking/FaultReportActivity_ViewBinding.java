/*
 * Connects a FaultReportActivity to its layout through Butter Knife. The constructor looks up ten
 * required views in the source view tree and assigns them to the activity's fields. It also puts
 * debounced click listeners on the back icon, the scan area and the report view, and each listener
 * forwards to the activity's onClick. Those three views are also kept here so that unbind can
 * detach their listeners later. unbind may run only once per binding, and afterwards every bound
 * field of the activity is null.
 */
package com.syvania.ctp.ui.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvania.ctp.R;
import com.syvania.ctp.widget.GridViewForScrollView;
import com.syvania.ctp.widget.SuperTextView;

public class FaultReportActivity_ViewBinding implements Unbinder {
  private FaultReportActivity target;

  /**
   * Kept only so unbind can remove this view's listener; the two view fields below serve the same
   * purpose for their views.
   */
  private View view2131230926;

  private View view2131231017;

  private View view2131231392;

  @UiThread
  public FaultReportActivity_ViewBinding(FaultReportActivity target) {
    // The window's decor view is the search root, so the activity's content must already be
    // inflated or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaultReportActivity_ViewBinding(final FaultReportActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, makes the lookup throw an exception that carries
    // this description, so a layout without this id fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    view2131230926 = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap does not reach onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Plain lookups like this bind a field that gets no click handling, so no view reference is
    // kept for them.
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_scan, "field 'mLayoutScan' and method 'onClick'");
    target.mLayoutScan = Utils.castView(view, R.id.layout_scan, "field 'mLayoutScan'", LinearLayout.class);
    view2131231017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mEtInputCode = Utils.findRequiredViewAsType(source, R.id.et_input_code, "field 'mEtInputCode'", EditText.class);
    target.mGvOptions = Utils.findRequiredViewAsType(source, R.id.gv_options, "field 'mGvOptions'", GridViewForScrollView.class);
    target.mGvDataImg = Utils.findRequiredViewAsType(source, R.id.gv_data_img, "field 'mGvDataImg'", GridView.class);
    target.mTvImgDesc = Utils.findRequiredViewAsType(source, R.id.tv_img_desc, "field 'mTvImgDesc'", TextView.class);
    target.mEtDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'mEtDesc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'mTvReport' and method 'onClick'");
    // castView checks the found view against SuperTextView, so the widget type in the layout and
    // the field type must change together.
    target.mTvReport = Utils.castView(view, R.id.tv_report, "field 'mTvReport'", SuperTextView.class);
    view2131231392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mLayoutFault = Utils.findRequiredViewAsType(source, R.id.layout_fault, "field 'mLayoutFault'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaultReportActivity target = this.target;
    // A second call finds target already cleared and throws, so callers must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so any later call hits the check above.
    this.target = null;

    target.mIvHeaderBack = null;
    target.mTvHeaderTitle = null;
    target.mLayoutScan = null;
    target.mEtInputCode = null;
    target.mGvOptions = null;
    target.mGvDataImg = null;
    target.mTvImgDesc = null;
    target.mEtDesc = null;
    target.mTvReport = null;
    target.mLayoutFault = null;

    // Each anonymous listener captures the activity, so removing the listeners stops these views
    // from keeping the activity reachable.
    view2131230926.setOnClickListener(null);
    view2131230926 = null;
    view2131231017.setOnClickListener(null);
    view2131231017 = null;
    view2131231392.setOnClickListener(null);
    view2131231392 = null;
  }
}
