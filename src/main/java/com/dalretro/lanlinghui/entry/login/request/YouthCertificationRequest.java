/*
 * Holds the single file a youth-mode certification submits; it is set once and has no getter.
 */
package com.dalretro.lanlinghui.entry.login.request;

import java.io.File;

/**
 * 青少年模式认证请求
 */
public class YouthCertificationRequest {

    private final File file;

    public YouthCertificationRequest(File file) {
        this.file = file;
    }
}
