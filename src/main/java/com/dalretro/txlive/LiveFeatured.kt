/*
 * Holds one featured live entry as read-only values, with data-class equality and copy over all
 * eleven fields.
 */
package com.dalretro.txlive

data class LiveFeatured(
    val anchorId: String,
    val avatar: String,
    val coverUrl: String,
    val liveId: Int,
    val livePlaybackDuration: Int,
    val livePlaybackUrl: String,
    val liveStatus: String,
    val liveTitle: String,
    val liveType: String,
    val nickname: String,
    val startTime: String
)
