/*
 * A bottom sheet shows the user's coin balance and a three-column grid of deposit options, and
 * hands the tapped option to RechargeCoinListener. onCreate builds the views, first shows the
 * balance cached in CurrentInfoSetting, and then calls loadData to fetch the options from the
 * money service. Each onShow fetches the wallet, saves the coin count and balance into
 * CurrentInfoSetting, and calls updateBalance to redraw them, so the cached value stays on screen
 * until that response arrives. Both requests are composed with the LifecycleProvider passed in.
 * Tapping the agreement link opens the recharge agreement page.
 */
package com.dalretro.lanlinghui.ui.comment.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvishew.xlog.XLog;
import com.lxj.xpopup.core.BottomPopupView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.login.ProtocolEnum;
import com.dalretro.lanlinghui.entry.money.DepositSettings;
import com.dalretro.lanlinghui.entry.money.Wallet;
import com.dalretro.lanlinghui.ui.my.setting.ProtocolActivity;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.ui.ClickLimit;
import com.ui.setting.CurrentInfoSetting;

import java.math.BigDecimal;
import java.util.List;

public class RechargeCoinDialog<Event> extends BottomPopupView {

    private final LifecycleProvider<Event> mLifecycleProvider;
    private TextView tvCoinNum;
    private RechargeCoinAdapter rechargeCoinAdapter;
    private RechargeCoinListener rechargeCoinListener;
    private EmptyView emptyView;

    public RechargeCoinDialog(Context context, LifecycleProvider<Event> provider) {
        super(context);
        this.mLifecycleProvider = provider;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvCoinNum = findViewById(R.id.tvCoinNum);

        // Balance is stored in cents
        BigDecimal decimal = new BigDecimal(100);
        // The stored balance is divided by 100, and trailing zeros are dropped for display. For
        // example, 12350 becomes 123.5, and 10000 becomes 100.00, then 1E+2, and toPlainString
        // prints it as "100".
        String balance = new BigDecimal(CurrentInfoSetting.INSTANCE.getBalance()).divide(decimal)
                .stripTrailingZeros().toPlainString();
        tvCoinNum.setText(balance);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // Three columns per row; the span lookup below decides how many of them each cell takes.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        rechargeCoinAdapter = new RechargeCoinAdapter();
        emptyView = new EmptyView(getContext());
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void goPublish(View view) {

            }

            @Override
            public void onClick(View view) {
                loadData();
            }
        });
        rechargeCoinAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(rechargeCoinAdapter);
        // The empty view spans the whole row
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // When the list is empty, the only cell is the empty view, so it takes all 3
                // columns; each deposit option takes 1.
                return rechargeCoinAdapter.getData().size() > 0 ? 1 : 3;
            }
        });
        rechargeCoinAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            @ClickLimit
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (rechargeCoinListener != null) {
                    // The item is looked up only when a listener is set, and it is passed on
                    // without changes.
                    DepositSettings.SettingsBean item = rechargeCoinAdapter.getItem(position);
                    rechargeCoinListener.onPay(item);
                }
            }
        });

        findViewById(R.id.agreement).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ProtocolActivity.start(getContext(), ProtocolEnum.RECHARGE_AGREEMENT);

            }
        });
        loadData();
    }

    private void loadData() {
        RetrofitManager.getRetrofitManager().getMoneyService()
                .depositSettings()
                .compose(RxSchedulers.handleResult(mLifecycleProvider))
                .subscribe(new LlhFlowableSubscriber<DepositSettings>(emptyView, true) {
                    @Override
                    public void onNext(DepositSettings wallet) {
                        List<DepositSettings.SettingsBean> settings = wallet.getSettings();
                        // setList replaces any options loaded earlier, so a retry does not add
                        // duplicates.
                        rechargeCoinAdapter.setList(settings);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The base handling runs first, then the message is logged.
                        super.onError(t);
                        XLog.e(t.getMessage());
                    }
                });
    }

    /**
     * Called from the wallet response, and it skips the update if tvCoinNum has not been assigned
     * yet. It uses the same divide-by-100 formatting as onCreate.
     */
    private void updateBalance() {
        if (tvCoinNum != null) {
            BigDecimal decimal = new BigDecimal(100);
            String balance = new BigDecimal(CurrentInfoSetting.INSTANCE.getBalance()).divide(decimal)
                    .stripTrailingZeros().toPlainString();
            tvCoinNum.setText(balance);
        }
    }

    @Override
    protected void onShow() {
        super.onShow();
        RetrofitManager.getRetrofitManager().getMoneyService()
                .wallet()
                .compose(RxSchedulers.handleResult(mLifecycleProvider))
                .subscribe(new LlhFlowableSubscriber<Wallet>() {
                    @Override
                    public void onNext(Wallet wallet) {

                        // Both values are saved before updateBalance runs, because it reads the
                        // balance back from CurrentInfoSetting.
                        CurrentInfoSetting.INSTANCE.saveCoinNum(wallet.getCoinNum());
                        CurrentInfoSetting.INSTANCE.saveBalance(wallet.getBalance());
                        updateBalance();
                    }

                });
    }

    public void setRechargeCoinListener(RechargeCoinListener rechargeCoinListener) {
        this.rechargeCoinListener = rechargeCoinListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.video_browser_dialog_gift_recharge;
    }

    /**
     * Binds each deposit option to its row, showing the coin count and the price in yuan.
     */
    public static class RechargeCoinAdapter extends BaseQuickAdapter<DepositSettings.SettingsBean, BaseViewHolder> {

        public RechargeCoinAdapter() {
            super(R.layout.item_recharge);
        }

        @Override
        protected void convert(BaseViewHolder helper, DepositSettings.SettingsBean item) {
            helper.setText(R.id.llb, String.valueOf(item.getDepositCoinNum()))
                    .setText(R.id.rmb, Double.valueOf(item.getTotalAmount()) / 100 + getContext().getString(R.string.yuan));
        }
    }

    public interface RechargeCoinListener {
        void onPay(DepositSettings.SettingsBean item);
    }

}
