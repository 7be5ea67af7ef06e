/*
 * Handles Xiaomi push SDK callbacks, and only the registration result is acted on. When a register
 * command succeeds, its first command argument becomes the stored registration id. That id is
 * handed to ThirdPushTokenMgr and passed on to the IM side. A non-empty id is also reported
 * through a newly initialized NotifManager and broadcast as an intent extra. Other command results
 * go to the superclass.
 */
package com.dalretro.lanlinghui.manager.thirdpush;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.elvishew.xlog.XLog;
import com.dalretro.lanlinghui.MyApp;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;
import java.util.Map;

import org.android.agoo.control.NotifManager;

/**
 * 小米push消息服务
 */
public class XiaomiMsgReceiver extends PushMessageReceiver {

    /**
     * Last successfully registered id; null until a register command succeeds, and a failed or
     * non-register result leaves the earlier value in place.
     */
    private String mRegId;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message){
        Map<String,String> extra = message.getExtra();
        if (!TextUtils.isEmpty(extra.get("ext"))){
        }
    }

    @Override
    public void onNotificationMessageArrived(final Context context, MiPushMessage message) {
    }

    /**
     * 获取regId是MiPushClient.registerPush异步接口的结果。
     *
     * @param context
     * @param cmdMessage
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage cmdMessage) {
        // 获取消息类型，目前分别包括：注册结果、注销结果、设置tag结果、删除tag结果、订阅alias结果、退订alias结果
        String command = cmdMessage.getCommand();
        // 获取本次操作的结果
        List<String> arguments = cmdMessage.getCommandArguments();
        // Null when the argument list is null or empty, so a result with no arguments does not
        // throw here.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        if ("register".equals(command)) {
            // Zero is the only result code treated as success.
            if (cmdMessage.getResultCode() == 0L) {
                mRegId = cmdArg1;
            }
        }
        XLog.d("推送token(小米):"+mRegId);
        // Runs with whatever mRegId holds, null included; the emptiness check below gates only the
        // NotifManager report and the broadcast.
        ThirdPushTokenMgr.getInstance().setThirdPushToken(mRegId);
        ThirdPushTokenMgr.getInstance().setPushTokenToTIM(); //设置第三方推送Token到IM
        if (!TextUtils.isEmpty(mRegId)) {
            NotifManager notifManager = new NotifManager();
            // Initialized with the application instance rather than the receiver's context.
            notifManager.init(MyApp.getInstance());
            notifManager.reportThirdPushToken(mRegId, "MI_TOKEN", true);
            // Receivers registered for this action read the id from the "token" extra.
            Intent intent = new Intent("com.taobao.android.mipush.token");
            intent.putExtra("token", mRegId);
            context.sendBroadcast(intent);
        }
    }

    /**
     * 该方法是MiPushClient功能性指令请求的响应方法，包括设定setAlias，setAccount，取消对应的设定，subscribe，unsubscrible，设定可接收推送消息的起始时间，
     * 结束时间接口pausePush，resumePush，以及设置自定义推送展示通知栏样式的结果等。
     *
     * @param context
     * @param cmdMessage
     */
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage cmdMessage) {
        super.onCommandResult(context, cmdMessage);
    }

}
