/*
 * Wraps Android Bluetooth LE for the app: it checks permissions and adapter state, scans for
 * devices, and hands command exchanges to BluetoothIntentService. The scan callback keeps a
 * name-keyed map of devices already seen, so each name is handled once per scan, and
 * startDiscovery and cancelDiscovery clear that map. Devices whose names start with a recognised
 * prefix have their address passed to CTP.putMacAddress, and an "address,name" string is posted on
 * the BLE_FOUND tag. The four UUID setters must run before execute, which copies the values into
 * the service Intent at call time.
 */
package com.syvania.ctp.helper;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.PermissionChecker;

import com.syvania.ctp.CTP;
import com.syvania.ctp.entity.DeviceWithRssiBean;
import com.syvania.ctp.ui.parking.PlaneActivity;
import com.syvania.ctp.utils.common.Utils;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

class BluetoothK implements BluetoothController {

    /**
     * Set through the setters and read only when execute builds its Intent; an ID that was never
     * set is sent as null.
     */
    private String serviceId;
    private String readId;
    private String writeId;
    private String notifyId;
    /**
     * Maps device name to device and is written by the scan callback; a name already present is
     * ignored until the map is cleared.
     */
    private Map<String, BluetoothDevice> deviceMap = new HashMap<>();

    @Override
    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    @Override
    public void setReadId(String readId) {
        this.readId = readId;
    }

    @Override
    public void setWriteId(String writeId) {
        this.writeId = writeId;
    }

    @Override
    public void setNotifyId(String notifyId) {
        this.notifyId = notifyId;
    }

    @Override
    public boolean isGranted(Context context) {
        // Every permission must be granted; the first missing one returns false before the adapter
        // is looked at.
        String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }

        } else {
            for (String permission : permissions) {
                if (PermissionChecker.checkSelfPermission(context, permission)
                        != PermissionChecker.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }

        // A device without Bluetooth gives a null adapter and so false; otherwise Bluetooth must
        // also be switched on, so callers treat "off" the same as "not granted".
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            return adapter.isEnabled();
        }
        return false;
    }

    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {

        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            String devName = device.getName();
            if (devName != null) {
                // Every named device is recorded, recognised or not, so later advertisements with
                // the same name return here without further work.
                if (deviceMap.containsKey(devName)) {
                    return;
                }
                deviceMap.put(devName, device);
                // Device names carry a four-character prefix followed by the identifier
                if (devName.startsWith("CTP-")) {
                    // Example: address 00:11:22:33:44:55 and name CTP-1234 give the result
                    // "00:11:22:33:44:55,CTP-1234", the address from the part before the comma,
                    // and the plate number "1234".
                    String result = device.getAddress() + "," + devName;
                    String address = result.split(",")[0];
                    String plateNO = result.split(",")[1].substring(4);
                    CTP.putMacAddress(plateNO, address);
                    // Only CTP- devices are added to PlaneActivity's list, with a distance
                    // computed from the signal strength by Utils.getDistance.
                    PlaneActivity.addList(new DeviceWithRssiBean(Utils.getDistance(rssi), address, plateNO));
                    EventBus.getDefault().post(result, DeviceEvent.BLE_FOUND);
                } else if (devName.startsWith("CIN-") || devName.startsWith("COUT") || devName.startsWith("CALL")) {
                    String result = device.getAddress() + "," + devName;
                    String address = result.split(",")[0];
                    CTP.putMacAddress(result.split(",")[1].substring(4), address);
                    EventBus.getDefault().post(result, DeviceEvent.BLE_FOUND);
                } else if (devName.startsWith("ELP-")) {
                    String result = device.getAddress() + "," + devName;
                    String address = result.split(",")[0];
                    CTP.putMacAddress(result.split(",")[1].substring(4), address);
                    EventBus.getDefault().post(result, DeviceEvent.BLE_FOUND);
                }
            }
        }
    };

    @Override
    public void startDiscovery(Context context) {
        // Without permission, or with Bluetooth off, this returns silently. Clearing the map first
        // means devices from an earlier scan are reported again.
        if (!isGranted(context)) return;
        deviceMap.clear();
        BluetoothAdapter.getDefaultAdapter().startLeScan(mLeScanCallback);
    }

    @Override
    public void cancelDiscovery(Context context) {
        if (!isGranted(context)) return;
        BluetoothAdapter.getDefaultAdapter().stopLeScan(mLeScanCallback);
        deviceMap.clear();
    }

    @Override
    public void execute(Context context, String address, String[] command, String[] endFlag, int seconds) {
        // The service receives the target address, the command and end-flag arrays, and the
        // timeout in seconds unchanged; this method returns as soon as the service is started.
        if (!isGranted(context)) return;
        Intent intent = new Intent(context, BluetoothIntentService.class);
        intent.putExtra("uuid_service", serviceId);
        intent.putExtra("uuid_read", readId);
        intent.putExtra("uuid_write", writeId);
        intent.putExtra("uuid_notify", notifyId);
        intent.putExtra("address", address);
        intent.putExtra("command", command);
        intent.putExtra("endflag", endFlag);
        intent.putExtra("seconds", seconds);
        context.startService(intent);
    }

}
