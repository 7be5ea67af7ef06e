/*
 * Holds one group's details as a plain data class. The generated equals, hashCode and copy use
 * every field, and only joinGroupStatus and applyStateType can be reassigned after construction.
 */
package com.dalretro.lanlinghui.entry.message

/**
 * Every other field, such as adminStatus or memberNums, is fixed, so changing it takes a new
 * instance, for example via copy.
 */
data class MessageGroupDetail(val introduction:String,
                              val answer:String,
                              val applyJoinOption:String,
                              val createTime:String,
                              val faceUrl:String,
                              val groupId:Int,
                              val imGroupId:String,
                              val question:String,
                              val groupName:String,
                              val accountId:Int,
                              val tagId:Int,
                              val tagName:String,
                              var joinGroupStatus:Boolean,
                              var applyStateType:String, //审核类型
                              val adminStatus:Boolean,
                              val memberNums:Int)
