/*
 * Serves a fixed array of prebuilt views as ViewPager pages, with tab titles from a matching
 * array. Each page view is added to the container when instantiated and removed when destroyed.
 * The view itself serves as the page key.
 */
package com.dalretro.lanlinghui.adapter.comment;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

public class GiftPageAdapter extends PagerAdapter {

    private String[] titles;
    private final View[] views;

    public GiftPageAdapter(View[] views,String[] titles) {
        this.views = views;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return views.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least as many entries as views, or this lookup throws for the later
        // pages.
        return titles[position];
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views[position];
        // A view can have only one parent, so destroyItem has to remove it before the pager can
        // add it again.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view==object;
    }
}
