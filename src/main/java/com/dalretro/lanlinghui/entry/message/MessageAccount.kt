/*
 * Read-only profile of an account with its counts, compared by value across all ten properties.
 */
package com.dalretro.lanlinghui.entry.message

data class MessageAccount(
        val accountId:Int,
        val avatar:String,
        val fansNum:Int,
        val followAccountNum:Int,
        val followStatus:Boolean,
        val imId:String,
        val nickname:String,
        val praised:String,
        val region:String,
        val signature:String
)
