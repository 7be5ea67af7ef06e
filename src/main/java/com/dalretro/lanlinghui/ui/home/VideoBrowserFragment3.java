/*
 * Runs a vertical, swipe-through video feed. Items come from a VideoDataFeeder into a
 * TestVideoAdapter3 shown by a ViewPager2, and a single SimpleVideoPlayer2, created once, is moved
 * into whichever page is selected. Refresh and load-more results arrive through the feeder
 * callback, which replaces or appends the adapter list and posts selectRunnable to play the item
 * at mCurrentPosition. Before each page switch, the seconds watched on the outgoing item are
 * uploaded; a one-second Timer counts them into viewDuration, and MyHandler polls playback
 * progress to drive the progress bar and spot loop restarts. The page also handles sharing,
 * watermarked downloads through Aria, comments, gifts, live entry, activity badges and a task
 * countdown bar. requestData registers the listeners that onDestroy removes, and the pause and
 * resume callbacks stop and restart the player.
 */
package com.dalretro.lanlinghui.ui.home;

import android.animation.Animator;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.elvishew.xlog.XLog;
import com.lxj.xpopup.XPopup;
import com.permissionx.guolindev.PermissionX;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.TestVideoAdapter3;
import com.dalretro.lanlinghui.base.listener.MyDownloadTaskListener;
import com.dalretro.lanlinghui.base.listener.OnVideoOperatorViewClickListener;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RetryRetrofitManager;
import com.dalretro.lanlinghui.base.net.RetryWithDelay;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.db.DataSettings;
import com.dalretro.lanlinghui.db.bean.VideoIgnoreIds;
import com.dalretro.lanlinghui.entry.OperatorItem;
import com.dalretro.lanlinghui.entry.home.TaskActivityBean;
import com.dalretro.lanlinghui.entry.home.TaskActivityReward;
import com.dalretro.lanlinghui.entry.home.VideoDetail;
import com.dalretro.lanlinghui.entry.home.VideoInfo;
import com.dalretro.lanlinghui.entry.live.LiveDetailBean;
import com.dalretro.lanlinghui.entry.login.StartData;
import com.dalretro.lanlinghui.entry.my.set.VideoSetListDetailBean;
import com.dalretro.lanlinghui.entry.publish.request.RewardRequest;
import com.dalretro.lanlinghui.entry.study.LearnVideo;
import com.dalretro.lanlinghui.event.DeleteVideoEvent;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.event.PersonalFollowStatusEvent;
import com.dalretro.lanlinghui.event.WxShareEvent;
import com.dalretro.lanlinghui.ext.LoginObserver;
import com.dalretro.lanlinghui.ext.LoginSubject;
import com.dalretro.lanlinghui.ext.LoginUtils;
import com.dalretro.lanlinghui.net.BaseResp;
import com.dalretro.lanlinghui.ui.PagerLayoutManager;
import com.dalretro.lanlinghui.ui.TimeCount;
import com.dalretro.lanlinghui.ui.activitys.InviteFriendActivity;
import com.dalretro.lanlinghui.ui.activitys.NewUserActiveActivity;
import com.dalretro.lanlinghui.ui.activitys.PublishVideoRedpackActivity;
import com.dalretro.lanlinghui.ui.activitys.TaskActivity;
import com.dalretro.lanlinghui.ui.comment.ChooseReportTypeActivity;
import com.dalretro.lanlinghui.ui.comment.datafeeder.IVideoDataFeeder;
import com.dalretro.lanlinghui.ui.comment.datafeeder.VideoDataFeeder;
import com.dalretro.lanlinghui.ui.comment.dialog.BaseCommentDialog;
import com.dalretro.lanlinghui.ui.comment.dialog.CoinGiftDialog;
import com.dalretro.lanlinghui.ui.comment.dialog.VideoOperatorView;
import com.dalretro.lanlinghui.ui.home.player.SimpleVideoPlayer2;
import com.dalretro.lanlinghui.ui.live.AnchorLiveActivity;
import com.dalretro.lanlinghui.ui.live.AudiencePlayerActivity;
import com.dalretro.lanlinghui.ui.login.youth.YouthModeActivity;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.lanlinghui.ui.main.fragment.MainHomeFragment;
import com.dalretro.lanlinghui.ui.message.ShortVideoShareActivity;
import com.dalretro.lanlinghui.ui.my.info.PersonalCenterActivity;
import com.dalretro.lanlinghui.ui.study.LearnVideoDetailsActivity;
import com.dalretro.lanlinghui.utils.ActiveIconUtils;
import com.dalretro.lanlinghui.utils.CountDownBarUtils;
import com.dalretro.lanlinghui.utils.CustomConstraintLayout;
import com.dalretro.lanlinghui.utils.DisplayUtil;
import com.dalretro.lanlinghui.utils.ProxyCacheUtils;
import com.dalretro.lanlinghui.utils.ShareUtils;
import com.dalretro.lanlinghui.utils.VideoUtils;
import com.dalretro.lanlinghui.utils.cache.PreloadManager;
import com.dalretro.lanlinghui.widget.dialog.HomeGuideDialog2;
import com.dalretro.lanlinghui.widget.dialog.RewardDialog;
import com.dalretro.lanlinghui.widget.dialog.ShareDialog;
import com.dalretro.lanlinghui.widget.dialog.ToastDialog;
import com.dalretro.lanlinghui.widget.dialog.VideoSetDialog;
import com.dalretro.lanlinghui.widget.empty.EmptyView2;
import com.dalretro.lanlinghui.widget.ui.CountDownProgressBar;
import com.dalretro.txlive.LiveStart;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.qcloud.ugckit.basic.OnUpdateUIListener;
import com.tencent.qcloud.ugckit.utils.FileUtils;
import com.tencent.qcloud.ugckit.utils.PublishBitmapUtils;
import com.tencent.qcloud.ugckit.utils.ScreenUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ui.BaseThrowable;
import com.ui.ToastUtil;
import com.ui.roundview.RoundTextView;
import com.ui.setting.CurrentInfo;
import com.ui.setting.CurrentInfoSetting;
import com.ui.setting.GsonUtil;
import com.ui.utils.MyUtil;
import com.ui.utils.PermissionsUtils;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.HttpException;

/**
 * The arguments choose the feed mode: a follow feed, or a recommended feed whose fromType is
 * passed on to the feeder. Most state is built in requestData rather than in the constructor, so
 * code reached before that call must tolerate null adapter, feeder and dialog fields.
 */
public class VideoBrowserFragment3 extends LazyLoadFragment implements MyDownloadTaskListener, LoginObserver, pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks {

    /**
     * Argument keys written by newInstance and read back at the start of requestData.
     */
    private static final String VIDEO_BROWSER_FOLLOW_STATUS = "video_browser_follow_status";
    private static final String VIDEO_BROWSER_FROM_TYPE = "video_browser_from_type";

    /**
     * Upper bound used by loadNext: a preload request is skipped when the given position lies more
     * than this many items past mCurrentPosition.
     */
    private static final int DEFAULT_PRELOAD_NUMBER = 5;
    /**
     * Type string of a short video. Any other type is handled as a learn video, and the feeder
     * calls receive 1 for those and 0 for short videos.
     */
    private static final String SHORT_VIDEO = "VIDEO";


    private ViewPager2 viewPager2;

    private EmptyView2 emptyView;
    private ImageView ivCover;

    /**
     * Operator overlay of the page now playing. It is replaced in startPlay, and several handlers
     * dereference it, so they assume a page has already been started.
     */
    private VideoOperatorView curVideoOperatorView;
    private SimpleVideoPlayer2 videoView;
    /**
     * Index into the adapter data of the selected item. It is changed by onPageSelected and
     * playSelect, and reset to 0 after a refresh and in clearCurrentPlayer.
     */
    private int mCurrentPosition;
    /**
     * Last percentage seen by MyHandler. A later reading that is smaller is taken to mean the
     * looping video wrapped around. seekVideo and startPlay reset it so a seek or a new item is
     * not mistaken for a wrap.
     */
    private int lastProgress;

    private TestVideoAdapter3 mRecyclerViewAdapter;
    private PagerLayoutManager mPagerLayoutManager;
    private PreloadManager mPreloadManager;
    private SmartRefreshLayout swipeRefreshLayout;
    private BaseCommentDialog<FragmentEvent> commentDialog;
    private VideoSetDialog<FragmentEvent> setDialog;
    private ShareDialog shareDialog;
    private ShareDialog learnVideoShareDialog;

    /**
     * Makes startPlay show the non-Wi-Fi tip at most once per fragment instance. The network
     * listener can still show it again on later connections.
     */
    private boolean isShowNetworkTips = false;
    private TextView tvNetworkTips;
    private View youthClose;

    private ImageView ivOption1;
    private ImageView ivOption2;
    private ConstraintLayout clActive1;
    private ConstraintLayout clActive2;
    private CustomConstraintLayout clActive3;
    private ImageView ivClose3;
    private ImageView ivActive1;
    private ImageView ivActive2;
    private ImageView ivActive3;
    private CoinGiftDialog<FragmentEvent> giftDialog;
    private HomeGuideDialog2 guideDialog;
    private FrameLayout flParent;
    private OrientationUtils mOrientationUtils;
    /**
     * While true, onPageSelected ignores page changes, so the fullscreen player is not swapped out
     * from under the user.
     */
    private boolean isFullScreen;
    private int mFromType = 0;
    private boolean mFollowStatus;
    private IVideoDataFeeder videoDataFeeder;
    /**
     * Maps a download URL to the uploader uid, so onTaskComplete can find the watermark text by
     * the task key.
     */
    private final HashMap<String, Object> uidMap = new HashMap<>();
    /**
     * Shows the mobile-data tip only when the new connection is neither Wi-Fi nor no network.
     * Disconnects are ignored.
     */
    private final NetworkUtils.OnNetworkStatusChangedListener networkListener = new NetworkUtils.OnNetworkStatusChangedListener() {
        @Override
        public void onDisconnected() {

        }

        @Override
        public void onConnected(NetworkUtils.NetworkType networkType) {
            // A cellular connection shows the tip, and so does any other type apart from Wi-Fi and
            // none.
            if (NetworkUtils.NetworkType.NETWORK_WIFI != networkType && NetworkUtils.NetworkType.NETWORK_NO != networkType) {
                showNetworkTips();
            }
        }
    };
    /**
     * The flags are stored in arguments so they survive fragment re-creation; requestData reads
     * them back.
     */
    public static VideoBrowserFragment3 newInstance(boolean isFollow, int fromType) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(VIDEO_BROWSER_FOLLOW_STATUS, isFollow);
        bundle.putInt(VIDEO_BROWSER_FROM_TYPE, fromType);
        VideoBrowserFragment3 fragment = new VideoBrowserFragment3();
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Binds views and touch handlers only. Loading data, registering listeners and building the
     * adapter wait for requestData, but the player must already exist by then, so it is created
     * here at the end.
     */
    @Override
    protected View initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.initRootView(inflater, container, savedInstanceState);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        tvNetworkTips = view.findViewById(R.id.tvNetworkTips);
        boolean youthMode = CurrentInfoSetting.INSTANCE.isYouthMode();
        youthClose = view.findViewById(R.id.close);
        // The youth-mode exit button is also shown or hidden again in onResume, because the mode
        // can change while this page is in the background.
        youthClose.setOnClickListener(v -> {
            //退出青少年模式
            YouthModeActivity.start(requireActivity(), this);
        });
        youthClose.setVisibility(youthMode ? View.VISIBLE : View.GONE);
        emptyView = view.findViewById(R.id.emptyView);
        emptyView.setBackGroundColor(R.color.color_000);
        // A tap on the empty view retries via refresh. Its button opens login, and in follow mode
        // requestData labels that button as go-login.
        emptyView.setOnClickListener(new EmptyView2.ClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }

            @Override
            public void goPublish(View v) {
                LoginUtils.login(requireContext());
            }
        });
        countdownBar = view.findViewById(R.id.countdownBar);
        CountDownBarUtils.setOnTouchListener(requireContext(), countdownBar, v -> TaskActivity.start(requireActivity()));
        ivActive1 = view.findViewById(R.id.iv_active1);
        ivActive2 = view.findViewById(R.id.iv_active2);
        ivActive3 = view.findViewById(R.id.iv_active3);

        clActive1 = view.findViewById(R.id.cl_active1);
        clActive2 = view.findViewById(R.id.cl_active2);
        clActive3 = view.findViewById(R.id.cl_active3);
        ivOption1 = view.findViewById(R.id.iv_active_option1);
        ivOption2 = view.findViewById(R.id.iv_active_option2);
        ivClose3 = view.findViewById(R.id.iv_close3);
        // Each ActiveIconUtils instance keeps its own half-hidden state, which the matching option
        // button below reads to decide which way to toggle.
        ActiveIconUtils icon1 = new ActiveIconUtils();
        icon1.setOnTouchListener(requireContext(), clActive1, 104, 46, 0, false, 0, v -> {//上传视频红包
            PublishVideoRedpackActivity.start(requireContext());
        });
        ActiveIconUtils icon2 = new ActiveIconUtils();
        icon2.setOnTouchListener(requireContext(), clActive2, 104, 46, 0, false, 0, v -> {//邀请好友
            InviteFriendActivity.start(requireContext());
        });
        clActive3.setConfig(clActive3, 75, 54, false, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewUserActiveActivity.start(requireContext());
            }
        });
        // The close flag lives on the application object. Both the start-data handler and
        // setActiveVisible check it, so the new-user badge stays closed on later page changes too.
        ivClose3.setOnClickListener(v -> {
            MyApp.getInstance().isCloseNewUserActive = true;
            clActive3.setVisibility(View.GONE);
        });
        // The toggle inverts the current state. A half-hidden icon gets its full image back and is
        // shown; otherwise it switches to the translucent image and slides half out.
        ivOption1.setOnClickListener(v -> {
            if (icon1.isHideHalf()) {
                ivActive1.setImageResource(R.mipmap.active1_bg);
                ivOption1.setImageResource(R.mipmap.ic_active_hide);
                icon1.show();
            } else {
                //上传视频红包，隐藏
                ivActive1.setImageResource(R.mipmap.active1_alpha_bg);
                ivOption1.setImageResource(R.mipmap.ic_active_show);
                icon1.hide();
            }
        });
        ivOption2.setOnClickListener(v -> {
            if (icon2.isHideHalf()) {
                ivActive2.setImageResource(R.mipmap.active2_bg);
                ivOption2.setImageResource(R.mipmap.ic_active_hide);
                icon2.show();
            } else {
                ivActive2.setImageResource(R.mipmap.active2_alpha_bg);
                ivOption2.setImageResource(R.mipmap.ic_active_show);
                icon2.hide();
            }
        });
        // When the countdown bar calls back, the watch-activity completion is reported. Only a
        // FINISHED activity2 state marks the activity finished app-wide, fills and stops the bar
        // and shows the coin reward dialog. Any other state leaves the bar as it is.
        countdownBar.setOnListener(() -> {
            RetrofitManager.getRetrofitManager()
                    .getHomeService()
                    .finishWatchActivity(2, MyApp.activityTest, true)
                    .compose(RxSchedulers.handleResult(this))
                    .map(TaskActivityReward::new)
                    .subscribe(new LlhFlowableSubscriber<TaskActivityReward>() {
                        @Override
                        public void onNext(TaskActivityReward reward) {
                            // Setting isActivityFinish here is what later stops videoResume,
                            // playWithOption and the state listener from restarting the bar.
                            if ("FINISHED".equals(reward.getActivity2State())) {
                                MyApp.getInstance().isActivityFinish = true;
                                countdownBar.stop();
                                countdownBar.setState(true);
                                RewardDialog dialog = new RewardDialog(requireContext(), reward.getCoinBalance(), () -> {

                                });
                                XPopup.Builder builder = new XPopup.Builder(requireContext());
                                builder.asCustom(dialog).show();
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                        }
                    });

        });
        flParent = view.findViewById(R.id.fl_parent);
        viewPager2 = view.findViewById(R.id.viewpager2);
        // startPlay needs the selected page's view holder to be laid out, and it returns early if
        // the holder is missing. Keeping several neighbouring pages attached keeps holders
        // available for lookups around the current page.
        viewPager2.setOffscreenPageLimit(4);
        viewPager2.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        // ViewPager2's first child is its internal RecyclerView. This cast and the holder lookups
        // elsewhere in the class depend on that layout.
        RecyclerView recyclerView = (RecyclerView) viewPager2.getChildAt(0);
        //不能消费子View的滑动事件，比如recyclerView
        recyclerView.setNestedScrollingEnabled(false);
        // The page callback is registered before any adapter exists. onPageSelected reads
        // mRecyclerViewAdapter, so no page event must reach it before requestData sets the
        // adapter.
        viewPager2.registerOnPageChangeCallback(viewPager2Callback);
        mPreloadManager = PreloadManager.getInstance(requireContext());
        // initVideoView must run before any startPlay, because startPlay calls videoView.release
        // without a null check.
        initVideoView();
        return view;
    }



    @Override
    protected int getLayoutId() {
        return R.layout.video_browser_fragment_video_main_test;
    }

    private void initVideo() {
        // OrientationUtils is built from the player, so initVideo has to run after videoView is
        // created. Sensor rotation is switched off; rotation happens only through showFull and
        // quitFullScreen.
        mOrientationUtils = new OrientationUtils(requireActivity(), videoView, null);
        //设置旋转
        mOrientationUtils.setEnable(false);
        // Looping is set again through the option builder, because the builder's settings are
        // applied to the player when build runs.
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setEnlargeImageRes(R.mipmap.video_detail_full)
                .setShrinkImageRes(R.mipmap.video_detail_narrow)
                .setLooping(true)
                .build(videoView);
        //设置返回key和控制key的区别
        videoView.setBackFromFullScreenListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quitFullScreen();
            }
        });
        videoView.getCurrentPlayer().setShowFullAnimation(false);
    }

    /**
     * Sets the flag first so page selections are ignored, rotates to landscape only when getIsLand
     * is not already 1, then hands the player to GSY window fullscreen with the action bar and
     * status bar hidden.
     */
    public GSYBaseVideoPlayer showFull() {
        isFullScreen = true;
        //直接横屏
        if (mOrientationUtils.getIsLand() != 1) {
            //直接横屏
            mOrientationUtils.resolveByClick();
        }
        //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar2
        return videoView.startWindowFullscreen(requireContext(), true, true);
    }

    /**
     * Undoes showFull in reverse: portrait orientation, then return from window fullscreen. The
     * play icon is shown unless the player state is 2, the playing state. curVideoOperatorView
     * must already be set by startPlay.
     */
    public void quitFullScreen() {
        isFullScreen = false;
        if (mOrientationUtils != null) {
            mOrientationUtils.backToProtVideo();
        }
        GSYVideoManager.backFromWindowFull(requireActivity());
        videoView.hideBtmProgress();
        curVideoOperatorView.showPlayIcon(videoView.getCurrentPlayer().getCurrentState() != 2);
    }

    @Override
    protected void requestData() {
        // Arguments are read here rather than in initRootView, and the mode flags must be set
        // before the empty view, adapter and feeder are configured below.
        if (getArguments() != null) {
            mFollowStatus = getArguments().getBoolean(VIDEO_BROWSER_FOLLOW_STATUS);
            mFromType = getArguments().getInt(VIDEO_BROWSER_FROM_TYPE, 0);
        }
        // These four registrations are undone in onDestroy. The download, event-bus and login
        // callbacks all assume requestData has run.
        Aria.download(this).register();
        EventBus.getDefault().register(this);
        NetworkUtils.registerNetworkStatusChangedListener(networkListener);
        LoginSubject.INSTANCE.addObserver(this);
        // In follow mode, a logged-out user gets a login button and prompt; a logged-in user only
        // gets the follow-more tip. The recommended feed uses the no-recommendation text.
        if (mFollowStatus) {
            emptyView.setIvIcon(R.mipmap.no_focus);
            if (CurrentInfoSetting.INSTANCE.isLogin()) {
                emptyView.setBtnHide();
                emptyView.setTip(VideoBrowserFragment3.this.getString(R.string.its_not_about_peoples_news_for_the_time_being_go_and_pay_attention_to_more_people));
            } else {
                emptyView.setBtnText(VideoBrowserFragment3.this.getString(R.string.go_login));
                emptyView.setBtnShow();
                emptyView.setTip(VideoBrowserFragment3.this.getString(R.string.you_have_not_login));
            }
        } else {
            emptyView.setTip(VideoBrowserFragment3.this.getString(R.string.no_recommended_video));
            emptyView.setIvIcon(R.mipmap.nostudy);
        }
        // The layout manager is created once and kept across repeated calls. onLoadedDataEmpty and
        // onDestroy check it before clearing preload tasks.
        if (mPagerLayoutManager == null) {
            mPagerLayoutManager = new PagerLayoutManager(getContext());
            mPagerLayoutManager.setItemPrefetchEnabled(true);
        }
        mRecyclerViewAdapter = new TestVideoAdapter3(requireContext(), mFollowStatus);
        viewPager2.setAdapter(mRecyclerViewAdapter);
        DataSettings dataSettings = DataSettings.INSTANCE;
        // A stored last video sets isFirstAdd. Both the success and failure callbacks clear it on
        // the first result.
        if (dataSettings.loadLastVideoInfo() != null) {
            isFirstAdd = true;
        }
        //下拉刷新
        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> videoDataFeeder.loadData(true));
        //上拉加载
        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> videoDataFeeder.loadData(false));

        // Comment dialog of source type 11. onLoadedVideoDetail switches it to 11 for short videos
        // and 12 for learn videos when details arrive.
        commentDialog = new BaseCommentDialog<>(requireActivity(), VideoBrowserFragment3.this, 11);
        commentDialog.setOnCommentListener(new BaseCommentDialog.OnCommentListener() {
            // Closing the comment sheet re-queries the current item's detail, so the comment count
            // and the other counters shown refresh through onLoadedVideoDetail.
            @Override
            public void onDismiss() {
                VideoInfo videoInfo = mRecyclerViewAdapter.getItem(mCurrentPosition);
                videoDataFeeder.queryVideoDetail(videoInfo.getVideoId(), mCurrentPosition, !SHORT_VIDEO.equals(videoInfo.getVideoType()) ? 1 : 0);
            }
        });
        videoDataFeeder = new VideoDataFeeder(this, new VideoDataFeeder.VideoDataCallback() {
            @Override
            public void onLoadedDataFail(Throwable t, boolean isRefresh) {
                if (isFirstAdd) {
                    isFirstAdd = false;
                }
                if (isRefresh) {
                    emptyView.errorNetWork();
                }
                updateRefresh(isRefresh, false);
                if (t instanceof BaseThrowable) {
                    if (TextUtils.equals(((BaseThrowable) t).getErrorCode(), "100106")) {
                        MyApp.getInstance().logout();
                        LoginUtils.login(requireContext());
                    } else {
                        onError(t);
                    }
                } else if (t instanceof HttpException) {
                    int code = ((HttpException) t).code();
                    if (code == 401 || code == 403) {
                        MyApp.getInstance().logout();
                        LoginUtils.login(requireContext());
                    } else {
                        onError(t);
                    }
                } else {
                    onError(t);
                }
            }

            @Override
            public void onRequesting(boolean isRefresh) {
                updateRefresh(isRefresh, false);
            }

            @Override
            public void onLoadedDataSuccess(boolean isRefresh, boolean hasMore, List<VideoInfo> list) {
                if (isFirstAdd) {
                    isFirstAdd = false;
                }
                isEnd = !hasMore;
                updateRefresh(isRefresh, true);
                swipeRefreshLayout.setEnableLoadMore(hasMore);
                Handler handler = new Handler(Looper.myLooper());
                handler.postDelayed(() -> {
                    if (isRefresh) {
                        if (list != null && list.size() > 0) {
                            emptyView.setVisibility(View.GONE);
                        }
                        // If the user is still on page 0 and the new first item has the same id
                        // and URL, page 0 is kept so the playing video is not rebound. Only the
                        // tail is replaced. Example: old [A,B,C] and new [A,D,E,F] give
                        // removedCount 2 and data [A,D,E,F], with 3 inserted at 1.
                        if (mCurrentPosition == 0 && list != null) {
                            VideoInfo newFirst = list.get(0);
                            List<VideoInfo> data = mRecyclerViewAdapter.getData();
                            if (data.size() > 0) {
                                VideoInfo oldFirst = data.get(0);
                                if (isVideoSame(newFirst, oldFirst)) {
                                    int removedCount = data.size() - 1;
                                    data.subList(1, data.size()).clear();
                                    mRecyclerViewAdapter.notifyItemRangeRemoved(1, removedCount);
                                    for (int i = 0; i < list.size(); i++) {
                                        if (i != 0) {
                                            data.add(list.get(i));
                                        }
                                    }
                                    mRecyclerViewAdapter.notifyItemRangeInserted(1, list.size() - 1);
                                } else {
                                    mRecyclerViewAdapter.setList(list);
                                }
                            } else {
                                mRecyclerViewAdapter.setList(list);
                            }
                        } else {
                            mRecyclerViewAdapter.setList(list);
                        }
                        // After a refresh playback restarts at index 0. Removing a pending
                        // selectRunnable first keeps one queued start at most.
                        mCurrentPosition = 0;
                        VideoBrowserFragment3.this.handler.removeCallbacks(selectRunnable);
                        VideoBrowserFragment3.this.handler.post(selectRunnable);
                    } else {
                        // 加载成功,追加数据到Adapter
                        mRecyclerViewAdapter.addData(list);
                    }
                    // Detail for the first refreshed item is queried right away, because
                    // selectRunnable queries only items whose isLoaded is false.
                    if (isRefresh && list != null) {
                        videoDataFeeder.queryVideoDetail(list.get(0).getVideoId(), 0, !SHORT_VIDEO.equals(list.get(0).getVideoType()) ? 1 : 0);
                    }
                }, 500);
            }

            @Override
            public void onLoadedDataEmpty(boolean isRefresh) {

                if (isRefresh) {
                    mRecyclerViewAdapter.getData().clear();
                    mRecyclerViewAdapter.notifyDataSetChanged();
                    stopTimer();
                    if (videoView != null) {
                        videoView.release();
                    }
                    handler.removeCallbacks(selectRunnable);
                    handler.removeCallbacksAndMessages(null);
                    if (mPagerLayoutManager != null) {
                        mPreloadManager.removeAllPreloadTask();
                    }
                    mRecyclerViewAdapter.setList(new ArrayList<>());
                    emptyView.setVisibility(View.VISIBLE);
                    emptyView.emptyData();
                }
                if (!isRefresh) {
                    isEnd = true;
                }
                updateRefresh(isRefresh, true);
                if (isRefresh && isLife) {
                    if (mFollowStatus) {
                        ToastUtil.showToast(VideoBrowserFragment3.this.getString(R.string.no_recommended_video_));
                    } else {
                        ToastUtil.showToast(VideoBrowserFragment3.this.getString(R.string.no_recommended_video));
                    }
                } else if (isLife) {
                    ToastUtil.showToast(VideoBrowserFragment3.this.getString(R.string.no_video_data));
                }
            }

            @Override
            public void noLogin(boolean isRefresh) {
                updateRefresh(isRefresh, false);
                emptyView.emptyData();
            }

            @Override
            public void onLoadedVideoDetail(int position, VideoInfo videoInfo, LearnVideo video) {
                VideoInfo videoItem = mRecyclerViewAdapter.getData().get(position);
                if (videoInfo != null && shareDialog != null) {
                    shareDialog.setCanDownload(videoInfo.isDownload());
                }
                if (video != null && learnVideoShareDialog != null) {
                    learnVideoShareDialog.setCanDownload(video.isDownload());
                }
                // Short videos merge the returned VideoInfo directly. Learn videos are first
                // copied field by field into a new VideoInfo of type LEARN_VIDEO, so the adapter
                // and operator view deal with one item type.
                if (SHORT_VIDEO.equals(videoItem.getVideoType())) {
                    if (videoInfo != null) {
                        videoItem.updateInfo(videoInfo);
                        videoItem.setVideoType(SHORT_VIDEO);
                        commentDialog.setFromType(11);
                        commentDialog.setCurrentId(videoItem.getVideoId());
                        commentDialog.setCommentTotalNum(videoItem.getCommentNum());
                    }
                } else {
                    if (video != null) {
                        VideoInfo learnVideoInfo = new VideoInfo();
                        learnVideoInfo.setVideoId(video.getLearnVideoId());
                        learnVideoInfo.setAccountId(video.getAccountId());
                        learnVideoInfo.setAvatar(video.getAvatar());
                        learnVideoInfo.setCommentNum(video.getCommentNum());
                        learnVideoInfo.setCoverUrl(video.getCoverUrl());
                        learnVideoInfo.setDescription(video.getVideoAbout());
                        learnVideoInfo.setLikeNum(video.getLikeNum());
                        learnVideoInfo.setFavourNum(video.getFavourNum());
                        learnVideoInfo.setFollowStatus(video.isFollowStatus());
                        learnVideoInfo.setFavourStatus(video.isFavourStatus());
                        learnVideoInfo.setNickname(video.getNickname());
                        learnVideoInfo.setPublishTime(video.getCreateTime());
                        learnVideoInfo.setTranspondNum(video.getTranspondNum());
                        learnVideoInfo.setVideoType("LEARN_VIDEO");
                        learnVideoInfo.setVideoUrl(video.getVideoUrl());
                        learnVideoInfo.setViewNum(video.getViewNum());
                        learnVideoInfo.setShare(video.isShare());
                        learnVideoInfo.setVideoTitle(video.getVideoTitle());
                        learnVideoInfo.setVideoAbout(video.getVideoAbout());

                        learnVideoInfo.setUid(video.getUid());
                        learnVideoInfo.setCreateTimeStamp(video.getCreateTimeStamp());
                        videoItem.updateInfo(learnVideoInfo);
                        commentDialog.setFromType(12);
                        commentDialog.setCurrentId(videoItem.getVideoId());
                        commentDialog.setCommentTotalNum(videoItem.getCommentNum());
                    }
                }
                // Runs for both types, including when the detail object is null, in which case the
                // unchanged item is stored.
                DataSettings.INSTANCE.setLast_video_info(GsonUtil.gToJson(videoItem));

            }

            @Override
            public void onLikeUser(int videoId, int accountId, boolean isLike) {
                if (isLike) {
                    curVideoOperatorView.startCollectAnimation();
                    VideoInfo videoItem = new VideoInfo(videoId);
                    int index = mRecyclerViewAdapter.getData().indexOf(videoItem);
                    if (index == -1) {
                        return;
                    }
                    VideoInfo videoInfo = mRecyclerViewAdapter.getItem(index);
                    boolean likeStatus = videoInfo.isLikeStatus();
                    videoInfo.setLikeStatus(!likeStatus);
                    // The new count is based on the liked item itself. For example, not
                    // liked with 10 likes becomes 11.
                    videoInfo.setLikeNum(likeStatus ? videoInfo.getLikeNum() - 1 : videoInfo.getLikeNum() + 1);
                    curVideoOperatorView.updateVideoInfo(videoInfo);
                } else {
                    VideoInfo videoItem = new VideoInfo(videoId);
                    int index = mRecyclerViewAdapter.getData().indexOf(videoItem);
                    if (index == -1) {
                        return;
                    }
                    VideoInfo videoInfo = mRecyclerViewAdapter.getItem(index);
                    curVideoOperatorView.updateVideoInfo(videoInfo);
                }
            }

            @Override
            public void onFavourUser(int videoId, int accountId, boolean isFavour, boolean favourStatus) {
                if (isFavour) {
                    VideoInfo videoItem = new VideoInfo(videoId);
                    int index = mRecyclerViewAdapter.getData().indexOf(videoItem);
                    if (index == -1) {
                        return;
                    }
                    VideoInfo videoInfo = mRecyclerViewAdapter.getItem(index);
                    videoInfo.setFavourStatus(favourStatus);
                    // The count is read from the favoured item and moved by one in the direction of
                    // the new status.
                    int favourNum = videoInfo.getFavourNum();
                    if (favourStatus) {
                        favourNum++;
                    } else {
                        favourNum--;
                    }
                    videoInfo.setFavourNum(favourNum);
                    curVideoOperatorView.updateVideoInfo(videoInfo);
                } else {
                    VideoInfo videoItem = new VideoInfo(videoId);
                    int index = mRecyclerViewAdapter.getData().indexOf(videoItem);
                    if (index == -1) {
                        return;
                    }
                    VideoInfo videoInfo = mRecyclerViewAdapter.getItem(index);
                    curVideoOperatorView.updateVideoInfo(videoInfo);
                }
            }

            @Override
            public void onFocusUser(int accountId, boolean isFocus) {
                if (isFocus) {
                    List<VideoInfo> data = mRecyclerViewAdapter.getData();
                    for (VideoInfo videoInfo : data) {
                        if (videoInfo.getAccountId() == accountId) {
                            videoInfo.setFollowStatus(true);
                        }
                    }
                    VideoInfo videoInfo = mRecyclerViewAdapter.getItem(mCurrentPosition);
                    curVideoOperatorView.updateVideoInfo(videoInfo);
                    curVideoOperatorView.startFocusAnimation();
                }
            }

            @Override
            public void onShareSuccess() {
                VideoInfo item = mRecyclerViewAdapter.getItem(mCurrentPosition);
                int transpondNum = mRecyclerViewAdapter.getItem(mCurrentPosition).getTranspondNum();
                mRecyclerViewAdapter.getItem(mCurrentPosition).setTranspondNum(transpondNum + 1);
                curVideoOperatorView.updateVideoInfo(item);
            }
        });
        // The feeder is configured before the first load. The refresh header is started even when,
        // for a logged-out follow feed, only the empty view is shown and no request is made.
        videoDataFeeder.setFollowStatus(mFollowStatus);
        videoDataFeeder.setType(mFromType);
        videoDataFeeder.setPageSize(10);
        swipeRefreshLayout.autoRefresh();
        if (mFollowStatus && !CurrentInfoSetting.INSTANCE.isLogin()) {//未登录的时候关注
            emptyView.emptyData();
        } else {
            videoDataFeeder.loadData(true);
        }

        // Share sheet for short videos, type 21. Saving on API 23+ without write permission asks
        // for it, and onPermissionsGranted resumes the download. Report and friend-forward require
        // login. Any other item starts an external share and sets isShare, so the result from
        // iuiListener or WxShareEvent is counted once.
        shareDialog = new ShareDialog(requireActivity(), 21, true);
        shareDialog.setOperatorListener(item -> {
            VideoInfo videoInfo = mRecyclerViewAdapter.getItem(mCurrentPosition);
            if (OperatorItem.SAVE == item) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !EasyPermissions.hasPermissions(requireContext(), PermissionsUtils.INSTANCE.getREQUIRED_PERMISSION_WRITE())) {
                    PermissionsUtils.INSTANCE.requestWritePermissions(VideoBrowserFragment3.this);
                } else {
                    downloadVideo();

                }
            } else if (OperatorItem.SAVE_BAN == item) {
                ToastUtil.showToast(getString(R.string.cannot_download_tip));
            } else if (OperatorItem.REPORT == item) {


                if (isLogin()) {
                    ChooseReportTypeActivity.startVideo(requireActivity(), mRecyclerViewAdapter.getItem(mCurrentPosition).getVideoId());
                }
            } else if (OperatorItem.FRIEND == item) {
                if (isLogin()) {
                    ShortVideoShareActivity.start(VideoBrowserFragment3.this, videoInfo.getVideoId(), !SHORT_VIDEO.equals(videoInfo.getVideoType()) ? 1 : 0);
                }
            } else {
                isShare = true;
                ShareUtils.shareVideo((MainActivity) requireActivity(), item, videoInfo, iuiListener);
            }
        });
        // Share sheet for learn videos, type 22. It differs from the short-video sheet in its
        // report target and in allowing external sharing only when the item's share flag is set.
        learnVideoShareDialog = new ShareDialog(requireActivity(), 22, true);
        learnVideoShareDialog.setOperatorListener(new ShareDialog.OperatorListener() {
            @Override
            public void onClick(OperatorItem item) {
                VideoInfo videoInfo = mRecyclerViewAdapter.getItem(mCurrentPosition);
                if (OperatorItem.SAVE == item) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !EasyPermissions.hasPermissions(requireContext(), PermissionsUtils.INSTANCE.getREQUIRED_PERMISSION_WRITE())) {
                        PermissionsUtils.INSTANCE.requestWritePermissions(VideoBrowserFragment3.this);
                    } else {
                        downloadVideo();

                    }
                } else if (OperatorItem.SAVE_BAN == item) {
                    ToastUtil.showToast(getString(R.string.cannot_download_tip));
                } else if (OperatorItem.REPORT == item) {
                    if (isLogin()) {
                        ChooseReportTypeActivity.startLearnVideo(requireActivity(), mRecyclerViewAdapter.getItem(mCurrentPosition).getVideoId());
                    }
                } else if (OperatorItem.FRIEND == item) {
                    if (isLogin()) {
                        ShortVideoShareActivity.start(VideoBrowserFragment3.this, videoInfo.getVideoId(), !SHORT_VIDEO.equals(videoInfo.getVideoType()) ? 1 : 0);
                    }
                } else {
                    // The JSON round trip copies fields whose names match between VideoInfo and
                    // LearnVideo. The id is then set under LearnVideo's own field name.
                    if (videoInfo.isShare()) {
                        isShare = true;
                        String json = GsonUtil.gToJson(videoInfo);
                        XLog.d("JSON:" + json);
                        com.dalretro.lanlinghui.entry.study.LearnVideo video = GsonUtils.fromJson(json, com.dalretro.lanlinghui.entry.study.LearnVideo.class);
                        video.setLearnVideoId(videoInfo.getVideoId());
                        ShareUtils.shareLearnVideo((MainActivity) requireActivity(), item, video, iuiListener);
                    } else {
                        ToastUtil.showToast(getString(R.string.the_work_is_not_allowed_to_be_shared));
                    }
                }
            }
        });
        // Gifts go to the current item's author. The amount comes from the dialog, and success or
        // failure is reported only by a toast.
        giftDialog = new CoinGiftDialog(requireActivity(), this);
        giftDialog.setOperatorListener(new CoinGiftDialog.OperatorListener() {
            @Override
            public void onGiveGoldenBean(int sum) {
                VideoInfo videoItem = mRecyclerViewAdapter.getItem(mCurrentPosition);
                RewardRequest request = new RewardRequest(sum, videoItem.getAccountId());
                RetrofitManager.getRetrofitManager().getMoneyService().rewardVideo(videoItem.getVideoId(), request)
                        .compose(RxSchedulers.handleResult(VideoBrowserFragment3.this))
                        .subscribe(new LlhFlowableSubscriber<Object>() {
                            @Override
                            public void onNext(Object o) {
                                ToastUtil.showToast(VideoBrowserFragment3.this.getString(R.string.reward_success));
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                ToastUtil.showToast(VideoBrowserFragment3.this.getString(R.string.reward_failed));
                            }
                        });
            }

            @Override
            public void onRecharge() {
                // Only frozen accounts get feedback here; for others this callback does nothing.
                if (CurrentInfoSetting.INSTANCE.isFrozen()) {
                    ToastUtil.showToast(VideoBrowserFragment3.this.getString(R.string.the_account_has_been_frozen_please_contact_customer_service));
                }
            }
        });
        // Start data sets the app-wide activity flags that setActiveVisible, the countdown bar and
        // the player state listener read later. Each badge is shown only in the recommended feed
        // with fromType 0, and the new-user badge also stays hidden once it has been closed.
        RetryRetrofitManager.getRetrofitManager()
                .getLoginService()
                .startData(MyApp.activityTest)
                .retryWhen(new RetryWithDelay(2, 3000))
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<StartData>() {
                    @Override
                    public void onNext(StartData startData) {
                        MyApp.getInstance().isActivity = startData.isActivityStatus();
                        MyApp.getInstance().isInviteActivity = startData.isInviteFriendsActivityStatus();
                        MyApp.getInstance().isPublishActivityStatus = startData.isPublishActivityStatus();
                        MyApp.getInstance().isNewUserActivityStatus = startData.isNewAccountActivityStatus();
                        if (startData.isInviteFriendsActivityStatus()) {//邀请好友
                            if (!mFollowStatus && mFromType == 0) {
                                clActive2.setVisibility(View.VISIBLE);
                            } else {
                                clActive2.setVisibility(View.GONE);
                            }
                        } else {
                            clActive2.setVisibility(View.GONE);
                        }
                        if (startData.isPublishActivityStatus()) {//上传视频
                            if (!mFollowStatus && mFromType == 0) {
                                clActive1.setVisibility(View.VISIBLE);
                            } else {
                                clActive1.setVisibility(View.GONE);
                            }
                        } else {
                            clActive1.setVisibility(View.GONE);
                        }
                        if (startData.isNewAccountActivityStatus()) {
                            if (!mFollowStatus && mFromType == 0) {
                                if (MyApp.getInstance().isCloseNewUserActive) {
                                    clActive3.setVisibility(View.GONE);
                                } else {
                                    clActive3.setVisibility(View.VISIBLE);
                                }
                            } else {
                                clActive3.setVisibility(View.GONE);
                            }
                        } else {
                            clActive3.setVisibility(View.GONE);
                        }
                        // If the activity is running and the user is logged in, the task status is
                        // fetched. isActivityFinish becomes true only for an activity2 status of
                        // REACHED.
                        if (MyApp.getInstance().isActivity && CurrentInfoSetting.INSTANCE.isLogin()) {
                            RetrofitManager.getRetrofitManager()
                                    .getHomeService().taskActivity()
                                    .compose(RxSchedulers.handleResult(VideoBrowserFragment3.this))
                                    .subscribe(new LlhFlowableSubscriber<TaskActivityBean>() {
                                        @Override
                                        public void onNext(TaskActivityBean bean) {
                                            MyApp.getInstance().isActivityFinish = ("REACHED".equals(bean.getActivity2().getActivityStatus()));
                                        }

                                        @Override
                                        public void onError(Throwable t) {
                                            super.onError(t);
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
        // The parent is cast to MainHomeFragment, which assumes this fragment is always hosted
        // there. In follow mode with pending updates, a rounded banner with the user and video
        // counts is shown for 2 seconds, and then the server and parent counters are cleared.
        MainHomeFragment parentFragment = (MainHomeFragment) getParentFragment();
        if (parentFragment != null && mFollowStatus) {
            if (parentFragment.getFollowVideoNum() > 0) {
                RoundTextView textView = new RoundTextView(requireContext());
                textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_fff));
                textView.setTextSize(13);
                textView.setText(String.format(requireContext().getString(R.string.your_some_attention_user_publish_video), parentFragment.getFollowUserUpdateNum(), parentFragment.getFollowVideoNum()));
                int vPadding = DisplayUtil.dip2px(requireContext(), 6);
                int hPadding = DisplayUtil.dip2px(requireContext(), 16);
                textView.setPadding(hPadding, vPadding, hPadding, vPadding);
                textView.getDelegate().setCornerRadius(DisplayUtil.dp2px(requireContext(), 18));
                textView.getDelegate().setBackgroundColor(Color.parseColor("#12FFFFFF"));
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, DisplayUtil.dp2px(requireContext(), 110), 0, 0);
                params.gravity = Gravity.CENTER_HORIZONTAL;
                textView.setLayoutParams(params);
                flParent.addView(textView);
                Handler handler = new Handler(Looper.myLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        flParent.removeView(textView);
                    }
                }, 2000);
                RetrofitManager.getRetrofitManager()
                        .getCommonService()
                        .clearAttentionUserPublishVideoNum()
                        .compose(RxSchedulers.rxFSchedulerHelper())
                        .subscribe(new LlhFlowableSubscriber<BaseResp>() {

                            @Override
                            public void onNext(BaseResp o) {
                            }
                        });
            }
            // The parent's counter is cleared in follow mode whenever a parent exists, even when
            // the count was already zero.
            parentFragment.clearAttentionVideo();
        }
    }

    /**
     * Builds the one shared player and its listeners. The first-frame listener finishes what
     * startPlay began: it pauses if the parent tab is showing another feed, then hides the cover
     * and applies size-dependent options to the current holder.
     */
    private void initVideoView() {
        videoView = new SimpleVideoPlayer2(requireContext());
        videoView.setLooping(true);
        initVideo();
        videoView.setVideoSurfaceListener(new SimpleVideoPlayer2.VideoSurfaceListener() {
            @Override
            public void onFirstFrame() {
                if (!isCurrentParentSelect()) {
                    videoPause();
                }
                // The holder is looked up again by mCurrentPosition, because the user may have
                // swiped since setUp. A null holder skips the cover and option update.
                TestVideoAdapter3.MyViewHolder viewHolder = (TestVideoAdapter3.MyViewHolder) ((RecyclerView) viewPager2.getChildAt(0)).findViewHolderForLayoutPosition(mCurrentPosition);
                if (viewHolder != null) {
                    ivCover.setVisibility(View.GONE);
                    playWithOption(ivCover, videoView, viewHolder, mCurrentPosition);
                }
                XLog.d("startPlay3");
            }

            @Override
            public void onSurfaceChange() {

            }
        });
        // State 3 starts the watch timer and keeps the screen on. The countdown bar starts too if
        // the user is logged in, the activity is running and not finished, and the bar reports
        // state 2. Every other state stops the bar, and state 4 also stops the timer and lets the
        // screen sleep.
        videoView.setGSYStateUiListener(new GSYStateUiListener() {
            @Override
            public void onStateChanged(int state) {
                if (state == 3) {
                    if (CurrentInfoSetting.INSTANCE.isLogin() && MyApp.getInstance().isActivity && !MyApp.getInstance().isActivityFinish && countdownBar.getState() == 2) {
                        countdownBar.start();
                    }
                    startTimer();
                    requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    if (CurrentInfoSetting.INSTANCE.isLogin() && MyApp.getInstance().isActivity && !MyApp.getInstance().isActivityFinish) {
                        countdownBar.stop();
                    }
                    if (state == 4) {
                        stopTimer();
                        requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }
                }
            }
        });
        // Returning from GSY fullscreen by any route shows the pager again, which onClickFull hid,
        // and sets the play icon from the real playing state.
        videoView.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                isFullScreen = false;
                viewPager2.setVisibility(View.VISIBLE);
                curVideoOperatorView.showPlayIcon(!videoView.isInPlayingState());
            }
        });

    }



    /**
     * Set when a stored last video exists and cleared by the first load result; nothing else in
     * this class reads it.
     */
    private boolean isFirstAdd;
    /**
     * True between onResume and onPause. Toasts and the watermark step run only while it is set.
     */
    private volatile boolean isLife;
    /**
     * Set just before an external share starts. Each result callback clears it first, so a share
     * is counted or reported at most once.
     */
    private volatile boolean isShare;
    /**
     * QQ share result. Completion toasts, reports the share to the server and bumps the local
     * count. Error, cancel and warning clear the flag, and warning shows the cancel toast.
     */
    private final IUiListener iuiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            if (isShare) {
                ToastUtil.showToast(getString(R.string.qq_share_success));
                isShare = false;
                videoDataFeeder.accumulateVideoShare(mRecyclerViewAdapter.getItem(mCurrentPosition).getVideoId(), !SHORT_VIDEO.equals(mRecyclerViewAdapter.getItem(mCurrentPosition).getVideoType()) ? 1 : 0);
                addShareNum();
            }
        }

        @Override
        public void onError(UiError uiError) {
            if (isShare) {
                isShare = false;
                VideoBrowserFragment3.super.onError(new Throwable(uiError.errorMessage));
            }
        }

        @Override
        public void onCancel() {
            if (isShare) {
                isShare = false;
                ToastUtil.showToast(getString(R.string.cancel_qq_sharing));
            }
        }

        @Override
        public void onWarning(int code) {
            if (isShare) {
                isShare = false;
                ToastUtil.showToast(getString(R.string.cancel_qq_sharing));
            }
        }
    };
    /**
     * Deferred page start. It plays the current item, warns on the last item once the end is
     * known, and loads more when fewer than 5 items remain. Example: 10 items at position 6 gives
     * 4, which triggers loadData(false). It also queries detail if the item is not loaded and
     * zeroes the watch counter.
     */
    private final Runnable selectRunnable = new Runnable() {
        @Override
        public void run() {
            startPlay(mCurrentPosition);
            int itemCount = mRecyclerViewAdapter.getItemCount();
            if (itemCount == mCurrentPosition + 1 && isEnd) {
                //最后一条
                ToastUtil.showToast(requireActivity().getString(R.string.alivc_player_tip_last_video));
            }
            // The refreshing check keeps a load-more from starting while a pull-to-refresh is
            // running.
            if (itemCount - mCurrentPosition < 5 && !swipeRefreshLayout.isRefreshing() && !isEnd) {
                videoDataFeeder.loadData(false);
            }
            VideoInfo videoInfo = mRecyclerViewAdapter.getItem(mCurrentPosition);
            if (!videoInfo.isLoaded()) {
                videoDataFeeder.queryVideoDetail(videoInfo.getVideoId(), mCurrentPosition, !SHORT_VIDEO.equals(videoInfo.getVideoType()) ? 1 : 0);
            }

            reStartTimer();
        }
    };
    /**
     * Package-private, so the static MyHandler can reach it through the fragment reference.
     */
    CountDownProgressBar countdownBar;

    /**
     * Progress poller. Each message reads the player position, updates the overlay bar, detects a
     * loop restart as a falling percentage, and schedules the next message one second later for as
     * long as the player exists. playWithOption starts it, and removeCallbacksAndMessages stops
     * it.
     */
    private static class MyHandler extends Handler {
        /**
         * A weak reference, so a queued message does not keep a destroyed fragment alive.
         */
        private final WeakReference<Fragment> weakReference;

        public MyHandler(Looper looper, VideoBrowserFragment3 fragment) {
            super(looper);
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            VideoBrowserFragment3 VideoBrowserFragment3 = (com.dalretro.lanlinghui.ui.home.VideoBrowserFragment3) weakReference.get();
            SimpleVideoPlayer2 videoView = VideoBrowserFragment3.videoView;
            if (videoView != null) {
                long currentPositionWhenPlaying = videoView.getCurrentPositionWhenPlaying();
                long duration = videoView.getDuration();
                // A zero duration means the media is not ready yet. Returning here also skips the
                // resend, so polling stops until playWithOption starts it again.
                if (duration == 0) {
                    return;
                }
                // Multiplying before dividing keeps the long math exact: 15000 ms of 60000 ms
                // gives 1500000 / 60000 = 25.
                int progress = (int) (currentPositionWhenPlaying * 100 / duration);
                VideoBrowserFragment3.curVideoOperatorView.setVideoProgressBar(progress);

                if (VideoBrowserFragment3.lastProgress > progress) {//当前播放进度变小了，认为是播放完成
                    XLog.d("播放完成！" + VideoBrowserFragment3.lastProgress + "/" + progress);
                    if (VideoBrowserFragment3.mRecyclerViewAdapter != null && VideoBrowserFragment3.mRecyclerViewAdapter.getData().size() > 0) {
                        VideoInfo videoItem = VideoBrowserFragment3.mRecyclerViewAdapter.getItem(VideoBrowserFragment3.mCurrentPosition);
                        // On a loop the full watched seconds are uploaded and the countdown bar is
                        // stopped and marked done. lastProgress is then reset to 0 so the next
                        // cycle counts upward again.
                        VideoBrowserFragment3.uploadViewDuration(videoItem.getVideoId(), videoView.getDuration(), VideoBrowserFragment3.viewDuration, videoItem.getVideoType());
                        if (CurrentInfoSetting.INSTANCE.isLogin() && MyApp.getInstance().isActivity) {
                            VideoBrowserFragment3.countdownBar.stop();
                            VideoBrowserFragment3.countdownBar.setState(true);
                        }
                    }
                    VideoBrowserFragment3.lastProgress = 0;
                } else {
                    VideoBrowserFragment3.lastProgress = progress;
                }
                sendEmptyMessageDelayed(1, 1000);
            }

        }
    }

    /**
     * Bound to the looper of the thread that constructs the fragment. selectRunnable is posted
     * here too, so removeCallbacksAndMessages(null) cancels both progress polling and pending
     * selects.
     */
    private final MyHandler handler = new MyHandler(Looper.myLooper(), this);

    /**
     * viewpager2Callback
     */
    private ViewPager2.OnPageChangeCallback viewPager2Callback = new ViewPager2.OnPageChangeCallback() {
        //当前正在滑动页面
        private int mCurItem;
        /*是否反转预加载*/
        private boolean mIsReverseScroll;

        // mCurItem holds the page under the finger when dragging began. Any scroll report for a
        // different position sets mIsReverseScroll to whether that position is lower, which
        // decides the preload direction.
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            //滚动事件回调
            XLog.d("viewpager2-onPageScrolled");
            if (mCurItem == position) {
                return;
            } else {
                mIsReverseScroll = position < mCurItem;
            }
        }

        // The outgoing item's watch time must be uploaded before mCurrentPosition changes, or the
        // seconds would be credited to the new item. The cover is shown again until the next first
        // frame hides it, and the actual start is posted rather than run inline.
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            //页面选中事件回调
            XLog.d("viewpager2-onPageSelected");
            if (isFullScreen){
                return;
            }

            // Re-selecting the current page does nothing, such as a data reset that keeps index 0.
            if (position == mCurrentPosition) {
                return;
            }
            if (guideDialog != null && guideDialog.isShowing()) {
                guideDialog.dismiss();
            }
            if (curVideoOperatorView != null) {
                curVideoOperatorView.remarkView();
                setActiveVisible();
            }
            VideoInfo videoInfo = mRecyclerViewAdapter.getItem(mCurrentPosition);
            if (videoView != null) {
                uploadViewDuration(videoInfo.getVideoId(), videoView.getDuration(), viewDuration, videoInfo.getVideoType());
            }
            mCurrentPosition = position;
            if (ivCover != null) {
                ivCover.setVisibility(View.VISIBLE);
            }
            handler.removeCallbacks(selectRunnable);
            handler.post(selectRunnable);

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            //滑动状态改变回调
            XLog.d("viewpager2-onPageScrollStateChanged");

            // Preloading is paused during drag and settle so it does not compete with the swipe,
            // and resumed around mCurrentPosition once the pager is idle.
            if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                //记录当前正在滑动的页面
                mCurItem = viewPager2.getCurrentItem();
            }
            //页面滑动停止时，允许预加载, 否则不允许
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                mPreloadManager.resumePreload(mCurrentPosition, mIsReverseScroll);
            } else {
                mPreloadManager.pausePreload(mCurrentPosition, mIsReverseScroll);
            }
        }
    };

    /**
     * Synchronous version of the onPageSelected and selectRunnable path: it uploads the outgoing
     * watch time, moves to the position and starts it immediately, without the cover, guide or
     * operator reset.
     */
    private void playSelect(int position) {
        VideoInfo videoInfo = mRecyclerViewAdapter.getItem(mCurrentPosition);
        if (videoView != null) {
            uploadViewDuration(videoInfo.getVideoId(), videoView.getDuration(), viewDuration, videoInfo.getVideoType());
        }
        mCurrentPosition = position;
        startPlay(mCurrentPosition);
        int itemCount = mRecyclerViewAdapter.getItemCount();
        if (itemCount == mCurrentPosition + 1 && isEnd) {
            //最后一条
            ToastUtil.showToast(requireActivity().getString(R.string.alivc_player_tip_last_video));
        }
        if (itemCount - mCurrentPosition < 5 && !swipeRefreshLayout.isRefreshing() && !isEnd) {
            videoDataFeeder.loadData(false);
        }
        VideoInfo selectedInfo = mRecyclerViewAdapter.getItem(mCurrentPosition);
        if (!selectedInfo.isLoaded()) {
            videoDataFeeder.queryVideoDetail(selectedInfo.getVideoId(), mCurrentPosition, !SHORT_VIDEO.equals(selectedInfo.getVideoType()) ? 1 : 0);
        }
        reStartTimer();
    }

    /**
     * The tip hides itself after 5 seconds. Repeated calls each queue their own hide.
     */
    private void showNetworkTips() {
        tvNetworkTips.setVisibility(View.VISIBLE);
        tvNetworkTips.postDelayed(() -> tvNetworkTips.setVisibility(View.GONE), 5 * 1000);
    }

    /**
     * Cancels the delayed pause queued by onPause, so a quick return is not paused after resuming.
     * Playback resumes only once requestData has built the adapter.
     */
    @Override
    public void onResume() {
        isLife = true;
        if (videoPauseDisposable != null && !videoPauseDisposable.isDisposed()) {
            videoPauseDisposable.dispose();
        }
        super.onResume();
        if (mRecyclerViewAdapter != null && videoView != null) {
            videoResume();
            boolean youthMode = CurrentInfoSetting.INSTANCE.isYouthMode();
            youthClose.setVisibility(youthMode ? View.VISIBLE : View.GONE);
            requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            XLog.d("FLAG_KEEP_SCREEN_ON-add");
        }
    }

    /**
     * Watch time is uploaded only if the parent tab is showing this feed. The tab mapping is the
     * same one isCurrentParentSelect uses.
     */
    @Override
    public void onStop() {
        super.onStop();
        XLog.d("TestVideoFragment3-onStop");
        stopTimer();
        boolean isCurrent = false;
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            int currentPosition = ((MainHomeFragment) VideoBrowserFragment3.this.getParentFragment()).getCurrentPosition();
            isCurrent = (currentPosition == 0 && mFollowStatus) || (currentPosition == 1 && !mFollowStatus && mFromType == 0) || (currentPosition == 2 && !mFollowStatus && mFromType == 1);
        }
        if ((mRecyclerViewAdapter != null && mRecyclerViewAdapter.getData().size() > 0) && isCurrent && videoView != null) {
            VideoInfo videoInfo = mRecyclerViewAdapter.getItem(mCurrentPosition);
            uploadViewDuration(videoInfo.getVideoId(), videoView.getDuration(), viewDuration, videoInfo.getVideoType());
        }
    }

    private Disposable videoPauseDisposable;

    /**
     * Pauses at once and again 300 ms later, which catches playback that starts in between. The
     * second pause is disposable so onResume can cancel it.
     */
    @Override
    public void onPause() {
        XLog.d("TestVideoFragment3-onPause");
        isLife = false;
        super.onPause();
        videoPause();
        videoPauseDisposable = Flowable.timer(300, TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.rxFSchedulerHelper())
                .subscribe(time -> {
                    videoPause();
                });
        requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Tears down in roughly the reverse order of requestData. It is also called directly for a
     * HOME_PAGE_RESTART event, where the registrations are removed while the fragment stays
     * attached.
     */
    @Override
    public void onDestroy() {
        stopTimer();
        if (videoView != null) {
            videoView.release();
        }
        handler.removeCallbacks(selectRunnable);
        handler.removeCallbacksAndMessages(null);
        if (mPagerLayoutManager != null) {
            mPreloadManager.removeAllPreloadTask();
        }
        Aria.download(this).unRegister();
        LoginSubject.INSTANCE.deleteObserver(this);
        NetworkUtils.unregisterNetworkStatusChangedListener(networkListener);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A friend-forward screen that returns result code 1 counts as one share, and the count
        // rises locally.
        if ((requestCode == ShortVideoShareActivity.INVITATION_RESULT_CODE) && resultCode == 1) {
            //分享视频
            new XPopup.Builder(requireActivity())
                    .hasShadowBg(false)
                    .asCustom(new ToastDialog(requireActivity(), getString(R.string.forward_success), R.mipmap.ic_forward_success)).show();
            addShareNum();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WxShareEvent event) {
        // In the WeChat SDK a response errCode of 0 is success. Other codes only clear the flag.
        if (isShare) {
            isShare = false;
            if (((com.tencent.mm.opensdk.modelbase.BaseResp) event.getBean()).errCode == 0) {
                videoDataFeeder.accumulateVideoShare(mRecyclerViewAdapter.getItem(mCurrentPosition).getVideoId(), !SHORT_VIDEO.equals(mRecyclerViewAdapter.getItem(mCurrentPosition).getVideoType()) ? 1 : 0);
                addShareNum();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeleteVideoEvent event) {
        List<Integer> videoIdList = event.getVideoIdList();
        if (videoIdList != null && videoIdList.size() > 0) {
            for (int i = 0; i < videoIdList.size(); i++) {
                Integer id = videoIdList.get(i);
                VideoInfo videoInfo = new VideoInfo(id);
                mRecyclerViewAdapter.remove(videoInfo);
            }
            mRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PersonalFollowStatusEvent event) {//刷新关注状态
        int accountId = event.getAccountId();
        boolean followStatus = event.isFollowStatus();
        List<VideoInfo> data = mRecyclerViewAdapter.getData();
        for (VideoInfo videoInfo : data) {
            if (videoInfo.getAccountId() == accountId) {
                videoInfo.setFollowStatus(followStatus);
            }
        }
        VideoInfo videoInfo = mRecyclerViewAdapter.getItem(mCurrentPosition);
        curVideoOperatorView.updateVideoInfo(videoInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean eventBean) {
        if (eventBean.getCode() == EventConstant.FriendForwardSuccess) {
            new XPopup.Builder(requireActivity())
                    .hasShadowBg(false)
                    .asCustom(new ToastDialog(requireActivity(), getString(R.string.forward_success), R.mipmap.ic_forward_success)).show();
            addShareNum();
        } else if (eventBean.getCode() == EventConstant.HOME_PRIVACY_POLICY_CLOSE) {//展示视频页的引导页
            if (videoView != null && videoView.isInPlayingState()) {
                showGuideDialog();
            }
        } else if (eventBean.getCode() == EventConstant.HOME_PAGE_RESTART){
            onDestroy();
        }
    }

    /**
     * Local count only. The server is told separately through the feeder or the forward screen.
     */
    private void addShareNum() {
        VideoInfo videoInfo = mRecyclerViewAdapter.getItem(mCurrentPosition);
        videoInfo.setTranspondNum(videoInfo.getTranspondNum() + 1);
        if (curVideoOperatorView != null) {
            curVideoOperatorView.updateVideoInfo(videoInfo);
        }
    }

    /**
     * With no data the player is released and the position reset. Otherwise state 5 resumes in
     * place and any other state starts again from the URL. The operator view is synced only if a
     * page has been started.
     */
    public void videoResume() {
        if (mRecyclerViewAdapter.getData().size() == 0) {
            clearCurrentPlayer();
        } else if (videoView != null) {
            startTimer();
            if (CurrentInfoSetting.INSTANCE.isLogin() && MyApp.getInstance().isActivity && !MyApp.getInstance().isActivityFinish) {
                countdownBar.start();
            }
            if (videoView.getCurrentState() == 5) {
                XLog.d("VideoBrowserFragment2  videoResume 走了1");
                videoView.onVideoResume(false);
            } else {
                XLog.d("VideoBrowserFragment2  videoResume 走了2");
                videoView.startPlayLogic();
            }
            if (curVideoOperatorView != null) {
                videoView.onClickVideo(false);
                curVideoOperatorView.showPlayIcon(false);
            }
        }
    }

    /**
     * Stops playback, the watch timer and, for logged-in users in the activity, the countdown bar.
     * The watched-seconds counter is kept so a later upload still includes it.
     */
    public void videoPause() {
        XLog.e("TestVideoFragment-videoPause");
        if (videoView != null) {
            XLog.e("TestVideoFragment-Pause");
            videoView.onVideoPause();
            stopTimer();
            if (CurrentInfoSetting.INSTANCE.isLogin() && MyApp.getInstance().isActivity) {
                countdownBar.stop();
            }
        }
    }

    /**
     * Download fills the first quarter of the dialog's progress and watermarking the rest, so a
     * download at 60% shows 15.
     */
    @Override
    public void onTaskRunning(DownloadTask task) {
        XLog.d("onTaskRunning:" + task.getPercent());
        //下载占总进度的25%，其余75%为水印合成
        int progress = task.getPercent() / 4;
        if (downloadDialog != null && downloadDialog.isShowing()) {
            setDownloadProgress(progress);
        }
    }

    @Override
    public void onTaskFail(DownloadTask task, Exception e) {
        hideLoading();
        hideDownloadDialog();
        if (isLife) {
            ToastUtil.showToast(getString(R.string.video_download_failed));
        }
    }

    /**
     * The watermark step runs only while resumed; otherwise the dialog simply closes. The uploader
     * uid is looked up by the task key, which downloadVideo stores under the URL, and the raw file
     * is deleted once the watermarked copy is written.
     */
    @Override
    public void onTaskComplete(DownloadTask task) {
        XLog.d("视频下载完时间：" + System.currentTimeMillis());
        if (isLife) {
            String uid = (String) uidMap.get(task.getKey());
            VideoUtils.addWaterMark(requireActivity(), task.getFilePath(), uid, new OnUpdateUIListener() {
                @Override
                public void onUIProgress(float cutProgress) {
                    XLog.d("水印合成进行中：" + cutProgress);
                    // Watermark progress covers 25 to 100. A cutProgress of 0.5 gives (int)37.5 =
                    // 37, which shows 62.
                    int progress = (int) (cutProgress * 100 * 3 / 4);
                    setDownloadProgress(progress + 25);
                }

                @Override
                public void onUIComplete(int code, String outputPath) {
                    XLog.d("水印合成成功！");
                    FileUtils.deleteFile(task.getFilePath());
                    setDownloadProgress(100);
                }

                @Override
                public void onUICancel() {
                    XLog.d("水印合成取消！");
                }
            });
        } else {
            hideDownloadDialog();
        }
    }

    /**
     * Any login change releases the player and returns to index 0. The next resume or refresh
     * restarts playback.
     */
    @Override
    public void update(boolean isLogin) {
        clearCurrentPlayer();
    }

    private void clearCurrentPlayer() {
        if (videoView != null) {
            videoView.release();
        }
        XLog.d("RELEASE-clearCurrentPlayer");
        mCurrentPosition = 0;
    }

    /**
     * @param isRefresh isRefresh 刷新,
     * @param success   成功,失败
     */
    private void updateRefresh(boolean isRefresh, boolean success) {
        // A refresh finishes the header and a load-more finishes the footer. success decides
        // whether the layout shows a completed or a failed state.
        if (isRefresh) {
            swipeRefreshLayout.finishRefresh(success);
        } else {
            swipeRefreshLayout.finishLoadMore(success);
        }
    }

    /**
     * Set when the feeder reports no more data or an empty load-more. It blocks load-more in
     * selectRunnable and playSelect and enables the last-video toast there.
     */
    private boolean isEnd;

    /**
     * 刷新列表
     */
    public void refresh() {
        // setRequest runs on the feeder before loadData(true). The list scrolls back to the top
        // only if the user has moved and there is data, and the success callback then resets
        // mCurrentPosition to 0.
        swipeRefreshLayout.autoRefresh();
        videoDataFeeder.setRequest();
        videoDataFeeder.loadData(true);
        if (mCurrentPosition > 0 && mRecyclerViewAdapter != null && mRecyclerViewAdapter.getData().size() > 0) {
            ((RecyclerView) viewPager2.getChildAt(0)).scrollToPosition(0);
        }
    }

    /**
     * 全屏显示
     */
    public boolean isFullScreen() {
        return isFullScreen;
    }

    /**
     *
     * @param show 是否全屏显示
     */
    public void setFullScreenOnly(boolean show) {
        // Passing false only shows the action bar again. Leaving fullscreen is done by
        // quitFullScreen or the player's own back control.
        if (requireActivity() instanceof AppCompatActivity) {
            ActionBar supportActionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
            if (supportActionBar != null) {
                if (show) {
                    supportActionBar.hide();
                } else {
                    supportActionBar.show();
                }
            }
        }
        if (show) {
            showFull();
        }
    }

    public void releaseVideo() {
        if (videoView != null) {
            videoView.release();
        }
    }

    /**
     * 视频播放的秒数
     */
    private volatile int viewDuration = 0;
    /**
     * viewDuration is written on the Timer thread and read on the main thread, hence volatile. It
     * counts whole seconds of actual playback and is capped by the video length in
     * uploadViewDuration.
     */
    private Timer timer;
    private TimerTask timerTask;

    /**
     * Any running timer is cancelled first so only one counts. The first tick comes without delay
     * and then one every second, and a tick adds a second only while the player is playing.
     */
    private void startTimer() {
        stopTimer();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (videoView != null && videoView.isInPlayingState()) {
                    viewDuration += 1;
                }
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * The counter is zeroed only when a timer has existed before. On the first start, the seconds
     * counted so far carry over.
     */
    private void reStartTimer() {
        if (timer != null && timerTask != null) {
            viewDuration = 0;
            stopTimer();
        }
        startTimer();
    }

    /**
     * Cancels both objects but keeps the references, which is why reStartTimer still sees them as
     * non-null after a stop.
     */
    private void stopTimer() {
        XLog.d("当前播放的时长关闭");
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Releases the old playback before checking bounds, so an out-of-range index still stops the
     * video. The account-id event is posted before the holder lookup, so it is sent even when the
     * holder is not laid out and the method returns.
     */
    private void startPlay(int position) {
        videoView.release();
        XLog.d("startPlay1: position = " + position + "/其他信息：" + getId());
        if (position < 0) return;
        if (position >= mRecyclerViewAdapter.getData().size()) return;

        VideoInfo videoInfo = mRecyclerViewAdapter.getItem(position);
        EventBus.getDefault().post(new UpdateCurrentAccountIdEvent("", videoInfo.getAccountId()));
        TestVideoAdapter3.MyViewHolder viewHolder = (TestVideoAdapter3.MyViewHolder) ((RecyclerView) viewPager2.getChildAt(0)).findViewHolderForLayoutPosition(position);
        if (viewHolder == null) {
            return;
        }
        ivCover = viewHolder.getCoverView();
        curVideoOperatorView = viewHolder.getOperatorView();
        // The shared player is detached from its old page and inserted at index 0 of the new
        // holder's container, so it sits beneath the cover and the operator overlay.
        MyUtil.removeViewFormParent(videoView);
        //全屏显示中间
        int videoWidth = videoInfo.getWidth();
        int videoHeight = videoInfo.getHeight();
        if (videoWidth != 0 && videoHeight != 0) {
            // Show type 4 is used when the video is narrower for its height than the screen.
            // Example: 720x1280 gives 0.5625, a 1080x2400 screen gives 0.45, and since 0.5625 is
            // not below 0.45, type 0 is used. Missing sizes fall back to type 0.
            if ((double) videoWidth / videoHeight < (double) ScreenUtils.getScreenWidth(getContext()) / ScreenUtils.getScreenHeight(getContext())) {
                GSYVideoType.setShowType(4);
            } else {
                GSYVideoType.setShowType(0);
            }
        } else {
            GSYVideoType.setShowType(0);
        }
        // The URL goes through the preload manager, so a prefetched copy can be played in place of
        // the remote address.
        String playUrl = mPreloadManager.getPlayUrl(videoInfo.getVideoUrl());
        XLog.d("startPlay: position: " + position + "  url: " + playUrl);
        videoView.setUp(playUrl, true, "");
        viewHolder.getFlParent().addView(videoView,0);

        // The player is set up and attached in every case but starts only when MainActivity
        // reports the video tab as active.
        if (((MainActivity) requireActivity()).isVideo()) {
            videoView.startPlayLogic();
            XLog.d("startPlay2");
            requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        curVideoOperatorView.updateVideoInfo(videoInfo);
        lastProgress = 0;
        curVideoOperatorView.showPlayIcon(false);
        curVideoOperatorView.setShowLive(true);
        setOperatorViewListener(curVideoOperatorView);
        commentDialog.setCurrentId(videoInfo.getVideoId());
        commentDialog.setCommentTotalNum(videoInfo.getCommentNum());
        // On the first start away from Wi-Fi, the tip appears after 500 ms, and the flag stops
        // startPlay from repeating it.
        if (!isShowNetworkTips) {
            if (NetworkUtils.NetworkType.NETWORK_WIFI != NetworkUtils.getNetworkType()) {
                isShowNetworkTips = true;
                tvNetworkTips.postDelayed(() -> showNetworkTips(), 500);
            }
        }
    }


    /**
     * 首帧渲染后根据视频尺寸更新操作栏，并开始刷新播放进度
     */
    private void playWithOption(ImageView ivCover, SimpleVideoPlayer2 videoView, TestVideoAdapter3.MyViewHolder viewHolder, int position) {
        // Runs after the first frame, once the real video size is known. A missing size counts as
        // vertical, and only a landscape video enables the fullscreen button: 1920x1080 gives
        // isVertical false. Progress polling is restarted here, so each item gets a fresh
        // one-second loop.
        int videoHeight = videoView.getCurrentVideoHeight();
        int videoWidth = videoView.getCurrentVideoWidth();
        boolean isVertical = videoHeight <= 0 || videoWidth <= 0 || videoHeight > videoWidth;
        XLog.d("是否竖屏显示： " + isVertical + "  videoWidth:" + videoWidth + "  videoHeight:" + videoHeight);
        curVideoOperatorView.setFullShow(!isVertical);
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(1, 1000);
        TimeCount.print();
        viewHolder.getOperatorView().setVideoDuration(videoView.getDuration());
        // The first-visit guide waits until the privacy agreement has been read; otherwise the
        // privacy-close event shows it later.
        if (DataSettings.INSTANCE.getRead_agreement_privacy()) {
            showGuideDialog();
        }
        loadNext(position);
        // The countdown bar appears only for logged-in users while the activity runs. A finished
        // activity shows it full and stopped; otherwise it is reset and started.
        if (CurrentInfoSetting.INSTANCE.isLogin() && MyApp.getInstance().isActivity) {
            CountDownBarUtils.setLayoutParams(requireContext(), countdownBar, 180);
            countdownBar.setVisibility(View.VISIBLE);
            if (MyApp.getInstance().isActivityFinish) {
                countdownBar.setState(true);
                countdownBar.setCurValue(countdownBar.getMaxValue());
                countdownBar.stop();
            } else {
                countdownBar.setState(false);
                countdownBar.start();
            }
        } else {
            countdownBar.setVisibility(View.GONE);
        }
    }

    /**
     * Guarded by a persisted first-visit flag, so the guide appears once per install. The app flag
     * stays true while the dialog is open.
     */
    private void showGuideDialog() {
        DataSettings dataSettings = DataSettings.INSTANCE;
        if (dataSettings.getFirst_come_home()) {
            guideDialog = new HomeGuideDialog2(requireActivity(), (RecyclerView) viewPager2.getChildAt(0));
            guideDialog.setOnDismissListener(dialog -> MyApp.getInstance().isHomePageShowFirstGuide = false);
            guideDialog.initDialog();
            guideDialog.show();
            MyApp.getInstance().isHomePageShowFirstGuide = true;
            DataSettings.INSTANCE.setFirst_come_home(false);
        }
    }

    /**
     * 视频是否相同
     *
     * @param videoInfo
     * @param videoInfo1
     * @return
     */
    private boolean isVideoSame(VideoInfo videoInfo, VideoInfo videoInfo1) {
        // Two items are the same only if both exist, their ids are equal and their URLs match as
        // text, so a re-encoded URL for the same id counts as different.
        if (videoInfo == null) {
            return false;
        }
        if (videoInfo1 == null) {
            return false;
        }
        return videoInfo.getVideoId() == videoInfo1.getVideoId() && TextUtils.equals(videoInfo.getVideoUrl(), videoInfo1.getVideoUrl());
    }

    /**
     * Prefetches only the following item through ProxyCacheUtils. The last item has nothing to
     * fetch.
     */
    private void loadNext(int position) {
        if (position - mCurrentPosition > DEFAULT_PRELOAD_NUMBER) return;
        if (position < mRecyclerViewAdapter.getData().size() - 1) {
            VideoInfo next = mRecyclerViewAdapter.getItem(position + 1);
            String url = next.getVideoUrl();
            ProxyCacheUtils.cachePreVideo(MyApp.getInstance(), null, url);
        }
    }

    /**
     * Each callback reads the item at mCurrentPosition when it fires, not when it was bound, so a
     * listener attached to an earlier page acts on the current item.
     */
    private void setOperatorViewListener(VideoOperatorView controllerView) {
        controllerView.setClickListener(new OnVideoOperatorViewClickListener() {
            @Override
            public void onLogin() {
                LoginUtils.login(requireContext());
            }

            @Override
            public void onClickGift() {
                new XPopup.Builder(getContext())
                        .asCustom(giftDialog).show();
            }

            @Override
            public void onClickUserAvatar() {
                // In the follow feed the profile receives 1 for short videos and 0 otherwise. The
                // recommended feed passes 1 regardless of type.
                int accountId = mRecyclerViewAdapter.getItem(mCurrentPosition).getAccountId();
                if (mFollowStatus) {
                    int type = SHORT_VIDEO.equals(mRecyclerViewAdapter.getItem(mCurrentPosition).getVideoType()) ? 1 : 0;
                    PersonalCenterActivity.start(requireActivity(), accountId, mRecyclerViewAdapter.getItem(mCurrentPosition).getVideoId(), type);
                } else {
                    PersonalCenterActivity.start(requireActivity(), accountId, mRecyclerViewAdapter.getItem(mCurrentPosition).getVideoId(), 1);
                }
            }

            @Override
            public void onClickFocus() {
                videoDataFeeder.followUser(mRecyclerViewAdapter.getItem(mCurrentPosition).getAccountId(), true);
            }

            @Override
            public void onClickShare() {
                boolean isVideo = SHORT_VIDEO.equals(mRecyclerViewAdapter.getItem(mCurrentPosition).getVideoType());
                if (!isVideo) {
                    new XPopup.Builder(getContext())
                            .hasShadowBg(false)
                            .asCustom(learnVideoShareDialog).show();
                } else {
                    new XPopup.Builder(getContext())
                            .hasShadowBg(false)
                            .asCustom(shareDialog).show();
                }
            }

            @Override
            public void onClickComment() {
                new XPopup.Builder(getContext())
                        .moveUpToKeyboard(false)
                        .autoOpenSoftInput(true).enableDrag(true)
                        .hasShadowBg(false)
                        .isDestroyOnDismiss(true)
                        .asCustom(commentDialog).show();
            }

            @Override
            public void onClickFavorite() {
                VideoInfo videoInfo = mRecyclerViewAdapter.getItem(mCurrentPosition);
                boolean likeStatus = videoInfo.isLikeStatus();
                videoDataFeeder.likeVideo(videoInfo.getVideoId(), videoInfo.getAccountId(), likeStatus, !SHORT_VIDEO.equals(videoInfo.getVideoType()) ? 1 : 0);

            }

            @Override
            public void onClickGive() {
                VideoInfo videoInfo = mRecyclerViewAdapter.getItem(mCurrentPosition);
                boolean favourStatus = videoInfo.isFavourStatus();
                videoDataFeeder.favourVideo(videoInfo.getVideoId(), videoInfo.getAccountId(), favourStatus, !SHORT_VIDEO.equals(videoInfo.getVideoType()) ? 1 : 0);
            }

            @Override
            public void onSingleClick() {
                if (videoView.getCurrentState() == 2) { // 播放中
                    videoView.getCurrentPlayer().onVideoPause();
                    controllerView.showPlayIcon(true);
                    videoView.onClickVideo(true);
                } else {
                    videoView.getCurrentPlayer().onVideoResume(false);
                    controllerView.showPlayIcon(false);
                    videoView.onClickVideo(false);
                }
            }

            @Override
            public void onDoubleClick(float x, float y) {
                curVideoOperatorView.favorite();
                LottieAnimationView lottieAnimationView = new LottieAnimationView(requireContext());
                lottieAnimationView.setAnimation("home_good.json");
                lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(@NonNull Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(@NonNull Animator animation) {
                        //动画结束后从布局中移除
                        flParent.removeView(lottieAnimationView);
                    }

                    @Override
                    public void onAnimationCancel(@NonNull Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(@NonNull Animator animation) {

                    }
                });
                int size = ScreenUtil.getScreenWidth(requireContext());
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
                params.setMargins((int) (x - size / 2), (int) (y - size / 2), 0, 0);
                flParent.addView(lottieAnimationView, params);
                lottieAnimationView.playAnimation();

            }

            @Override
            public void seekVideo(int progress) {
                long duration = videoView.getDuration();
                if (progress == 0) {
                    lastProgress = 0;
                } else {
                    lastProgress = progress - 1;
                }
                int seek = (int) (progress * duration / 100);
                videoView.seekTo((long) (duration * (progress * 1f / 100)));
                XLog.d("progress1:" + progress + "  seek:" + videoView.getCurrentPositionWhenPlaying() + "/" + seek);
                // In state 5 a seek alone does not resume playback, so playback is restarted and
                // the play icon is hidden.
                if (videoView.getCurrentState() == 5) {
                    videoView.startPlayLogic();
                    curVideoOperatorView.showPlayIcon(false);
                }
            }

            @Override
            public void onClickLive(int accountId) {
                RetrofitManager.getRetrofitManager().getLiveService().getLiveDetailByAccountId(accountId)
                        .compose(RxSchedulers.handleResult(VideoBrowserFragment3.this))
                        .subscribe(new LlhFlowableSubscriber<LiveDetailBean>() {
                            @Override
                            public void onNext(LiveDetailBean item) {
                                int anchorId = item.getAnchorId();
                                if (CurrentInfoSetting.INSTANCE.currentId() == anchorId) {
                                    PermissionX.init(requireActivity())
                                            .permissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO)
                                            .request((allGranted, grantedList, deniedList) -> {
                                                if (allGranted) {
                                                    //请求成功
                                                    LiveStart liveStart = new LiveStart(item.getGroupId(), item.getLiveId(), item.getRtmpUrl(), null, item.getLiveTitle(),
                                                            item.getCoverUrl(), item.getAnchorId(), item.getNickname(), item.getAvatar());
                                                    AnchorLiveActivity.start(requireActivity(), liveStart);
                                                } else {
                                                    ToastUtil.showToast(getString(R.string.live_permission_tip));
                                                }
                                            });
                                } else {
                                    AudiencePlayerActivity.start(requireActivity(), item.getLiveId());
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                VideoBrowserFragment3.this.onError(t);
                                if (t instanceof BaseThrowable && TextUtils.equals(((BaseThrowable) t).getErrorCode(), "400434")) {
                                    if (curVideoOperatorView != null) {
                                        curVideoOperatorView.dismissLive();//删掉直播信息
                                    }
                                }
                            }
                        });
            }


            @Override
            public void onClickFull() {
                isFullScreen = true;
                viewPager2.setVisibility(View.GONE);
                showFull();
            }
            @Override
            public void clearScreen(boolean isClear){
                if(isClear){
                    clActive1.setVisibility(View.GONE);
                    clActive2.setVisibility(View.GONE);
                    clActive3.setVisibility(View.GONE);
                }else{
                    setActiveVisible();
                }
            }

            @Override
            public void onClickSet() {
                VideoInfo videoInfo = mRecyclerViewAdapter.getItem(mCurrentPosition);
                showSetDialog(SHORT_VIDEO.equals(videoInfo.getVideoType()) ? 1 : 2, videoInfo.getVideoId(), videoInfo.getCollectionId(), videoInfo.getCollectionName());
            }
        });
    }

    /**
     * A new dialog is made on every call. Choosing an episode of a short-video collection resets
     * paging and loads the whole collection; for learn videos the detail screen opens directly.
     */
    private void showSetDialog(int type, int videoId, int collectId, String collectionName) {
        setDialog = new VideoSetDialog(requireContext(), type, videoId, collectId, collectionName, VideoBrowserFragment3.this);
        setDialog.setCallBackListener(new VideoSetDialog.CallBackListener() {
            @Override
            public void onClick(int episodeId) {
                if (type == 1) {
                    VideoInfo videoInfo = mRecyclerViewAdapter.getItem(mCurrentPosition);
                    setPageNo = 1;
                    list = new ArrayList<>();
                    openSetVideoActivity(collectId, episodeId, videoInfo.getAccountId());
                } else {
                    LearnVideoDetailsActivity.start(requireActivity(), episodeId);
                }
            }
        });
        new XPopup.Builder(requireContext())
                .hasShadowBg(false)
                .dismissOnTouchOutside(true)
                .asCustom(setDialog).show();
    }

    /**
     * Paging state shared by the recursive openSetVideoActivity calls. showSetDialog resets both
     * before each run.
     */
    private List<VideoDetail> list = new ArrayList<>();
    private int setPageNo = 1;

    /**
     * Loads the collection 50 at a time, calling itself until setPageNo times 50 reaches the
     * total, then opens the player at the chosen episode. Example: a total of 120 loads pages 1
     * and 2 (50 < 120, 100 < 120) and stops at page 3 (150 ≥ 120) with 120 items.
     */
    private void openSetVideoActivity(int collectId, int videoId, int accountId) {
        RetrofitManager.getRetrofitManager()
                .getMyService()
                .getVideoSetDetailList(collectId, setPageNo, 50, 2)
                .compose(RxSchedulers.handleResult(VideoBrowserFragment3.this))
                .subscribe(new LlhFlowableSubscriber<VideoSetListDetailBean>() {
                    @Override
                    public void onNext(VideoSetListDetailBean videoSetListDetailBean) {
                        if (videoSetListDetailBean != null && videoSetListDetailBean.getRecords() != null && videoSetListDetailBean.getRecords().size() > 0) {
                            if ((setPageNo * 50) < videoSetListDetailBean.getTotalNum()) {
                                list.addAll(videoSetListDetailBean.getRecords());
                                setPageNo++;
                                openSetVideoActivity(collectId, videoId, accountId);
                            } else {
                                int selPos = 0;
                                list.addAll(videoSetListDetailBean.getRecords());
                                // The episode's index is found by video id, and it defaults to 0
                                // if the id is not in the collection.
                                for (VideoDetail videoDetail : list) {
                                    if (videoDetail.getVideoId() == videoId) {
                                        selPos = list.indexOf(videoDetail);
                                        break;
                                    }
                                }
                                ComplexVideoBrowserActivity.start(requireActivity(), 9, list, selPos, 1, 20, accountId, "");
                            }
                        } else {
                            if (setPageNo == 1) {
                                emptyView.emptyData();
                            }
                        }
                    }


                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // On error a page number above 1 is stepped back by one.
                        if (setPageNo > 1) {
                            setPageNo--;
                        }
                    }
                });
    }

    /**
     * Applies the same rules as the start-data handler, using the flags that handler stored on the
     * application object.
     */
    private void setActiveVisible() {
        if (MyApp.getInstance().isInviteActivity) {//邀请好友
            if (!mFollowStatus && mFromType == 0) {
                clActive2.setVisibility(View.VISIBLE);
            } else {
                clActive2.setVisibility(View.GONE);
            }
        } else {
            clActive2.setVisibility(View.GONE);
        }
        if (MyApp.getInstance().isPublishActivityStatus) {//上传视频
            if (!mFollowStatus && mFromType == 0) {
                clActive1.setVisibility(View.VISIBLE);
            } else {
                clActive1.setVisibility(View.GONE);
            }
        } else {
            clActive1.setVisibility(View.GONE);
        }
        if (MyApp.getInstance().isNewUserActivityStatus) {
            if (!mFollowStatus && mFromType == 0) {
                if (MyApp.getInstance().isCloseNewUserActive) {
                    clActive3.setVisibility(View.GONE);
                } else {
                    clActive3.setVisibility(View.VISIBLE);
                }
            } else {
                clActive3.setVisibility(View.GONE);
            }
        } else {
            clActive3.setVisibility(View.GONE);
        }
    }

    /**
     * These download callbacks do nothing beyond the interface defaults.
     */
    @Override
    public void onNoSupportBreakPoint(DownloadTask task) {
        MyDownloadTaskListener.super.onNoSupportBreakPoint(task);
    }


    @Override
    public void onPre(DownloadTask task) {
        MyDownloadTaskListener.super.onPre(task);
    }


    @Override
    public void onTaskCancel(DownloadTask task) {
        MyDownloadTaskListener.super.onTaskCancel(task);
    }


    @Override
    public void onTaskPre(DownloadTask task) {
        MyDownloadTaskListener.super.onTaskPre(task);
    }


    @Override
    public void onTaskResume(DownloadTask task) {
        MyDownloadTaskListener.super.onTaskResume(task);
    }


    @Override
    public void onTaskStart(DownloadTask task) {
        MyDownloadTaskListener.super.onTaskStart(task);
    }


    @Override
    public void onTaskStop(DownloadTask task) {
        MyDownloadTaskListener.super.onTaskStop(task);
    }


    @Override
    public void onWait(DownloadTask task) {
        MyDownloadTaskListener.super.onWait(task);
    }


    private void downloadVideo() {
        // Returns if there is nothing at the current index. Files go to an app-specific root on
        // API 30+ and to shared external storage below that, each in a Download folder.
        if (mRecyclerViewAdapter == null || mCurrentPosition >= mRecyclerViewAdapter.getItemCount()) {
            return;
        }
        VideoInfo info = mRecyclerViewAdapter.getItem(mCurrentPosition);
        if (info == null) {
            return;
        }
        String localVideoPath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            localVideoPath = PublishBitmapUtils.getFileRoot(requireContext()) + "/Download";
        } else {
            localVideoPath = Environment.getExternalStorageDirectory().getPath() + "/Download";
        }
        // The name is the last URL segment with the current time in milliseconds in front, e.g.
        // ".../abc.mp4" becomes "<millis>_abc.mp4", so repeated saves get different names.
        String name = info.getVideoUrl().substring(info.getVideoUrl().lastIndexOf("/") + 1);
        String fileName = System.currentTimeMillis() + "_" + name;
        File file = new File(localVideoPath);
        if (!file.exists()) {
            boolean mkdirs = file.mkdirs();
            XLog.e(mkdirs);
        }
        localVideoPath = localVideoPath + "/" + fileName;
        XLog.d("保存到本地的文件名：" + localVideoPath);
        File videoFile = new File(localVideoPath);
        String absolutePath = videoFile.getAbsolutePath();
        boolean fileExist = FileUtils.isFileExist(absolutePath);
        if (fileExist) {
            boolean b = FileUtils.deleteFile(localVideoPath);
            XLog.e(b);
        }
        String url = info.getVideoUrl();
        Aria.download(this).load(url).setFilePath(localVideoPath).create();
        // The uid is stored under the URL, which onTaskComplete reads back through the task key to
        // write the watermark.
        uidMap.put(url, info.getUid());
        showDownloadDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results go to EasyPermissions, which calls onPermissionsGranted or onPermissionsDenied
        // on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        downloadVideo();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtil.showToast("您已拒绝该权限，无法使用相关功能");
    }



    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            viewPager2.setLayoutParams(params);
        } else {
            int screenHeight = Math.min(ScreenUtil.getScreenWidth(requireContext()), ScreenUtil.getScreenHeight(requireContext()));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight);
            viewPager2.setLayoutParams(params);
        }
    }

    private boolean isCurrentParentSelect() {
        // onFirstFrame uses this to pause playback when the parent is showing a different feed.
        // Without a parent it returns false, which also pauses.
        MainHomeFragment parentFragment = (MainHomeFragment) getParentFragment();
        if (parentFragment == null) {
            return false;
        }
        // Here the follow feed is expected at parent tab 0, fromType 0 at tab 1, and other
        // feeds at tab 2.
        return parentFragment.getCurrentPosition() == (mFollowStatus ? 0 : (mFromType == 0 ? 1 : 2));
    }

    /**
     * 视频观看时长
     */
    public void uploadViewDuration(int videoId, int duration, int viewDuration, String videoType) {
        // Uploads only for a logged-in user with a non-negative count. Watched seconds are capped
        // at the video length: 70 seconds on a 60000 ms video sends 60. A local record for the
        // account, type and id is added only after the first successful upload.
        CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
        if (CurrentInfoSetting.INSTANCE.isLogin() && currentInfo != null && viewDuration >= 0) {
            int num = MyApp.getInstance().getAppDatabase().videoIgnoreIdsDao().getNum(currentInfo.getAccountId() + "", videoType, videoId);
            if (num > 0) {
                XLog.d("数据库存在该条播放记录");
            }
            HashMap<String, Object> map = new HashMap<>();
            map.put("duration", Math.min(viewDuration, duration / 1000));
            map.put("videoType", videoType);
            okhttp3.RequestBody requestBodyObject = MyUtil.getRequestBodyObject(map);
            RetrofitManager.getRetrofitManager().getShortVideoService()
                    .uploadViewDuration(videoId, requestBodyObject)
                    .compose(RxSchedulers.rxFSchedulerHelper())
                    .subscribe(new LlhFlowableSubscriber<Object>() {
                        @Override
                        public void onNext(Object o) {
                            if (num == 0) {
                                VideoIgnoreIds vii = new VideoIgnoreIds(videoId, videoType, currentInfo.getAccountId() + "");
                                long insert = MyApp.getInstance().getAppDatabase().videoIgnoreIdsDao().insert(vii);
                                XLog.d("观看记录已插入到数据库：" + insert);
                            }
                            LogUtils.d("上传视频观看时长成功 VideoId：" + videoId + ";viewDuration：" + duration + "秒;Duration：" + viewDuration + "秒");
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            LogUtils.d("上传视频观看时长失败 VideoId：" + videoId + ";viewDuration：" + duration + "秒;Duration：" + viewDuration + "秒");
                        }
                    });
        }
    }
}
