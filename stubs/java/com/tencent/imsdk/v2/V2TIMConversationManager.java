// Stands in for V2TIMConversationManager of Tencent's IM SDK 5.1.62 (native part not loadable
// here): the signed-in user's conversations as the IM server (the backend stand-in) keeps them,
// and the listener that hears about their changes (ImClient's poll).
package com.tencent.imsdk.v2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversationManager {

    private final ImClient client = ImClient.INSTANCE;

    V2TIMConversationManager() {
    }

    public void setConversationListener(V2TIMConversationListener listener) {
        client.conversationListener = listener;
    }

    /** count conversations from nextSeq (0 first), newest first. */
    public void getConversationList(final long nextSeq, final int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        client.run(() -> {
            JsonObject page = client.request("GET", "im/v1/conversations?offset=" + nextSeq + "&count=" + count, null)
                    .getAsJsonObject();
            List<V2TIMConversation> list = new ArrayList<>();
            for (JsonElement e : page.getAsJsonArray("conversations")) {
                list.add(client.toConversation(e.getAsJsonObject()));
            }
            return new V2TIMConversationResult(list, page.get("nextSeq").getAsLong(), page.get("finished").getAsBoolean());
        }, callback);
    }

    public void getConversation(final String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        client.run(() -> client.toConversation(client.request("GET",
                "im/v1/conversation/" + ImClient.encode(conversationID), null).getAsJsonObject()), callback);
    }

    /** Drops the conversation (and its unread count) from the user's list until a new message comes. */
    public void deleteConversation(final String conversationID, V2TIMCallback callback) {
        client.run(() -> client.request("DELETE", "im/v1/conversation/" + ImClient.encode(conversationID), null), callback);
    }
}
