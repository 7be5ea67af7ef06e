/*
 * Adds horizontal spacing around RecyclerView items: a full space on the outer edge of the first
 * and last items, and half a space on each side between items, so two neighbors together leave one
 * full space.
 */
package com.dalretro.lanlinghui.adapter.comment.itemdecoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public HorizontalItemDecoration(int space, Context context) {
        // The space is given in dp and stored in pixels; for example, 10dp at density 2.75 gives
        // 27.5 + 0.5, truncated to 28.
        this.space = dip2px(space, context);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        //当前位置
        int position = parent.getChildAdapterPosition(view);
        //最后一个item的位置
        int count = parent.getAdapter().getItemCount() - 1;
        if (position == 0) {
            outRect.left = space;
            // A lone item is both first and last, so it gets the full space on both sides.
            outRect.right = position == count ? space : space / 2;
        } else if (position == count) {
            outRect.left = space / 2;
            outRect.right = space;
        } else {
            // The halves use integer division, so an odd space such as 15 leaves 7 + 7 = 14
            // between items.
            outRect.left = space / 2;
            outRect.right = space / 2;
        }
    }

    // 单位转换
    public int dip2px(float dpValue, Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
