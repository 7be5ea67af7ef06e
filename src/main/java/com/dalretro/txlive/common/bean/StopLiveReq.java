/*
 * Request object carrying a single comment count, set at construction.
 */
package com.dalretro.txlive.common.bean;

public class StopLiveReq {

    public StopLiveReq(int commentNum) {
        this.commentNum = commentNum;
    }

    public int commentNum;
}
