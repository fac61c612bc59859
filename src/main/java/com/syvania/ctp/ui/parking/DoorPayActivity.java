/*
 * Lets the user pay a parking bill by WeChat or Alipay. It reads the bill id and amount from the
 * launch bundle and shows the amount. The chosen method is kept in type, which starts as WeChat.
 * Confirming asks the server for payment info for the bill on the io scheduler, then hands the
 * reply to PayHelper on the main thread. Alipay results come back as a message to mHandler, and
 * WeChat success comes back as a bus event to wechatPaySuccess. Both success paths show the same
 * dialog, whose second option closes the screen.
 */
package com.syvania.ctp.ui.parking;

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
import com.syvania.ctp.base.BaseActivity;
import com.syvania.ctp.base.BaseThrowableAction;
import com.syvania.ctp.helper.PayHelper;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.utils.alipay.PayResult;
import com.syvania.ctp.utils.common.DialogPayUtil;
import com.syvania.ctp.utils.common.ToastUtil;
import com.syvania.ctp.widget.SuperTextView;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DoorPayActivity extends BaseActivity {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.iv_header_option)
    ImageView mIvHeaderOption;
    @BindView(R.id.tv_header_option)
    TextView mTvHeaderOption;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.tv_order_money)
    TextView mTvOrderMoney;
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
     * Amount text taken as given from the bundle and only displayed, never parsed or checked.
     */
    private String pay_money;
    private String bill_id;
    /**
     * Set in initParams and used by toasts, dialogs and the async callbacks, so it must be
     * assigned before any click can reach toPay.
     */
    private Context mContext;
    /**
     * The what value handed to PayHelper.alipay and matched in mHandler; both sides must use the
     * same number or the Alipay result is dropped by the default branch.
     */
    private static final int SDK_PAY_FLAG = 1;
    /*支付方式*/
    private int type = 2;  // 1 支付宝，2微信

    @Override
    protected int setLayoutId() {
        return R.layout.activity_door_pay;
    }

    @Override
    protected void initParams(Bundle bundle, Bundle savedInstanceState) {
        mContext = this;
        // Bundle.getInt returns 0 for an absent key, so a missing extra gives "0" rather than an
        // empty string; an extra of 1234 gives "1234".
        bill_id = String.valueOf(bundle.getInt("bill_id"));
        pay_money = bundle.getString("pay_money");  // 缴费金额

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("支付");
    }

    @Override
    protected void doBusiness(Context mContext) {
        // A pay_money of "12.50" shows as "12.50元"; a missing amount is formatted as "null元".
        mTvOrderMoney.setText(String.format("%s元", pay_money));
    }

    @OnClick({R.id.iv_header_back, R.id.layout_wechat, R.id.layout_alipay, R.id.tv_confirm_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_back:
                finish();
                break;
            case R.id.layout_wechat:   // 方式选择
                // Each row sets type and swaps both icons, so one row looks checked and it matches
                // the method toPay will use.
                type = 2;
                mIvWechat.setImageResource(R.drawable.ic_common_checked);
                mIvAlipay.setImageResource(R.drawable.ic_common_uncheck);
                break;
            case R.id.layout_alipay:
                type = 1;
                mIvWechat.setImageResource(R.drawable.ic_common_uncheck);
                mIvAlipay.setImageResource(R.drawable.ic_common_checked);
                break;
            case R.id.tv_confirm_pay:  // 确认支付
                toPay();
                break;
        }
    }

    /**
     * 支付
     */
    private void toPay() {
        if (!TextUtils.isEmpty(bill_id)) {
            // Dispatches on the current type at the moment of the click; values other than 1 and 2
            // match no case and nothing happens.
            switch (type) {
                case 1:
                    toAliPay(bill_id);
                    break;
                case 2:
                    toWxPay(bill_id);
                    break;
            }
        } else {
            ToastUtil.showShort(mContext, "生成订单失败，请重新付款");
        }
    }

    /**
     * The request runs on the io scheduler and the reply is handled on the main thread. A reply
     * that is not valid JSON is logged and the user is told the payment failed. WeChat success is
     * reported later through wechatPaySuccess.
     */
    private void toWxPay(String bill_id) {
        RetrofitHelper.stringApi().getWechatInfo(user_id, user_token, bill_id)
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
                        // Request failures go only to BaseThrowableAction's handling; this class
                        // adds no toast of its own.
                        super.call(throwable);
                    }
                });
    }


    /**
     * Same request pattern as toWxPay, but the raw reply string is passed unparsed to
     * PayHelper.alipay with mHandler and SDK_PAY_FLAG, so the payment outcome arrives later as a
     * message rather than in this callback.
     */
    private void toAliPay(String bill_id) {
        RetrofitHelper.stringApi().getAlipayInfo(user_id, user_token, bill_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        PayHelper.alipay(DoorPayActivity.this, s, mHandler, SDK_PAY_FLAG);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }

    /**
     * Built while the activity is constructed on the main thread, so handleMessage runs there and
     * may touch views and show dialogs; msg.obj must be a Map of String to String, as the
     * unchecked cast assumes.
     */
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();// 同步返回需要验证的信息
                    // Status "9000" gives a success toast and the dialog, "8000" only toasts that
                    // the result is being confirmed and leaves the screen open, and any other
                    // status, including null, toasts failure.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showShort(mContext, "付款成功");


                        // Option one only hides the dialog and keeps the user on this screen;
                        // option two hides it and finishes the activity.
                        DialogPayUtil.showDialog(mContext, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.tv_dialog_option1:
                                        DialogPayUtil.hideLoadingDialog();
                                        break;
                                    case R.id.tv_dialog_option2:
                                        DialogPayUtil.hideLoadingDialog();
                                        finish();
                                        break;
                                }
                            }
                        });

                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil.showShort(mContext, "付款结果确认中");
                        } else {
                            // 支付失败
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


    /**
     * 微信付款成功
     */
    @Subscriber
    private void wechatPaySuccess(String info) {
        // Any other String posted on the bus is ignored; unlike the Alipay path, no success toast
        // is shown before the dialog.
        if (info.equals("wechat_pay_success")) {
            DialogPayUtil.showDialog(mContext, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.tv_dialog_option1:
                            DialogPayUtil.hideLoadingDialog();
                            break;
                        case R.id.tv_dialog_option2:
                            DialogPayUtil.hideLoadingDialog();
                            finish();
                            break;
                    }
                }
            });
        }
    }


}
