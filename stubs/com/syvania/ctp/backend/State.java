/*
 * Keeps the whole parking data set in memory, with lookups and money, time, distance and signing
 * helpers for the route handlers. The constructor reads the catalogue from the seed.json resource,
 * copies the seed's share settings onto every lock, and dates each visit back from the current
 * time by its minutes_ago. next() hands out one rising sequence of ids, so visits, bills and users
 * created here never share an id. activeDue (and so holder) calls lapse first, so a booking or
 * hold left unopened past its deadline is finished, and its unpaid bill dropped, before the lock
 * is looked up. user() and optUser() check the caller's user_id and user_token against the users
 * list and throw Backend.Fail when they do not match.
 */
package com.syvania.ctp.backend;

// Stands in for the parking server's data (users, parks, locks, bookings, bills ...), which is not
// rebuilt: catalogue data comes from seed.json, what the app sends is kept here in memory.

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;

final class State {

    static final long MINUTE = 60_000L;

    final String base;
    final JsonObject seed;
    final List<User> users;
    final List<Park> parks;
    final List<Lock> locks;
    final List<Gate> gates;
    final List<Standalone> standalone;
    final List<Visit> visits;
    final List<Due> dues = new ArrayList<>();
    final Map<String, Bill> bills = new LinkedHashMap<>();
    final List<RentApply> applies = new ArrayList<>();
    final List<Rent> rents = new ArrayList<>();
    final List<Coupon> coupons = new ArrayList<>();
    final List<Map<String, Object>> reports = new ArrayList<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, String> captchas = new HashMap<>();
    /** V1 opens that device-open signed ("user_id,device_sn"), waiting for order-add-device. */
    final Set<String> signedOpens = new LinkedHashSet<>();
    /** The caller's last known position (latitude, longitude) by user id, "" for anonymous callers. */
    final Map<String, double[]> positions = new HashMap<>();
    final JsonObject appVersion;
    final Random random = new Random();
    private int mSeq = 100000;

    static final class Seed {
        List<User> users;
        List<Park> parks;
        List<Lock> locks;
        List<Gate> gates;
        List<Standalone> standalone;
        List<Visit> visits;
    }

    static final class User {
        String user_id, phone, user_token, nickname = "", avatar = "";
        double balance, deposit, spent, invoiced;
        int unlock_auto, receive_status;
        List<Car> cars = new ArrayList<>();
        Set<String> collects = new LinkedHashSet<>();
        Set<String> used = new LinkedHashSet<>();
        List<String> family = new ArrayList<>();
        Map<String, String> address;
    }

    static final class Car {
        String car_no;
        int primary_status;
    }

    static final class Park {
        String park_id, park_name, province, city, area, address, open_time, rent_price, rent_price1;
        double latitude, longitude, price_hour;
        int seat_all, seat_used, free_minutes;
        List<Area> areas;
    }

    static final class Area {
        String park_area_id, park_area_name, map;
    }

    static final class Lock {
        String device_id, device_sn, device_name, version, park_id, park_area_id, ble_name, mac, qrcode;
        String province, city, area, address, device, berthlock_type, owner_user_id, device_key;
        double latitude, longitude, price_hour, due_price;
        float x, y;
        int free_minutes, allow_book, allow_use;
        int share_status;
        String share_days, share_begin_time, share_end_time, free_time, money_hour;
    }

    static final class Gate {
        String door_id, park_id, ble_name, inout, qrcode;
    }

    static final class Standalone {
        String device_id, device_sn, mac, user_id, device_psw, device_memo;
    }

    /** A stay in a park behind its gates (visitor_type 1 = user, 2 = plate). */
    static final class Visit {
        String visit_id, park_id, visitor_id, visitor_type, car_no, bill_id = "";
        int minutes_ago;
        long enter, leave;
        double paid;
    }

    /** A lock held by a user: booked, waiting for a payment before opening (status "0"), or in use. */
    static final class Due {
        String due_id, device_sn, user_id, car_no = "", status, pay_no = "";
        long added, reserve_begin, deadline, unlock_time, relock_time;
        int reserve_duration;
        double fee, paid;
        boolean finished;
    }

    static final class Bill {
        String bill_id, user_id, kind, title;
        double money;
        boolean paid;
        Runnable onPaid;
    }

    static final class RentApply {
        String rent_apply_id, user_id, device_sn, park_id, park_area_id, car_no;
        int type;
        long added;
    }

    static final class Rent {
        String rent_id, user_id, device_sn, park_id, park_area_id, car_no;
        long effect, expiry;
    }

    static final class Coupon {
        String coupon_batch, user_id, buyer, collector, park_ids = "";
        double money;
        int num, total, is_give, expire;
        long added;
    }

    State(String base) {
        this.base = base;
        Gson gson = new Gson();
        try (Reader in = new InputStreamReader(State.class.getClassLoader()
                .getResourceAsStream("com/syvania/ctp/backend/seed.json"), StandardCharsets.UTF_8)) {
            seed = gson.fromJson(in, JsonObject.class);
        } catch (Exception e) {
            throw new IllegalStateException("seed.json", e);
        }
        Seed s = gson.fromJson(seed, Seed.class);
        users = s.users;
        parks = s.parks;
        locks = s.locks;
        gates = s.gates;
        standalone = s.standalone;
        visits = s.visits;
        appVersion = seed.getAsJsonObject("app_version").deepCopy();
        JsonObject share = seed.getAsJsonObject("share");
        for (Lock l : locks) {
            l.share_status = "gongxiang".equals(l.device) ? 1 : 0;
            l.share_days = share.get("share_days").getAsString();
            l.share_begin_time = share.get("share_begin_time").getAsString();
            l.share_end_time = share.get("share_end_time").getAsString();
            l.free_time = share.get("free_time").getAsString();
            l.money_hour = share.get("money_hour").getAsString();
        }
        long now = System.currentTimeMillis();
        for (Visit v : visits) {
            v.visit_id = next();
            v.enter = now - v.minutes_ago * MINUTE;
        }
    }

    String next() {
        return String.valueOf(++mSeq);
    }

    String cfg(String key) {
        return seed.getAsJsonObject("config").get(key).getAsString();
    }

    // ---- look-ups -------------------------------------------------------------------------

    /** The caller named by user_id / user_token; a failure when either is missing or wrong. */
    User user(Backend.Req r) throws Backend.Fail {
        User u = optUser(r);
        if (u == null) {
            throw new Backend.Fail("1", "请先登录");
        }
        return u;
    }

    /** Like user(), but no user_id at all means an anonymous caller (null). */
    User optUser(Backend.Req r) throws Backend.Fail {
        String id = r.s("user_id");
        if (id.isEmpty()) {
            return null;
        }
        for (User u : users) {
            if (u.user_id.equals(id)) {
                if (u.user_token != null && u.user_token.equals(r.s("user_token"))) {
                    return u;
                }
                break;
            }
        }
        throw new Backend.Fail("1", "登录已失效，请重新登录");
    }

    User userById(String id) {
        for (User u : users) {
            if (u.user_id.equals(id)) {
                return u;
            }
        }
        return null;
    }

    User userByPhone(String phone) {
        for (User u : users) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    Park park(String id) {
        for (Park p : parks) {
            if (p.park_id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    Park parkOf(Lock l) {
        return park(l.park_id);
    }

    /** A lock by sn, device id, QR code, BLE name or MAC (the app sends any of these). */
    Lock lock(String key) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        for (Lock l : locks) {
            if (key.equals(l.device_sn) || key.equals(l.device_id) || key.equals(l.qrcode)
                    || key.equalsIgnoreCase(l.ble_name) || key.equalsIgnoreCase(l.mac)) {
                return l;
            }
        }
        return null;
    }

    Lock needLock(String key) throws Backend.Fail {
        Lock l = lock(key);
        if (l == null) {
            throw new Backend.Fail("1", "车位锁不存在");
        }
        return l;
    }

    Gate gate(String key) {
        for (Gate g : gates) {
            if (g.door_id.equals(key) || g.qrcode.equals(key) || g.ble_name.equals(key)) {
                return g;
            }
        }
        return null;
    }

    /** Bookings and holds that were not opened by their deadline lapse (their unpaid bill goes). */
    void lapse() {
        long now = System.currentTimeMillis();
        for (Due d : dues) {
            if (!d.finished && d.unlock_time == 0 && d.deadline > 0 && d.deadline < now) {
                d.finished = true;
                bills.remove(d.pay_no);
                d.pay_no = "";
            }
        }
    }

    /** The due holding the lock now: booked, waiting for its prepayment, or opened and not closed. */
    Due activeDue(Lock l) {
        lapse();
        for (Due d : dues) {
            if (!d.finished && d.relock_time == 0 && d.device_sn.equals(l.device_sn)) {
                return d;
            }
        }
        return null;
    }

    Due due(String id) {
        for (Due d : dues) {
            if (d.due_id.equals(id)) {
                return d;
            }
        }
        return null;
    }

    /** "0" when nobody holds the lock, else the holder's user id. */
    String holder(Lock l) {
        Due d = activeDue(l);
        return d == null ? "0" : d.user_id;
    }

    Rent rentOf(User u, Lock l) {
        long now = System.currentTimeMillis();
        for (Rent r : rents) {
            if (r.user_id.equals(u.user_id) && l.device_sn.equals(r.device_sn) && r.expiry > now) {
                return r;
            }
        }
        return null;
    }

    /** 1 when u may use the lock now: rent locks need a rent, shared ones sharing switched on. */
    int allowUse(Lock l, User u) {
        if (l.allow_use != 1) {
            return 0;
        }
        if (u != null && u.user_id.equals(l.owner_user_id)) {
            return 1;
        }
        if ("yuezu".equals(l.device)) {
            return u != null && rentOf(u, l) != null ? 1 : 0;
        }
        if ("gongxiang".equals(l.device)) {
            return l.share_status;
        }
        return 1;
    }

    Car primaryCar(User u) {
        for (Car c : u.cars) {
            if (c.primary_status == 1) {
                return c;
            }
        }
        return u.cars.isEmpty() ? null : u.cars.get(0);
    }

    int seatSurplus(Park p) {
        int inside = 0;
        for (Visit v : visits) {
            if (v.park_id.equals(p.park_id) && v.leave == 0) {
                inside++;
            }
        }
        return Math.max(0, p.seat_all - p.seat_used - inside);
    }

    // ---- money, time, distance, signatures ---------------------------------------------------

    /** Fee of a stay: free minutes first, then every begun hour at the hourly price. */
    static double fee(double priceHour, int freeMinutes, long from, long to) {
        long minutes = Math.max(0, (to - from) / MINUTE);
        if (minutes <= freeMinutes) {
            return 0;
        }
        return Math.ceil(minutes / 60.0) * priceHour;
    }

    static String pricing(double priceHour, int freeMinutes) {
        String price = money(priceHour).replace(".00", "");
        return freeMinutes > 0 ? String.format("前%d分钟免费，之后%s元/小时", freeMinutes, price)
                : String.format("%s元/小时", price);
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static String time(long ms) {
        if (ms == 0) {
            return "";
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return f.format(new Date(ms));
    }

    static String day(long ms) {
        return time(ms).substring(0, 10);
    }

    static String duration(long from, long to) {
        long minutes = Math.max(0, (to - from) / MINUTE);
        return minutes >= 60 ? String.format("%d小时%d分钟", minutes / 60, minutes % 60) : minutes + "分钟";
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static String distanceShow(double metres) {
        return metres < 1000 ? Math.round(metres) + "m" : String.format(Locale.US, "%.1fkm", metres / 1000);
    }

    /** The caller's position: latitude/longitude of this request, else the last one it sent. */
    double[] position(User u, Backend.Req r) {
        String key = u == null ? "" : u.user_id;
        double lat = r.d("latitude");
        double lng = r.d("longitude");
        if (lat != 0 || lng != 0) {
            positions.put(key, new double[]{lat, lng});
        }
        double[] pos = positions.get(key);
        return pos == null ? new double[]{0, 0} : pos;
    }

    /** Distance in whole metres from a position ("" while the position is unknown). */
    static String metres(double[] from, double toLat, double toLng) {
        if (from[0] == 0 && from[1] == 0) {
            return "";
        }
        return String.valueOf(Math.round(distance(from[0], from[1], toLat, toLng)));
    }

    /** Distance text from a position ("" while the position is unknown). */
    static String distanceShow(double[] from, double toLat, double toLng) {
        if (from[0] == 0 && from[1] == 0) {
            return "";
        }
        return distanceShow(distance(from[0], from[1], toLat, toLng));
    }

    /** The signed parameters a lock or gate checks: "version,user,time,random,sign". */
    String openParam(String version, String key, String user) {
        long t = System.currentTimeMillis() / 1000;
        int rnd = random.nextInt(100000);
        return version + "," + user + "," + t + "," + rnd + "," + sha(key + "," + user + "," + t + "," + rnd).substring(0, 16);
    }

    static String sha(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A bill that stays unpaid until the billing side reports it paid (a test may report it: PaymentNotice, among the tests). */
    Bill bill(String userId, String kind, double money, String title, Runnable onPaid) {
        Bill b = new Bill();
        b.bill_id = next();
        b.user_id = userId;
        b.kind = kind;
        b.money = money;
        b.title = title;
        b.onPaid = onPaid;
        bills.put(b.bill_id, b);
        return b;
    }

    Map<String, Object> report(String kind, Backend.Req r) {
        Map<String, Object> row = new LinkedHashMap<>(r.params);
        row.put("kind", kind);
        row.put("time", time(System.currentTimeMillis()));
        reports.add(row);
        return row;
    }
}
