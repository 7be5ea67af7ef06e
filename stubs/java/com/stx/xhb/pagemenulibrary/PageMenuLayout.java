// Stand-in for PageMenuLayout (com.stx.xhb.pagemenulibrary), written from the app's calls in GiftDialog:
// setRowCount, setSpanCount, setPageDatas(list, creator), setOnPageListener. The data is cut into pages
// of rows x columns items; a ViewPager pages through them and each page is a RecyclerView grid whose
// holders come from the creator. The pager is as tall as its tallest page.
package com.stx.xhb.pagemenulibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.pagemenulibrary.holder.AbstractHolder;
import com.stx.xhb.pagemenulibrary.holder.PageMenuViewHolderCreator;

import java.util.ArrayList;
import java.util.List;

public class PageMenuLayout<T> extends FrameLayout {

    private final WrapViewPager viewPager;
    private int rowCount = 2;
    private int spanCount = 5;
    private List<T> data = new ArrayList<>();
    private PageMenuViewHolderCreator creator;
    private ViewPager.OnPageChangeListener pageListener;

    public PageMenuLayout(Context context) {
        this(context, null);
    }

    public PageMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This stub never reads the attrs, so rows and columns come only from the setters or the
     * defaults of 2 and 5; the library's layout also takes them from its pagemenu_row_count and
     * pagemenu_span_count XML attributes.
     */
    public PageMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new WrapViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setRowCount(int rowCount) {
        this.rowCount = Math.max(1, rowCount);
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = Math.max(1, spanCount);
    }

    /** Shows the items, rows x columns to a page, starting again at the first page. */
    public void setPageDatas(List<T> datas, PageMenuViewHolderCreator creator) {
        this.data = datas == null ? new ArrayList<>() : datas;
        this.creator = creator;
        viewPager.setAdapter(new PagesAdapter());
        viewPager.setCurrentItem(0, false);
    }

    /** The listener hears the pager's page changes; a new one replaces the old. */
    public void setOnPageListener(ViewPager.OnPageChangeListener listener) {
        if (pageListener != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        pageListener = listener;
        if (listener != null) {
            viewPager.addOnPageChangeListener(listener);
        }
    }

    public int getPageCount() {
        int perPage = rowCount * spanCount;
        return (data.size() + perPage - 1) / perPage;
    }

    public void setCurrentItem(int page) {
        viewPager.setCurrentItem(page);
    }

    private class PagesAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return getPageCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int page) {
            RecyclerView grid = new RecyclerView(container.getContext());
            grid.setOverScrollMode(OVER_SCROLL_NEVER);
            grid.setNestedScrollingEnabled(false);
            grid.setLayoutManager(new GridLayoutManager(container.getContext(), spanCount) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            grid.setAdapter(new ItemsAdapter(page * rowCount * spanCount));
            container.addView(grid, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return grid;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    private class ItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final int first;

        ItemsAdapter(int first) {
            this.first = first;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(creator.getLayoutId(), parent, false);
            return creator.createHolder(itemView);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int index = first + position;
            ((AbstractHolder<T>) holder).bindView(holder, data.get(index), index);
        }

        @Override
        public int getItemCount() {
            return Math.max(0, Math.min(rowCount * spanCount, data.size() - first));
        }
    }

    /** A ViewPager that, when not given an exact height, takes the height of its tallest page. */
    private static class WrapViewPager extends ViewPager {

        WrapViewPager(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The first pass lets the pager add its pages; then the pages are measured freely.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
                int tallest = 0;
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    tallest = Math.max(tallest, child.getMeasuredHeight());
                }
                int h = tallest + getPaddingTop() + getPaddingBottom();
                if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                    h = Math.min(h, MeasureSpec.getSize(heightMeasureSpec));
                }
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            }
        }
    }
}
