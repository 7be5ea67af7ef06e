package com.dalretro.lanlinghui.entry.question;

import java.io.Serializable;

/**
 * Image reference with a size: the URL is fixed at construction, while width and height can be
 * changed later through setters.
 */
public class QuestionImageBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String url;
    private int height;
    private int width;

    /**
     * Parameters are in the order url, width, height, while the fields are declared url, height,
     * width, so callers must pass width before height.
     */
    public QuestionImageBean(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
