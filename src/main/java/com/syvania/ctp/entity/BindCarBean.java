/*
 * The user's car list: plate number and default flag for each car.
 */
package com.syvania.ctp.entity;

import java.util.List;

/**
 * 我的车辆 app-api/my-car-list；primary_status 1=默认车辆
 */
public class BindCarBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String car_no;
        private int primary_status;

        public String getCar_no() {
            return car_no;
        }

        public int getPrimary_status() {
            return primary_status;
        }

        /**
         * This is the only setter, so a held item's default flag can be changed locally, for
         * example to move the default mark to another car.
         */
        public void setPrimary_status(int primary_status) {
            this.primary_status = primary_status;
        }
    }
}
