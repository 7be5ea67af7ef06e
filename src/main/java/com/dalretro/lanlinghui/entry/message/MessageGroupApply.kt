package com.dalretro.lanlinghui.entry.message

/**
 * 申请加入
 */
data class MessageGroupApply(val applicationId:Int,
                             val accountId:Int,
                             var applyStatus:String,
                             val nickname:String,
                             val avatar:String,
                             val createTime:String,
                             val about:String,
                             val faceUrl:String,
                             val groupId:Int,
                             val groupName:String)
