/*
 * Holds one shared Upload; assign it before reading, else lateinit throws.
 */
package com.dalretro.lanlinghui.ext

object UploadInstance {

    /**
     * 上传类公共使用的单例
     */
    lateinit var upload: Upload

}
