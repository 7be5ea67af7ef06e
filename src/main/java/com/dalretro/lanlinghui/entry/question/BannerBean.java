package com.dalretro.lanlinghui.entry.question;

import java.io.Serializable;

/**
 * Read-only banner entry holding an image address, a link address and a jumpStatus flag; fields
 * stay null or false unless filled reflectively.
 */
public class BannerBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String bannerImg;
    private String bannerUrl;
    private boolean jumpStatus;

    public String getBannerImg() {
        return bannerImg;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public boolean isJumpStatus() {
        return jumpStatus;
    }
}
