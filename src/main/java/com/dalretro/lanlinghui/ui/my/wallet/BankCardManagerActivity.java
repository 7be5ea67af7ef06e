/*
 * Keeps a RecyclerView of bank cards in step with the server through one adapter. loadCards
 * fetches the list and replaces the adapter's contents. deleteCard removes a card on the server
 * and then calls loadCards again instead of editing the list locally. The long-press listener set
 * in initData passes the pressed card to showUnbind, whose tip listener calls deleteCard. Both
 * requests go through RxSchedulers.handleResult(this) and report failures to the subscriber's
 * handler and then to the activity's onError. The load callback touches mAdapter and llEmpty, so
 * it relies on initData and the view binding having run first.
 */
package com.dalretro.lanlinghui.ui.my.wallet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.my.BankCardAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.money.BankCard;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.tips.UnbindTip;
import com.lxj.xpopup.XPopup;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;

import java.util.List;

/**
 * 银行卡管理。
 * Lists the user's cards; a long press unbinds a card after confirmation, "add" opens
 * {@link BankCardAddActivity}. The list is loaded again whenever the screen comes back.
 */
public class BankCardManagerActivity extends BaseActivity {

    @BindView(R.id.titleToolBar)
    TitleToolBar titleToolBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.llEmpty)
    View llEmpty;

    /**
     * Created once in initData; each successful load replaces its whole list.
     */
    private BankCardAdapter mAdapter;

    /**
     * Starts the screen with no extras, and nothing is read back from the intent.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, BankCardManagerActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_bank_card_manager;
    }

    @Override
    public void initData() {
        mAdapter = new BankCardAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // The position indexes the adapter's current list, so the card is the one shown in that
        // row at press time. Returning true marks the long press as handled.
        mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            showUnbind(mAdapter.getItem(position));
            return true;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so both the first display and a return from BankCardAddActivity
        // refetch the list. Each resume sends a new request.
        loadCards();
    }

    private void loadCards() {
        RetrofitManager.getRetrofitManager().getMoneyService()
                .listCard()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<BankCard>>() {
                    @Override
                    public void onNext(List<BankCard> bankCards) {
                        mAdapter.setList(bankCards);
                        // A null or empty list shows the empty view: 0 cards gives VISIBLE and 2
                        // cards gives GONE.
                        llEmpty.setVisibility(bankCards == null || bankCards.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        BankCardManagerActivity.this.onError(t);
                    }
                });
    }

    private void showUnbind(final BankCard card) {
        // 确定要解除绑定该银行卡吗？
        UnbindTip tip = new UnbindTip(this, getString(R.string.are_you_sure_to_unbind_this_bank_card),
                getString(R.string.cancel), getString(R.string.determine));
        tip.setListener(v -> deleteCard(card));
        new XPopup.Builder(this).asCustom(tip).show();
    }

    private void deleteCard(final BankCard card) {
        // The numeric card id is sent as text, so 12 becomes "12".
        RetrofitManager.getRetrofitManager().getMoneyService()
                .deleteCard(String.valueOf(card.getBankCardId()))
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // 解绑成功
                        ToastUtil.showToast(getString(R.string.unbind_successfully));
                        // Refetching after success is what makes the removed card disappear from
                        // the list.
                        loadCards();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        BankCardManagerActivity.this.onError(t);
                    }
                });
    }

    /**
     * New cards appear without extra code here because onResume reloads the list when this screen
     * comes back to the front.
     */
    @OnClick(R.id.tvAdd)
    @ClickLimit
    public void onViewClicked(View view) {
        BankCardAddActivity.start(this);
    }

    @Override
    public BasePresenter createPresenter() {
        // There is no presenter for this screen, so it returns null.
        return null;
    }
}
