// Stand-in for NetEase Yidun QuickLogin's QuickLoginTokenListener (com.netease.nis.quicklogin.listener):
// the answer of onePass — the token and the access code the app's server checks, or why there is none.
package com.netease.nis.quicklogin.listener;

public interface QuickLoginTokenListener {
    void onGetTokenSuccess(String token, String accessCode);

    void onGetTokenError(String token, String message);
}
