/*
 * Read-only help entry pairing a String helpId with a title.
 */
package com.dalretro.lanlinghui.entry.my;

public class HelpChildBean {

    private String helpId;
    private String title;

    public String getHelpId() {
        return helpId;
    }

    public String getTitle() {
        return title;
    }
}
