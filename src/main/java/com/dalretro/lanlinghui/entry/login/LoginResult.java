/*
 * Reports the outcome of a login. The constructor that is chosen decides success or failure, and
 * only failures carry an error code and message.
 */
package com.dalretro.lanlinghui.entry.login;

public class LoginResult {
    /**
     * 是否登录成功
     */
    private final boolean isSuccess;
    /**
     * 错误代码
     */
    private String errorCode;
    /**
     * 错误信息
     */
    private String errorMsg;

    /**
     * 青少年模式
     */
    private boolean youthMode;

    /**
     * Success result: errorCode and errorMsg remain null.
     */
    public LoginResult() {
        this.isSuccess = true;
    }

    /**
     * Failure result. isSuccess is final, so this result can never later read as success.
     */
    public LoginResult(String errorCode, String errorMsg) {
        this.isSuccess = false;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public boolean isYouthMode() {
        return youthMode;
    }

    /**
     * youthMode is the only field that can change after construction, and it defaults to false.
     */
    public void setYouthMode(boolean youthMode) {
        this.youthMode = youthMode;
    }
}
