package com.dalretro.lanlinghui.ui.my.setting;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.dalretro.lanlinghui.AppSteps;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.ui.my.MyTabTestBase;
import com.dalretro.lanlinghui.ui.my.SetUpActivity;
import com.dalretro.lanlinghui.widget.TitleToolBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * The content permission (settings → permission, PermissionSettingActivity): a new account's
 * choices are "everyone"; a share choice saved there is shown again when the screen opens anew.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionSettingTest extends MyTabTestBase {

    @Test
    public void aSavedShareChoiceComesBack() throws Exception {
        signIn("13800001701");
        SetUpActivity setUp = launch(SetUpActivity.class, fromMyTab(R.id.ivSet));
        PermissionSettingActivity permission = open(setUp);
        assertEquals(View.VISIBLE, permission.findViewById(R.id.privacyAll).getVisibility());
        assertEquals(View.VISIBLE, permission.findViewById(R.id.shareAll).getVisibility());

        tap(permission.findViewById(R.id.llPrivacyFirend));
        tap(permission.findViewById(R.id.llShareOnself));
        tap(((TitleToolBar) permission.findViewById(R.id.toolbar)).getTvRight());
        await("saved", () -> permission.getString(R.string.set_successfully).equals(ShadowToast.getTextOfLatestToast())
                && permission.isFinishing());

        PermissionSettingActivity again = open(setUp);
        assertEquals(View.VISIBLE, again.findViewById(R.id.privacyFirend).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.shareOnself).getVisibility());
        assertEquals(View.INVISIBLE, again.findViewById(R.id.shareAll).getVisibility());
    }

    /**
     * Opens the permission screen from the settings and waits for the account's choices (the
     * screen starts from its own "ALL" constant; the choice read from the server is another string).
     */
    private static PermissionSettingActivity open(SetUpActivity setUp) throws Exception {
        tap(setUp.findViewById(R.id.permission));
        PermissionSettingActivity permission = launch(PermissionSettingActivity.class, nextStarted(setUp));
        Field privacy = PermissionSettingActivity.class.getDeclaredField("mPrivacyState");
        privacy.setAccessible(true);
        AppSteps.idleUntil("the account's choices", () -> privacy.get(permission) != "ALL");
        return permission;
    }
}
