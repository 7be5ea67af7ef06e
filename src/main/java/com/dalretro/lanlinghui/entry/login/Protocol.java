/*
 * Holds an agreement's name and content, read-only through getters; both stay null unless assigned
 * from outside the class.
 */
package com.dalretro.lanlinghui.entry.login;

import java.io.Serializable;

public class Protocol implements Serializable {

    private static final long serialVersionUID = 1L;

    private String protocolContent;
    private String protocolName;

    public String getProtocolContent() {
        return protocolContent;
    }

    public String getProtocolName() {
        return protocolName;
    }
}
