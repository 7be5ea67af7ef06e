package com.dalretro.lanlinghui.widget.citypickerview.bean;

/**
 * A district (county) of the region data.
 */
public class DistrictBean {

    private String name;

    public String getName() {
        return name;
    }
}
