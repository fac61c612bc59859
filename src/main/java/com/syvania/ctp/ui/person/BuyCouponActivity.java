/*
 * Lets the user buy coupons by entering a price and a count, shows their product as a live total,
 * and pays by one of three methods picked by tapping a row. The two text-change handlers recompute
 * the total from both fields, and onClick records the chosen method in type. The confirm button
 * runs judgeNull, which copies the inputs into money and num and then sends either a
 * balance-payment request or an order request. A created order's bill id starts a WeChat or Alipay
 * request whose reply goes to PayHelper. The screen closes on a successful balance reply, on a
 * matching Alipay result delivered to mHandler, or on the WeChat success event.
 */
package com.syvania.ctp.ui.person;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.syvania.ctp.R;
import com.syvania.ctp.base.BaseAction;
import com.syvania.ctp.base.BaseActivity;
import com.syvania.ctp.base.BaseThrowableAction;
import com.syvania.ctp.entity.CouponOrderBean;
import com.syvania.ctp.helper.PayHelper;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.utils.alipay.PayResult;
import com.syvania.ctp.utils.common.MoneyEditUtils;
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

/**
 * Views are bound by BuyCouponActivity_ViewBinding, which also wires up the click and text-change
 * handlers below. The annotated fields must stay non-private, because that class assigns them
 * directly.
 */
public class BuyCouponActivity extends BaseActivity {
    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.iv_header_option)
    ImageView mIvHeaderOption;
    @BindView(R.id.tv_header_option)
    TextView mTvHeaderOption;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.et_coupon_price)
    EditText mEtCouponPrice;
    @BindView(R.id.et_coupon_count)
    EditText mEtCouponCount;
    @BindView(R.id.tv_sum_price)
    TextView mTvSumPrice;
    @BindView(R.id.iv_wechat)
    ImageView mIvWechat;
    @BindView(R.id.layout_wechat)
    RelativeLayout mLayoutWechat;
    @BindView(R.id.iv_alipay)
    ImageView mIvAlipay;
    @BindView(R.id.layout_alipay)
    RelativeLayout mLayoutAlipay;
    @BindView(R.id.iv_balance)
    ImageView mIvBalance;
    @BindView(R.id.layout_balance)
    RelativeLayout mLayoutBalance;
    @BindView(R.id.tv_confirm_pay)
    SuperTextView mTvConfirmPay;
    /**
     * Used for every toast in this class, while toAliPay passes BuyCouponActivity.this instead; it
     * stays null until initParams runs.
     */
    private Context mContext;
    /**
     * 金额
     */
    private String money;
    /**
     * 张数
     */
    private String num;
    /**
     * 支付的类型
     */
    private int type = 2;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_buy_coupon;
    }

    @Override
    protected void initParams(Bundle savedInstanceState, Bundle arguments) {
        // mContext simply points at this activity itself.
        mContext = this;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("\u8d2d\u4e70\u4f18\u60e0\u5238");

        MoneyEditUtils.afterDotTwo(mEtCouponPrice);
    }

    @SuppressLint("SetTextI18n")
    @OnTextChanged(value = R.id.et_coupon_price, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onPriceChangeEd() {
        // Runs after every edit of the price field. Both fields are read fresh, so the total
        // always comes from the current pair.
        String price = mEtCouponPrice.getText().toString();
        String count = mEtCouponCount.getText().toString();
        try {
            // An empty price resets the total to the zero text, whatever the count holds.
            if (TextUtils.isEmpty(price)) {
                mTvSumPrice.setText("\u00a50.00");
            } else {
                double couponPrice = Double.valueOf(price);
                // With a price but no count, the method returns without touching the total;
                // onCountChangeEd handles clearing on the count side.
                if (TextUtils.isEmpty(count)) return;
                int couponCount = Integer.parseInt(count);

                // For price "12.5" and count "3" the sum is 37.5, formatted as "37.50".
                // DecimalFormat rounds half-even by default, so an exact 0.125 shows as "0.12".
                double sum = couponPrice * couponCount;
                DecimalFormat format = new DecimalFormat("0.00");
                String sumPrice = format.format(sum);
                mTvSumPrice.setText(String.format("\u00a5%s", sumPrice));
            }
        } catch (NumberFormatException e) {
            // Input such as "." for the price, or a count beyond int range such as "3000000000",
            // makes parsing throw. The exception is only logged and the last total stays on
            // screen.
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    @OnTextChanged(value = R.id.et_coupon_count, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onCountChangeEd() {
        String price = mEtCouponPrice.getText().toString();
        String count = mEtCouponCount.getText().toString();
        try {
            // Mirrors onPriceChangeEd with the roles swapped: an empty count resets the total, and
            // a count without a price returns early.
            if (TextUtils.isEmpty(count)) {
                mTvSumPrice.setText("\u00a50.00");
            } else {
                // The count is parsed before the price check, so an unparsable count is caught
                // even when the price is empty.
                int couponCount = Integer.parseInt(count);
                if (TextUtils.isEmpty(price)) return;
                double couponPrice = Double.valueOf(price);

                double sum = couponPrice * couponCount;
                DecimalFormat format = new DecimalFormat("0.00");
                String sumPrice = format.format(sum);
                mTvSumPrice.setText(String.format("\u00a5%s", sumPrice));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void doBusiness(Context mContext) {

    }

    @OnClick({R.id.iv_header_back, R.id.layout_wechat, R.id.layout_alipay, R.id.layout_balance,
            R.id.tv_confirm_pay})
    public void onClick(View view) {
        // Each payment row sets type and shows exactly one of the three check icons: balance is 1,
        // WeChat 2 and Alipay 3. The confirm path reads type only when it is tapped, so the last
        // row tapped wins.
        switch (view.getId()) {
            case R.id.iv_header_back:
                finish();
                break;
            case R.id.layout_wechat:
                type = 2;
                mIvWechat.setImageResource(R.drawable.ic_common_checked);
                mIvAlipay.setImageResource(R.drawable.ic_common_uncheck);
                mIvBalance.setImageResource(R.drawable.ic_common_uncheck);
                break;
            case R.id.layout_alipay:
                type = 3;
                mIvWechat.setImageResource(R.drawable.ic_common_uncheck);
                mIvAlipay.setImageResource(R.drawable.ic_common_checked);
                mIvBalance.setImageResource(R.drawable.ic_common_uncheck);
                break;
            case R.id.layout_balance:
                type = 1;
                mIvWechat.setImageResource(R.drawable.ic_common_uncheck);
                mIvAlipay.setImageResource(R.drawable.ic_common_uncheck);
                mIvBalance.setImageResource(R.drawable.ic_common_checked);
                break;
            case R.id.tv_confirm_pay:
                judgeNull();
                break;
            default:
                break;
        }
    }

    /**
     * 点击支付按钮判断输入是否为空
     */
    private void judgeNull() {
        // money and num are refreshed on each confirm tap and then read by the request methods.
        // Only emptiness is checked here, and the strings are sent as typed.
        money = mEtCouponPrice.getText().toString();
        num = mEtCouponCount.getText().toString();
        // The price is checked before the count, so with both fields empty only the price prompt
        // shows.
        if (TextUtils.isEmpty(money)) {
            ToastUtil.showShort(mContext, "\u8bf7\u8f93\u5165\u8d2d\u4e70\u9762\u503c");
        } else if (TextUtils.isEmpty(num)) {
            ToastUtil.showShort(mContext, "\u8bf7\u8f93\u5165\u8d2d\u4e70\u5f20\u6570");
        } else {
            // Type 1 goes straight to the balance endpoint; the other values first create an order
            // whose bill id picks the payment flow.
            if (type == 1) {
                toCouponOrderBalance();
            } else {
                toCouponOrder();
            }
        }
    }

    /**
     * 余额支付
     */
    private void toCouponOrderBalance() {
        // The request runs on the IO scheduler and results arrive on the main thread, so the
        // toasts and finish run on the UI thread. user_id and user_token are inherited fields, not
        // declared here. On success the server message is shown and the screen closes; on failure
        // only the message is shown and the inputs stay for another try.
        RetrofitHelper.jsonApi().postCouponOrderBalance(user_id, user_token, money, num, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<Object>() {
                    @Override
                    protected void onSuc(String msg, Object bean) {
                        ToastUtil.showShort(mContext, msg);
                        finish();
                    }

                    @Override
                    protected void onFail(String stat, String msg) {
                        ToastUtil.showShort(mContext, msg);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors thrown by the request, rather than failure replies, are left
                        // entirely to BaseThrowableAction.
                        super.call(throwable);
                    }
                });
    }

    /**
     * 创建优惠券订单
     */
    private void toCouponOrder() {
        // onSuc uses the type captured when the request was sent, so a row tapped while the
        // request is pending does not change which payment starts.
        final int payType = type;
        // payType is sent instead of type, so the order is created with the same value that onSuc
        // later switches on.
        RetrofitHelper.jsonApi().postCouponOrder(user_id, user_token, money, num, payType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<CouponOrderBean>() {
                    @Override
                    protected void onSuc(String msg, CouponOrderBean bean) {
                        // An empty or null bill id counts as a failed order: no payment starts and
                        // a toast is shown instead.
                        if (!TextUtils.isEmpty(bean.getBill_id())) {
                            // The bill id goes on to the WeChat or Alipay request, which fetches
                            // the data for that payment.
                            switch (payType) {
                                case 1:
                                    toBalance();
                                    break;
                                case 2:
                                    toWxPay(bean.getBill_id());
                                    break;
                                case 3:
                                    toAliPay(bean.getBill_id());
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            ToastUtil.showShort(mContext, "\u751f\u6210\u8ba2\u5355\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u4ed8\u6b3e");
                        }
                    }

                    @Override
                    protected void onFail(String stat, String msg) {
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
     * 启动微信支付
     */
    private void toWxPay(String billId) {
        // The server reply is passed to PayHelper.wxpay as a JSON object. If it won't parse, a
        // stack trace is logged and the user is told the payment failed. This screen closes on the
        // "wechat_pay_success" event, not here.
        RetrofitHelper.stringApi().getWechatInfo(user_id, user_token, billId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String str) {
                        try {
                            JSONObject obj = new JSONObject(str);
                            PayHelper.wxpay(mContext, obj);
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
     * 余额支付
     */
    private void toBalance() {

    }

    /**
     * The same constant is handed to PayHelper.alipay and checked as msg.what in mHandler, which
     * is how Alipay results are recognised.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Built with the no-argument Handler constructor, so it uses the looper of the thread that
     * constructs the activity. The anonymous class holds the activity, so it can call finish and
     * show toasts.
     */
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // msg.obj is cast unchecked to Map<String, String>; any other object type
                    // would fail here with a ClassCastException.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // Status "9000" shows a toast and closes the screen. "8000" shows a different
                    // toast and keeps the screen open. Any other status, including null, shows a
                    // third toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showShort(mContext, "\u4ed8\u6b3e\u6210\u529f");
                        finish();
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil.showShort(mContext, "\u4ed8\u6b3e\u7ed3\u679c\u786e\u8ba4\u4e2d");
                        } else {
                            ToastUtil.showShort(mContext, "\u4ed8\u6b3e\u5931\u8d25");
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 启动支付宝支付
     */
    private void toAliPay(String billId) {
        // The raw string reply goes to PayHelper.alipay along with this activity, mHandler and
        // SDK_PAY_FLAG. mHandler is set up to receive the outcome as a message whose what is
        // SDK_PAY_FLAG, not through this callback.
        RetrofitHelper.stringApi().getAlipayInfo(user_id, user_token, billId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String str) {
                        PayHelper.alipay(BuyCouponActivity.this, str, mHandler, SDK_PAY_FLAG);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }

    /**
     * 监听eventbus中的wechat支付消息
     */
    @Subscriber
    private void wechatPaySuccess(String message) {
        //微信支付成功，关闭页面
        if (message.equals("wechat_pay_success")) {
            // Other String events reaching this subscriber are ignored; this is the only place the
            // WeChat path closes the screen.
            finish();
        }
    }
}
