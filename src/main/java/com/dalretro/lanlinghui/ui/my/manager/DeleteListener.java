/*
 * Reports a delete's outcome: success, or failure with a message.
 */
package com.dalretro.lanlinghui.ui.my.manager;

public interface DeleteListener {
    void onSuccess();

    void onFail(String msg);
}
