/*
 * Shows the user's account balance and links to its detail page and to the top-up screen. Each
 * time the screen resumes it asks the server for the user's info on a background thread, then
 * writes the balance, to two decimal places, into the balance text on the main thread. The
 * header's back button closes the screen, and its text option opens a web page listing balance
 * entries.
 */
package com.syvania.ctp.ui.person;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvania.ctp.R;
import com.syvania.ctp.base.BaseAction;
import com.syvania.ctp.base.BaseActivity;
import com.syvania.ctp.base.BaseThrowableAction;
import com.syvania.ctp.entity.UserInfoBean;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.ui.common.WebViewActivity;
import com.syvania.ctp.utils.common.ToastUtil;
import com.syvania.ctp.widget.SuperTextView;

import java.text.DecimalFormat;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * comment: 我的余额
 */

public class MyBalanceActivity extends BaseActivity {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.iv_header_option)
    ImageView mIvHeaderOption;
    @BindView(R.id.tv_header_option)
    TextView mTvHeaderOption;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.tv_my_balance)
    TextView mTvMyBalance;
    @BindView(R.id.tv_to_recharge)
    SuperTextView mTvToRecharge;

    /**
     * Kept so the network callbacks can show toasts, since inside those anonymous classes `this`
     * is the callback, not the activity.
     */
    private Context mContext;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_balance;
    }

    @Override
    protected void initParams(Bundle parms, Bundle savedInstanceState) {
        mContext = this;
    }

    @Override
    protected void doBusiness(Context context) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The header is shared with other screens, so the back button and the text option are
        // hidden unless turned on here; the option reads "Details".
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("我的余额");
        mTvHeaderOption.setText("明细");
        mTvHeaderOption.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fetch runs on every resume rather than in doBusiness, so the amount is reloaded
        // whenever the user comes back, for example from the recharge screen.
        getUserInfo();
    }

    private void getUserInfo() {
        // The inherited user_id and user_token identify the user; the request runs on the io
        // scheduler and the callbacks run on the Android main thread because they change views.
        RetrofitHelper.jsonApi().getUserInfo(user_id, user_token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<UserInfoBean>() {
                    @Override
                    protected void onSuc(String message, UserInfoBean bean) {
                        // The pattern "0.00" forces exactly two decimals with no grouping: 12.5
                        // shows as ¥12.50 and 1234.567 as ¥1234.57.
                        DecimalFormat df = new DecimalFormat("0.00");
                        double balance = Double.valueOf(bean.getUser_info().getBalance());
                        mTvMyBalance.setText(String.format("¥%s", df.format(balance)));
                    }

                    @Override
                    protected void onFail(String errCode, String errMsg) {
                        // On a failed response the screen keeps whatever balance it showed before
                        // and only shows the server's message.
                        ToastUtil.showShort(mContext, errMsg);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }

    @OnClick({R.id.iv_header_back, R.id.tv_header_option, R.id.tv_to_recharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_back:
                finish();
                break;
            case R.id.tv_header_option:
                Bundle bundle = new Bundle();
                bundle.putString("param_title", "余额明细");
                // The user id and token are sent as query parameters, because the web page has no
                // other way to tell which user's balance entries to list.
                bundle.putString("param_url", "https://www.parking-service.example/client/balance-list?user_id=" + user_id + "&user_token=" + user_token);
                startActivity(WebViewActivity.class, bundle);
                break;
            case R.id.tv_to_recharge:
                // Opens the top-up screen with no extras; when it closes, onResume reloads the
                // balance.
                startActivity(RechargeBalanceActivity.class);
                break;
        }
    }
}
