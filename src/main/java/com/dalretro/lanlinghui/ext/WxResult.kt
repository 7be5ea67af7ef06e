package com.dalretro.lanlinghui.ext

/**
 * Outcome of a WeChat login: the state string the login was started with (so each screen can
 * tell its own login apart) and the WeChat user profile, when it could be read.
 */
data class WxResult(
    val state: String?,
    val wxInfo: WxInfo?
)
