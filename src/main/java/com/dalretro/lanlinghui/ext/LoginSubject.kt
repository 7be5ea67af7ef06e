/*
 * Keeps a list of login observers and broadcasts the login state to them. Adding, removing and
 * notifying are all posted to the main looper. As a result, the list is only touched on the main
 * thread, and these steps run in the order they were posted.
 */
package com.dalretro.lanlinghui.ext

import android.os.Handler
import android.os.Looper

/**
 * @Description   登录被观察者
 */
object LoginSubject {
    private val oVector: MutableList<LoginObserver> = ArrayList()
    private val mMainHandler = Handler(Looper.getMainLooper())

    /***
     * @Description 添加观察者
     **/
    fun addObserver(observer: LoginObserver) {
        mMainHandler.post(object : Runnable {
            override fun run() {
                if (!oVector.contains(observer)) {
                    oVector.add(observer)
                }
            }
        })
    }

    /***
     * @Description 移除观察者
     **/
    fun deleteObserver(observer: LoginObserver) {
        mMainHandler.post(object : Runnable {
            override fun run() {
                if (oVector.contains(observer)) {
                    oVector.remove(observer)
                }
            }
        })
    }

    /***
     *   @Description    通知登录状态
     *   @param loginIn  是否已登录
     **/
    fun notifyObserver(loginIn:Boolean){
        mMainHandler.post(object : Runnable {
            override fun run() {
                // Observers run in the order they were added. A removal requested inside update is
                // queued, so it cannot change the list during this loop.
                for (observer in oVector) {
                    observer.update(loginIn)
                }
            }
        })
    }


}
