/*
 * Shows the settings screen: the header, the current app version, an auto-unlock switch and an
 * update-check entry. On load, doBusiness fetches the user's profile and sets the switch from its
 * unlock_auto flag. Tapping the view_switch area calls the auto-unlock edit endpoint, sets the
 * switch from the value the server returns, and broadcasts a refreshAutoUnlock event. In this
 * class mSwSwitch is set only from these two server responses. Both requests run on an IO thread
 * and deliver their results on the main thread.
 */
package com.syvania.ctp.ui.person;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvania.ctp.R;
import com.syvania.ctp.base.BaseAction;
import com.syvania.ctp.base.BaseActivity;
import com.syvania.ctp.base.BaseThrowableAction;
import com.syvania.ctp.entity.UnlockAudoEditBean;
import com.syvania.ctp.entity.UserInfoBean;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.utils.common.CheckUpdateUtil;
import com.syvania.ctp.utils.common.ToastUtil;
import com.syvania.ctp.utils.common.Utils;

import org.simple.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 设置
 */

public class SettingActivity extends BaseActivity {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.iv_header_option)
    ImageView mIvHeaderOption;
    @BindView(R.id.tv_header_option)
    TextView mTvHeaderOption;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.tv_current_version)
    TextView mTvCurrentVersion;
    @BindView(R.id.sw_switch)
    SwitchCompat mSwSwitch;
    @BindView(R.id.view_switch)
    View mViewSwitch;
    /**
     * Assigned in initParams; the toasts and the update checker read this field, while
     * doBusiness's parameter of the same name shadows it.
     */
    private Context mContext;

    @Override
    protected void initParams(Bundle params, Bundle savedInstanceState) {
        mContext = this;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("设置");

        // The server call is triggered by taps on mViewSwitch, not by a change listener on
        // mSwSwitch, so the checked state this code sets waits for the response.
        mViewSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSwitch();
            }
        });

        // Prefixes the version name with V; for example, a version name of 2.1.0 displays as
        // V2.1.0.
        mTvCurrentVersion.setText(String.format("V%s", Utils.getVersionName(mContext)));
    }

    private void updateSwitch() {
        // The try only catches exceptions thrown while building or subscribing the request.
        // Network and parsing errors arrive in the BaseThrowableAction instead.
        try {
            RetrofitHelper.jsonApi().postUnlockAudoEdit(user_id, user_token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseAction<UnlockAudoEditBean>() {
                        // On success, sets the switch and then posts an empty Object under the
                        // refreshAutoUnlock tag, so subscribers registered for that tag are
                        // notified. A failure only toasts the server message and leaves the switch
                        // unchanged.
                        @Override
                        protected void onSuc(String code, UnlockAudoEditBean result) {
                            // An unlock_auto of 1 means on; any other value, including 0, unchecks
                            // the switch.
                            if (result.getUnlock_auto() == 1) {//自动打开
                                mSwSwitch.setChecked(true);
                            } else {
                                mSwSwitch.setChecked(false);
                            }

                            //状态发生改变
                            EventBus.getDefault().post(new Object(), "refreshAutoUnlock");
                        }

                        @Override
                        protected void onFail(String code, String message) {
                            ToastUtil.showShort(mContext, message);
                        }
                    }, new BaseThrowableAction() {
                        @Override
                        public void call(Throwable throwable) {
                            super.call(throwable);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void doBusiness(Context mContext) {
        getUnlockStatus();
    }

    private void getUnlockStatus() {
        // Reads the current auto-unlock flag through the user-info endpoint, passing user_id and
        // user_token.
        RetrofitHelper.jsonApi().getUserInfo(user_id, user_token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<UserInfoBean>() {
                    @Override
                    protected void onSuc(String code, UserInfoBean result) {
                        // Skips the update if the response arrives after the activity has started
                        // finishing; this is the only callback here with that guard.
                        if (isFinishing()) {
                            return;
                        }
                        mSwSwitch.setChecked(result.getUser_info().getUnlock_auto() == 1);
                    }

                    @Override
                    protected void onFail(String code, String message) {
                        ToastUtil.showShort(mContext, message);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_setting;
    }

    @OnClick({R.id.iv_header_back, R.id.layout_check_update})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_back://返回
                finish();
                break;
            case R.id.layout_check_update:
                new CheckUpdateUtil(mContext).checkUpdate(true);
                break;
        }
    }
}
