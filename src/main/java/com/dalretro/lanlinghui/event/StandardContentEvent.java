/*
 * Bundles a content id, a catalog id and a list of catalog names. The ids are final ints, and the
 * list reference is stored and returned without copying.
 */
package com.dalretro.lanlinghui.event;

import java.util.ArrayList;

public class StandardContentEvent {

    private final int contentId;
    private final int catalogId;
    /**
     * Declared as ArrayList rather than List, so callers must pass that concrete type. Because
     * final only fixes the reference, any later change the caller makes to the list shows through
     * the getter.
     */
    private final ArrayList<String> catalogNameList;

    public StandardContentEvent(int contentId, int catalogId, ArrayList<String> catalogNameList) {
        this.contentId = contentId;
        this.catalogId = catalogId;
        this.catalogNameList = catalogNameList;
    }

    public int getContentId() {
        return contentId;
    }

    public int getCatalogId() {
        return catalogId;
    }

    public ArrayList<String> getCatalogNameList() {
        return catalogNameList;
    }
}
