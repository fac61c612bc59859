/*
 * Connects the annotated fields of RechargeBalanceActivity to views found by id under a root view.
 * Clicks on the back icon, both payment rows and the confirm button are sent to the activity's
 * onClick. Each of those four views is also kept in a field here so unbind can detach its listener
 * later. unbind clears every field it set and can run only once. A required view that is missing
 * or has the wrong type makes the lookup fail with an exception naming the field.
 */
package com.syvania.ctp.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvania.ctp.R;
import com.syvania.ctp.widget.SuperTextView;

public class RechargeBalanceActivity_ViewBinding implements Unbinder {
  private RechargeBalanceActivity target;

  private View view2131230926;

  private View view2131231025;

  private View view2131230962;

  private View view2131231270;

  @UiThread
  public RechargeBalanceActivity_ViewBinding(RechargeBalanceActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeBalanceActivity_ViewBinding(final RechargeBalanceActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the click method, and it appears in the
    // error if the id is not found.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    view2131230926 = view;
    // DebouncingOnClickListener filters out rapid repeated clicks, so a quick double tap does not
    // reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are only looked up and cast; this object keeps no reference to
    // them beyond the activity's field.
    target.mIvHeaderOption = Utils.findRequiredViewAsType(source, R.id.iv_header_option, "field 'mIvHeaderOption'", ImageView.class);
    target.mTvHeaderOption = Utils.findRequiredViewAsType(source, R.id.tv_header_option, "field 'mTvHeaderOption'", TextView.class);
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    target.mGvMoney = Utils.findRequiredViewAsType(source, R.id.gv_money, "field 'mGvMoney'", GridView.class);
    target.mEtInputMoney = Utils.findRequiredViewAsType(source, R.id.et_input_money, "field 'mEtInputMoney'", EditText.class);
    target.mIvWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'mIvWechat'", ImageView.class);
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
    RechargeBalanceActivity target = this.target;
    // A second unbind call throws instead of quietly clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases the views; any later use of these fields in the
    // activity will find null.
    target.mIvHeaderBack = null;
    target.mIvHeaderOption = null;
    target.mTvHeaderOption = null;
    target.mTvHeaderTitle = null;
    target.mGvMoney = null;
    target.mEtInputMoney = null;
    target.mIvWechat = null;
    target.mLayoutWechat = null;
    target.mIvAlipay = null;
    target.mLayoutAlipay = null;
    target.mTvConfirmPay = null;

    // The listeners are removed so these views no longer call back into the activity after unbind.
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
