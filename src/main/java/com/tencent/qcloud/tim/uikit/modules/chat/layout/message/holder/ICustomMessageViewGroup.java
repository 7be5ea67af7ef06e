package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

/**
 * The row of a custom message, which a draw listener may fill with its own views.
 */
public interface ICustomMessageViewGroup {

    /**
     * Replaces the whole row (avatar, name and bubble) with view.
     */
    void addMessageItemView(View view);

    /**
     * Replaces the bubble's content with view, keeping avatar and name.
     */
    void addMessageContentView(View view);
}
