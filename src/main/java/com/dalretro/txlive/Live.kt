/*
 * Holds a live session's anchor, stream, playback and status fields, but identity depends on
 * liveId alone.
 */
package com.dalretro.txlive

data class Live(
    val anchorId: Int,
    val avatar: String,
    val coverUrl: String,
    val liveId: Int,
    val livePlaybackDuration: Int,
    val livePlaybackUrl: String,
    val liveStatus: String,
    val liveTitle: String,
    val liveType: String,
    val nickname: String,
    val startTime: String,
    val onlineNum: Int,
    val playUrl: String,
    val groupId: String,
) {
    // Two lives are the same when their liveId matches
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Live
        return liveId == other.liveId
    }

    /**
     * Returning liveId keeps hashing consistent with equals, so hash sets and maps treat two
     * instances with the same liveId as one entry.
     */
    override fun hashCode(): Int = liveId
}
