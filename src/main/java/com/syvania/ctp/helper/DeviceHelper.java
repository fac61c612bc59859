package com.syvania.ctp.helper;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.syvania.ctp.BuildConfig;
import com.syvania.ctp.CTP;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.simple.eventbus.EventBus;

/**
 * Entry point to the device side: the Bluetooth controller, the camera, and the lock and gate
 * commands.
 * <p>
 * A command is one ASCII frame, {@code $<op>,<field>,...*<XX>\n}, where op names the operation,
 * the fields follow in the order they are given, and XX is the XOR of every byte between '$' and
 * '*' as two upper-case hex digits. BluetoothIntentService writes it in pieces of at most 20
 * characters (one BLE write each) and waits for a reply starting with E0, E1, E2 or E3.
 */
public final class DeviceHelper {

    public static final String OP_OPEN_V1 = "O1";
    public static final String OP_CLOSE_V1 = "C1";
    public static final String OP_OPEN_V2 = "O2";
    public static final String OP_CLOSE_V2 = "C2";
    public static final String OP_OFFLINE_OPEN = "LO";
    public static final String OP_OFFLINE_CLOSE = "LC";
    public static final String OP_OFFLINE_PAIR = "LP";
    public static final String OP_DOOR_OPEN = "DO";

    /**
     * 锁和道闸的应答：E0 签名认证失败，E1 成功，E2 操作失败，E3 车未驶离
     */
    static final String[] END_FLAGS = {"E0", "E1", "E2", "E3"};
    /**
     * 一次蓝牙通信的超时时间，单位：秒
     */
    static final int CMD_SECONDS = 10;
    /**
     * 一次写入的最大长度（BLE 默认 MTU 下的有效负载）
     */
    static final int CHUNK_SIZE = 20;

    private static BluetoothController sBluetooth;
    private static CameraController sCamera;

    private DeviceHelper() {
    }

    public static synchronized BluetoothController bluetooth() {
        if (sBluetooth == null) {
            BluetoothController controller = new TimedBluetooth();
            controller.setServiceId(BuildConfig.BLE_UUID_SERVICE);
            controller.setNotifyId(BuildConfig.BLE_UUID_NOTIFY);
            controller.setReadId(BuildConfig.BLE_UUID_READ);
            controller.setWriteId(BuildConfig.BLE_UUID_WRITE);
            sBluetooth = controller;
        }
        return sBluetooth;
    }

    /**
     * The camera2 controllers from API 21 (CameraM, with its torch without an open camera, from
     * API 23); CameraK before that.
     */
    public static synchronized CameraController defaultCamera() {
        if (sCamera == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                sCamera = new CameraM();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                sCamera = new CameraL();
            } else {
                sCamera = new CameraK();
            }
        }
        return sCamera;
    }

    public static void blelockOpenV1(Context context, String mac, String user, long time, int random, String sign) {
        send(context, mac, frame(OP_OPEN_V1, user, time, random, sign));
    }

    public static void blelockCloseV1(Context context, String mac, String user, long time, int random, String sign) {
        send(context, mac, frame(OP_CLOSE_V1, user, time, random, sign));
    }

    public static void blelockOpenV2(Context context, String mac, String user, long time, int random, String sign) {
        send(context, mac, frame(OP_OPEN_V2, user, time, random, sign));
    }

    public static void blelockCloseV2(Context context, String mac, String user, long time, int random, String sign) {
        send(context, mac, frame(OP_CLOSE_V2, user, time, random, sign));
    }

    /**
     * 单机锁指令
     *
     * @param cmd "open"、"close" 或 "pair"
     * @param pwd 单机锁密码
     */
    public static void blelockOfflineCmd(Context context, String cmd, String mac, String pwd) {
        send(context, mac, frame(offlineOp(cmd), pwd));
    }

    /**
     * 蓝牙开闸
     *
     * @param command "in" 进场，"out" 出场
     */
    public static void bledoorOpen(Context context, String mac, String p1, long p2, int p3, String p4, String command) {
        send(context, mac, frame(OP_DOOR_OPEN, p1, p2, p3, p4, command));
    }

    public static String offlineOp(String cmd) {
        switch (cmd) {
            case "open":
                return OP_OFFLINE_OPEN;
            case "close":
                return OP_OFFLINE_CLOSE;
            case "pair":
                return OP_OFFLINE_PAIR;
            default:
                throw new IllegalArgumentException("unknown offline command: " + cmd);
        }
    }

    /**
     * Builds "$op,f1,f2,...*XX\n"; for example frame("LO", "123456") gives "$LO,123456*28\n".
     */
    public static String frame(String op, Object... fields) {
        StringBuilder body = new StringBuilder(op);
        for (Object field : fields) {
            body.append(',').append(field);
        }
        return "$" + body + "*" + String.format(Locale.US, "%02X", checksum(body.toString())) + "\n";
    }

    /**
     * XOR of the ISO-8859-1 bytes of the text.
     */
    public static int checksum(String text) {
        int sum = 0;
        for (byte b : text.getBytes(StandardCharsets.ISO_8859_1)) {
            sum ^= b & 0xFF;
        }
        return sum;
    }

    /**
     * Cuts a frame into the pieces BluetoothIntentService writes one by one.
     */
    public static String[] chunks(String frame) {
        int count = (frame.length() + CHUNK_SIZE - 1) / CHUNK_SIZE;
        String[] parts = new String[count];
        for (int i = 0; i < count; i++) {
            parts[i] = frame.substring(i * CHUNK_SIZE, Math.min(frame.length(), (i + 1) * CHUNK_SIZE));
        }
        return parts;
    }

    private static void send(Context context, String mac, String frame) {
        bluetooth().execute(context, mac, chunks(frame), END_FLAGS, CMD_SECONDS);
    }

    /**
     * A scan runs for CTP.BLE_WAIT_SECONDS unless it is cancelled first; when it runs out it is stopped and
     * BLE_FINISH is posted, so a screen still waiting for its device knows none was found.
     */
    private static class TimedBluetooth extends BluetoothK {

        private final Handler mHandler = new Handler(Looper.getMainLooper());
        private Context mScanContext;
        private final Runnable mScanEnd = new Runnable() {
            @Override
            public void run() {
                TimedBluetooth.super.cancelDiscovery(mScanContext);
                EventBus.getDefault().post("finished", DeviceEvent.BLE_FINISH);
            }
        };

        @Override
        public void startDiscovery(Context context) {
            super.startDiscovery(context);
            mHandler.removeCallbacks(mScanEnd);
            if (isGranted(context)) {
                mScanContext = context.getApplicationContext();
                mHandler.postDelayed(mScanEnd, CTP.BLE_WAIT_SECONDS * 1000);
            }
        }

        @Override
        public void cancelDiscovery(Context context) {
            mHandler.removeCallbacks(mScanEnd);
            super.cancelDiscovery(context);
        }
    }
}
