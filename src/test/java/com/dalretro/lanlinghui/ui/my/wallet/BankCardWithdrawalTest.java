/*
 * Walks an enterprise account through the wallet with real screens and the test backend. Before
 * any screen opens, the setup runs through the service APIs: certification, a claimed task, and
 * enterprise certification using the code the backend recorded. The first test adds a card through
 * the wallet's prompt, withdraws the whole balance to it, then deletes it from the card list. At
 * each step it checks both the screen and the backend's stored state. The second test adds its
 * card through the API and checks only the amount that the wallet hands to the card step.
 */
package com.dalretro.lanlinghui.ui.my.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.SignedInTestBase;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.entry.money.request.AddCardRequest;
import com.dalretro.lanlinghui.entry.my.request.CertificationEnterpriseRequest;
import com.dalretro.lanlinghui.entry.my.request.CertificationRequest;
import com.dalretro.lanlinghui.net.service.MyService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * An enterprise account's withdrawal from the wallet home (MyWalletActivity): without a card it is
 * sent to add one (BankCardAddActivity, the bank looked up from the number), then it withdraws the
 * amount it types to that card (MyWithdrawalActivity2); the card list (BankCardManagerActivity)
 * shows the card and deletes it.
 */
@RunWith(RobolectricTestRunner.class)
public class BankCardWithdrawalTest extends SignedInTestBase {

    private static final String PHONE = "13900140001";
    /**
     * The number is both typed into the add screen and searched for in the card list, and its last
     * four digits appear in the withdrawal label.
     */
    private static final String CARD = "6225880123456783";

    @Test
    public void enterpriseAddsACardWithdrawsToItAndDeletesIt() {
        signIn(PHONE);
        // Real-name certified, its task's 1.00 yuan claimed, and certified as an enterprise.
        RetrofitManager api = RetrofitManager.getRetrofitManager();
        assertTrue(api.getCommonService().certification(
                new CertificationRequest("王建国", "330106198506141414", "", "")).blockingFirst().resultStatus);
        // The task pays 100 cents, which the wallet shows as a balance of "1".
        assertEquals(100, (int) api.getHomeService().finishActivity(10, true).blockingFirst().resultData);
        MyService my = api.getMyService();
        // Asking for the code first lets backend.lastCode(PHONE) supply it to the enterprise
        // certification.
        my.enterpriseSendValidateCode(PHONE).blockingFirst();
        assertTrue(my.certificationEnterprise(new CertificationEnterpriseRequest("建国装修", "王建国", PHONE, "+86",
                "jg@example.com", "杭州建国装修有限公司", "企业", "91330106MA01ABCD12", backend.lastCode(PHONE),
                null, null)).blockingFirst().resultStatus);

        MyWalletActivity wallet = launch(MyWalletActivity.class);
        await("the balance", () -> "1".contentEquals(((TextView) wallet.findViewById(R.id.balance)).getText()));
        // Withdrawing before the card entry shows would act before the account's enterprise state
        // has loaded.
        await("the enterprise's card entry", () -> wallet.findViewById(R.id.cardLayout).getVisibility() == View.VISIBLE);

        tap(wallet.findViewById(R.id.withdraw));
        // With no card yet, tapping withdraw brings up a prompt whose "go" button opens the
        // add-card screen.
        await("the ask for a card", () -> decor(wallet).findViewById(R.id.go) != null);
        tap(decor(wallet).findViewById(R.id.go));
        BankCardAddActivity add = launch(BankCardAddActivity.class, nextStarted(wallet));
        ((EditText) add.findViewById(R.id.etCardNo)).setText(CARD);
        // The bank name appears only after the screen looks up the typed number, so confirming
        // before it shows would send an incomplete card.
        await("the bank of the number", () -> showsText(decor(add), "招商银行"));
        tap(add.findViewById(R.id.stateButton));
        await("the card added", add::isFinishing);

        // Now that a card exists, the same tap opens the amount dialog instead of the prompt.
        tap(wallet.findViewById(R.id.withdraw));
        await("the amount", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_define) != null);
        Dialog amount = ShadowDialog.getLatestDialog();
        // The dialog starts filled with the whole balance, 1.0 yuan, so confirming it withdraws
        // everything.
        assertEquals("1.0", ((EditText) amount.findViewById(R.id.et_content)).getText().toString());
        tap(amount.findViewById(R.id.tv_define));
        // peekNextStartedActivity only looks at the intent; nextStarted then takes it to launch
        // the card step.
        await("the card step", () -> shadowOf(wallet).peekNextStartedActivity() != null);
        MyWithdrawalActivity2 toCard = launch(MyWithdrawalActivity2.class, nextStarted(wallet));
        RecyclerView cards = toCard.findViewById(R.id.recycler_view);
        // The card is labelled with its bank and the last four digits of CARD, and it is the only
        // card listed.
        await("the card to withdraw to", () -> cards.getChildCount() == 1 && showsText(cards, "招商银行（6783）"));
        tap(cards.getChildAt(0).findViewById(R.id.smoothCheckBox));
        tap(toCard.findViewById(R.id.stateButton));
        await("withdrawn", toCard::isFinishing);
        // A balance of 0 on the backend shows the withdrawal of the whole balance was saved.
        assertEquals(0, api.getMoneyService().wallet().blockingFirst().resultData.getBalance());

        tap(wallet.findViewById(R.id.cardLayout));
        BankCardManagerActivity manager = launch(BankCardManagerActivity.class, nextStarted(wallet));
        RecyclerView list = manager.findViewById(R.id.recyclerView);
        await("the card listed", () -> showsText(list, CARD));
        // A long press on the card opens the delete confirmation, and tv_success confirms it.
        list.getChildAt(0).performLongClick();
        tap(decor(manager).findViewById(R.id.tv_success));
        await("the card deleted", () -> manager.findViewById(R.id.llEmpty).getVisibility() == View.VISIBLE);
        // The backend's card list being empty confirms the deletion was saved, not only hidden.
        assertTrue(api.getMoneyService().listCard().blockingFirst().resultData.isEmpty());
    }

    /** 0.53 yuan typed into the amount dialog goes to the card step as 53 cents (0.53f * 100 is just below 53). */
    @Test
    public void enterpriseWithdrawsTheCentsItTyped() {
        // A separate account keeps this test free of the first test's card and balance.
        String phone = "13900140002";
        signIn(phone);
        RetrofitManager api = RetrofitManager.getRetrofitManager();
        assertTrue(api.getCommonService().certification(
                new CertificationRequest("王建华", "330106198506141430", "", "")).blockingFirst().resultStatus);
        assertEquals(100, (int) api.getHomeService().finishActivity(10, true).blockingFirst().resultData);
        MyService my = api.getMyService();
        my.enterpriseSendValidateCode(phone).blockingFirst();
        assertTrue(my.certificationEnterprise(new CertificationEnterpriseRequest("建华装修", "王建华", phone, "+86",
                "jh@example.com", "杭州建华装修有限公司", "企业", "91330106MA01ABCD34", backend.lastCode(phone),
                null, null)).blockingFirst().resultStatus);
        // The card is added through the API, so the withdraw tap goes straight to the amount
        // dialog without the add-card prompt.
        assertTrue(api.getMoneyService().addCard(new AddCardRequest(CARD, "招商银行")).blockingFirst().resultStatus);

        MyWalletActivity wallet = launch(MyWalletActivity.class);
        await("the balance", () -> "1".contentEquals(((TextView) wallet.findViewById(R.id.balance)).getText()));
        await("the enterprise's card entry", () -> wallet.findViewById(R.id.cardLayout).getVisibility() == View.VISIBLE);
        tap(wallet.findViewById(R.id.withdraw));
        await("the amount", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_define) != null);
        Dialog amount = ShadowDialog.getLatestDialog();
        ((EditText) amount.findViewById(R.id.et_content)).setText("0.53");
        tap(amount.findViewById(R.id.tv_define));
        await("the card step", () -> shadowOf(wallet).peekNextStartedActivity() != null);
        // A plain (int) cast of 0.53f * 100 would give 52, so the expected 53 holds only if the
        // amount is rounded to the nearest cent. The default of -1 shows up if the extra is
        // missing.
        assertEquals(53, shadowOf(wallet).getNextStartedActivity().getIntExtra("withdrawAmount", -1));
    }
}
