// Stand-in for Vivo push's OpenClientPushMessageReceiver (com.vivo.push.sdk), written from the app's two
// receivers: the callbacks of the Vivo push service. No Vivo push service runs here, so nothing arrives.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public abstract void onNotificationMessageClicked(Context context, UPSNotificationMessage msg);

    public abstract void onReceiveRegId(Context context, String regId);
}
