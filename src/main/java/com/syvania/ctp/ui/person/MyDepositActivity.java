/*
 * Shows the user's deposit and lets them top it up or ask for a refund. doBusiness loads the
 * user's info from the server, and the result sets the amount text, the description and whether
 * the refund button is shown. mDeposit_money keeps the last amount read. The back button closes
 * the screen, one button opens the deposit top-up screen, and the other sends a refund request and
 * shows the reply as a toast.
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
import com.syvania.ctp.entity.DepositRefundBean;
import com.syvania.ctp.entity.UserInfoBean;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.utils.common.ToastUtil;
import com.syvania.ctp.widget.SuperTextView;

import java.text.DecimalFormat;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * comment: 我的保证金
 */

public class MyDepositActivity extends BaseActivity {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.iv_header_option)
    ImageView mIvHeaderOption;
    @BindView(R.id.tv_header_option)
    TextView mTvHeaderOption;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.tv_my_deposit)
    TextView mTvMyDeposit;
    @BindView(R.id.tv_deposit_desc)
    TextView mTvDepositDesc;
    @BindView(R.id.tv_return_deposit)
    SuperTextView mTvReturnDeposit;
    @BindView(R.id.tv_return_deposit1)
    SuperTextView mTvReturnDeposit1;

    /**
     * Kept so the network callbacks can show toasts, since inside those anonymous classes `this`
     * is the callback.
     */
    private Context mContext;
    /**
     * Last deposit read from the server; it stays 0.0 until the first successful response and
     * decides whether the refund button is shown.
     */
    private double mDeposit_money;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_deposit;
    }

    @Override
    protected void initParams(Bundle parms, Bundle savedInstanceState) {
        mContext = this;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        // Unlike the balance screen, this header needs no option, so only the back button is made
        // visible.
        mTvHeaderTitle.setText("我的保证金");
    }

    @Override
    protected void doBusiness(Context context) {
        // The deposit is loaded from doBusiness, while the balance screen loads its amount in
        // onResume.
        getUserInfo();
    }

    private void getUserInfo() {
        RetrofitHelper.jsonApi().getUserInfo(user_id, user_token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<UserInfoBean>() {
                    @Override
                    protected void onSuc(String message, UserInfoBean bean) {
                        mDeposit_money = bean.getUser_info().getDeposit();
                        // The id says return, but this button is labelled "Top up deposit" and
                        // opens the deposit top-up screen.
                        mTvReturnDeposit.setText("充保证金");
                        // A refund is offered only for a positive amount. For 50 the description
                        // adds a note that a refund reaches the original account within 1 to 7
                        // working days and the refund button appears; for 0 the note and the
                        // button are hidden.
                        if (mDeposit_money > 0) {
                            mTvDepositDesc.setText("充值保证金说明：可以退回\n退保证金说明：1～7个工作日内退回到原来账户");
                            mTvReturnDeposit1.setVisibility(View.VISIBLE);
                        } else {
                            mTvDepositDesc.setText("充值保证金说明：可以退回");
                            mTvReturnDeposit1.setVisibility(View.GONE);
                        }
                        // Two decimals with no grouping, so 50 shows as ¥50.00 and 0 as ¥0.00.
                        DecimalFormat df = new DecimalFormat("0.00");
                        mTvMyDeposit.setText(String.format("¥%s", df.format(mDeposit_money)));
                    }

                    @Override
                    protected void onFail(String errCode, String errMsg) {
                        // On failure the text and buttons keep their layout defaults or the values
                        // from an earlier load; only the server's message is shown.
                        ToastUtil.showShort(mContext, errMsg);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }

    /**
     * tv_header_option is not in this list, so the header's text option has no action on this
     * screen.
     */
    @OnClick({R.id.iv_header_back, R.id.tv_return_deposit, R.id.tv_return_deposit1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_back:
                finish();
                break;
            case R.id.tv_return_deposit:
                startActivity(RechargeDepositActivity.class);
                break;
            case R.id.tv_return_deposit1:
                depositFund();
                break;
        }
    }

    /**
     * Posts a refund request to the v2 API with the user's id and token, runs it on the io
     * scheduler and handles the reply on the main thread.
     */
    private void depositFund() {
        RetrofitHelper.jsonV2Api().depositRefund(user_id, user_token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<DepositRefundBean>() {
                    @Override
                    protected void onSuc(String message, DepositRefundBean bean) {
                        // On success the server's message is shown as it is; the amount and
                        // buttons on screen are not reloaded here.
                        ToastUtil.showShort(mContext, message);
                    }

                    @Override
                    protected void onFail(String errCode, String errMsg) {
                        ToastUtil.showShort(mContext, errMsg);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }
}
