/*
 * Person entry from a search, where contactsType and isOnLive are var, so callers can update them
 * after creation.
 */
package com.dalretro.lanlinghui.entry.message

data class PeopleSearch(
    val about: String,
    val accountId: Int,
    val avatar: String,
    var contactsType: String,
    val imId: String,
    val nickname: String,
    val uid: String,
    var isOnLive: Boolean
)
