/*
 * Group record; accountId is the only var, so it can be reassigned.
 */
package com.dalretro.lanlinghui.entry.message

data class Group (
    val faceUrl : String,
    val groupId : Int,
    val groupName : String,
    val imGroupId : String,
    val memberStr : String,
    var accountId : Int
)
