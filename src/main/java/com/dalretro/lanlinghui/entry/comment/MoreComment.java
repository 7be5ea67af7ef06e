package com.dalretro.lanlinghui.entry.comment;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

public class MoreComment implements MultiItemEntity, Serializable {

    private static final long serialVersionUID = 1L;

    private int parentPosition;

    /**
     * The "more replies" row shown under a first-level comment; parentPosition is that comment's
     * index in the adapter data.
     */
    public MoreComment(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    /**
     * Item type 3 in the comment adapters (1 first level, 2 second level, 3 this row).
     */
    @Override
    public int getItemType() {
        return 3;
    }
}
