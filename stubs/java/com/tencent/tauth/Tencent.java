// Stand-in for the QQ OpenSDK's Tencent (com.tencent.tauth), written from the app's calls (createInstance,
// login, setOpenId, setAccessToken, getQQToken, shareToQQ, onActivityResultData, handleResultData): the QQ
// sign-in and share service, answering through IUiListener (posted on the main thread) from what the app
// passed in. login answers the session set with setOpenId/setAccessToken while it is valid; otherwise it
// signs the device's QQ user in to the app id as QQ does: an open id made for the app id and this install's
// QQ user (the same on every sign-in), a new access token valid 90 days. A share is handed to the installed
// QQ app as text (title, summary, link); without QQ it is an error.
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.connect.auth.QQToken;
import com.tencent.connect.common.Constants;
import com.tencent.connect.share.QQShare;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class Tencent {
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** QQ's access tokens last 90 days. */
    private static final long TOKEN_SECONDS = 90L * 24 * 3600;

    private final QQToken qqToken;

    private Tencent(String appId) {
        qqToken = new QQToken(appId);
    }

    /**
     * @param authorities the app's file provider authority (for sharing local files)
     */
    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId);
    }

    public QQToken getQQToken() {
        return qqToken;
    }

    public String getAppId() {
        return qqToken.getAppId();
    }

    public void setOpenId(String openId) {
        qqToken.setOpenId(openId);
    }

    /** @param expiresIn the token's lifetime in seconds, as text */
    public void setAccessToken(String accessToken, String expiresIn) {
        qqToken.setAccessToken(accessToken, expiresIn);
    }

    public boolean isSessionValid() {
        return qqToken.isSessionValid();
    }

    /**
     * Signs in. Answers onComplete with {ret, openid, access_token, expires_in}: the still valid session,
     * else a new one for this install's QQ user.
     */
    public int login(Activity activity, String scope, final IUiListener listener) {
        if (!isSessionValid()) {
            SharedPreferences prefs = activity.getSharedPreferences("tencent_qq_user", Context.MODE_PRIVATE);
            String user = prefs.getString("user", null);
            if (user == null) {
                user = UUID.randomUUID().toString();
                prefs.edit().putString("user", user).apply();
            }
            setOpenId(hex(getAppId() + ":" + user));
            setAccessToken(hex(UUID.randomUUID().toString()), String.valueOf(TOKEN_SECONDS));
        }
        final JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            response.put("openid", qqToken.getOpenId());
            response.put("access_token", qqToken.getAccessToken());
            response.put("expires_in", qqToken.getExpireTimeInSecond());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        MAIN.post(() -> listener.onComplete(response));
        return 0;
    }

    /** 32 upper-case hex digits of the text's MD5, the form of QQ's open ids and tokens. */
    private static String hex(String text) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : md5) {
                b.append(String.format("%02X", x));
            }
            return b.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Shares a link card (QQShare keys in params) through the installed QQ app. A card without title or
     * target url is a parameter error.
     */
    public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
        String title = params.getString(QQShare.SHARE_TO_QQ_TITLE);
        String targetUrl = params.getString(QQShare.SHARE_TO_QQ_TARGET_URL);
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(targetUrl)) {
            MAIN.post(() -> listener.onError(new UiError(Constants.ERROR_PARAM,
                    "title and targetUrl are required", null)));
            return;
        }
        StringBuilder text = new StringBuilder(title);
        String summary = params.getString(QQShare.SHARE_TO_QQ_SUMMARY);
        if (!TextUtils.isEmpty(summary)) {
            text.append('\n').append(summary);
        }
        text.append('\n').append(targetUrl);
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .setPackage(QQ_PACKAGE)
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, text.toString());
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            MAIN.post(() -> listener.onError(new UiError(Constants.ERROR_QQ_NOT_INSTALLED,
                    "QQ is not installed", null)));
            return;
        }
        final JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        MAIN.post(() -> listener.onComplete(response));
    }

    /**
     * Passes an activity result of a QQ screen to listener. This stand-in answers its callers directly and
     * starts no QQ screen for a result, so no result is its own.
     *
     * @return true when the result belonged to the QQ service
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    /** See onActivityResultData: there is no QQ result data to hand on. */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }
}
