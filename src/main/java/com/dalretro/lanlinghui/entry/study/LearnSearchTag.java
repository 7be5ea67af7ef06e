/*
 * Wraps either a LearnTag or a LearnHistoryTag as one item in the adapter library's multi-type
 * lists. The constructor used fixes the item type, 0 for a tag and 1 for a history tag, and the
 * other getter returns null.
 */
package com.dalretro.lanlinghui.entry.study;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalretro.lanlinghui.db.bean.LearnHistoryTag;

public class LearnSearchTag implements MultiItemEntity {

    public static final int LEARN_SEARCH_TAG = 0;

    public static final int LEARN_SEARCH_TAG_HISTORY = 1;

    private LearnTag learnTag;

    private LearnHistoryTag historyTag;

    public LearnSearchTag(LearnTag tag) {
        this.learnTag = tag;
        this.itemType = LEARN_SEARCH_TAG;
    }

    public LearnSearchTag(LearnHistoryTag historyTag) {
        this.historyTag = historyTag;
        this.itemType = LEARN_SEARCH_TAG_HISTORY;
    }

    public LearnTag getLearnTag() {
        return learnTag;
    }

    public LearnHistoryTag getHistoryTag() {
        return historyTag;
    }

    /**
     * Final and set only in the constructors, so an item's type never changes after creation.
     */
    private final int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }
}
