package com.dalretro.lanlinghui.ui.home.manager;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dalretro.lanlinghui.widget.comment.OnViewPagerListener;

/**
 * Vertical one-page-at-a-time list for the video browser. The listener hears when the first page
 * is laid out, when a page is left (and in which direction), when the list settles on a new page,
 * and when the user keeps pulling up on the last page.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    private final PagerSnapHelper mPagerSnapHelper = new PagerSnapHelper();
    private OnViewPagerListener mOnViewPagerListener;
    private RecyclerView mRecyclerView;
    /**
     * Direction of the last scroll: positive when moving to the next page.
     */
    private int mDrift;
    /**
     * The page the list last settled on; a settle on the same page is not reported again.
     */
    private int mLastPositionIdle = -1;

    public ViewPagerLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.mOnViewPagerListener = listener;
    }

    /**
     * Marks position as the page already shown (after a jump with scrollToPositionWithOffset).
     */
    public void setLastPositionIdle(int position) {
        this.mLastPositionIdle = position;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
        mPagerSnapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(childAttachStateChangeListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(childAttachStateChangeListener);
        mPagerSnapHelper.attachToRecyclerView(null);
        mRecyclerView = null;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        View snapView = mPagerSnapHelper.findSnapView(this);
        if (snapView == null) {
            return;
        }
        int position = getPosition(snapView);
        boolean isBottom = position == getItemCount() - 1;
        if (mOnViewPagerListener != null) {
            if (position != mLastPositionIdle) {
                mLastPositionIdle = position;
                mOnViewPagerListener.onPageSelected(position, isBottom);
            } else if (isBottom && mDrift > 0) {
                // Still on the last page after pulling further up.
                mOnViewPagerListener.onPageBottomSlide();
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    private final RecyclerView.OnChildAttachStateChangeListener childAttachStateChangeListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {
                    if (mOnViewPagerListener != null && getChildCount() == 1) {
                        mOnViewPagerListener.onInitComplete();
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {
                    if (mOnViewPagerListener == null || mRecyclerView == null) {
                        return;
                    }
                    int position = getPosition(view);
                    mOnViewPagerListener.onPageRelease(mDrift >= 0, position);
                }
            };
}
