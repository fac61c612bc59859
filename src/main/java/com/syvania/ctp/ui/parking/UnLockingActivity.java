/*
 * Runs one online Bluetooth unlock of a parking device while a progress ring fills on screen.
 * doBusiness asks the server to open the device and starts a timer that advances the ring every
 * 300 ms. The server reply supplies the lock name and signed open parameters. The open command
 * then goes out either at once, when a MAC is known for that name, or after a scan finds the lock.
 * Bus events for status, found and scan-finished drive the rest. Each outcome closes the screen: a
 * lock status, a failed request, a scan that ends without finding the lock, or the ring
 * completing.
 */
package com.syvania.ctp.ui.parking;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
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
import com.syvania.ctp.entity.DeviceSignBean;
import com.syvania.ctp.entity.DeviceUploadBean;
import com.syvania.ctp.entity.OrderAddDeviceBean;
import com.syvania.ctp.helper.DeviceHelper;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.utils.common.AppManager;
import com.syvania.ctp.utils.common.LUtil;
import com.syvania.ctp.utils.common.ToastUtil;
import com.syvania.ctp.utils.common.Utils;
import com.syvania.ctp.widget.UnLockingView;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UnLockingActivity extends BaseActivity {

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
    private Context mContext;
    private static final int TIMEOUT_LOADING = 30 * 1000;
    /**
     * These three launch values come from the bundle in initParams; a missing key gives an empty
     * string or false. device_sn is shown in initViews and sent in every server call.
     */
    private String device_sn;
    private boolean is_ble_scan;
    private String device_qrcode;
    /**
     * Holds the lock name from the open response with any CTP- prefix removed; onBleLockFound
     * compares scanned names against it.
     */
    private String mBle_name;
    /**
     * mUser, mTime, mRandom and mSign are fields 1 to 4 of the server's comma-separated
     * open_param, passed unchanged to each open command.
     */
    private String mUser;
    private long mTime;
    private int mRandom;
    private String mSign;


    // 是否下发开锁蓝牙指令
    private boolean isSendCmd = false;

    /**
     * mContext is set here because the callbacks below use it for toasts and Bluetooth calls.
     */
    @Override
    protected void initParams(Bundle params,Bundle savedInstanceState) {
        mContext = this;
        device_sn = params.getString("device_sn", "");
        is_ble_scan = params.getBoolean("is_ble_scan", false);
        device_qrcode = params.getString("device_qrcode", "");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        // The tips line is visible only when the system check returns true; if the check throws,
        // the line stays hidden.
        try {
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
        mTvHeaderTitle.setText("开锁中");
        // Acts as the overall timeout. Whatever happens inside, the finally block closes the
        // screen once the view reports a full circle.
        mUnLockView.setOnCompleteCircle(new UnLockingView.OnCompleteCircle() {
            @Override
            public void onCompleteCircle() {
                try {
                    // Shows the timeout toast only when no status has arrived. finally makes sure
                    // the screen closes even if the toast throws.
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
    protected int setLayoutId() {
        return R.layout.activity_un_locking;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cancelling before starting gives a fresh scan each time the screen returns to the front.
        if (is_ble_scan) {
            DeviceHelper.bluetooth().cancelDiscovery(mContext);
            DeviceHelper.bluetooth().startDiscovery(mContext);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops scanning while the screen is in the background; onResume starts it again.
        if (is_ble_scan) {
            DeviceHelper.bluetooth().cancelDiscovery(mContext);
        }
    }

    @Override
    protected void doBusiness(Context mContext) {
        // The order request and the progress timer start together, and the timer keeps ticking
        // whether or not the request succeeds.
        createOrder();
        try {
            if (mTimerTask == null) {
                // An existing task and timer are reused, since a TimerTask can be scheduled only
                // once.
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
            // Ticks start at once and repeat every 300 ms, so percent reaches 10 after about 3
            // seconds. Each tick posts to mHandler because the timer runs on its own thread.
            mTimer.schedule(mTimerTask, 0, 300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建订单
     */
    public void createOrder() {
        // Sends the user id, token, an empty third argument, the serial number and the QR code;
        // the callbacks run on the main thread.
        RetrofitHelper.jsonApi().postDeviceOpen(CApp.getUserId_2(), CApp.getUserToken(), "", device_sn, device_qrcode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<DeviceSignBean>() {
                    @Override
                    protected void onSuc(String code, DeviceSignBean data) {
                        mBle_name = data.getBle_name();
                        String open_param = data.getOpen_param();
                        // Field 0 is not used. For example, a,u1,1000,42,s9 gives user u1, time
                        // 1000, random 42 and sign s9.
                        String[] pys_ = open_param.split(",");
                        mUser = pys_[1];
                        mTime = Long.parseLong(pys_[2]);
                        mRandom = Integer.valueOf(pys_[3]);
                        mSign = pys_[4];
                        // For example, CTP-AB12 becomes AB12, the same form onBleLockFound
                        // produces from scan results.
                        if (mBle_name.startsWith("CTP-")) {
                            mBle_name = mBle_name.substring(4);
                        }
                        // With a non-empty MAC the open command goes out now. Otherwise a new scan
                        // starts, and isSendCmd is set so that the scan finishing without a match
                        // closes the screen.
                        String mac = CTP.getMacAddress(mBle_name);
                        if (!TextUtils.isEmpty(mac)) {
                            Log.i(">>>", "存在" + mac);
                            Log.i(">>>", "user" + mUser);
                            Log.i(">>>", "time" + mTime);
                            Log.i(">>>", "random" + mRandom);
                            DeviceHelper.bluetooth().cancelDiscovery(mContext);
                            DeviceHelper.blelockOpenV1(mContext, mac, mUser, mTime, mRandom, mSign);
                            isSendCmd = false;
                        } else {
                            DeviceHelper.bluetooth().cancelDiscovery(mContext);
                            DeviceHelper.bluetooth().startDiscovery(mContext);
                            isSendCmd = true;
                        }
                    }

                    @Override
                    protected void onFail(String code, String msg) {
                        ToastUtil.showShort(mContext,msg);
                        // Keeps the error toast visible for two seconds before closing; the delay
                        // runs off the main thread and finish runs back on it.
                        Observable.timer(2, TimeUnit.SECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<Long>() {
                                    @Override
                                    public void call(Long aLong) {
                                        finish();
                                    }
                                });
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }

    /**
     * The header back button only shows a toast, so an unlock in progress cannot be left from the
     * header.
     */
    @OnClick({R.id.iv_header_back})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_header_back) {
            ToastUtil.showShort(mContext, "开锁中");
        }
    }

    private int percent;
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Created on the main thread, so handleMessage runs there and may update the view. The null
     * check covers a tick handled after the views are cleared.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mUnLockView != null) {
                mUnLockView.setPercent(percent);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // The timer is cancelled first so no new ticks are queued, then messages already queued
        // are dropped.
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Holds the first two characters of the last lock status. It stays null until a status
     * arrives, which is what the completion callback checks.
     */
    private String ble_msg;

    /**
     * 蓝牙开锁通知
     *
     * @param msg
     */
    @Subscriber(tag = "com.syvania.ctp.event.BLE_NOTIFY")
    void onBleLockNotify(String msg) {
        // Ignores the status when another screen is on top, comparing simple class names.
        if (!AppManager.getAppManager().currentActivity().getClass().getSimpleName().equals(getClass().getSimpleName()))//非当前activity
            return;
        // The two-character code selects the outcome; for example, E1A0 gives E1, which means
        // success. E2 and E0 are named failures, and any other code is reported as a communication
        // timeout. Every branch reports the result and closes the screen.
        ble_msg = msg.substring(0, 2);
        LUtil.d("UnlockingActivity onBleLockNotify#ble_msg = " + ble_msg);
        switch (msg.substring(0, 2)) {
            case "E1"://开锁
                // On success the order is added and the full message is uploaded, while the report
                // gets only the code. Two bus events then tell other screens to refresh.
                toPostOrder();
                toPostStatus(device_sn,msg);//设备记录上报
                CApp.getInstance().deviceReport(device_sn, "open", "success", msg.substring(0, 2));
                ToastUtil.showShort(mContext, "开锁成功");
                EventBus.getDefault().post("unlock_success");
                EventBus.getDefault().post(new Object(), "refresh_collect");
                finish();
                break;
            case "E2": //智能锁操作失败
                CApp.getInstance().deviceReport(device_sn, "open", "fail", msg.substring(0, 2));
                ToastUtil.showShort(mContext, "开锁失败->锁操作失败");
                finish();
                break;
            case "E0": //签名认证失败
                CApp.getInstance().deviceReport(device_sn, "open", "fail", msg.substring(0, 2));
                ToastUtil.showShort(mContext, "开锁失败->签名认证失败");
                finish();
                break;
            default:
                CApp.getInstance().deviceReport(device_sn, "open", "fail", msg.substring(0, 2));
                ToastUtil.showShort(mContext, "开锁失败->蓝牙通信超时");
                finish();
                break;
        }
    }

    /**
     * Adds the device to the user's orders. Success, failure and errors are all ignored, and an
     * exception while building the call is only printed.
     */
    private void toPostOrder() {
        try {
            RetrofitHelper.jsonApi()
                    .postOrderAddDevice(user_id, user_token, device_sn)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseAction<OrderAddDeviceBean>() {
                        @Override
                        protected void onSuc(String code, OrderAddDeviceBean data) {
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
     * Uploads the raw lock status for the device; the response is ignored.
     */
    private void toPostStatus(String device_sn ,String lock_status) {
        try {
            RetrofitHelper.jsonApi().postDeviceUpload(device_sn,lock_status)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseAction<DeviceUploadBean>() {
                        @Override
                        protected void onSuc(String code, DeviceUploadBean data) {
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
     * 蓝牙搜索到锁的通知
     *
     * @param msg
     */
    @Subscriber(tag = "com.syvania.ctp.event.BLE_FOUND")
    void onBleLockFound(String msg) {
        // Scan messages carry the device name in field 1; for example, x,CTP-AB12 yields AB12
        // after the prefix is stripped.
        String[] pys = msg.split(",");
        String ble_name = pys[1];
        if(ble_name.startsWith("CTP-")){
            ble_name = ble_name.substring(4);
        }
        // On a match the scan is cancelled and the open command is sent with the saved parameters.
        // Clearing isSendCmd then stops the scan-finished handler from closing the screen.
        if (ble_name.equals(mBle_name)) {
            DeviceHelper.bluetooth().cancelDiscovery(mContext);
            String mac = CTP.getMacAddress(mBle_name);
            DeviceHelper.blelockOpenV1(mContext, mac, mUser, mTime, mRandom, mSign);
            isSendCmd = false;
        }
    }

    /**
     * 蓝牙搜索停止通知
     *
     * @param msg
     */
    @Subscriber(tag = "com.syvania.ctp.event.BLE_FINISH")
    void onBleLockFinish(String msg) {
        // Closes only when a scan was started for want of a MAC and the lock has not been found
        // since.
        if (isSendCmd) {
            ToastUtil.showShort(mContext, "无法连接设备");
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns false without calling super, which skips the default back handling;
        // other keys go to the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: //返回键
                return false;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
