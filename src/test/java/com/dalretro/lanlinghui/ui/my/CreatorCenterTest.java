/*
 * Both tests start from the my tab through fromMyTab, which taps a control on the my page and
 * returns the intent it started. The first launches the creator centre and waits for its tab
 * titles. The second goes from the creation directions to the senior creator explanation, then
 * posts the application straight to the study service instead of uploading a video. It then
 * reopens the explanation to see the review state, and opens the progress screen before and after
 * the backend approves the application.
 */
package com.dalretro.lanlinghui.ui.my;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.dalretro.lanlinghui.AppSteps;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.entry.study.request.ComposerApplyRequest;
import com.dalretro.lanlinghui.ui.my.activity.CreationDirectionsActivity;
import com.dalretro.lanlinghui.ui.study.SeniorCreatorExplainActivity;
import com.dalretro.lanlinghui.ui.study.SeniorCreatorVideoActivity;
import com.dalretro.lanlinghui.ui.study.senior.SeniorCreatorSpeedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The creator centre from the my tab shows its fixed tabs and the operators' menu tabs; the senior
 * creator explanation leads to the application with a video and, while it is reviewed, to its
 * progress.
 */
@RunWith(RobolectricTestRunner.class)
public class CreatorCenterTest extends MyTabTestBase {

    @Test
    public void creatorCentreShowsItsTabs() throws Exception {
        signIn("13800001721");
        // The linearLayout4 control on the my page must start the creator centre.
        Intent next = fromMyTab(R.id.linearLayout4);
        assertEquals(CreatorCenterActivity.class.getName(), next.getComponent().getClassName());
        CreatorCenterActivity centre = launch(CreatorCenterActivity.class, next);
        // containsAll is used, so extra tabs or a different order still pass; each of the five
        // titles must be present.
        await("the tabs", () -> AppSteps.texts(centre.findViewById(R.id.tab_layout))
                .containsAll(Arrays.asList("创作等级", "数据中心", "创作活动", "创作指南", "拍摄技巧")));
    }

    @Test
    public void seniorCreatorAppliesWithAVideoAndFollowsTheReview() throws Exception {
        String phone = "13800001722";
        signIn(phone);
        Activity explain = explainFromMyTab();
        tap(explain.findViewById(R.id.openLayout));
        // The video screen is only checked as the target and never launched; the request below
        // posts what it would send.
        assertEquals(SeniorCreatorVideoActivity.class.getName(), AppSteps.nextStarted(explain).getComponent().getClassName());

        // What the application screen sends once its video is uploaded.
        ComposerApplyRequest request = new ComposerApplyRequest();
        request.setVideoTitle("申请作品");
        request.setVideoUrl("http://127.0.0.1/apply.mp4");
        RetrofitManager.getRetrofitManager().getStudyService().composerApply(request).blockingFirst();

        // The explanation is opened afresh from the my tab, so it loads the state after the
        // application was posted.
        Activity waiting = explainFromMyTab();
        await("under review", () -> showsText(decor(waiting), "审核中"));
        // While the application is under review, closeLayout leads to the progress screen.
        tap(waiting.findViewById(R.id.closeLayout));
        Intent progress = AppSteps.nextStarted(waiting);
        assertEquals(SeniorCreatorSpeedActivity.class.getName(), progress.getComponent().getClassName());
        Activity speed = launch(SeniorCreatorSpeedActivity.class, progress);
        await("to be reviewed", () -> showsText(decor(speed), "待审核"));

        // The backend approves the application of this phone number, so the same progress intent
        // now shows the new state.
        backend.reviewComposerApply(phone);
        // Launching the same intent again gives a new activity, which loads the approved state.
        Activity reviewed = launch(SeniorCreatorSpeedActivity.class, progress);
        await("approved", () -> showsText(decor(reviewed), "审核通过"));
    }

    /** 创作说明 on the my tab, then its apply button: the senior creator explanation. */
    private static Activity explainFromMyTab() throws Exception {
        // The directions screen comes first, and its apply button starts the explanation; each
        // target is checked before it is launched.
        Intent next = fromMyTab(R.id.creationInstructionsLayout);
        CreationDirectionsActivity directions = launch(CreationDirectionsActivity.class, next);
        tap(directions.findViewById(R.id.tv_apply));
        Intent explain = AppSteps.nextStarted(directions);
        assertEquals(SeniorCreatorExplainActivity.class.getName(), explain.getComponent().getClassName());
        return launch(SeniorCreatorExplainActivity.class, explain);
    }
}
