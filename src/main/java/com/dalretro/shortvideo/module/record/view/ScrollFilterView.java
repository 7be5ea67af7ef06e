package com.dalretro.shortvideo.module.record.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalretro.shortvideo.module.record.bean.VideoEffect;
import com.tencent.liteav.demo.beauty.BeautyImpl;
import com.tencent.liteav.demo.beauty.model.ItemInfo;
import com.tencent.liteav.demo.beauty.utils.BeautyUtils;
import com.tencent.qcloud.ugckit.module.record.UGCKitRecordConfig;
import com.tencent.qcloud.ugckit.module.record.VideoRecordSDK;
import com.tencent.ugc.TXUGCRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Lies over the camera preview. A horizontal swipe switches to the next / previous filter (the
 * filter is applied to the recorder and its name shown for a moment); a tap is reported as a
 * single click and, with touch focus on, focuses the camera there.
 */
public class ScrollFilterView extends FrameLayout {

    private static final long NAME_SHOW_TIME = 1000;

    private final List<ItemInfo> filterItems = new ArrayList<>();
    private int filterIndex;
    private OnRecordFilterListener onRecordFilterListener;
    private GestureDetector gestureDetector;
    private TextView tvFilterName;
    private BeautyImpl beautyImpl;

    public ScrollFilterView(Context context) {
        super(context);
        init();
    }

    public ScrollFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScrollFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        tvFilterName = new TextView(getContext());
        tvFilterName.setTextColor(Color.WHITE);
        tvFilterName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        tvFilterName.setShadowLayer(4, 0, 1, 0x80000000);
        tvFilterName.setVisibility(INVISIBLE);
        addView(tvFilterName, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                focus(e.getX(), e.getY());
                if (onRecordFilterListener != null) {
                    onRecordFilterListener.onSingleClick(e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || e2 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                if (Math.abs(dx) < Math.abs(dy) || Math.abs(dx) < getWidth() / 8f) {
                    return false;
                }
                // Swiping to the left brings the next filter, to the right the previous one.
                changeFilter(dx < 0 ? filterIndex + 1 : filterIndex - 1);
                return true;
            }
        });
    }

    public interface OnRecordFilterListener {
        void onFilterChange(int position);

        void onSingleClick(float x, float y);
    }

    public void setOnRecordFilterListener(OnRecordFilterListener onRecordFilterListener) {
        this.onRecordFilterListener = onRecordFilterListener;
    }

    /** The filters the swipe walks through; position 0 is "no filter". */
    public void setFilterItems(List<ItemInfo> items) {
        filterItems.clear();
        if (items != null) {
            filterItems.addAll(items);
        }
        filterIndex = 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private void changeFilter(int index) {
        if (filterItems.isEmpty() || index < 0 || index >= filterItems.size()) {
            return;
        }
        filterIndex = index;
        ItemInfo item = filterItems.get(index);
        TXUGCRecord recorder = VideoRecordSDK.getInstance().getRecorder();
        if (recorder != null) {
            if (beautyImpl == null) {
                beautyImpl = new BeautyImpl(getContext());
            }
            beautyImpl.setBeautyManager(recorder.getBeautyManager());
            beautyImpl.dispatchFilterEffects(item, index);
        }
        showName(item);
        if (onRecordFilterListener != null) {
            onRecordFilterListener.onFilterChange(index);
        }
    }

    private void showName(ItemInfo item) {
        if (item instanceof VideoEffect) {
            tvFilterName.setText(((VideoEffect) item).getName());
        } else {
            BeautyUtils.setTextViewText(tvFilterName, item.getItemName());
        }
        tvFilterName.setVisibility(VISIBLE);
        removeCallbacks(hideName);
        postDelayed(hideName, NAME_SHOW_TIME);
    }

    private final Runnable hideName = new Runnable() {
        @Override
        public void run() {
            tvFilterName.setVisibility(INVISIBLE);
        }
    };

    private void focus(float x, float y) {
        if (!UGCKitRecordConfig.getInstance().mTouchFocus) {
            return;
        }
        TXUGCRecord recorder = VideoRecordSDK.getInstance().getRecorder();
        if (recorder != null) {
            recorder.setFocusPosition(x, y);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(hideName);
    }
}
