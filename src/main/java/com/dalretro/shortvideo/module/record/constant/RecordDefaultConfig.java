/*
 * Recording length limits in milliseconds: a 5000 minimum and a 15000 maximum.
 */
package com.dalretro.shortvideo.module.record.constant;

/**
 * 录制页面默认一些配置值
 */
public interface RecordDefaultConfig {


    int MIN_DURATION = 5 * 1000;
    int MAX_DURATION = 15 * 1000;//最大时长是15秒

}
