/*
 * Connects DoorPayActivity's annotated fields to views found by id under a root view. Clicks on
 * the back icon, both method rows and the confirm button are sent to the activity's onClick. If a
 * view is absent or has the wrong type, ButterKnife's Utils lookups throw during construction,
 * before the activity can use any field. unbind clears every field and listener and may run only
 * once.
 */
package com.syvania.ctp.ui.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvania.ctp.R;
import com.syvania.ctp.widget.SuperTextView;

public class DoorPayActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here as its marker that bindings
     * are gone.
     */
    private DoorPayActivity target;
    /**
     * The four clickable views are kept here so unbind can remove their listeners after the
     * activity's own fields have been set to null.
     */
    private View headerBackView;
    private View layoutWechatView;
    private View layoutAlipayView;
    private View confirmPayView;

    @UiThread
    public DoorPayActivity_ViewBinding(DoorPayActivity doorPayActivity) {
        // Searches from the window's decor view, so the activity's layout must already be set or
        // every required lookup fails.
        this(doorPayActivity, doorPayActivity.getWindow().getDecorView());
    }

    @UiThread
    public DoorPayActivity_ViewBinding(final DoorPayActivity target, View source) {
        this.target = target;
        View view;
        // The description string goes into the exception thrown when the id is not found, naming
        // the field and method tied to that view.
        view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onClick'");
        target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
        headerBackView = view;
        // The debouncing listener ignores further clicks until the main loop has run once after a
        // click, so a rapid double tap on confirm reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views with no click handler are looked up and cast in one call.
        target.mIvHeaderOption = Utils.findRequiredViewAsType(source, R.id.iv_header_option, "field 'mIvHeaderOption'", ImageView.class);
        target.mTvHeaderOption = Utils.findRequiredViewAsType(source, R.id.tv_header_option, "field 'mTvHeaderOption'", TextView.class);
        target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
        target.mTvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'mTvOrderMoney'", TextView.class);
        target.mIvWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'mIvWechat'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layout_wechat, "field 'mLayoutWechat' and method 'onClick'");
        target.mLayoutWechat = Utils.castView(view, R.id.layout_wechat, "field 'mLayoutWechat'", RelativeLayout.class);
        layoutWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mIvAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'mIvAlipay'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layout_alipay, "field 'mLayoutAlipay' and method 'onClick'");
        target.mLayoutAlipay = Utils.castView(view, R.id.layout_alipay, "field 'mLayoutAlipay'", RelativeLayout.class);
        layoutAlipayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm_pay, "field 'mTvConfirmPay' and method 'onClick'");
        target.mTvConfirmPay = Utils.castView(view, R.id.tv_confirm_pay, "field 'mTvConfirmPay'", SuperTextView.class);
        confirmPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DoorPayActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mIvHeaderBack = null;
        target.mIvHeaderOption = null;
        target.mTvHeaderOption = null;
        target.mTvHeaderTitle = null;
        target.mTvOrderMoney = null;
        target.mIvWechat = null;
        target.mLayoutWechat = null;
        target.mIvAlipay = null;
        target.mLayoutAlipay = null;
        target.mTvConfirmPay = null;
        // Listeners are removed through the stored views because the activity fields were nulled
        // above; each stored view is then released too.
        headerBackView.setOnClickListener(null);
        headerBackView = null;
        layoutWechatView.setOnClickListener(null);
        layoutWechatView = null;
        layoutAlipayView.setOnClickListener(null);
        layoutAlipayView = null;
        confirmPayView.setOnClickListener(null);
        confirmPayView = null;
    }
}
