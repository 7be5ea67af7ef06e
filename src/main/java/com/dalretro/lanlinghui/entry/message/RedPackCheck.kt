/*
 * Outcome of a check: a checkStatus flag, an errorMsg and a numeric checkCode.
 */
package com.dalretro.lanlinghui.entry.message

data class RedPackCheck(
    val checkStatus: Boolean,
    val errorMsg: String,
    val checkCode: Int
)
