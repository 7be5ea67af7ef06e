package com.dalretro.lanlinghui.adapter;

/**
 * Grid spacing with the same gap (px) between columns and between rows; with includeEdge the
 * outer edges get it too.
 */
public class GridItemDecoration extends MyGridItemDecoration {

    public GridItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        super(spanCount, spacing, spacing, includeEdge);
    }
}
