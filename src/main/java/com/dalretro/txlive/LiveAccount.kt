/*
 * Holds an account's profile fields; giftPriceSum is optional and defaults to null.
 */
package com.dalretro.txlive

data class LiveAccount(
    val accountId: Int,
    val avatar: String,
    val nickname: String,
    val signature: String,
    val giftPriceSum: String? = null,
)
