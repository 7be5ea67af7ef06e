package com.dalretro.lanlinghui.adapter.navigator;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.dalretro.lanlinghui.R;

import java.util.List;

/**
 * Tabs of the bottom sheets (live audience lists, article contents): dark title when selected,
 * grey otherwise, blue underline.
 */
public class NavigatorCategoryAdapter extends RestyledNavigatorAdapter {

    public NavigatorCategoryAdapter(List<String> titles) {
        super(titles);
    }

    @Override
    protected int selectedColor(Context context) {
        return Color.parseColor("#333333");
    }

    @Override
    protected int normalColor(Context context) {
        return Color.parseColor("#999999");
    }

    @Override
    protected int indicatorColor(Context context) {
        return ContextCompat.getColor(context, R.color.color_0b6);
    }
}
