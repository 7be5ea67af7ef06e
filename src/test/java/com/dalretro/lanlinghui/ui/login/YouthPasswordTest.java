/*
 * Tests the youth-mode password: changing it, lifting the lock, the lock screen's toolbar, and
 * turning the mode off with a face check when the password is forgotten. Each test first calls
 * youthModeUsedFor, which signs in, sets the password 1357 on the server, opens youth mode
 * locally, reports the minutes of use and applies the server's youth state. It then drives the
 * digit screens through type. Results are checked on screen and also by calling LoginService
 * directly. Teardown closes youth mode through YouthModeManager so the next test starts with it
 * off.
 */
package com.dalretro.lanlinghui.ui.login;

import static com.dalretro.lanlinghui.AppSteps.idleUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.EditText;

import com.dalretro.lanlinghui.AppSteps;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.SignedInTestBase;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.entry.login.StartData;
import com.dalretro.lanlinghui.entry.login.request.YouthPasswordRequest;
import com.dalretro.lanlinghui.net.service.LoginService;
import com.dalretro.lanlinghui.net.service.impl.DataPayControl;
import com.dalretro.lanlinghui.ui.login.youth.EnterOldPasswordActivity;
import com.dalretro.lanlinghui.ui.login.youth.SetPasswordActivity;
import com.dalretro.lanlinghui.ui.login.youth.YouthModeManager;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.VerifyCodeView;
import com.ui.setting.CurrentInfoSetting;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The youth-mode password: changing it (the old one checked first), lifting the 40-minute lock
 * with it, and, when it is forgotten, turning youth mode off with the real-name face check.
 */
@RunWith(RobolectricTestRunner.class)
public class YouthPasswordTest extends SignedInTestBase {

    /**
     * Holds the card photo generated for the forgotten-password test; JUnit deletes it after each
     * test.
     */
    @Rule
    public TemporaryFolder photos = new TemporaryFolder();

    @After
    public void youthModeOff() {
        YouthModeManager.getInstance().manualClose();
    }

    @Test
    public void passwordIsChangedAfterTheOldOneIsChecked() throws Exception {
        youthModeUsedFor("13700001371", 0);
        EnterOldPasswordActivity old = launch(EnterOldPasswordActivity.class);
        type(old, "0000");
        // 0000 differs from the 1357 that youthModeUsedFor set, so the wrong-password toast is
        // expected and no next screen may start.
        await("the wrong password refused", () -> old.getString(R.string.youth_mode_password_wrong).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(old).getNextStartedActivity());
        type(old, "1357");

        // The new password goes in twice, once per entry on SetPasswordActivity; the activity
        // finishing marks the change as done.
        SetPasswordActivity next = launch(SetPasswordActivity.class, AppSteps.nextStarted(old));
        type(next, "2468");
        type(next, "2468");
        await("the password changed", next::isFinishing);
        // Checking both passwords against the service shows the new one replaced the old one,
        // rather than both being accepted.
        assertTrue(login().passwordCheck(new YouthPasswordRequest("2468")).blockingFirst().resultData);
        assertFalse(login().passwordCheck(new YouthPasswordRequest("1357")).blockingFirst().resultData);
    }

    @Test
    public void passwordLiftsTheFortyMinuteLock() throws Exception {
        // Forty one-minute refreshes are reported; the lock is confirmed on before the lock screen
        // opens.
        youthModeUsedFor("13700001372", 40);
        assertTrue(YouthModeManager.getInstance().currentLockStatus());
        EnterYouthResetPasswordActivity lock = launch(EnterYouthResetPasswordActivity.class);
        type(lock, "1357");

        await("the lock lifted", lock::isFinishing);
        assertFalse(YouthModeManager.getInstance().currentLockStatus());
        // Both the local manager and the server's start data must show the lock lifted.
        assertFalse(startData().getYouthMode().isLockStatus());
    }

    @Test
    public void theFortyMinuteLockHasNoBackArrow() throws Exception {
        youthModeUsedFor("13700001374", 40);
        EnterYouthResetPasswordActivity lock = launch(EnterYouthResetPasswordActivity.class);
        TitleToolBar toolbar = lock.findViewById(R.id.toolbar);
        // The lock screen's toolbar must show no navigation icon at all.
        assertNull(toolbar.getTitleBar().getNavigationIcon());
    }

    @Test
    public void forgottenPasswordTurnsYouthModeOffAfterTheFaceCheck() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        youthModeUsedFor("13700001373", 40);
        // Reads the card's portrait side for this account with a listener that ignores success and
        // fails on error; the form below is filled with the same name and number.
        DataPayControl.realNameAuthentication(RuntimeEnvironment.getApplication(),
                IdentityPhotos.portraitSide(photos.getRoot(), "王小红", "11010519491231002X"), readCard());
        EnterYouthResetPasswordActivity lock = launch(EnterYouthResetPasswordActivity.class);
        tap(lock.findViewById(R.id.tvForget));
        ((EditText) lock.findViewById(R.id.etName)).setText("王小红");
        ((EditText) lock.findViewById(R.id.etIdCard)).setText("11010519491231002X");
        tap(lock.findViewById(R.id.stateButton));

        // The face check is started for a result; the test launches it itself and later hands its
        // result back to the lock screen.
        ShadowActivity.IntentForResult check = idleUntil("the face check", () -> shadowOf(lock).getNextStartedActivityForResult());
        IdentityAuthenticationActivity face = launch(IdentityAuthenticationActivity.class, check.intent);
        tap(face.findViewById(R.id.stateButton));
        IdentityPhotos.passLiveness(face, IdentityPhotos.face());
        idleUntil("the face matched", () -> ReflectionHelpers.getField(face, "mImagePath"));
        tap(face.findViewById(R.id.stateButton));
        assertTrue(face.isFinishing());
        // Passes the face screen's result code and intent to the lock screen, whose handling is
        // expected to turn youth mode off and finish.
        shadowOf(lock).receiveResult(check.intent, shadowOf(face).getResultCode(), shadowOf(face).getResultIntent());

        await("youth mode off", lock::isFinishing);
        assertFalse(CurrentInfoSetting.INSTANCE.isYouthMode());
        assertFalse(startData().getYouthMode().isYouthModeStatus());
    }

    /** Signs in, turns youth mode on with the password 1357 and reports the minutes of use. */
    private static void youthModeUsedFor(String phone, int minutes) {
        signIn(phone);
        // The password is set on the server before youth mode is opened locally.
        login().youthMode(new YouthPasswordRequest("1357")).blockingFirst();
        YouthModeManager.getInstance().manualOpen();
        // One youthModeRefresh call is made per minute; minutes 40 gives forty calls, and 0 gives
        // none.
        for (int i = 0; i < minutes; i++) {
            login().youthModeRefresh().blockingFirst();
        }
        // Applies the server's youth state to the manager so its lock status matches the minutes
        // just reported.
        YouthModeManager.getInstance().lockStatus(startData().getYouthMode());
    }

    private static DataPayControl.RealNameAuthenticationListener readCard() {
        return new DataPayControl.RealNameAuthenticationListener() {
            @Override
            public void onAuthenticationSuccess(com.dalretro.lanlinghui.entry.login.RealNameReadCardInfo.DataBean value) {
            }

            @Override
            public void onAuthenticationError(Throwable value) {
                // Any card-read error fails the test through this AssertionError.
                throw new AssertionError(value);
            }
        };
    }

    private static LoginService login() {
        return RetrofitManager.getRetrofitManager().getLoginService();
    }

    private static StartData startData() {
        // Start data is requested with MyApp.activityTest and read synchronously.
        return login().startData(MyApp.activityTest).blockingFirst().resultData;
    }

    private static void type(Activity activity, String digits) {
        ((VerifyCodeView) activity.findViewById(R.id.verify_code_view)).getEditText().setText(digits);
        // The always-true condition only gives await one pass, so the typed digits are handled
        // before the next step.
        await("typed", () -> true);
    }
}
