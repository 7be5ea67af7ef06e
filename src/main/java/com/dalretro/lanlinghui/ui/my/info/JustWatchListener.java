/*
 * Callback pair reporting whether an operation succeeded or failed, with no result value.
 */
package com.dalretro.lanlinghui.ui.my.info;

public interface JustWatchListener {
    void onSuccess();

    void onFail();
}
