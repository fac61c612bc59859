/*
 * Finds the device list screen's header views, list and empty text under the given root and stores
 * them on the target. Clicks on the back icon are routed to target.onClick through a debouncing
 * listener. unbind clears all six fields and detaches that listener, and a second call throws
 * IllegalStateException.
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

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.syvania.ctp.R;

public class DeviceListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. null means the bindings are already cleared.
   */
  private DeviceListActivity target;

  /**
   * The only clickable view, kept so that unbind can remove its listener.
   */
  private View mIvHeaderBackView;

  @UiThread
  public DeviceListActivity_ViewBinding(DeviceListActivity target) {
    // The window's decor view is the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceListActivity_ViewBinding(final DeviceListActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming this field and method if the layout has no back icon.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    mIvHeaderBackView = view;
    // The debouncing listener drops repeat taps until the main thread re-enables clicks, so the
    // back icon calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The other views are found and type-checked in one step, and they get no listener.
    target.mIvHeaderOption = Utils.findRequiredViewAsType(source, R.id.iv_header_option, "field 'mIvHeaderOption'", ImageView.class);
    target.mTvHeaderOption = Utils.findRequiredViewAsType(source, R.id.tv_header_option, "field 'mTvHeaderOption'", TextView.class);
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    target.mRecyclerDevice = Utils.findRequiredViewAsType(source, R.id.recycler_device, "field 'mRecyclerDevice'", LRecyclerView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceListActivity target = this.target;
    // A second unbind fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderBack = null;
    target.mIvHeaderOption = null;
    target.mTvHeaderOption = null;
    target.mTvHeaderTitle = null;
    target.mRecyclerDevice = null;
    target.mTvEmpty = null;

    // Detaching the listener breaks the view's reference back to the activity.
    mIvHeaderBackView.setOnClickListener(null);
    mIvHeaderBackView = null;
  }
}
