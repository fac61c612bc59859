/*
 * ButterKnife binding that wires MyBalanceActivity's annotated view fields and click handler to
 * its layout. The constructor looks up each required view by id, checks its type and stores it in
 * the activity. It sends clicks on the back button, the header text option and the top-up button
 * to the activity's onClick. unbind undoes all of this once; a second call throws.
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

public class MyBalanceActivity_ViewBinding implements Unbinder {
  private MyBalanceActivity target;

  /**
   * Holds the back-button view, and the next two fields hold the header text option and the top-up
   * button. Only the clickable views are kept, so that unbind can remove their listeners.
   */
  private View view2131230926;

  private View view2131231313;

  private View view2131231420;

  @UiThread
  public MyBalanceActivity_ViewBinding(MyBalanceActivity target) {
    // Binds against the window's decor view, so every id is searched in the whole inflated
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBalanceActivity_ViewBinding(final MyBalanceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and castView throws if the
    // view is not of the field's type. The description string is used only in those error
    // messages.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    view2131230926 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click has been
    // handled, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view has no click handler in the activity, so it is only assigned to the field and no
    // reference is kept for unbind.
    target.mIvHeaderOption = Utils.findRequiredViewAsType(source, R.id.iv_header_option, "field 'mIvHeaderOption'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_header_option, "field 'mTvHeaderOption' and method 'onClick'");
    target.mTvHeaderOption = Utils.castView(view, R.id.tv_header_option, "field 'mTvHeaderOption'", TextView.class);
    view2131231313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    target.mTvMyBalance = Utils.findRequiredViewAsType(source, R.id.tv_my_balance, "field 'mTvMyBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_recharge, "field 'mTvToRecharge' and method 'onClick'");
    target.mTvToRecharge = Utils.castView(view, R.id.tv_to_recharge, "field 'mTvToRecharge'", SuperTextView.class);
    view2131231420 = view;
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
    MyBalanceActivity target = this.target;
    // this.target is cleared next, so a second unbind finds null here and throws instead of
    // clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderBack = null;
    target.mIvHeaderOption = null;
    target.mTvHeaderOption = null;
    target.mTvHeaderTitle = null;
    target.mTvMyBalance = null;
    target.mTvToRecharge = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer hold it after unbinding.
    view2131230926.setOnClickListener(null);
    view2131230926 = null;
    view2131231313.setOnClickListener(null);
    view2131231313 = null;
    view2131231420.setOnClickListener(null);
    view2131231420 = null;
  }
}
