/*
 * Runs the share screen as the sharer, opened by its static start with tutorial id 5001, then
 * switches to the friend to follow the card from the messages tab into the chat and out to the
 * tutorial. A second test stays on the share screen to check the picked count and its cancel.
 */
package com.dalretro.lanlinghui.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalretro.lanlinghui.AppSteps;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.lanlinghui.ui.message.chat.ChatActivity;
import com.dalretro.lanlinghui.ui.my.activity.TutorialsVideoDetailsActivity;
import com.dalretro.lanlinghui.widget.TitleToolBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Sharing a video to a friend (ShortVideoShareActivity, as a tutorial's share menu opens it): the
 * friend finds it in the messages tab as "[视频]" and in the chat as the video's card, which still
 * opens that tutorial.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareToFriendTest extends ImTestBase {

    @Test
    public void aSharedTutorialArrivesAsACardThatOpensIt() throws Exception {
        friends("13800001011", "分享甲", "13800001012", "分享乙");
        // friends left 13800001012 signed in; switchTo makes the sharer the account that startApp
        // signs into IM.
        switchTo("13800001011");
        MainActivity home = startApp();
        ShortVideoShareActivity.start(home, 5001, 2);
        // The share screen is launched from the intent that start handed to the main screen.
        ShortVideoShareActivity share = launch(ShortVideoShareActivity.class, AppSteps.nextStarted(home));
        await("the friend to pick", () -> row(decor(share), "分享乙") != null);
        tap(row(decor(share), "分享乙").findViewById(R.id.cLayout));
        tap(share.findViewById(R.id.stateButton));
        // The confirmation is looked up in the decor view and must also be shown before it is
        // tapped.
        await("the confirmation", () -> decor(share).findViewById(R.id.tvDefine) != null && decor(share).findViewById(R.id.tvDefine).isShown());
        tap(decor(share).findViewById(R.id.tvDefine));
        await("forwarded", share::isFinishing);

        switchTo("13800001012");
        MainActivity main = startApp();
        tap(main.findViewById(R.id.main_message));
        await("the card in the conversation list", () -> row(decor(main), "分享甲") != null && showsText(row(decor(main), "分享甲"), "[视频]"));
        tap(row(decor(main), "分享甲"));
        ChatActivity chat = launch(ChatActivity.class, AppSteps.nextStarted(main));
        await("the card in the chat", () -> showsText(decor(chat), "如何拍好一条学习视频"));
        // The tap goes to the title's parent, the card, not to the title text itself.
        tap((View) findText(decor(chat), "如何拍好一条学习视频").getParent());
        Intent opened = AppSteps.nextStarted(chat);
        assertEquals(TutorialsVideoDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The extra defaults to 0 when missing, so this fails unless the card carries id 5001.
        assertEquals(5001, opened.getIntExtra(TutorialsVideoDetailsActivity.DETAILS_TUTORIALS_VIDEO_ID, 0));
    }

    @Test
    public void cancelClearsTheChoiceAndTheForwardCount() throws Exception {
        friends("13800001013", "分享丙", "13800001014", "分享丁");
        // With no switchTo here, the app starts as 分享丁, whom friends left signed in, and 分享丙 is
        // the friend picked.
        MainActivity home = startApp();
        ShortVideoShareActivity.start(home, 5001, 2);
        ShortVideoShareActivity share = launch(ShortVideoShareActivity.class, AppSteps.nextStarted(home));
        await("the friend to pick", () -> row(decor(share), "分享丙") != null);
        tap(row(decor(share), "分享丙").findViewById(R.id.cLayout));
        TextView forward = share.findViewById(R.id.stateButton);
        // Picking one friend puts the count in the forward button: 转发(1).
        assertEquals("转发(1)", forward.getText().toString());

        TextView cancel = ((TitleToolBar) share.findViewById(R.id.toolbar)).getTvRight();
        tap(cancel);
        // Cancel resets the button to plain 转发 and hides itself.
        assertEquals("转发", forward.getText().toString());
        assertFalse(cancel.isShown());
    }
}
