package com.dalretro.lanlinghui.ext

/**
 * A signed WeChat Pay order (built from the backend's pay result by MoneyPayResult.toWxBody);
 * payWx copies it field by field into a PayReq.
 */
data class Wxbody(
    val appId: String? = null,
    val partnerId: String? = null,
    val prepayId: String? = null,
    val packageValue: String? = null,
    val nonceStr: String? = null,
    val timestamp: String? = null,
    val sign: String? = null
)
