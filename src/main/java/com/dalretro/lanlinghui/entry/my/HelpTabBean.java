/*
 * Read-only help tab pairing an int helpTypeId with a helpTypeName.
 */
package com.dalretro.lanlinghui.entry.my;

public class HelpTabBean {

    private int helpTypeId;
    private String helpTypeName;

    public int getHelpTypeId() {
        return helpTypeId;
    }

    public String getHelpTypeName() {
        return helpTypeName;
    }
}
