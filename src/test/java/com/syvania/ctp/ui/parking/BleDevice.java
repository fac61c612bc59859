package com.syvania.ctp.ui.parking;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.syvania.ctp.BuildConfig;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * A lock or gate near the host (Robolectric's Bluetooth shadows): it advertises its name to the
 * running LE scans, and over GATT it takes the command the app writes and answers with a reply.
 */
final class BleDevice {

    private final BluetoothDevice device;
    private final StringBuilder mReceived = new StringBuilder();
    private String mReply;

    /** Turns the host's Bluetooth on and sets up the device with its MAC and advertised name. */
    BleDevice(String mac, String name) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::connected);
    }

    /** The reply the device sends once the whole command (ending in '\n') is written; null stays silent. */
    BleDevice answer(String reply) {
        mReply = reply;
        return this;
    }

    /** Comes into range of every running LE scan. */
    void advertise() {
        for (BluetoothAdapter.LeScanCallback callback
                : shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks()) {
            callback.onLeScan(device, -60, new byte[0]);
        }
    }

    /** What the app wrote, all pieces joined. */
    synchronized String received() {
        return mReceived.toString();
    }

    private void connected(BluetoothGatt gatt) {
        UUID write = UUID.fromString(BuildConfig.BLE_UUID_WRITE);
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(BuildConfig.BLE_UUID_SERVICE),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic ch = new BluetoothGattCharacteristic(write,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        ch.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(ch);
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        shadow.addDiscoverableService(service);
        final BluetoothGattCallback app = shadow.getGattCallback();
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                app.onDescriptorWrite(g, d, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                String piece = new String(c.getValue(), StandardCharsets.ISO_8859_1);
                synchronized (BleDevice.this) {
                    mReceived.append(piece);
                }
                if (piece.endsWith("\n") && mReply != null) {
                    c.setValue(mReply);
                    app.onCharacteristicChanged(g, c);
                }
            }
        });
    }
}
