package com.dalretro.lanlinghui.adapter.navigator;

import android.content.Context;
import android.graphics.Color;

import java.util.List;

/**
 * Tabs laid over a picture header (learning tag page): white titles (the unselected ones
 * half-transparent) and a white underline.
 */
public class NavigatorTransparentAdapter extends RestyledNavigatorAdapter {

    public NavigatorTransparentAdapter(List<String> titles) {
        super(titles);
    }

    @Override
    protected int selectedColor(Context context) {
        return Color.WHITE;
    }

    @Override
    protected int normalColor(Context context) {
        return Color.parseColor("#B3FFFFFF");
    }

    @Override
    protected int indicatorColor(Context context) {
        return Color.WHITE;
    }
}
