/*
 * A Throwable that carries a string error code beside its message; BaseActivity.onError branches
 * on it.
 */
package com.ui;

public class BaseThrowable extends Throwable {

    private final String errorCode;

    public BaseThrowable( String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
