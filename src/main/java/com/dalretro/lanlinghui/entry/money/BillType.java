/*
 * Pairs a title with an integer type code and a choose flag. The flag is false on construction,
 * and setChoose turns it on or off to mark the selected entry.
 */
package com.dalretro.lanlinghui.entry.money;

import java.io.Serializable;

public class BillType implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private int type;
    private boolean choose;

    public BillType(String title, int type) {
        this.title = title;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
