/*
 * Describes one menu entry: a title fixed at construction, selected and normal Drawables, icon
 * strings and a content id, all exposed through getters only. The one-argument constructor leaves
 * both Drawables null.
 */
package com.dalretro.lanlinghui.entry.study;

import android.graphics.drawable.Drawable;

public class Menu {
    private final String title;

    private Drawable normalDrawable;
    private Drawable selectedDrawable;
    private String unselectedIcon;
    private String selectedIcon;
    //标签内容ID
    private int contentId;

    public Menu(String title) {
        this.title = title;
    }

    /**
     * Takes the selected Drawable before the normal one, the reverse of the order in which the
     * fields are declared.
     */
    public Menu(String title, Drawable selectedDrawable, Drawable normalDrawable) {
        this.title = title;
        this.selectedDrawable = selectedDrawable;
        this.normalDrawable = normalDrawable;
    }

    public int getContentId() {
        return contentId;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getNormalDrawable() {
        return normalDrawable;
    }

    public Drawable getSelectedDrawable() {
        return selectedDrawable;
    }

    public String getUnselectedIcon() {
        return unselectedIcon;
    }

    public String getSelectedIcon() {
        return selectedIcon;
    }
}
