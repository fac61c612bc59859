/*
 * Lets a user pass a parking gate over Bluetooth or by scanning a code. Bluetooth discovery runs
 * while the screen is resumed. Each found device arrives as a bus event: its name prefix sets
 * DOOR_TYPE, and the rest of the name is sent to the server to look up the gate. The reply fills
 * door_in_ble_name and door_out_ble_name and lights or grays the entry and exit icons. A tap on a
 * lit icon passes the stored name to UnDooringActivity, the scan icon opens ScanGateActivity, and
 * two bus messages close the screen.
 */
package com.syvania.ctp.ui.parking;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvania.ctp.R;
import com.syvania.ctp.base.BaseAction;
import com.syvania.ctp.base.BaseActivity;
import com.syvania.ctp.base.BaseThrowableAction;
import com.syvania.ctp.entity.BleDoorBean;
import com.syvania.ctp.helper.DeviceHelper;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.utils.common.DialogUtil;
import com.syvania.ctp.utils.common.ToastUtil;
import com.tbruyelle.rxpermissions.RxPermissions;

import org.simple.eventbus.Subscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/*
 *  开闸
 */
public class OpenGateActivity extends BaseActivity {
    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.iv_header_option)
    ImageView mIvHeaderOption;
    @BindView(R.id.tv_header_option)
    TextView mTvHeaderOption;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.iv_jinchang)
    ImageView mIvJinchang;
    @BindView(R.id.iv_chuchang)
    ImageView mIvChuchang;
    @BindView(R.id.iv_saoma)
    ImageView mIvSaoma;
    @BindView(R.id.tv_kaizha_name)
    TextView mTvKaizhaName;

    private Context mContext;
    /**
     * 0 means no gate found yet, 1 entry only, 2 exit only and 3 both. onBleLockFound sets it
     * before each lookup.
     */
    private int DOOR_TYPE = 0;
    /**
     * An empty value keeps the entry tap inert. Lookups fill it, and a full car park clears it
     * again.
     */
    private String door_in_ble_name = "";
    private String door_out_ble_name = "";

    /**
     * Read from the launch extras, defaulting to 0. Equal to SCAN_TYPE1, it only changes the
     * header title.
     */
    private int scan_type;
    public final static String SCAN_TYPE = "scan_type";
    public static int SCAN_TYPE1 = 1;

    @Override
    protected void initParams(Bundle params, Bundle savedInstanceState) {
        mContext = this;
        // params is dereferenced directly, so the screen must be started with a non-null bundle.
        scan_type = params.getInt(SCAN_TYPE, 0);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_open_gate;
    }

    @Override
    protected void doBusiness(Context mContext) {

    }

    @Override
    protected void initViews(Bundle params) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        if (scan_type == SCAN_TYPE1) {
            mTvHeaderTitle.setText("扫码出场");
        } else {
            mTvHeaderTitle.setText("开闸");
        }
        // Reset on every initViews so no gate name is left enabling a button before a new device
        // is found.
        DOOR_TYPE = 0;
        door_in_ble_name = "";
        door_out_ble_name = "";
    }

    @Override
    protected void onPause() {
        super.onPause();
        //关闭蓝牙查找
        DeviceHelper.bluetooth().cancelDiscovery(mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with cancelDiscovery in onPause, so scanning only runs while the screen is in
        // front.
        DeviceHelper.bluetooth().startDiscovery(mContext);
    }

    @Subscriber(tag = "com.syvania.ctp.event.BLE_FOUND")
    void onBleLockFound(String ble_name) {
        try {
            // The payload is split on commas and the second field is taken as the device name. For
            // example, "x,CIN-1234" gives DOOR_TYPE 1 and device id "1234". A payload with no
            // comma throws on index 1, and the catch drops that event.
            String name = ble_name.split(",")[1];
            if (name.startsWith("CIN-")) {
                DOOR_TYPE = 1;
                getBleDoor(name.substring(4));
            } else if (name.startsWith("COUT")) {
                DOOR_TYPE = 2;
                getBleDoor(name.substring(4));
            } else if (name.startsWith("CALL")) {
                DOOR_TYPE = 3;
                getBleDoor(name.substring(4));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iv_header_back, R.id.iv_jinchang, R.id.iv_chuchang, R.id.iv_saoma})
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.iv_header_back:
                finish();
                break;
            case R.id.iv_jinchang:
                // Only launches once a lookup has stored an entry name; otherwise the tap does
                // nothing.
                if (DOOR_TYPE != 0 && !TextUtils.isEmpty(door_in_ble_name)) {  //仅限入口
                    if (DOOR_TYPE > 0 && !TextUtils.isEmpty(door_in_ble_name)) {
                        bundle.putInt("door_type", UnDooringActivity.OPEN_TYPE);
                        bundle.putString("ble_name", door_in_ble_name);
                        startActivity(UnDooringActivity.class, bundle);
                        DialogUtil.hideLoadingDialog();
                    }
                }
                break;
            case R.id.iv_chuchang:
                // Returns before the discovery restart when no gate has been found yet.
                if (DOOR_TYPE == 0) return;
                if (DOOR_TYPE > 0) {
                    if (!TextUtils.isEmpty(door_out_ble_name)) {
                        bundle.putInt("door_type", UnDooringActivity.CLOSE_TYPE);
                        bundle.putString("ble_name", door_out_ble_name);
                        startActivity(UnDooringActivity.class, bundle);
                        DialogUtil.hideLoadingDialog();
                    }
                }
                DeviceHelper.bluetooth().startDiscovery(mContext);  //出场门启动开门后，需要重新去继续搜索蓝牙信号
                break;
            case R.id.iv_saoma:
                // Runtime camera permission applies from API 23. Earlier versions open the scanner
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    new RxPermissions(this).request(Manifest.permission.CAMERA).subscribe(granted -> {
                                try {
                                    if (granted) {
                                        startActivity(ScanGateActivity.class);
                                    } else {
                                        // Denial calls showTipsDialog instead of opening the
                                        // scanner.
                                        showTipsDialog();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                    );
                } else {
                    startActivity(ScanGateActivity.class);
                }
                break;
        }
    }

    /*
     *  根据蓝牙设备编号查询闸机信息
     */
    private void getBleDoor(String device_id) {
        // DOOR_TYPE is copied so the reply is applied to the type that started this lookup, even
        // if another device event changes the field while the request is in flight.
        final int door_type = DOOR_TYPE;
        try {
            // user_id and user_token come from the base activity. The call runs on the io
            // scheduler and reports to onSuc or onFail on the main thread, where the views can be
            // changed.
            RetrofitHelper.jsonApi().getBleDoor(user_id, user_token, device_id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseAction<BleDoorBean>() {
                        @Override
                        protected void onSuc(String msg, BleDoorBean bleDoorBean) {
                            // Only the first list entry is used. An empty list shows a toast and
                            // leaves the names and icons as they were.
                            if (bleDoorBean.getList().size() > 0) {
                                String ble_name = bleDoorBean.getList().get(0).getBle_name();
                                //入口
                                if (door_type == 1) {
                                    door_in_ble_name = ble_name;
                                    mIvJinchang.setImageResource(R.drawable.img_jinchang);
                                    mIvChuchang.setImageResource(R.drawable.img_chuchang_gray);
                                } //出口
                                else if (door_type == 2) {
                                    door_out_ble_name = ble_name;
                                    mIvJinchang.setImageResource(R.drawable.img_jinchang_gray);
                                    mIvChuchang.setImageResource(R.drawable.img_chuchang);
                                } //入口和出口
                                else {
                                    door_in_ble_name = ble_name;
                                    door_out_ble_name = ble_name;
                                    mIvJinchang.setImageResource(R.drawable.img_jinchang);
                                    mIvChuchang.setImageResource(R.drawable.img_chuchang);
                                }
                                //车位已满时入口置灰
                                if (bleDoorBean.getList().get(0).getDevice_num() > 0) {
                                    mTvKaizhaName.setText(bleDoorBean.getList().get(0).getPark_name());
                                } else {
                                    mTvKaizhaName.setText("停车场已满");
                                    door_in_ble_name = "";
                                    mIvJinchang.setImageResource(R.drawable.img_jinchang_gray);
                                    // The exit icon stays lit only if an exit name is stored, from
                                    // this reply or an earlier one.
                                    mIvChuchang.setImageResource(TextUtils.isEmpty(door_out_ble_name) ? R.drawable.img_chuchang_gray : R.drawable.img_chuchang);
                                }
                            } else {
                                ToastUtil.showShort(mContext, "找不到设备");
                            }
                        }

                        @Override
                        protected void onFail(String code, String msg) {
                            // Server-side failures show the server's message. Transport errors go
                            // to the throwable action below.
                            ToastUtil.showShort(mContext, msg);
                        }
                    }, new BaseThrowableAction() {
                        @Override
                        public void call(Throwable throwable) {
                            super.call(throwable);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscriber
    private void finish(String msg) {
        // Either message closes the screen. Any other string posted to the bus is ignored.
        if (msg.equals("unlock_success")) {
            finish();
        } else if (msg.equals("FINISH_OPEN_GATE")) {
            finish();
        }
    }
}
