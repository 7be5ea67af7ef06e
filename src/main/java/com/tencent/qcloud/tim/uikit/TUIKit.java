package com.tencent.qcloud.tim.uikit;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.ui.BaseApplication;

/**
 * Entry of the kit: starts the IM SDK for the application id, signs the user in and out, and
 * keeps the application context for the kit's classes.
 */
public class TUIKit {

    private static final String TAG = "TUIKit";

    private static Context sAppContext;

    /**
     * Starts the IM SDK. configs may be null (the default settings are used); the application id
     * is stored in them. Being pushed offline by another login, or an expired signature, logs the
     * account out and tells the screens through the KICK_EACH_ACTION broadcast.
     */
    public static void init(Context context, int sdkAppId, TUIKitConfigs configs) {
        sAppContext = context.getApplicationContext();
        TUIKitConfigs.setConfigs(configs);
        TUIKitConfigs.getConfigs().getGeneralConfig().setSDKAppId(sdkAppId);

        V2TIMSDKConfig sdkConfig = new V2TIMSDKConfig();
        sdkConfig.setLogLevel(TUIKitConfigs.getConfigs().getGeneralConfig().getLogLevel());
        boolean started = V2TIMManager.getInstance().initSDK(sAppContext, sdkAppId, sdkConfig, new V2TIMSDKListener() {
            @Override
            public void onKickedOffline() {
                TUIKitLog.i(TAG, "kicked offline");
                onForceOffline();
            }

            @Override
            public void onUserSigExpired() {
                TUIKitLog.i(TAG, "user sig expired");
                onForceOffline();
            }
        });
        TUIKitLog.i(TAG, "initSDK " + sdkAppId + " started: " + started);
        ConversationManagerKit.getInstance().init();
        FaceManager.loadFaceFiles(sAppContext);
    }

    public static void login(final String userId, String userSig, final IUIKitCallBack callback) {
        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                TUIKitLog.e(TAG, "login failed " + code + " " + desc);
                if (callback != null) {
                    callback.onError(TAG, code, desc);
                }
            }

            @Override
            public void onSuccess() {
                // The user's pinned chats and remarks are kept under this name.
                sAppContext.getSharedPreferences("Last_User", Context.MODE_PRIVATE).edit()
                        .putString("last_user", userId).apply();
                ConversationManagerKit.getInstance().loadConversation(null);
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }
        });
    }

    public static void logout(final IUIKitCallBack callback) {
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(TAG, code, desc);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }
        });
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    private static void onForceOffline() {
        if (BaseApplication.getLogOut() != null) {
            BaseApplication.getLogOut().logout();
        }
        ConversationManagerKit.getInstance().release();
        LocalBroadcastManager.getInstance(sAppContext)
                .sendBroadcast(new Intent(BaseApplication.KICK_EACH_ACTION));
    }
}
