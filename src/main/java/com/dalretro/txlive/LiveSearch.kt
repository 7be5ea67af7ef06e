/*
 * Immutable value grouping one live stream's ids, title, play address, host profile and view
 * count.
 */
package com.dalretro.txlive

data class LiveSearch(
        val accountId: Int,
        val avatar: String,
        val coverUrl: String,
        val groupId: String,
        val liveId: Int,
        val liveTitle: String,
        val nickname: String,
        val playUrl: String,
        val viewNum: Int
)
