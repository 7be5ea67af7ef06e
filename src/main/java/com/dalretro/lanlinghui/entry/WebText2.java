/*
 * Holds one paragraph record: a numeric id, a serial number, a type string and its content text.
 * Every field has a plain getter and setter. No value is checked or derived, so callers must
 * validate or order records themselves.
 */
package com.dalretro.lanlinghui.entry;

public class WebText2 {

    private int paragraphId;
    private int serialNo;
    private String paragraphType;
    private String paragraphContent;

    public int getParagraphId() {
        return paragraphId;
    }

    public void setParagraphId(int paragraphId) {
        this.paragraphId = paragraphId;
    }

    public int getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(int serialNo) {
        this.serialNo = serialNo;
    }

    public String getParagraphType() {
        return paragraphType;
    }

    public void setParagraphType(String paragraphType) {
        this.paragraphType = paragraphType;
    }

    public String getParagraphContent() {
        return paragraphContent;
    }

    public void setParagraphContent(String paragraphContent) {
        this.paragraphContent = paragraphContent;
    }
}
