/*
 * Holds a finished session's statistics; only endTime is a var, so it can be reassigned after
 * construction.
 */
package com.dalretro.txlive

data class LiveEnd (
    val liveId: Long,
    val liveTime: Int,
    val watchPeopleNum: Int,
    val watchPeopleHeight: Int,
    val addFansNum: Int,
    val giftPrice: Int,
    val liveTitle: String,
    val startTime: String,
    var endTime: String,
    val watchCount: Int,
)
