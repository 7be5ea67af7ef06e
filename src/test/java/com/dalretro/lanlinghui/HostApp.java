package com.dalretro.lanlinghui;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;

/**
 * The app as the test host (Robolectric, robolectric.properties) starts it: MyApp, with the host's
 * answers for bound services set before MyApp starts its SDKs. The push SDK's own services are
 * declared in its AAR's manifest, which the app's manifest here doesn't merge: binding them fails,
 * as on a device for a service the manifest lacks (the SDK names them by class, or by action and
 * package). Any other bound service is connected with a component name and no binder
 * (Robolectric's default name is null, which no device gives and the push SDK can't take).
 */
public class HostApp extends MyApp {

    @Override
    public void onCreate() {
        for (String service : new String[]{"com.taobao.accs.ChannelService", "com.taobao.accs.data.MsgDistributeService",
                "org.android.agoo.accs.AgooService", "com.umeng.message.UmengIntentService",
                "com.umeng.message.XiaomiIntentService", "com.umeng.message.UmengMessageIntentReceiverService"}) {
            shadowOf(this).declareComponentUnbindable(new ComponentName(this, service));
        }
        for (String action : new String[]{"org.agoo.android.intent.action.RECEIVE", "org.agoo.android.intent.action.REPORT",
                "org.android.agoo.client.MessageReceiverService", "com.taobao.accs.intent.action.RECEIVE",
                "com.taobao.accs.intent.action.COMMAND", "com.taobao.accs.intent.action.SEND",
                "com.taobao.accs.intent.action.START_SERVICE", "com.taobao.accs.intent.action.CONNECTINFO"}) {
            shadowOf(this).declareActionUnbindable(action);
        }
        shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, "BoundService"), null);
        super.onCreate();
    }
}
