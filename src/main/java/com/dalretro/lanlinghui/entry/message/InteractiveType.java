/*
 * Pairs a display title with an integer type code, plus a choose flag for marking the picked
 * entry. The flag starts false on each new instance and changes only through setChoose.
 */
package com.dalretro.lanlinghui.entry.message;

import java.io.Serializable;

public class InteractiveType implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private int type;
    private boolean choose;

    public InteractiveType(String title, int type) {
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
