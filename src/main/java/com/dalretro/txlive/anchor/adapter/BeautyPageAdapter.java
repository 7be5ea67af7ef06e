/*
 * Pager adapter over a fixed array of prebuilt views, with one page per element. Each page's key
 * object is the view itself, so isViewFromObject compares by identity.
 */
package com.dalretro.txlive.anchor.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Function: 美颜相关设置分页适配器
 */
public class BeautyPageAdapter extends PagerAdapter {
    private final View[] views;

    public BeautyPageAdapter(View[] views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return this.views.length;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // position runs from 0 to views.length - 1, as reported by getCount.
        View v = this.views[position];
        // A view can have only one parent, so destroyItem must remove it before the same page can
        // be added again.
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
