package com.dalretro.lanlinghui.ext

import com.dalretro.lanlinghui.entry.Either
import com.google.gson.JsonObject
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.ui.setting.GsonExt
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/**
 * The Java system property that points the WeChat API host at another host (its stand-in on this
 * machine), as lanlinghui.datapayUrl does for the identity service.
 */
const val WX_API_PROPERTY = "lanlinghui.wxApiUrl"

private val WX_API: String get() = System.getProperty(WX_API_PROPERTY, "https://api.weixin.qq.com/sns").trimEnd('/')

private val wxHttp: OkHttpClient by lazy { OkHttpClient() }

/**
 * Starts a WeChat login: WeChat asks the user and answers WXEntryActivity with an auth code.
 * [state] comes back unchanged in the answer, so the screen that started the login can recognise
 * its own result. Nothing happens when WeChat is not installed (createWx shows a toast).
 */
fun RxAppCompatActivity.loginWx(state: String) {
    val req = SendAuth.Req()
    req.scope = "snsapi_userinfo"
    req.state = state
    WxPay.createWx(this)?.sendReq(req)
}

/**
 * Turns the auth code from WeChat into the user's profile: the code is exchanged for an access
 * token and open id, which then read the user info. [result] runs on the main thread with the
 * profile (and the login's state) on the left, or the failure on the right; a request still
 * running when [activity] is destroyed is dropped.
 */
fun loginWxRequest(
    activity: RxAppCompatActivity,
    code: String?,
    state: String?,
    result: (Either<WxResult, Throwable>) -> Unit
) {
    Flowable.fromCallable { WxResult(state, requestWxInfo(code)) }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(activity.bindToLifecycle())
        .subscribe(
            { result(Either.Left(it)) },
            { result(Either.Right(it)) }
        )
}

private fun requestWxInfo(code: String?): WxInfo {
    if (code.isNullOrEmpty()) {
        throw IOException("WeChat login returned no code")
    }
    val token = getJson(
        HttpUrl.get("$WX_API/oauth2/access_token").newBuilder()
            .addQueryParameter("appid", WX_APP_ID)
            .addQueryParameter("secret", WX_APP_SECRET)
            .addQueryParameter("code", code)
            .addQueryParameter("grant_type", "authorization_code")
            .build()
    )
    val accessToken = token.get("access_token")?.asString
    val openId = token.get("openid")?.asString
    if (accessToken.isNullOrEmpty() || openId.isNullOrEmpty()) {
        throw IOException("WeChat token request failed: $token")
    }
    val info = getJson(
        HttpUrl.get("$WX_API/userinfo").newBuilder()
            .addQueryParameter("access_token", accessToken)
            .addQueryParameter("openid", openId)
            .build()
    )
    return GsonExt.gson.fromJson(info, WxInfo::class.java)
}

private fun getJson(url: HttpUrl): JsonObject {
    wxHttp.newCall(Request.Builder().url(url).get().build()).execute().use { response ->
        val body = response.body()?.string()
        if (!response.isSuccessful || body == null) {
            throw IOException("WeChat request failed: HTTP ${response.code()}")
        }
        val json = GsonExt.gson.fromJson(body, JsonObject::class.java)
        if (json.has("errcode") && json.get("errcode").asInt != 0) {
            throw IOException("WeChat error ${json.get("errcode")}: ${json.get("errmsg")}")
        }
        return json
    }
}
