/*
 * Immutable statistics for one liveId; start and end times are unparsed Strings, separate from the
 * Int liveTime.
 */
package com.dalretro.txlive

data class MyLiveInfoDetail(
    val addFansNum: Int,
    val commentNum: Int,
    val endTime: String,
    val giftPrice: Int,
    val liveId: Int,
    val livePlaybackDuration: Int,
    val livePlaybackUrl: String,
    val liveTime: Int,
    val liveTitle: String,
    val startTime: String,
    val watchPeopleHeight: Int,
    val watchPeopleNum: Int
)
