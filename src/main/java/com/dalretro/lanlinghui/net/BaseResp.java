/*
 * Generic reply envelope holding a success flag, an error code and message, and a payload typed by
 * T, all set through the constructor.
 */
package com.dalretro.lanlinghui.net;

public class BaseResp<T> {

    public Boolean resultStatus;
    public String errorCode;
    public String errorMessage;
    public T resultData;

    public BaseResp(Boolean resultStatus, String errorCode, String errorMessage, T resultData) {
        this.resultStatus = resultStatus;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.resultData = resultData;
    }

}
