package com.dalretro.lanlinghui.entry.message

/**
 * 关注
 */
data class Follow(
    val about:String,
    val accountId: Int,
    val avatar: String,
    val imId: String,
    val nickname: String,
    var isFollow:Boolean = true
    )
