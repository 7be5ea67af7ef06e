package com.dalretro.lanlinghui.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dalretro.lanlinghui.AppSteps;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.SignedInTestBase;
import com.dalretro.lanlinghui.WeChatApp;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.ui.my.setting.AccountSecurityActivity;
import com.dalretro.lanlinghui.wxapi.WXEntryActivity;
import com.ui.setting.CurrentInfo;
import com.ui.setting.CurrentInfoSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * WeChat sign-in from the login screen: the WeChat app (its stand-in) answers the login request with
 * an auth code and the request's state, the app reads the WeChat user from the WeChat API host (its
 * stand-in), the backend finds no account bound to that user, so the app asks for a phone number;
 * with the code sent to it the WeChat user is bound to a new account that is signed in. A signed-in
 * account binds WeChat in its account security, which then shows the WeChat user's nickname.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest extends SignedInTestBase {

    @Test
    public void weChatSignInBindsAPhoneNumberAndSignsIn() throws Exception {
        VerificationCodeLoginActivity login = launch(VerificationCodeLoginActivity.class);
        tap(login.findViewById(R.id.ivCheckBox));
        tap(login.findViewById(R.id.ivWx));
        WeChatApp weChat = launch(WeChatApp.class, AppSteps.nextStarted(login));
        launch(WXEntryActivity.class, AppSteps.nextStarted(weChat));
        Intent bind = AppSteps.nextStarted(login);
        assertEquals(ThirdBindPhoneActivity.class.getName(), bind.getComponent().getClassName());

        ThirdBindPhoneActivity bindPhone = launch(ThirdBindPhoneActivity.class, bind);
        EditText number = bindPhone.findViewById(R.id.etAccount);
        assertEquals(bindPhone.getString(R.string.input_phone_please), number.getHint().toString());
        number.setText("13700001421");
        tap(bindPhone.findViewById(R.id.tvCode));
        AppSteps.idleUntil("the code sent", () -> backend.lastCode("13700001421"));
        ((EditText) bindPhone.findViewById(R.id.etCode)).setText(backend.lastCode("13700001421"));
        tap(bindPhone.findViewById(R.id.stateButton));

        assertEquals(ChoosingInterestedCareerActivity.class.getName(), AppSteps.nextStarted(bindPhone).getComponent().getClassName());
        assertTrue(CurrentInfoSetting.INSTANCE.isLogin());
        CurrentInfo me = CurrentInfoSetting.INSTANCE.getCurrentInfo();
        assertEquals("13700001421", me.getPhoneNumber());
        assertTrue(me.getNickname().startsWith("微信用户"));
        assertTrue(RetrofitManager.getRetrofitManager().getMyService().security().blockingFirst().resultData.isWxStatus());
    }

    @Test
    public void accountSecurityBindsWeChat() throws Exception {
        signIn("13700001422");
        AccountSecurityActivity security = launch(AccountSecurityActivity.class);
        await("the account's security", () -> showsText(security.findViewById(R.id.tvWx), security.getString(R.string.go_binding)));
        tap(security.findViewById(R.id.wx));
        await("the confirmation", () -> decor(security).findViewById(R.id.tvDefine) != null
                && decor(security).findViewById(R.id.tvDefine).isShown());
        tap(decor(security).findViewById(R.id.tvDefine));
        WeChatApp weChat = launch(WeChatApp.class, AppSteps.nextStarted(security));
        launch(WXEntryActivity.class, AppSteps.nextStarted(weChat));

        await("bound", () -> showsText(security.findViewById(R.id.tvWx), security.getString(R.string.unbind)));
        assertTrue(((TextView) security.findViewById(R.id.tv_wx_account)).getText().toString().startsWith("微信用户"));
    }
}
