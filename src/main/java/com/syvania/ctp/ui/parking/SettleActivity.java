/*
 * Shows the settlement screen after a Bluetooth lock-close attempt. doBusiness starts a 30-second
 * timer whose completion closes the screen, adding a timeout toast only when no Bluetooth
 * notification has been recorded. onBleLockNotify acts only while this activity is on top. It
 * switches on the first two characters of the notification. On "E1" it reports the close, hides
 * the loading view, fetches the settlement, renders the fee and balance, and uploads the raw
 * message. Any other code reports a failure and finishes. The ble_msg field links the notification
 * handler to the timer's completion check, and onDestroy unsubscribes the timer.
 */
package com.syvania.ctp.ui.parking;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvania.ctp.CApp;
import com.syvania.ctp.R;
import com.syvania.ctp.base.BaseAction;
import com.syvania.ctp.base.BaseActivity;
import com.syvania.ctp.base.BaseThrowableAction;
import com.syvania.ctp.entity.DeviceUploadBean;
import com.syvania.ctp.entity.SettleBean;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.ui.person.RechargeBalanceActivity;
import com.syvania.ctp.utils.common.AppManager;
import com.syvania.ctp.utils.common.ToastUtil;
import com.syvania.ctp.widget.SuperTextView;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能描述：结算
 */

public class SettleActivity extends BaseActivity {
    /**
     * Set in initParams and used as the context for every toast, including those raised from
     * network and timer callbacks.
     */
    private Context mContext;
    private String order_id;
    /**
     * device_id is the key for the settlement request; device_sn identifies the lock in device
     * reports and the status upload.
     */
    private String device_id;
    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.iv_header_option)
    ImageView mIvHeaderOption;
    @BindView(R.id.tv_header_option)
    TextView mTvHeaderOption;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.layout_loading)
    LinearLayout mLayoutLoading;
    @BindView(R.id.tv_driver_out)
    TextView mTvDriverOut;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.tv_current_balance)
    TextView mTvCurrentBalance;
    @BindView(R.id.tv_to_recharge)
    SuperTextView mTvToRecharge;
    @BindView(R.id.layout_coast)
    RelativeLayout mLayoutCoast;
    @BindView(R.id.tv_coast_fee)
    TextView mTvCoastFee;
    /**
     * Kept so onDestroy can cancel the pending 30-second timer.
     */
    private Subscriber<Long> subscriber;
    /**
     * First two characters of the last notification handled; null until one arrives, which is what
     * the timer's completion check looks for.
     */
    private String ble_msg;
    private String device_sn;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_settle;
    }

    @Override
    protected void initParams(Bundle params, Bundle savedInstanceState) {
        mContext = this;
        // The caller must supply a non-null bundle; missing keys simply leave the fields null.
        order_id = params.getString("order_id");
        device_id = params.getString("device_id");
        device_sn = params.getString("device_sn");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("结算");
    }

    @Override
    protected void doBusiness(Context mContext) {
        try {
            // Emits a single value after 30 seconds and then completes; only the completion is
            // acted on, since onNext does nothing.
            Observable<Long> timer = Observable.timer(30, TimeUnit.SECONDS);
            // Observing on the main thread lets the completion callback show a toast and call
            // finish directly.
            timer = timer.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            subscriber = new Subscriber<Long>() {
                @Override
                public void onCompleted() {
                    // A toast appears only if no notification arrived before the timer completed.
                    try {
                        if (TextUtils.isEmpty(ble_msg))
                            ToastUtil.showShort(mContext, "蓝牙扫描超时");
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // finish sits in finally, so the screen closes at the 30-second mark even
                        // after an "E1" has shown the settlement.
                        finish();
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Long aLong) {
                }
            };
            // Subscribing starts the countdown.
            timer.subscribe(subscriber);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @org.simple.eventbus.Subscriber(tag = "com.syvania.ctp.event.BLE_NOTIFY")
    void onBleLockNotify(String msg) {
        // Notifications are acted on only when the app manager reports this activity as the
        // current one; otherwise the event is ignored and ble_msg stays unchanged.
        String topActivityName = AppManager.getAppManager().currentActivity().getClass().getSimpleName();
        if (!topActivityName.equals(getClass().getSimpleName()))
            return;
        // Messages shorter than two characters make substring throw. Recording the code before the
        // switch means any code, failure included, suppresses the timeout toast.
        ble_msg = msg.substring(0, 2);
        switch (msg.substring(0, 2)) {
            // The success path reports the close first, then requests the settlement, and finally
            // uploads the full message rather than just its two-character code.
            case "E1"://关闭成功
                CApp.getInstance().deviceReport(device_sn, "close", "success", msg.substring(0, 2));
                ToastUtil.showShort(mContext, "关锁成功");
                mLayoutLoading.setVisibility(View.GONE);
                toSettle();
                toPostStatus(device_sn, msg);
                break;
            case "E0"://签名认证失败
                CApp.getInstance().deviceReport(device_sn, "close", "fail", msg.substring(0, 2));
                ToastUtil.showShort(mContext, "关锁失败->签名认证失败");
                finish();
                break;
            case "E2"://关闭失败
                CApp.getInstance().deviceReport(device_sn, "close", "fail", msg.substring(0, 2));
                ToastUtil.showShort(mContext, "关锁失败->锁操作失败");
                finish();
                break;
            case "E3"://车未驶离
                CApp.getInstance().deviceReport(device_sn, "close", "fail", msg.substring(0, 2));
                ToastUtil.showShort(mContext, "关锁失败->车未驶离");
                finish();
                break;
            // Every code other than E0 to E3 lands here, including unrecognised ones.
            default://蓝牙通信失败
                CApp.getInstance().deviceReport(device_sn, "close", "fail", msg.substring(0, 2));
                ToastUtil.showShort(mContext, "关锁失败->蓝牙通信超时");
                finish();
                break;
        }
    }

    /**
     * 上传蓝牙关锁状态
     */
    private void toPostStatus(String device_sn, String msg) {
        try {
            // The upload runs off the main thread, and its result is not acted on by this screen.
            RetrofitHelper.jsonApi().postDeviceUpload(device_sn, msg)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseAction<DeviceUploadBean>() {
                        @Override
                        protected void onSuc(String code, DeviceUploadBean object) {

                        }

                        @Override
                        protected void onFail(String code, String msg) {

                        }
                    }, new BaseThrowableAction() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取结算
     */
    private void toSettle() {
        // user_id and user_token are not declared here, so they come from BaseActivity.
        RetrofitHelper.jsonApi().getOrderSettle(user_id, user_token, device_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<SettleBean>() {
                    @Override
                    protected void onSuc(String code, SettleBean object) {
                        // Fills the fee and balance views only after the server reports success.
                        setValue(object);
                    }

                    @Override
                    protected void onFail(String code, String msg) {
                        // The server's failure message is shown as is, and the coast layout stays
                        // hidden.
                        ToastUtil.showShort(mContext, msg);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }

    private void setValue(SettleBean object) {
        // Always two decimal places: 3.5 becomes "3.50" and 12 becomes "12.00".
        DecimalFormat df = new DecimalFormat("0.00");

        // Grey label text followed by the fee in orange, for example "…本次停车费用 8.00元".
        Spanned fromHtml = Html.fromHtml("<font color=#333333>" + "你已驾离车位，本次停车费用</font>"
                + "<font color=#EB6918>" + df.format(object.getOrder_money()) +"元</font>");
        mTvCoastFee.setText(fromHtml);
        mLayoutCoast.setVisibility(View.VISIBLE);

        String balance = df.format(object.getBalance());
        // The orange warning line is appended only for a negative balance: -1.2 shows "-1.20元"
        // plus "余额不足", while 0 shows "0.00元" with no warning.
        Spanned fromHtml1 = Html.fromHtml("<font color=#333333>" + "当前余额："+ "</font>"
                + "<font color=#EB6918>" + balance +"元</font><br><br>"
                + (object.getBalance() < 0 ? "<font color=#EB6918>" + "余额不足" : ""));
        mTvCurrentBalance.setText(fromHtml1);
        // The recharge button uses <= 0, so a zero balance shows the button even though no warning
        // line is printed.
        if (object.getBalance() <= 0) {
            mTvToRecharge.setVisibility(View.VISIBLE);
        } else {
            mTvToRecharge.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.iv_header_back, R.id.tv_to_recharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_back:
                finish();
                break;
            case R.id.tv_to_recharge://去充值
                // Finishing after starting recharge keeps this screen off the back stack.
                startActivity(RechargeBalanceActivity.class);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops the timer, so its completion cannot toast or call finish after
        // destruction.
        if (subscriber != null)
            subscriber.unsubscribe();
    }
}
