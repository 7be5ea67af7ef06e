package com.dalretro.lanlinghui;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;

import java.util.Arrays;
import java.util.List;

/**
 * The app as the test host (Robolectric, robolectric.properties) starts it: MyApp, with the host's
 * answers for bound services set before MyApp starts its SDKs. The push SDK's own services are
 * declared in its AAR's manifest, which the app's manifest here doesn't merge: binding them fails,
 * as on a device for a service the manifest lacks (the SDK names them by class, or by action and
 * package). Any other bound service is connected with a component name and no binder
 * (Robolectric's default name is null, which no device gives and the push SDK can't take).
 */
public class HostApp extends MyApp {

    private static final List<String> PUSH_SERVICES = Arrays.asList("com.taobao.accs.ChannelService",
            "com.taobao.accs.data.MsgDistributeService", "org.android.agoo.accs.AgooService",
            "com.umeng.message.UmengIntentService", "com.umeng.message.XiaomiIntentService",
            "com.umeng.message.UmengMessageIntentReceiverService");
    private static final List<String> PUSH_ACTIONS = Arrays.asList("org.agoo.android.intent.action.RECEIVE",
            "org.agoo.android.intent.action.REPORT", "org.android.agoo.client.MessageReceiverService",
            "com.taobao.accs.intent.action.RECEIVE", "com.taobao.accs.intent.action.COMMAND",
            "com.taobao.accs.intent.action.SEND", "com.taobao.accs.intent.action.START_SERVICE",
            "com.taobao.accs.intent.action.CONNECTINFO");

    @Override
    public void onCreate() {
        for (String service : PUSH_SERVICES) {
            shadowOf(this).declareComponentUnbindable(new ComponentName(this, service));
        }
        for (String action : PUSH_ACTIONS) {
            shadowOf(this).declareActionUnbindable(action);
        }
        shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, "BoundService"), null);
        super.onCreate();
    }

    /**
     * The push SDK's threads outlive a test and bind through this application object; the answer
     * for its services must not depend on the host's per-test state being set up yet.
     */
    @Override
    public boolean bindService(Intent service, ServiceConnection connection, int flags) {
        ComponentName component = service.getComponent();
        if ((component != null && PUSH_SERVICES.contains(component.getClassName())) || PUSH_ACTIONS.contains(service.getAction())) {
            return false;
        }
        return super.bindService(service, connection, flags);
    }
}
