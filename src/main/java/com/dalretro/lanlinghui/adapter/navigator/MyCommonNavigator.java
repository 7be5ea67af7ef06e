/*
 * A CommonNavigator subclass whose only override passes page-scroll callbacks unchanged to the
 * parent, so it behaves as the library navigator does.
 */
package com.dalretro.lanlinghui.adapter.navigator;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class MyCommonNavigator extends CommonNavigator {
    public MyCommonNavigator(Context context) {
        super(context);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }
}
