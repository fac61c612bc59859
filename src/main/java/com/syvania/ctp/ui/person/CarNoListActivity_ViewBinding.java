/*
 * Wires CarNoListActivity to its layout. Required views are found in a root view, cast to their
 * field types and stored on the activity, and five controls get click listeners that forward to
 * target.onClick. tv_add_car_no1 gets a listener but no field, since the activity only handles its
 * clicks. Each view with a listener is also kept in a field of this class so unbind can detach it.
 * unbind clears the activity fields and the listeners, and it throws if called a second time.
 */
package com.syvania.ctp.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.syvania.ctp.R;
import com.syvania.ctp.widget.SuperTextView;

public class CarNoListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value afterwards marks the bindings as gone.
   */
  private CarNoListActivity target;

  /**
   * Holds the back icon for listener removal. The next four fields do the same for the add icon,
   * tv_add_car_no, tv_confirm_car_no and tv_add_car_no1.
   */
  private View view2131230926;

  private View view2131230927;

  private View view2131231219;

  private View view2131231268;

  private View view2131231220;

  @UiThread
  public CarNoListActivity_ViewBinding(CarNoListActivity target) {
    // Uses the window's decor view as the root, so every id must exist somewhere in the activity's
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarNoListActivity_ViewBinding(final CarNoListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the message names the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    view2131230926 = view;
    // Each listener forwards to the same onClick, which switches on the view id. The debouncing
    // listener drops a click that arrives right after another, so a double tap cannot confirm
    // twice or open AddCarActivity twice.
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
    target.mTvHeaderOption = Utils.findRequiredViewAsType(source, R.id.tv_header_option, "field 'mTvHeaderOption'", TextView.class);
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    target.mRecyclerCarNo = Utils.findRequiredViewAsType(source, R.id.recycler_car_no, "field 'mRecyclerCarNo'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_car_no, "field 'mTvAddCarNo' and method 'onClick'");
    // If the layout supplies a view of another type for this id, the cast fails at bind time
    // rather than on first use.
    target.mTvAddCarNo = Utils.castView(view, R.id.tv_add_car_no, "field 'mTvAddCarNo'", SuperTextView.class);
    view2131231219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mLayoutEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_car_no, "field 'mTvConfirmCarNo' and method 'onClick'");
    target.mTvConfirmCarNo = Utils.castView(view, R.id.tv_confirm_car_no, "field 'mTvConfirmCarNo'", SuperTextView.class);
    view2131231268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv_view, "field 'mScrollView'", ScrollView.class);
    // This view is looked up only for its listener, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.tv_add_car_no1, "method 'onClick'");
    view2131231220 = view;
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
    CarNoListActivity target = this.target;
    // A second unbind call fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderBack = null;
    target.mIvHeaderOption = null;
    target.mTvHeaderOption = null;
    target.mTvHeaderTitle = null;
    target.mRecyclerCarNo = null;
    target.mTvAddCarNo = null;
    target.mLayoutEmpty = null;
    target.mTvConfirmCarNo = null;
    target.mScrollView = null;

    // The listeners capture target, so removing them breaks the link from these views back to the
    // activity.
    view2131230926.setOnClickListener(null);
    view2131230926 = null;
    view2131230927.setOnClickListener(null);
    view2131230927 = null;
    view2131231219.setOnClickListener(null);
    view2131231219 = null;
    view2131231268.setOnClickListener(null);
    view2131231268 = null;
    view2131231220.setOnClickListener(null);
    view2131231220 = null;
  }
}
