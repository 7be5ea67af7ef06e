package com.dalretro.lanlinghui.event;

/**
 * General EventBus event: a code from EventConstant saying what happened, plus either a text
 * (getMessage, e.g. a search keyword) or any payload object (getObject, e.g. a map of changed
 * values). Receivers switch on getCode.
 */
public class EventBean {

    private final int code;
    private Object object;
    private String message;

    public EventBean(int code) {
        this.code = code;
    }

    public EventBean(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public EventBean(int code, Object object) {
        this.code = code;
        this.object = object;
    }

    public int getCode() {
        return code;
    }

    public Object getObject() {
        return object;
    }

    public String getMessage() {
        return message;
    }
}
