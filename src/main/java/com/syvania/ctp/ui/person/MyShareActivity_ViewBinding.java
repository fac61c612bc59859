/*
 * Connects MyShareActivity's view fields to views found under a root view and sends clicks from
 * five of them to the activity's single onClick(View), each through a debouncing listener. The
 * constructor fills the target's fields in one pass, and the five clickable views are also kept
 * here so their listeners can be removed later. unbind reverses the work: it drops the target
 * reference, nulls every bound field, then detaches the listeners and releases the held views. A
 * second unbind throws IllegalStateException because the target reference is already gone.
 */
package com.syvania.ctp.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.syvania.ctp.R;
import com.syvania.ctp.widget.SuperTextView;

public class MyShareActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null value also marks this binding as
   * already unbound.
   */
  private MyShareActivity target;

  /**
   * This and the next four view fields are kept only so unbind can detach their click listeners.
   */
  private View headerBackView;

  private View headerOptionView;

  private View detailView;

  private View withdrawView;

  private View applyMonthRentView;

  @UiThread
  public MyShareActivity_ViewBinding(MyShareActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyShareActivity_ViewBinding(final MyShareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    headerBackView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap reaches onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views call the same onClick and pass the tapped view, so the activity
        // must tell them apart by the view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_header_option, "field 'mIvHeaderOption' and method 'onClick'");
    target.mIvHeaderOption = Utils.castView(view, R.id.iv_header_option, "field 'mIvHeaderOption'", ImageView.class);
    headerOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The header option text and the title are bound as fields only and get no click listener.
    target.mTvHeaderOption = Utils.findRequiredViewAsType(source, R.id.tv_header_option, "field 'mTvHeaderOption'", TextView.class);
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'mTvDetail' and method 'onClick'");
    target.mTvDetail = Utils.castView(view, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
    detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'mTvWithdraw' and method 'onClick'");
    target.mTvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'mTvWithdraw'", TextView.class);
    withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The empty-state layout, the share list and the two amount texts are bound as fields only.
    target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mLayoutEmpty'", LinearLayout.class);
    target.mRecyclerShare = Utils.findRequiredViewAsType(source, R.id.recycler_share, "field 'mRecyclerShare'", LRecyclerView.class);
    target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
    target.mTvCanWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_can_withdraw, "field 'mTvCanWithdraw'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_apply_month_rent, "field 'mTvApplyMonthRent' and method 'onClick'");
    target.mTvApplyMonthRent = Utils.castView(view, R.id.tv_apply_month_rent, "field 'mTvApplyMonthRent'", SuperTextView.class);
    applyMonthRentView = view;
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
    MyShareActivity target = this.target;
    // This check is why a second call fails instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so the binding counts as unbound even before the field
    // cleanup finishes.
    this.target = null;

    target.mIvHeaderBack = null;
    target.mIvHeaderOption = null;
    target.mTvHeaderOption = null;
    target.mTvHeaderTitle = null;
    target.mTvDetail = null;
    target.mTvWithdraw = null;
    target.mLayoutEmpty = null;
    target.mRecyclerShare = null;
    target.mTvTotalMoney = null;
    target.mTvCanWithdraw = null;
    target.mTvApplyMonthRent = null;

    // Removing each listener drops the anonymous listener that captured the activity, so the views
    // no longer hold it.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    headerOptionView.setOnClickListener(null);
    headerOptionView = null;
    detailView.setOnClickListener(null);
    detailView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
    applyMonthRentView.setOnClickListener(null);
    applyMonthRentView = null;
  }
}
