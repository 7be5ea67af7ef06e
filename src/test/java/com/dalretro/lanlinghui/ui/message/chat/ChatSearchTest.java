/*
 * Sends two texts to one friend, then goes from the chat's toolbar to its settings, the search
 * screen and the record screen, each reached through the intent the previous screen started. The
 * search word matches only the first text, so both the result list and the record's highlight must
 * tell the two texts apart.
 */
package com.dalretro.lanlinghui.ui.message.chat;

import static org.junit.Assert.assertFalse;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.ui.message.ImTestBase;
import com.dalretro.lanlinghui.ui.message.PersonalSettingActivity;
import com.dalretro.lanlinghui.widget.TitleToolBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Searching a chat (chat settings → find chat content): the sent text is found by a word of it,
 * and tapping the result opens the chat record (ChatRecordActivity) at that message.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSearchTest extends ImTestBase {

    @Test
    public void aWordOfASentTextFindsItAndOpensTheRecordAtIt() throws Exception {
        friends("13800001041", "搜索甲", "13800001042", "搜索乙");
        // friends left 13800001042 signed in, so the sender is signed in here before opening the
        // chat.
        signIn("13800001041");
        ChatActivity chat = openChatWith("搜索乙");
        send(chat, "下周三交读书笔记");
        send(chat, "好的，到时候见");
        await("both texts sent", () -> showsText(decor(chat), "好的，到时候见") && showsText(decor(chat), "下周三交读书笔记"));

        tap(((TitleToolBar) chat.findViewById(R.id.titleToolBar)).getIvRight());
        PersonalSettingActivity settings = launch(PersonalSettingActivity.class, nextStarted(chat));
        tap(settings.findViewById(R.id.find));
        PersonalSearchChatActivity search = launch(PersonalSearchChatActivity.class, nextStarted(settings));
        ((EditText) search.findViewById(R.id.edContent)).setText("读书笔记");
        // Only the first text contains 读书笔记, so the second must be absent from the results.
        await("the text found", () -> row(search.findViewById(R.id.recyclerView), "下周三交读书笔记") != null
                && row(search.findViewById(R.id.recyclerView), "好的，到时候见") == null);
        tap(row(search.findViewById(R.id.recyclerView), "下周三交读书笔记"));

        // started skips intents for other screens until one for ChatRecordActivity appears.
        ChatRecordActivity record = launch(ChatRecordActivity.class, started(search, ChatRecordActivity.class));
        await("the record at the text, its word marked", () -> marked(findText(decor(record), "下周三交读书笔记")));
        assertFalse(marked(findText(decor(record), "好的，到时候见")));
    }

    private static boolean marked(TextView text) {
        // Marked means the text carries at least one ForegroundColorSpan anywhere; null or
        // unspanned text counts as unmarked.
        return text != null && text.getText() instanceof Spanned
                && ((Spanned) text.getText()).getSpans(0, text.length(), ForegroundColorSpan.class).length > 0;
    }
}
