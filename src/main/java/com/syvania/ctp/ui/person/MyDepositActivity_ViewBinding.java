/*
 * ButterKnife binding that wires MyDepositActivity's annotated view fields and click handler to
 * its layout. The constructor looks up each required view, checks its type and stores it in the
 * activity. It routes clicks on the back button and on the two deposit buttons to the activity's
 * onClick. unbind clears the fields and listeners once; calling it again throws.
 */
package com.syvania.ctp.ui.person;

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

public class MyDepositActivity_ViewBinding implements Unbinder {
  private MyDepositActivity target;

  /**
   * Holds the back-button view, and the next two fields hold the two deposit buttons; these are
   * the only clickable views, and unbind needs them to remove their listeners.
   */
  private View view2131230926;

  private View view2131231393;

  private View view2131231394;

  @UiThread
  public MyDepositActivity_ViewBinding(MyDepositActivity target) {
    // Uses the window's decor view as the root, so ids are found anywhere in the activity's
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDepositActivity_ViewBinding(final MyDepositActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws here, with the field and method names from
    // the description in the message.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    view2131230926 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap on the refund button does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These header and text views take no clicks, so they are only bound to fields and are not
    // tracked for unbind.
    target.mIvHeaderOption = Utils.findRequiredViewAsType(source, R.id.iv_header_option, "field 'mIvHeaderOption'", ImageView.class);
    target.mTvHeaderOption = Utils.findRequiredViewAsType(source, R.id.tv_header_option, "field 'mTvHeaderOption'", TextView.class);
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    target.mTvMyDeposit = Utils.findRequiredViewAsType(source, R.id.tv_my_deposit, "field 'mTvMyDeposit'", TextView.class);
    target.mTvDepositDesc = Utils.findRequiredViewAsType(source, R.id.tv_deposit_desc, "field 'mTvDepositDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_return_deposit, "field 'mTvReturnDeposit' and method 'onClick'");
    target.mTvReturnDeposit = Utils.castView(view, R.id.tv_return_deposit, "field 'mTvReturnDeposit'", SuperTextView.class);
    view2131231393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_return_deposit1, "field 'mTvReturnDeposit1' and method 'onClick'");
    target.mTvReturnDeposit1 = Utils.castView(view, R.id.tv_return_deposit1, "field 'mTvReturnDeposit1'", SuperTextView.class);
    view2131231394 = view;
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
    MyDepositActivity target = this.target;
    // target is set to null right after this check, so calling unbind again throws instead of
    // clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderBack = null;
    target.mIvHeaderOption = null;
    target.mTvHeaderOption = null;
    target.mTvHeaderTitle = null;
    target.mTvMyDeposit = null;
    target.mTvDepositDesc = null;
    target.mTvReturnDeposit = null;
    target.mTvReturnDeposit1 = null;

    // Removing the listeners releases the captured activity, which stops the bound views from
    // keeping it reachable.
    view2131230926.setOnClickListener(null);
    view2131230926 = null;
    view2131231393.setOnClickListener(null);
    view2131231393 = null;
    view2131231394.setOnClickListener(null);
    view2131231394 = null;
  }
}
