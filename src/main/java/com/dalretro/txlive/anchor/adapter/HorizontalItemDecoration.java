/*
 * Spaces the items of a horizontal RecyclerView: the outer edges get the full gap, and each pair
 * of neighbours shares it as two halves.
 */
package com.dalretro.txlive.anchor.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Function: RV横向间距
 */
public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public HorizontalItemDecoration(int space, Context context) {
        // space arrives in dp and is stored in pixels.
        this.space = dip2px(space,context);
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int position = parent.getChildAdapterPosition(view);
        final int count = parent.getAdapter().getItemCount();
        int lastPosition = count - 1;
        // With space 10dp at density 3 (30px), the first item gets 30 left and 15 right, and
        // middle items get 15 on each side, so neighbours sit 30 apart. A single item is both
        // first and last and gets 30 on both sides.
        if (position == 0) {
            outRect.left = space;
            outRect.right = position == lastPosition ? space : this.space/2;
        } else if (position == lastPosition) {
            outRect.left = this.space/2;
            outRect.right = space;
        } else {
            outRect.left = this.space/2;
            outRect.right = this.space/2;
        }
    }

    public  int dip2px(float dpValue, Context context) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating.
        return (int) (dpValue * scale + 0.5f);
    }
}
