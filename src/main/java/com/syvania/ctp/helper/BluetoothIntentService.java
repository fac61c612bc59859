/*
 * Coordinates two threads through shared fields: the GATT callback fills msgQueue, sets
 * writeCharacteristic and raises isReady, while onHandleIntent polls them in a loop. The path runs
 * connect, service discovery, enabling notifications on the write characteristic, the command
 * writes, one of the three outcomes, then disconnect and close. The queue and ready flag are reset
 * at the start of each intent.
 */
package com.syvania.ctp.helper;

import android.app.IntentService;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.simple.eventbus.EventBus;

/**
 * Runs one Bluetooth exchange per intent on the IntentService worker thread, one intent at a time.
 * It connects by address, writes the commands, then waits for a matching reply or a timeout. The
 * outcome is posted on EventBus under the tag "com.syvania.ctp.event.BLE_NOTIFY": the reply text,
 * "timeout", or "finished" when no end flags were given.
 */
public class BluetoothIntentService extends IntentService {

    /**
     * The GATT callback fills this queue and the worker loop drains it, so it is a concurrent
     * queue; volatile on the next fields serves the same cross-thread visibility.
     */
    private final Queue<String> msgQueue = new ConcurrentLinkedQueue<>();
    private volatile boolean isReady = false;
    /**
     * Both UUID strings are set from the intent before connecting, because onServicesDiscovered
     * reads them later on the callback thread.
     */
    private String serviceUUID;
    private String characteristicUUID;
    private volatile BluetoothGattCharacteristic writeCharacteristic;

    public BluetoothIntentService() {
        super("DeviceOperateService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        BluetoothGatt gatt = null;
        try {
            serviceUUID = intent.getStringExtra(BluetoothController.EXTRA_UUID_SERVICE);
            characteristicUUID = intent.getStringExtra(BluetoothController.EXTRA_UUID_WRITE);
            String address = intent.getStringExtra(BluetoothController.EXTRA_ADDRESS);
            String[] cmds = intent.getStringArrayExtra(BluetoothController.EXTRA_COMMAND);
            String[] endFlags = intent.getStringArrayExtra(BluetoothController.EXTRA_ENDFLAG);
            int seconds = intent.getIntExtra(BluetoothController.EXTRA_SECONDS, 10);
            Log.i(">>>address:", address);
            Log.i(">>>cmds:", Arrays.toString(cmds));

            BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
            BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
            // Clears leftovers from the previous intent, so an old reply or readiness flag cannot
            // end this exchange early.
            msgQueue.clear();
            isReady = false;

            // Because lastWriteTime starts at connect time, the first write comes at least 1000 ms
            // after connecting, and only once isReady is set.
            long lastWriteTime = System.currentTimeMillis();
            // For seconds = 5 the deadline is now + 5000 ms. The loop checks it on every pass,
            // which is about every 50 ms while idle.
            long timeoutPoint = System.currentTimeMillis() + seconds * 1000;
            gatt = device.connectGatt(this, false, mGattCallback);
            gatt.connect();
            boolean writeResult = false;
            // Branch order matters: a reply matching an end flag wins, then the deadline, then the
            // finished case, then writing. A reply that matches no flag is removed by poll and
            // discarded.
            while (true) {
                String msg = msgQueue.poll();
                if (msg != null && endFlags != null && isFinalResponse(msg, endFlags)) {
                    Log.i(">>>", "msg:" + msg);
                    EventBus.getDefault().post(msg, "com.syvania.ctp.event.BLE_NOTIFY");
                    break;
                } else if (System.currentTimeMillis() > timeoutPoint) {//超时
                    Log.i(">>>", "蓝牙通信超时");
                    EventBus.getDefault().post("timeout", "com.syvania.ctp.event.BLE_NOTIFY");
                    break;
                } else if (writeResult && endFlags == null) {
                    Log.i(">>>", "命令发送完成");
                    EventBus.getDefault().post("finished", "com.syvania.ctp.event.BLE_NOTIFY");
                    break;
                } else if (isReady && !writeResult && System.currentTimeMillis() - lastWriteTime > 1000) {
                    lastWriteTime = System.currentTimeMillis();
                    writeResult = true;
                    BluetoothGattCharacteristic characteristic = writeCharacteristic;
                    if (characteristic != null) {
                        for (String cmd : cmds) {
                            if (writeResult) {
                                writeResult = characteristic.setValue(cmd.getBytes(StandardCharsets.ISO_8859_1));
                                if (writeResult) {
                                    writeResult = gatt.writeCharacteristic(characteristic);
                                }
                            }
                            Log.d(">>>write", cmd + " -> " + writeResult);
                            // Android's GATT client handles one pending operation at a time, so
                            // the loop pauses 100 ms between commands.
                            sleep(100);
                        }
                    }
                } else {
                    sleep(50);
                }
            }
            // The 200 ms pauses separate disconnect from close and delay the next intent's
            // connection.
            gatt.disconnect();
            sleep(200);
            gatt.close();
            sleep(200);
        } catch (Exception e) {
            e.printStackTrace();
            if (gatt != null) {
                gatt.disconnect();
                gatt.close();
            }
        }
    }

    /**
     * Returns true when msg starts with any flag. For msg "OK:1" and checks {"ERR", "OK"}, index
     * becomes 1 and the result is true; an empty checks array gives false.
     */
    private static boolean isFinalResponse(String msg, String[] checks) {
        int index = -1;
        for (int i = 0; i < checks.length; i++) {
            if (msg.startsWith(checks[i])) {
                index = i;
                break;
            }
        }
        return index > -1;
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            try {
                Log.i(">>>connect", status + "-->" + newState);
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    Log.i(">>>", "Connected. Attempting to start service discovery...");
                    gatt.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    Log.i(">>>", "Disconnected.");
                    // Clearing writeCharacteristic makes the worker loop's null check skip writes
                    // after a disconnect.
                    gatt.close();
                    writeCharacteristic = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            try {
                Log.i(">>>", "onServicesDiscovered: " + status);
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    // Looks up the service and characteristic from the intent's UUIDs and enables
                    // notifications on that same characteristic, so replies arrive in
                    // onCharacteristicChanged.
                    BluetoothGattService service = gatt.getService(UUID.fromString(serviceUUID));
                    writeCharacteristic = service.getCharacteristic(UUID.fromString(characteristicUUID));
                    gatt.setCharacteristicNotification(writeCharacteristic, true);
                    UUID clientConfig = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
                    BluetoothGattDescriptor descriptor = writeCharacteristic.getDescriptor(clientConfig);
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    gatt.writeDescriptor(descriptor);
                } else {
                    // A failed discovery just starts another one; the worker loop's deadline still
                    // bounds the whole wait.
                    Log.i(">>>", "Connected. Attempting to start service discovery...");
                    gatt.discoverServices();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            try {
                // Reads the value from offset 0 as a string and queues it for the worker loop's
                // end-flag check.
                String msg = characteristic.getStringValue(0);
                Log.i(">>>", "onCharacteristicChanged:" + msg);
                msgQueue.add(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            Log.i(">>>", "onDescriptorWrite:" + descriptor.getUuid() + ";status:" + status);
            // Completion of the descriptor write is the readiness signal that unlocks the write
            // branch in onHandleIntent.
            isReady = true;
        }
    };

    /**
     * On interrupt it logs and returns early instead of rethrowing, so the caller's loop keeps
     * running.
     */
    private void sleep(int milli) {
        try {
            Thread.sleep(milli);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
