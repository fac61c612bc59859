/*
 * Runs one parking lock open or close over Bluetooth. doBusiness asks the server for a signed
 * operation. The reply either sends the command straight to a lock already in the scan table, or
 * starts discovery and waits for a BLE_FOUND event naming that lock. Lock replies arrive as
 * BLE_NOTIFY events, and each reply is reported, toasted and closes the screen. A timer raises
 * percent every 300 ms and a main-thread handler draws it, while the view's complete-circle
 * callback closes the screen as a timeout. The back key and the back icon cannot leave the screen.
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
import com.syvania.ctp.widget.SuperTextView;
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

public class UnLockingV2Activity extends BaseActivity {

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
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.tv_is_close)
    SuperTextView mTvIsClose;

    private Context mContext;
    /**
     * Shown in the header and sent with every server call; empty when the extras omit it.
     */
    private String device_sn;
    /**
     * When true, discovery is restarted on every resume and cancelled on every pause.
     */
    private boolean is_ble_scan;
    private String mBle_name;
    /**
     * mUser, mTime, mRandom and mSign are parsed from the server's open_param and passed unchanged
     * to every lock command, including one sent later from a scan match.
     */
    private String mUser;
    private long mTime;
    private int mRandom;
    private String mSign;
    /**
     * True while the lock was missing from the scan table and discovery is looking for it. A match
     * sends the command and clears the flag, while a scan that ends first closes the screen.
     */
    private boolean isSendCmd = false;
    /**
     * "2" selects the V2 commands; any other value, null included, selects V1.
     */
    private String version_code;
    private boolean isBerthlock;
    private String operate;//【open：开锁 close：关锁】
    private String command;//createOrder 实际发出的操作

    private static final int TIMEOUT_LOADING = 30 * 1000;


    private Timer mTimer;
    private TimerTask mTimerTask;

    /**
     * Progress steps raised on the timer thread and drawn by mHandler on the main thread.
     */
    private int percent = 0;
    /**
     * Holds the first two characters of the last lock reply. It stays null until a reply arrives,
     * which lets the complete-circle callback tell a timeout apart from a reply.
     */
    private String ble_msg;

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
    protected int setLayoutId() {
        return R.layout.activity_un_locking;
    }

    @Override
    protected void initParams(Bundle params, Bundle saveInstanceState) {
        // A missing operate becomes "open", so createOrder falls back to isBerthlock only when the
        // extras carry an explicit empty string.
        mContext = this;
        device_sn = params.getString("device_sn", "");
        is_ble_scan = params.getBoolean("is_ble_scan", false);
        isBerthlock = params.getBoolean("isBerthlock", false);
        operate = params.getString("operate", "open");
    }

    @Override
    protected void initViews(Bundle saveInstanceState) {
        // Any exception from the system check hides the tip, the same result as a system that does
        // not match.
        try {
            if (Utils.getHuaweiSystem()) {
                mTvHuaweiTips.setVisibility(View.VISIBLE);
            } else {
                mTvHuaweiTips.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            mTvHuaweiTips.setVisibility(View.GONE);
        }
        mIvHeaderBack.setVisibility(View.VISIBLE);
        // Any operate other than "open" switches all four texts to the closing wording.
        if ("open".equals(operate)) {
            mTvHeaderTitle.setText("进行中");
        } else {
            mTvHeaderTitle.setText("结束");
            mUnLockView.setTextString("操作中");
            mTvDesc.setText("正在关锁中");
            mTvIsClose.setText("正在关锁中，请稍后");
        }
        // When the circle completes, the screen always closes. The timeout toast appears only if no
        // lock reply has arrived, as every reply closes the screen itself.
        mUnLockView.setOnCompleteCircle(new UnLockingView.OnCompleteCircle() {
            @Override
            public void onCompleteCircle() {
                try {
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
        // Cancelling before starting lets a scan stopped by onPause begin afresh on each return;
        // without is_ble_scan, discovery is left alone here.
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
        // The order request is asynchronous, so the progress timer starts alongside it.
        createOrder();
        try {
            if (mTimerTask == null) {
                mTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        percent = percent + 1;
                        mHandler.sendEmptyMessage(0);
                    }
                };
            }
            if (mTimer == null) {
                mTimer = new Timer();
            }
            // Runs the task at once and then every 300 ms: the first tick sets percent to 1
            // immediately, and 100 ticks span about 30 seconds. Scheduling a task that is already
            // scheduled throws, which the catch absorbs.
            mTimer.schedule(mTimerTask, 0, 300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //未指定操作时，按 isBerthlock 选择关锁或开锁
    public void createOrder() {
        // command is the operation actually sent: operate when it is non-empty, otherwise "close"
        // for a berth lock and "open" for anything else.
        if (!TextUtils.isEmpty(operate)) {
            command = operate;
        } else {
            if (isBerthlock) {
                command = "close";
            } else {
                command = "open";
            }
        }

        // The request runs on the io scheduler and its callbacks on the main thread, so onSuc can
        // set the shared fields and touch views without extra locking.
        RetrofitHelper
                .jsonV2Api()
                .berthlockOperate(CApp.getUserId_2(), CApp.getUserToken(), device_sn, command)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<DeviceSignBean>() {

                    @Override
                    protected void onSuc(String msg, DeviceSignBean bean) {
                        mBle_name = bean.getBle_name();
                        // open_param is comma-separated and its first item is skipped. For
                        // example, "a,u1,1000,7,sig" yields mUser "u1", mTime 1000, mRandom 7 and
                        // mSign "sig". Fewer than five items, or a non-numeric time or random,
                        // throws inside this callback.
                        String[] parts = bean.getOpen_param().split(",");
                        version_code = bean.getVersion_code();

                        mUser = parts[1];
                        mTime = Long.parseLong(parts[2]);
                        mRandom = Integer.valueOf(parts[3]);
                        mSign = parts[4];

                        //查扫描表中是否有
                        if (mBle_name.startsWith("CTP-")) {
                            mBle_name = mBle_name.substring(4);
                        }
                        String _mac_address = CTP.getMacAddress(mBle_name);
                        // A known address means the lock was seen earlier, so the command goes out
                        // now and there is no wait for a scan.
                        if (!TextUtils.isEmpty(_mac_address)) {
                            Log.i(">>>", "存在" + _mac_address);
                            Log.i(">>>", "user" + mUser);
                            Log.i(">>>", "time" + mTime);
                            Log.i(">>>", "random" + mRandom);
                            if ("2".equals(version_code)) {
                                if ("open".equals(command)) {
                                    DeviceHelper.blelockOpenV2(mContext, _mac_address, mUser, mTime, mRandom, mSign);
                                } else {
                                    DeviceHelper.blelockCloseV2(mContext, _mac_address, mUser, mTime, mRandom, mSign);
                                }
                            } else {
                                if ("open".equals(command)) {
                                    DeviceHelper.blelockOpenV1(mContext, _mac_address, mUser, mTime, mRandom, mSign);
                                } else {
                                    DeviceHelper.blelockCloseV1(mContext, _mac_address, mUser, mTime, mRandom, mSign);
                                }
                            }
                            isSendCmd = false;
                        } else {
                            // With no address, a fresh scan starts and isSendCmd makes
                            // onBleLockFound send the command once this name appears.
                            DeviceHelper.bluetooth().cancelDiscovery(mContext);
                            DeviceHelper.bluetooth().startDiscovery(mContext);
                            isSendCmd = true;
                        }
                    }

                    @Override
                    protected void onFail(String errorCode, String errorMsg) {
                        // Shows the server's message and closes the screen two seconds later,
                        // leaving time for the toast to be read.
                        ToastUtil.showShort(mContext, errorMsg);
                        Observable
                                .timer(2, TimeUnit.SECONDS)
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

    @OnClick(R.id.iv_header_back)
    public void onClick(View view) {
        // The back icon never closes the screen; it only reminds the user which operation is still
        // running.
        switch (view.getId()) {
            case R.id.iv_header_back:
                if ("open".equals(operate)) {
                    ToastUtil.showShort(mContext, "开锁中");
                } else {
                    ToastUtil.showShort(mContext, "关锁中");
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued progress messages and stops the timer, so neither one touches the view
        // after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /*
     * 收到蓝牙设备通知消息
     */
    @Subscriber(tag = "com.syvania.ctp.event.BLE_NOTIFY")
    void onBleLockNotify(String msg) {
        // The event reaches every subscriber, so only the activity in front acts on it.
        if (!AppManager.getAppManager().currentActivity().getClass().getSimpleName().equals(getClass().getSimpleName())) {
            return;
        }

        // Storing the prefix first marks that a reply arrived, so the complete-circle callback
        // will not show the scan-timeout toast. A message shorter than two characters throws here.
        ble_msg = msg.substring(0, 2);
        LUtil.d("UnlockingV2Activity onBleLockNotify#ble_msg = " + ble_msg);
        int code = -1;
        // Maps the reply prefix to a code: "E0" gives 0, "E1" gives 1 and "E2" gives 2. Any other
        // prefix, such as "E3", stays -1 and is handled as a communication timeout.
        switch (msg.substring(0, 2)) {
            case "E0":
                code = 0;
                break;
            case "E1":
                code = 1;
                break;
            case "E2":
                code = 2;
                break;
            default:
                break;
        }

        switch (code) {
            case 0:
                CApp.getInstance().deviceReport(device_sn, "open", "fail", msg.substring(0, 2));
                ToastUtil.showShort(mContext, "开锁失败->签名认证失败");
                finish();
                break;
            case 1:
                //地锁回调
                toPostOrder();
                // On success, the order and the raw reply are both posted to the server. Their
                // results are ignored, so a failure there does not keep the screen open.
                toPostStatus(device_sn, msg);
                // The report and the toast follow command, the operation that was requested from
                // the server.
                boolean isClose = "close".equals(command);
                CApp.getInstance().deviceReport(device_sn, isClose ? "close" : "open", "success", msg.substring(0, 2));
                ToastUtil.showShort(mContext, isClose ? "关锁成功" : "开锁成功");
                // Listeners on these tags learn of the success before this screen closes.
                EventBus.getDefault().post("unlock_success");
                EventBus.getDefault().post(new Object(), "refresh_collect");
                finish();
                break;
            case 2:
                CApp.getInstance().deviceReport(device_sn, "open", "fail", msg.substring(0, 2));
                ToastUtil.showShort(mContext, "开锁失败->锁操作失败");
                finish();
                break;
            default:
                CApp.getInstance().deviceReport(device_sn, "open", "fail", msg.substring(0, 2));
                ToastUtil.showShort(mContext, "开锁失败->蓝牙通信超时");
                finish();
                break;
        }
    }

    //扫码上报
    private void toPostOrder() {
        try {
            // Posts the device against the current order; every outcome, including an exception
            // while building the call, is discarded.
            RetrofitHelper
                    .jsonApi()
                    .postOrderAddDevice(user_id, user_token, device_sn)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseAction<OrderAddDeviceBean>() {

                        @Override
                        protected void onSuc(String msg, OrderAddDeviceBean bean) {

                        }

                        @Override
                        protected void onFail(String errorCode, String errorMsg) {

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

    //锁状态上报
    private void toPostStatus(String device_sn, String sign) {
        try {
            // Uploads the lock's raw reply for this device; every result is discarded.
            RetrofitHelper
                    .jsonApi()
                    .postDeviceUpload(device_sn, sign)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseAction<DeviceUploadBean>() {

                        @Override
                        protected void onSuc(String msg, DeviceUploadBean bean) {

                        }

                        @Override
                        protected void onFail(String errorCode, String errorMsg) {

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

    /*
     * 收到搜索到设备
     */
    @Subscriber(tag = "com.syvania.ctp.event.BLE_FOUND")
    void onBleLockFound(String msg) {
        // The payload is comma-separated with the device name second; a payload without a comma
        // throws here.
        String[] arrays = msg.split(",");
        String mac = arrays[1];
        if (mac.startsWith("CTP-")) {
            mac = mac.substring(4);
        }

        // Acts only while a scan match is awaited and only on the lock named by the server. Other
        // devices are ignored, and clearing isSendCmd below makes the command go out at most once
        // per wait.
        if (isSendCmd && mac.equals(mBle_name)) {
            DeviceHelper.bluetooth().cancelDiscovery(mContext);
            if ("2".equals(version_code)) {
                // Chooses open or close by operate, while the direct path in createOrder chooses
                // by command; the two agree except when operate is empty.
                if ("open".equals(operate)) {
                    DeviceHelper.blelockOpenV2(mContext, CTP.getMacAddress(mBle_name), mUser, mTime, mRandom, mSign);
                } else {
                    DeviceHelper.blelockCloseV2(mContext, CTP.getMacAddress(mBle_name), mUser, mTime, mRandom, mSign);
                }
            } else {
                if ("open".equals(operate)) {
                    DeviceHelper.blelockOpenV1(mContext, CTP.getMacAddress(mBle_name), mUser, mTime, mRandom, mSign);
                } else {
                    DeviceHelper.blelockCloseV1(mContext, CTP.getMacAddress(mBle_name), mUser, mTime, mRandom, mSign);
                }
            }
            isSendCmd = false;
        }
    }

    /*
     * 收到搜索结束
     */
    @Subscriber(tag = "com.syvania.ctp.event.BLE_FINISH")
    void onBleLockFinish(String msg) {
        // A scan that ends while still waiting means the lock was never found, so the screen
        // closes with a connection-failure toast.
        if (isSendCmd) {
            ToastUtil.showShort(mContext, "无法连接设备");
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return false;//返回键不交给父类处理，达到屏蔽返回键的效果
        }
        // Every key other than back keeps its default handling.
        return super.onKeyDown(keyCode, event);
    }
}
