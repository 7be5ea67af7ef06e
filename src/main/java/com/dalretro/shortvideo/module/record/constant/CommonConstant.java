/*
 * Action string and extra key for announcing that the video effect dialog has been shown or
 * hidden, with the visibility carried under the extra.
 */
package com.dalretro.shortvideo.module.record.constant;

/**
 * ------------- Description -------------
 * 常量
 * ---------------------------------------
 */
public interface CommonConstant {

    /**
     *  视频特效dialog显示
     */
    String ACTION_DIALOG_VISIBLE_CHANGE = "action.video.effect.show";
    String EXTRA_DIALOG_VISIBLE = "extra.visible";
}
