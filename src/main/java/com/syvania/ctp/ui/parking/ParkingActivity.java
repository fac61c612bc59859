/*
 * Shows an ongoing parking order and lets the user end it by closing a Bluetooth berth lock. The
 * order id and device id come from the launch extras, and doBusiness fetches the order details,
 * which fill the screen and set device_sn. Tapping the finish button either asks the user to turn
 * Bluetooth on or asks for confirmation and then requests the lock's close parameters. Bluetooth
 * names reported through the BLE_FOUND event are looked up on the server and added to CApp's
 * shared device list. Once the lock's address is known, the activity opens SettleActivity,
 * finishes itself and sends the close command.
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
import com.syvania.ctp.base.BaseAction;
import com.syvania.ctp.base.BaseActivity;
import com.syvania.ctp.base.BaseThrowableAction;
import com.syvania.ctp.entity.BerthDeviceBean;
import com.syvania.ctp.entity.DeviceSignBean;
import com.syvania.ctp.entity.OrderInfoBean;
import com.syvania.ctp.helper.DeviceHelper;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.utils.common.DialogUtil;
import com.syvania.ctp.utils.common.ToastUtil;
import com.syvania.ctp.utils.common.Utils;
import com.syvania.ctp.widget.SuperTextView;

import java.util.List;

import org.simple.eventbus.Subscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 停车中
 */

public class ParkingActivity extends BaseActivity {

    /**
     * These fields are filled by ParkingActivity_ViewBinding and become null after its unbind().
     */
    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.iv_header_option)
    ImageView mIvHeaderOption;
    @BindView(R.id.tv_header_option)
    TextView mTvHeaderOption;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.tv_gate_in_way)
    TextView mTvGateInWay;
    @BindView(R.id.tv_park_name)
    TextView mTvParkName;
    @BindView(R.id.tv_park_address)
    TextView mTvParkAddress;
    @BindView(R.id.tv_book_device)
    TextView mTvBookDevice;
    @BindView(R.id.tv_park_device)
    TextView mTvParkDevice;
    @BindView(R.id.tv_start_park)
    TextView mTvStartPark;
    @BindView(R.id.tv_parking_time)
    TextView mTvParkingTime;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_finish)
    SuperTextView mTvFinish;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;

    /**
     * Set to this activity in initParams and used for dialogs and toasts, including from network
     * callbacks.
     */
    private Context mContext;
    /**
     * Copied from the order in setValue. When the park type is "2", it selects the exit hint.
     */
    private String gate_in;
    /**
     * Filled only when getOrderDetail succeeds. Confirming the finish dialog before that passes
     * null to deviceSing.
     */
    private String device_sn;
    /**
     * order_id and device_id are read from the launch extras and forwarded unchanged to
     * SettleActivity.
     */
    private String order_id;
    private String device_id;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_parking;
    }

    @OnClick({R.id.iv_header_back,  R.id.tv_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_back:
                finish();
                break;

            case R.id.tv_finish:
                // If Bluetooth is off, the user is asked to enable it first. When the activity is
                // already finishing, both branches skip their dialog, so the tap does nothing.
                if (!Utils.isBleOpen(mContext) && !isFinishing()) {
                    DialogUtil.showDialog(mContext,R.drawable.ic_dialog_3,"请开启蓝牙",3, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.tv_dialog_option1:
                                    DialogUtil.hideLoadingDialog();
                                    break;

                                case R.id.tv_dialog_option2:
                                    DialogUtil.hideLoadingDialog();
                                    // Turns Bluetooth on and starts discovery, then closes the
                                    // dialog. Nothing chains on to the confirmation, so the user
                                    // must tap finish again to reach it.
                                    Utils.openBle(mContext);
                                    DeviceHelper.bluetooth().startDiscovery(mContext);
                                    break;
                            }
                        }
                    });
                    //开启蓝牙
                } else {
                    if (!isFinishing()) {
                        DialogUtil.showDialog(mContext,R.drawable.ic_dialog_1,"确认车已经驶离车位？",1, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.tv_dialog_option1:
                                        DialogUtil.hideLoadingDialog();
                                        break;

                                    case R.id.tv_dialog_option2:
                                        // The close request runs asynchronously, so the dialog is
                                        // hidden right away. Its outcome is handled in
                                        // deviceSing's callback.
                                        deviceSing(device_sn);
                                        DialogUtil.hideLoadingDialog();
                                        break;
                                }
                            }
                        });
                    }
                }
                break;
        }
    }

    @Override
    protected void initParams(Bundle extras, Bundle savedInstanceState) {
        mContext = this;
        order_id = extras.getString("order_id");
        device_id = extras.getString("device_id");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("停车中");
    }

    @Override
    protected void doBusiness(Context mContext) {
        // The screen stays unfilled until this single request returns.
        getOrderDetail();
    }

    /**
     * Runs the request on an IO thread and delivers the result on the main thread, so onSuc can
     * update views directly. A failure code shows the server message as a toast and leaves the
     * views as they are.
     */
    private void getOrderDetail() {
        RetrofitHelper
                .jsonApi()
                .getDeviceOrderInfo(user_id, user_token, order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<OrderInfoBean>() {
                    @Override
                    protected void onSuc(String code, OrderInfoBean result) {
                        // device_sn is stored before setValue, so it is kept even if filling the
                        // views throws.
                        device_sn = result.getOrder().getDevice_sn();
                        setValue(result.getOrder());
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

    /**
     * All view updates run in one try block. Any exception is printed and stops the remaining
     * updates, leaving the texts set so far in place.
     */
    private void setValue(OrderInfoBean.OrderBean results) {
        try {
            gate_in = results.getGate_in();
            mTvGateInWay.setText(results.getGate_in_way());
            mTvParkName.setText(results.getPark_name());
            mTvParkAddress.setText(results.getAddress_show());
            mTvBookDevice.setText(results.getBespeak_device_show());
            mTvParkDevice.setText(results.getDevice_show());
            mTvStartPark.setText(results.getBegin_time());
            mTvParkingTime.setText(results.getTime());
            mTvMoney.setText(String.format("¥%s", results.getOrder_money()));
            String park_type = results.getPark_type(); //车场类型
            // For example, device id "12" shows the finish button and "0" hides it. A non-numeric
            // id throws NumberFormatException before either, and the catch absorbs it.
            if (Integer.valueOf(results.getDevice_id()) > 0) {
                mTvFinish.setVisibility(View.VISIBLE);
            } else {
                mTvFinish.setVisibility(View.GONE);
            }

            // The button text is set whether or not the button is visible.
            mTvFinish.setText("请关锁结束");

            // Park type "1" clears the hint and its click action, and "2" chooses them by gate_in.
            // Any other type leaves mTvDesc as it was.
            if (park_type.equals("1")) {
                mTvDesc.setText("");
                mTvDesc.setOnClickListener(null);
            } else if (park_type.equals("2")) {
                // A gate_in value other than "0", "1" or "2" matches no case and leaves mTvDesc
                // unchanged.
                switch (gate_in) {
                    case "0":
                        mTvDesc.setText("");
                        mTvDesc.setOnClickListener(null);
                        break;

                    case "1": //扫码
                        mTvDesc.setText("请扫码出场");
                        mTvDesc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                // Opens ScanGateActivity with an empty bundle, so no order data is
                                // passed along.
                                startActivity(ScanGateActivity.class, bundle);
                            }
                        });
                        break;

                    case "2": //拍照
                        mTvDesc.setText("请拍照识别自动出场");
                        mTvDesc.setOnClickListener(null);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscriber(tag = "com.syvania.ctp.event.BLE_FOUND")
    void onBleLockFound(String event_values) {
        // Takes the second comma-separated part as the device name; for example, "x,CTP-AB12"
        // gives "AB12" for the server lookup. Names without the "CTP-" prefix are ignored, and a
        // value with no comma throws ArrayIndexOutOfBoundsException here.
        String bleName = event_values.split(",")[1];
        if (bleName.startsWith("CTP-")) {
            bleName = bleName.substring(4);
            getMacDevice(bleName);
        }
    }

    @Subscriber(tag = "finish_parking")
    void finishThis(Object object) {
        finish();
    }

    /**
     * Looks up berth locks by Bluetooth name. Credentials come from CApp here rather than from the
     * inherited user_id and user_token used by the other requests.
     */
    private void getMacDevice(String ble_name) {
        RetrofitHelper
                .jsonV2Api()
                .berthlocksBle(CApp.getUserId_2(), CApp.getUserToken(), ble_name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<BerthDeviceBean>() {
                    @Override
                    protected void onSuc(String code, BerthDeviceBean result) {
                        List<BerthDeviceBean.BerthlocksBean> berthlocks = result.getBerthlocks();
                        // The whole list is appended to CApp's shared list only when it is
                        // non-empty and CApp.isAdd2Array accepts its first entry. Later entries
                        // are not checked individually.
                        if (berthlocks != null && berthlocks.size() > 0) {
                            if (CApp.isAdd2Array(berthlocks.get(0))) {
                                CApp.getmMacDeviceBeanArrayList().addAll(berthlocks);
                            }
                        }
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

    private void deviceSing(String device_sn) {
        // Requests the "close" parameters for the lock identified by device_sn.
        RetrofitHelper
                .jsonApi()
                .getDeviceSignGain(user_id, user_token, device_sn, "close")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<DeviceSignBean>() {
                    @Override
                    protected void onSuc(String code, DeviceSignBean result) {
                        String ble_name = result.getBle_name(); //蓝牙名称
                        String open_param = result.getOpen_param(); //开锁参数
                        // open_param is split on commas, and parts 1 to 4 are used while part 0 is
                        // ignored. For example, "x,u7,42,3,r9" gives userId "u7", authorityId 42,
                        // address 3 and rand "r9". Fewer than five parts, or non-numeric parts 2
                        // and 3, throw here.
                        String[] strArray = open_param.split(",");
                        String userId = strArray[1];
                        long authorityId = Long.parseLong(strArray[2]);
                        int address = Integer.valueOf(strArray[3]);
                        String rand = strArray[4];

                        // Strips the same "CTP-" prefix as onBleLockFound, so the name has the
                        // same form in both places.
                        if (ble_name.startsWith("CTP-")) {
                            ble_name = ble_name.substring(4);
                        }
                        // With no MAC address known for this name, the user is told the device was
                        // not found and stays on this screen with the order open.
                        if (TextUtils.isEmpty(CTP.getMacAddress(ble_name))) {
                            ToastUtil.showShort(mContext, "未发现该蓝牙设备");
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("order_id", order_id);
                        bundle.putString("device_id", device_id);
                        bundle.putString("device_sn", device_sn);
                        // Settlement opens and this activity finishes before the close command is
                        // sent. The command therefore uses the application context, which outlives
                        // this finished activity.
                        startActivity(SettleActivity.class, bundle);
                        finish();
                        DeviceHelper.blelockCloseV1(getApplicationContext(), CTP.getMacAddress(ble_name), userId, authorityId, address, rand);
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
}
