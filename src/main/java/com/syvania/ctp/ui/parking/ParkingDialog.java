/*
 * An activity that shows one parking order and ends the parking by closing the space's Bluetooth
 * lock. The order detail is fetched by order_id from the launch bundle, shown in the text views,
 * and its device_sn kept. While the screen is resumed, Bluetooth discovery runs, and each found
 * device named with a CTP- prefix is looked up on the server and may be added to the shared list
 * in CApp. Tapping finish checks Bluetooth, asks for confirmation, then fetches signed close
 * parameters, opens SettleActivity with the order keys and sends the close command to the lock's
 * MAC address.
 */
package com.syvania.ctp.ui.parking;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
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

public class ParkingDialog extends BaseActivity {

    @BindView(R.id.iv_dialog_close)
    ImageView mIvDialogClose;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_book_device)
    TextView mTvBookDevice;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_device_num)
    TextView mTvDeviceNum;
    @BindView(R.id.tv_finish)
    SuperTextView mTvFinish;
    @BindView(R.id.tv_parking_name)
    TextView mTvParkingName;
    private Context mContext;
    /**
     * Order key from the launch bundle; it is used for the detail request and passed on to
     * SettleActivity.
     */
    private String order_id;
    /**
     * Only set once the order detail loads. A finish tap before that does not call
     * deviceSing.
     */
    private String device_sn;
    /**
     * Read from the launch bundle and only forwarded to SettleActivity; nothing else here reads
     * it.
     */
    private String device_id;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_parking_dailog;
    }


    @Override
    protected void initParams(Bundle params, Bundle savedInstanceState) {
        // Kept so the anonymous callbacks below can show toasts and dialogs against this activity.
        mContext = this;
        // Bundle.getString returns null for a missing key, so an absent extra leaves these fields
        // null.
        order_id = params.getString("order_id");
        device_id = params.getString("device_id");


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Discovery runs only while the screen is in the foreground; onPause cancels it, and each
        // found device arrives through onBleLockFound.
        DeviceHelper.bluetooth().startDiscovery(mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
        DeviceHelper.bluetooth().cancelDiscovery(mContext);
    }

    @Override
    protected void doBusiness(Context mContext) {
        // The finish flow depends on this load, because it is the only place device_sn gets set.
        getOrderDetail();
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    private void getOrderDetail() {

        // Credentials are the user_id and user_token values, and the result is delivered on the
        // main thread so the views can be updated directly.
        RetrofitHelper.jsonApi().getDeviceOrderInfo(user_id, user_token, order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<OrderInfoBean>() {
                    @Override
                    protected void onSuc(String code, OrderInfoBean data) {
                        // The serial is stored before display; setValue catches its own errors, so
                        // a view failure does not clear it.
                        device_sn = data.getOrder().getDevice_sn();
                        setValue(data.getOrder());

                    }

                    @Override
                    protected void onFail(String code, String msg) {
                        // On failure only a toast is shown, and device_sn stays null, so
                        // confirming finish later sends nothing.
                        ToastUtil.showShort(mContext, msg);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable e) {
                        super.call(e);
                    }
                });
    }

    private void setValue(OrderInfoBean.OrderBean data) {
        // Any exception from a getter or a format call stops the remaining views from being
        // filled, and it is only logged.
        try {
            mTvParkingName.setText(data.getPark_name());
            mTvAddress.setText(data.getAddress_show());
            mTvBookDevice.setText(String.format("车位：%s", data.getDevice_show()));
            // The time is drawn in grey and the amount in orange inside "共…元". For time "1h" and
            // money "8.00", the text reads "1h    " followed by "共8.00元".
            Spanned charSequence = Html.fromHtml(String.format("<font color=#333333>%s" +
                    "    </font><font color=#EB6918>共%s元</font>", data.getTime(), data.getOrder_money()));
            mTvMoney.setText(charSequence);

            mTvDeviceNum.setText(String.format("车位锁编号：%s", data.getDevice_sn()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * =====================================================ble=========================================
     */

    @Subscriber(tag = "com.syvania.ctp.event.BLE_FOUND")
    void onBleLockFound(String deviceDetail) {
        // The event string must hold at least two comma-separated fields, with the device name
        // second; fewer fields throw here.
        String[] split = deviceDetail.split(",");
        String deviceName = split[1];
        // For "AA:BB,CTP-0042", the name is "CTP-0042", and "0042" is sent to the server lookup.
        if (deviceName.startsWith("CTP-")) {
            getMacDevice(deviceName.substring(4));
        }

    }

    private void getMacDevice(String deviceName) {
        // This request uses CApp's stored credentials, not the user_id and user_token used by the
        // other two requests.
        RetrofitHelper.jsonV2Api().berthlocksBle(CApp.getUserId_2(), CApp.getUserToken(),
                deviceName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<BerthDeviceBean>() {
                    @Override
                    protected void onSuc(String code, BerthDeviceBean data) {

                        List<BerthDeviceBean.BerthlocksBean> berthlock = data.getBerthlocks();

                        // An empty or null list adds nothing. CApp.isAdd2Array is asked only about
                        // the first entry, and its answer decides whether the whole list is
                        // appended.
                        if (berthlock != null && berthlock.size() > 0) {
                            BerthDeviceBean.BerthlocksBean tag = data.getBerthlocks().get(0);
                            if (CApp.isAdd2Array(tag)) {
                                CApp.getmMacDeviceBeanArrayList().addAll(data.getBerthlocks());
                            }
                        }

                    }

                    @Override
                    protected void onFail(String code, String msg) {
                        ToastUtil.showShort(mContext, msg);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable e) {
                        super.call(e);
                    }
                });
    }

    @OnClick({R.id.iv_dialog_close, R.id.tv_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_dialog_close:
                finish();
                break;
            case R.id.tv_finish://结束停车
                // The prompt appears only when Bluetooth is off and the activity is not finishing.
                // If Bluetooth is off while finishing, control falls to the else branch, whose own
                // check then shows nothing.
                if (!Utils.isBleOpen(mContext) && !isFinishing()) {
                    DialogUtil.showDialog(mContext, R.drawable.ic_dialog_3, "请开启蓝牙", 3, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.tv_dialog_option1:
                                    //取消
                                    DialogUtil.hideLoadingDialog();
                                    break;
                                case R.id.tv_dialog_option2:
                                    //好的
                                    DialogUtil.hideLoadingDialog();
                                    // After Bluetooth is enabled, discovery is started again so
                                    // nearby locks can be found.
                                    Utils.openBle(mContext);
                                    DeviceHelper.bluetooth().startDiscovery(mContext);
                                    break;
                            }
                        }
                    });
                } else {
                    if (!isFinishing()) {
                        DialogUtil.showDialog(mContext, R.drawable.ic_dialog_1, "确认车已经驾离车位？", 1, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.tv_dialog_option1:
                                        //取消
                                        DialogUtil.hideLoadingDialog();
                                        break;
                                    case R.id.tv_dialog_option2:
                                        //好的
                                        if (!TextUtils.isEmpty(device_sn)) {
                                            deviceSing(device_sn);
                                        }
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

    //锁车
    private void deviceSing(String device_sn) {
        // Requests the signed parameters for the "close" action on the stored lock serial.
        RetrofitHelper.jsonApi().
                getDeviceSignGain(user_id, user_token, device_sn, "close")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<DeviceSignBean>() {
                    @Override
                    protected void onSuc(String code, DeviceSignBean data) {

                        String deviceName = data.getBle_name();
                        String open_param = data.getOpen_param();
                        // open_param must have at least five comma fields; field 0 is ignored. For
                        // "x,k,1000,42,S1", signKey is "k", the timestamp is 1000, the sign is 42
                        // and sn is "S1".
                        String[] split1 = open_param.split(",");
                        String signKey = split1[1];
                        String timestamp = split1[2];
                        String mSign = split1[3];
                        String sn = split1[4];
                        // The timestamp and sign fields must be numeric, or these parses throw
                        // inside the success handler.
                        long nTimestamp = Long.parseLong(timestamp);
                        int sign = Integer.valueOf(mSign);

                        // Strips the CTP- prefix, as onBleLockFound does, before asking CTP for
                        // the MAC address.
                        if (deviceName.startsWith("CTP-")){
                            deviceName=deviceName.substring(4);
                        }

                        // With no known MAC address, the user is told the device was not found. No
                        // settlement screen opens, and this activity stays open.
                        if (TextUtils.isEmpty(CTP.getMacAddress(deviceName))) {
                            ToastUtil.showShort(mContext, "未发现该蓝牙设备");
                            return;
                        }

                        // Settlement opens and this screen finishes before the close command is
                        // sent.
                        Bundle bundle = new Bundle();
                        bundle.putString("order_id",order_id);
                        bundle.putString("device_id",device_id);
                        bundle.putString("device_sn",device_sn);
                        startActivity(SettleActivity.class,bundle);
                        finish();


                        // The application context is passed, so the command does not depend on
                        // this finishing activity.
                        DeviceHelper.blelockCloseV1(getApplicationContext(), CTP.getMacAddress(deviceName),
                                signKey, nTimestamp, sign, sn);
                    }

                    @Override
                    protected void onFail(String code, String msg) {
                        ToastUtil.showShort(mContext, msg);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable e) {
                        super.call(e);
                    }
                });
    }
}
