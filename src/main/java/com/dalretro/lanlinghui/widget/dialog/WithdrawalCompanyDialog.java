/*
 * Bottom popup that lists the caller's bank cards and lets the user pick one to withdraw to.
 * onCreate wires the views and hands the list to BackWithdrawalAdapter. Each checkbox change
 * records the picked index, clears isSelect on every other card and enables the withdraw button
 * once a card is selected. The withdraw button passes the card at selectIndex in the constructor's
 * list to the onWithdrawal listener, and the add-bank row calls addBankCard; neither action closes
 * the popup.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.my.BackWithdrawalAdapter;
import com.dalretro.lanlinghui.entry.money.BankCard;
import com.ui.roundview.RoundTextView;

import java.util.List;

public class WithdrawalCompanyDialog extends BottomPopupView implements View.OnClickListener {

    private RecyclerView recyclerView;
    private BackWithdrawalAdapter mAdapter;
    private RoundTextView stateButton;
    private final List<BankCard> list;
    /**
     * Index of the picked card; it stays -1 until the adapter reports a check.
     */
    private int selectIndex = -1;
    private ImageView ivClose;

    public WithdrawalCompanyDialog(@NonNull Context context, List<BankCard> list) {
        super(context);
        this.list = list;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_withdrawal_company;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(v -> dismiss());
        recyclerView = findViewById(R.id.rv);
        stateButton = findViewById(R.id.stateButton);
        stateButton.setOnClickListener(this);
        findViewById(R.id.ll_add_bank).setOnClickListener(this);
        mAdapter = new BackWithdrawalAdapter();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnCheckedChangeListener(new BackWithdrawalAdapter.OnSmoothCheckBoxCheckedListener() {
            @Override
            public void onCheckedChanged(final int pos) {
                // Makes the choice exclusive: only the card at pos keeps isSelect true, so a list
                // of three cards with pos 1 ends as false, true, false.
                selectIndex = pos;
                List<BankCard> data = mAdapter.getData();
                for (int i = 0, size = data.size(); i < size; i++) {
                    BankCard bankCard = data.get(i);
                    bankCard.isSelect = i == pos;
                    mAdapter.notifyDataSetChanged();
                }
                // The scan confirms that a card is selected before the button is enabled.
                BankCard cardSelect = null;
                for (BankCard card : mAdapter.getData()) {
                    if (card.isSelect) {
                        cardSelect = card;
                    }
                }
                stateButton.setEnabled(cardSelect != null);
            }
        });

        // The button starts disabled and is enabled only from the check listener, so it cannot be
        // pressed before a card is checked.
        stateButton.setEnabled(false);
        mAdapter.setList(list);

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.stateButton) {
            // Both the listener and the card list must be set; the card is read from the
            // constructor's list at selectIndex.
            if (mListener != null && list != null) {
                mListener.withdrawal(list.get(selectIndex));
            }
        } else if (id == R.id.ll_add_bank) {
            if (mListener != null) {
                mListener.addBankCard();
            }
        }
    }

    public interface onWithdrawal {
        void withdrawal(BankCard card);

        void addBankCard();
    }

    /**
     * Receives the withdraw and add-card actions; while it is null, both clicks do nothing.
     */
    private onWithdrawal mListener;

    public void setListener(onWithdrawal listener) {
        this.mListener = listener;
    }
}
