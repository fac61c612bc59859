package com.syvania.ctp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.syvania.ctp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "pub";
  public static final int VERSION_CODE = 20211208;
  public static final String VERSION_NAME = "2.0_20211208";
  public static final String BLE_UUID_NOTIFY = "0000fff4-0000-1000-8000-00805f9b34fb";
  public static final String BLE_UUID_READ = "0000fff6-0000-1000-8000-00805f9b34fb";
  public static final String BLE_UUID_SERVICE = "0000fff0-0000-1000-8000-00805f9b34fb";
  public static final String BLE_UUID_WRITE = "0000fff6-0000-1000-8000-00805f9b34fb";
  public static final String BUGLY_APPID = "YOUR_BUGLY_APPID";
  public static final String IFLYTEK_APPID = "YOUR_IFLYTEK_APPID";
  public static final String URL_HOMEPAGE = "https://www.parking-service.example/";
  public static final String URL_IMG_UPLOAD = "https://www.parking-service.example/img-upload";
  public static final String WECHAT_APPID = "YOUR_WECHAT_APPID";
}
