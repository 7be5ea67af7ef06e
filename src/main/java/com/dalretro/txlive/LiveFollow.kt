/*
 * Pairs a boolean follow flag with a list of Live entries.
 */
package com.dalretro.txlive

data class LiveFollow(
    val followAnchorStatus: Boolean,
    val liveList: List<Live>
)
