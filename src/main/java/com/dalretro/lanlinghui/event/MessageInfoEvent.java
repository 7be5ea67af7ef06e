/*
 * Pairs an info id string with a keyword string; both are final, set by the constructor and
 * returned unchanged by their getters.
 */
package com.dalretro.lanlinghui.event;

public class MessageInfoEvent {

    private final String infoId;
    private final String keyWord;

    public MessageInfoEvent(String infoId, String keyWord) {
        this.infoId = infoId;
        this.keyWord = keyWord;
    }

    public String getInfoId() {
        return infoId;
    }

    public String getKeyWord() {
        return keyWord;
    }
}
