/*
 * Runs the balance top-up screen. It loads preset amounts from the server into a grid, lets the
 * user pick one or type an amount, and lets them choose Alipay or WeChat before paying. Confirm
 * creates a bill with postRecharge, and the returned bill id is used to fetch channel-specific
 * payment data from the string API. Alipay reports back through mHandler as an SDK_PAY_FLAG
 * message, and WeChat reports through the event-bus method wechatPaySuccess; a success on either
 * channel finishes the activity. The click handlers write mPosition, mStrings, type and mMoney,
 * and the payment steps read them.
 */
package com.syvania.ctp.ui.person;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvania.ctp.R;
import com.syvania.ctp.adapter.RechargeAdapter;
import com.syvania.ctp.base.BaseAction;
import com.syvania.ctp.base.BaseActivity;
import com.syvania.ctp.base.BaseThrowableAction;
import com.syvania.ctp.entity.RechargeBillBean;
import com.syvania.ctp.entity.RechargeModelBean;
import com.syvania.ctp.helper.PayHelper;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.utils.alipay.PayResult;
import com.syvania.ctp.utils.common.ToastUtil;
import com.syvania.ctp.widget.SuperTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 功能描述：充值余额
 */

public class RechargeBalanceActivity extends BaseActivity {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.iv_header_option)
    ImageView mIvHeaderOption;
    @BindView(R.id.tv_header_option)
    TextView mTvHeaderOption;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.gv_money)
    GridView mGvMoney;
    @BindView(R.id.et_input_money)
    EditText mEtInputMoney;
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
     * Replaced with a new instance whenever the list or the selected position changes, because the
     * selected position reaches the adapter only through its constructor.
     */
    private RechargeAdapter mMRechargeAdapter;
    private Context mContext;

    /**
     * Index of the selected preset in mStrings, or -1 when nothing is selected; in that case the
     * amount typed into mEtInputMoney is used instead.
     */
    private int mPosition = -1; // 初始值
    /**
     * Starts empty so the grid can be built before the server list arrives; getRechargeModel swaps
     * in the loaded list.
     */
    private List<String> mStrings = new ArrayList<>();

    /**
     * Message what value for Alipay results: PayHelper.alipay receives it, and handleMessage acts
     * only on this value.
     */
    private static final int SDK_PAY_FLAG = 1;

    // 支付方式：1 支付宝，2 微信
    private int type = 2;

    /**
     * Amount string chosen by judgeNull just before toRecharge runs and read when the recharge
     * request is built.
     */
    private String mMoney;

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
                    // Only "9000" counts as success and closes the screen; "8000" shows the
                    // pending toast and keeps the screen open; any other status, including null,
                    // shows the failure toast.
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
        return R.layout.activity_recharg;
    }

    @Override
    protected void initParams(Bundle parms, Bundle savedInstanceState) {
        // Kept as a field so the anonymous callbacks and mHandler can show toasts; initViews and
        // the network callbacks rely on it being set here.
        mContext = this;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("充值");

        //创建适配器
        mMRechargeAdapter = new RechargeAdapter(mContext, mStrings, mPosition);
        //绑定适配器
        mGvMoney.setAdapter(mMRechargeAdapter);
        //设置监听
        mGvMoney.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                // Tapping a new cell selects it, and tapping the selected cell again clears the
                // selection: tapping 2 and then 2 again gives mPosition 2 and then -1, so the
                // typed amount is used again.
                if (mPosition != position) {
                    mPosition = position;
                } else {
                    mPosition = -1;
                }
                // The adapter is rebuilt and reattached rather than updated, because the selected
                // position is passed in only through the constructor.
                mMRechargeAdapter = new RechargeAdapter(mContext, mStrings, mPosition);
                mGvMoney.setAdapter(mMRechargeAdapter);
                mMRechargeAdapter.setData();
            }
        });
    }

    @Override
    protected void doBusiness(Context mContext) {
        // Loads the preset amounts once the screen is set up; until this succeeds the grid stays
        // empty.
        getRechargeModel();
    }

    private void getRechargeModel() {
        RetrofitHelper.jsonApi().getRechargeModel()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<RechargeModelBean>() {
                    @Override
                    protected void onSuc(String sucCode, RechargeModelBean data) {
                        // Replaces the list reference, so the click listener and judgeNull read
                        // the new list. mPosition is kept, so a selection made before the reload
                        // indexes into the new list.
                        mStrings = data.getList();
                        //创建适配器
                        mMRechargeAdapter = new RechargeAdapter(mContext, mStrings, mPosition);
                        //绑定适配器
                        mGvMoney.setAdapter(mMRechargeAdapter);
                        mMRechargeAdapter.setData();
                    }

                    @Override
                    protected void onFail(String errCode, String errMsg) {
                        // A server-reported failure only shows the message; the grid keeps its
                        // current list.
                        ToastUtil.showShort(mContext, errMsg);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        // Transport errors are left to the default handling in
                        // BaseThrowableAction.
                        super.call(throwable);
                    }
                });
    }

    @OnClick({R.id.iv_header_back, R.id.layout_wechat, R.id.layout_alipay, R.id.tv_confirm_pay})
    public void onClick(View view) {
        // The bindings route the header back icon, both payment rows and the confirm button here.
        // Choosing a row sets type and swaps the check icons so only one row appears checked.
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
                // Confirm only validates the amount and starts the order; nothing is sent if no
                // amount is available.
                judgeNull();
                break;
        }
    }

    private void judgeNull() {
        // A selected preset wins over the text field. With mPosition 1 and the list ["50","100"],
        // mMoney is "100" whatever was typed. With no selection, an empty field gives an empty
        // string and the toast below.
        if (mPosition == -1) {
            mMoney = mEtInputMoney.getText().toString();
        } else {
            mMoney = mStrings.get(mPosition);
        }
        if (TextUtils.isEmpty(mMoney)) {
            ToastUtil.showShort(mContext, "请选择或输入付款金额");
            return;
        }
        toRecharge();
    }

    private void toRecharge() {
        // Creates a recharge bill for mMoney with the fixed argument 1, whichever payment method
        // is chosen; the bill id in the response drives the payment step.
        RetrofitHelper.jsonApi().postRecharge(user_id, user_token, 1, mMoney)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<RechargeBillBean>() {
                    @Override
                    protected void onSuc(String sucCode, RechargeBillBean data) {
                        getOrderInfo(data.getBill_id());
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

    private void getOrderInfo(String billId) {
        // A null or empty bill id stops here with a toast, and a type other than 1 or 2 does
        // nothing.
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

    /**
     * The response must parse as a JSON object for PayHelper.wxpay. A parse error is printed and
     * the user sees a failure message. Completion comes back through wechatPaySuccess, not mHandler.
     */
    private void toWxPay(String billId) {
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
                        // Hands the order string to PayHelper together with mHandler and
                        // SDK_PAY_FLAG, so the outcome can come back as the message handled in
                        // handleMessage.
                        PayHelper.alipay(RechargeBalanceActivity.this, s, mHandler, SDK_PAY_FLAG);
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
        // Only the exact text "wechat_pay_success" closes the screen; any other event string is
        // ignored.
        if (s.equals("wechat_pay_success")) {
            finish();
        }
    }

}
