/*
 * Wires the binding screen's views into its fields and sends clicks on the back icon, scan area
 * and bind button to the screen's single onClick handler. Unbind undoes all of this. Each
 * clickable view is kept in its own field so that unbind can remove the listener it set.
 */
package com.syvania.ctp.ui.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvania.ctp.R;
import com.syvania.ctp.widget.SuperTextView;

public class BindingParkingActivity_ViewBinding implements Unbinder {
    private BindingParkingActivity target;

    private View viewHeaderBack;

    private View viewScan;

    private View viewBinding;

    @UiThread
    public BindingParkingActivity_ViewBinding(BindingParkingActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindingParkingActivity_ViewBinding(final BindingParkingActivity target, View source) {
        this.target = target;

        View view;
        // If the layout lacks a required view, the lookup throws an exception whose message names
        // the field and method.
        view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onClick'");
        target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
        viewHeaderBack = view;
        // DebouncingOnClickListener ignores further clicks until the main loop has run again, so a
        // quick double tap does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_scan, "field 'mLayoutScan' and method 'onClick'");
        target.mLayoutScan = Utils.castView(view, R.id.layout_scan, "field 'mLayoutScan'", LinearLayout.class);
        viewScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mEtInputCode = Utils.findRequiredViewAsType(source, R.id.et_input_code, "field 'mEtInputCode'", EditText.class);
        target.mEtInputPwd = Utils.findRequiredViewAsType(source, R.id.et_input_pwd, "field 'mEtInputPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_binding, "field 'mTvBinding' and method 'onClick'");
        target.mTvBinding = Utils.castView(view, R.id.tv_binding, "field 'mTvBinding'", SuperTextView.class);
        viewBinding = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mLvOfflineDevice = Utils.findRequiredViewAsType(source, R.id.lv_offline_device, "field 'mLvOfflineDevice'", ListView.class);
        target.mEtInputRemark = Utils.findRequiredViewAsType(source, R.id.et_input_remark, "field 'mEtInputRemark'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindingParkingActivity target = this.target;
        // A second unbind throws, because the first call nulls target here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvHeaderBack = null;
        target.mTvHeaderTitle = null;
        target.mLayoutScan = null;
        target.mEtInputCode = null;
        target.mEtInputPwd = null;
        target.mTvBinding = null;
        target.mLvOfflineDevice = null;
        target.mEtInputRemark = null;

        // Listeners are removed before the stored views are dropped, so those views no longer
        // reach the activity through their click handlers.
        viewHeaderBack.setOnClickListener(null);
        viewHeaderBack = null;
        viewScan.setOnClickListener(null);
        viewScan = null;
        viewBinding.setOnClickListener(null);
        viewBinding = null;
    }
}
