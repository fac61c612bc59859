/*
 * Shows a Bluetooth debug screen that opens a GATT server with the BuildConfig service and two
 * characteristics, then logs each connection change and each written value into a text view.
 * doBusiness opens the server and keeps it in mGattServer; the callback uses that same field to
 * answer requests, and onDestroy closes it. A write stores its bytes on the characteristic, so a
 * later read of it returns the last value written. Callback events arrive off the UI thread, so
 * every log line is posted to the UI thread first.
 */
package com.syvania.ctp.helper;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvania.ctp.BuildConfig;
import com.syvania.ctp.R;
import com.syvania.ctp.base.BaseActivity;

import java.util.UUID;

/**
 * comment: 蓝牙调试页：以 BuildConfig 的 BLE 服务和特征开一个 GATT 服务端，显示谁连接了、写了什么
 */
public class GattServerActivity extends BaseActivity {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.tv_gatt_status)
    TextView mTvGattStatus;
    @BindView(R.id.tv_gatt_log)
    TextView mTvGattLog;

    /**
     * Null when Bluetooth is off or the server fails to open; doBusiness then returns early, and
     * onDestroy checks for null before closing.
     */
    private BluetoothGattServer mGattServer;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_gatt_server;
    }

    @Override
    protected void initParams(Bundle parms, Bundle savedInstanceState) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("蓝牙调试");
    }

    @Override
    protected void doBusiness(Context mContext) {
        BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        // The manager can be null, and the adapter is null on devices without Bluetooth; either
        // case, like a disabled adapter, only sets the status text and opens no server.
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            mTvGattStatus.setText("蓝牙未开启");
            return;
        }
        // mCallback is an instance field set at construction, so it is already assigned here even
        // though it is declared further down.
        mGattServer = manager.openGattServer(this, mCallback);
        if (mGattServer == null) {
            mTvGattStatus.setText("服务启动失败");
            return;
        }
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(BuildConfig.BLE_UUID_SERVICE),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        // Remote devices may read this characteristic and get notifications from it, but with only
        // PERMISSION_READ they may not write it.
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString(BuildConfig.BLE_UUID_NOTIFY),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_READ,
                BluetoothGattCharacteristic.PERMISSION_READ));
        // BLE_UUID_READ and BLE_UUID_WRITE are the same characteristic (fff6).
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString(BuildConfig.BLE_UUID_WRITE),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_READ,
                BluetoothGattCharacteristic.PERMISSION_WRITE | BluetoothGattCharacteristic.PERMISSION_READ));
        // The service is added asynchronously and its result goes to onServiceAdded, which this
        // callback does not override, so the status line below does not wait for it.
        mGattServer.addService(service);
        mTvGattStatus.setText("服务已启动：" + BuildConfig.BLE_UUID_SERVICE);
    }

    private final BluetoothGattServerCallback mCallback = new BluetoothGattServerCallback() {
        @Override
        public void onConnectionStateChange(BluetoothDevice device, int status, int newState) {
            // Every state other than STATE_CONNECTED, including the intermediate ones, is logged
            // as disconnected.
            log((newState == BluetoothProfile.STATE_CONNECTED ? "已连接 " : "已断开 ") + device.getAddress());
        }

        @Override
        public void onCharacteristicWriteRequest(BluetoothDevice device, int requestId, BluetoothGattCharacteristic characteristic,
                                                 boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
            // The value is stored whole, whatever the offset or prepared-write flag, so a
            // following read request returns exactly these bytes.
            characteristic.setValue(value);
            log(device.getAddress() + " 写入 " + toHex(value));
            if (responseNeeded) {
                // The response echoes the received bytes and offset; writes without response get
                // no answer.
                mGattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, value);
            }
        }

        @Override
        public void onCharacteristicReadRequest(BluetoothDevice device, int requestId, int offset,
                                                BluetoothGattCharacteristic characteristic) {
            mGattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, characteristic.getValue());
        }
    };

    private void log(final String line) {
        // Called from Bluetooth callback threads, so the append is posted to the UI thread, the
        // only one allowed to change the TextView.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTvGattLog.append(line + "\n");
            }
        });
    }

    /**
     * Each byte becomes two upper-case hex digits with no separator; negative bytes print
     * unsigned, so {0x24, (byte) 0xFF} gives "24FF" and an empty array gives "".
     */
    private static String toHex(byte[] value) {
        StringBuilder sb = new StringBuilder();
        for (byte b : value) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    @OnClick(R.id.iv_header_back)
    public void onClick(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (mGattServer != null) {
            mGattServer.close();
        }
        super.onDestroy();
    }
}
