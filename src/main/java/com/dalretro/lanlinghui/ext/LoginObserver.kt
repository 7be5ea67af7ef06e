/*
 * Callback for login state, which LoginSubject calls on the main thread.
 */
package com.dalretro.lanlinghui.ext

/**
 * @Description    登录状态观察者
 */

interface  LoginObserver{
    fun  update(loginIn:Boolean)
}
