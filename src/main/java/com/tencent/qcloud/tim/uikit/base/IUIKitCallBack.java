package com.tencent.qcloud.tim.uikit.base;

/**
 * Result of a kit operation. onError names the module the failure came from, with the IM SDK's
 * error code and text.
 */
public interface IUIKitCallBack {

    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
