/*
 * Gives each IMLVBLiveRoomListener callback shown here an empty body. A subclass overrides only
 * the events it handles, and every other event is ignored.
 */
package com.dalretro.txlive.common.inter;

import android.os.Bundle;

import com.dalretro.txlive.entiy.AdminMessageBean;
import com.dalretro.txlive.mlvb.IMLVBLiveRoomListener;
import com.dalretro.txlive.mlvb.MLVBLiveRoomImpl;
import com.dalretro.txlive.mlvb.commondef.AnchorInfo;
import com.dalretro.txlive.mlvb.commondef.AudienceInfo;

public class SimpleIMLVBLiveRoomListener implements IMLVBLiveRoomListener{
    /**
     * By default errors go nowhere. A subclass that must stop or retry on failure has to override
     * this.
     */
    @Override
    public void onError(int errorCode, String errorMsg) {

    }

    @Override
    public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {

    }

    @Override
    public void onDebugLog(String log) {

    }

    @Override
    public void onAnchorEnter(AnchorInfo anchorInfo) {

    }

    @Override
    public void onAnchorExit(AnchorInfo anchorInfo) {

    }

    @Override
    public void onAudienceEnter(AudienceInfo audienceInfo) {

    }

    @Override
    public void onAudienceExit(AudienceInfo audienceInfo) {

    }

    @Override
    public void onRequestJoinAnchor(AnchorInfo anchorInfo, String reason) {

    }

    @Override
    public void onKickoutJoinAnchor() {

    }

    @Override
    public void onRequestRoomPK(AnchorInfo anchorInfo) {

    }

    @Override
    public void onQuitRoomPK(AnchorInfo anchorInfo) {

    }

    /**
     * Text and custom room messages are discarded unless overridden, so showing chat depends on a
     * subclass.
     */
    @Override
    public void onRecvRoomTextMsg(String roomID, String userName, MLVBLiveRoomImpl.MyMessage myMessage) {

    }

    @Override
    public void onRecvRoomCustomMsg(String roomID, String userName, String cmdMsg) {

    }

    /**
     * Room destruction and forced offline are ignored by default. A subclass must override them to
     * leave the room or close the page.
     */
    @Override
    public void onRoomDestroy(String roomID) {

    }

    @Override
    public void onForceOffline() {

    }

    @Override
    public void onWarningMessage(String userId,AdminMessageBean msg) {

    }
}
