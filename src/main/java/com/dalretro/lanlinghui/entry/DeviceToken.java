/*
 * Immutable holder pairing a device token with channel and version names; the only constructor
 * fixes the client type to ANDROID.
 */
package com.dalretro.lanlinghui.entry;

public class DeviceToken {

    private final String deviceToken;

    private final String channelName;

    private final String versionName;

    private final String clientType;

    public DeviceToken(String deviceToken, String channelName, String versionName) {
        this.deviceToken = deviceToken;
        this.channelName = channelName;
        this.versionName = versionName;
        this.clientType = "ANDROID";
    }
}
