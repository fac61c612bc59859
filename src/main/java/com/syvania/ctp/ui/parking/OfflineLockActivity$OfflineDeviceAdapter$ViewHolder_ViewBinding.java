/*
 * Binds the six row widgets of an OfflineDeviceAdapter.ViewHolder by looking up each id in the row
 * view and storing the typed view in the holder's field, and clears those fields again in unbind.
 * The constructor must run before unbind, and unbind may run only once per binding.
 */
package com.syvania.ctp.ui.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvania.ctp.R;
import com.syvania.ctp.widget.SuperTextView;

public class OfflineLockActivity$OfflineDeviceAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private OfflineLockActivity.OfflineDeviceAdapter.ViewHolder target;

  @UiThread
  public OfflineLockActivity$OfflineDeviceAdapter$ViewHolder_ViewBinding(OfflineLockActivity.OfflineDeviceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the row or the view is not of the
    // given class; the quoted text names the field in that error.
    target.mTvDeviceNum = Utils.findRequiredViewAsType(source, R.id.tv_device_num, "field 'mTvDeviceNum'", TextView.class);
    target.mTvUnlock = Utils.findRequiredViewAsType(source, R.id.tv_unlock, "field 'mTvUnlock'", SuperTextView.class);
    target.mTvUnbind = Utils.findRequiredViewAsType(source, R.id.tv_unbind, "field 'mTvUnbind'", SuperTextView.class);
    target.mTvLock = Utils.findRequiredViewAsType(source, R.id.tv_lock, "field 'mTvLock'", SuperTextView.class);
    target.mIvUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvUserIcon'", ImageView.class);
    target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineLockActivity.OfflineDeviceAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDeviceNum = null;
    target.mTvUnlock = null;
    target.mTvUnbind = null;
    target.mTvLock = null;
    target.mIvUserIcon = null;
    target.mTvDeviceName = null;
  }
}
