package com.dalretro.lanlinghui.ext

import android.graphics.Bitmap
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import java.io.ByteArrayOutputStream

/**
 * Shares a web page to WeChat: [scene] 0 sends it to a chat, 1 posts it to Moments. The bitmap
 * becomes the card's thumbnail (scaled down to stay under WeChat's size limit). WXEntryActivity
 * reports the outcome.
 */
fun shareWxWebpage(
    activity: RxAppCompatActivity,
    url: String,
    title: String?,
    description: String?,
    bitmap: Bitmap?,
    scene: Int
) {
    val api = WxPay.createWx(activity) ?: return
    val webpage = WXWebpageObject()
    webpage.webpageUrl = url
    val msg = WXMediaMessage(webpage)
    msg.title = title
    msg.description = description
    if (bitmap != null && !bitmap.isRecycled) {
        msg.thumbData = thumbOf(bitmap)
    }
    val req = SendMessageToWX.Req()
    req.transaction = "webpage" + System.currentTimeMillis()
    req.message = msg
    req.scene = if (scene == 1) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
    api.sendReq(req)
}

/**
 * JPEG of at most 150 px a side, lowering the quality until it fits in 32 KB.
 */
private fun thumbOf(bitmap: Bitmap): ByteArray {
    val scale = 150f / maxOf(bitmap.width, bitmap.height, 1)
    val thumb = if (scale < 1f) {
        Bitmap.createScaledBitmap(bitmap, maxOf(1, (bitmap.width * scale).toInt()), maxOf(1, (bitmap.height * scale).toInt()), true)
    } else bitmap
    var quality = 90
    var bytes: ByteArray
    do {
        val out = ByteArrayOutputStream()
        thumb.compress(Bitmap.CompressFormat.JPEG, quality, out)
        bytes = out.toByteArray()
        quality -= 10
    } while (bytes.size > 32 * 1024 && quality > 10)
    if (thumb !== bitmap) {
        thumb.recycle()
    }
    return bytes
}
