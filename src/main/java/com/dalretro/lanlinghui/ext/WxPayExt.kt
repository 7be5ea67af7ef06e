/*
 * Holds WeChat app constants and helpers; payWx copies a Wxbody's fields into a PayReq and sends
 * it through the API cached by WxPay.
 */
package com.dalretro.lanlinghui.ext

import android.os.Build
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

const val WX_APP_ID = "WX_APP_ID_PLACEHOLDER"

const val WX_APP_SECRET = "WX_APP_SECRET_PLACEHOLDER"

// 微信客户端支持的最低 SDK 版本
fun IWXAPI.checkVersionValid(): Boolean = wxAppSupportAPI >= 654314752

/**
 * True on Android N (API 24) and newer.
 */
fun checkAndroidNotBelowN(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N


fun RxAppCompatActivity.payWx(wxbody: Wxbody) {
    val req = PayReq()
    req.appId = wxbody.appId
    req.partnerId = wxbody.partnerId
    req.prepayId = wxbody.prepayId
    req.packageValue = wxbody.packageValue
    req.nonceStr = wxbody.nonceStr
    req.timeStamp = wxbody.timestamp
    req.sign = wxbody.sign
    val api = WxPay.createWx(this)
    // Nothing is sent when createWx returns null.
    api?.sendReq(req)
}
