/*
 * Wires BuyCouponActivity to its layout. The constructor looks up each required view by id, casts
 * it and stores it in the activity's fields. It then attaches listeners that send clicks to
 * onClick and finished edits of the price and count fields to onPriceChangeEd and onCountChangeEd.
 * Each view given a listener, and each text watcher, is also kept in a field here, so unbind can
 * detach them after clearing the activity's fields. unbind may run once; a second call throws.
 */
package com.syvania.ctp.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvania.ctp.R;
import com.syvania.ctp.widget.SuperTextView;

public class BuyCouponActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means the bindings were already released.
     */
    private BuyCouponActivity target;

    /**
     * Each of these holds a view that received a listener, assigned just after that view is looked
     * up. The watcher fields hold the exact TextWatcher instances, because
     * removeTextChangedListener needs the same object that was added.
     */
    private View view2131230926;
    private View view2131230835;
    private TextWatcher view2131230835TextWatcher;
    private View view2131230834;
    private TextWatcher view2131230834TextWatcher;
    private View view2131231025;
    private View view2131230962;
    private View view2131230965;
    private View view2131231270;

    @UiThread
    public BuyCouponActivity_ViewBinding(BuyCouponActivity target) {
        // The one-argument form searches the activity's whole window, starting from its decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BuyCouponActivity_ViewBinding(final BuyCouponActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, and the description string goes
        // into the error message. castView likewise rejects a view of the wrong class.
        view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onClick'");
        target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
        view2131230926 = view;
        // DebouncingOnClickListener drops rapid repeat clicks and calls doClick for the rest. All
        // five click listeners forward to the same onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without handlers are only looked up, cast and stored in the activity; no extra
        // reference is kept here.
        target.mIvHeaderOption = Utils.findRequiredViewAsType(source, R.id.iv_header_option, "field 'mIvHeaderOption'", ImageView.class);
        target.mTvHeaderOption = Utils.findRequiredViewAsType(source, R.id.tv_header_option, "field 'mTvHeaderOption'", TextView.class);
        target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.et_coupon_price, "field 'mEtCouponPrice' and method 'onPriceChangeEd'");
        target.mEtCouponPrice = Utils.castView(view, R.id.et_coupon_price, "field 'mEtCouponPrice'", EditText.class);
        view2131230835 = view;
        // Only afterTextChanged forwards, so the handler sees the field's final text after each
        // edit; the other two callbacks are left empty.
        view2131230835TextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.onPriceChangeEd();
            }
        };
        ((TextView) view).addTextChangedListener(view2131230835TextWatcher);
        // The count field follows the same pattern, with its own watcher instance forwarding to
        // onCountChangeEd.
        view = Utils.findRequiredView(source, R.id.et_coupon_count, "field 'mEtCouponCount' and method 'onCountChangeEd'");
        target.mEtCouponCount = Utils.castView(view, R.id.et_coupon_count, "field 'mEtCouponCount'", EditText.class);
        view2131230834 = view;
        view2131230834TextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.onCountChangeEd();
            }
        };
        ((TextView) view).addTextChangedListener(view2131230834TextWatcher);
        target.mIvWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'mIvWechat'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layout_wechat, "field 'mLayoutWechat' and method 'onClick'");
        target.mLayoutWechat = Utils.castView(view, R.id.layout_wechat, "field 'mLayoutWechat'", RelativeLayout.class);
        view2131231025 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mIvAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'mIvAlipay'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layout_alipay, "field 'mLayoutAlipay' and method 'onClick'");
        target.mLayoutAlipay = Utils.castView(view, R.id.layout_alipay, "field 'mLayoutAlipay'", RelativeLayout.class);
        view2131230962 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mIvBalance = Utils.findRequiredViewAsType(source, R.id.iv_balance, "field 'mIvBalance'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layout_balance, "field 'mLayoutBalance' and method 'onClick'");
        target.mLayoutBalance = Utils.castView(view, R.id.layout_balance, "field 'mLayoutBalance'", RelativeLayout.class);
        view2131230965 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm_pay, "field 'mTvConfirmPay' and method 'onClick'");
        target.mTvConfirmPay = Utils.castView(view, R.id.tv_confirm_pay, "field 'mTvConfirmPay'", SuperTextView.class);
        view2131231270 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Each lookup stands on its own, so their order does not matter as long as every id exists
        // in source.
        target.mTvSumPrice = Utils.findRequiredViewAsType(source, R.id.tv_sum_price, "field 'mTvSumPrice'", TextView.class);
    }

    /**
     * A subclass that overrides unbind must call this version.
     */
    @Override
    @CallSuper
    public void unbind() {
        BuyCouponActivity target = this.target;
        // this.target is checked and nulled before any cleanup, so a second unbind throws
        // IllegalStateException instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the activity's references to its views. The handlers in
        // BuyCouponActivity dereference them, which is why the listeners are removed below.
        target.mIvHeaderBack = null;
        target.mIvHeaderOption = null;
        target.mTvHeaderOption = null;
        target.mTvHeaderTitle = null;
        target.mEtCouponPrice = null;
        target.mEtCouponCount = null;
        target.mIvWechat = null;
        target.mLayoutWechat = null;
        target.mIvAlipay = null;
        target.mLayoutAlipay = null;
        target.mIvBalance = null;
        target.mLayoutBalance = null;
        target.mTvConfirmPay = null;
        target.mTvSumPrice = null;

        // Listeners are detached through the fields kept here, because the activity's own fields
        // were nulled above. Each text watcher is removed using the same instance that was added.
        view2131230926.setOnClickListener(null);
        view2131230926 = null;
        ((TextView) view2131230835).removeTextChangedListener(view2131230835TextWatcher);
        view2131230835TextWatcher = null;
        view2131230835 = null;
        ((TextView) view2131230834).removeTextChangedListener(view2131230834TextWatcher);
        view2131230834TextWatcher = null;
        view2131230834 = null;
        view2131231025.setOnClickListener(null);
        view2131231025 = null;
        view2131230962.setOnClickListener(null);
        view2131230962 = null;
        view2131230965.setOnClickListener(null);
        view2131230965 = null;
        view2131231270.setOnClickListener(null);
        view2131231270 = null;
    }
}
