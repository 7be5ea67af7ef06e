package com.dalretro.txlive.mlvb.commondef;

/**
 * A viewer who joined or left the room's IM group: IM user id, nickname and avatar as the IM
 * group reports them.
 */
public class AudienceInfo {
    public String userID;
    public String userName;
    public String userAvatar;

    public AudienceInfo(String userID, String userName, String userAvatar) {
        this.userID = userID;
        this.userName = userName;
        this.userAvatar = userAvatar;
    }
}
