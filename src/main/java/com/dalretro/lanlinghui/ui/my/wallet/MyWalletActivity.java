/*
 * Shows the user's wallet: coin count, balance and several income totals, with each amount
 * arriving as an integer in hundredths and shown with two decimals. Setup fetches the security
 * status once and stores it in CurrentInfoSetting; the bank-card entry and the withdrawal branches
 * later read that stored status. The wallet is reloaded on every resume into mWallet, which stays
 * null until the first response. The withdraw button applies frozen, count, date, time and status
 * checks, then calls goWithdrawalActivity. That method leads either to an amount dialog and
 * withdraw for enterprise-certified users, or to the withdrawal screen or real-name authentication
 * for other users.
 */
package com.dalretro.lanlinghui.ui.my.wallet;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.money.BankCard;
import com.dalretro.lanlinghui.entry.money.Wallet;
import com.dalretro.lanlinghui.entry.my.Security;
import com.dalretro.lanlinghui.ui.my.info.RealAuthenticationActivity;
import com.dalretro.lanlinghui.utils.CashierInputFilter;
import com.dalretro.lanlinghui.utils.NumberUtils;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.dialog.BinBackDialog;
import com.dalretro.lanlinghui.widget.dialog.EditTextDialog;
import com.dalretro.lanlinghui.widget.dialog.OCRDialog;
import com.dalretro.lanlinghui.widget.dialog.TipDialog;
import com.dalretro.lanlinghui.widget.dialog.WalletExplainDialog;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundLinearLayout;
import com.ui.setting.CurrentInfoSetting;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class MyWalletActivity extends BaseActivity {

    @BindView(R.id.titleToolBar)
    TitleToolBar titleToolBar;
    @BindView(R.id.coinNum)
    TextView coinNum;

    @BindView(R.id.tvPublish)
    TextView tvPublish;

    @BindView(R.id.tvQuestion)
    TextView tvQuestion;


    @BindView(R.id.tvLine)
    TextView tvLine;

    @BindView(R.id.tvVideo)
    TextView tvVideo;

    @BindView(R.id.tvCreation)
    TextView tvCreation;

    @BindView(R.id.cardLayout)
    LinearLayout cardLayout;
    @BindView(R.id.lineLayout)
    LinearLayout lineLayout;
    @BindView(R.id.videoLayout)
    LinearLayout videoLayout;
    @BindView(R.id.creationLayout)
    LinearLayout creationLayout;

    @BindView(R.id.balance)
    TextView balance;

    @BindView(R.id.balance_decimal)
    TextView balanceDecimal;

    @BindView(R.id.withdraw)
    TextView withdraw;

    @BindView(R.id.moreLayout)
    RoundLinearLayout moreLayout;

    /**
     * Null until the first wallet response arrives; click handling checks for null, while
     * updateInfo assumes it is set.
     */
    private Wallet mWallet;

    /**
     * Starts this screen without extras; everything it shows is fetched after it opens.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyWalletActivity.class);
        context.startActivity(intent);
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used; network calls are made directly through RetrofitManager in this
        // class.
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_my_wallet;
    }

    @Override
    public void initData() {
        ImmersionBar.with(this)
                .titleBarMarginTop(R.id.toolbar)
                .statusBarDarkFont(false)
                .navigationBarColor(android.R.color.white)
                .navigationBarDarkIcon(true)
                .init();

        // Cached here because the amount-dialog callbacks use it to show and hide the keyboard.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        chooseWithdrawDialog = new ChooseWithdrawDialog(this);
        // Exchange is blocked for frozen accounts. Withdrawal goes straight to
        // goWithdrawalActivity, without the count and date checks that the withdraw button
        // applies.
        chooseWithdrawDialog.setOnChooseWithdrawListener(new ChooseWithdrawDialog.OnChooseWithdrawListener() {
            @Override
            public void onExchange() {

                if (CurrentInfoSetting.INSTANCE.isFrozen()) {
                    ToastUtil.showToast(getString(R.string.the_account_has_been_frozen_please_contact_customer_service));
                    return;
                }
                ExchangeBlueCurrencyActivity.start(MyWalletActivity.this);
            }

            @Override
            public void withdrawal() {
                goWithdrawalActivity();

            }
        });

        // Requested once per creation, unlike the wallet, which reloads on every resume. The
        // stored certification values drive goWithdrawalActivity, withdraw and the withdraw-button
        // branch.
        RetrofitManager.getRetrofitManager().getMyService()
                .security()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Security>() {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        MyWalletActivity.this.onError(t);
                    }

                    @Override
                    public void onNext(Security security) {
                        // An empty enterprise status saves no enterprise value, so any previously
                        // stored enterprise value stays in place.
                        CurrentInfoSetting.INSTANCE.saveCertificateStatus(security.isPersonallyCertificationStatus());
                        if (!TextUtils.isEmpty(security.getEnterpriseCertificationStatus())) {

                            CurrentInfoSetting.INSTANCE.saveEnterpriseCertificationStatus(security.getEnterpriseCertificationStatus());
                            // Only the exact status "PASS" reveals the bank-card entry; every
                            // other non-empty status hides it.
                            switch (security.getEnterpriseCertificationStatus()) {
                                case "PASS":
                                    cardLayout.setVisibility(View.VISIBLE);

                                    break;
                                default:
                                    cardLayout.setVisibility(View.GONE);
                            }
                        } else {
                            cardLayout.setVisibility(View.GONE);
                        }
                    }
                });


    }

    /**
     * Called from onResume, so the figures are refreshed each time the user returns from recharge,
     * withdrawal or other screens.
     */
    private void loadData() {
        RetrofitManager.getRetrofitManager().getMoneyService()
                .wallet()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Wallet>() {
                    @Override
                    public void onNext(Wallet wallet) {
                        mWallet = wallet;
                        // The field is assigned before updateInfo runs because updateInfo reads
                        // the field, not the callback argument.
                        updateInfo();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        MyWalletActivity.this.onError(t);
                    }
                });
    }

    private void updateInfo() {
        // Coin count is shown as is; every money value below is divided by 100 to two decimal
        // places.
        coinNum.setText(String.valueOf(mWallet.getCoinNum()));
        BigDecimal divisor = new BigDecimal("100");
        // For example, a balance of 12345 becomes "123.45", so the large text shows "123" and the
        // smaller text shows ".45".
        String plainString = new BigDecimal(String.valueOf(mWallet.getBalance()))
                .divide(divisor, 2, RoundingMode.HALF_DOWN)
                .toPlainString();
        if (plainString.contains(".")) {
            balanceDecimal.setVisibility(View.VISIBLE);

            String[] split = plainString.split("\\.");
            balance.setText(split[0]);
            if (split.length > 1) {
                balanceDecimal.setText("." + split[1]);
            }
        } else {
            balanceDecimal.setVisibility(View.GONE);
            balance.setText(plainString);
        }

        // The same conversion applies to each income figure; for example, 500 becomes "5.00" and 7
        // becomes "0.07".
        String lineAmount = new BigDecimal(String.valueOf(mWallet.getLiveIncomeAmount()))
                .divide(divisor, 2, RoundingMode.HALF_DOWN)
                .toPlainString();
        tvLine.setText(lineAmount);

        String video = new BigDecimal(String.valueOf(mWallet.getLearnVideoRewardIncomeAmount()))
                .divide(divisor, 2, RoundingMode.HALF_DOWN)
                .toPlainString();
        tvVideo.setText(video);


        String creation = new BigDecimal(String.valueOf(mWallet.getCreativeRewardAmount()))
                .divide(divisor, 2, RoundingMode.HALF_DOWN)
                .toPlainString();
        tvCreation.setText(creation);

        String publish = new BigDecimal(String.valueOf(mWallet.getLearnVideoPublishRewardAmount()))
                .divide(divisor, 2, RoundingMode.HALF_DOWN)
                .toPlainString();
        tvPublish.setText(publish);

        String question = new BigDecimal(String.valueOf(mWallet.getFaqRewardAmount()))
                .divide(divisor, 2, RoundingMode.HALF_DOWN)
                .toPlainString();
        tvQuestion.setText(question);

        if (mWallet.isWithdrawStatus()) {
            withdraw.setTextColor(ContextCompat.getColor(this, R.color.color33));
        } else {
            withdraw.setTextColor(ContextCompat.getColor(this, R.color.color33));
        }
        // Caches the latest coin count and raw balance (still in hundredths) in
        // CurrentInfoSetting.
        CurrentInfoSetting.INSTANCE.saveCoinNum(mWallet.getCoinNum());

        CurrentInfoSetting.INSTANCE.saveBalance(mWallet.getBalance());
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than once in initData keeps the balance current after child
        // screens change it.
        loadData();
    }


    @OnClick({R.id.billLayout, R.id.cl_assets, R.id.walletExplain, R.id.creationLayout, R.id.recharge, R.id.publishLayout, R.id.coinNum, R.id.cl_coin, R.id.withdraw, R.id.walletLayout, R.id.lineLayout, R.id.videoLayout, R.id.questionLayout, R.id.cardLayout, R.id.balance})
    @ClickLimit
    public void onViewClicked(View v) {
        // Several ids share a branch, so the balance text and the assets row open the same screen,
        // and the three coin views open recharge.
        switch (v.getId()) {
            case R.id.billLayout:
                BillActivity.start(this, -1);
                break;
            case R.id.balance:
            case R.id.cl_assets:
                // Passes the balance formatted as money, for example "123.45", when the wallet has
                // loaded; otherwise the no-value start is used.
                if (mWallet != null) {
                    String value = new BigDecimal(String.valueOf(mWallet.getBalance()))
                            .divide(new BigDecimal("100"), 2, RoundingMode.HALF_DOWN)
                            .toPlainString();
                    AssetsActivity.start(this, value);
                } else {
                    AssetsActivity.start(this);
                }
                break;
            case R.id.cardLayout:

                BankCardManagerActivity.start(this);
                break;
            case R.id.lineLayout:
                LiveBroadcastRevenueActivity.start(this);
                break;
            case R.id.videoLayout:
                VideoRewardIncomeActivity.start(this);
                break;
            case R.id.creationLayout:
                CreativeAwardActivity.start(this);
                break;
            case R.id.publishLayout:
                PublishAwardActivity.start(this);
                break;
            case R.id.questionLayout:
                QuestionAnswerRevenueActivity.start(this);
                break;
            case R.id.walletLayout:
                WalletManagerActivity.start(this);
                break;
            case R.id.recharge:
            case R.id.coinNum:
            case R.id.cl_coin: {
                // Youth mode is checked before the frozen flag, so a user in both states sees only
                // the youth-mode message.
                if (CurrentInfoSetting.INSTANCE.isYouthMode()) {
                    ToastUtil.showToast(this.getString(R.string.youth_mode_is_on_unable_to_operate));
                    return;
                }
                if (CurrentInfoSetting.INSTANCE.isFrozen()) {
                    ToastUtil.showToast(getString(R.string.the_account_has_been_frozen_please_contact_customer_service));
                    return;
                }
                MyRechargeBlueCurrencyActivity.start(this);
                break;
            }
            case R.id.walletExplain:
                // The explanation text is passed only when MyApp's isOpenLive flag is false.
                new XPopup.Builder(this)
                        .hasShadowBg(false)
                        .asCustom(new WalletExplainDialog(this, MyApp.getInstance().isOpenLive ? "" : getString(R.string.the_income_sources_of_blue_collar_group_include_live_broadcast_income_learning_video_reward_income_and_learning_video_broadcast_quantity_reward2)))
                        .show();
                break;
            case R.id.withdraw:
                // Silently ignores the tap until the wallet has loaded and the balance is above
                // zero.
                if (mWallet == null || mWallet.getBalance() <= 0) {
                    return;
                }

                if (CurrentInfoSetting.INSTANCE.isFrozen()) {

                    ToastUtil.showToast(getString(R.string.the_account_has_been_frozen_please_contact_customer_service));

                    return;
                }

                // Converts the current clock time to milliseconds since midnight, the same unit
                // timeForString returns; for example, 14:30:05 gives 52205 seconds, which is
                // 52,205,000 ms.
                Calendar instance = Calendar.getInstance();
                int day = instance.get(Calendar.DAY_OF_MONTH);
                int time = instance.get(Calendar.HOUR_OF_DAY) * 3600
                        + instance.get(Calendar.MINUTE) * 60
                        + instance.get(Calendar.SECOND);

                time = time * 1000;

                // Enterprise-certified accounts are limited by a monthly withdrawal count, an
                // allowed day range and an allowed time window, all taken from the wallet
                // response.
                if (CurrentInfoSetting.INSTANCE.getEnterpriseCertificationStatus().equals("PASS")) {
                    if (mWallet.curEnterpriseMonthWithdrawNum >= mWallet.enterpriseMonthWithdrawNum) {
                        ToastUtil.showToast(getString(R.string.over_withdrawal_times_2));
                        return;
                    }

                    // Both day bounds are inclusive; with a range of 10 to 15, day 9 is rejected
                    // while days 10 and 15 pass.
                    if (day < mWallet.enterpriseMonthApplyWithdrawStartDay || day > mWallet.enterpriseMonthApplyWithdrawEndDay) {
                        ToastUtil.showToast(getString(R.string.withdrawal_cannot_be_operated_before_the_withdrawal_date));
                        return;
                    }

                    int startTime = timeForString(mWallet.enterpriseMonthApplyWithdrawStartTime);
                    int endTime = timeForString(mWallet.enterpriseMonthApplyWithdrawEndTime);


                    // Also inclusive; with a window of 09:00:00 to 17:00:00, exactly 17:00:00
                    // (61,200,000 ms) is still allowed.
                    if (time < startTime || time > endTime) {
                        ToastUtil.showToast(getString(R.string.withdrawal_cannot_be_operated_before_the_withdrawal_date));
                        return;
                    }

                    if (mWallet.isWithdrawStatus()) {
                        goWithdrawalActivity();
                    } else {
                        ToastUtil.showToast(getString(R.string.withdrawal_cannot_be_operated_before_the_withdrawal_date));
                    }

                } else {
                    // Other accounts are limited only by today's withdrawal count against the
                    // daily maximum, then by the wallet's withdraw status.
                    if (mWallet.todayWithdrawCount >= mWallet.dayWithdrawNum) {
                        ToastUtil.showToast(getString(R.string.over_withdrawal_times));
                    } else {
                        if (mWallet.isWithdrawStatus()) {
                            goWithdrawalActivity();
                        } else {
                            ToastUtil.showToast(getString(R.string.over_withdrawal_times));
                        }
                    }


                }

                break;

            default:
                break;
        }
    }

    /**
     * Converts an "HH:mm:ss" time of day into milliseconds since midnight.
     */
    public static int timeForString(String time) {

        // Expects exactly the hours, minutes and seconds fields; fewer fields or non-numeric parts
        // throw. For example, "09:30:00" gives (9*3600 + 30*60) * 1000 = 34,200,000, which fits in
        // an int for any time within a day.
        String[] split = time.split(":");

        return (Integer.parseInt(split[0]) * 3600 + Integer.parseInt(split[1]) * 60 + Integer.parseInt(split[2])) * 1000;
    }

    /**
     * Enterprise-certified users must have at least one bank card before the amount dialog opens;
     * with none, a dialog offers to add a card. Other users go straight to the withdrawal screen
     * with the full balance if real-name certified, or are sent to authentication otherwise.
     */
    private void goWithdrawalActivity() {
        if ("PASS".equals(CurrentInfoSetting.INSTANCE.getEnterpriseCertificationStatus())) {
            RetrofitManager.getRetrofitManager()
                    .getMoneyService()
                    .listCard()
                    .compose(RxSchedulers.handleResult(this))
                    .subscribe(new LlhFlowableSubscriber<List<BankCard>>() {
                        @Override
                        public void onNext(List<BankCard> bankCards) {
                            // An empty card list shows the add-card prompt instead of the amount
                            // dialog.
                            if (bankCards.size() > 0) {
                                inputAmountMoney();
                            } else {
                                BinBackDialog ocrDialog = new BinBackDialog(MyWalletActivity.this);
                                new XPopup.Builder(MyWalletActivity.this)
                                        .asCustom(ocrDialog)
                                        .show();
                                ocrDialog.setOcrListener(() -> BankCardAddActivity.start(MyWalletActivity.this));
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            MyWalletActivity.this.onError(t);
                        }
                    });


        } else {
            //身份证认证
            if (CurrentInfoSetting.INSTANCE.isCertificateStatus()) {
                // Passes the balance still in hundredths, unconverted.
                WithdrawalActivity.start(MyWalletActivity.this, mWallet.getBalance(), 0);
            } else {
                OCRDialog ocrDialog = new OCRDialog(this);
                ocrDialog.setContent(getString(R.string.your_account_has_not_been_authenticated_by_real_name));
                new XPopup.Builder(MyWalletActivity.this)
                        .asCustom(ocrDialog)
                        .show();
                ocrDialog.setOcrListener(() -> RealAuthenticationActivity.start(MyWalletActivity.this));
            }
        }
    }

    /**
     * Built in initData and given listeners there.
     */
    private ChooseWithdrawDialog chooseWithdrawDialog;

    /**
     * Opens an amount dialog prefilled with the whole balance in currency units. Confirm validates
     * the input against that balance and passes the amount in hundredths to withdraw.
     */
    private void inputAmountMoney() {
        BigDecimal divisor = new BigDecimal(100);
        // Dividing by 100 always terminates, so the unscaled divide cannot throw. For example,
        // 12300 becomes 123 after stripping zeros, which the dialog shows as "123.0".
        BigDecimal totalMonty = new BigDecimal(mWallet.getBalance()).divide(divisor).stripTrailingZeros();
        new EditTextDialog
                .EditTextDialogBuilder(this)
                .setPlaceholder("")
                .setDefaultText(String.valueOf(totalMonty.doubleValue()))
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .setFilters(new InputFilter[]{
                        new CashierInputFilter()
                })
                .setOnBeforeListener(new Function2<EditTextDialog, EditText, Unit>() {
                    @Override
                    public Unit invoke(EditTextDialog dialog, EditText editText) {
                        // The 300 ms delay makes focus and the forced keyboard happen after the
                        // dialog is shown rather than during setup.
                        editText.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                editText.setFocusable(true);
                                editText.setFocusableInTouchMode(true);
                                editText.setCursorVisible(true);
                                editText.requestFocus();
                                inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                            }
                        }, 300);
                        return null;
                    }
                })
                .setOnAfterListener(new Function2<EditTextDialog, EditText, Unit>() {
                    @Override
                    public Unit invoke(EditTextDialog dialog, EditText editText) {
                        // Closes the keyboard after the dialog finishes so it does not stay open
                        // over the wallet screen.
                        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                        return null;
                    }
                })
                .setOnCancelListener(new Function2<EditTextDialog, EditText, Unit>() {
                    @Override
                    public Unit invoke(EditTextDialog dialog, EditText editText) {
                        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                        dialog.dismiss();
                        return null;
                    }
                })
                .setOnDefineListener(new Function2<EditTextDialog, EditText, Unit>() {
                    @Override
                    public Unit invoke(EditTextDialog dialog, EditText editText) {
                        // Empty or non-numeric input leaves the dialog open without a message;
                        // only an amount above the balance produces a toast.
                        String text = editText.getText().toString();

                        if (TextUtils.isEmpty(text)) {
                            return null;
                        }


                        if (NumberUtils.isDoubleOrFloat(text)) {
                            BigDecimal bigDecimal = new BigDecimal(text);
                            // Amounts equal to the whole balance are accepted; the comparison uses
                            // BigDecimal, so "123.00" equals 123.
                            if (bigDecimal.compareTo(totalMonty) <= 0) {
                                if (CurrentInfoSetting.INSTANCE.getEnterpriseCertificationStatus().equals("PASS")) {
                                    // Rounds to cents before converting to hundredths; for
                                    // example, "12.345" becomes 12.35, then 1235.0 as a float,
                                    // then 1235 after rounding.
                                    float value = bigDecimal.setScale(2, RoundingMode.HALF_UP).floatValue();
                                    float last = value * 100;
                                    withdraw(Math.round(last));
                                    inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                                    dialog.dismiss();
                                } else {
                                    float value = bigDecimal.setScale(2, RoundingMode.HALF_UP).floatValue();
                                    float last = value * 100;
                                    withdraw(Math.round(last));
                                    inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                                    dialog.dismiss();
                                }
                            } else {
                                // The message includes the allowed maximum in currency units, for
                                // example "123".
                                ToastUtil.showToast(String.format(getString(R.string.greater_than_existing_balance), "" + String.valueOf(totalMonty)));
                            }
                        }
                        return null;
                    }
                })
                .
                        create().

                show();
    }

    /**
     * Takes the amount in hundredths. Enterprise-certified users are checked for a bank card again
     * before the withdrawal screen opens; other users must be real-name certified, otherwise they
     * are sent to authentication.
     */
    private void withdraw(int amount) {

        if ("PASS".equals(CurrentInfoSetting.INSTANCE.getEnterpriseCertificationStatus())) {
            RetrofitManager.getRetrofitManager()
                    .getMoneyService()
                    .listCard()
                    .compose(RxSchedulers.handleResult(this))
                    .subscribe(new LlhFlowableSubscriber<List<BankCard>>() {
                        @Override
                        public void onNext(List<BankCard> bankCards) {
                            // Same card check as goWithdrawalActivity, repeated because the card
                            // list is fetched again here rather than reused.
                            if (bankCards.size() > 0) {
                                MyWithdrawalActivity2.start(MyWalletActivity.this, amount);
                            } else {
                                BinBackDialog ocrDialog = new BinBackDialog(MyWalletActivity.this);
                                new XPopup.Builder(MyWalletActivity.this)
                                        .asCustom(ocrDialog)
                                        .show();
                                ocrDialog.setOcrListener(new BinBackDialog.OCRListener() {
                                    @Override
                                    public void onGo() {
                                        BankCardAddActivity.start(MyWalletActivity.this);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            MyWalletActivity.this.onError(t);
                        }
                    });


        } else {
            //身份证认证
            if (CurrentInfoSetting.INSTANCE.isCertificateStatus()) {
                define(amount);
            } else {
                OCRDialog ocrDialog = new OCRDialog(this);
                ocrDialog.setContent(getString(R.string.your_account_has_not_been_authenticated_by_real_name));
                new XPopup.Builder(MyWalletActivity.this)
                        .asCustom(ocrDialog)
                        .show();
                ocrDialog.setOcrListener(new OCRDialog.OCRListener() {
                    @Override
                    public void onGo() {
                        RealAuthenticationActivity.start(MyWalletActivity.this);
                    }
                });
            }
        }
    }

    /**
     * Opens the assets screen without the amount.
     */
    private void define(int amount) {
        AssetsActivity.start(this);
    }

    private void showTipDialog(String title, String content) {
        TipDialog walletExplainDialog = new TipDialog(this, title, content);
        new XPopup.Builder(this)
                .hasShadowBg(false)
                .asCustom(walletExplainDialog)
                .show();
    }

    /**
     * Assigned in initData; the dialog callbacks that use it can run only after the activity has
     * started.
     */
    private InputMethodManager inputMethodManager;
}
