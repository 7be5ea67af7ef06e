/*
 * Holds per-vendor push credentials and business ids for Huawei, Xiaomi, OPPO, vivo, Meizu and
 * FCM, plus a crash-reporting app id, as compile-time constants.
 */
package com.dalretro.lanlinghui.manager.thirdpush;

/**
 * ThirdPushTokenMgr reads only the Xiaomi, Huawei, Meizu, OPPO and vivo business ids, narrowing
 * each long to int. They must therefore stay within int range. It picks one id per device brand
 * and pairs it with the stored token.
 */
public class PrivateConstants {

    /**
     * 华为
     */
    // 华为推送AppId
    public static final String HW_PUSH_APPID = "YOUR_HW_PUSH_APPID";
    // 华为推送申请的业务Id
    public static final long HW_PUSH_BUZID = 21232;
    // 华为推送AppSecret
    public static final String HW_PUSH_SECRET = "YOUR_HW_PUSH_SECRET";

    /**
     * 小米
     */
    // 小米推送appId
    public static final String XM_PUSH_APPID = "YOUR_XM_PUSH_APPID";
    //小米推送appKey
    public static final String XM_PUSH_APPKEY = "YOUR_XM_PUSH_APPKEY";
    // 小米推送申请的业务Id
    public static final long XM_PUSH_BUZID = 21236;
    // 小米推送secret
    public static final String XM_PUSH_SECRET = "YOUR_XM_PUSH_SECRET";

    /**
     * OPPO开放平台
     */
    // OPPO推送AppId
    public static final String OPPO_PUSH_APPID = "YOUR_OPPO_PUSH_APPID";
    //OPPO推送AppKey
    public static final String OPPO_PUSH_APPKEY = "YOUR_OPPO_PUSH_APPKEY";
    // OPPO推送申请的业务Id
    public static final long OPPO_PUSH_BUZID = 21237;
    // OPPO推送AppSecret
    public static final String OPPO_PUSH_APPSECRET = "YOUR_OPPO_PUSH_APPSECRET";
    // OPPO推送MasterSecret
    public static final String OPPO_PUSH_MASTER_SECRET = "YOUR_OPPO_PUSH_MASTER_SECRET";

    /**
     * VIVO开放平台
     */
    // VIVO推送AppId
    public static final String VIVO_PUSH_APPID = "YOUR_VIVO_PUSH_APPID";
    // VIVO推送AppKey
    public static final String VIVO_PUSH_APPKEY = "YOUR_VIVO_PUSH_APPKEY";
    // VIVO推送申请的业务Id
    public static final long VIVO_PUSH_BUZID = 21240;
    // VIVO推送AppSecret
    public static final String VIVP_PUSH_SECRET = "YOUR_VIVO_PUSH_SECRET";


    /**
     * 魅族开放平台
     */
    // 魅族推送AppId
    public static final String MZ_PUSH_APPID = "";
    // 魅族推送AppKey
    public static final String MZ_PUSH_APPKEY = "";
    // 魅族推送申请的业务Id
    public static final long MZ_PUSH_BUZID = 0;

    /**
     * FCM证书
     */
    public static final long GOOGLE_FCM_PUSH_BUZID = 0;

    /**
     * BuglyID
     */
    public static final String BUGLY_APPID = "";
}
