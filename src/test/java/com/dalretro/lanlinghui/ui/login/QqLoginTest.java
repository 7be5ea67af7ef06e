package com.dalretro.lanlinghui.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.dalretro.lanlinghui.AppSteps;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.SignedInTestBase;
import com.ui.setting.CurrentInfo;
import com.ui.setting.CurrentInfoSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * QQ sign-in from the login screen: the QQ stand-in signs this install's QQ user in to the app id,
 * the backend stand-in finds no account bound to that QQ user, so the app asks for a phone number;
 * with the code sent to it the QQ user is bound to a new account that is signed in (and, as on any
 * first login, goes on to choosing interests).
 */
@RunWith(RobolectricTestRunner.class)
public class QqLoginTest extends SignedInTestBase {

    @Test
    public void qqSignInBindsAPhoneNumberAndSignsIn() throws Exception {
        VerificationCodeLoginActivity login = launch(VerificationCodeLoginActivity.class);
        tap(login.findViewById(R.id.ivCheckBox));
        tap(login.findViewById(R.id.ivQq));
        Intent bind = AppSteps.nextStarted(login);
        assertEquals(ThirdBindPhoneActivity.class.getName(), bind.getComponent().getClassName());

        ThirdBindPhoneActivity bindPhone = launch(ThirdBindPhoneActivity.class, bind);
        ((EditText) bindPhone.findViewById(R.id.etAccount)).setText("13700001321");
        tap(bindPhone.findViewById(R.id.tvCode));
        AppSteps.idleUntil("the code sent", () -> backend.lastCode("13700001321"));
        ((EditText) bindPhone.findViewById(R.id.etCode)).setText(backend.lastCode("13700001321"));
        tap(bindPhone.findViewById(R.id.stateButton));

        assertEquals(ChoosingInterestedCareerActivity.class.getName(), AppSteps.nextStarted(bindPhone).getComponent().getClassName());
        assertTrue(CurrentInfoSetting.INSTANCE.isLogin());
        CurrentInfo me = CurrentInfoSetting.INSTANCE.getCurrentInfo();
        assertEquals("13700001321", me.getPhoneNumber());
        assertTrue(me.getNickname().startsWith("QQ用户"));
    }
}
