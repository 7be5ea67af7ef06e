// Stand-in for OPPO (HeyTap) push's ICallBackResultService (com.heytap.msp.push.callback), written from the
// app's implementation: the answers of the OPPO push service.
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    void onRegister(int responseCode, String registerId);

    void onUnRegister(int responseCode);

    void onSetPushTime(int responseCode, String pushTime);

    void onGetPushStatus(int responseCode, int status);

    void onGetNotificationStatus(int responseCode, int status);
}
