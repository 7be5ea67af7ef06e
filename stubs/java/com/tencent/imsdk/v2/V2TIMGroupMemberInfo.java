// Stands in for V2TIMGroupMemberInfo of Tencent's IM SDK 5.1.62 (backed by the SDK's native part):
// a group member (or a group message's sender) as the IM server reports it.
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberInfo {

    String userID;
    String nickName;
    String nameCard;
    String faceUrl;

    public V2TIMGroupMemberInfo() {
    }

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    /** The member's name in the group (the app's group nickname); "" when none. */
    public String getNameCard() {
        return nameCard;
    }

    /** No friend remarks are kept by the IM server here. */
    public String getFriendRemark() {
        return null;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
