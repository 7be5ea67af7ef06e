package com.dalretro.lanlinghui.adapter.navigator;

import com.dalretro.lanlinghui.entry.study.Menu;

import java.util.AbstractList;
import java.util.List;

/**
 * Tabs of the creator centre, one per menu entry (its title), in the standard tab style. The
 * menu list is read live, so later changes to it show after notifyDataSetChanged.
 */
public class NavigatorCreatorAdapter extends NavigatorAdapter {

    public NavigatorCreatorAdapter(final List<Menu> menus) {
        super(new AbstractList<String>() {
            @Override
            public String get(int index) {
                return menus.get(index).getTitle();
            }

            @Override
            public int size() {
                return menus.size();
            }
        });
    }
}
