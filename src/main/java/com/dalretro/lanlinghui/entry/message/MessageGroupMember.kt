/*
 * Models a group member as a multi-type adapter item that can also be sorted through SortModel.
 * Identity rests on accountId alone, so two entries with the same account are equal in sets, maps
 * and list lookups even when role, follow or selection flags differ.
 */
package com.dalretro.lanlinghui.entry.message

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dalretro.lanlinghui.entry.SortModel

data class MessageGroupMember(var accountId:Int,
                              val avatar:String,
                              val imId:String?,
                              val nickname:String,
                              var roleType:String,
                              val signature:String?,
                              var followStatus:Boolean,
                              var isSelect: Boolean,
                              var isShow: Boolean,
                              var canOperation:CanOperation,
                              override var itemType:Int = 0)
                            : MultiItemEntity,SortModel(){

    /**
     * Builds a placeholder entry that carries only an item type, with a zero account, empty
     * strings and MEMBER permissions.
     */
    constructor(itemType: Int):this(0,"","","","","",false,false,false,CanOperation.MEMBER,itemType)
    override fun equals(other: Any?): Boolean {
        if (this=== other){
            return true
        }
        // Subclass instances never match, because the runtime classes must be identical.
        if (javaClass!=other?.javaClass){
            return false
        }
        other as MessageGroupMember
        if (this.accountId!=other.accountId){
            return false
        }
        return true
    }

    /**
     * Returning accountId keeps hashCode consistent with equals: two members with accountId 7 both
     * hash to 7.
     */
    override fun hashCode(): Int {
        return accountId
    }

}
