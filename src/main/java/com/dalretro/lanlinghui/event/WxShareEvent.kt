package com.dalretro.lanlinghui.event

import com.tencent.mm.opensdk.modelbase.BaseResp

/**
 * @Description    微信分享返回结果
 */
class WxShareEvent(resp: BaseResp
) : BaseEvent<BaseResp>(ok = true, bean = resp)
