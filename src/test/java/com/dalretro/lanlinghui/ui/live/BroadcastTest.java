package com.dalretro.lanlinghui.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.dalretro.backend.Payments;
import com.dalretro.lanlinghui.AppSteps;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.SignedInTestBase;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.db.DataSettings;
import com.dalretro.lanlinghui.entry.money.request.DepositRequest;
import com.dalretro.lanlinghui.ext.LoginUtils;
import com.dalretro.lanlinghui.ui.SplashActivity;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.lanlinghui.ui.main.fragment.LiveListActivity;
import com.dalretro.txlive.LiveStart;
import com.dalretro.txlive.TCLive;
import com.dalretro.txlive.common.bean.StopLiveReq;
import com.dalretro.txlive.mlvb.MLVBLiveRoom;
import com.tencent.imsdk.v2.V2TIMManager;
import com.ui.setting.CurrentInfoSetting;
import com.ui.setting.LoginBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;

/**
 * A broadcast from the "+" panel after a signed-in start: the form starts the room on the backend
 * stand-in and the anchor's room goes on the air (IM room group joined, push begun); another
 * account finds it in the live list, enters it as an active stream and sends a comment or gives a
 * gift, which reaches the anchor's screen through the IM stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BroadcastTest extends SignedInTestBase {

    /** The anchor ends the broadcast, so that later tests' live lists start empty. */
    @After
    public void endBroadcast() {
        MLVBLiveRoom.destroySharedInstance();
        DataSettings.INSTANCE.setRead_agreement_privacy(false);
        signIn("13800000301");
        RetrofitManager.getRetrofitManager().getLiveService().liveEnd(new StopLiveReq(0)).blockingFirst();
    }

    @Test
    public void anotherAccountEntersTheStartedBroadcastAndTheAnchorSeesItsComment() throws Exception {
        AnchorLiveActivity anchor = onAir("今晚教大家砌墙");
        MLVBLiveRoom anchorsRoom = MLVBLiveRoom.sharedInstance();

        phoneOf("13800000302", null);
        String viewerName = CurrentInfoSetting.INSTANCE.getCurrentInfo().getNickname();
        AudiencePlayerActivity audience = enter("今晚教大家砌墙");
        tap(audience.findViewById(R.id.tvWriteComment));
        ((EditText) decor(audience).findViewById(R.id.etLiveComment)).setText("砖缝要对齐吗");
        tap(decor(audience).findViewById(R.id.tvLiveCommentSend));
        await("the comment sent", () -> showsText(audience.findViewById(R.id.liveCommentView), viewerName + " : 砖缝要对齐吗"));
        tap(audience.findViewById(R.id.ivClose));

        phoneOf("13800000301", anchorsRoom);
        await("the comment on the anchor's screen", () -> showsText(anchor.findViewById(R.id.liveCommentView),
                viewerName + " : 砖缝要对齐吗"));
    }

    /**
     * A viewer with recharged coins (the order paid) gives two rockets: they show in both rooms'
     * comments, and their effects play full size in both rooms, one after the other, each leaving
     * the screen when it ends, also when the second comes while the first is still loading.
     */
    @Test
    public void aViewersGiftsShowInBothRoomsCommentsAndPlayTheirEffectsInTurn() throws Exception {
        signIn("13800000303");
        RetrofitManager.getRetrofitManager().getMoneyService().deposit(new DepositRequest(5, "WX")).blockingFirst();
        assertTrue(Payments.markPaid(backend, backend.lastOrder("13800000303")));
        AnchorLiveActivity anchor = onAir("今晚教大家贴砖");
        MLVBLiveRoom anchorsRoom = MLVBLiveRoom.sharedInstance();

        phoneOf("13800000303", null);
        String gift = CurrentInfoSetting.INSTANCE.getCurrentInfo().getNickname() + " " + anchor.getString(R.string.giving_gifts) + " 火箭";
        AudiencePlayerActivity audience = enter("今晚教大家贴砖");
        giveRocket(audience);
        giveRocket(audience);
        // the viewer's main thread stays busy over two of the gift view's 2 s ticks, so the
        // second rocket reaches it while the first one's effect is still loading
        Thread.sleep(5000);
        await("the gifts in the viewer's comments", () -> gifts(audience.findViewById(R.id.liveCommentView), gift) == 2);
        assertEquals(128, CurrentInfoSetting.INSTANCE.getCoinNum());
        playsEffectsInTurn(audience);
        tap(audience.findViewById(R.id.ivClose));

        phoneOf("13800000301", anchorsRoom);
        await("the gifts in the anchor's comments", () -> gifts(anchor.findViewById(R.id.liveCommentView), gift) == 2);
        playsEffectsInTurn(anchor);
    }

    /** The viewer gives a rocket from the gift sheet and confirms it. */
    private static void giveRocket(AudiencePlayerActivity audience) {
        tap(audience.findViewById(R.id.ivGift));
        await("the gifts", () -> findText(decor(audience), "火箭") != null);
        tap(row(findText(decor(audience), "火箭")));
        await("the confirmation", () -> decor(audience).findViewById(R.id.tvDefine) != null);
        tap(decor(audience).findViewById(R.id.tvDefine));
        await("the gift sheet closed", () -> findText(decor(audience), "火箭") == null);
    }

    /** The room's full-size effect view plays one rocket's GIF, then the next's, and is empty again. */
    private static void playsEffectsInTurn(Activity room) {
        ImageView effect = room.findViewById(R.id.ivEffect);
        await("the first effect", () -> playsEffect(room));
        Object first = effect.getDrawable();
        await("the next effect, once the first has ended", () -> playsEffect(room) && effect.getDrawable() != first);
        await("the effects ended", () -> !effect.isShown());
    }

    /**
     * The anchor (13800000301) starts a signed-in app (the launcher routes to the main screen
     * without the login screens), broadcasts from the "+" panel and is on the air.
     */
    private AnchorLiveActivity onAir(String title) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
        signIn("13800000301");
        CurrentInfoSetting.INSTANCE.saveFirstLogin(false);
        DataSettings.INSTANCE.setRead_agreement_privacy(true);
        TCLive.instance().setLoginInfo(null);
        SplashActivity splash = launch(SplashActivity.class);
        MainActivity main = launch(MainActivity.class, AppSteps.nextStarted(splash));
        tap(main.findViewById(R.id.show_add));
        tap(main.findViewById(R.id.publishLive));
        StartLiveActivity form = launch(StartLiveActivity.class, AppSteps.nextStarted(main));
        ((EditText) form.findViewById(R.id.live_edit)).setText(title);
        if (!DataSettings.INSTANCE.getLive_publish_protocol_choose()) {
            tap(form.findViewById(R.id.smoothCheckBox)); // the agreement, remembered once accepted
        }
        tap(form.findViewById(R.id.stateButton));
        Intent toRoom = AppSteps.nextStarted(form);
        LiveStart room = toRoom.getParcelableExtra("START_LIVE_INFO");
        assertEquals(AnchorLiveActivity.class.getName(), toRoom.getComponent().getClassName());
        assertEquals(title, room.getLiveTitle());
        assertEquals("the signed-in anchor", CurrentInfoSetting.INSTANCE.currentId(), room.getAccountId());

        AnchorLiveActivity anchor = launch(AnchorLiveActivity.class, toRoom);
        String anchorName = CurrentInfoSetting.INSTANCE.getCurrentInfo().getNickname();
        await("the anchor's room on the air", () -> showsText(anchor.findViewById(R.id.liveCommentView),
                anchorName + anchor.getString(R.string.live_come_in)));
        return anchor;
    }

    /** The current account finds the broadcast in the live list and enters it as an active stream. */
    private AudiencePlayerActivity enter(String title) throws Exception {
        String viewerName = CurrentInfoSetting.INSTANCE.getCurrentInfo().getNickname();
        LiveListActivity list = launch(LiveListActivity.class);
        await("the broadcast in the live list", () -> showsText(decor(list), title));
        tap(row(findText(decor(list), title)));
        AudiencePlayerActivity audience = launch(AudiencePlayerActivity.class, AppSteps.nextStarted(list));
        await("the room's hint for an active stream", () -> audience.findViewById(R.id.noticeTv).getVisibility() == View.VISIBLE
                && ((TextView) audience.findViewById(R.id.noticeTv)).length() > 0);
        assertEquals(View.GONE, audience.findViewById(R.id.anchorLeaveMoment).getVisibility());
        await("the viewer in the room", () -> showsText(audience.findViewById(R.id.liveCommentView),
                viewerName + audience.getString(R.string.live_come_in)));
        return audience;
    }

    /** The gift's comment rows: each its text, then the gift's icon (shown once loaded). */
    private static int gifts(View comments, String gift) {
        int rows = 0;
        for (String text : AppSteps.texts(comments)) {
            if (text.startsWith(gift) && text.endsWith("[c]")) {
                rows++;
            }
        }
        return rows;
    }

    /** The room's full-size effect view shows a gift's GIF. */
    private static boolean playsEffect(Activity room) {
        ImageView effect = room.findViewById(R.id.ivEffect);
        return effect.isShown() && effect.getDrawable() instanceof GifDrawable;
    }

    /**
     * One JVM plays both phones. Switching to the phone of an account: its app holds that account
     * as a signed-in start leaves it (live login info, IM signed in with the account's IM id), and
     * its own process's live room instance (room, null for a fresh one).
     */
    private static void phoneOf(String phone, MLVBLiveRoom room) throws Exception {
        LoginBean account = signIn(phone);
        LoginUtils.setLiveInfo();
        Field shared = MLVBLiveRoom.class.getDeclaredField("sInstance");
        shared.setAccessible(true);
        shared.set(null, room);
        LoginUtils.loginIm(account.getImId(), account.getSig(), account.getAccountId(), new CountDownLatch(1));
        // the main looper's clock stands still until IM is signed in again: the other room's
        // sign-in check sees no signed-out moment, as on its own phone
        AppSteps.idleUntil("IM signed in on " + phone,
                () -> account.getImId().equals(V2TIMManager.getInstance().getLoginUser()));
    }

    /** The list row holding the view. */
    private static View row(View view) {
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
