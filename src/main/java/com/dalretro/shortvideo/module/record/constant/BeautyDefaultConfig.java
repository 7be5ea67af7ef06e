/*
 * Default beauty filter values: overall level 4, style 0 and whitening level 1.
 */
package com.dalretro.shortvideo.module.record.constant;

/**
 * description ：默认美颜配置，包括美颜默认值
 */
public interface BeautyDefaultConfig {
    int BEAUTY_DEFAULT_LEVEL = 4;
    int BEAUTY_DEFAULT_STYLE = 0;

    int BEAUTY_WHITENING_DEFAULT_LEVEL = 1;

}
