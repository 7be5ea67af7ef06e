/*
 * Handles OPPO push SDK results. A registration stores the token, hands it to the IM offline push
 * setup and, when it is non-empty, reports it through NotifManager. The class can also create the
 * notification channel used for new-message notices.
 */
package com.dalretro.lanlinghui.manager.thirdpush;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.elvishew.xlog.XLog;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.dalretro.lanlinghui.MyApp;

import org.android.agoo.control.NotifManager;

public class OPPOPushImpl implements ICallBackResultService {

    @Override
    public void onRegister(int i, String token) {
        // setThirdPushToken runs before setPushTokenToTIM because the latter reads the stored
        // token; an empty token is still stored, but both the IM step and the report skip it.
        XLog.d("推送token(oppo):" + token);
        ThirdPushTokenMgr.getInstance().setThirdPushToken(token);
        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
        //上报给服务器
        if (!TextUtils.isEmpty(token)) {
            // A new NotifManager is created and initialised with the application on each
            // registration, then reports the token tagged OPPO_TOKEN.
            NotifManager notifManager = new NotifManager();
            notifManager.init(MyApp.getInstance());
            notifManager.reportThirdPushToken(token, "OPPO_TOKEN", true);
        }
    }

    public void createNotificationChannel(Context context) {
        //创建通知渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // NotificationChannel exists only from Android 8.0 (API 26), so older versions get no
            // channel; notifications must name the id "tuikit" to land in it.
            NotificationChannel channel = new NotificationChannel("tuikit", "新消息通知", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("新消息通知");
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    @Override
    public void onUnRegister(int i) {

    }

    @Override
    public void onSetPushTime(int i, String s) {

    }

    @Override
    public void onGetPushStatus(int i, int i1) {

    }

    @Override
    public void onGetNotificationStatus(int i, int i1) {

    }
}
