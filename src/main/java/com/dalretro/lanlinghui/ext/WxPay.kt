/*
 * Lazily builds one IWXAPI for WX_APP_ID and caches it; if WeChat is not installed, it shows a
 * centered toast and returns null.
 */
package com.dalretro.lanlinghui.ext

import android.view.Gravity
import com.hjq.toast.ToastUtils
import com.dalretro.lanlinghui.R
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

object WxPay {

    private var wxAPI: IWXAPI? = null

    fun createWx(activity: RxAppCompatActivity): IWXAPI?{
        wxAPI?.run { return wxAPI }
        wxAPI = WXAPIFactory.createWXAPI(activity, WX_APP_ID, true)
        wxAPI = if (wxAPI!!.isWXAppInstalled) {
            wxAPI
        } else {
            ToastUtils.setGravity(Gravity.CENTER)
            ToastUtils.show(activity.getString(R.string.wechat_not_installed))
            // Storing null leaves the cache empty, so later calls rebuild the API and check the
            // install again.
            null
        }
        return wxAPI
    }


}
