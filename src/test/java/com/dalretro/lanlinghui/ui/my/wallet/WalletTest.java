package com.dalretro.lanlinghui.ui.my.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalretro.backend.Payments;
import com.dalretro.lanlinghui.AppSteps;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.WeChatApp;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.entry.money.request.DepositRequest;
import com.dalretro.lanlinghui.entry.my.request.CertificationRequest;
import com.dalretro.lanlinghui.entry.publish.request.PublishVideoRequest;
import com.dalretro.lanlinghui.entry.publish.request.RewardRequest;
import com.dalretro.lanlinghui.ui.my.MyTabTestBase;
import com.dalretro.lanlinghui.ui.my.wallet.bill.BillActiveDetailActivity;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The wallet (MyWalletActivity) shows what the server holds. A WeChat recharge made on the recharge
 * screen stays unpaid (WeChat Pay is a billing service: the WeChat app's stand-in answers the pay
 * request not paid) until the test marks the order paid; then the wallet's refresh shows the coins
 * and the blue-coin records (BlueCoinBillListActivity) list them; a recharge's detail
 * (BlueCoinBillDetailActivity) shows what was paid. A balance bill's detail shows its amount, and
 * a tip for the account's video is a row of its bills.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends MyTabTestBase {

    @Test
    public void weChatRechargeCreditsCoinsOnlyOncePaid() throws Exception {
        signIn("13800000401");
        ActivityController<MyWalletActivity> screen = open(MyWalletActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyWalletActivity.class));
        MyWalletActivity wallet = screen.get();
        await("the coins", () -> "0".contentEquals(((TextView) wallet.findViewById(R.id.coinNum)).getText()));
        assertEquals("0", ((TextView) wallet.findViewById(R.id.balance)).getText().toString());
        assertEquals(".00", ((TextView) wallet.findViewById(R.id.balance_decimal)).getText().toString());

        MyRechargeBlueCurrencyActivity recharge = payWithWeChat(wallet, "13800000401", 1); // 30 coins for 30.00 yuan

        assertEquals(0, RetrofitManager.getRetrofitManager().getMoneyService().wallet().blockingFirst().resultData.getCoinNum());
        assertTrue(Payments.markPaid(backend, backend.lastOrder("13800000401")));
        screen.pause().resume();
        await("the paid coins", () -> "30".contentEquals(((TextView) wallet.findViewById(R.id.coinNum)).getText()));

        tap(((TitleToolBar) recharge.findViewById(R.id.titleToolBar)).getTvRight());
        BlueCoinBillListActivity records = launch(BlueCoinBillListActivity.class, nextStarted(recharge));
        await("the recharge record", () -> showsText(decor(records), "+30"));
    }

    /** Each paid coin recharge's detail shows the yuan paid, the channel and the time. */
    @Test
    public void coinRechargeDetailsShowWhatWasPaid() throws Exception {
        signIn("13800000403");
        MyWalletActivity wallet = launch(MyWalletActivity.class);
        payWithWeChat(wallet, "13800000403", 1);
        assertTrue(Payments.markPaid(backend, backend.lastOrder("13800000403")));
        MyRechargeBlueCurrencyActivity recharge = payWithWeChat(wallet, "13800000403", 0); // 6 coins for 6.00 yuan
        assertTrue(Payments.markPaid(backend, backend.lastOrder("13800000403")));

        tap(((TitleToolBar) recharge.findViewById(R.id.titleToolBar)).getTvRight());
        BlueCoinBillListActivity records = launch(BlueCoinBillListActivity.class, nextStarted(recharge));
        for (String coins : new String[]{"30", "6"}) {
            await("the +" + coins + " record", () -> showsText(decor(records), "+" + coins));
            tap(rowOf(findText(decor(records), "+" + coins)));
            BlueCoinBillDetailActivity detail = launch(BlueCoinBillDetailActivity.class, nextStarted(records));
            TextView paid = detail.findViewById(R.id.tv_recharge_amount);
            await("the yuan paid", () -> ("¥" + coins + ".00").contentEquals(paid.getText()));
            assertEquals(detail.getString(R.string.wechat), ((TextView) detail.findViewById(R.id.tv_channel)).getText().toString());
            assertTrue(((TextView) detail.findViewById(R.id.tv_recharge_time)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        }
    }

    /** Opens the recharge screen and buys the package at the index with WeChat Pay, which WeChat answers unpaid. */
    private static MyRechargeBlueCurrencyActivity payWithWeChat(MyWalletActivity wallet, String phone, int index) throws Exception {
        String before = backend.lastOrder(phone);
        tap(wallet.findViewById(R.id.recharge));
        MyRechargeBlueCurrencyActivity recharge = launch(MyRechargeBlueCurrencyActivity.class, nextStarted(wallet));
        RecyclerView packages = recharge.findViewById(R.id.recyclerView);
        await("the packages", () -> packages.getChildCount() > 1);
        tap(packages.getChildAt(index));
        tap(recharge.findViewById(R.id.tv_sure));
        tap(decor(recharge).findViewById(R.id.stateButton)); // WeChat Pay, the sheet's first choice
        await("the order", () -> backend.lastOrder(phone) != null && !backend.lastOrder(phone).equals(before));
        WeChatApp weChat = launch(WeChatApp.class, AppSteps.nextStarted(recharge));
        launch(WXPayEntryActivity.class, AppSteps.nextStarted(weChat));
        assertEquals(recharge.getString(R.string.payment_cancellation), ShadowToast.getTextOfLatestToast());
        return recharge;
    }

    /** A tip for the account's short video (6 coins, 0.42 yuan to the author) is a row of the bills. */
    @Test
    public void aTipForMyVideoShowsInTheBills() {
        int author = signIn("13800000404").getAccountId();
        RetrofitManager api = RetrofitManager.getRetrofitManager();
        PublishVideoRequest video = new PublishVideoRequest();
        video.setVideoUrl(backend.getBaseUrl() + "oss/feed/tip.mp4");
        video.setDescription("被打赏的短视频");
        assertTrue(api.getShortVideoService().publishVideo(video).blockingFirst().resultStatus);
        int videoId = api.getShortVideoService().personalVideo(author, 1, 10).blockingFirst().resultData.get(0).getVideoId();
        signIn("13800000405");
        api.getMoneyService().deposit(new DepositRequest(1, "WX")).blockingFirst(); // 6 coins
        assertTrue(Payments.markPaid(backend, backend.lastOrder("13800000405")));
        assertTrue(api.getMoneyService().rewardVideo(videoId, new RewardRequest(6, author)).blockingFirst().resultStatus);

        signIn("13800000404");
        MyWalletActivity wallet = launch(MyWalletActivity.class);
        tap(wallet.findViewById(R.id.billLayout));
        BillActivity bills = launch(BillActivity.class, nextStarted(wallet));
        await("the tip's bill", () -> showsText(decor(bills), "视频打赏"));
        View row = rowOf(findText(decor(bills), "视频打赏"));
        assertEquals("+", ((TextView) row.findViewById(R.id.tvAddDel)).getText().toString());
        assertEquals("0.42", ((TextView) row.findViewById(R.id.changeAmount)).getText().toString());
    }

    /** A balance bill (the real-name task's 1.00 yuan) opens a detail that shows its amount. */
    @Test
    public void aBalanceBillsDetailShowsItsAmount() {
        signIn("13800000402");
        RetrofitManager api = RetrofitManager.getRetrofitManager();
        assertTrue(api.getCommonService().certification(
                new CertificationRequest("赵小兰", "44030419900307123X", "", "")).blockingFirst().resultStatus);
        assertEquals(100, (int) api.getHomeService().finishActivity(10, true).blockingFirst().resultData);

        MyWalletActivity wallet = launch(MyWalletActivity.class);
        tap(wallet.findViewById(R.id.billLayout));
        BillActivity bills = launch(BillActivity.class, nextStarted(wallet));
        await("the bill", () -> showsText(decor(bills), "完成实名认证"));
        tap(rowOf(findText(decor(bills), "完成实名认证")));
        BillActiveDetailActivity detail = launch(BillActiveDetailActivity.class, nextStarted(bills));
        await("the amount", () -> "1.00".contentEquals(((TextView) detail.findViewById(R.id.tv_amount)).getText()));
        assertEquals("￥1.00", ((TextView) detail.findViewById(R.id.tv_income)).getText().toString());
    }
}
