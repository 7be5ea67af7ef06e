/*
 * Wraps MyLiveInfo records with a totalNum that need not equal record.size.
 */
package com.dalretro.txlive

data class MyLive(
    val record: List<MyLiveInfo>,
    val totalNum: Int
)
