/*
 * Provides what the rent payment screen shows: space name and serial, address, balance, period
 * text, start time and the total price. Only price is numeric, so it is the one value ready for
 * arithmetic, while balance must be parsed before comparing against it.
 */
package com.syvania.ctp.entity;

/**
 * 月租缴费信息 app-api/rent-payment；price 为所选月数的总价
 */
public class RentPaymentBean {

    private String device_name;
    private String device_sn;
    private String address;
    /**
     * A string, unlike price, so checking whether the balance covers the price means parsing it
     * first.
     */
    private String balance;
    private String time_show;
    private String effect_time;
    /**
     * A double that reads 0.0 when unset, which looks the same as a free period.
     */
    private double price;

    public String getDevice_name() {
        return device_name;
    }

    public String getDevice_sn() {
        return device_sn;
    }

    public String getAddress() {
        return address;
    }

    public String getBalance() {
        return balance;
    }

    public String getTime_show() {
        return time_show;
    }

    public String getEffect_time() {
        return effect_time;
    }

    public double getPrice() {
        return price;
    }
}
