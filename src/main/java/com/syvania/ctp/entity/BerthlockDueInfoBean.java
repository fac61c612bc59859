/*
 * Holds one record made of four independent parts: a due, a berthlock, a pay and a park. Each part
 * is a static nested class of private fields with plain getters and setters. None of the types has
 * logic, validation or derived values, so every field stays null until its setter runs, and each
 * getter returns exactly what was last stored. Callers create the outer object and the parts in
 * any order and attach the parts through the outer setters. Nothing links the parts, so a key
 * repeated across them, such as park_id in three of them, is never checked for agreement.
 */
package com.syvania.ctp.entity;

public class BerthlockDueInfoBean {

    /**
     * The due part of the record; starts null, so callers must null-check getDue() before reading
     * through it.
     */
    private DueBean due;
    /**
     * The berthlock part; set independently of due, so its device_sn need not match the one held
     * in due.
     */
    private BerthlockBean berthlock;
    /**
     * The pay part; may be absent (null) even when due is present, since no setter requires the
     * others.
     */
    private PayBean pay;
    /**
     * The park part; nothing enforces that its park_id equals the park_id in due or berthlock.
     */
    private ParkBean park;

    /**
     * Returns the stored reference itself, not a copy, so edits made through the returned DueBean
     * show in this record too.
     */
    public DueBean getDue() {
        return due;
    }

    /**
     * Replaces the whole due part, with no merge of old field values, and accepts null, which
     * clears it.
     */
    public void setDue(DueBean due) {
        this.due = due;
    }

    /**
     * Hands back the live BerthlockBean, so two records given the same instance share every later
     * change.
     */
    public BerthlockBean getBerthlock() {
        return berthlock;
    }

    /**
     * Stores the given instance as is; passing one BerthlockBean to two records makes them share
     * it.
     */
    public void setBerthlock(BerthlockBean berthlock) {
        this.berthlock = berthlock;
    }

    /**
     * Null until setPay is called; the pay part is never created on demand.
     */
    public PayBean getPay() {
        return pay;
    }

    /**
     * Overwrites any earlier pay part; the old instance is simply dropped.
     */
    public void setPay(PayBean pay) {
        this.pay = pay;
    }

    /**
     * Returns the park part or null; no lookup by park_id is performed here.
     */
    public ParkBean getPark() {
        return park;
    }

    /**
     * Accepts any ParkBean, including one whose park_id differs from the other parts.
     */
    public void setPark(ParkBean park) {
        this.park = park;
    }

    /**
     * Static nested, so it is built with new BerthlockDueInfoBean.DueBean() and needs no outer
     * instance; it is attached to a record through setDue.
     */
    public static class DueBean {

        /**
         * Identifiers are kept as String, so two ids compare equal only by equals(), and "7" and
         * "07" count as different.
         */
        private String due_id;
        private String device_sn;
        private String park_id;
        private String user_id;
        private String guest_id;
        /**
         * Status text is compared as a String, so use equals() rather than ==, and remember it may
         * be null.
         */
        private String status;
        /**
         * Held as raw text; nothing here parses it, so ordering two deadlines with compareTo is
         * lexical, not chronological.
         */
        private String deadline;
        /**
         * Typed Object, unlike the String time fields, so a reader must test the runtime type with
         * instanceof before casting; a wrong cast throws ClassCastException.
         */
        private Object reserve_begin;
        /**
         * A String, so any arithmetic needs parsing first; Integer.parseInt throws
         * NumberFormatException on null or non-digit text.
         */
        private String reserve_duration;
        /**
         * The unlock and relock times here are all Object, so each needs the same type check
         * before use as unlock_time does.
         */
        private Object unlock_time;
        private Object unlock_report_time;
        private Object relock_time;
        private Object relock_report_time;
        /**
         * added_time and modified_time are Strings in this part, while the event times above are
         * Object; the two groups cannot be compared without converting one side.
         */
        private String added_time;
        private String modified_time;

        /**
         * Accessor names keep the underscore, so standard bean introspection derives the property
         * name due_id from getDue_id.
         */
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

        public Object getReserve_begin() {
            return reserve_begin;
        }

        /**
         * Accepts any object or null; no check keeps it consistent with reserve_duration.
         */
        public void setReserve_begin(Object reserve_begin) {
            this.reserve_begin = reserve_begin;
        }

        public String getReserve_duration() {
            return reserve_duration;
        }

        public void setReserve_duration(String reserve_duration) {
            this.reserve_duration = reserve_duration;
        }

        /**
         * Returns whatever object was stored, which may be null even after an unlock.
         */
        public Object getUnlock_time() {
            return unlock_time;
        }

        public void setUnlock_time(Object unlock_time) {
            this.unlock_time = unlock_time;
        }

        public Object getUnlock_report_time() {
            return unlock_report_time;
        }

        public void setUnlock_report_time(Object unlock_report_time) {
            this.unlock_report_time = unlock_report_time;
        }

        public Object getRelock_time() {
            return relock_time;
        }

        public void setRelock_time(Object relock_time) {
            this.relock_time = relock_time;
        }

        public Object getRelock_report_time() {
            return relock_report_time;
        }

        public void setRelock_report_time(Object relock_report_time) {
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
    }

    /**
     * Static nested device part; like the other parts it only stores values, and its fields start
     * null.
     */
    public static class BerthlockBean {

        /**
         * device_id and device_sn are separate fields, and nothing here keeps them consistent with
         * each other.
         */
        private String device_id;
        private String park_id;
        private String park_area_id;
        private String device_name;
        /**
         * A flag held as a String, so a test like "1".equals(getDisabled()) is null-safe, while
         * getDisabled().equals("1") throws on null.
         */
        private String disabled;
        private String access_type;
        private String allow_book;
        private String allow_monthly_rent;
        /**
         * Object-typed, so the stored value may be of any type; check it before casting.
         */
        private Object charging_point_sn;
        private String owner_user_id;
        private Object sensor_sn;
        private String device_sn;
        private String ble_name;
        /**
         * Stored and returned as plain text with no masking; toString is not overridden, so the
         * default Object.toString shows the class name and hash, not this value.
         */
        private String device_key;
        private String version_code;
        private String device_type;
        /**
         * Object-typed, so its shape is not fixed by this class, and readers must check its
         * runtime type.
         */
        private Object pricing_info;
        /**
         * status and status_desc are set separately, so one can change without the other.
         */
        private String status;
        private String status_desc;
        /**
         * Both unlock counters are Strings; to compute a ratio, parse both first. A total of "0"
         * parses to 0, and integer division by it throws ArithmeticException.
         */
        private String unlock_total;
        private String unlock_success;
        /**
         * Kept as text; parse with Double.parseDouble before comparing numerically, because
         * "10.5".compareTo("9.8") is negative.
         */
        private String battery_voltage;
        private Object signal_strength;
        /**
         * province, city, area and address are Object here but String in ParkBean, so copying
         * berthlock.getCity() into ParkBean.setCity needs a cast or toString().
         */
        private Object province;
        private Object city;
        private Object area;
        private Object address;
        /**
         * Coordinates are Strings; parse them before any distance math, because lexical order
         * misplaces negatives and differing digit counts.
         */
        private String latitude;
        private String longitude;
        /**
         * A String, so sorting records by it is lexical: "10" sorts before "9" unless it is parsed
         * to a number first.
         */
        private String sort_order;
        private String ext_info;
        /**
         * Object here but String in ParkBean; the two cannot be assigned to each other without
         * conversion.
         */
        private Object income_allot;
        /**
         * Flag text; compare with a literal's equals() to stay null-safe.
         */
        private String is_tester;
        /**
         * Text, not a number; parse it before adding or comparing amounts.
         */
        private String deposit;
        private String added_time;
        private String modified_time;

        /**
         * Plain accessor; no default is substituted when device_id is unset, so null comes back.
         */
        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public String getPark_id() {
            return park_id;
        }

        public void setPark_id(String park_id) {
            this.park_id = park_id;
        }

        public String getPark_area_id() {
            return park_area_id;
        }

        public void setPark_area_id(String park_area_id) {
            this.park_area_id = park_area_id;
        }

        public String getDevice_name() {
            return device_name;
        }

        public void setDevice_name(String device_name) {
            this.device_name = device_name;
        }

        public String getDisabled() {
            return disabled;
        }

        public void setDisabled(String disabled) {
            this.disabled = disabled;
        }

        public String getAccess_type() {
            return access_type;
        }

        public void setAccess_type(String access_type) {
            this.access_type = access_type;
        }

        public String getAllow_book() {
            return allow_book;
        }

        public void setAllow_book(String allow_book) {
            this.allow_book = allow_book;
        }

        public String getAllow_monthly_rent() {
            return allow_monthly_rent;
        }

        public void setAllow_monthly_rent(String allow_monthly_rent) {
            this.allow_monthly_rent = allow_monthly_rent;
        }

        public Object getCharging_point_sn() {
            return charging_point_sn;
        }

        /**
         * Takes any Object, so callers may store differently typed values across calls.
         */
        public void setCharging_point_sn(Object charging_point_sn) {
            this.charging_point_sn = charging_point_sn;
        }

        public String getOwner_user_id() {
            return owner_user_id;
        }

        public void setOwner_user_id(String owner_user_id) {
            this.owner_user_id = owner_user_id;
        }

        public Object getSensor_sn() {
            return sensor_sn;
        }

        public void setSensor_sn(Object sensor_sn) {
            this.sensor_sn = sensor_sn;
        }

        public String getDevice_sn() {
            return device_sn;
        }

        public void setDevice_sn(String device_sn) {
            this.device_sn = device_sn;
        }

        public String getBle_name() {
            return ble_name;
        }

        public void setBle_name(String ble_name) {
            this.ble_name = ble_name;
        }

        public String getDevice_key() {
            return device_key;
        }

        /**
         * Stores the given text unchanged; nothing here validates or transforms it.
         */
        public void setDevice_key(String device_key) {
            this.device_key = device_key;
        }

        public String getVersion_code() {
            return version_code;
        }

        public void setVersion_code(String version_code) {
            this.version_code = version_code;
        }

        public String getDevice_type() {
            return device_type;
        }

        public void setDevice_type(String device_type) {
            this.device_type = device_type;
        }

        public Object getPricing_info() {
            return pricing_info;
        }

        /**
         * Any Object is accepted; later readers must know which type was stored.
         */
        public void setPricing_info(Object pricing_info) {
            this.pricing_info = pricing_info;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus_desc() {
            return status_desc;
        }

        public void setStatus_desc(String status_desc) {
            this.status_desc = status_desc;
        }

        public String getUnlock_total() {
            return unlock_total;
        }

        public void setUnlock_total(String unlock_total) {
            this.unlock_total = unlock_total;
        }

        public String getUnlock_success() {
            return unlock_success;
        }

        public void setUnlock_success(String unlock_success) {
            this.unlock_success = unlock_success;
        }

        public String getBattery_voltage() {
            return battery_voltage;
        }

        /**
         * No range or format check: an empty or non-numeric string is stored as given.
         */
        public void setBattery_voltage(String battery_voltage) {
            this.battery_voltage = battery_voltage;
        }

        public Object getSignal_strength() {
            return signal_strength;
        }

        public void setSignal_strength(Object signal_strength) {
            this.signal_strength = signal_strength;
        }

        public Object getProvince() {
            return province;
        }

        public void setProvince(Object province) {
            this.province = province;
        }

        public Object getCity() {
            return city;
        }

        public void setCity(Object city) {
            this.city = city;
        }

        public Object getArea() {
            return area;
        }

        public void setArea(Object area) {
            this.area = area;
        }

        public Object getAddress() {
            return address;
        }

        public void setAddress(Object address) {
            this.address = address;
        }

        public String getLatitude() {
            return latitude;
        }

        /**
         * No check that the text is a valid coordinate; malformed input fails only when a caller
         * parses it.
         */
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

        public String getExt_info() {
            return ext_info;
        }

        public void setExt_info(String ext_info) {
            this.ext_info = ext_info;
        }

        public Object getIncome_allot() {
            return income_allot;
        }

        public void setIncome_allot(Object income_allot) {
            this.income_allot = income_allot;
        }

        public String getIs_tester() {
            return is_tester;
        }

        public void setIs_tester(String is_tester) {
            this.is_tester = is_tester;
        }

        public String getDeposit() {
            return deposit;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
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
    }

    /**
     * Static nested payment part; amounts, status and times are stored as given, with no
     * arithmetic between them.
     */
    public static class PayBean {

        /**
         * pay_id and pay_no are separate fields, and nothing here keeps them consistent.
         */
        private String pay_id;
        private String pay_no;
        /**
         * receivable and paid are Strings, so equals() treats "1.0" and "1.00" as different; parse
         * to BigDecimal and use compareTo to test equal amounts.
         */
        private String receivable;
        /**
         * Status is text set independently of paid, so the two can disagree; neither setter
         * updates the other.
         */
        private String status;
        /**
         * Object while added_time is String; check the runtime type before treating it as a time.
         */
        private Object pay_time;
        private String pay_type;
        /**
         * Object-typed, so its contents have no fixed shape here; cast only after an instanceof
         * check.
         */
        private Object pay_info;
        private String paid;
        /**
         * Held as text; nothing here connects it to any other part of the record.
         */
        private String back_fee_id;
        private String added_time;
        private String modified_time;

        public String getPay_id() {
            return pay_id;
        }

        public void setPay_id(String pay_id) {
            this.pay_id = pay_id;
        }

        public String getPay_no() {
            return pay_no;
        }

        public void setPay_no(String pay_no) {
            this.pay_no = pay_no;
        }

        public String getReceivable() {
            return receivable;
        }

        /**
         * Stores the text exactly; "" and null are both accepted, and parsing either throws
         * NumberFormatException.
         */
        public void setReceivable(String receivable) {
            this.receivable = receivable;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public Object getPay_time() {
            return pay_time;
        }

        public void setPay_time(Object pay_time) {
            this.pay_time = pay_time;
        }

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public Object getPay_info() {
            return pay_info;
        }

        public void setPay_info(Object pay_info) {
            this.pay_info = pay_info;
        }

        public String getPaid() {
            return paid;
        }

        /**
         * No comparison with receivable happens on set, so any value may be stored.
         */
        public void setPaid(String paid) {
            this.paid = paid;
        }

        public String getBack_fee_id() {
            return back_fee_id;
        }

        public void setBack_fee_id(String back_fee_id) {
            this.back_fee_id = back_fee_id;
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
    }

    /**
     * Static nested park part, the largest one; it holds only values and never reads or writes the
     * other parts.
     */
    public static class ParkBean {

        /**
         * The same key name appears in DueBean and BerthlockBean, but each holds its own copy and
         * no code here syncs them.
         */
        private String park_id;
        private String owner_user_id;
        private String owner_team_id;
        /**
         * An id of another park held as text; this class never resolves it to a ParkBean.
         */
        private String superior_park_id;
        private String park_name;
        private String logo_img;
        private String map_id;
        private String type;
        private String status;
        /**
         * Both free-seconds values are Strings; parse them before adding, or "60" + "30"
         * concatenates to "6030".
         */
        private String free_seconds;
        private String free_seconds_paid;
        /**
         * A String like its neighbours; parse it before any numeric comparison.
         */
        private String fyzzy_match_limit;
        /**
         * Many flags below are Strings, so test them with a literal's equals() to avoid a
         * NullPointerException on unset fields.
         */
        private String is_free;
        private String default_strategy_id;
        private String mode_time_deduction;
        /**
         * Text, so a check such as a stay of more than this many days needs Integer.parseInt
         * first.
         */
        private String max_stay_days;
        private String free_vehicles;
        /**
         * A String amount; parse to BigDecimal to compare it with other amounts without
         * floating-point rounding.
         */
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
         * Object, so its runtime type is unknown here; check it before casting.
         */
        private Object custom_tips;
        /**
         * String in this part, but Object in BerthlockBean under the same name.
         */
        private String province;
        private String city;
        private String area;
        private String address;
        private String latitude;
        private String longitude;
        private String sort_order;
        private String ext_info;
        /**
         * String here but Object in BerthlockBean, while income_allot_agent below is Object.
         */
        private String income_allot;
        private Object income_allot_agent;
        private String is_tester;
        /**
         * Object-typed; any arithmetic on it needs a type check and a conversion first.
         */
        private Object rent_price;
        private String unlock_auto;
        /**
         * Both guest-entry fields are Object, so readers must check each one's runtime type
         * separately.
         */
        private Object guest_enter_rule;
        private Object guest_enter_time;
        private Object regulator_info;
        private Object voucher_printer;
        /**
         * Each payee field is Object with no shared type, so each needs its own type check before
         * use.
         */
        private Object payee_wxpay;
        private Object payee_alipay;
        private Object payee_ccb;
        private Object payee_ccb_wgzf;
        private String enable_rent_area_limit;
        private String enable_monthly_card_limit;
        private String enable_groundcoilrpt;
        /**
         * Timestamps here are Strings; ordering by compareTo is correct only if every value shares
         * one fixed-width format.
         */
        private String added_time;
        private String modified_time;

        /**
         * Returns null when the field is unset; no fallback to the park_id held in the other
         * parts.
         */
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

        /**
         * Stores text unchanged; a negative or non-numeric value is accepted here and surfaces
         * only when parsed.
         */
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

        /**
         * Accessor keeps the field's spelling, so introspection derives the property name
         * fyzzy_match_limit.
         */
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

        /**
         * No check ties this cap to any price field; any text is stored.
         */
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

        /**
         * Accepts any Object, including null, which clears the tips.
         */
        public void setCustom_tips(Object custom_tips) {
            this.custom_tips = custom_tips;
        }

        public String getProvince() {
            return province;
        }

        /**
         * Takes a String; copying from BerthlockBean.getProvince(), which returns Object, needs a
         * cast or toString().
         */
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

        public String getExt_info() {
            return ext_info;
        }

        public void setExt_info(String ext_info) {
            this.ext_info = ext_info;
        }

        public String getIncome_allot() {
            return income_allot;
        }

        /**
         * Takes a String, unlike BerthlockBean.setIncome_allot, which takes Object.
         */
        public void setIncome_allot(String income_allot) {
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

        /**
         * Any object may be stored; a later reader cannot rely on one type.
         */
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

        /**
         * The payee setters each store an independent Object; setting one leaves the others
         * unchanged.
         */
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

        /**
         * Flag text stored unchanged; an unset value reads back as null, not "0".
         */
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

        /**
         * The last setter of the park part; like the others it only assigns, with no validation or
         * side effects.
         */
        public void setModified_time(String modified_time) {
            this.modified_time = modified_time;
        }
    }
}
