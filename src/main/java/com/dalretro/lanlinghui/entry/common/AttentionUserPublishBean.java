/*
 * Holds two counts, originatorNum and videoNum, both read-only here and 0 until filled.
 */
package com.dalretro.lanlinghui.entry.common;

import java.io.Serializable;

public class AttentionUserPublishBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int originatorNum;
    private int videoNum;

    public int getOriginatorNum() {
        return originatorNum;
    }

    public int getVideoNum() {
        return videoNum;
    }
}
