/*
 * Declares the callbacks that a video screen's operator view fires toward its host, one per
 * action. Some carry a tap position, a seek position or a list position.
 */
package com.dalretro.lanlinghui.base.listener;

public interface OnVideoOperatorViewClickListener {

    void onClickComment();

    void onClickShare();

    void onClickFocus();

    void onClickSet();

    void onClickUserAvatar();

    void onClickGive();

    void onClickGift();

    void onClickFavorite();

    void onClickLive(int position);

    void onClickFull();

    void onDoubleClick(float curX,float curY);

    void onSingleClick();

    void clearScreen(boolean isFirst);

    void seekVideo(int currentPosition);

    void onLogin();

}
