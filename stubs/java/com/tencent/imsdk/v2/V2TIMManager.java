// Stands in for V2TIMManager of Tencent's IM SDK 5.1.62, whose native part does not load under
// Robolectric (login never answered, sends failed with 6014): the members the app calls — start,
// sign-in and sign-out with their status, the simple message and group listeners, group custom
// messages, joining and quitting (live) rooms and user profiles — over ImClient, which talks to
// the backend stand-in's IM routes.
package com.tencent.imsdk.v2;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class V2TIMManager {

    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGES = new V2TIMMessageManager();
    private static final V2TIMGroupManager GROUPS = new V2TIMGroupManager();
    private static final V2TIMConversationManager CONVERSATIONS = new V2TIMConversationManager();
    private static final V2TIMOfflinePushManager OFFLINE_PUSH = new V2TIMOfflinePushManager();

    private final ImClient client = ImClient.INSTANCE;

    V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGES;
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUPS;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATIONS;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return OFFLINE_PUSH;
    }

    /** Starts the SDK for the application (a process start: nobody is signed in). */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        client.start(listener);
        return true;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        client.login(userID, userSig, callback);
    }

    public void logout(V2TIMCallback callback) {
        client.logout(callback);
    }

    /** The signed-in user's id, null when nobody is signed in. */
    public String getLoginUser() {
        return client.user();
    }

    public int getLoginStatus() {
        return client.status();
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        if (listener != null && !client.simpleListeners.contains(listener)) {
            client.simpleListeners.add(listener);
        }
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        client.simpleListeners.remove(listener);
    }

    public String sendGroupCustomMessage(byte[] customData, String groupID, int priority,
                                         V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMMessage message = MESSAGES.createCustomMessage(customData);
        return client.send(message, null, groupID, priority, callback);
    }

    /** One group listener at a time, as in the SDK. */
    public void setGroupListener(V2TIMGroupListener listener) {
        client.groupListener = listener;
    }

    public void joinGroup(final String groupID, String message, V2TIMCallback callback) {
        client.run(() -> client.request("POST", "im/v1/group/" + ImClient.encode(groupID) + "/join", new JsonObject()), callback);
    }

    public void quitGroup(final String groupID, V2TIMCallback callback) {
        client.run(() -> client.request("POST", "im/v1/group/" + ImClient.encode(groupID) + "/quit", new JsonObject()), callback);
    }

    /** The profiles of the users that exist. */
    public void getUsersInfo(final List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        client.run(() -> {
            List<V2TIMUserFullInfo> out = new ArrayList<>();
            String ids = ImClient.encode(String.join(",", userIDList == null ? new ArrayList<>() : userIDList));
            for (JsonElement e : client.request("GET", "im/v1/users?userIDs=" + ids, null).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                V2TIMUserFullInfo info = new V2TIMUserFullInfo();
                info.setProfile(ImClient.str(o, "userID"), ImClient.str(o, "nickName"), ImClient.str(o, "faceUrl"),
                        ImClient.str(o, "selfSignature"));
                out.add(info);
            }
            return out;
        }, callback);
    }
}
