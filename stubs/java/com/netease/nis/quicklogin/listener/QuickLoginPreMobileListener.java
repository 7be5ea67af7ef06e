// Stand-in for NetEase Yidun QuickLogin's QuickLoginPreMobileListener (com.netease.nis.quicklogin.listener),
// written from the app's listener: the answer to prefetching the number for one-key login.
package com.netease.nis.quicklogin.listener;

public interface QuickLoginPreMobileListener {
    void onGetMobileNumberSuccess(String token, String mobileNumber);

    void onGetMobileNumberError(String token, String message);
}
