/*
 * Turns IM SDK messages into the kit's MessageInfo rows in two directions. The build methods
 * create an SDK message through the message manager and wrap it with outgoing, which sets a kit
 * type, a preview text and the logged-in user as sender. The convert methods read a delivered
 * message's fields, map its status and element type to the kit's constants and pick a preview
 * text. Custom messages carry a MessageCustom serialized as UTF-8 JSON by the shared Gson: the
 * video-card builders fill one through card, and parseCustom reads it back with the same encoding.
 */
package com.tencent.qcloud.tim.uikit.modules.message;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMGroupChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupTipsElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.utils.ImageUtil;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds MessageInfo objects: new outgoing messages (made with the IM SDK's message manager) and
 * the kit's view of messages the SDK delivers.
 */
public class MessageInfoUtil {

    /**
     * One Gson instance writes custom bodies in buildCustomMessage and reads them in parseCustom,
     * so both sides use the same JSON mapping; Gson instances are thread-safe, so sharing it
     * statically is fine.
     */
    private static final Gson GSON = new Gson();

    public static MessageInfo buildTextMessage(String text) {
        V2TIMMessage message = V2TIMManager.getMessageManager().createTextMessage(text);
        // The preview text is the raw text itself, unlike media messages, which get a localized
        // label.
        return outgoing(message, MessageInfo.MSG_TYPE_TEXT, text);
    }

    /**
     * A text that mentions the given IM users (their names are already in the text).
     */
    public static MessageInfo buildTextAtMessage(List<String> atUserList, String text) {
        // The preview matches a plain text; the mention list is kept only inside the SDK message,
        // not on the MessageInfo.
        V2TIMMessage message = V2TIMManager.getMessageManager().createTextAtMessage(text, atUserList);
        return outgoing(message, MessageInfo.MSG_TYPE_TEXT, text);
    }

    public static MessageInfo buildImageMessage(Context context, String path) {
        V2TIMMessage message = V2TIMManager.getMessageManager().createImageMessage(path);
        // The preview is a localized label, not the path.
        MessageInfo info = outgoing(message, MessageInfo.MSG_TYPE_IMAGE, context.getString(R.string.picture_picture));
        info.setDataPath(path);
        // Outgoing images point at the local file, while delivered ones get their Uri from the SDK
        // thumbnail in convertTIMMessage2MessageInfo.
        info.setDataUri(Uri.fromFile(new java.io.File(path)));
        // Only the bounds are read; a path that cannot be decoded yields 0 x 0, and that is stored
        // as is.
        int[] size = ImageUtil.getImageSize(path);
        info.setImgWidth(size[0]);
        info.setImgHeight(size[1]);
        return info;
    }

    public static MessageInfo buildCustomMessage(Context context, MessageCustom custom) {
        String json = GSON.toJson(custom);
        // The body is the JSON as UTF-8 bytes; parseCustom decodes with the same charset.
        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(json.getBytes(StandardCharsets.UTF_8));
        // Video cards get a separate type from other custom bodies; convertTIMMessage2MessageInfo
        // applies the same isVideoCard test on receipt, so sent and received copies agree.
        int type = custom.isVideoCard() ? MessageInfo.MSG_TYPE_CUSTOM_VIDEO : MessageInfo.MSG_TYPE_CUSTOM;
        return outgoing(message, type, customLabel(context, custom));
    }

    public static MessageInfo buildShortVideoMessage(Context context, int videoId, String avatar, String nickname,
                                                     String description, String coverUrl, long duration) {
        // The video-card builders differ only in the custom type constant they pass to card; the
        // id argument is stored as tagId.
        return buildCustomMessage(context, card(MessageCustom.TYPE_SHORT_VIDEO, videoId, avatar, nickname, description, coverUrl, duration));
    }

    public static MessageInfo buildLearnVideoMessage(Context context, int learnVideoId, String avatar, String nickname,
                                                     String title, String coverUrl, long duration) {
        // Same as buildShortVideoMessage with TYPE_LEARN_VIDEO; the title takes the description's
        // place.
        return buildCustomMessage(context, card(MessageCustom.TYPE_LEARN_VIDEO, learnVideoId, avatar, nickname, title, coverUrl, duration));
    }

    public static MessageInfo buildTutorialsVideoMessage(Context context, int courseId, String avatar, String nickname,
                                                         String title, String coverUrl, long duration) {
        // Same shape with TYPE_TUTORIALS_VIDEO and the course id as tag.
        return buildCustomMessage(context, card(MessageCustom.TYPE_TUTORIALS_VIDEO, courseId, avatar, nickname, title, coverUrl, duration));
    }

    public static MessageInfo buildLawVideoMessage(Context context, int courseId, String avatar, String nickname,
                                                   String title, String coverUrl, long duration) {
        // Same shape with TYPE_LAW_VIDEO and the course id as tag.
        return buildCustomMessage(context, card(MessageCustom.TYPE_LAW_VIDEO, courseId, avatar, nickname, title, coverUrl, duration));
    }

    /**
     * The body of a custom message, or null when it is not the app's JSON.
     */
    public static MessageCustom parseCustom(V2TIMMessage message) {
        // Any missing layer (message, custom element or data) returns null instead of throwing, so
        // callers treat a non-custom message like an unreadable one.
        if (message == null || message.getCustomElem() == null || message.getCustomElem().getData() == null) {
            return null;
        }
        try {
            return GSON.fromJson(new String(message.getCustomElem().getData(), StandardCharsets.UTF_8), MessageCustom.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static List<MessageInfo> convertTIMMessages2MessageInfos(Context context, List<V2TIMMessage> messages) {
        List<MessageInfo> list = new ArrayList<>();
        // A null list gives an empty list, so the result is never null.
        if (messages == null) {
            return list;
        }
        for (V2TIMMessage message : messages) {
            MessageInfo info = convertTIMMessage2MessageInfo(context, message);
            // Null and deleted messages come back null and are dropped, so the result can be
            // shorter than the input but keeps its order.
            if (info != null) {
                list.add(info);
            }
        }
        return list;
    }

    /**
     * The kit's view of a delivered message; null for a deleted one.
     */
    public static MessageInfo convertTIMMessage2MessageInfo(Context context, V2TIMMessage message) {
        // Deleted messages are filtered out before any field is read.
        if (message == null || message.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED) {
            return null;
        }
        MessageInfo info = new MessageInfo();
        info.setTimMessage(message);
        info.setId(message.getMsgID());
        info.setFromUser(message.getSender());
        // A non-empty group id is what marks the message as a group message.
        info.setGroup(!TextUtils.isEmpty(message.getGroupID()));
        info.setSelf(message.isSelf());
        info.setRead(message.isRead());
        info.setPeerRead(message.isPeerRead());
        info.setMsgTime(message.getTimestamp());
        info.setFaceUrl(message.getFaceUrl());
        // A null name card becomes an empty string, so readers of the group card get no null.
        info.setGroupNameCard(message.getNameCard() == null ? "" : message.getNameCard());
        info.setCurrentName(senderName(message));
        // Every SDK status other than sending, failed and locally revoked maps to success; deleted
        // never reaches here because of the early return.
        switch (message.getStatus()) {
            case V2TIMMessage.V2TIM_MSG_STATUS_SENDING:
                info.setStatus(MessageInfo.MSG_STATUS_SENDING);
                break;
            case V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL:
                info.setStatus(MessageInfo.MSG_STATUS_SEND_FAIL);
                break;
            case V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED:
                info.setStatus(MessageInfo.MSG_STATUS_REVOKE);
                break;
            default:
                info.setStatus(MessageInfo.MSG_STATUS_SEND_SUCCESS);
                break;
        }
        // The element type picks both the kit type and the preview text in extra; unknown kinds
        // fall back to a text type with an empty preview.
        switch (message.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                info.setMsgType(MessageInfo.MSG_TYPE_TEXT);
                info.setExtra(message.getTextElem() != null ? message.getTextElem().getText() : "");
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                MessageCustom custom = parseCustom(message);
                // An unreadable body still becomes MSG_TYPE_CUSTOM with the generic label, because
                // customLabel treats null as not a video card.
                info.setMsgType(custom != null && custom.isVideoCard() ? MessageInfo.MSG_TYPE_CUSTOM_VIDEO : MessageInfo.MSG_TYPE_CUSTOM);
                info.setExtra(customLabel(context, custom));
                // The card's account id is kept only when it is positive and the message came from
                // someone else; for example accountId 0, or a card this user sent, leaves customId
                // unset.
                if (custom != null && custom.getAccountId() > 0 && !message.isSelf()) {
                    info.setCustomId(custom.getAccountId());
                }
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                info.setMsgType(MessageInfo.MSG_TYPE_IMAGE);
                info.setExtra(context.getString(R.string.picture_picture));
                V2TIMImageElem imageElem = message.getImageElem();
                if (imageElem != null) {
                    // An empty path is skipped, so dataPath stays unset rather than holding an
                    // empty string.
                    if (!TextUtils.isEmpty(imageElem.getPath())) {
                        info.setDataPath(imageElem.getPath());
                    }
                    List<V2TIMImageElem.V2TIMImage> images = imageElem.getImageList();
                    if (images != null) {
                        for (V2TIMImageElem.V2TIMImage image : images) {
                            // Only thumbnail entries set the Uri and size; if several are listed
                            // the last one wins, and with none the Uri stays unset.
                            if (image.getType() == V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB) {
                                info.setDataUri(Uri.parse(image.getUrl()));
                                info.setImgWidth(image.getWidth());
                                info.setImgHeight(image.getHeight());
                            }
                        }
                    }
                }
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                info.setMsgType(MessageInfo.MSG_TYPE_AUDIO);
                info.setExtra(context.getString(R.string.voice_voice));
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO:
                info.setMsgType(MessageInfo.MSG_TYPE_VIDEO);
                info.setExtra(context.getString(R.string.video_video));
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_FILE:
                info.setMsgType(MessageInfo.MSG_TYPE_FILE);
                info.setExtra(context.getString(R.string.file_file));
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION:
                info.setMsgType(MessageInfo.MSG_TYPE_LOCATION);
                info.setExtra(context.getString(R.string.position_position));
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_FACE:
                info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM_FACE);
                info.setExtra(context.getString(R.string.custom_picture_picture));
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS:
                info.setMsgType(MessageInfo.MSG_TYPE_GROUP_TIPS);
                // Group tips build their text from member names and the tip kind in groupTipText.
                info.setExtra(groupTipText(context, message.getGroupTipsElem()));
                break;
            default:
                info.setMsgType(MessageInfo.MSG_TYPE_TEXT);
                info.setExtra("");
                break;
        }
        // Revocation is applied last so it overrides whatever type and text the element produced:
        // the row becomes a tips row reading the localized "you" or the sender's shown name,
        // followed by the revoked-message string.
        if (info.getStatus() == MessageInfo.MSG_STATUS_REVOKE) {
            info.setMsgType(MessageInfo.MSG_TYPE_TIPS);
            String who = message.isSelf() ? context.getString(R.string.chat_you) : info.getCurrentName();
            info.setExtra(who + context.getString(R.string.chat_revoked_a_message));
        }
        return info;
    }

    /**
     * The name shown for a message's sender: group card, remark, nickname, then the IM id.
     */
    public static String senderName(V2TIMMessage message) {
        // For example, a message with no group card but a friend remark shows the remark even when
        // a nickname is also set.
        if (!TextUtils.isEmpty(message.getNameCard())) {
            return message.getNameCard();
        }
        if (!TextUtils.isEmpty(message.getFriendRemark())) {
            return message.getFriendRemark();
        }
        if (!TextUtils.isEmpty(message.getNickName())) {
            return message.getNickName();
        }
        // A null sender gives an empty string, and every earlier branch returns a non-empty
        // string, so the result is never null.
        return message.getSender() == null ? "" : message.getSender();
    }

    private static String groupTipText(Context context, V2TIMGroupTipsElem elem) {
        if (elem == null) {
            return "";
        }
        // Names are joined with "、", so members A and B give "A、B"; an empty or null list gives an
        // empty string.
        StringBuilder names = new StringBuilder();
        List<V2TIMGroupMemberInfo> members = elem.getMemberList();
        if (members != null) {
            for (V2TIMGroupMemberInfo member : members) {
                if (names.length() > 0) {
                    names.append("、");
                }
                names.append(memberName(member));
            }
        }
        String who = names.toString();
        switch (elem.getType()) {
            case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_JOIN:
            case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_INVITE:
                // Join and invite share one wording, both naming the listed members.
                return who + context.getString(R.string.chat_group_tip_join);
            case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_QUIT:
                // Quit names the operator, not the member list.
                return memberName(elem.getOpMember()) + context.getString(R.string.chat_group_tip_quit);
            case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_KICKED:
                return who + context.getString(R.string.chat_group_tip_kicked);
            case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_GROUP_INFO_CHANGE:
                List<V2TIMGroupChangeInfo> changes = elem.getGroupChangeInfoList();
                if (changes != null) {
                    for (V2TIMGroupChangeInfo change : changes) {
                        // The first change of either handled kind decides the text, so later
                        // changes in the same tip are not shown; a tip holding only other kinds
                        // gives an empty string.
                        if (change.getType() == V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_NAME) {
                            // A rename appends the new name taken from the change's value.
                            return memberName(elem.getOpMember()) + context.getString(R.string.chat_group_tip_rename) + change.getValue();
                        }
                        if (change.getType() == V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_NOTIFICATION) {
                            return memberName(elem.getOpMember()) + context.getString(R.string.chat_group_tip_notice);
                        }
                    }
                }
                return "";
            default:
                return "";
        }
    }

    /**
     * The account name a group member goes by in tips.
     */
    public static String memberName(V2TIMGroupMemberInfo member) {
        // A null member or missing names fall through to an empty string, so tip text can be
        // concatenated without null checks.
        if (member == null) {
            return "";
        }
        if (!TextUtils.isEmpty(member.getNameCard())) {
            return member.getNameCard();
        }
        if (!TextUtils.isEmpty(member.getNickName())) {
            return member.getNickName();
        }
        return member.getUserID() == null ? "" : member.getUserID();
    }

    private static String customLabel(Context context, MessageCustom custom) {
        // A null custom, such as one from an unreadable body, gets the generic custom label.
        if (custom != null && custom.isVideoCard()) {
            return context.getString(R.string.video_video);
        }
        return context.getString(R.string.custom_message_message);
    }

    private static MessageCustom card(int type, int id, String avatar, String nickname, String title,
                                      String coverUrl, long duration) {
        // Fills a MessageCustom for the video-card builders; the id goes into tagId, and fields
        // not set here, such as the account id, are left as the object was created.
        MessageCustom custom = new MessageCustom();
        custom.setCustomType(type);
        custom.setTagId(id);
        custom.setAvatar(avatar);
        custom.setNickname(nickname);
        custom.setTitle(title);
        custom.setCoverUrl(coverUrl);
        custom.setDuration(duration);
        return custom;
    }

    /**
     * Shared shell for built messages: marked as sent by this user and already read, with the
     * logged-in user as sender.
     */
    private static MessageInfo outgoing(V2TIMMessage message, int type, String extra) {
        MessageInfo info = new MessageInfo();
        info.setTimMessage(message);
        info.setMsgType(type);
        info.setExtra(extra);
        info.setSelf(true);
        info.setRead(true);
        // Converts the current epoch time from milliseconds to seconds.
        info.setMsgTime(System.currentTimeMillis() / 1000);
        info.setFromUser(V2TIMManager.getInstance().getLoginUser());
        // MSG_STATUS_NORMAL until the chat kit sends it (it skips a message already sending).
        info.setStatus(MessageInfo.MSG_STATUS_NORMAL);
        return info;
    }
}
