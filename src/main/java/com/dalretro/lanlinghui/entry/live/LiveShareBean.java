/*
 * Holds the four parts of a live-broadcast share: content, image, title and link. Each part is
 * exposed only through a getter and stays null unless filled from outside the class.
 */
package com.dalretro.lanlinghui.entry.live;

import java.io.Serializable;

public class LiveShareBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String shareContent;
    private String shareImg;
    private String shareTitle;
    private String shareUrl;

    public String getShareContent() {
        return shareContent;
    }

    public String getShareImg() {
        return shareImg;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
