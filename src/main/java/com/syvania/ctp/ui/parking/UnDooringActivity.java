/*
 * Drives the gate-opening screen. doBusiness asks the server for a signature for the entry or exit
 * direction and passes its parts to DeviceHelper.bledoorOpen. A Timer thread meanwhile raises a
 * percent counter every 300 ms, and a main-thread Handler pushes it into UnLockingView. When that
 * view reports its circle complete, the screen closes, with a timeout toast unless the last code
 * was "E1". Bluetooth notifications are handled only while this activity is on top. onDestroy
 * stops the timer and drops queued updates.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvania.ctp.CTP;
import com.syvania.ctp.R;
import com.syvania.ctp.base.BaseAction;
import com.syvania.ctp.base.BaseActivity;
import com.syvania.ctp.base.BaseThrowableAction;
import com.syvania.ctp.entity.DoorSignBean;
import com.syvania.ctp.helper.DeviceHelper;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.utils.common.AppManager;
import com.syvania.ctp.utils.common.ToastUtil;
import com.syvania.ctp.widget.UnLockingView;

import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UnDooringActivity extends BaseActivity {

    private static final int TIMEOUT_LOADING = 30000;
    /**
     * A door_type equal to OPEN_TYPE requests an "in" signature; any other value, CLOSE_TYPE
     * included, requests "out".
     */
    public static int OPEN_TYPE = 1;
    public static int CLOSE_TYPE = 2;
    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.unLockView)
    UnLockingView mUnLockView;

    private Context mContext;
    /**
     * Last two-character notification code, read by the completion callback to decide on the
     * timeout toast.
     */
    private String ble_msg;
    private int door_type;
    private String ble_name;
    /**
     * Written on the Timer thread and read on the main thread when the Handler runs.
     */
    private int percent;
    private Timer mTimer;
    private TimerTask mTimerTask;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_un_dooring;
    }

    @Override
    protected void initParams(Bundle params, Bundle savedInstanceState) {
        mContext = this;
        // getInt yields 0 for a missing key, and 0 differs from OPEN_TYPE, so the request uses
        // "out".
        door_type = params.getInt("door_type");
        ble_name = params.getString("ble_name");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("开闸中");
        mUnLockView.setOnCompleteCircle(new UnLockingView.OnCompleteCircle() {
            @Override
            public void onCompleteCircle() {
                try {
                    // The toast is skipped only when the last recorded code is exactly "E1";
                    // finish in finally closes the screen in every case.
                    if (TextUtils.isEmpty(ble_msg) || !ble_msg.equals("E1"))
                                ToastUtil.showShort(mContext, "蓝牙扫描超时");
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    finish();
                }
            }
        });
    }

    @Override
    protected void doBusiness(Context mContext) {
        getDoorSign();
        try {
            // The task and the timer are each created only when their field is still null.
            if (mTimerTask == null) {
                mTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the Timer's own thread, so the view update is posted to the
                        // Handler instead of being made here.
                        percent ++;
                        mHandler.sendEmptyMessage(0);
                    }
                };
            }
            if (mTimer == null)
                mTimer = new Timer();
            // Runs immediately and then every 300 ms; by 3 s percent has reached 11 (ticks at 0,
            // 300, …, 3000 ms).
            mTimer.schedule(mTimerTask, 0, 300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Guards against the bound view being cleared while a message is still queued.
            if (mUnLockView != null)
                mUnLockView.setPercent(percent);
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling stops new ticks, and removeCallbacksAndMessages(null) discards ticks already
        // queued, so no setPercent runs after destruction.
        if (mTimer != null)
            mTimer.cancel();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 获取开闸需要的签名
     */
    private void getDoorSign() {
        final String command = door_type == OPEN_TYPE ? "in": "out";
        RetrofitHelper.jsonApi().getDoorSignGain(user_id, user_token, ble_name, command)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<DoorSignBean>() {
                    @Override
                    protected void onSuc(String code, DoorSignBean object) {
                        String ble_name = object.getBle_name();
                        String open_param = object.getOpen_param();        //逗号分隔，第1~4项为开闸参数
                        // open_param needs at least five comma-separated items, since indices 1 to
                        // 4 are read and index 0 is ignored. Item 2 must parse as a long and item
                        // 3 as an int, or the parse throws.
                        String[] split = open_param.split(",");
                        // The MAC address comes from the ble_name in the server's response, not
                        // from the one in the bundle.
                        DeviceHelper.bledoorOpen(mContext, CTP.getMacAddress(ble_name),
                                split[1], Long.parseLong(split[2]), Integer.valueOf(split[3]), split[4], command);
                    }

                    @Override
                    protected void onFail(String code, String msg) {
                        // A failed signature request only shows the server's message; the screen
                        // then waits for the progress circle to complete.
                        ToastUtil.showShort(mContext, msg);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }

    @Subscriber(tag = "com.syvania.ctp.event.BLE_NOTIFY")
    void onBleLockNotify(String msg) {
        // Acts only when the app manager reports this activity as the current one.
        String topActivityName = AppManager.getAppManager().currentActivity().getClass().getSimpleName();
        if (!topActivityName.equals(getClass().getSimpleName()))
            return;
        // Messages shorter than two characters make substring throw.
        ble_msg = msg.substring(0, 2);
        switch (msg.substring(0, 2)) {
            case "E1"://开闸成功
                ToastUtil.showShort(mContext, "开闸成功");
                // Posts with no tag so other subscribers can react to a successful opening.
                EventBus.getDefault().post("unlock_success");
                finish();
                break;
            case "E0"://签名认证失败
                ToastUtil.showShort(mContext, "开闸失败->签名认证失败");
                finish();
                break;
            case "E2"://开闸失败
                ToastUtil.showShort(mContext, "开闸失败->锁操作失败");
                finish();
                break;
            // Any code other than E0, E1 or E2 is treated as a communication failure.
            default://蓝牙通信失败
                ToastUtil.showShort(mContext, "开闸失败->蓝牙通信超时");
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
            default:
                break;
        }
    }
}
