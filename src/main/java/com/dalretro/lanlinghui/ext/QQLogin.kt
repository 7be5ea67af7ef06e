/*
 * Builds one Tencent instance on first use and caches it, so later createQQ calls through either
 * overload return that same instance.
 */
package com.dalretro.lanlinghui.ext

import android.app.Activity
import com.tencent.tauth.Tencent
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

/**

 * qq登录工具类

 */

object QQLogin {

    /**
     * Stays null until the first createQQ call, after which the activity passed in is ignored.
     */
    private var qqAPI: Tencent? = null;

    fun createQQ(activity: RxAppCompatActivity): Tencent{
        val api = qqAPI
        if (null != api){
            return api
        }
        // Passes the package name plus ".fileprovider" as the file-provider authority.
        val tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.applicationContext, activity.packageName + ".fileprovider")
        qqAPI = tencent
        return tencent

    }

    fun createQQ(activity: Activity): Tencent{
        val api = qqAPI
        if (null != api){
            return api
        }
        val tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.applicationContext, activity.packageName + ".fileprovider")
        qqAPI = tencent
        return tencent

    }
}
