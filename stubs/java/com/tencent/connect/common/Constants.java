// Stand-in for the QQ OpenSDK's Constants (com.tencent.connect.common), written from the app's reads: the
// request codes the app compares in onActivityResult.
package com.tencent.connect.common;

public class Constants {
    public static final int REQUEST_LOGIN = 11101;
    public static final int REQUEST_API = 10100;
    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int REQUEST_QZONE_SHARE = 10104;
    public static final int REQUEST_OLD_SHARE = 11103;

    /** Error codes of this stand-in's answers. */
    public static final int ERROR_UNKNOWN = -6;
    public static final int ERROR_PARAM = -5;
    public static final int ERROR_QQ_NOT_INSTALLED = -7;
    public static final int ERROR_SESSION = -8;
}
