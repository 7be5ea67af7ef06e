/*
 * Receives WeChat SDK callbacks for login and share requests. onCreate and onNewIntent pass the
 * current intent to the handler from WxPay.createWx, which calls back onReq or onResp with this
 * activity as the listener. Every branch ends in finish, so the activity stays open only while a
 * response is processed. Results reach the rest of the app as posted events, not as return values.
 */
package com.dalretro.lanlinghui.wxapi

import android.content.Intent
import android.os.Bundle
import com.elvishew.xlog.XLog
import com.dalretro.lanlinghui.R
import com.dalretro.lanlinghui.event.WxLoginEvent
import com.dalretro.lanlinghui.event.WxShareEvent
import com.dalretro.lanlinghui.ext.ToastUtil
import com.dalretro.lanlinghui.ext.WxPay
import com.dalretro.lanlinghui.ext.loginWxRequest
import com.dalretro.lanlinghui.ext.postEvent
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

class WXEntryActivity : RxAppCompatActivity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe call means that a null from createWx skips handling entirely.
        WxPay.createWx(this)?.handleIntent(intent, this)
    }

    /**
     * 重写onNewIntent
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later intent reads return the newest delivery instead of the intent that
        // created the activity.
        setIntent(intent)
        WxPay.createWx(this)?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
        // Incoming requests are not processed; the activity just closes.
        finish()
    }

    override fun onResp(resp: BaseResp) {
        when (resp.type) {
            ConstantsAPI.COMMAND_SENDAUTH -> {//微信登录回调
                if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
                    XLog.e("token获取 ${resp.errStr}")
                    finish()
                    return
                } else {
                    XLog.e("token获取成功")
                }
                // The cast relies on COMMAND_SENDAUTH responses being SendAuth.Resp. The code and
                // state are forwarded unchanged to loginWxRequest.
                val authResp = resp as SendAuth.Resp
                val code = authResp.code
                val state = authResp.state
                // On success, finish runs inside the login callback, after WxLoginEvent is posted.
                loginWxRequest(this, code, state) {
                    postEvent(WxLoginEvent(it))
                    finish()
                }
            }
            ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX -> {//微信分享回调
                when (resp.errCode) {
                    BaseResp.ErrCode.ERR_OK -> {
                        ToastUtil.toast(this, getString(R.string.share_success))
                    }
                    BaseResp.ErrCode.ERR_USER_CANCEL -> {
                        ToastUtil.toast(this, getString(R.string.share_cancel))
                    }
                    else -> {
                        ToastUtil.toast(this, getString(R.string.sharing_errors) + " " + resp.errStr)
                    }
                }
                // The event carries the raw response for every error code, so listeners can still
                // tell success, cancel and failure apart after the toast.
                postEvent(WxShareEvent(resp))
                finish()
            }
            else -> finish()
        }
    }
}
