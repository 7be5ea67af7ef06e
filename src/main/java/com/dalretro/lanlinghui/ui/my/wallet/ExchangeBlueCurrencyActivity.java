/*
 * Shows a two-column grid of deposit packages fetched from the money service and lets the user buy
 * one. Tapping a package opens BluePayDialog, and the chosen pay type is sent with the package's
 * setting id as a deposit request. When a BALANCE deposit succeeds, the wallet is fetched again,
 * coin count and balance are saved to CurrentInfoSetting, a success toast is shown and the screen
 * closes. Errors from any request go to the activity's onError, and an empty list shows EmptyView,
 * which reloads when tapped.
 */
package com.dalretro.lanlinghui.ui.my.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.my.SettingsBeanAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.MoneyPayResult;
import com.dalretro.lanlinghui.entry.money.DepositSettings;
import com.dalretro.lanlinghui.entry.money.Wallet;
import com.dalretro.lanlinghui.entry.money.request.DepositRequest;
import com.dalretro.lanlinghui.net.BaseResp;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.dialog.BluePayDialog;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.setting.CurrentInfoSetting;

import io.reactivex.functions.Consumer;

import java.util.List;

public class ExchangeBlueCurrencyActivity extends BaseActivity {

  public static void start(Activity activity) {
    Intent intent = new Intent(activity, ExchangeBlueCurrencyActivity.class);
    activity.startActivity(intent);
  }

  @BindView(R.id.titleToolBar) TitleToolBar titleToolBar;
  @BindView(R.id.recyclerView) RecyclerView recyclerView;

  private SettingsBeanAdapter mAdapter;
  private EmptyView emptyView;
  /**
   * Written only when a BALANCE deposit succeeds; holds the package total of that purchase.
   */
  private int currentTotalAmount = 0;

  @Override
  public void initData() {
    mAdapter = new SettingsBeanAdapter();
    emptyView = new EmptyView(this);
    // Tapping the empty view runs loadData again, so a failed or empty fetch can be retried from
    // the same screen.
    emptyView.setOnClickListener(new EmptyView.ClickListener() {
      @Override
      public void onClick(View view) {
        loadData();
      }

      @Override
      public void goPublish(View view) {

      }
    });
    mAdapter.setEmptyView(emptyView);
    GridLayoutManager manager = new GridLayoutManager(this, 2);
    // With no packages the adapter shows only the empty view, and returning 2 lets it fill both
    // columns; with, say, 4 packages each item takes 1 span, giving two rows of two.
    manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int i) {
        int size = mAdapter.getData().size();
        if (size == 0) {
          return 2;
        }
        return 1;
      }
    });
    recyclerView.setLayoutManager(manager);
    recyclerView.setAdapter(mAdapter);
    mAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      @ClickLimit
      public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The position maps directly to the adapter's data list.
        DepositSettings.SettingsBean item = mAdapter.getItem(position);
        pay(item);
      }
    });
    // The first fetch starts here, after the adapter and empty view are attached, so the result
    // has somewhere to go.
    loadData();
  }

  private void loadData() {
    RetrofitManager.getRetrofitManager()
        .getMoneyService()
        .depositSettings()
        .compose(RxSchedulers.handleResult(ExchangeBlueCurrencyActivity.this))
        .subscribe(new LlhFlowableSubscriber<DepositSettings>(emptyView, true) {
          @Override
          public void onNext(DepositSettings depositSettings) {
            // setList replaces the whole grid with the fetched packages.
            List<DepositSettings.SettingsBean> settingsBeans = depositSettings.getSettings();
            mAdapter.setList(settingsBeans);
          }

          @Override
          public void onError(Throwable t) {
            // The subscriber's own handling runs first, then the activity-level error handling, so
            // both react to the failure.
            super.onError(t);
            ExchangeBlueCurrencyActivity.this.onError(t);
          }
        });
  }


  /**
   * The dialog gets the package total to show; the network call waits until the user picks a pay
   * type in onPay.
   */
  private void pay(DepositSettings.SettingsBean settingsBean) {
    BluePayDialog dialog = new BluePayDialog(this, settingsBean.getTotalAmount());
    dialog.setShowThird(false);
    BasePopupView popupView = new XPopup.Builder(this)
        .asCustom(dialog)
        .show();
    dialog.setOnBluePayListener(new BluePayDialog.OnBluePayListener() {
      @Override
      public void onPay(String payType) {
        int settingId = settingsBean.getSettingId();
        deposit(payType, settingId, settingsBean.getTotalAmount());
        // The popup closes right after the deposit request starts, without waiting for its
        // response.
        popupView.dismiss();
      }
    });
  }


  /**
   * totalAmount is not sent with the request; it is kept only so a successful BALANCE payment can
   * record it.
   */
  private void deposit(String payType, int settingId, int totalAmount) {
    RetrofitManager.getRetrofitManager()
        .getMoneyService()
        .deposit(new DepositRequest(settingId, payType))
        .compose(RxSchedulers.executeFlow(this))
        .subscribe(new Consumer<BaseResp<MoneyPayResult>>() {
          @Override
          public void accept(BaseResp<MoneyPayResult> response) throws Exception {
            // A null response or resultStatus false counts as failure and shows the failure toast.
            if (null != response && response.resultStatus) {
              // Only a BALANCE payment goes on to refresh the wallet and close the screen here.
              if ("BALANCE".equals(payType)) {
                currentTotalAmount = totalAmount;
                paySuccess();
              }
            } else {
              payFail();
            }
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
    return R.layout.layout_my_exchange_blue_currency;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  /**
   * Fetches the wallet again after a successful balance payment so the locally saved figures match
   * the server.
   */
  private void paySuccess() {
    RetrofitManager.getRetrofitManager()
        .getMoneyService()
        .wallet()
        .compose(RxSchedulers.handleResult(this))
        .subscribe(new Consumer<Wallet>() {
          @Override
          public void accept(Wallet wallet) throws Exception {
            // Coin count and balance are saved before the toast and finish, so screens opened next
            // read the new values.
            CurrentInfoSetting.INSTANCE.saveCoinNum(wallet.getCoinNum());
            CurrentInfoSetting.INSTANCE.saveBalance(wallet.getBalance());
            ToastUtil.showToast(getString(R.string.payment_successful));
            finish();
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            onError(throwable);
          }
        });
  }

  /**
   * Shows only a toast; the screen stays open so the user can choose again.
   */
  private void payFail() {
    ToastUtil.showToast(getString(R.string.payment_failed));
  }

}
