/*
 * Builds each group through the message service while signed in as its owner (groupWith creates it
 * and invites), then drives the app's screens to check chat, removal, management, @-mentions,
 * editing and list searches. Accounts change with signIn when only a service call must run as
 * someone else, and with switchTo when the app itself must start as another user. openGroupChat
 * and openGroupManagement walk the screen path a user takes, each next screen launched from the
 * intent the previous one started, and searchTwice holds the shared two-step search check.
 */
package com.dalretro.lanlinghui.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretro.lanlinghui.AppSteps;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.entry.list.AccountList;
import com.dalretro.lanlinghui.entry.message.MessageGroup;
import com.dalretro.lanlinghui.entry.message.request.GroupApplyRequest;
import com.dalretro.lanlinghui.entry.message.request.GroupCreateRequest;
import com.dalretro.lanlinghui.net.service.MessageService;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.lanlinghui.ui.message.chat.ChatActivity;
import com.dalretro.lanlinghui.ui.message.group.GroupInfoActivity;
import com.dalretro.lanlinghui.ui.message.group.GroupMemberActivity;
import com.dalretro.lanlinghui.ui.message.group.GroupSettingActivity;
import com.dalretro.lanlinghui.ui.message.group.fragment.GroupApprovalFragment;
import com.dalretro.lanlinghui.ui.message.group.fragment.MemberListFragment;
import com.dalretro.lanlinghui.ui.message.group.fragment.OrdinaryMemberListActivity;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.ui.CustomGroupSearchView;
import com.ui.setting.CurrentInfoSetting;
import com.ui.setting.LoginBean;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * A group chat through the IM stand-in: the owner opens the group from the messages tab's group
 * list and writes; a member the owner invited finds the group's conversation with one unread
 * message and reads it under the owner's name. A member the owner removed can no longer write:
 * the send fails and the chat closes. The owner's 群管理 lists the members and, under its
 * approvals tab, an applicant, whom the owner approves. A touch on a member's row in the @-sheet
 * mentions that member. The owner's new group name, sent together with a too-long introduction, is
 * saved once the introduction is shortened. A second search of a list, typed over the first, finds
 * a row that the first search left out.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupChatTest extends ImTestBase {

    @Test
    public void aGroupMessageReachesAMember() throws Exception {
        LoginBean member = named("13800001022", "读书乙");
        named("13800001021", "读书甲");
        // named signs each account in, so the owner, named last, is the one signed in when
        // groupWith creates the group and invites the member.
        groupWith("周末读书会", member);

        ChatActivity chat = openGroupChat("周末读书会");
        send(chat, "周六上午九点见");
        await("the message in the owner's chat", () -> showsText(decor(chat), "周六上午九点见"));

        // switchTo signs IM out before the member starts the app, so the conversation list comes
        // from the member's own sign-in.
        switchTo("13800001022");
        MainActivity memberMain = startApp();
        tap(memberMain.findViewById(R.id.main_message));
        await("the group's conversation with one unread message", () -> {
            View row = row(decor(memberMain), "周末读书会");
            // The "1" is the row's unread count, which matches the single message the owner sent.
            return row != null && showsText(row, "1");
        });
        tap(row(decor(memberMain), "周末读书会"));
        ChatActivity received = launch(ChatActivity.class, AppSteps.nextStarted(memberMain));
        // 读书甲 is the owner's nickname set by named, so the message must be shown under its sender.
        await("the message under the owner's name", () -> showsText(decor(received), "周六上午九点见")
                && showsText(decor(received), "读书甲"));
    }

    @Test
    public void aMemberRemovedFromTheGroupCannotWriteAndTheChatCloses() throws Exception {
        LoginBean member = named("13800001024", "读书丁");
        named("13800001023", "读书丙");
        MessageGroup group = groupWith("晨读小组", member);
        switchTo("13800001024");
        // The member's chat is opened while still in the group, so the screen is up before the
        // removal.
        ChatActivity chat = openGroupChat("晨读小组");

        signIn("13800001023"); // the owner, on their own phone, removes the member
        // The removal runs through the service as the owner; blockingFirst waits for the reply, so
        // the member is out before the send.
        assertTrue(RetrofitManager.getRetrofitManager().getMessageService()
                .removeAccount(group.getGroupId(), member.getAccountId()).blockingFirst().resultStatus);
        // Only the account is switched back, without switchTo, so the open chat screen is kept and
        // the send comes from the removed member.
        signIn("13800001024");
        send(chat, "我还在群里吗");
        await("the chat closed", chat::isFinishing);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theOwnerSeesTheMembersAndApprovesAnApplicantInGroupManagement() throws Exception {
        LoginBean member = named("13800001026", "读书己");
        // 读书庚 is named but never invited; it becomes the applicant.
        named("13800001027", "读书庚");
        named("13800001025", "读书戊");
        MessageGroup group = groupWith("夜读会", member);
        signIn("13800001027");
        // Signed in as 读书庚, the apply request with an empty message leaves a pending application
        // on the group.
        assertTrue(RetrofitManager.getRetrofitManager().getMessageService()
                .groupApply(new GroupApplyRequest(group.getGroupId(), "")).blockingFirst().resultStatus);
        // The owner is signed back in, so the screens below open as the owner.
        signIn("13800001025");

        GroupMemberActivity manage = openGroupManagement("夜读会");
        // The pager titles come from the MagicIndicator's CommonNavigator; title 0 is the members
        // page and title 1 the approvals page.
        CommonNavigator tabs = (CommonNavigator) ((MagicIndicator) manage.findViewById(R.id.magicIndicator)).getNavigator();
        tap((View) tabs.getPagerTitleView(0));
        // withAvatar is false for a missing row, so this waits until both rows exist and each
        // image holds a drawable.
        await("the members with their avatars", () -> withAvatar(row(decor(manage), "读书戊"))
                && withAvatar(row(decor(manage), "读书己")));

        tap((View) tabs.getPagerTitleView(1));
        await("the applicant", () -> row(decor(manage), "读书庚") != null);
        // tvAgree is looked up inside the applicant's row, so it is that row's approve button.
        tap(row(decor(manage), "读书庚").findViewById(R.id.tvAgree));
        // Passes when the same row shows the agreed string.
        await("the applicant approved", () -> showsText(row(decor(manage), "读书庚"), manage.getString(R.string.agreed)));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aTouchOnAMembersRowInTheAtSheetMentionsThem() throws Exception {
        LoginBean member = named("13800003302", "读书辛");
        named("13800003301", "读书壬");
        groupWith("午读会", member);

        ChatActivity chat = openGroupChat("午读会");
        // Appending "@" to the chat input brings up the member sheet that the test waits for.
        chatLayout(chat).getInputLayout().getInputText().append("@");
        await("the member in the @-sheet", () -> row(decor(chat), "读书辛") != null);
        // touchCentre dispatches a down and an up through the list instead of calling the row's
        // click, so the sheet's own touch handling picks the member.
        touchCentre(row(decor(chat), "读书辛"));
        // The expected input is the member's nickname after the @, followed by one space.
        await("the member after the @", () -> "@读书辛 ".equals(chatLayout(chat).getInputLayout().getInputText().getText().toString()));
        // The send button is found by TUIKit's own send string within the input layout.
        tap(findText(chatLayout(chat).getInputLayout(), chat.getString(com.tencent.qcloud.tim.uikit.R.string.chat_send)));

        switchTo("13800003302");
        MainActivity memberMain = startApp();
        tap(memberMain.findViewById(R.id.main_message));
        await("the group's conversation telling the member they were mentioned", () -> {
            View row = row(decor(memberMain), "午读会");
            // Any text of the row that starts with the chat_at_me string counts, so the rest of
            // the preview may follow it.
            return row != null && AppSteps.texts(row).stream().anyMatch(t -> t.startsWith(memberMain.getString(R.string.chat_at_me)));
        });
    }

    @Test
    public void aNameEditedWithATooLongIntroductionIsSavedOnceTheIntroductionIsShortened() throws Exception {
        named("13800003303", "读书癸");
        MessageService messages = RetrofitManager.getRetrofitManager().getMessageService();
        // The group is made here with the current account's avatar instead of through groupWith,
        // and no member is invited.
        MessageGroup group = messages.groupCreate(new GroupCreateRequest(
                CurrentInfoSetting.INSTANCE.getCurrentInfo().getAvatar(), "书友会", "", 0)).blockingFirst().resultData;
        // GroupInfoActivity is launched straight from an intent carrying the group id under
        // MESSAGE_GROUP_ID, without going through the chat screens.
        GroupInfoActivity info = launch(GroupInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GroupInfoActivity.class).putExtra("MESSAGE_GROUP_ID", group.getGroupId()));
        // The toolbar's right text is tapped three times: to start editing, to save with the
        // 31-character introduction, and to save again with the 6-character one.
        TextView edit = ((TitleToolBar) info.findViewById(R.id.toolbar)).getTvRight();
        await("the edit button", edit::isShown);
        tap(edit);
        ((EditText) info.findViewById(R.id.g_name_et)).setText("新书友会");
        ((EditText) info.findViewById(R.id.g_desc_et)).setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一");
        tap(edit);
        ((EditText) info.findViewById(R.id.g_desc_et)).setText("每周读一本书");
        tap(edit);
        // Waits on the latest toast Robolectric recorded, which must equal the update_complete
        // string.
        await("saved", () -> info.getString(R.string.update_complete).equals(ShadowToast.getTextOfLatestToast()));
        // Reads the group back through the service, so the name is checked as stored, not as
        // shown.
        assertEquals("新书友会", messages.groupDetailForId(group.getGroupId()).blockingFirst().resultData.getGroupName());
    }

    @Test
    public void aSecondSearchOfTheMembersFindsAMemberTheFirstLeftOut() throws Exception {
        LoginBean member = named("13800004702", "读书丑");
        LoginBean other = named("13800004703", "读书寅");
        named("13800004701", "读书子");
        MessageGroup group = groupWith("晚读会", member);
        // A second member is invited so the list holds a row that the first search must leave out.
        assertTrue(RetrofitManager.getRetrofitManager().getMessageService().groupInvitation(group.getGroupId(),
                new AccountList(Collections.singletonList(other.getAccountId()))).blockingFirst().resultStatus);

        ChatActivity chat = openGroupChat("晚读会");
        // iv_right opens the group's settings, whose showAll then opens the full member list.
        tap(chat.findViewById(R.id.iv_right));
        GroupSettingActivity settings = launch(GroupSettingActivity.class, AppSteps.nextStarted(chat));
        tap(settings.findViewById(R.id.showAll));
        OrdinaryMemberListActivity members = launch(OrdinaryMemberListActivity.class, AppSteps.nextStarted(settings));
        await("the members", () -> row(decor(members), "读书寅") != null);
        // "丑" matches only 读书丑 and "寅" only 读书寅.
        searchTwice(decor(members), members.findViewById(R.id.searchView), "丑", "读书丑", "寅", "读书寅");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aSecondSearchOfTheApplicantsFindsAnApplicantTheFirstLeftOut() throws Exception {
        LoginBean member = named("13800004705", "读书卯");
        named("13800004706", "读书辰");
        named("13800004707", "读书巳");
        named("13800004704", "读书午");
        MessageGroup group = groupWith("早读会", member);
        // Each applicant signs in and applies, so the approvals page lists two applicants.
        for (String applicant : new String[]{"13800004706", "13800004707"}) {
            signIn(applicant);
            assertTrue(RetrofitManager.getRetrofitManager().getMessageService()
                    .groupApply(new GroupApplyRequest(group.getGroupId(), "")).blockingFirst().resultStatus);
        }
        signIn("13800004704");

        GroupMemberActivity manage = openGroupManagement("早读会");
        CommonNavigator tabs = (CommonNavigator) ((MagicIndicator) manage.findViewById(R.id.magicIndicator)).getNavigator();
        tap((View) tabs.getPagerTitleView(1));
        await("the applicants", () -> row(decor(manage), "读书巳") != null);
        // The members page also holds a view with id searchView, so the lookup is scoped to the
        // view page returns for GroupApprovalFragment.
        View searchView = page(manage, GroupApprovalFragment.class).findViewById(R.id.searchView);
        searchTwice(decor(manage), searchView, "辰", "读书辰", "巳", "读书巳");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aSecondSearchOfTheMembersInGroupManagementFindsAMemberTheFirstLeftOut() throws Exception {
        LoginBean member = named("13800004709", "读书未");
        LoginBean other = named("13800004710", "读书申");
        named("13800004708", "读书酉");
        MessageGroup group = groupWith("周读会", member);
        assertTrue(RetrofitManager.getRetrofitManager().getMessageService().groupInvitation(group.getGroupId(),
                new AccountList(Collections.singletonList(other.getAccountId()))).blockingFirst().resultStatus);

        GroupMemberActivity manage = openGroupManagement("周读会");
        CommonNavigator tabs = (CommonNavigator) ((MagicIndicator) manage.findViewById(R.id.magicIndicator)).getNavigator();
        tap((View) tabs.getPagerTitleView(0));
        await("the members", () -> row(decor(manage), "读书申") != null);
        // Scoped the same way, to the members fragment's page.
        View searchView = page(manage, MemberListFragment.class).findViewById(R.id.searchView);
        searchTwice(decor(manage), searchView, "未", "读书未", "申", "读书申");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aSecondSearchInTheAtSheetFindsAMemberTheFirstLeftOut() throws Exception {
        LoginBean member = named("13800004712", "读书戌");
        LoginBean other = named("13800004713", "读书亥");
        named("13800004711", "读书元");
        MessageGroup group = groupWith("夕读会", member);
        assertTrue(RetrofitManager.getRetrofitManager().getMessageService().groupInvitation(group.getGroupId(),
                new AccountList(Collections.singletonList(other.getAccountId()))).blockingFirst().resultStatus);

        ChatActivity chat = openGroupChat("夕读会");
        chatLayout(chat).getInputLayout().getInputText().append("@");
        await("the members in the @-sheet", () -> row(decor(chat), "读书亥") != null);
        // The @-sheet's search box is found by its type, as the first CustomGroupSearchView in the
        // chat's view tree.
        View searchView = find(decor(chat), CustomGroupSearchView.class);
        searchTwice(decor(chat), searchView, "戌", "读书戌", "亥", "读书亥");
    }

    /** A finger down and up at the middle of the list row, dispatched through its list. */
    private static void touchCentre(View row) {
        // The row's left and top are relative to its parent, so the point is in the list's
        // coordinates: a row at left 0 with width 720 gives x 360.
        ViewGroup list = (ViewGroup) row.getParent();
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        // Both events share one down time; the up is stamped 50 ms later at the same point, so no
        // movement is reported.
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Searches the list for the first text, which shows the first row without the second, then
     * types the second text over it: the second row, which the first search left out, shows.
     */
    private static void searchTwice(View root, View searchView, String first, String firstRow, String second, String leftOutRow) {
        // Each search replaces the box's text rather than adding to it, since search calls
        // setText.
        search(searchView, first);
        // This wait requires the left-out row to be absent, so the next wait proves the later
        // search changed the list.
        await("only the first match", () -> row(root, firstRow) != null && row(root, leftOutRow) == null);
        search(searchView, second);
        await("the row the first search left out", () -> row(root, leftOutRow) != null);
    }

    /** Types the text into the search box and taps its search icon. */
    private static void search(View searchView, String text) {
        ((CustomGroupSearchView) searchView).getEdContent().setText(text);
        tap(searchView.findViewById(R.id.ivSearch));
    }

    private static boolean withAvatar(View row) {
        // False for a missing row; otherwise true once the row's image view holds a drawable.
        return row != null && ((ImageView) row.findViewById(R.id.image)).getDrawable() != null;
    }

    /** The signed-in user's new group with the member invited into it. */
    private static MessageGroup groupWith(String name, LoginBean member) {
        MessageService messages = RetrofitManager.getRetrofitManager().getMessageService();
        // The group is created with an empty avatar by the signed-in account, which becomes its
        // owner.
        MessageGroup group = messages.groupCreate(new GroupCreateRequest("", name, "", 0)).blockingFirst().resultData;
        // Asserts the service reported success, so a failed invite stops the test here.
        assertTrue(messages.groupInvitation(group.getGroupId(),
                new AccountList(Collections.singletonList(member.getAccountId()))).blockingFirst().resultStatus);
        return group;
    }

    /** Opens the group's management as its owner does: the chat's settings, then "group management". */
    private static GroupMemberActivity openGroupManagement(String name) throws Exception {
        // Starts from openGroupChat, so this also restarts the app as the signed-in account.
        ChatActivity chat = openGroupChat(name);
        tap(chat.findViewById(R.id.iv_right));
        GroupSettingActivity settings = launch(GroupSettingActivity.class, AppSteps.nextStarted(chat));
        // groupApproval in the settings opens the management screen.
        tap(settings.findViewById(R.id.groupApproval));
        GroupMemberActivity manage = launch(GroupMemberActivity.class, AppSteps.nextStarted(settings));
        return manage;
    }

    /** Opens the group's chat as a user does: messages tab, groups, the group. */
    private static ChatActivity openGroupChat(String name) throws Exception {
        // startApp signs IM in, so the group list and chat belong to the signed-in account.
        MainActivity main = startApp();
        tap(main.findViewById(R.id.main_message));
        tap(main.findViewById(R.id.msg_group));
        GroupManagerActivity groups = launch(GroupManagerActivity.class, AppSteps.nextStarted(main));
        // The list may fill after launch, so the row is awaited before the tap.
        await("the group in my groups", () -> row(decor(groups), name) != null);
        tap(row(decor(groups), name));
        ChatActivity chat = launch(ChatActivity.class, AppSteps.nextStarted(groups));
        // awaitChatReady skips the peer profile wait for a group chat, so only the chat info is
        // awaited.
        awaitChatReady(chat);
        return chat;
    }
}
