package com.dalretro.lanlinghui.event

import com.dalretro.lanlinghui.entry.Either
import com.dalretro.lanlinghui.ext.WxResult

/**
 * @Description   微信登录返回结果
 */
class WxLoginEvent(either: Either<WxResult, Throwable>) : BaseEvent<Either<out WxResult, out Throwable>>(ok = true,
    bean = either) {



}
