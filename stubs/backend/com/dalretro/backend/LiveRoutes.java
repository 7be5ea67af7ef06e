// Stands in for the app's backend server (not app code): LiveService — live rooms as records
// (start, settings, end, enter, leave, follow, mutes, managers, room blacklist, block words, gifts,
// ranking, online accounts, share info). Streaming itself is the live SDK's part: the push and play
// addresses handed out only name the room on this host.
package com.dalretro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.dalretro.backend.Api.Auth.OPEN;
import static com.dalretro.backend.Api.Auth.USER;

/**
 * Registers the live-room routes on Api.Router, each reading or changing Store.Live records held
 * in Store s. Starting reuses the room Store.liveOf returns for the anchor, or creates one whose
 * IM group and stream addresses come from a new id and the request's Host name. Entry, gift and
 * hold routes need the state "LIVING"; the first end call sets it to "END" and clears the
 * audience. Room lists drop rooms that blacklist the viewer or whose anchor blocked the viewer,
 * and rank by audience before start time. toggle flips an account in the mute, manager or black
 * set: only the anchor changes managers, and blacklisting also removes the account from the
 * audience.
 */
final class LiveRoutes {

    private LiveRoutes() {
    }

    static void register(Api.Router r, Store s) {
        r.get("/app/v1/live/detail/{accountId}", OPEN, q -> {
            Store.Live l = s.liveOf(q.varInt("accountId"));
            if (l == null) {
                throw new Api.ApiError("700101", "主播当前未开播");
            }
            return liveDetail(s, l);
        });
        r.post("/app/v1/live/start", USER, q -> {
            Store.Account a = q.me;
            if (!Json.bool(s.content.section("switches"), "videoLive", true)) {
                throw new Api.ApiError("700102", "直播功能暂未开放");
            }
            String title = Json.nn(q.s("liveTitle")).trim();
            if (title.isEmpty()) {
                throw Api.ApiError.bad("请输入直播标题");
            }
            Store.Live l = s.liveOf(a.id);
            if (l == null) {
                l = new Store.Live();
                l.id = s.newId();
                l.accountId = a.id;
                l.imGroupId = "live_" + l.id;
                String host = hostName(q);
                l.pushUrl = "rtmp://" + host + "/live/stream_" + l.id;
                l.playUrl = "rtmp://" + host + "/live/stream_" + l.id;
                s.lives.put(l.id, l);
            }
            l.title = title;
            l.coverUrl = Json.nn(q.s("coverUrl"));
            a.firstLiveStatus = false;
            return Json.obj("groupId", l.imGroupId, "liveId", l.id, "rtmpUrl", l.pushUrl, "playUrl", l.playUrl,
                    "liveTitle", l.title, "liveImg", l.coverUrl, "accountId", a.id, "nickname", Json.nn(a.nickname),
                    "avatar", Json.nn(a.avatar));
        });
        r.put("/app/v1/live/{liveId}", USER, q -> {
            Store.Live l = own(s, q.me, q.varInt("liveId"));
            if (q.s("liveTitle") != null && !q.s("liveTitle").trim().isEmpty()) {
                l.title = q.s("liveTitle").trim();
            }
            if (q.s("coverUrl") != null) {
                l.coverUrl = q.s("coverUrl");
            }
            return null;
        });
        r.post("/app/v1/live/end", USER, q -> {
            Store.Live l = s.liveOf(q.me.id);
            if (l == null) {
                throw new Api.ApiError("700101", "当前没有进行中的直播");
            }
            return end(s, l);
        });
        r.post("/app/v1/live/{liveId}/forbidden/callback", USER, q -> {
            Store.Live l = own(s, q.me, q.varInt("liveId"));
            return end(s, l);
        });
        r.post("/app/v1/live/{liveId}/hold", USER, q -> {
            Store.Live l = own(s, q.me, q.varInt("liveId"));
            if (!"LIVING".equals(l.state)) {
                throw new Api.ApiError("700103", "直播已结束");
            }
            return null;
        });
        r.get("/app/v1/live/going", USER, q -> {
            Store.Live l = s.liveOf(q.me.id);
            return Json.obj("result", l != null, "liveId", l == null ? 0 : l.id, "liveTitle", l == null ? "" : l.title,
                    "rtmpUrl", l == null ? "" : l.pushUrl, "groupId", l == null ? "" : l.imGroupId, "coverUrl", l == null ? "" : l.coverUrl);
        });
        r.get("/app/v1/lives", OPEN, q -> {
            JsonArray out = new JsonArray();
            for (Store.Live l : Json.page(living(s, q.me), q.pageNo(), q.pageSize())) {
                out.add(live(s, l));
            }
            return out;
        });
        r.get("/app/v1/live/more", OPEN, q -> {
            JsonArray out = new JsonArray();
            for (Store.Live l : Json.page(living(s, q.me), q.pageNo(), q.pageSize())) {
                Store.Account a = s.account(l.accountId);
                out.add(Json.obj("anchorId", l.accountId, "avatar", a == null ? "" : Json.nn(a.avatar), "coverUrl", Json.nn(l.coverUrl),
                        "liveId", l.id, "liveTitle", Json.nn(l.title), "nickname", a == null ? "" : Json.nn(a.nickname),
                        "onlineNum", l.audience.size()));
            }
            return out;
        });
        r.get("/app/v1/search/live", OPEN, q -> {
            String kw = q.q("keyword", "").trim();
            JsonArray out = new JsonArray();
            List<Store.Live> list = new ArrayList<>();
            for (Store.Live l : living(s, q.me)) {
                Store.Account a = s.account(l.accountId);
                if (kw.isEmpty() || Json.contains(l.title, kw) || (a != null && Json.contains(a.nickname, kw))) {
                    list.add(l);
                }
            }
            for (Store.Live l : Json.page(list, q.pageNo(), q.pageSize())) {
                out.add(liveBean(s, l, q.me));
            }
            return out;
        });
        r.post("/app/v1/account/into/live/{liveId}", USER, q -> {
            Store.Live l = living(s, q.varInt("liveId"));
            if (l.black.contains(q.me.id)) {
                throw new Api.ApiError("700104", "你已被主播拉黑，无法进入直播间");
            }
            l.audience.add(q.me.id);
            l.viewers.add(q.me.id);
            Store.Account a = s.account(l.accountId);
            JsonObject hint = s.content.section("liveRoom");
            return Json.obj("liveId", l.id, "anchorId", l.accountId, "nickname", a == null ? "" : Json.nn(a.nickname),
                    "avatar", a == null ? "" : Json.nn(a.avatar), "watchCount", l.viewers.size(), "rtmpUrl", l.pushUrl,
                    "playUrl", l.playUrl, "followStatus", s.follows(q.me, l.accountId),
                    "administratorStatus", l.managers.contains(q.me.id), "muteStatus", l.mutes.contains(q.me.id),
                    "groupId", l.imGroupId, "watchPeopleNum", l.viewers.size(), "giftPrice", l.giftCoins,
                    "onlineNum", l.audience.size(), "hint", Json.str(hint, "hint", ""), "intoDelayDuration", Json.integer(hint, "intoDelayDuration", 0),
                    "giftId", 0, "streamState", "active", "liveTitle", Json.nn(l.title), "coverUrl", Json.nn(l.coverUrl),
                    "blockAnchorStatus", s.blocked(q.me, l.accountId));
        });
        r.delete("/app/v1/account/exit/live/{liveId}", USER, q -> {
            Store.Live l = s.lives.get(q.varInt("liveId"));
            if (l != null) {
                l.audience.remove(q.me.id);
            }
            return null;
        });
        r.get("/app/v1/live/{liveId}", OPEN, q -> {
            Store.Live l = live(s, q.varInt("liveId"));
            JsonObject hint = s.content.section("liveRoom");
            List<Store.Account> top = contributors(s, l);
            JsonArray accounts = new JsonArray();
            for (Store.Account a : Json.page(top, q.pageNo(), q.pageSize())) {
                accounts.add(liveAccount(s, l, a));
            }
            return Json.obj("accountList", accounts, "giftPrice", l.giftCoins, "hint", Json.str(hint, "hint", ""),
                    "hintDuration", Json.integer(hint, "hintDuration", 5), "onlineNum", l.audience.size(),
                    "watchCount", l.viewers.size(), "watchPeopleNum", l.viewers.size(),
                    "followStatus", q.me != null && s.follows(q.me, l.accountId));
        });
        r.get("/app/v1/live/{liveId}/ranking", OPEN, q -> {
            Store.Live l = live(s, q.varInt("liveId"));
            List<Store.Account> top = contributors(s, l);
            JsonArray recs = new JsonArray();
            for (Store.Account a : Json.page(top, q.pageNo(), q.pageSize())) {
                recs.add(liveAccount(s, l, a));
            }
            return Json.obj("records", recs, "totalNum", String.valueOf(top.size()));
        });
        r.get("/app/v1/live/{liveId}/online/accounts", OPEN, q -> {
            Store.Live l = live(s, q.varInt("liveId"));
            List<Store.Account> list = accounts(s, l.audience);
            JsonArray recs = new JsonArray();
            for (Store.Account a : Json.page(list, q.pageNo(), q.pageSize())) {
                recs.add(liveAccount(s, l, a));
            }
            return Json.obj("pageNo", String.valueOf(q.pageNo()), "records", recs, "totalNum", String.valueOf(list.size()));
        });
        r.get("/app/v1/account/{accountId}/live/{liveId}", USER, q -> {
            Store.Live l = live(s, q.varInt("liveId"));
            Store.Account a = s.requireAccount(q.varInt("accountId"));
            return Json.obj("administratorStatus", l.managers.contains(a.id), "avatar", Json.nn(a.avatar),
                    "blackListStatus", l.black.contains(a.id), "fansNum", s.fansOf(a).size(), "followNum", a.follows.size(),
                    "followStatus", s.follows(q.me, a.id), "giftPriceSum", l.contributions.getOrDefault(a.id, 0),
                    "muteStatus", l.mutes.contains(a.id), "nickname", Json.nn(a.nickname), "accountId", a.id,
                    "signature", Json.nn(a.signature));
        });
        r.put("/app/v1/live/{liveId}/follow", USER, q -> {
            Store.Live l = live(s, q.varInt("liveId"));
            MyRoutes.follow(s, q.me, s.requireAccount(l.accountId));
            l.followers.add(q.me.id);
            return null;
        });
        r.get("/app/v1/live/{liveId}/mutes", USER, q -> liveAccounts(s, live(s, q.varInt("liveId")), "mutes"));
        r.get("/app/v1/live/{liveId}/administrators", USER, q -> liveAccounts(s, live(s, q.varInt("liveId")), "managers"));
        r.get("/app/v1/live/{liveId}/blacklist", USER, q -> liveAccounts(s, live(s, q.varInt("liveId")), "black"));
        r.put("/app/v1/live/{liveId}/mute/{accountId}", USER, q -> toggle(s, q, "mutes"));
        r.put("/app/v1/live/{liveId}/administrator/{accountId}", USER, q -> toggle(s, q, "managers"));
        r.put("/app/v1/live/{liveId}/blacklist/{accountId}", USER, q -> toggle(s, q, "black"));
        r.get("/app/v1/live/{liveId}/block/words", OPEN, q -> Json.arr(live(s, q.varInt("liveId")).blockWords));
        r.post("/app/v1/live/{liveId}/block/words", USER, q -> {
            Store.Live l = manageable(s, q.me, q.varInt("liveId"));
            l.blockWords.clear();
            for (String w : Json.strings(q.obj().get("words"))) {
                if (!w.trim().isEmpty() && !l.blockWords.contains(w.trim())) {
                    l.blockWords.add(w.trim());
                }
            }
            return null;
        });
        r.post("/app/v1/account/live/gift/give", USER, q -> {
            Store.Live l = living(s, q.i("liveId", 0));
            JsonObject gift = null;
            for (com.google.gson.JsonElement e : s.content.list("gifts")) {
                if (Json.integer(e.getAsJsonObject(), "giftId", -1) == q.i("giftId", 0)) {
                    gift = e.getAsJsonObject();
                }
            }
            if (gift == null) {
                throw Api.ApiError.notFound("礼物");
            }
            int coins = Json.integer(gift, "coinNum", 1);
            Store.Account anchor = s.requireAccount(l.accountId);
            if (anchor.id == q.me.id) {
                throw Api.ApiError.bad("不能给自己送礼物");
            }
            s.payCoins(q.me, anchor, coins, "GIFT", "直播礼物：" + Json.str(gift, "giftName"), l.id);
            l.giftCoins += coins;
            l.contributions.merge(q.me.id, coins, Integer::sum);
            return null;
        });
        r.get("/app/v1/my/share/info", OPEN, q -> {
            String type = q.q("shareType", "LIVE");
            int id = q.qi("shareId", 0);
            JsonObject share = Json.object(s.content.section("share"), type);
            String base = share == null ? "" : Json.str(share, "url", "");
            if ("FAQS".equals(type)) {
                Store.Question x = QuestionRoutes.question(s, id);
                return Json.obj("shareUrl", base + id, "shareTitle", x.title, "shareContent", x.introduce, "shareImg", "");
            }
            Store.Live l = live(s, id);
            Store.Account a = s.account(l.accountId);
            return Json.obj("shareUrl", base + id, "shareTitle", l.title,
                    "shareContent", (a == null ? "" : a.nickname) + Json.str(share, "content", ""), "shareImg", l.coverUrl);
        });
    }

    static String hostName(Api.Req q) {
        String host = q.header("Host");
        if (host == null) {
            return java.net.InetAddress.getLoopbackAddress().getHostAddress();
        }
        int colon = host.lastIndexOf(':');
        return colon > 0 ? host.substring(0, colon) : host;
    }

    static Store.Live live(Store s, int id) {
        Store.Live l = s.lives.get(id);
        if (l == null) {
            throw Api.ApiError.notFound("直播间");
        }
        return l;
    }

    static Store.Live living(Store s, int id) {
        Store.Live l = live(s, id);
        if (!"LIVING".equals(l.state)) {
            throw new Api.ApiError("700103", "直播已结束");
        }
        return l;
    }

    static List<Store.Live> living(Store s, Store.Account viewer) {
        return s.newestFirst(s.lives.values(), l -> "LIVING".equals(l.state)
                && (viewer == null || (!l.black.contains(viewer.id) && !s.blocked(s.account(l.accountId), viewer.id))), l -> l.audience.size() * 1_000_000_000_000L + l.startTime);
    }

    static Store.Live own(Store s, Store.Account me, int id) {
        Store.Live l = live(s, id);
        if (l.accountId != me.id) {
            throw new Api.ApiError("000403", "只有主播可以操作");
        }
        return l;
    }

    static Store.Live manageable(Store s, Store.Account me, int id) {
        Store.Live l = live(s, id);
        if (l.accountId != me.id && !l.managers.contains(me.id)) {
            throw new Api.ApiError("000403", "只有主播或房管可以操作");
        }
        return l;
    }

    static Object toggle(Store s, Api.Req q, String list) {
        Store.Live l = "managers".equals(list) ? own(s, q.me, q.varInt("liveId")) : manageable(s, q.me, q.varInt("liveId"));
        int id = q.varInt("accountId");
        s.requireAccount(id);
        if (id == l.accountId) {
            throw Api.ApiError.bad("不能对主播操作");
        }
        Set<Integer> set = "mutes".equals(list) ? l.mutes : "managers".equals(list) ? l.managers : l.black;
        if (!set.remove(id)) {
            set.add(id);
            if (set == l.black) {
                l.audience.remove(id);
            }
        }
        return null;
    }

    static JsonObject end(Store s, Store.Live l) {
        if ("LIVING".equals(l.state)) {
            l.state = "END";
            l.endTime = Store.now();
            l.audience.clear();
        }
        int fans = 0;
        for (Store.Account x : s.accounts.values()) {
            Long t = x.follows.get(l.accountId);
            if (t != null && t >= l.startTime && t <= l.endTime) {
                fans++;
            }
        }
        return Json.obj("liveId", l.id, "liveTime", (int) ((l.endTime - l.startTime) / 1000), "watchPeopleNum", l.viewers.size(),
                "watchPeopleHeight", l.viewers.size(), "addFansNum", fans, "giftPrice", l.giftCoins, "liveTitle", Json.nn(l.title),
                "startTime", Json.time(l.startTime), "endTime", Json.time(l.endTime), "watchCount", l.viewers.size());
    }

    static List<Store.Account> accounts(Store s, Iterable<Integer> ids) {
        List<Store.Account> out = new ArrayList<>();
        for (Integer id : ids) {
            Store.Account a = s.account(id);
            if (a != null) {
                out.add(a);
            }
        }
        return out;
    }

    static List<Store.Account> contributors(Store s, Store.Live l) {
        List<Map.Entry<Integer, Integer>> es = new ArrayList<>(l.contributions.entrySet());
        es.sort(Map.Entry.<Integer, Integer>comparingByValue().reversed());
        List<Integer> ids = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : es) {
            ids.add(e.getKey());
        }
        return accounts(s, ids);
    }

    /** LiveAccount */
    static JsonObject liveAccount(Store s, Store.Live l, Store.Account a) {
        return Json.obj("accountId", a.id, "avatar", Json.nn(a.avatar), "nickname", Json.nn(a.nickname),
                "signature", Json.nn(a.signature), "giftPriceSum", String.valueOf(l.contributions.getOrDefault(a.id, 0)));
    }

    static JsonArray liveAccounts(Store s, Store.Live l, String which) {
        Set<Integer> set = "mutes".equals(which) ? l.mutes : "managers".equals(which) ? l.managers : l.black;
        JsonArray out = new JsonArray();
        for (Store.Account a : accounts(s, set)) {
            out.add(liveAccount(s, l, a));
        }
        return out;
    }

    /** Live (the list of rooms) */
    static JsonObject live(Store s, Store.Live l) {
        Store.Account a = s.account(l.accountId);
        return Json.obj("anchorId", l.accountId, "avatar", a == null ? "" : Json.nn(a.avatar), "coverUrl", Json.nn(l.coverUrl),
                "liveId", l.id, "livePlaybackDuration", 0, "livePlaybackUrl", "", "liveStatus", l.state,
                "liveTitle", Json.nn(l.title), "liveType", "LIVE", "nickname", a == null ? "" : Json.nn(a.nickname),
                "startTime", Json.time(l.startTime), "onlineNum", l.audience.size(), "playUrl", Json.nn(l.playUrl),
                "groupId", Json.nn(l.imGroupId));
    }

    /** LiveDetailBean */
    static JsonObject liveDetail(Store s, Store.Live l) {
        Store.Account a = s.account(l.accountId);
        return Json.obj("liveId", l.id, "anchorId", l.accountId, "groupId", l.imGroupId, "rtmpUrl", l.pushUrl,
                "playUrl", l.playUrl, "liveTitle", l.title, "coverUrl", l.coverUrl,
                "nickname", a == null ? null : a.nickname, "avatar", a == null ? null : a.avatar);
    }

    /** LiveBean (search results) */
    static JsonObject liveBean(Store s, Store.Live l, Store.Account viewer) {
        Store.Account a = s.account(l.accountId);
        return Json.obj("liveId", l.id, "accountId", l.accountId, "liveTitle", l.title, "coverUrl", l.coverUrl,
                "nickname", a == null ? null : a.nickname, "avatar", a == null ? null : a.avatar,
                "onlineNum", l.audience.size(), "viewNum", l.viewers.size(), "liveStatus", l.state, "imGroupId", l.imGroupId,
                "groupId", l.imGroupId, "playUrl", l.playUrl, "followStatus", viewer != null && s.follows(viewer, l.accountId),
                "startTime", Json.time(l.startTime), "createTime", Json.time(l.startTime),
                "livePlaybackDuration", l.endTime == 0 ? 0 : (int) ((l.endTime - l.startTime) / 1000));
    }
}
