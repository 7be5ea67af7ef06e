/*
 * Plays two accounts in turn on one device: 13800001071 sends, 13800001072 deletes the
 * conversation, restarts and finds the empty-list text, then 13800001071 sends again. Each change
 * of account goes through switchTo, which closes the screens and signs IM out before the other
 * account starts the app.
 */
package com.dalretro.lanlinghui.ui.message;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.lanlinghui.ui.message.chat.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Deleting a conversation from its long-press menu in the messages tab: it stays gone on the next
 * start of the app (the IM server keeps the deletion), and the friend's next message brings it
 * back with only that message unread.
 */
@RunWith(RobolectricTestRunner.class)
public class DeleteConversationTest extends ImTestBase {

    @Test
    public void aDeletedConversationStaysGoneUntilTheNextMessage() throws Exception {
        friends("13800001071", "删除甲", "13800001072", "删除乙");
        // friends leaves 13800001072 signed in, so the sender must be signed in here.
        signIn("13800001071");
        ChatActivity chat = openChatWith("删除乙");
        send(chat, "第一条");
        await("the first text sent", () -> showsText(decor(chat), "第一条"));

        switchTo("13800001072");
        MainActivity main = startApp();
        tap(main.findViewById(R.id.main_message));
        await("the conversation", () -> row(decor(main), "删除甲") != null);
        row(decor(main), "删除甲").performLongClick();
        // The menu item is looked up by its string resource, so the match follows the app's own
        // menu wording.
        String delete = RuntimeEnvironment.getApplication().getString(R.string.chat_delete);
        await("the conversation menu", () -> findText(decor(main), delete) != null);
        tap(row(decor(main), delete));
        await("the conversation gone", () -> row(decor(main), "删除甲") == null);

        switchTo("13800001072");
        // A fresh startApp after switchTo signs IM in again, so an empty list here cannot come
        // from the earlier screen's memory.
        MainActivity again = startApp();
        tap(again.findViewById(R.id.main_message));
        String none = RuntimeEnvironment.getApplication().getString(R.string.message_no_conversation);
        await("no conversation after a new start", () -> showsText(decor(again), none));

        switchTo("13800001071");
        ChatActivity next = openChatWith("删除乙");
        send(next, "第二条");
        await("the second text sent", () -> showsText(decor(next), "第二条"));
        switchTo("13800001072");
        MainActivity back = startApp();
        tap(back.findViewById(R.id.main_message));
        // The "1" is the unread badge: it counts only 第二条, since 第一条 went with the deleted
        // conversation.
        await("the conversation back with one unread message", () -> row(decor(back), "删除甲") != null
                && showsText(row(decor(back), "删除甲"), "第二条") && showsText(row(decor(back), "删除甲"), "1"));
    }
}
