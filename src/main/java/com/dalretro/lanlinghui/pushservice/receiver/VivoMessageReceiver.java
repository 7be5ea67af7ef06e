/*
 * Handles vivo push callbacks: a notification click is only logged, while a new registration ID is
 * stored in the ThirdPushTokenMgr singleton and then passed on with setPushTokenToTIM.
 */
package com.dalretro.lanlinghui.pushservice.receiver;

import android.content.Context;

import com.elvishew.xlog.XLog;
import com.dalretro.lanlinghui.manager.thirdpush.ThirdPushTokenMgr;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

/**
 * vivo推送消息接收类
 */

public class VivoMessageReceiver extends OpenClientPushMessageReceiver {


    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
        XLog.e("VivoMessageReceiver onNotificationMessageClicked");
    }

    @Override
    public void onReceiveRegId(Context context, String regId) {
        XLog.e("VivoMessageReceiver onReceiveRegId");
        // The ID is set before setPushTokenToTIM runs on the same instance.
        ThirdPushTokenMgr.getInstance().setThirdPushToken(regId);
        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
    }
}
