/*
 * Wires the views of BindCarPhoneActivity's layout into that activity's fields and routes clicks
 * on five of them to its onClick method. The constructor looks up each view by id under a root
 * view and casts it to the field's type. It also keeps the clickable views in the
 * view7f090257-style fields so unbind can detach their listeners after clearing every field it set
 * on the target. Construction must happen on the UI thread once the layout is in place, and unbind
 * may run only once per instance.
 */
package com.syvania.ctp.ui.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvania.ctp.R;

public class BindCarPhoneActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private BindCarPhoneActivity target;

  /**
   * Kept only so unbind can remove the click listener from the back view; the other view fields
   * below serve the same purpose for their own views.
   */
  private View view7f090257;

  private View view7f0902bc;

  private View view7f090113;

  private View view7f090109;

  private View view7f090114;

  @UiThread
  public BindCarPhoneActivity_ViewBinding(BindCarPhoneActivity target) {
    // Uses the activity window's decor view as the search root, so the activity's content view
    // must already be set or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindCarPhoneActivity_ViewBinding(final BindCarPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is not found under source, and the description string is
    // used in the error it raises, naming both the field and the handler method.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    view7f090257 = view;
    // Each debounced listener forwards the clicked view to the single target.onClick method, which
    // all five clickable views here share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step.
    target.mIvHeaderOption = Utils.findRequiredViewAsType(source, R.id.iv_header_option, "field 'mIvHeaderOption'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_header_option, "field 'mTvHeaderOption' and method 'onClick'");
    target.mTvHeaderOption = Utils.castView(view, R.id.tv_header_option, "field 'mTvHeaderOption'", TextView.class);
    view7f0902bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    // These seven car-number views are stored here as single fields and again in mTextViews below,
    // so the same view objects sit under two references.
    target.mTvCarNum1 = Utils.findRequiredViewAsType(source, R.id.tv_car_num1, "field 'mTvCarNum1'", TextView.class);
    target.mTvCarNum2 = Utils.findRequiredViewAsType(source, R.id.tv_car_num2, "field 'mTvCarNum2'", TextView.class);
    target.mTvCarNum3 = Utils.findRequiredViewAsType(source, R.id.tv_car_num3, "field 'mTvCarNum3'", TextView.class);
    target.mTvCarNum4 = Utils.findRequiredViewAsType(source, R.id.tv_car_num4, "field 'mTvCarNum4'", TextView.class);
    target.mTvCarNum5 = Utils.findRequiredViewAsType(source, R.id.tv_car_num5, "field 'mTvCarNum5'", TextView.class);
    target.mTvCarNum6 = Utils.findRequiredViewAsType(source, R.id.tv_car_num6, "field 'mTvCarNum6'", TextView.class);
    target.mTvCarNum7 = Utils.findRequiredViewAsType(source, R.id.tv_car_num7, "field 'mTvCarNum7'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_input_code, "field 'mLayoutInputCode' and method 'onClick'");
    target.mLayoutInputCode = Utils.castView(view, R.id.layout_input_code, "field 'mLayoutInputCode'", LinearLayout.class);
    view7f090113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_car_num, "field 'mEtCarNum' and method 'onClick'");
    target.mEtCarNum = Utils.castView(view, R.id.et_car_num, "field 'mEtCarNum'", EditText.class);
    view7f090109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutCarAdd = Utils.findRequiredViewAsType(source, R.id.layout_car_add, "field 'mLayoutCarAdd'", LinearLayout.class);
    target.mTvCarNum11 = Utils.findRequiredViewAsType(source, R.id.tv_car_num11, "field 'mTvCarNum11'", TextView.class);
    target.mTvCarNum12 = Utils.findRequiredViewAsType(source, R.id.tv_car_num12, "field 'mTvCarNum12'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_input_code1, "field 'mLayoutInputCode1' and method 'onClick'");
    target.mLayoutInputCode1 = Utils.castView(view, R.id.layout_input_code1, "field 'mLayoutInputCode1'", LinearLayout.class);
    view7f090114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Utils.listOf keeps the order given, so index 0 is tv_car_num1 and index 6 is tv_car_num7.
    target.mTextViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_car_num1, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_car_num2, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_car_num3, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_car_num4, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_car_num5, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_car_num6, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_car_num7, "field 'mTextViews'", TextView.class));
    // Eight views, tv_car_num11 through tv_car_num18; only the first two also have their own
    // fields, so the other six are reachable only through this list, and any of the eight missing
    // from the layout makes construction fail.
    target.mTextViews1 = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_car_num11, "field 'mTextViews1'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_car_num12, "field 'mTextViews1'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_car_num13, "field 'mTextViews1'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_car_num14, "field 'mTextViews1'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_car_num15, "field 'mTextViews1'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_car_num16, "field 'mTextViews1'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_car_num17, "field 'mTextViews1'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_car_num18, "field 'mTextViews1'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is nulled first, so a second unbind call finds
    // null and throws instead of clearing twice.
    BindCarPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each bound field drops the activity's references to its views.
    target.mIvHeaderBack = null;
    target.mIvHeaderOption = null;
    target.mTvHeaderOption = null;
    target.mTvHeaderTitle = null;
    target.mTvCarNum1 = null;
    target.mTvCarNum2 = null;
    target.mTvCarNum3 = null;
    target.mTvCarNum4 = null;
    target.mTvCarNum5 = null;
    target.mTvCarNum6 = null;
    target.mTvCarNum7 = null;
    target.mLayoutInputCode = null;
    target.mEtCarNum = null;
    target.mLayoutCarAdd = null;
    target.mTvCarNum11 = null;
    target.mTvCarNum12 = null;
    target.mLayoutInputCode1 = null;
    target.mTextViews = null;
    target.mTextViews1 = null;

    // Listeners are removed through the saved views rather than through the target's fields,
    // because those fields were just cleared above.
    view7f090257.setOnClickListener(null);
    view7f090257 = null;
    view7f0902bc.setOnClickListener(null);
    view7f0902bc = null;
    view7f090113.setOnClickListener(null);
    view7f090113 = null;
    view7f090109.setOnClickListener(null);
    view7f090109 = null;
    view7f090114.setOnClickListener(null);
    view7f090114 = null;
  }
}
