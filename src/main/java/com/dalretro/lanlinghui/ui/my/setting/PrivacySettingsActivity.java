/*
 * Shows the account's privacy options: a production-protection switch, the blacklist count, and an
 * account logoff entry that is visible only when logged in. initData fills the switch and the
 * count from the server. Each switch click sends the new state and turns the switch back if the
 * request fails. The logoff entry first asks the server whether logoff was already requested, then
 * opens either the result screen or a confirmation dialog that leads to the protocol screen.
 */
package com.dalretro.lanlinghui.ui.my.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.my.request.ProductionRequest;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.dialog.CommonChooseDialog;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.setting.CurrentInfoSetting;

/**
 * 【隐私设置】
 */

public class PrivacySettingsActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.titleToolBar)
    TitleToolBar setNewPwdTitle;
    @BindView(R.id.blacklist)
    LinearLayout blacklist;
    @BindView(R.id.protection)
    LinearLayout protection;
    @BindView(R.id.tvBlacklist)
    TextView tvBlacklist;
    @BindView(R.id.switchProtection)
    Switch switchProtection;
    @BindView(R.id.ll_log_off)
    LinearLayout llLogOff;

    /**
     * Logoff dialog, built on first use and reused afterwards.
     */
    private BasePopupView popupView;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, PrivacySettingsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_my_privacy_settings;
    }

    @Override
    public void initData() {
        // The logoff entry's visibility is set from the login flag each time initData runs.
        if (CurrentInfoSetting.INSTANCE.isLogin()) {
            llLogOff.setVisibility(View.VISIBLE);
        } else {
            llLogOff.setVisibility(View.GONE);
        }
        loadData();
        // Uses a click listener rather than a checked-change listener, so the setChecked calls in
        // loadData and in the failure path do not send requests.
        switchProtection.setOnClickListener(v -> {
            productionProtect();
        });
    }

    private void productionProtect() {
        // A Switch flips itself before its click listener runs, so isCheck is already the new
        // state. For example, turning the switch on sends true, and if that fails
        // setChecked(false) restores the old state.
        boolean isCheck = switchProtection.isChecked();
        RetrofitManager.getRetrofitManager().getMyService().productionProtect(new ProductionRequest(isCheck))
                .compose(RxSchedulers.handleResult(this))
                .subscribe(o -> {
                    if (isCheck) {
                        ToastUtil.showToast(getString(R.string.open_successfully));
                    } else {
                        ToastUtil.showToast(getString(R.string.closed_successfully));
                    }
                }, throwable -> {
                    switchProtection.setChecked(!isCheck);
                    onError((Throwable) throwable);
                });

    }

    /**
     * Fills the switch and the blacklist count; on failure both stay as they were.
     */
    private void loadData() {
        RetrofitManager.getRetrofitManager().getMyService().privacy()
                .compose(RxSchedulers.handleResult(this)).subscribe(privacy -> {
            switchProtection.setChecked(privacy.isProductionProtectSwitch());
            tvBlacklist.setText(String.valueOf(privacy.getBlacklistNum()));
        }, throwable -> {
            onError(throwable);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }


    @OnClick({R.id.blacklist, R.id.ll_log_off, R.id.protection})
    @ClickLimit
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.blacklist:
                BlacklistActivity.start(this);
                break;
            case R.id.ll_log_off:
                logoff();
                break;
            case R.id.protection:
                // Clicking the whole row performs a click on the switch, which flips it and runs
                // the same productionProtect path.
                switchProtection.performClick();
                break;
        }
    }

    /**
     * The loading indicator is hidden in both the success and error paths. The server's Boolean
     * must be non-null because it is unboxed: true opens the result screen, false opens the
     * confirmation dialog.
     */
    private void logoff() {
        showLoading("");
        RetrofitManager.getRetrofitManager().getCommonService().checkIsLogoff().compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean isLogoff) {
                        hideLoading();
                        if (isLogoff) {
                            LogoffResultActivity.start(PrivacySettingsActivity.this);

                        } else {
                            //展示注销弹窗
                            showLogoffDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoading();
                        ToastUtil.showToast(e.getMessage());
                    }
                });


    }

    /**
     * Both buttons dismiss the dialog; only confirm goes on to the protocol screen.
     */
    private void showLogoffDialog() {
        if (popupView == null) {
            CommonChooseDialog commonChooseDialog = new CommonChooseDialog(this, getString(R.string.str_log_off_account), getString(R.string.str_sure_log_off_account), getString(R.string.cancel), getString(R.string.sure));
            popupView = (new XPopup.Builder(this))
                    .hasShadowBg(true)
                    .asCustom(commonChooseDialog);
            commonChooseDialog.setOnChooseDialogListener(new CommonChooseDialog.OnChooseDialogListener() {
                @Override
                public void onCancel(View view) {

                    popupView.dismiss();
                }

                @Override
                public void onSure(View view) {
                    popupView.dismiss();
                    LogoffProtocolActivity.start(PrivacySettingsActivity.this);
                }
            });
        }
        popupView.show();
    }


}
