/*
 * Runs the deposit payment screen: it shows the deposit amount, lets the user choose Alipay or
 * WeChat, and pays that amount. The amount comes from the "deposit" launch extra or, when that is
 * not positive, from the server config. On confirm, a positive mDeposit creates the bill through
 * the V2 depositRecharge call; otherwise postRecharge is called with argument 2. Either way the
 * bill id goes to getOrderInfo, which fetches channel payment data. Alipay reports through
 * mHandler, WeChat reports through the event-bus method wechatPaySuccess, and success closes the
 * activity.
 */
package com.syvania.ctp.ui.person;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvania.ctp.R;
import com.syvania.ctp.base.BaseAction;
import com.syvania.ctp.base.BaseActivity;
import com.syvania.ctp.base.BaseThrowableAction;
import com.syvania.ctp.entity.ConfigGainBean;
import com.syvania.ctp.entity.RechargeBillBean;
import com.syvania.ctp.helper.PayHelper;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.utils.alipay.PayResult;
import com.syvania.ctp.utils.common.ToastUtil;
import com.syvania.ctp.widget.SuperTextView;

import java.text.DecimalFormat;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RechargeDepositActivity extends BaseActivity {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.iv_header_option)
    ImageView mIvHeaderOption;
    @BindView(R.id.tv_header_option)
    TextView mTvHeaderOption;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.tv_deposit)
    TextView mTvDeposit;
    @BindView(R.id.iv_wechat)
    ImageView mIvWechat;
    @BindView(R.id.layout_wechat)
    RelativeLayout mLayoutWechat;
    @BindView(R.id.iv_alipay)
    ImageView mIvAlipay;
    @BindView(R.id.layout_alipay)
    RelativeLayout mLayoutAlipay;
    @BindView(R.id.tv_confirm_pay)
    SuperTextView mTvConfirmPay;

    /**
     * Tag for Alipay result messages; the same value is passed to PayHelper.alipay and checked in
     * handleMessage.
     */
    private static final int SDK_PAY_FLAG = 1;

    private Context mContext;
    // 支付方式：1 支付宝，2 微信
    private int type = 2;
    /**
     * Amount shown and charged. A value of 0.0 means no amount has been obtained yet, and this
     * decides both the loading path and the bill call.
     */
    private double mDeposit;

    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // "9000" closes the screen with a success toast, and "8000" shows the pending
                    // toast and keeps the screen open. Any other status, including null, shows the
                    // failure toast.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtil.showShort(mContext, "付款成功");
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil.showShort(mContext, "付款结果确认中");
                        } else {
                            ToastUtil.showShort(mContext, "付款失败");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected int setLayoutId() {
        return R.layout.activity_recharge_deposit;
    }

    @Override
    protected void initParams(Bundle parms, Bundle savedInstanceState) {
        mContext = this;
        // A missing extra falls back to "0.0", so doBusiness then loads the amount from the
        // server. A string that does not parse as a double throws NumberFormatException here.
        mDeposit = Double.valueOf(parms.getString("deposit", "0.0"));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("充保证金");
    }

    @Override
    protected void doBusiness(Context mContext) {
        // For example, the extra "99.5" is shown as "99.50元" through the "0.00" pattern; a value
        // of 0 or below triggers the config request instead.
        if (mDeposit > 0.0) {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            mTvDeposit.setText(String.format("%s元", decimalFormat.format(mDeposit)));
        } else {
            getConfig();
        }
    }

    private void getConfig() {
        RetrofitHelper.jsonApi().getConfigGain()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<ConfigGainBean>() {
                    @Override
                    protected void onSuc(String sucCode, ConfigGainBean data) {
                        // Overwrites mDeposit with the configured amount, so a later confirm takes
                        // the V2 path if that amount is positive. The same string-to-double
                        // parsing applies as in initParams.
                        mDeposit = Double.valueOf(data.getConfig().getDeposit_money());
                        DecimalFormat decimalFormat = new DecimalFormat("0.00");
                        mTvDeposit.setText(String.format("%s元", decimalFormat.format(mDeposit)));
                    }

                    @Override
                    protected void onFail(String errCode, String errMsg) {
                        // On failure mDeposit keeps its earlier value, so confirm then goes
                        // through toRecharge.
                        ToastUtil.showShort(mContext, errMsg);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }

    @OnClick({R.id.iv_header_back, R.id.layout_wechat, R.id.layout_alipay, R.id.tv_confirm_pay})
    public void onClick(View view) {
        // The payment rows set type and swap the check icons. Confirm reads mDeposit at click time
        // to pick which bill request to send.
        switch (view.getId()) {
            case R.id.iv_header_back:
                finish();
                break;
            case R.id.layout_wechat:
                type = 2;
                mIvWechat.setImageResource(R.drawable.ic_common_checked);
                mIvAlipay.setImageResource(R.drawable.ic_common_uncheck);
                break;
            case R.id.layout_alipay:
                type = 1;
                mIvWechat.setImageResource(R.drawable.ic_common_uncheck);
                mIvAlipay.setImageResource(R.drawable.ic_common_checked);
                break;
            case R.id.tv_confirm_pay:
                // Confirm can be pressed before getConfig returns; mDeposit is then still 0.0, so
                // the postRecharge path is used with "0.0".
                if (mDeposit > 0.0) {
                    toV2Recharge();
                } else {
                    toRecharge();
                }
                break;
        }
    }

    private void toV2Recharge() {
        // The amount is sent as String.valueOf(mDeposit), so 99.5 becomes "99.5" rather than the
        // two-decimal text shown on screen.
        RetrofitHelper.jsonV2Api().depositRecharge(user_id, user_token, String.valueOf(mDeposit))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<RechargeBillBean>() {
                    @Override
                    protected void onSuc(String sucCode, RechargeBillBean data) {
                        getOrderInfo(type, data.getBill_id());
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

    private void toRecharge() {
        // Posts the same amount with the fixed argument 2; the response is handled the same way as
        // in toV2Recharge.
        RetrofitHelper.jsonApi().postRecharge(user_id, user_token, 2, String.valueOf(mDeposit))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<RechargeBillBean>() {
                    @Override
                    protected void onSuc(String sucCode, RechargeBillBean data) {
                        getOrderInfo(type, data.getBill_id());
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

    /**
     * The type parameter shadows the field. Callers pass the field's value when the bill returns,
     * so a method change made while the request is in flight still takes effect. An empty bill id
     * shows the order-failure toast, and any other type value does nothing.
     */
    private void getOrderInfo(int type, String billId) {
        if (!TextUtils.isEmpty(billId)) {
            switch (type) {
                case 1:
                    toAliPay(billId);
                    break;
                case 2:
                    toWxPay(billId);
                    break;
            }
        } else {
            ToastUtil.showShort(mContext, "生成订单失败，请重新付款");
        }
    }

    private void toWxPay(String billId) {
        // The response must parse as a JSON object. A parse error is printed and shown as a toast, and completion
        // arrives through wechatPaySuccess, not mHandler.
        RetrofitHelper.stringApi().getWechatInfo(user_id, user_token, billId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            PayHelper.wxpay(mContext, jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.showShort(mContext, "付款失败");
                        }
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });

    }

    private void toAliPay(String billId) {
        RetrofitHelper.stringApi().getAlipayInfo(user_id, user_token, billId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // mHandler and SDK_PAY_FLAG are passed along so the result can come back
                        // as the message handled in mHandler.
                        PayHelper.alipay(RechargeDepositActivity.this, s, mHandler, SDK_PAY_FLAG);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }

    /**
     * 微信支付成功
     */
    @Subscriber
    private void wechatPaySuccess(String s) {
        // Only the exact "wechat_pay_success" event closes the screen; other strings posted on the
        // bus are ignored.
        if (s.equals("wechat_pay_success")) {
            finish();
        }
    }

}
