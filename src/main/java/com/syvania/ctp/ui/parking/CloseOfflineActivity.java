/*
 * Sends a "close" command to one Bluetooth lock and waits for its reply. If is_ble_scan is off,
 * the command goes out at once to the MAC derived from the device serial. If it is on, a Bluetooth
 * scan runs while the screen is visible, and the command is sent when a found device's name
 * matches the serial. Replies arrive on the BLE_NOTIFY event-bus tag; their first two characters
 * pick the result to report, toast and close on. A 20-second timer started in doBusiness closes
 * the screen if no reply has done so, and onDestroy unsubscribes it.
 */
package com.syvania.ctp.ui.parking;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvania.ctp.CApp;
import com.syvania.ctp.CTP;
import com.syvania.ctp.R;
import com.syvania.ctp.base.BaseActivity;
import com.syvania.ctp.helper.DeviceHelper;
import com.syvania.ctp.utils.common.AppManager;
import com.syvania.ctp.utils.common.ToastUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 关单机锁
 */


public class CloseOfflineActivity extends BaseActivity {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.iv_header_option)
    ImageView mIvHeaderOption;
    @BindView(R.id.tv_header_option)
    TextView mTvHeaderOption;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;

    /**
     * Set to this activity in initParams so onResume, onPause and the event handlers have a
     * context before doBusiness runs.
     */
    private Context mContext;
    /**
     * Serial of the lock to close; it defaults to "" when the extra is missing and is compared
     * against scanned device names.
     */
    private String device_sn;
    /**
     * Passed unchanged to every close command, whether it is sent directly or after a scan.
     */
    private String pwd;
    private boolean is_ble_scan;
    /**
     * Kept in a field so onDestroy can cancel the pending timeout.
     */
    private Subscriber<Long> subscriber;
    /**
     * Null until a reply arrives; then it holds the reply's first two characters, which the timer
     * reads to decide on the timeout toast.
     */
    private String ble_msg;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_close_offline;
    }

    @Override
    protected void initParams(Bundle params, Bundle savedInstanceState) {
        mContext= this;
        device_sn= params.getString("device_sn","");
        pwd= params.getString("pwd","");
        is_ble_scan= params.getBoolean("is_ble_scan",false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (is_ble_scan) {
            // Cancelling before starting restarts discovery on every resume, since onPause stopped
            // any scan that was running.
            DeviceHelper.bluetooth().cancelDiscovery(mContext);
            DeviceHelper.bluetooth().startDiscovery(mContext);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (is_ble_scan) {
            DeviceHelper.bluetooth().cancelDiscovery(mContext);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("关单机锁");
    }

    @Override
    protected void doBusiness(Context mContext) {
        try {
                // With scanning on, nothing is sent here; onBleLockFound sends the command once
                // the matching device is seen.
                if (!is_ble_scan) {
                    DeviceHelper.blelockOfflineCmd(mContext, "close", CTP.getMacAddress(device_sn), pwd);
                }
            // Leave the screen after 20 seconds if the lock has not answered
            Observable<Long> observable = Observable.timer(20, TimeUnit.SECONDS);
            // The wait happens on the io scheduler, and onCompleted is delivered on the main
            // thread, where the toast and finish() may run.
            observable = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            subscriber = new Subscriber<Long>() {
                @Override
                public void onCompleted() {
                    try {
                        // The timeout toast shows unless the lock already reported E1.
                        // finish() runs in finally, so the screen closes when the timer
                        // fires either way.
                        if (TextUtils.isEmpty(ble_msg)||!ble_msg.equals("E1")){
                            ToastUtil.showShort(mContext,"蓝牙扫描超时");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }finally {
                        finish();
                    }
                }
                @Override
                public void onError(Throwable e) {
                }
                @Override
                public void onNext(Long goodsDetail) {
                }
            };
            // If blelockOfflineCmd throws, control jumps to the catch and the timer never starts.
            observable.subscribe(subscriber);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @org.simple.eventbus.Subscriber(tag = "com.syvania.ctp.event.BLE_NOTIFY")
    void onBleLockNotify(String msg) {
        // Replies are ignored unless AppManager's current activity has this class's simple name.
        String name = AppManager.getAppManager().currentActivity().getClass().getSimpleName();
        if (!name.equals(getClass().getSimpleName())) {
            return;
        }
        // Only a two-character code is kept; for example, "E1…" is stored as "E1", which
        // suppresses the later timeout toast.
        ble_msg= msg.substring(0, 2);
        // Every branch reports the code through deviceReport, shows its own toast and finishes.
        // Only "E1" is reported as "success"; any code other than E0 to E3 falls to default as a
        // failure.
        switch (msg.substring(0, 2)) {
            case "E0":
                CApp.getInstance().deviceReport(device_sn, "close", "fail", msg.substring(0, 2));
                ToastUtil.showShort(mContext, "关锁失败->签名认证失败");
                finish();
                break;
            case "E1":
                CApp.getInstance().deviceReport(device_sn, "close", "success", msg.substring(0, 2));
                ToastUtil.showShort(mContext, "关锁成功");
                finish();
                break;
            case "E2":
                CApp.getInstance().deviceReport(device_sn, "close", "fail", msg.substring(0, 2));
                ToastUtil.showShort(mContext, "关锁失败->锁操作失败");
                finish();
                break;
            case "E3":
                CApp.getInstance().deviceReport(device_sn, "close", "fail", msg.substring(0, 2));
                ToastUtil.showShort(mContext, "关锁失败->车未驶离");
                finish();
                break;
            default:
                CApp.getInstance().deviceReport(device_sn, "close", "fail", msg.substring(0, 2));
                ToastUtil.showShort(mContext, "关锁失败->蓝牙通信超时");
                finish();
                break;
        }
    }

    @OnClick({R.id.iv_header_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_back:
                finish();
                break;
        }
    }

    @org.simple.eventbus.Subscriber(tag = "com.syvania.ctp.event.BLE_FOUND")
    void onBleLockFound(String data) {
        // The name is the second comma-separated field of the event; an "ELP-" prefix is removed,
        // so "x,ELP-123" gives "123".
        String sn = data.split(",")[1];
        if (sn.startsWith("ELP-")) {
            sn = sn.substring("ELP-".length());
        }
        // Discovery stops before the command is sent; devices whose serial differs are ignored.
        if (device_sn.equals(sn)) {
            DeviceHelper.bluetooth().cancelDiscovery(mContext);
            String mac = CTP.getMacAddress(sn);
            DeviceHelper.blelockOfflineCmd(mContext, "close", mac, pwd);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The subscriber is null when doBusiness threw before creating it. Unsubscribing stops a
        // pending timeout from toasting and calling finish() after destruction.
        if (subscriber!=null){
            subscriber.unsubscribe();
        }
    }
}
