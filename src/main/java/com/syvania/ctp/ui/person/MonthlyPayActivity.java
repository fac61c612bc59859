/*
 * Lets the user pay rent for a device for a chosen number of months, by balance, WeChat Pay or
 * Alipay. Tapping the month grid sets months, and each tap, like the first load in doBusiness,
 * asks the server for the price and device details that setValue shows. The payment rows set type,
 * and the confirm button posts an order with months and type. A balance order ends with the server
 * reply. WeChat and Alipay orders fetch payment data by bill id and hand it to PayHelper: Alipay
 * results come back through mHandler, and WeChat success comes back as an event-bus string.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvania.ctp.CApp;
import com.syvania.ctp.R;
import com.syvania.ctp.adapter.MonthAdapter;
import com.syvania.ctp.base.BaseAction;
import com.syvania.ctp.base.BaseActivity;
import com.syvania.ctp.base.BaseThrowableAction;
import com.syvania.ctp.entity.RentOrderBean;
import com.syvania.ctp.entity.RentPaymentBean;
import com.syvania.ctp.helper.PayHelper;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.utils.alipay.PayResult;
import com.syvania.ctp.utils.common.ToastUtil;
import com.syvania.ctp.utils.common.Utils;
import com.syvania.ctp.widget.GridViewForScrollView;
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
 * 月租缴费页
 */
public class MonthlyPayActivity extends BaseActivity {
    /**
     * Message code given to PayHelper.alipay; mHandler acts only on messages whose what equals it.
     */
    private static final int SDK_PAY_FLAG = 1;

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack ;
    @BindView(R.id.iv_header_option)
    ImageView mIvHeaderOption ;
    @BindView(R.id.tv_header_option)
    TextView mTvHeaderOption ;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle ;

    @BindView(R.id.gv_months)
    GridViewForScrollView mGvMonths ;

    @BindView(R.id.iv_wechat)
    ImageView mIvWechat ;
    @BindView(R.id.layout_wechat)
    RelativeLayout mLayoutWechat ;

    @BindView(R.id.iv_alipay)
    ImageView mIvAlipay ;
    @BindView(R.id.layout_alipay)
    RelativeLayout mLayoutAlipay ;

    @BindView(R.id.iv_balance)
    ImageView mIvBalance ;
    @BindView(R.id.tv_balance)
    TextView mTvBalance ;
    @BindView(R.id.layout_balance)
    RelativeLayout mLayoutBalance ;
    @BindView(R.id.tv_confirm_pay)
    SuperTextView mTvConfirmPay ;

    @BindView(R.id.tv_device_address)
    TextView mTvDeviceAddress ;
    @BindView(R.id.tv_device_name)
    TextView mTvDeviceName ;
    @BindView(R.id.tv_device_date)
    TextView mTvDeviceDate ;
    @BindView(R.id.tv_device_effect)
    TextView mTvDeviceEffect ;
    @BindView(R.id.tv_post_money)
    TextView mTvPostMoney ;

    private MonthAdapter mMonthAdapter ;
    private Context mContext ;
    /**
     * Both ids come from the launch extras and are sent unchanged with the price query and with
     * the order.
     */
    private String rent_apply_id ;
    private String rent_id ;
    /**
     * Set from the selected entry of sMonthPriceBeans (the pre-selected one until a tap) and sent
     * with both the price query and the order.
     */
    private int months;
    private int type = 2 ; // 1余额 2微信 3支付宝
    /**
     * Index into sMonthPriceBeans of the selected entry; 0 picks the first entry, 1 month, until
     * the user taps another cell.
     */
    private int mPosition = 0 ;

    public MonthlyPayActivity(){

    }

    /**
     * One choice in the month grid: the number of months sent to the server and the label shown
     * for it.
     */
    public static class MonthPriceBean {
        int month ;
        String month_desc ;

        MonthPriceBean(int month, String month_desc) {
            this.month = month;
            this.month_desc = month_desc;
        }

        int getMonth() {
            return month;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public String getMonth_desc() {
            return month_desc;
        }

        public void setMonth_desc(String month_desc) {
            this.month_desc = month_desc;
        }
    }

    /**
     * Static and shared by every instance of the page. The static block fills it once with 1, 2,
     * 3, 6 and 12 months in that order, and nothing here changes it afterwards, so a grid position
     * maps straight to a count; for example, position 3 gives 6.
     */
    private static List<MonthPriceBean> sMonthPriceBeans = new ArrayList<>() ;
    static {
        sMonthPriceBeans.add(new MonthPriceBean(1, "1个月"));
        sMonthPriceBeans.add(new MonthPriceBean(2, "2个月"));
        sMonthPriceBeans.add(new MonthPriceBean(3, "3个月"));
        sMonthPriceBeans.add(new MonthPriceBean(6, "6个月"));
        sMonthPriceBeans.add(new MonthPriceBean(12, "12个月"));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_monthly_pay;
    }

    @Override
    protected void initParams(Bundle params, Bundle savedInstanceState) {
        mContext = this ;
        // getString returns null for a key missing from the extras, and that null is passed on as
        // is.
        rent_apply_id = params.getString("rent_apply_id");
        rent_id = params.getString("rent_id");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("月租缴费");

        // months has to hold a real count before getRentPayment reads it; an int field left unset
        // would send 0.
        months = sMonthPriceBeans.get(mPosition).getMonth();
        // 适配器
        mMonthAdapter = new MonthAdapter(mContext, sMonthPriceBeans, mPosition) ;
        mGvMonths.setAdapter(mMonthAdapter);
        mGvMonths.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The index and month count are updated first, so the price request below already
                // sends the new count.
                mPosition = position ;
                months = sMonthPriceBeans.get(position).getMonth() ;
                getRentPayment(rent_apply_id, rent_id);
                // A fresh adapter is built with the new index and set on the grid, so the grid is
                // redrawn from the new selection.
                mMonthAdapter = new MonthAdapter(mContext, sMonthPriceBeans, mPosition) ;
                mGvMonths.setAdapter(mMonthAdapter);
                mMonthAdapter.setData();
            }
        });
    }

    @Override
    protected void doBusiness(Context mContext) {
        // First price lookup, using the month count set in initViews.
        getRentPayment(rent_apply_id, rent_id);
    }

    /**
     * Asks the server for the price of the current month count for this rental on the io scheduler
     * and handles the reply on the main thread. A server-side failure shows the server's message,
     * and exceptions go to BaseThrowableAction.
     */
    private void getRentPayment(String rent_apply_id, String rent_id){
        String user_id   = CApp.getUserId_2();
        String user_token = CApp.getUserToken();
        // Snapshot of the count this request is for, kept to spot replies that come back after the
        // user has picked again.
        final int request_months = months;

        RetrofitHelper.jsonApi().getRentPayment(user_id, user_token, rent_apply_id, rent_id, request_months)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<RentPaymentBean>() {
                               @Override
                               protected void onSuc(String msg, RentPaymentBean rentPaymentBean) {
                                   // Drops a reply whose count no longer matches the selection.
                                   // Example: the user taps 3 months, then 6; if the 3-month reply
                                   // arrives after months became 6, it is ignored and the display
                                   // waits for the 6-month reply.
                                   if (request_months != months) {
                                       return;
                                   }
                                   setValue(rentPaymentBean);

                               }

                               @Override
                               protected void onFail(String code, String msg) {
                                   ToastUtil.showShort(mContext, msg);
                               }
                           },
                        new BaseThrowableAction(){
                            @Override
                            public void call(Throwable throwable) {
                                super.call(throwable);

                            }
                        });
    }

    // 绑定数据
    private void setValue(RentPaymentBean bean){
        // Fields are read from the reply without null checks; String.format prints a null value as
        // the text null.
        String device_name = bean.getDevice_name();
        String address     = bean.getAddress();
        String device_sn   = bean.getDevice_sn();
        String balance     = bean.getBalance();
        String time_show   = bean.getTime_show();
        String effect_time  = bean.getEffect_time();

        mTvDeviceAddress.setText(String.format("地址：%s", address));
        mTvDeviceName.setText(String.format("%s   %s", device_name, device_sn));


        // A null or empty balance shows as 0.00元; any other value is parsed with Double.valueOf
        // before formatting, so it must be numeric text such as 12.5.
        if (TextUtils.isEmpty(balance)){
            mTvBalance.setText("0.00元");
        }else{
            mTvBalance.setText(String.format("%s元", Utils.formatMoney(Double.valueOf(balance))));
        }

        mTvDeviceDate.setText(String.format("租期：%s", time_show));
        mTvDeviceEffect.setText(String.format("有效期至：%s", effect_time));
        mTvPostMoney.setText(String.format("￥%s", Utils.formatMoney(bean.getPrice())));
    }

    @OnClick({R.id.iv_header_back,R.id.layout_wechat,R.id.layout_alipay,R.id.layout_balance,R.id.tv_confirm_pay})
    public void onClick(View view) {
        // The three payment rows act as a radio group: each one sets type and marks only its own
        // check image, so exactly one image is checked.
        switch (view.getId()){
            case R.id.iv_header_back:
                finish();
                break;

            case R.id.layout_wechat:
                // 2 is also the initial type, so WeChat Pay is used if no payment row is tapped.
                type = 2 ;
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
                // Confirm goes through judgeNull before any order is posted.
                judgeNull();
                break;

                default:
                    break;
        }
    }

    // 判空
    private void judgeNull(){
        // An index of -1 means no month is chosen; only in that case is the order held back with a
        // prompt.
        if (mPosition == -1){
            ToastUtil.showShort(mContext, "请选择缴费月份");
            return;
        }
        toRecharge();
    }

    // 提交缴费
    private void toRecharge(){
        // Posts the order with the current month count and payment method. The reply's bill id is
        // what the WeChat and Alipay steps use to fetch their payment data.
        RetrofitHelper.jsonApi().postRentOrder(user_id, user_token, rent_apply_id, rent_id, months, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new BaseAction<RentOrderBean>() {
                            @Override
                            protected void onSuc(String msg, RentOrderBean bean) {
                                // For balance, a successful reply ends the flow: the server
                                // message is shown and the page closes. The other two methods go
                                // on to a third-party payment step.
                                if (type == 1){ // 余额
                                    ToastUtil.showShort(mContext, msg);
                                    finish();
                                }else if (type == 2){ // 微信
                                    toWxPay(bean.getBill_id()); ;

                                }else if (type == 3){ // 支付宝
                                    toAliPay(bean.getBill_id());

                                }
                            }

                            @Override
                            protected void onFail(String code, String msg) {
                                ToastUtil.showShort(mContext, msg);
                            }
                        },
                        new BaseThrowableAction(){
                            @Override
                            public void call(Throwable throwable) {
                                super.call(throwable);

                            }
                        });
    }

    // 微信支付
    private void toWxPay(String bill_id){
        // The reply is a raw JSON string passed to PayHelper.wxpay. If it is not JSON, it is
        // logged, the user is told the payment failed and no payment starts. Success closes the page through wechatPaySuccess, not
        // here.
        RetrofitHelper.stringApi().getWechatInfo(user_id, user_token, bill_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                               @Override
                               public void call(String result) {
                                   try {
                                       JSONObject object = new JSONObject(result);
                                       PayHelper.wxpay(mContext, object);
                                   } catch (JSONException e) {
                                       e.printStackTrace();
                                       ToastUtil.showShort(mContext, "付款失败");
                                   }
                               }
                           },
                        new BaseThrowableAction(){
                            @Override
                            public void call(Throwable throwable) {
                                super.call(throwable);

                            }
                        });
    }

    // 支付宝支付
    private void toAliPay(String bill_id){
        // Hands the raw reply string to PayHelper.alipay together with mHandler and SDK_PAY_FLAG;
        // the outcome comes back later as a message to mHandler, not here.
        RetrofitHelper.stringApi().getAlipayInfo(user_id, user_token, bill_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                               @Override
                               public void call(String result) {
                                   PayHelper.alipay(MonthlyPayActivity.this, result, mHandler, SDK_PAY_FLAG);
                               }
                           },
                        new BaseThrowableAction(){
                            @Override
                            public void call(Throwable throwable) {
                                super.call(throwable);

                            }
                        });
    }

    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: { // 支付宝支付结果
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Only status 9000 closes the page.
                        ToastUtil.showShort(mContext, "付款成功");
                        finish();

                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // Status 8000 shows a toast saying the result is still being confirmed and
                        // keeps the page open.
                        ToastUtil.showShort(mContext, "付款结果确认中");

                    } else {
                        // Every other status, including a null one, counts as failure and leaves
                        // the page open so the user can try again.
                        ToastUtil.showShort(mContext, "付款失败");

                    }
                    break;
                }
                default:{

                }
                break;
            }
        };
    };

    @Subscriber
    private void wechatPaySuccess(String event){
        if (event.equals("wechat_pay_success")) {
            finish();
        }
    }


}
