package com.dalretro.lanlinghui.adapter.navigator;

import java.util.List;

/**
 * Tabs of the group member pages (members / applications), in the app's standard tab style.
 */
public class NavigatorGroupAdapter extends NavigatorAdapter {

    public NavigatorGroupAdapter(List<String> titles) {
        super(titles);
    }
}
