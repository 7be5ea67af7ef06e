/*
 * Read-only live entry; its anchorId is Int, unlike LiveFeatured's String.
 */
package com.dalretro.txlive

data class LiveMore(
    val anchorId: Int,
    val avatar: String,
    val coverUrl: String,
    val liveId: Int,
    val liveTitle: String,
    val nickname: String,
    val onlineNum: Int
)
