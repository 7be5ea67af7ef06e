// Stands in for the app's backend server (not app code): what the app's scanner reports — signing a
// web page in with the phone (the web page asks for a login code, the app scans and confirms it, the
// web page then holds a session of the account) and business promotion (the promoter scans an
// account's card, which records the promoter as that account's inviter).
package com.dalretro.backend;

import java.util.HashMap;
import java.util.Map;

import static com.dalretro.backend.Api.Auth.OPEN;
import static com.dalretro.backend.Api.Auth.USER;

final class ScanRoutes {

    /** How long a web page's login code can be scanned and confirmed. */
    private static final long WEB_CODE_MILLIS = 5 * 60 * 1000L;

    private ScanRoutes() {
    }

    /** One login code a web page showed. */
    private static final class WebLogin {
        final long issued = Store.now();
        Store.Account scannedBy;
        String token;
    }

    static void register(Api.Router r, Store s) {
        Map<String, WebLogin> webLogins = new HashMap<>();

        // ---- the web page's side: a new login code, then its state until the phone confirmed it
        r.post("/web/v1/account/qrCode", OPEN, q -> {
            String serial = Long.toHexString(s.random.nextLong()) + Long.toHexString(s.random.nextLong());
            webLogins.put(serial, new WebLogin());
            return Json.obj("qrCodeSerial", serial, "expiresIn", WEB_CODE_MILLIS / 1000);
        });
        r.get("/web/v1/account/qrCode/{qrCodeSerial}", OPEN, q -> {
            WebLogin w = webLogin(webLogins, q.var("qrCodeSerial"));
            return Json.obj("status", w.token != null ? "CONFIRMED" : w.scannedBy != null ? "SCANNED" : "WAITING",
                    "accountId", w.token != null ? w.scannedBy.id : null, "accessToken", w.token);
        });

        // ---- the app's side: the scanned code, then the confirmation of the code this account scanned last
        r.get("/app/v1/account/scanQrCode", USER, q -> {
            WebLogin w = webLogin(webLogins, Json.nn(q.q("qrCodeSerial")));
            if (w.token != null) {
                throw new Api.ApiError("100141", "该二维码已使用");
            }
            for (WebLogin other : webLogins.values()) {
                if (other.scannedBy == q.me && other.token == null) {
                    other.scannedBy = null;
                }
            }
            w.scannedBy = q.me;
            return "确认登录网页版？";
        });
        r.get("/app/v1/account/scanQrCodeAffirm", USER, q -> {
            for (WebLogin w : webLogins.values()) {
                if (w.scannedBy == q.me && w.token == null && Store.now() - w.issued <= WEB_CODE_MILLIS) {
                    w.token = s.signIn(q.me);
                    return null;
                }
            }
            throw new Api.ApiError("100140", "二维码已失效，请刷新网页后重新扫码");
        });

        // ---- business promotion: the scanned account is recorded as invited by the promoter
        r.post("/app/v1/my/business/invite/{accountId}", USER, q -> {
            Store.Account invitee = s.requireAccount(q.varInt("accountId"));
            if (invitee == q.me) {
                throw new Api.ApiError("100142", "不能推广自己");
            }
            if (invitee.inviterId != 0) {
                throw new Api.ApiError("100143", invitee.inviterId == q.me.id ? "已推广过该用户" : "该用户已被其他人推广");
            }
            invitee.inviterId = q.me.id;
            return null;
        });
    }

    private static WebLogin webLogin(Map<String, WebLogin> webLogins, String serial) {
        WebLogin w = webLogins.get(serial);
        if (w == null || Store.now() - w.issued > WEB_CODE_MILLIS) {
            throw new Api.ApiError("100140", "二维码已失效，请刷新网页后重新扫码");
        }
        return w;
    }
}
