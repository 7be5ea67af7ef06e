/*
 * Immutable holder for a result flag, live room id, title, push URL, group id and cover URL.
 */
package com.dalretro.txlive

data class Going(
    val result: Boolean,
    val liveId: Int,
    val liveTitle: String,
    val rtmpUrl: String,
    val groupId: String,
    val coverUrl: String
)
