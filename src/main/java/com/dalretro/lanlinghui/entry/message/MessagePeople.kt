/*
 * Immutable contact record pairing accountId and imId with nickname, avatar, signature and
 * contactsType.
 */
package com.dalretro.lanlinghui.entry.message

data class MessagePeople(
    val nickname: String,
    val avatar: String,
    val accountId: Int,
    val imId: String,
    val signature: String,
    val contactsType: String

)
