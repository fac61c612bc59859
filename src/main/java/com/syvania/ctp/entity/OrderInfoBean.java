/*
 * Holds one order record in a wrapper with a single nested OrderBean, whose twenty-five fields are
 * all plain strings. Nothing is computed, parsed or checked here: each setter stores the reference
 * it is given, and each getter returns that reference unchanged. A field therefore stays null
 * until its setter runs. Callers call getOrder first and then the nested getters, so they must
 * check getOrder for null before the second step.
 */
package com.syvania.ctp.entity;

public class OrderInfoBean {

    /**
     * No default is given, so this is null until setOrder runs. On an unset wrapper, a chained
     * call such as getOrder().getOrder_no() throws a NullPointerException.
     */
    private OrderBean order;

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    /**
     * Static nested, so it can be created on its own with new OrderInfoBean.OrderBean() and needs
     * no outer instance. It keeps no link back to any wrapper.
     */
    public static class OrderBean {

        /**
         * Identifiers, statuses, money and times are all kept as String. Any numeric comparison,
         * arithmetic or date ordering must be done by the caller after parsing. A malformed value
         * is stored as it is and only fails where it is parsed.
         */
        private String order_id;
        private String order_no;
        private String order_status;
        private String bespeak_status;
        /**
         * order_money is text, not a number, so totals need parsing first. Plain string joining
         * gives a wrong result, e.g. "5" + "3" yields "53" rather than 8.
         */
        private String order_money;
        private String added_time;
        private String park_type;
        private String park_name;
        private String address_show;
        private String device_open_time;
        private String device_close_time;
        private String finish_time;
        /**
         * gate_in, gate_out and their _way fields are four independent strings. Nothing ties an
         * entry value to its exit value or requires one to be set before the other.
         */
        private String gate_in;
        private String gate_out;
        private String gate_in_way;
        private String gate_out_way;
        /**
         * begin_time and end_time are separate strings. No check keeps end_time after begin_time,
         * and no duration is derived from them here.
         */
        private String begin_time;
        private String end_time;
        private String device_id;
        private String device_show;
        private String device_sn;
        /**
         * The bespeak_device id, show and sn triple is kept apart from the device id, show and sn
         * triple above it. Nothing keeps the two in step, and nothing keeps the three parts of
         * either triple consistent with each other.
         */
        private String bespeak_device_id;
        private String bespeak_device_show;
        private String bespeak_device_sn;
        private String time;

        /**
         * Each accessor pair below only copies a reference in or out. None trims, defaults or
         * copies the string, so callers still see the difference between an empty string and null.
         */
        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public String getBespeak_status() {
            return bespeak_status;
        }

        public void setBespeak_status(String bespeak_status) {
            this.bespeak_status = bespeak_status;
        }

        /**
         * Returns the raw money text exactly as it was set, so formatting and currency handling
         * are left to the caller.
         */
        public String getOrder_money() {
            return order_money;
        }

        public void setOrder_money(String order_money) {
            this.order_money = order_money;
        }

        public String getPark_type() {
            return park_type;
        }

        public void setPark_type(String park_type) {
            this.park_type = park_type;
        }

        public String getPark_name() {
            return park_name;
        }

        public void setPark_name(String park_name) {
            this.park_name = park_name;
        }

        public String getAddress_show() {
            return address_show;
        }

        public void setAddress_show(String address_show) {
            this.address_show = address_show;
        }

        public String getDevice_open_time() {
            return device_open_time;
        }

        public void setDevice_open_time(String device_open_time) {
            this.device_open_time = device_open_time;
        }

        public String getDevice_close_time() {
            return device_close_time;
        }

        public void setDevice_close_time(String device_close_time) {
            this.device_close_time = device_close_time;
        }

        public String getAdded_time() {
            return added_time;
        }

        public void setAdded_time(String added_time) {
            this.added_time = added_time;
        }

        public String getFinish_time() {
            return finish_time;
        }

        public void setFinish_time(String finish_time) {
            this.finish_time = finish_time;
        }

        public String getGate_in() {
            return gate_in;
        }

        public void setGate_in(String gate_in) {
            this.gate_in = gate_in;
        }

        public String getGate_out() {
            return gate_out;
        }

        public void setGate_out(String gate_out) {
            this.gate_out = gate_out;
        }

        public String getGate_in_way() {
            return gate_in_way;
        }

        public void setGate_in_way(String gate_in_way) {
            this.gate_in_way = gate_in_way;
        }

        public String getGate_out_way() {
            return gate_out_way;
        }

        public void setGate_out_way(String gate_out_way) {
            this.gate_out_way = gate_out_way;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public String getDevice_show() {
            return device_show;
        }

        public void setDevice_show(String device_show) {
            this.device_show = device_show;
        }

        public String getDevice_sn() {
            return device_sn;
        }

        public void setDevice_sn(String device_sn) {
            this.device_sn = device_sn;
        }

        public String getBespeak_device_id() {
            return bespeak_device_id;
        }

        public void setBespeak_device_id(String bespeak_device_id) {
            this.bespeak_device_id = bespeak_device_id;
        }

        public String getBespeak_device_show() {
            return bespeak_device_show;
        }

        public void setBespeak_device_show(String bespeak_device_show) {
            this.bespeak_device_show = bespeak_device_show;
        }

        public String getBespeak_device_sn() {
            return bespeak_device_sn;
        }

        public void setBespeak_device_sn(String bespeak_device_sn) {
            this.bespeak_device_sn = bespeak_device_sn;
        }

        /**
         * time is a separate string alongside the other time fields. It is not derived from them,
         * so it can disagree with added_time or finish_time.
         */
        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
