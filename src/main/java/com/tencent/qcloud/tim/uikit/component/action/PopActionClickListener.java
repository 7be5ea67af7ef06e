package com.tencent.qcloud.tim.uikit.component.action;

/**
 * Called when a pop menu entry is chosen, with the position and the item the menu was opened for.
 */
public interface PopActionClickListener {

    void onActionClick(int position, Object data);
}
