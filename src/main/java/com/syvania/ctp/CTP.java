/*
 * Keeps a static, unsynchronized map from device serial number to MAC address string; a lookup of
 * an unknown serial returns null, and putting the same serial again replaces the stored address.
 */
package com.syvania.ctp;

import java.util.HashMap;
import java.util.Map;

public class CTP {
    private static Map<String,String> bleMap = new HashMap<>();
    public static final int BLE_WAIT_SECONDS = 30;
    public static String getMacAddress(String device_sn){
        return bleMap.get(device_sn);
    }
    public static void putMacAddress(String device_sn, String mac_address){
        bleMap.put(device_sn, mac_address);
    }
}
