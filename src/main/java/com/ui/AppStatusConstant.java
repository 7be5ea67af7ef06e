/*
 * Two integer status codes, kept as public static constants, for the app's session state.
 */
package com.ui;

public class AppStatusConstant {

    /**
     * 强制下线/退出登录.
     */
    public final static int STATUS_FORCE_KILLED = -1;

    /**
     * 正常状态.
     */
    public final static int STATUS_NORMAL = 1;
}
