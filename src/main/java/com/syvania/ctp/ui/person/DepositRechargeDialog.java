/*
 * Lets the user pay the deposit. On start, getConfig loads the deposit amount and shows it. The
 * user picks WeChat or Alipay, and the pay button calls toRecharge to create a bill, then fetches
 * payment parameters for the chosen channel. Alipay results come back as a message to mHandler,
 * and WeChat success arrives as a string event at wechatPaySuccess. Both success paths call
 * getUserInfo, which may open the car-binding screen and then closes this one. Every request runs
 * on the io scheduler and delivers on the main thread, so the callbacks can touch views directly.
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
import android.widget.LinearLayout;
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
import com.syvania.ctp.entity.UserInfoBean;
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

/***********************************
 * 押金充值
 ***********************************/
public class DepositRechargeDialog extends BaseActivity {

    @BindView(R.id.iv_dialog_close)
    ImageView mIvDialogClose;
    @BindView(R.id.iv_check1)
    ImageView mIvCheck1;
    @BindView(R.id.iv_check2)
    ImageView mIvCheck2;
    @BindView(R.id.iv_check3)
    ImageView mIvCheck3;
    @BindView(R.id.tv_tv1)
    TextView mTvTv1;
    @BindView(R.id.tv_tv2)
    TextView mTvTv2;
    @BindView(R.id.tv_tv3)
    TextView mTvTv3;
    @BindView(R.id.tv_deposit_money)
    TextView mTvDepositMoney;
    @BindView(R.id.iv_wechat)
    ImageView mIvWechat;
    @BindView(R.id.layout_wechat)
    RelativeLayout mLayoutWechat;
    @BindView(R.id.iv_alipay)
    ImageView mIvAlipay;
    @BindView(R.id.layout_alipay)
    RelativeLayout mLayoutAlipay;
    @BindView(R.id.tv_to_pay)
    SuperTextView mTvToPay;
    @BindView(R.id.layout_dialog)
    LinearLayout mLayoutDialog;


    private Context mContext;
    /**
     * Deposit amount parsed from the config response. It stays 0.0 until getConfig succeeds, and
     * toRecharge sends whatever value is stored here when the button is tapped.
     */
    private double mDeposit;
    /**
     * Only onClick changes this, and only to 1 or 2. It is read when the recharge response
     * arrives, so the choice made at that moment decides the channel.
     */
    private int type = 2;//默认微信充值 1支付宝 2微信
    /**
     * Tags Alipay result messages. It is passed to PayHelper.alipay and checked in handleMessage,
     * so messages with any other what value are ignored.
     */
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                // msg.obj must be the Map of result fields. Anything else fails the unchecked cast
                // with a ClassCastException.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtil.showShort(mContext, "付款成功");
                    // Only the success status refreshes user info. The pending and failure
                    // statuses only show a toast and leave the dialog open, so the user can pay
                    // again.
                    getUserInfo();
                } else {
                    // “8000” 为支付结果确认中
                    if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtil.showShort(mContext, "付款结果确认中");
                    } else {
                        // 其他值判断为支付失败
                        ToastUtil.showShort(mContext, "付款失败");
                    }
                }
            }
        }
    };

    @Override
    protected int setLayoutId() {
        return R.layout.activity_deposit_recharge_dialog;
    }

    @Override
    protected void initParams(Bundle parms, Bundle savedInstanceState) {
        mContext = this;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Marks the first option checked and the other two unchecked at start. The WeChat and
        // Alipay icons keep what the layout gives them until a row is tapped.
        mIvCheck1.setImageResource(R.drawable.ic_common_checked);
        mIvCheck2.setImageResource(R.drawable.ic_common_uncheck);
        mIvCheck3.setImageResource(R.drawable.ic_common_uncheck);

    }

    @Override
    protected void doBusiness(Context mContext) {
        // Loading the config first fills mDeposit and the amount text before a pay tap reads them.
        getConfig();
    }

    private void getConfig() {
        RetrofitHelper.jsonApi().getConfigGain().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<ConfigGainBean>() {
                    @Override
                    protected void onSuc(String tag,ConfigGainBean bean) {
                        // Double.valueOf throws NumberFormatException for text that is not a
                        // number. Example: deposit_money "99.5" becomes 99.5, and the 0.00 pattern
                        // shows it as "99.50元"; "100" shows as "100.00元".
                        mDeposit = Double.valueOf(bean.getConfig().getDeposit_money());
                        DecimalFormat df = new DecimalFormat("0.00");
                        mTvDepositMoney.setText(String.format("%s元", df.format(mDeposit)));
                    }

                    @Override
                    protected void onFail(String tag,String msg) {
                        // On failure only the server message is shown, and mDeposit keeps its
                        // previous value.
                        ToastUtil.showShort(mContext, msg);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }

    @SuppressLint("SetTextI18n")
    @OnClick({R.id.iv_dialog_close, R.id.layout_wechat, R.id.layout_alipay, R.id.tv_to_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_dialog_close://关闭
                finish(false);
                break;
            case R.id.layout_wechat://选择微信支付
                // Both icons are swapped together so that exactly one payment row looks checked.
                type = 2;
                mIvWechat.setImageResource(R.drawable.ic_common_checked);
                mIvAlipay.setImageResource(R.drawable.ic_common_uncheck);
                break;
            case R.id.layout_alipay://选择支付宝支付
                type = 1;
                mIvWechat.setImageResource(R.drawable.ic_common_uncheck);
                mIvAlipay.setImageResource(R.drawable.ic_common_checked);
                break;
            case R.id.tv_to_pay://去付款
                toRecharge();
                break;
            default:
                break;
        }
    }

    /**
     * 请求充值
     */
    private void toRecharge() {
        // The amount is mDeposit as plain text, not the two-decimal display form. For example,
        // 99.5 is sent as "99.5" and 100 as "100.0".
        RetrofitHelper.jsonApi().postRecharge(user_id, user_token, 2, String.valueOf(mDeposit))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<RechargeBillBean>() {
                    @Override
                    protected void onSuc(String tag,RechargeBillBean bean) {
                        // Passes the id of the bill the server created. getOrderInfo rejects it if
                        // it is null or empty.
                        getOrderInfo(type, bean.getBill_id());
                    }

                    @Override
                    protected void onFail(String tag,String msg) {
                        ToastUtil.showShort(mContext, msg);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }

    /**
     * 获取付款信息
     * @param payType 付款方式 1支付宝支付 2微信支付
     */
    private void getOrderInfo(int payType, String bill_id) {
        // A null or empty bill_id means no bill was made, so the user is asked to pay again and no
        // payment request is sent. A payType other than 1 or 2 does nothing.
        if (!TextUtils.isEmpty(bill_id)) {
            switch (payType) {
                case 1:
                    toAliPay(bill_id);
                    break;
                case 2:
                    toWxPay(bill_id);
                    break;
                default:
                    break;
            }
        } else {
            ToastUtil.showShort(mContext, "生成订单失败，请重新付款");
        }
    }

    /**
     * 去微信支付
     */
    private void toWxPay(String bill_id) {
        // Fetches the WeChat payment parameters for this bill as a raw string. Completion is
        // reported later through wechatPaySuccess, not through this callback.
        RetrofitHelper.stringApi().getWechatInfo(user_id, user_token, bill_id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                try {
                    JSONObject wechat = new JSONObject(s);
                    // If the response is not valid JSON, the error is printed, the user is told the
                    // payment failed and no payment starts.
                    PayHelper.wxpay(mContext, wechat);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showShort(mContext, "付款失败");
                }
            }
        }, new BaseThrowableAction(){
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }
        });
    }

    /**
     * 去支付宝支付
     */
    private void toAliPay(String bill_id) {
        RetrofitHelper.stringApi().getAlipayInfo(user_id, user_token, bill_id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                // The Alipay order string is passed unchanged, together with mHandler and
                // SDK_PAY_FLAG, so the result comes back to handleMessage.
                PayHelper.alipay(DepositRechargeDialog.this, s, mHandler, SDK_PAY_FLAG);
            }
        }, new BaseThrowableAction(){
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }
        });
    }

    /**
     * 监听微信支付成功
     */
    @Subscriber
    private void wechatPaySuccess(String message) {
        // message must not be null. Any string other than this one is ignored, so other string
        // events do not trigger a refresh.
        if (message.equals("wechat_pay_success")) {
            getUserInfo();
        }
    }

    /**
     * 查询我的账户信息
     */
    private void getUserInfo(){
        // Runs only after a confirmed payment, to decide which screen comes next.
        RetrofitHelper.jsonApi().getUserInfo(user_id,user_token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<UserInfoBean>() {
                    @Override
                    protected void onSuc(String tag, UserInfoBean bean) {
                        // A car_status of 0 opens the car-binding screen before this one closes.
                        // Any other value just closes it, and a failed request leaves the dialog
                        // open.
                        if(bean.getUser_info().getCar_status() == 0){
                            //没有车辆信息去绑车
                            startActivity(BindingCarDialog.class);
                        }
                        finish();
                    }

                    @Override
                    protected void onFail(String tag,String msg) {
                        ToastUtil.showShort(mContext,msg);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }
}
