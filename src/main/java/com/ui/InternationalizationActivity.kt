/*
 * Base activity that registers itself with AppManager, applies the saved language to its base
 * context and listens for a local KICK_EACH_ACTION broadcast. Every live instance hears that
 * broadcast, so showKickDialog lets only the current activity react. It reacts either with a kick
 * dialog or by closing all screens and reopening the main route.
 */
package com.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.XPopup
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

abstract class InternationalizationActivity : RxAppCompatActivity() {

    private lateinit var localBroadcastManager: LocalBroadcastManager
    private lateinit var localReceiver: KickEachReceiver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.addActivity(this)
        localBroadcastManager = LocalBroadcastManager.getInstance(this)
        localReceiver = KickEachReceiver(this)
        val intentFilter = IntentFilter()
        intentFilter.addAction("KICK_EACH_ACTION")
        // Local broadcasts stay inside this app; each instance registers its own receiver here and
        // drops it in onDestroy.
        localBroadcastManager.registerReceiver(localReceiver, intentFilter)
    }


    override fun onDestroy() {
        super.onDestroy()
        // The receiver is unregistered before removal from AppManager, so a destroyed screen no
        // longer reacts to kicks.
        localBroadcastManager.unregisterReceiver(localReceiver)
        AppManager.finishActivity(this)
    }

    override fun attachBaseContext(newBase: Context) {
        // This runs before onCreate, so resources resolve in the language chosen by
        // Settings.language_status.
        super.attachBaseContext(
            LanguageHelper.switchLanguage(
                newBase,
                Settings.language_status,
                true
            )
        )
    }

    /**
     * Only the current activity shows the dialog; the screens under it leave the kick to it (the
     * dialog's confirm closes them all). When the current screen has no receiver of its own, or the
     * stack is empty, the app restarts at the main screen.
     */
    open fun showKickDialog(context: Context) {
        val currentActivity = AppManager.currentActivity()
        currentActivity?.let {
            if (currentActivity is InternationalizationActivity && currentActivity != this) {
                return
            }
            if (currentActivity == this) {
                // Back presses and outside taps cannot dismiss the dialog, so only its own
                // controls close it.
                XPopup.Builder(this)
                    .hasShadowBg(true)
                    .hasBlurBg(true)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(KickEachDialog(this))
                    .show()
            } else if (!isFinishing) {
                openAppAgain(context)
            }
        } ?: run {
            if (!isFinishing) openAppAgain(context)
        }
    }


    fun openAppAgain(context: Context) {
        ToastUtil.showCenterToast(context.getString(R.string.login_kick))
        // Every tracked screen is finished and the list cleared before navigating, so a main
        // activity that registers with AppManager starts from an empty list.
        AppManager.finishAllActivity()
        ARouter.getInstance().build(ARoute.MAIN_ACTIVITY).navigation(context)
    }

    class KickEachReceiver(val activity: InternationalizationActivity) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            activity.showKickDialog(context)
        }

    }
}
