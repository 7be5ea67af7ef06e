/*
 * Process-wide holder for the app context and the logged-in user, created lazily through
 * instance() with double-checked locking. init must run first: it stores the context, registers
 * the licence with the live SDK and starts the MLVB live room. Until then getContext returns null,
 * and CommonItem's labels depend on that context.
 */
package com.dalretro.txlive;

import android.content.Context;

import com.dalretro.txlive.mlvb.MLVBLiveRoom;
import com.dalretro.txlive.mlvb.commondef.LoginInfo;
import com.tencent.rtmp.TXLiveBase;

/**
 * Function: APP应用环境相关配置类
 */
public class TCLive {
    private static TCLive mInstance;
    private Context context;
    //保存登录后的用户信息
    private LoginInfo mLoginInfo;

    public static TCLive instance() {
        if (mInstance == null) {
            synchronized (TCLive.class) {
                if (mInstance == null)
                    mInstance = new TCLive();
            }
        }
        return mInstance;
    }

    public void init(Context context, String licenceUrl, String licenceKey) {
        this.context = context;

        // 设置 License
        TXLiveBase.getInstance().setLicence(context, licenceUrl, licenceKey);
        // 初始化连麦SDK
        MLVBLiveRoom.sharedInstance().init(context);
    }

    public Context getContext() {
        return context;
    }

    public LoginInfo getLoginInfo() {
        return mLoginInfo;
    }

    /**
     * The user is stored here at login; getLoginInfo returns null until this is called.
     */
    public void setLoginInfo(LoginInfo loginInfo) {
        mLoginInfo = loginInfo;
    }
}
