/*
 * Adds horizontal spacing between items in a RecyclerView. The space, given in dp, is converted to
 * pixels once and split evenly between neighbouring items, leaving the outer edges of the first
 * and last items flush.
 */
package com.dalretro.lanlinghui.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridHorizontalItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    public GridHorizontalItemDecoration(int space, Context context) {
        this.space= dip2px(space,context);

    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        // itemCount holds the index of the last item, not the number of items.
        int itemCount = parent.getAdapter().getItemCount() -1 ;
        //第一个
        if (childAdapterPosition == 0) {
            outRect.left = 0;
            outRect.right = this.space / 2;
        } else if (childAdapterPosition == itemCount) {
            outRect.left = this.space / 2;
            outRect.right = 0;
        } else {
            outRect.left = this.space / 2;
            outRect.right = this.space / 2;
        }
    }

    //根据手机的分辨率从dp的单位转成px
    public int dip2px(float dip, Context context) {
        // 获取当前手机的像素密度
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel, so 10 dp at density 2.75
        // becomes 27.5 + 0.5, which truncates to 28.
        return (int) (dip * density + 0.5f);
    }
}
