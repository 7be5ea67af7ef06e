/*
 * vivo push receiver that, like the OPPO handler, stores the reg id as the third-party push token,
 * registers it with IM and reports it through NotifManager. It also keeps the ext parameter of a
 * tapped notification for one-time pickup through getParams.
 */
package com.dalretro.lanlinghui.manager.thirdpush;

import android.content.Context;
import android.text.TextUtils;

import com.elvishew.xlog.XLog;
import com.dalretro.lanlinghui.MyApp;
import com.taobao.accs.utl.ALog;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import org.android.agoo.control.NotifManager;

public class VIVOPushMessageReceiverImpl extends OpenClientPushMessageReceiver {
    private static final String TAG = VIVOPushMessageReceiverImpl.class.getSimpleName();
    /**
     * Static, so shared across instances; "" means no pending click data.
     */
    private static String sExt = "";

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
        // Each click overwrites any value not yet collected.
        sExt = (String) msg.getParams().get("ext");
    }
    /**
     * Read-and-clear: the first call after a click returns the ext value, and later calls return
     * "" until the next click.
     */
    public static String getParams() {
        String temp = sExt;
        sExt = "";
        return temp;
    }
    @Override
    public void onReceiveRegId(Context context, String regId) {
        XLog.d("推送token(vivo):" + regId);
        // Stored before setPushTokenToTIM, which reads it back from the manager.
        ThirdPushTokenMgr.getInstance().setThirdPushToken(regId);
        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
        //上报给服务器
        if (!TextUtils.isEmpty(regId)) {
            ALog.d("PushMessageReceiver", "onReceiveRegId", "token", regId);
            // Runs only for a non-empty reg id, reporting it with the VIVO_TOKEN tag through a
            // fresh NotifManager initialised with the application.
            NotifManager notifManager = new NotifManager();
            notifManager.init(MyApp.getInstance());
            notifManager.reportThirdPushToken(regId, "VIVO_TOKEN", "1.1.5", true);
        }
    }
}
