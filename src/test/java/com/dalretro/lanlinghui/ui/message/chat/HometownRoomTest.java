/*
 * Each test first builds its accounts with resident, which signs a number in, saves its nickname
 * and a Zhejiang/Wenzhou address through the my service, and signs in again. openRoom then walks
 * the screens as a user would: the main screen, the messages tab, its header once shown, and the
 * RoomActivity that tap starts, returning only when its chat is ready. The message test signs two
 * residents in and sends as the one signed in last, then switches accounts and reopens the room.
 * The red pack test goes from the room to the opened pack and on to the receive screen.
 */
package com.dalretro.lanlinghui.ui.message.chat;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.entry.my.request.InfoRequest;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.lanlinghui.ui.message.ImTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The hometown chat room: the messages tab's header (MainMessageFragment.loadRoom) names the room
 * of the account's city; it opens in RoomActivity, whose chat (ChatFragment) carries a message to
 * a neighbour from the same city; the operators' red pack in the room opens (RoomRedpackDialog) and
 * shows what was received (RoomRedpackReceiveActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class HometownRoomTest extends ImTestBase {

    @Test
    public void aMessageInTheHometownRoomReachesANeighbour() throws Exception {
        // The neighbour is created first, so the sender, created second, is the account signed in
        // when openRoom runs.
        resident("13800001052", "同乡乙");
        resident("13800001051", "同乡甲");
        RoomActivity room = openRoom();
        send(room, "今晚老乡聚餐有人去吗");
        await("the message in the room", () -> showsText(decor(room), "今晚老乡聚餐有人去吗"));

        // The neighbour must see both the text and the sender's nickname, so the message carries
        // who sent it.
        switchTo("13800001052");
        RoomActivity neighbours = openRoom();
        await("the message at the neighbour's", () -> showsText(decor(neighbours), "今晚老乡聚餐有人去吗")
                && showsText(decor(neighbours), "同乡甲"));
    }

    @Test
    public void theOperatorsRedPackInTheRoomOpens() throws Exception {
        resident("13800001053", "同乡丙");
        RoomActivity room = openRoom();
        await("the operators' red pack in the room", () -> showsText(decor(room), "恭喜发财，大吉大利"));
        // The greeting's parent is tapped rather than the text view itself, to reach the view that
        // holds it.
        tap((View) findText(decor(room), "恭喜发财，大吉大利").getParent());
        // The open button is checked for null before isShown, so the wait keeps polling until it
        // exists.
        await("the red pack opened", () -> decor(room).findViewById(R.id.tv_open) != null && decor(room).findViewById(R.id.tv_open).isShown());
        tap(decor(room).findViewById(R.id.tv_open));
        RoomRedpackReceiveActivity received = launch(RoomRedpackReceiveActivity.class, started(room, RoomRedpackReceiveActivity.class));
        // The receive condition is expected formatted with "1/10".
        await("the share received", () -> showsText(decor(received), received.getString(R.string.receive_condition_xx, "1/10")));
        assertTrue(showsText(decor(received), received.getString(R.string.xx_publish_redpack, "官方")));
    }

    /** Signs the number in with this nickname, living in Wenzhou. */
    private static void resident(String phone, String nickname) {
        // Signing in first makes infoPut change this account.
        signIn(phone);
        InfoRequest info = new InfoRequest();
        info.setNickname(nickname);
        info.setProvince("浙江省");
        info.setCity("温州市");
        // blockingFirst waits for the answer, and the update must report success before going on.
        assertTrue(RetrofitManager.getRetrofitManager().getMyService().infoPut(info).blockingFirst().resultStatus);
        // Signs in again after the update, so whatever signIn loads is loaded with the saved
        // nickname and city.
        signIn(phone);
    }

    private static RoomActivity openRoom() throws Exception {
        MainActivity main = startApp();
        tap(main.findViewById(R.id.main_message));
        // The header is tapped only once it is shown; an earlier tap would hit a hidden view.
        await("the hometown room's header", () -> main.findViewById(R.id.ll_header).isShown());
        tap(main.findViewById(R.id.ll_header));
        RoomActivity room = launch(RoomActivity.class, started(main, RoomActivity.class));
        // Waiting for the chat here means callers can send as soon as the room is returned.
        awaitChatReady(room);
        return room;
    }
}
