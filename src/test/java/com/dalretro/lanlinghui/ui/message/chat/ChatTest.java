package com.dalretro.lanlinghui.ui.message.chat;

import com.dalretro.lanlinghui.AppSteps;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.lanlinghui.ui.message.ImTestBase;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * One-to-one chat through the IM stand-in: A opens the chat with B from the friends list and
 * sends a text; B, on the next start of the app, finds the conversation in the messages tab with
 * one unread message, opens it and reads the text, which clears the count.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest extends ImTestBase {

    @Test
    public void aTextToAFriendReachesThemWithItsUnreadCount() throws Exception {
        friends("13800001001", "聊天甲", "13800001002", "聊天乙");
        signIn("13800001001");
        ChatActivity chat = openChatWith("聊天乙");
        send(chat, "晚上一起去图书馆吗");
        await("the text in A's chat", () -> showsText(decor(chat), "晚上一起去图书馆吗"));

        switchTo("13800001002");
        MainActivity main = startApp();
        tap(main.findViewById(R.id.main_message));
        await("A's conversation with one unread message", () -> {
            View row = row(decor(main), "聊天甲");
            return row != null && showsText(row, "1") && showsText(row, "晚上一起去图书馆吗");
        });
        tap(row(decor(main), "聊天甲"));
        ChatActivity received = launch(ChatActivity.class, AppSteps.nextStarted(main));
        await("the text in B's chat", () -> showsText(decor(received), "晚上一起去图书馆吗"));
        await("the conversation read", () -> row(decor(main), "聊天甲") != null && !showsText(row(decor(main), "聊天甲"), "1"));
    }
}
