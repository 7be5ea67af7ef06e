/*
 * A data holder with a getter and setter for each field. Its only logic is compareTo, which sorts
 * messages oldest first by msgTime, the opposite order to ConversationInfo's newest first. The
 * string fields id, fromUser, groupNameCard and currentName start as empty strings rather than
 * null. status starts as MSG_STATUS_NORMAL, so a new instance reads as a normal message until its
 * fields are set.
 */
package com.tencent.qcloud.tim.uikit.modules.message;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * One chat message as the kit shows it, built from an IM SDK message (timMessage) by
 * MessageInfoUtil. extra holds the text (or the label of a non-text message). msgTime is in
 * seconds. customId is the sender's server account id once known (0 before), currentName the name
 * shown for the sender. Messages order by time.
 */
public class MessageInfo implements Comparable<MessageInfo> {

    /**
     * Values for msgType; MessageCustomHolder.handles accepts only MSG_TYPE_CUSTOM and
     * MSG_TYPE_CUSTOM_VIDEO.
     */
    public static final int MSG_TYPE_TEXT = 0x00;
    public static final int MSG_TYPE_IMAGE = 0x20;
    public static final int MSG_TYPE_AUDIO = 0x30;
    public static final int MSG_TYPE_VIDEO = 0x40;
    public static final int MSG_TYPE_FILE = 0x50;
    public static final int MSG_TYPE_LOCATION = 0x60;
    public static final int MSG_TYPE_CUSTOM_FACE = 0x70;
    public static final int MSG_TYPE_CUSTOM = 0x80;
    /**
     * A custom message that is a video card (short video, learning video, tutorial, legal aid).
     */
    public static final int MSG_TYPE_CUSTOM_VIDEO = 0x90;
    public static final int MSG_TYPE_TIPS = 0x100;
    public static final int MSG_TYPE_GROUP_TIPS = 0x101;

    /**
     * Values for status; a new instance starts at MSG_STATUS_NORMAL.
     */
    public static final int MSG_STATUS_NORMAL = 0;
    public static final int MSG_STATUS_SENDING = 1;
    public static final int MSG_STATUS_SEND_SUCCESS = 2;
    public static final int MSG_STATUS_SEND_FAIL = 3;
    public static final int MSG_STATUS_REVOKE = 275;

    /**
     * Starts as an empty string, so getId returns non-null unless null is set explicitly.
     */
    private String id = "";
    private String fromUser = "";
    private String groupNameCard = "";
    private int msgType;
    private int status = MSG_STATUS_NORMAL;
    private boolean self;
    private boolean read;
    private boolean group;
    private boolean peerRead;
    private Uri dataUri;
    private String dataPath;
    /**
     * Untyped. ConversationListLayout shows a conversation's last message by calling toString on
     * it, so whatever is stored here must print as the preview text.
     */
    private Object extra;
    private long msgTime;
    private V2TIMMessage timMessage;
    private int customId;
    private String currentName = "";
    private String faceUrl;
    private int imgWidth;
    private int imgHeight;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public String getGroupNameCard() {
        return groupNameCard;
    }

    public void setGroupNameCard(String groupNameCard) {
        this.groupNameCard = groupNameCard;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public boolean isPeerRead() {
        return peerRead;
    }

    public void setPeerRead(boolean peerRead) {
        this.peerRead = peerRead;
    }

    public Uri getDataUri() {
        return dataUri;
    }

    public void setDataUri(Uri dataUri) {
        this.dataUri = dataUri;
    }

    public String getDataPath() {
        return dataPath;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public V2TIMMessage getTimMessage() {
        return timMessage;
    }

    public void setTimMessage(V2TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

    public int getCustomId() {
        return customId;
    }

    public void setCustomId(int customId) {
        this.customId = customId;
    }

    public String getCurrentName() {
        return currentName;
    }

    public void setCurrentName(String currentName) {
        this.currentName = currentName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    /**
     * Sorts ascending by msgTime: 100 against 200 gives a negative result, so the earlier message
     * comes first. Equal times compare as 0, which leaves their relative order to the sort.
     * Long.compare avoids the overflow that a subtraction cast to int could give.
     */
    @Override
    public int compareTo(@NonNull MessageInfo other) {
        return Long.compare(msgTime, other.msgTime);
    }
}
