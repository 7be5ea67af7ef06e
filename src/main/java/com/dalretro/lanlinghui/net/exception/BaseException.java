package com.dalretro.lanlinghui.net.exception;

import com.ui.BaseThrowable;

/**
 * A failed backend answer raised inside an Rx chain (message and error code from BaseResp).
 * It is a BaseThrowable, so the screens' onError treats it like any other server error (shows
 * the message, handles an expired login).
 */
public class BaseException extends BaseThrowable {

    public BaseException(String message, String errorCode) {
        super(errorCode, message);
    }
}
