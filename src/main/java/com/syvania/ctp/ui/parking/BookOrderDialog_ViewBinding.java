/*
 * Connects BookOrderDialog's bound fields and its click handler to the views of its layout. The
 * constructor looks up each id under the given root and stores the result in the matching target
 * field. For the close, cancel and unlock views it installs a DebouncingOnClickListener that
 * forwards to target.onClick, which then switches on the view id. unbind() reverses this exactly
 * once: it clears the target's fields and removes the three listeners.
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

public class BookOrderDialog_ViewBinding implements Unbinder {
  private BookOrderDialog target;

  /**
   * The three clickable views are held here so unbind can still remove their listeners after the
   * target's fields are cleared.
   */
  private View view2131230922;

  private View view2131231241;

  private View view2131231434;

  @UiThread
  public BookOrderDialog_ViewBinding(BookOrderDialog target) {
    // Searches the activity window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookOrderDialog_ViewBinding(final BookOrderDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the tree. A layout missing any of these views
    // therefore fails here rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.iv_dialog_close, "field 'mIvDialogClose' and method 'onClick'");
    target.mIvDialogClose = Utils.castView(view, R.id.iv_dialog_close, "field 'mIvDialogClose'", ImageView.class);
    view2131230922 = view;
    // The debouncing listener ignores further clicks until its re-enable runs on the main thread,
    // so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvBookDevice = Utils.findRequiredViewAsType(source, R.id.tv_book_device, "field 'mTvBookDevice'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvDeviceNum = Utils.findRequiredViewAsType(source, R.id.tv_device_num, "field 'mTvDeviceNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_order, "field 'mTvCancelOrder' and method 'onClick'");
    target.mTvCancelOrder = Utils.castView(view, R.id.tv_cancel_order, "field 'mTvCancelOrder'", SuperTextView.class);
    view2131231241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unlock, "field 'mTvUnlock' and method 'onClick'");
    target.mTvUnlock = Utils.castView(view, R.id.tv_unlock, "field 'mTvUnlock'", SuperTextView.class);
    view2131231434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvParkingName = Utils.findRequiredViewAsType(source, R.id.tv_parking_name, "field 'mTvParkingName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookOrderDialog target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of touching cleared
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvDialogClose = null;
    target.mTvAddress = null;
    target.mTvBookDevice = null;
    target.mTvMoney = null;
    target.mTvDeviceNum = null;
    target.mTvCancelOrder = null;
    target.mTvUnlock = null;
    target.mTvParkingName = null;

    view2131230922.setOnClickListener(null);
    view2131230922 = null;
    view2131231241.setOnClickListener(null);
    view2131231241 = null;
    view2131231434.setOnClickListener(null);
    view2131231434 = null;
  }
}
