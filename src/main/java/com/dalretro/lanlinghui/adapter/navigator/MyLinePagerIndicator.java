package com.dalretro.lanlinghui.adapter.navigator;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * The app's tab underline: a line under the selected title, of fixed width (mode 2) with rounded
 * ends and 3dp high, that slides with the pager.
 */
public class MyLinePagerIndicator extends LinePagerIndicator {

    public MyLinePagerIndicator(Context context) {
        super(context);
        setLineHeight(3 * context.getResources().getDisplayMetrics().density);
    }
}
