/*
 * Lets the user add a family or friend member by entering a name or alias and a phone number. The
 * header shows a save option, and tapping it checks both fields in order. When both are filled it
 * posts them with the inherited user_id and user_token. On success it toasts the server message
 * and closes the screen; on failure it toasts the message and keeps the input for another try.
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
import com.syvania.ctp.entity.FamilyAddBean;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.utils.common.ToastUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MemberAddActivity extends BaseActivity {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.iv_header_option)
    ImageView mIvHeaderOption;
    @BindView(R.id.tv_header_option)
    TextView mTvHeaderOption;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;

    /**
     * Together with phone, set from the inputs by judgeNull and read by toPost.
     */
    private String alias;
    private String phone;
    private Context mContext;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_member_add;
    }

    @Override
    protected void initParams(Bundle bundle, Bundle savedInstanceState) {
        // Kept for the toasts shown in the asynchronous callbacks.
        mContext=this;
    }

    @Override
    protected void initViews(Bundle bundle) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("添加亲朋成员");
        // The header's text option works as the save button, so it is made visible here as the
        // only way to submit.
        mTvHeaderOption.setText("保存");
        mTvHeaderOption.setVisibility(View.VISIBLE);
    }

    /**
     * There is no data to load, so the form starts empty.
     */
    @Override
    protected void doBusiness(Context mContext) {

    }

    @OnClick({R.id.iv_header_back, R.id.tv_header_option})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_back:
                finish();
                break;
            case R.id.tv_header_option:
                judgeNull();
                break;
        }
    }

    private void judgeNull() {
        alias = mEtName.getText().toString();
        phone = mEtPhone.getText().toString();

        // The name is checked first; TextUtils.isEmpty catches only null or zero length, so a
        // single space passes.
        if (TextUtils.isEmpty(alias)) {
            ToastUtil.showShort(mContext, "请输入名称或别名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShort(mContext, "请输入电话");
            return;
        }
        toPost();
    }

    private void toPost() {
        // Runs on the io scheduler with callbacks on the main thread, and the screen closes only
        // on success.
        RetrofitHelper.jsonApi()
                .postFamilyAdd(user_id, user_token, alias, phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<FamilyAddBean>() {
                    @Override
                    protected void onSuc(String message, FamilyAddBean family_data) {
                        ToastUtil.showShort(mContext, message);
                        finish();
                    }

                    @Override
                    protected void onFail(String result, String msg) {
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
