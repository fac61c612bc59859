/*
 * Binds the activity's header views and device list into its fields, and routes clicks on the back
 * icon, the header option text and the bind button to OfflineLockActivity.onClick. The three
 * clickable views are kept in fields so unbind can detach their listeners; unbind nulls every
 * bound field and may run only once.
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
import com.syvania.ctp.widget.ListViewForScrollView;

public class OfflineLockActivity_ViewBinding implements Unbinder {
  private OfflineLockActivity target;

  private View ivHeaderBackView;

  private View tvHeaderOptionView;

  private View tvBindCheweiView;

  @UiThread
  public OfflineLockActivity_ViewBinding(OfflineLockActivity target) {
    // This form searches the window's decor view, so the activity's content must already be set
    // when binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineLockActivity_ViewBinding(final OfflineLockActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field cast and the click listener; the description names both
    // uses for the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    ivHeaderBackView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding a click to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    target.mLvOfflineDevice = Utils.findRequiredViewAsType(source, R.id.lv_offline_device, "field 'mLvOfflineDevice'", ListViewForScrollView.class);
    // The bind button has no field; it is looked up only to attach the click handler, hence the
    // method-only description.
    view = Utils.findRequiredView(source, R.id.tv_bind_chewei, "method 'onClick'");
    tvBindCheweiView = view;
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
    OfflineLockActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderBack = null;
    target.mIvHeaderOption = null;
    target.mTvHeaderOption = null;
    target.mTvHeaderTitle = null;
    target.mLvOfflineDevice = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // anonymous click handlers.
    ivHeaderBackView.setOnClickListener(null);
    ivHeaderBackView = null;
    tvHeaderOptionView.setOnClickListener(null);
    tvHeaderOptionView = null;
    tvBindCheweiView.setOnClickListener(null);
    tvBindCheweiView = null;
  }
}
