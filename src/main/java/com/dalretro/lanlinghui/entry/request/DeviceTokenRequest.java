/*
 * Immutable holder for one device token, set only through the constructor.
 */
package com.dalretro.lanlinghui.entry.request;

public class DeviceTokenRequest {
    private final String deviceToken;

    public DeviceTokenRequest(String deviceToken) {
        this.deviceToken = deviceToken;
    }
}
