package com.dalretro.lanlinghui.ui.main;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Typeface;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.launchstarter.DelayInitDispatcher;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.db.DataSettings;
import com.dalretro.lanlinghui.db.bean.PublishVideoRequest;
import com.dalretro.lanlinghui.entry.publish.request.PublishLearnVideoRequest;
import com.dalretro.lanlinghui.entry.message.UnreadMsgNumBean;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.event.SwitchHome;
import com.dalretro.lanlinghui.event.YouModelEvent;
import com.dalretro.lanlinghui.ext.LoginUtils;
import com.dalretro.lanlinghui.manager.RxPagerAdapter;
import com.dalretro.lanlinghui.service.UploadService;
import com.dalretro.lanlinghui.ui.home.UpdateCurrentAccountIdEvent;
import com.dalretro.lanlinghui.ui.home.fragment.HomePersonalCenterFragment;
import com.dalretro.lanlinghui.ui.live.AnchorLiveActivity;
import com.dalretro.lanlinghui.ui.live.StartLiveActivity;
import com.dalretro.lanlinghui.ui.main.fragment.MainHomeFragment;
import com.dalretro.lanlinghui.ui.main.fragment.MainLearnVideoFragment;
import com.dalretro.lanlinghui.ui.main.fragment.MainQuestionAnswerFragment;
import com.dalretro.lanlinghui.ui.main.fragment.MyFragment;
import com.dalretro.lanlinghui.ui.message.MainMessageFragment;
import com.dalretro.lanlinghui.ui.publish.DynamicPublishActivity;
import com.dalretro.lanlinghui.ui.publish.LearnVideoPublishActivity;
import com.dalretro.lanlinghui.ui.task.GoingTask;
import com.dalretro.lanlinghui.ui.task.OssTask;
import com.dalretro.lanlinghui.ui.task.PersonalAgreementTask;
import com.dalretro.lanlinghui.ui.task.StartTask;
import com.dalretro.lanlinghui.utils.DisplayUtil;
import com.dalretro.lanlinghui.utils.UploadUtils;
import com.dalretro.lanlinghui.utils.UploadViewUtils;
import com.dalretro.lanlinghui.widget.NoAnimationViewPager2;
import com.dalretro.lanlinghui.widget.UploadView;
import com.dalretro.lanlinghui.widget.dialog.CancelUploadDialog;
import com.dalretro.lanlinghui.widget.dialog.ChooseDialog;
import com.dalretro.shortvideo.module.record.view.RecordVideoActivity;
import com.dalretro.txlive.Going;
import com.dalretro.txlive.LiveStart;
import com.dalretro.txlive.TCLive;
import com.dalretro.txlive.mlvb.commondef.LoginInfo;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.permissionx.guolindev.PermissionX;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.Configs;
import com.ui.mvp.BasePresenter;
import com.ui.setting.CurrentInfo;
import com.ui.setting.CurrentInfoSetting;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

/**
 * The main screen: four bottom tabs over a pager that switches without animation — home (video
 * feeds and study), the Q&amp;A hall, messages and my page — with the "+" button between them that
 * opens the publish panel (short video, learning video, dynamic, live). It also shows the progress
 * of the video upload queue (UploadService), the unread count of the messages tab, and runs the
 * start-up tasks once the screen is up. In youth mode only the youth learning feed is shown.
 * Behind the tabs it hosts the author profile (HomePersonalCenterFragment) of the video in front:
 * a swipe to the left past the home feed's last page opens it, back returns to the home tab.
 */
public class MainActivity extends BaseActivity {

    public static final int TAB_HOME = 0;
    public static final int TAB_QUESTION_ANSWER = 1;
    public static final int TAB_MESSAGE = 2;
    public static final int TAB_MY = 3;
    public static final int TAB_PERSONAL = 4;

    @BindView(R.id.main_home)
    TextView mainHomeTv;
    @BindView(R.id.main_shop)
    TextView mainShopTv;
    @BindView(R.id.main_message)
    ConstraintLayout mainMessageTv;
    @BindView(R.id.tvUnreadMsg)
    TextView tvUnreadMsg;
    @BindView(R.id.tvMsg)
    TextView tvMsg;
    @BindView(R.id.main_my)
    TextView mainMyTv;
    @BindView(R.id.viewPager)
    NoAnimationViewPager2 viewPager;
    @BindView(R.id.show_add)
    ConstraintLayout showAdd;
    @BindView(R.id.videoFullContainer)
    FrameLayout videoFullContainer;
    @BindView(R.id.bottomLine)
    View bottomLine;
    @BindView(R.id.bottomLayout)
    LinearLayout bottomLayout;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.clAddParent)
    ConstraintLayout clAddParent;
    @BindView(R.id.publishVideo)
    LinearLayout publishVideo;
    @BindView(R.id.publishStudy)
    LinearLayout publishStudy;
    @BindView(R.id.publishDynamic)
    LinearLayout publishDynamic;
    @BindView(R.id.publishLive)
    LinearLayout publishLive;
    @BindView(R.id.uploadView)
    UploadView uploadView;
    @BindView(R.id.iv_short_red_pack)
    ImageView ivShortRedPack;
    @BindView(R.id.iv_learn_red_pack)
    ImageView ivLearnRedPack;
    @BindView(R.id.gif_active)
    GifImageView gifActive;

    private final List<Fragment> fragments = new ArrayList<>();
    private MainHomeFragment homeFragment;
    private MainLearnVideoFragment youthFragment;
    private HomePersonalCenterFragment personalFragment;
    private GestureDetector swipeDetector;
    private int currentTab = TAB_HOME;
    private boolean youthMode;

    /**
     * True between onResume and onPause: the feeds start playing only while the screen is in
     * front (see isVideo).
     */
    private boolean foreground;

    private int imUnread;
    private int serverUnread;

    private UploadService.MyBinder uploadBinder;
    private boolean uploadBound;
    private final ServiceConnection uploadConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            uploadBinder = (UploadService.MyBinder) service;
            resumePendingUpload();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            uploadBinder = null;
        }
    };

    private final ConversationManagerKit.MessageUnreadWatcher unreadWatcher = count -> {
        imUnread = count;
        showUnread();
    };

    /**
     * Opens the main screen, or brings the running one to the front (closing the screens above
     * it).
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens a new main screen in a new task, closing every other screen (after login, logout or a
     * language change).
     */
    public static void startNew(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean isImmersionBar() {
        // The feeds draw under a transparent status bar; updateTvs sets the bar per tab.
        return false;
    }

    @Override
    public void initData() {
        youthMode = CurrentInfoSetting.INSTANCE.isYouthMode();
        initPages();
        clAddParent.setVisibility(View.GONE);
        uploadView.setVisibility(View.GONE);
        restoreUploadViewPosition();
        // A tap on the upload in progress offers to cancel it.
        UploadViewUtils.setOnTouchListener(this, uploadView, v -> showCancelUpload());
        updateActiveIcons();
        swipeDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || !homeFeedAtLastPage()) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                if (dx < -DisplayUtil.dp2px(MainActivity.this, 60) && Math.abs(dx) > Math.abs(e2.getY() - e1.getY())) {
                    selectTab(TAB_PERSONAL);
                    return true;
                }
                return false;
            }
        });

        EventBus.getDefault().register(this);
        ConversationManagerKit.getInstance().addUnreadWatcher(unreadWatcher);
        uploadBound = bindService(new Intent(this, UploadService.class), uploadConnection, Context.BIND_AUTO_CREATE);

        // Start-up work runs once the screen has been drawn and the main thread is idle.
        DelayInitDispatcher dispatcher = new DelayInitDispatcher();
        dispatcher.addTask(new StartTask(this))
                .addTask(new OssTask(this))
                .addTask(new PersonalAgreementTask(this))
                .addTask(new GoingTask(this));
        dispatcher.start();
    }

    private void initPages() {
        fragments.clear();
        if (youthMode) {
            youthFragment = MainLearnVideoFragment.newInstance();
            fragments.add(youthFragment);
            bottomLayout.setVisibility(View.GONE);
            bottomLine.setVisibility(View.GONE);
            showAdd.setVisibility(View.GONE);
        } else {
            homeFragment = MainHomeFragment.newInstance();
            fragments.add(homeFragment);
            fragments.add(MainQuestionAnswerFragment.newInstance());
            fragments.add(MainMessageFragment.newInstance());
            fragments.add(MyFragment.newInstance());
            personalFragment = HomePersonalCenterFragment.newInstance();
            fragments.add(personalFragment);
        }
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new RxPagerAdapter(getSupportFragmentManager(), fragments));
        selectTab(TAB_HOME);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        // Set before the fragments resume, so a feed asking isVideo() while resuming may play.
        foreground = true;
        super.onResume();
        loadServerUnread();
        updateActiveIcons();
    }

    @Override
    protected void onPause() {
        foreground = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        ConversationManagerKit.getInstance().removeUnreadWatcher(unreadWatcher);
        if (uploadBound) {
            unbindService(uploadConnection);
        }
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeDetector != null && personalFragment != null) {
            swipeDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The home tab is in front and its feed pager has no further page to the left swipe.
     */
    private boolean homeFeedAtLastPage() {
        if (currentTab != TAB_HOME || homeFragment == null || homeFragment.getView() == null) {
            return false;
        }
        ViewPager pager = homeFragment.getView().findViewById(R.id.view_pager);
        return pager != null && pager.getAdapter() != null && pager.getCurrentItem() == pager.getAdapter().getCount() - 1;
    }

    /**
     * The home tab's player container for full-screen video.
     */
    public FrameLayout getVideoFullContainer() {
        return videoFullContainer;
    }

    /**
     * Whether the home feed is the page in front, so its videos may play.
     */
    public boolean isVideo() {
        return foreground && (youthMode || currentTab == TAB_HOME);
    }

    @OnClick({R.id.main_home, R.id.main_shop, R.id.main_message, R.id.main_my, R.id.show_add,
            R.id.clAddParent, R.id.publishVideo, R.id.publishStudy, R.id.publishDynamic, R.id.publishLive})
    @ClickLimit
    public void clickMethod(View view) {
        int id = view.getId();
        if (id == R.id.main_home) {
            if (currentTab == TAB_HOME && homeFragment != null && homeFragment.isAdded()) {
                // A tap on the tab already shown reloads the feed in front.
                homeFragment.refresh();
            } else {
                selectTab(TAB_HOME);
            }
        } else if (id == R.id.main_shop) {
            selectTab(TAB_QUESTION_ANSWER);
        } else if (id == R.id.main_message) {
            selectTab(TAB_MESSAGE);
        } else if (id == R.id.main_my) {
            selectTab(TAB_MY);
        } else if (id == R.id.show_add) {
            if (clAddParent.getVisibility() == View.VISIBLE) {
                hideAnimation();
            } else if (LoginUtils.isLogin(this)) {
                showAnimation();
            }
        } else if (id == R.id.clAddParent) {
            hideAnimation();
        } else if (id == R.id.publishVideo) {
            hideAnimation();
            RecordVideoActivity.startVideo(this);
        } else if (id == R.id.publishStudy) {
            hideAnimation();
            LearnVideoPublishActivity.start(this);
        } else if (id == R.id.publishDynamic) {
            hideAnimation();
            DynamicPublishActivity.start(this);
        } else if (id == R.id.publishLive) {
            hideAnimation();
            requestGoing(true);
        }
    }

    private void selectTab(int tab) {
        if (tab >= fragments.size()) {
            tab = TAB_HOME;
        }
        currentTab = tab;
        viewPager.setCurrentItem(tab);
        updateTvs(tab);
    }

    /**
     * Styles the bottom bar for tab: on the home feed's video pages it is dark over the video; on
     * the home study page and every other tab it is white. The selected tab is bold. Also sets the
     * status bar icons to match. A call for a tab that is not in front (the home feed turning a page
     * in the background) changes nothing.
     */
    public void updateTvs(int tab) {
        if (tab != currentTab) {
            return;
        }
        if (youthMode) {
            ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
            return;
        }
        // The home fragment's page 2 is its study page, which has a light background.
        boolean dark = tab == TAB_HOME && (homeFragment == null || homeFragment.getCurrentPosition() != 2);
        int selected = ContextCompat.getColor(this, dark ? R.color.color_fff : R.color.color33);
        int normal = ContextCompat.getColor(this, dark ? R.color.color_70_fff : R.color.color99);
        bottomLayout.setBackgroundColor(ContextCompat.getColor(this, dark ? R.color.color_000 : R.color.white));
        bottomLine.setVisibility(dark ? View.GONE : View.VISIBLE);
        styleTab(mainHomeTv, tab == TAB_HOME, selected, normal);
        styleTab(mainShopTv, tab == TAB_QUESTION_ANSWER, selected, normal);
        styleTab(tvMsg, tab == TAB_MESSAGE, selected, normal);
        styleTab(mainMyTv, tab == TAB_MY, selected, normal);
        mainMessageTv.setSelected(tab == TAB_MESSAGE);
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(!dark)
                .navigationBarColor(dark ? R.color.color_000 : R.color.white)
                .navigationBarDarkIcon(!dark)
                .init();
    }

    private static void styleTab(TextView tv, boolean selected, int selectedColor, int normalColor) {
        tv.setSelected(selected);
        tv.setTextColor(selected ? selectedColor : normalColor);
        tv.setTypeface(Typeface.defaultFromStyle(selected ? Typeface.BOLD : Typeface.NORMAL));
    }

    /**
     * Opens the publish panel: it fades in and its entries rise into place; the "+" turns into a
     * cross. The live entry shows only when live streaming is open.
     */
    public void showAnimation() {
        if (clAddParent.getVisibility() == View.VISIBLE) {
            return;
        }
        publishLive.setVisibility(MyApp.getInstance().isOpenLive ? View.VISIBLE : View.GONE);
        updateActiveIcons();
        clAddParent.setVisibility(View.VISIBLE);
        clAddParent.setAlpha(0f);
        clAddParent.animate().alpha(1f).setDuration(200).start();
        float rise = getResources().getDisplayMetrics().density * 60;
        View[] items = {publishVideo, publishStudy, publishDynamic, publishLive};
        for (int i = 0; i < items.length; i++) {
            items[i].setTranslationY(rise);
            items[i].animate().translationY(0f).setStartDelay(30L * i).setDuration(220).start();
        }
        ivAdd.animate().rotation(45f).setDuration(200).start();
    }

    public void hideAnimation() {
        if (clAddParent.getVisibility() != View.VISIBLE) {
            return;
        }
        ivAdd.animate().rotation(0f).setDuration(200).start();
        clAddParent.animate().alpha(0f).setDuration(180).withEndAction(() -> {
            clAddParent.setVisibility(View.GONE);
            clAddParent.setAlpha(1f);
        }).start();
    }

    /**
     * Looks for the signed-in user's live broadcast that has not ended. If there is one, openLive
     * resumes it at once, otherwise (at start-up) the user is asked first. Without one, openLive
     * opens the screen to start a new broadcast.
     */
    public void requestGoing(boolean openLive) {
        if (!CurrentInfoSetting.INSTANCE.isLogin()) {
            if (openLive) {
                LoginUtils.login(this);
            }
            return;
        }
        RetrofitManager.getRetrofitManager().getLiveService().going()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object data) {
                        // A reply without data arrives as a plain Object.
                        Going going = data instanceof Going ? (Going) data : null;
                        if (going != null && going.getResult()) {
                            if (openLive) {
                                resumeLive(going);
                            } else {
                                askResumeLive(going);
                            }
                        } else if (openLive) {
                            StartLiveActivity.start(MainActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (openLive) {
                            MainActivity.this.onError(t);
                        }
                    }
                });
    }

    private void askResumeLive(Going going) {
        ChooseDialog dialog = new ChooseDialog(this, getString(R.string.live_continue_unfinished),
                getString(R.string.cancel), getString(R.string.sure));
        dialog.setOnChooseDialogListener(new ChooseDialog.OnChooseDialogListener() {
            @Override
            public void onCancel(View v) {
                dialog.dismiss();
            }

            @Override
            public void onDefine(View v) {
                dialog.dismiss();
                resumeLive(going);
            }
        });
        new XPopup.Builder(this).hasShadowBg(true).dismissOnTouchOutside(false).asCustom(dialog).show();
    }

    /**
     * Goes back on air in the unfinished broadcast; needs camera and microphone.
     */
    private void resumeLive(Going going) {
        PermissionX.init(this)
                .permissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .request((allGranted, grantedList, deniedList) -> {
                    LoginInfo loginInfo = TCLive.instance().getLoginInfo();
                    if (!allGranted || loginInfo == null) {
                        return;
                    }
                    LiveStart liveStart = new LiveStart(going.getGroupId(), going.getLiveId(), going.getRtmpUrl(), null,
                            going.getLiveTitle(), going.getCoverUrl(),
                            loginInfo.accountId, loginInfo.userName, loginInfo.userAvatar);
                    AnchorLiveActivity.start(MainActivity.this, liveStart);
                });
    }

    /**
     * The red packets beside the two video entries and the animated badge on "+" show while the
     * publish activity runs and the user has not yet published for it.
     */
    private void updateActiveIcons() {
        boolean active = CurrentInfoSetting.INSTANCE.isLogin()
                && MyApp.getInstance().isPublishActivityStatus
                && !Configs.INSTANCE.is_publish_active_video();
        int visibility = active ? View.VISIBLE : View.GONE;
        ivShortRedPack.setVisibility(visibility);
        ivLearnRedPack.setVisibility(visibility);
        gifActive.setVisibility(visibility);
    }

    /**
     * The server's unread counts (interactions, notices, group requests), added to the chats'
     * unread total on the messages tab.
     */
    private void loadServerUnread() {
        if (!CurrentInfoSetting.INSTANCE.isLogin()) {
            serverUnread = 0;
            showUnread();
            return;
        }
        RetrofitManager.getRetrofitManager().getMessageService().unreadMsgNum()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object data) {
                        if (!(data instanceof UnreadMsgNumBean)) {
                            return;
                        }
                        UnreadMsgNumBean bean = (UnreadMsgNumBean) data;
                        serverUnread = bean.getInteractiveNum() + bean.getNotifyNum() + bean.getGroupApplyNum();
                        showUnread();
                    }
                });
    }

    private void showUnread() {
        int total = CurrentInfoSetting.INSTANCE.isLogin() ? imUnread + serverUnread : 0;
        if (total > 0) {
            tvUnreadMsg.setVisibility(View.VISIBLE);
            tvUnreadMsg.setText(total > 99 ? "99+" : String.valueOf(total));
        } else {
            tvUnreadMsg.setVisibility(View.GONE);
        }
    }

    /**
     * Puts the upload view where the user last dragged it (UploadViewUtils saves the spot).
     */
    private void restoreUploadViewPosition() {
        int x = DataSettings.INSTANCE.getUpload_view_position_x();
        int y = DataSettings.INSTANCE.getUpload_view_position_y();
        if ((x != 0 || y != 0) && uploadView.getParent() instanceof FrameLayout) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DisplayUtil.dp2px(this, 62), DisplayUtil.dp2px(this, 80));
            params.setMargins(x, y, 0, 0);
            uploadView.setLayoutParams(params);
        }
    }

    /**
     * Uploads left in the queue by an earlier run are picked up again once the service is bound.
     */
    private void resumePendingUpload() {
        CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
        if (uploadBinder == null || currentInfo == null) {
            return;
        }
        List<PublishVideoRequest> pending = MyApp.getInstance().getAppDatabase().publishVideoDao()
                .getAll(currentInfo.getAccountId() + "");
        if (pending != null && !pending.isEmpty()) {
            uploadBinder.startUpload(pending.get(0));
        }
    }

    /**
     * Shows the covers of the upload in progress and of the next one in the queue.
     */
    private void showUploadQueue(@Nullable PublishVideoRequest current) {
        CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
        List<PublishVideoRequest> queue = currentInfo == null ? new ArrayList<>()
                : MyApp.getInstance().getAppDatabase().publishVideoDao().getAll(currentInfo.getAccountId() + "");
        String first = current != null ? current.getCoverUrl() : (queue.isEmpty() ? null : queue.get(0).getCoverUrl());
        String second = null;
        for (PublishVideoRequest request : queue) {
            if (current == null || !TextUtils.equals(request.getTag(), current.getTag())) {
                if (!TextUtils.equals(request.getCoverUrl(), first)) {
                    second = request.getCoverUrl();
                    break;
                }
            }
        }
        uploadView.setImg(first, second);
        uploadView.setVisibility(View.VISIBLE);
    }

    /**
     * Asks whether to cancel the upload in progress; the service then drops it and goes on with
     * the next one in the queue.
     */
    private void showCancelUpload() {
        if (uploadBinder == null) {
            return;
        }
        CancelUploadDialog dialog = new CancelUploadDialog(this);
        BasePopupView popup = new XPopup.Builder(this).hasShadowBg(true).asCustom(dialog);
        dialog.setOnChooseDialogListener(new CancelUploadDialog.OnChooseDialogListener() {
            @Override
            public void onCancel(View view) {
                popup.dismiss();
            }

            @Override
            public void onDefine(View view) {
                popup.dismiss();
                if (uploadBinder != null) {
                    uploadBinder.cancelUpload();
                }
            }
        });
        popup.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean event) {
        switch (event.getCode()) {
            case EventConstant.START_UPLOAD_VIDEO_SERVICE:
            case EventConstant.START_UPLOAD_SHORT_VIDEO_SERVICE:
                // A publish screen hands over its request (141: a learning video, 145: a short
                // video); the service queues it as a pending upload and uploads it.
                PublishVideoRequest request = event.getCode() == EventConstant.START_UPLOAD_VIDEO_SERVICE
                        ? UploadUtils.getLearnRequest((PublishLearnVideoRequest) event.getObject())
                        : UploadUtils.getShortRequest((com.dalretro.lanlinghui.entry.publish.request.PublishVideoRequest) event.getObject());
                showUploadQueue(request);
                uploadView.setProgress(0);
                if (uploadBinder != null) {
                    uploadBinder.startUpload(request);
                }
                break;
            case EventConstant.START_UPLOAD_VIDEO:
            case EventConstant.UPLOAD_VIDEO_SUCCESS_CHANGE_STATE:
                // An upload (the first, or the next in the queue) has started.
                showUploadQueue(null);
                uploadView.setProgress(0);
                break;
            case EventConstant.UPLOAD_LEARN_VIDEO_PROGRESS_CHANGE:
                uploadView.setVisibility(View.VISIBLE);
                uploadView.setProgress((Integer) event.getObject());
                break;
            case EventConstant.UPLOAD_VIDEO_SUCCESS:
                // The queue is empty.
                uploadView.setVisibility(View.GONE);
                break;
            case EventConstant.GET_HOME_ACTIVE_TASK_CALLBACK:
                // Start data has set the activity switches.
                updateActiveIcons();
                break;
            case EventConstant.GO_BACK_HOME_PAGE:
                selectTab(TAB_HOME);
                break;
            default:
                break;
        }
    }

    /**
     * The feeds name the author of the video in front: the author profile behind the tabs shows
     * that account.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateCurrentAccountIdEvent event) {
        if (event.getUpdateCurrentAccountId() > 0 && personalFragment != null && personalFragment.getView() != null) {
            personalFragment.updateCurrentAccountId(event.getUpdateCurrentAccountId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SwitchHome event) {
        selectTab(TAB_HOME);
    }

    /**
     * Youth mode was switched on or off: the screen is built again for the new mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(YouModelEvent event) {
        startNew(this);
    }

    @Override
    public void onBackPressed() {
        if (clAddParent.getVisibility() == View.VISIBLE) {
            hideAnimation();
            return;
        }
        if (youthFragment != null && youthFragment.isAdded() && youthFragment.onBackPressed()) {
            return;
        }
        if (currentTab == TAB_PERSONAL) {
            selectTab(TAB_HOME);
            return;
        }
        if (currentTab == TAB_HOME && homeFragment != null && homeFragment.isAdded() && homeFragment.isFullScreen()) {
            homeFragment.quitFullScreen();
            return;
        }
        // Leaving the main screen keeps the app (and its upload) running in the background.
        moveTaskToBack(true);
    }
}
