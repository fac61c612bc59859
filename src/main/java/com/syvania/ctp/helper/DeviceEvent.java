/*
 * Holds the tag strings passed with EventBus posts, so publishers and subscribers of Bluetooth,
 * QR-code and torch events agree on the same keys.
 */
package com.syvania.ctp.helper;

public final class DeviceEvent {

    public static final String BLE_FOUND = "com.syvania.ctp.event.BLE_FOUND";
    public static final String BLE_NOTIFY = "com.syvania.ctp.event.BLE_NOTIFY";
    public static final String BLE_FINISH = "com.syvania.ctp.event.BLE_FINISH";

    public static final String QRCODE_READ = "com.syvania.ctp.event.QRCODE_READ";

    public static final String TORCH_ON = "com.syvania.ctp.event.TORCH_ON";
    public static final String TORCH_OFF = "com.syvania.ctp.event.TORCH_FF";

}
