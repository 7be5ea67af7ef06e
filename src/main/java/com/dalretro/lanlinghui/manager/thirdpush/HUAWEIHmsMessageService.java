/*
 * Receives Huawei push callbacks and acts only on a new token, storing it in ThirdPushTokenMgr and
 * registering it with the IM offline push.
 */
package com.dalretro.lanlinghui.manager.thirdpush;

import android.content.Context;

import com.elvishew.xlog.XLog;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.dalretro.lanlinghui.utils.BrandUtil;

public class HUAWEIHmsMessageService extends HmsMessageService {
    @Override
    public void onMessageSent(String s) {
    }

    @Override
    public void onSendError(String s, Exception e) {
    }

    @Override
    public void onTokenError(Exception e) {
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {}

    @Override
    public void onMessageDelivered(String s, Exception e) {
    }

    @Override
    public void onNewToken(String token) {
        // Order matters: setPushTokenToTIM reads the token back from the shared manager, so it
        // must be stored first.
        XLog.d("推送token(华为):" + token);
        ThirdPushTokenMgr.getInstance().setThirdPushToken(token);
        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
    }

    public static void updateBadge(Context context, int num) {
        // Returns at once on non-Huawei devices.
        if (!BrandUtil.isBrandHuawei()) {
            return;
        }

    }
}
