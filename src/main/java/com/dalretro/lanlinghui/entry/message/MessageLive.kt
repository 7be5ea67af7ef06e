/*
 * Immutable record of one live broadcast: cover, liveId, playback duration and URL, liveStatus,
 * title and startTime.
 */
package com.dalretro.lanlinghui.entry.message

data class MessageLive(
    val coverUrl: String,
    val liveId: Int,
    val livePlaybackDuration: Int,
    val livePlaybackUrl: String,
    val liveStatus: String,
    val liveTitle: String,
    val startTime: String
)
