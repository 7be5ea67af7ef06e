package com.dalretro.lanlinghui.ui.activitys;

import com.dalretro.lanlinghui.SignedInTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The invite page counts the friends the user invited this month (not the user's rank). */
@RunWith(RobolectricTestRunner.class)
public class InviteMonthCountTest extends SignedInTestBase {

    @Test
    public void theInvitePageShowsThisMonthsInvitedFriends() {
        for (String friend : new String[] {"13900350022", "13900350023", "13900350024"}) {
            account(friend); // each friend signs up this month
        }
        account("13900350025");
        backend.setInviter("13900350023", "13900350025");
        backend.setInviter("13900350024", "13900350025"); // two invited: ranks above
        signIn("13900350021");
        backend.setInviter("13900350022", "13900350021");

        InviteActivity invite = launch(InviteActivity.class);
        await("one friend this month", () -> showsText(decor(invite), "本月已邀请1人"));
    }
}
