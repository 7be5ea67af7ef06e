package com.dalretro.lanlinghui.entry.money

import java.math.BigDecimal

/**
 *描述:提现信息类
 */
data class WithdrawInfoBean(
    var minAmount: BigDecimal,//最小提现金额
    var remarks: String//提现倒计时
)
