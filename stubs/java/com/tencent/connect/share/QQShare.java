// Stand-in for the QQ OpenSDK's QQShare keys (com.tencent.connect.share), written from the app's share
// helper: the keys of the Bundle given to Tencent.shareToQQ.
package com.tencent.connect.share;

public class QQShare {
    public static final String SHARE_TO_QQ_KEY_TYPE = "req_type";
    /** A link card: title, summary, image, target url. */
    public static final int SHARE_TO_QQ_TYPE_DEFAULT = 1;
    public static final String SHARE_TO_QQ_TITLE = "title";
    public static final String SHARE_TO_QQ_TARGET_URL = "targetUrl";
    public static final String SHARE_TO_QQ_SUMMARY = "summary";
    public static final String SHARE_TO_QQ_IMAGE_URL = "imageUrl";
    public static final String SHARE_TO_QQ_APP_NAME = "appName";
    public static final String SHARE_TO_QQ_EXT_INT = "cflag";
    /** Set in SHARE_TO_QQ_EXT_INT: open Qzone instead of a chat. */
    public static final int SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN = 1;
}
