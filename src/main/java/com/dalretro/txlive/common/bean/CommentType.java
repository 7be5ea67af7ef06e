/*
 * Kinds of room comment messages, each carrying a fixed integer code from 0 to 3.
 */
package com.dalretro.txlive.common.bean;

public enum CommentType {

    COMMON(0), ENTER_ROOM(1), NOTICE(2), GIFT(3);

    public int type;


    CommentType(int type) {
        this.type = type;
    }
}
