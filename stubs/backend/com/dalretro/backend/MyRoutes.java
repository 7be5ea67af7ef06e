// Stands in for the app's backend server (not app code): MyService — profile, follows and fans,
// remarks, blacklist, favourites folders and what is collected in them, video sets, settings.
package com.dalretro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.dalretro.backend.Api.Auth.OPEN;
import static com.dalretro.backend.Api.Auth.USER;

final class MyRoutes {

    private MyRoutes() {
    }

    static void register(Api.Router r, Store s) {
        // ---- profile
        r.get("/app/v1/my/info", USER, q -> Views.myInfo(s, q.me));
        r.put("/app/v1/my/info", USER, q -> {
            Store.Account a = q.me;
            JsonObject b = q.obj();
            String nick = Json.str(b, "nickname");
            if (nick != null) {
                nick = nick.trim();
                if (nick.isEmpty() || nick.length() > 20) {
                    throw new Api.ApiError("100140", "昵称长度为1-20个字");
                }
                for (Store.Account o : s.accounts.values()) {
                    if (o != a && nick.equals(o.nickname)) {
                        throw new Api.ApiError("100141", "该昵称已被使用");
                    }
                }
                a.nickname = nick;
            }
            if (Json.str(b, "signature") != null) {
                a.signature = Json.str(b, "signature");
            }
            if (Json.str(b, "avatar") != null) {
                a.avatar = Json.str(b, "avatar");
            }
            if (Json.str(b, "gender") != null) {
                a.gender = Json.str(b, "gender");
            }
            if (Json.str(b, "birthDate") != null) {
                a.birthDate = Json.str(b, "birthDate");
            }
            if (Json.str(b, "province") != null) {
                a.province = Json.str(b, "province");
                a.city = Json.str(b, "city");
                a.district = Json.str(b, "district");
            }
            return null;
        });
        r.get("/app/v1/account/{accountId}", OPEN, q -> personal(s, s.requireAccount(q.varInt("accountId")), q.me));
        r.put("/app/v1/account_home/{accountId}/visit", USER, q -> {
            Store.Account other = s.requireAccount(q.varInt("accountId"));
            if (other.id != q.me.id) {
                other.visits.put(q.me.id, Store.now());
            }
            return null;
        });

        // ---- follows, fans, remarks
        r.get("/app/v1/my/follows", USER, q -> {
            List<Store.Account> list = new ArrayList<>();
            List<Map.Entry<Integer, Long>> es = new ArrayList<>(q.me.follows.entrySet());
            es.sort(Map.Entry.<Integer, Long>comparingByValue().reversed());
            for (Map.Entry<Integer, Long> e : es) {
                Store.Account a = s.account(e.getKey());
                if (a != null) {
                    list.add(a);
                }
            }
            return people(s, Json.page(list, q.pageNo(), q.pageSize()), q.me);
        });
        r.get("/app/v1/my/fans", USER, q -> people(s, Json.page(s.fansOf(q.me), q.pageNo(), q.pageSize()), q.me));
        r.post("/app/v1/account/{accountId}/follow", USER, q -> {
            follow(s, q.me, s.requireAccount(q.varInt("accountId")));
            return null;
        });
        r.delete("/app/v1/my/follows", USER, q -> {
            for (Integer id : q.ids("accountIds")) {
                if (q.me.follows.remove(id) != null && s.account(id) != null) {
                    s.account(id).lostFans.add(Store.now());
                }
            }
            return null;
        });
        r.delete("/app/v1/my/fans", USER, q -> {
            for (Integer id : q.ids("ids")) {
                Store.Account fan = s.account(id);
                if (fan != null && fan.follows.remove(q.me.id) != null) {
                    q.me.lostFans.add(Store.now());
                }
            }
            return null;
        });
        r.post("/app/v1/my/follow/remark", USER, q -> {
            int id = q.i("followerId", 0);
            s.requireAccount(id);
            String remark = q.s("remark");
            if (remark == null || remark.trim().isEmpty()) {
                q.me.remarks.remove(id);
            } else {
                q.me.remarks.put(id, remark.trim());
            }
            return null;
        });
        r.get("/app/v1/my/follow/remark/{accountId}", USER, q -> {
            int id = q.varInt("accountId");
            String remark = q.me.remarks.get(id);
            Store.Account a = s.account(id);
            return remark != null ? remark : a == null ? "" : a.nickname;
        });

        // ---- blacklist
        r.get("/app/v1/my/blacklist", USER, q -> {
            List<Store.Account> list = new ArrayList<>();
            List<Map.Entry<Integer, Long>> es = new ArrayList<>(q.me.blacklist.entrySet());
            es.sort(Map.Entry.<Integer, Long>comparingByValue().reversed());
            for (Map.Entry<Integer, Long> e : es) {
                Store.Account a = s.account(e.getKey());
                if (a != null) {
                    list.add(a);
                }
            }
            return people(s, Json.page(list, q.pageNo(), q.pageSize()), q.me);
        });
        r.post("/app/v1/my/blacklist/{blockId}", USER, q -> {
            Store.Account other = s.requireAccount(q.varInt("blockId"));
            if (other.id == q.me.id) {
                throw Api.ApiError.bad("不能拉黑自己");
            }
            q.me.blacklist.put(other.id, Store.now());
            q.me.follows.remove(other.id);
            other.follows.remove(q.me.id);
            return null;
        });
        r.delete("/app/v1/my/blacklist/{blockId}/unblock", USER, q -> {
            q.me.blacklist.remove(q.varInt("blockId"));
            return null;
        });
        r.get("/app/v1/my/blacklist/check/{accountId}", USER, q -> {
            int id = q.varInt("accountId");
            Store.Account other = s.account(id);
            return s.blocked(q.me, id) || (other != null && s.blocked(other, q.me.id));
        });

        // ---- favourites folders (收藏夹); folder id 0 is the account's default folder
        r.get("/app/v1/accountFavorites/favorite/list", USER, q -> {
            int only = q.qi("favoritesId", 0);
            JsonArray out = new JsonArray();
            for (Store.Folder f : s.newestFirst(s.folders.values(), f -> f.accountId == q.me.id && !f.isDefault, f -> f.createTime)) {
                if (only == 0 || f.id == only) {
                    out.add(folder(s, f));
                }
            }
            return out;
        });
        r.post("/app/v1/accountFavorites/favorite/create", USER, q -> {
            String name = q.s("favoritesName");
            if (name == null || name.trim().isEmpty()) {
                throw Api.ApiError.bad("请输入收藏夹名称");
            }
            int id = q.i("favoritesId", 0);
            Store.Folder f;
            if (id != 0) {
                f = ownFolder(s, q.me, id);
            } else {
                for (Store.Folder o : s.folders.values()) {
                    if (o.accountId == q.me.id && name.trim().equals(o.name)) {
                        throw new Api.ApiError("100150", "已有同名收藏夹");
                    }
                }
                f = new Store.Folder();
                f.id = s.newId();
                f.accountId = q.me.id;
                s.folders.put(f.id, f);
            }
            f.name = name.trim();
            if (q.s("favoritesPicture") != null) {
                f.cover = q.s("favoritesPicture");
            }
            return f.id;
        });
        r.delete("/app/v1/accountFavorites/favorite/delete", USER, q -> {
            Store.Folder f = ownFolder(s, q.me, q.qi("favoritesId", 0));
            if (f.isDefault) {
                throw Api.ApiError.bad("默认收藏夹不能删除");
            }
            s.folders.remove(f.id);
            return null;
        });
        r.post("/app/v1/accountFavorites/favorite/change", USER, q -> {
            Store.Folder from = ownFolder(s, q.me, q.i("favoritesId", 0));
            Store.Folder to = ownFolder(s, q.me, q.i("favoritesIdNew", 0));
            String type = q.s("favoriteType");
            List<String> keys = new ArrayList<>();
            if (q.b("allChange", false)) {
                for (String k : from.items.keySet()) {
                    if (type == null || k.startsWith(type + ":")) {
                        keys.add(k);
                    }
                }
            } else {
                for (Integer id : q.ids("ids")) {
                    keys.add(type + ":" + id);
                }
            }
            for (String k : keys) {
                Long t = from.items.remove(k);
                if (t != null) {
                    to.items.put(k, Store.now());
                }
            }
            return null;
        });
        r.get("/app/v1/accountFavorites/favorite/record", USER, q -> {
            Store.Folder f = ownFolder(s, q.me, q.qi("favoriteId", 0));
            String type = q.q("favoriteType", "LIVE_VIDEO");
            String kw = q.q("content");
            List<Integer> ids = new ArrayList<>();
            List<Map.Entry<String, Long>> es = new ArrayList<>(f.items.entrySet());
            es.sort(Map.Entry.<String, Long>comparingByValue().reversed());
            for (Map.Entry<String, Long> e : es) {
                if (e.getKey().startsWith(type + ":")) {
                    ids.add(Integer.parseInt(e.getKey().substring(type.length() + 1)));
                }
            }
            if ("COLLECTION".equals(type)) {
                int ct = q.qi("collectType", 0);
                List<Store.VideoSet> sets = new ArrayList<>();
                for (Integer id : ids) {
                    Store.VideoSet vs = s.videoSets.get(id);
                    if (vs != null && (ct == 0 || ct == (vs.learn ? 2 : 1)) && Json.contains(vs.name, kw)) {
                        sets.add(vs);
                    }
                }
                JsonArray recs = new JsonArray();
                for (Store.VideoSet vs : Json.page(sets, q.pageNo(), q.pageSize())) {
                    recs.add(videoSet(s, vs, q.me));
                }
                return Views.pageBean(recs, sets.size(), q.pageNo(), q.pageSize());
            }
            if ("DYNAMIC".equals(type)) {
                List<Store.Dynamic> list = new ArrayList<>();
                for (Integer id : ids) {
                    Store.Dynamic d = s.dynamics.get(id);
                    if (d != null && s.visible(d.privacyState, d.accountId, q.me) && Json.contains(d.content, kw)) {
                        list.add(d);
                    }
                }
                return DynamicRoutes.dynamics(s, Json.page(list, q.pageNo(), q.pageSize()), q.me);
            }
            boolean learn = "LEARN_VIDEO".equals(type);
            List<Store.Video> list = new ArrayList<>();
            for (Integer id : ids) {
                Store.Video v = s.videos.get(id);
                if (v != null && v.learn == learn && s.visible(v, q.me) && VideoRoutes.matches(s, v, kw)) {
                    list.add(v);
                }
            }
            List<Store.Video> page = Json.page(list, q.pageNo(), q.pageSize());
            return learn ? Views.learnVideoBeans(s, page, q.me) : Views.videos(s, page, q.me);
        });

        // ---- video sets (视频合集)
        r.get("/app/v1/video-collection/{accountId}/list", OPEN, q -> {
            int id = q.varInt("accountId");
            JsonArray shortSets = new JsonArray();
            JsonArray learnSets = new JsonArray();
            for (Store.VideoSet vs : s.videoSets.values()) {
                if (vs.accountId == id) {
                    (vs.learn ? learnSets : shortSets).add(videoSet(s, vs, q.me));
                }
            }
            return Json.obj("videoCollectionList", shortSets, "learnVideoCollectionList", learnSets);
        });
        r.get("/app/v1/video-collection/{collectionId}/detail", OPEN, q -> {
            Store.VideoSet vs = requireSet(s, q.varInt("collectionId"));
            return setDetail(s, vs, q.me);
        });
        r.get("/app/v1/video-collection/{videoId}/collection/detail", OPEN, q -> {
            Store.Video v = s.anyVideo(q.varInt("videoId"));
            if (v.collectionId == 0 || !s.videoSets.containsKey(v.collectionId)) {
                throw new Api.ApiError("000404", "该视频不在合集中");
            }
            return setDetail(s, s.videoSets.get(v.collectionId), q.me);
        });
        r.get("/app/v1/video-collection/{collectionId}/video/detail", OPEN, q -> {
            Store.VideoSet vs = requireSet(s, q.varInt("collectionId"));
            List<Store.Video> list = setVideos(s, vs, q.me);
            return Json.obj("pageNo", q.pageNo(), "totalNum", list.size(),
                    "records", Views.videos(s, Json.page(list, q.pageNo(), q.pageSize()), q.me));
        });
        r.post("/app/v1/video-collection/{collectionId}/collect", USER, q -> {
            Store.VideoSet vs = requireSet(s, q.varInt("collectionId"));
            if (s.isCollected(q.me, "COLLECTION", vs.id) && !q.obj().has("favoritesId")) {
                s.uncollectEverywhere(q.me, "COLLECTION", vs.id);
            } else if (s.isCollected(q.me, "COLLECTION", vs.id)) {
                s.uncollectEverywhere(q.me, "COLLECTION", vs.id);
            } else {
                collectInto(s, q.me, q.i("favoritesId", 0), "COLLECTION", vs.id);
            }
            return null;
        });
        r.delete("/app/v1/collection-collect/remove", USER, q -> {
            Store.Folder only = q.i("favoritesId", 0) > 0 ? ownFolder(s, q.me, q.i("favoritesId", 0)) : null;
            int ct = q.i("collectionType", 0);
            List<Integer> ids = q.b("allDelete", false) ? s.collected(q.me, "COLLECTION") : q.ids("ids");
            for (Integer id : ids) {
                Store.VideoSet vs = s.videoSets.get(id);
                if (vs != null && q.b("allDelete", false) && ct != 0 && ct != (vs.learn ? 2 : 1)) {
                    continue;
                }
                if (only != null) {
                    only.items.remove("COLLECTION:" + id);
                } else {
                    s.uncollectEverywhere(q.me, "COLLECTION", id);
                }
            }
            return null;
        });

        // ---- red packs waiting to be opened
        r.get("/app/v1/activity/start", USER, q -> {
            HomeRoutes.inviteRedPacks(s, q.me);
            int invite = 0;
            int publish = 0;
            int fresh = 0;
            for (Store.RedPack p : s.redPacks.values()) {
                if (p.accountId == q.me.id && !p.received) {
                    if ("INVITE".equals(p.kind)) {
                        invite++;
                    } else if ("PUBLISH".equals(p.kind)) {
                        publish++;
                    } else if ("NEW_USER".equals(p.kind)) {
                        fresh++;
                    }
                }
            }
            long ends = q.me.createTime + Json.integer(s.content.section("newUserActivity"), "days", 7) * 86_400_000L;
            if (Store.now() < ends) {
                for (com.google.gson.JsonElement e : s.content.list("newUserTasks")) {
                    if ("COMPLETED".equals(s.taskStatus(q.me, e.getAsJsonObject()))) {
                        fresh++;
                    }
                }
            }
            return Json.obj("inviteCount", invite, "publishCount", publish, "newCount", fresh);
        });

        // ---- codes, settings
        r.get("/app/v1/common/validatecode/check", OPEN, q -> s.checkCode(q.q("phoneNumber"), q.q("validateCode"), "common"));
        r.get("/app/v1/my/notification", USER, q -> {
            JsonObject def = s.content.section("notificationSwitches");
            JsonElement mine = q.me.settings.get("notification");
            return mine == null ? def : Json.merge(def, mine.getAsJsonObject());
        });
        r.put("/app/v1/my/notification", USER, q -> {
            JsonElement cur = q.me.settings.get("notification");
            q.me.settings.put("notification", Json.merge(cur == null ? new JsonObject() : cur.getAsJsonObject(), q.obj()));
            return null;
        });
        r.get("/app/v1/my/permission", USER, q -> Json.obj("privacyState", setting(q.me, "privacyState", "ALL"),
                "shareState", setting(q.me, "shareState", "ALL")));
        r.put("/app/v1/my/permission", USER, q -> {
            if (q.s("privacyState") != null) {
                q.me.settings.put("privacyState", new JsonPrimitive(q.s("privacyState")));
            }
            // the app sends the share choice as downloadState (PermissionRequest) and reads it back as shareState
            if (q.s("downloadState") != null) {
                q.me.settings.put("shareState", new JsonPrimitive(q.s("downloadState")));
            }
            return null;
        });
        r.get("/app/v1/my/privacy", USER, q -> Json.obj("productionProtectSwitch",
                Boolean.parseBoolean(setting(q.me, "productionProtectSwitch", "false")), "blacklistNum", q.me.blacklist.size()));
        r.put("/app/v1/my/privacy/production/protect", USER, q -> {
            q.me.settings.put("productionProtectSwitch", new JsonPrimitive(String.valueOf(q.b("productionProtectSwitch", false))));
            return null;
        });
        r.get("/app/v1/my/account/security", USER, q -> {
            Store.Account a = q.me;
            return Json.obj("phoneNumber", a.phone, "wxStatus", bound(a, "WX"), "wxNickname", thirdNickname(a, "WX"),
                    "qqStatus", bound(a, "QQ"), "qqNickname", thirdNickname(a, "QQ"),
                    "aliStatus", bound(a, "ALI"), "aliNickname", bound(a, "ALI") ? a.nickname : null,
                    "payPasswordStatus", a.payPassword != null, "personallyCertificationStatus", a.realNameStatus,
                    "enterpriseCertificationStatus", a.enterpriseStatus == null ? "NOT_APPLY" : a.enterpriseStatus,
                    "enterpriseCertificationRejectTime", Json.lng(a.enterprise, "rejectTime", 0),
                    "freezeStatus", a.freezeStatus);
        });
        r.post("/app/v1/my/feedback", USER, q -> {
            String text = q.s("feedbackContent");
            if (text == null || text.trim().isEmpty()) {
                throw Api.ApiError.bad("请填写反馈内容");
            }
            return report(s, q.me, "FEEDBACK", q.obj());
        });
        r.post("/app/v1/collapse/log/save", OPEN, q -> report(s, q.me, "CRASH", q.obj()));
        registerMore(r, s);
    }

    static void registerMore(Api.Router r, Store s) {
        // ---- reports on accounts, appeal
        r.post("/app/v1/message/account/{accountId}/inform", USER, q -> {
            s.requireAccount(q.varInt("accountId"));
            if (q.s("informType") == null && q.s("informReason") == null) {
                throw Api.ApiError.bad("请选择举报原因");
            }
            JsonObject rep = q.obj().deepCopy();
            rep.addProperty("targetAccountId", q.varInt("accountId"));
            report(s, q.me, "ACCOUNT", rep);
            s.notifyFromTemplate(q.me.id, "REPORT_RECEIVED", 0);
            return null;
        });
        r.post("/app/v1/message/chatroom/{accountId}/inform", USER, q -> {
            s.requireAccount(q.varInt("accountId"));
            JsonObject rep = q.obj().deepCopy();
            rep.addProperty("targetAccountId", q.varInt("accountId"));
            report(s, q.me, "ROOM_USER", rep);
            s.notifyFromTemplate(q.me.id, "REPORT_RECEIVED", 0);
            return null;
        });
        r.post("/app/v1/inform/appeal", USER, q -> {
            if (Json.nn(q.s("appealReason")).trim().isEmpty()) {
                throw Api.ApiError.bad("请填写申诉理由");
            }
            return report(s, q.me, "APPEAL", q.obj());
        });

        // ---- help centre (data file)
        r.get("/app/v1/helpTypes", OPEN, q -> s.content.list("helpTypes"));
        r.get("/app/v1/helps", OPEN, q -> {
            if (q.has("helpTypeId")) {
                int type = q.qi("helpTypeId", 0);
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement e : s.content.list("helps")) {
                    JsonObject h = e.getAsJsonObject();
                    if (Json.integer(h, "helpTypeId", -1) == type) {
                        list.add(Json.obj("helpId", Json.str(h, "helpId"), "title", Json.str(h, "title")));
                    }
                }
                return Json.obj("total", list.size(), "records", Json.arr(Json.page(list, q.pageNo(), q.pageSize())));
            }
            JsonArray common = new JsonArray();
            JsonArray operation = new JsonArray();
            for (JsonElement e : s.content.list("helps")) {
                JsonObject h = e.getAsJsonObject();
                JsonObject row = Json.obj("helpId", Json.str(h, "helpId"), "title", Json.str(h, "title"), "helpIcon", Json.str(h, "helpIcon"));
                if (Json.bool(h, "common", false)) {
                    common.add(row);
                }
                if (Json.bool(h, "operation", false)) {
                    operation.add(row);
                }
            }
            return Json.obj("commonProblemList", common, "operationHelpList", operation);
        });
        r.get("/app/v1/help/{helpId}", OPEN, q -> {
            JsonObject h = help(s, q.var("helpId"));
            return Json.obj("helpId", Json.str(h, "helpId"), "title", Json.str(h, "title"), "content", Json.str(h, "content"));
        });
        r.post("/app/v1/help/{helpId}/feedback", OPEN, q -> {
            help(s, q.var("helpId"));
            JsonObject rep = q.obj().deepCopy();
            rep.addProperty("helpId", q.var("helpId"));
            return report(s, q.me, "HELP_FEEDBACK", rep);
        });
        r.get("/app/v1/help/keyword", OPEN, q -> {
            String kw = q.q("keyword", "").trim();
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : s.content.list("helps")) {
                JsonObject h = e.getAsJsonObject();
                if (!kw.isEmpty() && (Json.contains(Json.str(h, "title"), kw) || Json.contains(Json.str(h, "content"), kw))) {
                    list.add(Json.obj("helpId", Json.str(h, "helpId"), "title", Json.str(h, "title"), "content", Json.str(h, "content")));
                }
            }
            return Json.obj("total", list.size(), "records", Json.arr(Json.page(list, q.pageNo(), q.pageSize())));
        });

        // ---- protocols (data file)
        r.get("/app/v1/common/protocols", OPEN, q -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.content.list("protocols")) {
                JsonObject p = e.getAsJsonObject();
                if (Json.bool(p, "listed", true)) {
                    out.add(Json.obj("protocolId", Json.integer(p, "protocolId", 0), "protocolName", Json.str(p, "protocolName")));
                }
            }
            return out;
        });
        r.get("/app/v1/common/protocols/{protocolId}", OPEN, q -> {
            for (JsonElement e : s.content.list("protocols")) {
                JsonObject p = e.getAsJsonObject();
                if (Json.integer(p, "protocolId", -1) == q.varInt("protocolId")) {
                    return Json.obj("protocolId", Json.integer(p, "protocolId", 0), "protocolName", Json.str(p, "protocolName"),
                            "protocolContent", Json.str(p, "protocolContent"));
                }
            }
            throw Api.ApiError.notFound("协议");
        });

        // ---- cooperation agreement (signing)
        r.get("/app/v1/h5/share/account/signing/detail", OPEN, q -> {
            Store.Account a = q.me != null ? q.me : s.accountByToken(Json.nn(q.q("token")));
            if (a == null) {
                throw Api.ApiError.unauthorized();
            }
            JsonObject ag = s.content.section("cooperationAgreement");
            return Json.obj("agreementId", Json.integer(ag, "agreementId", 1), "agreementName", Json.str(ag, "agreementName"),
                    "agreementContent", Json.str(ag, "agreementContent"),
                    "signStatus", a.settings.containsKey("agreementSigned") ? "SIGN" : "WAIT_SIGN");
        });
        r.post("/app/v1/h5/share/account/agreement/signing", OPEN, q -> {
            Store.Account a = q.me != null ? q.me : s.accountByToken(Json.nn(q.s("token")));
            if (a == null) {
                throw Api.ApiError.unauthorized();
            }
            if (q.i("agreementId", 0) != Json.integer(s.content.section("cooperationAgreement"), "agreementId", 1)) {
                throw Api.ApiError.notFound("协议");
            }
            a.settings.put("agreementSigned", new JsonPrimitive(Store.now()));
            return null;
        });

        // ---- law consultation
        r.post("/app/v1/my/law/consult", USER, q -> {
            if (Json.nn(q.s("realName")).trim().isEmpty() || !Store.validPhone(q.s("phoneNumber"))) {
                throw Api.ApiError.bad("请填写姓名和正确的手机号");
            }
            if (Json.nn(q.s("content")).trim().isEmpty()) {
                throw Api.ApiError.bad("请描述你的问题");
            }
            return report(s, q.me, "LAW_CONSULT", q.obj());
        });

        // ---- levels, medals
        r.get("/app/v1/my/level/explain", OPEN, q -> s.content.list("levelExplain"));
        r.get("/app/v1/my/medal", USER, q -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.content.list("medals")) {
                JsonObject m = e.getAsJsonObject();
                if (earned(s, q.me, m)) {
                    int id = Json.integer(m, "titleId", 0);
                    out.add(Json.obj("titleId", id, "titleName", Json.str(m, "titleName"), "titleIcon", Json.str(m, "titleIcon"),
                            "description", Json.str(m, "description"), "createTime", Json.date(q.me.createTime),
                            "showStatus", q.me.wornTitleId == id));
                }
            }
            return out;
        });
        r.post("/app/v1/my/medal/{titleId}/wear", USER, q -> {
            int id = q.varInt("titleId");
            for (JsonElement e : s.content.list("medals")) {
                JsonObject m = e.getAsJsonObject();
                if (Json.integer(m, "titleId", -1) == id) {
                    if (!earned(s, q.me, m)) {
                        throw new Api.ApiError("100180", "尚未获得该勋章");
                    }
                    q.me.wornTitleId = q.me.wornTitleId == id ? 0 : id;
                    return null;
                }
            }
            throw Api.ApiError.notFound("勋章");
        });

        // ---- professional certificates (reviewed at once: a picture and a name pass)
        r.get("/app/v1/my/certificate/level", OPEN, q -> s.content.list("certificateLevels"));
        r.get("/app/v1/my/certificates", USER, q -> {
            JsonArray out = new JsonArray();
            for (Integer id : q.me.certificates) {
                JsonObject c = s.certificates.get(id);
                if (c != null) {
                    out.add(Json.obj("certificateId", id, "certificateName", Json.str(c, "certificateName"),
                            "certificatePicture", Json.str(c, "certificatePicture"), "certificateLevel", Json.str(c, "certificateLevel"),
                            "applyState", Json.str(c, "applyState"), "invalidStatus", false));
                }
            }
            return out;
        });
        r.post("/app/v1/my/certificate", USER, q -> {
            String name = Json.nn(q.s("certificateName")).trim();
            String pic = Json.nn(q.s("certificatePicture")).trim();
            if (name.isEmpty() || pic.isEmpty()) {
                throw Api.ApiError.bad("请填写证书名称并上传证书照片");
            }
            int id = s.newId();
            long now = Store.now();
            JsonObject c = q.obj().deepCopy();
            Json.put(c, "certificateId", id, "accountId", q.me.id, "applyState", "PASS", "createTime", Json.time(now),
                    "updateTime", Json.time(now), "applyPerson", q.me.realName != null ? q.me.realName : q.me.nickname);
            s.certificates.put(id, c);
            q.me.certificates.add(id);
            q.me.certificateLevel = q.s("certificateLevel") == null ? q.me.certificateLevel : q.s("certificateLevel");
            s.notifyFromTemplate(q.me.id, "CERTIFICATE_PASS", id, name);
            return null;
        });
        r.get("/app/v1/my/certificate/{certificateId}", USER, q -> {
            int id = q.varInt("certificateId");
            JsonObject c = s.certificates.get(id);
            if (c == null || Json.integer(c, "accountId", 0) != q.me.id) {
                throw Api.ApiError.notFound("证书");
            }
            return Json.obj("certificateName", Json.str(c, "certificateName"), "applyState", Json.str(c, "applyState"),
                    "certificateLevel", Json.str(c, "certificateLevel"), "certificatePicture", Json.str(c, "certificatePicture"),
                    "rejectReason", Json.str(c, "rejectReason"), "applyPerson", Json.str(c, "applyPerson"),
                    "updateTime", Json.str(c, "updateTime"), "createTime", Json.str(c, "createTime"));
        });

        // ---- enterprise certification (reviewed at once)
        r.get("/app/v1/account/certification/enterprise/send/validatecode", USER, q -> {
            s.issueCode(q.q("phoneNumber"), "enterprise");
            return null;
        });
        r.get("/app/v1/account/certification/enterprise/check/nickname", USER, q -> {
            String name = Json.nn(q.q("enterpriseNickname")).trim();
            for (Store.Account a : s.accounts.values()) {
                if (a != q.me && (name.equals(a.nickname) || (a.enterprise != null && name.equals(Json.str(a.enterprise, "enterpriseNickname"))))) {
                    return true;
                }
            }
            return false;
        });
        r.post("/app/v1/account/certification/enterprise", USER, q -> {
            JsonObject b = q.obj();
            for (String f : new String[]{"enterpriseNickname", "realname", "phoneNumber", "enterpriseRealname", "creditCode"}) {
                if (Json.nn(Json.str(b, f)).trim().isEmpty()) {
                    throw Api.ApiError.bad("请填写完整的认证信息");
                }
            }
            if (!s.checkCode(Json.str(b, "phoneNumber"), Json.str(b, "validateCode"), "enterprise")) {
                throw new Api.ApiError("100113", "验证码错误或已过期");
            }
            if (!Json.str(b, "creditCode").trim().matches("[0-9A-HJ-NPQRTUWXY]{18}")) {
                throw new Api.ApiError("100173", "统一社会信用代码不正确");
            }
            s.useCode(Json.str(b, "phoneNumber"), "enterprise");
            JsonObject e = b.deepCopy();
            e.remove("validateCode");
            e.remove("licenseList");
            e.remove("letterList");
            long now = Store.now();
            Json.put(e, "accountId", q.me.id, "certificateTime", Json.time(now), "certificateStatus", "PASS",
                    "expireDate", Json.date(now + 365L * 86_400_000L));
            q.me.enterprise = e;
            q.me.enterpriseStatus = "PASS";
            q.me.accountType = "ENTERPRISE";
            s.notifyFromTemplate(q.me.id, "ENTERPRISE_APPLY_PASS", 0);
            return null;
        });
        r.get("/app/v1/account/certification/enterprise", USER, q -> {
            if (q.me.enterprise == null) {
                throw new Api.ApiError("100174", "尚未申请企业认证");
            }
            return q.me.enterprise;
        });
        r.get("/app/v1/system/confirmation", OPEN, q -> Json.str(s.content.section("enterprise"), "confirmationUrl", ""));

        // ---- business promotion (accounts this one invited)
        r.get("/app/v1/my/business/invite/data", USER, q -> {
            List<Store.Account> list = HomeRoutes.invitees(s, q.me);
            long now = Store.now();
            int[] c = new int[8];
            for (Store.Account a : list) {
                boolean done = a.realNameStatus;
                long age = now - a.createTime;
                c[0]++;
                c[1] += done ? 1 : 0;
                if (Json.date(a.createTime).equals(Json.date(now))) {
                    c[2]++;
                    c[3] += done ? 1 : 0;
                }
                if (age < 7 * 86_400_000L) {
                    c[4]++;
                    c[5] += done ? 1 : 0;
                }
                if (Json.month(a.createTime).equals(Json.month(now))) {
                    c[6]++;
                    c[7] += done ? 1 : 0;
                }
            }
            return Json.obj("inviteCount", c[0], "finishCount", c[1], "todayInviteCount", c[2], "todayFinishCount", c[3],
                    "weekInviteCount", c[4], "weekFinishCount", c[5], "monthInviteCount", c[6], "monthFinishCount", c[7]);
        });
        r.get("/app/v1/my/business/invite/list", USER, q -> {
            String from = q.q("startDate");
            String to = q.q("endDate");
            List<JsonObject> rows = new ArrayList<>();
            for (Store.Account a : HomeRoutes.invitees(s, q.me)) {
                String day = Json.date(a.createTime);
                if ((from == null || from.isEmpty() || day.compareTo(from) >= 0) && (to == null || to.isEmpty() || day.compareTo(to) <= 0)) {
                    rows.add(Json.obj("nickname", a.nickname, "phoneNumber", CommonRoutes.mask(Json.nn(a.phone), 3, 4),
                            "uid", String.valueOf(a.uid), "accountTag", a.majorName, "inviteTime", Json.time(a.createTime),
                            "taskStatus", a.realNameStatus));
                }
            }
            return Json.obj("pageNo", q.pageNo(), "totalNum", rows.size(), "records", Json.arr(Json.page(rows, q.pageNo(), q.pageSize())));
        });

        // ---- fans data
        r.get("/app/v1/my/composer/data/follow", USER, q -> {
            int days = Math.max(1, q.qi("limit", 7));
            JsonArray list = new JsonArray();
            JsonObject yesterday = null;
            for (int d = days; d >= 1; d--) {
                String day = Json.date(Store.now() - d * 86_400_000L);
                int gained = 0;
                int total = 0;
                for (Store.Account x : s.accounts.values()) {
                    Long t = x.follows.get(q.me.id);
                    if (t != null && !q.me.removedFans.contains(x.id)) {
                        gained += Json.date(t).equals(day) ? 1 : 0;
                        total += Json.date(t).compareTo(day) <= 0 ? 1 : 0;
                    }
                }
                int lost = 0;
                for (Long t : q.me.lostFans) {
                    lost += Json.date(t).equals(day) ? 1 : 0;
                }
                JsonObject row = Json.obj("newFansNum", gained, "reduceFansNum", lost, "netIncreaseFansNum", gained - lost,
                        "allFansNum", total, "createTime", day);
                list.add(row);
                yesterday = row;
            }
            return Json.obj("yesterday", yesterday, "dataList", list);
        });

        // ---- my lives
        r.get("/app/v1/my/lives", USER, q -> {
            List<Store.Live> list = s.newestFirst(s.lives.values(), l -> l.accountId == q.me.id, l -> l.startTime);
            JsonArray recs = new JsonArray();
            for (Store.Live l : Json.page(list, q.pageNo(), q.pageSize())) {
                recs.add(LiveRoutes.liveBean(s, l, q.me));
            }
            return Json.obj("records", recs, "total", list.size());
        });
        r.delete("/app/v1/my/live/{liveId}", USER, q -> {
            Store.Live l = LiveRoutes.own(s, q.me, q.varInt("liveId"));
            if ("LIVING".equals(l.state)) {
                throw new Api.ApiError("700105", "直播进行中，无法删除");
            }
            s.lives.remove(l.id);
            return null;
        });
    }

    static JsonObject help(Store s, String id) {
        for (JsonElement e : s.content.list("helps")) {
            if (id.equals(Json.str(e.getAsJsonObject(), "helpId"))) {
                return e.getAsJsonObject();
            }
        }
        throw Api.ApiError.notFound("帮助");
    }

    /** A medal's condition from the data file: REAL_NAME, COMPOSER, ENTERPRISE, FANS:n, VIDEOS:n, or none (everyone). */
    static boolean earned(Store s, Store.Account a, JsonObject m) {
        String cond = Json.str(m, "condition", "");
        if (cond.isEmpty()) {
            return true;
        }
        String[] p = cond.split(":");
        int n = p.length > 1 ? Integer.parseInt(p[1]) : 1;
        switch (p[0]) {
            case "REAL_NAME":
                return a.realNameStatus;
            case "COMPOSER":
                return "OPEN".equals(a.composerState);
            case "ENTERPRISE":
                return "PASS".equals(a.enterpriseStatus);
            case "FANS":
                return s.fansOf(a).size() >= n;
            case "VIDEOS":
                return VideoRoutes.mine(s, a, true).size() + VideoRoutes.mine(s, a, false).size() >= n;
            default:
                return false;
        }
    }

    // ------------------------------------------------------------------ helpers

    static Object report(Store s, Store.Account me, String kind, JsonObject body) {
        JsonObject rep = body.deepCopy();
        rep.addProperty("kind", kind);
        rep.addProperty("accountId", me == null ? 0 : me.id);
        rep.addProperty("time", Json.time(Store.now()));
        s.reports.put(s.newId(), rep);
        return null;
    }

    static boolean bound(Store.Account a, String type) {
        for (String b : a.thirdBindings) {
            if (b.startsWith(type + ":")) {
                return true;
            }
        }
        return false;
    }

    /** The bound third-party account's nickname, or the account's own where none was sent. */
    private static String thirdNickname(Store.Account a, String type) {
        if (!bound(a, type)) {
            return null;
        }
        String nickname = a.thirdNicknames.get(type);
        return nickname != null ? nickname : a.nickname;
    }

    static String setting(Store.Account a, String key, String def) {
        JsonElement e = a.settings.get(key);
        return e == null ? def : e.getAsString();
    }

    static void follow(Store s, Store.Account me, Store.Account other) {
        if (other.id == me.id) {
            throw Api.ApiError.bad("不能关注自己");
        }
        if (s.blocked(other, me.id)) {
            throw new Api.ApiError("100160", "对方已将你拉黑，无法关注");
        }
        if (!me.follows.containsKey(other.id)) {
            me.follows.put(other.id, Store.now());
            other.removedFans.remove(me.id);
            s.interact(other.id, me, "FOLLOW", "ACCOUNT", me.id, 0, null);
        }
    }

    /** PersonalInfo */
    static JsonObject personal(Store s, Store.Account a, Store.Account viewer) {
        int videos = 0;
        int learn = 0;
        for (Store.Video v : s.videos.values()) {
            if (v.accountId == a.id && s.visible(v, viewer)) {
                if (v.learn) {
                    learn++;
                } else {
                    videos++;
                }
            }
        }
        int dyn = 0;
        for (Store.Dynamic d : s.dynamics.values()) {
            if (d.accountId == a.id && s.visible(d.privacyState, d.accountId, viewer)) {
                dyn++;
            }
        }
        JsonObject level = Views.level(s, a);
        JsonObject o = Json.obj("accountId", a.id, "nickname", a.nickname, "fansNum", s.fansOf(a).size(), "avatar", a.avatar,
                "signature", a.signature, "videoNum", videos, "dynamicNum", dyn, "learnVideoNum", learn,
                "followAccountNum", a.follows.size(), "followStatus", viewer != null && s.follows(viewer, a.id),
                "imId", a.imId, "levelIcon", Json.str(level, "levelIcon"), "levelName", Json.str(level, "levelName"),
                "composerState", a.composerState, "blackStatus", viewer != null && s.blocked(viewer, a.id),
                "beBlackedStatus", viewer != null && s.blocked(a, viewer.id), "uid", String.valueOf(a.uid),
                "certificationStatus", a.certificateStatus, "accountTag", a.majorName, "isOnLive", s.isOnLive(a.id),
                "enterpriseTitleIcon", a.enterprise == null ? null : Json.str(s.content.section("enterprise"), "titleIcon"),
                "enterpriseTitleName", a.enterprise == null ? null : Json.str(a.enterprise, "enterpriseNickname"),
                "accountTitleIcons", Views.titles(s, a), "accountTitles", Views.titles(s, a), "favourNum", Views.favourNum(s, a),
                "gender", a.gender, "remark", viewer == null ? null : viewer.remarks.get(a.id));
        return o;
    }

    /** Follow / Fan / Blacklist / people lists: one account as a list row. */
    static JsonObject person(Store s, Store.Account a, Store.Account viewer) {
        boolean following = viewer != null && s.follows(viewer, a.id);
        boolean followsMe = viewer != null && s.follows(a, viewer.id);
        JsonObject o = Json.obj("accountId", a.id, "nickname", a.nickname, "avatar", a.avatar, "signature", a.signature,
                "about", a.signature, "imId", a.imId, "uid", String.valueOf(a.uid), "followStatus", following,
                "isFollow", following, "followEachOther", following && followsMe, "fansNum", s.fansOf(a).size(),
                "remark", viewer == null ? null : viewer.remarks.get(a.id), "composerState", a.composerState,
                "levelName", Json.str(Views.level(s, a), "levelName"), "isOnLive", s.isOnLive(a.id),
                "blockId", a.id, "certificationStatus", a.certificateStatus);
        return o;
    }

    static JsonArray people(Store s, List<Store.Account> list, Store.Account viewer) {
        JsonArray out = new JsonArray();
        for (Store.Account a : list) {
            out.add(person(s, a, viewer));
        }
        return out;
    }

    /** CollectBean */
    static JsonObject folder(Store s, Store.Folder f) {
        String cover = f.cover;
        if (cover == null || cover.isEmpty()) {
            for (String k : f.items.keySet()) {
                int id = Integer.parseInt(k.substring(k.indexOf(':') + 1));
                Store.Video v = s.videos.get(id);
                if (v != null && !v.coverUrl.isEmpty()) {
                    cover = v.coverUrl;
                }
            }
        }
        return Json.obj("favoritesId", f.isDefault ? 0 : f.id, "favoritesName", f.name, "favoritesPicture", cover,
                "count", f.items.size(), "createTime", Json.time(f.createTime));
    }

    static Store.Folder ownFolder(Store s, Store.Account me, int id) {
        if (id == 0) {
            return s.defaultFolder(me);
        }
        Store.Folder f = s.folders.get(id);
        if (f == null || f.accountId != me.id) {
            throw Api.ApiError.notFound("收藏夹");
        }
        return f;
    }

    /** Puts an item into a folder (0 = default), taking it out of the account's other folders. */
    static void collectInto(Store s, Store.Account me, int folderId, String type, int id) {
        Store.Folder f = ownFolder(s, me, folderId);
        s.uncollectEverywhere(me, type, id);
        f.items.put(type + ":" + id, Store.now());
    }

    static Store.VideoSet requireSet(Store s, int id) {
        Store.VideoSet vs = s.videoSets.get(id);
        if (vs == null) {
            throw Api.ApiError.notFound("合集");
        }
        return vs;
    }

    static List<Store.Video> setVideos(Store s, Store.VideoSet vs, Store.Account viewer) {
        List<Store.Video> list = new ArrayList<>();
        for (Integer id : vs.videoIds) {
            Store.Video v = s.videos.get(id);
            if (v != null && s.visible(v, viewer)) {
                list.add(v);
            }
        }
        return list;
    }

    /** VideoSetChildBean / VideoSetMainDetailBean / MyCollectVideoSetBean row. */
    static JsonObject videoSet(Store s, Store.VideoSet vs, Store.Account viewer) {
        Store.Account owner = s.account(vs.accountId);
        List<Store.Video> vids = setVideos(s, vs, viewer);
        Store.Video first = vids.isEmpty() ? null : vids.get(0);
        return Json.obj("collectionId", vs.id, "collectionName", vs.name,
                "collectionCoverurl", vs.cover != null ? vs.cover : first == null ? null : first.coverUrl,
                "collectionDescription", vs.description, "videoNums", vids.size(), "accountId", vs.accountId,
                "nickname", owner == null ? null : owner.nickname, "avatar", owner == null ? null : owner.avatar,
                "collectStatus", s.isCollected(viewer, "COLLECTION", vs.id), "collectionType", vs.learn ? 2 : 1,
                "videoId", first == null ? 0 : first.id, "learnVideoId", first == null || !first.learn ? 0 : first.id,
                "videoUrl", first == null ? null : first.videoUrl, "videoState", first == null ? null : first.state,
                "coverUrl", first == null ? null : first.coverUrl);
    }

    /** VideoSetDetailBean */
    static JsonObject setDetail(Store s, Store.VideoSet vs, Store.Account viewer) {
        JsonArray list = new JsonArray();
        for (Store.Video v : setVideos(s, vs, viewer)) {
            list.add(Views.video(s, v, viewer));
        }
        return Json.obj("collectionDetail", videoSet(s, vs, viewer), "collectionVideoDetail", list);
    }

    static Comparator<Store.Account> byName() {
        return Comparator.comparing(a -> a.nickname == null ? "" : a.nickname);
    }
}
