package com.dalretro.lanlinghui.ext

// 扩展错误 携带错误信息
class UploadThrowable(errorMsg: String): Throwable(
    errorMsg
)
