/*
 * Group search result whose equality and hash depend only on groupId, so duplicates collapse in
 * sets and maps.
 */
package com.dalretro.lanlinghui.entry.message

data class GroupSearch(
    val applyJoinOption:String,
    val faceUrl:String,
    val groupId : Int,
    val groupName : String,
    val imGroupId: String,
    var joinStatus:Boolean,
    val question:String,
    var applyStateType : String,// 申请记录状态
){
    //重写equals
    override fun equals(other: Any?): Boolean {
        //this 自身引用 other比较对象，判断是否为同一类型
        if (this === other) return true
        // Null or a different class yields false.
        if (other?.javaClass != javaClass) return false
        //进行属性值判断
        other as GroupSearch
        // Name, status and other fields are ignored.
        if (groupId != other.groupId) return false
        return true
    }
    //与equals一致，只按groupId计算hashCode
    override fun hashCode(): Int {
        return groupId
    }
}
