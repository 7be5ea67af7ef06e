package com.tencent.qcloud.tim.uikit.modules.chat.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * Base of the chat screen's layout: the listeners every chat layout offers.
 */
public abstract class AbsChatLayout extends LinearLayout {

    /**
     * What the menu of someone else's message in a chat room does: report or remove that user
     * (their IM id).
     */
    public interface RoomOptionListener {
        void onReport(String userId);

        void onRemove(String userId);
    }

    /**
     * Asked before an action that needs a runtime permission; return true to let it go on now.
     */
    public interface PermissionInterface {
        boolean checkPermission(String permission);
    }

    protected RoomOptionListener mRoomOptionListener;
    protected PermissionInterface mPermissionInterface;

    public AbsChatLayout(Context context) {
        super(context);
    }

    public AbsChatLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsChatLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRoomOptionListener(RoomOptionListener listener) {
        this.mRoomOptionListener = listener;
    }

    public void setPermissionInterface(PermissionInterface permissionInterface) {
        this.mPermissionInterface = permissionInterface;
    }

    public abstract void setChatInfo(ChatInfo chatInfo);

    public abstract ChatManagerKit getChatManager();

    public abstract void exitChat();
}
