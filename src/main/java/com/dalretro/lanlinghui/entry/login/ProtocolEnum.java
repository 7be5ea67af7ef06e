/*
 * Lists the agreement, policy and description documents the app refers to. Every constant carries
 * a string identical to its own name, which getIntroduce returns.
 */
package com.dalretro.lanlinghui.entry.login;

/**
 * 协议 类型枚举
 */
public enum ProtocolEnum {

    /**
     * 充值协议
     */
    RECHARGE_AGREEMENT("RECHARGE_AGREEMENT"),
    /**
     * 等级说明
     */
    LEVEL_DESCRIPTION("LEVEL_DESCRIPTION"),
    /**
     * 创作者中心说明
     */
    COMPOSER_DESCRIPTION("COMPOSER_DESCRIPTION"),
    /**
     * 内容发布规范
     */
    BLUE_COLLAR_CONTENT_RELEASE_SPECIFICATIONS("BLUE_COLLAR_CONTENT_RELEASE_SPECIFICATIONS"),
    /**
     * 蓝领平台隐私政策
     */
    BLUE_COLLAR_PRIVACY_POLICY("BLUE_COLLAR_PRIVACY_POLICY"),
    /**
     * 平台昵称规范
     */
    PLATFORM_NICKNAME_SPECIFICATION("PLATFORM_NICKNAME_SPECIFICATION"),
    /**
     * 青少年模式说明
     */
    YOUTH_MODE_DESCRIPTION("YOUTH_MODE_DESCRIPTION"),
    /**
     * 提现规则
     */
    WITHDRAWAL_RULES("WITHDRAWAL_RULES"),
    /**
     * 直播主播入驻协议
     */
    LIVE_ANCHOR_ENTRY_AGREEMENT("LIVE_ANCHOR_ENTRY_AGREEMENT"),
    /**
     * 发布内容规范协议
     */
    RELEASE_CONTENT_AGREEMENT("RELEASE_CONTENT_AGREEMENT"),

    /**
     * These four constants have no description comment, but like the rest each string repeats the
     * constant name.
     */
    COMPOSER_PROTOCOL("COMPOSER_PROTOCOL"),
    USER_AGREEMENT("USER_AGREEMENT"),
    USER_PRIVACY_AGREEMENT("USER_PRIVACY_AGREEMENT"),
    PERSONAL_PROTECTION_AGREEMENT("PERSONAL_PROTECTION_AGREEMENT"),
    /**
     * 蓝领注销政策
     */
    BLUE_LOG_OFF_POLICY("BLUE_LOG_OFF_POLICY"),
    /**
     * 活动协议
     */
    ACTIVITY_AGREEMENT("ACTIVITY_AGREEMENT");


    /**
     * Matches name() for every constant. A constant renamed without its string would no longer
     * match.
     */
    private final String introduce;


    ProtocolEnum(String introduce) {
        this.introduce = introduce;
    }


    /**
     * For example, USER_AGREEMENT returns "USER_AGREEMENT", the same text as name().
     */
    public String getIntroduce() {
        return introduce;
    }
}
