/*
 * Pairs one floor-plan image with the spaces drawn on it. Each space carries its ids, Bluetooth
 * name, usage kind, current user, an x/y position and several int flags. The flags mirror those in
 * IndexDeviceBean, so a space tapped on the plan can be handled like a map lock.
 */
package com.syvania.ctp.entity;

import java.util.List;

/**
 * 楼层平面图 app-api/park-plan-info：底图与车位点（x / y 为底图像素坐标）
 */
public class ParkPlanInfoBean {

    /**
     * The image reference is a string. The points in file_data are placed relative to this image.
     */
    private String file_img;
    private List<FileDataBean> file_data;

    public String getFile_img() {
        return file_img;
    }

    public List<FileDataBean> getFile_data() {
        return file_data;
    }

    public static class FileDataBean {

        private String device_id;
        private String device_sn;
        private String device_name;
        /**
         * The Bluetooth name is kept apart from device_sn and device_name. Which one a scan
         * matches against is not decided here.
         */
        private String ble_name;
        private String device;
        /**
         * A string, compared as text.
         */
        private String device_user_id;
        /**
         * Floats in image pixels. They read 0 when unset, which puts a point at the image's
         * top-left corner.
         */
        private float x;
        private float y;
        /**
         * These int flags default to 0, so a missing flag reads the same as a 0 sent by the
         * server.
         */
        private int is_collect;
        private int allow_use;
        private int allow_book;
        private int bespeak_status;

        public String getDevice_id() {
            return device_id;
        }

        public String getDevice_sn() {
            return device_sn;
        }

        public String getDevice_name() {
            return device_name;
        }

        public String getBle_name() {
            return ble_name;
        }

        public String getDevice() {
            return device;
        }

        public String getDevice_user_id() {
            return device_user_id;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public int getAllow_use() {
            return allow_use;
        }

        public int getAllow_book() {
            return allow_book;
        }

        public int getBespeak_status() {
            return bespeak_status;
        }
    }
}
