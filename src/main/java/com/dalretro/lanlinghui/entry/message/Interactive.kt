/*
 * Holds one interaction record with its sender, target and content, plus mutable flags for follow
 * status, visibility and selection.
 */
package com.dalretro.lanlinghui.entry.message

data class Interactive(
    val avatar: String,
    val nickname: String,
    val accountId: Int,
    val coverUrl: String,
    val createTime: String,
    val interactiveId: Int,
    val interactiveType: String,
    val interactiveContent: String,
    val interactiveDesc: String,
    val targetId: Int,
    val superiorId: Int,
    var commentContent: String,
    var followStatus: Boolean = false,
    var isShow: Boolean = false,
    var isSelect: Boolean = false,
    var contactsType: String,
    val messageRootState:String,
    val videoAndDynamicState: String,

    ) {
    /**
     * Prints only interactiveId, but the generated equality and hashing still use every
     * constructor property, including the mutable flags.
     */
    override fun toString(): String {
        return "$interactiveId"
    }
}
