/*
 * Looks up the four views BerthLockBookActivity declares, assigns them to its fields, and sends
 * clicks on the back icon and the book button to its onClick. The one-argument constructor
 * searches from the window's decor view. unbind reverses all of this: it nulls the fields and
 * removes both listeners, and it throws if it is called a second time.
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

/**
 * Binds BerthLockBookActivity's views and clicks, in the form ButterKnife 8.8.1 generates.
 */
public class BerthLockBookActivity_ViewBinding implements Unbinder {
  private BerthLockBookActivity target;

  /**
   * Each view that gets a listener is kept here, so unbind can still reach it after the target's
   * fields have been nulled.
   */
  private View viewIvHeaderBack;

  private View viewTvBook;

  @UiThread
  public BerthLockBookActivity_ViewBinding(BerthLockBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BerthLockBookActivity_ViewBinding(final BerthLockBookActivity target, View source) {
    this.target = target;

    View view;
    // The back icon is both a field and a click source, so it is found once as a plain View, then
    // cast for the field and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    viewIvHeaderBack = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
    target.mTvDeviceSn = Utils.findRequiredViewAsType(source, R.id.tv_device_sn, "field 'mTvDeviceSn'", TextView.class);
    // The book button has no field, only a listener, so the error text names just the method.
    view = Utils.findRequiredView(source, R.id.tv_book, "method 'onClick'");
    viewTvBook = view;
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
    BerthLockBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field work makes any later unbind fail at the check above.
    this.target = null;

    target.mIvHeaderBack = null;
    target.mTvHeaderTitle = null;
    target.mTvDeviceName = null;
    target.mTvDeviceSn = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    viewIvHeaderBack.setOnClickListener(null);
    viewIvHeaderBack = null;
    viewTvBook.setOnClickListener(null);
    viewTvBook = null;
  }
}
