/*
 * Route path strings for screens; MAIN_ACTIVITY is built through ARouter to reopen the main
 * screen.
 */
package com.ui

object ARoute {
    const val MAIN_ACTIVITY = "/main/MainActivity"

    const val VERIFICATION_CODE_ACTIVITY = "/login/VerificationCodeLoginActivity"

    const val VIDEO_PUBLISH_ACTIVITY = "/video/PublishActivity"
    const val IMAGE_PHOTO_ACTIVITY = "/image/PhotoFinishedActivity" // 图片
}
