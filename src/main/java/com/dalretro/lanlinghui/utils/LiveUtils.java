/*
 * Handles an incoming deep link: when the scheme or host is "llhui" and a user is logged in with
 * stored account info, it makes sure the Tencent IM SDK is logged in and then opens the audience
 * player for the room id in the link. If the IM user is already logged in, the room opens at once.
 * Otherwise the room opens only from the login success callback, after the user id is saved to the
 * "Last_User" preferences and a message listener is added. Any other value, no login or missing
 * account info drops the link without notice.
 */
package com.dalretro.lanlinghui.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.dalretro.lanlinghui.db.DataSettings;
import com.dalretro.lanlinghui.db.TimMessageMonitor;
import com.dalretro.lanlinghui.ui.live.AudiencePlayerActivity;
import com.dalretro.txlive.TCLive;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.ui.setting.CurrentInfo;
import com.ui.setting.CurrentInfoSetting;

public class LiveUtils {

    /**
     * 检测直播来源
     */
    public static void checkLive(Context context, Intent intent, String schemeOrHost) {

        if (!TextUtils.isEmpty(schemeOrHost)) {
            if ("llhui".equals(schemeOrHost)) {
                // With no logged-in user the link is ignored; no login screen is shown.
                if (!CurrentInfoSetting.INSTANCE.isLogin())
                    return;

                CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
                if (currentInfo != null) {
                    // IM login happens only when the SDK is not already logged in; otherwise the
                    // room opens directly below.
                    if (V2TIMManager.getInstance().getLoginStatus() != V2TIMManager.V2TIM_STATUS_LOGINED) {

                        TUIKit.login(currentInfo.getImId(), currentInfo.getSig(), new IUIKitCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                SharedPreferences settings = TUIKit.getAppContext().getSharedPreferences("Last_User", Context.MODE_PRIVATE);
                                // Stores the IM login user under "last_user" in the "Last_User"
                                // preferences.
                                settings.edit().putString("last_user", V2TIMManager.getInstance().getLoginUser()).apply();
                                // The message listener is added before the room opens.
                                TimMessageMonitor.Companion.getINSTANCE().addMsgListener();
                                openRoom(context, intent);
                            }

                            @Override
                            public void onError(String module, int errCode, String errMsg) {
                                // Only error code 6206 clears the stored accounts and live login
                                // info; any other error leaves state alone, and the room is not
                                // opened in either case.
                                if (errCode == 6206) {
                                    DataSettings.INSTANCE.clearAccount();
                                    CurrentInfoSetting.INSTANCE.clearAccount();
                                    TCLive.instance().setLoginInfo(null);
                                }
                            }
                        });
                    } else {
                        openRoom(context, intent);
                    }
                }
            }
        }
    }

    /**
     * Opens the live room of the deep link. The query's first parameter must have the form
     * "id=<number>". For "id=12" the split gives ["id", "12"] and room 12 opens. Any other first
     * key is ignored.
     */
    private static void openRoom(Context context, Intent intent) {
        Uri uri = intent.getData();
        String query = uri == null ? null : uri.getQuery();
        if (query == null)
            return;
        // Only the first query parameter is used, so "x=1&id=12" splits to ["x", "1"] and nothing
        // opens.
        String[] split = query.split("&")[0].split("=");
        // The length check covers "id" and "id=", which split to ["id"] because Java drops
        // trailing empty strings.
        if ("id".equals(split[0]) && split.length > 1) {
            try {
                // A non-numeric id such as "id=abc" throws NumberFormatException, which is caught,
                // so the link is silently ignored.
                AudiencePlayerActivity.start(context, Integer.parseInt(split[1]));
            } catch (NumberFormatException ignored) {
            }
        }
    }
}
