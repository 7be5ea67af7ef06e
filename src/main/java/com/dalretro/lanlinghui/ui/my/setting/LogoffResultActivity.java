/*
 * Screen shown after a deletion request is submitted, offering to revoke that request. Tapping the
 * revoke button opens a confirmation dialog that is built once and reused. Confirming calls the
 * revoke endpoint. On success the screen posts a RevokeLogoffApply event over EventBus and
 * finishes; on failure it dismisses the dialog and shows the error message.
 */
package com.dalretro.lanlinghui.ui.my.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.dialog.CommonChooseDialog;
import com.ui.BaseActivity;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundTextView;

import org.greenrobot.eventbus.EventBus;

public class LogoffResultActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleToolBar titleBar;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_revoke)
    RoundTextView tvRevoke;


    public static void start(Context context) {
        Intent intent = new Intent(context, LogoffResultActivity.class);
        context.startActivity(intent);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_logoff_result;
    }

    /**
     * Left empty: this screen loads nothing when it opens.
     */
    @Override
    public void initData() {

    }


    /**
     * Opens the confirmation rather than revoking directly.
     */
    @OnClick(R.id.tv_revoke)
    public void onClick() {
        showDialog();
    }
    /**
     * Created on first use and kept, so repeated taps show the same dialog instance.
     */
    BasePopupView popupView;
    /**
     *  展示确认弹框
     */
    private void showDialog() {
        if (popupView == null) {
            CommonChooseDialog dialog = new CommonChooseDialog(this, getString(R.string.str_log_off_account), getString(R.string.sure_revoke_account_apply), getString(R.string.cancel), getString(R.string.sure));
            popupView = new XPopup.Builder(this).hasShadowBg(true)
                    .asCustom(dialog);
            // Cancel only hides the popup; confirm starts the revoke request but leaves the popup
            // open until the request completes.
            dialog.setOnChooseDialogListener(new CommonChooseDialog.OnChooseDialogListener() {
                @Override
                public void onCancel(View view) {
                    popupView.dismiss();
                }

                @Override
                public void onSure(View view) {
                    revokeLogoff();
                }
            });
        }
        popupView.show();
    }

    /**
     * Both outcomes dismiss the popup if it exists, so the confirmation never stays open after the
     * request ends.
     */
    private void revokeLogoff() {
        RetrofitManager.getRetrofitManager().getCommonService()
                .revokeLogoff()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {

                    @Override
                    public void onNext(Object o) {
                        hideLoading();
                        ToastUtil.showToast(getString(R.string.revoke_logoff_apply_success));
                        if (popupView != null) {
                            popupView.dismiss();
                        }
                        // Posted on the default EventBus so that screens subscribed to
                        // RevokeLogoffApply can react, and then this screen finishes.
                        EventBus.getDefault().post(new EventBean(EventConstant.RevokeLogoffApply));
                        finish();
                    }

                    @Override
                    public void onError(Throwable th) {
                        super.onError(th);
                        if (popupView != null) {
                            popupView.dismiss();
                        }
                        hideLoading();
                        // The error's message is shown to the user, and the screen stays open so
                        // the revoke can be retried.
                        ToastUtil.showToast(th.getMessage());

                    }

                });
    }
}
