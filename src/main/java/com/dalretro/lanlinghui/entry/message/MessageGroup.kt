/*
 * Describes a group with its join settings and mutable selection flags, extending SortModel;
 * identity rests on groupId alone.
 */
package com.dalretro.lanlinghui.entry.message

import com.dalretro.lanlinghui.entry.SortModel

data class MessageGroup(
    val groupId:Int,
    val imGroupId:String,
    var groupName:String?,
    var faceUrl:String?,
    var accountId:Int,
    val joinGroupStatus:Boolean,
    val applyJoinOption:String?,
    val question:String?,
    var isSelect:Boolean = false,
    var isShow:Boolean = false
) : SortModel() {
    /**
     * Builds a placeholder that carries only groupId, so it can find an equal group in a
     * collection.
     */
    constructor(groupId: Int) : this(groupId,"","","",0,false,"","",false,false)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requiring the exact same runtime class means a subclass instance never equals a
        // MessageGroup.
        if (javaClass != other?.javaClass) return false
        other as MessageGroup
        if (groupId != other.groupId) return false
        return true
    }

    override fun hashCode(): Int {
        return groupId.hashCode()
    }

    override fun toString(): String {
        return "MessageGroup(groupId=$groupId, imGroupId=$imGroupId, groupName=$groupName, faceUrl=$faceUrl, accountId=$accountId, joinGroupStatus=$joinGroupStatus, applyJoinOption=$applyJoinOption, question=$question, isSelect=$isSelect, isShow=$isShow)"
    }
}
