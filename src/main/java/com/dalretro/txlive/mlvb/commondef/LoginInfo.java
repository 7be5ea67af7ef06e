package com.dalretro.txlive.mlvb.commondef;

/**
 * The signed-in user as the live room knows it: the app account id, the display name and avatar
 * shown beside room messages, and the IM user id the room messages are sent under.
 */
public class LoginInfo {
    /** The app's account id; room messages carry it so receivers can open the sender's card. */
    public int accountId;
    public String userName;
    public String userAvatar;
    /** The IM user id (the account the IM SDK is signed in with). */
    public String userImId;
}
