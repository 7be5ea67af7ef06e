// Stands in for WeChat's API host (not app code; the setting lanlinghui.wxApiUrl points the app's
// WeChat login, ext/WxLoginExt.kt, here): the WeChat sign-in service. When the user of the WeChat app
// (the host's stand-in, src/test WeChatApp) allows an app's login request, that app asks here for an
// auth code for its user and the app id; /oauth2/access_token exchanges a code issued here, once and
// within five minutes, for an access token and the user's open id for that app; /userinfo answers the
// profile of the token's user. Answers are WeChat's plain JSON, failures {errcode, errmsg}.
package com.dalretro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import static com.dalretro.backend.Api.Auth.OPEN;

final class WxRoutes {

    private static final long CODE_MILLIS = 5 * 60 * 1000L;
    private static final long TOKEN_SECONDS = 7200;

    private WxRoutes() {
    }

    /** What a code or an access token was issued for: a WeChat user and an app. */
    private static final class Grant {
        final String user;
        final String appId;
        final String scope;
        final long issued = Store.now();

        Grant(String user, String appId, String scope) {
            this.user = user;
            this.appId = appId;
            this.scope = scope;
        }

        /** The user's id for this app. */
        String openId() {
            return "o" + hex(appId + ":" + user).substring(0, 27);
        }

        /** The user's id across apps. */
        String unionId() {
            return "u" + hex(user).substring(0, 27);
        }
    }

    static void register(Api.Router r, Store s) {
        Map<String, Grant> codes = new HashMap<>();
        Map<String, Grant> tokens = new HashMap<>();

        // ---- the WeChat app's side: its user allowed an app's login request
        r.get("/oauth2/authorize", OPEN, q -> {
            String user = Json.nn(q.q("user"));
            String appId = Json.nn(q.q("appid"));
            if (user.isEmpty() || appId.isEmpty()) {
                return answer(Json.obj("errcode", 41002, "errmsg", "appid or user missing"));
            }
            String code = s.randomToken();
            codes.put(code, new Grant(user, appId, q.q("scope", "snsapi_userinfo")));
            return answer(Json.obj("code", code));
        });

        // ---- the app's side
        r.get("/oauth2/access_token", OPEN, q -> {
            if (!"authorization_code".equals(q.q("grant_type"))) {
                return answer(Json.obj("errcode", 40002, "errmsg", "invalid grant_type"));
            }
            Grant code = codes.remove(Json.nn(q.q("code")));
            if (code == null || !code.appId.equals(q.q("appid")) || Store.now() - code.issued > CODE_MILLIS) {
                return answer(Json.obj("errcode", 40029, "errmsg", "invalid code"));
            }
            String token = s.randomToken();
            tokens.put(token, new Grant(code.user, code.appId, code.scope));
            return answer(Json.obj("access_token", token, "expires_in", TOKEN_SECONDS,
                    "refresh_token", s.randomToken(), "openid", code.openId(), "scope", code.scope,
                    "unionid", code.unionId()));
        });
        r.get("/userinfo", OPEN, q -> {
            Grant token = tokens.get(Json.nn(q.q("access_token")));
            if (token == null || Store.now() - token.issued > TOKEN_SECONDS * 1000) {
                return answer(Json.obj("errcode", 40001, "errmsg", "invalid credential, access_token is invalid or not latest"));
            }
            if (!token.openId().equals(q.q("openid"))) {
                return answer(Json.obj("errcode", 40003, "errmsg", "invalid openid"));
            }
            // This stand-in's users have set no profile of their own: a nickname made from the
            // user's id, no picture, no region.
            return answer(Json.obj("openid", token.openId(), "nickname", "微信用户" + token.unionId().substring(1, 7),
                    "sex", 0, "language", "zh_CN", "city", "", "province", "", "country", "", "headimgurl", "",
                    "privilege", new JsonArray(), "unionid", token.unionId()));
        });
    }

    private static Api.Raw answer(JsonObject o) {
        return new Api.Raw(200, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String hex(String text) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
