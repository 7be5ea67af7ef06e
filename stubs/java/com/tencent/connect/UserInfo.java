// Stand-in for the QQ OpenSDK's UserInfo (com.tencent.connect), written from the app's call
// (UserInfo(activity, token).getUserInfo(listener)): the signed-in user's QQ profile, in QQ's form
// ({ret, msg, nickname, figureurl_qq, ...}). This install's QQ user has no profile of its own here: its
// nickname is made from its open id and it has no picture. Without a valid session the listener hears a
// session error.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        if (token == null || !token.isSessionValid()) {
            main.post(() -> listener.onError(new UiError(Constants.ERROR_SESSION, "QQ session is not valid", null)));
            return;
        }
        final JSONObject profile = new JSONObject();
        try {
            profile.put("ret", 0);
            profile.put("msg", "");
            profile.put("nickname", "QQ用户" + token.getOpenId().substring(0, 6));
            profile.put("figureurl_qq", "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        main.post(() -> listener.onComplete(profile));
    }
}
