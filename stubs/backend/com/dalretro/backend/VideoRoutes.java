// Stands in for the app's backend server (not app code): ShortVideoService and LearnVideoService
// (plus StudyService.learnVideo and the learning-tab feeds of HomeService) — publishing, feeds,
// details, thumbs-up (favour), collecting into favourites folders (like), views, shares, history.
package com.dalretro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.dalretro.backend.Api.Auth.OPEN;
import static com.dalretro.backend.Api.Auth.USER;

final class VideoRoutes {

    private VideoRoutes() {
    }

    static void register(Api.Router r, Store s) {
        // ---- publish
        r.post("/app/v1/publish/video", USER, q -> publish(s, q, false));
        r.post("/app/v1/publish/video/new", USER, q -> publish(s, q, false));
        r.post("/app/v1/publish/learn/video", USER, q -> publish(s, q, true));
        r.post("/app/v1/publish/learn/video/new", USER, q -> publish(s, q, true));

        // ---- feeds
        r.get("/app/v1/videos/recomment-all", OPEN, q -> Views.videos(s, recommend(s, q, null, 0), q.me));
        r.get("/app/v1/videos/recomment-learn", OPEN, q -> Views.videos(s, recommend(s, q, Boolean.TRUE, 0), q.me));
        r.get("/app/v1/folk/artist/video-recommend", OPEN, q -> Views.videos(s, recommend(s, q, Boolean.TRUE, -1), q.me));
        r.get("/app/v1/learn/home/major-recommend", OPEN, q -> Views.videos(s, recommend(s, q, Boolean.TRUE, q.qi("categoryId", 0)), q.me));
        r.get("/app/v1/videos/recomment-follow", USER, q -> {
            List<Store.Video> list = s.newestFirst(s.videos.values(),
                    v -> q.me.follows.containsKey(v.accountId) && s.visible(v, q.me), v -> v.createTime);
            return Views.videos(s, Json.page(list, q.pageNo(), q.pageSize()), q.me);
        });
        r.get("/app/v1/learn/videos", OPEN, q -> {
            // Youth mode: learning videos only, newest first.
            List<Store.Video> list = s.newestFirst(s.videos.values(), v -> v.learn && s.visible(v, q.me), v -> v.createTime);
            return Views.videos(s, Json.page(list, q.pageNo(), q.pageSize()), q.me);
        });
        r.get("/app/v1/learn/video/{learnVideoId}/recommend", OPEN, q -> {
            Store.Video base = s.video(q.varInt("learnVideoId"), true);
            List<Store.Video> list = new ArrayList<>();
            for (Store.Video v : s.videos.values()) {
                if (v.learn && v.id != base.id && s.visible(v, q.me)) {
                    list.add(v);
                }
            }
            list.sort(Comparator.comparingInt((Store.Video v) -> related(base, v)).reversed()
                    .thenComparing(Comparator.comparingInt(VideoRoutes::hot).reversed()));
            return Views.videos(s, Json.page(list, 1, q.qi("pageSize", 10)), q.me);
        });

        // ---- search and lists by account
        r.get("/app/v1/share/videos", OPEN, q -> {
            String kw = q.q("keyword");
            boolean follow = q.qb("followStatus", false);
            List<Store.Video> list = s.newestFirst(s.videos.values(), v -> !v.learn && s.visible(v, q.me)
                    && matches(s, v, kw) && (!follow || (q.me != null && q.me.follows.containsKey(v.accountId))), v -> v.createTime);
            if (kw != null && !kw.isEmpty()) {
                s.searchCounts.merge(kw.trim(), 1, Integer::sum);
            }
            JsonArray page = Views.videos(s, Json.page(list, q.pageNo(), q.pageSize()), q.me);
            return Views.pageBean(page, list.size(), q.pageNo(), q.pageSize());
        });
        r.get("/app/v1/learn/video/search", OPEN, q -> {
            String kw = q.q("keyword");
            List<Store.Video> list = s.newestFirst(s.videos.values(), v -> v.learn && s.visible(v, q.me) && matches(s, v, kw), v -> v.createTime);
            if (kw != null && !kw.isEmpty()) {
                s.searchCounts.merge(kw.trim(), 1, Integer::sum);
            }
            return Views.learnVideoBeans(s, Json.page(list, q.pageNo(), q.pageSize()), q.me);
        });
        r.get("/app/v1/account/{accountId}/video", OPEN, q -> {
            int id = q.varInt("accountId");
            s.requireAccount(id);
            String kw = q.q("keyword");
            List<Store.Video> list = s.newestFirst(s.videos.values(), v -> !v.learn && v.accountId == id && s.visible(v, q.me) && matches(s, v, kw), v -> v.createTime);
            return Views.videos(s, Json.page(list, q.pageNo(), q.pageSize()), q.me);
        });
        r.get("/app/v1/account/{accountId}/learn/video", OPEN, q -> {
            int id = q.varInt("accountId");
            s.requireAccount(id);
            String kw = q.q("keyword");
            List<Store.Video> list = s.newestFirst(s.videos.values(), v -> v.learn && v.accountId == id && s.visible(v, q.me) && matches(s, v, kw), v -> v.createTime);
            return Views.learnVideoBeans(s, Json.page(list, q.pageNo(), q.pageSize()), q.me);
        });
        r.get("/app/v1/my/videos", USER, q -> {
            List<Store.Video> list = mine(s, q.me, false);
            return Views.pageBean(Views.videos(s, Json.page(list, q.pageNo(), q.pageSize()), q.me), list.size(), q.pageNo(), q.pageSize());
        });
        r.get("/app/v1/my/learn/videos", USER, q -> {
            List<Store.Video> list = mine(s, q.me, true);
            JsonObject page = Views.pageBean(Views.learnVideoBeans(s, Json.page(list, q.pageNo(), q.pageSize()), q.me), list.size(), q.pageNo(), q.pageSize());
            return Json.put(page, "composerState", q.me.composerState);
        });
        r.delete("/app/v1/my/videos", USER, q -> deleteMine(s, q, false));
        r.delete("/app/v1/my/learn/videos", USER, q -> deleteMine(s, q, true));

        // ---- details
        r.get("/app/v1/share/video/{videoId}", OPEN, q -> {
            Store.Video v = s.video(q.varInt("videoId"), false);
            requireVisible(s, v, q.me);
            return Views.video(s, v, q.me);
        });
        r.get("/app/v1/learn/video/{learnVideoId}", OPEN, q -> {
            Store.Video v = s.video(q.varInt("learnVideoId"), true);
            requireVisible(s, v, q.me);
            return Views.learnVideo(s, v, q.me);
        });

        // ---- favour (thumbs-up), like (collect into a favourites folder)
        r.post("/app/v1/share/video/{videoId}/favour", USER, q -> {
            Store.Video v = s.video(q.varInt("videoId"), false);
            // favourStatus is the state the app shows now; the new state is its opposite.
            boolean now = q.obj().has("favourStatus") ? !q.b("favourStatus", false) : !v.favours.containsKey(q.me.id);
            return favour(s, q.me, v, now);
        });
        r.post("/app/v1/learn/video/{learnVideoId}/favour", USER, q -> {
            Store.Video v = s.video(q.varInt("learnVideoId"), true);
            return favour(s, q.me, v, !v.favours.containsKey(q.me.id));
        });
        r.post("/app/v1/share/video/{videoId}/like", USER, q -> {
            Store.Video v = s.video(q.varInt("videoId"), false);
            // likeStatus true: the video is collected now, so this call takes it out again.
            if (q.b("likeStatus", false)) {
                s.uncollectEverywhere(q.me, "LIVE_VIDEO", v.id);
            } else {
                MyRoutes.collectInto(s, q.me, q.i("favoritesId", 0), "LIVE_VIDEO", v.id);
                s.interact(v.accountId, q.me, "LIKE", "VIDEO", v.id, 0, null);
            }
            return null;
        });
        r.post("/app/v1/learn/video/{learnVideoId}/like", USER, q -> {
            Store.Video v = s.video(q.varInt("learnVideoId"), true);
            if (!q.obj().has("favoritesId") && s.isCollected(q.me, "LEARN_VIDEO", v.id)) {
                s.uncollectEverywhere(q.me, "LEARN_VIDEO", v.id);
            } else {
                MyRoutes.collectInto(s, q.me, q.i("favoritesId", 0), "LEARN_VIDEO", v.id);
                s.interact(v.accountId, q.me, "LIKE", "LEARN_VIDEO", v.id, 0, null);
            }
            return null;
        });

        // ---- views, shares, watch time, history
        r.post("/app/v1/video/{videoId}/view", USER, q -> view(s, q, s.anyVideo(q.varInt("videoId")), "acc:" + q.me.id));
        r.post("/app/v1/video/{videoId}/view/not/login", OPEN, q -> view(s, q, s.anyVideo(q.varInt("videoId")), "dev:" + q.s("deviceToken")));
        r.post("/app/v1/learn/video/{learnVideoId}/view/not/login", OPEN, q -> view(s, q, s.video(q.varInt("learnVideoId"), true), "dev:" + q.s("deviceToken")));
        r.post("/app/v1/learn/video/{learnVideoId}/history", USER, q -> view(s, q, s.video(q.varInt("learnVideoId"), true), "acc:" + q.me.id));
        r.post("/app/v1/video/{videoId}/duration", USER, q -> {
            Store.Video v = s.anyVideo(q.varInt("videoId"));
            int sec = Math.max(0, q.i("duration", 0));
            v.watchSeconds += sec;
            q.me.settings.merge("watchSeconds", new com.google.gson.JsonPrimitive(sec),
                    (a, b) -> new com.google.gson.JsonPrimitive(a.getAsLong() + b.getAsLong()));
            if (v.learn) { // a watched learning video heads the learning history (no second view)
                s.recordHistory(q.me, "LEARN", v.id);
            }
            return null;
        });
        r.post("/app/v1/share/video/accumulate/{videoId}", USER, q -> share(s, q.me, s.video(q.varInt("videoId"), false)));
        r.post("/app/v1/learn/video/{learnVideoId}/transpond", USER, q -> share(s, q.me, s.video(q.varInt("learnVideoId"), true)));
        r.get("/app/v1/history/videos", USER, q -> Views.videos(s, history(s, q, "VIDEO", false), q.me));
        r.get("/app/v1/history/learn/videos", USER, q -> {
            // learning videos and the tags whose standards were read (MAJOR_CONTEN rows), newest first
            String kw = q.q("content", "").trim();
            List<JsonObject> rows = new ArrayList<>();
            List<String> keys = new ArrayList<>(q.me.history.keySet());
            java.util.Collections.reverse(keys);
            for (String k : keys) {
                if (k.startsWith("LEARN:")) {
                    Store.Video v = s.videos.get(Integer.parseInt(k.substring("LEARN:".length())));
                    if (v != null && v.learn && s.visible(v, q.me) && matches(s, v, kw)) {
                        rows.add(Views.learnVideoBean(s, v, q.me));
                    }
                } else if (k.startsWith("MAJOR:")) {
                    JsonObject row = StudyRoutes.majorContent(s, Integer.parseInt(k.substring("MAJOR:".length())), q.me.history.get(k));
                    if (row != null && (Json.contains(Json.str(row, "categoryName"), kw) || Json.contains(Json.str(row, "about"), kw))) {
                        rows.add(row);
                    }
                }
            }
            return Json.arr(Json.page(rows, q.pageNo(), q.pageSize()));
        });
        r.delete("/app/v1/history/videos", USER, q -> {
            clearHistory(q.me, "VIDEO", q.b("allDelete", false), q.ids("ids"));
            return null;
        });
        r.delete("/app/v1/history/learns", USER, q -> {
            boolean all = q.b("allDelete", false);
            List<Integer> ids = new ArrayList<>();
            List<Integer> tags = new ArrayList<>();
            for (JsonElement e : Json.array(q.obj(), "learnTargets")) {
                JsonObject t = e.getAsJsonObject();
                ("MAJOR_CONTEN".equals(Json.str(t, "targetType")) ? tags : ids).add(Json.integer(t, "targetId", 0));
            }
            clearHistory(q.me, "LEARN", all, ids);
            clearHistory(q.me, "MAJOR", all, tags);
            return null;
        });

        // ---- collected (liked) lists
        r.get("/app/v1/like/videos", USER, q -> Views.videos(s, collected(s, q, "LIVE_VIDEO"), q.me));
        r.get("/app/v1/my/collect/videos", USER, q -> Views.videos(s, collected(s, q, "LIVE_VIDEO"), q.me));
        r.get("/app/v1/my/collect/learn/videos", USER, q -> Views.learnVideoBeans(s, collected(s, q, "LEARN_VIDEO"), q.me));
        r.delete("/app/v1/like/videos", USER, q -> uncollect(s, q, "LIVE_VIDEO"));
        r.delete("/app/v1/my/collect/videos", USER, q -> uncollect(s, q, "LIVE_VIDEO"));
        r.delete("/app/v1/my/collect/learn/videos", USER, q -> uncollect(s, q, "LEARN_VIDEO"));
        r.delete("/app/v1/like/learn/videos", USER, q -> uncollect(s, q, "LEARN_VIDEO"));

        // ---- permissions, coins
        r.put("/app/v1/share/video/{videoId}/permission", USER, q -> permission(s, q, s.video(q.varInt("videoId"), false)));
        r.put("/app/v1/learn/video/{learnVideoId}/permission", USER, q -> permission(s, q, s.video(q.varInt("learnVideoId"), true)));
        r.post("/app/v1/learn/video/{learnVideoId}/give/coin", USER, q -> {
            Store.Video v = s.video(q.varInt("learnVideoId"), true);
            return tip(s, q.me, v, q.i("coinNum", 0));
        });
        r.post("/app/v1/share/video/reward/{videoId}", USER, q -> {
            Store.Video v = s.anyVideo(q.varInt("videoId"));
            return tip(s, q.me, v, q.i("coinNum", 0));
        });
    }

    // ------------------------------------------------------------------ helpers

    private static Object publish(Store s, Api.Req q, boolean learn) {
        JsonObject b = q.obj();
        String url = Json.str(b, "videoUrl");
        String title = Json.str(b, "videoTitle", "");
        if (url == null || url.trim().isEmpty()) {
            throw new Api.ApiError("200101", "请先上传视频");
        }
        if (learn && title.trim().isEmpty()) {
            throw new Api.ApiError("200102", "请填写视频标题");
        }
        if (q.me.forbidden) {
            throw new Api.ApiError("100110", "账号已被禁用，请联系客服");
        }
        Store.Video v = new Store.Video();
        v.id = s.newId();
        v.learn = learn;
        v.accountId = q.me.id;
        v.title = title;
        v.description = Json.str(b, "videoAbout", Json.str(b, "description", ""));
        v.videoUrl = url;
        v.coverUrl = Json.str(b, "coverUrl", "");
        v.duration = (int) Json.lng(b, "videoDuration", 0);
        v.size = Json.lng(b, "videoSize", 0);
        v.width = Json.integer(b, "width", 0);
        v.height = Json.integer(b, "height", 0);
        v.privacyState = Json.str(b, "privacyState", "PUBLIC");
        v.downloadState = Json.str(b, "downloadState", "ALLOW");
        v.videoSourceType = Json.str(b, "videoSourceType", "ORIGINAL");
        v.videoSource = Json.str(b, "videoSource");
        v.reprintPermission = Json.str(b, "reprintPermission");
        v.fileId = Json.str(b, "fileId");
        v.categoryId = Json.integer(b, "categoryId", 0);
        JsonObject cat = StudyRoutes.category(s, v.categoryId);
        if (cat == null && Json.str(b, "tagName") != null) {
            // a tag picked by its name only (the recommended tags): its category, when it names one
            cat = StudyRoutes.categoryByName(s, Json.str(b, "tagName"));
            v.categoryId = cat != null ? Json.integer(cat, "categoryId", 0) : v.categoryId;
        }
        v.categoryName = cat != null ? Json.str(cat, "categoryName") : Json.str(b, "tagName");
        for (String t : Json.strings(b.get("videoTags"))) {
            v.tags.add(t);
        }
        for (Integer id : Json.ints(b.get("videoTagIds"))) {
            JsonObject c = StudyRoutes.category(s, id);
            if (c != null && !v.tags.contains(Json.str(c, "categoryName"))) {
                v.tags.add(Json.str(c, "categoryName"));
            }
        }
        if (Json.str(b, "tagName") != null && !v.tags.contains(Json.str(b, "tagName"))) {
            v.tags.add(Json.str(b, "tagName"));
        }
        v.activity = Json.integer(b, "activityTag", 0) == 1;
        s.videos.put(v.id, v);
        s.progress(q.me, learn ? "PUBLISH_LEARN" : "PUBLISH_VIDEO", 1);
        if (v.activity) {
            HomeRoutes.publishActivityVideo(s, q.me, v);
        }
        return null;
    }

    static boolean matches(Store s, Store.Video v, String kw) {
        if (kw == null || kw.trim().isEmpty()) {
            return true;
        }
        Store.Account owner = s.account(v.accountId);
        return Json.contains(v.title, kw.trim()) || Json.contains(v.description, kw.trim())
                || Json.contains(String.join(",", v.tags), kw.trim()) || Json.contains(v.categoryName, kw.trim())
                || (owner != null && Json.contains(owner.nickname, kw.trim()));
    }

    static int hot(Store.Video v) {
        return v.favours.size() * 3 + v.viewNum + v.transpondNum * 2 + v.shareNum * 2;
    }

    private static int related(Store.Video a, Store.Video b) {
        int n = a.categoryId != 0 && a.categoryId == b.categoryId ? 10 : 0;
        for (String t : b.tags) {
            if (a.tags.contains(t)) {
                n += 3;
            }
        }
        return n + (a.accountId == b.accountId ? 2 : 0);
    }

    /**
     * The recommend feeds: visible videos (learn: null = both kinds) not in ignoreVideoIds, the
     * ones this viewer has not seen first, then the most favoured/viewed, then the newest; after
     * them, as a recommendation service keeps answering, the ignored ones again, those the app
     * was given longest ago first.
     * category 0 = all, -1 = the folk-artist categories (or the one in the categoryId query), else
     * that category and its children.
     */
    static List<Store.Video> recommend(Store s, Api.Req q, Boolean learn, int category) {
        List<Integer> given = Json.ints(new com.google.gson.JsonPrimitive(q.q("ignoreVideoIds", "")));
        Set<Integer> ignore = new HashSet<>(given);
        Set<Integer> cats = null;
        if (category == -1) {
            int only = q.qi("categoryId", 0);
            cats = only != 0 ? StudyRoutes.categoryAndChildren(s, only) : StudyRoutes.artistCategories(s);
        } else if (category > 0) {
            cats = StudyRoutes.categoryAndChildren(s, category);
        }
        String kw = q.q("keyword");
        boolean followOnly = q.qb("followStatus", false) && q.me != null;
        Set<Integer> seen = new HashSet<>();
        if (q.me != null) {
            seen.addAll(s.seenBy("acc:" + q.me.id));
        }
        if (q.q("deviceToken") != null) {
            seen.addAll(s.seenBy("dev:" + q.q("deviceToken")));
        }
        List<Store.Video> list = new ArrayList<>();
        List<Store.Video> again = new ArrayList<>();
        for (Store.Video v : s.videos.values()) {
            if ((learn == null || v.learn == learn) && s.visible(v, q.me)
                    && (cats == null || cats.contains(v.categoryId)) && matches(s, v, kw)
                    && (!followOnly || q.me.follows.containsKey(v.accountId))) {
                (ignore.contains(v.id) ? again : list).add(v);
            }
        }
        list.sort(Comparator.comparing((Store.Video v) -> seen.contains(v.id))
                .thenComparing(Comparator.comparingInt(VideoRoutes::hot).reversed())
                .thenComparing(Comparator.comparingLong((Store.Video v) -> v.createTime).reversed()));
        again.sort(Comparator.comparingInt((Store.Video v) -> given.lastIndexOf(v.id)));
        list.addAll(again);
        return ignore.isEmpty() ? Json.page(list, q.pageNo(), q.pageSize()) : Json.page(list, 1, q.pageSize());
    }

    static List<Store.Video> mine(Store s, Store.Account me, boolean learn) {
        return s.newestFirst(s.videos.values(), v -> v.learn == learn && v.accountId == me.id && !"DELETED".equals(v.state), v -> v.createTime);
    }

    private static Object deleteMine(Store s, Api.Req q, boolean learn) {
        List<Integer> ids = q.ids("ids");
        for (Integer id : ids) {
            Store.Video v = s.videos.get(id);
            if (v == null || v.learn != learn) {
                continue;
            }
            if (v.accountId != q.me.id) {
                throw new Api.ApiError("000403", "只能删除自己的作品");
            }
            v.state = "DELETED";
        }
        return null;
    }

    private static void requireVisible(Store s, Store.Video v, Store.Account viewer) {
        if (!s.visible(v, viewer)) {
            throw new Api.ApiError("200103", "作者设置了权限，暂时无法查看");
        }
    }

    private static Object favour(Store s, Store.Account me, Store.Video v, boolean on) {
        if (on && !v.favours.containsKey(me.id)) {
            v.favours.put(me.id, Store.now());
            s.progress(me, "FAVOUR", 1);
            s.interact(v.accountId, me, "FAVOUR", v.learn ? "LEARN_VIDEO" : "VIDEO", v.id, 0, null);
        } else if (!on) {
            v.favours.remove(me.id);
        }
        return on;
    }

    private static Object view(Store s, Api.Req q, Store.Video v, String who) {
        boolean first = s.seenBy(who).add(v.id);
        v.viewNum++;
        if (q.me != null) {
            s.seenBy("acc:" + q.me.id).add(v.id);
            s.recordHistory(q.me, v.learn ? "LEARN" : "VIDEO", v.id);
        }
        return first ? null : null;
    }

    private static Object share(Store s, Store.Account me, Store.Video v) {
        if (!v.sharers.add(me.id)) {
            return false;
        }
        v.shareNum++;
        s.progress(me, "SHARE", 1);
        return true;
    }

    private static List<Store.Video> history(Store s, Api.Req q, String type, boolean learn) {
        String kw = q.q("content");
        List<Store.Video> list = new ArrayList<>();
        for (Integer id : s.history(q.me, type)) {
            Store.Video v = s.videos.get(id);
            if (v != null && v.learn == learn && s.visible(v, q.me) && matches(s, v, kw)) {
                list.add(v);
            }
        }
        return Json.page(list, q.pageNo(), q.pageSize());
    }

    static void clearHistory(Store.Account me, String type, boolean all, List<Integer> ids) {
        if (all) {
            me.history.keySet().removeIf(k -> k.startsWith(type + ":"));
        } else {
            for (Integer id : ids) {
                me.history.remove(type + ":" + id);
            }
        }
    }

    private static List<Store.Video> collected(Store s, Api.Req q, String type) {
        List<Store.Video> list = new ArrayList<>();
        for (Integer id : s.collected(q.me, type)) {
            Store.Video v = s.videos.get(id);
            if (v != null && s.visible(v, q.me)) {
                list.add(v);
            }
        }
        return Json.page(list, q.pageNo(), q.pageSize());
    }

    private static Object uncollect(Store s, Api.Req q, String type) {
        boolean all = q.b("allDelete", false);
        int folder = q.i("favoritesId", -1);
        List<Integer> ids = all ? s.collected(q.me, type) : q.ids("ids");
        for (Integer id : ids) {
            if (folder > 0) {
                Store.Folder f = s.folders.get(folder);
                if (f != null && f.accountId == q.me.id) {
                    f.items.remove(type + ":" + id);
                }
            } else {
                s.uncollectEverywhere(q.me, type, id);
            }
        }
        return null;
    }

    private static Object permission(Store s, Api.Req q, Store.Video v) {
        if (v.accountId != q.me.id) {
            throw new Api.ApiError("000403", "只能设置自己的作品");
        }
        if (q.s("privacyState") != null) {
            v.privacyState = q.s("privacyState");
        }
        if (q.s("downloadState") != null) {
            v.downloadState = q.s("downloadState");
        }
        return null;
    }

    private static Object tip(Store s, Store.Account me, Store.Video v, int coins) {
        Store.Account owner = s.requireAccount(v.accountId);
        if (owner.id == me.id) {
            throw new Api.ApiError("300103", "不能给自己的作品打赏");
        }
        s.payCoins(me, owner, coins, v.learn ? "COIN" : "REWARD", v.title == null || v.title.isEmpty() ? "视频打赏" : v.title, v.id);
        v.giftCoins += coins;
        s.interact(owner.id, me, "REWARD", v.learn ? "LEARN_VIDEO" : "VIDEO", v.id, 0, String.valueOf(coins));
        return null;
    }
}
