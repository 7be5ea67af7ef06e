/*
 * Spaces items along a horizontal RecyclerView: both outer ends get a full gap and each inner edge
 * gets half, so two neighbours together leave one full gap. The gap is converted from dp to pixels
 * once, in the constructor.
 */
package com.dalretro.shortvideo.module.record.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public HorizontalItemDecoration(int space, Context context) {
        this.space = dip2px(space,context);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        final int childAdapterPosition = parent.getChildAdapterPosition(view);
        // This is the last index, not the count; a lone item is both first and last and gets a
        // full gap on each side.
        final int itemCount = parent.getAdapter().getItemCount() - 1;
        if (childAdapterPosition == 0) {
            outRect.left = space;
            outRect.right = childAdapterPosition == itemCount ? space : space / 2;
        } else if (childAdapterPosition == itemCount) {
            outRect.left = space / 2;
            outRect.right = space;
        } else {
            outRect.left = space / 2;
            outRect.right = space / 2;
        }
    }

    /**
     * Rounds to the nearest pixel, e.g. 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    public int dip2px(float dpValue, Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
