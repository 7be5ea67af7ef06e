package com.dalretro.lanlinghui.db

import com.dalretro.lanlinghui.MyApp
import com.dalretro.lanlinghui.db.bean.MessageStorage
import com.dalretro.lanlinghui.utils.DispatcherExecutor
import com.elvishew.xlog.XLog
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.monitor.MessageInfoManager
import com.ui.setting.CurrentInfoSetting

/**
 * App-wide listener for new IM messages: every text message received, and every one sent (which
 * the chat kit hands to MessageInfoManager), is kept in the local message_storage table (per
 * signed-in account), which the message search reads; a recalled or deleted message is removed
 * from it. Conversations are named as the IM SDK names them ("c2c_<user>",
 * "group_<group>").
 */
class TimMessageMonitor private constructor() {

    companion object {
        @JvmStatic
        val INSTANCE: TimMessageMonitor by lazy { TimMessageMonitor() }
    }

    private val listener = object : V2TIMAdvancedMsgListener() {
        override fun onRecvNewMessage(msg: V2TIMMessage?) {
            msg?.let { store(it) }
        }

        override fun onRecvMessageRevoked(msgID: String?) {
            if (msgID.isNullOrEmpty()) return
            delete(msgID)
        }
    }

    private val sentMessages = object : MessageInfoManager.MessageMonitorHandler {
        override fun addMessageInfo(msg: V2TIMMessage?) {
            msg?.let { store(it) }
        }

        override fun removeMessageInfo(msg: V2TIMMessage?) {
            msg?.msgID?.let { delete(it) }
        }

        override fun removeMessageInfo(msgId: String?) {
            if (!msgId.isNullOrEmpty()) delete(msgId)
        }

        override fun updateMessageInfo(msgList: MutableList<V2TIMMessage>?) {
            // a status change leaves the text the search reads as it is
        }
    }

    /**
     * Starts listening (again); calling it twice does not register twice. The live rooms take
     * the IM messages over while open and call this when they close.
     */
    fun addMsgListener() {
        val manager = V2TIMManager.getMessageManager()
        manager.removeAdvancedMsgListener(listener)
        manager.addAdvancedMsgListener(listener)
        MessageInfoManager.getInstance().addHandler(sentMessages)
    }

    private fun delete(msgId: String) {
        DispatcherExecutor.getCPUExecutor().execute {
            MyApp.getInstance().appDatabase.messageStorageDao().delete(msgId)
        }
    }

    private fun store(msg: V2TIMMessage) {
        if (msg.elemType != V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) return
        val text = msg.textElem?.text ?: return
        val msgId = msg.msgID ?: return
        val isGroup = !msg.groupID.isNullOrEmpty()
        val conversationId = if (isGroup) "group_${msg.groupID}" else "c2c_${msg.userID}"
        val showName = if (isGroup) msg.groupID else (msg.nickName ?: msg.sender)
        val storage = MessageStorage(
            msgId, msg.timestamp, text, msg.sender, isGroup, conversationId,
            CurrentInfoSetting.currentId(), msg.faceUrl, showName
        )
        DispatcherExecutor.getCPUExecutor().execute {
            try {
                MyApp.getInstance().appDatabase.messageStorageDao().insert(storage)
            } catch (e: RuntimeException) {
                XLog.e("message not stored: ${e.message}")
            }
        }
    }
}
