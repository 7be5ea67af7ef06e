package com.tencent.qcloud.tim.uikit.config;

import com.tencent.imsdk.v2.V2TIMSDKConfig;

/**
 * General settings of the kit: the IM application id and the SDK's log level.
 */
public class GeneralConfig {

    private int sdkAppId;
    private int logLevel = V2TIMSDKConfig.V2TIM_LOG_INFO;

    public int getSDKAppId() {
        return sdkAppId;
    }

    public void setSDKAppId(int sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public GeneralConfig setLogLevel(int logLevel) {
        this.logLevel = logLevel;
        return this;
    }
}
