/*
 * Carries one location result; the fields start at zero, so an event whose setters were never
 * called reads as code 0 at latitude 0 and longitude 0.
 */
package com.syvania.ctp.receiver;

/**
 * 定位结果事件：code 0 定位成功（经纬度有效），1 失败
 */
public class LocationEvent {
    private int code;
    private double latitude;
    private double longitude;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
