package com.dalretro.lanlinghui.entry.question;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * One block of a question or answer body: a text block (type "txt", content is the text) or an
 * image block (type "img", content is the image URL, with its size).
 */
public class RequestQuestion implements MultiItemEntity, Serializable {

    private static final long serialVersionUID = 1L;
 
    private String content;
    private Integer height;
    private Integer width;
    private String type;

    public String getContent() {
        return content;
    }

    public Integer getHeight() {
        return height;
    }


    public Integer getWidth() {
        return width;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    /**
     * 1 for an image block, 0 for text.
     */
    @Override
    public int getItemType() {
        return "img".equals(type) ? 1 : 0;
    }
}
