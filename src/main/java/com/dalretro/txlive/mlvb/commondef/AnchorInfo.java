package com.dalretro.txlive.mlvb.commondef;

/**
 * An anchor in the room, named by its IM user id.
 */
public class AnchorInfo {
    public String userID;

    public AnchorInfo() {
    }

    public AnchorInfo(String userID) {
        this.userID = userID;
    }
}
