/*
 * Callback that receives an error code and its message text.
 */
package com.tencent.qcloud.tim.uikit;

public interface ErrorMessageListener {
    void onError(int code, String errorMessage);
}
