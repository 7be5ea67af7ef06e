/*
 * Receives Xiaomi push callbacks for messages, pass-through messages, notification clicks and
 * arrivals, command results and registration results. Each one only writes a line through XLog.e,
 * at error level whatever the event, and never reads the message or command object.
 * onCommandResult also logs the registration ID that MiPushClient.getRegId returns for the
 * context. Unlike the vivo receiver, no registration ID is handed to ThirdPushTokenMgr.
 */
package com.dalretro.lanlinghui.pushservice.receiver;

import android.content.Context;

import com.elvishew.xlog.XLog;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

/**
 * 小米推送消息接收类
 */

public class XMMessageReceiver extends PushMessageReceiver {

    @Override
    public void onReceiveMessage(Context context, MiPushMessage miPushMessage) {
        XLog.e("XMMessageReceiver onReceiveMessage");
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        XLog.e("XMMessageReceiver onReceivePassThroughMessage");
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        XLog.e("XMMessageReceiver onNotificationMessageClicked");

    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        XLog.e("XMMessageReceiver onNotificationMessageArrived");
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        XLog.e("XMMessageReceiver onCommandResult:"+ MiPushClient.getRegId(context));
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        XLog.e("XMMessageReceiver onReceiveRegisterResult");
    }
}
