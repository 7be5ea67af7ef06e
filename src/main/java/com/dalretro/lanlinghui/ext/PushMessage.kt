/*
 * Carries a push message's type and URL as required strings.
 */
package com.dalretro.lanlinghui.ext

data class PushMessage(
    val type: String,
    val url: String
)
