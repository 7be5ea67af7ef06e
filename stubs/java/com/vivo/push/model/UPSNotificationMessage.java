// Stand-in for Vivo push's UPSNotificationMessage (com.vivo.push.model), written from the app's read
// (getParams): a clicked notification and its custom parameters.
package com.vivo.push.model;

import java.util.HashMap;
import java.util.Map;

public class UPSNotificationMessage {
    private final Map<String, String> params = new HashMap<>();

    public Map<String, String> getParams() {
        return params;
    }
}
