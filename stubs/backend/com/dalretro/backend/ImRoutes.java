// Stands in for the Tencent IM server (not app code): the routes that the app's IM SDK stand-in
// (stubs/java/com/tencent/imsdk/v2) calls under /im/v1. A user is the IM id and signature the
// backend gave at sign-in (Account.imId / sig, sent as the X-IM-User / X-IM-Sig headers). Sent
// messages are kept (ImStore) and reach the other side's poll with their conversation; groups are
// the backend's groups (members as it holds them, IM id = Group.imGroupId) and the live rooms
// (Live.imGroupId), whose members are those who joined through IM. Errors carry the IM SDK's codes.
package com.dalretro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static com.dalretro.backend.Api.Auth.OPEN;

final class ImRoutes {

    static final String PREFIX = "/im/v1";
    /** The SDK's "@everyone" entry of a message's at-list. */
    static final String AT_ALL = "__kImSDK_MesssageAtALL__";
    /** How long (s) a sender may take a message back. */
    static final long REVOKE_LIMIT = 120;

    // The IM SDK's error codes.
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_USERSIG_CHECK_FAILED = 70003;
    static final int ERR_LOGIN_KICKED_OFF_BY_OTHER = 6208;
    static final int ERR_MSG_INVALID_ID = 20003;
    static final int ERR_MSG_REVOKE_TIME_LIMIT = 20016;
    static final int ERR_GROUP_PERMISSION_DENY = 10007;
    static final int ERR_GROUP_SUPER_NOT_ALLOW_QUIT = 10009;
    static final int ERR_GROUP_NOT_FOUND = 10010;
    static final int ERR_GROUP_ALREADY_MEMBER = 10013;
    static final int ERR_GROUP_REVOKE_MSG_TIME_LIMIT = 10031;
    static final int ERR_GROUP_REVOKE_MSG_DENY = 10032;

    private ImRoutes() {
    }

    static void register(Api.Router r, Store s) {
        r.post(PREFIX + "/login", OPEN, q -> {
            Store.Account a = user(s, q);
            String loginID = s.randomToken();
            s.im.logins.put(a.imId, loginID); // an earlier sign-in of the user is kicked off at its next poll
            return Json.obj("userID", a.imId, "nickName", Json.nn(a.nickname), "serverTime", Store.now() / 1000, "loginID", loginID);
        });
        r.post(PREFIX + "/logout", OPEN, q -> {
            // Logout here only checks the user's signature and leaves its loginID registered, so
            // polls with that loginID keep returning events in this stub, unlike Tencent IM, where
            // logging out ends the session and no more messages arrive.
            user(s, q);
            return null;
        });
        r.get(PREFIX + "/poll", OPEN, q -> {
            String me = user(s, q).imId;
            if (!q.q("loginID", "").equals(s.im.logins.get(me))) {
                throw error(ERR_LOGIN_KICKED_OFF_BY_OTHER, "signed in elsewhere");
            }
            return poll(s, me);
        });

        // ---- messages
        r.post(PREFIX + "/message", OPEN, q -> send(s, user(s, q).imId, q.obj()));
        r.get(PREFIX + "/history", OPEN, q -> {
            String me = user(s, q).imId;
            String conv = conversationId(s, me, q.q("conversationID"));
            int count = Math.min(100, Math.max(1, q.qi("count", 20)));
            long before = Long.parseLong(q.q("beforeSeq", "0"));
            long cleared = s.im.mark(s.im.clearedSeq, me, conv);
            List<ImStore.Msg> list = new ArrayList<>();
            for (ImStore.Msg m : s.im.messages.values()) {
                if (m.seq > cleared && (before <= 0 || m.seq < before) && visible(s, m, me) && conv.equals(conversationOf(m, me))) {
                    list.add(m);
                }
            }
            Collections.reverse(list);
            JsonArray out = new JsonArray();
            for (ImStore.Msg m : list.subList(0, Math.min(count, list.size()))) {
                out.add(message(s, m, me));
            }
            return out;
        });
        r.post(PREFIX + "/read", OPEN, q -> {
            String me = user(s, q).imId;
            String conv = conversationId(s, me, q.s("conversationID"));
            s.im.setMark(s.im.readSeq, me, conv, s.im.lastSeq());
            s.im.event(me, Json.obj("kind", "conv", "conversationID", conv));
            return null;
        });
        r.post(PREFIX + "/message/{msgID}/revoke", OPEN, q -> {
            String me = user(s, q).imId;
            ImStore.Msg m = s.im.messages.get(q.var("msgID"));
            if (m == null || !visible(s, m, me)) {
                throw error(ERR_MSG_INVALID_ID, "message not found");
            }
            boolean admin = false;
            Store.Group g = m.groupID == null ? null : group(s, m.groupID);
            if (g != null) {
                Store.Account a = s.accountByImId(me);
                admin = a != null && MessageRoutes.isAdmin(g, a);
            }
            if (!me.equals(m.sender) && !admin) {
                throw error(m.groupID == null ? ERR_MSG_INVALID_ID : ERR_GROUP_REVOKE_MSG_DENY, "only the sender can take the message back");
            }
            if (!admin && Store.now() / 1000 - m.timestamp > REVOKE_LIMIT) {
                throw error(m.groupID == null ? ERR_MSG_REVOKE_TIME_LIMIT : ERR_GROUP_REVOKE_MSG_TIME_LIMIT, "too late to take the message back");
            }
            m.revoked = true;
            for (String u : participants(s, m)) {
                if (!u.equals(me)) {
                    s.im.event(u, Json.obj("kind", "revoke", "msgID", m.msgID));
                }
                conversationChanged(s, m, u);
            }
            return null;
        });
        r.delete(PREFIX + "/message/{msgID}", OPEN, q -> {
            String me = user(s, q).imId;
            ImStore.Msg m = s.im.messages.get(q.var("msgID"));
            if (m == null || !visible(s, m, me)) {
                throw error(ERR_MSG_INVALID_ID, "message not found");
            }
            m.deletedFor.add(me);
            conversationChanged(s, m, me);
            return null;
        });

        // ---- conversations
        r.get(PREFIX + "/conversations", OPEN, q -> {
            String me = user(s, q).imId;
            List<String> ids = conversationIds(s, me);
            int offset = Math.max(0, q.qi("offset", 0));
            int count = Math.max(1, q.qi("count", 100));
            JsonArray list = new JsonArray();
            for (String id : ids.subList(Math.min(offset, ids.size()), Math.min(offset + count, ids.size()))) {
                list.add(conversation(s, me, id));
            }
            int next = Math.min(offset + count, ids.size());
            return Json.obj("conversations", list, "nextSeq", next, "finished", next >= ids.size());
        });
        r.get(PREFIX + "/conversation/{conversationID}", OPEN, q -> {
            String me = user(s, q).imId;
            return conversation(s, me, conversationId(s, me, q.var("conversationID")));
        });
        r.delete(PREFIX + "/conversation/{conversationID}", OPEN, q -> {
            String me = user(s, q).imId;
            String conv = conversationId(s, me, q.var("conversationID"));
            s.im.setMark(s.im.clearedSeq, me, conv, s.im.lastSeq());
            s.im.setMark(s.im.readSeq, me, conv, s.im.lastSeq());
            return null;
        });

        // ---- groups and users
        r.post(PREFIX + "/group/{groupID}/join", OPEN, q -> {
            Store.Account me = user(s, q);
            String id = q.var("groupID");
            Store.Group g = group(s, id);
            if (g != null) {
                // The app's groups are joined through the backend (applications, invitations).
                throw g.members.containsKey(me.id) ? error(ERR_GROUP_ALREADY_MEMBER, "already a member")
                        : error(ERR_GROUP_PERMISSION_DENY, "join the group through its application");
            }
            if (live(s, id) == null) {
                throw error(ERR_GROUP_NOT_FOUND, "group not found");
            }
            LinkedHashSet<String> members = s.im.roomMembers.computeIfAbsent(id, k -> new LinkedHashSet<>());
            if (!members.add(me.imId)) {
                throw error(ERR_GROUP_ALREADY_MEMBER, "already a member");
            }
            for (String u : members) {
                if (!u.equals(me.imId)) {
                    s.im.event(u, Json.obj("kind", "memberEnter", "groupID", id, "member", member(s, me.imId)));
                }
            }
            return null;
        });
        r.post(PREFIX + "/group/{groupID}/quit", OPEN, q -> {
            Store.Account me = user(s, q);
            String id = q.var("groupID");
            Store.Group g = group(s, id);
            Store.Live l = live(s, id);
            if (g == null && l == null) {
                throw error(ERR_GROUP_NOT_FOUND, "group not found");
            }
            if ((g != null && g.ownerId == me.id) || (l != null && l.accountId == me.id)) {
                throw error(ERR_GROUP_SUPER_NOT_ALLOW_QUIT, "the owner cannot quit the group");
            }
            if (!members(s, id).contains(me.imId)) {
                throw error(ERR_GROUP_PERMISSION_DENY, "not a member");
            }
            if (g != null) {
                g.members.remove(me.id);
            } else {
                s.im.roomMembers.get(id).remove(me.imId);
            }
            for (String u : members(s, id)) {
                s.im.event(u, Json.obj("kind", "memberLeave", "groupID", id, "member", member(s, me.imId)));
            }
            return null;
        });
        r.post(PREFIX + "/group/{groupID}/recv-opt", OPEN, q -> {
            String me = user(s, q).imId;
            String id = q.var("groupID");
            int opt = q.i("opt", -1);
            if (opt < 0 || opt > 2) {
                throw error(ERR_INVALID_PARAMETERS, "receive option must be 0, 1 or 2");
            }
            requireMember(s, id, me);
            s.im.recvOpt.computeIfAbsent(me, k -> new java.util.HashMap<>()).put(id, opt);
            s.im.event(me, Json.obj("kind", "conv", "conversationID", "group_" + id));
            return null;
        });
        r.get(PREFIX + "/group/{groupID}/members", OPEN, q -> {
            String me = user(s, q).imId;
            String id = q.var("groupID");
            requireMember(s, id, me);
            Store.Group g = group(s, id);
            Store.Live l = live(s, id);
            Set<String> members = members(s, id);
            JsonArray out = new JsonArray();
            for (String u : split(q.q("userIDs"))) {
                Store.Account a = s.accountByImId(u);
                if (a == null || !members.contains(u)) {
                    continue;
                }
                String role = g != null ? g.members.get(a.id) : l != null && l.accountId == a.id ? "OWNER" : "MEMBER";
                out.add(Json.put(member(s, u), "nameCard", g == null ? "" : Json.nn(g.nicknames.get(a.id)),
                        "role", "OWNER".equals(role) ? 400 : "ADMIN".equals(role) ? 300 : 200));
            }
            return out;
        });
        r.get(PREFIX + "/users", OPEN, q -> {
            user(s, q);
            JsonArray out = new JsonArray();
            for (String u : split(q.q("userIDs"))) {
                Store.Account a = s.accountByImId(u);
                if (a != null) {
                    out.add(Json.put(member(s, u), "selfSignature", Json.nn(a.signature)));
                }
            }
            return out;
        });
        r.post(PREFIX + "/push-config", OPEN, q -> {
            String me = user(s, q).imId;
            String token = q.s("token");
            if (token == null || token.isEmpty()) {
                throw error(ERR_INVALID_PARAMETERS, "no push token");
            }
            s.im.pushTokens.put(me, Json.obj("businessID", Json.lng(q.obj(), "businessID", 0), "token", token));
            return null;
        });
    }

    // ------------------------------------------------------------------ sending

    static JsonObject send(Store s, String me, JsonObject b) {
        String msgID = Json.str(b, "msgID");
        if (msgID == null || msgID.isEmpty() || !msgID.matches("[A-Za-z0-9_-]+")) {
            throw error(ERR_INVALID_PARAMETERS, "bad message id");
        }
        ImStore.Msg known = s.im.messages.get(msgID);
        if (known != null) {
            if (known.sender.equals(me)) {
                return message(s, known, me); // the same message sent again
            }
            throw error(ERR_INVALID_PARAMETERS, "message id in use");
        }
        String userID = Json.str(b, "userID");
        String groupID = Json.str(b, "groupID");
        if ((userID == null) == (groupID == null)) {
            throw error(ERR_INVALID_PARAMETERS, "a message goes to one user or one group");
        }
        if (groupID != null) {
            if (group(s, groupID) == null && live(s, groupID) == null) {
                throw error(ERR_GROUP_NOT_FOUND, "group not found");
            }
            Store.Group g = group(s, groupID);
            Store.Account a = s.accountByImId(me);
            if (!members(s, groupID).contains(me) || (g != null && a != null && g.punished.contains(a.id))) {
                throw error(ERR_GROUP_PERMISSION_DENY, "not a member of the group");
            }
        } else if (s.accountByImId(userID) == null) {
            throw error(ERR_INVALID_PARAMETERS, "no such user: " + userID);
        }
        ImStore.Msg m = new ImStore.Msg();
        m.msgID = msgID;
        m.sender = me;
        m.receiver = userID;
        m.groupID = groupID;
        m.elemType = Json.integer(b, "elemType", 0);
        m.priority = Json.integer(b, "priority", 0);
        switch (m.elemType) {
            case 1:
                m.text = Json.str(b, "text");
                if (m.text == null) {
                    throw error(ERR_INVALID_PARAMETERS, "a text message needs its text");
                }
                m.atUserList.addAll(Json.strings(b.get("atUserList")));
                break;
            case 2:
                m.customData = Json.str(b, "customData");
                m.customDescription = Json.str(b, "customDescription");
                m.customExtension = Json.str(b, "customExtension");
                if (m.customData == null) {
                    throw error(ERR_INVALID_PARAMETERS, "a custom message needs its data");
                }
                break;
            case 3:
                m.imagePath = Json.str(b, "imagePath");
                JsonArray images = Json.array(b, "images");
                if (images == null || images.size() == 0) {
                    throw error(ERR_INVALID_PARAMETERS, "an image message needs its uploaded image");
                }
                m.images = images;
                break;
            // Only text, custom and image elements are taken here, and any other element type is
            // refused with ERR_INVALID_PARAMETERS in this stub, unlike Tencent IM, which also
            // sends sound, video, file, location and face messages.
            default:
                throw error(ERR_INVALID_PARAMETERS, "message type " + m.elemType + " is not served");
        }
        m.seq = s.im.newSeq();
        m.timestamp = Store.now() / 1000;
        s.im.messages.put(m.msgID, m);
        boolean room = groupID != null && isRoom(s, groupID);
        for (String u : participants(s, m)) {
            if (!u.equals(me) && (groupID == null || s.im.recvOpt(u, groupID) != 1)) {
                s.im.event(u, Json.obj("kind", "message", "msgID", m.msgID));
            }
            if (!room) {
                conversationChanged(s, m, u);
            }
        }
        return message(s, m, me);
    }

    // ------------------------------------------------------------------ polling

    /** The events waiting for the user (new / revoked messages, room members) and the conversations they changed. */
    static JsonObject poll(Store s, String me) {
        List<JsonObject> box = s.im.inbox.remove(me);
        JsonArray events = new JsonArray();
        Set<String> changed = new LinkedHashSet<>();
        if (box != null) {
            for (JsonObject e : box) {
                String kind = Json.str(e, "kind");
                if ("conv".equals(kind)) {
                    changed.add(Json.str(e, "conversationID"));
                } else if ("message".equals(kind)) {
                    ImStore.Msg m = s.im.messages.get(Json.str(e, "msgID"));
                    if (m != null && !m.deletedFor.contains(me)) {
                        events.add(Json.obj("kind", kind, "message", message(s, m, me)));
                    }
                } else {
                    events.add(e);
                }
            }
        }
        JsonArray conversations = new JsonArray();
        for (String id : changed) {
            JsonObject c = conversation(s, me, id);
            if (c.has("lastMessage")) {
                conversations.add(c);
            }
        }
        return Json.obj("events", events, "conversations", conversations);
    }

    // ------------------------------------------------------------------ views

    /** The message as viewer sees it (the SDK's V2TIMMessage fields). */
    static JsonObject message(Store s, ImStore.Msg m, String viewer) {
        Store.Account from = s.accountByImId(m.sender);
        Store.Group g = m.groupID == null ? null : group(s, m.groupID);
        boolean self = viewer.equals(m.sender);
        String conv = conversationOf(m, viewer);
        boolean read = self || m.seq <= s.im.mark(s.im.readSeq, viewer, conv);
        boolean peerRead = m.groupID == null && self && m.seq <= s.im.mark(s.im.readSeq, m.receiver, "c2c_" + m.sender);
        return Json.obj("msgID", m.msgID, "seq", m.seq, "timestamp", m.timestamp, "sender", m.sender,
                "nickName", Json.nn(from == null ? m.nickName : from.nickname), "faceUrl", Json.nn(from == null ? m.faceUrl : from.avatar),
                "nameCard", g == null || from == null ? "" : Json.nn(g.nicknames.get(from.id)),
                "userID", m.groupID == null ? (self ? m.receiver : m.sender) : null, "groupID", m.groupID,
                "elemType", m.elemType, "text", m.text, "atUserList", Json.arr(m.atUserList),
                "customData", m.customData, "customDescription", m.customDescription, "customExtension", m.customExtension,
                "imagePath", m.imagePath, "images", m.images, "priority", m.priority,
                "status", m.revoked ? 6 : 2, "read", read, "peerRead", peerRead);
    }

    /** The conversation as viewer sees it (the SDK's V2TIMConversation fields); lastMessage absent when it has none. */
    static JsonObject conversation(Store s, String viewer, String conv) {
        boolean grp = conv.startsWith("group_");
        String id = conv.substring(grp ? "group_".length() : "c2c_".length());
        long read = s.im.mark(s.im.readSeq, viewer, conv);
        long cleared = s.im.mark(s.im.clearedSeq, viewer, conv);
        ImStore.Msg last = null;
        int unread = 0;
        JsonArray at = new JsonArray();
        for (ImStore.Msg m : s.im.messages.values()) {
            if (m.seq <= cleared || !visible(s, m, viewer) || !conv.equals(conversationOf(m, viewer))) {
                continue;
            }
            last = m;
            if (!viewer.equals(m.sender) && !m.revoked && m.seq > read) {
                unread++;
                boolean all = m.atUserList.contains(AT_ALL);
                if (grp && (all || m.atUserList.contains(viewer))) {
                    at.add(Json.obj("seq", m.seq, "atType", all && m.atUserList.contains(viewer) ? 3 : all ? 2 : 1));
                }
            }
        }
        String name;
        String face;
        if (grp) {
            Store.Group g = group(s, id);
            Store.Live l = live(s, id);
            name = g != null ? g.name : l != null ? l.title : id;
            face = g != null ? g.avatar : l != null ? l.coverUrl : "";
        } else {
            Store.Account a = s.accountByImId(id);
            name = a == null ? id : a.nickname;
            face = a == null ? "" : a.avatar;
        }
        return Json.obj("conversationID", conv, "type", grp ? 2 : 1, "userID", grp ? null : id, "groupID", grp ? id : null,
                "showName", Json.nn(name), "faceUrl", Json.nn(face), "recvOpt", grp ? s.im.recvOpt(viewer, id) : 0,
                "groupType", grp ? (isRoom(s, id) ? "AVChatRoom" : "Public") : null, "unreadCount", unread,
                "lastMessage", last == null ? null : message(s, last, viewer), "groupAtInfoList", at);
    }

    /** The viewer's conversations with messages, newest first (live and hometown rooms keep none). */
    static List<String> conversationIds(Store s, String viewer) {
        List<String> ids = new ArrayList<>();
        for (ImStore.Msg m : s.im.messages.values()) {
            if ((m.groupID != null && isRoom(s, m.groupID)) || !visible(s, m, viewer)) {
                continue;
            }
            String conv = conversationOf(m, viewer);
            if (m.seq > s.im.mark(s.im.clearedSeq, viewer, conv)) {
                ids.remove(conv);
                ids.add(0, conv);
            }
        }
        return ids;
    }

    // ------------------------------------------------------------------ rules

    /** The signed-in IM user of the request: the IM id with the signature the backend gave it. */
    static Store.Account user(Store s, Api.Req q) {
        String id = q.header("X-IM-User");
        String sig = q.header("X-IM-Sig");
        Store.Account a = s.accountByImId(id);
        if (a == null || sig == null || !sig.equals(a.sig)) {
            throw error(ERR_USERSIG_CHECK_FAILED, "UserSig check failed for " + id);
        }
        return a;
    }

    static Api.ApiError error(int code, String message) {
        return new Api.ApiError(String.valueOf(code), message);
    }

    /** A conversation id of the SDK's form ("c2c_<user>", "group_<group>") that the user may read. */
    static String conversationId(Store s, String me, String conv) {
        if (conv != null && conv.startsWith("c2c_") && conv.length() > 4) {
            return conv;
        }
        if (conv != null && conv.startsWith("group_") && conv.length() > 6) {
            requireMember(s, conv.substring(6), me);
            return conv;
        }
        throw error(ERR_INVALID_PARAMETERS, "bad conversation id: " + conv);
    }

    static String conversationOf(ImStore.Msg m, String viewer) {
        return m.groupID != null ? "group_" + m.groupID : "c2c_" + (viewer.equals(m.sender) ? m.receiver : m.sender);
    }

    static boolean visible(Store s, ImStore.Msg m, String viewer) {
        if (m.deletedFor.contains(viewer)) {
            return false;
        }
        if (viewer.equals(m.sender)) {
            return true;
        }
        return m.groupID == null ? viewer.equals(m.receiver) : members(s, m.groupID).contains(viewer);
    }

    /** Who a message concerns: both sides, or the sender and the group's members. */
    static Set<String> participants(Store s, ImStore.Msg m) {
        Set<String> out = new LinkedHashSet<>();
        out.add(m.sender);
        if (m.groupID == null) {
            out.add(m.receiver);
        } else {
            out.addAll(members(s, m.groupID));
        }
        return out;
    }

    static void conversationChanged(Store s, ImStore.Msg m, String user) {
        if (m.groupID == null || !isRoom(s, m.groupID)) {
            s.im.event(user, Json.obj("kind", "conv", "conversationID", conversationOf(m, user)));
        }
    }

    static Store.Group group(Store s, String imGroupId) {
        for (Store.Group g : s.groups.values()) {
            if (imGroupId != null && imGroupId.equals(g.imGroupId)) {
                return g;
            }
        }
        return null;
    }

    static Store.Live live(Store s, String imGroupId) {
        for (Store.Live l : s.lives.values()) {
            if (imGroupId != null && imGroupId.equals(l.imGroupId)) {
                return l;
            }
        }
        return null;
    }

    /** Live rooms and the hometown rooms (IM ids "ROOM…") are chat rooms: no conversations. */
    static boolean isRoom(Store s, String groupID) {
        return groupID.startsWith("ROOM") || (group(s, groupID) == null && live(s, groupID) != null);
    }

    /** The group's members' IM ids: the backend's members of its groups, those who joined a live room. */
    static Set<String> members(Store s, String groupID) {
        Set<String> out = new LinkedHashSet<>();
        Store.Group g = group(s, groupID);
        if (g != null) {
            for (Integer id : g.members.keySet()) {
                Store.Account a = s.account(id);
                if (a != null) {
                    out.add(a.imId);
                }
            }
        }
        Set<String> room = s.im.roomMembers.get(groupID);
        if (room != null) {
            out.addAll(room);
        }
        return out;
    }

    static void requireMember(Store s, String groupID, String me) {
        if (group(s, groupID) == null && live(s, groupID) == null) {
            throw error(ERR_GROUP_NOT_FOUND, "group not found");
        }
        if (!members(s, groupID).contains(me)) {
            throw error(ERR_GROUP_PERMISSION_DENY, "not a member of the group");
        }
    }

    static JsonObject member(Store s, String imId) {
        Store.Account a = s.accountByImId(imId);
        return Json.obj("userID", imId, "nickName", a == null ? "" : Json.nn(a.nickname), "faceUrl", a == null ? "" : Json.nn(a.avatar));
    }

    static List<String> split(String csv) {
        List<String> out = new ArrayList<>();
        if (csv != null) {
            for (String p : Arrays.asList(csv.split(","))) {
                if (!p.trim().isEmpty()) {
                    out.add(p.trim());
                }
            }
        }
        return out;
    }
}
