package com.syvania.ctp.backend;

// Stands in for the server's money side (dues and fees of locks, gate stays and their bills,
// recharges, deposit, prepay answers for the billing SDKs, coupons, monthly rent, invoices): the
// real server bills, so it is not rebuilt; a plain stand-in. Bills it makes stay unpaid, since the
// billing side (WeChat / Alipay stand-ins) never reports a payment; only a test may (PaymentNotice, among the tests).

import com.google.gson.JsonElement;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.syvania.ctp.backend.Backend.m;

final class MoneyRoutes {

    private MoneyRoutes() {
    }

    static void register(Backend b) {
        b.on("api-v2/berthlock-due", MoneyRoutes::berthlockDue);
        b.on("api-v2/berthlock-close-pay", MoneyRoutes::closePay);
        b.on("api-v2/berthlock-dueinfo", MoneyRoutes::dueInfo);
        b.on("api-v2/berthlock-due-relieve", MoneyRoutes::dueRelieve);
        b.on("api-v2/berthlock-reserve-model", (s, r) -> m("list", List.of(15, 30, 60)));
        b.on("api-v2/parking-now", MoneyRoutes::parkingNow);
        b.on("app-api/order-settle", MoneyRoutes::orderSettle);
        b.on("app-api/device-order-info", MoneyRoutes::orderInfo);
        b.on("app-api/park-enter", MoneyRoutes::parkEnter);
        b.on("app-api/parking-info-out-query", MoneyRoutes::outQuery);
        b.on("app-api/order-querying", MoneyRoutes::orderQuerying);
        b.on("app-api/parking-order-new", MoneyRoutes::parkingOrder);
        b.on("app-api/recharge", MoneyRoutes::recharge);
        b.on("api-v2/deposit-recharge", (s, r) -> depositBill(s, s.user(r), r));
        b.on("api-v2/deposit-refund", MoneyRoutes::depositRefund);
        b.on("app-api/recharge-model", (s, r) -> m("list", s.seed.get("recharge_amounts")));
        b.on("app-api/wxpay-prepay", (s, r) -> wxPrepay(s, r, "bill_id"));
        b.on("app-api/alipay-prepay", (s, r) -> aliPrepay(s, r, "bill_id"));
        b.on("api-v2/berthlock-prepay-wxapp", (s, r) -> wxPrepay(s, r, "pay_no"));
        b.on("api-v2/berthlock-prepay-aliapp", (s, r) -> aliPrepay(s, r, "pay_no"));
        b.on("app-api/coupon-order", MoneyRoutes::couponOrder);
        b.on("app-api/my-coupon", MoneyRoutes::myCoupons);
        b.on("app-api/coupon-give", MoneyRoutes::couponRule);
        b.on("app-api/coupon-give-set", MoneyRoutes::couponGiveSet);
        b.on("app-api/coupon-giving", MoneyRoutes::couponGiving);
        b.on("app-api/monthly-payment-apply", MoneyRoutes::rentApply);
        b.on("app-api/device-list-rent", MoneyRoutes::rentList);
        b.on("app-api/rent-price-desc", MoneyRoutes::rentPriceDesc);
        b.on("app-api/rent-payment", MoneyRoutes::rentPayment);
        b.on("app-api/rent-order", MoneyRoutes::rentOrder);
        b.on("app-api/my-invoice", MoneyRoutes::myInvoice);
        b.on("app-api/invoice-apply", MoneyRoutes::invoiceApply);
    }

    // ---- dues of locks -------------------------------------------------------------------------------

    /** The user's dues still open: booked, waiting for a payment, or in use. */
    static List<State.Due> openDues(State s, State.User u) {
        s.lapse();
        List<State.Due> list = new ArrayList<>();
        for (State.Due d : s.dues) {
            if (!d.finished && d.user_id.equals(u.user_id)) {
                list.add(d);
            }
        }
        return list;
    }

    static boolean unpaid(State s, State.Due d) {
        State.Bill b = s.bills.get(d.pay_no);
        return b != null && !b.paid;
    }

    /** A bill over what the due owes; paying it lets the due go on (open) or end (closed). */
    static void payFor(State s, State.Due d, double owed, String title) {
        s.bills.remove(d.pay_no);
        State.Bill b = s.bill(d.user_id, "due", owed, title, () -> {
            d.paid += owed;
            d.pay_no = "";
            if (d.relock_time > 0) {
                d.finished = true;
            } else {
                d.status = "1";
            }
        });
        d.pay_no = b.bill_id;
    }

    static double feeSoFar(State.Due d, State.Lock l, long to) {
        return d.unlock_time == 0 ? 0 : State.fee(l.price_hour, l.free_minutes, d.unlock_time, to);
    }

    /** Ends the due without a fee (a booking or hold given up); its unpaid bill is dropped. */
    static void close(State s, State.Due d) {
        d.finished = true;
        s.bills.remove(d.pay_no);
        d.pay_no = "";
    }

    /** The lock closed: the due ends, or waits (status "0") for the fee it still owes. */
    static void relock(State s, State.Due d, State.Lock l) {
        d.relock_time = System.currentTimeMillis();
        d.fee = feeSoFar(d, l, d.relock_time);
        double owed = d.fee - d.paid;
        if (owed <= 0) {
            d.finished = true;
        } else {
            d.status = "0";
            payFor(s, d, owed, "停车费");
        }
    }

    private static State.Due myDue(State s, State.User u, String dueId) throws Backend.Fail {
        State.Due d = s.due(dueId);
        if (d == null || !d.user_id.equals(u.user_id)) {
            throw new Backend.Fail("1", "订单不存在");
        }
        return d;
    }

    /** Take the lock for opening; locks with a price up front wait for that payment (status "0"). */
    private static Object berthlockDue(State s, Backend.Req r) throws Backend.Fail {
        State.User u = s.user(r);
        State.Lock l = s.needLock(r.s("sn"));
        ParkRoutes.needDeposit(s, u);
        State.Due d = ParkRoutes.checkFree(s, l, u);
        if (d == null) {
            d = ParkRoutes.newDue(s, u, l, l.due_price > 0 ? "0" : "1");
            if (l.due_price > 0) {
                payFor(s, d, l.due_price, "车位预付费");
            }
        }
        State.Bill b = s.bills.get(d.pay_no);
        boolean owes = unpaid(s, d);
        return m("due_id", d.due_id, "pay_no", owes ? d.pay_no : "", "pay_money", State.money(owes ? b.money : 0));
    }

    /** Before closing: a pay_no while the use costs more than was paid, else "" (close at once). */
    private static Object closePay(State s, Backend.Req r) throws Backend.Fail {
        State.User u = s.user(r);
        State.Lock l = s.needLock(r.s("sn"));
        State.Due d = s.activeDue(l);
        if (d == null || !d.user_id.equals(u.user_id) || d.unlock_time == 0) {
            throw new Backend.Fail("1", "您没有正在使用该车位");
        }
        double owed = feeSoFar(d, l, System.currentTimeMillis()) - d.paid;
        if (owed > 0 && !unpaid(s, d)) {
            payFor(s, d, owed, "停车费");
        }
        return m("due_id", d.due_id, "pay_no", owed > 0 ? d.pay_no : "");
    }

    private static Object dueInfo(State s, Backend.Req r) throws Backend.Fail {
        State.Due d = myDue(s, s.user(r), r.s("due_id"));
        State.Lock l = s.lock(d.device_sn);
        State.Park p = s.parkOf(l);
        State.Bill b = s.bills.get(d.pay_no);
        String[] place = ParkRoutes.place(s, l);
        return m("due", m("due_id", d.due_id, "device_sn", d.device_sn, "park_id", l.park_id, "user_id", d.user_id,
                        "guest_id", "", "status", d.status, "deadline", State.time(d.deadline),
                        "reserve_begin", State.time(d.reserve_begin), "reserve_duration", String.valueOf(d.reserve_duration),
                        "unlock_time", State.time(d.unlock_time), "relock_time", State.time(d.relock_time),
                        "added_time", State.time(d.added), "modified_time", State.time(d.added)),
                "berthlock", m("device_id", l.device_id, "park_id", l.park_id, "park_area_id", l.park_area_id,
                        "device_name", l.device_name, "device_sn", l.device_sn, "ble_name", l.ble_name,
                        "device_type", ParkRoutes.deviceType(s, l), "allow_book", String.valueOf(l.allow_book),
                        "status", String.valueOf(ParkRoutes.status(s, l)), "province", place[0], "city", place[1],
                        "area", place[2], "address", place[3], "latitude", String.valueOf(l.latitude),
                        "longitude", String.valueOf(l.longitude)),
                "pay", unpaid(s, d) ? m("pay_id", b.bill_id, "pay_no", b.bill_id, "receivable", State.money(b.money),
                        "status", "0", "paid", "0.00", "pay_type", "", "added_time", State.time(d.added)) : null,
                "park", p == null ? m("park_id", "", "park_name", "", "address", place[3])
                        : m("park_id", p.park_id, "park_name", p.park_name, "province", p.province, "city", p.city,
                        "area", p.area, "address", p.address, "latitude", String.valueOf(p.latitude),
                        "longitude", String.valueOf(p.longitude)));
    }

    private static Object dueRelieve(State s, Backend.Req r) throws Backend.Fail {
        State.Due d = myDue(s, s.user(r), r.s("due_id"));
        if (d.finished) {
            throw new Backend.Fail("1", "订单已结束");
        }
        if (d.unlock_time > 0 && d.relock_time == 0) {
            throw new Backend.Fail("1", "车位使用中，请先结束停车");
        }
        if (d.relock_time > 0) {
            throw new Backend.Fail("1", "请先支付停车费");
        }
        close(s, d);
        return new Backend.Msg("已取消", m());
    }

    /** Current orders: the user's dues (type 1 rows) and gate stays (type 2 rows). */
    private static Object parkingNow(State s, Backend.Req r) throws Backend.Fail {
        State.User u = s.user(r);
        double[] pos = s.position(u, r);
        long now = System.currentTimeMillis();
        List<Object> dues = new ArrayList<>();
        for (State.Due d : openDues(s, u)) {
            State.Lock l = s.lock(d.device_sn);
            String[] place = ParkRoutes.place(s, l);
            long from = d.unlock_time > 0 ? d.unlock_time : d.added;
            dues.add(m("due_id", d.due_id, "order_id", d.due_id, "user_id", d.user_id, "owner_user_id", l.owner_user_id,
                    "device_id", l.device_id, "device_name", l.device_name, "device_sn", l.device_sn, "park_id", l.park_id,
                    "park_name", ParkRoutes.parkName(s, l), "city", place[1], "area", place[2], "address", place[3],
                    "latitude", String.valueOf(l.latitude), "longitude", String.valueOf(l.longitude),
                    "status", d.status, "reserve_duration", d.unlock_time == 0 ? d.reserve_duration : 0,
                    "reserve_begin", State.time(d.reserve_begin), "deadline", State.time(d.deadline),
                    "unlock_time", State.time(d.unlock_time), "relock_time", State.time(d.relock_time),
                    "berthlock_type", l.berthlock_type, "car_no", d.car_no,
                    "calculated_fee", State.money(d.relock_time > 0 ? d.fee : feeSoFar(d, l, now)),
                    "all_time", State.duration(from, d.relock_time > 0 ? d.relock_time : now),
                    "distance", State.distanceShow(pos, l.latitude, l.longitude)));
        }
        List<Object> visitors = new ArrayList<>();
        for (State.Visit v : s.visits) {
            if (v.leave == 0 && "1".equals(v.visitor_type) && v.visitor_id.equals(u.user_id)) {
                State.Park p = s.park(v.park_id);
                visitors.add(m("visitor_id", v.visitor_id, "visitor_type", v.visitor_type, "park_id", p.park_id,
                        "park_name", p.park_name, "city", p.city, "area", p.area, "address", ParkRoutes.fullAddress(p),
                        "latitude", String.valueOf(p.latitude), "longitude", String.valueOf(p.longitude),
                        "status", "1", "car_no", v.car_no, "enter_time", State.time(v.enter), "berthlock_type", "",
                        "device_sn", "", "device_name", "", "calculated_fee", State.money(visitFee(s, v, p)),
                        "all_time", State.duration(v.enter, now), "distance", State.distanceShow(pos, p.latitude, p.longitude)));
            }
        }
        return m("dues", dues, "visitors", visitors);
    }

    /** V1 lock closed: the fee of the use is taken from the balance (which may go below zero). */
    private static Object orderSettle(State s, Backend.Req r) throws Backend.Fail {
        State.User u = s.user(r);
        State.Lock l = s.needLock(r.s("device_id"));
        State.Due d = s.activeDue(l);
        if (d != null && d.user_id.equals(u.user_id) && d.unlock_time > 0) {
            d.relock_time = System.currentTimeMillis();
            d.fee = feeSoFar(d, l, d.relock_time);
            double owed = Math.max(0, d.fee - d.paid);
            u.balance -= owed;
            u.spent += owed;
            d.paid += owed;
            close(s, d);
            return m("order_money", d.fee, "balance", u.balance);
        }
        for (int i = s.dues.size() - 1; i >= 0; i--) {
            State.Due done = s.dues.get(i);
            if (done.finished && done.relock_time > 0 && done.user_id.equals(u.user_id) && done.device_sn.equals(l.device_sn)) {
                return m("order_money", done.fee, "balance", u.balance);
            }
        }
        throw new Backend.Fail("1", "没有进行中的订单");
    }

    private static Object orderInfo(State s, Backend.Req r) throws Backend.Fail {
        State.Due d = myDue(s, s.user(r), r.s("order_id"));
        State.Lock l = s.lock(d.device_sn);
        long end = d.relock_time > 0 ? d.relock_time : System.currentTimeMillis();
        boolean booked = d.unlock_time == 0;
        return m("order", m("order_id", d.due_id, "order_no", d.due_id, "order_status", d.finished ? "2" : "1",
                "bespeak_status", booked ? "1" : "0", "order_money", State.money(d.relock_time > 0 ? d.fee : feeSoFar(d, l, end)),
                "added_time", State.time(d.added), "park_type", l.device, "park_name", ParkRoutes.parkName(s, l),
                "address_show", String.join("", ParkRoutes.place(s, l)), "device_open_time", State.time(d.unlock_time),
                "device_close_time", State.time(d.relock_time), "finish_time", d.finished ? State.time(d.relock_time) : "",
                "gate_in", "", "gate_out", "", "gate_in_way", "", "gate_out_way", "",
                "begin_time", State.time(booked ? d.reserve_begin : d.unlock_time), "end_time", State.time(d.relock_time),
                "device_id", l.device_id, "device_show", l.device_name, "device_sn", l.device_sn,
                "bespeak_device_id", booked ? l.device_id : "", "bespeak_device_show", booked ? l.device_name : "",
                "bespeak_device_sn", booked ? l.device_sn : "",
                "time", State.duration(booked ? d.added : d.unlock_time, end)));
    }

    // ---- gate stays ----------------------------------------------------------------------------------

    static State.Visit visit(State s, State.Park p, String type, String visitorId) {
        for (State.Visit v : s.visits) {
            if (v.leave == 0 && v.park_id.equals(p.park_id) && v.visitor_type.equals(type) && v.visitor_id.equals(visitorId)) {
                return v;
            }
        }
        return null;
    }

    static State.Visit enter(State s, State.Park p, State.User u) {
        State.Visit v = new State.Visit();
        v.visit_id = s.next();
        v.park_id = p.park_id;
        v.visitor_id = u.user_id;
        v.visitor_type = "1";
        State.Car car = s.primaryCar(u);
        v.car_no = car == null ? "" : car.car_no;
        v.enter = System.currentTimeMillis();
        s.visits.add(v);
        return v;
    }

    static double visitFee(State s, State.Visit v, State.Park p) {
        return Math.max(0, State.fee(p.price_hour, p.free_minutes, v.enter, System.currentTimeMillis()) - v.paid);
    }

    private static State.Park doorPark(State s, Backend.Req r) throws Backend.Fail {
        State.Gate g = s.gate(r.s("door_id"));
        if (g == null) {
            throw new Backend.Fail("1", "找不到该闸机");
        }
        return s.park(g.park_id);
    }

    /** A visitor of type 1 is a user: visitor_id / visitor_token are their user_id / user_token. */
    private static State.User visitorUser(State s, Backend.Req r) throws Backend.Fail {
        State.User u = s.userById(r.s("visitor_id"));
        if (u == null || !u.user_token.equals(r.s("visitor_token"))) {
            throw new Backend.Fail("1", "登录已失效，请重新登录");
        }
        return u;
    }

    /** The stay a request names: by visit_id, else the visitor's open stay in the door's park. */
    private static State.Visit findVisit(State s, Backend.Req r, State.Park p) throws Backend.Fail {
        if (!r.s("visit_id").isEmpty()) {
            for (State.Visit v : s.visits) {
                if (v.visit_id.equals(r.s("visit_id")) && v.leave == 0) {
                    return v;
                }
            }
            return null;
        }
        String type = r.s("visitor_type").isEmpty() ? "1" : r.s("visitor_type");
        if ("1".equals(type)) {
            visitorUser(s, r);
        }
        return visit(s, p, type, r.s("visitor_id"));
    }

    private static Object parkEnter(State s, Backend.Req r) throws Backend.Fail {
        State.Gate g = s.gate(r.s("door_id"));
        if (g == null || !"in".equals(g.inout)) {
            throw new Backend.Fail("1", "请扫描入口二维码");
        }
        State.Park p = s.park(g.park_id);
        State.User u = visitorUser(s, r);
        if (visit(s, p, "1", u.user_id) != null) {
            throw new Backend.Fail("1", "您已在场内");
        }
        if (s.seatSurplus(p) <= 0) {
            throw new Backend.Fail("1", "停车场车位已满");
        }
        State.Visit v = enter(s, p, u);
        return new Backend.Msg("入场成功", m("visit_id", v.visit_id));
    }

    private static Object outQuery(State s, Backend.Req r) throws Backend.Fail {
        State.Park p = doorPark(s, r);
        State.Visit v = findVisit(s, r, p);
        if (v == null) {
            return m("info", m("park_name", p.park_name, "address_show", ParkRoutes.fullAddress(p), "car_no", "",
                    "start_time", "", "stop_time", "", "show_time", "", "pay_money", "0.00", "coupon_money", "0.00"));
        }
        long now = System.currentTimeMillis();
        return m("info", m("park_name", p.park_name, "address_show", ParkRoutes.fullAddress(p), "car_no", v.car_no,
                "start_time", State.time(v.enter), "stop_time", State.time(now), "show_time", State.duration(v.enter, now),
                "pay_money", State.money(visitFee(s, v, p)), "coupon_money", "0.00"));
    }

    /** Open stays in the door's park whose plate matches car_no (similar_num = matching places). */
    private static Object orderQuerying(State s, Backend.Req r) throws Backend.Fail {
        State.Park p = doorPark(s, r);
        String carNo = r.need("car_no", "请输入车牌号").toUpperCase();
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.Visit v : s.visits) {
            if (v.leave != 0 || !v.park_id.equals(p.park_id) || v.car_no.isEmpty()) {
                continue;
            }
            int same = 0;
            for (int i = 0; i < Math.min(carNo.length(), v.car_no.length()); i++) {
                same += carNo.charAt(i) == v.car_no.charAt(i) ? 1 : 0;
            }
            if (same >= carNo.length() - 2 && same > 0) {
                list.add(m("visit_id", v.visit_id, "park_id", v.park_id, "visitor_id", v.visitor_id,
                        "visitor_type", v.visitor_type, "enter_time", State.time(v.enter), "order_time", "", "similar_num", same));
            }
        }
        list.sort((a, b) -> (int) b.get("similar_num") - (int) a.get("similar_num"));
        return m("list", list);
    }

    /** Exit bill of a stay: bill_id 0 when nothing is owed (the stay ends), else an unpaid bill. */
    private static Object parkingOrder(State s, Backend.Req r) throws Backend.Fail {
        State.Park p = doorPark(s, r);
        State.Visit v = findVisit(s, r, p);
        if (v == null) {
            throw new Backend.Fail("1", "未找到入场记录");
        }
        double owed = visitFee(s, v, p);
        if (owed <= 0) {
            v.leave = System.currentTimeMillis();
            return new Backend.Msg("无需缴费，请出场", m("bill_id", 0));
        }
        s.bills.remove(v.bill_id);
        String payer = "1".equals(v.visitor_type) ? v.visitor_id : r.s("user_id");
        State.Bill b = s.bill(payer, "parking", owed, p.park_name + "停车费", () -> v.paid += owed);
        v.bill_id = b.bill_id;
        return m("bill_id", Integer.parseInt(b.bill_id));
    }

    // ---- recharges and prepay answers --------------------------------------------------------------------

    private static double amount(Backend.Req r) throws Backend.Fail {
        double money = r.d("money");
        if (money <= 0) {
            throw new Backend.Fail("1", "请输入正确的金额");
        }
        if (Math.abs(money * 100 - Math.round(money * 100)) > 1e-6) {
            throw new Backend.Fail("1", "金额最多保留两位小数");
        }
        return money;
    }

    private static Object recharge(State s, Backend.Req r) throws Backend.Fail {
        State.User u = s.user(r);
        if (r.i("type", 1) == 2) {
            return depositBill(s, u, r);
        }
        double money = amount(r);
        State.Bill b = s.bill(u.user_id, "recharge", money, "余额充值", () -> u.balance += money);
        return new Backend.Msg("订单已生成", m("bill_id", b.bill_id));
    }

    private static Object depositBill(State s, State.User u, Backend.Req r) throws Backend.Fail {
        double money = amount(r);
        if (u.deposit >= Double.parseDouble(s.cfg("deposit_money"))) {
            throw new Backend.Fail("1", "您已缴纳押金");
        }
        State.Bill b = s.bill(u.user_id, "deposit", money, "押金", () -> u.deposit += money);
        return new Backend.Msg("订单已生成", m("bill_id", b.bill_id));
    }

    private static Object depositRefund(State s, Backend.Req r) throws Backend.Fail {
        State.User u = s.user(r);
        if (u.deposit <= 0) {
            throw new Backend.Fail("1", "您还没有缴纳押金");
        }
        if (!openDues(s, u).isEmpty()) {
            throw new Backend.Fail("1", "您有进行中的订单，暂不能退押金");
        }
        Map<String, Object> row = s.report("deposit-refund", r);
        row.put("money", u.deposit);
        u.deposit = 0;
        return new Backend.Msg("退款申请已提交，押金将原路退回", m());
    }

    private static State.Bill payable(State s, Backend.Req r, String key) throws Backend.Fail {
        State.User u = s.user(r);
        State.Bill b = s.bills.get(r.s(key));
        if (b == null || !(b.user_id.equals(u.user_id) || b.user_id.isEmpty())) {
            throw new Backend.Fail("1", "订单不存在");
        }
        if (b.paid) {
            throw new Backend.Fail("1", "订单已支付");
        }
        return b;
    }

    private static Object fail(Backend.Fail f) {
        return Backend.Raw.json(m("code", f.code, "message", f.getMessage()));
    }

    /** The WeChat app-pay parameters PayHelper.wxpay reads, as the whole answer; the order is the bill. */
    private static Object wxPrepay(State s, Backend.Req r, String key) {
        try {
            State.Bill b = payable(s, r, key);
            String nonce = Long.toHexString(s.random.nextLong());
            String time = String.valueOf(System.currentTimeMillis() / 1000);
            String prepay = "wx" + b.bill_id;
            Map<String, Object> pay = m("appid", "wx-stand-in", "partnerid", "1900000001", "prepayid", prepay,
                    "package", "Sign=WXPay", "noncestr", nonce, "timestamp", time,
                    "sign", State.sha(prepay + nonce + time).substring(0, 32).toUpperCase(),
                    "out_trade_no", b.bill_id, "total_fee", Math.round(b.money * 100));
            return Backend.Raw.json(pay);
        } catch (Backend.Fail f) {
            return fail(f);
        }
    }

    /** The Alipay order string PayTask takes; out_trade_no is the bill. */
    private static Object aliPrepay(State s, Backend.Req r, String key) {
        try {
            State.Bill b = payable(s, r, key);
            String biz = Backend.GSON.toJson(m("out_trade_no", b.bill_id, "total_amount", State.money(b.money),
                    "subject", b.title, "product_code", "QUICK_MSECURITY_PAY"));
            String order = "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&sign_type=RSA2"
                    + "&timestamp=" + URLEncoder.encode(State.time(System.currentTimeMillis()), StandardCharsets.UTF_8)
                    + "&version=1.0&biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8);
            return Backend.Raw.text(order + "&sign=" + State.sha(order));
        } catch (Backend.Fail f) {
            return fail(f);
        }
    }

    // ---- coupons ------------------------------------------------------------------------------------------

    static State.Coupon coupon(State s, State.User u, String buyer, String collector, double money, int num) {
        State.Coupon c = new State.Coupon();
        c.coupon_batch = s.next();
        c.user_id = u.user_id;
        c.buyer = buyer;
        c.collector = collector;
        c.money = money;
        c.num = num;
        c.total = num;
        c.expire = 30;
        c.added = System.currentTimeMillis();
        s.coupons.add(c);
        return c;
    }

    /** Buying coupons to give away: from the balance at once (pay_way 1), else through a bill. */
    private static Object couponOrder(State s, Backend.Req r) throws Backend.Fail {
        State.User u = s.user(r);
        double money = r.d("money");
        int num = r.i("num", 0);
        if (money <= 0) {
            throw new Backend.Fail("1", "请输入优惠券面额");
        }
        if (num <= 0) {
            throw new Backend.Fail("1", "请输入购买数量");
        }
        double total = money * num;
        Runnable buy = () -> coupon(s, u, u.phone, u.phone, money, num).is_give = 1;
        if (r.i("pay_way", 0) == 1) {
            if (u.balance < total) {
                throw new Backend.Fail("1", "余额不足，请选择其他支付方式");
            }
            u.balance -= total;
            u.spent += total;
            buy.run();
            return new Backend.Msg("购买成功", m());
        }
        State.Bill b = s.bill(u.user_id, "coupon", total, "购买优惠券", buy);
        return new Backend.Msg("订单已生成", m("bill_id", b.bill_id));
    }

    private static String parksShow(State s, String parkIds) {
        StringBuilder sb = new StringBuilder();
        for (String id : parkIds.split(",")) {
            State.Park p = s.park(id.trim());
            if (p != null) {
                sb.append(sb.length() > 0 ? "、" : "").append(p.park_name);
            }
        }
        return sb.length() == 0 ? "全部停车场" : sb.toString();
    }

    private static String expireShow(State.Coupon c) {
        return "有效期至" + State.day(c.added + c.expire * 24 * 60 * State.MINUTE);
    }

    private static Object myCoupons(State s, Backend.Req r) throws Backend.Fail {
        State.User u = s.user(r);
        int numAll = 0;
        int numSurplus = 0;
        double moneyAll = 0;
        double moneySurplus = 0;
        List<Object> list = new ArrayList<>();
        for (State.Coupon c : s.coupons) {
            if (!c.user_id.equals(u.user_id)) {
                continue;
            }
            numAll += c.total;
            numSurplus += c.num;
            moneyAll += c.money * c.total;
            moneySurplus += c.money * c.num;
            list.add(m("coupon_id", c.coupon_batch, "coupon_no", c.coupon_batch, "coupon_batch", c.coupon_batch,
                    "status", c.num > 0 ? "1" : "0", "money", State.money(c.money), "expire", String.valueOf(c.expire),
                    "is_give", c.is_give, "buyer", c.buyer, "collector", c.collector, "park_ids", c.park_ids,
                    "expire_show", expireShow(c), "park_show", parksShow(s, c.park_ids), "num", String.valueOf(c.num)));
        }
        return m("num_all", String.valueOf(numAll), "money_all", moneyAll, "num_surplus", String.valueOf(numSurplus),
                "money_surplus", moneySurplus, "list", list);
    }

    private static State.Coupon giveable(State s, State.User u, Backend.Req r) throws Backend.Fail {
        for (State.Coupon c : s.coupons) {
            if (c.coupon_batch.equals(r.s("coupon_batch")) && c.user_id.equals(u.user_id) && c.is_give == 1) {
                return c;
            }
        }
        throw new Backend.Fail("1", "优惠券不存在");
    }

    private static Object couponRule(State s, Backend.Req r) throws Backend.Fail {
        State.Coupon c = giveable(s, s.user(r), r);
        String parks = parksShow(s, c.park_ids);
        return m("park_ids", c.park_ids, "expire", String.valueOf(c.expire), "park_show", parks, "address_show", parks,
                "expire_show", c.expire + "天", "expire_list", s.seed.get("coupon_expire_list"));
    }

    private static Object couponGiveSet(State s, Backend.Req r) throws Backend.Fail {
        State.Coupon c = giveable(s, s.user(r), r);
        for (String id : r.s("park_ids").split(",")) {
            if (!id.trim().isEmpty() && s.park(id.trim()) == null) {
                throw new Backend.Fail("1", "停车场不存在");
            }
        }
        int expire = r.i("expire", 0);
        boolean known = false;
        for (JsonElement e : s.seed.getAsJsonArray("coupon_expire_list")) {
            known |= e.getAsJsonObject().get("expire").getAsInt() == expire;
        }
        if (!known) {
            throw new Backend.Fail("1", "请选择有效期");
        }
        c.park_ids = r.s("park_ids");
        c.expire = expire;
        return new Backend.Msg("设置成功", m());
    }

    private static Object couponGiving(State s, Backend.Req r) throws Backend.Fail {
        State.User u = s.user(r);
        State.Coupon c = giveable(s, u, r);
        State.User to = s.userByPhone(r.s("phone"));
        if (to == null) {
            throw new Backend.Fail("1", "该手机号还未注册");
        }
        int num = r.i("num", 0);
        if (num <= 0 || num > c.num) {
            throw new Backend.Fail("1", "可赠送数量不足");
        }
        c.num -= num;
        State.Coupon given = coupon(s, to, u.phone, to.phone, c.money, num);
        given.park_ids = c.park_ids;
        given.expire = c.expire;
        return new Backend.Msg("赠送成功", m());
    }

    // ---- monthly rent -------------------------------------------------------------------------------------

    private static Object rentApply(State s, Backend.Req r) throws Backend.Fail {
        State.User u = s.user(r);
        String carNo = r.need("car_no", "请选择车牌");
        State.RentApply a = new State.RentApply();
        a.type = r.i("type", 2);
        a.device_sn = r.s("device_sn");
        if (!a.device_sn.isEmpty()) {
            State.Lock l = s.needLock(a.device_sn);
            a.park_id = l.park_id;
            a.park_area_id = l.park_area_id;
        } else {
            a.park_id = r.need("park_id", "请选择停车场");
            a.park_area_id = r.s("park_area_id");
        }
        if (s.park(a.park_id) == null) {
            throw new Backend.Fail("1", a.device_sn.isEmpty() ? "停车场不存在" : "该车位不支持月租");
        }
        for (State.RentApply other : s.applies) {
            if (other.user_id.equals(u.user_id) && other.park_id.equals(a.park_id) && other.device_sn.equals(a.device_sn)) {
                throw new Backend.Fail("1", "您已提交过申请");
            }
        }
        a.rent_apply_id = s.next();
        a.user_id = u.user_id;
        a.car_no = carNo;
        a.added = System.currentTimeMillis();
        s.applies.add(a);
        return new Backend.Msg("申请成功，请缴纳租金", m("rent_apply_id", a.rent_apply_id));
    }

    private static Map<String, Object> rentRow(State s, String deviceSn, String parkId, String parkAreaId) {
        State.Park p = s.park(parkId);
        State.Lock l = s.lock(deviceSn);
        String area = "";
        for (State.Area a : p.areas) {
            area = a.park_area_id.equals(parkAreaId) ? a.park_area_name : area;
        }
        return m("park_name", p.park_name, "province", p.province, "city", p.city, "area", p.area, "address", p.address,
                "device_id", l == null ? "" : l.device_id, "device_name", l == null ? area : l.device_name,
                "device_sn", l == null ? "" : l.device_sn);
    }

    private static Object rentList(State s, Backend.Req r) throws Backend.Fail {
        State.User u = s.user(r);
        long now = System.currentTimeMillis();
        List<Object> rents = new ArrayList<>();
        for (State.Rent rent : s.rents) {
            if (rent.user_id.equals(u.user_id)) {
                Map<String, Object> row = rentRow(s, rent.device_sn, rent.park_id, rent.park_area_id);
                row.putAll(m("effect_time", State.day(rent.effect), "expiry_time", State.day(rent.expiry), "rent_auth", 1,
                        "desc", rent.expiry > now ? "续费" : "已到期，续费", "rent_id", rent.rent_id,
                        "status", rent.expiry > now ? "1" : "2", "car_no", rent.car_no));
                rents.add(row);
            }
        }
        List<Object> applies = new ArrayList<>();
        for (State.RentApply a : s.applies) {
            if (a.user_id.equals(u.user_id)) {
                Map<String, Object> row = rentRow(s, a.device_sn, a.park_id, a.park_area_id);
                row.putAll(m("effect_time", State.day(a.added), "expire", "", "rent_auth", 1, "desc", "审核通过，去缴费",
                        "rent_apply_id", a.rent_apply_id, "rent_id", "", "status", "1", "car_no", a.car_no));
                applies.add(row);
            }
        }
        return m("rent_list", rents, "rent_apply_list", applies);
    }

    private static Object rentPriceDesc(State s, Backend.Req r) throws Backend.Fail {
        State.Lock l = s.lock(r.s("device_sn"));
        State.Park p = s.park(l != null ? l.park_id : r.s("park_id"));
        if (p == null && r.s("device_sn").isEmpty() && r.s("park_id").isEmpty()) {
            return m("price_desc", "");
        }
        if (p == null) {
            throw new Backend.Fail("1", "请选择停车场");
        }
        String type = r.s("rent_type");
        String desc = "2".equals(type) ? "包月不固定车位：" + monthly(p, "") + "元/月"
                : "1".equals(type) ? "包月固定车位：" + monthly(p, "x") + "元/月"
                : "自有产权车位：" + monthly(p, "x") + "元/月（管理费）";
        return m("price_desc", desc);
    }

    /** Monthly price: a fixed space (device named) costs rent_price, any space rent_price1. */
    private static String monthly(State.Park p, String deviceSn) {
        return deviceSn.isEmpty() && !p.rent_price1.isEmpty() ? p.rent_price1 : p.rent_price;
    }

    /** The rent or application a payment is for, as {device_sn, park_id, park_area_id, car_no, from}. */
    private static Object[] rentTarget(State s, State.User u, Backend.Req r) throws Backend.Fail {
        for (State.Rent rent : s.rents) {
            if (rent.rent_id.equals(r.s("rent_id")) && rent.user_id.equals(u.user_id)) {
                return new Object[]{rent, Math.max(rent.expiry, System.currentTimeMillis())};
            }
        }
        for (State.RentApply a : s.applies) {
            if (a.rent_apply_id.equals(r.s("rent_apply_id")) && a.user_id.equals(u.user_id)) {
                return new Object[]{a, System.currentTimeMillis()};
            }
        }
        throw new Backend.Fail("1", "租赁信息不存在");
    }

    private static long plusMonths(long from, int months) {
        return java.time.Instant.ofEpochMilli(from).atZone(java.time.ZoneId.of("Asia/Shanghai"))
                .plusMonths(months).toInstant().toEpochMilli();
    }

    private static Object rentPayment(State s, Backend.Req r) throws Backend.Fail {
        State.User u = s.user(r);
        Object[] t = rentTarget(s, u, r);
        int months = Math.max(1, r.i("months", 1));
        String sn = t[0] instanceof State.Rent ? ((State.Rent) t[0]).device_sn : ((State.RentApply) t[0]).device_sn;
        String parkId = t[0] instanceof State.Rent ? ((State.Rent) t[0]).park_id : ((State.RentApply) t[0]).park_id;
        String areaId = t[0] instanceof State.Rent ? ((State.Rent) t[0]).park_area_id : ((State.RentApply) t[0]).park_area_id;
        State.Park p = s.park(parkId);
        Map<String, Object> row = rentRow(s, sn, parkId, areaId);
        long from = (long) t[1];
        long to = plusMonths(from, months);
        return m("device_name", row.get("device_name"), "address", ParkRoutes.fullAddress(p), "device_sn", row.get("device_sn"),
                "balance", State.money(u.balance), "time_show", State.day(from) + "至" + State.day(to),
                "effect_time", State.day(to), "price", Double.parseDouble(monthly(p, sn)) * months);
    }

    private static Object rentOrder(State s, Backend.Req r) throws Backend.Fail {
        State.User u = s.user(r);
        Object[] t = rentTarget(s, u, r);
        int months = r.i("months", 0);
        if (months <= 0) {
            throw new Backend.Fail("1", "请选择缴费月份");
        }
        State.Rent rent;
        if (t[0] instanceof State.Rent) {
            rent = (State.Rent) t[0];
        } else {
            State.RentApply a = (State.RentApply) t[0];
            rent = new State.Rent();
            rent.user_id = u.user_id;
            rent.device_sn = a.device_sn;
            rent.park_id = a.park_id;
            rent.park_area_id = a.park_area_id;
            rent.car_no = a.car_no;
        }
        State.Park p = s.park(rent.park_id);
        double price = Double.parseDouble(monthly(p, rent.device_sn)) * months;
        long from = (long) t[1];
        Runnable paid = () -> {
            if (rent.rent_id == null) {
                rent.rent_id = s.next();
                rent.effect = from;
                s.rents.add(rent);
                s.applies.remove(t[0]);
            }
            rent.expiry = plusMonths(Math.max(from, rent.expiry), months);
        };
        if (r.i("pay_way", 0) == 1) {
            if (u.balance < price) {
                throw new Backend.Fail("1", "余额不足，请选择其他支付方式");
            }
            u.balance -= price;
            u.spent += price;
            paid.run();
            return new Backend.Msg("缴费成功", m());
        }
        State.Bill b = s.bill(u.user_id, "rent", price, p.park_name + "月租", paid);
        return new Backend.Msg("订单已生成", m("bill_id", b.bill_id));
    }

    // ---- invoices -----------------------------------------------------------------------------------------

    private static Object myInvoice(State s, Backend.Req r) throws Backend.Fail {
        State.User u = s.user(r);
        return m("y_money", u.invoiced, "k_money", Math.max(0, u.spent - u.invoiced),
                "express_money", Double.parseDouble(s.cfg("express_money_invoice")));
    }

    private static Object invoiceApply(State s, Backend.Req r) throws Backend.Fail {
        State.User u = s.user(r);
        double money = r.d("money");
        double min = Double.parseDouble(s.cfg("invoice_money_min"));
        double max = Math.min(Double.parseDouble(s.cfg("invoice_money_max")), u.spent - u.invoiced);
        if (money < min) {
            throw new Backend.Fail("1", "开票金额不能少于" + State.money(min) + "元");
        }
        if (money > max) {
            throw new Backend.Fail("1", "可开票金额不足");
        }
        r.need("invoice_title", "请输入发票抬头");
        r.need("name", "请填写邮寄地址");
        r.need("address", "请填写邮寄地址");
        u.invoiced += money;
        s.report("invoice-apply", r);
        return new Backend.Msg("申请成功，发票将邮寄给您", m());
    }
}
