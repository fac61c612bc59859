/*
 * Binds BindingInputFragment's code input and binding button from the given view. Button clicks go
 * to onClick with the clicked view, and the fragment's switch checks that view's id. unbind nulls
 * both fields and removes the listener, and it throws if called twice.
 */
package com.syvania.ctp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvania.ctp.R;
import com.syvania.ctp.widget.InputCodeView;
import com.syvania.ctp.widget.SuperTextView;

public class BindingInputFragment_ViewBinding implements Unbinder {
    private BindingInputFragment target;

    /**
     * Held only so unbind can remove the button's click listener.
     */
    private View view2131231232;

    @UiThread
    public BindingInputFragment_ViewBinding(final BindingInputFragment target, View source) {
        this.target = target;

        View view;
        target.mInputCode = Utils.findRequiredViewAsType(source, R.id.input_code, "field 'mInputCode'", InputCodeView.class);
        view = Utils.findRequiredView(source, R.id.tv_binding, "field 'mTvBinding' and method 'onClick'");
        target.mTvBinding = Utils.castView(view, R.id.tv_binding, "field 'mTvBinding'", SuperTextView.class);
        view2131231232 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view on so onClick can switch on its id.
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindingInputFragment target = this.target;
        // A null target means unbind already ran, so a double unbind fails loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mInputCode = null;
        target.mTvBinding = null;

        view2131231232.setOnClickListener(null);
        view2131231232 = null;
    }
}
