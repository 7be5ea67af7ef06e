package com.dalretro.lanlinghui.ext

/**
 * QQ login result as the QQ SDK returns it (parsed with Gson from its JSON): the user's open id,
 * the access token and its lifetime in seconds. thirdQQInfo is filled in afterwards by
 * loginQQInfo with the user's profile.
 */
data class ThirdQQ(
    var openid: String? = null,
    var access_token: String? = null,
    var expires_in: Long = 0,
    var thirdQQInfo: ThirdQQInfo? = null
)

/**
 * The QQ user profile fields the app uses: nickname and the QQ avatar URL.
 */
data class ThirdQQInfo(
    var nickname: String? = null,
    var figureurl_qq: String? = null
)
