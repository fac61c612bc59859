/*
 * Binds the five views of a NearByAdapter row to its ViewHolder fields by id, and releases them
 * again on unbind. The constructor must run before the holder's fields are used, and unbind may
 * run only once.
 */
package com.syvania.ctp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvania.ctp.R;

public class NearByAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NearByAdapter.ViewHolder target;

  @UiThread
  public NearByAdapter$ViewHolder_ViewBinding(NearByAdapter.ViewHolder target, View source) {
    // Each lookup fails at once if the layout lacks the id or the view there has another type, so
    // a layout change shows up when the row is created.
    this.target = target;

    target.mLayoutBg = Utils.findRequiredViewAsType(source, R.id.layout_bg, "field 'mLayoutBg'", RelativeLayout.class);
    target.mIvDeviceType = Utils.findRequiredViewAsType(source, R.id.iv_device_type, "field 'mIvDeviceType'", ImageView.class);
    target.mTvDeviceMac = Utils.findRequiredViewAsType(source, R.id.tv_device_mac, "field 'mTvDeviceMac'", TextView.class);
    target.mTvDeviceStatus = Utils.findRequiredViewAsType(source, R.id.tv_device_status, "field 'mTvDeviceStatus'", TextView.class);
    target.mIvShareIcon = Utils.findRequiredViewAsType(source, R.id.iv_share_icon, "field 'mIvShareIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The stored holder is cleared before its fields, so a second unbind finds null and throws
    // instead of clearing twice.
    NearByAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutBg = null;
    target.mIvDeviceType = null;
    target.mTvDeviceMac = null;
    target.mTvDeviceStatus = null;
    target.mIvShareIcon = null;
  }
}
