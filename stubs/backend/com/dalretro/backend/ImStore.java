// Stands in for the Tencent IM server (not app code): what the IM routes (ImRoutes) keep for one
// run — the messages sent, each user's read marks, cleared conversations, group receive options,
// the events waiting for each user's next poll and each user's newest sign-in — keyed by the IM ids
// the backend hands out at sign-in (Account.imId).
package com.dalretro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ImStore {

    /** One message as the IM server keeps it. */
    static final class Msg {
        String msgID;
        long seq;
        String sender;
        /** The sender's name and picture when the sender is no account (the operators). */
        String nickName;
        String faceUrl;
        /** The receiving user of a one-to-one message; null for a group message. */
        String receiver;
        /** The group of a group message; null for a one-to-one message. */
        String groupID;
        int elemType;
        String text;
        final List<String> atUserList = new ArrayList<>();
        /** Base64 of the custom element's data / extension. */
        String customData;
        String customDescription;
        String customExtension;
        String imagePath;
        /** The image element's images: {uuid, type, size, width, height, url}. */
        JsonArray images = new JsonArray();
        int priority;
        /** Seconds, as the SDK gives timestamps. */
        long timestamp;
        boolean revoked;
        /** Users who deleted the message on their side. */
        final Set<String> deletedFor = new HashSet<>();
    }

    private long nextSeq;
    /** Every message sent, in sending order. */
    final Map<String, Msg> messages = new LinkedHashMap<>();
    /** user → conversation id → the last sequence number the user has read. */
    final Map<String, Map<String, Long>> readSeq = new HashMap<>();
    /** user → conversation id → the sequence number up to which the user deleted the conversation. */
    final Map<String, Map<String, Long>> clearedSeq = new HashMap<>();
    /** user → group id → receive option (0 receive and notify, 1 do not receive, 2 receive silently). */
    final Map<String, Map<String, Integer>> recvOpt = new HashMap<>();
    /** user → events not yet fetched by the user's poll (kept while the user is offline). */
    final Map<String, List<JsonObject>> inbox = new HashMap<>();
    /** Live rooms' member lists (groups the backend does not hold): group id → IM ids, in joining order. */
    final Map<String, LinkedHashSet<String>> roomMembers = new HashMap<>();
    /** user → the id of the user's newest sign-in (the session that is online). */
    final Map<String, String> logins = new HashMap<>();
    /** user → the vendor push token last registered {businessID, token}. */
    final Map<String, JsonObject> pushTokens = new HashMap<>();

    long newSeq() {
        return ++nextSeq;
    }

    /** The sequence number of the last message sent. */
    long lastSeq() {
        return nextSeq;
    }

    void event(String user, JsonObject event) {
        inbox.computeIfAbsent(user, k -> new ArrayList<>()).add(event);
    }

    long mark(Map<String, Map<String, Long>> marks, String user, String conversationID) {
        Long seq = marks.getOrDefault(user, new HashMap<>()).get(conversationID);
        return seq == null ? 0 : seq;
    }

    void setMark(Map<String, Map<String, Long>> marks, String user, String conversationID, long seq) {
        marks.computeIfAbsent(user, k -> new HashMap<>()).put(conversationID, seq);
    }

    int recvOpt(String user, String groupID) {
        Integer opt = recvOpt.getOrDefault(user, new HashMap<>()).get(groupID);
        return opt == null ? 0 : opt;
    }
}
