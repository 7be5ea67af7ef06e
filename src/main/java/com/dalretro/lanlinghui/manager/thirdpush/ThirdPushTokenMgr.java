/*
 * Keeps the most recent vendor push token in a process-wide singleton and hands it to the Tencent
 * IM SDK as its offline push config. Vendor receivers call setThirdPushToken first and then
 * setPushTokenToTIM. That method picks the business id from PrivateConstants by device brand and
 * sends the id and token via V2TIMManager, only logging the result.
 */
package com.dalretro.lanlinghui.manager.thirdpush;

import android.os.Build;
import android.text.TextUtils;

import com.elvishew.xlog.XLog;
import com.dalretro.lanlinghui.utils.BrandUtil;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig;

public class ThirdPushTokenMgr {
    private static final String TAG = ThirdPushTokenMgr.class.getSimpleName();

    // 使用Google FCM离线消息推送
    public static final boolean USER_GOOGLE_FCM = false;

    /**
     * The last token set by any vendor callback; it is null until the first one arrives, and a
     * later callback overwrites it.
     */
    private String mThirdPushToken;

    /**
     * Holder-class idiom: the instance is created when ThirdPushTokenHolder is first loaded, which
     * the JVM does once even with concurrent callers.
     */
    public static ThirdPushTokenMgr getInstance() {
        return ThirdPushTokenHolder.instance;
    }

    private static class ThirdPushTokenHolder {
        private static final ThirdPushTokenMgr instance = new ThirdPushTokenMgr();
    }

    public String getThirdPushToken() {
        return mThirdPushToken;
    }

    public void setThirdPushToken(String token) {
        mThirdPushToken = token;
    }

    /**
     * 按手机品牌把第三方推送token设置给IM
     */
    public void setPushTokenToTIM() {
        // Reads through getInstance(), which is this same singleton.
        String token = getInstance().getThirdPushToken();
        // With a null or empty token, nothing is sent to IM.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        // Every branch below either assigns this or returns, so it is non-null by the time it is
        // sent.
        V2TIMOfflinePushConfig v2TIMOfflinePushConfig = null;
        //小米离线推送
        if (BrandUtil.isBrandXiaoMi()) {
            XLog.d("小米渠道");
            // 小米离线推送申请的证书
            int  xiaomiBusiId = (int) PrivateConstants.XM_PUSH_BUZID;

            v2TIMOfflinePushConfig = new V2TIMOfflinePushConfig(xiaomiBusiId, token);
        } else
            //华为离线推送
            if (BrandUtil.isBrandHuawei()) {
                XLog.d("华为渠道");

                // 华为离线推送申请的证书
                int  huaweiBusiId = (int) PrivateConstants.HW_PUSH_BUZID;

                v2TIMOfflinePushConfig = new V2TIMOfflinePushConfig(huaweiBusiId, token);
            } else
                //魅族离线推送
                if (BrandUtil.isBrandMeizu()) {
                    XLog.d("魅族渠道");

                    // 魅族离线推送申请的证书
                    int meizuBusiId = (int) PrivateConstants.MZ_PUSH_BUZID;

                    v2TIMOfflinePushConfig = new V2TIMOfflinePushConfig(meizuBusiId, token);
                } else
                    //OPPO离线推送
                    if (BrandUtil.isBrandOppo()) {
                        XLog.d("oppo渠道");

                        // oppo离线推送申请的证书
                        int oppoBusiId = (int) PrivateConstants.OPPO_PUSH_BUZID;

                        v2TIMOfflinePushConfig = new V2TIMOfflinePushConfig(oppoBusiId, token);
                    } else
                            //VIVO离线推送
                            if (BrandUtil.isBrandVivo()) {
                                XLog.d("vivo渠道");
                                // vivo离线推送申请的证书
                                int vivoBusiId = (int) PrivateConstants.VIVO_PUSH_BUZID;

                                v2TIMOfflinePushConfig = new V2TIMOfflinePushConfig(vivoBusiId, token);
                            }
                            // 其他渠道
                            else {
                                // Any other brand gets no offline push config; only the brand and
                                // manufacturer are logged.
                                XLog.d("其他渠道：" + Build.BRAND + " / " + Build.MANUFACTURER);
                                return;
                            }
        // The call is asynchronous, and neither outcome is retried or reported to callers; both
        // are only logged.
        V2TIMManager.getOfflinePushManager().setOfflinePushConfig(v2TIMOfflinePushConfig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                XLog.d("离线配置成功");
            }

            @Override
            public void onError(int code, String desc) {
                XLog.d("离线配置失败："+desc);
            }
        });
    }
}
