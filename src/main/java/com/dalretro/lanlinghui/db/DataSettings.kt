package com.dalretro.lanlinghui.db

import android.text.TextUtils
import com.dalretro.lanlinghui.entry.home.VideoInfo
import com.google.gson.JsonParseException
import com.ui.Mmkv
import com.ui.setting.GsonExt

/**
 * App settings and small state kept across launches (stored through Mmkv). Read and written
 * from Java as DataSettings.INSTANCE.getX() / setX().
 */
object DataSettings {

    /** The user accepted the privacy agreement on first launch. */
    var read_agreement_privacy by Mmkv("READ_AGREEMENT_PRIVACY", false)

    /** First visit of the home page / home-town page (guides are shown once). */
    var first_come_home by Mmkv("FIRST_COME_HOME", true)
    var first_come_hometown by Mmkv("FIRST_COME_HOMETOWN", true)

    /** The last video watched on the home feed, as JSON (see loadLastVideoInfo). */
    var last_video_info by Mmkv("LAST_VIDEO_INFO", "")

    /** The agreement box on the login screens was ticked once. */
    var login_box_first by Mmkv("LOGIN_BOX_FIRST", false)

    /** Comments counted in the anchor's running live, kept while the screen is in the background. */
    var live_speak_num by Mmkv("LIVE_SPEAK_NUM", 0)

    /** Unread group applications / notices. */
    var unreadGroup by Mmkv("UNREAD_GROUP", 0)

    /** Night mode of the article reader. */
    var night_mode by Mmkv("NIGHT_MODE", false)

    /** The system locale seen last (language + country, e.g. "zhCN"). */
    var my_locale by Mmkv("MY_LOCALE", "")

    /** The personal-information protection notice has been shown. */
    var personal_agreement_show by Mmkv("PERSONAL_AGREEMENT_SHOW", false)

    /** The chat file folders have been created. */
    var tui_kit_file_init by Mmkv("TUI_KIT_FILE_INIT", false)

    /** Where the user dragged the floating upload view and the count-down bar to (px; 0 = default place). */
    var upload_view_position_x by Mmkv("UPLOAD_VIEW_POSITION_X", 0)
    var upload_view_position_y by Mmkv("UPLOAD_VIEW_POSITION_Y", 0)
    var count_down_bar_position_x by Mmkv("COUNT_DOWN_BAR_POSITION_X", 0)
    var count_down_bar_position_y by Mmkv("COUNT_DOWN_BAR_POSITION_Y", 0)

    /** After publishing a video, show the success dialog (otherwise a toast). */
    var video_publish_success_tip by Mmkv("VIDEO_PUBLISH_SUCCESS_TIP", true)

    /** The publish agreement box was ticked once on each publish screen. */
    var short_video_publish_protocol_choose by Mmkv("SHORT_VIDEO_PUBLISH_PROTOCOL_CHOOSE", false)
    var learn_video_publish_protocol_choose by Mmkv("LEARN_VIDEO_PUBLISH_PROTOCOL_CHOOSE", false)
    var question_publish_protocol_choose by Mmkv("QUESTION_PUBLISH_PROTOCOL_CHOOSE", false)
    var answer_publish_protocol_choose by Mmkv("ANSWER_PUBLISH_PROTOCOL_CHOOSE", false)
    var dynamic_publish_protocol_choose by Mmkv("DYNAMIC_PUBLISH_PROTOCOL_CHOOSE", false)
    var live_publish_protocol_choose by Mmkv("LIVE_PUBLISH_PROTOCOL_CHOOSE", false)

    /** When this install was first used (epoch ms as text); empty until first read. */
    var user_come_system_time: String? by Mmkv<String?>("USER_COME_SYSTEM_TIME", "")

    /**
     * The last watched video, or null when none is stored or it cannot be read.
     */
    fun loadLastVideoInfo(): VideoInfo? {
        val json = last_video_info
        if (TextUtils.isEmpty(json)) {
            return null
        }
        return try {
            GsonExt.gson.fromJson(json, VideoInfo::class.java)
        } catch (e: JsonParseException) {
            null
        }
    }

    /**
     * Forgets what belongs to the signed-out account: unread counts, the live comment count and
     * the last watched video. Device settings (agreements, guides, positions) stay.
     */
    fun clearAccount() {
        unreadGroup = 0
        live_speak_num = 0
        last_video_info = ""
    }
}
