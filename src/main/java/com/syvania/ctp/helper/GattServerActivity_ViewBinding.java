/*
 * Looks up the activity's four views by id into its fields and sends back-button clicks to its
 * onClick; unbind undoes both and may run only once per binding.
 */
package com.syvania.ctp.helper;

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
 * Binds GattServerActivity's views and clicks, in the form ButterKnife 8.8.1 generates.
 */
public class GattServerActivity_ViewBinding implements Unbinder {
  private GattServerActivity target;

  /**
   * Kept apart from the activity field so unbind can still remove the click listener after that
   * field is cleared.
   */
  private View viewIvHeaderBack;

  @UiThread
  public GattServerActivity_ViewBinding(GattServerActivity target) {
    // Searches the window's decor view, so the activity must have set its layout before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GattServerActivity_ViewBinding(final GattServerActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field and method when the id is missing from the
    // layout, instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    viewIvHeaderBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    target.mTvGattStatus = Utils.findRequiredViewAsType(source, R.id.tv_gatt_status, "field 'mTvGattStatus'", TextView.class);
    target.mTvGattLog = Utils.findRequiredViewAsType(source, R.id.tv_gatt_log, "field 'mTvGattLog'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GattServerActivity target = this.target;
    // A second unbind throws here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderBack = null;
    target.mTvHeaderTitle = null;
    target.mTvGattStatus = null;
    target.mTvGattLog = null;

    viewIvHeaderBack.setOnClickListener(null);
    viewIvHeaderBack = null;
  }
}
