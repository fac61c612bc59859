/*
 * Holds one nested ConfigBean of settings, reached through getConfig and setConfig, and ConfigBean
 * itself is a flat set of fields with plain accessors and no validation. Nothing is computed here:
 * every getter returns exactly what the matching setter last stored. A field that was never set
 * keeps the Java default, which is null for each String and 0 for each int.
 */
package com.syvania.ctp.entity;

public class ConfigGainBean {


    /**
     * Null until setConfig is called, so callers of getConfig must check for null before reading
     * any setting.
     */
    private ConfigBean config;

    public ConfigBean getConfig() {
        return config;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    /**
     * Static nested, so it can be created and used without an outer ConfigGainBean instance.
     */
    public static class ConfigBean {

        /**
         * Distance values, and the money and withdraw limits further down, are kept as String, so
         * any numeric comparison needs the caller to parse them and handle null or non-numeric
         * text.
         */
        private String device_show_distance;

        private String express_money_invoice;

        private String first_coupon_money;
        private String first_coupon_num;
        /**
         * The two int fields cannot hold null, so an unset value and an explicit 0 both read back
         * as 0.
         */
        private int invoice_apply;
        private int rent_park_switch;


        public String getFirst_coupon_money() {
            return first_coupon_money;
        }

        public void setFirst_coupon_money(String first_coupon_money) {
            this.first_coupon_money = first_coupon_money;
        }

        public String getFirst_coupon_num() {
            return first_coupon_num;
        }

        public void setFirst_coupon_num(String first_coupon_num) {
            this.first_coupon_num = first_coupon_num;
        }

        public int getInvoice_apply() {
            return invoice_apply;
        }

        public void setInvoice_apply(int invoice_apply) {
            this.invoice_apply = invoice_apply;
        }

        public int getRent_park_switch() {
            return rent_park_switch;
        }

        public void setRent_park_switch(int rent_park_switch) {
            this.rent_park_switch = rent_park_switch;
        }

        public String getDeposit_money() {
            return deposit_money;
        }

        public void setDeposit_money(String deposit_money) {
            this.deposit_money = deposit_money;
        }

        /**
         * Declared below its accessors; Java resolves fields by name regardless of source order,
         * so moving it changes nothing.
         */
        private String deposit_money;

        public String getDevice_show_distance() {
            return device_show_distance;
        }

        public void setDevice_show_distance(String device_show_distance) {
            this.device_show_distance = device_show_distance;
        }

        public String getExpress_money_invoice() {
            return express_money_invoice;
        }

        public void setExpress_money_invoice(String express_money_invoice) {
            this.express_money_invoice = express_money_invoice;
        }

        public String getInvoice_money_max() {
            return invoice_money_max;
        }

        public void setInvoice_money_max(String invoice_money_max) {
            this.invoice_money_max = invoice_money_max;
        }

        public String getInvoice_money_min() {
            return invoice_money_min;
        }

        public void setInvoice_money_min(String invoice_money_min) {
            this.invoice_money_min = invoice_money_min;
        }

        public String getPark_show_distance() {
            return park_show_distance;
        }

        public void setPark_show_distance(String park_show_distance) {
            this.park_show_distance = park_show_distance;
        }

        public String getService_phone() {
            return service_phone;
        }

        public void setService_phone(String service_phone) {
            this.service_phone = service_phone;
        }

        public String getWithdraw_max() {
            return withdraw_max;
        }

        public void setWithdraw_max(String withdraw_max) {
            this.withdraw_max = withdraw_max;
        }

        public String getWithdraw_min() {
            return withdraw_min;
        }

        public void setWithdraw_min(String withdraw_min) {
            this.withdraw_min = withdraw_min;
        }

        public String getWithdraw_times() {
            return withdraw_times;
        }

        public void setWithdraw_times(String withdraw_times) {
            this.withdraw_times = withdraw_times;
        }

        /**
         * The min and max pairs here are independent Strings; nothing in this class keeps min
         * below max.
         */
        private String invoice_money_max;
        private String invoice_money_min;
        private String park_show_distance;
        private String service_phone;
        private String withdraw_max;
        private String withdraw_min;
        private String withdraw_times;

    }
}
