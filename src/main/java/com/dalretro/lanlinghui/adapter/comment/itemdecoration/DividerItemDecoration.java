/*
 * Draws a solid divider between RecyclerView children and reserves room for it in each item's
 * offsets. The constructors set the thickness (converted from dp through DisplayUtil), the color
 * and the orientation. In a vertical list each child gets a strip below it, spanning the parent's
 * width inside its padding; in a horizontal list each child gets a strip to its right, spanning
 * the parent's height. One shared ShapeDrawable has its bounds reset before each draw, and its
 * intrinsic height serves as the thickness in both orientations; the setters change that drawable
 * in place for later draws.
 */
package com.dalretro.lanlinghui.adapter.comment.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.recyclerview.widget.RecyclerView;

import com.dalretro.lanlinghui.utils.DisplayUtil;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL_LIST = 0;
    public static final int VERTICAL_LIST = 1;

    /**
     * One drawable is reused for every child; only its bounds change per draw.
     */
    private final ShapeDrawable mDivider = new ShapeDrawable();     //分割线Drawable

    private int mOrientation; //列表的方向：LinearLayoutManager.VERTICAL或LinearLayoutManager.HORIZONTAL
    private Context context;

    /**
     * 默认分割线：高度为1dp，颜色为灰色
     *
     */
    public DividerItemDecoration(Context context, int orientation) {
        // The default thickness is 1dp, and the color is a fixed light grey parsed from hex.
        mDivider.setIntrinsicHeight(DisplayUtil.dip2px(context, 1.0F));
        mDivider.setShape(new RectShape());
        mDivider.getPaint().setColor(Color.parseColor("#F7F8F9"));
        setOrientation(orientation);
        this.context = context;
    }

    /**
     * 自定义分割线
     * @param orientation 列表方向(LinearLayoutManager.HORIZONTAL 或 LinearLayoutManager.VERTICAL)
     */
    public DividerItemDecoration(Context context, int orientation, int dividerColor, int dividerHeightPx) {
        // Despite its name, dividerHeightPx goes through dip2px, so it is treated as dp, like the
        // float overload.
        mDivider.setIntrinsicHeight(DisplayUtil.dip2px(context, dividerHeightPx));
        mDivider.setShape(new RectShape());
        mDivider.getPaint().setColor(dividerColor);
        setOrientation(orientation);
        this.context = context;
    }

    /**
     * 自定义分割线
     * @param orientation 列表方向(LinearLayoutManager.HORIZONTAL 或 LinearLayoutManager.VERTICAL)
     */
    public DividerItemDecoration(Context context, int orientation, int dividerColor, float dividerHeight) {
        mDivider.setIntrinsicHeight(DisplayUtil.dip2px(context, dividerHeight));
        mDivider.setShape(new RectShape());
        mDivider.getPaint().setColor(dividerColor);
        setOrientation(orientation);
        this.context = context;
    }

    public void setDividerColor(@ColorRes int colorRes) {
        // Takes a color resource id and resolves it through the stored context, unlike the
        // constructors, which take color ints.
        mDivider.getPaint().setColor(context.getResources().getColor(colorRes));
    }

    public void setDividerHeight(float dividerHeight) {
        int dividerHeightPx = DisplayUtil.dip2px(context, dividerHeight);
        mDivider.setIntrinsicHeight(dividerHeightPx);
    }

    /**
     * Throws IllegalArgumentException for any value other than the two constants, so a bad
     * orientation fails during construction.
     */
    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }
    //绘制横向 item 分割线
    public void drawVertical(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip starts below the child's bottom margin and is as tall as the intrinsic
            // height; for example, child bottom 200, margin 8 and height 3 give a strip from 208
            // to 211.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }
    }
    //绘制纵向 item 分割线
    public void drawHorizontal(Canvas canvas, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            // The horizontal list reuses the intrinsic height as the strip's width.
            final int right = left + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (mOrientation == VERTICAL_LIST) {
            // The parent must have an adapter set; each non-last item reserves exactly the divider
            // height below it, matching what drawVertical paints.
            if (!isLastRaw(itemPosition, parent.getAdapter().getItemCount())) { // 如果不是最后一行，底部留出分割线的高度
                outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
            }  else {
                // The last row gets no bottom space; its right offset uses the drawable's
                // intrinsic width, which nothing here sets.
                outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
            }

        } else {
            // Every item, the last included, reserves the divider thickness on its right.
            outRect.set(0, 0, mDivider.getIntrinsicHeight(), 0);
        }
    }

    private boolean isLastRaw(int p, int count) {
        // With count 5, positions 4 and above count as last; with count 0, every position does.
        return p >= count - 1;
    }

}
