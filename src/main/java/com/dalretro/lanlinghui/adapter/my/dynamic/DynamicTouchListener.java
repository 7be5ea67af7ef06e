/*
 * Receives the post whose picture grid a touch was released on.
 */
package com.dalretro.lanlinghui.adapter.my.dynamic;

import com.dalretro.lanlinghui.entry.DynamicBean;

public interface DynamicTouchListener {
    void onDynamicTouch(DynamicBean bean);


}
