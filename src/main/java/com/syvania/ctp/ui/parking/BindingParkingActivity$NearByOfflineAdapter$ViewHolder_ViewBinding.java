/*
 * Binds the two text views of one row holder in the nearby-lock list to views found in that row's
 * layout, and clears them again on unbind.
 */
package com.syvania.ctp.ui.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvania.ctp.R;

public class BindingParkingActivity$NearByOfflineAdapter$ViewHolder_ViewBinding implements Unbinder {
    private BindingParkingActivity.NearByOfflineAdapter.ViewHolder target;

    @UiThread
    public BindingParkingActivity$NearByOfflineAdapter$ViewHolder_ViewBinding(BindingParkingActivity.NearByOfflineAdapter.ViewHolder target,
            View source) {
        this.target = target;

        target.mTvDeviceSn = Utils.findRequiredViewAsType(source, R.id.tv_device_sn, "field 'mTvDeviceSn'", TextView.class);
        target.mTvDeviceNo = Utils.findRequiredViewAsType(source, R.id.tv_device_no, "field 'mTvDeviceNo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindingParkingActivity.NearByOfflineAdapter.ViewHolder target = this.target;
        // A second unbind throws, because the first call nulls target before clearing the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvDeviceSn = null;
        target.mTvDeviceNo = null;
    }
}
