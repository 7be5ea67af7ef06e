/*
 * Opens another account's profile as a visitor, follows it, and checks the fan count and the
 * buttons. It then opens a second profile screen for the same account, so the count must come from
 * the server. Finally it unfollows through the confirmation and checks that the count is back to
 * zero.
 */
package com.dalretro.lanlinghui.ui.my.info;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.SignedInTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Following another user from their profile page (PersonalCenterActivity): the fan count moves,
 * the server keeps it, and unfollowing (after the confirmation) takes it back.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowTest extends SignedInTestBase {

    @Test
    public void followAndUnfollowMoveTheFanCount() {
        int other = account("13800000201").getAccountId();
        signIn("13800000202");
        PersonalCenterActivity profile = openProfile(other);
        // For a fresh account, a fan count of 0 marks the profile as loaded.
        await("the profile", () -> "0".contentEquals(fans(profile).getText()));

        tap(profile.findViewById(R.id.followButton));
        await("one fan", () -> "1".contentEquals(fans(profile).getText()));
        // After following, the concerned button is the one shown.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.concernedButton).getVisibility());

        PersonalCenterActivity again = openProfile(other);
        // The new screen loads from the server, so 1 here shows the follow was stored there.
        await("the follow kept by the server", () -> "1".contentEquals(fans(again).getText()));
        // Tapping the concerned button asks for confirmation before unfollowing.
        tap(again.findViewById(R.id.concernedButton));
        await("the confirmation", () -> decor(again).findViewById(R.id.tvDefine) != null
                && decor(again).findViewById(R.id.tvDefine).isShown());
        tap(decor(again).findViewById(R.id.tvDefine));
        await("no fans", () -> "0".contentEquals(fans(again).getText()));
        // The follow button is back once the unfollow went through.
        assertEquals(View.VISIBLE, again.findViewById(R.id.followButton).getVisibility());
    }

    private static PersonalCenterActivity openProfile(int accountId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class);
        intent.putExtra(PersonalCenterActivity.PERSONAL_CENTER_ACCOUNT_ID, accountId);
        intent.putExtra(PersonalCenterActivity.PERSONAL_CENTER_SELF, false);
        return launch(PersonalCenterActivity.class, intent);
    }

    private static TextView fans(PersonalCenterActivity profile) {
        return profile.findViewById(R.id.tvFans);
    }
}
