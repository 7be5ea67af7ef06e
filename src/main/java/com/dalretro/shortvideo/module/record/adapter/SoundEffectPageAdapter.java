/*
 * Serves a fixed, pre-built list of views as ViewPager pages. Each page is keyed by the view
 * itself, which is why isViewFromObject compares identity.
 */
package com.dalretro.shortvideo.module.record.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class SoundEffectPageAdapter  extends PagerAdapter {
    private final List<View> views;

    public SoundEffectPageAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = views.get(position);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is only detached, not dropped from the list, so the same instance is added
        // again when the page comes back.
        container.removeView(views.get(position));
    }
}
