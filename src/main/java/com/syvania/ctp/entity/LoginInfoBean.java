/*
 * Holds the result of a login: a user id, a token and a phone number as text, and five int status
 * values, each set and read unchanged through its own accessor pair.
 */
package com.syvania.ctp.entity;

public class LoginInfoBean {
    /**
     * The five status fields are ints, so unset ones read as 0; this class gives no meaning to
     * particular numbers.
     */
    private int receive_status;
    private int photo_status;
    private int deposit_status;
    private int balance_status;
    private int car_status;
    private String user_id;
    /**
     * Stored and returned as plain text with no expiry or format check in this class.
     */
    private String user_token;
    private String phone;

    public int getReceive_status() {
        return receive_status;
    }

    public void setReceive_status(int receive_status) {
        this.receive_status = receive_status;
    }

    public int getPhoto_status() {
        return photo_status;
    }

    public void setPhoto_status(int photo_status) {
        this.photo_status = photo_status;
    }

    public int getDeposit_status() {
        return deposit_status;
    }

    public void setDeposit_status(int deposit_status) {
        this.deposit_status = deposit_status;
    }

    public int getBalance_status() {
        return balance_status;
    }

    public void setBalance_status(int balance_status) {
        this.balance_status = balance_status;
    }

    public int getCar_status() {
        return car_status;
    }

    public void setCar_status(int car_status) {
        this.car_status = car_status;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_token() {
        return user_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
