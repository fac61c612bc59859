/*
 * Takes a number typed into mEtNum and submits it with postDeviceOftenAdd for the current user.
 * Tapping tv_add first checks that the field is not empty, then sends the request, and a success
 * closes the screen.
 */
package com.syvania.ctp.ui.person;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvania.ctp.R;
import com.syvania.ctp.base.BaseAction;
import com.syvania.ctp.base.BaseActivity;
import com.syvania.ctp.base.BaseThrowableAction;
import com.syvania.ctp.entity.DeviceOftenAddBean;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.utils.common.ToastUtil;
import com.syvania.ctp.widget.SuperTextView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 添加常用车位
 */
public class AddUsuaParkingActivity extends BaseActivity {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.iv_header_option)
    ImageView mIvHeaderOption;
    @BindView(R.id.tv_header_option)
    TextView mTvHeaderOption;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.et_num)
    EditText mEtNum;
    @BindView(R.id.tv_add)
    SuperTextView mTvAdd;
    private Context mContext;
    /**
     * Read from the field on each tap and used by toAdd, so it always holds the last value
     * submitted.
     */
    private String num;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_add_usua_parking;
    }

    @Override
    protected void initParams(Bundle parms, Bundle args) {
        mContext = this;
    }

    @Override
    protected void initViews(Bundle view) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("添加常用车位");
    }

    @Override
    protected void doBusiness(Context mContext) {

    }

    @OnClick({R.id.iv_header_back, R.id.tv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_back:
                finish();
                break;
            case R.id.tv_add:
                judgeNull();
                break;
        }
    }

    private void judgeNull() {
        num = mEtNum.getText().toString();
        // An empty field stops here with a toast and sends nothing; whitespace-only text is not
        // empty and is sent as it is.
        if (TextUtils.isEmpty(num)) {
            ToastUtil.showShort(mContext, "请输入车锁编号");
            return;
        }
        toAdd();
    }

    private void toAdd() {
        // Runs on the io scheduler and delivers on the main thread, so the toasts and finish run
        // on the UI thread. A success shows the server message and closes the screen; a failure
        // only shows it and keeps the entered number for another try.
        RetrofitHelper.jsonApi()
                .postDeviceOftenAdd(user_id, user_token, num)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<DeviceOftenAddBean>() {

                    @Override
                    protected void onSuc(String msg, DeviceOftenAddBean bean) {
                        ToastUtil.showShort(mContext, msg);
                        finish();
                    }

                    @Override
                    protected void onFail(String code, String msg) {
                        ToastUtil.showShort(mContext, msg);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }
}
