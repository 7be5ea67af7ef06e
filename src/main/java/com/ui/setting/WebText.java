/*
 * Describes one paragraph of web content as an item for a multi-type list adapter. The adapter
 * reads getItemType to choose a layout. The paragraph fields carry the id, order, type name,
 * content and keyword.
 */
package com.ui.setting;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class WebText implements MultiItemEntity {

    /**
     * Numeric item types returned by getItemType; each type needs its own layout registered in the
     * adapter.
     */
    public static final int WORD_TYPE = 0;
    public static final int  IMAGE_TYPE = 1;
    public static final int VIDEO_TYPE = 2;



    /**
     * Text forms of the three kinds. Nothing here maps paragraphType to itemType, so both must be
     * set for the two to agree.
     */
    public static final String WORD = "WORD";
    public static final String IMAGE = "IMAGE";
    public static final String VIDEO = "VIDEO";

    /**
     * Stays 0 until set, so an item with no explicit type is handled as WORD_TYPE.
     */
    private int itemType;

    private int paragraphId;
    /**
     * An ordering value only; this class does not sort items or check that numbers are unique.
     */
    private int serialNo;
    private String paragraphType;
    private String paragraphContent;
    private String keyWord;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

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

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
