/*
 * Wraps the default EventBus so activities and fragments can subscribe and unsubscribe themselves,
 * and so any code can post a BaseEvent to them.
 */
package com.dalretro.lanlinghui.ext

import android.app.Activity
import androidx.fragment.app.Fragment
import com.dalretro.lanlinghui.event.BaseEvent
import org.greenrobot.eventbus.EventBus

/**
 * 描述　:EventBus注册工具类
 */

fun Activity.registerEvent() {
    // EventBus rejects a second registration of the same subscriber, so this check lets repeated
    // calls pass without error.
    if (!EventBus.getDefault().isRegistered(this)) {
        EventBus.getDefault().register(this)
    }
}

fun Activity.unregisterEvent() {
    EventBus.getDefault().unregister(this)
}

fun Fragment.registerEvent() {
    if (!EventBus.getDefault().isRegistered(this)) {
        EventBus.getDefault().register(this)
    }

}

fun Fragment.unregisterEvent() {
    EventBus.getDefault().unregister(this)
}

fun <T> postEvent(event: BaseEvent<T>) {
    EventBus.getDefault().post(event)

}
