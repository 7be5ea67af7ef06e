/*
 * Static helpers that show app dialogs: an update prompt built on BaseDialog, and XPopup popups
 * for choosing a collection and for reminders of unclaimed red packs. getUnReceiveRedPackNum
 * fetches the counts through Retrofit. When any count is positive, it opens a reminder on the
 * current activity. A static flag stops a second reminder from opening while one is showing, and
 * the dialog's dismiss callback clears it.
 */
package com.dalretro.lanlinghui.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.my.UnReceiveRedPackNumBean;
import com.dalretro.lanlinghui.net.BaseResp;
import com.dalretro.lanlinghui.widget.dialog.BaseDialog;
import com.dalretro.lanlinghui.widget.dialog.CollectSelectDialog;
import com.dalretro.lanlinghui.widget.dialog.RedPackNotifyDialog;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.ui.AppManager;

public class DialogUtils {

    private static BasePopupView sBasePopupView;


    /**
     * With forceUpdateFlag set, back and outside touches cannot dismiss the dialog and the cancel
     * button reads as an exit.
     */
    public static void showUpdateDialog(Activity activity,
                                 boolean showProgress,
                                 boolean forceUpdateFlag,
                                 String newVersionName,
                                 String updateContent,
                                 boolean isLandscape,
                                 BaseDialog.BaseOnClickListener cancelClick,
                                 BaseDialog.BaseOnClickListener leftClick,
                                 BaseDialog.BaseOnClickListener rightClick) {
                // -2 is WRAP_CONTENT, so both dimensions wrap the layout's content.
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2,
                        -2);
                BaseDialog dialog = new BaseDialog.Builder()
                        .setLayout(R.layout.pop_tips_update)
                        .layoutParams(lp)
                        .cancelable(!forceUpdateFlag)
                        .canceledOnTouchOutside(!forceUpdateFlag)
                        .Gravity(Gravity.CENTER)
                        .animType(BaseDialog.AnimInType.CENTER)
                        .addOnClickListener(R.id.btn_cancel, cancelClick)
                        .addOnClickListener(R.id.btn_confirm, leftClick)
                        .create(activity);
                // The lookups below come after show() and use their results without null checks,
                // so pop_tips_update must contain every one of these ids.
                dialog.show();
                Button btnCancel = dialog.findViewById(R.id.btn_cancel);
                ImageView ivLine = dialog.findViewById(R.id.iv_line);
                if (forceUpdateFlag) {//强制更新时，取消按钮改为退出文案
                    btnCancel.setText(activity.getString(R.string.sv_dialog_exit_record_confirm));
                } else {
                    btnCancel.setText(activity.getString(R.string.cancel));
                }
                TextView tvVersionNumber = dialog.findViewById(R.id.tv_version_number);
                tvVersionNumber.setText(MyApp.getInstance().getString(R.string.version_number) +":V "+ newVersionName);
                TextView tvUpdateContent = dialog.findViewById(R.id.tv_update_content);
                tvUpdateContent.setText(updateContent);
                ProgressBar progressBar = dialog.findViewById(R.id.progress);
                // The bar is only ever made visible here, so when showProgress is false its
                // visibility is whatever the layout declares.
                if (showProgress) {
                    progressBar.setVisibility(View.VISIBLE);
                }

                // rightClick runs at once after showing, with a null view, rather than on a tap,
                // so the caller receives the dialog instance.
                rightClick.onDialogClickListener(dialog, null);
    }

    /**
     * The dialog is built with the caller's lifecycle provider and shown as an XPopup custom view
     * over a dimmed background.
     */
    public static <Event> void showCollectSelectDialog(Context context, String title, int collectId, int approachId, LifecycleProvider<Event> provider, CollectSelectDialog.CallBack callBack) {
                CollectSelectDialog<Event> collectSelectDialog = new CollectSelectDialog<>(context, title, collectId, approachId, provider, callBack);
                new XPopup.Builder(context)
                        .hasShadowBg(true)
                        .asCustom(collectSelectDialog)
                        .show();
    }

    /**
     * Set after show() and cleared in onDismiss. While it is true, further reminders are dropped,
     * not queued.
     */
    private static boolean isOpeningRedPackDialog = false;

    /**
     * 红包提醒
     *
     * @param type 类型：0 邀请，1 发布，2 新用户
     */
    public static void showUnReceiveRedPackDialog(int type, int acceptCount, int tradeCount, int registerCount) {
        if (isOpeningRedPackDialog) {
            return;
        }
        // With no current activity the reminder is skipped and the flag stays false, so a later
        // call can still show it.
        Activity activity = AppManager.currentActivity();
        if (activity == null) {
            return;
        }
        RedPackNotifyDialog redPackNotifyDialog = new RedPackNotifyDialog(activity, type, acceptCount, tradeCount, registerCount);
        redPackNotifyDialog.setCallBack(new RedPackNotifyDialog.CallBack() {
            @Override
            public void onDismiss() {
                isOpeningRedPackDialog = false;
            }
        });
        XPopup.Builder builder = new XPopup.Builder(activity);
        // Lets the popup span the full width of the app screen.
        builder.maxWidth(ScreenUtils.getAppScreenWidth());
        builder.hasShadowBg(true)
                .asCustom(redPackNotifyDialog)
                .show();
        isOpeningRedPackDialog = true;
    }

    /**
     * 获取未领取的红包数量
     */
    public static void getUnReceiveRedPackNum() {
        // Only onNext is overridden here, so error handling is left to LlhFlowableSubscriber.
        RetrofitManager.getRetrofitManager().getMyService().getUnReceiveRedPackNum()
                .compose(RxSchedulers.rxFSchedulerHelper())
                .subscribe(new LlhFlowableSubscriber<BaseResp<UnReceiveRedPackNumBean>>() {
                    @Override
                    public void onNext(BaseResp<UnReceiveRedPackNumBean> resp) {
                        // A failed result status shows nothing. resultData is used without a null
                        // check.
                        if (resp.resultStatus) {
                            UnReceiveRedPackNumBean data = resp.resultData;
                            int type = -1;
                            // Example: counts of invite 0, publish 2 and new 3 give type 1, and
                            // all three counts are still passed to the dialog.
                            if (data.getInviteCount() > 0) {//优先显示邀请
                                type = 0;
                            } else if (data.getPublishCount() > 0) {
                                type = 1;
                            } else if (data.getNewCount() > 0) {
                                type = 2;
                            }
                            // Stays -1 only when no count is above zero.
                            if (type > -1) {
                                DialogUtils.showUnReceiveRedPackDialog(type, data.getInviteCount(), data.getPublishCount(), data.getNewCount());
                            }
                        }
                    }
                });
    }

}
