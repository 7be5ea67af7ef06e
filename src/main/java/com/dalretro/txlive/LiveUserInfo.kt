/*
 * Holds a user's profile data; only the administrator, follow and mute flags can change after
 * construction.
 */
package com.dalretro.txlive

data class LiveUserInfo(
    var administratorStatus: Boolean,
    val avatar: String,
    val blackListStatus: Boolean,
    val fansNum: Int,
    val followNum: Int,
    var followStatus: Boolean,
    val giftPriceSum: Int,
    var muteStatus: Boolean,
    val nickname: String
)
