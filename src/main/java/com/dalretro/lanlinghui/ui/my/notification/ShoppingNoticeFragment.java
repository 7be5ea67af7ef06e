/*
 * Tab fragment that gives LazyLoadFragment its layout and offers the same changeData, removeData
 * and setSwipeEnable signatures as AllFragment, so the host can call each tab the same way.
 * requestData loads nothing.
 */
package com.dalretro.lanlinghui.ui.my.notification;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;

/**
 * 购物通知 TODO
 */
public class ShoppingNoticeFragment extends LazyLoadFragment {


    public static ShoppingNoticeFragment newInstance() {
        return new ShoppingNoticeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_my_shopping_notice_fragment;
    }

    @Override
    protected void requestData() {

    }

    public void changeData(boolean isShow) {

    }

    public void removeData() {

    }


    public void setSwipeEnable(boolean enable) {

    }
}
