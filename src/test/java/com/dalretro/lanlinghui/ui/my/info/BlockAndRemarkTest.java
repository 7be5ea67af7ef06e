/*
 * Opens another account's profile directly, with an intent flagged as not self, and drives its
 * more menu. Blocking goes through the menu, the block entry and a confirmation, and ends on a
 * toast. The remark test first follows the user, then picks remark from the menu and enters one
 * character. It checks the refusal toast and that the remark screen stays open.
 */
package com.dalretro.lanlinghui.ui.my.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.SignedInTestBase;
import com.dalretro.lanlinghui.ui.message.setup.SetupRemarkNameActivity;
import com.dalretro.lanlinghui.widget.TitleToolBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * From another user's profile (PersonalCenterActivity): blocking them through the more menu and
 * its confirmation, and the remark the menu leads to (for a followed user), which needs two
 * characters at least.
 */
@RunWith(RobolectricTestRunner.class)
public class BlockAndRemarkTest extends SignedInTestBase {

    @Test
    public void blockingSaysTheUserWasBlocked() {
        // Only the other account's id is needed; the viewer signs in afterwards.
        int other = account("13800000611").getAccountId();
        signIn("13800000612");
        PersonalCenterActivity profile = openProfile(other);
        // The other user's name on screen marks the profile's data as loaded.
        await("the profile", () -> showsText(decor(profile), "用户0611"));

        tap(profile.findViewById(R.id.ivMore));
        // The menu and the confirmation are searched in the decor view and must be shown, not just
        // present.
        await("the more menu", () -> decor(profile).findViewById(R.id.tv_black) != null
                && decor(profile).findViewById(R.id.tv_black).isShown());
        tap(decor(profile).findViewById(R.id.tv_black));
        await("the confirmation", () -> decor(profile).findViewById(R.id.tvDefine) != null
                && decor(profile).findViewById(R.id.tvDefine).isShown());
        tap(decor(profile).findViewById(R.id.tvDefine));
        // The toast is awaited, not asserted at once, since it can come after the block request
        // returns.
        await("the toast", () -> "该账号已被拉黑".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aOneCharacterRemarkIsTurnedDownAsTooShort() {
        int other = account("13800000613").getAccountId();
        signIn("13800000614");
        PersonalCenterActivity profile = openProfile(other);
        await("the profile", () -> showsText(decor(profile), "用户0613"));
        tap(profile.findViewById(R.id.followButton)); // a remark is for a user one follows
        // The concerned button showing marks the follow as done before the menu is opened.
        await("following", () -> profile.findViewById(R.id.concernedButton).isShown());
        tap(profile.findViewById(R.id.ivMore));
        await("the more menu", () -> decor(profile).findViewById(R.id.tv_remark) != null
                && decor(profile).findViewById(R.id.tv_remark).isShown());
        tap(decor(profile).findViewById(R.id.tv_remark));

        // The remark screen's intent is taken from the profile and launched by hand.
        SetupRemarkNameActivity remark = launch(SetupRemarkNameActivity.class, nextStarted(profile));
        ((EditText) remark.findViewById(R.id.etText)).setText("甲");
        // The title bar's right text is the save action.
        tap(((TitleToolBar) remark.findViewById(R.id.titleToolBar)).getTvRight());
        assertEquals("备注名至少2个字", ShadowToast.getTextOfLatestToast());
        // The screen stays open after the refusal.
        assertFalse(remark.isFinishing());
    }

    /**
     * PERSONAL_CENTER_SELF false opens the page as a visit to the given account.
     */
    private static PersonalCenterActivity openProfile(int accountId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class);
        intent.putExtra(PersonalCenterActivity.PERSONAL_CENTER_ACCOUNT_ID, accountId);
        intent.putExtra(PersonalCenterActivity.PERSONAL_CENTER_SELF, false);
        return launch(PersonalCenterActivity.class, intent);
    }
}
