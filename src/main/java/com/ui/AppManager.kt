/*
 * Tracks open activities in one ordered list, tagging each by class name plus hex hash code so two
 * instances of one class stay distinct. Each addition sets the current tag that currentActivity
 * looks up, and the finish and exit helpers close tracked screens and empty the list.
 */
package com.ui

import android.app.Activity
import android.app.ActivityManager
import android.content.Context

import com.elvishew.xlog.XLog

import kotlin.jvm.JvmStatic
import kotlin.system.exitProcess

object AppManager {

    data class ActivityBean(
        var activity: Activity,
        var name: String
    )

    /**
     * Order matters: the last entry is the fallback current screen, and the one before it is the
     * previous screen.
     */
    private val activitySet: MutableList<ActivityBean> = ArrayList()

    /**
     * Tag of the latest addition; removal never resets it, so it may name an entry that is already
     * gone.
     */
    private var curTag: String = ""

    @JvmStatic
    @Synchronized
    fun addActivity(activity: Activity) {
        curTag = getObjectTag(activity)
        XLog.e("AppManager 加入 $curTag")
        activitySet.add(ActivityBean(activity, curTag))
    }

    private fun getObjectTag(activity: Activity): String {
        // Example: an instance of com.ui.X whose hash code is 255 gets the tag com.ui.Xff.
        return activity.javaClass.name + Integer.toHexString(activity.hashCode())
    }

    @JvmStatic
    @Synchronized
    fun removeActivity(activity: Activity) {
        // Matches are collected first and removed afterwards, because removing inside the for loop
        // would throw ConcurrentModificationException.
        val matches: MutableList<ActivityBean> = ArrayList()
        for (bean in activitySet) {
            if (bean.name == getObjectTag(activity)) {
                XLog.e("AppManager 移出 ${bean.name}")
                matches.add(bean)
            }
        }
        activitySet.removeAll(matches)
    }

    // 移除指定类的Activity
    fun removeActivity(vararg clazz: Class<*>) {
       // Loops over a copy because the nested removeActivity call shrinks activitySet.
       clazz.forEach { classes -> activitySet.toList().forEach { activityBean -> if (activityBean.activity.javaClass == classes) removeActivity(activityBean.activity) } }
    }

    @JvmStatic
    @Synchronized
    fun finishActivity(activity: Activity) {
        removeActivity(activity)
        if (!activity.isDestroyed) activity.finish()
    }

    /**
     * 获取当前Activity（栈中最后一个压入的）
     */
    @JvmStatic
    fun currentActivity(): Activity? {
        var activity: Activity? = null
        if (activitySet.isNotEmpty()) {
            for (bean in activitySet) {
                // If A then B were added and B was later removed, no entry matches curTag, and the
                // fallback returns A as the last entry.
                if (bean.name == curTag) {
                    activity = bean.activity
                }
            }
            if (activity == null) {
                activity = activitySet[activitySet.size - 1].activity
            }
        }
        return activity
    }

    /**
     * 获取上一个Activity
     */
    @JvmStatic
    fun preActivity(): Activity? {
        var activity: Activity? = null
        if (activitySet.isNotEmpty() && activitySet.size >= 2) {
            activity = activitySet[activitySet.size - 2].activity
        }
        return activity
    }

    @JvmStatic
    fun stackSize(): Int {
        return activitySet.size
    }

    @JvmStatic
    fun finishAllActivity() {
        for (bean in activitySet) {
            if (!bean.activity.isDestroyed) bean.activity.finish()
        }
        activitySet.clear()
    }

    @JvmStatic
    fun exitApp(context: Context) {
        finishAllActivity()
        val activityMgr =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // This call needs the KILL_BACKGROUND_PROCESSES permission; exitProcess(0) then ends the
        // process.
        activityMgr.killBackgroundProcesses(context.packageName)
        exitProcess(0)
    }

    /**
     * APP的运行状态
     */
    var mAppStatus: Int = -1

    var appStatus: Int
        get() = mAppStatus
        set(value) {
            mAppStatus = value
        }

    @JvmField
    var LOGIN_SUCCESS_FINISH_ALL = true

}
