// Stand-in for the QQ OpenSDK's IUiListener (com.tencent.tauth), written from the app's listeners: how the
// sign-in and share service answers (onComplete with a JSONObject, onError, onCancel, onWarning).
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    default void onWarning(int code) {
    }
}
