// Stands in for the native core of Tencent's IM SDK 5.1.62 (which does not load under Robolectric):
// the sign-in session and the wire to the IM server, played by the backend stand-in's IM routes
// (stubs/backend: ImRoutes under <base>/im/v1, base = the lanlinghui.baseUrl setting). Requests run
// one after another on one worker thread, as the SDK's own thread does; answers and listener calls
// come on the main thread. While signed in, the worker polls the server for new and revoked
// messages, room members and changed conversations (messages that arrived while signed out come
// with the first poll); a poll answered that the user signed in elsewhere ends the session
// (onKickedOffline).
package com.tencent.imsdk.v2;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

final class ImClient {

    /** The setting that names the server (the backend stand-in, which plays the IM server too). */
    static final String SERVER_PROPERTY = "lanlinghui.baseUrl";
    private static final String PATH = "im/v1/";
    /**
     * The real SDK gets new messages pushed to it over a long-lived connection. Here each
     * signed-in session asks the server again 300 ms after its last poll has finished, so a
     * message shows up only after up to that wait plus the time the request takes.
     */
    private static final long POLL_MS = 300;

    // The SDK's error codes (com.tencent.imsdk.BaseConstants).
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_HTTP_REQ_FAILED = 6010;
    static final int ERR_USERSIG_CHECK_FAILED = 70003;
    static final int ERR_LOGIN_KICKED_OFF_BY_OTHER = 6208;

    static final ImClient INSTANCE = new ImClient();

    final List<V2TIMSimpleMsgListener> simpleListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMAdvancedMsgListener> advancedListeners = new CopyOnWriteArrayList<>();
    volatile V2TIMConversationListener conversationListener;
    volatile V2TIMGroupListener groupListener;
    volatile V2TIMSDKListener sdkListener;

    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "V2TIM stand-in");
        t.setDaemon(true);
        return t;
    });
    /** Counts sign-ins and sign-outs: work of an ended session drops its results. */
    private final AtomicInteger session = new AtomicInteger();
    private volatile int status = V2TIMManager.V2TIM_STATUS_LOGOUT;
    private volatile String user;
    private volatile String sig;
    /** The server's id of this sign-in, sent with each poll. */
    private volatile String loginID;
    private volatile ScheduledFuture<?> poller;
    /** The callers of the sign-in under way. */
    private final List<V2TIMCallback> waiting = new ArrayList<>();

    /** A failed IM call: the SDK's error code and description. */
    static final class ImError extends Exception {
        final int code;

        ImError(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    interface Work<T> {
        T run() throws ImError;
    }

    private ImClient() {
    }

    // ------------------------------------------------------------------ session

    /** A new process start: no one is signed in. */
    void start(V2TIMSDKListener listener) {
        sdkListener = listener;
        endSession();
    }

    int status() {
        return status;
    }

    String user() {
        return status == V2TIMManager.V2TIM_STATUS_LOGINED ? user : null;
    }

    /**
     * Signs the user in. A sign-in of the same user while one is under way gets the same answer;
     * any other sign-in or a sign-out ends the one under way (its callers get an error).
     */
    void login(final String userID, final String userSig, final V2TIMCallback callback) {
        if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig)) {
            main(() -> {
                if (callback != null) {
                    callback.onError(ERR_INVALID_PARAMETERS, "userID and userSig are needed");
                }
            });
            return;
        }
        final int s;
        synchronized (this) {
            if (userID.equals(user) && userSig.equals(sig)) {
                if (status == V2TIMManager.V2TIM_STATUS_LOGINED) {
                    main(() -> {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    });
                    return;
                }
                if (status == V2TIMManager.V2TIM_STATUS_LOGINING) {
                    waiting.add(callback);
                    return;
                }
            }
            endSession();
            s = session.get();
            user = userID;
            sig = userSig;
            status = V2TIMManager.V2TIM_STATUS_LOGINING;
            waiting.add(callback);
        }
        worker.execute(() -> {
            final JsonObject signedIn;
            try {
                signedIn = request("POST", PATH + "login", new JsonObject(), userID, userSig).getAsJsonObject();
            } catch (ImError e) {
                List<V2TIMCallback> callers;
                synchronized (this) {
                    if (session.get() != s) {
                        return;
                    }
                    callers = takeWaiting();
                    endSession();
                }
                answer(callers, e.code, e.getMessage());
                return;
            }
            List<V2TIMCallback> callers;
            synchronized (this) {
                if (session.get() != s) {
                    return;
                }
                status = V2TIMManager.V2TIM_STATUS_LOGINED;
                loginID = str(signedIn, "loginID");
                callers = takeWaiting();
            }
            poll(s); // what arrived while signed out comes before the sign-in answer
            poller = worker.scheduleWithFixedDelay(() -> {
                if (session.get() != s) {
                    throw new CancellationException("the session ended"); // stops this session's poller
                }
                poll(s);
            }, POLL_MS, POLL_MS, TimeUnit.MILLISECONDS);
            answer(callers, 0, null);
        });
    }

    void logout(final V2TIMCallback callback) {
        final String u;
        final String g;
        synchronized (this) {
            u = status == V2TIMManager.V2TIM_STATUS_LOGINED ? user : null;
            g = sig;
            endSession();
        }
        worker.execute(() -> {
            if (u != null) {
                try {
                    request("POST", PATH + "logout", new JsonObject(), u, g);
                } catch (ImError ignored) {
                    // signed out on this side either way
                }
            }
            main(() -> {
                if (callback != null) {
                    callback.onSuccess();
                }
            });
        });
    }

    /** Nobody is signed in any more; a sign-in under way is answered with an error. */
    private synchronized void endSession() {
        session.incrementAndGet();
        status = V2TIMManager.V2TIM_STATUS_LOGOUT;
        user = null;
        sig = null;
        ScheduledFuture<?> p = poller;
        if (p != null) {
            p.cancel(false);
            poller = null;
        }
        answer(takeWaiting(), ERR_SDK_NOT_LOGGED_IN, "the sign-in was ended");
    }

    /** The sign-in's callers, who are then no longer waiting. */
    private synchronized List<V2TIMCallback> takeWaiting() {
        List<V2TIMCallback> callers = new ArrayList<>(waiting);
        waiting.clear();
        return callers;
    }

    /** Answers the sign-in's callers on the main thread: success when code is 0. */
    private static void answer(final List<V2TIMCallback> callers, final int code, final String desc) {
        if (callers.isEmpty()) {
            return;
        }
        main(() -> {
            for (V2TIMCallback c : callers) {
                if (c == null) {
                    continue;
                }
                if (code == 0) {
                    c.onSuccess();
                } else {
                    c.onError(code, desc);
                }
            }
        });
    }

    // ------------------------------------------------------------------ polling

    private void poll(final int s) {
        if (session.get() != s || status != V2TIMManager.V2TIM_STATUS_LOGINED) {
            return;
        }
        final JsonObject answer;
        try {
            answer = request("GET", PATH + "poll?loginID=" + encode(loginID), null).getAsJsonObject();
        } catch (ImError e) {
            if ((e.code == ERR_USERSIG_CHECK_FAILED || e.code == ERR_LOGIN_KICKED_OFF_BY_OTHER) && session.get() == s) {
                // The signature is no longer good (the account is gone), or the user signed in
                // elsewhere: the SDK signs out.
                endSession();
                main(() -> {
                    V2TIMSDKListener l = sdkListener;
                    if (l != null && e.code == ERR_LOGIN_KICKED_OFF_BY_OTHER) {
                        l.onKickedOffline();
                    } else if (l != null) {
                        l.onUserSigExpired();
                    }
                });
            }
            return;
        }
        main(() -> {
            if (session.get() == s) {
                dispatch(answer);
            }
        });
    }

    private void dispatch(JsonObject answer) {
        for (JsonElement e : array(answer, "events")) {
            JsonObject event = e.getAsJsonObject();
            String kind = str(event, "kind");
            if ("message".equals(kind)) {
                deliver(toMessage(event.getAsJsonObject("message")));
            } else if ("revoke".equals(kind)) {
                for (V2TIMAdvancedMsgListener l : advancedListeners) {
                    l.onRecvMessageRevoked(str(event, "msgID"));
                }
            } else if ("memberEnter".equals(kind) || "memberLeave".equals(kind)) {
                V2TIMGroupListener l = groupListener;
                if (l != null) {
                    V2TIMGroupMemberInfo member = toMember(event.getAsJsonObject("member"), new V2TIMGroupMemberInfo());
                    if ("memberEnter".equals(kind)) {
                        l.onMemberEnter(str(event, "groupID"), Collections.singletonList(member));
                    } else {
                        l.onMemberLeave(str(event, "groupID"), member);
                    }
                }
            }
        }
        List<V2TIMConversation> changed = new ArrayList<>();
        for (JsonElement e : array(answer, "conversations")) {
            changed.add(toConversation(e.getAsJsonObject()));
        }
        V2TIMConversationListener l = conversationListener;
        if (!changed.isEmpty() && l != null) {
            l.onConversationChanged(changed);
        }
    }

    private void deliver(V2TIMMessage msg) {
        for (V2TIMAdvancedMsgListener l : advancedListeners) {
            l.onRecvNewMessage(msg);
        }
        if (simpleListeners.isEmpty()) {
            return;
        }
        boolean group = !TextUtils.isEmpty(msg.getGroupID());
        V2TIMUserInfo userInfo = new V2TIMUserInfo();
        userInfo.setUserID(msg.getSender());
        userInfo.setNickName(msg.getNickName());
        userInfo.setBaseFaceUrl(msg.getFaceUrl());
        V2TIMGroupMemberInfo member = new V2TIMGroupMemberInfo();
        member.userID = msg.getSender();
        member.nickName = msg.getNickName();
        member.nameCard = msg.getNameCard();
        member.faceUrl = msg.getFaceUrl();
        for (V2TIMSimpleMsgListener l : simpleListeners) {
            if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                String text = msg.getTextElem().getText();
                if (group) {
                    l.onRecvGroupTextMessage(msg.getMsgID(), msg.getGroupID(), member, text);
                } else {
                    l.onRecvC2CTextMessage(msg.getMsgID(), userInfo, text);
                }
            } else if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                byte[] data = msg.getCustomElem().getData();
                if (group) {
                    l.onRecvGroupCustomMessage(msg.getMsgID(), msg.getGroupID(), member, data);
                } else {
                    l.onRecvC2CCustomMessage(msg.getMsgID(), userInfo, data);
                }
            }
        }
    }

    // ------------------------------------------------------------------ calls

    /** Runs work on the worker when signed in; the callback gets its value or error on the main thread. */
    <T> void run(final Work<T> work, final V2TIMValueCallback<T> callback) {
        if (status != V2TIMManager.V2TIM_STATUS_LOGINED) {
            fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        worker.execute(() -> {
            try {
                final T value = work.run();
                main(() -> {
                    if (callback != null) {
                        callback.onSuccess(value);
                    }
                });
            } catch (ImError e) {
                fail(callback, e.code, e.getMessage());
            }
        });
    }

    void run(final Work<?> work, final V2TIMCallback callback) {
        Work<Object> any = work::run;
        run(any, new V2TIMValueCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        });
    }

    <T> void fail(final V2TIMValueCallback<T> callback, final int code, final String desc) {
        main(() -> {
            if (callback != null) {
                callback.onError(code, desc);
            }
        });
    }

    /**
     * Sends message to a user or a group: it gets its id, sender and time now; the callback gets
     * it back as the server kept it (sequence number, server time) or the error.
     */
    String send(final V2TIMMessage message, String receiver, String groupID, int priority,
                final V2TIMValueCallback<V2TIMMessage> callback) {
        if (message == null || (TextUtils.isEmpty(receiver) && TextUtils.isEmpty(groupID))) {
            fail(callback, ERR_INVALID_PARAMETERS, "a message and a receiver are needed");
            return null;
        }
        boolean group = !TextUtils.isEmpty(groupID);
        message.msgID = UUID.randomUUID().toString().replace("-", "");
        message.sender = user();
        message.self = true;
        message.read = true;
        message.groupID = group ? groupID : null;
        message.userID = group ? null : receiver;
        message.priority = priority;
        message.timestamp = System.currentTimeMillis() / 1000;
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SENDING;
        if (status != V2TIMManager.V2TIM_STATUS_LOGINED) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return message.msgID;
        }
        run(() -> {
            try {
                JsonObject body = toJson(message);
                if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                    body.add("images", upload(message));
                }
                update(message, request("POST", PATH + "message", body).getAsJsonObject());
                return message;
            } catch (ImError e) {
                message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
                throw e;
            }
        }, callback);
        return message.msgID;
    }

    /** Puts an image message's file where the receiver can load it; the image list points at it. */
    private JsonArray upload(V2TIMMessage message) throws ImError {
        String path = message.getImageElem().getPath();
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) {
            throw new ImError(ERR_INVALID_PARAMETERS, "no image file: " + path);
        }
        byte[] data;
        try (InputStream in = new FileInputStream(file)) {
            data = readAll(in);
        } catch (IOException e) {
            throw new ImError(ERR_INVALID_PARAMETERS, "image not readable: " + e);
        }
        // The file goes to the configured server under oss/im/ plus the message id, not to
        // Tencent's cloud storage. It is sent as raw bytes with no JSON envelope, so only the HTTP
        // status decides success.
        String key = "oss/im/" + message.msgID + "/" + encode(file.getName());
        exchange("PUT", key, data, "application/octet-stream", null, null, false);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        JsonArray images = new JsonArray();
        // In the real SDK the origin, thumbnail and large entries differ, and the thumbnail and
        // large ones are scaled-down copies made by the server. Here all three point at the one
        // uploaded file, with its full byte size, pixel size and URL, so a thumbnail loads the
        // whole picture.
        for (int type = V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN; type <= V2TIMImageElem.V2TIM_IMAGE_TYPE_LARGE; type++) {
            JsonObject image = new JsonObject();
            image.addProperty("uuid", message.msgID + "_" + type);
            image.addProperty("type", type);
            image.addProperty("size", data.length);
            image.addProperty("width", Math.max(0, bounds.outWidth));
            image.addProperty("height", Math.max(0, bounds.outHeight));
            image.addProperty("url", server() + key);
            images.add(image);
        }
        return images;
    }

    // ------------------------------------------------------------------ wire

    /** A call as the signed-in user; the answer's resultData. */
    JsonElement request(String method, String path, JsonObject body) throws ImError {
        return request(method, path, body, user, sig);
    }

    private JsonElement request(String method, String path, JsonObject body, String u, String s) throws ImError {
        byte[] data = body == null ? null : body.toString().getBytes(StandardCharsets.UTF_8);
        return exchange(method, path, data, "application/json; charset=utf-8", u, s, true);
    }

    private JsonElement exchange(String method, String path, byte[] data, String type, String u, String s,
                                 boolean envelope) throws ImError {
        HttpURLConnection c = null;
        try {
            c = (HttpURLConnection) new URL(server() + path).openConnection();
            c.setRequestMethod(method);
            c.setConnectTimeout(10_000);
            c.setReadTimeout(30_000);
            if (u != null) {
                c.setRequestProperty("X-IM-User", u);
                c.setRequestProperty("X-IM-Sig", s);
            }
            if (data != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", type);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(data);
                }
            }
            int code = c.getResponseCode();
            InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream();
            String text = in == null ? "" : new String(readAll(in), StandardCharsets.UTF_8);
            if (!envelope) {
                if (code >= 400) {
                    throw new ImError(ERR_HTTP_REQ_FAILED, "HTTP " + code + " " + text);
                }
                return JsonNull.INSTANCE;
            }
            JsonObject answer;
            try {
                answer = JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new ImError(ERR_HTTP_REQ_FAILED, "HTTP " + code + " " + text);
            }
            if (answer.has("resultStatus") && answer.get("resultStatus").getAsBoolean()) {
                JsonElement result = answer.get("resultData");
                return result == null ? JsonNull.INSTANCE : result;
            }
            int errorCode;
            try {
                errorCode = Integer.parseInt(str(answer, "errorCode"));
            } catch (NumberFormatException e) {
                errorCode = ERR_HTTP_REQ_FAILED;
            }
            throw new ImError(errorCode, str(answer, "errorMessage"));
        } catch (IOException e) {
            throw new ImError(ERR_HTTP_REQ_FAILED, e.toString());
        } finally {
            if (c != null) {
                c.disconnect();
            }
        }
    }

    private static String server() throws ImError {
        String base = System.getProperty(SERVER_PROPERTY);
        if (TextUtils.isEmpty(base)) {
            throw new ImError(ERR_HTTP_REQ_FAILED, "no IM server: the " + SERVER_PROPERTY + " setting is not set");
        }
        return base.endsWith("/") ? base : base + "/";
    }

    static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static void main(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    // ------------------------------------------------------------------ JSON ↔ beans

    private static JsonObject toJson(V2TIMMessage m) {
        JsonObject o = new JsonObject();
        o.addProperty("msgID", m.msgID);
        o.addProperty("userID", m.userID);
        o.addProperty("groupID", m.groupID);
        o.addProperty("elemType", m.getElemType());
        o.addProperty("priority", m.priority);
        if (m.getTextElem() != null) {
            o.addProperty("text", m.getTextElem().getText());
        }
        if (m.groupAtUserList != null) {
            JsonArray at = new JsonArray();
            for (String u : m.groupAtUserList) {
                at.add(u);
            }
            o.add("atUserList", at);
        }
        V2TIMCustomElem custom = m.getCustomElem();
        if (custom != null) {
            o.addProperty("customData", custom.getData() == null ? null : Base64.getEncoder().encodeToString(custom.getData()));
            o.addProperty("customDescription", custom.getDescription());
            o.addProperty("customExtension", custom.getExtension() == null ? null : Base64.getEncoder().encodeToString(custom.getExtension()));
        }
        if (m.getImageElem() != null) {
            o.addProperty("imagePath", m.getImageElem().getPath());
        }
        return o;
    }

    /** Takes over what the server kept of a message that was sent. */
    private static void update(V2TIMMessage m, JsonObject j) {
        m.seq = j.get("seq").getAsLong();
        m.timestamp = j.get("timestamp").getAsLong();
        m.nickName = str(j, "nickName");
        m.faceUrl = str(j, "faceUrl");
        m.nameCard = str(j, "nameCard");
        m.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        if (m.getImageElem() != null) {
            m.getImageElem().setImages(array(j, "images"));
        }
    }

    V2TIMMessage toMessage(JsonObject j) {
        V2TIMMessage m = new V2TIMMessage();
        m.msgID = str(j, "msgID");
        m.seq = j.get("seq").getAsLong();
        m.timestamp = j.get("timestamp").getAsLong();
        m.sender = str(j, "sender");
        m.nickName = str(j, "nickName");
        m.faceUrl = str(j, "faceUrl");
        m.nameCard = str(j, "nameCard");
        m.userID = str(j, "userID");
        m.groupID = str(j, "groupID");
        m.priority = j.has("priority") ? j.get("priority").getAsInt() : 0;
        m.status = j.get("status").getAsInt();
        m.self = m.sender != null && m.sender.equals(user);
        m.read = j.has("read") && j.get("read").getAsBoolean();
        m.peerRead = j.has("peerRead") && j.get("peerRead").getAsBoolean();
        m.elemType = j.get("elemType").getAsInt();
        switch (m.elemType) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                m.textElem = new V2TIMTextElem();
                m.textElem.setText(str(j, "text"));
                m.groupAtUserList = new ArrayList<>();
                for (JsonElement e : array(j, "atUserList")) {
                    m.groupAtUserList.add(e.getAsString());
                }
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                m.customElem = new V2TIMCustomElem();
                m.customElem.setData(str(j, "customData") == null ? null : Base64.getDecoder().decode(str(j, "customData")));
                m.customElem.setDescription(str(j, "customDescription"));
                m.customElem.setExtension(str(j, "customExtension") == null ? null : Base64.getDecoder().decode(str(j, "customExtension")));
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                m.imageElem = new V2TIMImageElem(str(j, "imagePath"));
                m.imageElem.setImages(array(j, "images"));
                break;
            default:
                break;
        }
        return m;
    }

    V2TIMConversation toConversation(JsonObject j) {
        V2TIMConversation c = new V2TIMConversation();
        c.conversationID = str(j, "conversationID");
        c.type = j.get("type").getAsInt();
        c.userID = str(j, "userID");
        c.groupID = str(j, "groupID");
        c.showName = str(j, "showName");
        c.faceUrl = str(j, "faceUrl");
        c.groupType = str(j, "groupType");
        c.recvOpt = j.has("recvOpt") ? j.get("recvOpt").getAsInt() : 0;
        c.unreadCount = j.get("unreadCount").getAsInt();
        c.lastMessage = j.has("lastMessage") && j.get("lastMessage").isJsonObject() ? toMessage(j.getAsJsonObject("lastMessage")) : null;
        for (JsonElement e : array(j, "groupAtInfoList")) {
            JsonObject at = e.getAsJsonObject();
            c.groupAtInfoList.add(new V2TIMGroupAtInfo(at.get("seq").getAsLong(), at.get("atType").getAsInt()));
        }
        return c;
    }

    static <T extends V2TIMGroupMemberInfo> T toMember(JsonObject j, T member) {
        member.userID = str(j, "userID");
        member.nickName = str(j, "nickName");
        member.faceUrl = str(j, "faceUrl");
        member.nameCard = str(j, "nameCard");
        return member;
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static JsonArray array(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }
}
