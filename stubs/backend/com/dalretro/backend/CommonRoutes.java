// Stands in for the app's backend server (not app code): CommonService — follow-feed counters,
// search records, protocols, report reasons and reports, real-name certification, account
// deletion (logoff), custom tags, the app's version check.
package com.dalretro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.HashSet;
import java.util.Set;

import static com.dalretro.backend.Api.Auth.OPEN;
import static com.dalretro.backend.Api.Auth.USER;

final class CommonRoutes {

    private CommonRoutes() {
    }

    static void register(Api.Router r, Store s) {
        r.get("/app/v1/attention/dataStatistics", USER, q -> {
            JsonElement last = q.me.settings.get("attentionCleared");
            long since = last == null ? q.me.createTime : last.getAsLong();
            int videos = 0;
            Set<Integer> authors = new HashSet<>();
            for (Store.Video v : s.videos.values()) {
                if (v.createTime > since && q.me.follows.containsKey(v.accountId) && s.visible(v, q.me)) {
                    videos++;
                    authors.add(v.accountId);
                }
            }
            return Json.obj("videoNum", videos, "originatorNum", authors.size());
        });
        r.get("/app/v1/attention/dataClean", USER, q -> {
            q.me.settings.put("attentionCleared", new JsonPrimitive(Store.now()));
            return null;
        });
    
        r.get("/app/v1/account/search/keyword", OPEN, q -> {
            // A search result the user opened (dataType: 1 account, 2 short video, 3 learning video, 4 live).
            if (q.me != null) {
                q.me.history.put("SEARCH_HIT:" + q.qi("dataType", 0) + ":" + q.qi("dataId", 0), Store.now());
            }
            return null;
        });
        r.get("/app/v1/common/protocol", OPEN, q -> {
            JsonObject p = protocolByType(s, q.q("protocolType", ""));
            if (p == null) {
                throw Api.ApiError.notFound("协议");
            }
            return Json.obj("protocolId", Json.integer(p, "protocolId", 0), "protocolName", Json.str(p, "protocolName"),
                    "protocolContent", Json.str(p, "protocolContent"), "protocolType", Json.str(p, "protocolType"));
        });
        // The newest package published for the platform (appVersions); forced when any version newer
        // than the caller's is.
        r.get("/app/v1/common/version", OPEN, q -> {
            String os = q.q("osType", "ANDROID");
            int current = q.qi("versionNum", 0);
            JsonObject newest = null;
            boolean force = false;
            for (JsonElement e : s.content.list("appVersions")) {
                JsonObject v = e.getAsJsonObject();
                int code = Json.integer(v, "versionCode", 0);
                if (!os.equals(Json.str(v, "osType"))) {
                    continue;
                }
                force |= code > current && Json.bool(v, "isForce", false);
                if (newest == null || code > Json.integer(newest, "versionCode", 0)) {
                    newest = v;
                }
            }
            if (newest == null) {
                throw Api.ApiError.notFound("版本");
            }
            return Json.put(newest.deepCopy(), "isForce", force);
        });
        r.get("/app/v1/inform/list", OPEN, q -> {
            JsonArray list = Json.array(s.content.section("informReasons"), q.q("belongsType", "CONTENT"));
            return list.size() == 0 ? Json.array(s.content.section("informReasons"), "CONTENT") : list;
        });
        r.post("/app/v1/informInfo/content", USER, q -> {
            if (q.i("informContentId", 0) == 0 || q.s("informType") == null) {
                throw Api.ApiError.bad("请选择举报原因");
            }
            MyRoutes.report(s, q.me, "CONTENT", q.obj());
            s.notifyFromTemplate(q.me.id, "REPORT_RECEIVED", 0);
            return null;
        });
        r.get("/app/v1/account/certification", USER, q -> Json.obj("certificateStatus", q.me.realNameStatus,
                "name", q.me.realName == null ? null : mask(q.me.realName, 1, 0), "idcard", q.me.idCardNo == null ? null : mask(q.me.idCardNo, 3, 2),
                "idcardNormalPicture", MyRoutes.setting(q.me, "idcardNormalPicture", null),
                "idcardReversePicture", MyRoutes.setting(q.me, "idcardReversePicture", null)));
        r.post("/app/v1/account/certification", USER, q -> {
            String name = Json.nn(q.s("name")).trim();
            String id = Json.nn(q.s("idcard")).trim().toUpperCase();
            if (name.length() < 2) {
                throw new Api.ApiError("100170", "请输入真实姓名");
            }
            if (!validIdCard(id)) {
                throw new Api.ApiError("100171", "身份证号码不正确");
            }
            for (Store.Account o : s.accounts.values()) {
                if (o != q.me && id.equals(o.idCardNo)) {
                    throw new Api.ApiError("100172", "该身份证已认证其他账号");
                }
            }
            q.me.realName = name;
            q.me.idCardNo = id;
            q.me.realNameStatus = true;
            q.me.certificateStatus = true;
            for (String k : new String[]{"idcardNormalPicture", "idcardReversePicture"}) {
                if (q.s(k) != null) {
                    q.me.settings.put(k, new JsonPrimitive(q.s(k)));
                }
            }
            return null;
        });

        // ---- account deletion (logoff) and certificate deletion, confirmed by a code sent to the account's phone
        r.get("/app/v1/account/delete/validatecode", USER, q -> {
            s.issueCode(q.me.phone, "logoff");
            return null;
        });
        r.post("/app/v1/account/delete/apply", USER, q -> {
            if (!s.checkCode(q.me.phone, q.s("validCode"), "logoff")) {
                throw new Api.ApiError("100113", "验证码错误或已过期");
            }
            s.useCode(q.me.phone, "logoff");
            q.me.logoffApplied = true;
            q.me.settings.put("logoffTime", new JsonPrimitive(Store.now()));
            return null;
        });
        r.get("/app/v1/account/delete/check", USER, q -> q.me.logoffApplied);
        r.post("/app/v1/account/delete/recall", USER, q -> {
            if (!q.me.logoffApplied) {
                throw Api.ApiError.bad("没有注销申请");
            }
            q.me.logoffApplied = false;
            return null;
        });
        r.get("/app/v1/my/delete/certificate/validatecode", USER, q -> {
            s.issueCode(q.me.phone, "certificate");
            return null;
        });
        r.delete("/app/v1/my/delete/certificate/{certificateId}", USER, q -> {
            int id = q.varInt("certificateId");
            if (!q.me.certificates.contains(id)) {
                throw Api.ApiError.notFound("证书");
            }
            if (!s.checkCode(q.me.phone, q.s("validCode"), "certificate")) {
                throw new Api.ApiError("100113", "验证码错误或已过期");
            }
            s.useCode(q.me.phone, "certificate");
            q.me.certificates.remove(id);
            s.certificates.remove(id);
            return null;
        });
    }

    static JsonObject protocolByType(Store s, String type) {
        for (JsonElement e : s.content.list("protocols")) {
            if (type.equals(Json.str(e.getAsJsonObject(), "protocolType"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static String mask(String v, int head, int tail) {
        if (v.length() <= head + tail) {
            return v;
        }
        StringBuilder b = new StringBuilder(v.substring(0, head));
        for (int i = head; i < v.length() - tail; i++) {
            b.append('*');
        }
        return b.append(v.substring(v.length() - tail)).toString();
    }

    /** A mainland resident ID number: 18 characters, a valid birth date and the ISO 7064 check character. */
    static boolean validIdCard(String id) {
        if (!id.matches("\\d{17}[0-9X]")) {
            return false;
        }
        try {
            java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.ROOT);
            f.setLenient(false);
            if (f.parse(id.substring(6, 14)).getTime() > Store.now()) {
                return false;
            }
        } catch (java.text.ParseException e) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * w[i];
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }
}
