/*
 * Screen for typing a device code. An InputCodeView collects the code, and the binding button
 * checks that it has at least 10 characters and then shows it in a toast. A "hide_soft" event on
 * the event bus closes the keyboard.
 */
package com.syvania.ctp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvania.ctp.R;
import com.syvania.ctp.base.BaseFragment;
import com.syvania.ctp.utils.common.ToastUtil;
import com.syvania.ctp.widget.InputCodeView;
import com.syvania.ctp.widget.SuperTextView;

import org.simple.eventbus.Subscriber;

/**
 *  绑定设备 <p>
 */
public class BindingInputFragment extends BaseFragment {
    @BindView(R.id.input_code)
    InputCodeView mInputCode;
    @BindView(R.id.tv_binding)
    SuperTextView mTvBinding;

    public BindingInputFragment() {

    }

    /**
     * Called when an event tagged "hide_soft" is posted, so other code can dismiss this field's
     * keyboard without holding a reference to it.
     */
    @Subscriber(tag = "hide_soft")
    public void hideSoft(Object msg) {
        mInputCode.hideSoft();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both callbacks are empty, so nothing happens while the user types until the button is
        // pressed.
        mInputCode.setInputCallBack(new InputCodeView.InputCallBack() {
            @Override
            public void onInputFinish(String result) {

            }

            @Override
            public void onInputting(int count) {
            }
        });
    }

    @OnClick(R.id.tv_binding)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_binding:
                String result = mInputCode.getResult();
                // Null, empty or short input is rejected. For example, "12345" shows the toast
                // asking for a 10-digit code and returns.
                if (TextUtils.isEmpty(result) || result.length() < 10) {
                    ToastUtil.showShort(getActivity(), "请输入10位有效编码");
                    return;
                }

                ToastUtil.showShort(getActivity(), "输入：" + result);
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_binding_input;
    }
}
