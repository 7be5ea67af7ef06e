package com.dalretro.lanlinghui.entry.study;

import java.io.Serializable;

/**
 * The content of a creator-centre menu entry: a title and its rich text (a JSON list of word,
 * image and video blocks).
 */
public class MenuContent implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
