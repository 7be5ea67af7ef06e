/*
 * Spaces items in a grid of spanCount columns. An item's column is derived from its adapter
 * position, and the horizontal spacing is split so every column ends up with the same total inset.
 * Rows are separated by verSpacing, which is applied above the first row and below every item.
 * includeEdge decides whether the outer left and right edges also get spacing.
 */
package com.dalretro.lanlinghui.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 网格item间距
 */
public class MyGridItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Number of columns. It is used as a divisor, so it must not be zero.
     */
    private int spanCount;
    private int horSpacing;
    private int verSpacing;
    private boolean includeEdge;

    public MyGridItemDecoration(int spanCount, int horSpacing, int verSpacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.horSpacing = horSpacing;
        this.verSpacing = verSpacing;
        this.includeEdge = includeEdge;

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // When a BaseQuickAdapter has no data, the method returns early and leaves outRect
        // untouched, so no spacing is added.
        if (parent != null && parent.getAdapter() != null && parent.getAdapter() instanceof BaseQuickAdapter)  {
            BaseQuickAdapter adapter = (BaseQuickAdapter) parent.getAdapter();
            List data = adapter.getData();
            if (data.size() == 0){
                return;
            }
        }

        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column
        if (includeEdge) {
            // With spanCount 3 and horSpacing 30, the left/right insets are 30/10, 20/20 and
            // 10/30, so both edges and both gaps are 30. Integer division can make gaps differ by
            // a pixel when horSpacing is not a multiple of spanCount.
            outRect.left = horSpacing - column * horSpacing / spanCount; // horSpacing - column * ((1f / spanCount) * horSpacing)
            outRect.right = (column + 1) * horSpacing / spanCount; // (column + 1) * ((1f / spanCount) * horSpacing)
            if (position < spanCount) { // top edge
                outRect.top = verSpacing;
            }
            outRect.bottom = verSpacing; // item bottom
        }else {
            // With spanCount 3 and horSpacing 30, the left/right insets are 0/20, 10/10 and 20/0,
            // so the outer edges are flush and each inner gap is 30.
            outRect.left = column * horSpacing / spanCount; // column * ((1f / spanCount) * horSpacing)
            outRect.right = horSpacing - (column + 1) * horSpacing / spanCount; // horSpacing - (column + 1) * ((1f / spanCount) * horSpacing)
            if (position < spanCount) { // top edge
                outRect.top = verSpacing;
            }
            outRect.bottom = verSpacing; // item bottom
        }
    }
}
