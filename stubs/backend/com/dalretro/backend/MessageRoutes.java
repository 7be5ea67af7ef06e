// Stands in for the app's backend server (not app code): MessageService — the message tab's
// unread counts, interactions (comments, thumbs-up, follows aimed at an account), system notices,
// people and friends (mutual follows), search, and groups (create, join by rule, applications,
// members and admins, notices, transfer, exit, disband, reports).
package com.dalretro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.dalretro.backend.Api.Auth.OPEN;
import static com.dalretro.backend.Api.Auth.USER;

final class MessageRoutes {

    private MessageRoutes() {
    }

    static void register(Api.Router r, Store s) {
        // ---- unread counts of the message tab
        r.get("/app/v1/message/unread/interactive", USER, q -> unreadInteractions(s, q.me, null));
        r.get("/app/v1/message/unread/notify", USER, q -> unreadNotices(s, q.me));
        r.get("/app/v1/message/unread/all", USER, q -> {
            int comment = unreadInteractions(s, q.me, "COMMENT");
            int favour = unreadInteractions(s, q.me, "FAVOUR");
            int at = unreadInteractions(s, q.me, "AT_ME");
            int notify = unreadNotices(s, q.me);
            int apply = pendingApplications(s, q.me).size();
            return Json.obj("commentNum", comment, "favourNum", favour, "atNum", at,
                    "interactiveNum", unreadInteractions(s, q.me, null), "notifyNum", notify,
                    "groupApplyNum", apply, "totalNum", unreadInteractions(s, q.me, null) + notify + apply);
        });

        // ---- interactions
        r.get("/app/v1/message/interactives", USER, q -> {
            String cat = q.q("interactiveCategory", "");
            List<Store.Interaction> list = s.newestFirst(s.interactions.values(),
                    i -> i.accountId == q.me.id && type(s, i) != null && inCategory(s, i, cat), i -> i.createTime);
            JsonArray out = new JsonArray();
            for (Store.Interaction i : Json.page(list, q.pageNo(), q.pageSize())) {
                out.add(interactive(s, i, q.me));
                i.read = true;
            }
            return out;
        });
        r.delete("/app/v1/message/interactive", USER, q -> {
            boolean all = q.b("allDelete", false);
            List<Integer> ids = q.ids("interactiveIds");
            s.interactions.values().removeIf(i -> i.accountId == q.me.id && (all || ids.contains(i.id)));
            return null;
        });

        // ---- system notices
        r.get("/app/v1/message/notification", USER, q -> {
            List<Store.Notice> list = s.newestFirst(s.notices.values(), n -> n.accountId == q.me.id, n -> n.createTime);
            JsonArray out = new JsonArray();
            for (Store.Notice n : Json.page(list, q.pageNo(), q.pageSize())) {
                out.add(notice(n));
            }
            if (q.qb("enterClear", false)) {
                for (Store.Notice n : list) {
                    n.read = true;
                }
            }
            return out;
        });
        r.post("/app/v1/message/notification/read", USER, q -> {
            for (Store.Notice n : s.notices.values()) {
                if (n.accountId == q.me.id) {
                    n.read = true;
                }
            }
            return null;
        });
        r.delete("/app/v1/message/notify", USER, q -> {
            boolean all = q.b("allDelete", false);
            List<Integer> ids = q.ids("notifyIds");
            s.notices.values().removeIf(n -> n.accountId == q.me.id && (all || ids.contains(n.id)));
            return null;
        });

        // ---- people
        r.get("/app/v1/message/buddy", USER, q -> {
            List<Store.Account> list = new ArrayList<>();
            for (Integer id : q.me.follows.keySet()) {
                Store.Account a = s.account(id);
                if (a != null && s.follows(a, q.me.id)) {
                    list.add(a);
                }
            }
            list.sort(MyRoutes.byName());
            JsonArray out = new JsonArray();
            for (Store.Account a : list) {
                out.add(Json.put(MyRoutes.person(s, a, q.me), "follow", true, "contactsType", "FRIEND"));
            }
            return out;
        });
        r.get("/app/v1/message/people/recommend", USER, q -> {
            // People who share a follow or a learning tag with me, then the most followed.
            List<Store.Account> list = new ArrayList<>();
            for (Store.Account a : s.accounts.values()) {
                if (a.id != q.me.id && !q.me.follows.containsKey(a.id) && !s.blocked(q.me, a.id) && !s.blocked(a, q.me.id)) {
                    list.add(a);
                }
            }
            list.sort(Comparator.comparingInt((Store.Account a) -> affinity(s, q.me, a)).reversed()
                    .thenComparing(Comparator.comparingInt((Store.Account a) -> s.fansOf(a).size()).reversed()));
            JsonArray out = new JsonArray();
            for (Store.Account a : list.subList(0, Math.min(20, list.size()))) {
                out.add(messagePeople(s, a, q.me));
            }
            return out;
        });
        r.get("/app/v1/message/people/search", OPEN, q -> {
            String kw = q.q("keyword", "").trim();
            if (kw.isEmpty()) {
                return new JsonArray();
            }
            List<Store.Account> list = new ArrayList<>();
            for (Store.Account a : s.accounts.values()) {
                if (Json.contains(a.nickname, kw) || String.valueOf(a.uid).equals(kw) || kw.equals(a.phone)) {
                    if (q.me == null || !s.blocked(a, q.me.id)) {
                        list.add(a);
                    }
                }
            }
            JsonArray out = new JsonArray();
            for (Store.Account a : Json.page(list, q.pageNo(), q.pageSize())) {
                out.add(Json.put(messagePeople(s, a, q.me), "about", Json.nn(a.signature), "uid", String.valueOf(a.uid),
                        "isOnLive", s.isOnLive(a.id)));
            }
            return out;
        });
        r.get("/app/v1/message/search", USER, q -> {
            String kw = q.q("keyword", "").trim();
            JsonArray fans = new JsonArray();
            JsonArray friends = new JsonArray();
            JsonArray follows = new JsonArray();
            for (Store.Account a : s.fansOf(q.me)) {
                if (Json.contains(a.nickname, kw) || Json.contains(q.me.remarks.get(a.id), kw)) {
                    (s.follows(q.me, a.id) ? friends : fans).add(contact(s, a, q.me));
                }
            }
            for (Integer id : q.me.follows.keySet()) {
                Store.Account a = s.account(id);
                if (a != null && (Json.contains(a.nickname, kw) || Json.contains(q.me.remarks.get(a.id), kw)) && !s.follows(a, q.me.id)) {
                    follows.add(contact(s, a, q.me));
                }
            }
            JsonArray groups = new JsonArray();
            for (Store.Group g : s.groups.values()) {
                if (g.members.containsKey(q.me.id) && Json.contains(g.name, kw) && !isRoom(g)) {
                    groups.add(Json.obj("groupId", g.id, "groupName", Json.nn(g.name), "faceUrl", Json.nn(g.avatar),
                            "imGroupId", g.imGroupId, "memberStr", memberNames(s, g), "accountId", g.ownerId));
                }
            }
            return Json.obj("fansList", fans, "firendList", friends, "followList", follows, "groupList", groups);
        });

        // ---- groups
        r.post("/app/v1/message/group", USER, q -> {
            String name = q.s("groupName");
            if (name == null || name.trim().isEmpty()) {
                throw Api.ApiError.bad("请输入群名称");
            }
            int limit = Json.integer(s.content.section("creditLimits"), "createGroup", 60);
            if (q.me.creditScore <= limit) {
                throw new Api.ApiError("600101", "信用分不足，暂不能创建群");
            }
            Store.Group g = new Store.Group();
            g.id = s.newId();
            // The app reads a group conversation's IM id as the group id (MessageUtils.clickGroup).
            g.imGroupId = String.valueOf(g.id);
            g.ownerId = q.me.id;
            g.name = name.trim();
            g.avatar = q.s("faceUrl");
            g.introduction = Json.nn(q.s("introduction"));
            g.tagId = q.i("tagId", 0);
            JsonObject tag = StudyRoutes.category(s, g.tagId);
            g.tagName = tag == null ? null : Json.str(tag, "categoryName");
            g.members.put(q.me.id, "OWNER");
            s.groups.put(g.id, g);
            return messageGroup(s, g, q.me);
        });
        r.get("/app/v1/message/groups/new", USER, q -> {
            String role = q.q("roleType", "");
            JsonArray out = new JsonArray();
            for (Store.Group g : s.groups.values()) {
                String mine = g.members.get(q.me.id);
                if (mine != null && (role.isEmpty() || role.equals(mine)) && !isRoom(g)) {
                    out.add(messageGroup(s, g, q.me));
                }
            }
            return out;
        });
        r.get("/app/v1/message/group/recommend", USER, q -> {
            List<Store.Group> list = new ArrayList<>();
            for (Store.Group g : s.groups.values()) {
                if (!g.members.containsKey(q.me.id) && !isRoom(g)) {
                    list.add(g);
                }
            }
            list.sort(Comparator.comparingInt((Store.Group g) -> (q.me.learnTagIds.contains(g.tagId) ? 1000 : 0) + g.members.size()).reversed());
            JsonArray out = new JsonArray();
            for (Store.Group g : list.subList(0, Math.min(20, list.size()))) {
                out.add(messageGroup(s, g, q.me));
            }
            return out;
        });
        r.get("/app/v1/message/group/search", OPEN, q -> {
            String kw = q.q("keyword", "").trim();
            List<Store.Group> list = new ArrayList<>();
            for (Store.Group g : s.groups.values()) {
                if (!kw.isEmpty() && !isRoom(g) && (Json.contains(g.name, kw) || String.valueOf(g.id).equals(kw) || Json.contains(g.tagName, kw))) {
                    list.add(g);
                }
            }
            JsonArray out = new JsonArray();
            for (Store.Group g : Json.page(list, q.pageNo(), q.pageSize())) {
                out.add(Json.obj("groupId", g.id, "groupName", Json.nn(g.name), "faceUrl", Json.nn(g.avatar),
                        "imGroupId", g.imGroupId, "joinStatus", q.me != null && g.members.containsKey(q.me.id),
                        "applyJoinOption", joinOption(g), "question", Json.nn(g.question),
                        "applyStateType", applyState(g, q.me)));
            }
            return out;
        });
        r.get("/app/v1/message/group/{groupId}", USER, q -> groupDetail(s, group(s, q.varInt("groupId")), q.me));
        r.get("/app/v1/message/group/im/{imGroupId}", USER, q -> {
            String im = q.var("imGroupId");
            for (Store.Group g : s.groups.values()) {
                if (im.equals(g.imGroupId)) {
                    return groupDetail(s, g, q.me);
                }
            }
            throw new Api.ApiError("600100", "该群已解散");
        });
        r.get("/app/v1/message/group/{groupId}/members", USER, q -> {
            Store.Group g = group(s, q.varInt("groupId"));
            JsonArray out = new JsonArray();
            List<Map.Entry<Integer, String>> es = new ArrayList<>(g.members.entrySet());
            es.sort(Comparator.comparingInt(e -> rank(e.getValue())));
            for (Map.Entry<Integer, String> e : es) {
                Store.Account a = s.account(e.getKey());
                if (a == null) {
                    continue;
                }
                String nick = g.nicknames.get(a.id);
                out.add(Json.obj("accountId", a.id, "avatar", Json.nn(a.avatar), "imId", a.imId,
                        "nickname", nick != null ? nick : a.nickname, "roleType", e.getValue(), "signature", a.signature,
                        "followStatus", s.follows(q.me, a.id), "isSelect", false, "isShow", false,
                        "canOperation", e.getValue(), "itemType", 0));
            }
            return out;
        });
        r.put("/app/v1/message/group/{groupId}", USER, q -> {
            Store.Group g = group(s, q.varInt("groupId"));
            requireAdmin(g, q.me);
            if (q.s("groupName") != null && !q.s("groupName").trim().isEmpty()) {
                g.name = q.s("groupName").trim();
            }
            if (q.s("faceUrl") != null) {
                g.avatar = q.s("faceUrl");
            }
            if (q.s("introduction") != null) {
                g.introduction = q.s("introduction");
            }
            if (q.obj().has("tagId")) {
                g.tagId = q.i("tagId", 0);
                JsonObject tag = StudyRoutes.category(s, g.tagId);
                g.tagName = tag == null ? null : Json.str(tag, "categoryName");
            }
            return null;
        });
        r.put("/app/v1/message/group/{groupId}/update-member", USER, q -> {
            Store.Group g = group(s, q.varInt("groupId"));
            requireMember(g, q.me);
            String nick = q.s("nickname");
            if (nick == null || nick.trim().isEmpty()) {
                g.nicknames.remove(q.me.id);
            } else {
                g.nicknames.put(q.me.id, nick.trim());
            }
            return null;
        });
        r.put("/app/v1/message/group/{groupId}/apply", USER, q -> {
            Store.Group g = group(s, q.varInt("groupId"));
            requireAdmin(g, q.me);
            String option = q.s("applyJoinOption");
            if (option != null) {
                g.needApproval = !"FREE_ASCCESS".equals(option);
                g.question = "ANSWER_QUESTION".equals(option) ? q.s("question") : null;
                g.groupType = option;
            }
            if (q.s("answer") != null) {
                g.answer = q.s("answer");
            }
            return null;
        });
        r.post("/app/v1/message/group/apply", USER, q -> {
            Store.Group g = group(s, q.i("groupId", 0));
            if (g.members.containsKey(q.me.id)) {
                throw new Api.ApiError("600102", "你已在群中");
            }
            String option = joinOption(g);
            if ("FREE_ASCCESS".equals(option)) {
                g.members.put(q.me.id, "MEMBER");
                return null;
            }
            if ("ANSWER_QUESTION".equals(option)) {
                String want = g.answer;
                if (want != null && !want.equals(Json.nn(q.s("answer")).trim())) {
                    throw new Api.ApiError("600103", "答案不正确");
                }
                if (want != null) {
                    g.members.put(q.me.id, "MEMBER");
                    return null;
                }
            }
            for (JsonObject a : g.applies) {
                if (Json.integer(a, "accountId", 0) == q.me.id && "WAIT_CHECK".equals(Json.str(a, "applyStatus"))) {
                    throw new Api.ApiError("600104", "已申请，请等待审核");
                }
            }
            g.applies.add(Json.obj("applicationId", s.newId(), "accountId", q.me.id, "applyStatus", "WAIT_CHECK",
                    "createTime", Json.time(Store.now()), "about", Json.nn(q.s("answer")), "groupId", g.id));
            return null;
        });
        r.get("/app/v1/message/group/apply", USER, q -> {
            JsonArray out = new JsonArray();
            List<JsonObject> list = new ArrayList<>();
            for (Store.Group g : s.groups.values()) {
                if (isAdmin(g, q.me)) {
                    for (JsonObject a : g.applies) {
                        list.add(application(s, g, a));
                    }
                }
            }
            list.sort(Comparator.comparing((JsonObject a) -> Json.str(a, "createTime")).reversed());
            for (JsonObject a : Json.page(list, q.pageNo(), q.pageSize())) {
                out.add(a);
            }
            return out;
        });
        r.get("/app/v1/message/group/{groupId}/applys", USER, q -> {
            Store.Group g = group(s, q.varInt("groupId"));
            requireAdmin(g, q.me);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : g.applies) {
                list.add(application(s, g, a));
            }
            java.util.Collections.reverse(list);
            JsonArray out = new JsonArray();
            for (JsonObject a : Json.page(list, q.pageNo(), q.pageSize())) {
                out.add(a);
            }
            return out;
        });
        r.post("/app/v1/message/group/apply/{applicationId}", USER, q -> {
            int id = q.varInt("applicationId");
            for (Store.Group g : s.groups.values()) {
                for (JsonObject a : g.applies) {
                    if (Json.integer(a, "applicationId", 0) == id) {
                        requireAdmin(g, q.me);
                        decide(g, a, q.b("applyStatus", false));
                        return null;
                    }
                }
            }
            throw Api.ApiError.notFound("申请");
        });
        r.post("/app/v1/message/group/{groupId}/apply/all/passed", USER, q -> {
            Store.Group g = group(s, q.varInt("groupId"));
            requireAdmin(g, q.me);
            for (JsonObject a : g.applies) {
                if ("WAIT_CHECK".equals(Json.str(a, "applyStatus"))) {
                    decide(g, a, true);
                }
            }
            return null;
        });
        r.delete("/app/v1/message/group/applys", USER, q -> {
            for (Store.Group g : s.groups.values()) {
                if (isAdmin(g, q.me)) {
                    g.applies.removeIf(a -> !"WAIT_CHECK".equals(Json.str(a, "applyStatus")));
                }
            }
            return null;
        });
        r.put("/app/v1/message/group/assign", USER, q -> {
            Store.Group g = group(s, q.i("groupId", 0));
            if (g.ownerId != q.me.id) {
                throw new Api.ApiError("000403", "只有群主可以转让群");
            }
            int to = q.i("accountId", 0);
            if (!g.members.containsKey(to) || to == q.me.id) {
                throw Api.ApiError.bad("请选择群成员");
            }
            g.members.put(q.me.id, "MEMBER");
            g.members.put(to, "OWNER");
            g.ownerId = to;
            return null;
        });
        r.post("/app/v1/message/group/{groupId}/setting/admin", USER, q -> {
            Store.Group g = group(s, q.varInt("groupId"));
            if (g.ownerId != q.me.id) {
                throw new Api.ApiError("000403", "只有群主可以设置管理员");
            }
            int id = q.i("accountId", 0);
            String role = g.members.get(id);
            if (role == null || "OWNER".equals(role)) {
                throw Api.ApiError.bad("请选择群成员");
            }
            g.members.put(id, "ADMIN".equals(role) ? "MEMBER" : "ADMIN");
            return null;
        });
        r.post("/app/v1/message/group/{groupId}/invitation", USER, q -> {
            Store.Group g = group(s, q.varInt("groupId"));
            requireMember(g, q.me);
            for (Integer id : q.ids("accountIds")) {
                if (s.account(id) != null && !g.members.containsKey(id)) {
                    g.members.put(id, "MEMBER");
                }
            }
            return null;
        });
        r.delete("/app/v1/message/group/{groupId}/remove-batch", USER, q -> {
            Store.Group g = group(s, q.varInt("groupId"));
            for (Integer id : q.ids("accountIds")) {
                removeMember(g, q.me, id);
            }
            return null;
        });
        r.delete("/app/v1/message/group/{groupId}/remove/account/{accountId}", USER, q -> {
            removeMember(group(s, q.varInt("groupId")), q.me, q.varInt("accountId"));
            return null;
        });
        r.delete("/app/v1/message/group/exit", USER, q -> {
            for (Integer id : q.ids("ids")) {
                Store.Group g = s.groups.get(id);
                if (g == null) {
                    continue;
                }
                if (g.ownerId == q.me.id) {
                    throw new Api.ApiError("600105", "群主需先转让群或解散群");
                }
                g.members.remove(q.me.id);
            }
            return null;
        });
        r.delete("/app/v1/message/group/disband/{groupId}", USER, q -> {
            Store.Group g = group(s, q.varInt("groupId"));
            if (g.ownerId != q.me.id) {
                throw new Api.ApiError("000403", "只有群主可以解散群");
            }
            s.groups.remove(g.id);
            return null;
        });
        r.post("/app/v1/message/group/{groupId}/notice/publish", USER, q -> {
            Store.Group g = group(s, q.varInt("groupId"));
            requireAdmin(g, q.me);
            String text = q.s("noticeContent");
            if (text == null || text.trim().isEmpty()) {
                throw Api.ApiError.bad("请输入公告内容");
            }
            g.notices.add(Json.obj("noticeId", s.newId(), "noticeTitle", Json.nn(q.s("noticeTitle")), "noticeContent", text,
                    "accountId", q.me.id, "nickname", q.me.nickname, "createTime", Json.time(Store.now())));
            return null;
        });
        r.get("/app/v1/message/group/{groupId}/notice/new", USER, q -> {
            Store.Group g = group(s, q.varInt("groupId"));
            return g.notices.isEmpty() ? null : g.notices.get(g.notices.size() - 1);
        });
        r.post("/app/v1/message/group/{groupId}/inform", USER, q -> {
            group(s, q.varInt("groupId"));
            JsonObject rep = q.obj().deepCopy();
            rep.addProperty("groupId", q.varInt("groupId"));
            return MyRoutes.report(s, q.me, "GROUP", rep);
        });
        r.get("/app/v1/message/group/custom/{imId}", USER, q -> {
            Store.Account a = s.accountByImId(q.var("imId"));
            if (a == null) {
                throw Api.ApiError.notFound("用户");
            }
            return a.id;
        });
        r.post("/app/v1/message/group/room/into/{groupId}", USER, q -> {
            Store.Group g = group(s, q.varInt("groupId"));
            if (g.punished.contains(q.me.id)) {
                throw new Api.ApiError("600106", "你已被移出聊天室");
            }
            return null;
        });
        // ---- the hometown chat room: one per city (else province) of the account's region, IM id "ROOM<id>"
        r.get("/app/v1/message/group/room/info", USER, q -> {
            Store.Group g = hometownRoom(s, q.me);
            if (g == null || (!g.roomOpen && !isAdmin(g, q.me))) {
                return null;
            }
            g.members.putIfAbsent(q.me.id, "MEMBER");
            return Json.obj("groupId", g.id, "imGroupId", g.imGroupId, "groupName", g.name, "faceUrl", Json.nn(g.avatar),
                    "accountId", g.ownerId, "admin", isAdmin(g, q.me));
        });
        r.post("/app/v1/message/group/room/valid", USER, q -> {
            Store.Group g = hometownRoom(s, q.me);
            if (g == null) {
                throw Api.ApiError.notFound("聊天室");
            }
            requireAdmin(g, q.me);
            g.roomOpen = !g.roomOpen;
            return g.roomOpen;
        });
        // ---- chat-room red packs (data file): split at random among the first takers; the check's
        // codes are the app's red-pack states (0 to open, 1 all taken, 2 taken by the account)
        r.get("/app/v1/message/group/room/apply/{giftId}/check", USER, q -> {
            int id = q.varInt("giftId");
            JsonObject p = roomRedPack(s, id);
            Map<Integer, Integer> claims = s.roomRedPackClaims.computeIfAbsent(id, k -> new java.util.LinkedHashMap<>());
            if (claims.containsKey(q.me.id)) {
                return Json.obj("checkStatus", false, "errorMsg", "你已领取过该红包", "checkCode", 2);
            }
            if (claims.size() >= Json.integer(p, "totalCount", 1)) {
                return Json.obj("checkStatus", false, "errorMsg", "红包已被领完", "checkCode", 1);
            }
            return Json.obj("checkStatus", true, "errorMsg", "", "checkCode", 0);
        });
        r.post("/app/v1/message/group/room/apply/{giftId}", USER, q -> {
            int id = q.varInt("giftId");
            JsonObject p = roomRedPack(s, id);
            Map<Integer, Integer> claims = s.roomRedPackClaims.computeIfAbsent(id, k -> new java.util.LinkedHashMap<>());
            if (claims.containsKey(q.me.id)) {
                throw new Api.ApiError("600110", "你已领取过该红包");
            }
            int count = Json.integer(p, "totalCount", 1);
            int left = Json.integer(p, "totalAmount", 0);
            for (int v : claims.values()) {
                left -= v;
            }
            int remaining = count - claims.size();
            if (remaining <= 0 || left <= 0) {
                throw new Api.ApiError("100411", "红包已被领完");
            }
            // Random split with at least 1 fen each, at most twice the average of what is left.
            int amount = remaining == 1 ? left : 1 + s.random.nextInt(Math.max(1, Math.min(left - (remaining - 1), 2 * left / remaining)));
            claims.put(q.me.id, amount);
            q.me.balance += amount;
            s.bill(q.me, "ACTIVITY", "BALANCE", amount, true, Json.str(p, "content", "聊天室红包"), id, 0);
            return null;
        });
        r.get("/app/v1/message/group/room/apply/{giftId}", USER, q -> {
            int id = q.varInt("giftId");
            JsonObject p = roomRedPack(s, id);
            Map<Integer, Integer> claims = s.roomRedPackClaims.computeIfAbsent(id, k -> new java.util.LinkedHashMap<>());
            JsonArray list = new JsonArray();
            for (Map.Entry<Integer, Integer> e : claims.entrySet()) {
                Store.Account a = s.account(e.getKey());
                list.add(Json.obj("accountId", e.getKey(), "nickname", a == null ? "" : Json.nn(a.nickname),
                        "avatar", a == null ? "" : Json.nn(a.avatar), "amount", e.getValue()));
            }
            return Json.obj("publishAvatar", Json.str(p, "publishAvatar", ""), "publishNickname", Json.str(p, "publishNickname", ""),
                    "amount", claims.getOrDefault(q.me.id, 0), "content", Json.str(p, "content", ""), "count", claims.size(),
                    "totalCount", Json.integer(p, "totalCount", 1), "totalAmount", Json.integer(p, "totalAmount", 0), "detailList", list);
        });
        r.post("/app/v1/message/group/room/{accountId}/punish", USER, q -> {
            int id = q.varInt("accountId");
            for (Store.Group g : s.groups.values()) {
                if (isAdmin(g, q.me) && g.members.containsKey(id) && !"OWNER".equals(g.members.get(id))) {
                    g.punished.add(id);
                }
            }
            return null;
        });
    }

    /** The chat room of the account's city (else province), made on first asking; null without a region. */
    static Store.Group hometownRoom(Store s, Store.Account me) {
        String place = me.city != null && !me.city.isEmpty() ? me.city : me.province;
        if (place == null || place.isEmpty()) {
            return null;
        }
        for (Store.Group g : s.groups.values()) {
            if (isRoom(g) && place.equals(g.city)) {
                return g;
            }
        }
        Store.Group g = new Store.Group();
        g.id = s.newId();
        g.imGroupId = "ROOM" + g.id;
        g.name = place + s.content.text("hometownRoomSuffix", "老乡聊天室");
        g.province = me.province;
        g.city = place;
        g.needApproval = false;
        g.roomOpen = true;
        s.groups.put(g.id, g);
        postRoomRedPacks(s, g);
        return g;
    }

    /**
     * Posts the operators' room red packs (data file) into a new hometown room as the operator's
     * custom messages, in the app's form (MessageCustom: customType 4, giftId, giftTitle).
     */
    static void postRoomRedPacks(Store s, Store.Group g) {
        for (com.google.gson.JsonElement e : s.content.list("roomRedPacks")) {
            JsonObject p = e.getAsJsonObject();
            ImStore.Msg m = new ImStore.Msg();
            m.msgID = "redpack-" + g.id + "-" + Json.integer(p, "giftId", 0);
            m.sender = "administrator";
            m.nickName = Json.str(p, "publishNickname", "");
            m.faceUrl = Json.str(p, "publishAvatar", "");
            m.groupID = g.imGroupId;
            m.elemType = 2;
            m.customData = java.util.Base64.getEncoder().encodeToString(Json.obj("customType", 4,
                    "giftId", Json.integer(p, "giftId", 0), "giftTitle", Json.str(p, "content", "")).toString()
                    .getBytes(java.nio.charset.StandardCharsets.UTF_8));
            m.seq = s.im.newSeq();
            m.timestamp = Store.now() / 1000;
            s.im.messages.put(m.msgID, m);
        }
    }

    /** A hometown chat room, which the group lists leave out. */
    static boolean isRoom(Store.Group g) {
        return g.imGroupId != null && g.imGroupId.startsWith("ROOM");
    }

    static JsonObject roomRedPack(Store s, int giftId) {
        for (com.google.gson.JsonElement e : s.content.list("roomRedPacks")) {
            if (Json.integer(e.getAsJsonObject(), "giftId", -1) == giftId) {
                return e.getAsJsonObject();
            }
        }
        throw Api.ApiError.notFound("红包");
    }

    // ------------------------------------------------------------------ interactions

    static String kind(String targetType) {
        switch (targetType == null ? "" : targetType) {
            case "VIDEO":
                return "VIDEO";
            case "LEARN":
            case "LEARN_VIDEO":
                return "LEARN_VIDEO";
            case "DYNAMIC":
                return "DYNAMIC";
            case "COURSE":
                return "COURSE_VIDEO";
            default:
                return null;
        }
    }

    /** The app's interactiveType, or null for interactions the message list does not show. */
    static String type(Store s, Store.Interaction i) {
        if ("FOLLOW".equals(i.category)) {
            return "FOLLOW_ACCOUNT";
        }
        String k = kind(i.targetType);
        if ("COURSE_VIDEO".equals(k)) {
            JsonObject c = StudyRoutes.course(s, i.targetId);
            if (c != null && "LAW".equals(Json.str(c, "videoType"))) {
                k = "LAW_VIDEO";
            }
        }
        if (k == null) {
            return null;
        }
        switch (i.category) {
            case "FAVOUR":
                return "COURSE_VIDEO".equals(k) || "LAW_VIDEO".equals(k) ? null : "FAVOUR_" + k;
            case "COMMENT":
            case "AT": {
                Store.Comment c = s.comments.get(i.commentId);
                boolean reply = c != null && c.replyAccountId == i.accountId && c.parentId != 0;
                return "REPLY_" + k + (reply ? "_COMMENT" : "");
            }
            case "LIKE_COMMENT":
                return "LIKE_" + k + "_COMMENT";
            default:
                return null;
        }
    }

    static boolean inCategory(Store s, Store.Interaction i, String cat) {
        if (cat == null || cat.isEmpty()) {
            return true;
        }
        String t = type(s, i);
        switch (cat) {
            case "COMMENT":
                return t.startsWith("REPLY_") && !"AT".equals(i.category);
            case "FAVOUR":
                return t.startsWith("FAVOUR_") || t.startsWith("LIKE_") || "FOLLOW_ACCOUNT".equals(t);
            case "AT_ME":
                return "AT".equals(i.category);
            default:
                return true;
        }
    }

    static int unreadInteractions(Store s, Store.Account me, String cat) {
        int n = 0;
        for (Store.Interaction i : s.interactions.values()) {
            if (i.accountId == me.id && !i.read && type(s, i) != null && inCategory(s, i, cat)) {
                n++;
            }
        }
        return n;
    }

    static int unreadNotices(Store s, Store.Account me) {
        int n = 0;
        for (Store.Notice x : s.notices.values()) {
            if (x.accountId == me.id && !x.read) {
                n++;
            }
        }
        return n;
    }

    static String contactsType(Store s, Store.Account me, int other) {
        Store.Account o = s.account(other);
        boolean iFollow = s.follows(me, other);
        boolean followsMe = o != null && s.follows(o, me.id);
        return iFollow && followsMe ? "FRIEND" : followsMe ? "FANS" : iFollow ? "FOLLOW" : "NONE";
    }

    /** Interactive */
    static JsonObject interactive(Store s, Store.Interaction i, Store.Account me) {
        Store.Account from = s.account(i.fromAccountId);
        String type = type(s, i);
        Store.Comment c = s.comments.get(i.commentId);
        String cover = "";
        String contentState = "NORMAL";
        int superior = i.targetId;
        try {
            if ("VIDEO".equals(i.targetType) || "LEARN".equals(i.targetType) || "LEARN_VIDEO".equals(i.targetType)) {
                Store.Video v = s.videos.get(i.targetId);
                cover = v == null ? "" : v.coverUrl;
                contentState = v == null || "DELETED".equals(v.state) ? "DELETED" : "NORMAL";
            } else if ("DYNAMIC".equals(i.targetType)) {
                Store.Dynamic d = s.dynamics.get(i.targetId);
                cover = d == null || d.images.isEmpty() ? d == null || d.coverUrl == null ? "" : d.coverUrl : d.images.get(0);
                contentState = d == null ? "DELETED" : "NORMAL";
            } else if ("COURSE".equals(i.targetType)) {
                JsonObject course = StudyRoutes.course(s, i.targetId);
                cover = course == null ? "" : Json.str(course, "coverUrl", "");
                contentState = course == null ? "DELETED" : "NORMAL";
            }
        } catch (RuntimeException ignored) {
            contentState = "DELETED";
        }
        boolean aboutComment = type.startsWith("REPLY_") || type.startsWith("LIKE_");
        String rootState = aboutComment ? (c == null ? "DELETED" : "NORMAL") : contentState;
        Store.Comment mine = c == null ? null : s.comments.get(c.replyCommentId);
        JsonObject desc = s.content.section("interactionTexts");
        return Json.obj("interactiveId", i.id, "avatar", from == null ? "" : Json.nn(from.avatar),
                "nickname", from == null ? "" : Json.nn(from.nickname), "accountId", i.fromAccountId,
                "coverUrl", Json.nn(cover), "createTime", Json.time(i.createTime), "interactiveType", type,
                "interactiveContent", Json.nn(c != null ? c.content : i.content),
                "interactiveDesc", Json.str(desc, type, Json.str(desc, i.category, "")),
                "targetId", aboutComment ? i.commentId : i.targetId, "superiorId", superior,
                "commentContent", mine != null && type.endsWith("_COMMENT") ? Json.nn(mine.content) : c != null && type.startsWith("LIKE_") ? Json.nn(c.content) : "",
                "followStatus", s.follows(me, i.fromAccountId), "isShow", false, "isSelect", false,
                "contactsType", contactsType(s, me, i.fromAccountId), "messageRootState", rootState,
                "videoAndDynamicState", contentState);
    }

    /** SystemNotificationBean */
    static JsonObject notice(Store.Notice n) {
        return Json.obj("notifyId", n.id, "notifyType", Json.nn(n.type), "notifyContent", Json.nn(n.content),
                "notifyDescription", Json.nn(n.title), "notifyTitle", Json.nn(n.title), "notifyIconName", n.iconName,
                "createTime", Json.time(n.createTime), "readStatus", n.read, "pushType", n.pushType,
                "pushTypeId", n.targetId, "linkUrl", n.link, "urlType", n.urlType, "urlCode", n.urlCode);
    }

    // ------------------------------------------------------------------ people

    static int affinity(Store s, Store.Account me, Store.Account a) {
        int n = 0;
        for (Integer f : me.follows.keySet()) {
            if (a.follows.containsKey(f)) {
                n += 2;
            }
        }
        for (Integer t : me.learnTagIds) {
            if (a.learnTagIds.contains(t)) {
                n++;
            }
        }
        return n + (s.follows(a, me.id) ? 5 : 0);
    }

    /** MessagePeople */
    static JsonObject messagePeople(Store s, Store.Account a, Store.Account me) {
        return Json.obj("accountId", a.id, "nickname", Json.nn(a.nickname), "avatar", Json.nn(a.avatar),
                "imId", Json.nn(a.imId), "signature", Json.nn(a.signature),
                "contactsType", me == null ? "NONE" : contactsType(s, me, a.id));
    }

    /** Fans / Firend / Follow rows of MessageSearch */
    static JsonObject contact(Store s, Store.Account a, Store.Account me) {
        return Json.obj("accountId", a.id, "nickname", Json.nn(a.nickname), "avatar", Json.nn(a.avatar),
                "imId", Json.nn(a.imId), "about", Json.nn(a.signature), "signature", Json.nn(a.signature),
                "isFollow", s.follows(me, a.id), "remark", me.remarks.get(a.id));
    }

    // ------------------------------------------------------------------ groups

    static Store.Group group(Store s, int id) {
        Store.Group g = s.groups.get(id);
        if (g == null) {
            throw new Api.ApiError("600100", "该群已解散");
        }
        return g;
    }

    static int rank(String role) {
        return "OWNER".equals(role) ? 0 : "ADMIN".equals(role) ? 1 : 2;
    }

    static boolean isAdmin(Store.Group g, Store.Account me) {
        String role = g.members.get(me.id);
        return "OWNER".equals(role) || "ADMIN".equals(role);
    }

    static void requireAdmin(Store.Group g, Store.Account me) {
        if (!isAdmin(g, me)) {
            throw new Api.ApiError("000403", "只有群主或管理员可以操作");
        }
    }

    static void requireMember(Store.Group g, Store.Account me) {
        if (!g.members.containsKey(me.id)) {
            throw new Api.ApiError("600107", "你不在该群中");
        }
    }

    static String joinOption(Store.Group g) {
        if ("ANSWER_QUESTION".equals(g.groupType) || g.question != null) {
            return "ANSWER_QUESTION";
        }
        return g.needApproval ? "NEED_PERMISSION" : "FREE_ASCCESS";
    }

    static String applyState(Store.Group g, Store.Account me) {
        if (me == null) {
            return "NONE";
        }
        if (g.members.containsKey(me.id)) {
            return "PASS";
        }
        for (JsonObject a : g.applies) {
            if (Json.integer(a, "accountId", 0) == me.id && "WAIT_CHECK".equals(Json.str(a, "applyStatus"))) {
                return "ALREADY_APPLY";
            }
        }
        return "NONE";
    }

    static void decide(Store.Group g, JsonObject a, boolean pass) {
        if (!"WAIT_CHECK".equals(Json.str(a, "applyStatus"))) {
            throw new Api.ApiError("600108", "该申请已处理");
        }
        a.addProperty("applyStatus", pass ? "PASS" : "REJECT");
        if (pass) {
            g.members.put(Json.integer(a, "accountId", 0), "MEMBER");
        }
    }

    static List<JsonObject> pendingApplications(Store s, Store.Account me) {
        List<JsonObject> out = new ArrayList<>();
        for (Store.Group g : s.groups.values()) {
            if (isAdmin(g, me)) {
                for (JsonObject a : g.applies) {
                    if ("WAIT_CHECK".equals(Json.str(a, "applyStatus"))) {
                        out.add(a);
                    }
                }
            }
        }
        return out;
    }

    /** MessageGroupApply */
    static JsonObject application(Store s, Store.Group g, JsonObject a) {
        Store.Account who = s.account(Json.integer(a, "accountId", 0));
        return Json.obj("applicationId", Json.integer(a, "applicationId", 0), "accountId", Json.integer(a, "accountId", 0),
                "applyStatus", Json.str(a, "applyStatus"), "nickname", who == null ? "" : Json.nn(who.nickname),
                "avatar", who == null ? "" : Json.nn(who.avatar), "createTime", Json.str(a, "createTime", ""),
                "about", Json.str(a, "about", ""), "faceUrl", Json.nn(g.avatar), "groupId", g.id, "groupName", Json.nn(g.name));
    }

    static void removeMember(Store.Group g, Store.Account me, int id) {
        String role = g.members.get(id);
        if (role == null) {
            return;
        }
        if (!isAdmin(g, me) || "OWNER".equals(role) || ("ADMIN".equals(role) && g.ownerId != me.id)) {
            throw new Api.ApiError("000403", "没有权限移除该成员");
        }
        g.members.remove(id);
    }

    static String memberNames(Store s, Store.Group g) {
        List<String> names = new ArrayList<>();
        for (Integer id : g.members.keySet()) {
            Store.Account a = s.account(id);
            if (a != null && names.size() < 5) {
                names.add(a.nickname);
            }
        }
        return String.join("、", names);
    }

    /** MessageGroup */
    static JsonObject messageGroup(Store s, Store.Group g, Store.Account me) {
        return Json.obj("groupId", g.id, "imGroupId", g.imGroupId, "groupName", g.name, "faceUrl", g.avatar,
                "accountId", g.ownerId, "joinGroupStatus", me != null && g.members.containsKey(me.id),
                "applyJoinOption", joinOption(g), "question", g.question, "memberNums", g.members.size(),
                "roleType", me == null ? null : g.members.get(me.id));
    }

    /** MessageGroupDetail */
    static JsonObject groupDetail(Store s, Store.Group g, Store.Account me) {
        boolean admin = me != null && isAdmin(g, me);
        return Json.obj("introduction", Json.nn(g.introduction), "answer", admin ? Json.nn(g.answer) : "",
                "applyJoinOption", joinOption(g), "createTime", Json.time(g.createTime), "faceUrl", Json.nn(g.avatar),
                "groupId", g.id, "imGroupId", g.imGroupId, "question", Json.nn(g.question), "groupName", Json.nn(g.name),
                "accountId", g.ownerId, "tagId", g.tagId, "tagName", Json.nn(g.tagName),
                "joinGroupStatus", me != null && g.members.containsKey(me.id), "applyStateType", applyState(g, me),
                "adminStatus", admin, "memberNums", g.members.size(), "roleType", me == null ? null : g.members.get(me.id),
                "groupNickname", me == null ? null : g.nicknames.get(me.id));
    }
}
