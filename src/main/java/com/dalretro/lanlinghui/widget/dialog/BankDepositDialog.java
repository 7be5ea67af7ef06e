/*
 * Shows a centered popup listing banks. The list is parsed with Gson from the JSON text that
 * CityUtils.getJson returns for the key bank.json, then shown through BankDepositAdapter. Checkbox
 * changes keep at most one bank marked isSelect, and tapping a row passes that bank to
 * BankDepositListener and closes the popup.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.core.CenterPopupView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.my.BankDepositAdapter;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.money.BankDeposit;
import com.dalretro.lanlinghui.utils.CityUtils;
import com.ui.ClickLimit;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BankDepositDialog extends CenterPopupView {

    private BankDepositAdapter mAdapter;
    private BankDepositListener bankDepositListener;

    public BankDepositDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        mAdapter = new BankDepositAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);

        // Keeps at most one bank selected: the changed row takes isChecked and every other row is
        // cleared. For example, checking row 1 of three gives false, true, false, and unchecking
        // it leaves none selected. notifyDataSetChanged is needed because rows other than the
        // tapped one may change.
        mAdapter.setOnCheckedChangeListener(new BankDepositAdapter.OnSmoothCheckBoxCheckedListener() {
            @Override
            public void onCheckedChanged(int position, boolean isChecked) {
                List<BankDeposit> bankDeposits = mAdapter.getData();
                for (int i = 0; i < bankDeposits.size(); i++) {
                    BankDeposit bank = bankDeposits.get(i);
                    if (i == position) {
                        bank.isSelect = isChecked;
                    } else {
                        bank.isSelect = false;
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        // A row tap reports that bank whether or not its checkbox is checked, and the listener is
        // called before the dialog closes.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @ClickLimit
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                BankDeposit model = mAdapter.getItem(position);
                if (bankDepositListener != null) {
                    bankDepositListener.onItemClick(model);
                }
                dismiss();
            }
        });
        // The file is read and parsed each time onCreate runs. The anonymous TypeToken subclass
        // preserves the ArrayList<BankDeposit> element type, so Gson builds BankDeposit objects
        // instead of generic maps.
        Flowable.just("bank.json")
                .map(new Function<String, List<BankDeposit>>() {
                    @Override
                    public List<BankDeposit> apply(String key) throws Exception {
                        String json = CityUtils.getJson(getContext(), key);
                        Type type = new TypeToken<ArrayList<BankDeposit>>() {
                        }.getType();
                        return new Gson().fromJson(json, type);
                    }
                }).compose(RxSchedulers.rxFSchedulerHelper())
                .subscribe(new LlhFlowableSubscriber<List<BankDeposit>>() {
                    @Override
                    public void onNext(List<BankDeposit> list) {
                        mAdapter.setList(list);
                    }
                });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.bank_deposit_dialog;
    }

    public void setBankDepositListener(BankDepositListener bankDepositListener) {
        this.bankDepositListener = bankDepositListener;
    }

    public interface BankDepositListener {
        void onItemClick(BankDeposit bankDeposit);
    }
}
