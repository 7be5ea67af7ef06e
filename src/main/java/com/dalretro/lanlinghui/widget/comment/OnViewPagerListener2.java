/*
 * Callbacks for a paging view that also pass the item view being released or selected.
 */
package com.dalretro.lanlinghui.widget.comment;

import android.view.View;

public interface OnViewPagerListener2 {
    //初始化完成
    void onInitComplete();
    //释放
    void onPageRelease(boolean isNext, int position, View itemView);
    //选中
    void onPageSelected(int position, boolean isBottom, View itemView);
}
