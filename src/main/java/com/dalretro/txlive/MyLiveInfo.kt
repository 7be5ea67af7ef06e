/*
 * Immutable record of one live entry; liveStatus and createTime are plain Strings, so no format is
 * checked.
 */
package com.dalretro.txlive

data class MyLiveInfo(
    val avatar: String,
    val coverUrl: String,
    val createTime: String,
    val groupId: String,
    val liveId: Int,
    val livePlaybackDuration: Int,
    val livePlaybackUrl: String,
    val liveStatus: String,
    val liveTitle: String,
    val nickname: String,
    val playUrl: String
)
