/*
 * Drives the login screens directly with Robolectric.buildActivity and performClick against the
 * test backend, following each screen change through nextStarted. The tests cover an SMS code
 * login with a wrong code and then the issued code, a session the backend has logged out being
 * sent back to the code login screen, and an agreement tick that is undone not being kept for the
 * next opening.
 */
package com.dalretro.lanlinghui.ui.login;

import static com.dalretro.lanlinghui.AppSteps.idleUntil;
import static com.dalretro.lanlinghui.AppSteps.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dalretro.lanlinghui.AppSteps;
import com.dalretro.lanlinghui.BackendTestBase;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.lanlinghui.widget.VerifyCodeView;
import com.ui.setting.CurrentInfoSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Signing in by SMS code through the login screens, and a session the backend no longer knows
 * sending the user back to the login screen through ARouter's "/login/VerificationCodeLoginActivity".
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest extends BackendTestBase {

    @Test
    public void codeLoginThroughTheScreensSignsInAndRoutesOn() throws Exception {
        String phone = "13600000001";
        // setup() takes the screen through create, start and resume, so its views are ready to
        // click.
        VerificationCodeLoginActivity login = Robolectric.buildActivity(VerificationCodeLoginActivity.class).setup().get();
        View getCode = login.findViewById(R.id.stateButton);
        ((EditText) login.findViewById(R.id.etAccount)).setText(phone);
        assertFalse("no code before the agreement is ticked", getCode.isEnabled());
        login.findViewById(R.id.ivCheckBox).performClick();
        assertTrue(getCode.isEnabled());
        // With a number entered and the agreement ticked, the click asks the backend for a code
        // and opens the code screen.
        getCode.performClick();

        Intent codeScreen = nextStarted(login);
        assertEquals(EnterVerificationCodeActivity.class.getName(), codeScreen.getComponent().getClassName());
        EnterVerificationCodeActivity enter =
                Robolectric.buildActivity(EnterVerificationCodeActivity.class, codeScreen).setup().get();
        EditText code = ((VerifyCodeView) enter.findViewById(R.id.verify_code_view)).getEditText();
        // The code the backend last issued for this number, read from the backend itself.
        String issued = backend.lastCode(phone);

        // A code that cannot match: if the issued code is 0000 the test types 1111, and for any
        // other code it types 0000.
        code.setText(issued.equals("0000") ? "1111" : "0000");
        // A turned-down code clears the input and shows a toast; the looper runs until both are
        // seen.
        idleUntil("the wrong code turned down", () -> code.getText().length() == 0 && ShadowToast.getLatestToast() != null);
        assertFalse(CurrentInfoSetting.INSTANCE.isLogin());

        code.setText(issued);
        Intent next = nextStarted(enter);
        assertTrue(CurrentInfoSetting.INSTANCE.isLogin());
        // A new account goes on to pick its interests; the login screens close.
        assertEquals(ChoosingInterestedCareerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(enter.isFinishing());
        assertTrue(login.isFinishing());
    }

    @Test
    public void expiredLoginLogsOutAndRoutesToLoginScreen() throws Exception {
        // Signs in straight through the backend, without the login screens.
        AppSteps.signIn(backend, "13600000002");
        // The backend forgets the session; the app still holds its token.
        assertTrue(RetrofitManager.getRetrofitManager().getLoginService().logout().blockingFirst().resultStatus);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.show_add).performClick();
        // The panel shows only after the plus button's click is handled, so publishLive is clicked
        // once the panel is visible.
        idleUntil("the publish panel", () -> main.findViewById(R.id.clAddParent).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.publishLive).performClick(); // asks the backend for an unfinished live

        Intent next = nextStarted(main);
        assertEquals(VerificationCodeLoginActivity.class.getName(), next.getComponent().getClassName());
        // The app has dropped its session by the time the login screen is started.
        assertFalse(CurrentInfoSetting.INSTANCE.isLogin());
    }

    @Test
    public void anAgreementTickedAndUntickedStaysUntickedOnTheNextOpening() {
        ActivityController<AccountPasswordLoginActivity> first = Robolectric.buildActivity(AccountPasswordLoginActivity.class).setup();
        first.get().findViewById(R.id.ivCheckBox).performClick();
        first.get().findViewById(R.id.ivCheckBox).performClick();
        // The first screen is taken through pause, stop and destroy before the second is built, so
        // the second opening starts from whatever the first left behind.
        first.pause().stop().destroy();

        AccountPasswordLoginActivity login = Robolectric.buildActivity(AccountPasswordLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etAccount)).setText("13600000003");
        ((EditText) login.findViewById(R.id.etPass)).setText("abcd1234");
        // Both fields are filled, so only the unticked agreement can keep the button disabled.
        assertFalse("no login before the agreement is ticked", login.findViewById(R.id.stateButton).isEnabled());
    }
}
