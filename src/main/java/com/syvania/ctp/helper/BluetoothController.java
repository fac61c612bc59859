/*
 * Declares the Bluetooth contract: UUID setters, a permission check, scan start and cancel, and a
 * command exchange. It also defines intent extra keys; BluetoothIntentService reads the service,
 * write, command, endflag, address and seconds keys.
 */
package com.syvania.ctp.helper;

import android.content.Context;

public interface BluetoothController {
    String EXTRA_UUID_SERVICE = "uuid_service";
    String EXTRA_UUID_WRITE = "uuid_write";
    String EXTRA_UUID_READ = "uuid_read";
    String EXTRA_UUID_NOTIFY = "uuid_notify";

    String EXTRA_COMMAND = "command";
    String EXTRA_ENDFLAG = "endflag";
    String EXTRA_ADDRESS = "address";
    String EXTRA_SECONDS = "seconds";

    void setServiceId(String id);

    void setWriteId(String id);

    void setReadId(String id);

    void setNotifyId(String id);

    boolean isGranted(Context context);


    /**
     * 扫描周围蓝牙设备
     */
    void startDiscovery(Context context);

    /**
     * 取消扫描
     */
    void cancelDiscovery(Context context);

    /**
     * 执行操作（写指令和接收返回数据）
     *
     * @param cmds     命令行
     * @param endFlags 用于判断是否结束
     * @param seconds  超时时间，单位：秒
     */

    void execute(Context context, String name, String[] cmds, String[] endFlags, int seconds);
}
