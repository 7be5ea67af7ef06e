/*
 * Holds one key and value string pair, both read-only and null unless assigned from outside the
 * class.
 */
package com.dalretro.lanlinghui.entry.my;

import java.io.Serializable;

public class CertificationLevelBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
