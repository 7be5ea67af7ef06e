package com.dalretro.lanlinghui.ui.layouts;

import android.widget.TextView;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.SignedInTestBase;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.ui.my.activity.PromotionalDataActivity;
import com.dalretro.lanlinghui.ui.study.LearnSearchStandardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Lists that held their rows but gave them no height on this host's screen: a search box above
 * the list that took the whole height, and a header of stacked counts above the list.
 */
@RunWith(RobolectricTestRunner.class)
public class ListRowsShowTest extends SignedInTestBase {

    @Test
    public void standardSearchHistoryShowsTheKeywordUnderTheSearchBox() {
        LearnSearchStandardActivity search = launch(LearnSearchStandardActivity.class);
        ((TextView) search.findViewById(R.id.edContent)).setText("GB 50016");
        tap(search.findViewById(R.id.ivSearch));
        await("the keyword stored and the search closed", search::isFinishing);

        LearnSearchStandardActivity again = launch(LearnSearchStandardActivity.class);
        await("the keyword in the history list", () -> showsText(again.findViewById(R.id.recyclerView), "GB 50016"));
    }

    @Test
    public void promotionalDataListsTheInvitedAccount() {
        signIn("13800000912");
        String invitee = RetrofitManager.getRetrofitManager().getLoginService().homepage().blockingFirst()
                .resultData.getNickname();
        signIn("13800000911");
        backend.setInviter("13800000912", "13800000911");

        PromotionalDataActivity data = launch(PromotionalDataActivity.class);
        await("the invited account's row", () -> showsText(data.findViewById(R.id.recyclerView), invitee));
    }
}
