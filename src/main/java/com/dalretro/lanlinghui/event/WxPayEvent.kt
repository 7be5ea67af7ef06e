package com.dalretro.lanlinghui.event

import com.tencent.mm.opensdk.modelbase.BaseResp

/**
 * @Description     微信支付
 */


class WxPayEvent(resp: BaseResp) : BaseEvent<BaseResp>(ok = true, bean = resp)
