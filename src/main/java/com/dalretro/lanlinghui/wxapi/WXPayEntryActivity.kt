/*
 * Receives WeChat SDK callbacks for payments. It uses the same intent hand-off as the login entry
 * activity: onCreate and onNewIntent pass the intent to the WxPay handler, which calls onResp. The
 * outcome is shown as a toast and broadcast as a WxPayEvent, and then the activity closes.
 */
package com.dalretro.lanlinghui.wxapi

import android.content.Intent
import android.os.Bundle
import com.dalretro.lanlinghui.R
import com.dalretro.lanlinghui.event.WxPayEvent
import com.dalretro.lanlinghui.ext.ToastUtil
import com.dalretro.lanlinghui.ext.WxPay
import com.dalretro.lanlinghui.ext.postEvent
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

class WXPayEntryActivity : RxAppCompatActivity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WxPay.createWx(this)?.handleIntent(intent, this)
    }

    /**
     * 重写onNewIntent
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Keeps later intent reads in step with the newest delivery.
        setIntent(intent);
        WxPay.createWx(this)?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
        finish()
    }

    /**
     * 微信支付回调
     */
    override fun onResp(resp: BaseResp) {
        // Responses of any other type produce no toast or event, but they still close the activity
        // below.
        if (resp.type == 5) {//微信支付回调
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    ToastUtil.toast(this, getString(R.string.payment_successful))
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    ToastUtil.toast(this, getString(R.string.payment_cancellation))
                }
                else -> {
                    ToastUtil.toast(this, getString(R.string.payment_error) + " " + resp.errStr)
                }
            }
            // Posted for success, cancel and error alike; listeners read errCode from the
            // response.
            postEvent(WxPayEvent(resp))
        }
        finish()
    }
}
