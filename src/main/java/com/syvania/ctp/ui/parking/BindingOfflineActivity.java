/*
 * Runs the pairing screen for a standalone lock. It reads the serial, password and remark from the
 * launch extras, then either sends a pair command at once or, in scan mode, runs Bluetooth
 * discovery until a device named after the serial turns up. A timer raises a progress count every
 * 300 ms, and a main-thread handler pushes it to the circular view, whose completion callback
 * closes the screen. Lock replies arrive on an event bus, and their first two characters pick the
 * outcome.
 */
package com.syvania.ctp.ui.parking;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvania.ctp.CApp;
import com.syvania.ctp.CTP;
import com.syvania.ctp.R;
import com.syvania.ctp.base.BaseAction;
import com.syvania.ctp.base.BaseActivity;
import com.syvania.ctp.base.BaseThrowableAction;
import com.syvania.ctp.entity.DeviceBindBean;
import com.syvania.ctp.helper.DeviceHelper;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.utils.common.AppManager;
import com.syvania.ctp.utils.common.ToastUtil;
import com.syvania.ctp.utils.common.Utils;
import com.syvania.ctp.widget.UnLockingView;

import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 单机锁绑定
 */
public class BindingOfflineActivity extends BaseActivity {
    private final static int TIMEOUT_LOADING = 1000 * 30;

    private Context mContext;
    /**
     * Progress count, raised by one on the timer thread each tick and read on the main thread by
     * mHandler; it starts at zero and nothing here resets it.
     */
    private int percent;
    private Timer mTimer;
    private TimerTask mTimerTask;

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.iv_header_option)
    ImageView mIvHeaderOption;
    @BindView(R.id.tv_header_option)
    TextView mTvHeaderOption;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.unLockView)
    UnLockingView mUnLockView;
    @BindView(R.id.tv_device_sn)
    TextView mTvDeviceSn;
    @BindView(R.id.tv_huawei_tips)
    TextView mTvHuaweiTips;

    /**
     * ble_msg holds the two-character status code of the last lock reply; it stays null until a
     * reply arrives, which is how the completion callback tells a timeout from an answered run.
     */
    private String device_sn, ble_msg, pwd, remark;
    private boolean is_ble_scan;


    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mUnLockView != null)
                mUnLockView.setPercent(percent);
        }
    };


    @Override
    protected int setLayoutId() {
        return R.layout.activity_binding_offline;
    }

    @Override
    protected void initParams(Bundle extras, Bundle savedInstanceState) {
        mContext = this;
        device_sn = extras.getString("device_sn", "");
        is_ble_scan = extras.getBoolean("is_ble_scan", false);
        pwd = extras.getString("pwd", "");
        remark = extras.getString("remark", "");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        try {
            // The tip is shown only when the system check returns true; if the check throws, the
            // tip is hidden.
            if (Utils.getHuaweiSystem()) {
                mTvHuaweiTips.setVisibility(View.VISIBLE);
            } else {
                mTvHuaweiTips.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mTvHuaweiTips.setVisibility(View.GONE);
        }


        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("绑定中");

        mUnLockView.setOnCompleteCircle(new UnLockingView.OnCompleteCircle() {
            @Override
            public void onCompleteCircle() {
                try {
                    // Toast only when no reply arrived (empty); the screen
                    // finishes in every case.
                    if (TextUtils.isEmpty(ble_msg)) {
                        ToastUtil.showShort(mContext, "蓝牙扫描超时");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    finish();
                }
            }
        });

        mTvDeviceSn.setText(device_sn);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cancelling before starting restarts discovery each time the screen comes back to the
        // foreground, and only in scan mode.
        if (is_ble_scan) {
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
    protected void doBusiness(Context mContext) {
        try {
            // Without scanning, the pair command goes out at once with the MAC derived from the
            // serial; in scan mode it waits for onBleLockFound.
            if (!is_ble_scan) {
                DeviceHelper.blelockOfflineCmd(mContext, "pair", CTP.getMacAddress(device_sn), pwd);
            }

            if (mTimerTask == null) {
                mTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        percent++;
                        mHandler.sendEmptyMessage(0);
                    }
                };

            }
            if (mTimer == null) {
                mTimer = new Timer();
            }
            // Zero delay and a 300 ms period, so after 3 s percent is about 10.
            mTimer.schedule(mTimerTask, 0, 300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iv_header_back})
    public void onClick(View v) {
        // The header back button only shows a toast and never closes the screen while binding
        // runs.
        switch (v.getId()) {
            case R.id.iv_header_back:
                ToastUtil.showShort(mContext, "单机锁绑定中");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
        }
        // Dropping queued messages stops a setPercent that was posted just before the timer was
        // cancelled.
        mHandler.removeCallbacksAndMessages(null);
    }


    @Subscriber(tag = "com.syvania.ctp.event.BLE_NOTIFY")
    void onBleLockNotify(String msg) {
        // Replies are ignored unless this screen is the foreground activity, compared by simple
        // class name.
        if (!AppManager.getAppManager().currentActivity().getClass().getSimpleName().equals(this.getClass().getSimpleName())) {
            return;
        }

        // Set before the switch, so the completion callback treats the run as answered whatever
        // the code is. A reply such as "E1..." takes the success branch and is passed whole to
        // toBinding; any code other than E0, E1 or E2 counts as a communication timeout.
        ble_msg = msg.substring(0, 2);

        switch (msg.substring(0, 2)) {
            case "E0":
                ToastUtil.showShort(mContext, "绑定失败->签名认证失败");
                finish();
                break;
            case "E1":
                // The finish_binding event goes out even when the user is not logged in; this
                // screen then stays open until the progress view completes.
                EventBus.getDefault().post(new Object(), "finish_binding");
                if (CApp.getInstance().isLogin()) {
                    toBinding(msg);
                }
                break;
            case "E2":
                ToastUtil.showShort(mContext, "绑定失败->锁操作失败");
                finish();
                break;
            default:
                ToastUtil.showShort(mContext, "绑定失败->蓝牙通信超时");
                finish();
                break;
        }
    }

    private void toBinding(String device_battery) {
        // The whole reply string is sent as the battery field. The request runs on the IO
        // scheduler and its callbacks on the main thread; on failure only the server message is
        // shown and the screen stays until the progress view completes.
        RetrofitHelper.jsonApi().postDeviceStandaloneUpdate(user_id, user_token, device_sn, pwd, device_battery, remark).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<DeviceBindBean>() {
                    @Override
                    protected void onSuc(String code, DeviceBindBean extra) {
                        ToastUtil.showShort(mContext, "绑定成功");
                        finish();
                    }

                    @Override
                    protected void onFail(String code, String msg) {
                        ToastUtil.showShort(mContext, msg);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }

    @Subscriber(tag = "com.syvania.ctp.event.BLE_FOUND")
    void onBleLockFound(String msg) {
        String macAddress;
        String deviceName;

        // The second comma-separated field is the device name; for example "x,ELP-1234" gives
        // "ELP-1234", which the prefix strip turns into "1234" before it is compared with the
        // serial.
        deviceName = msg.split(",")[1];

        if (deviceName.startsWith("ELP-")) {
            deviceName = deviceName.substring(4);
        }

        if (device_sn.equals(deviceName)) {
            // Discovery stops once the target is found, before the pair command is sent.
            DeviceHelper.bluetooth().cancelDiscovery(mContext);
            macAddress = CTP.getMacAddress(device_sn);
            String toWho = "pair";
            DeviceHelper.blelockOfflineCmd(mContext, toWho, macAddress, pwd);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns false without calling the superclass, so the default back handling does not
        // run; other keys pass through.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }
}
