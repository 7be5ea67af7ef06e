/*
 * Bundles the results of one search as five lists: all rows, plus subsets by kind. The lists are
 * set once at construction and exposed only through getters.
 */
package com.dalretro.lanlinghui.entry.message;

import java.io.Serializable;
import java.util.List;

public class SearchIntegration implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<MessageItemSearch> itemAllList;
    private List<MessageItemSearch> itemFanList;
    private List<MessageItemSearch> itemFirendList;
    private List<MessageItemSearch> itemFollowList;
    private List<MessageItemSearch> itemGroupList;

    /**
     * One search's results: all rows, and the same rows split by kind.
     */
    public SearchIntegration(List<MessageItemSearch> itemAllList, List<MessageItemSearch> itemFirendList,
                             List<MessageItemSearch> itemFanList, List<MessageItemSearch> itemFollowList,
                             List<MessageItemSearch> itemGroupList) {
        // Parameter order differs from field order: friends come second and fans third. A call
        // that passes fans before friends compiles and silently swaps the two. The lists are
        // stored by reference, so later changes to a caller's list show through the getters.
        this.itemAllList = itemAllList;
        this.itemFirendList = itemFirendList;
        this.itemFanList = itemFanList;
        this.itemFollowList = itemFollowList;
        this.itemGroupList = itemGroupList;
    }

    public List<MessageItemSearch> getItemAllList() {
        return itemAllList;
    }

    public List<MessageItemSearch> getItemFanList() {
        return itemFanList;
    }

    public List<MessageItemSearch> getItemFirendList() {
        return itemFirendList;
    }

    public List<MessageItemSearch> getItemFollowList() {
        return itemFollowList;
    }

    public List<MessageItemSearch> getItemGroupList() {
        return itemGroupList;
    }
}
