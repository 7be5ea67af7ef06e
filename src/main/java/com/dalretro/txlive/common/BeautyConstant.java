/*
 * Shared integer defaults for beauty level, whitening level and style, plus codes that tell beauty
 * effects apart from filter effects.
 */
package com.dalretro.txlive.common;

/**
 * 美颜配置
 */
public interface BeautyConstant {

    int BEAUTY_DEFAULT_LEVEL = 4;           //美颜默认级别
    int BEAUTY_WHITENING_DEFAULT_LEVEL = 1; //美白默认级别
    int BEAUTY_DEFAULT_STYLE = 0;           //美颜默认类型
    int EFFECT_TYPE_BEAUTY = 0x00;          //美颜类型
    int EFFECT_TYPE_FILTER = 0x01;          //滤镜类型
}
