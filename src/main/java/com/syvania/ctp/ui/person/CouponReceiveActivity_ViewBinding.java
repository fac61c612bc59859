/*
 * Connects a CouponReceiveActivity to the views in its layout: the constructor looks up each
 * required view by id, stores it in the activity's fields, and routes clicks on the close icon and
 * the get-coupon text to the activity's onClick. unbind reverses this by clearing those fields and
 * detaching both listeners, and it may run only once per binding.
 */
package com.syvania.ctp.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvania.ctp.R;
import com.syvania.ctp.widget.SuperTextView;

public class CouponReceiveActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind, so a null value means the binding has already
   * been cleared.
   */
  private CouponReceiveActivity target;

  /**
   * Kept so unbind can still detach the close icon's listener after the activity's own field has
   * been nulled.
   */
  private View ivDialogCloseView;

  /**
   * Kept for the same reason as the close icon, for the get-coupon view.
   */
  private View tvCouponGetView;

  @UiThread
  public CouponReceiveActivity_ViewBinding(CouponReceiveActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the lookups below will not find the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponReceiveActivity_ViewBinding(final CouponReceiveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and this text names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_dialog_close, "field 'mIvDialogClose' and method 'onClick'");
    target.mIvDialogClose = Utils.castView(view, R.id.iv_dialog_close, "field 'mIvDialogClose'", ImageView.class);
    ivDialogCloseView = view;
    // Both clickable views forward to the same target.onClick with the clicked view, and the
    // debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvCouponCount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_count, "field 'mTvCouponCount'", TextView.class);
    target.mTvCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'mTvCouponMoney'", TextView.class);
    target.mLayoutImg = Utils.findRequiredViewAsType(source, R.id.layout_img, "field 'mLayoutImg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_coupon_get, "field 'mTvCouponGet' and method 'onClick'");
    target.mTvCouponGet = Utils.castView(view, R.id.tv_coupon_get, "field 'mTvCouponGet'", SuperTextView.class);
    tvCouponGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutNoReceive = Utils.findRequiredViewAsType(source, R.id.layout_no_receive, "field 'mLayoutNoReceive'", RelativeLayout.class);
    target.mTvCouponCountAndMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_count_and_money, "field 'mTvCouponCountAndMoney'", TextView.class);
    target.mLayoutHadReceive = Utils.findRequiredViewAsType(source, R.id.layout_had_receive, "field 'mLayoutHadReceive'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponReceiveActivity target = this.target;
    // A second call to unbind fails here instead of clearing an already-detached activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvDialogClose = null;
    target.mTvCouponCount = null;
    target.mTvCouponMoney = null;
    target.mLayoutImg = null;
    target.mTvCouponGet = null;
    target.mLayoutNoReceive = null;
    target.mTvCouponCountAndMoney = null;
    target.mLayoutHadReceive = null;

    // Removing the listeners drops the anonymous callbacks that hold a reference to the activity.
    ivDialogCloseView.setOnClickListener(null);
    ivDialogCloseView = null;
    tvCouponGetView.setOnClickListener(null);
    tvCouponGetView = null;
  }
}
