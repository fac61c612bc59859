/*
 * Serves the parking calls from one in-memory State: register binds each route path to a handler,
 * and each handler reads the request and looks up parks, locks, gates or standalone locks. It then
 * either throws Backend.Fail with a code and message or returns a map built by m, sometimes
 * wrapped in Backend.Msg. A lock's use is kept as a State.Due: a booking is a due whose
 * unlock_time is 0, and startUse stamps unlock_time when the lock opens, which deviceType and the
 * close checks then read. When no due exists yet, order-add-device starts a use only after
 * device-open has put the user-and-sn key into signedOpens, and it removes that key;
 * berthlock-operate starts the use itself. Gate signing records entry and exit through MoneyRoutes
 * visits, and it refuses an exit while a fee is owed.
 */
package com.syvania.ctp.backend;

// Stands in for the server's parking side (map index, parks and floor plans, locks and their
// booking, opening and closing, gates, standalone locks, shares, reports): the real server books
// and commands locks and gates, so it is not rebuilt; a plain stand-in.

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.syvania.ctp.backend.Backend.m;

final class ParkRoutes {

    private static final String[] WEEK = {"", "周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private ParkRoutes() {
    }

    static void register(Backend b) {
        b.on("api-v2/index-app", ParkRoutes::index);
        b.on("api-v2/park-info", ParkRoutes::parkInfo);
        b.on("app-api/park-info-index", ParkRoutes::parkInfoIndex);
        b.on("app-api/park-info-plan", ParkRoutes::parkInfoPlan);
        b.on("app-api/park-plan-info", ParkRoutes::parkPlan);
        b.on("app-api/park-fuzzy-search", ParkRoutes::fuzzySearch);
        b.on("app-api/device-search", ParkRoutes::deviceSearch);
        b.on("app-api/device-info-index", ParkRoutes::deviceInfoIndex);
        b.on("app-api/device-info-open", ParkRoutes::deviceInfoOpen);
        b.on("app-api/device-collect-edit", ParkRoutes::collectEdit);
        b.on("app-api/device-often-add", ParkRoutes::oftenAdd);
        b.on("app-api/device-list-often", ParkRoutes::listOften);
        b.on("api-v2/berthlocks-often", ParkRoutes::berthlocksOften);
        b.on("api-v2/berthlocks-ble", ParkRoutes::berthlocksBle);
        b.on("api-v2/berthlock-info", ParkRoutes::berthlockInfo);
        b.on("app-api/qrcode-escape", ParkRoutes::qrcodeEscape);
        b.on("api-v2/unlocks-auto", ParkRoutes::unlocksAuto);
        b.on("app-api/device-bespeak", ParkRoutes::bespeak);
        b.on("app-api/device-bespeak-cancel", ParkRoutes::bespeakCancel);
        b.on("app-api/device-open", ParkRoutes::deviceOpen);
        b.on("app-api/device-sign-gain", ParkRoutes::signGain);
        b.on("api-v2/berthlock-operate", ParkRoutes::operate);
        b.on("app-api/order-add-device", ParkRoutes::orderAddDevice);
        b.on("app-api/device-upload", ParkRoutes::deviceUpload);
        b.on("app-api/device-handle-report", (s, r) -> {
            if (standalone(s, r.s("device_sn")) == null) {
                s.needLock(r.s("device_sn"));
            }
            s.report("device-handle-report", r);
            return m();
        });
        b.on("app-api/device-fault-model", (s, r) -> m("list", s.seed.get("fault_options")));
        b.on("app-api/park-fault-model", (s, r) -> m("list", s.seed.get("park_fault_options")));
        b.on("app-api/device-infoerr-model", (s, r) -> m("list", s.seed.get("infoerr_options")));
        b.on("app-api/device-fault-report", ParkRoutes::faultReport);
        b.on("app-api/device-infoerr-report", ParkRoutes::infoErrReport);
        b.on("app-api/park-fault-report", ParkRoutes::parkFaultReport);
        b.on("app-api/ble-door", ParkRoutes::bleDoor);
        b.on("app-api/door-sign-gain", ParkRoutes::doorSign);
        b.on("app-api/door-info", ParkRoutes::doorInfo);
        b.on("app-api/parking-info-in", ParkRoutes::parkingInfoIn);
        b.on("app-api/ble-device-standalone", ParkRoutes::bleStandalone);
        b.on("app-api/device-standalone", ParkRoutes::standaloneList);
        b.on("app-api/device-standalone-update", ParkRoutes::standaloneBind);
        b.on("app-api/device-standalone-unbind", ParkRoutes::standaloneUnbind);
        b.on("app-api/my-share-list", ParkRoutes::shareList);
        b.on("app-api/device-share-edit", ParkRoutes::shareEdit);
        b.on("app-api/device-share-set", ParkRoutes::shareSet);
        b.on("app-api/my-share-info", ParkRoutes::shareInfo);
    }

    // ---- shared views ----------------------------------------------------------------------------

    /** province, city, area, address of a lock: its park's, or its own for a street lock. */
    static String[] place(State s, State.Lock l) {
        State.Park p = s.parkOf(l);
        return p != null ? new String[]{p.province, p.city, p.area, p.address}
                : new String[]{l.province, l.city, l.area, l.address};
    }

    static String parkName(State s, State.Lock l) {
        State.Park p = s.parkOf(l);
        return p == null ? "" : p.park_name;
    }

    static String areaName(State s, State.Lock l) {
        State.Park p = s.parkOf(l);
        if (p != null) {
            for (State.Area a : p.areas) {
                if (a.park_area_id.equals(l.park_area_id)) {
                    return a.park_area_name;
                }
            }
        }
        return "";
    }

    /** "1" while the lock is up (can be opened), "2" while it is down in use (close and pay). */
    static String deviceType(State s, State.Lock l) {
        State.Due d = s.activeDue(l);
        return d != null && d.unlock_time > 0 ? "2" : "1";
    }

    static int status(State s, State.Lock l) {
        return s.activeDue(l) == null ? 0 : 1;
    }

    static int collected(State.User u, State.Lock l) {
        return u != null && u.collects.contains(l.device_id) ? 1 : 0;
    }

    /** 1 when the user may open the lock: free (and usable), or held by the user. */
    static int openAuth(State s, State.Lock l, State.User u) {
        String holder = s.holder(l);
        return holder.equals(u.user_id) || ("0".equals(holder) && s.allowUse(l, u) == 1) ? 1 : 0;
    }

    static Map<String, Object> sign(State s, State.Lock l, State.User u) {
        return m("version_code", l.version, "device_sn", l.device_sn, "ble_name", "CTP-" + l.ble_name,
                "open_param", s.openParam(l.version, l.device_key, u.user_id));
    }

    static void needDeposit(State s, State.User u) throws Backend.Fail {
        if (u.deposit < Double.parseDouble(s.cfg("deposit_money"))) {
            throw new Backend.Fail("4", "您还未缴纳押金，请先缴纳押金");
        }
    }

    static State.Due newDue(State s, State.User u, State.Lock l, String status) {
        State.Due d = new State.Due();
        d.due_id = s.next();
        d.device_sn = l.device_sn;
        d.user_id = u.user_id;
        d.status = status;
        d.added = System.currentTimeMillis();
        d.deadline = d.added + s.seed.get("bespeak_minutes").getAsInt() * State.MINUTE;
        State.Car car = s.primaryCar(u);
        d.car_no = car == null ? "" : car.car_no;
        s.dues.add(d);
        return d;
    }

    /** The lock may be taken by u: usable for u and not held by anybody else. */
    static State.Due checkFree(State s, State.Lock l, State.User u) throws Backend.Fail {
        State.Due d = s.activeDue(l);
        if (d != null && !d.user_id.equals(u.user_id)) {
            throw new Backend.Fail("1", "该车位已被占用");
        }
        if (d == null && s.allowUse(l, u) == 0) {
            throw new Backend.Fail("1", "该车位暂不可用");
        }
        return d;
    }

    // ---- map and parks ---------------------------------------------------------------------------

    private static Object index(State s, Backend.Req r) throws Backend.Fail {
        State.User u = s.optUser(r);
        double[] pos = s.position(u, r);
        double cLat = pos[0];
        double cLng = pos[1];
        try {
            cLat = Double.parseDouble(r.s("latitude_click"));
            cLng = Double.parseDouble(r.s("longitude_click"));
        } catch (NumberFormatException ignored) {
            // no filter position: the caller's own position
        }
        boolean filter = cLat != 0 || cLng != 0;
        double parkRadius = Double.parseDouble(s.cfg("park_show_distance")) * 1000;
        double lockRadius = Double.parseDouble(s.cfg("device_show_distance")) * 1000;
        List<Object> parks = new ArrayList<>();
        for (State.Park p : s.parks) {
            if (filter && State.distance(cLat, cLng, p.latitude, p.longitude) > parkRadius) {
                continue;
            }
            List<Object> devices = new ArrayList<>();
            for (State.Lock l : s.locks) {
                if (l.park_id.equals(p.park_id)) {
                    devices.add(indexLock(s, l, pos));
                }
            }
            parks.add(m("park_id", p.park_id, "park_name", p.park_name, "seat_surplus", String.valueOf(s.seatSurplus(p)),
                    "latitude", p.latitude, "longitude", p.longitude, "device_list", devices));
        }
        List<Object> devices = new ArrayList<>();
        for (State.Lock l : s.locks) {
            if (l.park_id.isEmpty() && (!filter || State.distance(cLat, cLng, l.latitude, l.longitude) <= lockRadius)) {
                devices.add(indexLock(s, l, pos));
            }
        }
        return m("park_list", parks, "device_list", devices, "prompt", prompt(s, u));
    }

    private static Map<String, Object> indexLock(State s, State.Lock l, double[] pos) {
        return m("device_id", l.device_id, "device_sn", l.device_sn, "latitude", l.latitude, "longitude", l.longitude,
                "distance", State.metres(pos, l.latitude, l.longitude), "status", status(s, l));
    }

    private static Map<String, Object> prompt(State s, State.User u) {
        int type = 0;
        String desc = "";
        if (u != null) {
            boolean inside = false;
            for (State.Visit v : s.visits) {
                inside |= v.leave == 0 && "1".equals(v.visitor_type) && v.visitor_id.equals(u.user_id);
            }
            if (u.deposit < Double.parseDouble(s.cfg("deposit_money"))) {
                type = 1;
                desc = "您还未缴纳押金，缴纳后即可使用车位锁";
            } else if (u.balance < 0) {
                type = 2;
                desc = "您的余额不足，请及时充值";
            } else if (!MoneyRoutes.openDues(s, u).isEmpty() || inside) {
                type = 3;
                desc = "您有进行中的订单，点击查看";
            } else if (u.cars.isEmpty()) {
                type = 4;
                desc = "您还未绑定车牌，点击绑定";
            }
        }
        return m("prompt_type", type, "prompt_desc", desc);
    }

    private static State.Park needPark(State s, Backend.Req r) throws Backend.Fail {
        State.Park p = s.park(r.s("park_id"));
        if (p == null) {
            throw new Backend.Fail("1", "停车场不存在");
        }
        return p;
    }

    static String fullAddress(State.Park p) {
        return p.province + p.city + p.area + p.address;
    }

    /** api-v2/park-info: the lot popup with its berth locks. */
    private static Object parkInfo(State s, Backend.Req r) throws Backend.Fail {
        State.User u = s.optUser(r);
        State.Park p = needPark(s, r);
        double[] pos = s.position(u, r);
        List<Object> locks = new ArrayList<>();
        for (State.Lock l : s.locks) {
            if (l.park_id.equals(p.park_id)) {
                String holder = s.holder(l);
                locks.add(m("device_id", l.device_id, "device_name", l.device_name, "device_sn", l.device_sn,
                        "owner_user_id", l.owner_user_id, "allow_book", l.allow_book, "allow_use", s.allowUse(l, u),
                        "status", String.valueOf(status(s, l)), "device_type", deviceType(s, l), "due_user_id", holder,
                        "due_status", u != null && holder.equals(u.user_id) ? 1 : 0, "rent_user_id", "0",
                        "berthlock_type", l.berthlock_type, "ext_info", "", "is_collect", collected(u, l)));
            }
        }
        List<Object> areas = new ArrayList<>();
        for (State.Area a : p.areas) {
            areas.add(m("park_area_id", a.park_area_id, "park_area_name", a.park_area_name, "map_id", a.map));
        }
        boolean hasMap = false;
        for (State.Area a : p.areas) {
            hasMap |= !a.map.isEmpty();
        }
        int surplus = s.seatSurplus(p);
        return m("park", m("park_id", p.park_id, "park_name", p.park_name, "province", p.province, "city", p.city,
                "area", p.area, "address", fullAddress(p), "latitude", String.valueOf(p.latitude),
                "longitude", String.valueOf(p.longitude), "open_time", p.open_time, "seat_all", p.seat_all,
                "seat_used", p.seat_all - surplus, "seat_surplus", String.valueOf(surplus),
                "distance", State.metres(pos, p.latitude, p.longitude),
                "distance_show", State.distanceShow(pos, p.latitude, p.longitude),
                "pricing_desc", State.pricing(p.price_hour, p.free_minutes), "has_map", hasMap ? 1 : 0,
                "berthlocks", locks, "park_areas", areas));
    }

    private static Object parkInfoIndex(State s, Backend.Req r) throws Backend.Fail {
        State.User u = s.optUser(r);
        State.Park p = needPark(s, r);
        List<Object> devices = new ArrayList<>();
        for (State.Lock l : s.locks) {
            if (l.park_id.equals(p.park_id)) {
                devices.add(m("device_id", l.device_id, "device_name", l.device_name, "device_sn", l.device_sn,
                        "device", l.device, "is_collect", collected(u, l)));
            }
        }
        return m("park_info", m("park_name", p.park_name, "address", fullAddress(p),
                "pricing_desc", State.pricing(p.price_hour, p.free_minutes), "seat_surplus", String.valueOf(s.seatSurplus(p)),
                "seat_all", String.valueOf(p.seat_all), "open_time", p.open_time, "device_list", devices));
    }

    private static Object parkInfoPlan(State s, Backend.Req r) throws Backend.Fail {
        State.Park p = needPark(s, r);
        List<Object> floors = new ArrayList<>();
        for (State.Area a : p.areas) {
            floors.add(m("park_area_id", a.park_area_id, "park_area_name", a.park_area_name));
        }
        return m("park_info", m("park_id", p.park_id, "park_name", p.park_name, "latitude", p.latitude,
                "longitude", p.longitude, "open_time", p.open_time, "pricing_desc", State.pricing(p.price_hour, p.free_minutes),
                "seat_all", p.seat_all, "seat_surplus", s.seatSurplus(p), "park_area_list", floors));
    }

    /** The plan image of a floor (the first floor when none is named) with its lock dots. */
    private static Object parkPlan(State s, Backend.Req r) throws Backend.Fail {
        State.User u = s.optUser(r);
        State.Park p = needPark(s, r);
        State.Area area = null;
        for (State.Area a : p.areas) {
            if (a.park_area_id.equals(r.s("park_area_id")) || (r.s("park_area_id").isEmpty() && area == null)) {
                area = a;
            }
        }
        if (area == null) {
            throw new Backend.Fail("1", "楼层不存在");
        }
        List<Object> dots = new ArrayList<>();
        if (!area.map.isEmpty()) {
            for (State.Lock l : s.locks) {
                if (l.park_area_id.equals(area.park_area_id)) {
                    State.Due d = s.activeDue(l);
                    dots.add(m("device_id", l.device_id, "device_sn", l.device_sn, "device_name", l.device_name,
                            "ble_name", l.ble_name, "device", l.device, "device_user_id", d == null ? "0" : d.user_id,
                            "x", l.x, "y", l.y, "status", d == null ? 0 : 1, "is_collect", collected(u, l),
                            "allow_use", s.allowUse(l, u), "allow_book", l.allow_book,
                            "bespeak_status", d != null && d.unlock_time == 0 ? 1 : 0));
                }
            }
        }
        return m("file_img", area.map, "file_url", area.map.isEmpty() ? "" : s.base + "files/" + area.map, "file_data", dots);
    }

    /** Parks whose name contains park_name, with their floors and monthly prices. */
    private static Object fuzzySearch(State s, Backend.Req r) {
        List<Object> list = new ArrayList<>();
        for (State.Park p : s.parks) {
            if (!p.park_name.contains(r.s("park_name"))) {
                continue;
            }
            List<Object> areas = new ArrayList<>();
            for (State.Area a : p.areas) {
                areas.add(m("park_area_id", a.park_area_id, "park_area_name", a.park_area_name,
                        "price", p.rent_price, "price1", p.rent_price1));
            }
            list.add(m("park_id", p.park_id, "park_name", p.park_name, "address_show", fullAddress(p),
                    "price", p.rent_price, "price1", p.rent_price1, "park_area_list", areas));
        }
        return m("list", list);
    }

    private static Object deviceSearch(State s, Backend.Req r) throws Backend.Fail {
        s.user(r);
        State.Park p = needPark(s, r);
        List<Object> list = new ArrayList<>();
        for (State.Lock l : s.locks) {
            if (l.park_id.equals(p.park_id) && (r.s("park_area_id").isEmpty() || l.park_area_id.equals(r.s("park_area_id")))) {
                list.add(m("device_sn", l.device_sn, "device_name", l.device_name));
            }
        }
        return m("device_list", list);
    }

    // ---- one lock ----------------------------------------------------------------------------------

    private static Object deviceInfoIndex(State s, Backend.Req r) throws Backend.Fail {
        State.User u = s.optUser(r);
        State.Lock l = s.needLock(r.s("device_id"));
        String[] place = place(s, l);
        State.Due d = s.activeDue(l);
        return m("device_info", m("device_id", l.device_id, "device_name", l.device_name, "device_sn", l.device_sn,
                "pricing_desc", State.pricing(l.price_hour, l.free_minutes), "province", place[0], "city", place[1],
                "area", place[2], "address", place[3],
                "distance_show", State.distanceShow(s.position(u, r), l.latitude, l.longitude),
                "device_user_id", s.holder(l), "is_collect", collected(u, l), "allow_use", s.allowUse(l, u),
                "allow_book", l.allow_book, "bespeak_status", d != null && d.unlock_time == 0 ? 1 : 0));
    }

    private static Object deviceInfoOpen(State s, Backend.Req r) throws Backend.Fail {
        s.user(r);
        State.Lock l = s.lock(r.s("device_sn"));
        if (l == null) {
            l = s.lock(r.s("device_id"));
        }
        if (l == null) {
            l = s.needLock(r.s("qrcode"));
        }
        return m("info", m("device", l.device, "share_status", String.valueOf(l.share_status),
                "share_time", shareDays(l.share_days) + " " + l.share_begin_time + "-" + l.share_end_time));
    }

    private static Object collectEdit(State s, Backend.Req r) throws Backend.Fail {
        State.User u = s.user(r);
        State.Lock l = s.needLock(r.s("device_id"));
        if ("add".equals(r.s("type"))) {
            u.collects.add(l.device_id);
            return new Backend.Msg("收藏成功", m());
        }
        if ("del".equals(r.s("type"))) {
            u.collects.remove(l.device_id);
            return new Backend.Msg("已取消收藏", m());
        }
        throw new Backend.Fail("1", "参数错误");
    }

    private static Object oftenAdd(State s, Backend.Req r) throws Backend.Fail {
        State.User u = s.user(r);
        State.Lock l = s.needLock(r.need("device_sn", "请输入车位锁编号"));
        if (!u.collects.add(l.device_id)) {
            throw new Backend.Fail("1", "该车位已添加");
        }
        return new Backend.Msg("添加成功", m());
    }

    private static Map<String, Object> usualRow(State s, State.Lock l) {
        String[] place = place(s, l);
        return m("device_id", l.device_id, "device_sn", l.device_sn, "ble_name", l.ble_name, "device_name", l.device_name,
                "park_id", l.park_id, "park_area_id", l.park_area_id, "owner_user_id", l.owner_user_id,
                "allow_monthly_rent", "yuezu".equals(l.device) ? "1" : "0", "province", place[0], "city", place[1],
                "area", place[2], "address", place[3], "park_name", parkName(s, l), "park_area_name", areaName(s, l),
                "device", l.device, "device_show", l.device_name, "rent_auth", "yuezu".equals(l.device) ? 1 : 0);
    }

    private static List<State.Lock> locks(State s, Set<String> ids) {
        List<State.Lock> list = new ArrayList<>();
        for (String id : ids) {
            State.Lock l = s.lock(id);
            if (l != null) {
                list.add(l);
            }
        }
        return list;
    }

    private static List<State.Lock> owned(State s, State.User u) {
        List<State.Lock> list = new ArrayList<>();
        for (State.Lock l : s.locks) {
            if (u.user_id.equals(l.owner_user_id)) {
                list.add(l);
            }
        }
        return list;
    }

    private static Object listOften(State s, Backend.Req r) throws Backend.Fail {
        State.User u = s.user(r);
        List<Object> used = new ArrayList<>();
        for (State.Lock l : locks(s, u.used)) {
            used.add(usualRow(s, l));
        }
        List<Object> my = new ArrayList<>();
        for (State.Lock l : owned(s, u)) {
            my.add(usualRow(s, l));
        }
        List<Object> collect = new ArrayList<>();
        for (State.Lock l : locks(s, u.collects)) {
            collect.add(usualRow(s, l));
        }
        return m("device_list_used", used, "device_list_my", my, "device_list_collect", collect);
    }

    private static Map<String, Object> oftenRow(State s, State.Lock l, State.User u) {
        return m("device_id", l.device_id, "device_sn", l.device_sn, "ble_name", l.ble_name,
                "status", String.valueOf(status(s, l)), "disabled", "0", "park_name", parkName(s, l),
                "device_show", l.device_name, "device", l.device, "open_auth", openAuth(s, l, u));
    }

    private static Map<String, Object> berthRow(State s, State.Lock l, State.User u) {
        State.Park p = s.parkOf(l);
        return m("device_id", l.device_id, "park_id", l.park_id, "park_area_id", l.park_area_id, "device_sn", l.device_sn,
                "device_name", l.device_name, "ble_name", l.ble_name, "owner_user_id", l.owner_user_id,
                "park_name", parkName(s, l), "park_city", p == null ? l.city : p.city, "park_area", p == null ? l.area : p.area,
                "park_address", p == null ? l.address : p.address, "park_area_name", areaName(s, l), "rent_id", 0,
                "rent_user_id", 0, "due_user_id", Integer.parseInt(s.holder(l)), "berthlock_type", l.berthlock_type,
                "open_auth", u == null ? 0 : openAuth(s, l, u));
    }

    /** The "usual" tab: locks held, owned, rented or used, and the collected ones. */
    private static Object berthlocksOften(State s, Backend.Req r) throws Backend.Fail {
        State.User u = s.user(r);
        Set<State.Lock> mine = new LinkedHashSet<>();
        List<Object> underway = new ArrayList<>();
        for (State.Due d : MoneyRoutes.openDues(s, u)) {
            State.Lock l = s.lock(d.device_sn);
            mine.add(l);
            underway.add(oftenRow(s, l, u));
        }
        List<Object> my = new ArrayList<>();
        for (State.Lock l : owned(s, u)) {
            mine.add(l);
            my.add(oftenRow(s, l, u));
        }
        for (State.Rent rent : s.rents) {
            if (rent.user_id.equals(u.user_id) && s.rentOf(u, s.lock(rent.device_sn)) != null) {
                mine.add(s.lock(rent.device_sn));
            }
        }
        List<Object> collect = new ArrayList<>();
        for (State.Lock l : locks(s, u.collects)) {
            collect.add(oftenRow(s, l, u));
        }
        List<Object> used = new ArrayList<>();
        for (State.Lock l : locks(s, u.used)) {
            used.add(oftenRow(s, l, u));
        }
        List<Object> berthlocks = new ArrayList<>();
        for (State.Lock l : mine) {
            berthlocks.add(berthRow(s, l, u));
        }
        return m("berthlocks", berthlocks, "device_list_underway", underway, "device_list_my", my,
                "device_list_collect", collect, "device_list_used", used);
    }

    /** Locks whose BLE name, MAC or sn is among the comma-separated bles. */
    private static Object berthlocksBle(State s, Backend.Req r) throws Backend.Fail {
        State.User u = s.optUser(r);
        List<Object> list = new ArrayList<>();
        for (String key : r.s("bles").split(",")) {
            State.Lock l = s.lock(key.trim());
            if (l != null) {
                list.add(berthRow(s, l, u));
            }
        }
        return m("berthlocks", list);
    }

    private static Object berthlockInfo(State s, Backend.Req r) throws Backend.Fail {
        State.Lock l = s.lock(r.s("sn").isEmpty() ? r.s("qr") : r.s("sn"));
        if (l == null) {
            throw new Backend.Fail("1", "未找到该车位锁");
        }
        return m("info", m("device_sn", l.device_sn, "device_name", l.device_name, "device_type", deviceType(s, l)));
    }

    private static Object qrcodeEscape(State s, Backend.Req r) throws Backend.Fail {
        State.Lock l = s.lock(r.s("device_qrcode"));
        if (l == null) {
            throw new Backend.Fail("1", "无效的二维码");
        }
        return m("device_sn", l.device_sn);
    }

    /** With auto-unlock on: the locks the user owns, rents or holds, and their standalone locks. */
    private static Object unlocksAuto(State s, Backend.Req r) throws Backend.Fail {
        State.User u = s.user(r);
        List<Object> auto = new ArrayList<>();
        List<Object> standalone = new ArrayList<>();
        if (u.unlock_auto == 1) {
            for (State.Lock l : s.locks) {
                if (u.user_id.equals(l.owner_user_id) || u.user_id.equals(s.holder(l)) || s.rentOf(u, l) != null) {
                    auto.add(m("device_sn", l.device_sn, "device_id", l.device_id, "ble_name", l.ble_name,
                            "device_type", l.version));
                }
            }
            for (State.Standalone d : s.standalone) {
                if (u.user_id.equals(d.user_id)) {
                    standalone.add(m("device_sn", d.device_sn, "device_id", d.device_id, "ble_name", d.device_sn,
                            "device_type", "3", "device_psw", d.device_psw));
                }
            }
        }
        return m("unlock_auto", u.unlock_auto, "unlocks_auto", auto, "device_list1", new ArrayList<>(),
                "device_list2", new ArrayList<>(), "device_list3", new ArrayList<>(), "device_list4", standalone);
    }

    // ---- booking, opening, closing -------------------------------------------------------------------

    private static Object bespeak(State s, Backend.Req r) throws Backend.Fail {
        State.User u = s.user(r);
        State.Lock l = s.needLock(r.s("device_id"));
        String carNo = r.need("car_no", "请选择车牌");
        needDeposit(s, u);
        if (l.allow_book != 1) {
            throw new Backend.Fail("1", "该车位不支持预约");
        }
        if (checkFree(s, l, u) != null) {
            throw new Backend.Fail("1", "您已预约该车位");
        }
        for (State.Due d : MoneyRoutes.openDues(s, u)) {
            if (d.unlock_time == 0) {
                throw new Backend.Fail("1", "您已有一个预约中的车位");
            }
        }
        State.Due d = newDue(s, u, l, "1");
        d.car_no = carNo;
        d.reserve_duration = s.seed.get("bespeak_minutes").getAsInt();
        d.reserve_begin = d.added;
        d.deadline = d.added + d.reserve_duration * State.MINUTE;
        return new Backend.Msg("预约成功，请在" + d.reserve_duration + "分钟内到达", m("due_id", d.due_id));
    }

    private static Object bespeakCancel(State s, Backend.Req r) throws Backend.Fail {
        State.User u = s.user(r);
        State.Lock l = s.needLock(r.s("device_id"));
        State.Due d = s.activeDue(l);
        if (d == null || !d.user_id.equals(u.user_id) || d.unlock_time > 0) {
            throw new Backend.Fail("1", "没有可取消的预约");
        }
        MoneyRoutes.close(s, d);
        return new Backend.Msg("已取消预约", m());
    }

    /** V1 open: the signed parameters; the order starts with order-add-device after the lock opened. */
    private static Object deviceOpen(State s, Backend.Req r) throws Backend.Fail {
        State.User u = s.user(r);
        State.Lock l = s.lock(r.s("device_sn"));
        if (l == null) {
            l = s.lock(r.s("device_id"));
        }
        if (l == null) {
            l = s.needLock(r.s("device_qrcode"));
        }
        needDeposit(s, u);
        State.Due d = checkFree(s, l, u);
        if (d != null && "0".equals(d.status)) {
            throw new Backend.Fail("1", "请先支付费用");
        }
        s.signedOpens.add(u.user_id + "," + l.device_sn);
        return sign(s, l, u);
    }

    private static Object signGain(State s, Backend.Req r) throws Backend.Fail {
        State.User u = s.user(r);
        State.Lock l = s.needLock(r.s("device_sn"));
        State.Due d = s.activeDue(l);
        if ("close".equals(r.s("command"))) {
            if (d == null || !d.user_id.equals(u.user_id) || d.unlock_time == 0) {
                throw new Backend.Fail("1", "您没有正在使用该车位");
            }
        } else {
            needDeposit(s, u);
            checkFree(s, l, u);
        }
        return sign(s, l, u);
    }

    /** V2 lock command: "open" starts (or goes on with) the user's use, "close" ends it. */
    private static Object operate(State s, Backend.Req r) throws Backend.Fail {
        State.User u = s.user(r);
        State.Lock l = s.needLock(r.s("sn"));
        String command = r.s("command").toLowerCase();
        State.Due d = s.activeDue(l);
        if ("open".equals(command) || "down".equals(command)) {
            if (d == null) {
                needDeposit(s, u);
            }
            d = checkFree(s, l, u);
            if (d != null && "0".equals(d.status)) {
                throw new Backend.Fail("1", "请先支付费用");
            }
            startUse(s, u, l, d);
        } else if ("close".equals(command) || "up".equals(command)) {
            if (d == null || !d.user_id.equals(u.user_id) || d.unlock_time == 0) {
                throw new Backend.Fail("1", "您没有正在使用该车位");
            }
            MoneyRoutes.relock(s, d, l);
        } else {
            throw new Backend.Fail("1", "参数错误");
        }
        return sign(s, l, u);
    }

    /**
     * After a lock opened over Bluetooth: the user's use of it starts (if it had not yet). A use
     * that berthlock-operate did not start needs an open that device-open signed; a lock that
     * just closed starts nothing.
     */
    private static Object orderAddDevice(State s, Backend.Req r) throws Backend.Fail {
        State.User u = s.user(r);
        State.Lock l = s.needLock(r.s("device_sn"));
        State.Due d = checkFree(s, l, u);
        if (!s.signedOpens.remove(u.user_id + "," + l.device_sn) && d == null) {
            throw new Backend.Fail("1", "没有待开始的订单");
        }
        return new Backend.Msg("订单已生成", m("order_id", startUse(s, u, l, d).due_id));
    }

    /** The user's use of the lock starts: a booking (d) turns into use, or a new use is opened. */
    private static State.Due startUse(State s, State.User u, State.Lock l, State.Due d) {
        if (d == null) {
            d = newDue(s, u, l, "1");
        }
        if (d.unlock_time == 0) {
            d.unlock_time = System.currentTimeMillis();
            d.reserve_duration = 0;
        }
        u.used.add(l.device_id);
        return d;
    }

    private static Object deviceUpload(State s, Backend.Req r) throws Backend.Fail {
        s.needLock(r.s("device_sn"));
        r.need("status_str", "参数错误");
        s.report("device-upload", r);
        return m();
    }

    // ---- reports ---------------------------------------------------------------------------------------

    private static Object faultReport(State s, Backend.Req r) throws Backend.Fail {
        s.user(r);
        if (s.lock(r.s("device_sn")) == null && s.lock(r.s("device_qrcode")) == null) {
            throw new Backend.Fail("1", "请扫描车位锁二维码");
        }
        r.need("short_desc", "请选择故障类型");
        s.report("device-fault-report", r);
        return new Backend.Msg("提交成功，感谢您的反馈", m());
    }

    private static Object infoErrReport(State s, Backend.Req r) throws Backend.Fail {
        s.user(r);
        s.needLock(r.s("device_sn"));
        r.need("short_desc", "请选择报错原因");
        s.report("device-infoerr-report", r);
        return new Backend.Msg("提交成功，感谢您的反馈", m());
    }

    private static Object parkFaultReport(State s, Backend.Req r) throws Backend.Fail {
        s.user(r);
        needPark(s, r);
        r.need("short_desc", "请选择报错原因");
        s.report("park-fault-report", r);
        return new Backend.Msg("提交成功，感谢您的反馈", m());
    }

    // ---- gates -----------------------------------------------------------------------------------------

    private static Object bleDoor(State s, Backend.Req r) throws Backend.Fail {
        s.user(r);
        List<Object> list = new ArrayList<>();
        for (String key : r.s("bles").split(",")) {
            State.Gate g = s.gate(key.trim());
            if (g != null) {
                State.Park p = s.park(g.park_id);
                list.add(m("ble_name", g.ble_name, "device_num", s.seatSurplus(p), "park_name", p.park_name));
            }
        }
        return m("list", list);
    }

    /** Signed gate parameters; the entry or exit counts for the user's stay in the park. */
    private static Object doorSign(State s, Backend.Req r) throws Backend.Fail {
        State.User u = s.user(r);
        State.Gate g = s.gate(r.s("ble_name"));
        if (g == null) {
            throw new Backend.Fail("1", "找不到该闸机");
        }
        State.Park p = s.park(g.park_id);
        State.Visit v = MoneyRoutes.visit(s, p, "1", u.user_id);
        if ("in".equals(r.s("command"))) {
            if (v == null && s.seatSurplus(p) <= 0) {
                throw new Backend.Fail("1", "停车场车位已满");
            }
            if (v == null) {
                MoneyRoutes.enter(s, p, u);
            }
        } else {
            if (v == null) {
                throw new Backend.Fail("1", "未找到您的入场记录");
            }
            double owed = MoneyRoutes.visitFee(s, v, p);
            if (owed > 0) {
                throw new Backend.Fail("1", "请先缴纳停车费" + State.money(owed) + "元");
            }
            v.leave = System.currentTimeMillis();
        }
        return m("ble_name", g.ble_name, "door_sn", g.door_id, "open_param", s.openParam("1", g.door_id, u.user_id));
    }

    private static Object doorInfo(State s, Backend.Req r) throws Backend.Fail {
        State.Gate g = s.gate(r.s("door_qrcode"));
        if (g == null) {
            throw new Backend.Fail("1", "无效的二维码");
        }
        return m("info", m("door_id", g.door_id, "inout", g.inout));
    }

    private static Object parkingInfoIn(State s, Backend.Req r) throws Backend.Fail {
        State.Gate g = s.gate(r.s("door_id"));
        if (g == null) {
            throw new Backend.Fail("1", "找不到该闸机");
        }
        State.Park p = s.park(g.park_id);
        return m("info", m("park_name", p.park_name, "address_show", fullAddress(p),
                "pricing_desc", State.pricing(p.price_hour, p.free_minutes), "open_time", p.open_time));
    }

    // ---- standalone (offline) locks ------------------------------------------------------------------------

    private static State.Standalone standalone(State s, String key) {
        for (State.Standalone d : s.standalone) {
            if (d.device_sn.equalsIgnoreCase(key) || d.device_id.equals(key) || d.mac.equalsIgnoreCase(key)) {
                return d;
            }
        }
        return null;
    }

    private static Object bleStandalone(State s, Backend.Req r) throws Backend.Fail {
        s.user(r);
        List<Object> list = new ArrayList<>();
        for (String key : r.s("bles").split(",")) {
            State.Standalone d = standalone(s, key.trim());
            if (d != null) {
                boolean bound = !d.user_id.isEmpty();
                list.add(m("device_sn", d.device_sn, "status", bound ? "1" : "0", "status_show", bound ? "已绑定" : "未绑定"));
            }
        }
        if (list.isEmpty()) {
            throw new Backend.Fail("1", "未找到该单机锁");
        }
        return m("device_list", list);
    }

    private static Map<String, Object> standaloneRow(State.Standalone d) {
        return m("device_id", d.device_id, "device_sn", d.device_sn, "device_psw", d.device_psw, "device_memo", d.device_memo);
    }

    /** me_list: the user's standalone locks; fe_list: those of the family members the user added. */
    private static Object standaloneList(State s, Backend.Req r) throws Backend.Fail {
        State.User u = s.user(r);
        List<Object> me = new ArrayList<>();
        List<Object> fe = new ArrayList<>();
        for (State.Standalone d : s.standalone) {
            State.User owner = s.userById(d.user_id);
            if (owner == u) {
                me.add(standaloneRow(d));
            } else if (owner != null && u.family.contains(owner.phone)) {
                fe.add(standaloneRow(d));
            }
        }
        return m("me_list", me, "fe_list", fe);
    }

    private static Object standaloneBind(State s, Backend.Req r) throws Backend.Fail {
        State.User u = s.user(r);
        State.Standalone d = standalone(s, r.s("device_sn"));
        if (d == null) {
            throw new Backend.Fail("1", "未找到该单机锁");
        }
        if (!d.user_id.isEmpty() && !d.user_id.equals(u.user_id)) {
            throw new Backend.Fail("1", "该车位锁已被他人绑定");
        }
        d.device_psw = r.need("device_psw", "请设置车位密码");
        d.device_memo = r.s("device_memo");
        d.user_id = u.user_id;
        return new Backend.Msg("绑定成功", m());
    }

    private static Object standaloneUnbind(State s, Backend.Req r) throws Backend.Fail {
        State.User u = s.user(r);
        State.Standalone d = standalone(s, r.s("device_id"));
        if (d == null || !d.user_id.equals(u.user_id)) {
            throw new Backend.Fail("1", "您没有绑定该车位锁");
        }
        d.user_id = "";
        d.device_psw = "";
        d.device_memo = "";
        return new Backend.Msg("解绑成功", m());
    }

    // ---- shared spaces -------------------------------------------------------------------------------------

    static String shareDays(String days) {
        StringBuilder sb = new StringBuilder();
        for (String d : days.split(",")) {
            try {
                int i = Integer.parseInt(d.trim());
                if (i >= 1 && i <= 7) {
                    sb.append(sb.length() > 0 ? "、" : "").append(WEEK[i]);
                }
            } catch (NumberFormatException ignored) {
                // not a day
            }
        }
        return sb.toString();
    }

    private static State.Lock ownLock(State s, State.User u, String key) throws Backend.Fail {
        State.Lock l = s.lock(key);
        if (l == null || !u.user_id.equals(l.owner_user_id)) {
            throw new Backend.Fail("1", "这不是您的车位");
        }
        return l;
    }

    private static Object shareList(State s, Backend.Req r) throws Backend.Fail {
        State.User u = s.user(r);
        List<Object> list = new ArrayList<>();
        double income = 0;
        for (State.Lock l : owned(s, u)) {
            String[] place = place(s, l);
            State.User user = s.userById(s.holder(l));
            list.add(m("device_id", l.device_id, "rent_id", l.device_id, "share_days", l.share_days,
                    "province", place[0], "city", place[1], "area", place[2], "address", place[3],
                    "device_show", l.device_name, "device_sn", l.device_sn, "share_days_show", shareDays(l.share_days),
                    "share_time_show", l.share_begin_time + "-" + l.share_end_time, "share_status", l.share_status,
                    "user_info", user == null || user == u ? m("phone", "", "nickname", "")
                            : m("phone", user.phone, "nickname", user.nickname)));
            for (State.Due d : s.dues) {
                if (d.finished && d.device_sn.equals(l.device_sn) && !d.user_id.equals(u.user_id)) {
                    income += d.fee;
                }
            }
        }
        return m("list", list, "total_in", State.money(income), "total_surplus", State.money(income));
    }

    private static Object shareEdit(State s, Backend.Req r) throws Backend.Fail {
        State.Lock l = ownLock(s, s.user(r), r.s("device_id"));
        l.share_status = l.share_status == 1 ? 0 : 1;
        return new Backend.Msg(l.share_status == 1 ? "已开启共享" : "已关闭共享", m("share_status", l.share_status));
    }

    private static Object shareSet(State s, Backend.Req r) throws Backend.Fail {
        State.Lock l = ownLock(s, s.user(r), r.s("device_id"));
        String days = r.need("share_days", "请选择共享日期");
        String begin = r.s("share_begin_time");
        String end = r.s("share_end_time");
        if (!begin.matches("\\d{1,2}:\\d{2}") || !end.matches("\\d{1,2}:\\d{2}")) {
            throw new Backend.Fail("1", "请输入正确的共享时间");
        }
        double min = Double.parseDouble(s.seed.getAsJsonObject("share").get("money_min").getAsString());
        double max = Double.parseDouble(s.seed.getAsJsonObject("share").get("money_max").getAsString());
        double money = r.d("money_hour");
        if (money < min || money > max) {
            throw new Backend.Fail("1", "每小时收费需在" + State.money(min) + "–" + State.money(max) + "元之间");
        }
        l.share_days = days;
        l.share_begin_time = begin;
        l.share_end_time = end;
        l.free_time = String.valueOf(Math.max(0, r.i("free_time", 0)));
        l.money_hour = r.s("money_hour");
        l.price_hour = money;
        l.free_minutes = Integer.parseInt(l.free_time);
        return new Backend.Msg("设置成功", m());
    }

    private static Object shareInfo(State s, Backend.Req r) throws Backend.Fail {
        State.Lock l = ownLock(s, s.user(r), r.s("rent_id"));
        Map<String, Object> info = m("share_begin_time", l.share_begin_time, "share_end_time", l.share_end_time,
                "free_time", l.free_time, "money_hour", l.money_hour, "share_days", l.share_days,
                "pricing_desc", State.pricing(l.price_hour, l.free_minutes));
        for (String key : s.seed.getAsJsonObject("share").keySet()) {
            if (key.startsWith("gongxiang_") || key.startsWith("money_") && !key.equals("money_hour")) {
                info.put(key, s.seed.getAsJsonObject("share").get(key).getAsString());
            }
        }
        return info;
    }
}
