package com.dalretro.txlive.mlvb;

import android.os.Bundle;

import com.dalretro.txlive.entiy.AdminMessageBean;
import com.dalretro.txlive.mlvb.commondef.AnchorInfo;
import com.dalretro.txlive.mlvb.commondef.AudienceInfo;
import com.dalretro.txlive.mlvb.commondef.LoginInfo;

import java.util.ArrayList;

/**
 * Events of a live room (MLVBLiveRoom). All of them arrive on the main thread.
 */
public interface IMLVBLiveRoomListener {

    /** A push or play error (negative SDK event codes, e.g. -2301 when the stream is lost). */
    void onError(int errorCode, String errorMsg);

    /** A push or play warning (SDK warning events); extraInfo is the SDK's event bundle. */
    void onWarning(int warningCode, String warningMsg, Bundle extraInfo);

    void onDebugLog(String log);

    void onAnchorEnter(AnchorInfo anchorInfo);

    void onAnchorExit(AnchorInfo anchorInfo);

    /** Someone joined the room's IM group. */
    void onAudienceEnter(AudienceInfo audienceInfo);

    /** Someone left the room's IM group. */
    void onAudienceExit(AudienceInfo audienceInfo);

    void onRequestJoinAnchor(AnchorInfo anchorInfo, String reason);

    void onKickoutJoinAnchor();

    void onRequestRoomPK(AnchorInfo anchorInfo);

    void onQuitRoomPK(AnchorInfo anchorInfo);

    /**
     * A text message in the room. userID is the sender's IM user id; myMessage carries the
     * sender's account id, name, avatar and the text (msg).
     */
    void onRecvRoomTextMsg(String roomID, String userID, MLVBLiveRoomImpl.MyMessage myMessage);

    /**
     * A custom message in the room; cmdMsg is the message as JSON (an MLVBLiveRoomImpl.MyMessage
     * with cmd, msg and the sender).
     */
    void onRecvRoomCustomMsg(String roomID, String userID, String cmdMsg);

    /** The room's IM group was dismissed: the live is over. */
    void onRoomDestroy(String roomID);

    /** The IM account was signed out while in the room (kicked by another login, signature expired). */
    void onForceOffline();

    /** A notice the backend sent into the room (warning, forbidden). */
    void onWarningMessage(String roomID, AdminMessageBean msg);

    interface LoginCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    interface CreateRoomCallback {
        void onError(int errCode, String errInfo);

        void onSuccess(String roomID, String roomInfo);
    }

    interface EnterRoomCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    interface ExitRoomCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    interface SendRoomTextMsgCallback {
        void onError(int errCode, String errInfo);

        /** loginInfo is the sender (the signed-in user), comment the text that was sent. */
        void onSuccess(LoginInfo loginInfo, String comment);
    }

    interface SendRoomCustomMsgCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    interface GetUserProfileCallback {
        void onSuccess(ArrayList<LoginInfo> userInfo);

        void onError(int errCode, String errInfo);
    }
}
