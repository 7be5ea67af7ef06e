/*
 * Plain holder for one picked district: a numeric id, a level string and a name.
 */
package com.dalretro.lanlinghui.entry;

public class AddressSelectedBean {

    public double districtId;

    public String districtLevel;

    public String districtName;

}
