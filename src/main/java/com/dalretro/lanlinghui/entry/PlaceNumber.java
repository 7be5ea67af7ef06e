/*
 * Pairs an area code with a region name, plus a public isSelect flag that callers toggle directly.
 */
package com.dalretro.lanlinghui.entry;

import java.io.Serializable;

public class PlaceNumber implements Serializable {

    private static final long serialVersionUID = 1L;

    private int areaCode;
    public boolean isSelect;
    private String regionName;

    public PlaceNumber(int areaCode, String regionName) {
        this.areaCode = areaCode;
        this.regionName = regionName;
    }

    /**
     * Leaves areaCode at 0 and regionName null; the two-argument constructor is the only shown way
     * to set them.
     */
    public PlaceNumber() {
    }

    public int getAreaCode() {
        return areaCode;
    }

    public String getRegionName() {
        return regionName;
    }
}
