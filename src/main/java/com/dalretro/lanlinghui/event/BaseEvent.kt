/*
 * Carries a success flag, an optional payload and an integer code for events. The code constructor
 * always sets ok to true; the other constructor leaves code at 0.
 */
package com.dalretro.lanlinghui.event

/**
 * @Description    //消息监听事件
 */
open class BaseEvent<T> {

    /*** 状态 true：成功 false：失败*/
    var ok: Boolean = false

    /*** 数据 为空代表成功 或者失败*/
    var bean: T? = null

    private var code: Int = 0


    constructor(ok: Boolean, bean: T) {
        this.ok = ok
        this.bean = bean
    }

    constructor(code: Int, bean: T) {
        this.ok = true
        this.code = code
        this.bean = bean
    }


    fun code(): Int{
        return  code
    }


}
