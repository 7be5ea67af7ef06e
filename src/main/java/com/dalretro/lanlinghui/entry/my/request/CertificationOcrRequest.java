/*
 * Wraps a single file that is fixed at construction, with no accessor and no validation.
 */
package com.dalretro.lanlinghui.entry.my.request;

import java.io.File;

public class CertificationOcrRequest {

    private final File file;

    public CertificationOcrRequest(File file) {
        this.file = file;
    }
}
