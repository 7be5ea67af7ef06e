// Stand-in for Umeng push's UPushSettingCallback (com.umeng.message.api, push >= 6.4), which the served
// push 6.0.1 lacks: the same two answers as the served IUmengCallback, so the app's callbacks go to the
// served PushAgent.enable/disable(IUmengCallback) unchanged.
package com.umeng.message.api;

import com.umeng.message.IUmengCallback;

public interface UPushSettingCallback extends IUmengCallback {
}
