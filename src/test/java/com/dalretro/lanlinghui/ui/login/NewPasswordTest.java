package com.dalretro.lanlinghui.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dalretro.lanlinghui.AppSteps;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.SignedInTestBase;
import com.dalretro.lanlinghui.ui.my.setting.AccountSecurityActivity;
import com.dalretro.lanlinghui.ui.my.setting.ModifyPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A new password set by code: forgotten from the password login (SetNewPasswordActivity) and
 * changed from the account security (SetNewPasswordActivity2); each shows its tip and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class NewPasswordTest extends SignedInTestBase {

    private static final String PHONE = "13600000021";

    @Test
    public void forgottenAndChangedPasswordsShowTheTipAndClose() throws Exception {
        signIn(PHONE);
        AccountPasswordLoginActivity login = launch(AccountPasswordLoginActivity.class);
        tap(login.findViewById(R.id.tvForget));
        ForgetPasswordActivity forget = launch(ForgetPasswordActivity.class, nextStarted(login));
        ((EditText) forget.findViewById(R.id.etAccount)).setText(PHONE);
        setPassword(launch(SetNewPasswordActivity.class, byCode(forget)));

        AccountSecurityActivity security = launch(AccountSecurityActivity.class);
        await("the bound number", () -> showsText(decor(security), "136****0021"));
        tap(security.findViewById(R.id.pass));
        ModifyPasswordActivity modify = launch(ModifyPasswordActivity.class, nextStarted(security));
        setPassword(launch(SetNewPasswordActivity2.class, byCode(modify)));
    }

    /** Asks for the code on the screen, enters it and goes on: the screen it starts. */
    private static Intent byCode(Activity screen) throws Exception {
        tap(screen.findViewById(R.id.tvCode));
        await("the code", () -> backend.lastCode(PHONE) != null);
        ((EditText) screen.findViewById(R.id.etCode)).setText(backend.lastCode(PHONE));
        tap(screen.findViewById(R.id.stateButton));
        return AppSteps.nextStarted(screen);
    }

    /** Sets the password on the screen: its tip shows, then it closes. */
    private static void setPassword(Activity screen) {
        ((EditText) screen.findViewById(R.id.etPass)).setText("abc12345");
        ((EditText) screen.findViewById(R.id.etPass2)).setText("abc12345");
        tap(screen.findViewById(R.id.stateButton));
        await("the tip", () -> showsText(decor(screen), screen.getString(R.string.set_successfully)));
        await("closed", screen::isFinishing);
    }
}
