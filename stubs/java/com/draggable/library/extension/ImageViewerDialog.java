// Part of the stand-in for the draggable image viewer (com.draggable.library.extension): the full-screen
// dialog ImageViewerHelper opens. A ViewPager of ImageViews loaded by Glide over a black backdrop, a page
// counter when there are several images; a tap closes it, a vertical drag moves the image and fades
// the backdrop, and letting go past a fifth of the height closes it (else it springs back).
package com.draggable.library.extension;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.List;

class ImageViewerDialog extends Dialog {

    private final List<ImageViewerHelper.ImageInfo> images;
    private final int startIndex;
    private final boolean showOrigin;

    ImageViewerDialog(Activity activity, List<ImageViewerHelper.ImageInfo> images, int startIndex, boolean showOrigin) {
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.images = images;
        this.startIndex = startIndex;
        this.showOrigin = showOrigin;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        Context context = getContext();
        DragLayout root = new DragLayout(context);
        root.setBackgroundColor(Color.BLACK);

        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new ImagesAdapter());
        root.addView(pager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.target = pager;

        if (images.size() > 1) {
            TextView counter = new TextView(context);
            counter.setTextColor(Color.WHITE);
            counter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            lp.topMargin = dp(24);
            root.addView(counter, lp);
            counter.setText((startIndex + 1) + " / " + images.size());
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    counter.setText((position + 1) + " / " + images.size());
                }
            });
        }
        pager.setCurrentItem(startIndex, false);
        setContentView(root);
    }

    private int dp(float v) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v,
                getContext().getResources().getDisplayMetrics()));
    }

    private class ImagesAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView iv = new ImageView(container.getContext());
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            iv.setOnClickListener(v -> dismiss());
            container.addView(iv, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageViewerHelper.ImageInfo info = images.get(position);
            String thumb = info.getThumbnailUrl();
            String origin = info.getOriginUrl();
            if (showOrigin && !TextUtils.isEmpty(origin)) {
                if (!TextUtils.isEmpty(thumb) && !thumb.equals(origin)) {
                    Glide.with(iv).load(origin).thumbnail(Glide.with(iv).load(thumb)).into(iv);
                } else {
                    Glide.with(iv).load(origin).into(iv);
                }
            } else {
                Glide.with(iv).load(TextUtils.isEmpty(thumb) ? origin : thumb).into(iv);
            }
            return iv;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            ImageView iv = (ImageView) object;
            Glide.with(iv).clear(iv);
            container.removeView(iv);
        }
    }

    /** Lets a vertical drag move the pager and fade the black backdrop; far enough closes the dialog. */
    private class DragLayout extends FrameLayout {
        private final int touchSlop;
        View target;
        private float downX;
        private float downY;

        DragLayout(Context context) {
            super(context);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = ev.getX() - downX;
                    float dy = ev.getY() - downY;
                    if (ev.getPointerCount() == 1 && Math.abs(dy) > touchSlop * 2 && Math.abs(dy) > Math.abs(dx) * 2) {
                        return true;
                    }
                    break;
                default:
                    break;
            }
            return false;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (target == null) {
                return super.onTouchEvent(ev);
            }
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    return true;
                case MotionEvent.ACTION_MOVE: {
                    float dy = ev.getY() - downY;
                    target.setTranslationY(dy);
                    float fraction = Math.min(1f, Math.abs(dy) / Math.max(1, getHeight()));
                    target.setScaleX(1f - fraction * 0.3f);
                    target.setScaleY(1f - fraction * 0.3f);
                    getBackground().setAlpha(Math.round(255 * (1f - fraction)));
                    return true;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    float dy = ev.getY() - downY;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) > getHeight() / 5f) {
                        dismiss();
                    } else {
                        target.animate().translationY(0f).scaleX(1f).scaleY(1f).setDuration(200).start();
                        getBackground().setAlpha(255);
                    }
                    return true;
                }
                default:
                    return true;
            }
        }
    }
}
