/*
 * Holds one report category as an integer id and a text label, each with a plain getter and
 * setter; unset values stay 0 and null.
 */
package com.dalretro.lanlinghui.entry;

public class InformBean {


    /**
     * informTypeId : 3
     * informType : 恶意攻击
     */

    private int informTypeId;
    private String informType;

    public int getInformTypeId() {
        return informTypeId;
    }

    public void setInformTypeId(int informTypeId) {
        this.informTypeId = informTypeId;
    }

    public String getInformType() {
        return informType;
    }

    public void setInformType(String informType) {
        this.informType = informType;
    }

}
