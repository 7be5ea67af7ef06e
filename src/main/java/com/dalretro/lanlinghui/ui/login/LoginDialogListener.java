/*
 * Callback through which a login dialog signals that it has finished.
 */
package com.dalretro.lanlinghui.ui.login;

public interface LoginDialogListener {
    void onFinish();
}
