/*
 * Turns incoming chat messages and push payloads into system notifications, and routes taps or
 * push clicks to a matching screen. Each show* function builds an Intent and returns null when no
 * activity resolves it. Otherwise it wraps the Intent in a one-shot PendingIntent, builds the
 * Notification through loadNotification, and then makes sure the matching channel exists; the
 * caller posts the returned Notification. Both chat functions, and the push functions that use
 * makeIntent, send the user to the login screen when no token is stored. makeIntent is the shared
 * router for push extras: it picks a screen first by link type, then by event type, and then
 * attaches the content id that screen reads. sendNotification launches such an intent right away
 * from the foreground activity or the Application.
 */
package com.dalretro.lanlinghui.ext

import android.app.ActivityManager
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ImageSpan

import androidx.core.app.NotificationCompat

import com.dalretro.lanlinghui.MyApp
import com.dalretro.lanlinghui.R
import com.dalretro.lanlinghui.entry.SystemNotificationBean
import com.dalretro.lanlinghui.entry.home.VideoInfo
import com.dalretro.lanlinghui.entry.message.MessageGroupDetail
import com.dalretro.lanlinghui.ui.AgentWebActivity
import com.dalretro.lanlinghui.ui.activitys.EachIndustryActivity
import com.dalretro.lanlinghui.ui.activitys.PublishVideoRedpackActivity
import com.dalretro.lanlinghui.ui.home.ComplexVideoBrowserActivity
import com.dalretro.lanlinghui.ui.home.ComplexVideoBrowserFragment
import com.dalretro.lanlinghui.ui.home.SingleVideoBrowserActivity
import com.dalretro.lanlinghui.ui.live.AudiencePlayerActivity
import com.dalretro.lanlinghui.ui.login.VerificationCodeLoginActivity
import com.dalretro.lanlinghui.ui.message.InteractiveManagerActivity
import com.dalretro.lanlinghui.ui.message.chat.ChatActivity
import com.dalretro.lanlinghui.ui.my.DynamicDetailsActivity
import com.dalretro.lanlinghui.ui.my.FollowActivity
import com.dalretro.lanlinghui.ui.my.activity.LawHelpVideoDetailsActivity
import com.dalretro.lanlinghui.ui.my.activity.TutorialsVideoDetailsActivity
import com.dalretro.lanlinghui.ui.study.LearnVideoDetailsActivity
import com.dalretro.lanlinghui.ui.study.StandardCatalogActivity
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tim.uikit.component.face.FaceManager
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.ui.AppManager
import com.ui.setting.CurrentInfoSetting
import com.umeng.message.entity.UMessage

import java.util.regex.Pattern

/**
 * Each channel id is passed to loadNotification and to one create*Channel function, so both must
 * use the same constant: on Android O and later, a notification is only shown on a channel that
 * exists.
 */
const val CHAT_CHANNEL_ID = "fcm_default_channel_chat"
const val LIVE_CHANNEL_ID = "fcm_default_channel_live"
const val ACTIVE_CHANNEL_ID = "fcm_default_channel_active"
const val READABLE_CHANNEL_ID = "fcm_default_channel_readable"
const val TO_MAIN = "to_main"
/***
 * 群聊信息类型处理
 */
fun Context.showNotificationChatGroup(
    messageGroupDetail: MessageGroupDetail,
    info: MessageInfo
): Notification? {
    val v2TIMMessage: V2TIMMessage = info.timMessage
    val groupTitle = messageGroupDetail.groupName
    var msg = ""
    var nameCard = ""
    // For element types 2 and 9 no sender name is resolved, so nameCard stays empty and the text
    // is later shown without a "name: " prefix.
    var msgTitle = v2TIMMessage.elemType
    if (msgTitle != 2 && msgTitle != 9) {
        // The fallback takes the first non-empty of group name card, friend remark and nick name,
        // and otherwise the raw sender id. For example, an empty name card and remark with nick
        // name "Ann" gives "Ann".
        nameCard = if (!TextUtils.isEmpty(v2TIMMessage.nameCard)) {
            v2TIMMessage.nameCard;
        } else {
            if (!TextUtils.isEmpty(v2TIMMessage.friendRemark)) {
                v2TIMMessage.friendRemark;
            } else {
                if (!TextUtils.isEmpty(v2TIMMessage.nickName)) {
                    v2TIMMessage.nickName;
                } else {
                    v2TIMMessage.sender;
                }
            }
        }
    }


    // The same variable is reused, but from here it holds the MessageInfo type, which selects the
    // body text.
    msgTitle = info.msgType
    when (msgTitle) {
        0 -> {
            var spannable = SpannableStringBuilder(info.extra.toString())
            // The lazy \S+? ends each token at the first closing bracket, so "hi [a][b]" yields
            // two matches, "[a]" at 3..6 and "[b]" at 6..9. A greedy pattern would give one match,
            // "[a][b]".
            val face_regex = "\\[(\\S+?)\\]"
            val pattern = Pattern.compile(face_regex)
            // The matcher and the builder both start from the text of info.extra, so the match
            // offsets line up with the builder's indices.
            val matcher = pattern.matcher("${info.extra}")
            while (matcher.find()) {
                val faceKey = matcher.group()
                // matcher.group() returns the whole match, so the cache is looked up with the
                // brackets included, for example "[a]". Tokens not in the cache are left as plain
                // text.
                val drawableFace = FaceManager.drawableCache.get(faceKey)
                if (drawableFace != null) {
                    spannable.setSpan(
                        ImageSpan(
                            MyApp.getApplication(),
                            drawableFace
                        ),
                        matcher.start(),
                        matcher.end(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )

                }
            }
            msg = spannable.toString()
        }
        // Non-text message types are shown as a localized placeholder instead of their content.
        // Types 64 and 144 both map to the video string.
        32 -> {
            msg = getString(R.string.picture_picture)
        }
        48 -> {
            msg = getString(R.string.voice_voice)
        }
        64 -> {
            msg = getString(R.string.video_video)
        }
        80 -> {
            msg = getString(R.string.file_file)
        }
        96 -> {
            msg = getString(R.string.position_position)
        }
        112 -> {
            msg = getString(R.string.custom_picture_picture)
        }
        128 -> {
            msg = getString(R.string.custom_message_message)
        }
        144 -> {
            msg = getString(R.string.video_video)
        }
        else -> {
            // Any other type is treated as HTML and reduced to plain text, so "<b>hi</b>" becomes
            // "hi".
            msg = Html.fromHtml(info.extra.toString()).toString()
        }
    }
    // Example: nameCard "Ann" and msg "hello" give "Ann: hello"; an empty nameCard leaves just
    // "hello".
    msg = if (nameCard.isEmpty()) {
        msg;
    } else {
        "${nameCard}: ${msg}";
    }

    val itent = Intent()
    getTopActivityOrApp()
    val token = CurrentInfoSetting.getToken()
    // Without a stored token, the tap opens the login screen instead of the chat.
    if (token.isNullOrEmpty()){
        itent.setClass(this, VerificationCodeLoginActivity::class.java)
    }else{
        // The group chat screen gets its name, ids and self flag from the group details, and its
        // type is set to group.
        val chatInfo = ChatInfo()
        chatInfo.chatName = messageGroupDetail.groupName
        chatInfo.customId = messageGroupDetail.groupId
        chatInfo.isSelf = info.isSelf
        chatInfo.accountId = messageGroupDetail.accountId
        chatInfo.id = messageGroupDetail.imGroupId
        chatInfo.type = V2TIMConversation.V2TIM_GROUP;
        itent.putExtra("chat_info", chatInfo);
        itent.setClass(this, ChatActivity::class.java)
    }
    // Returning null here means no notification is built and no channel is created for this
    // message.
    if (!isIntentAvailable(itent)) {
        return null
    }


    // Using the group id's hash as the request code gives each group its own PendingIntent.
    // Android does not compare extras when matching PendingIntents, so a shared code could reuse
    // another group's chat_info.
    val pendingIntent = PendingIntent.getActivity(this, messageGroupDetail.imGroupId.hashCode(), itent, PendingIntent.FLAG_ONE_SHOT)
    val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)


    // Building the notification does not need the channel; the channel only has to exist before
    // the caller posts it.
    val notification = loadNotification(this, CHAT_CHANNEL_ID, groupTitle, msg.toString(),defaultSoundUri,pendingIntent)

    // When the channel already exists, Android keeps its original importance, so changing the
    // level in createChatChannel does not affect existing installs.
    createChatChannel()
    return notification
}
/***
 * 私聊信息类型处理
 */
fun Context.showNotificationChatPerson(
    message: V2TIMMessage,
    info: MessageInfo
): Notification? {
    // Unlike the group path, the sender-name fallback here runs for every element type, and its
    // result becomes the chat name.
    val v2TIMMessage: V2TIMMessage = info.timMessage
    val personTitle: String?
    var nameCard = ""
    if (!TextUtils.isEmpty(v2TIMMessage.nameCard)) {
        nameCard = v2TIMMessage.nameCard
    } else {
        if (!TextUtils.isEmpty(v2TIMMessage.friendRemark)) {
            nameCard = v2TIMMessage.friendRemark
        } else {
            if (!TextUtils.isEmpty(v2TIMMessage.nickName)) {
                nameCard = v2TIMMessage.nickName
            } else {
                nameCard = v2TIMMessage.sender
            }
        }
    }
    personTitle = nameCard

    // This is the same emoji-token scan as in the group path, with the same offset and key rules.
    var spannable = SpannableStringBuilder(info.extra.toString())
    val face_regex = "\\[(\\S+?)\\]"
    val pattern = Pattern.compile(face_regex)
    val matcher = pattern.matcher("${info.extra}")
    while (matcher.find()) {
        val faceKey = matcher.group()
        val drawableFace = FaceManager.drawableCache.get(faceKey)
        if (drawableFace != null) {
            spannable.setSpan(
                ImageSpan(
                    MyApp.getApplication(),
                    drawableFace
                ),
                matcher.start(),
                matcher.end(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

        }
    }

    val itent = Intent()
    getTopActivityOrApp()
    val token = CurrentInfoSetting.getToken()
    if (token.isNullOrEmpty()){
        itent.setClass(this, VerificationCodeLoginActivity::class.java)
    }else{
        // A one-to-one chat is keyed by the sender's user id, and customId serves as both customId
        // and accountId.
        var chatInfo= ChatInfo()
        chatInfo.id =info.fromUser
        chatInfo.customId = info.customId
        chatInfo.chatName =personTitle
        chatInfo.isSelf = info.isSelf
        chatInfo.accountId = info.customId
        chatInfo.type = V2TIMConversation.V2TIM_C2C;
        itent.putExtra("chat_info", chatInfo);
        itent.setClass(this, ChatActivity::class.java)
    }
    if (!isIntentAvailable(itent)) {
        return null
    }


    // Request codes come from the sender id, so each sender's PendingIntent keeps its own
    // chat_info.
    val pendingIntent = PendingIntent.getActivity(this, info.fromUser.hashCode(), itent, PendingIntent.FLAG_ONE_SHOT)
    val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)


    // The title is the nick name from the message argument, while the chat screen's name comes
    // from the fallback on info.timMessage.
    val notification = loadNotification(this, CHAT_CHANNEL_ID, message.nickName, spannable.toString(),defaultSoundUri,pendingIntent)
    createChatChannel()
    return notification

}

fun Context.showNotificationPerson(uMessage: UMessage): Notification?{

    // The push payload's extra map decides the target screen through makeIntent.
    val map = uMessage.extra
    val itent = Intent()
    getTopActivityOrApp()
    val token = CurrentInfoSetting.getToken()
    if (token.isNullOrEmpty()){
        itent.setClass(this, VerificationCodeLoginActivity::class.java)
    }else{
        makeIntent(this, map, itent)
    }
    if (!isIntentAvailable(itent)) {
        return null
    }


    // All push notifications built here use request code 0, and the activity target depends on the
    // payload.
    val pendingIntent = PendingIntent.getActivity(this, 0, itent, PendingIntent.FLAG_ONE_SHOT)
    val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)


    // This push is posted on the readable channel, which createPersonChannel registers with
    // default importance.
    val notification = loadNotification(this, READABLE_CHANNEL_ID, uMessage.title, uMessage.text,defaultSoundUri,pendingIntent)
    createPersonChannel()
    return notification


}

fun Context.showNotificationLive(uMessage: UMessage): Notification?{

    val map = uMessage.extra
    val itent = Intent()
    getTopActivityOrApp()

    val token = CurrentInfoSetting.getToken()
    if (token.isNullOrEmpty()){
        itent.setClass(this, VerificationCodeLoginActivity::class.java)
    }else{
        makeIntent(this, map, itent)
    }
    if (!isIntentAvailable(itent)) {
        return null
    }


    val pendingIntent = PendingIntent.getActivity(this, 0, itent, PendingIntent.FLAG_ONE_SHOT)
    val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)


    // Live pushes go to their own channel, which createLiveChannel registers with default
    // importance.
    val notification = loadNotification(this, LIVE_CHANNEL_ID, uMessage.title, uMessage.text,defaultSoundUri,pendingIntent)
    createLiveChannel()
    return notification


}

fun Context.showNotificationRedPack(uMessage: UMessage): Notification?{

    val itent = Intent()
    getTopActivityOrApp()

    // The red-pack target does not depend on the payload or on the login state.
    itent.setClass(this, PublishVideoRedpackActivity::class.java)
    if (!isIntentAvailable(itent)) {
        return null
    }


    val pendingIntent = PendingIntent.getActivity(this, 0, itent, PendingIntent.FLAG_ONE_SHOT)
    val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)


    val notification = loadNotification(this, ACTIVE_CHANNEL_ID, uMessage.title, uMessage.text,defaultSoundUri,pendingIntent)
    createActiveChannel()
    return notification


}

fun Context.showNotificationEachActive(uMessage: UMessage): Notification?{

    val itent = Intent()
    getTopActivityOrApp()

    // This target is opened without the ActivityId extra that makeIntent adds for the same screen.
    itent.setClass(this, EachIndustryActivity::class.java)
    if (!isIntentAvailable(itent)) {
        return null
    }


    val pendingIntent = PendingIntent.getActivity(this, 0, itent, PendingIntent.FLAG_ONE_SHOT)
    val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)


    val notification = loadNotification(this, ACTIVE_CHANNEL_ID, uMessage.title, uMessage.text,defaultSoundUri,pendingIntent)
    createActiveChannel()
    return notification


}
fun Context.createActiveChannel() {

    val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // Channels exist only from Android O; on older versions this function only looks up the
    // service.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // The active and chat channels use high importance, so their notifications can pop up over
        // the screen.
        val level = NotificationManager.IMPORTANCE_HIGH
        val channel = NotificationChannel(
            ACTIVE_CHANNEL_ID,
            getString(R.string.event_notification), level
        )
        notificationManager.createNotificationChannel(channel)
    }
}
fun Context.createChatChannel() {

    val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val level = NotificationManager.IMPORTANCE_HIGH
        val channel = NotificationChannel(
            CHAT_CHANNEL_ID,
            getString(R.string.message_notification), level
        )
        notificationManager.createNotificationChannel(channel)
    }
}

fun Context.createPersonChannel() {

    val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // The push and live channels use default importance: they make sound but do not pop up.
        val level = NotificationManager.IMPORTANCE_DEFAULT
        val channel = NotificationChannel(
            READABLE_CHANNEL_ID,
            getString(R.string.push_notification), level
        )
        notificationManager.createNotificationChannel(channel)
    }
}

fun Context.createLiveChannel() {

    val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val level = NotificationManager.IMPORTANCE_DEFAULT
        val channel = NotificationChannel(
            LIVE_CHANNEL_ID,
            getString(R.string.live_notification), level
        )
        notificationManager.createNotificationChannel(channel)
    }
}

private fun loadNotification(
    context: Context,
    channelId: String,
    title: String?,
    text: String?,
    defaultSoundUri: Uri?,
    pendingIntent: PendingIntent
): Notification {
    val notification: Notification
    // From Android N, the builder also sets maximum priority, public lock-screen visibility and a
    // shown timestamp. On O and later the channel importance replaces the priority.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.mipmap.small_icon_llhui)
            .setContentTitle(title)
            .setContentText(text)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)
            .setDefaults(Notification.DEFAULT_ALL)
            .setPriority(Notification.PRIORITY_MAX)

            .setVisibility(Notification.VISIBILITY_PUBLIC)
            .setWhen(System.currentTimeMillis())
            .setShowWhen(true)
            .build()
    } else {
        // Older versions get the same basic notification without priority, visibility or timestamp
        // settings.
        notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.mipmap.small_icon_llhui)
            .setContentTitle(title)
            .setContentText(text)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)
            .setDefaults(Notification.DEFAULT_ALL)
            .build()
        // This adds FLAG_SHOW_LIGHTS to the flags build() set.
        notification.flags = notification.flags or Notification.FLAG_SHOW_LIGHTS
    }
    return notification
}

fun Context.sendNotification(extra: Map<String, String>) {
    // The launch context is chosen before the intent is built and is used only by startActivity
    // below.
    var top = getTopActivityOrApp()
    var itent = Intent()
    var type = extra.get("type")
    // These three event types skip the token check and are routed even when no user is logged in.
    if (!TextUtils.isEmpty(type) && (TextUtils.equals(type,"ACTIVITY_EXCELLENT_INCOME_PASS")||
                TextUtils.equals(type,"ACTIVITY_VIDEO_VIEW_INCOME_PASS")||TextUtils.equals(type,"ACTIVITY_VIDEO_PASS"))) {
        // makeIntent fills in the given Intent and returns the same object, so ignoring its return
        // value here is enough.
        makeIntent(this, extra, itent)
    } else {

        val token = CurrentInfoSetting.getToken()
        if (token.isNullOrEmpty()){
            itent.setClass(this, VerificationCodeLoginActivity::class.java)
        }else{
            itent = makeIntent(this, extra, itent)
        }

    }

    // If no activity resolves the intent, nothing is launched.
    startActivity(itent,top)


}



/**
 * The intent is launched from the foreground activity or the Application, after the same
 * resolution check.
 */
fun Context.sendNotification(intent: Intent) {
    var top = getTopActivityOrApp()
    startActivity(intent,top)
}


private fun makeIntent(
    context: Context,
    map: Map<String, String>,
    itent: Intent
):Intent {
    // The payload's "pushType" key selects a link route and its "type" key selects an event route;
    // the link route is checked first.
    val linkType = map.get("pushType")
    val pushType = map.get("type")

    // A matching link route returns at once, so the content-id step at the end never runs for it.
    // An unknown or missing value falls through to the event routes.
    linkType?.let {
        when (it) {
            "LINK" -> {
                val linkUrl = map.get("linkUrl")
                itent.setClass(context, AgentWebActivity::class.java)
                itent.putExtra("agent_web_url", linkUrl)
                return itent
            }
            "VIDEO" -> {

                // A missing pushTypeId puts a null extra; a non-numeric one makes toInt throw
                // NumberFormatException.
                val linkCodeId = map.get("pushTypeId")?.toInt()
                itent.setClass(context, SingleVideoBrowserActivity::class.java)
                itent.putExtra("VIDEO_ID", linkCodeId)

                return itent
            }
            "LEARN_VIDEO" -> {
                val linkCodeId = map.get("pushTypeId")?.toInt()
                itent.setClass(context, LearnVideoDetailsActivity::class.java)
                itent.putExtra("details_learn_video_id", linkCodeId)
                return itent
            }
            "MAJOR_ARTICLE" -> {
                val linkCodeId = map.get("pushTypeId")?.toInt()
                itent.setClass(context, StandardCatalogActivity::class.java)
                itent.putExtra("CONTENT_ID", linkCodeId)
                return itent
            }


        }
    }
    // Unknown or missing types open the interaction list
    when (pushType) {
        "FOLLOW_ACCOUNT" -> {
            itent.setClass(context, FollowActivity::class.java)
        }
        "ACTIVITY_EXCELLENT_INCOME_PASS" -> {
            // Both income-pass events open the industry screen with the same ActivityId value.
            itent.putExtra("ActivityId", 4)
            itent.setClass(context, EachIndustryActivity::class.java)
        }
        "ACTIVITY_VIDEO_PASS" -> {
            itent.setClass(context, PublishVideoRedpackActivity::class.java)
        }
        "ACTIVITY_VIDEO_VIEW_INCOME_PASS" -> {
            itent.putExtra("ActivityId", 4)
            itent.setClass(context, EachIndustryActivity::class.java)
        }
        "LEARN_VIDEO_GIVE_COIN" -> {
            itent.setClass(context, InteractiveManagerActivity::class.java)
        }
        "PUBLISH_LEARN_VIDEO" -> {
            itent.setClass(context, LearnVideoDetailsActivity::class.java)
        }
        "REPLY_LEARN_VIDEO_COMMENT" -> {
            itent.setClass(context, LearnVideoDetailsActivity::class.java)
        }
        "LIKE_DYNAMIC_COMMENT" -> {
            itent.setClass(context, DynamicDetailsActivity::class.java)
        }
        "REPLY_DYNAMIC_COMMENT" -> {
            itent.setClass(context, DynamicDetailsActivity::class.java)
        }
        "PUBLISH_DYNAMIC" -> {
            itent.setClass(context, DynamicDetailsActivity::class.java)
        }
        "REPLY_DYNAMIC" -> {
            itent.setClass(context, DynamicDetailsActivity::class.java)
        }
        "LIKE_LAW_VIDEO_COMMENT" -> {
            itent.setClass(context, LawHelpVideoDetailsActivity::class.java)
        }
        "REPLY_LAW_VIDEO_COMMENT" -> {
            itent.setClass(context, LawHelpVideoDetailsActivity::class.java)
        }
        "LIKE_COURSE_VIDEO_COMMENT" -> {
            itent.setClass(context, TutorialsVideoDetailsActivity::class.java)
        }
        "REPLY_COURSE_VIDEO_COMMENT" -> {
            itent.setClass(context, TutorialsVideoDetailsActivity::class.java)
        }
        "START_LIVE" -> {
            // Here contentId must be a decimal integer, because Integer.valueOf throws
            // NumberFormatException when it is missing or non-numeric.
            val idRoom = map.get("contentId")
            val roomBean = Integer.valueOf(idRoom)

            itent.putExtra("AUDIENCE_ROOM_INFO",roomBean )
            itent.setClass(context, AudiencePlayerActivity::class.java)
        }
        "FAVOUR_DYNAMIC" -> {
            itent.setClass(context, DynamicDetailsActivity::class.java)
        }
        "FAVOUR_LEARN_VIDEO" -> {
            itent.setClass(context, LearnVideoDetailsActivity::class.java)
        }
        "LIKE_LEARN_VIDEO_COMMENT" -> {
            itent.setClass(context, LearnVideoDetailsActivity::class.java)
        }
       "REPLY_LEARN_VIDEO" -> {
            itent.setClass(context, LearnVideoDetailsActivity::class.java)
        }
        "PUBLISH_VIDEO" -> {
            itent.setClass(context, ComplexVideoBrowserActivity::class.java)
        }
        "FAVOUR_VIDEO" -> {
            itent.setClass(context, ComplexVideoBrowserActivity::class.java)
        }
        "LIKE_VIDEO_COMMENT" -> {
            itent.setClass(context, ComplexVideoBrowserActivity::class.java)
        }
        "REPLY_VIDEO_COMMENT" -> {
            itent.setClass(context, ComplexVideoBrowserActivity::class.java)
        }
        "REPLY_VIDEO" -> {
            itent.setClass(context, ComplexVideoBrowserActivity::class.java)
        }
        else -> {
            itent.setClass(context, InteractiveManagerActivity::class.java)
        }


    }
    // The event's content id goes under the key of the screen chosen above.
    val contentId = map.get("contentId")?.toIntOrNull() ?: return itent
    // setClass stores the class's full name in the component, so it can be compared with
    // Class.name. Targets not listed here, such as the follow or live screens, get no id from this
    // step.
    when (itent.component?.className) {
        DynamicDetailsActivity::class.java.name -> itent.putExtra(DynamicDetailsActivity.DYNAMIC_DETAILS_ID, contentId)
        LearnVideoDetailsActivity::class.java.name -> itent.putExtra(LearnVideoDetailsActivity.DETAILS_LEARN_VIDEO_ID, contentId)
        LawHelpVideoDetailsActivity::class.java.name -> itent.putExtra(LawHelpVideoDetailsActivity.DETAILS_LAW_VIDEO_ID, contentId)
        TutorialsVideoDetailsActivity::class.java.name -> itent.putExtra(TutorialsVideoDetailsActivity.DETAILS_TUTORIALS_VIDEO_ID, contentId)
        ComplexVideoBrowserActivity::class.java.name -> {
            // As ComplexVideoBrowserActivity.start(activity, list): a fixed list of this one video.
            itent.putExtra(ComplexVideoBrowserFragment.VIDEO_EXTRA_FROM_TYPE, 8)
            itent.putExtra(ComplexVideoBrowserFragment.VIDEO_VIDEO_LIST, arrayListOf(VideoInfo(contentId)))
        }
    }
    return itent
}
//点击系统通知跳转对应类型详情
fun Context.makeIntentSystemNotification(
    bean: SystemNotificationBean,
    intent: Intent
){
    // Only the link routes apply to system notification beans, and they are read from the bean's
    // fields instead of a map.
    val linkType = bean.pushType

    linkType?.let {
        when (it) {
            "LINK" -> {
                val linkUrl = bean.linkUrl
                intent.setClass(this, AgentWebActivity::class.java)
                intent.putExtra("agent_web_url", linkUrl)
                return
            }
            "VIDEO" -> {

                val linkCodeId = bean.pushTypeId
                intent.setClass(this, SingleVideoBrowserActivity::class.java)
                intent.putExtra("VIDEO_ID", linkCodeId)

                return
            }
            "LEARN_VIDEO" -> {
                val linkCodeId = bean.pushTypeId
                intent.setClass(this, LearnVideoDetailsActivity::class.java)
                intent.putExtra("details_learn_video_id", linkCodeId)
                return
            }
            "MAJOR_ARTICLE" -> {
                val linkCodeId = bean.pushTypeId
                intent.setClass(this, StandardCatalogActivity::class.java)
                intent.putExtra("CONTENT_ID", linkCodeId)
                return
            }


        }
    }
    // Every bean without a matching link type opens the interaction list.
    intent.setClass(this, InteractiveManagerActivity::class.java)

}

/**
 * Returns false without launching when nothing resolves the intent, otherwise starts it from top
 * (in a new task, as top may be the Application).
 */
private fun startActivity(itent: Intent, top: Context):Boolean {

    if (!isIntentAvailable(itent)) {
        return false
    }
    itent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK throws,
    // which is why the flag is added first.
    top.startActivity(itent)
    return true
}

private fun isIntentAvailable(itent: Intent):Boolean {
    // The query is answered for the whole application's package, whatever context the caller
    // holds. One or more matching activities counts as available.
    return MyApp.getInstance().packageManager.queryIntentActivities(
        itent,
        PackageManager.MATCH_DEFAULT_ONLY
    ).size > 0
}

private fun getTopActivityOrApp(): Context {
    // The current activity is used only while the app is in the foreground and AppManager has one;
    // otherwise the Application is the launch context.
    return if (isAppForeground(MyApp.getInstance())) {
        AppManager.currentActivity() ?: MyApp.getInstance()
    } else MyApp.getInstance()
}

private fun isAppForeground(app: Application): Boolean {
    val activityManager =
        app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // On recent Android versions this list only covers the calling app's own processes; a null or
    // empty list counts as background.
    val appProcesses = activityManager.runningAppProcesses
    if (appProcesses == null || appProcesses.size == 0) {
        return false
    }
    for (process in appProcesses) {
        // Only a process whose name equals the package name counts, so a separate process such as
        // "package:remote" being in the foreground does not make the app foreground.
        if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && process.processName == app.packageName) {
            return true
        }
    }
    return false
}
