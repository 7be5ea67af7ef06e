/*
 * Overrides the registration, unregistration, push switch, tag and alias callbacks of the Meizu
 * push receiver, and every body is empty, so each event arrives and is dropped. No state is kept,
 * no ID is stored and nothing is logged, unlike the vivo and Xiaomi receivers, which at least log
 * every event they get.
 */
package com.dalretro.lanlinghui.pushservice.receiver;

import android.content.Context;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

/**
 * 魅族推送消息接收类.
 */

public class MeizuMessageReceiver extends MzPushMessageReceiver {

	/**
	 * pushId is neither stored nor passed on here.
	 */
	@Override
	public void onRegister(Context context, String pushId) {
		//注册状态回调，不做处理
	}

	@Override
	public void onUnRegister(Context context, boolean b) {
		//反注册状态回调，不做处理
	}

	@Override
	public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {
		//通知栏和透传消息开关状态回调
	}

	@Override
	public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
		//注册信息回调
	}

	@Override
	public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {
		//反注册信息回调
	}

	@Override
	public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {
		//标签信息回调
	}

	@Override
	public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {
		//别名信息回调
	}
}
