package com.dalretro.lanlinghui.ext

/**
 *  上传封装类
 */
data class UploadResult(val key: String, var ossUrl: String? = null,var error: UploadThrowable? =null)
