package com.dalretro.lanlinghui.entry.money

/**
 *描述:账单详情
 */
data class BillDetailBean(
    var orderNo: String,//订单号
    var mainAmount: String,//本金金额
    var secondAmount: String, //佣金金额
    var createTime: String,     //申请时间
    var dealTime: String, //处理时间
    var content: String,//描述
    var preAmount: Int, //交易前金额
    var afterAmount: Int,//交易后金额
    var withhold: Int, //是否发放手续费
    var payType: String,//打款渠道（微信，支付宝，银行卡）
    var income: Int,//收入佣金
    var liveIncomeRate: String,//直播总收益率
    var liveDuration: String,//直播时长 秒
    var giftPrice: String,//打赏礼物钱
    var startTime: String,//角色开始时间
    var endTime: String,//角色结束时间
    var reachTime: String,//角色到账时间
    var serialNo: String,//流水号
    var incomeRate: String,//收益率
    var uid: String
)
