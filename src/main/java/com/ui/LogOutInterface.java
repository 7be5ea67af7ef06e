/*
 * A contract for logging the user out; BaseApplication implements it for onError.
 */
package com.ui;

public interface LogOutInterface {

    /**
     * 登出
     */
    void logout();
}
