package com.dalretro.lanlinghui.entry.message

/**
 * 粉丝 (a search hit among the user's fans); same shape as [Firend] and [Follow].
 */
data class Fans(
    val about: String,
    val accountId: Int,
    val avatar: String,
    val imId: String,
    val nickname: String,
    var isFollow: Boolean = false
)
