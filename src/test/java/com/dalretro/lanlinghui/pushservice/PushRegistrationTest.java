/*
 * Checks push registration as the app sets it up at start. The push SDK's message and
 * notification-click handlers must be UMPushManager or classes nested in it. A sign-in through the
 * verification-code screen must send the device token held in Settings to the backend. The
 * manifest must route each vendor channel's intent to the app's receiver or service. receiversOf
 * resolves broadcast receivers only within the app's own package.
 */
package com.dalretro.lanlinghui.pushservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.widget.EditText;

import com.dalretro.lanlinghui.AppSteps;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.SignedInTestBase;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.manager.thirdpush.HUAWEIHmsMessageService;
import com.dalretro.lanlinghui.manager.thirdpush.VIVOPushMessageReceiverImpl;
import com.dalretro.lanlinghui.manager.thirdpush.XiaomiMsgReceiver;
import com.dalretro.lanlinghui.pushservice.receiver.MeizuMessageReceiver;
import com.dalretro.lanlinghui.ui.login.EnterVerificationCodeActivity;
import com.dalretro.lanlinghui.widget.VerifyCodeView;
import com.ui.Settings;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Push registration from the app's start: the app's handlers are registered with the push SDK,
 * the device's push token goes to the server after a sign-in, and the vendor channels' messages
 * reach the app's receivers and service.
 */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest extends SignedInTestBase {

    @Test
    public void theStartRegistersTheHandlersAndASignInUploadsThePushToken() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // startsWith instead of equals also admits anonymous or nested classes, whose names take
        // the form UMPushManager$1.
        assertTrue(PushAgent.getInstance(app).getMessageHandler().getClass().getName().startsWith(UMPushManager.class.getName()));
        assertTrue(PushAgent.getInstance(app).getNotificationClickHandler().getClass().getName().startsWith(UMPushManager.class.getName()));

        String phone = "13800000511";
        // The token must be stored before the sign-in, since the sign-in is what uploads it. The
        // finally block resets it to an empty string so later tests in the process don't inherit
        // it.
        Settings.INSTANCE.setDevice_token("umeng-token-511");
        try {
            RetrofitManager.getRetrofitManager().getLoginService().validatecode(phone).blockingFirst();
            Intent intent = new Intent(app, EnterVerificationCodeActivity.class).putExtra("phone", phone);
            EnterVerificationCodeActivity enter = launch(EnterVerificationCodeActivity.class, intent);
            EditText code = ((VerifyCodeView) enter.findViewById(R.id.verify_code_view)).getEditText();
            // No button is tapped: entering the code the backend issued must start the sign-in on
            // its own for the token to reach the server.
            code.setText(backend.lastCode(phone));
            // The sign-in waits up to 10 s for the IM SDK, whose native part doesn't answer here.
            AppSteps.idleUntil("the token kept by the server", () -> "umeng-token-511".equals(backend.pushToken(phone)));
        } finally {
            Settings.INSTANCE.setDevice_token("");
        }
    }

    @Test
    public void vendorMessagesReachTheAppsReceivers() {
        // The Xiaomi and vivo receivers need only be among the matches, but the Meizu intent must
        // resolve to MeizuMessageReceiver alone. That intent carries the package as a category,
        // which the receiver's filter must declare for Android to match it.
        assertTrue(receiversOf(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE")).contains(XiaomiMsgReceiver.class.getName()));
        assertTrue(receiversOf(new Intent("com.vivo.pushclient.action.RECEIVE")).contains(VIVOPushMessageReceiverImpl.class.getName()));
        Intent meizu = new Intent("com.meizu.flyme.push.intent.MESSAGE").addCategory(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(List.of(MeizuMessageReceiver.class.getName()), receiversOf(meizu));
        // This channel delivers to a service, not a broadcast, so it is resolved with
        // queryIntentServices. get(0) throws if nothing in the package matches.
        Intent huawei = new Intent("com.huawei.push.action.MESSAGING_EVENT").setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(HUAWEIHmsMessageService.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(huawei, 0).get(0).serviceInfo.name);
    }

    private static List<String> receiversOf(Intent intent) {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        List<String> names = new ArrayList<>();
        // setPackage changes and returns the caller's intent, limiting resolution to this app's
        // package.
        for (ResolveInfo info : pm.queryBroadcastReceivers(intent.setPackage(RuntimeEnvironment.getApplication().getPackageName()), 0)) {
            names.add(info.activityInfo.name);
        }
        return names;
    }
}
