/*
 * Holds app-wide language and device token values as Mmkv-delegated properties.
 */
package com.ui

/**
 * 全局设置
 */
object Settings {
    var language_status by Mmkv("LANGUAGE_STATUS", "zh")
    var device_token by Mmkv("DEVICE_TOKEN", "")

}
