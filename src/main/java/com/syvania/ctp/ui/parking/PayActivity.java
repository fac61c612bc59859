/*
 * Pays one order, identified by the pay_no extra, by WeChat or Alipay and then moves to a
 * follow-up screen chosen by the type extra. Tapping a payment row only records payType and swaps
 * the check icons. The confirm button asks the server for a prepay string for the chosen method.
 * Alipay results come back as a message to mHandler, which checks resultStatus. WeChat success
 * comes back as a "wechat_pay_success" event. Both success paths end in handleSuccess, which
 * starts CurrentOrderActivity or Settle2Activity and finishes this screen.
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
import com.syvania.ctp.ui.person.CurrentOrderActivity;
import com.syvania.ctp.utils.alipay.PayResult;
import com.syvania.ctp.utils.common.ToastUtil;
import com.syvania.ctp.widget.SuperTextView;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PayActivity extends BaseActivity {

    /**
     * handleSuccess compares type against the literals 1 to 4, which equal these four constants.
     */
    public static final int TYPE_BOOK = 1;
    public static final int TYPE_CURRENT_ORDER = 2;
    public static final int TYPE_FEE_PAY1 = 3;
    public static final int TYPE_FEE_PAY2 = 4;

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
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

    private Context mContext;
    /**
     * 支付方式:1-支付宝;2-微信;
     */
    private int payType = 2;
    /**
     * Used only for display, with 元 appended.
     */
    private String money;
    /**
     * Sent to both prepay requests to identify the order.
     */
    private String pay_no;
    private String device_sn;
    /**
     * Used together with device_sn only for types 2 to 4, when it is forwarded to Settle2Activity.
     */
    private String due_id;
    private int type;

    /**
     * The what value that PayHelper.alipay is given and that mHandler matches. The two must stay
     * equal, or Alipay results are ignored.
     */
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    @SuppressWarnings("unused")
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showShort(mContext, "付款成功");
                        handleSuccess();
                    } else {
                        // Status 8000 shows a result-being-confirmed message and stays on this
                        // screen. Any status other than 9000 or 8000 is reported as a failure.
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
        return R.layout.activity_pay;
    }

    @Override
    protected void initParams(Bundle extras, Bundle savedInstanceState) {
        mContext = this;
        money = extras.getString("money");
        pay_no = extras.getString("pay_no");
        // getInt gives 0 when the key is absent, and then handleSuccess matches no branch and only
        // finishes the activity.
        type = extras.getInt("type");
        due_id = extras.getString("due_id");
        device_sn = extras.getString("device_sn");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("支付");

        // The amount is shown as received. For example, "12.50" becomes "12.50元".
        mTvMoney.setText(String.format("%s元", money));
    }

    @Override
    protected void doBusiness(Context mContext) {

    }

    @OnClick({R.id.iv_header_back, R.id.layout_wechat, R.id.layout_alipay, R.id.tv_confirm_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_back:
                finish();
                break;
            case R.id.layout_wechat:
                payType = 2;
                mIvWechat.setImageResource(R.drawable.ic_common_checked);
                mIvAlipay.setImageResource(R.drawable.ic_common_uncheck);
                break;
            case R.id.layout_alipay:
                payType = 1;
                mIvWechat.setImageResource(R.drawable.ic_common_uncheck);
                mIvAlipay.setImageResource(R.drawable.ic_common_checked);
                break;

            case R.id.tv_confirm_pay:
                // Any payType other than 1 goes to WeChat.
                if (payType == 1) {
                    toAliPay();
                } else {
                    toWxPay();
                }
                break;
        }
    }


    private void toWxPay() {
        // The response is parsed as JSON and passed to PayHelper.wxpay. Success does not come back
        // here but through the "wechat_pay_success" event. A malformed response is logged and
        // reported to the user as a failure.
        RetrofitHelper.stringApi().getBerthlockPrepayWxapp(user_id, user_token, pay_no)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        try {
                            JSONObject object = new JSONObject(s);
                            PayHelper.wxpay(mContext, object);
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

    /**
     * The raw response string is passed to PayHelper.alipay along with mHandler and SDK_PAY_FLAG,
     * and the outcome arrives later in handleMessage. Request errors go only to
     * BaseThrowableAction, with no extra message here.
     */
    private void toAliPay() {
        RetrofitHelper.stringApi().getBerthlockPrepayAliapp(user_id, user_token, pay_no)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        PayHelper.alipay(PayActivity.this, s, mHandler, SDK_PAY_FLAG);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }

    @Subscriber
    private void wechatPaySuccess(String tag) {
        if (tag.equals("wechat_pay_success")) {
            handleSuccess();
        }
    }

    /**
     * Type 1 opens CurrentOrderActivity with an empty bundle. Types 2 and 4 open Settle2Activity
     * with operate "open", and type 3 opens it with "close". Example: type 3 with due_id "d1"
     * passes due_id "d1", the device_sn and operate "close".
     */
    private void handleSuccess() {
        Bundle bundle = new Bundle();
        if (type == 1) {
            startActivity(CurrentOrderActivity.class, bundle);
        } else if (type == 2) {
            bundle.putString("due_id", due_id);
            bundle.putString("device_sn", device_sn);
            bundle.putString("operate", "open");
            startActivity(Settle2Activity.class, bundle);
        } else if (type == 3) {
            bundle.putString("due_id", due_id);
            bundle.putString("device_sn", device_sn);
            bundle.putString("operate", "close");
            startActivity(Settle2Activity.class, bundle);
        } else if (type == 4) {
            bundle.putString("due_id", due_id);
            bundle.putString("device_sn", device_sn);
            bundle.putString("operate", "open");
            startActivity(Settle2Activity.class, bundle);
        }
        // Runs for every type, including unmatched ones, so the payment screen leaves the back
        // stack once payment succeeds.
        finish();
    }
}
