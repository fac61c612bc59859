/*
 * Connects UnLockingActivity's annotated fields to the views of its layout and routes header back
 * clicks to its onClick. The constructor looks up each required view by id, checks its type and
 * stores it. unbind reverses this: it clears every field and the click listener.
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
import com.syvania.ctp.widget.UnLockingView;

public class UnLockingActivity_ViewBinding implements Unbinder {
    private UnLockingActivity target;

    private View ivHeaderBackView;

    @UiThread
    public UnLockingActivity_ViewBinding(UnLockingActivity target) {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UnLockingActivity_ViewBinding(final UnLockingActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onClick'");
        target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
        ivHeaderBackView = view;
        // The debouncing listener drops clicks that come in quick succession before forwarding one
        // to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mIvHeaderOption = Utils.findRequiredViewAsType(source, R.id.iv_header_option, "field 'mIvHeaderOption'", ImageView.class);
        target.mTvHeaderOption = Utils.findRequiredViewAsType(source, R.id.tv_header_option, "field 'mTvHeaderOption'", TextView.class);
        target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
        target.mUnLockView = Utils.findRequiredViewAsType(source, R.id.unLockView, "field 'mUnLockView'", UnLockingView.class);
        target.mTvDeviceSn = Utils.findRequiredViewAsType(source, R.id.tv_device_sn, "field 'mTvDeviceSn'", TextView.class);
        target.mTvHuaweiTips = Utils.findRequiredViewAsType(source, R.id.tv_huawei_tips, "field 'mTvHuaweiTips'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UnLockingActivity target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvHeaderBack = null;
        target.mIvHeaderOption = null;
        target.mTvHeaderOption = null;
        target.mTvHeaderTitle = null;
        target.mUnLockView = null;
        target.mTvDeviceSn = null;
        target.mTvHuaweiTips = null;

        // The listener is removed so the view no longer holds a reference back to the activity.
        ivHeaderBackView.setOnClickListener(null);
        ivHeaderBackView = null;
    }
}
