// Stand-in for Xiaomi MiPush's MiPushMessage (com.xiaomi.mipush.sdk), written from the app's read
// (getExtra): a pushed message and its extra key/values.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MiPushMessage implements Serializable {
    private final Map<String, String> extra = new HashMap<>();

    public Map<String, String> getExtra() {
        return extra;
    }
}
