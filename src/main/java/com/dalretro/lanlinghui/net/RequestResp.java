/*
 * Reply envelope with the same status fields as BaseResp but no payload, for calls that return
 * only success or error details.
 */
package com.dalretro.lanlinghui.net;

public class RequestResp  {

    public Boolean resultStatus;
    public String errorCode;
    public String errorMessage;

    public RequestResp(Boolean resultStatus, String errorCode, String errorMessage) {
        this.resultStatus = resultStatus;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
