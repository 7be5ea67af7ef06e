/*
 * Image entry for a rich-text editor block span, holding a file path and a type string that
 * getType hands back unchanged.
 */
package com.dalretro.lanlinghui.entry;

import com.yuruiyin.richeditor.model.IBlockImageSpanObtainObject;

public class ImageVm implements IBlockImageSpanObtainObject {

    private String realPath = "";
    private String type;

    public ImageVm(String realPath, String type) {
        this.realPath = realPath;
        this.type = type;
    }

    public String getRealPath() {
        // A null path reads back as an empty string, for example after setRealPath(null); type has
        // no such guard.
        return realPath == null ? "" : realPath;
    }

    public void setRealPath(String realPath) {
        this.realPath = realPath;
    }

    @Override
    public String getType() {
        return type;
    }

}
