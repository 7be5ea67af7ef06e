/*
 * Loads the user's push-notification preferences from the server and checks them against the
 * device's notification permission. On Android O and later it also checks them against the
 * importance of the chat and live channels. It then shows them as a master switch plus nine
 * per-category switches. mNotification is the working copy that every method shares:
 * loadNotification fills it, updateNotification draws it, and each click in onViewClicked
 * snapshots it, flips one field and calls request. request uploads the whole object, reloads on
 * success, and on failure restores the snapshot and redraws.
 */
package com.dalretro.lanlinghui.ui.my.setting;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.my.CustomNotification;
import com.dalretro.lanlinghui.ext.NotificationExtKt;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;

public class NotificationSettingsActivity extends BaseActivity {

    /**
     * Starts the screen with no extras, since all of its state comes from the server once initData
     * runs.
     */
    public static void start(Activity context) {
        context.startActivity(new Intent(context, NotificationSettingsActivity.class));
    }

    /**
     * The view fields below are assigned by ButterKnife.bind in onCreate, so they are null before
     * binding and after unbinding.
     */
    @BindView(R.id.titleToolBar)
    TitleToolBar setNewPwdTitle;
    @BindView(R.id.tv_push_notification)
    TextView tvPushNotification;
    @BindView(R.id.push_notification)
    LinearLayout pushNotification;
    @BindView(R.id.switchFabulous)
    Switch switchFabulous;//启动按钮
    @BindView(R.id.switchComment)
    Switch switchComment;//启动按钮
    @BindView(R.id.switchFollow)
    Switch switchFollow;//启动按钮
    @BindView(R.id.switchGift)
    Switch switchGift;//启动按钮
    @BindView(R.id.switchChatOutside)
    Switch switchChatOutside;//启动按钮
    @BindView(R.id.switchChatInside)
    Switch switchChatInside;//启动按钮
    @BindView(R.id.switchFocus)
    Switch switchFocus;//启动按钮
    @BindView(R.id.switchLiveOutside)
    Switch switchLiveOutside;//启动按钮
    @BindView(R.id.switchLiveInside)
    Switch switchLiveInside;//启动按钮
    @BindView(R.id.switchAll)
    Switch switchAll;//启动按钮

    /**
     * The working copy of the settings is final and is updated in place with copy, so callbacks
     * created earlier keep seeing the current values.
     */
    private final CustomNotification mNotification = new CustomNotification();

    /**
     * Read only inside Android O and later branches, where it looks up the chat and live channels.
     */
    private NotificationManager mNotificationManager;

    @Override
    public void initData() {
        // Fetched before the channels are created and the settings are loaded, because both the
        // check in loadNotification and the click handler call getNotificationChannel through it.
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        //创建所有的系统通知渠道
        NotificationExtKt.createChatChannel(this);
        // The channels must exist before loadNotification and onViewClicked call
        // getNotificationChannel on them.
        NotificationExtKt.createPersonChannel(this);
        NotificationExtKt.createLiveChannel(this);

        loadNotification();
    }

    /**
     * Fetches the settings and corrects them against the system. If the master switch is on, it is
     * turned off when the app's notifications are blocked. On O and later, the chat or live in-app
     * switch is turned off when its channel importance equals IMPORTANCE_DEFAULT. Any correction
     * is uploaded with request, whose success calls this method again; otherwise the screen is
     * drawn directly.
     */
    private void loadNotification() {
        RetrofitManager.getRetrofitManager().getMyService()
                .notification()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<CustomNotification>() {
                    @Override
                    public void onNext(CustomNotification notification) {
                        // Copies into the shared instance instead of replacing it.
                        mNotification.copy(notification);
                        // Becomes true only when a local correction makes the copy differ from
                        // what the server returned.
                        boolean needRequest = false;

                        // Corrections happen only when the server reports push as on; with push
                        // off the values are kept and drawn disabled.
                        if (mNotification.isPushSwitch()) {
                            if (!isNotificationEnabled()) {
                                //系统通知权限已关闭，同步关闭总开关
                                mNotification.setPushSwitch(false);
                                needRequest = true;

                                // The channel checks still run after the master switch is forced
                                // off, so the in-app switches are corrected in the same upload.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    if (mNotification.isChatInnerSwitch()) {
                                        NotificationChannel channel = mNotificationManager.getNotificationChannel("fcm_default_channel_chat");
                                        // Example: the chat inner switch is true and the channel
                                        // importance is IMPORTANCE_DEFAULT, so the switch is set
                                        // false and needRequest becomes true. request then uploads
                                        // the change, and on the reload the switch reads false, so
                                        // no check fires.
                                        if (channel.getImportance() == NotificationManager.IMPORTANCE_DEFAULT) {
                                            mNotification.setChatInnerSwitch(false);
                                            needRequest = true;
                                        }
                                    }

                                    if (mNotification.isLiveInnerSwitch()) {
                                        NotificationChannel channel = mNotificationManager.getNotificationChannel("fcm_default_channel_live");
                                        if (channel.getImportance() == NotificationManager.IMPORTANCE_DEFAULT) {
                                            mNotification.setLiveInnerSwitch(false);
                                            needRequest = true;
                                        }
                                    }
                                }
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                if (mNotification.isChatInnerSwitch()) {
                                    NotificationChannel channel = mNotificationManager.getNotificationChannel("fcm_default_channel_chat");
                                    if (channel.getImportance() == NotificationManager.IMPORTANCE_DEFAULT) {
                                        mNotification.setChatInnerSwitch(false);
                                        needRequest = true;
                                    }
                                }

                                if (mNotification.isLiveInnerSwitch()) {
                                    NotificationChannel channel = mNotificationManager.getNotificationChannel("fcm_default_channel_live");
                                    if (channel.getImportance() == NotificationManager.IMPORTANCE_DEFAULT) {
                                        mNotification.setLiveInnerSwitch(false);
                                        needRequest = true;
                                    }
                                }
                            }
                        }

                        // A correction leads to upload, then reload. On the second pass the
                        // corrected fields read false, so needRequest stays false and the pass
                        // ends in updateNotification.
                        if (needRequest) {
                            request(mNotification);
                        } else {
                            updateNotification();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Runs the subscriber's base handling first and then the activity's own
                        // onError; the screen keeps whatever it drew last.
                        NotificationSettingsActivity.this.onError(e);
                    }
                });
    }

    /**
     * Draws mNotification. With the master switch off, every child switch is shown unchecked and
     * disabled, but the child values in mNotification are left untouched. They show again once
     * push is back on.
     */
    private void updateNotification() {

        tvPushNotification.setText(getString(mNotification.isPushSwitch() ? R.string.turned_on : R.string.closed));
        switchAll.setChecked(mNotification.isPushSwitch());

        //第一层级处理
        if (mNotification.isPushSwitch()) {
            // Enables or disables Umeng push to match the master switch on every redraw. Both
            // callbacks are empty, so their outcome never reaches the screen.
            PushAgent.getInstance(this).enable(new IUmengCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailure(String s, String s1) {

                }
            });
        } else {
            PushAgent.getInstance(this).disable(new IUmengCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailure(String s, String s1) {

                }
            });
        }

        //第二层级的处理
        if (mNotification.isPushSwitch()) {
            // Favour, comment, follower-production, follow and live-outer are ints that count as
            // on when non-zero; the other switches read booleans.
            switchFabulous.setChecked(mNotification.getFavourSwitch() != 0);
            switchComment.setChecked(mNotification.getCommentSwitch() != 0);
            switchFollow.setChecked(mNotification.getFollowerProductionSwitch() != 0);
            switchGift.setChecked(mNotification.isGiftSwitch());
            switchChatOutside.setChecked(mNotification.isChatOuterSwitch());
            switchChatInside.setChecked(mNotification.isChatInnerSwitch());
            switchLiveInside.setChecked(mNotification.isLiveInnerSwitch());
            switchFocus.setChecked(mNotification.getFollowSwitch() != 0);
            switchLiveOutside.setChecked(mNotification.getLiveOuterSwitch() != 0);

        } else {
            switchFabulous.setChecked(false);
            switchComment.setChecked(false);
            switchFollow.setChecked(false);
            switchGift.setChecked(false);
            switchChatOutside.setChecked(false);
            switchChatInside.setChecked(false);
            switchFocus.setChecked(false);
            switchLiveOutside.setChecked(false);
            switchLiveInside.setChecked(false);
        }

        //状态控制
        switchFabulous.setEnabled(mNotification.isPushSwitch());
        switchComment.setEnabled(mNotification.isPushSwitch());
        switchFollow.setEnabled(mNotification.isPushSwitch());
        switchGift.setEnabled(mNotification.isPushSwitch());
        switchChatOutside.setEnabled(mNotification.isPushSwitch());
        switchChatInside.setEnabled(mNotification.isPushSwitch());
        switchFocus.setEnabled(mNotification.isPushSwitch());
        switchLiveOutside.setEnabled(mNotification.isPushSwitch());
        switchLiveInside.setEnabled(mNotification.isPushSwitch());
    }


    /**
     * Returns false both when the system reports notifications as blocked and when the query
     * throws, so an error is treated like a blocked permission.
     */
    private boolean isNotificationEnabled() {
        boolean enable = false;
        try {
            NotificationManagerCompat manager = NotificationManagerCompat.from(this);
            enable = manager.areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return enable;
    }

    //去系统设置通知权限手动打开
    private void gotoSet() {
        // Opens the app's notification settings page. If starting it throws, the same intent is
        // pointed at the app details page instead.
        Intent localIntent = new Intent();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                localIntent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            } else {
                localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                localIntent.putExtra("app_package", getPackageName());
                localIntent.putExtra("app_uid", getApplicationInfo().uid);
            }
            localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityForResult(localIntent, 111);
        } catch (Exception e) {
            e.printStackTrace();
            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivityForResult(localIntent, 111);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and the onViewClicked handler. updateNotification and every
        // click path rely on these fields being set.
        ButterKnife.bind(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    @Override
    public BasePresenter createPresenter() {
        // No presenter is used; the service is called directly from this activity.
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_my_notification_settings;
    }


    /**
     * Handles taps on the status label and on every switch. Each branch works from a snapshot of
     * mNotification, taken before any change, so request can roll back on failure. A Switch has
     * already toggled on screen when this runs, so branches that refuse the change reset its
     * checked state by hand.
     */
    @OnClick({R.id.tv_push_notification, R.id.switchFabulous,
            R.id.switchComment, R.id.switchFollow, R.id.switchGift,
            R.id.switchChatOutside, R.id.switchChatInside, R.id.switchFocus,
            R.id.switchLiveOutside, R.id.switchLiveInside, R.id.switchAll})
    @ClickLimit
    public void onViewClicked(View view) {
        CustomNotification backNotification = new CustomNotification();
        backNotification.copy(mNotification);

        switch (view.getId()) {
            // Falls through into the switchAll case, so tapping the status label acts like tapping
            // the master switch.
            case R.id.tv_push_notification:

            case R.id.switchAll: {
                boolean needRequest = false;
                // Turning push off needs no permission. Turning it on needs the system to allow
                // notifications; otherwise the switch is reverted, the user is sent to system
                // settings and nothing is uploaded.
                if (mNotification.isPushSwitch()) {
                    mNotification.setPushSwitch(false);
                    needRequest = true;
                } else if (isNotificationEnabled()) {//手机系统是可以打开推送的
                    mNotification.setPushSwitch(true);
                    needRequest = true;
                } else {
                    //在打开推送之前，需要去手动打开系统权限推送，所以这里回归更改
                    switchAll.setChecked(false);
                    gotoSet();
                }

                if (needRequest) {
                    request(backNotification);
                }
            }
            break;
            case R.id.switchFabulous:
                // Integer toggle: 0 becomes 1, and any non-zero value, for example 2, becomes 0.
                mNotification.setFavourSwitch(mNotification.getFavourSwitch() == 0 ? 1 : 0);
                request(backNotification);
                break;
            case R.id.switchComment:
                mNotification.setCommentSwitch(mNotification.getCommentSwitch() == 0 ? 1 : 0);
                request(backNotification);
                break;
            case R.id.switchFollow:
                mNotification.setFollowerProductionSwitch(mNotification.getFollowerProductionSwitch() == 0 ? 1 : 0);
                request(backNotification);
                break;
            case R.id.switchGift:
                mNotification.setGiftSwitch(!mNotification.isGiftSwitch());
                request(backNotification);
                break;
            case R.id.switchChatOutside:
                mNotification.setChatOuterSwitch(!mNotification.isChatOuterSwitch());
                request(backNotification);
                break;
            case R.id.switchChatInside: {
                boolean needRequest = false;
                // On O and later the chat in-app switch cannot change while the chat channel's
                // importance is IMPORTANCE_DEFAULT. Instead the user sees a toast and the app
                // notification settings, the switch is reset to unchecked, and nothing is
                // uploaded. Below O it simply toggles.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = mNotificationManager.getNotificationChannel("fcm_default_channel_chat");
                    //开关是跟着系统的通知渠道逻辑来的
                    if (channel.getImportance() == NotificationManager.IMPORTANCE_DEFAULT) {
                        //在通知聊天管理之前，需要去手动打开系统权限通知，所以这里回归更改
                        ToastUtil.showLongToast(getString(R.string.open_banner_notification_tip));
                        //去系统总设置
                        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                        startActivity(intent);
                        switchChatInside.setChecked(false);
                    } else {
                        mNotification.setChatInnerSwitch(!mNotification.isChatInnerSwitch());
                        needRequest = true;
                    }
                } else {
                    mNotification.setChatInnerSwitch(!mNotification.isChatInnerSwitch());
                    needRequest = true;
                }

                if (needRequest) {
                    request(backNotification);
                }
            }
            break;
            case R.id.switchFocus:
                mNotification.setFollowSwitch(mNotification.getFollowSwitch() == 0 ? 1 : 0);
                request(backNotification);
                break;
            case R.id.switchLiveOutside:
                mNotification.setLiveOuterSwitch(mNotification.getLiveOuterSwitch() == 0 ? 1 : 0);
                request(backNotification);
                break;
            case R.id.switchLiveInside: {
                boolean needRequest = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    NotificationChannel channel = mNotificationManager.getNotificationChannel("fcm_default_channel_live");
                    // Follows the same rule as the chat switch, but opens the live channel's own
                    // settings page by its ID and shows no toast.
                    if (channel.getImportance() == NotificationManager.IMPORTANCE_DEFAULT) {
                        Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                        intent.putExtra(Settings.EXTRA_CHANNEL_ID, channel.getId());
                        startActivity(intent);

                        switchLiveInside.setChecked(false);

                    } else {
                        mNotification.setLiveInnerSwitch(!mNotification.isLiveInnerSwitch());
                        needRequest = true;
                    }
                } else {
                    mNotification.setLiveInnerSwitch(!mNotification.isLiveInnerSwitch());
                    needRequest = true;
                }

                if (needRequest) {
                    request(backNotification);
                }

            }
            break;
            default:

                break;

        }
    }


    /**
     * Uploads all of mNotification, which the caller has already changed. Success reloads from the
     * server so the screen shows what was stored. Failure copies backNotification back, redraws
     * and reports the error. When loadNotification calls this, the snapshot is mNotification
     * itself, so a failure redraws the corrected values.
     */
    private void request(CustomNotification backNotification) {
        RetrofitManager.getRetrofitManager().getMyService()
                .notificationPut(mNotification)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object s) {
                        loadNotification();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mNotification.copy(backNotification);
                        updateNotification();
                        NotificationSettingsActivity.this.onError(e);
                    }
                });
    }
}
