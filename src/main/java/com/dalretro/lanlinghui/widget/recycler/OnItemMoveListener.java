package com.dalretro.lanlinghui.widget.recycler;

/**
 * An adapter whose items can be dragged to another place.
 */
public interface OnItemMoveListener {

    void onItemMove(int fromPosition, int toPosition);
}
