/*
 * Lets the user pick a blue-coin recharge package from a three-column grid loaded from the deposit
 * settings, then pay for it. tv_sure opens a popup where a pay type is chosen; deposit then
 * creates the order and starts WX, ALI or BALANCE payment. The outcome arrives in a different way
 * for each type: an EventBus WxPayEvent, an Alipay callback, or right away for balance. Every
 * success goes through paySuccess, which fetches the wallet again, stores the coin count and
 * balance, broadcasts RECHARGE_BLUE_COIN_SUCCESS and closes the screen. EventBus registration in
 * onCreate and unregistration in onDestroy must stay paired.
 */
package com.dalretro.lanlinghui.ui.my.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.elvishew.xlog.XLog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.my.SettingsBeanAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.MoneyPayResult;
import com.dalretro.lanlinghui.entry.login.ProtocolEnum;
import com.dalretro.lanlinghui.entry.money.DepositSettings;
import com.dalretro.lanlinghui.entry.money.Wallet;
import com.dalretro.lanlinghui.entry.money.request.DepositRequest;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.event.WxPayEvent;
import com.dalretro.lanlinghui.ext.AliPayExtKt;
import com.dalretro.lanlinghui.ext.PayResult;
import com.dalretro.lanlinghui.ext.WxPayExtKt;
import com.dalretro.lanlinghui.ext.Wxbody;
import com.dalretro.lanlinghui.net.BaseResp;
import com.dalretro.lanlinghui.ui.my.setting.ProtocolActivity;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.dialog.BluePayDialog;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundTextView;
import com.ui.setting.CurrentInfoSetting;

import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyRechargeBlueCurrencyActivity extends BaseActivity {

    @BindView(R.id.titleToolBar)
    TitleToolBar titleToolBar;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.agreement)
    TextView agreement;
    @BindView(R.id.tv_sure)
    RoundTextView tvSure;

    private SettingsBeanAdapter mAdapter;

    private DepositSettings.SettingsBean currentSettingsBean;

    /**
     * Time of the last accepted pay() call, used to ignore taps that come less than 500 ms apart.
     */
    private long time;
    /**
     * Held so the Alipay flow can be disposed in onDestroy.
     */
    private Disposable payAliDisposable;

    /**
     * Position of the chosen package; it stays -1 until a grid item is tapped, and while it is -1
     * tv_sure does nothing.
     */
    private int selectIndex = -1;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MyRechargeBlueCurrencyActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        titleToolBar.getTvRight().setOnClickListener(v -> BlueCoinBillListActivity.start(this));
        mAdapter = new SettingsBeanAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @ClickLimit
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position is stored here and also given to the adapter so the item shows as
                // selected; tv_sure later reads the package at this position.
                selectIndex = position;
                mAdapter.setSelectIndex(position);
                tvSure.getDelegate().setBackgroundColor(ContextCompat.getColor(MyRechargeBlueCurrencyActivity.this, R.color.color_0b6));
                // The button label shows the package price; for example, a totalAmount of 1000
                // shows as "10.00".
                String amount = toFloat(mAdapter.getItem(position).getTotalAmount());
                String  value = String.format(getString(R.string.sure_recharge_xx_yuan), amount);
                tvSure.setText(value);

            }
        });

        loadData();
    }

    /**
     * Same conversion as the header total: the integer is divided by 100 to two decimal places,
     * which is exact for any int, so HALF_DOWN never rounds.
     */
    private String toFloat(int totalAmount) {

        BigDecimal b1 = new BigDecimal(String.valueOf(totalAmount));
        BigDecimal b2 = new BigDecimal("100");
        return b1.divide(b2, 2, RoundingMode.HALF_DOWN)
                .toPlainString();
    }

    private void loadData() {
        RetrofitManager.getRetrofitManager().getMoneyService().depositSettings()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<DepositSettings>() {
                    @Override
                    public void onNext(DepositSettings depositSettings) {
                        // The header shows the coin count returned with the settings, and the grid
                        // is replaced with the package list.
                        tvTotal.setText(String.valueOf(depositSettings.getCoinNum()));
                        List<DepositSettings.SettingsBean> settings = depositSettings.getSettings();
                        mAdapter.setList(settings);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        MyRechargeBlueCurrencyActivity.this.onError(t);
                    }
                });
    }


    /**
     * Opens the payment popup for the chosen package. A second call within 500 ms of the last
     * accepted one is logged and dropped; for example, a tap at 300 ms after the previous one is
     * ignored.
     */
    private void pay(DepositSettings.SettingsBean settingsBean) {
        if (System.currentTimeMillis() - time < 500) {
            XLog.e("pay");
            return;
        }
        time = System.currentTimeMillis();
        BluePayDialog dialog = new BluePayDialog(MyRechargeBlueCurrencyActivity.this, settingsBean.getTotalAmount(), settingsBean.getDepositCoinNum());
        // The popup's balance display is turned off for this screen.
        dialog.setShowBalance(false);
        BasePopupView popupView = new XPopup.Builder(this)
                .asCustom(dialog)
                .show();
        // Choosing a pay type starts the order and closes the popup.
        dialog.setOnBluePayListener(new BluePayDialog.OnBluePayListener() {
            @Override
            public void onPay(String payType) {
                deposit(payType, settingsBean);
                popupView.dismiss();
            }
        });
    }

    /**
     * Creates a deposit order for the package with the chosen pay type and starts the matching
     * payment flow. A null response, or one whose resultStatus is false, stops here without any
     * message from this method.
     */
    private void deposit(String payType, DepositSettings.SettingsBean settingsBean) {
        RetrofitManager.getRetrofitManager().getMoneyService().deposit(new DepositRequest(settingsBean.getSettingId(), payType))
                .compose(RxSchedulers.executeFlow(this))
                .subscribe(new LlhFlowableSubscriber<BaseResp<MoneyPayResult>>() {
                    @Override
                    public void onNext(BaseResp<MoneyPayResult> resp) {
                        if (null == resp) {
                            return;
                        }
                        if (!resp.resultStatus) {
                            return;
                        }
                        // WX only launches payment here; the result comes back later as a
                        // WxPayEvent handled by onResultEvent.
                        if (payType.equals("WX")) {
                            currentSettingsBean = settingsBean;
                            Wxbody wxbody = resp.resultData.toWxBody();
                            WxPayExtKt.payWx(MyRechargeBlueCurrencyActivity.this, wxbody);
                        } else if (payType.equals("ALI")) {
                            currentSettingsBean = settingsBean;
                            MoneyPayResult moneyPayResult = resp.resultData;
                            // The callback maps result status "9000" to paySuccess and ignores
                            // "6001"; any other status calls payFail.
                            payAliDisposable = AliPayExtKt.payAli(MyRechargeBlueCurrencyActivity.this, moneyPayResult.getSignStr(), new Function1<PayResult, Unit>() {
                                @Override
                                public Unit invoke(PayResult payResult) {
                                    switch (payResult.getResultStatus()) {
                                        case "9000": {
                                            paySuccess();
                                            break;
                                        }
                                        case "6001": {
                                            break;
                                        }
                                        default:
                                            payFail();
                                            break;
                                    }
                                    return null;
                                }
                            });
                        } else if (payType.equals("BALANCE")) {
                            currentSettingsBean = settingsBean;
                            paySuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        MyRechargeBlueCurrencyActivity.this.onError(t);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registering here lets onResultEvent receive WxPayEvent while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Disposes the Alipay flow if it is still active, so its callback is not run for a
        // destroyed activity.
        if (payAliDisposable != null && !payAliDisposable.isDisposed()) {
            payAliDisposable.dispose();
        }
    }

    /**
     * Runs on the main thread. Only events whose getOk() is true are examined; their bean is cast
     * to the open SDK's BaseResp. ERR_OK counts as success, a user cancel is silent, and any other
     * code shows the failure toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultEvent(WxPayEvent event) {
        if (event.getOk()) {
            com.tencent.mm.opensdk.modelbase.BaseResp bean = (com.tencent.mm.opensdk.modelbase.BaseResp) event.getBean();
            switch (bean.errCode) {
                case com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_OK: {
                    paySuccess();
                    break;
                }
                case com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_USER_CANCEL: {
                    break;
                }
                default:
                    payFail();
                    break;
            }
        }
    }

    /**
     * Fetches the wallet after a payment, saves the coin count and balance into
     * CurrentInfoSetting, posts RECHARGE_BLUE_COIN_SUCCESS for other listeners, then closes the
     * screen. These steps only happen if the wallet request succeeds.
     */
    private void paySuccess() {
        RetrofitManager.getRetrofitManager().getMoneyService().wallet()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Wallet>() {
                    @Override
                    public void onNext(Wallet wallet) {
                        CurrentInfoSetting.INSTANCE.saveCoinNum(wallet.getCoinNum());
                        CurrentInfoSetting.INSTANCE.saveBalance(wallet.getBalance());

                        EventBus.getDefault().post(new EventBean(EventConstant.RECHARGE_BLUE_COIN_SUCCESS));

                        ToastUtil.showToast(getString(R.string.payment_successful));
                        finish();
                    }
                });
    }

    private void payFail() {
        ToastUtil.showToast(getString(R.string.payment_failed));
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_my_recharge_blue_currency;
    }

    @OnClick({R.id.agreement, R.id.tv_sure})
    @ClickLimit
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.agreement:
                ProtocolActivity.start(this, ProtocolEnum.RECHARGE_AGREEMENT);
                break;
            case R.id.tv_sure:
                // Paying needs a chosen package; until one is tapped, tapping tv_sure does
                // nothing.
                if (selectIndex > -1 && null != mAdapter) {
                    pay(mAdapter.getItem(selectIndex));
                }
                break;
        }
    }
}
