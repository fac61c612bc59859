/*
 * Runs an offline unlock of a standalone lock using a password passed in at launch, while a
 * progress ring fills on screen. Without scanning, doBusiness sends the open command straight to
 * the MAC derived from the serial number. With scanning, the command waits until a scan reports a
 * device whose name matches the serial number. Lock status events close the screen with a result
 * toast. A timer advancing the ring every 300 ms ends the screen when the view reports a full
 * circle.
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
import com.syvania.ctp.base.BaseActivity;
import com.syvania.ctp.helper.DeviceHelper;
import com.syvania.ctp.utils.common.AppManager;
import com.syvania.ctp.utils.common.ToastUtil;
import com.syvania.ctp.utils.common.Utils;
import com.syvania.ctp.widget.UnLockingView;

import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.Subscriber;

public class UnLockingOfflineActivity extends BaseActivity {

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
    private String device_sn;
    private boolean is_ble_scan;
    /**
     * This is the password sent with each offline open command. If the key is missing it defaults
     * to an empty string.
     */
    private String pwd;// 离线密码

    // 是否下发开锁蓝牙指令
    private boolean isSendCmd = false;

    @Override
    protected void initParams(Bundle params,Bundle savedInstanceState) {
        mContext = this;
        device_sn = params.getString("device_sn", "");
        is_ble_scan = params.getBoolean("is_ble_scan", false);
        pwd = params.getString("pwd", "");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("开单机锁");

        try{
            if (Utils.getHuaweiSystem()) {
                mTvHuaweiTips.setVisibility(View.VISIBLE);
            } else {
                mTvHuaweiTips.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
            mTvHuaweiTips.setVisibility(View.GONE);
        }

        mIvHeaderBack.setVisibility(View.VISIBLE);
        mUnLockView.setOnCompleteCircle(new UnLockingView.OnCompleteCircle() {
            @Override
            public void onCompleteCircle() {
                try {
                    // Shows the timeout toast unless an E1 status arrived. finally closes the
                    // screen in every case.
                    if (TextUtils.isEmpty(ble_msg) || !ble_msg.equals("E1")) {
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
        return R.layout.activity_un_locking_offline;
    }

    @Override
    protected void onResume() {
        super.onResume();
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
            // When not scanning, the MAC comes from device_sn directly and the command goes out
            // before the timer starts.
            if (!is_ble_scan) {
                String mac = CTP.getMacAddress(device_sn);
                DeviceHelper.blelockOfflineCmd(mContext, "open", mac, pwd);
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
            // Ticks every 300 ms from the start; mHandler moves each update onto the main thread.
            mTimer.schedule(mTimerTask, 0, 300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iv_header_back})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_header_back) {
            ToastUtil.showShort(mContext, "单机锁开锁中");
        }
    }

    /**
     * percent is written on the timer thread and read in handleMessage on the main thread.
     */
    private int percent;
    private Timer mTimer;
    private TimerTask mTimerTask;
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

    /**
     * The timer is cancelled so no new ticks are queued, then pending messages are dropped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Holds the first two characters of the last status. A value other than E1 still makes the
     * ring's completion show the timeout toast.
     */
    private String ble_msg;

    /**
     * 蓝牙开锁通知（单机锁）
     *
     * @param msg
     */
    @Subscriber(tag = "com.syvania.ctp.event.BLE_NOTIFY")
    void onBleLockNotify(String msg) {
        // Ignores the status unless this screen is on top, comparing simple class names.
        if (!AppManager.getAppManager().currentActivity().getClass().getSimpleName().equals(getClass().getSimpleName()))//非当前activity
            return;
        ble_msg = msg.substring(0, 2);
        // For example, E2 means the car has not left; E0 is a signature failure; any other code is
        // reported as a communication timeout. Every branch closes the screen.
        switch (msg.substring(0, 2)) {
            case "E1"://开锁
                CApp.getInstance().deviceReport(device_sn, "open", "success", msg.substring(0, 2));
                ToastUtil.showShort(mContext, "开锁成功");
                finish();
                break;
            case "E2": //车未驶离
                CApp.getInstance().deviceReport(device_sn, "open", "fail", msg.substring(0, 2));
                ToastUtil.showShort(mContext, "开锁失败->车未驶离");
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
     * 蓝牙搜索到锁的通知
     *
     * @param msg
     */
    @Subscriber(tag = "com.syvania.ctp.event.BLE_FOUND")
    void onBleLockFound(String msg) {
        String[] pys = msg.split(",");
        String ble_name = pys[1];
        // Only an ELP- prefix is stripped here, so that a name like ELP-SN01 matches the serial
        // number SN01.
        if (ble_name.startsWith("ELP-")) {
            ble_name = ble_name.substring(4);
        }
        // On a match the scan is cancelled and the offline command goes to the MAC derived from
        // that name.
        if (device_sn.equals(ble_name)) {
            DeviceHelper.bluetooth().cancelDiscovery(mContext);
            String mac = CTP.getMacAddress(ble_name);
            DeviceHelper.blelockOfflineCmd(mContext, "open", mac, pwd);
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
        // Closes with a can't-connect toast only while isSendCmd is true.
        if (isSendCmd) {
            ToastUtil.showShort(mContext, "无法连接设备");
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: //返回键
                return false;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
