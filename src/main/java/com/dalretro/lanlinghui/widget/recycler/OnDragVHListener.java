package com.dalretro.lanlinghui.widget.recycler;

/**
 * A row that reacts when it is picked up for dragging and when it is dropped.
 */
public interface OnDragVHListener {

    void onItemSelected();

    void onItemFinish();
}
