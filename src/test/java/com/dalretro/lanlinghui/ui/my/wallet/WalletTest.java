package com.dalretro.lanlinghui.ui.my.wallet;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.SignedInTestBase;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.entry.money.request.DepositRequest;
import com.dalretro.lanlinghui.widget.TitleToolBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The wallet (MyWalletActivity) shows what the server holds, and the blue-coin records
 * (BlueCoinBillListActivity, reached from the recharge screen) list a recharge.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends SignedInTestBase {

    @Test
    public void walletShowsCoinsAndTheRechargeRecord() {
        signIn("13800000401");
        // A WeChat order for the 30-coin package (settingId 2 in the stand-in's data); WeChat's own
        // part of the payment can't run here, the stand-in credits the order.
        RetrofitManager.getRetrofitManager().getMoneyService().deposit(new DepositRequest(2, "WX")).blockingFirst();

        MyWalletActivity wallet = launch(MyWalletActivity.class);
        await("the coins", () -> "30".contentEquals(((TextView) wallet.findViewById(R.id.coinNum)).getText()));
        assertEquals("0", ((TextView) wallet.findViewById(R.id.balance)).getText().toString());
        assertEquals(".00", ((TextView) wallet.findViewById(R.id.balance_decimal)).getText().toString());

        tap(wallet.findViewById(R.id.recharge));
        MyRechargeBlueCurrencyActivity recharge = launch(MyRechargeBlueCurrencyActivity.class, nextStarted(wallet));
        tap(((TitleToolBar) recharge.findViewById(R.id.titleToolBar)).getTvRight());
        BlueCoinBillListActivity records = launch(BlueCoinBillListActivity.class, nextStarted(recharge));
        await("the recharge record", () -> showsText(decor(records), "+30"));
    }
}
