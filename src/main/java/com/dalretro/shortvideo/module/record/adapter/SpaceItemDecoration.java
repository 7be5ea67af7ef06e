/*
 * Lays out a three-column grid with outer margins (12 dp by default) on the grid's edges and
 * itemSpace between cells. The column comes from the layout position, while the first and last
 * rows come from the adapter position and the item count. Margins and spacing can be changed
 * through setters and are read on each offset pass.
 */
package com.dalretro.shortvideo.module.record.adapter;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int itemSpace;

    private int topMargin;
    private int bottomMargin;
    private int leftMargin;
    private int rightMargin;

    public SpaceItemDecoration(int itemSpace) {
        this.itemSpace = itemSpace;
        topMargin = bottomMargin = leftMargin = rightMargin = ConvertUtils.dp2px(12);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        Log.e("layoutManager", "layoutManager count:" + parent.getLayoutManager());
        // 3是列数
        // 下标是按照加入到RecyclerView中的顺序进行增长的，并且下标是从0开始。
        int position = parent.getChildLayoutPosition(view);

        // Column 0 takes the left margin, column 1 a left gap of itemSpace, and column 2 a
        // negative itemSpace on its left with the right margin on its right; with itemSpace 10,
        // the third cell is pulled 10 px to the left.
        if (position % 3 == 0) {
            outRect.left = leftMargin;
            outRect.right = 0;
        } else if (position % 3 == 1) {
            outRect.left = itemSpace;
            outRect.right = 0;
        } else {
            outRect.left = -itemSpace;
            outRect.right = rightMargin;
        }


        // The first three adapter positions form the top row and get the top margin.
        if (parent.getChildAdapterPosition(view) < 3) {
            // 小于3，则是第一行
            outRect.top = topMargin;
        } else {
            outRect.top = itemSpace;
        }

        Log.e("Adapter", "position:" + parent.getChildAdapterPosition(view) + ", item:" + parent.getAdapter().getItemCount());
        // Any of the last three positions gets the bottom margin; this is counted from the item
        // total rather than by row.
        if (parent.getChildAdapterPosition(view) >= parent.getAdapter().getItemCount() - 3) {
            outRect.bottom = bottomMargin;
        } else {
            outRect.bottom = 0;
        }
    }

    public int getTopMargin() {
        return topMargin;
    }

    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    public int getBottomMargin() {
        return bottomMargin;
    }

    public void setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
    }

    public int getRightMargin() {
        return rightMargin;
    }

    public void setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
    }

    public void setItemSpace(int itemSpace) {
        this.itemSpace = itemSpace;
    }

}
