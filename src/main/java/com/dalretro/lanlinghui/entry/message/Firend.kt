/*
 * Friend record; only isFollow is mutable and defaults to true.
 */
package com.dalretro.lanlinghui.entry.message

data class Firend(
    val about:String,
    val accountId: Int,
    val avatar: String,
    val imId: String,
    val nickname: String,
    var isFollow:Boolean = true
    )
