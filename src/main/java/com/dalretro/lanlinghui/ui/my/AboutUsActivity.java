package com.dalretro.lanlinghui.ui.my;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.AppVersionBean;
import com.dalretro.lanlinghui.entry.login.ProtocolEnum;
import com.dalretro.lanlinghui.ui.my.setting.ProtocolActivity;
import com.dalretro.lanlinghui.utils.AppUtils;
import com.dalretro.lanlinghui.utils.DialogUtils;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;

/**
 * "About us" screen opened from the settings: app icon and version, a version check against the
 * server, and the user agreement and privacy policy.
 */
public class AboutUsActivity extends BaseActivity {

    /**
     * The platform code the version endpoint expects for this app.
     */
    private static final String OS_TYPE = "ANDROID";

    @BindView(R.id.titleToolBar)
    TitleToolBar titleToolBar;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.llCheckUpdate)
    LinearLayout llCheckUpdate;
    @BindView(R.id.tvNewVersion)
    TextView tvNewVersion;
    @BindView(R.id.llAgreement)
    LinearLayout llAgreement;
    @BindView(R.id.llPrivacy)
    LinearLayout llPrivacy;

    /**
     * The newer version the server offered, or null while none is known.
     */
    private AppVersionBean newVersion;

    public static void start(Context context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initData() {
        titleToolBar.setTitle(getString(R.string.about_us));
        tvVersion.setText(getString(R.string.version_number) + " V" + AppUtils.getVersionName(this));
        // A quiet check on entry only marks the row; the dialog opens when the row is tapped.
        checkVersion(false);
    }

    /**
     * Asks the server for the current version of this platform. A version code greater than this
     * build's means an update is available.
     *
     * @param showResult true when the user asked, so both outcomes are shown
     */
    private void checkVersion(boolean showResult) {
        if (showResult) {
            showLoading("");
        }
        RetrofitManager.getRetrofitManager().getCommonService()
                .appVersion(OS_TYPE, (int) AppUtils.getVersionCode(this))
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<AppVersionBean>() {
                    @Override
                    public void onNext(AppVersionBean bean) {
                        hideLoading();
                        if (isNewer(bean)) {
                            newVersion = bean;
                            tvNewVersion.setVisibility(View.VISIBLE);
                            tvNewVersion.setText(getString(R.string.new_version_found) + " V" + bean.versionCode);
                            if (showResult) {
                                showUpdateDialog(bean);
                            }
                        } else {
                            newVersion = null;
                            tvNewVersion.setVisibility(View.VISIBLE);
                            tvNewVersion.setText(getString(R.string.already_the_latest_version));
                            if (showResult) {
                                ToastUtil.showToast(getString(R.string.already_the_latest_version));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        hideLoading();
                        if (showResult) {
                            AboutUsActivity.this.onError(t);
                        }
                    }
                });
    }

    /**
     * The server's version code is text; it is compared as a number, so "10" is newer than "9".
     * A bean without a usable code, or without a download address, offers nothing.
     */
    private boolean isNewer(AppVersionBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.versionCode) || TextUtils.isEmpty(bean.downloadUrl)) {
            return false;
        }
        try {
            return Long.parseLong(bean.versionCode.trim()) > AppUtils.getVersionCode(this);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private void showUpdateDialog(AppVersionBean bean) {
        DialogUtils.showUpdateDialog(this, false, bean.isForce, bean.versionCode, bean.updateContent, false,
                (dialog, view) -> {
                    dialog.dismiss();
                    // A forced update cannot be put off: leaving the dialog leaves this screen.
                    if (bean.isForce) {
                        finish();
                    }
                },
                (dialog, view) -> {
                    dialog.dismiss();
                    openDownload(bean.downloadUrl);
                },
                (dialog, view) -> {
                });
    }

    /**
     * The package is fetched by the system's browser or download handler.
     */
    private void openDownload(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(getString(R.string.no_application_can_open_the_link));
        }
    }

    @OnClick({R.id.llCheckUpdate, R.id.llAgreement, R.id.llPrivacy})
    @ClickLimit
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llCheckUpdate:
                if (newVersion != null) {
                    showUpdateDialog(newVersion);
                } else {
                    checkVersion(true);
                }
                break;
            case R.id.llAgreement:
                ProtocolActivity.start(this, ProtocolEnum.USER_AGREEMENT);
                break;
            case R.id.llPrivacy:
                ProtocolActivity.start(this, ProtocolEnum.USER_PRIVACY_AGREEMENT);
                break;
            default:
                break;
        }
    }
}
