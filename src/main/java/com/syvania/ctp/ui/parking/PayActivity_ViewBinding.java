/*
 * Binds PayActivity's eight view fields to views looked up by id under a root view. It sends
 * clicks on the back icon, both payment rows and the confirm button to the activity's single
 * onClick, which tells them apart by id. Every lookup is required, so the constructor fails if the
 * layout lacks a view or the view has another type. unbind undoes the binding exactly once: it
 * clears each field, then removes the four click listeners it kept views for.
 */
package com.syvania.ctp.ui.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvania.ctp.R;
import com.syvania.ctp.widget.SuperTextView;

public class PayActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private PayActivity target;

  /**
   * Keeps the back icon so unbind can remove its click listener.
   */
  private View view2131230926;

  /**
   * Keeps the WeChat row for the same reason.
   */
  private View view2131231025;

  /**
   * Keeps the Alipay row for the same reason.
   */
  private View view2131230962;

  /**
   * Keeps the confirm button for the same reason.
   */
  private View view2131231270;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // The window's decor view is used as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    view2131230926 = view;
    // A debouncing listener ignores another click that arrives before the current one has been
    // handled. This matters most on the confirm button, where a double tap would start two prepay
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are only read or updated by the activity and get no click handler, so they are
    // looked up and cast in a single step.
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mIvWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'mIvWechat'", ImageView.class);
    // The row layout, not the check icon inside it, receives the click, so a tap anywhere on the
    // row selects WeChat.
    view = Utils.findRequiredView(source, R.id.layout_wechat, "field 'mLayoutWechat' and method 'onClick'");
    target.mLayoutWechat = Utils.castView(view, R.id.layout_wechat, "field 'mLayoutWechat'", RelativeLayout.class);
    view2131231025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'mIvAlipay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_alipay, "field 'mLayoutAlipay' and method 'onClick'");
    target.mLayoutAlipay = Utils.castView(view, R.id.layout_alipay, "field 'mLayoutAlipay'", RelativeLayout.class);
    view2131230962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_pay, "field 'mTvConfirmPay' and method 'onClick'");
    // The view is cast to the app's SuperTextView, so the layout must declare that type for this
    // id.
    target.mTvConfirmPay = Utils.castView(view, R.id.tv_confirm_pay, "field 'mTvConfirmPay'", SuperTextView.class);
    view2131231270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderBack = null;
    target.mTvHeaderTitle = null;
    target.mTvMoney = null;
    target.mIvWechat = null;
    target.mLayoutWechat = null;
    target.mIvAlipay = null;
    target.mLayoutAlipay = null;
    target.mTvConfirmPay = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes.
    view2131230926.setOnClickListener(null);
    view2131230926 = null;
    view2131231025.setOnClickListener(null);
    view2131231025 = null;
    view2131230962.setOnClickListener(null);
    view2131230962 = null;
    view2131231270.setOnClickListener(null);
    view2131231270 = null;
  }
}
