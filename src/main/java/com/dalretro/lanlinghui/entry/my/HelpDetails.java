/*
 * Holds the content string of one help entry, read-only through its getter.
 */
package com.dalretro.lanlinghui.entry.my;

import java.io.Serializable;

public class HelpDetails implements Serializable {

    private static final long serialVersionUID = 1L;

    private String content;

    public String getContent() {
        return content;
    }
}
