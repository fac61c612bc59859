/*
 * Pairs one scanned lock's estimated distance with its MAC address and name. Its natural order
 * runs nearest to farthest, so a sorted list of these puts the closest lock first.
 */
package com.syvania.ctp.entity;

/**
 * 蓝牙扫描到的车位锁与估算距离，按距离由近到远排序
 */
public class DeviceWithRssiBean implements Comparable<DeviceWithRssiBean> {

    private double distance;
    private String mac;
    private String name;

    public DeviceWithRssiBean(double distance, String mac, String name) {
        this.distance = distance;
        this.mac = mac;
        this.name = name;
    }

    /**
     * Double.compare orders by distance alone. For example, 1.5 sorts before 3.0, NaN sorts after
     * every number, and equal distances compare as 0 whatever the MAC.
     */
    @Override
    public int compareTo(DeviceWithRssiBean other) {
        return Double.compare(distance, other.distance);
    }

    public double getDistance() {
        return distance;
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }
}
