package com.dalretro.lanlinghui.ext

import android.os.Bundle
import com.tencent.connect.share.QQShare
import com.tencent.tauth.IUiListener
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

/**
 * Shares a link card (title, summary, image URL, target URL) through QQ. With [toQzone] the QQ
 * share screen opens on Qzone instead of a chat. [listener] gets QQ's answer (the calling screen
 * passes the activity result on with Tencent.onActivityResultData).
 */
fun shareQQDefault(
    activity: RxAppCompatActivity,
    title: String?,
    targetUrl: String?,
    summary: String?,
    imageUrl: String?,
    appName: String?,
    toQzone: Boolean,
    listener: IUiListener
) {
    val params = Bundle()
    params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT)
    params.putString(QQShare.SHARE_TO_QQ_TITLE, title)
    params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl)
    params.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary)
    if (!imageUrl.isNullOrEmpty()) {
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl)
    }
    if (!appName.isNullOrEmpty()) {
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, appName)
    }
    if (toQzone) {
        params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN)
    }
    val tencent = QQLogin.createQQ(activity)
    tencent.shareToQQ(activity, params, listener)
}
