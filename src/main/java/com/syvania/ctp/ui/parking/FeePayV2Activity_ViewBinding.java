/*
 * Attaches FeePayV2Activity to its layout through Butter Knife. The constructor resolves nine
 * required views into the activity's fields. It also puts debounced click listeners on the back
 * icon and the confirm-pay view, and both call the activity's onClick. The confirm view is the one
 * the activity disables when the due lookup fails. unbind nulls every field, detaches both
 * listeners, and throws if the binding was already cleared.
 */
package com.syvania.ctp.ui.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvania.ctp.R;
import com.syvania.ctp.widget.SuperTextView;

public class FeePayV2Activity_ViewBinding implements Unbinder {
  private FeePayV2Activity target;

  private View view2131230926;

  /**
   * Kept so unbind can clear the confirm view's listener, as view2131230926 does for the back
   * icon.
   */
  private View view2131231270;

  @UiThread
  public FeePayV2Activity_ViewBinding(FeePayV2Activity target) {
    // The decor view is the search root, so the content view must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeePayV2Activity_ViewBinding(final FeePayV2Activity target, View source) {
    this.target = target;

    View view;
    // If the id is absent, the lookup throws with this description, which names both the field and
    // the handler it feeds.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    view2131230926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mIvHeaderOption = Utils.findRequiredViewAsType(source, R.id.iv_header_option, "field 'mIvHeaderOption'", ImageView.class);
    target.mTvHeaderOption = Utils.findRequiredViewAsType(source, R.id.tv_header_option, "field 'mTvHeaderOption'", TextView.class);
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_pay, "field 'mTvConfirmPay' and method 'onClick'");
    target.mTvConfirmPay = Utils.castView(view, R.id.tv_confirm_pay, "field 'mTvConfirmPay'", SuperTextView.class);
    view2131231270 = view;
    // Once the activity disables this view after a failed lookup, Android no longer delivers its
    // clicks, so this listener stops firing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Only the success callback fills these four text views; they have no listeners, so no
    // reference to them is kept here.
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'mTvPlace'", TextView.class);
    target.mTvSn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'mTvSn'", TextView.class);
    target.mTvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'mTvNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeePayV2Activity target = this.target;
    // Throws on a second call, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderBack = null;
    target.mIvHeaderOption = null;
    target.mTvHeaderOption = null;
    target.mTvHeaderTitle = null;
    target.mTvConfirmPay = null;
    target.mTvMoney = null;
    target.mTvPlace = null;
    target.mTvSn = null;
    target.mTvNo = null;

    // Detaching the listeners releases the activity reference that each one captured.
    view2131230926.setOnClickListener(null);
    view2131230926 = null;
    view2131231270.setOnClickListener(null);
    view2131231270 = null;
  }
}
