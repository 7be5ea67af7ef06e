// Stands in for the app's backend server (not app code): HomeService — reward tasks and
// activities, learning-tab tags and recommendations, search.
package com.dalretro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.dalretro.backend.Api.Auth.OPEN;
import static com.dalretro.backend.Api.Auth.USER;

final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(Api.Router r, Store s) {
        registerActivities(r, s);
        r.get("/app/v1/activity/total", USER, q -> taskActivity(s, q.me));
        // finishWatchActivity (RedpackResultBean), finishActivity and getNewUserActiveRedPack (Integer)
        // share this path: a WATCH task answers a red pack, the others the amount in fen.
        r.post("/app/v1/activity/finish/{activityId}", USER, q -> {
            int id = q.varInt("activityId");
            JsonObject task = s.task(id);
            if (task == null) {
                for (JsonElement e : s.content.list("newUserTasks")) {
                    if (Json.integer(e.getAsJsonObject(), "activityId", -1) == id) {
                        task = e.getAsJsonObject();
                    }
                }
            }
            if (task == null) {
                throw Api.ApiError.notFound("活动");
            }
            if ("WATCH".equals(Json.str(task, "kind"))) {
                int rounds = Json.integer(task, "rounds", 1);
                if (s.claimedRounds(q.me, task) >= rounds) {
                    throw new Api.ApiError("500102", "今日观看奖励已领完");
                }
                s.progress(q.me, Json.str(task, "event", "WATCH_ROUND"), Json.integer(task, "goal", 1));
                int amount = s.claimTask(q.me, task);
                return Json.obj("amount", amount, "isContinue", s.claimedRounds(q.me, task) < rounds);
            }
            return s.claimTask(q.me, task);
        });
    }

    static void registerActivities(Api.Router r, Store s) {
        // ---- search
        r.get("/app/v1/home/search/all", OPEN, q -> {
            String kw = q.q("keyword", "").trim();
            if (!kw.isEmpty()) {
                s.searchCounts.merge(kw, 1, Integer::sum);
            }
            JsonArray people = new JsonArray();
            for (Store.Account a : s.accounts.values()) {
                if (!kw.isEmpty() && (Json.contains(a.nickname, kw) || String.valueOf(a.uid).equals(kw)) && people.size() < 3
                        && (q.me == null || !s.blocked(a, q.me.id))) {
                    people.add(Json.put(MessageRoutes.messagePeople(s, a, q.me), "about", Json.nn(a.signature),
                            "uid", String.valueOf(a.uid), "isOnLive", s.isOnLive(a.id)));
                }
            }
            List<Store.Video> shorts = s.newestFirst(s.videos.values(), v -> !v.learn && !kw.isEmpty() && s.visible(v, q.me) && VideoRoutes.matches(s, v, kw), v -> v.createTime);
            List<Store.Video> learns = s.newestFirst(s.videos.values(), v -> v.learn && !kw.isEmpty() && s.visible(v, q.me) && VideoRoutes.matches(s, v, kw), v -> v.createTime);
            JsonArray lives = new JsonArray();
            for (Store.Live l : s.lives.values()) {
                Store.Account a = s.account(l.accountId);
                if ("LIVING".equals(l.state) && !kw.isEmpty() && (Json.contains(l.title, kw) || (a != null && Json.contains(a.nickname, kw)))) {
                    lives.add(LiveRoutes.liveBean(s, l, q.me));
                }
            }
            return Json.obj("account", people, "video", Views.videos(s, Json.page(shorts, 1, 6), q.me),
                    "learnVideo", Views.learnVideoBeans(s, Json.page(learns, 1, 3), q.me), "live", lives);
        });
        r.get("/app/v1/home/search/hot", OPEN, q -> {
            List<String> words = new ArrayList<>(s.searchCounts.keySet());
            words.sort((a, b) -> s.searchCounts.get(b) - s.searchCounts.get(a));
            for (String w : Json.strings(s.content.root.get("hotSearch"))) {
                if (!words.contains(w)) {
                    words.add(w);
                }
            }
            return Json.arr(words.subList(0, Math.min(10, words.size())));
        });
        r.post("/app/v1/start/upush", USER, q -> {
            q.me.pushToken = q.s("deviceUMengToken");
            q.me.deviceToken = q.s("deviceToken");
            return null;
        });
        r.get("/app/v1/common/content", OPEN, q -> {
            String text = Json.str(s.content.section("contents"), q.q("contentType", ""));
            if (text == null) {
                throw Api.ApiError.notFound("内容");
            }
            return text;
        });

        // ---- new-user activity (tasks of group NEW_USER)
        r.get("/app/v1/activity/new-activity/index", USER, q -> {
            JsonObject act = s.content.section("newUserActivity");
            long ends = q.me.createTime + Json.integer(act, "days", 7) * 86_400_000L;
            long left = Math.max(0, ends - Store.now());
            JsonObject out = Json.obj("openStatus", left > 0 && Json.bool(s.content.section("switches"), "newAccountActivity", true),
                    "days", (int) (left / 86_400_000L), "hours", (int) (left / 3_600_000L % 24), "minutes", (int) (left / 60_000L % 60));
            int total = 0;
            for (JsonElement e : s.content.list("newUserTasks")) {
                JsonObject t = e.getAsJsonObject();
                int id = Json.integer(t, "activityId", 0);
                String status = s.taskStatus(q.me, t);
                if ("REACHED".equals(status)) {
                    total += Json.integer(t, "amount", 0);
                }
                out.add("activity" + id, Json.obj("activityId", id, "activityStatus", status,
                        "activitySummary", Json.str(t, "activitySummary"), "score", Math.min(Json.integer(t, "goal", 1), s.progressOf(q.me, t)),
                        "amount", Json.integer(t, "amount", 0)));
            }
            out.addProperty("totalAmount", total);
            return out;
        });

        // ---- publish-video activity
        r.get("/app/v1/activity/publish-activity/index", OPEN, q -> {
            JsonObject act = s.content.section("publishActivity");
            int published = 0;
            if (q.me != null) {
                for (Store.Video v : s.videos.values()) {
                    if (v.accountId == q.me.id && v.activity && Json.date(v.createTime).equals(Json.date(Store.now()))) {
                        published++;
                    }
                }
            }
            // remainCount: the red packs ready to open (the app's claim button acts on it);
            // publishCount: activity videos published today.
            return Json.obj("openStatus", Json.bool(s.content.section("switches"), "publishActivity", true),
                    "timeCount", Json.str(act, "timeCount", ""), "remainCount", q.me == null ? 0 : unopened(s, q.me, "PUBLISH"),
                    "publishCount", published, "amount", Json.integer(act, "amount", 100), "timeType", Json.integer(act, "timeType", 1),
                    "rules", Json.array(act, "rules"));
        });
        r.get("/app/v1/activity/publish-activity/check", USER, q -> {
            int per = Json.integer(s.content.section("publishActivity"), "redPacksPerDay", 1);
            return Json.obj("openStatus", Json.bool(s.content.section("switches"), "publishActivity", true),
                    "publishStatus", redPacksToday(s, q.me, "PUBLISH") < per);
        });
        r.post("/app/v1/activity/publish/finish", USER, q -> openRedPack(s, q.me, "PUBLISH"));
        r.get("/app/v1/activity/publish-activity/history", USER, q -> redPackHistory(s, q, "PUBLISH"));
        // The rules of an activity: the data file's activity section with this activityId.
        r.get("/app/v1/activity/publish-activity/rule/{activityId}", OPEN, q -> {
            for (String name : new String[]{"publishActivity", "newUserActivity", "inviteActivity", "eachIndustryActivity"}) {
                JsonObject act = s.content.section(name);
                if (Json.integer(act, "activityId", -1) == q.varInt("activityId")) {
                    return Json.obj("title", Json.str(act, "title"), "rules", Json.array(act, "rules"));
                }
            }
            throw Api.ApiError.notFound("活动");
        });

        // ---- invite activities
        r.get("/app/v1/activity/invite-activity/index", USER, q -> {
            inviteRedPacks(s, q.me);
            JsonObject act = s.content.section("inviteActivity");
            int invited = invitees(s, q.me).size();
            return Json.obj("openStatus", Json.bool(s.content.section("switches"), "inviteFriendsActivity", true),
                    "inviteTitle", Json.str(act, "inviteTitle", ""), "inviteUrl", inviteUrl(s, q.me),
                    "amount", Json.integer(act, "amount", 200), "remainCount", unopened(s, q.me, "INVITE"),
                    "inviteCount", invited, "notices", Json.array(act, "notices"),
                    "activityIntro", Json.array(act, "activityIntro"), "activityRule", Json.array(act, "activityRule"));
        });
        // getInviteActiveRedPack (ActiveRedPackBean) and finishInviteActivity (?open=…, Integer) share this path.
        r.post("/app/v1/activity/invite/finish", USER, q -> {
            inviteRedPacks(s, q.me);
            JsonObject red = openRedPack(s, q.me, "INVITE");
            return q.has("open") ? (Object) Json.integer(red, "amount", 0) : red;
        });
        r.get("/app/v1/activity/invite-activity/history", USER, q -> redPackHistory(s, q, "INVITE"));
        r.get("/app/v1/activity/invite-activity/invite-list", USER, q -> {
            List<Store.Account> list = invitees(s, q.me);
            JsonArray recs = new JsonArray();
            int awarded = 0;
            for (Store.Account a : list) {
                boolean done = a.lastLogin != 0;
                awarded += done ? 1 : 0;
                recs.add(Json.obj("accountName", a.nickname, "avatar", a.avatar, "createTime", Json.time(a.createTime),
                        "taskStatus", done ? 1 : 0));
            }
            List<JsonElement> all = new ArrayList<>();
            recs.forEach(all::add);
            return Json.obj("inviteCount", list.size(), "awardCount", awarded, "page", page(all, q));
        });
        r.get("/app/v1/activity/invite-total", USER, q -> {
            JsonObject act = s.content.section("inviteActivity");
            List<Store.Account> mine = invitees(s, q.me);
            List<Store.Account> inviters = new ArrayList<>();
            for (Store.Account a : s.accounts.values()) {
                if (!invitees(s, a).isEmpty()) {
                    inviters.add(a);
                }
            }
            inviters.sort((a, b) -> invitees(s, b).size() - invitees(s, a).size());
            JsonArray rank = new JsonArray();
            int per = Json.integer(act, "amount", 200);
            for (Store.Account a : inviters.subList(0, Math.min(10, inviters.size()))) {
                rank.add(Json.obj("nickname", a.nickname, "avatar", a.avatar, "inviteNum", invitees(s, a).size(),
                        "amount", invitees(s, a).size() * per));
            }
            int myRank = inviters.indexOf(q.me) + 1;
            // the friends invited this month: those who signed up this month
            long thisMonth = mine.stream().filter(a -> Json.month(a.createTime).equals(Json.month(Store.now()))).count();
            return Json.obj("inviteNum", mine.size(), "totalAmount", mine.size() * per, "count", mine.size(),
                    "rank", myRank, "inviteAmount", per, "awardList", Json.array(act, "awardList"), "rankInvite", thisMonth,
                    "inviteUrl", inviteUrl(s, q.me), "activityAmount", Json.object(act, "activityAmount"), "rankList", rank);
        });

        // ---- each-industry activity: sign-up, excellent videos, play-count and excellent-video income
        r.get("/app/v1/activity/common/info/{activityId}", OPEN, q -> {
            JsonObject act = eachIndustry(s, q.varInt("activityId"));
            return Json.obj("openStatus", Json.bool(s.content.section("switches"), "eachIndustryActivity", true),
                    "applyStatus", q.me != null && q.me.settings.containsKey("eachIndustryApplyTime") ? 1 : 0,
                    "activityImg", Json.str(act, "activityImg", ""), "width", Json.integer(act, "width", 0),
                    "height", Json.integer(act, "height", 0));
        });
        r.post("/app/v1/activity/common/apply/{activityId}", USER, q -> {
            eachIndustry(s, q.varInt("activityId"));
            if (q.me.settings.containsKey("eachIndustryApplyTime")) {
                throw new Api.ApiError("500104", "已报名");
            }
            q.me.settings.put("eachIndustryApplyTime", new com.google.gson.JsonPrimitive(Store.now()));
            return null;
        });
        r.get("/app/v1/activity/excellent/video-list", OPEN, q -> {
            settleEachIndustry(s);
            List<JsonElement> recs = new ArrayList<>();
            for (Store.Video v : s.newestFirst(s.videos.values(), v -> v.excellent && s.visible(v, q.me), v -> v.createTime)) {
                recs.add(Json.obj("videoId", v.id, "coverUrl", v.coverUrl, "videoDuration", v.duration,
                        "videoTitle", v.title, "excellentStatus", true));
            }
            return page(recs, q);
        });
        r.get("/app/v1/activity/income/total", USER, q -> {
            settleEachIndustry(s);
            int views = MoneyRoutes.sum(s, q.me, b -> "VIEW_INCOME".equals(b.type));
            int excellent = MoneyRoutes.sum(s, q.me, b -> "EXCELLENT".equals(b.type));
            return Json.obj("viewNumIncome", views, "excellentIncome", excellent, "totalIncome", views + excellent,
                    "preIncome", viewsPreIncome(s, q.me) + excellent);
        });
        r.get("/app/v1/activity/viewNum/history", USER, q -> eachIndustryHistory(s, q, "VIEW_INCOME"));
        r.get("/app/v1/activity/excellent/history", USER, q -> eachIndustryHistory(s, q, "EXCELLENT"));
    }

    static JsonObject eachIndustry(Store s, int activityId) {
        JsonObject act = s.content.section("eachIndustryActivity");
        if (Json.integer(act, "activityId", -1) != activityId) {
            throw Api.ApiError.notFound("活动");
        }
        return act;
    }

    /** The short videos that take part: published by an account after it signed up. */
    static boolean inEachIndustry(Store s, Store.Video v) {
        Store.Account a = s.account(v.accountId);
        JsonElement applied = a == null ? null : a.settings.get("eachIndustryApplyTime");
        return applied != null && !v.learn && !"DELETED".equals(v.state) && v.createTime >= applied.getAsLong();
    }

    /**
     * Pays what the taking-part videos have earned so far into their authors' balance: every
     * viewStep plays viewStepAmount (VIEW_INCOME), and once a video reaches excellentViews plays it
     * is an excellent video and earns excellentAmount (EXCELLENT).
     */
    static void settleEachIndustry(Store s) {
        JsonObject act = s.content.section("eachIndustryActivity");
        int step = Math.max(1, Json.integer(act, "viewStep", 10));
        String title = Json.str(act, "title", "各行各业");
        for (Store.Video v : new ArrayList<>(s.videos.values())) {
            if (!inEachIndustry(s, v)) {
                continue;
            }
            Store.Account a = s.account(v.accountId);
            int paid = 0;
            for (Store.Bill b : s.bills.values()) {
                if (b.accountId == a.id && "VIEW_INCOME".equals(b.type) && b.relatedId == v.id) {
                    paid += b.amount;
                }
            }
            int due = v.viewNum / step * Json.integer(act, "viewStepAmount", 100) - paid;
            if (due > 0) {
                a.balance += due;
                s.bill(a, "VIEW_INCOME", "BALANCE", due, true, title, v.id, 0);
            }
            if (!v.excellent && v.viewNum >= Json.integer(act, "excellentViews", 20)) {
                v.excellent = true;
                int amount = Json.integer(act, "excellentAmount", 500);
                a.balance += amount;
                s.bill(a, "EXCELLENT", "BALANCE", amount, true, title, v.id, 0);
            }
        }
    }

    /** The play-count income the account's taking-part videos would earn at their plays so far. */
    static int viewsPreIncome(Store s, Store.Account a) {
        JsonObject act = s.content.section("eachIndustryActivity");
        int n = 0;
        for (Store.Video v : s.videos.values()) {
            if (v.accountId == a.id && inEachIndustry(s, v)) {
                n += v.viewNum * Json.integer(act, "viewStepAmount", 100) / Math.max(1, Json.integer(act, "viewStep", 10));
            }
        }
        return n;
    }

    /** ActiveRedPackHistoryBean of one kind of each-industry income, of the startDate's month when given. */
    static JsonObject eachIndustryHistory(Store s, Api.Req q, String type) {
        settleEachIndustry(s);
        String month = q.q("startDate") == null || q.q("startDate").length() < 7 ? null : q.q("startDate").substring(0, 7);
        List<JsonElement> recs = new ArrayList<>();
        int total = 0;
        for (Store.Bill b : s.newestFirst(s.bills.values(), b -> b.accountId == q.me.id && type.equals(b.type)
                && (month == null || Json.month(b.createTime).equals(month)), b -> b.createTime)) {
            recs.add(Json.obj("activityName", b.title, "amount", b.amount, "createTime", Json.time(b.createTime)));
            total += b.amount;
        }
        return Json.obj("amount", total, "viewNumIncome", MoneyRoutes.sum(s, q.me, b -> "VIEW_INCOME".equals(b.type)),
                "viewNumPreIncome", viewsPreIncome(s, q.me), "page", page(recs, q));
    }

    static JsonObject page(List<JsonElement> all, Api.Req q) {
        int pages = Math.max(1, (all.size() + q.pageSize() - 1) / q.pageSize());
        return Json.obj("records", Json.arr(Json.page(all, q.pageNo(), q.pageSize())), "current", q.pageNo(),
                "pages", pages, "total", all.size(), "size", q.pageSize());
    }

    static String inviteUrl(Store s, Store.Account a) {
        return Json.str(s.content.section("inviteActivity"), "inviteUrl", "https://share.videoapp.example/invite") + "?code=" + a.uid;
    }

    static List<Store.Account> invitees(Store s, Store.Account a) {
        List<Store.Account> out = new ArrayList<>();
        for (Store.Account x : s.accounts.values()) {
            if (x.inviterId == a.id) {
                out.add(x);
            }
        }
        return out;
    }

    /**
     * Each invited friend (inviterId recorded) who has registered and signed in earns the inviter
     * one INVITE red pack to open, of the invite activity's amount.
     */
    static void inviteRedPacks(Store s, Store.Account a) {
        JsonObject act = s.content.section("inviteActivity");
        for (Store.Account x : invitees(s, a)) {
            boolean made = false;
            for (Store.RedPack p : s.redPacks.values()) {
                made |= p.accountId == a.id && "INVITE".equals(p.kind) && p.relatedId == x.id;
            }
            if (!made && x.lastLogin != 0) {
                addRedPack(s, a, "INVITE", Json.integer(act, "amount", 200), x.id, Json.str(act, "title", "邀请好友红包"));
            }
        }
    }

    static int redPacksToday(Store s, Store.Account a, String kind) {
        int n = 0;
        for (Store.RedPack p : s.redPacks.values()) {
            if (p.accountId == a.id && kind.equals(p.kind) && Json.date(p.createTime).equals(Json.date(Store.now()))) {
                n++;
            }
        }
        return n;
    }

    static int unopened(Store s, Store.Account a, String kind) {
        int n = 0;
        for (Store.RedPack p : s.redPacks.values()) {
            if (p.accountId == a.id && kind.equals(p.kind) && !p.received) {
                n++;
            }
        }
        return n;
    }

    /** Opens the oldest waiting red pack of a kind into the balance: ActiveRedPackBean. */
    static JsonObject openRedPack(Store s, Store.Account a, String kind) {
        for (Store.RedPack p : s.redPacks.values()) {
            if (p.accountId == a.id && kind.equals(p.kind) && !p.received) {
                p.received = true;
                p.receiveTime = Store.now();
                a.balance += p.amount;
                s.bill(a, "ACTIVITY", "BALANCE", p.amount, true, p.title, p.id, 0);
                return Json.obj("amount", p.amount, "remainCount", unopened(s, a, kind));
            }
        }
        throw new Api.ApiError("500103", "暂无可领取的红包");
    }

    static JsonObject redPackHistory(Store s, Api.Req q, String kind) {
        List<JsonElement> recs = new ArrayList<>();
        int total = 0;
        for (Store.RedPack p : s.newestFirst(s.redPacks.values(), p -> p.accountId == q.me.id && kind.equals(p.kind) && p.received, p -> p.receiveTime)) {
            recs.add(Json.obj("activityName", p.title, "amount", p.amount, "createTime", Json.time(p.receiveTime)));
            total += p.amount;
        }
        return Json.obj("amount", total, "page", page(recs, q));
    }

    static JsonObject taskActivity(Store s, Store.Account a) {
        int total = 0;
        for (Store.Bill b : s.bills.values()) {
            if (b.accountId == a.id && "ACTIVITY".equals(b.type)) {
                total += b.amount;
            }
        }
        JsonObject out = Json.obj("totalAmount", total);
        for (JsonElement e : s.tasks()) {
            JsonObject t = e.getAsJsonObject();
            int id = Json.integer(t, "activityId", 0);
            out.add("activity" + id, Json.obj("activityId", id, "activityStatus", s.taskStatus(a, t),
                    "activitySummary", Json.str(t, "activitySummary"), "score", scoreText(s, a, t),
                    "amount", Json.integer(t, "amount", 0)));
        }
        return out;
    }

    /** The task's "score" text: the progress count the task screen puts before "/goal". */
    static String scoreText(Store s, Store.Account a, JsonObject t) {
        String fixed = Json.str(t, "score");
        if (fixed != null) {
            return fixed;
        }
        int goal = Json.integer(t, "goal", 1);
        if ("STREAK".equals(Json.str(t, "scoreType"))) {
            return String.valueOf(s.streak(a, Json.integer(t, "activityId", 0)));
        }
        if ("WATCH".equals(Json.str(t, "kind"))) {
            // The amount earned by watching today, in yuan.
            int fen = s.claimedRounds(a, t) * Json.integer(t, "amount", 0);
            return new java.math.BigDecimal(fen).movePointLeft(2).setScale(2).toPlainString();
        }
        return String.valueOf(Math.min(goal, s.progressOf(a, t)));
    }

    /** A video published into the publish activity earns its author a red pack to open. */
    static void publishActivityVideo(Store s, Store.Account a, Store.Video v) {
        JsonObject act = s.content.section("publishActivity");
        if (!Json.bool(s.content.section("switches"), "publishActivity", true)) {
            return;
        }
        int perDay = Json.integer(act, "redPacksPerDay", 1);
        int today = 0;
        for (Store.RedPack p : s.redPacks.values()) {
            if (p.accountId == a.id && "PUBLISH".equals(p.kind) && Json.date(p.createTime).equals(Json.date(Store.now()))) {
                today++;
            }
        }
        if (today >= perDay) {
            return;
        }
        addRedPack(s, a, "PUBLISH", Json.integer(act, "amount", 100), v.id, Json.str(act, "title", "发布视频红包"));
    }

    /** A new red pack of the kind for the account to open, for what it rewards (relatedId). */
    private static void addRedPack(Store s, Store.Account a, String kind, int amount, int relatedId, String title) {
        Store.RedPack p = new Store.RedPack();
        p.id = s.newId();
        p.accountId = a.id;
        p.kind = kind;
        p.amount = amount;
        p.relatedId = relatedId;
        p.title = title;
        s.redPacks.put(p.id, p);
    }
}
