/*
 * Connects GiveCouponActivity's annotated fields to views in its layout and sends clicks to its
 * onClick. The constructor finds each view by id and fails if a view is missing or of the wrong
 * type. Each clickable view is kept in a private field so that unbind can remove its listener.
 * unbind sets every bound field on the activity to null and clears those listeners, and it can run
 * only once: a second call throws.
 */
package com.syvania.ctp.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvania.ctp.R;
import com.syvania.ctp.widget.SuperTextView;

public class GiveCouponActivity_ViewBinding implements Unbinder{
  /**
   * unbind clears this field, so a null target means the binding has been released.
   */
  private GiveCouponActivity target;

  /**
   * Each of the five view fields holds one clickable view, so that unbind can remove its listener.
   */
  private View view2131230926;

  private View view2131230927;

  private View view2131230985;

  private View view2131231021;

  private View view2131231269;

  @UiThread
  public GiveCouponActivity_ViewBinding(GiveCouponActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiveCouponActivity_ViewBinding(final GiveCouponActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the message names both the field and the
    // method so the failing binding can be found.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    view2131230926 = view;
    // The debouncing listener passes the clicked view to target.onClick, which acts according to
    // the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_header_option, "field 'mIvHeaderOption' and method 'onClick'");
    target.mIvHeaderOption = Utils.castView(view, R.id.iv_header_option, "field 'mIvHeaderOption'", ImageView.class);
    view2131230927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are found and cast in one step.
    target.mTvHeaderOption = Utils.findRequiredViewAsType(source, R.id.tv_header_option, "field 'mTvHeaderOption'", TextView.class);
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    target.mTvSendMoney = Utils.findRequiredViewAsType(source, R.id.tv_send_money, "field 'mTvSendMoney'", TextView.class);
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mEtCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'mEtCount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.layout_fanwei, "field 'mLayoutFanwei' and method 'onClick'");
    target.mLayoutFanwei = Utils.castView(view, R.id.layout_fanwei, "field 'mLayoutFanwei'", RelativeLayout.class);
    view2131230985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_time, "field 'mLayoutTime' and method 'onClick'");
    target.mLayoutTime = Utils.castView(view, R.id.layout_time, "field 'mLayoutTime'", RelativeLayout.class);
    view2131231021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_give, "field 'mTvConfirmGive' and method 'onClick'");
    // Cast to SuperTextView, so a different view type at this id makes binding fail.
    target.mTvConfirmGive = Utils.castView(view, R.id.tv_confirm_give, "field 'mTvConfirmGive'", SuperTextView.class);
    view2131231269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvUseFanwei = Utils.findRequiredViewAsType(source, R.id.tv_use_fanwei, "field 'mTvUseFanwei'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mLayoutDetail = Utils.findRequiredViewAsType(source, R.id.layout_detail, "field 'mLayoutDetail'", LinearLayout.class);
    target.mIvCouponQrcode = Utils.findRequiredViewAsType(source, R.id.iv_coupon_qrcode, "field 'mIvCouponQrcode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiveCouponActivity target = this.target;
    // Stops a second unbind from running.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the activity's views be released after unbind.
    target.mIvHeaderBack = null;
    target.mIvHeaderOption = null;
    target.mTvHeaderOption = null;
    target.mTvHeaderTitle = null;
    target.mTvSendMoney = null;
    target.mEtAccount = null;
    target.mEtCount = null;
    target.mLayoutFanwei = null;
    target.mLayoutTime = null;
    target.mTvConfirmGive = null;
    target.mTvUseFanwei = null;
    target.mTvTime = null;
    target.mLayoutDetail = null;
    target.mIvCouponQrcode = null;

    // Removing the listeners, which hold the target, stops later taps from reaching onClick after
    // unbind.
    view2131230926.setOnClickListener(null);
    view2131230926 = null;
    view2131230927.setOnClickListener(null);
    view2131230927 = null;
    view2131230985.setOnClickListener(null);
    view2131230985 = null;
    view2131231021.setOnClickListener(null);
    view2131231021 = null;
    view2131231269.setOnClickListener(null);
    view2131231269 = null;
  }
}
