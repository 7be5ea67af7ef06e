package com.tencent.qcloud.tim.uikit.config;

/**
 * The kit's settings. TUIKit.init keeps the one it is given (or this default one) as the current
 * settings, and stores the application id in its general part.
 */
public class TUIKitConfigs {

    private static TUIKitConfigs sConfigs = new TUIKitConfigs();

    private GeneralConfig generalConfig = new GeneralConfig();

    public static TUIKitConfigs getConfigs() {
        return sConfigs;
    }

    /**
     * Makes configs the current settings; null keeps the current ones.
     */
    public static void setConfigs(TUIKitConfigs configs) {
        if (configs != null) {
            sConfigs = configs;
        }
    }

    public GeneralConfig getGeneralConfig() {
        return generalConfig;
    }

    public TUIKitConfigs setGeneralConfig(GeneralConfig generalConfig) {
        if (generalConfig != null) {
            this.generalConfig = generalConfig;
        }
        return this;
    }
}
