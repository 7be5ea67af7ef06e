/*
 * Shows the user's push-notification preferences, fetched from the server, and sends each change
 * back. initData creates the active channel and calls loadNotification. loadNotification
 * reconciles the server flags with the system notification permission and, on Android O and later,
 * the importance of the "fcm_default_channel_active" channel. If anything was corrected it sends
 * the settings through request; otherwise it draws them with updateNotification. Every edit
 * follows one pattern on the shared mNotification: copy it into a snapshot, change it, then call
 * request. request reloads on success and restores the snapshot on failure. Each per-category
 * setting is an int index into one of the three option-text arrays.
 */
package com.dalretro.lanlinghui.ui.my.setting;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvishew.xlog.XLog;
import com.lxj.xpopup.XPopup;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.my.CustomNotification;
import com.dalretro.lanlinghui.ext.NotificationExtKt;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.dialog.CommonChooseListDialog2;
import com.ui.BaseActivity;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundLinearLayout;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushSettingCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 新版消息通知设置
 */
public class NotificationSettingsNewActivity extends BaseActivity {


    /**
     * The generated binding class assigns these views and sets them back to null on unbind, so the
     * activity's methods depend on the binding having run first.
     */
    @BindView(R.id.titleToolBar)
    TitleToolBar titleToolBar;
    @BindView(R.id.switchAll)
    Switch switchAll;
    @BindView(R.id.push_notification)
    RoundLinearLayout pushNotification;
    @BindView(R.id.tv_comment_status)
    TextView tvCommentStatus;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.tv_good_status)
    TextView tvGoodStatus;
    @BindView(R.id.ll_good)
    LinearLayout llGood;
    @BindView(R.id.tv_attention_status)
    TextView tvAttentionStatus;
    @BindView(R.id.ll_attention)
    LinearLayout llAttention;
    @BindView(R.id.tv_update_status)
    TextView tvUpdateStatus;
    @BindView(R.id.ll_update)
    LinearLayout llUpdate;
    @BindView(R.id.tv_live_status)
    TextView tvLiveStatus;
    @BindView(R.id.ll_live)
    LinearLayout llLive;
    @BindView(R.id.switchActive)
    Switch switchActive;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    /**
     * Set in initData and read only on Android O and later, where it looks up the active channel's
     * importance.
     */
    private NotificationManager mNotificationManager;
    /**
     * Starts the activity with no extras, because all of its state comes from the server fetch.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, NotificationSettingsNewActivity.class);
        context.startActivity(intent);
    }

    /**
     * This is the single working copy of the settings. copy() overwrites its contents in place, so
     * the reference never changes. Rollback snapshots are always separate instances.
     */
    private final CustomNotification mNotification = new CustomNotification();

    /**
     * The server stores each category as an index into one of these arrays. Comment and favour use
     * array 1, follow uses array 2, and follower production and live use array 3. For example,
     * commentSwitch 2 displays notificationOptionText1[2].
     */
    private final String[] notificationOptionText1 = {"不接收", "所有人", "仅关注的人", "仅好友"};
    private final String[] notificationOptionText2 = {"不接收", "所有人", "仅关注的人"};
    private final String[] notificationOptionText3 = {"不接收", "仅关注的人", "仅好友"};





    /**
     * The active channel is created before loadNotification, because the load path on Android O
     * and later reads that channel's importance.
     */
    @Override
    public void initData() {
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationExtKt.createActiveChannel(this);
        // Only the row's visibility depends on the app-wide flag; the live setting is still
        // loaded, drawn and saved when the row is hidden.
        if(MyApp.getInstance().isOpenLive){
            llLive.setVisibility(View.VISIBLE);
        }else {
            llLive.setVisibility(View.GONE);
        }
        loadNotification();

    }


    private void loadNotification() {

        RetrofitManager.getRetrofitManager().getMyService().notification()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<CustomNotification>() {
                    @Override
                    public void onNext(CustomNotification customNotification) {
                        // isUpdate records whether the local corrections below now differ from
                        // what the server returned.
                        mNotification.copy(customNotification);
                        boolean isUpdate = false;
                        if (mNotification.isPushSwitch()) {
                            // With system notifications off, push is forced off. On Android O and
                            // later the activity switch is also cleared when the channel
                            // importance is IMPORTANCE_DEFAULT.
                            if (!isNotificationEnabled()) {//系统未开启通知，则关闭推送开关
                                mNotification.setPushSwitch(false);
                                isUpdate = true;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    if (mNotification.isActivitySwitch() && mNotificationManager.getNotificationChannel("fcm_default_channel_active").getImportance() == NotificationManager.IMPORTANCE_DEFAULT) {
                                        mNotification.setActivitySwitch(false);
                                        isUpdate = true;
                                    }
                                }
                            } else {
                                // With system notifications on, the activity switch is cleared
                                // when the user has set the channel importance to IMPORTANCE_NONE.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    if (mNotification.isActivitySwitch() && mNotificationManager.getNotificationChannel("fcm_default_channel_active").getImportance() == NotificationManager.IMPORTANCE_NONE) {
                                        mNotification.setActivitySwitch(false);
                                        isUpdate = true;
                                    }
                                }
                            }
                        }
                        // A corrected state is sent to the server, and request then reloads it. On
                        // that second pass push is false or the activity flag is false, so
                        // isUpdate stays false and the data is drawn without another request.
                        if (isUpdate) {
                            request(mNotification);
                        } else {
                            updateNotification();
                        }

                    }
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        NotificationSettingsNewActivity.this.onError(t);

                    }
                });


    }

    /**
     * The body sent is always mNotification, and the argument serves only as the rollback
     * snapshot. On success the screen reloads from the server instead of trusting local state, so
     * the server's result is what gets drawn.
     */
    private void request(CustomNotification backNotification) {
        RetrofitManager.getRetrofitManager().getMyService().notificationPut(mNotification)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        loadNotification();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // On failure the snapshot is restored and redrawn, so the switches and
                        // labels go back to what the server still holds.
                        mNotification.copy(backNotification);
                        updateNotification();
                        NotificationSettingsNewActivity.this.onError(t);
                    }
                });
    }


    /**
     * Besides drawing the controls, each call enables or disables the push agent to match
     * pushSwitch, so every render syncs the push SDK. Its callbacks only log.
     */
    private void updateNotification() {

        switchAll.setChecked(mNotification.isPushSwitch());
        if (mNotification.isPushSwitch()) {
            PushAgent.getInstance(this).enable(new UPushSettingCallback() {
                @Override
                public void onSuccess() {
                    XLog.d("推送开启");

                }

                @Override
                public void onFailure(String s, String s1) {

                }
            });
        } else {
            PushAgent.getInstance(this).disable(new UPushSettingCallback() {
                @Override
                public void onSuccess() {
                    XLog.d("推送关闭");
                }

                @Override
                public void onFailure(String s, String s1) {

                }
            });
        }
        // The category rows show only while push is on. A value at or beyond its array's length
        // skips the setText, and the label keeps its previous text.
        if(mNotification.isPushSwitch()){
            llContent.setVisibility(View.VISIBLE);
            if (mNotification.getCommentSwitch() < notificationOptionText1.length)
                tvCommentStatus.setText(notificationOptionText1[mNotification.getCommentSwitch()]);
            if (mNotification.getFavourSwitch() < notificationOptionText1.length)
                tvGoodStatus.setText(notificationOptionText1[mNotification.getFavourSwitch()]);
            if (mNotification.getFollowSwitch() < notificationOptionText2.length)
                tvAttentionStatus.setText(notificationOptionText2[mNotification.getFollowSwitch()]);
            if (mNotification.getFollowerProductionSwitch() < notificationOptionText3.length)
                tvUpdateStatus.setText(notificationOptionText3[mNotification.getFollowerProductionSwitch()]);
            // Live notifications share option array 3 with the follower-production setting.
            if(mNotification.getLiveOuterSwitch()<notificationOptionText3.length)
                tvLiveStatus.setText(notificationOptionText3[mNotification.getLiveOuterSwitch()]);
            switchActive.setChecked(mNotification.isActivitySwitch());
        }else {
            llContent.setVisibility(View.GONE);
        }



    }

    /**
     * 判断是否开启了通知
     */
    private boolean isNotificationEnabled() {

        // If the lookup throws, the result stays false, so a failed check is treated as
        // notifications being disabled.
        boolean areNotificationsEnabled = false;
        try {
            areNotificationsEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();

        } catch (Exception e) {

            e.printStackTrace();

        }
        return areNotificationsEnabled;

    }

    /**
     * Opens the system notification settings for this app. Android O and later take the standard
     * package extra, while older versions take the app_package and app_uid extras. If launching
     * throws, it falls back to the app-details settings screen.
     */
    private void gotoSet() {
        Intent intent = new Intent();
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                // android 8.0引导
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
            } else {
                // android 8.0以下
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("app_package", getPackageName());
                intent.putExtra("app_uid", getApplicationInfo().uid);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityForResult(intent, 111);
        } catch (Exception e) {
            e.printStackTrace();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivityForResult(intent, 111);
        }
    }

    /**
     * The Switch has already flipped itself on screen before this runs. Any branch that sends
     * nothing therefore has to uncheck it back.
     */
    @OnClick({R.id.switchAll, R.id.ll_comment, R.id.ll_good, R.id.ll_attention, R.id.ll_update, R.id.ll_live, R.id.switchActive})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.switchAll:
                // Turning push off needs no permission check. Turning it on needs system
                // notifications enabled; otherwise the user is sent to settings and nothing is
                // sent to the server.
                if (mNotification.isPushSwitch()) {
                    CustomNotification backNotification = new CustomNotification();
                    backNotification.copy(mNotification);
                    mNotification.setPushSwitch(!mNotification.isPushSwitch());
                    request(backNotification);
                } else {
                    if (isNotificationEnabled()) {
                        CustomNotification backNotification = new CustomNotification();
                        backNotification.copy(mNotification);
                        mNotification.setPushSwitch(!mNotification.isPushSwitch());
                        request(backNotification);
                    } else {
                        switchAll.setChecked(false);
                        gotoSet();
                    }
                }
                break;
            // On Android O and later, a channel whose importance is IMPORTANCE_NONE cannot show
            // these notifications. The user gets a tip and the settings screen, and the switch is
            // reset, instead of a request being sent.
            case R.id.switchActive:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (mNotificationManager.getNotificationChannel("fcm_default_channel_active").getImportance() == NotificationManager.IMPORTANCE_NONE) {
                        ToastUtil.showLongToast(getString(R.string.open_banner_notification_tip));
                        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                        startActivity(intent);
                        switchActive.setChecked(false);
                    } else {
                        CustomNotification backNotification = new CustomNotification();
                        backNotification.copy(mNotification);
                        mNotification.setActivitySwitch(!mNotification.isActivitySwitch());
                        request(backNotification);
                    }
                } else {
                    // Below Android O there is no channel to check, so the toggle is always sent.
                    CustomNotification backNotification = new CustomNotification();
                    backNotification.copy(mNotification);
                    mNotification.setActivitySwitch(!mNotification.isActivitySwitch());
                    request(backNotification);
                }

                break;
            // Each row maps to a type code for showSelectDialog: comment 0, good 1, attention 2,
            // update 3, live 4.
            case R.id.ll_live:
                showSelectDialog(4);
                break;
            case R.id.ll_comment:
                showSelectDialog(0);
                break;
            case R.id.ll_good:
                showSelectDialog(1);
                break;
            case R.id.ll_attention:
                showSelectDialog(2);
                break;
            case R.id.ll_update:
                showSelectDialog(3);
                break;


        }
    }

    //0表示最新评论  1表示最新点赞 2表示最新关注 3表示关注的人内容更新 4:开播通知
    private void showSelectDialog(int type) {
        // Choosing the list: types 0 and 1 use resource array notification1, type 2 uses
        // notification2, and types 3 and 4 use notification3, which mirrors the field arrays used
        // in updateNotification.
        List<String> list = new ArrayList<>();
        int select = 0;
        if (type < 2) {
            list.addAll(Arrays.asList(getResources().getStringArray(R.array.notification1)));

        } else if (type == 2) {
            list.addAll(Arrays.asList(getResources().getStringArray(R.array.notification2)));
        }else if(type == 3){//内容更新通知
            list.addAll(Arrays.asList(getResources().getStringArray(R.array.notification3)));
        }else {//开播通知
            list.addAll(Arrays.asList(getResources().getStringArray(R.array.notification3)));
        }

        // The preselected entry is found by matching the row's current label text. An unmatched
        // label, for example before the first load, preselects index 0.
        if (type < 2) {
            if (type == 0) {
                select = getSelect(list, tvCommentStatus.getText().toString());
            } else {
                select = getSelect(list, tvGoodStatus.getText().toString());
            }
        } else if (type == 2) {
            select = getSelect(list, tvAttentionStatus.getText().toString());
        } else if(type == 3){
            select = getSelect(list, tvUpdateStatus.getText().toString());
        }else {//开播
            select = getSelect(list, tvLiveStatus.getText().toString());
        }
        CommonChooseListDialog2 listDialog2 = new CommonChooseListDialog2(this, type, list, select);
        listDialog2.setCallBackListener(new CommonChooseListDialog2.CallBackListener() {
            @Override
            public void setlect(int position) {

                // The snapshot is taken before the label and the field change, so a failed request
                // can restore both through updateNotification.
                CustomNotification backNotification = new CustomNotification();
                backNotification.copy(mNotification);
                if (type == 0) {
                    tvCommentStatus.setText(list.get(position));
                    // The chosen resource text is turned back into an index by searching the field
                    // arrays. That requires the resource arrays to hold the same strings in the
                    // same order; otherwise the value becomes 0.
                    mNotification.setCommentSwitch(getRequestValue(0, tvCommentStatus.getText().toString()));
                } else if (type == 1) {
                    tvGoodStatus.setText(list.get(position));
                    mNotification.setFavourSwitch(getRequestValue(1, tvGoodStatus.getText().toString()));
                } else if (type == 2) {

                    tvAttentionStatus.setText(list.get(position));
                    mNotification.setFollowSwitch(getRequestValue(2, tvAttentionStatus.getText().toString()));
                } else if(type == 3){
                    tvUpdateStatus.setText(list.get(position));
                    mNotification.setFollowerProductionSwitch(getRequestValue(3, tvUpdateStatus.getText().toString()));
                }else {//开播
                    tvLiveStatus.setText(list.get(position));
                    mNotification.setLiveOuterSwitch(getRequestValue(4, tvLiveStatus.getText().toString()));
                }

                request(backNotification);

            }

            @Override
            public void onDismiss() {

            }
        });
        new XPopup.Builder(this)
                .hasShadowBg(true)
                .asCustom(listDialog2).show();
    }

    /**
     * A linear search that returns the index of the first entry equal to temp. It returns 0 when
     * nothing matches or the list is empty.
     */
    public int getSelect(List<String> list, String temp) {
        int select = 0;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (TextUtils.equals(temp, list.get(i))) {
                select = i;
                break;
            }
        }
        return select;
    }

    /**
     * The inverse of the label lookup in updateNotification. It picks the same array by type
     * (below 2, equal to 2, otherwise) and returns the index of the matching text, or 0 if none.
     * For example, type 4 with notificationOptionText3[2] returns 2.
     */
    private int getRequestValue(int type, String selectContent) {
        int value = 0;
        if (type < 2) {
            for (int i = 0; i < notificationOptionText1.length; i++) {
                if (TextUtils.equals(selectContent, notificationOptionText1[i])) {
                    value = i;
                    break;
                }
            }
        } else if (type == 2) {
            for (int i = 0; i < notificationOptionText2.length; i++) {
                if (TextUtils.equals(selectContent, notificationOptionText2[i])) {
                    value = i;
                    break;
                }
            }
        } else {//内容更新通知和开播提醒一样
            for (int i = 0; i < notificationOptionText3.length; i++) {
                if (TextUtils.equals(selectContent, notificationOptionText3[i])) {
                    value = i;
                    break;
                }
            }
        }
        return value;
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen calls the server directly, so it has no presenter.
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_notification_settings;
    }
}
