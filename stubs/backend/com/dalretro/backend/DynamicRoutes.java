// Stands in for the app's backend server (not app code): DynamicService — dynamics (posts with
// text and pictures or a video), their thumbs-up (favour), collecting into favourites folders
// (like), forwarding, views, permissions, history and per-account lists.
package com.dalretro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.dalretro.backend.Api.Auth.OPEN;
import static com.dalretro.backend.Api.Auth.USER;

final class DynamicRoutes {

    private DynamicRoutes() {
    }

    static void register(Api.Router r, Store s) {
        r.post("/app/v1/publish/dynamic", USER, q -> {
            String text = Json.nn(q.s("content")).trim();
            List<String> urls = Json.strings(q.obj().get("dynamicUrl"));
            if (text.isEmpty() && urls.isEmpty()) {
                throw Api.ApiError.bad("请输入内容或添加图片");
            }
            if (urls.size() > 9) {
                throw Api.ApiError.bad("最多9张图片");
            }
            Store.Dynamic d = new Store.Dynamic();
            d.id = s.newId();
            d.accountId = q.me.id;
            d.content = text;
            d.dynamicType = q.s("dynamicType") == null ? "PICTURE" : q.s("dynamicType");
            if ("VIDEO".equals(d.dynamicType) && !urls.isEmpty()) {
                d.videoUrl = urls.get(0);
                d.videoDuration = q.i("videoDuration", 0);
            } else {
                d.images.addAll(urls);
            }
            d.privacyState = q.s("privacyState") == null ? "PUBLIC" : q.s("privacyState");
            s.dynamics.put(d.id, d);
            s.progress(q.me, "PUBLISH_DYNAMIC", 1);
            return null;
        });
        r.get("/app/v1/dynamic/{dynamicId}", OPEN, q -> dynamic(s, visible(s, q, q.varInt("dynamicId")), q.me));
        r.post("/app/v1/dynamic/{dynamicId}/view", OPEN, q -> {
            Store.Dynamic d = visible(s, q, q.varInt("dynamicId"));
            d.viewNum++;
            s.recordHistory(q.me, "DYNAMIC", d.id);
            return null;
        });
        r.post("/app/v1/dynamic/{dynamicId}/favour", USER, q -> {
            Store.Dynamic d = visible(s, q, q.varInt("dynamicId"));
            if (d.favours.remove(q.me.id) == null) {
                d.favours.put(q.me.id, Store.now());
                s.progress(q.me, "FAVOUR", 1);
                s.interact(d.accountId, q.me, "FAVOUR", "DYNAMIC", d.id, 0, null);
            }
            return null;
        });
        r.post("/app/v1/dynamic/{dynamicId}/like", USER, q -> {
            Store.Dynamic d = visible(s, q, q.varInt("dynamicId"));
            if (!q.obj().has("favoritesId") && s.isCollected(q.me, "DYNAMIC", d.id)) {
                s.uncollectEverywhere(q.me, "DYNAMIC", d.id);
            } else {
                MyRoutes.collectInto(s, q.me, q.i("favoritesId", 0), "DYNAMIC", d.id);
            }
            return null;
        });
        r.post("/app/v1/dynamic/{dynamicId}/transpond", USER, q -> {
            Store.Dynamic d = visible(s, q, q.varInt("dynamicId"));
            if (!d.forwarders.add(q.me.id)) {
                return false;
            }
            d.transpondNum++;
            s.progress(q.me, "SHARE", 1);
            return true;
        });
        r.put("/app/v1/dynamic/{dynamicId}/permission", USER, q -> {
            Store.Dynamic d = own(s, q.me, q.varInt("dynamicId"));
            if (q.s("privacyState") != null) {
                d.privacyState = q.s("privacyState");
            }
            if (q.s("downloadState") != null) {
                d.downloadState = q.s("downloadState");
            }
            return null;
        });
        r.get("/app/v1/my/dynamics", USER, q -> dynamics(s, Json.page(s.newestFirst(s.dynamics.values(),
                d -> d.accountId == q.me.id, d -> d.createTime), q.pageNo(), q.pageSize()), q.me));
        r.delete("/app/v1/my/dynamics", USER, q -> {
            for (Integer id : q.ids("ids")) {
                own(s, q.me, id);
                s.dynamics.remove(id);
            }
            return null;
        });
        r.get("/app/v1/account/{accountId}/dynamic", OPEN, q -> {
            Store.Account a = s.requireAccount(q.varInt("accountId"));
            String kw = q.q("keyword");
            List<Store.Dynamic> list = s.newestFirst(s.dynamics.values(), d -> d.accountId == a.id
                    && s.visible(d.privacyState, d.accountId, q.me) && Json.contains(d.content, kw), d -> d.createTime);
            boolean protect = Boolean.parseBoolean(MyRoutes.setting(a, "productionProtectSwitch", "false"));
            return Json.obj("privacyState", MyRoutes.setting(a, "privacyState", "PUBLIC"),
                    "shareStatus", protect ? "FORBID" : MyRoutes.setting(a, "shareState", "ALLOW"),
                    "record", dynamics(s, Json.page(list, q.pageNo(), q.pageSize()), q.me));
        });
        r.get("/app/v1/history/dynamics", USER, q -> {
            String kw = q.q("content");
            List<Store.Dynamic> list = new ArrayList<>();
            for (Integer id : s.history(q.me, "DYNAMIC")) {
                Store.Dynamic d = s.dynamics.get(id);
                if (d != null && s.visible(d.privacyState, d.accountId, q.me) && Json.contains(d.content, kw)) {
                    list.add(d);
                }
            }
            return dynamics(s, Json.page(list, q.pageNo(), q.pageSize()), q.me);
        });
        r.delete("/app/v1/history/dynamics", USER, q -> {
            VideoRoutes.clearHistory(q.me, "DYNAMIC", q.b("allDelete", false), q.ids("ids"));
            return null;
        });
        r.get("/app/v1/my/collect/dynamics", USER, q -> collected(s, q));
        r.delete("/app/v1/my/collect/dynamics", USER, q -> uncollect(s, q));
        r.delete("/app/v1/like/dynamics", USER, q -> uncollect(s, q));
    }

    private static Object collected(Store s, Api.Req q) {
        List<Store.Dynamic> list = new ArrayList<>();
        for (Integer id : s.collected(q.me, "DYNAMIC")) {
            Store.Dynamic d = s.dynamics.get(id);
            if (d != null && s.visible(d.privacyState, d.accountId, q.me)) {
                list.add(d);
            }
        }
        return dynamics(s, Json.page(list, q.pageNo(), q.pageSize()), q.me);
    }

    private static Object uncollect(Store s, Api.Req q) {
        List<Integer> ids = q.b("allDelete", false) ? s.collected(q.me, "DYNAMIC") : q.ids("ids");
        for (Integer id : ids) {
            s.uncollectEverywhere(q.me, "DYNAMIC", id);
        }
        return null;
    }

    static Store.Dynamic visible(Store s, Api.Req q, int id) {
        Store.Dynamic d = s.dynamics.get(id);
        if (d == null) {
            throw Api.ApiError.notFound("动态");
        }
        if (!s.visible(d.privacyState, d.accountId, q.me)) {
            throw new Api.ApiError("200103", "作者设置了权限，暂时无法查看");
        }
        return d;
    }

    static Store.Dynamic own(Store s, Store.Account me, int id) {
        Store.Dynamic d = s.dynamics.get(id);
        if (d == null) {
            throw Api.ApiError.notFound("动态");
        }
        if (d.accountId != me.id) {
            throw new Api.ApiError("000403", "只能操作自己的动态");
        }
        return d;
    }

    /** DynamicBean (createTime in ms; dynamicUrl: the pictures comma-joined, or the video). */
    static JsonObject dynamic(Store s, Store.Dynamic d, Store.Account viewer) {
        Store.Account owner = s.account(d.accountId);
        return Json.obj("dynamicId", d.id, "accountId", d.accountId, "content", d.content,
                "nickname", owner == null ? null : owner.nickname, "avatar", owner == null ? null : owner.avatar,
                "likeNum", s.collectCount("DYNAMIC", d.id), "createTime", d.createTime,
                "dynamicUrl", "VIDEO".equals(d.dynamicType) ? d.videoUrl : String.join(",", d.images),
                "favourNum", d.favours.size(), "commentNum", s.commentCount("DYNAMIC", d.id),
                "transpondNum", d.transpondNum, "dynamicType", d.dynamicType, "videoDuration", d.videoDuration,
                "viewNum", d.viewNum, "favourStatus", viewer != null && d.favours.containsKey(viewer.id),
                "likeStatus", s.isCollected(viewer, "DYNAMIC", d.id), "shareState", "ALLOW",
                "privacyState", d.privacyState, "shareStatus", viewer != null && d.forwarders.contains(viewer.id),
                "downloadState", d.downloadState);
    }

    static JsonArray dynamics(Store s, List<Store.Dynamic> list, Store.Account viewer) {
        JsonArray out = new JsonArray();
        for (Store.Dynamic d : list) {
            out.add(dynamic(s, d, viewer));
        }
        return out;
    }
}
