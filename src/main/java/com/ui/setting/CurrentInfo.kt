package com.ui.setting

/**
 * Every property has a default, so an instance can be built with no arguments and then filled in.
 * An instance built that way reads as not forbidden, "UNFREEZE", "COMMON", "WAIT_CHECK",
 * "NOT_OPEN" and "NONE", with firstLogin and firstLiveStatus true and all counts and ids zero.
 * Equality and hashCode cover every property, so changing any var changes both, and an instance
 * should not be changed while it sits in a hash-based set or map. copy() shares the two title
 * lists rather than duplicating them.
 */
data class CurrentInfo (
    /**
     * 账户id
     */
    var accountId:Int = 0,

    /**
     * 昵称
     */
    var nickname:String = "",

    /**
     * 粉丝数
     */
    var fansNum:Int = 0,

    /**
     * 返回用户头像地址
     */
    var avatar:String = "",

    /**
     * 返回用户关注主播数量
     */
    var followNum:Int = 0,

    /**
     * 返回用户关注作品数量
     */
    var favourNum:Int = 0,

    /**
     * 账号等级-名称
     */
    var levelName:String? = null,

    /**
     * 等级图标
     */
    var levelIcon:String? = null,

    /**
     * 个性签名
     */
    var signature:String? = null,

    /**
     * 性别
     */
    var gender:String? = null,

    /**
     * 出生日期
     */
    var birthDate:String? = null,

    /**
     * 账号是否被禁 true 禁用
     */
    var isForbidden:Boolean = false,

    /**
     * 所属区域·省
     */
    var region:String? = null,

    /**
     * 所属区域·地区
     */
    var district:String? = null,

    /**
     * 所属区域·入住部落市
     */
    var city:String? = null,

    /**
     * 所属区域·入住部落省
     */
    var province:String? = null,

    /**
     * 擅长领域标签名
     */
    var majorCategoryName:String? = null,

    /**
     * 擅长领域id
     */
    var majorTagId:Int = 0,

    /**
     * 作曲申请状态
     */
    var composerState:String? = "NOT_OPEN",

    /**
     * 金币数量
     */
    var coinNum:Int = 0,

    /**
     * 是否是新人
     */
    var newUser:Boolean = false,

    /**
     * 是否第一次登录
     */
    var firstLogin:Boolean = true,

    /**
     * 登录 token
     */
    var accessToken:String? = null,

    /**
     * 手机号
     */
    var phoneNumber:String? = null,

    /**
     * im 账号id
     */
    var imId:String? = null,

    /**
     * im登录凭证
     */
    var sig:String? = null,

    /**
     * 是否是未成年模式
     */
    var youthMode:Boolean = false,

    /**
     * 账号余额
     */
    var balance:Int = 0,

    /**
     * 证书等级
     */
    var certificateLevel:String = "NONE",

    /**
     * 用户证书状态true 为 有证 false 无证
     */
    var certificateStatus:Boolean = false,

    /**
     * true 普通群可以留言 false 普通群不可以留言
     */
    var chatStatus:Boolean = false,

    /**
     * 账号类型
     */
    var accountType:String? = "COMMON",

    /**
     * sig
     */
    var demandSig:String? = null,

    /**
     * 企业认证状态
     */
    var enterpriseCertificationStatus:String = "WAIT_CHECK",

    /**
     * 返回用户企业认证标签图标
     */
    var enterpriseTitleIcon:String? = null,

    /**
     * 返回用户企业认证标签文字
     */
    var enterpriseTitleName:String? = null,

    /**
     * 提交音符信用分
     */
    var creditScore:Int = 0,

    /**
     * 申请作曲师信用分限制
     */
    var limitComposerApplyCreditScore:Int = 0,

    /**
     * 创建音符团信用分限制
     */
    var limitCreateGroupCreditScore:Int = 0,

    /**
     * 返回用户认证标签图标集合
     */
    var accountTitleIcons:List<AccountTitleIconsBean>? = null,

    /**
     * 返回用户标签集合
     */
    var accountTitles:List<AccountTitleIconsBean>? = null,

    /**
     * 账号冻结状态 UNFREEZE：不冻结； FREEZE：冻结
     */
    var freezeStatus:String = "UNFREEZE",

    /**
     * 第一次直播
     */
    var firstLiveStatus:Boolean = true,

    /**
     * 用户uid
     */
    var uid:Long = 0,

    /**
     * 接口返回新版本
     */
    var haveNewVersion:Boolean = false,

    /**
     * 音符信用分倒计时
     */
    var countDownDuration:Int = 0


)
