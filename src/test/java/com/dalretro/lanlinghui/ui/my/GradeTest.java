/*
 * The account first becomes a senior creator: it posts an application through the study service,
 * the backend approves it, and wearMedal(2) is sent through the my service. Then myPage brings up
 * the my tab, and the test waits for the title badge, taps it, and launches the grade screen from
 * that tap. The grade screen's right toolbar icon leads to the explanation, whose list must show
 * the first level's texts and hold five levels.
 */
package com.dalretro.lanlinghui.ui.my;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalretro.lanlinghui.AppSteps;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.entry.study.request.ComposerApplyRequest;
import com.dalretro.lanlinghui.ui.main.fragment.MyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * My level: the title badge beside my nickname on the my tab opens my level, whose toolbar icon
 * opens the level privileges that the stand-in holds.
 */
@RunWith(RobolectricTestRunner.class)
public class GradeTest extends MyTabTestBase {

    @Test
    public void titleBadgeOpensMyLevelAndItsPrivileges() throws Exception {
        String phone = "13800001731";
        signIn(phone);
        // A senior creator wears the creator badge.
        ComposerApplyRequest apply = new ComposerApplyRequest();
        apply.setVideoTitle("作品");
        apply.setVideoUrl("http://127.0.0.1/apply.mp4");
        RetrofitManager.getRetrofitManager().getStudyService().composerApply(apply).blockingFirst();
        // The approval comes before wearMedal, so the medal is worn by an account that is already
        // approved.
        backend.reviewComposerApply(phone);
        RetrofitManager.getRetrofitManager().getMyService().wearMedal(2).blockingFirst();

        MyFragment my = myPage();
        // idleUntil keeps the main looper running until the badge view is found, then returns it.
        View badge = AppSteps.idleUntil("the badge", () -> my.getView().findViewById(R.id.titleIcon));
        tap(badge);
        // The badge tap starts its screen from the my page's activity, so the intent is taken from
        // there.
        Intent next = AppSteps.nextStarted(my.requireActivity());
        assertEquals(GradeActivity.class.getName(), next.getComponent().getClassName());
        GradeActivity grade = launch(GradeActivity.class, next);
        await("the title", () -> showsText(decor(grade), "我的等级"));

        tap(grade.findViewById(R.id.iv_right));
        GradeExplainActivity explain = launch(GradeExplainActivity.class, AppSteps.nextStarted(grade));
        RecyclerView levels = explain.findViewById(R.id.recyclerView);
        // The first level's texts are matched by containsAll, so other rows may show at the same
        // time.
        await("the first level", () -> AppSteps.texts(levels).containsAll(Arrays.asList("LV1", "积分 0–49", "直播收益 50% · 视频收益 50%")));
        // Exactly five levels must be in the adapter, not just the rows laid out on screen.
        assertEquals(5, levels.getAdapter().getItemCount());
    }
}
