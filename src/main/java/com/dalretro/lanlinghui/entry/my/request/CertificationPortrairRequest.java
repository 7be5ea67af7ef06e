/*
 * Pairs one file with a name and an ID-card number; all three are final and stored unchecked.
 */
package com.dalretro.lanlinghui.entry.my.request;

import java.io.File;

public class CertificationPortrairRequest {

    private final File file;
    private final String name;
    private final String idcard;

    public CertificationPortrairRequest(File file, String name, String idcard) {
        this.file = file;
        this.name = name;
        this.idcard = idcard;
    }
}
