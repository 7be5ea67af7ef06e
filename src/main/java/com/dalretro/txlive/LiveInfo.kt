/*
 * Groups live counters and accounts; followStatus alone is var, so it can change after
 * construction.
 */
package com.dalretro.txlive

data class LiveInfo(
    val accountList: List<LiveAccount>,
    val giftPrice: Int,
    val hint: String,
    val hintDuration: Int,
    val onlineNum: Int,
    val watchCount: Int,
    val watchPeopleNum: Int,
    var followStatus: Boolean
)
