/*
 * Immutable value combining a live stream's host, title and status with download package details.
 */
package com.dalretro.txlive

data class LiveShare(
	val anchorId: Long,
	val avatar: String,
	val coverUrl: String,
	val downloadUrl: String,
	val liveId: Long,
	val liveStatus: String,
	val liveTitle: String,
	val nickname: String,
	val packageSize: Int,
	val versionCode: String
)
