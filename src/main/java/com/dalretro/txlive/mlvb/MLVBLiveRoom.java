package com.dalretro.txlive.mlvb;

import android.content.Context;

import com.dalretro.txlive.mlvb.commondef.LoginInfo;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * The live room: the anchor pushes a stream (TXLivePusher) and viewers play it (TXLivePlayer);
 * comments, gifts and room commands travel as messages in the room's IM group. The room (IM
 * group id, push and play URLs) is created by the app's backend; this class joins it.
 * One shared instance: {@link #sharedInstance()}; {@link #init(Context)} before use.
 */
public abstract class MLVBLiveRoom {

    private static MLVBLiveRoomImpl sInstance;

    public static synchronized MLVBLiveRoom sharedInstance() {
        if (sInstance == null) {
            sInstance = new MLVBLiveRoomImpl();
        }
        return sInstance;
    }

    /**
     * Leaves any room still joined, stops push and play and drops the shared instance; the next
     * sharedInstance() makes a new one.
     */
    public static synchronized void destroySharedInstance() {
        if (sInstance != null) {
            sInstance.destroy();
            sInstance = null;
        }
    }

    public abstract void init(Context context);

    public abstract void setListener(IMLVBLiveRoomListener listener);

    /**
     * Binds the room to the signed-in user. The IM SDK must already be signed in as
     * loginInfo.userImId (the app signs in to IM at login).
     */
    public abstract void login(LoginInfo loginInfo, IMLVBLiveRoomListener.LoginCallback callback);

    /**
     * Anchor: joins the room's IM group and pushes the local preview to pushURL. Succeeds when the
     * stream has started. roomInfo is handed back in onSuccess; customInfo is not used by the
     * room (the backend keeps the room's data).
     */
    public abstract void createRoom(String roomID, String roomInfo, String pushURL, String customInfo,
                                    IMLVBLiveRoomListener.CreateRoomCallback callback);

    /** Viewer: joins the room's IM group and plays playURL into view. */
    public abstract void enterRoom(String roomID, String playURL, TXCloudVideoView view,
                                   IMLVBLiveRoomListener.EnterRoomCallback callback);

    /** Stops push and play and leaves the room's IM group. */
    public abstract void exitRoom(IMLVBLiveRoomListener.ExitRoomCallback callback);

    public abstract void sendRoomTextMsg(String message, IMLVBLiveRoomListener.SendRoomTextMsgCallback callback);

    /** Sends cmd with msg to everyone in the room; callback may be null. */
    public abstract void sendRoomCustomMsg(String cmd, String message, IMLVBLiveRoomListener.SendRoomCustomMsgCallback callback);

    public abstract void startLocalPreview(boolean frontCamera, TXCloudVideoView view);

    public abstract void stopLocalPreview();

    public abstract void pausePush();

    public abstract void resumePush();

    public abstract void pausePlay();

    public abstract void resumePlay();

    public abstract void switchCamera();

    public abstract void setMirror(boolean enable);

    /** The beauty manager of the anchor's pusher (null before startLocalPreview). */
    public abstract TXBeautyManager getBeautyManager();

    /** Looks a user up in IM by IM user id. */
    public abstract void getUserProfile(String userID, IMLVBLiveRoomListener.GetUserProfileCallback callback);
}
