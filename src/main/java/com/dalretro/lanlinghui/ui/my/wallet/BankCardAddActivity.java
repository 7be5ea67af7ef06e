/*
 * Adds a bank card: the user types a card number, and once its trimmed length reaches
 * MIN_CARD_LENGTH every further edit asks the server which bank issued it. The bank can also be
 * picked from a dialog. Both paths go through setBank, which stores bankName, shows it and re-runs
 * checkInput. The submit button is enabled only while the number is long enough and a bank is set.
 * Submitting posts the card and bank, and on success the screen sets RESULT_OK and closes.
 */
package com.dalretro.lanlinghui.ui.my.wallet;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.money.BankCardName;
import com.dalretro.lanlinghui.entry.money.BankDeposit;
import com.dalretro.lanlinghui.entry.money.request.AddCardRequest;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.dialog.BankDepositDialog;
import com.lxj.xpopup.XPopup;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.state.StateButton;

/**
 * 添加银行卡。
 * Once the card number is long enough its bank is looked up from it; the bank can also be picked
 * from the bank list.
 */
public class BankCardAddActivity extends BaseActivity {

    /**
     * Shortest card number that is looked up / accepted.
     */
    private static final int MIN_CARD_LENGTH = 16;

    @BindView(R.id.titleToolBar)
    TitleToolBar titleToolBar;
    @BindView(R.id.etCardNo)
    EditText etCardNo;
    @BindView(R.id.tvBank)
    TextView tvBank;
    @BindView(R.id.stateButton)
    StateButton stateButton;

    /**
     * Stays null until a lookup or a dialog pick sets it. It is not cleared when the card number
     * is edited afterwards, so a bank found for an earlier number stays selected.
     */
    private String bankName;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, BankCardAddActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_bank_card_add;
    }

    @Override
    public void initData() {
        etCardNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String no = s.toString().trim();
                // The check uses the trimmed length, so 15 digits plus a trailing space sends no
                // request, while 16 digits sends one. Each keystroke at or above that length sends
                // another request.
                if (no.length() >= MIN_CARD_LENGTH) {
                    lookUpBank(no);
                }
                // The lookup is asynchronous, so this call only reflects the current bankName. The
                // button is updated again in setBank when the reply arrives.
                checkInput();
            }
        });
        // Sets the starting state: with an empty field the button begins disabled.
        checkInput();
    }

    private void checkInput() {
        // Both conditions are needed. With 16 digits but no bank, ok is false.
        boolean ok = etCardNo.getText().toString().trim().length() >= MIN_CARD_LENGTH && !TextUtils.isEmpty(bankName);
        stateButton.setEnabled(ok);
    }

    private void lookUpBank(String cardNo) {
        RetrofitManager.getRetrofitManager().getMoneyService()
                .bankCard(cardNo)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<BankCardName>() {
                    @Override
                    public void onNext(BankCardName name) {
                        // A null reply or an empty name keeps the bank already shown, rather than
                        // blanking it.
                        if (name != null && !TextUtils.isEmpty(name.getBankName())) {
                            setBank(name.getBankName());
                        }
                    }
                });
    }

    /**
     * Shared by the lookup reply and the dialog pick, so whichever call comes last decides the
     * bank.
     */
    private void setBank(String name) {
        bankName = name;
        tvBank.setText(name);
        checkInput();
    }

    @OnClick({R.id.tvBank, R.id.stateButton})
    @ClickLimit
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tvBank) {
            BankDepositDialog dialog = new BankDepositDialog(this);
            dialog.setBankDepositListener(new BankDepositDialog.BankDepositListener() {
                @Override
                public void onItemClick(BankDeposit bankDeposit) {
                    // The dialog item's text becomes bankName as it is and is sent with the card.
                    setBank(bankDeposit.getText());
                }
            });
            new XPopup.Builder(this).asCustom(dialog).show();
        } else if (id == R.id.stateButton) {
            String cardNo = etCardNo.getText().toString().trim();
            // Repeats the checks from checkInput so that a click shows a toast explaining what is
            // missing instead of sending the request.
            if (cardNo.length() < MIN_CARD_LENGTH) {
                // 请输入正确的银行卡号
                ToastUtil.showToast(getString(R.string.please_enter_the_correct_bank_card_number));
                return;
            }
            if (TextUtils.isEmpty(bankName)) {
                // 请选择开户银行
                ToastUtil.showToast(getString(R.string.please_choose_the_bank));
                return;
            }
            addCard(cardNo, bankName);
        }
    }

    private void addCard(String cardNo, String bank) {
        RetrofitManager.getRetrofitManager().getMoneyService()
                .addCard(new AddCardRequest(cardNo, bank))
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // 添加成功
                        ToastUtil.showToast(getString(R.string.bank_card_added));
                        // Sets the result before finish so that it is attached when the activity
                        // closes.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Runs after the subscriber's own error handling, so the activity's
                        // onError also sees the failure.
                        BankCardAddActivity.this.onError(t);
                    }
                });
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used; this screen makes its network calls directly through
        // RetrofitManager.
        return null;
    }
}
