/*
 * Immutable video summary with videoId, coverUrl, description, plus a nickname and avatar.
 */
package com.dalretro.lanlinghui.entry.message

data class MessageVideo(
    val avatar: String,
    val coverUrl: String,
    val description: String,
    val nickname: String,
    val videoId: Int
)
