/*
 * Binds AddCarActivity's annotated fields to views found in its layout and routes clicks on five
 * views to its onClick, following ButterKnife's Unbinder contract. The constructor must run after
 * the layout is set, since findRequiredView throws when a view is absent. The clickable views are
 * kept in their own fields so unbind can detach their listeners. unbind then nulls every bound
 * field and may be called only once.
 */
package com.syvania.ctp.ui.person;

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

/**
 * Holds the activity between binding and unbind; a null target marks the bindings as cleared.
 */
public class AddCarActivity_ViewBinding implements Unbinder {
  private AddCarActivity target;

  /**
   * Kept only so unbind can remove the click listeners from these five views.
   */
  private View ivHeaderBackView;
  private View tvHeaderOptionView;
  private View etCarNumView;
  private View layoutInputCodeView;
  private View layoutInputCode1View;

  @UiThread
  public AddCarActivity_ViewBinding(AddCarActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCarActivity_ViewBinding(final AddCarActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message when the view is missing or of
    // another type, naming both the field and the onClick method that depend on it.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    ivHeaderBackView = view;
    // DebouncingOnClickListener ignores further clicks until a posted re-enable runs on the main
    // thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are found and cast in a single call.
    target.mIvHeaderOption = Utils.findRequiredViewAsType(source, R.id.iv_header_option, "field 'mIvHeaderOption'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_header_option, "field 'mTvHeaderOption' and method 'onClick'");
    target.mTvHeaderOption = Utils.castView(view, R.id.tv_header_option, "field 'mTvHeaderOption'", TextView.class);
    tvHeaderOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_car_num, "field 'mEtCarNum' and method 'onClick'");
    target.mEtCarNum = Utils.castView(view, R.id.et_car_num, "field 'mEtCarNum'", EditText.class);
    etCarNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutCarAdd = Utils.findRequiredViewAsType(source, R.id.layout_car_add, "field 'mLayoutCarAdd'", LinearLayout.class);
    target.mTvCarNum1 = Utils.findRequiredViewAsType(source, R.id.tv_car_num1, "field 'mTvCarNum1'", TextView.class);
    target.mTvCarNum2 = Utils.findRequiredViewAsType(source, R.id.tv_car_num2, "field 'mTvCarNum2'", TextView.class);
    target.mTvCarNum3 = Utils.findRequiredViewAsType(source, R.id.tv_car_num3, "field 'mTvCarNum3'", TextView.class);
    target.mTvCarNum4 = Utils.findRequiredViewAsType(source, R.id.tv_car_num4, "field 'mTvCarNum4'", TextView.class);
    target.mTvCarNum5 = Utils.findRequiredViewAsType(source, R.id.tv_car_num5, "field 'mTvCarNum5'", TextView.class);
    target.mTvCarNum6 = Utils.findRequiredViewAsType(source, R.id.tv_car_num6, "field 'mTvCarNum6'", TextView.class);
    target.mTvCarNum7 = Utils.findRequiredViewAsType(source, R.id.tv_car_num7, "field 'mTvCarNum7'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_input_code, "field 'mLayoutInputCode' and method 'onClick'");
    target.mLayoutInputCode = Utils.castView(view, R.id.layout_input_code, "field 'mLayoutInputCode'", LinearLayout.class);
    layoutInputCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the first two cells of the second row get single fields.
    target.mTvCarNum11 = Utils.findRequiredViewAsType(source, R.id.tv_car_num11, "field 'mTvCarNum11'", TextView.class);
    target.mTvCarNum12 = Utils.findRequiredViewAsType(source, R.id.tv_car_num12, "field 'mTvCarNum12'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_input_code1, "field 'mLayoutInputCode1' and method 'onClick'");
    target.mLayoutInputCode1 = Utils.castView(view, R.id.layout_input_code1, "field 'mLayoutInputCode1'", LinearLayout.class);
    layoutInputCode1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same views as mTvCarNum1 to mTvCarNum7 are looked up again and collected in this fixed
    // order, which is the order the activity loops over.
    target.mTextViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_car_num1, "field 'mTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_car_num2, "field 'mTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_car_num3, "field 'mTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_car_num4, "field 'mTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_car_num5, "field 'mTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_car_num6, "field 'mTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_car_num7, "field 'mTextViews'", TextView.class));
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
    AddCarActivity target = this.target;
    // A second unbind throws here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the object counts as unbound even if a later step throws.
    this.target = null;

    target.mIvHeaderBack = null;
    target.mIvHeaderOption = null;
    target.mTvHeaderOption = null;
    target.mTvHeaderTitle = null;
    target.mEtCarNum = null;
    target.mLayoutCarAdd = null;
    target.mTvCarNum1 = null;
    target.mTvCarNum2 = null;
    target.mTvCarNum3 = null;
    target.mTvCarNum4 = null;
    target.mTvCarNum5 = null;
    target.mTvCarNum6 = null;
    target.mTvCarNum7 = null;
    target.mLayoutInputCode = null;
    target.mTvCarNum11 = null;
    target.mTvCarNum12 = null;
    target.mLayoutInputCode1 = null;
    target.mTextViews = null;
    target.mTextViews1 = null;

    // The listeners capture the activity, so removing them stops these views from holding a
    // reference to it.
    ivHeaderBackView.setOnClickListener(null);
    ivHeaderBackView = null;
    tvHeaderOptionView.setOnClickListener(null);
    tvHeaderOptionView = null;
    etCarNumView.setOnClickListener(null);
    etCarNumView = null;
    layoutInputCodeView.setOnClickListener(null);
    layoutInputCodeView = null;
    layoutInputCode1View.setOnClickListener(null);
    layoutInputCode1View = null;
  }
}
