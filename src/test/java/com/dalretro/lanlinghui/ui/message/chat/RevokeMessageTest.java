/*
 * A signs in, opens the chat with B, sends a text and waits for it to show. A long press on the
 * text opens a PopupMenu, and the "撤回" item is chosen by its title. Its listener is then called
 * through the Robolectric shadow. The test then switches to B, who checks the conversation row and
 * the chat.
 */
package com.dalretro.lanlinghui.ui.message.chat;

import static org.robolectric.Shadows.shadowOf;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.dalretro.lanlinghui.AppSteps;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.lanlinghui.ui.message.ImTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * Revoking a text from its menu: the sender's chat shows that they took it back; the receiver's
 * conversation no longer counts it as unread and shows the tip in its place, in the list and in
 * the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class RevokeMessageTest extends ImTestBase {

    @Test
    public void aRevokedTextIsGoneForBothSides() throws Exception {
        friends("13800001061", "撤回甲", "13800001062", "撤回乙");
        signIn("13800001061");
        ChatActivity chat = openChatWith("撤回乙");
        send(chat, "这句发错了");
        await("the text sent", () -> showsText(decor(chat), "这句发错了"));
        findText(decor(chat), "这句发错了").performLongClick();
        // The long press shows a PopupMenu, and ShadowPopupMenu hands back the last one shown.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem revoke = null;
        // The menu is scanned by title, and the last item that matches wins; if no title matches,
        // revoke stays null.
        for (int i = 0; i < menu.getMenu().size(); i++) {
            if ("撤回".contentEquals(menu.getMenu().getItem(i).getTitle())) {
                revoke = menu.getMenu().getItem(i);
            }
        }
        // The listener is called directly with the chosen item, as if it had been tapped in the
        // menu.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(revoke);
        await("the sender's tip", () -> showsText(decor(chat), "你撤回了一条消息") && !showsText(decor(chat), "这句发错了"));

        switchTo("13800001062");
        MainActivity main = startApp();
        tap(main.findViewById(R.id.main_message));
        // The row must show the tip and no "1", so the revoked text no longer counts as unread.
        await("the tip in the conversation list, nothing unread", () -> row(decor(main), "撤回甲") != null
                && showsText(row(decor(main), "撤回甲"), "撤回甲撤回了一条消息") && !showsText(row(decor(main), "撤回甲"), "1"));
        tap(row(decor(main), "撤回甲"));
        ChatActivity received = launch(ChatActivity.class, AppSteps.nextStarted(main));
        await("the tip in the receiver's chat", () -> showsText(decor(received), "撤回甲撤回了一条消息")
                && !showsText(decor(received), "这句发错了"));
    }
}
