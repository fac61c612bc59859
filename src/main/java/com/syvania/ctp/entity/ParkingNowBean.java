/*
 * Holds current parking state as two lists, dues and visitors. Both use one element type,
 * VisitorsBean, a flat record of fifty-eight fields covering reservation, unlock and relock times,
 * entry and exit data, fee, device, location and display values. No method computes anything:
 * setters store the given reference and getters return it. Only status has a default, the empty
 * string. Other reference fields start null, the two ints start at 0, and three time fields are
 * typed Object, so readers must check both for null and for the runtime type.
 */
package com.syvania.ctp.entity;

import java.util.List;

public class ParkingNowBean {

    /**
     * Both lists are null until their setters run and hold the same VisitorsBean type, so one
     * helper can handle either. The type does not enforce which fields are filled in an element of
     * dues compared with an element of visitors.
     */
    private List<VisitorsBean> dues;
    private List<VisitorsBean> visitors;

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from it changes what
     * later getDues calls see. The same holds for getVisitors.
     */
    public List<VisitorsBean> getDues() {
        return dues;
    }

    public void setDues(List<VisitorsBean> dues) {
        this.dues = dues;
    }

    public List<VisitorsBean> getVisitors() {
        return visitors;
    }

    public void setVisitors(List<VisitorsBean> visitors) {
        this.visitors = visitors;
    }

    /**
     * Static nested, so instances are built without a ParkingNowBean. Neither list setter copies
     * or checks its input, so the same instance can sit in both lists at once.
     */
    public static class VisitorsBean {

        /**
         * reserve_duration is a primitive int, so a value that was never set reads as 0. That is
         * the same as a real zero-length reservation.
         */
        private int reserve_duration;
        private String owner_user_id;
        private String user_id;
        private String guest_id;
        private String due_id;
        /**
         * deadline, reserve_begin, and the unlock and relock times with their report times are all
         * strings. Comparing or subtracting them needs parsing by the caller, and a malformed
         * value is kept without complaint.
         */
        private String deadline;
        private String reserve_begin;
        private String unlock_time;
        private String unlock_report_time;
        private String relock_time;
        private String relock_report_time;
        /**
         * rent_id stands beside enter_rent_id and leave_rent_id as three independent strings.
         * Nothing copies one into another or checks that they match.
         */
        private String rent_id;
        private String berthlock_type;
        private String park_name;
        /**
         * is_rent_overlimit is a string, not a boolean, so a test must compare text. A null value
         * and any unexpected text both fail an equals check against a fixed literal.
         */
        private String is_rent_overlimit;
        /**
         * status is the only reference field given a default. On a fresh bean,
         * getStatus().equals(x) therefore does not throw. setStatus(null) still stores null, and
         * after that it does.
         */
        private String status = "";
        /**
         * rent_switch_cost and calculated_fee hold amounts as text. Any sum or comparison needs
         * parsing first, and neither value is derived from the others.
         */
        private String rent_switch_cost;
        private String order_id;
        private String enter_door_id;
        private String enter_raw_car_no;
        private String enter_rent_id;
        /**
         * enter_time is a String while its counterpart leave_time is Object, so code that handles
         * both must treat them differently.
         */
        private String enter_time;
        private String enter_photo;
        private String enter_memo;
        private String enter_verify_type;
        private String enter_verify_status;
        private String enter_verify_staff_id;
        /**
         * inside_enter_time, inside_leave_time and leave_time are declared Object, so they hold
         * whatever a caller or mapper puts in. Use needs an instanceof check or String.valueOf,
         * and String.valueOf on a null Object gives the text "null".
         */
        private Object inside_enter_time;
        private Object inside_leave_time;
        private String calculated_fee;
        private String leave_door_id;
        private String leave_raw_car_no;
        private String leave_rent_id;
        private Object leave_time;
        private String leave_photo;
        private String leave_memo;
        private String shift_staff_id;
        private String shift_id;
        private String added_time;
        private String modified_time;
        /**
         * device_id, device_name and device_sn are kept separately, so nothing ensures the three
         * describe the same device.
         */
        private String device_id;
        private String device_name;
        private String device_sn;
        private String park_id;
        private String visitor_id;
        private String visitor_type;
        /**
         * car_no, enter_raw_car_no and leave_raw_car_no are three independent plate strings.
         * Nothing synchronises them or checks that entry and exit values agree.
         */
        private String car_no;
        private String vehicle_type;
        private String spec_strategy_id;
        private String entry_id;
        private String city;
        private String area;
        private String address;
        /**
         * latitude and longitude are strings here, unlike the double fields in ParkInfoPlanBean.
         * Distance maths needs Double.parseDouble first, which throws NumberFormatException on
         * malformed text and NullPointerException on null.
         */
        private String latitude;
        private String longitude;
        /**
         * type is a primitive int that defaults to 0, so a bean whose type was never set cannot be
         * told from one set to 0.
         */
        private int type;

        /**
         * all_time and distance are plain strings like the rest. Nothing here computes a duration
         * from the times or a distance from the coordinates; whatever fills them supplies finished
         * text.
         */
        private String all_time;
        private String distance;

        /**
         * The accessor pairs below follow a different order from the field list, so find them by
         * name. Each pair only copies the reference in or out.
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getDue_id() {
            return due_id;
        }

        public void setDue_id(String due_id) {
            this.due_id = due_id;
        }

        public String getDevice_sn() {
            return device_sn;
        }

        public void setDevice_sn(String device_sn) {
            this.device_sn = device_sn;
        }

        public String getPark_id() {
            return park_id;
        }

        public void setPark_id(String park_id) {
            this.park_id = park_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getGuest_id() {
            return guest_id;
        }

        public void setGuest_id(String guest_id) {
            this.guest_id = guest_id;
        }

        /**
         * Returns "" on a fresh bean because of the field default, but returns null if
         * setStatus(null) was called.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getDeadline() {
            return deadline;
        }

        public void setDeadline(String deadline) {
            this.deadline = deadline;
        }

        public String getReserve_begin() {
            return reserve_begin;
        }

        public void setReserve_begin(String reserve_begin) {
            this.reserve_begin = reserve_begin;
        }

        public int getReserve_duration() {
            return reserve_duration;
        }

        public void setReserve_duration(int reserve_duration) {
            this.reserve_duration = reserve_duration;
        }

        public String getUnlock_time() {
            return unlock_time;
        }

        public void setUnlock_time(String unlock_time) {
            this.unlock_time = unlock_time;
        }

        public String getUnlock_report_time() {
            return unlock_report_time;
        }

        public void setUnlock_report_time(String unlock_report_time) {
            this.unlock_report_time = unlock_report_time;
        }

        public String getRelock_time() {
            return relock_time;
        }

        public void setRelock_time(String relock_time) {
            this.relock_time = relock_time;
        }

        public String getRelock_report_time() {
            return relock_report_time;
        }

        public void setRelock_report_time(String relock_report_time) {
            this.relock_report_time = relock_report_time;
        }

        public String getAdded_time() {
            return added_time;
        }

        public void setAdded_time(String added_time) {
            this.added_time = added_time;
        }

        public String getModified_time() {
            return modified_time;
        }

        public void setModified_time(String modified_time) {
            this.modified_time = modified_time;
        }

        public String getCar_no() {
            return car_no;
        }

        public void setCar_no(String car_no) {
            this.car_no = car_no;
        }

        public String getAll_time() {
            return all_time;
        }

        public void setAll_time(String all_time) {
            this.all_time = all_time;
        }

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public String getDevice_name() {
            return device_name;
        }

        public void setDevice_name(String device_name) {
            this.device_name = device_name;
        }

        public String getOwner_user_id() {
            return owner_user_id;
        }

        public void setOwner_user_id(String owner_user_id) {
            this.owner_user_id = owner_user_id;
        }

        public String getRent_id() {
            return rent_id;
        }

        public void setRent_id(String rent_id) {
            this.rent_id = rent_id;
        }

        public String getBerthlock_type() {
            return berthlock_type;
        }

        public void setBerthlock_type(String berthlock_type) {
            this.berthlock_type = berthlock_type;
        }

        public String getPark_name() {
            return park_name;
        }

        public void setPark_name(String park_name) {
            this.park_name = park_name;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getEntry_id() {
            return entry_id;
        }

        public void setEntry_id(String entry_id) {
            this.entry_id = entry_id;
        }

        public String getVisitor_id() {
            return visitor_id;
        }

        public void setVisitor_id(String visitor_id) {
            this.visitor_id = visitor_id;
        }

        public String getVisitor_type() {
            return visitor_type;
        }

        public void setVisitor_type(String visitor_type) {
            this.visitor_type = visitor_type;
        }

        public String getVehicle_type() {
            return vehicle_type;
        }

        public void setVehicle_type(String vehicle_type) {
            this.vehicle_type = vehicle_type;
        }

        public String getSpec_strategy_id() {
            return spec_strategy_id;
        }

        public void setSpec_strategy_id(String spec_strategy_id) {
            this.spec_strategy_id = spec_strategy_id;
        }

        public String getIs_rent_overlimit() {
            return is_rent_overlimit;
        }

        public void setIs_rent_overlimit(String is_rent_overlimit) {
            this.is_rent_overlimit = is_rent_overlimit;
        }

        public String getRent_switch_cost() {
            return rent_switch_cost;
        }

        public void setRent_switch_cost(String rent_switch_cost) {
            this.rent_switch_cost = rent_switch_cost;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getEnter_door_id() {
            return enter_door_id;
        }

        public void setEnter_door_id(String enter_door_id) {
            this.enter_door_id = enter_door_id;
        }

        public String getEnter_raw_car_no() {
            return enter_raw_car_no;
        }

        public void setEnter_raw_car_no(String enter_raw_car_no) {
            this.enter_raw_car_no = enter_raw_car_no;
        }

        public String getEnter_rent_id() {
            return enter_rent_id;
        }

        public void setEnter_rent_id(String enter_rent_id) {
            this.enter_rent_id = enter_rent_id;
        }

        public String getEnter_time() {
            return enter_time;
        }

        public void setEnter_time(String enter_time) {
            this.enter_time = enter_time;
        }

        public String getEnter_photo() {
            return enter_photo;
        }

        public void setEnter_photo(String enter_photo) {
            this.enter_photo = enter_photo;
        }

        public String getEnter_memo() {
            return enter_memo;
        }

        public void setEnter_memo(String enter_memo) {
            this.enter_memo = enter_memo;
        }

        public String getEnter_verify_type() {
            return enter_verify_type;
        }

        public void setEnter_verify_type(String enter_verify_type) {
            this.enter_verify_type = enter_verify_type;
        }

        public String getEnter_verify_status() {
            return enter_verify_status;
        }

        public void setEnter_verify_status(String enter_verify_status) {
            this.enter_verify_status = enter_verify_status;
        }

        public String getEnter_verify_staff_id() {
            return enter_verify_staff_id;
        }

        public void setEnter_verify_staff_id(String enter_verify_staff_id) {
            this.enter_verify_staff_id = enter_verify_staff_id;
        }

        /**
         * Returns Object, so the caller has to cast or convert; a wrong cast throws
         * ClassCastException.
         */
        public Object getInside_enter_time() {
            return inside_enter_time;
        }

        public void setInside_enter_time(Object inside_enter_time) {
            this.inside_enter_time = inside_enter_time;
        }

        public Object getInside_leave_time() {
            return inside_leave_time;
        }

        public void setInside_leave_time(Object inside_leave_time) {
            this.inside_leave_time = inside_leave_time;
        }

        public String getCalculated_fee() {
            return calculated_fee;
        }

        public void setCalculated_fee(String calculated_fee) {
            this.calculated_fee = calculated_fee;
        }

        public String getLeave_door_id() {
            return leave_door_id;
        }

        public void setLeave_door_id(String leave_door_id) {
            this.leave_door_id = leave_door_id;
        }

        public String getLeave_raw_car_no() {
            return leave_raw_car_no;
        }

        public void setLeave_raw_car_no(String leave_raw_car_no) {
            this.leave_raw_car_no = leave_raw_car_no;
        }

        public String getLeave_rent_id() {
            return leave_rent_id;
        }

        public void setLeave_rent_id(String leave_rent_id) {
            this.leave_rent_id = leave_rent_id;
        }

        /**
         * Like the two inside_ times, this returns Object rather than String, unlike the other
         * leave_ getters.
         */
        public Object getLeave_time() {
            return leave_time;
        }

        public void setLeave_time(Object leave_time) {
            this.leave_time = leave_time;
        }

        public String getLeave_photo() {
            return leave_photo;
        }

        public void setLeave_photo(String leave_photo) {
            this.leave_photo = leave_photo;
        }

        public String getLeave_memo() {
            return leave_memo;
        }

        public void setLeave_memo(String leave_memo) {
            this.leave_memo = leave_memo;
        }

        public String getShift_staff_id() {
            return shift_staff_id;
        }

        public void setShift_staff_id(String shift_staff_id) {
            this.shift_staff_id = shift_staff_id;
        }

        /**
         * shift_id and shift_staff_id are independent strings, so nothing links a shift to the
         * staff id stored with it.
         */
        public String getShift_id() {
            return shift_id;
        }

        public void setShift_id(String shift_id) {
            this.shift_id = shift_id;
        }
    }
}
