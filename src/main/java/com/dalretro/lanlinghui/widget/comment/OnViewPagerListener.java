package com.dalretro.lanlinghui.widget.comment;

/**
 * Paging callbacks: init done, page released, page selected, and slide at bottom.
 */
public interface OnViewPagerListener {
    //初始化完成
    void onInitComplete();
    //释放
    //position 即页面索引，isNext 表示为下一页或者上一页
    void onPageRelease(boolean isNext,int position);
    //选中
    //position 即页面索引，isBottom 表示是否滑动到底部
    void onPageSelected(int position,boolean isBottom);
    /**
     * 到底部滑动的时候回调
     */
    void onPageBottomSlide();
}
