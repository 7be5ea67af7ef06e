/*
 * Shows a chosen withdrawal amount and the account's withdrawable balance, lists the user's bank
 * cards, and submits a withdrawal to the one card the user picks. Callers launch it through start,
 * which passes the amount as an intent extra. initData reads that extra, formats both figures,
 * wires the card list's single-choice listener and fetches the cards. The cards' isSelect flags
 * are the shared state: the listener keeps at most one of them set and enables the submit button,
 * and onViewClicked reads the chosen card back from those flags to build the request.
 */
package com.dalretro.lanlinghui.ui.my.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.my.BackWithdrawalAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.entry.money.BankCard;
import com.dalretro.lanlinghui.entry.money.request.WithdrawEnterpriseRequest;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.setting.CurrentInfoSetting;
import com.ui.state.StateButton;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.List;

public class MyWithdrawalActivity2 extends BaseActivity {

    /**
     * Request code for startActivityForResult, so the caller can recognise this screen in its
     * onActivityResult.
     */
    public static final int MY_WITHDRAWAL_REQUEST_CODE_2 = 101;

    @BindView(R.id.tv_selected_amount)
    TextView tvSelectedAmount;
    @BindView(R.id.titleToolBar)
    TitleToolBar titleToolBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_withdrawable_income)
    TextView tvWithdrawableIncome;
    @BindView(R.id.stateButton)
    StateButton stateButton;

    private BackWithdrawalAdapter mAdapter;
    /**
     * Amount as passed to start, shown divided by 100 and sent unchanged in the withdrawal
     * request; -1 means the extra was absent.
     */
    private int mWithdrawAmount;

    /**
     * Opens this screen for a result; withdrawAmount travels as the "withdrawAmount" int extra
     * that initData reads back.
     */
    public static void start(Activity activity, int withdrawAmount) {
        Intent intent = new Intent(activity, MyWithdrawalActivity2.class);
        intent.putExtra("withdrawAmount", withdrawAmount);
        activity.startActivityForResult(intent, MY_WITHDRAWAL_REQUEST_CODE_2);
    }

    @Override
    public void initData() {
        mWithdrawAmount = getIntent().getIntExtra("withdrawAmount", -1);
        // Without the extra the screen closes at once, before any view is filled; a passed amount
        // of exactly -1 is treated the same way.
        if (mWithdrawAmount == -1) {
            finish();
            return;
        }
        // Both figures are held scaled by 100 and shown divided by it. Dividing by 100 always
        // terminates, so divide without a scale cannot throw. Example: 12345 shows as "123.45",
        // and 10000 shows as "100" because stripTrailingZeros drops the zeros and toPlainString
        // avoids "1E+2".
        BigDecimal amount = new BigDecimal("100");
        BigDecimal payAmount = new BigDecimal(mWithdrawAmount);
        tvSelectedAmount.setText(String.format(getString(R.string.selected_amount), payAmount.divide(amount).stripTrailingZeros().toPlainString()));
        BigDecimal balance = new BigDecimal(CurrentInfoSetting.INSTANCE.getBalance());
        tvWithdrawableIncome.setText(String.format(getString(R.string.withdrawable_income), balance.divide(amount).stripTrailingZeros().toPlainString()));
        mAdapter = new BackWithdrawalAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // Single choice: the tapped position becomes the only selected card and the list is
        // redrawn. The button is then enabled only if a selected card is found.
        mAdapter.setOnCheckedChangeListener(position -> {
            List<BankCard> bankCards = mAdapter.getData();
            for (int i = 0; i < bankCards.size(); i++) {
                if (i == position) {
                    bankCards.get(i).isSelect = true;
                } else {
                    bankCards.get(i).isSelect = false;
                }
                mAdapter.notifyDataSetChanged();
            }
            BankCard selectBankCard = null;
            for (BankCard bankCard : mAdapter.getData()) {
                if (bankCard.isSelect) {
                    selectBankCard = bankCard;
                }
            }
            if (selectBankCard == null) {
                stateButton.setEnabled(false);
            } else {
                stateButton.setEnabled(true);
            }
        });
        // The button stays disabled until the selection listener finds a selected card.
        stateButton.setEnabled(false);
        // Fills the adapter with the user's cards; a failure goes to the base activity's onError.
        RetrofitManager.getRetrofitManager().getMoneyService().listCard()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new Consumer<List<BankCard>>() {
                    @Override
                    public void accept(List<BankCard> bankCards) throws Exception {
                        mAdapter.setList(bankCards);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onError(throwable);
                    }
                });
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_my_withdrawal_2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the annotated views and the stateButton click handler once the base class's
        // onCreate has run.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.stateButton)
    @ClickLimit
    public void onViewClicked() {
        // If several cards were flagged the last one would win; the selection listener keeps at
        // most one flagged.
        BankCard selectBankCard = null;
        for (BankCard bankCard : mAdapter.getData()) {
            if (bankCard.isSelect) {
                selectBankCard = bankCard;
            }
        }

        // Sends the amount received by start together with the chosen card's id. On success a
        // toast is shown and the screen closes; on failure the base activity's onError handles the
        // error.
        if (selectBankCard != null) {
            RetrofitManager.getRetrofitManager()
                    .getMoneyService()
                    .withdrawEnterprise(new WithdrawEnterpriseRequest(mWithdrawAmount, selectBankCard.getBankCardId()))
                    .compose(RxSchedulers.handleResult(this))
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            ToastUtil.showToast(getString(R.string.apply_successful_withdrawal));
                            finish();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            onError(throwable);
                        }
                    });
        } else {
            // Covers a click while no card is flagged.
            ToastUtil.showToast(getString(R.string.select_bank_card));
        }
    }
}
