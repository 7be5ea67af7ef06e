/*
 * Drives the payment password and a WeChat withdrawal through the wallet screens against the test
 * backend. Setup that needs no screen (certification, the task reward, the WeChat binding, and in
 * one test the password) runs through the service APIs. Screens are launched one after another
 * from the intent the previous one started, and each step is awaited because the replies arrive
 * later. type fills the digit boxes and idles the main looper, so the screen reacts before the
 * next check. The fixed-delay test waits out a reply that has no visible sign.
 */
package com.dalretro.lanlinghui.ui.my.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.entry.login.request.LoginThirdRequest;
import com.dalretro.lanlinghui.entry.my.request.CertificationRequest;
import com.dalretro.lanlinghui.ui.my.MyTabTestBase;
import com.dalretro.lanlinghui.ui.my.wallet.bill.BillWithdrawalDetailActivity;
import com.dalretro.lanlinghui.utils.EncryptionUtil;
import com.dalretro.lanlinghui.widget.verify.CodeInputLayout;
import com.ui.setting.CurrentInfoSetting;
import com.ui.utils.MyUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

/**
 * The payment password is set from the wallet management (WalletManagerActivity) through the
 * code screen (VerifyPaymentPasswordActivity, a 6-digit code) and the password screen
 * (SetupPaymentPasswordActivity), then used to withdraw the balance from the wallet home
 * (WithdrawalActivity, InputPayPasswordActivity) to the bound WeChat; the withdrawal's bill detail
 * (BillWithdrawalDetailActivity) shows its amount before and after tax. A wrong code keeps the code
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordWithdrawalTest extends MyTabTestBase {

    private static final String PHONE = "13900140011";

    @Test
    public void passwordSetThroughTheCodeScreenWithdrawsTheBalance() {
        signIn(PHONE);
        // Real-name certified and its task's 1.00 yuan claimed; WeChat bound (what the app sends
        // once WeChat's own login has answered).
        RetrofitManager api = RetrofitManager.getRetrofitManager();
        assertTrue(api.getCommonService().certification(
                new CertificationRequest("李小红", "330106198506141422", "", "")).blockingFirst().resultStatus);
        assertEquals(100, (int) api.getHomeService().finishActivity(10, true).blockingFirst().resultData);
        // Binds WeChat straight through the API with an id made from the phone, so the payout
        // choice can use WeChat.
        assertTrue(api.getLoginService().thirdBind(new LoginThirdRequest("wx-" + PHONE, "WX", null)).blockingFirst().resultStatus);

        MyWalletActivity wallet = launch(MyWalletActivity.class);
        await("the balance", () -> "1".contentEquals(((TextView) wallet.findViewById(R.id.balance)).getText()));
        tap(wallet.findViewById(R.id.walletLayout));
        WalletManagerActivity manager = launch(WalletManagerActivity.class, nextStarted(wallet));
        // The go_set_up text means the account has no payment password yet.
        await("no password yet", () -> showsText(decor(manager), manager.getString(R.string.go_set_up)));
        tap(manager.findViewById(R.id.ll_payment));
        VerifyPaymentPasswordActivity verify = launch(VerifyPaymentPasswordActivity.class, nextStarted(manager));
        tap(verify.findViewById(R.id.tv_get_code));
        // Waits for the backend to record a six-digit code for the phone, since the send is
        // asynchronous.
        await("the code sent", () -> backend.lastCode(PHONE) != null && backend.lastCode(PHONE).length() == 6);
        // A correct code finishes the code screen, which has started the password screen.
        type(verify.findViewById(R.id.code_input), backend.lastCode(PHONE));
        await("the code checked", verify::isFinishing);
        SetupPaymentPasswordActivity setup = launch(SetupPaymentPasswordActivity.class, nextStarted(verify));
        // The same six digits go in twice, the second time as the confirmation. The screen
        // finishes only after the second entry.
        type(setup.findViewById(R.id.code_input), "135790");
        type(setup.findViewById(R.id.code_input), "135790");
        await("the password set", setup::isFinishing);
        // The still-open wallet management screen changes to already_set once the password is
        // saved.
        await("the password shown as set", () -> showsText(decor(manager), manager.getString(R.string.already_set)));

        tap(wallet.findViewById(R.id.withdraw));
        WithdrawalActivity withdrawal = launch(WithdrawalActivity.class, nextStarted(wallet));
        // The available amount is shown with two decimals, here the whole 100-cent balance as
        // "1.00".
        assertTrue(showsText(decor(withdrawal), withdrawal.getString(R.string.str_can_withdrawal_amount_xx, "1.00")));
        ((EditText) withdrawal.findViewById(R.id.et_amount)).setText("1");
        tap(withdrawal.findViewById(R.id.tv_sure));
        await("the preview", () -> decor(withdrawal).findViewById(R.id.tv_withdraw) != null);
        tap(decor(withdrawal).findViewById(R.id.tv_withdraw));
        await("the payout choice", () -> decor(withdrawal).findViewById(R.id.wxLayout) != null);
        // stateButton confirms the payout with the bound WeChat account, which then opens the
        // password entry.
        tap(decor(withdrawal).findViewById(R.id.stateButton)); // WeChat, bound
        InputPayPasswordActivity password = launch(InputPayPasswordActivity.class, nextStarted(withdrawal));
        type(password.findViewById(R.id.code_input), "135790");
        tap(password.findViewById(R.id.tv_sure));
        await("withdrawn", password::isFinishing);
        // A balance of 0 on the backend shows the whole balance was withdrawn.
        assertEquals(0, api.getMoneyService().wallet().blockingFirst().resultData.getBalance());

        // Its bill's detail: 1.00 before and after the platform's tax (none).
        tap(wallet.findViewById(R.id.billLayout));
        BillActivity bills = launch(BillActivity.class, nextStarted(wallet));
        await("the withdrawal's bill", () -> showsText(bills.findViewById(R.id.recyclerView), "提现"));
        tap(rowOf(findText(bills.findViewById(R.id.recyclerView), "提现")));
        BillWithdrawalDetailActivity detail = launch(BillWithdrawalDetailActivity.class, nextStarted(bills));
        // Both amounts are shown with ￥ and two decimals. The tax is 0.00, so the actual amount
        // equals the estimated one.
        await("the amounts", () -> "￥1.00".contentEquals(((TextView) detail.findViewById(R.id.tv_estimated_amount)).getText()));
        assertEquals("￥1.00", ((TextView) detail.findViewById(R.id.tv_actual_amount)).getText().toString());
        assertEquals("￥0.00", ((TextView) detail.findViewById(R.id.tv_platform_tax)).getText().toString());
    }

    @Test
    public void wrongCodeKeepsTheCodeScreen() {
        signIn("13900140012");
        // The code screen is opened directly, with the extra the wallet flow would pass, instead
        // of through the wallet.
        VerifyPaymentPasswordActivity verify = launch(VerifyPaymentPasswordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VerifyPaymentPasswordActivity.class).putExtra("Type", 1));
        tap(verify.findViewById(R.id.tv_get_code));
        await("the code sent", () -> backend.lastCode("13900140012") != null && backend.lastCode("13900140012").length() == 6);
        String issued = backend.lastCode("13900140012");
        // Picks a code that cannot be the issued one: 111111 when the issued code is 000000,
        // otherwise 000000.
        type(verify.findViewById(R.id.code_input), issued.equals("000000") ? "111111" : "000000");
        // Any toast counts as the rejection, and then the screen must stay open with nothing
        // started.
        await("the code turned down", () -> ShadowToast.getLatestToast() != null);
        assertFalse(verify.isFinishing());
        assertNull(shadowOf(verify).getNextStartedActivity());
    }

    /** A lone decimal point typed as the amount is no amount: confirming it keeps the screen, with no preview. */
    @Test
    public void aLoneDecimalPointIsNoAmount() {
        signIn("13900140013");
        RetrofitManager api = RetrofitManager.getRetrofitManager();
        assertTrue(api.getCommonService().certification(
                new CertificationRequest("李小明", "330106198506141449", "", "")).blockingFirst().resultStatus);
        assertEquals(100, (int) api.getHomeService().finishActivity(10, true).blockingFirst().resultData);
        HashMap<String, String> password = new HashMap<>();
        password.put("payPassword", EncryptionUtil.getMD5("135790"));
        // The password is set through the API as the MD5 of its digits, so this test needs no
        // password screens.
        assertTrue(api.getLoginService().changePayPassword(MyUtil.getRequestBody(password)).blockingFirst().resultStatus);

        MyWalletActivity wallet = launch(MyWalletActivity.class);
        await("the balance", () -> "1".contentEquals(((TextView) wallet.findViewById(R.id.balance)).getText()));
        await("the real-name certification", CurrentInfoSetting.INSTANCE::isCertificateStatus); // the wallet asks for it as it opens
        tap(wallet.findViewById(R.id.withdraw));
        WithdrawalActivity withdrawal = launch(WithdrawalActivity.class, nextStarted(wallet));
        ((EditText) withdrawal.findViewById(R.id.et_amount)).setText(".");
        tap(withdrawal.findViewById(R.id.tv_sure));
        // A refused tap leaves no sign to wait for, so the test waits a fixed 1.5 s of wall-clock
        // time before checking that nothing happened.
        long settled = System.currentTimeMillis() + 1500; // the password state, if asked on the tap, has answered
        await("the tap handled", () -> System.currentTimeMillis() > settled);
        assertFalse(withdrawal.isFinishing());
        // No tv_withdraw in the window means no preview dialog was opened for the lone point.
        assertNull(decor(withdrawal).findViewById(R.id.tv_withdraw));
    }

    /** Types into the password boxes' hidden field, as the keyboard does. */
    private static void type(CodeInputLayout boxes, String digits) {
        ((EditText) ((ViewGroup) boxes).getChildAt(0)).setText(digits);
        // Idling the main looper runs the work that the text change posts, so the screen has
        // reacted before type returns.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
