// Stands in for the app's backend server (not app code): LoginService — start data, the
// verification-code sign-in (a plain stand-in: a code it issued for a phone number signs that
// number in), one-key sign-in, the device's push token, passwords, youth mode and pay passwords.
package com.dalretro.backend;

import com.google.gson.JsonObject;

import static com.dalretro.backend.Api.Auth.OPEN;
import static com.dalretro.backend.Api.Auth.USER;

final class LoginRoutes {

    private LoginRoutes() {
    }

    static void register(Api.Router r, Store s) {
        // ---- start
        r.get("/app/v1/start/data", OPEN, q -> startData(s, q.me));
        r.get("/app/v1/start/init", OPEN, q -> {
            JsonObject sw = s.content.section("switches");
            return Json.obj("isVideoLive", Json.bool(sw, "videoLive", true),
                    "isTestFeedback", Json.bool(sw, "testFeedback", false));
        });
        r.get("/app/v1/my/homepage", USER, q -> Views.homepage(s, q.me));

        // ---- sign-in
        r.get("/app/v1/common/validatecode", OPEN, q -> {
            s.issueCode(q.q("phoneNumber"), "common");
            return null;
        });
        r.post("/app/v1/account/login/common", OPEN, q -> login(s, q));
        r.post("/app/v1/account/login/common/auto", OPEN, q -> oneKeyLogin(s, q));
        r.post("/app/v1/account/login/third", OPEN, q -> loginThird(s, q));
        r.put("/app/v1/account/third/change/bind", USER, q -> {
            String type = q.s("accountType");
            String thirdId = q.s("thirdId") != null ? q.s("thirdId") : q.s("authCode");
            if (type == null || thirdId == null) {
                throw Api.ApiError.bad("缺少第三方账号信息");
            }
            for (Store.Account a : s.accounts.values()) {
                if (a != q.me && a.thirdBindings.contains(type + ":" + thirdId)) {
                    throw new Api.ApiError("100120", "该第三方账号已绑定其他账号");
                }
            }
            q.me.thirdBindings.removeIf(b -> b.startsWith(type + ":"));
            q.me.thirdBindings.add(type + ":" + thirdId);
            q.me.thirdNicknames.put(type, q.s("nickname"));
            return null;
        });
        r.post("/app/v1/account/third/unbound", USER, q -> {
            String type = q.s("accountType");
            if (!q.me.thirdBindings.removeIf(b -> b.startsWith(type + ":"))) {
                throw new Api.ApiError("100121", "未绑定该第三方账号");
            }
            return null;
        });
        r.post("/app/v1/account/login/device/token", USER, q -> {
            String token = q.s("deviceToken");
            if (token == null || token.isEmpty()) {
                throw Api.ApiError.bad("缺少推送token");
            }
            q.me.pushToken = token;
            return null;
        });
        r.post("/app/v1/account/logout", USER, q -> {
            s.signOut(q.token);
            return null;
        });
        r.post("/app/v1/account/phone/rebound", USER, q -> {
            String code = q.s("validateCode");
            String newPhone = q.s("newPhoneNumber");
            if (!s.checkCode(q.me.phone, code, "common")) {
                throw new Api.ApiError("100113", "原手机号验证码错误");
            }
            if (!Store.validPhone(newPhone)) {
                throw new Api.ApiError("100101", "请输入正确的手机号");
            }
            if (!s.checkCode(newPhone, q.s("newPhoneValidateCode"), "common")) {
                throw new Api.ApiError("100113", "新手机号验证码错误");
            }
            if (s.accountByPhone(newPhone) != null) {
                throw new Api.ApiError("100114", "该手机号已注册");
            }
            s.useCode(q.me.phone, "common");
            s.useCode(newPhone, "common");
            q.me.phone = newPhone;
            return null;
        });
        r.post("/app/v1/account/password/forgot", OPEN, q -> {
            String phone = q.s("phoneNumber");
            Store.Account a = s.accountByPhone(phone);
            if (a == null) {
                throw new Api.ApiError("100115", "该手机号未注册");
            }
            if (!s.checkCode(phone, q.s("validateCode"), "common")) {
                throw new Api.ApiError("100113", "验证码错误");
            }
            String pwd = q.s("newPassword");
            if (pwd == null || pwd.isEmpty()) {
                throw Api.ApiError.bad("请输入新密码");
            }
            s.useCode(phone, "common");
            a.password = pwd;
            return null;
        });

        // ---- youth mode
        r.put("/app/v1/youth/mode/timer/lock/refresh", USER, q -> {
            Store.Account a = q.me;
            rollYouthDay(a);
            // YouthModeManager reports every NODE_SPACING (60 s) of use.
            a.youthTotalTime += Json.integer(s.content.section("youthMode"), "refreshSeconds", 60);
            return null;
        });
        r.put("/app/v1/youth/mode", USER, q -> {
            Store.Account a = q.me;
            String pwd = q.s("password");
            if (pwd == null || pwd.isEmpty()) {
                throw Api.ApiError.bad("请输入密码");
            }
            if (!a.youthMode) {
                a.youthMode = true;
                a.youthPassword = pwd;
                a.youthTotalTime = 0;
            } else {
                if (!pwd.equals(a.youthPassword)) {
                    throw new Api.ApiError("100130", "密码错误");
                }
                a.youthMode = false;
                a.youthTotalTime = 0;
            }
            return null;
        });
        r.post("/app/v1/youth/mode/password/check", USER, q -> q.me.youthPassword != null && q.me.youthPassword.equals(q.s("password")));
        r.post("/app/v1/youth/mode/password", USER, q -> {
            if (q.me.youthPassword != null) {
                throw new Api.ApiError("100133", "已设置青少年模式密码");
            }
            q.me.youthPassword = youthPassword(q.s("password"));
            return null;
        });
        r.put("/app/v1/youth/mode/password", USER, q -> {
            if (q.me.youthPassword == null || !q.me.youthPassword.equals(q.s("oldPassword"))) {
                throw new Api.ApiError("100130", "原密码错误");
            }
            q.me.youthPassword = youthPassword(q.s("newPassword"));
            return null;
        });
        // The daily time lock lifted with the password: today's use starts again from 0.
        r.put("/app/v1/youth/mode/timer/lock/reset", USER, q -> {
            if (!q.me.youthMode) {
                throw Api.ApiError.bad("未开启青少年模式");
            }
            if (!Json.nn(q.s("password")).equals(q.me.youthPassword)) {
                throw new Api.ApiError("100130", "密码错误");
            }
            q.me.youthTotalTime = 0;
            return null;
        });
        // A forgotten password: after the real-name face check the app sends the face photo, and
        // youth mode goes off (with its password).
        r.post("/app/v1/youth/mode/password/forgot/certification", USER, q -> {
            if (!q.isMultipart() || q.body.length == 0) {
                throw Api.ApiError.bad("请上传人脸照片");
            }
            if (!q.me.youthMode) {
                throw Api.ApiError.bad("未开启青少年模式");
            }
            q.me.youthMode = false;
            q.me.youthPassword = null;
            q.me.youthTotalTime = 0;
            return "青少年模式已关闭";
        });

        // ---- pay password
        r.get("/app/v1/account/paypassword/validatecode", USER, q -> {
            s.issueCode(q.me.phone, "paypassword");
            return null;
        });
        r.post("/app/v1/account/paypassword/check-validatecode", USER, q -> {
            if (!s.checkCode(q.me.phone, q.s("validCode") != null ? q.s("validCode") : q.s("validateCode"), "paypassword")) {
                throw new Api.ApiError("100113", "验证码错误");
            }
            q.me.settings.put("payCodeChecked", new com.google.gson.JsonPrimitive(Store.now()));
            return null;
        });
        r.post("/app/v1/account/paypassword/change-check", USER, q -> {
            String pwd = payPassword(q);
            if (q.me.payPassword == null || !q.me.payPassword.equals(pwd)) {
                throw new Api.ApiError("100131", "支付密码错误");
            }
            q.me.settings.put("payPasswordChecked", new com.google.gson.JsonPrimitive(Store.now()));
            return null;
        });
        r.post("/app/v1/account/paypassword/change-password", USER, q -> {
            if (!recentlyChecked(q.me, "payPasswordChecked") && !recentlyChecked(q.me, "payCodeChecked")) {
                throw new Api.ApiError("100132", "请先验证原支付密码");
            }
            setPayPassword(q);
            return null;
        });
        r.post("/app/v1/account/paypassword/change", USER, q -> {
            if (q.me.payPassword != null && !recentlyChecked(q.me, "payCodeChecked")) {
                throw new Api.ApiError("100132", "请先验证手机号");
            }
            setPayPassword(q);
            return null;
        });
        r.get("/app/v1/account/third/ali/authinfo", USER, q ->
                "apiname=com.alipay.account.auth&app_id=" + Json.str(s.content.section("wallet"), "aliAppId", "YOUR_ALI_APP_ID")
                        + "&target_id=" + q.me.id + "&scope=kuaijie");
    }

    static JsonObject startData(Store s, Store.Account me) {
        JsonObject sw = s.content.section("switches");
        JsonObject youth;
        if (me != null) {
            s.progress(me, "VISIT", 1);
            rollYouthDay(me);
            int limit = Json.integer(s.content.section("youthMode"), "dailySeconds", 2400);
            youth = Json.obj("totalTime", me.youthTotalTime, "lockStatus", me.youthMode && me.youthTotalTime >= limit,
                    "youthModeStatus", me.youthMode);
        } else {
            youth = Json.obj("totalTime", 0, "lockStatus", false, "youthModeStatus", false);
        }
        boolean signing = Json.bool(sw, "accountSigning", false);
        return Json.obj("activityStatus", Json.bool(sw, "activity", true),
                "publishActivityStatus", Json.bool(sw, "publishActivity", true),
                "newAccountActivityStatus", Json.bool(sw, "newAccountActivity", true),
                "inviteFriendsActivityStatusNew", Json.bool(sw, "inviteFriendsActivity", true),
                "inviteActivityStatus", Json.bool(sw, "inviteActivity", true),
                "isVideoLive", Json.bool(sw, "videoLive", true),
                "accountSigningStatus", signing,
                "accountSigningURL", signing ? Json.str(sw, "accountSigningURL", "") : "",
                "inviteStatus", Json.bool(sw, "inviteStatus", false),
                "youthMode", youth);
    }

    private static void rollYouthDay(Store.Account a) {
        String today = Json.date(Store.now());
        if (!today.equals(a.youthDay)) {
            a.youthDay = today;
            a.youthTotalTime = 0;
        }
    }

    private static JsonObject login(Store s, Api.Req q) {
        String phone = q.s("phoneNumber");
        String method = q.s("loginMethod");
        String param = q.s("loginParam");
        if (!Store.validPhone(phone)) {
            throw new Api.ApiError("100101", "请输入正确的手机号");
        }
        Store.Account a = s.accountByPhone(phone);
        boolean created = false;
        if ("PASSWORD".equals(method)) {
            if (a == null || a.password == null) {
                throw new Api.ApiError("100112", "首次登录请使用验证码登录");
            }
            if (!a.password.equals(param)) {
                throw new Api.ApiError("100111", "账号或密码错误");
            }
        } else {
            // Any other method signs in with the verification code this server issued for the number.
            if (!s.checkCode(phone, param, "common")) {
                throw new Api.ApiError("100113", "验证码错误或已过期");
            }
            s.useCode(phone, "common");
            if (a == null) {
                a = s.createAccount(phone);
                created = true;
            }
        }
        return finishLogin(s, a, created);
    }

    static JsonObject finishLogin(Store s, Store.Account a, boolean created) {
        if (a.forbidden || "FREEZE".equals(a.freezeStatus)) {
            throw new Api.ApiError("100110", "账号已被禁用，请联系客服");
        }
        boolean first = a.lastLogin == 0;
        String token = s.signIn(a);
        a.newUser = created;
        a.firstLogin = first;
        return Views.loginBean(a, token, created, first);
    }

    /**
     * One-key login: the carrier's check of the access code that the QuickLogin stand-in gave the
     * app (Base64 of "number:businessId:issuedAtMillis", good for ten minutes) names the number,
     * which is signed in (created on first use).
     */
    private static JsonObject oneKeyLogin(Store s, Api.Req q) {
        String phone = null;
        long issued = 0;
        try {
            String[] code = new String(java.util.Base64.getDecoder().decode(Json.nn(q.s("accessToken"))),
                    java.nio.charset.StandardCharsets.UTF_8).split(":");
            phone = code[0];
            issued = Long.parseLong(code[code.length - 1]);
        } catch (RuntimeException e) {
            // not an access code the carrier gave
        }
        if (Json.nn(q.s("token")).isEmpty() || !Store.validPhone(phone)
                || Store.now() - issued > 10 * 60 * 1000L || issued > Store.now()) {
            throw new Api.ApiError("100116", "一键登录失败，请使用验证码登录");
        }
        Store.Account a = s.accountByPhone(phone);
        boolean created = a == null;
        if (created) {
            a = s.createAccount(phone);
        }
        return finishLogin(s, a, created);
    }

    private static JsonObject loginThird(Store s, Api.Req q) {
        String type = q.s("accountType");
        String thirdId = q.s("thirdId") != null ? q.s("thirdId") : q.s("unionId") != null ? q.s("unionId") : q.s("authCode");
        if (type == null || thirdId == null || thirdId.isEmpty()) {
            throw Api.ApiError.bad("缺少第三方账号信息");
        }
        String key = type + ":" + thirdId;
        for (Store.Account a : s.accounts.values()) {
            if (a.thirdBindings.contains(key)) {
                return finishLogin(s, a, false);
            }
        }
        String phone = q.s("phoneNumber");
        if (phone != null && !phone.isEmpty()) {
            // Binding the phone number after the first third-party sign-in.
            if (!s.checkCode(phone, q.s("validateCode"), "common")) {
                throw new Api.ApiError("100113", "验证码错误或已过期");
            }
            s.useCode(phone, "common");
            Store.Account a = s.accountByPhone(phone);
            boolean created = a == null;
            if (a == null) {
                a = s.createAccount(phone);
            }
            a.thirdBindings.add(key);
            a.thirdNicknames.put(type, q.s("nickname"));
            if (q.s("nickname") != null && created) {
                a.nickname = q.s("nickname");
            }
            if (q.s("avatar") != null && (a.avatar == null || a.avatar.isEmpty())) {
                a.avatar = q.s("avatar");
            }
            return finishLogin(s, a, created);
        }
        // Not bound yet: the app sends a new user on to bind a phone number (newUser = true, no token).
        return Json.obj("newUser", true, "firstLogin", true, "accountType", type);
    }

    private static String youthPassword(String pwd) {
        if (pwd == null || !pwd.matches("\\d{4}")) {
            throw Api.ApiError.bad("请输入4位数字密码");
        }
        return pwd;
    }

    private static String payPassword(Api.Req q) {
        for (String f : new String[]{"payPassword", "password", "oldPayPassword", "oldPassword"}) {
            if (q.s(f) != null) {
                return q.s(f);
            }
        }
        return null;
    }

    private static void setPayPassword(Api.Req q) {
        String pwd = null;
        for (String f : new String[]{"newPayPassword", "newPassword", "payPassword", "password"}) {
            if (q.s(f) != null) {
                pwd = q.s(f);
                break;
            }
        }
        if (pwd == null || pwd.isEmpty()) {
            throw Api.ApiError.bad("请输入支付密码");
        }
        q.me.payPassword = pwd;
        q.me.settings.remove("payCodeChecked");
        q.me.settings.remove("payPasswordChecked");
    }

    private static boolean recentlyChecked(Store.Account a, String key) {
        return a.settings.containsKey(key) && Store.now() - a.settings.get(key).getAsLong() < 30 * 60 * 1000L;
    }
}
