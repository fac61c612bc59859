/*
 * Registers the account handlers on a Backend, each one taking the shared State and the request
 * and returning a map, a Backend.Msg or a raw reply. Most handlers first resolve the caller
 * through State.user, so a missing or stale token ends the call with a Backend.Fail before
 * anything changes. Sign-in runs in two calls: captcha stores a six-digit code for the phone, and
 * login accepts it once, removes it, creates the user if the phone is new, and issues a fresh
 * token. Car handlers keep at most one primary car where they set it; upload keeps image bytes in
 * State.uploads, which userEdit later checks an avatar name against.
 */
package com.syvania.ctp.backend;

// Stands in for the server's account side (captcha and sign-in, profile, cars, address, config,
// guides, uploads): the real server signs users in, so it is not rebuilt; a plain stand-in.

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.syvania.ctp.backend.Backend.m;

final class UserRoutes {

    private UserRoutes() {
    }

    static void register(Backend b) {
        b.on("app-api/captcha-phone-get", UserRoutes::captcha);
        b.on("app-api/login", UserRoutes::login);
        b.on("app-api/login-automatic", (s, r) -> m("receive_status", s.user(r).receive_status));
        b.on("app-api/user-info", UserRoutes::userInfo);
        b.on("app-api/user-edit", UserRoutes::userEdit);
        b.on("app-api/unlock-auto-edit", UserRoutes::unlockAutoEdit);
        b.on("img-upload", UserRoutes::upload);
        b.on("app-api/config-gain", (s, r) -> m("config", s.seed.get("config")));
        b.on("app-api/android-version", UserRoutes::version);
        b.on("app-api/user-guide", (s, r) -> m("list", s.seed.get("guides")));
        b.on("app-api/get-address", UserRoutes::regions);
        b.on("app-api/mailing-address-gain", (s, r) -> m("info", s.user(r).address));
        b.on("app-api/mailing-address-edit", UserRoutes::addressEdit);
        b.on("app-api/my-car-list", UserRoutes::cars);
        b.on("app-api/car-binding", UserRoutes::carBind);
        b.on("app-api/car-unbinding", UserRoutes::carUnbind);
        b.on("app-api/primary-edit", UserRoutes::primaryEdit);
        b.on("app-api/family-add", UserRoutes::familyAdd);
        b.on("app-api/device-install-apply", UserRoutes::installApply);
        b.on("app-api/coupon-first-info", (s, r) -> m("receive_status", s.user(r).receive_status));
        b.on("app-api/coupon-first-receiving", UserRoutes::firstCoupons);
        b.on("api-json", (s, r) -> Backend.Raw.json(b.paths()));
    }

    private static String phone(Backend.Req r) throws Backend.Fail {
        String phone = r.s("phone");
        if (!phone.matches("1\\d{10}")) {
            throw new Backend.Fail("1", "请输入正确的手机号");
        }
        return phone;
    }

    private static Object captcha(State s, Backend.Req r) throws Backend.Fail {
        String phone = phone(r);
        String code = String.format("%06d", s.random.nextInt(1000000));
        s.captchas.put(phone, code);
        return new Backend.Msg("验证码已发送", m("code", code));
    }

    private static Object login(State s, Backend.Req r) throws Backend.Fail {
        String phone = phone(r);
        String code = s.captchas.get(phone);
        if (code == null || !code.equals(r.s("captcha"))) {
            throw new Backend.Fail("1", "验证码错误");
        }
        s.captchas.remove(phone);
        State.User u = s.userByPhone(phone);
        if (u == null) {
            u = new State.User();
            u.user_id = s.next();
            u.phone = phone;
            u.nickname = phone.substring(0, 3) + "****" + phone.substring(7);
            s.users.add(u);
        }
        u.user_token = UUID.randomUUID().toString().replace("-", "");
        double deposit = Double.parseDouble(s.cfg("deposit_money"));
        return new Backend.Msg("登录成功", m("user_id", u.user_id, "user_token", u.user_token, "phone", u.phone,
                "receive_status", u.receive_status, "photo_status", u.avatar.isEmpty() ? 0 : 1,
                "deposit_status", u.deposit >= deposit ? 1 : 0, "balance_status", u.balance > 0 ? 1 : 0,
                "car_status", u.cars.isEmpty() ? 0 : 1));
    }

    private static Object userInfo(State s, Backend.Req r) throws Backend.Fail {
        State.User u = s.user(r);
        return m("user_info", m("phone", u.phone, "nickname", u.nickname, "avatar", u.avatar,
                "balance", State.money(u.balance), "deposit", u.deposit, "unread_num", 0,
                "car_status", u.cars.isEmpty() ? 0 : 1, "unlock_auto", u.unlock_auto));
    }

    private static Object userEdit(State s, Backend.Req r) throws Backend.Fail {
        State.User u = s.user(r);
        String nickname = r.need("nickname", "请输入昵称");
        String avatar = r.s("avatar");
        if (!avatar.isEmpty() && !avatar.equals(u.avatar) && !s.uploads.containsKey(avatar)) {
            throw new Backend.Fail("1", "头像图片不存在，请重新上传");
        }
        u.nickname = nickname;
        if (!avatar.isEmpty()) {
            u.avatar = avatar;
        }
        return new Backend.Msg("保存成功", m());
    }

    private static Object unlockAutoEdit(State s, Backend.Req r) throws Backend.Fail {
        State.User u = s.user(r);
        u.unlock_auto = u.unlock_auto == 1 ? 0 : 1;
        String message = u.unlock_auto == 1 ? "已开启自动开锁" : "已关闭自动开锁";
        return new Backend.Msg(message, m("unlock_auto", u.unlock_auto));
    }

    /** Stores the image part under a new name; served back at <base>uploads/<name>. Not wrapped. */
    private static Object upload(State s, Backend.Req r) {
        State.User u;
        try {
            u = s.user(r);
        } catch (Backend.Fail f) {
            u = null;
        }
        if (u == null || r.files.isEmpty()) {
            String message = u == null ? "登录已失效，请重新登录" : "请选择图片";
            return Backend.Raw.json(m("success", false, "name", "", "message", message));
        }
        String part = r.files.keySet().iterator().next();
        String original = r.fileNames.get(part);
        String ext = original.contains(".") ? original.substring(original.lastIndexOf('.')).toLowerCase() : ".jpg";
        String name = UUID.randomUUID().toString().replace("-", "") + (ext.equals(".png") ? ".png" : ".jpg");
        s.uploads.put(name, r.files.get(part));
        Map<String, Object> row = s.report("img-upload", r);
        row.put("name", name);
        return Backend.Raw.json(m("success", true, "name", name, "url", s.base + "uploads/" + name));
    }

    private static Object version(State s, Backend.Req r) {
        JsonObject v = s.appVersion.deepCopy();
        v.addProperty("apk_url", s.base + "files/" + v.get("apk_name").getAsString());
        return v;
    }

    /** Provinces, the cities of a province, or the areas of a city (parent = the parent's name). */
    private static Object regions(State s, Backend.Req r) throws Backend.Fail {
        JsonObject regions = s.seed.getAsJsonObject("regions");
        List<Object> list = new ArrayList<>();
        String type = r.s("gain_type");
        if ("province".equals(type)) {
            for (String p : regions.keySet()) {
                list.add(m("region_name", p));
            }
        } else if ("city".equals(type) || "area".equals(type)) {
            for (String p : regions.keySet()) {
                JsonObject cities = regions.getAsJsonObject(p);
                for (String c : cities.keySet()) {
                    if ("city".equals(type) && p.equals(r.s("parent"))) {
                        list.add(m("region_name", c));
                    } else if ("area".equals(type) && c.equals(r.s("parent"))) {
                        for (JsonElement a : cities.getAsJsonArray(c)) {
                            list.add(m("region_name", a.getAsString()));
                        }
                    }
                }
            }
        } else {
            throw new Backend.Fail("1", "参数错误");
        }
        return m("list", list);
    }

    private static Object addressEdit(State s, Backend.Req r) throws Backend.Fail {
        State.User u = s.user(r);
        String name = r.need("name", "请输入收件人");
        String phone = phone(r);
        String province = r.need("province", "请选择所在地区");
        String address = r.need("address", "请输入详细地址");
        u.address = new LinkedHashMap<>();
        u.address.put("address_id", u.user_id);
        u.address.put("name", name);
        u.address.put("phone", phone);
        u.address.put("province", province);
        u.address.put("city", r.s("city"));
        u.address.put("area", r.s("area"));
        u.address.put("address", address);
        return new Backend.Msg("保存成功", m());
    }

    private static Object cars(State s, Backend.Req r) throws Backend.Fail {
        List<Object> list = new ArrayList<>();
        for (State.Car c : s.user(r).cars) {
            list.add(m("car_no", c.car_no, "primary_status", c.primary_status));
        }
        return m("list", list);
    }

    private static State.Car car(State.User u, String carNo) {
        for (State.Car c : u.cars) {
            if (c.car_no.equals(carNo)) {
                return c;
            }
        }
        return null;
    }

    private static Object carBind(State s, Backend.Req r) throws Backend.Fail {
        State.User u = s.user(r);
        String carNo = r.need("car_no", "请输入车牌号").toUpperCase();
        if (carNo.length() < 7 || carNo.length() > 8) {
            throw new Backend.Fail("1", "请输入正确的车牌号");
        }
        if (car(u, carNo) != null) {
            throw new Backend.Fail("1", "该车牌已绑定");
        }
        State.Car c = new State.Car();
        c.car_no = carNo;
        c.primary_status = u.cars.isEmpty() ? 1 : 0;
        u.cars.add(c);
        return new Backend.Msg("绑定成功", m());
    }

    private static Object carUnbind(State s, Backend.Req r) throws Backend.Fail {
        State.User u = s.user(r);
        State.Car c = car(u, r.s("car_no"));
        if (c == null) {
            throw new Backend.Fail("1", "未绑定该车牌");
        }
        u.cars.remove(c);
        if (c.primary_status == 1 && !u.cars.isEmpty()) {
            u.cars.get(0).primary_status = 1;
        }
        return new Backend.Msg("解绑成功", m());
    }

    private static Object primaryEdit(State s, Backend.Req r) throws Backend.Fail {
        State.User u = s.user(r);
        State.Car c = car(u, r.s("car_no"));
        if (c == null) {
            throw new Backend.Fail("1", "未绑定该车牌");
        }
        int primary = r.i("primary_status", 0) == 1 ? 1 : 0;
        if (primary == 1) {
            for (State.Car other : u.cars) {
                other.primary_status = 0;
            }
        }
        c.primary_status = primary;
        return new Backend.Msg("设置成功", m());
    }

    private static Object familyAdd(State s, Backend.Req r) throws Backend.Fail {
        State.User u = s.user(r);
        r.need("alias", "请输入称呼");
        String phone = phone(r);
        if (phone.equals(u.phone)) {
            throw new Backend.Fail("1", "不能添加自己");
        }
        if (u.family.contains(phone)) {
            throw new Backend.Fail("1", "该成员已添加");
        }
        u.family.add(phone);
        s.report("family-add", r);
        return new Backend.Msg("添加成功", m());
    }

    private static Object installApply(State s, Backend.Req r) throws Backend.Fail {
        s.user(r);
        r.need("name", "请输入联系人");
        phone(r);
        if (r.i("device_num", 0) <= 0) {
            throw new Backend.Fail("1", "请输入安装数量");
        }
        r.need("province", "请选择所在地区");
        r.need("address", "请输入详细地址");
        s.report("device-install-apply", r);
        return new Backend.Msg("申请已提交，我们会尽快与您联系", m());
    }

    /** The first-use gift: config first_coupon_num coupons of first_coupon_money, once per user. */
    private static Object firstCoupons(State s, Backend.Req r) throws Backend.Fail {
        State.User u = s.user(r);
        if (u.receive_status == 1) {
            throw new Backend.Fail("1", "您已领取过新人优惠券");
        }
        u.receive_status = 1;
        MoneyRoutes.coupon(s, u, "平台赠送", u.phone, Double.parseDouble(s.cfg("first_coupon_money")),
                Integer.parseInt(s.cfg("first_coupon_num")));
        return new Backend.Msg("领取成功", m());
    }
}
