// Stands in for V2TIMGroupManager of Tencent's IM SDK 5.1.62 (native part not loadable here): a
// group's receive option for the user and its members' profiles and roles, as the IM server (the
// backend stand-in, from the backend's groups) holds them.
package com.tencent.imsdk.v2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class V2TIMGroupManager {

    private final ImClient client = ImClient.INSTANCE;

    V2TIMGroupManager() {
    }

    /** opt: 0 receive and notify, 1 do not receive, 2 receive without notifying. */
    public void setReceiveMessageOpt(final String groupID, final int opt, V2TIMCallback callback) {
        client.run(() -> {
            JsonObject body = new JsonObject();
            body.addProperty("opt", opt);
            return client.request("POST", "im/v1/group/" + ImClient.encode(groupID) + "/recv-opt", body);
        }, callback);
    }

    /** The members among memberList (IM ids), with their group name card and role. */
    public void getGroupMembersInfo(final String groupID, final List<String> memberList,
                                    V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> callback) {
        client.run(() -> {
            String ids = ImClient.encode(String.join(",", memberList == null ? new ArrayList<>() : memberList));
            List<V2TIMGroupMemberFullInfo> out = new ArrayList<>();
            for (JsonElement e : client.request("GET", "im/v1/group/" + ImClient.encode(groupID) + "/members?userIDs=" + ids, null)
                    .getAsJsonArray()) {
                V2TIMGroupMemberFullInfo member = ImClient.toMember(e.getAsJsonObject(), new V2TIMGroupMemberFullInfo());
                member.role = e.getAsJsonObject().get("role").getAsInt();
                out.add(member);
            }
            return out;
        }, callback);
    }
}
