/*
 * Mutable event value holding four integer status codes (photo, deposit, balance and car), which
 * the constructor takes in that order. Each code has its own getter and setter, and toString
 * prints all four for logging.
 */
package com.syvania.ctp.receiver;

public class DialogStatusEvent {

    private int photo_status;
    private int deposit_status;
    private int balance_status;
    private int car_status;

    public DialogStatusEvent(int photo_status, int deposit_status, int balance_status, int car_status) {
        this.photo_status = photo_status;
        this.deposit_status = deposit_status;
        this.balance_status = balance_status;
        this.car_status = car_status;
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

    @Override
    public String toString() {
        // For the constructor values 1, 0, 0, 2 this yields DialogStatusEvent{photo_status=1,
        // deposit_status=0, balance_status=0, car_status=2}, with fields listed in constructor
        // order.
        return "DialogStatusEvent{" +
                "photo_status=" + photo_status +
                ", deposit_status=" + deposit_status +
                ", balance_status=" + balance_status +
                ", car_status=" + car_status +
                '}';
    }
}
