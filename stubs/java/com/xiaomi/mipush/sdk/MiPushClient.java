// Stand-in for Xiaomi MiPush's MiPushClient (com.xiaomi.mipush.sdk), written from the app's call
// (getRegId): without the MiPush service the app is never registered, so there is no reg id (null).
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static String getRegId(Context context) {
        return null;
    }
}
