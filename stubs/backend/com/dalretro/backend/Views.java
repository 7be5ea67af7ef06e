// Stands in for the app's backend server (not app code): writes the stored state with the field
// names of the entry classes the app parses (com.dalretro.lanlinghui.entry.*, com.ui.setting.*).
package com.dalretro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

final class Views {

    private Views() {
    }

    /** com.ui.setting.LoginBean */
    static JsonObject loginBean(Store.Account a, String token, boolean newUser, boolean firstLogin) {
        return Json.obj("newUser", newUser, "firstLogin", firstLogin, "accessToken", token,
                "phoneNumber", a.phone, "imId", a.imId, "sig", a.sig, "accountId", a.id,
                "youthMode", a.youthMode, "composerState", a.composerState, "accountType", a.accountType,
                "demandSig", a.sig);
    }

    static JsonArray titles(Store s, Store.Account a) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.content.list("medals")) {
            JsonObject m = e.getAsJsonObject();
            int id = Json.integer(m, "titleId", 0);
            if (id != 0 && id == a.wornTitleId) {
                out.add(Json.obj("titleId", id, "titleIcon", Json.str(m, "titleIcon"),
                        "titleName", Json.str(m, "titleName"), "description", Json.str(m, "description")));
            }
        }
        return out;
    }

    static JsonObject level(Store s, Store.Account a) {
        JsonArray levels = s.content.list("levels");
        JsonObject best = null;
        int score = activityScore(s, a);
        for (JsonElement e : levels) {
            JsonObject l = e.getAsJsonObject();
            if (score >= Json.integer(l, "minScore", 0)) {
                best = l;
            }
        }
        return best == null ? Json.obj("levelName", "LV1") : best;
    }

    /** Level score: published content, fans and favours received. */
    static int activityScore(Store s, Store.Account a) {
        int n = 0;
        for (Store.Video v : s.videos.values()) {
            if (v.accountId == a.id && !"DELETED".equals(v.state)) {
                n += 10 + v.favours.size();
            }
        }
        for (Store.Dynamic d : s.dynamics.values()) {
            if (d.accountId == a.id) {
                n += 5 + d.favours.size();
            }
        }
        return n + 3 * s.fansOf(a).size();
    }

    static int favourNum(Store s, Store.Account a) {
        int n = 0;
        for (Store.Video v : s.videos.values()) {
            if (v.accountId == a.id && !"DELETED".equals(v.state)) {
                n += v.favours.size();
            }
        }
        for (Store.Dynamic d : s.dynamics.values()) {
            if (d.accountId == a.id) {
                n += d.favours.size();
            }
        }
        for (Store.Answer x : s.answers.values()) {
            if (x.accountId == a.id) {
                n += x.favours.size();
            }
        }
        return n;
    }

    /** com.ui.setting.Homepage */
    static JsonObject homepage(Store s, Store.Account a) {
        JsonObject level = level(s, a);
        JsonObject limits = s.content.section("creditLimits");
        return Json.obj("accountId", a.id, "nickname", a.nickname, "fansNum", s.fansOf(a).size(),
                "avatar", a.avatar, "followNum", a.follows.size(), "favourNum", favourNum(s, a),
                "levelName", Json.str(level, "levelName"), "levelIcon", Json.str(level, "levelIcon"),
                "signature", a.signature, "gender", a.gender, "region", region(a),
                "composerState", a.composerState, "coinNum", a.coinNum, "balance", a.balance,
                "certificateLevel", a.certificateLevel, "certificateStatus", a.certificateStatus,
                "sig", a.sig, "imId", a.imId, "freezeStatus", a.freezeStatus, "chatStatus", a.chatStatus,
                "firstLiveStatus", a.firstLiveStatus,
                "limitCreateGroupCreditScore", Json.integer(limits, "createGroup", 60),
                "creditScore", a.creditScore,
                "limitComposerApplyCreditScore", Json.integer(limits, "composerApply", 60),
                "enterpriseTitleIcon", a.enterprise == null ? null : Json.str(s.content.section("enterprise"), "titleIcon"),
                "enterpriseTitleName", a.enterprise == null ? null : Json.str(a.enterprise, "enterpriseNickname"),
                "accountTitleIcons", titles(s, a), "accountTitles", titles(s, a));
    }

    static String region(Store.Account a) {
        if (a.region != null) {
            return a.region;
        }
        return a.province == null ? null : a.province + (a.city == null ? "" : " " + a.city);
    }

    /** com.ui.setting.MyInfo (members read by CurrentInfoSetting.saveCurrentInfoFromBean and the publish screens). */
    static JsonObject myInfo(Store s, Store.Account a) {
        JsonObject o = Json.obj("accountId", a.id, "uid", a.uid, "nickname", a.nickname, "signature", a.signature,
                "avatar", a.avatar, "certificateStatus", a.certificateStatus, "province", a.province,
                "city", a.city, "district", a.district, "majorName", a.majorName, "majorTagId", a.majorTagId,
                "creditScore", a.creditScore, "gender", a.gender, "birthDate", a.birthDate,
                "accountTitles", titles(s, a), "phoneNumber", a.phone, "region", region(a));
        bool(o, "forbidden", a.forbidden);
        bool(o, "customTag", a.customTag);
        return o;
    }

    /**
     * A boolean member of a bean that is still being written from its callers' isX() getters:
     * written both as "x" and as "isX", so either field name parses.
     */
    static JsonObject bool(JsonObject o, String name, boolean value) {
        o.addProperty(name, value);
        o.addProperty("is" + Character.toUpperCase(name.charAt(0)) + name.substring(1), value);
        return o;
    }

    // ------------------------------------------------------------------ videos

    static String collectType(Store.Video v) {
        return v.learn ? "LEARN_VIDEO" : "LIVE_VIDEO";
    }

    /**
     * A video with the members of VideoInfo, VideoDetail, CategoryVideo and LearnVideo (all but
     * createTime, whose type differs between them: see learnVideo / learnVideoBean).
     */
    static JsonObject video(Store s, Store.Video v, Store.Account viewer) {
        Store.Account owner = s.account(v.accountId);
        Store.VideoSet set = v.collectionId == 0 ? null : s.videoSets.get(v.collectionId);
        Store.Live live = s.liveOf(v.accountId);
        JsonObject o = Json.obj("videoId", v.id, "learnVideoId", v.learn ? v.id : 0,
                "videoTitle", v.title, "nickname", owner == null ? "" : owner.nickname,
                "avatar", owner == null ? "" : owner.avatar, "description", v.description, "videoAbout", v.description,
                "videoUrl", v.videoUrl, "bgMusicUrl", v.bgMusicUrl, "publishTime", Json.time(v.createTime),
                "memberLevel", owner == null ? null : Json.str(level(s, owner), "levelName"),
                "videoState", v.state, "privacyState", v.privacyState, "coverUrl", v.coverUrl,
                "downloadState", v.downloadState, "shareState", v.shareState, "createTimeStamp", v.createTime,
                "likeNum", s.collectCount(collectType(v), v.id), "commentNum", s.commentCount(v.learn ? "LEARN" : "VIDEO", v.id),
                "transpondNum", v.transpondNum + v.shareNum, "favourNum", v.favours.size(), "viewNum", v.viewNum,
                "accountId", v.accountId, "width", v.width, "height", v.height, "videoDuration", v.duration,
                "followStatus", viewer != null && s.follows(viewer, v.accountId),
                "likeStatus", s.isCollected(viewer, collectType(v), v.id),
                "favourStatus", viewer != null && v.favours.containsKey(viewer.id),
                "isOnLive", live != null, "liveId", live == null ? 0 : live.id,
                "isShare", !"FORBID".equals(v.shareState), "isDownload", !"FORBID".equals(v.downloadState),
                "collectionId", v.collectionId, "collectionName", set == null ? null : set.name,
                "videoType", v.learn ? "LEARN_VIDEO" : "VIDEO", "uid", owner == null ? null : String.valueOf(owner.uid),
                "categoryId", v.categoryId, "categoryName", v.categoryName, "videoTags", String.join(",", v.tags),
                "excellentStatus", v.excellent, "videoSourceType", v.videoSourceType, "videoSource", v.videoSource,
                "reprintPermission", v.reprintPermission, "address", v.address, "activityTag", v.activity ? 1 : 0);
        return o;
    }

    /** StudyService.learnVideo → LearnVideo (createTime as text). */
    static JsonObject learnVideo(Store s, Store.Video v, Store.Account viewer) {
        return Json.put(video(s, v, viewer), "createTime", Json.time(v.createTime));
    }

    /** LearnVideoBean (createTime as a number, the item kind as targetType/targetId). */
    static JsonObject learnVideoBean(Store s, Store.Video v, Store.Account viewer) {
        JsonObject o = video(s, v, viewer);
        return Json.put(o, "createTime", v.createTime, "about", v.description, "targetId", v.id,
                "targetType", v.learn ? "LEARN_VIDEO" : "VIDEO", "shareStatus", !"FORBID".equals(v.shareState),
                "contentAbout", v.description, "contentPicture", v.coverUrl);
    }

    static JsonArray videos(Store s, List<Store.Video> list, Store.Account viewer) {
        JsonArray a = new JsonArray();
        for (Store.Video v : list) {
            a.add(video(s, v, viewer));
        }
        return a;
    }

    static JsonArray learnVideoBeans(Store s, List<Store.Video> list, Store.Account viewer) {
        JsonArray a = new JsonArray();
        for (Store.Video v : list) {
            a.add(learnVideoBean(s, v, viewer));
        }
        return a;
    }

    /** PageBean: records of one page with the totals. */
    static JsonObject pageBean(JsonArray records, int total, int pageNo, int pageSize) {
        return Json.obj("records", records, "totalNum", total, "total", total, "pageNo", pageNo, "pageSize", pageSize,
                "pages", (total + pageSize - 1) / pageSize, "current", pageNo);
    }
}
