/*
 * Holds one park record with its settings, location and seat counts, plus two nested lists: berth
 * lock devices and park areas. The outer bean wraps a single ParkBean, and that ParkBean owns the
 * lists of BerthlocksBean and ParkAreasBean, so data is reached through getPark and then the list
 * getters. Every method only stores or returns a field; nothing validates, converts or derives a
 * value. Most values are text, a few are int and some are untyped Object, so callers must parse or
 * cast them, and unset fields read as null or 0.
 */
package com.syvania.ctp.entity;

import java.util.List;

/**
 * Top-level wrapper whose whole content is one nested park object; it adds no other fields or
 * behaviour.
 */
public class IndexParkDeviceBean {

    /**
     * Null in a new instance, so reading park fields through getPark before setPark throws
     * NullPointerException when the result is dereferenced.
     */
    private ParkBean park;

    /**
     * Returns the stored reference with no defensive copy, so edits made to the returned ParkBean
     * change this bean's park.
     */
    public ParkBean getPark() {
        return park;
    }

    /**
     * Stores the given reference without copying, so later changes to that ParkBean show through
     * getPark; passing null clears the park.
     */
    public void setPark(ParkBean park) {
        this.park = park;
    }

    /**
     * Static nested class, so it can be created without an outer IndexParkDeviceBean; it holds the
     * park's scalar settings plus the berthlocks and park_areas lists.
     */
    public static class ParkBean {

        /**
         * Identifier kept as text; no format or length check is applied here.
         */
        private String park_id;
        /**
         * The three owner ids are independent text fields; setting one never changes another.
         */
        private String owner_user_id;
        private String owner_team_id;
        private String owner_agent_id;
        /**
         * Refers to another park only by id text; no ParkBean object is linked or looked up here.
         */
        private String superior_park_id;
        private String park_name;
        /**
         * Held as a plain string; the class neither loads nor checks what it names.
         */
        private String logo_img;
        private String map_id;
        /**
         * type and status are free text, and this class defines no allowed values, so callers must
         * compare them against whatever strings the source supplies.
         */
        private String type;
        private String status;
        /**
         * free_seconds and free_seconds_paid are numbers held as text; for arithmetic a caller
         * must parse them, e.g. Integer.parseInt on "900" gives 900, while a null or non-numeric
         * value throws NumberFormatException.
         */
        private String free_seconds;
        private String free_seconds_paid;
        /**
         * Held as text like the other limits, so parse it before any numeric comparison.
         */
        private String fyzzy_match_limit;
        /**
         * is_free and the similar allow, disable, deny, enable and limit settings below are
         * strings, not booleans, so a check has to compare text; nothing here maps them to true or
         * false.
         */
        private String is_free;
        private String default_strategy_id;
        private String mode_time_deduction;
        /**
         * max_stay_days and capped_price are text too; comparing a price needs Double.parseDouble
         * first, e.g. "12.5" becomes 12.5.
         */
        private String max_stay_days;
        private String free_vehicles;
        private String capped_price;
        private String allow_monthly_rent;
        private String disable_auto_lift;
        private String disable_rent_overlimit;
        private String deny_overfull;
        private String deny_duplicated;
        private String show_remaining;
        private String pass_no_entry;
        private String enable_shift_control;
        private String limit_pass_cash;
        private String limit_pass_free;
        private String limit_pass_unknown;
        private String unlicensed_car_auto_lift;
        /**
         * Typed as Object, so whatever structure the source supplies is kept unconverted; callers
         * must test its runtime type with instanceof before casting, and it is null when absent.
         */
        private Object custom_tips;
        /**
         * province, city, area and address are stored separately; no combined address string is
         * built from them here.
         */
        private String province;
        private String city;
        private String area;
        private String address;
        /**
         * Coordinates stored as text; to compute with them parse each, e.g.
         * Double.parseDouble("31.2") gives 31.2, and a null value throws NullPointerException.
         */
        private String latitude;
        private String longitude;
        /**
         * Held as text, so ordering parks by it compares lexically unless parsed: "10" sorts
         * before "9" as strings.
         */
        private String sort_order;
        /**
         * income_allot, income_allot_agent and the later rent, guest, regulator, printer and payee
         * Object fields get the same untyped handling as custom_tips.
         */
        private Object income_allot;
        private Object income_allot_agent;
        private String is_tester;
        private Object rent_price;
        private String unlock_auto;
        private Object guest_enter_rule;
        private Object guest_enter_time;
        private Object regulator_info;
        private Object voucher_printer;
        private Object payee_wxpay;
        private Object payee_alipay;
        private Object payee_ccb;
        private Object payee_ccb_wgzf;
        private String enable_rent_area_limit;
        private String enable_monthly_card_limit;
        private String enable_groundcoilrpt;
        /**
         * Timestamps are plain strings in whatever format the source gives; nothing parses them or
         * checks the order of added_time, modified_time and open_time.
         */
        private String added_time;
        private String modified_time;
        private String open_time;
        /**
         * seat_all, has_map and seat_used are ints, so an unset value reads as 0 rather than null
         * and cannot be told apart from a real zero.
         */
        private int seat_all;
        /**
         * distance and distance_show are stored separately; neither is computed from latitude,
         * longitude or the other, so both must be set by whoever fills the bean.
         */
        private String distance;
        private String distance_show;
        /**
         * Free text, not built from capped_price, free_seconds or any other field here.
         */
        private String pricing_desc;
        private int has_map;
        private int seat_used;
        private String seat_surplus;
        /**
         * Device list for this park; null until setBerthlocks is called, so iterate only after a
         * null check.
         */
        private List<BerthlocksBean> berthlocks;
        /**
         * Area list for this park; like berthlocks it is null until set and may be empty.
         */
        private List<ParkAreasBean> park_areas;

        public String getPark_id() {
            return park_id;
        }

        public void setPark_id(String park_id) {
            this.park_id = park_id;
        }

        public String getOwner_user_id() {
            return owner_user_id;
        }

        public void setOwner_user_id(String owner_user_id) {
            this.owner_user_id = owner_user_id;
        }

        public String getOwner_team_id() {
            return owner_team_id;
        }

        public void setOwner_team_id(String owner_team_id) {
            this.owner_team_id = owner_team_id;
        }

        public String getOwner_agent_id() {
            return owner_agent_id;
        }

        public void setOwner_agent_id(String owner_agent_id) {
            this.owner_agent_id = owner_agent_id;
        }

        public String getSuperior_park_id() {
            return superior_park_id;
        }

        public void setSuperior_park_id(String superior_park_id) {
            this.superior_park_id = superior_park_id;
        }

        public String getPark_name() {
            return park_name;
        }

        public void setPark_name(String park_name) {
            this.park_name = park_name;
        }

        public String getLogo_img() {
            return logo_img;
        }

        public void setLogo_img(String logo_img) {
            this.logo_img = logo_img;
        }

        public String getMap_id() {
            return map_id;
        }

        public void setMap_id(String map_id) {
            this.map_id = map_id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getFree_seconds() {
            return free_seconds;
        }

        public void setFree_seconds(String free_seconds) {
            this.free_seconds = free_seconds;
        }

        public String getFree_seconds_paid() {
            return free_seconds_paid;
        }

        public void setFree_seconds_paid(String free_seconds_paid) {
            this.free_seconds_paid = free_seconds_paid;
        }

        public String getFyzzy_match_limit() {
            return fyzzy_match_limit;
        }

        public void setFyzzy_match_limit(String fyzzy_match_limit) {
            this.fyzzy_match_limit = fyzzy_match_limit;
        }

        public String getIs_free() {
            return is_free;
        }

        public void setIs_free(String is_free) {
            this.is_free = is_free;
        }

        public String getDefault_strategy_id() {
            return default_strategy_id;
        }

        public void setDefault_strategy_id(String default_strategy_id) {
            this.default_strategy_id = default_strategy_id;
        }

        public String getMode_time_deduction() {
            return mode_time_deduction;
        }

        public void setMode_time_deduction(String mode_time_deduction) {
            this.mode_time_deduction = mode_time_deduction;
        }

        public String getMax_stay_days() {
            return max_stay_days;
        }

        public void setMax_stay_days(String max_stay_days) {
            this.max_stay_days = max_stay_days;
        }

        public String getFree_vehicles() {
            return free_vehicles;
        }

        public void setFree_vehicles(String free_vehicles) {
            this.free_vehicles = free_vehicles;
        }

        public String getCapped_price() {
            return capped_price;
        }

        public void setCapped_price(String capped_price) {
            this.capped_price = capped_price;
        }

        public String getAllow_monthly_rent() {
            return allow_monthly_rent;
        }

        public void setAllow_monthly_rent(String allow_monthly_rent) {
            this.allow_monthly_rent = allow_monthly_rent;
        }

        public String getDisable_auto_lift() {
            return disable_auto_lift;
        }

        public void setDisable_auto_lift(String disable_auto_lift) {
            this.disable_auto_lift = disable_auto_lift;
        }

        public String getDisable_rent_overlimit() {
            return disable_rent_overlimit;
        }

        public void setDisable_rent_overlimit(String disable_rent_overlimit) {
            this.disable_rent_overlimit = disable_rent_overlimit;
        }

        public String getDeny_overfull() {
            return deny_overfull;
        }

        public void setDeny_overfull(String deny_overfull) {
            this.deny_overfull = deny_overfull;
        }

        public String getDeny_duplicated() {
            return deny_duplicated;
        }

        public void setDeny_duplicated(String deny_duplicated) {
            this.deny_duplicated = deny_duplicated;
        }

        public String getShow_remaining() {
            return show_remaining;
        }

        public void setShow_remaining(String show_remaining) {
            this.show_remaining = show_remaining;
        }

        public String getPass_no_entry() {
            return pass_no_entry;
        }

        public void setPass_no_entry(String pass_no_entry) {
            this.pass_no_entry = pass_no_entry;
        }

        public String getEnable_shift_control() {
            return enable_shift_control;
        }

        public void setEnable_shift_control(String enable_shift_control) {
            this.enable_shift_control = enable_shift_control;
        }

        public String getLimit_pass_cash() {
            return limit_pass_cash;
        }

        public void setLimit_pass_cash(String limit_pass_cash) {
            this.limit_pass_cash = limit_pass_cash;
        }

        public String getLimit_pass_free() {
            return limit_pass_free;
        }

        public void setLimit_pass_free(String limit_pass_free) {
            this.limit_pass_free = limit_pass_free;
        }

        public String getLimit_pass_unknown() {
            return limit_pass_unknown;
        }

        public void setLimit_pass_unknown(String limit_pass_unknown) {
            this.limit_pass_unknown = limit_pass_unknown;
        }

        public String getUnlicensed_car_auto_lift() {
            return unlicensed_car_auto_lift;
        }

        public void setUnlicensed_car_auto_lift(String unlicensed_car_auto_lift) {
            this.unlicensed_car_auto_lift = unlicensed_car_auto_lift;
        }

        public Object getCustom_tips() {
            return custom_tips;
        }

        public void setCustom_tips(Object custom_tips) {
            this.custom_tips = custom_tips;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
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

        public String getSort_order() {
            return sort_order;
        }

        public void setSort_order(String sort_order) {
            this.sort_order = sort_order;
        }

        public Object getIncome_allot() {
            return income_allot;
        }

        public void setIncome_allot(Object income_allot) {
            this.income_allot = income_allot;
        }

        public Object getIncome_allot_agent() {
            return income_allot_agent;
        }

        public void setIncome_allot_agent(Object income_allot_agent) {
            this.income_allot_agent = income_allot_agent;
        }

        public String getIs_tester() {
            return is_tester;
        }

        public void setIs_tester(String is_tester) {
            this.is_tester = is_tester;
        }

        public Object getRent_price() {
            return rent_price;
        }

        public void setRent_price(Object rent_price) {
            this.rent_price = rent_price;
        }

        public String getUnlock_auto() {
            return unlock_auto;
        }

        public void setUnlock_auto(String unlock_auto) {
            this.unlock_auto = unlock_auto;
        }

        public Object getGuest_enter_rule() {
            return guest_enter_rule;
        }

        public void setGuest_enter_rule(Object guest_enter_rule) {
            this.guest_enter_rule = guest_enter_rule;
        }

        public Object getGuest_enter_time() {
            return guest_enter_time;
        }

        public void setGuest_enter_time(Object guest_enter_time) {
            this.guest_enter_time = guest_enter_time;
        }

        public Object getRegulator_info() {
            return regulator_info;
        }

        public void setRegulator_info(Object regulator_info) {
            this.regulator_info = regulator_info;
        }

        public Object getVoucher_printer() {
            return voucher_printer;
        }

        public void setVoucher_printer(Object voucher_printer) {
            this.voucher_printer = voucher_printer;
        }

        public Object getPayee_wxpay() {
            return payee_wxpay;
        }

        public void setPayee_wxpay(Object payee_wxpay) {
            this.payee_wxpay = payee_wxpay;
        }

        public Object getPayee_alipay() {
            return payee_alipay;
        }

        public void setPayee_alipay(Object payee_alipay) {
            this.payee_alipay = payee_alipay;
        }

        public Object getPayee_ccb() {
            return payee_ccb;
        }

        public void setPayee_ccb(Object payee_ccb) {
            this.payee_ccb = payee_ccb;
        }

        public Object getPayee_ccb_wgzf() {
            return payee_ccb_wgzf;
        }

        public void setPayee_ccb_wgzf(Object payee_ccb_wgzf) {
            this.payee_ccb_wgzf = payee_ccb_wgzf;
        }

        public String getEnable_rent_area_limit() {
            return enable_rent_area_limit;
        }

        public void setEnable_rent_area_limit(String enable_rent_area_limit) {
            this.enable_rent_area_limit = enable_rent_area_limit;
        }

        public String getEnable_monthly_card_limit() {
            return enable_monthly_card_limit;
        }

        public void setEnable_monthly_card_limit(String enable_monthly_card_limit) {
            this.enable_monthly_card_limit = enable_monthly_card_limit;
        }

        public String getEnable_groundcoilrpt() {
            return enable_groundcoilrpt;
        }

        public void setEnable_groundcoilrpt(String enable_groundcoilrpt) {
            this.enable_groundcoilrpt = enable_groundcoilrpt;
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

        public String getOpen_time() {
            return open_time;
        }

        public void setOpen_time(String open_time) {
            this.open_time = open_time;
        }

        public int getSeat_all() {
            return seat_all;
        }

        public void setSeat_all(int seat_all) {
            this.seat_all = seat_all;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getDistance_show() {
            return distance_show;
        }

        public void setDistance_show(String distance_show) {
            this.distance_show = distance_show;
        }

        public String getPricing_desc() {
            return pricing_desc;
        }

        public void setPricing_desc(String pricing_desc) {
            this.pricing_desc = pricing_desc;
        }

        public int getHas_map() {
            return has_map;
        }

        public void setHas_map(int has_map) {
            this.has_map = has_map;
        }

        public int getSeat_used() {
            return seat_used;
        }

        public void setSeat_used(int seat_used) {
            this.seat_used = seat_used;
        }

        /**
         * Returns only the stored text and is not derived from the two int counts: with seat_all
         * 100 and seat_used 30, this still returns null unless setSeat_surplus was called, and it
         * is not kept in step when either count changes.
         */
        public String getSeat_surplus() {
            return seat_surplus;
        }

        public void setSeat_surplus(String seat_surplus) {
            this.seat_surplus = seat_surplus;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing elements through it
         * changes this park's contents.
         */
        public List<BerthlocksBean> getBerthlocks() {
            return berthlocks;
        }

        /**
         * Keeps the caller's list by reference; later changes the caller makes to that list are
         * seen here, and null is accepted.
         */
        public void setBerthlocks(List<BerthlocksBean> berthlocks) {
            this.berthlocks = berthlocks;
        }

        /**
         * Same reference semantics as getBerthlocks: the returned list is the live one held by
         * this park.
         */
        public List<ParkAreasBean> getPark_areas() {
            return park_areas;
        }

        /**
         * Keeps the caller's list by reference, the same as setBerthlocks, and accepts null.
         */
        public void setPark_areas(List<ParkAreasBean> park_areas) {
            this.park_areas = park_areas;
        }

        /**
         * One device entry in the park's berthlocks list; static, so instances are built on their
         * own and attached through setBerthlocks.
         */
        public static class BerthlocksBean {

            /**
             * device_id, device_name and device_sn are independent text values; none is checked
             * for uniqueness, so a list may hold duplicates.
             */
            private String device_id;
            private String device_name;
            private String device_sn;
            /**
             * Separate from ParkBean's field of the same name; setting one does not affect the
             * other.
             */
            private String owner_user_id;
            /**
             * allow_book, allow_use, due_status and is_collect are ints defaulting to 0, while
             * status, device_type and berthlock_type are text, so checks on them use numeric and
             * string comparison respectively.
             */
            private int allow_book;
            private String status;
            /**
             * Kept as one opaque string; any structure inside it is not parsed by this class.
             */
            private String ext_info;
            private String device_type;
            private int allow_use;
            /**
             * due_user_id and rent_user_id are plain ids with no link enforced to due_status or to
             * each other.
             */
            private String due_user_id;
            private int due_status;
            private String rent_user_id;
            private String berthlock_type;
            private int is_collect;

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

            public String getDevice_sn() {
                return device_sn;
            }

            public void setDevice_sn(String device_sn) {
                this.device_sn = device_sn;
            }

            public String getOwner_user_id() {
                return owner_user_id;
            }

            public void setOwner_user_id(String owner_user_id) {
                this.owner_user_id = owner_user_id;
            }

            public int getAllow_book() {
                return allow_book;
            }

            public void setAllow_book(int allow_book) {
                this.allow_book = allow_book;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getExt_info() {
                return ext_info;
            }

            public void setExt_info(String ext_info) {
                this.ext_info = ext_info;
            }

            public String getDevice_type() {
                return device_type;
            }

            public void setDevice_type(String device_type) {
                this.device_type = device_type;
            }

            public int getAllow_use() {
                return allow_use;
            }

            public void setAllow_use(int allow_use) {
                this.allow_use = allow_use;
            }

            public String getDue_user_id() {
                return due_user_id;
            }

            public void setDue_user_id(String due_user_id) {
                this.due_user_id = due_user_id;
            }

            public int getDue_status() {
                return due_status;
            }

            public void setDue_status(int due_status) {
                this.due_status = due_status;
            }

            public String getRent_user_id() {
                return rent_user_id;
            }

            public void setRent_user_id(String rent_user_id) {
                this.rent_user_id = rent_user_id;
            }

            public String getBerthlock_type() {
                return berthlock_type;
            }

            public void setBerthlock_type(String berthlock_type) {
                this.berthlock_type = berthlock_type;
            }

            public int getIs_collect() {
                return is_collect;
            }

            public void setIs_collect(int is_collect) {
                this.is_collect = is_collect;
            }
        }

        /**
         * One named area of the park; static, and attached to a park through setPark_areas.
         */
        public static class ParkAreasBean {

            private String park_area_id;
            private String park_area_name;
            /**
             * Has the same name and type as ParkBean.map_id, but nothing here relates the two
             * values.
             */
            private String map_id;

            public String getPark_area_id() {
                return park_area_id;
            }

            public void setPark_area_id(String park_area_id) {
                this.park_area_id = park_area_id;
            }

            public String getPark_area_name() {
                return park_area_name;
            }

            public void setPark_area_name(String park_area_name) {
                this.park_area_name = park_area_name;
            }

            public String getMap_id() {
                return map_id;
            }

            public void setMap_id(String map_id) {
                this.map_id = map_id;
            }
        }
    }
}
