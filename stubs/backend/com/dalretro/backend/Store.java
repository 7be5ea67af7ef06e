// Stands in for the app's backend server (not app code): the state of one run, in memory.
// What the app posts (accounts and profiles, follows, likes, comments, videos, dynamics,
// questions/answers, groups, collections, wallet records ...) is what later reads return.
package com.dalretro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

final class Store {

    /** A verification code stays valid this long (ms). */
    static final long CODE_TTL = 10 * 60 * 1000L;

    final Content content;
    final SecureRandom random = new SecureRandom();
    private int nextId = 1000;
    private long nextUid = 86_000_001L;

    final Map<Integer, Account> accounts = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    /** Tokens that were signed out: a later call with one of them has an expired login. */
    final Set<String> endedTokens = new HashSet<>();
    private final Map<String, Code> codes = new HashMap<>();
    final Map<Integer, Video> videos = new LinkedHashMap<>();
    final Map<Integer, Dynamic> dynamics = new LinkedHashMap<>();
    final Map<Integer, Comment> comments = new LinkedHashMap<>();
    final Map<Integer, Folder> folders = new LinkedHashMap<>();
    final Map<Integer, VideoSet> videoSets = new LinkedHashMap<>();
    final Map<Integer, Question> questions = new LinkedHashMap<>();
    final Map<Integer, Answer> answers = new LinkedHashMap<>();
    final Map<Integer, Group> groups = new LinkedHashMap<>();
    final Map<Integer, Bill> bills = new LinkedHashMap<>();
    /** WeChat Pay / Alipay orders for coins: orderNo → {orderNo, accountId, payType, fen, coins, paid, createTime}. */
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    final Map<Integer, Notice> notices = new LinkedHashMap<>();
    final Map<Integer, Interaction> interactions = new LinkedHashMap<>();
    final Map<Integer, Live> lives = new LinkedHashMap<>();
    final Map<Integer, JsonObject> reports = new LinkedHashMap<>();
    /** Professional certificates uploaded by accounts: id → fields of the upload plus accountId, state. */
    final Map<Integer, JsonObject> certificates = new LinkedHashMap<>();
    final Map<String, Integer> searchCounts = new HashMap<>();
    /** Videos each device (deviceToken) or account ("acc:<id>") has been shown or has viewed. */
    final Map<String, Set<Integer>> seen = new HashMap<>();
    final Map<Integer, RedPack> redPacks = new LinkedHashMap<>();
    /** Per-run counters of the data file's courses: views, favours (account ids), forwards. */
    final Map<Integer, Integer> courseViews = new HashMap<>();
    final Map<Integer, Set<Integer>> courseFavours = new HashMap<>();
    final Map<Integer, Set<Integer>> courseForwards = new HashMap<>();
    /** Chat-room red packs of the data file: giftId → (accountId → fen received), in order. */
    final Map<Integer, LinkedHashMap<Integer, Integer>> roomRedPackClaims = new HashMap<>();
    /** Bookmarks in the standards: id → {bookmarkId, accountId, catalogId, contentId, createTime}. */
    final Map<Integer, JsonObject> bookmarks = new LinkedHashMap<>();
    /** Objects uploaded through the OSS stand-in, by key. */
    final Map<String, byte[]> objects = new HashMap<>();
    final Map<String, String> objectTypes = new HashMap<>();
    /** The IM server's part (ImRoutes): messages, read marks, events waiting for each user's poll. */
    final ImStore im = new ImStore();
    /** The avatar a new account gets (an image this server serves); set when the server starts. */
    String defaultAvatar = "";

    Store(Content content) {
        this.content = content;
    }

    int newId() {
        return ++nextId;
    }

    static long now() {
        return System.currentTimeMillis();
    }

    String randomToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    // ------------------------------------------------------------------ accounts and sign-in

    static final class Code {
        final String code;
        final long expires;
        final String purpose;

        Code(String code, long expires, String purpose) {
            this.code = code;
            this.expires = expires;
            this.purpose = purpose;
        }
    }

    static final class Account {
        int id;
        long uid;
        String phone;
        String nickname;
        String avatar = "";
        String signature = "";
        String gender = "SECRET";
        String birthDate;
        String province;
        String city;
        String district;
        String region;
        int majorTagId;
        String majorName;
        boolean customTag;
        final List<Integer> interestCategoryIds = new ArrayList<>();
        final List<Integer> learnTagIds = new ArrayList<>();
        String password;
        String payPassword;
        boolean newUser = true;
        boolean firstLogin = true;
        String imId;
        String sig;
        boolean youthMode;
        String youthPassword;
        int youthTotalTime;
        String youthDay;
        String composerState = "NOT_OPEN";
        String accountType = "COMMON";
        String certificateLevel = "NONE";
        boolean certificateStatus;
        String realName;
        String idCardNo;
        boolean realNameStatus;
        String enterpriseStatus;
        JsonObject enterprise;
        int coinNum;
        int balance;
        int creditScore = 100;
        String freezeStatus = "UNFREEZE";
        boolean forbidden;
        boolean chatStatus = true;
        boolean firstLiveStatus = true;
        String levelName = "LV1";
        int wornTitleId;
        final Map<Integer, Long> follows = new LinkedHashMap<>();
        final Map<Integer, Long> blacklist = new LinkedHashMap<>();
        final Map<Integer, String> remarks = new HashMap<>();
        final Set<Integer> removedFans = new HashSet<>();
        /** When this account lost a fan (unfollowed, removed, blocked). */
        final List<Long> lostFans = new ArrayList<>();
        final Map<Integer, Long> visits = new LinkedHashMap<>();
        /** Browsing history: "VIDEO:12" / "LEARN:13" / "DYNAMIC:14" / "MAJOR:101" (a tag whose standard was read) → last time. */
        final LinkedHashMap<String, Long> history = new LinkedHashMap<>();
        final Map<String, JsonElement> settings = new HashMap<>();
        final Map<String, Integer> taskProgress = new HashMap<>();
        final Map<Integer, String> taskClaimed = new HashMap<>();
        final Set<Integer> certificates = new LinkedHashSet<>();
        final List<String> thirdBindings = new ArrayList<>();
        /** The third-party account's own nickname, by type ("WX", "QQ"), as sent when it was bound. */
        final Map<String, String> thirdNicknames = new HashMap<>();
        String pushToken;
        String deviceToken;
        boolean logoffApplied;
        int unreadNotify;
        long createTime = now();
        long lastLogin;
        int inviterId;
        JsonObject composerApply;
    }

    Account accountByToken(String token) {
        Integer id = tokens.get(token);
        return id == null ? null : accounts.get(id);
    }

    Account account(int id) {
        return accounts.get(id);
    }

    Account requireAccount(int id) {
        Account a = accounts.get(id);
        if (a == null) {
            throw Api.ApiError.notFound("用户");
        }
        return a;
    }

    Account accountByPhone(String phone) {
        for (Account a : accounts.values()) {
            if (phone != null && phone.equals(a.phone)) {
                return a;
            }
        }
        return null;
    }

    Account accountByImId(String imId) {
        for (Account a : accounts.values()) {
            if (imId != null && imId.equals(a.imId)) {
                return a;
            }
        }
        return null;
    }

    Account createAccount(String phone) {
        Account a = new Account();
        a.id = newId();
        a.uid = nextUid++;
        a.phone = phone;
        String tail = phone != null && phone.length() >= 4 ? phone.substring(phone.length() - 4) : String.valueOf(a.id);
        a.nickname = content.text("defaultNicknamePrefix", "用户") + tail;
        a.avatar = defaultAvatar;
        a.imId = "im_" + a.id;
        a.sig = "sig_" + randomToken();
        accounts.put(a.id, a);
        notifyFromTemplate(a.id, "NEW_ACCOUNT", 0, a.nickname);
        return a;
    }

    static boolean validPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /**
     * Issues a code for a phone number (the stand-in for the SMS), as long as the screen that asks
     * for it takes: 6 digits for the pay-password screens (CodeInputLayout), 4 for the others.
     */
    String issueCode(String phone, String purpose) {
        if (!validPhone(phone)) {
            throw new Api.ApiError("100101", "请输入正确的手机号");
        }
        String code = "paypassword".equals(purpose) ? String.format("%06d", random.nextInt(1_000_000))
                : String.format("%04d", random.nextInt(10_000));
        codes.put(purpose + ":" + phone, new Code(code, now() + CODE_TTL, purpose));
        codes.put("last:" + phone, new Code(code, now() + CODE_TTL, purpose));
        System.out.println("[backend stand-in] verification code for " + phone + " (" + purpose + "): " + code);
        return code;
    }

    String lastCode(String phone) {
        Code c = codes.get("last:" + phone);
        return c == null ? null : c.code;
    }

    /** True when the code was issued for this phone (any purpose when purpose is null) and is still valid. */
    boolean checkCode(String phone, String code, String purpose) {
        if (phone == null || code == null) {
            return false;
        }
        Code c = codes.get((purpose == null ? "last" : purpose) + ":" + phone);
        return c != null && c.code.equals(code.trim()) && c.expires >= now();
    }

    void useCode(String phone, String purpose) {
        codes.remove(purpose + ":" + phone);
        codes.remove("last:" + phone);
    }

    String signIn(Account a) {
        String token = randomToken();
        tokens.put(token, a.id);
        a.lastLogin = now();
        progress(a, "LOGIN", 1);
        return token;
    }

    void signOut(String token) {
        if (tokens.remove(token) != null) {
            endedTokens.add(token);
        }
    }

    void signOutEverywhere(Account a) {
        tokens.entrySet().removeIf(e -> e.getValue() == a.id && endedTokens.add(e.getKey()));
    }

    boolean follows(Account a, int otherId) {
        return a != null && a.follows.containsKey(otherId);
    }

    List<Account> fansOf(Account a) {
        List<Account> out = new ArrayList<>();
        for (Account x : accounts.values()) {
            if (x.follows.containsKey(a.id) && !a.removedFans.contains(x.id)) {
                out.add(x);
            }
        }
        out.sort(Comparator.comparingLong((Account x) -> x.follows.get(a.id)).reversed());
        return out;
    }

    boolean blocked(Account a, int otherId) {
        return a != null && a.blacklist.containsKey(otherId);
    }

    // ------------------------------------------------------------------ content

    static final class Video {
        int id;
        /** true: a learning video (/learn/video/...); false: a short video (/share/video/...). */
        boolean learn;
        int accountId;
        String title = "";
        String description = "";
        String videoUrl = "";
        String coverUrl = "";
        String bgMusicUrl = "";
        int width;
        int height;
        int duration;
        long size;
        String privacyState = "PUBLIC";
        String downloadState = "ALLOW";
        String commentState = "ALLOW";
        String state = "PASS";
        int categoryId;
        String categoryName;
        final List<String> tags = new ArrayList<>();
        int collectionId;
        String address;
        boolean activity;
        long createTime = now();
        final Map<Integer, Long> favours = new LinkedHashMap<>();
        int viewNum;
        int transpondNum;
        int shareNum;
        int giftCoins;
        long watchSeconds;
        String videoSourceType = "ORIGINAL";
        String videoSource;
        String reprintPermission;
        String shareState = "ALLOW";
        String fileId;
        boolean excellent;
        final Set<Integer> sharers = new HashSet<>();
    }

    static final class Dynamic {
        int id;
        int accountId;
        String content = "";
        final List<String> images = new ArrayList<>();
        String videoUrl;
        String coverUrl;
        int width;
        int height;
        String address;
        String privacyState = "PUBLIC";
        String downloadState = "ALLOW";
        /** PICTURE or VIDEO. */
        String dynamicType = "PICTURE";
        int videoDuration;
        long createTime = now();
        final Map<Integer, Long> favours = new LinkedHashMap<>();
        final Set<Integer> forwarders = new HashSet<>();
        int viewNum;
        int transpondNum;
    }

    /** Comments on every kind of target. */
    static final class Comment {
        int id;
        /** VIDEO, LEARN, DYNAMIC, COURSE, ANSWER. */
        String targetType;
        int targetId;
        int accountId;
        String content = "";
        int parentId;
        int replyCommentId;
        int replyAccountId;
        String image;
        long createTime = now();
        final Map<Integer, Long> likes = new LinkedHashMap<>();
    }

    /** A favourites folder (收藏夹) and what was put in it. */
    static final class Folder {
        int id;
        int accountId;
        String name;
        String cover;
        String description;
        boolean open = true;
        boolean isDefault;
        long createTime = now();
        /** "TYPE:id" → time; TYPE is LIVE_VIDEO, LEARN_VIDEO, DYNAMIC, COLLECTION (video sets). */
        final LinkedHashMap<String, Long> items = new LinkedHashMap<>();
    }

    /** A creator's video set (视频合集). */
    static final class VideoSet {
        int id;
        int accountId;
        String name;
        String cover;
        String description;
        boolean learn;
        long createTime = now();
        final List<Integer> videoIds = new ArrayList<>();
    }

    static final class Question {
        int id;
        int accountId;
        String title = "";
        String introduce = "";
        String content = "";
        String images;
        String tagName;
        /** 1 free, 2 with a reward in blue coins. */
        int questionType = 1;
        int bounty;
        int rewardDays;
        /** 2 open, 1 ended. */
        int status = 2;
        /** 2 passed (questions pass review at once). */
        int auditStatus = 2;
        int adoptedAnswerId;
        boolean deleted;
        long createTime = now();
        final Map<Integer, Long> likes = new LinkedHashMap<>();
        final Map<Integer, Long> attentions = new LinkedHashMap<>();
        final Set<Integer> forwarders = new HashSet<>();
        int viewNum;
    }

    static final class Answer {
        int id;
        int questionId;
        int accountId;
        String introduce = "";
        String content = "";
        String images;
        boolean adopted;
        boolean deleted;
        long createTime = now();
        final Map<Integer, Long> favours = new LinkedHashMap<>();
        final Set<Integer> forwarders = new HashSet<>();
    }

    static final class Group {
        int id;
        String imGroupId;
        int ownerId;
        String name;
        String avatar;
        String introduction = "";
        String groupType = "COMMON";
        String tagName;
        int tagId;
        String province;
        String city;
        boolean needApproval = true;
        String question;
        String answer;
        boolean roomOpen;
        long createTime = now();
        /** member accountId → role (OWNER / ADMIN / MEMBER). */
        final LinkedHashMap<Integer, String> members = new LinkedHashMap<>();
        final Map<Integer, String> nicknames = new HashMap<>();
        final List<JsonObject> notices = new ArrayList<>();
        final List<JsonObject> applies = new ArrayList<>();
        final Set<Integer> punished = new HashSet<>();
    }

    /** One wallet record: coin or balance movement. */
    static final class Bill {
        int id;
        int accountId;
        /** DEPOSIT, WITHDRAW, REWARD_IN, REWARD_OUT, GIFT_IN, GIFT_OUT, ACTIVITY, QUESTION, ... */
        String type;
        /** BALANCE (fen) or COIN. */
        String unit;
        int amount;
        boolean income;
        String title;
        String state = "SUCCESS";
        int relatedId;
        int otherAccountId;
        String payType;
        /** The balance (fen) or coins after this record. */
        int after;
        String orderNo;
        /** The fen paid for a coin recharge. */
        int paidFen;
        long createTime = now();
    }

    static final class Notice {
        int id;
        int accountId;
        String type;
        String title;
        String content;
        String link;
        String iconName;
        String pushType;
        int urlType;
        int urlCode;
        int targetId;
        boolean read;
        long createTime = now();
    }

    /** Interactions shown in the message tab: likes, comments, follows, @-mentions aimed at an account. */
    static final class Interaction {
        int id;
        int accountId;
        int fromAccountId;
        /** LIKE, COMMENT, FOLLOW, AT. */
        String category;
        String targetType;
        int targetId;
        int commentId;
        String content;
        boolean read;
        long createTime = now();
    }

    static final class Live {
        int id;
        int accountId;
        String title = "";
        String coverUrl = "";
        String state = "LIVING";
        String pushUrl;
        String playUrl;
        String imGroupId;
        long startTime = now();
        long endTime;
        final Set<Integer> audience = new LinkedHashSet<>();
        final Set<Integer> viewers = new LinkedHashSet<>();
        final Set<Integer> followers = new LinkedHashSet<>();
        final Set<Integer> mutes = new LinkedHashSet<>();
        final Set<Integer> managers = new LinkedHashSet<>();
        final Set<Integer> black = new LinkedHashSet<>();
        final List<String> blockWords = new ArrayList<>();
        final Map<Integer, Integer> contributions = new HashMap<>();
        int likeNum;
        int giftCoins;
    }

    /** A red pack of an activity (INVITE, PUBLISH, NEW_USER), waiting to be opened. */
    static final class RedPack {
        int id;
        int accountId;
        String kind;
        int amount;
        boolean received;
        int relatedId;
        String title;
        long createTime = now();
        long receiveTime;
    }

    // ------------------------------------------------------------------ queries

    <T> List<T> newestFirst(Iterable<T> items, Predicate<T> keep, java.util.function.ToLongFunction<T> time) {
        List<T> out = new ArrayList<>();
        for (T t : items) {
            if (keep.test(t)) {
                out.add(t);
            }
        }
        out.sort(Comparator.comparingLong(time).reversed());
        return out;
    }

    Video video(int id, boolean learn) {
        Video v = videos.get(id);
        if (v == null || v.learn != learn || "DELETED".equals(v.state)) {
            throw Api.ApiError.notFound(learn ? "学习视频" : "视频");
        }
        return v;
    }

    boolean isOnLive(int accountId) {
        for (Live l : lives.values()) {
            if (l.accountId == accountId && "LIVING".equals(l.state)) {
                return true;
            }
        }
        return false;
    }

    Live liveOf(int accountId) {
        for (Live l : lives.values()) {
            if (l.accountId == accountId && "LIVING".equals(l.state)) {
                return l;
            }
        }
        return null;
    }

    Set<Integer> seenBy(String key) {
        return seen.computeIfAbsent(key, k -> new HashSet<>());
    }

    Video anyVideo(int id) {
        Video v = videos.get(id);
        if (v == null || "DELETED".equals(v.state)) {
            throw Api.ApiError.notFound("视频");
        }
        return v;
    }

    /** Whether the viewer may see a piece of content with this privacy state. */
    boolean visible(String privacy, int ownerId, Account viewer) {
        if (viewer != null && viewer.id == ownerId) {
            return true;
        }
        Account owner = accounts.get(ownerId);
        if (owner != null && viewer != null && blocked(owner, viewer.id)) {
            return false;
        }
        if ("ONSELF".equals(privacy)) {
            return false;
        }
        if ("FRIEND".equals(privacy) || "FRIENDS".equals(privacy)) {
            return viewer != null && owner != null && follows(owner, viewer.id) && follows(viewer, ownerId);
        }
        return true;
    }

    boolean visible(Video v, Account viewer) {
        return !"DELETED".equals(v.state) && visible(v.privacyState, v.accountId, viewer);
    }

    List<Comment> commentsOf(String type, int targetId, int parentId) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : comments.values()) {
            if (c.targetType.equals(type) && c.targetId == targetId && c.parentId == parentId) {
                out.add(c);
            }
        }
        return out;
    }

    int commentCount(String type, int targetId) {
        int n = 0;
        for (Comment c : comments.values()) {
            if (c.targetType.equals(type) && c.targetId == targetId) {
                n++;
            }
        }
        return n;
    }

    /** Folder items across an account's folders of one type, newest first. */
    List<Integer> collected(Account a, String type) {
        Map<Integer, Long> when = new HashMap<>();
        for (Folder f : folders.values()) {
            if (f.accountId != a.id) {
                continue;
            }
            for (Map.Entry<String, Long> e : f.items.entrySet()) {
                if (e.getKey().startsWith(type + ":")) {
                    int id = Integer.parseInt(e.getKey().substring(type.length() + 1));
                    when.merge(id, e.getValue(), Math::max);
                }
            }
        }
        List<Integer> ids = new ArrayList<>(when.keySet());
        ids.sort(Comparator.comparingLong((Integer id) -> when.get(id)).reversed());
        return ids;
    }

    boolean isCollected(Account a, String type, int id) {
        if (a == null) {
            return false;
        }
        for (Folder f : folders.values()) {
            if (f.accountId == a.id && f.items.containsKey(type + ":" + id)) {
                return true;
            }
        }
        return false;
    }

    int collectCount(String type, int id) {
        Set<Integer> who = new HashSet<>();
        for (Folder f : folders.values()) {
            if (f.items.containsKey(type + ":" + id)) {
                who.add(f.accountId);
            }
        }
        return who.size();
    }

    /** The account's default folder, made on first use. */
    Folder defaultFolder(Account a) {
        for (Folder f : folders.values()) {
            if (f.accountId == a.id && f.isDefault) {
                return f;
            }
        }
        Folder f = new Folder();
        f.id = newId();
        f.accountId = a.id;
        f.name = content.text("defaultFolderName", "默认收藏夹");
        f.isDefault = true;
        folders.put(f.id, f);
        return f;
    }

    void uncollectEverywhere(Account a, String type, int id) {
        for (Folder f : folders.values()) {
            if (f.accountId == a.id) {
                f.items.remove(type + ":" + id);
            }
        }
    }

    void recordHistory(Account a, String type, int id) {
        if (a == null) {
            return;
        }
        String key = type + ":" + id;
        a.history.remove(key);
        a.history.put(key, now());
    }

    List<Integer> history(Account a, String type) {
        List<Integer> out = new ArrayList<>();
        List<String> keys = new ArrayList<>(a.history.keySet());
        Collections.reverse(keys);
        for (String k : keys) {
            if (k.startsWith(type + ":")) {
                out.add(Integer.parseInt(k.substring(type.length() + 1)));
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ interactions, notices

    void interact(int toAccountId, Account from, String category, String targetType, int targetId, int commentId, String text) {
        if (from == null || toAccountId == from.id || accounts.get(toAccountId) == null) {
            return;
        }
        Interaction i = new Interaction();
        i.id = newId();
        i.accountId = toAccountId;
        i.fromAccountId = from.id;
        i.category = category;
        i.targetType = targetType;
        i.targetId = targetId;
        i.commentId = commentId;
        i.content = text;
        interactions.put(i.id, i);
    }

    Notice notify(int accountId, String type, String title, String text, int targetId) {
        Notice n = new Notice();
        n.id = newId();
        n.accountId = accountId;
        n.type = type;
        n.title = title;
        n.content = text;
        n.targetId = targetId;
        notices.put(n.id, n);
        return n;
    }

    /** A notice built from one of the data file's notification texts ({0}, {1} ... filled in). */
    void notifyFromTemplate(int accountId, String key, int targetId, Object... args) {
        JsonObject t = Json.object(content.section("notificationTexts"), key);
        if (t == null) {
            return;
        }
        String title = Json.str(t, "title", key);
        String text = Json.str(t, "content", "");
        for (int i = 0; i < args.length; i++) {
            text = text.replace("{" + i + "}", String.valueOf(args[i]));
            title = title.replace("{" + i + "}", String.valueOf(args[i]));
        }
        Notice n = notify(accountId, Json.str(t, "notifyType", key), title, text, targetId);
        n.iconName = Json.str(t, "notifyIconName");
        n.pushType = Json.str(t, "pushType");
        n.link = Json.str(t, "linkUrl");
        n.urlType = Json.integer(t, "urlType", 0);
        n.urlCode = Json.integer(t, "urlCode", 0);
    }

    // ------------------------------------------------------------------ wallet and tasks

    Bill bill(Account a, String type, String unit, int amount, boolean income, String title, int relatedId, int otherId) {
        Bill b = new Bill();
        b.id = newId();
        b.accountId = a.id;
        b.type = type;
        b.unit = unit;
        b.amount = amount;
        b.income = income;
        b.title = title;
        b.relatedId = relatedId;
        b.otherAccountId = otherId;
        b.after = "COIN".equals(unit) ? a.coinNum : a.balance;
        b.orderNo = "NO" + json_date_compact() + b.id;
        bills.put(b.id, b);
        return b;
    }

    private static String json_date_compact() {
        return new java.text.SimpleDateFormat("yyyyMMddHHmmss", java.util.Locale.ROOT).format(new java.util.Date());
    }

    /** Moves coins from one account to another (tips, gifts), with a record on each side. */
    void payCoins(Account from, Account to, int coins, String type, String title, int relatedId) {
        if (coins <= 0) {
            throw new Api.ApiError("300101", "数量不正确");
        }
        if (from.coinNum < coins) {
            throw new Api.ApiError("300102", "蓝币余额不足，请先充值");
        }
        from.coinNum -= coins;
        bill(from, type + "_OUT", "COIN", -coins, false, title, relatedId, to.id);
        // The receiver gets the value as balance in fen at the data file's rate.
        int fenPerCoin = Json.integer(content.section("wallet"), "fenPerCoinIncome", 7);
        int fen = coins * fenPerCoin;
        to.balance += fen;
        bill(to, type + "_IN", "BALANCE", fen, true, title, relatedId, from.id).payType = "COIN";
    }

    JsonArray tasks() {
        return content.list("tasks");
    }

    /** Counts an event (LOGIN, WATCH, FAVOUR, PUBLISH_VIDEO ...) for the tasks that track it. */
    void progress(Account a, String event, int n) {
        if (a == null) {
            return;
        }
        String day = Json.date(now());
        a.taskProgress.merge(day + ":" + event, n, Integer::sum);
        a.taskProgress.merge("all:" + event, n, Integer::sum);
    }

    int progressOf(Account a, JsonObject task) {
        String measure = Json.str(task, "measure", "");
        switch (measure) {
            case "FANS":
                return fansOf(a).size();
            case "REAL_NAME":
                return a.realNameStatus ? 1 : 0;
            case "COMPOSER":
                return "OPEN".equals(a.composerState) ? 1 : 0;
            case "TAG":
                return a.majorTagId != 0 || a.majorName != null ? 1 : 0;
            default:
                break;
        }
        String event = Json.str(task, "event", "");
        boolean daily = Json.bool(task, "daily", false);
        Integer n = a.taskProgress.get((daily ? Json.date(now()) : "all") + ":" + event);
        return n == null ? 0 : n;
    }

    /** NOT_COMPLETED, COMPLETED (reward can be claimed) or REACHED (claimed). */
    String taskStatus(Account a, JsonObject task) {
        int id = Json.integer(task, "activityId", 0);
        boolean daily = Json.bool(task, "daily", false);
        String claimed = a.taskClaimed.get(id);
        int rounds = Json.integer(task, "rounds", 1);
        int claimedRounds = claimedRounds(a, task);
        if (claimed != null && (!daily || claimed.equals(Json.date(now()))) && claimedRounds >= rounds) {
            return "REACHED";
        }
        return progressOf(a, task) >= Json.integer(task, "goal", 1) * (claimedRounds + 1) ? "COMPLETED" : "NOT_COMPLETED";
    }

    int claimedRounds(Account a, JsonObject task) {
        boolean daily = Json.bool(task, "daily", false);
        Integer n = a.taskProgress.get((daily ? Json.date(now()) : "all") + ":claimed:" + Json.integer(task, "activityId", 0));
        return n == null ? 0 : n;
    }

    /** Days in a row (up to today) on which task `id` was claimed. */
    int streak(Account a, int id) {
        int n = 0;
        long day = now();
        if (!a.taskProgress.containsKey(Json.date(day) + ":claimed:" + id)) {
            day -= 86_400_000L;
        }
        while (a.taskProgress.containsKey(Json.date(day) + ":claimed:" + id)) {
            n++;
            day -= 86_400_000L;
        }
        return n;
    }

    JsonObject task(int id) {
        for (JsonElement e : tasks()) {
            if (Json.integer(e.getAsJsonObject(), "activityId", -1) == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Claims a completed task's reward into the balance (fen); returns the amount. */
    int claimTask(Account a, JsonObject task) {
        if (!"COMPLETED".equals(taskStatus(a, task))) {
            throw new Api.ApiError("500101", "任务未完成或奖励已领取");
        }
        int id = Json.integer(task, "activityId", 0);
        int amount = Json.integer(task, "amount", 0);
        boolean daily = Json.bool(task, "daily", false);
        a.taskProgress.merge((daily ? Json.date(now()) : "all") + ":claimed:" + id, 1, Integer::sum);
        a.taskClaimed.put(id, daily ? Json.date(now()) : "done");
        a.balance += amount;
        bill(a, "ACTIVITY", "BALANCE", amount, true, Json.str(task, "activitySummary", "任务奖励"), id, 0);
        return amount;
    }
}
