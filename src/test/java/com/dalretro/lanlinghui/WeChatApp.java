// Stands in for the WeChat app on the device (the host's part, not app code; see the class comment).
package com.dalretro.lanlinghui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;

import com.dalretro.lanlinghui.ext.WxLoginExtKt;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The host's part that stands for the WeChat app on the device (a plain stand-in, not a rebuilt
 * WeChat). {@link #install} puts it on the device as WeChat is installed: its package name, its
 * signing certificate (the one the served WeChat open SDK checks) and the metadata WeChat carries for
 * the SDK (its SDK version, its pay entry). The activity is WeChat's entry, the one the SDK starts
 * with a request: it answers as WeChat does, with an intent to the asking app's wxapi activity.
 * A login request (SendAuth) is answered with an auth code for this install's WeChat user, which
 * the WeChat API host (its stand-in, at the lanlinghui.wxApiUrl setting) issues for the app id, and
 * the request's state; a pay request is answered not paid (this WeChat holds no money: the payment
 * is left, answered as cancelled, and the order stays unpaid); a share is answered as sent.
 */
public class WeChatApp extends Activity {

    private static final String PACKAGE = MMessageActV2.MM_ENTRY_PACKAGE_NAME;

    /** Puts WeChat on the device (before each test: Robolectric's package manager starts anew). */
    static void install(Context context) {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = PACKAGE;
        try { // WeChat's certificate, as the SDK holds it to recognise WeChat
            Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
            certificate.setAccessible(true);
            weChat.signatures = new Signature[]{new Signature((String) certificate.get(null))};
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = PACKAGE;
        weChat.applicationInfo.metaData = new Bundle();
        weChat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", Build.SDK_INT);
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME",
                PACKAGE + ".plugin.base.stub.WXPayEntryActivity");
        shadowOf(context.getPackageManager()).installPackage(weChat);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Bundle extras = request.getExtras();
        // weixin://sendreq?appid=… (a pay request has none: its app id is in the request)
        String sent = request.getStringExtra(ConstantsAPI.CONTENT);
        String appId = sent == null ? null : Uri.parse(sent).getQueryParameter("appid");
        String entry = ".wxapi.WXEntryActivity";
        BaseResp resp;
        switch (extras.getInt("_wxapi_command_type")) {
            case ConstantsAPI.COMMAND_SENDAUTH: {
                SendAuth.Req auth = new SendAuth.Req(extras);
                SendAuth.Resp answer = new SendAuth.Resp();
                answer.transaction = auth.transaction;
                answer.state = auth.state;
                answer.code = authCode(appId, auth.scope);
                answer.lang = "zh_CN";
                answer.country = "CN";
                resp = answer;
                break;
            }
            case ConstantsAPI.COMMAND_PAY_BY_WX: {
                PayReq pay = new PayReq();
                pay.fromBundle(extras);
                appId = pay.appId;
                PayResp answer = new PayResp();
                answer.transaction = pay.transaction;
                answer.prepayId = pay.prepayId;
                answer.extData = pay.extData;
                answer.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
                resp = answer;
                entry = ".wxapi.WXPayEntryActivity";
                break;
            }
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX: {
                SendMessageToWX.Resp answer = new SendMessageToWX.Resp();
                answer.transaction = new SendMessageToWX.Req(extras).transaction;
                resp = answer;
                break;
            }
            default:
                throw new IllegalArgumentException("a request this WeChat does not answer: " + extras);
        }
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        String caller = request.getStringExtra(ConstantsAPI.APP_PACKAGE);
        String content = "weixin://sendresp?appid=" + appId;
        startActivity(new Intent().setClassName(caller, caller + entry)
                .putExtras(answer)
                .putExtra(ConstantsAPI.SDK_VERSION, Build.SDK_INT)
                .putExtra(ConstantsAPI.APP_PACKAGE, PACKAGE)
                .putExtra(ConstantsAPI.CONTENT, content)
                .putExtra(ConstantsAPI.CHECK_SUM, com.tencent.mm.opensdk.channel.a.b.a(content, Build.SDK_INT, PACKAGE))
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }

    /** The user allows the login: the API host issues a code for this install's WeChat user. */
    private String authCode(String appId, String scope) {
        SharedPreferences prefs = getSharedPreferences("wechat_app_user", MODE_PRIVATE);
        String user = prefs.getString("user", null);
        if (user == null) {
            user = UUID.randomUUID().toString();
            prefs.edit().putString("user", user).apply();
        }
        try {
            String host = System.getProperty(WxLoginExtKt.WX_API_PROPERTY).replaceAll("/+$", "");
            URL url = new URL(host + "/oauth2/authorize?appid=" + URLEncoder.encode(appId, "UTF-8")
                    + "&scope=" + URLEncoder.encode(scope, "UTF-8") + "&user=" + user);
            try (InputStream in = url.openStream()) {
                JsonObject answer = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                return answer.get("code").getAsString();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
