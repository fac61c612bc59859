/*
 * Static device helpers: unit conversion, Bluetooth and location checks, version and screen
 * information, APK installation, and a distance estimate from Bluetooth signal strength. Failed
 * lookups return neutral values such as "", 0 or false instead of throwing.
 */
package com.syvania.ctp.utils.common;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;

import java.io.File;
import java.util.Locale;

/**
 * 常用工具
 */
public class Utils {
    /**
     * 距离1米时的信号强度（绝对值）
     */
    private static final double RSSI_AT_ONE_METRE = 59;
    /**
     * 环境衰减因子
     */
    private static final double PATH_LOSS_FACTOR = 2.0;

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, which truncates to 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Same rounding, using scaledDensity, which includes the user's font size setting.
        return (int) (spValue * fontScale + 0.5f);
    }

    private static BluetoothAdapter getBluetoothAdapter(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // Gives null when the device has no Bluetooth service; callers treat that as Bluetooth
        // being off.
        return manager == null ? null : manager.getAdapter();
    }

    /**
     * 蓝牙是否打开
     */
    public static boolean isBleOpen(Context context) {
        BluetoothAdapter adapter = getBluetoothAdapter(context);
        return adapter != null && adapter.isEnabled();
    }

    /**
     * 打开蓝牙；系统不允许直接打开时弹出系统的开启请求
     */
    public static void openBle(Context context) {
        BluetoothAdapter adapter = getBluetoothAdapter(context);
        // Nothing to do without an adapter or when Bluetooth is already on.
        if (adapter == null || adapter.isEnabled()) {
            return;
        }
        // enable() returns false when it cannot start turning Bluetooth on; the system request is
        // shown in that case, with NEW_TASK so a non-activity context can start it.
        if (!adapter.enable()) {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private static PackageInfo getPackageInfo(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }

    public static String getVersionName(Context context) {
        try {
            return getPackageInfo(context).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // An empty name is returned when the package lookup fails.
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        try {
            return getPackageInfo(context).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A 0 result makes any positive server version look newer to CheckUpdateUtil.
            return 0;
        }
    }

    /**
     * 系统API级别对应的Android版本号，如28 -> "9"
     */
    public static String getDeviceVersion(int sdkInt) {
        // Only levels 19 to 36 are mapped; any other value returns this device's own release
        // string, which does not come from sdkInt.
        switch (sdkInt) {
            case 19:
                return "4.4";
            case 20:
                return "4.4W";
            case 21:
                return "5.0";
            case 22:
                return "5.1";
            case 23:
                return "6.0";
            case 24:
                return "7.0";
            case 25:
                return "7.1";
            case 26:
                return "8.0";
            case 27:
                return "8.1";
            case 28:
                return "9";
            case 29:
                return "10";
            case 30:
                return "11";
            case 31:
                return "12";
            case 32:
                return "12L";
            case 33:
                return "13";
            case 34:
                return "14";
            case 35:
                return "15";
            case 36:
                return "16";
            default:
                return Build.VERSION.RELEASE;
        }
    }

    /**
     * 是否华为手机
     */
    public static boolean getHuaweiSystem() {
        // The comparison ignores case, so "Huawei" also matches.
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static int getWindowWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getWindowHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public static int getStatusBarHeight(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Looks up the framework's status_bar_height dimension by name and returns 0 when that
        // resource is absent.
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 定位（GPS或网络）是否打开
     */
    public static boolean isGpsPen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // True if either GPS or network location is enabled.
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * 安装下载好的apk
     */
    public static void install(String apkPath, Context context) {
        File apk = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * 根据蓝牙信号强度估算距离（米）：d = 10 ^ ((|rssi| - A) / (10 * n))
     */
    public static double getDistance(int rssi) {
        // With A = 59 and n = 2, rssi -59 gives 10^0 = 1 m and rssi -69 gives 10^(10/20) ≈ 3.16 m;
        // every further 20 units of weaker signal multiplies the distance by 10.
        return Math.pow(10, (Math.abs(rssi) - RSSI_AT_ONE_METRE) / (10 * PATH_LOSS_FACTOR));
    }

    /**
     * 金额保留两位小数，如12.5 -> "12.50"
     */
    public static String formatMoney(double money) {
        // Locale.US keeps a dot as the decimal separator whatever the device locale is.
        return String.format(Locale.US, "%.2f", money);
    }
}
