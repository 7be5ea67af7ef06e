/*
 * Extension functions that start QQ login and then fetch the signed-in user's profile through the
 * QQ SDK. loginQQInfo expects a ThirdQQ that already holds openid, access_token and expires_in,
 * which the top-level onComplete can parse from a JSONObject response. It applies those values
 * through QQLogin.createQQ, queries UserInfo, and fills in thirdQQInfo before calling complete.
 * Each entry point exists twice, for RxAppCompatActivity and for plain Activity, with identical
 * bodies.
 */
@file:JvmName("QQLoginExtKt")

package com.dalretro.lanlinghui.ext

import android.app.Activity
import android.view.Gravity
import com.google.gson.reflect.TypeToken
import com.hjq.toast.ToastUtils
import com.dalretro.lanlinghui.R
import com.tencent.connect.UserInfo
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.ui.setting.GsonExt
import org.json.JSONObject

const val QQ_APP_ID = "YOUR_QQ_APP_ID"
private const val APP_AUTHORITIES = ".fileprovider"


fun RxAppCompatActivity.loginQQ(listener: IUiListener) {
    QQLogin.createQQ(this).login(this, "all", listener)
}

fun Activity.loginQQ(listener: IUiListener) {
    QQLogin.createQQ(this).login(this, "all", listener)
}

/**
 * complete runs only after a successful, parseable profile response. cancel handles both user
 * cancellation and SDK warnings, and by default shows a centered toast.
 */
fun RxAppCompatActivity.loginQQInfo(
    thirdQQ: ThirdQQ,
    complete: (ThirdQQ) -> Unit,
    error: (UiError) -> Unit,
    cancel: () -> Unit = {
        ToastUtils.setGravity(Gravity.CENTER)
        ToastUtils.show(this.getString(R.string.cancel_qq_login))
    }
) {
    // The token is read before the openid and access token are set on separate createQQ results,
    // and UserInfo is built with this token object.
    val token = QQLogin.createQQ(this).qqToken
    QQLogin.createQQ(this).setOpenId(thirdQQ.openid)
    QQLogin.createQQ(this).setAccessToken(thirdQQ.access_token, "${thirdQQ.expires_in}")
    UserInfo(this, token).getUserInfo(object : IUiListener {
        override fun onComplete(response: Any?) {
            // A null or non-JSONObject response is ignored, so neither complete nor error fires.
            response?.takeIf { it is JSONObject }?.let {
                val data = it.toString()
                val info = GsonExt.gson.fromJson<ThirdQQInfo>(
                    data,
                    object : TypeToken<ThirdQQInfo>() {
                    }.type
                )
                // When Gson yields null, complete is skipped; otherwise the same ThirdQQ instance
                // is mutated and passed back.
                info?.let { it1 ->
                    thirdQQ.thirdQQInfo = it1
                    complete(thirdQQ)
                }
            }
        }

        override fun onCancel() {
            cancel()
        }

        override fun onError(uiError: UiError?) {
            // A null UiError is dropped without calling error.
            uiError?.let { error(it) }
        }

        // Warnings take the cancel path, and the code is discarded.
        override fun onWarning(code: Int) {
            cancel()
        }
    })
}

/**
 * Same flow as the RxAppCompatActivity overload, so keep the two in step.
 */
fun Activity.loginQQInfo(
    thirdQQ: ThirdQQ,
    complete: (ThirdQQ) -> Unit,
    error: (UiError) -> Unit,
    cancel: () -> Unit = {
        ToastUtils.setGravity(Gravity.CENTER)
        ToastUtils.show(this.getString(R.string.cancel_qq_login))
    }
) {
    val token = QQLogin.createQQ(this).qqToken
    QQLogin.createQQ(this).setOpenId(thirdQQ.openid)
    QQLogin.createQQ(this).setAccessToken(thirdQQ.access_token, "${thirdQQ.expires_in}")
    UserInfo(this, token).getUserInfo(object : IUiListener {
        override fun onComplete(response: Any?) {
            response?.takeIf { it is JSONObject }?.let {
                val data = it.toString()
                val info = GsonExt.gson.fromJson<ThirdQQInfo>(
                    data,
                    object : TypeToken<ThirdQQInfo>() {
                    }.type
                )
                info?.let { it1 ->
                    thirdQQ.thirdQQInfo = it1
                    complete(thirdQQ)
                }
            }
        }

        override fun onCancel() {
            cancel()
        }

        override fun onError(uiError: UiError?) {
            uiError?.let { error(it) }
        }

        override fun onWarning(code: Int) {
            cancel()
        }
    })
}

/**
 * Returns null when the response is null, is not a JSONObject, or Gson yields null.
 */
fun onComplete(response: Any?): ThirdQQ? {
    response?.takeIf { it is JSONObject }?.let {
        val data = it.toString()
        return GsonExt.gson.fromJson<ThirdQQ>(
            data,
            object : TypeToken<ThirdQQ>() {
            }.type
        )
    }
    return null
}
