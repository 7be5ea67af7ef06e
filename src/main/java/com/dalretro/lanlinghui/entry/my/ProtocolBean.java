/*
 * Pairs an agreement's integer id with its name; both are read-only, and the id stays zero until
 * filled.
 */
package com.dalretro.lanlinghui.entry.my;

import java.io.Serializable;

public class ProtocolBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int protocolId;
    private String protocolName;

    public int getProtocolId() {
        return protocolId;
    }

    public String getProtocolName() {
        return protocolName;
    }
}
