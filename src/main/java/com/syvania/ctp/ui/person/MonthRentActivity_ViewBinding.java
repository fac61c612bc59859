/*
 * Connects MonthRentActivity's annotated fields to views in its layout through Butter Knife and
 * sends clicks on four of those views to the activity's single onClick method. The constructor
 * looks up every view at once under the given source, which is the window's decor view by default.
 * unbind later clears the activity's fields and detaches the listeners, and it pairs one to one
 * with the constructor.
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

public class MonthRentActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, and a null here is how a second
   * unbind is detected.
   */
  private MonthRentActivity target;

  /**
   * Views that received a click listener, kept here so unbind can still reach them after the
   * activity's own fields have been cleared.
   */
  private View ivHeaderBackView;
  private View tvHeaderOptionView;
  private View tvApplyMonthRentView;
  private View tvApplyMonthRent1View;

  @UiThread
  public MonthRentActivity_ViewBinding(MonthRentActivity target) {
    // Looks views up under the decor view, so the activity's content must already be set or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonthRentActivity_ViewBinding(final MonthRentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source and castView throws on a wrong
    // view type; the quoted text only names the field and method in those errors.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    ivHeaderBackView = view;
    // The debouncing listener drops rapid repeat clicks before passing the view on, and onClick
    // must tell the four views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound without a listener are only looked up and cast to the field's type.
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
    target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mLayoutEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_apply_month_rent, "field 'mTvApplyMonthRent' and method 'onClick'");
    target.mTvApplyMonthRent = Utils.castView(view, R.id.tv_apply_month_rent, "field 'mTvApplyMonthRent'", SuperTextView.class);
    tvApplyMonthRentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerMonthly = Utils.findRequiredViewAsType(source, R.id.recycler_monthly, "field 'mRecyclerMonthly'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_apply_month_rent1, "field 'mTvApplyMonthRent1' and method 'onClick'");
    target.mTvApplyMonthRent1 = Utils.castView(view, R.id.tv_apply_month_rent1, "field 'mTvApplyMonthRent1'", SuperTextView.class);
    tvApplyMonthRent1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutHaveList = Utils.findRequiredViewAsType(source, R.id.layout_have_list, "field 'mLayoutHaveList'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthRentActivity target = this.target;
    // A second unbind fails loudly here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderBack = null;
    target.mIvHeaderOption = null;
    target.mTvHeaderOption = null;
    target.mTvHeaderTitle = null;
    target.mLayoutEmpty = null;
    target.mTvApplyMonthRent = null;
    target.mRecyclerMonthly = null;
    target.mTvApplyMonthRent1 = null;
    target.mLayoutHaveList = null;

    // Each listener captures the activity as target, so removing the listeners stops these views
    // from keeping the activity reachable after unbind.
    ivHeaderBackView.setOnClickListener(null);
    ivHeaderBackView = null;
    tvHeaderOptionView.setOnClickListener(null);
    tvHeaderOptionView = null;
    tvApplyMonthRentView.setOnClickListener(null);
    tvApplyMonthRentView = null;
    tvApplyMonthRent1View.setOnClickListener(null);
    tvApplyMonthRent1View = null;
  }
}
