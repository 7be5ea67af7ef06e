/*
 * Immutable holder of user profile fields; the data class supplies equality, hashing and copy.
 */
package com.dalretro.lanlinghui.ext

data class WxInfo(
    val city: String,
    val country: String,
    val headimgurl: String,
    val language: String,
    val nickname: String,
    val openid: String,
    val privilege: List<Any>,
    val province: String,
    val sex: Int,
    val unionid: String,
)
