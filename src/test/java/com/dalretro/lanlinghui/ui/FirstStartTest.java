/*
 * Runs the launcher and main screens to check the first-start agreements. The privacy dialog must
 * appear on SplashActivity before any screen starts. Its agree and exit buttons decide whether
 * MainActivity starts and whether DataSettings records the agreement. A first login makes
 * MainActivity show PersonalAgreementDialog, with both first-login flags checked right after it
 * appears. find walks the view tree depth first and returns the first shown view of the requested
 * type, which is how the dialog is detected.
 */
package com.dalretro.lanlinghui.ui;

import static com.dalretro.lanlinghui.AppSteps.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretro.lanlinghui.AppSteps;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.SignedInTestBase;
import com.dalretro.lanlinghui.db.DataSettings;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.lanlinghui.widget.dialog.PersonalAgreementDialog;
import com.ui.setting.CurrentInfoSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The first start: the launcher screen asks for the privacy agreement before anything else; agreeing
 * goes on to the main screen (and later starts don't ask again), refusing closes the app. After the
 * first login the main screen shows the personal-information protection notice once.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstStartTest extends SignedInTestBase {

    @Test
    public void firstStartAsksForThePrivacyAgreementAndAgreeingGoesOn() throws Exception {
        SplashActivity splash = launch(SplashActivity.class);
        // idleUntil both waits and returns the found view. tv_agree exists only while the
        // agreement is asked, which the second launch relies on when it expects it missing.
        View agree = idleUntil("the privacy agreement", () -> decor(splash).findViewById(R.id.tv_agree));
        TextView content = decor(splash).findViewById(R.id.tvContent);
        assertTrue(content.getText().toString().contains(splash.getString(R.string.llh_privacy)));
        // Nothing may start before the user answers.
        assertNull(shadowOf(splash).getNextStartedActivity());

        tap(agree);
        assertTrue(DataSettings.INSTANCE.getRead_agreement_privacy());
        assertEquals(MainActivity.class.getName(), AppSteps.nextStarted(splash).getComponent().getClassName());

        // A new SplashActivity in the same test reads the stored flag, so it goes straight to
        // MainActivity and never adds tv_agree.
        SplashActivity later = launch(SplashActivity.class);
        assertEquals(MainActivity.class.getName(), AppSteps.nextStarted(later).getComponent().getClassName());
        assertNull(decor(later).findViewById(R.id.tv_agree));
    }

    @Test
    public void refusingThePrivacyAgreementClosesTheApp() throws Exception {
        SplashActivity splash = launch(SplashActivity.class);
        tap(idleUntil("the privacy agreement", () -> decor(splash).findViewById(R.id.tv_exit)));

        // Refusing finishes the splash screen without storing the agreement or starting another
        // screen.
        assertTrue(splash.isFinishing());
        assertFalse(DataSettings.INSTANCE.getRead_agreement_privacy());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void firstLoginShowsThePersonalInformationNoticeOnce() throws Exception {
        signIn("13700001301");
        assertTrue(CurrentInfoSetting.INSTANCE.isFirstLogin());
        MainActivity main = launch(MainActivity.class);
        View notice = idleUntil("the personal-information notice", () -> find(decor(main), PersonalAgreementDialog.class));

        // Showing the notice must clear the first-login flag and record in DataSettings that it
        // was shown.
        assertFalse(CurrentInfoSetting.INSTANCE.isFirstLogin());
        assertTrue(DataSettings.INSTANCE.getPersonal_agreement_show());
        tap(notice.findViewById(R.id.stateButton));
        await("the notice closed", () -> find(decor(main), PersonalAgreementDialog.class) == null);
    }

    private static View find(View root, Class<?> type) {
        // isShown leaves out views still attached but hidden, so after the close button the search
        // returns null even if the dialog's view lingers in the tree.
        if (type.isInstance(root) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
