package com.dalretro.lanlinghui.entry.my;

import java.io.Serializable;

public class ServiceFunctionBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private int resId;

    /**
     * One entry of the "my" service grid: an icon resource and its label.
     */
    public ServiceFunctionBean(int resId, String name) {
        this.resId = resId;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }
}
