package com.tencent.qcloud.tim.uikit.modules.chat.base;

/**
 * Posted on EventBus when a group tip (someone joined, left, was muted ...) arrives for the chat
 * on screen: the message id, the keyword it concerns (the member's name) and the text to show.
 */
public class GroupTipBean {

    private final String infoId;
    private final String keyWord;
    private final String tip;

    public GroupTipBean(String infoId, String keyWord, String tip) {
        this.infoId = infoId;
        this.keyWord = keyWord;
        this.tip = tip;
    }

    public String getInfoId() {
        return infoId;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public String getTip() {
        return tip;
    }
}
