/*
 * Holds an agreement's name and full content; it has the same shape as Protocol in the login
 * package but is a separate type.
 */
package com.dalretro.lanlinghui.entry.my;

import java.io.Serializable;

public class ProtocolDetailBean implements Serializable {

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
