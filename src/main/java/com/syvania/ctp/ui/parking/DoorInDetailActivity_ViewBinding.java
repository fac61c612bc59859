/*
 * Connects DoorInDetailActivity's fields to views in its layout and routes clicks from four of
 * those views to the activity's onClick. The constructor looks up every required view by id and
 * assigns it to the matching activity field. It also keeps its own reference to each clickable
 * view so that unbind can later detach the listener. unbind clears all those activity fields and
 * listeners. It must follow a successful construction and may run only once, because a second call
 * finds target already null and throws.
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
import com.syvania.ctp.widget.SuperTextView;

public class DoorInDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; a null target marks the bindings as cleared.
   */
  private DoorInDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view; the next three view fields
   * follow the same pattern.
   */
  private View headerBackView;

  private View toBindPhoneView;

  private View toParkInView;

  private View inputCode1View;

  @UiThread
  public DoorInDetailActivity_ViewBinding(DoorInDetailActivity target) {
    // Uses the window's decor view as the lookup root, so ids are searched across the whole window
    // rather than a single content subtree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoorInDetailActivity_ViewBinding(final DoorInDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException quoting the given field and method text
    // when the id is absent, so a layout missing any bound view fails here instead of leaving a
    // null field.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onClick'");
    // castView fails if the view is not an ImageView, which keeps the field type and the layout
    // element in step.
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    headerBackView = view;
    // The debouncing listener passes a click on to doClick only while no other debounced click is
    // pending, so rapid taps do not each reach onClick; all four clickable views share the one
    // onClick, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    target.mTvParkName = Utils.findRequiredViewAsType(source, R.id.tv_park_name, "field 'mTvParkName'", TextView.class);
    target.mTvParkAreaName = Utils.findRequiredViewAsType(source, R.id.tv_park_area_name, "field 'mTvParkAreaName'", TextView.class);
    target.mTvParkPrice = Utils.findRequiredViewAsType(source, R.id.tv_park_price, "field 'mTvParkPrice'", TextView.class);
    target.mTvParkTime = Utils.findRequiredViewAsType(source, R.id.tv_park_time, "field 'mTvParkTime'", TextView.class);
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'mTvPhoneNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_bind_phone, "field 'mTvToBindPhone' and method 'onClick'");
    // The tv_to_bind_phone element must be a SuperTextView in the layout, not just any TextView,
    // or the cast fails.
    target.mTvToBindPhone = Utils.castView(view, R.id.tv_to_bind_phone, "field 'mTvToBindPhone'", SuperTextView.class);
    toBindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_park_in, "field 'mTvToParkIn' and method 'onClick'");
    target.mTvToParkIn = Utils.castView(view, R.id.tv_to_park_in, "field 'mTvToParkIn'", SuperTextView.class);
    toParkInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvHeaderOption = Utils.findRequiredViewAsType(source, R.id.iv_header_option, "field 'mIvHeaderOption'", ImageView.class);
    target.mTvHeaderOption = Utils.findRequiredViewAsType(source, R.id.tv_header_option, "field 'mTvHeaderOption'", TextView.class);
    // The eight tv_car_num views are bound here one by one and again below as the mTextViews list.
    target.mTvCarNum11 = Utils.findRequiredViewAsType(source, R.id.tv_car_num11, "field 'mTvCarNum11'", TextView.class);
    target.mTvCarNum12 = Utils.findRequiredViewAsType(source, R.id.tv_car_num12, "field 'mTvCarNum12'", TextView.class);
    target.mTvCarNum13 = Utils.findRequiredViewAsType(source, R.id.tv_car_num13, "field 'mTvCarNum13'", TextView.class);
    target.mTvCarNum14 = Utils.findRequiredViewAsType(source, R.id.tv_car_num14, "field 'mTvCarNum14'", TextView.class);
    target.mTvCarNum15 = Utils.findRequiredViewAsType(source, R.id.tv_car_num15, "field 'mTvCarNum15'", TextView.class);
    target.mTvCarNum16 = Utils.findRequiredViewAsType(source, R.id.tv_car_num16, "field 'mTvCarNum16'", TextView.class);
    target.mTvCarNum17 = Utils.findRequiredViewAsType(source, R.id.tv_car_num17, "field 'mTvCarNum17'", TextView.class);
    target.mTvCarNum18 = Utils.findRequiredViewAsType(source, R.id.tv_car_num18, "field 'mTvCarNum18'", TextView.class);
    // The clickable element here is a LinearLayout container, so taps inside it that its children
    // do not consume reach onClick.
    view = Utils.findRequiredView(source, R.id.layout_input_code1, "field 'mLayoutInputCode1' and method 'onClick'");
    target.mLayoutInputCode1 = Utils.castView(view, R.id.layout_input_code1, "field 'mLayoutInputCode1'", LinearLayout.class);
    inputCode1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtCarNum = Utils.findRequiredViewAsType(source, R.id.et_car_num, "field 'mEtCarNum'", EditText.class);
    target.mLayoutDetail = Utils.findRequiredViewAsType(source, R.id.layout_detail, "field 'mLayoutDetail'", LinearLayout.class);
    // Looks the same eight ids up again, so the list holds the same view objects as mTvCarNum11 to
    // mTvCarNum18 in that order: index 0 is tv_car_num11 and index 7 is tv_car_num18, which lets
    // the activity address them by position.
    target.mTextViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_car_num11, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_car_num12, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_car_num13, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_car_num14, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_car_num15, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_car_num16, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_car_num17, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_car_num18, "field 'mTextViews'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and nulls the field before clearing anything, so a repeated call
    // throws at the check below instead of clearing a second time.
    DoorInDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the view tree be collected even while the activity object
    // itself is still referenced.
    target.mIvHeaderBack = null;
    target.mTvHeaderTitle = null;
    target.mTvParkName = null;
    target.mTvParkAreaName = null;
    target.mTvParkPrice = null;
    target.mTvParkTime = null;
    target.mTvPhoneNum = null;
    target.mTvToBindPhone = null;
    target.mTvToParkIn = null;
    target.mIvHeaderOption = null;
    target.mTvHeaderOption = null;
    target.mTvCarNum11 = null;
    target.mTvCarNum12 = null;
    target.mTvCarNum13 = null;
    target.mTvCarNum14 = null;
    target.mTvCarNum15 = null;
    target.mTvCarNum16 = null;
    target.mTvCarNum17 = null;
    target.mTvCarNum18 = null;
    target.mLayoutInputCode1 = null;
    target.mEtCarNum = null;
    target.mLayoutDetail = null;
    target.mTextViews = null;

    // Each anonymous listener captures target, so the listeners are removed to keep the activity
    // from staying reachable through its views.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    toBindPhoneView.setOnClickListener(null);
    toBindPhoneView = null;
    toParkInView.setOnClickListener(null);
    toParkInView = null;
    inputCode1View.setOnClickListener(null);
    inputCode1View = null;
  }
}
