// Stand-in for the QQ OpenSDK's UserInfo (com.tencent.connect), written from the app's call
// (UserInfo(activity, token).getUserInfo(listener)): the signed-in user's QQ profile. The profile lives on
// QQ's servers, which this stand-in does not reach, so the listener hears an error (a session error when
// no valid token is set).
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        final UiError error;
        if (token == null || !token.isSessionValid()) {
            error = new UiError(Constants.ERROR_SESSION, "QQ session is not valid", null);
        } else {
            error = new UiError(Constants.ERROR_UNKNOWN, "QQ user info is not available", null);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(error));
    }
}
