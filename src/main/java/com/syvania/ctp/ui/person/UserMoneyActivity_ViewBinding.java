/*
 * Binds UserMoneyActivity's header and its two amount texts, and sends clicks from the back icon
 * and seven rows to its single onClick. The one-argument constructor searches from the window's
 * decor view. unbind nulls the four fields, removes all eight listeners, and throws if it is
 * called a second time.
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

/**
 * Binds UserMoneyActivity's views and clicks, in the form ButterKnife 8.8.1 generates.
 */
public class UserMoneyActivity_ViewBinding implements Unbinder {
  private UserMoneyActivity target;

  /**
   * Eight views are kept, one for each listener, so unbind can detach them after the fields are
   * cleared.
   */
  private View viewIvHeaderBack;

  private View viewLayoutBalance;

  private View viewLayoutDeposit;

  private View viewLayoutCoupon;

  private View viewLayoutMonthRent;

  private View viewLayoutInvoice;

  private View viewLayoutShare;

  private View viewLayoutWithdraw;

  @UiThread
  public UserMoneyActivity_ViewBinding(UserMoneyActivity target) {
    // With no source given, the lookup starts at the window's decor view, so it covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMoneyActivity_ViewBinding(final UserMoneyActivity target, View source) {
    this.target = target;

    View view;
    // The back icon is found once as a plain View, then cast for its field and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    viewIvHeaderBack = view;
    // Debouncing means a quick double tap on any of these views runs onClick once, so a screen is
    // not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title and the two amount texts are display-only fields with no listeners.
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mTvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'mTvDeposit'", TextView.class);
    // From here on each row gets a listener but no field, so the error text names only the method.
    view = Utils.findRequiredView(source, R.id.layout_balance, "method 'onClick'");
    viewLayoutBalance = view;
    // Every row's listener passes the clicked view through, and onClick tells the rows apart by
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_deposit, "method 'onClick'");
    viewLayoutDeposit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_coupon, "method 'onClick'");
    viewLayoutCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_month_rent, "method 'onClick'");
    viewLayoutMonthRent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_invoice, "method 'onClick'");
    viewLayoutInvoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share, "method 'onClick'");
    viewLayoutShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The withdraw row is the last of the seven rows, which makes eight listeners counting the
    // back icon.
    view = Utils.findRequiredView(source, R.id.layout_withdraw, "method 'onClick'");
    viewLayoutWithdraw = view;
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
    UserMoneyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above.
    this.target = null;

    // Only the four views that are fields are nulled; rows that were bound for clicks alone have
    // no field to clear.
    target.mIvHeaderBack = null;
    target.mTvHeaderTitle = null;
    target.mTvBalance = null;
    target.mTvDeposit = null;

    // Eight removals, one for each listener set in the constructor, so no view keeps a reference
    // to the activity.
    viewIvHeaderBack.setOnClickListener(null);
    viewIvHeaderBack = null;
    viewLayoutBalance.setOnClickListener(null);
    viewLayoutBalance = null;
    viewLayoutDeposit.setOnClickListener(null);
    viewLayoutDeposit = null;
    viewLayoutCoupon.setOnClickListener(null);
    viewLayoutCoupon = null;
    viewLayoutMonthRent.setOnClickListener(null);
    viewLayoutMonthRent = null;
    viewLayoutInvoice.setOnClickListener(null);
    viewLayoutInvoice = null;
    viewLayoutShare.setOnClickListener(null);
    viewLayoutShare = null;
    viewLayoutWithdraw.setOnClickListener(null);
    viewLayoutWithdraw = null;
  }
}
