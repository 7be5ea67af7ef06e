package com.tencent.qcloud.tim.uikit.modules.chat.base;

/**
 * A chat event on EventBus: a code, its payload, and whether the current user caused it.
 */
public class EventChatBean {

    private final int code;
    private final Object object;
    private final boolean self;

    public EventChatBean(int code, Object object, boolean self) {
        this.code = code;
        this.object = object;
        this.self = self;
    }

    public int getCode() {
        return code;
    }

    public Object getObject() {
        return object;
    }

    public boolean isSelf() {
        return self;
    }
}
