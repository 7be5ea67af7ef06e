package com.dalretro.lanlinghui.adapter.navigator;

import java.util.List;

/**
 * Tabs of the personal centre, collections and search pages: bold titles, blue when selected and
 * grey otherwise, over the blue underline; a tap reports the tab to the OnPagerListener.
 */
public class NavigatorPersonalCenterAdapter extends NavigatorAdapter {

    public NavigatorPersonalCenterAdapter(List<String> titles) {
        super(titles);
    }
}
