/*
 * Runs a vertical, full-screen video feed in which one shared DkVideoView is moved onto whichever
 * ViewPager2 page is selected, then started, tracked and released. initRootView builds the views
 * and the player; requestData, run later through the lazy-load base class, reads the arguments,
 * registers the download, event bus, network and login listeners, and creates the adapter, the
 * VideoDataFeeder and the share, gift and comment dialogs. Page changes post selectRunnable, which
 * plays the item at mCurrentPosition, loads more pages and item details through the feeder, and
 * restarts the watched-seconds Timer. MyHandler drives the progress bar once a second and treats a
 * drop in progress on the looping player as one full viewing, which uploads the watch time.
 * onDestroy undoes the registrations made in requestData.
 */
package com.dalretro.lanlinghui.ui.home;

import android.Manifest;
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
import com.dalretro.lanlinghui.adapter.TestVideoAdapter2;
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
import com.dalretro.lanlinghui.widget.dialog.ShareDialog;
import com.dalretro.lanlinghui.widget.dialog.ToastDialog;
import com.dalretro.lanlinghui.widget.dialog.VideoSetDialog;
import com.dalretro.lanlinghui.widget.empty.EmptyView2;
import com.dalretro.lanlinghui.widget.ui.CountDownProgressBar;
import com.dalretro.lanlinghui.widget.ui.video.DkVideoView;
import com.dalretro.txlive.LiveStart;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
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
import io.reactivex.functions.Consumer;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.HttpException;

import xyz.doikki.video_player.render.TikTokRenderViewFactory;

/**
 * Implements three callback interfaces: MyDownloadTaskListener receives Aria download progress for
 * the save-to-device action, LoginObserver is notified through LoginSubject when login state
 * changes, and EasyPermissions.PermissionCallbacks receives the result of the write-permission
 * request made before a download. The feed itself is driven by mCurrentPosition, the adapter's
 * item list and the single videoView field, which the callbacks below all read at the moment they
 * fire.
 */
public class VideoSlideBrowserFragment extends LazyLoadFragment implements MyDownloadTaskListener, LoginObserver, EasyPermissions.PermissionCallbacks {

    /**
     * Argument keys written by newInstance and read back in requestData, which is also where
     * mFollowStatus and mFromType get their values.
     */
    private static final String VIDEO_BROWSER_FOLLOW_STATUS = "video_browser_follow_status";
    private static final String VIDEO_BROWSER_FROM_TYPE = "video_browser_from_type";

    /**
     * Threshold for automatic loading of the next page. Once fewer than this many items remain
     * from the current index to the end, another page is requested. Example: with 10 items, index
     * 6 gives 10 - 6 = 4, which is below 5, so loadData(false) runs; index 5 gives 5, which is
     * not.
     */
    private static final int DEFAULT_PRELOAD_NUMBER = 5;

    //页面来源类型
    private int mFromType = 0;

    /**
     * Builds the fragment with its two arguments. follow_status true selects the follow feed.
     * fromType is forwarded to the feeder, decides whether the activity badges may show (only when
     * it is 0 outside the follow feed), and picks which parent tab index counts as this feed's tab
     * in isCurrentParentSelect and onStop.
     */
    public static VideoSlideBrowserFragment newInstance(boolean follow_status,int fromType) {
        Bundle args = new Bundle();
        args.putBoolean(VIDEO_BROWSER_FOLLOW_STATUS, follow_status);
        args.putInt(VIDEO_BROWSER_FROM_TYPE, fromType);
        VideoSlideBrowserFragment fragment = new VideoSlideBrowserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Maps a video URL handed to Aria in downloadVideo to the uid of that video. onTaskComplete
     * looks it up by the finished task's key and passes the uid to the watermark step.
     */
    private final HashMap<String, Object> uidMap = new HashMap<>();
    private ImageView ivCover;
    private SmartRefreshLayout swipeRefreshLayout;
    private TestVideoAdapter2 mRecyclerViewAdapter;

    /**
     * Shows the mobile-data notice whenever the device reconnects on a network type other than
     * WIFI or NONE. A disconnect does nothing.
     */
    private final NetworkUtils.OnNetworkStatusChangedListener networkListener = new NetworkUtils.OnNetworkStatusChangedListener() {
        @Override
        public void onDisconnected() {

        }

        @Override
        public void onConnected(NetworkUtils.NetworkType networkType) {
            // Both types are excluded, so only a real non-Wi-Fi connection, such as a cellular
            // one, shows the tip.
            if (NetworkUtils.NetworkType.NETWORK_WIFI != networkType && NetworkUtils.NetworkType.NETWORK_NO != networkType) {
                showNetworkTips();
            }
        }
    };

    /**
     * Shows the network tip and posts its own hide 5000 ms later on the view. Each call posts a
     * separate hide, so an earlier pending hide can end a later showing early.
     */
    private void showNetworkTips() {
        //主动网络提示
        tvNetworkTips.setVisibility(View.VISIBLE);
        tvNetworkTips.postDelayed(() -> tvNetworkTips.setVisibility(View.GONE), 5000);
    }

    /**
     * One-shot flag used by startPlay: the delayed non-Wi-Fi tip is scheduled for the first
     * non-Wi-Fi play only, not for every page.
     */
    private boolean isShowNetworkTips = false;

    /**
     * Message loop that updates playback progress once a second. It holds the fragment only
     * through a WeakReference, so queued messages do not by themselves keep the fragment
     * reachable. The loop keeps going only because each handled message schedules the next one at
     * its end.
     */
    private static class MyHandler extends Handler {

        private final WeakReference<Fragment> weakReference;

        public MyHandler(Looper looper, VideoSlideBrowserFragment fragment) {
            super(looper);
            weakReference = new WeakReference<>(fragment);
        }

        /**
         * Every early return below skips the re-send at the end, which stops the tick loop until
         * playWithOption starts it again. A zero duration returns before the division, so progress
         * is computed only once the player knows the length.
         */
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            VideoSlideBrowserFragment currentFragment = (VideoSlideBrowserFragment) weakReference.get();
            DkVideoView videoView = currentFragment.videoView;
            if (videoView == null) {
                return;
            }
            long position = videoView.getCurrentPosition();
            long duration = videoView.getDuration();
            if (duration == 0) {
                return;
            }
            // Progress is a whole percentage, computed in long arithmetic through 100L. Example:
            // position 45,000 ms of 60,000 ms gives 4,500,000 / 60,000 = 75.
            int progress = (int) (100L * position / duration);
            currentFragment.curVideoOperatorView.setVideoProgressBar(progress);
            videoView.setProgress(progress, (int) position, (int) duration);
            // The player is set to loop, so a percentage lower than the last one means playback
            // wrapped back to the start. Example: lastProgress 99, progress 1. That wrap is
            // treated as one full viewing; seekVideo lowers lastProgress so that a backward seek
            // does not look like a wrap.
            if (currentFragment.lastProgress > progress) {
                XLog.d("播放完成！" + currentFragment.lastProgress + "/" + progress);
                // On a wrap, the watch time of the current item is uploaded using the seconds
                // accumulated so far in viewDuration.
                if (currentFragment.mRecyclerViewAdapter != null && currentFragment.mRecyclerViewAdapter.getData().size() > 0) {
                    VideoInfo videoInfo = currentFragment.mRecyclerViewAdapter.getItem(currentFragment.mCurrentPosition);
                    //上传视频观看时长
                    currentFragment.uploadViewDuration(videoInfo.getVideoId(), (int) videoView.getDuration(), currentFragment.viewDuration, videoInfo.getVideoType());
                    // When logged in and the activity is on, the countdown bar is stopped and set
                    // to its finished state after a full viewing.
                    if (CurrentInfoSetting.INSTANCE.isLogin() && MyApp.getInstance().isActivity) {
                        currentFragment.countdownBar.stop();
                        currentFragment.countdownBar.setState(true);
                    }
                }
                // Resetting to 0 after a wrap lets the next tick, at any percentage, count as
                // moving forward.
                currentFragment.lastProgress = 0;
            } else {
                currentFragment.lastProgress = progress;
            }

            // Schedules the next tick with what = 1. removeCallbacksAndMessages(null) is what
            // stops this loop elsewhere.
            sendEmptyMessageDelayed(1, 1000);
        }


    }

    private PagerLayoutManager mPagerLayoutManager;


    /**
     * The only player instance. startPlay detaches it from its previous page holder and adds it to
     * the selected holder, so at most one page shows video at a time.
     */
    private DkVideoView videoView;
    private PreloadManager mPreloadManager;

    /**
     * Adapter index of the item being played or about to play. The feeder callbacks, the share and
     * gift handlers and the overlay click handlers all read the item at this index when they run.
     */
    private int mCurrentPosition;
    private EmptyView2 emptyView;
    private ViewPager2 viewPager2;
    /**
     * Last percentage seen by MyHandler, used for wrap detection. startPlay sets it to 0 and
     * seekVideo sets it just below the target.
     */
    private int lastProgress;
    /**
     * Timer and task that count watched seconds into viewDuration. They are replaced on every
     * startTimer because a cancelled java.util.Timer or TimerTask cannot be scheduled again.
     */
    private Timer timer;
    private TimerTask timerTask;
    private ImageView ivActive1, ivActive2, ivActive3;
    private ConstraintLayout clActive1, clActive2;
    private CustomConstraintLayout clActive3;
    private ImageView ivOption1, ivOption2;
    private ImageView ivClose3;

    /**
     * Countdown progress bar for the watch activity. It is shown, started and stopped only while
     * logged in with MyApp.isActivity set, and it reports completion through setOnListener.
     */
    CountDownProgressBar countdownBar;

    private ShareDialog shareDialog;
    private ShareDialog learnVideoShareDialog;
    private CoinGiftDialog<FragmentEvent> giftDialog;

    private FrameLayout flParent;
    /**
     * True while the player is in its own full-screen mode. onPageSelected ignores page changes
     * while it is set; onClickFull sets it and the player's quitFullScreen callback clears it.
     */
    private boolean isFullScreen;
    private BaseCommentDialog<FragmentEvent> commentDialog;
    private HomeGuideDialog2 guideDialog;

    private TextView tvNetworkTips;

    @Override
    protected int getLayoutId() {
        return R.layout.video_browser_fragment_video_main_test;
    }

    /**
     * Finds and wires the views but loads no data; requestData does that later. viewPager2,
     * swipeRefreshLayout, emptyView and the player must exist here because requestData and the
     * callbacks use them without null checks.
     */
    @Override
    protected View initRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.initRootView(inflater, container, savedInstanceState);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        tvNetworkTips = view.findViewById(R.id.tvNetworkTips);
        // The youth-mode button is shown only while youth mode is on. onResume re-reads the
        // setting each time the page comes back.
        boolean isYouthMode = CurrentInfoSetting.INSTANCE.isYouthMode();
        youthClose = view.findViewById(R.id.close);
        youthClose.setOnClickListener(v -> {
            YouthModeActivity.start(requireActivity(), this);
        });
        youthClose.setVisibility(isYouthMode ? View.VISIBLE : View.GONE);
        //设置emptyView 监听事件  重新进行刷新数据
        emptyView = (EmptyView2) view.findViewById(R.id.emptyView);
        emptyView.setBackGroundColor(R.color.color_000);
        // Tapping the empty view retries with a full refresh. Its button, which requestData labels
        // as a login button in the follow feed while logged out, opens login.
        emptyView.setOnClickListener(new EmptyView2.ClickListener() {
            @Override
            public void onClick(View view) {
                refresh();
            }

            @Override
            public void goPublish(View view) {
                //点击登录
                LoginUtils.login(requireContext());
            }
        });
        //倒计时进度条
        countdownBar = (CountDownProgressBar) view.findViewById(R.id.countdownBar);
        // Taps on the countdown bar, handled through CountDownBarUtils, open the task screen.
        CountDownBarUtils.setOnTouchListener(requireContext(), countdownBar, v -> {
            TaskActivity.start(requireActivity());
        });
        //广告位配置
        ivActive1 = view.findViewById(R.id.iv_active1);
        ivActive2 = view.findViewById(R.id.iv_active2);
        ivActive3 = view.findViewById(R.id.iv_active3);
        clActive1 = view.findViewById(R.id.cl_active1);
        clActive2 = view.findViewById(R.id.cl_active2);
        clActive3 = view.findViewById(R.id.cl_active3);
        ivOption1 = view.findViewById(R.id.iv_active_option1);
        ivOption2 = view.findViewById(R.id.iv_active_option2);
        ivClose3 = view.findViewById(R.id.iv_close3);
        // Each badge gets its own ActiveIconUtils instance, which holds that badge's touch
        // handling and its half-hidden state. The option buttons below query and flip that state.
        ActiveIconUtils activeIconUtils = new ActiveIconUtils();
        activeIconUtils.setOnTouchListener(requireContext(), clActive1, 104, 46, 0, false, 0, v -> {
            PublishVideoRedpackActivity.start(requireContext());
        });
        ActiveIconUtils activeIconUtils2 = new ActiveIconUtils();
        activeIconUtils2.setOnTouchListener(requireContext(), clActive2, 104, 46, 0, false, 0, v -> {
            //跳转邀请好友页面
            InviteFriendActivity.start(requireContext());
        });
        // The third badge is configured through CustomConstraintLayout.setConfig instead of
        // ActiveIconUtils; a tap opens the new-user activity screen.
        clActive3.setConfig(clActive3, 75, 54, false, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接跳转
                NewUserActiveActivity.start(requireContext());
            }
        });
        // Closing the new-user badge sets an app-wide flag. Both the startData handler and
        // setActiveVisible check it, so the badge stays hidden after later page changes as well.
        ivClose3.setOnClickListener(v -> {
            MyApp.getInstance().isCloseNewUserActive = true;
            clActive3.setVisibility(View.GONE);
        });
        // Toggles badge 1 between full and half-hidden: when it is half-hidden it is shown with
        // the opaque image and a hide icon, otherwise it is hidden with the translucent image and
        // a show icon. The same toggle is repeated for badge 2 below.
        ivOption1.setOnClickListener(v -> {
            if (activeIconUtils.isHideHalf()) {
                ivActive1.setImageResource(R.mipmap.active1_bg);
                ivOption1.setImageResource(R.mipmap.ic_active_hide);
                activeIconUtils.show();
            } else {
                ivActive1.setImageResource(R.mipmap.active1_alpha_bg);
                ivOption1.setImageResource(R.mipmap.ic_active_show);
                activeIconUtils.hide();
            }
        });
        ivOption2.setOnClickListener(v -> {
            if (activeIconUtils2.isHideHalf()) {
                ivActive2.setImageResource(R.mipmap.active2_bg);
                ivOption2.setImageResource(R.mipmap.ic_active_hide);
                activeIconUtils2.show();
            } else {
                ivActive2.setImageResource(R.mipmap.active2_alpha_bg);
                ivOption2.setImageResource(R.mipmap.ic_active_show);
                activeIconUtils2.hide();
            }
        });
        // When the countdown completes, the finished watch is reported to the server. The bar is
        // switched to its finished state only in onNext, so a failed request leaves it unfinished.
        countdownBar.setOnListener(() -> {

            RetrofitManager.getRetrofitManager().getHomeService().finishWatchActivity(2, MyApp.activityTest, true)
                    .compose(RxSchedulers.handleResult(this))
                    .subscribe(new LlhFlowableSubscriber<Object>() {
                        @Override
                        public void onNext(Object o) {
                            countdownBar.setState(true);
                        }
                    });
        });
        flParent = view.findViewById(R.id.fl_parent);
        viewPager2 = (ViewPager2) view.findViewById(R.id.viewpager2);
        // Keeps up to four pages on each side of the current one attached, which gives startPlay
        // and the render-start handler a better chance of finding a laid-out holder with
        // findViewHolderForLayoutPosition.
        viewPager2.setOffscreenPageLimit(4);
        viewPager2.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        //禁用嵌套滚动
        RecyclerView recyclerView = (RecyclerView) viewPager2.getChildAt(0);
        recyclerView.setNestedScrollingEnabled(false);
        viewPager2.registerOnPageChangeCallback(viewPager2Callback);
        // PreloadManager is a shared instance; the page callback pauses and resumes its work
        // around scrolling, and startPlay asks it for the URL to play.
        mPreloadManager = PreloadManager.getInstance(requireContext());
        initVideoView();
        return view;
    }

    /**
     * Tracks the scroll direction for the preloader and turns a page selection into a deferred
     * play through selectRunnable.
     */
    private ViewPager2.OnPageChangeCallback viewPager2Callback = new ViewPager2.OnPageChangeCallback() {
        private int mCurItem;
        boolean mIsReverseScroll;

        // mCurItem is captured when a drag starts. A scroll whose position is lower than that item
        // is marked as reverse, and that flag is passed to the preloader.
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            XLog.d("viewpager2-onPageScrolled");
            if (mCurItem == position) {
                //No scroll
                return;
            }
            mIsReverseScroll = position < mCurItem;
        }

        // Handles a new page in a fixed order: upload the watch time of the page being left, then
        // move mCurrentPosition, then schedule the play. Swapping the first two would credit the
        // time to the new item.
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            XLog.d("viewpager2-onPageSelected");
            // While the player is full screen the pager is hidden and selections are ignored; a
            // selection equal to the current index is also ignored. A refresh relies on
            // selectRunnable being posted directly, because selecting index 0 while
            // mCurrentPosition is already 0 returns here.
            if (isFullScreen) {
                return;
            }
            if (position == mCurrentPosition) {
                return;
            }
            if (guideDialog != null && guideDialog.isShowing()) {
                guideDialog.dismiss();
            }
            // The outgoing page's overlay is reset through remarkView and the badges are restored,
            // in case clearScreen hid them.
            if (curVideoOperatorView != null) {
                curVideoOperatorView.remarkView();
                //恢复广告
                setActiveVisible();
            }
            //播放时长记录
            VideoInfo videoInfo = mRecyclerViewAdapter.getItem(mCurrentPosition);
            //上传视频观看时长
            if (videoView != null) {
                // Only uploads when the player exists; uploadViewDuration itself also returns when
                // the user is not logged in.
                uploadViewDuration(videoInfo.getVideoId(), (int) videoView.getDuration(), viewDuration, videoInfo.getVideoType());
            }
            mCurrentPosition = position;
            // ivCover still refers to the cover of the page that was playing, set by startPlay, so
            // that page shows its cover again while the player moves away.
            if (ivCover != null) {
                ivCover.setVisibility(View.VISIBLE);
            }
            // Removing before posting folds several quick selections into one run of
            // selectRunnable on a later pass of the message loop, so only the final index is
            // played.
            handler.removeCallbacks(selectRunnable);
            handler.post(selectRunnable);
        }

        // Preloading is paused for the whole drag or settle and resumed once the pager is idle,
        // both around mCurrentPosition and in the last recorded direction.
        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            XLog.d("viewpager2-onPageScrollStateChanged");
            if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                mCurItem = viewPager2.getCurrentItem();
            }
            //Manage data source preloading or stopping
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                mPreloadManager.resumePreload(mCurrentPosition, mIsReverseScroll);
            } else {
                mPreloadManager.pausePreload(mCurrentPosition, mIsReverseScroll);
            }
        }
    };


    /**
     * True once the feeder reports no more pages or a load-more comes back empty. It stops
     * automatic loading and shows the last-video toast when the final item is reached.
     */
    private boolean isEnd;

    /**
     * Owns the network requests for list pages, item details, likes, favourites, follows, shares
     * and view counts, and reports back through the VideoDataCallback built in requestData.
     */
    private IVideoDataFeeder videoDataFeeder;
    /**
     * Plays the item at mCurrentPosition and then does the per-page work: the last-item toast, an
     * automatic next-page load when fewer than DEFAULT_PRELOAD_NUMBER items remain and neither a
     * refresh nor the end stops it, a detail query for items not yet loaded, and a timer restart.
     * playSelect repeats the same sequence.
     */
    private final Runnable selectRunnable = new Runnable() {
        @Override
        public void run() {
            startPlay(mCurrentPosition);
            //记录一个标志位，判断当前页是不是最后一页，加载更多数据
            int itemCount = mRecyclerViewAdapter.getItemCount();
            if (itemCount == (mCurrentPosition + 1) && isEnd) {
                //上拉加载完了
                ToastUtil.showToast(requireActivity().getString(R.string.alivc_player_tip_last_video));
            }
            if (itemCount - mCurrentPosition < DEFAULT_PRELOAD_NUMBER) {
                //没有上拉了 && !swipeRefreshLayout.isLoading()
                //刷新没有完成，请等小等
                if (!swipeRefreshLayout.isRefreshing() && !isEnd) {
                    //自动刷新
                    videoDataFeeder.loadData(false);
                }
            }
            //加载详情
            VideoInfo item = mRecyclerViewAdapter.getItem(mCurrentPosition);
            // The detail is fetched only once per item. The last argument is 0 for items of type
            // "VIDEO" and 1 for any other type, a mapping repeated for every feeder call in this
            // class.
            if (!item.isLoaded()) {
                //为详情才需要加载数据
                videoDataFeeder.queryVideoDetail(item.getVideoId(), mCurrentPosition, !"VIDEO".equals(item.getVideoType()) ? 1 : 0);
            }
            // reStartTimer zeroes viewDuration once a timer has run before, so the seconds counted
            // for the previous page do not carry over.
            reStartTimer();
        }
    };
    /**
     * Overlay of the holder that currently has the player; startPlay replaces it. It stays null
     * until the first successful startPlay.
     */
    private VideoOperatorView curVideoOperatorView;
    private View youthClose;

    private boolean mFollowStatus;//关注页为true  推荐，热门为false

    /**
     * Created with the looper of the thread that constructs the fragment; all progress ticks and
     * selectRunnable posts run on it.
     */
    private final MyHandler handler = new MyHandler(Looper.myLooper(), this);

    /**
     * Receives the result of a third-party share started from the share dialog. Each callback acts
     * only while isShare is set and clears it first, so one share produces one toast and at most
     * one count update.
     */
    private final IUiListener iuiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            // On success the share is reported to the server and the shown share count is raised
            // by one locally.
            if (isShare) {
                ToastUtil.showToast(getString(R.string.qq_share_success));
                isShare = false;
                //上报分享次数
                videoDataFeeder.accumulateVideoShare(mRecyclerViewAdapter.getItem(mCurrentPosition).getVideoId(), !"VIDEO".equals(mRecyclerViewAdapter.getItem(mCurrentPosition).getVideoType()) ? 1 : 0);
                addShareNum();
            }
        }

        @Override
        public void onError(UiError uiError) {
            if (isShare) {
                isShare = false;
                // The error message is wrapped in a Throwable and handed to the inherited onError
                // handler.
                VideoSlideBrowserFragment.super.onError(new Throwable(uiError.errorMessage));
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
        public void onWarning(int i) {
            if (isShare) {
                isShare = false;
                ToastUtil.showToast(getString(R.string.cancel_qq_sharing));
            }
        }
    };


    /**
     * Lazy-load entry point: it reads the arguments, registers listeners, configures the empty
     * view, creates the adapter, feeder and dialogs, starts the first load, and requests the start
     * data that controls the activity badges. Registration here is matched by the unregistration
     * in onDestroy.
     */
    @Override
    protected void requestData() {
        //获取上个页面传递的信息
        if (getArguments() != null) {
            // The arguments are read before the feeder and empty view are configured because both
            // depend on mFollowStatus, and the feeder also needs mFromType.
            mFollowStatus = getArguments().getBoolean(VIDEO_BROWSER_FOLLOW_STATUS);
            mFromType = getArguments().getInt(VIDEO_BROWSER_FROM_TYPE, 0);
        }

        Aria.download(this).register();
        EventBus.getDefault().register(this);
        NetworkUtils.registerNetworkStatusChangedListener(networkListener);
        LoginSubject.INSTANCE.addObserver(this);
        // Picks the empty-state content: for the follow feed it shows either a prompt to follow
        // more people or, when logged out, a login button; the other feeds show a
        // no-recommendation message.
        if (mFollowStatus) {
            emptyView.setIvIcon(R.mipmap.no_focus);
            if (CurrentInfoSetting.INSTANCE.isLogin()) {
                emptyView.setBtnHide();
                emptyView.setTip(getString(R.string.its_not_about_peoples_news_for_the_time_being_go_and_pay_attention_to_more_people));
            } else {
                emptyView.setBtnText(getString(R.string.go_login));
                emptyView.setBtnShow();
                emptyView.setTip(getString(R.string.you_have_not_login));
            }
        } else {
            emptyView.setTip(getString(R.string.no_recommended_video));
            emptyView.setIvIcon(R.mipmap.nostudy);
        }

        if (mPagerLayoutManager == null) {
            mPagerLayoutManager = new PagerLayoutManager(getContext());
            mPagerLayoutManager.setItemPrefetchEnabled(true);
        }

        // The adapter is created only here, so methods that read mRecyclerViewAdapter without a
        // null check assume requestData has already run.
        mRecyclerViewAdapter = new TestVideoAdapter2(requireContext(), mFollowStatus);
        viewPager2.setAdapter(mRecyclerViewAdapter);

        //有缓存的视频信息时标记首次加载
        if (DataSettings.INSTANCE.loadLastVideoInfo() != null) {
            // Marks a first load when a last-viewed video is cached; the success and failure
            // callbacks clear it again.
            isFirstAdd = true;
        }
        //设置下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                videoDataFeeder.loadData(true);
            }
        });
        //设置上拉加载
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                videoDataFeeder.loadData(false);
            }
        });
        // After a comment is posted, the current item's detail is queried again so that its
        // comment count is updated.
        commentDialog = new BaseCommentDialog<>(requireActivity(), this, 11);
        commentDialog.setOnCommentListener(() -> {
            VideoInfo videoInfo = mRecyclerViewAdapter.getItem(mCurrentPosition);
            videoDataFeeder.queryVideoDetail(videoInfo.getVideoId(), mCurrentPosition, !"VIDEO".equals(videoInfo.getVideoType()) ? 1 : 0);
        });
        // All list and action results come back through this callback object, which writes into
        // the adapter's list in place and then redraws curVideoOperatorView.
        videoDataFeeder = new VideoDataFeeder(this, new VideoDataFeeder.VideoDataCallback() {

            // Merges a fetched detail into the list item at position. For "VIDEO" items the
            // VideoInfo detail is merged directly; for any other type a VideoInfo is built from
            // the LearnVideo first. The comment dialog is then pointed at the item with its type
            // and count.
            @Override
            public void onLoadedVideoDetail(int position, @Nullable VideoInfo videoDetail, @Nullable LearnVideo learnVideo) {
                VideoInfo videoInfo = mRecyclerViewAdapter.getData().get(position);
                // Each share dialog's download option follows the flag of the detail it matches.
                if (videoDetail != null && shareDialog != null) {
                    shareDialog.setCanDownload(videoDetail.isDownload());
                }
                if (learnVideo != null && learnVideoShareDialog != null) {
                    learnVideoShareDialog.setCanDownload(learnVideo.isDownload());
                }
                if ("VIDEO".equals(videoInfo.getVideoType())) {
                    if (videoDetail != null) {
                        videoInfo.updateInfo(videoDetail);
                        videoInfo.setVideoType("VIDEO");
                        commentDialog.setFromType(11);
                        commentDialog.setCurrentId(videoInfo.getVideoId());
                        commentDialog.setCommentTotalNum(videoInfo.getCommentNum());
                    }
                } else {
                    if (learnVideo != null) {
                        // Copies the LearnVideo fields into a VideoInfo so that updateInfo can
                        // merge it like a normal detail. Both description and videoAbout come from
                        // getVideoAbout, the publish time from getCreateTime, and the type is set
                        // to "LEARN_VIDEO".
                        VideoInfo infoNew = new VideoInfo();
                        infoNew.setVideoId(learnVideo.getLearnVideoId());
                        infoNew.setAccountId(learnVideo.getAccountId());
                        infoNew.setAvatar(learnVideo.getAvatar());
                        infoNew.setCommentNum(learnVideo.getCommentNum());
                        infoNew.setCoverUrl(learnVideo.getCoverUrl());
                        infoNew.setDescription(learnVideo.getVideoAbout());
                        infoNew.setLikeNum(learnVideo.getLikeNum());
                        infoNew.setFavourNum(learnVideo.getFavourNum());
                        infoNew.setFollowStatus(learnVideo.isFollowStatus());
                        infoNew.setFavourStatus(learnVideo.isFavourStatus());
                        infoNew.setNickname(learnVideo.getNickname());
                        infoNew.setPublishTime(learnVideo.getCreateTime());
                        infoNew.setTranspondNum(learnVideo.getTranspondNum());
                        infoNew.setVideoType("LEARN_VIDEO");
                        infoNew.setVideoUrl(learnVideo.getVideoUrl());
                        infoNew.setViewNum(learnVideo.getViewNum());
                        infoNew.setShare(learnVideo.isShare());
                        infoNew.setVideoTitle(learnVideo.getVideoTitle());
                        infoNew.setVideoAbout(learnVideo.getVideoAbout());
                        infoNew.setUid(learnVideo.getUid());
                        infoNew.setCreateTimeStamp(learnVideo.getCreateTimeStamp());
                        videoInfo.updateInfo(infoNew);
                        commentDialog.setFromType(12);
                        commentDialog.setCurrentId(videoInfo.getVideoId());
                        commentDialog.setCommentTotalNum(videoInfo.getCommentNum());
                    }
                }
                // The item is saved as JSON in DataSettings even when neither detail was present,
                // in which case it is saved unchanged.
                DataSettings.INSTANCE.setLast_video_info(GsonUtil.gToJson(videoInfo));
            }

            // When isLike is true, the like state of the matching item is flipped and its count
            // adjusted, then the overlay is redrawn; when false, the item is only redrawn. The
            // item is found by indexOf with a probe VideoInfo built from the id, so the match
            // follows VideoInfo.equals.
            @Override
            public void onLikeUser(int videoId, int accountId, boolean isLike) {
                if (isLike) {
                    curVideoOperatorView.startCollectAnimation();
                    //需要找到对应的数据进行修改
                    //找到对应的位置 再找到对应的对象进行修改 mRecyclerViewAdapter.getData().get()
                    VideoInfo videoInfo = new VideoInfo(videoId);
                    int index = mRecyclerViewAdapter.getData().indexOf(videoInfo);
                    if (index == -1) {
                        //列表无数据，无需修改
                        return;
                    }
                    VideoInfo item = mRecyclerViewAdapter.getItem(index);
                    boolean isLikeStatus = item.isLikeStatus();
                    item.setLikeStatus(!isLikeStatus);
                    //点赞数据修改
                    int likeNum = isLikeStatus ? item.getLikeNum() - 1 : item.getLikeNum() + 1;
                    // The count moves opposite to the old state. Example: already liked with 12
                    // likes gives 11; not liked with 12 gives 13.
                    item.setLikeNum(likeNum);
                    curVideoOperatorView.updateVideoInfo(item);
                } else {
                    //需要找到对应的数据进行修改
                    //找到对应的位置 再找到对应的对象进行修改 mRecyclerViewAdapter.getData().get()
                    VideoInfo videoInfo = new VideoInfo(videoId);
                    int index = mRecyclerViewAdapter.getData().indexOf(videoInfo);
                    if (index == -1) {
                        //列表无数据，无需修改
                        return;
                    }
                    VideoInfo item = mRecyclerViewAdapter.getItem(index);

                    curVideoOperatorView.updateVideoInfo(item);
                }
            }

            // When currentStatus is true, the favourite flag is set to currentFavourStatus and the
            // count moved by one in the same direction. Example: 5 with currentFavourStatus true
            // gives 6. When false, the item is only redrawn.
            @Override
            public void onFavourUser(int videoId, int accountId, boolean currentStatus, boolean currentFavourStatus) {
                if (currentStatus) {
                    //需要找到对应的数据进行修改
                    //找到对应的位置 再找到对应的对象进行修改 mRecyclerViewAdapter.getData().get()
                    VideoInfo videoInfo = new VideoInfo(videoId);
                    int index = mRecyclerViewAdapter.getData().indexOf(videoInfo);
                    if (index == -1) {
                        //列表无数据，无需修改
                        return;
                    }
                    VideoInfo item = mRecyclerViewAdapter.getItem(index);
                    item.setFavourStatus(currentFavourStatus);
                    //收藏数据修改
                    int favourNum = item.getFavourNum();
                    if (currentFavourStatus) {
                        favourNum += 1;
                    } else {
                        favourNum -= 1;
                    }

                    item.setFavourNum(favourNum);
                    curVideoOperatorView.updateVideoInfo(item);
                } else {
                    //需要找到对应的数据进行修改
                    //找到对应的位置 再找到对应的对象进行修改 mRecyclerViewAdapter.getData().get()
                    VideoInfo videoInfo = new VideoInfo(videoId);
                    int index = mRecyclerViewAdapter.getData().indexOf(videoInfo);
                    if (index == -1) {
                        //列表无数据，无需修改
                        return;
                    }
                    VideoInfo item = mRecyclerViewAdapter.getItem(index);
                    curVideoOperatorView.updateVideoInfo(item);
                }
            }

            // One author can appear on several pages, so every item by accountId is marked
            // followed, not just the current one. Only a successful follow (isFocus true) changes
            // data; the overlay then shows the current item and plays the follow animation.
            @Override
            public void onFocusUser(int accountId, boolean isFocus) {
                if (isFocus) {
                    //需要找到对应的数据进行修改
                    //找到对应的位置 再找到对应的对象进行修改 mRecyclerViewAdapter.getData().get()
                    List<VideoInfo> list = mRecyclerViewAdapter.getData();
                    for (VideoInfo videoInfo : list) {
                        if (videoInfo.getAccountId() == accountId) {
                            videoInfo.setFollowStatus(true);
                        }
                    }
                    VideoInfo item = mRecyclerViewAdapter.getItem(mCurrentPosition);
                    curVideoOperatorView.updateVideoInfo(item);
                    curVideoOperatorView.startFocusAnimation();
                }
            }

            // Records whether more pages exist, ends the refresh or load-more indicator, and
            // enables load-more accordingly. The adapter is changed only after a 500 ms delay, on
            // a Handler created for the current thread's looper.
            @Override
            public void onLoadedDataSuccess(boolean isRefresh, boolean isHasMore, @Nullable List<VideoInfo> videoInfoList) {
                if (isFirstAdd) {
                    isFirstAdd = false;
                }
                isEnd = !isHasMore;
                updateRefresh(isRefresh, true);
                swipeRefreshLayout.setEnableLoadMore(isHasMore);
                new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A refresh replaces the list and restarts playback at index 0; a
                        // load-more appends. The empty view is hidden only when the refresh
                        // brought at least one item.
                        if (isRefresh) {
                            if (videoInfoList != null && videoInfoList.size() > 0) {
                                emptyView.setVisibility(View.GONE);
                            }
                            if (mCurrentPosition == 0 && videoInfoList != null) {
                                //list将要赋值的数据  旧数据的第一个跟list
                                VideoInfo videoInfoNew = videoInfoList.get(0);
                                // While the first item is showing, a refresh whose first item has
                                // the same id and URL keeps that row and replaces only the rows
                                // after it, so the page on screen is not rebound.
                                List<VideoInfo> videoInfoList1 = mRecyclerViewAdapter.getData();

                                if (videoInfoList1.size() > 0) {
                                    VideoInfo videoInfo = videoInfoList1.get(0);
                                    if (isVideoSame(videoInfoNew, videoInfo)) {
                                        // Example: 8 old items and 10 new ones with a matching
                                        // first item. Rows 1 to 7 are removed as a range of 7,
                                        // then new items 1 to 9 are added one by one, each
                                        // announced at its own index.
                                        int removed = videoInfoList1.size() - 1;
                                        videoInfoList1.subList(1, videoInfoList1.size()).clear();
                                        mRecyclerViewAdapter.notifyItemRangeRemoved(1, removed);
                                        for (int i = 0; i < videoInfoList.size(); i++) {
                                            if (i != 0) {
                                                videoInfoList1.add(videoInfoList.get(i));
                                                mRecyclerViewAdapter.notifyItemInserted(i);
                                            }
                                        }
                                    } else {
                                        mRecyclerViewAdapter.setList(videoInfoList);
                                    }
                                } else {
                                    mRecyclerViewAdapter.setList(videoInfoList);
                                }
                            } else {
                                mRecyclerViewAdapter.setList(videoInfoList);
                            }
                            // Any refresh resets the index to 0 and posts selectRunnable directly.
                            // onPageSelected would ignore a selection of 0 when the index already
                            // equals 0, so the post is needed.
                            mCurrentPosition = 0;
                            handler.removeCallbacks(selectRunnable);
                            handler.post(selectRunnable);
                        } else {
                            // Load-more results are appended after the current items.
                            mRecyclerViewAdapter.addData(videoInfoList);
                        }
                        // After a refresh, the first item's detail is requested straight away,
                        // using the same type-to-0/1 mapping as the other feeder calls.
                        if (isRefresh && videoInfoList != null) {
                            //开始第一个视频的详情查询
                            videoDataFeeder.queryVideoDetail(videoInfoList.get(0).getVideoId(), 0, !"VIDEO".equals(videoInfoList.get(0).getVideoType()) ? 1 : 0);
                        }
                    }
                }, 500);
            }

            // An empty refresh tears playback down: the list is cleared, the timer stopped, the
            // player released, pending plays and progress ticks removed, preload tasks dropped,
            // and the empty view shown. An empty load-more only marks the end.
            @Override
            public void onLoadedDataEmpty(boolean isRefresh) {
                if (isRefresh) {
                    mRecyclerViewAdapter.getData().clear();
                    mRecyclerViewAdapter.notifyDataSetChanged();
                    //停止播放计时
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
                // Toasts are shown only while isLife is set, that is, while the fragment is
                // resumed. The refresh message differs between the follow feed and the others.
                if (isRefresh && isLife) {
                    if (mFollowStatus) {
                        ToastUtil.showToast(getString(R.string.no_recommended_video_));
                    } else {
                        ToastUtil.showToast(getString(R.string.no_recommended_video));
                    }
                } else if (isLife) {
                    ToastUtil.showToast(getString(R.string.no_video_data));
                }
            }

            // A failed refresh shows the network-error state. Errors that mean the session is no
            // longer valid, a BaseThrowable with the code checked below or HTTP 401 or 403, log
            // the user out and open login. Any other error goes to the fragment's general onError.
            @Override
            public void onLoadedDataFail(Throwable throwable, boolean isRefresh) {
                if (isFirstAdd) {
                    isFirstAdd = false;
                }
                if (isRefresh) {
                    emptyView.errorNetWork();
                }
                updateRefresh(isRefresh, false);
                //跳转登录页
                if (throwable instanceof BaseThrowable) {
                    if (TextUtils.equals(((BaseThrowable) throwable).getErrorCode(), "100106")) {
                        //清除用户信息
                        MyApp.getInstance().logout();
                        LoginUtils.login(requireContext());
                    } else {
                        VideoSlideBrowserFragment.this.onError(throwable);
                    }
                } else if (throwable instanceof HttpException) {
                    int code = ((HttpException) throwable).code();
                    if (code == 401 || code == 403) {
                        MyApp.getInstance().logout();
                        LoginUtils.login(requireContext());
                    } else {
                        VideoSlideBrowserFragment.this.onError(throwable);
                    }
                } else {
                    VideoSlideBrowserFragment.this.onError(throwable);
                }
            }

            // Raises the shown share count of the current item by one and redraws its overlay.
            @Override
            public void onShareSuccess() {
                VideoInfo item = mRecyclerViewAdapter.getItem(mCurrentPosition);
                int transpondNum = mRecyclerViewAdapter.getItem(mCurrentPosition).getTranspondNum();
                mRecyclerViewAdapter.getItem(mCurrentPosition).setTranspondNum(transpondNum + 1);
                curVideoOperatorView.updateVideoInfo(item);
            }

            // Without login, the indicator ends as failed and the empty view shows its empty
            // state.
            @Override
            public void noLogin(boolean isRefresh) {
                updateRefresh(isRefresh, false);
                emptyView.emptyData();
            }

            // Called by the feeder with the request's refresh flag; it ends the matching indicator
            // with success false.
            @Override
            public void onRequesting(boolean isRefresh) {
                updateRefresh(isRefresh, false);
            }
        });
        // The feeder is configured before the first load: feed kind, source type and a page size
        // of 10.
        videoDataFeeder.setFollowStatus(mFollowStatus);
        videoDataFeeder.setType(mFromType);
        videoDataFeeder.setPageSize(10);
        //手动自动刷新
        swipeRefreshLayout.autoRefresh();
        // The follow feed loads only when logged in; when logged out it shows the empty state and
        // sends no list request.
        if (!mFollowStatus || CurrentInfoSetting.INSTANCE.isLogin()) {
            videoDataFeeder.loadData(true);
        } else {
            emptyView.emptyData();
        }


        //分享弹框
        shareDialog = new ShareDialog(requireActivity(), 21, true);
        shareDialog.setOperatorListener(new ShareDialog.OperatorListener() {
            @Override
            public void onClick(OperatorItem operatorItem) {
                VideoInfo videoInfo = mRecyclerViewAdapter.getItem(mCurrentPosition);
                if (OperatorItem.SAVE == operatorItem) {
                    //Android 6 以上进行权限申请
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                            !EasyPermissions.hasPermissions(requireContext(), PermissionsUtils.INSTANCE.getREQUIRED_PERMISSION_WRITE())) {
                        // When permission is missing, the request is sent and this click ends;
                        // onPermissionsGranted calls downloadVideo with whatever item is current
                        // at that time.
                        PermissionsUtils.INSTANCE.requestWritePermissions(VideoSlideBrowserFragment.this);
                    } else {
                        downloadVideo();
                    }
                } else if (OperatorItem.SAVE_BAN == operatorItem) {
                    ToastUtil.showToast(getString(R.string.cannot_download_tip));
                } else if (OperatorItem.REPORT == operatorItem) {
                    //举报某某人
                    if (isLogin()) {
                        ChooseReportTypeActivity.startVideo(requireActivity(), mRecyclerViewAdapter.getItem(mCurrentPosition).getVideoId());
                    }
                } else if (OperatorItem.FRIEND == operatorItem) {
                    if (isLogin()) {
                        ShortVideoShareActivity.start(VideoSlideBrowserFragment.this, videoInfo.getVideoId()
                                , !"VIDEO".equals(videoInfo.getVideoType()) ? 1 : 0);
                    }
                } else {
                    isShare = true;
                    ShareUtils.shareVideo((MainActivity) requireActivity(), operatorItem, videoInfo, iuiListener);
                }
            }
        });
        // Share sheet for items of any other type. It differs from the one above in using the
        // learn-video report screen and in allowing third-party sharing only when the item's share
        // flag is set.
        learnVideoShareDialog = new ShareDialog(requireActivity(), 22, true);
        learnVideoShareDialog.setOperatorListener(new ShareDialog.OperatorListener() {
            @Override
            public void onClick(OperatorItem operatorItem) {
                VideoInfo videoInfo = mRecyclerViewAdapter.getItem(mCurrentPosition);
                if (OperatorItem.SAVE == operatorItem) {
                    //Android 6 以上进行权限申请
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                            !EasyPermissions.hasPermissions(requireContext(), PermissionsUtils.INSTANCE.getREQUIRED_PERMISSION_WRITE())) {
                        PermissionsUtils.INSTANCE.requestWritePermissions(VideoSlideBrowserFragment.this);
                    } else {
                        downloadVideo();
                    }
                } else if (OperatorItem.SAVE_BAN == operatorItem) {
                    ToastUtil.showToast(getString(R.string.cannot_download_tip));
                } else if (OperatorItem.REPORT == operatorItem) {
                    //举报某某人
                    if (isLogin()) {
                        ChooseReportTypeActivity.startLearnVideo(requireActivity(), mRecyclerViewAdapter.getItem(mCurrentPosition).getVideoId());
                    }
                } else if (OperatorItem.FRIEND == operatorItem) {
                    if (isLogin()) {
                        ShortVideoShareActivity.start(VideoSlideBrowserFragment.this, videoInfo.getVideoId()
                                , !"VIDEO".equals(videoInfo.getVideoType()) ? 1 : 0);
                    }
                } else {
                    // The VideoInfo is turned into a LearnVideo by a JSON round trip, and
                    // learnVideoId is then set explicitly from videoId before the share starts.
                    if (videoInfo.isShare()) {
                        isShare = true;
                        String json = GsonUtil.gToJson(videoInfo);
                        XLog.d("JSON:" + json);
                        LearnVideo learnVideo = GsonUtils.fromJson(json, LearnVideo.class);
                        learnVideo.setLearnVideoId(videoInfo.getVideoId());
                        ShareUtils.shareLearnVideo((MainActivity) requireActivity(), operatorItem, learnVideo, iuiListener);
                    } else {
                        ToastUtil.showToast(getString(R.string.the_work_is_not_allowed_to_be_shared));
                    }
                }
            }
        });
        //赠送金币弹框
        giftDialog = new CoinGiftDialog<>(requireActivity(),this);
        // The gift amount goes to the author of the current item as a reward on that video.
        // Success and failure each show a toast; the failure path also runs the subscriber's
        // default error handling.
        giftDialog.setOperatorListener(new CoinGiftDialog.OperatorListener() {
            @Override
            public void onGiveGoldenBean(int num) {
                //点击了赠送的金币回调
                VideoInfo item = mRecyclerViewAdapter.getItem(mCurrentPosition);
                RewardRequest request = new RewardRequest(num, item.getAccountId());
                RetrofitManager.getRetrofitManager().getMoneyService().rewardVideo(item.getVideoId(), request)
                        .compose(RxSchedulers.handleResult(VideoSlideBrowserFragment.this))
                        .subscribe(new LlhFlowableSubscriber<Object>() {
                            @Override
                            public void onNext(Object o) {
                                ToastUtil.showToast(getString(R.string.reward_success));
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                ToastUtil.showToast(getString(R.string.reward_failed));
                            }
                        });
            }

            // Recharge does nothing here except warn when the account is frozen.
            @Override
            public void onRecharge() {
                if (CurrentInfoSetting.INSTANCE.isFrozen()){
                    ToastUtil.showToast(getString(R.string.the_account_has_been_frozen_please_contact_customer_service));
                }
            }
        });
        //进行data/start接口请求
        RetryRetrofitManager.getRetrofitManager().getLoginService().startData(MyApp.activityTest).retryWhen(new RetryWithDelay(2, 3000))
                .compose(RxSchedulers.handleResult(VideoSlideBrowserFragment.this))
                .subscribe(new LlhFlowableSubscriber<StartData>() {
                    // Result of the start-data request, which is retried through RetryWithDelay(2,
                    // 3000). The four activity flags are stored on MyApp so setActiveVisible can
                    // apply them later without a request. Each badge shows only outside the follow
                    // feed with mFromType 0, and the new-user badge also stays hidden once the
                    // user has closed it.
                    @Override
                    public void onNext(StartData startData) {
                        MyApp.getInstance().isActivity = startData.isActivityStatus();
                        MyApp.getInstance().isInviteActivity = startData.isInviteFriendsActivityStatus();
                        MyApp.getInstance().isPublishActivityStatus = startData.isPublishActivityStatus();
                        MyApp.getInstance().isNewUserActivityStatus = startData.isNewAccountActivityStatus();
                        //是否需要设置广告位
                        if (startData.isInviteFriendsActivityStatus()) {
                            //首页显示邀请好友页面
                            if (!mFollowStatus&&mFromType==0) {
                                clActive2.setVisibility(View.VISIBLE);
                            } else {
                                clActive2.setVisibility(View.GONE);
                            }
                        } else {
                            clActive2.setVisibility(View.GONE);
                        }
                        if (startData.isPublishActivityStatus()) {
                            //首页显示视频发布抢红包  直接跳转到发布页面
                            if (!mFollowStatus&&mFromType==0) {
                                clActive1.setVisibility(View.VISIBLE);
                            } else {
                                clActive1.setVisibility(View.GONE);
                            }
                        } else {
                            clActive1.setVisibility(View.GONE);
                        }
                        if (startData.isNewAccountActivityStatus()) {
                            //首页显示新手活动
                            if (!mFollowStatus&&mFromType==0) {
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
                        // With the activity on and a user logged in, the task status is fetched.
                        // isActivityFinish becomes true only when activity2 reports "REACHED", and
                        // it decides whether the countdown bar starts or shows as finished.
                        if (MyApp.getInstance().isActivity&&CurrentInfoSetting.INSTANCE.isLogin()){
                            RetrofitManager.getRetrofitManager().getHomeService().taskActivity().compose(RxSchedulers.handleResult(VideoSlideBrowserFragment.this))
                                    .subscribe(new LlhFlowableSubscriber<TaskActivityBean>() {
                                        @Override
                                        public void onNext(TaskActivityBean taskActivityBean) {
                                            MyApp.getInstance().isActivityFinish = "REACHED".equals(taskActivityBean.getActivity2().getActivityStatus());
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }

    /**
     * Accumulates collection entries across the pages loaded by openSetVideoActivity; the page
     * number advances as pages arrive. Both are reset before each new collection load.
     */
    private List<VideoDetail> list = new ArrayList<>();
    private int setPageNo = 1;

    private VideoSetDialog setDialog;

    /**
     * Shows the collection dialog; onClickSet passes type 1 for "VIDEO" items and 2 otherwise. For
     * type 1 a click loads the whole collection and opens it in a browser activity; for any other
     * type it opens the learn-video detail screen with the clicked position.
     */
    private void showSetDialog(int type,int videoId,int collectId,String collectName){
        setDialog = new VideoSetDialog<>(requireContext(),type,videoId,collectId,collectName,this);
        setDialog.setCallBackListener(new VideoSetDialog.CallBackListener() {
            @Override
            public void onClick(int position) {
                if (type==1){
                    //查询合集列表
                    VideoInfo item = mRecyclerViewAdapter.getItem(mCurrentPosition);
                    setPageNo = 1;
                    list = new ArrayList<>();
                    // The clicked position is passed in the videoId slot, and openSetVideoActivity
                    // compares that value with the ids of the loaded entries.
                    openSetVideoActivity(collectId,position,item.getAccountId());
                }else {
                    //进入视频播放界面
                    LearnVideoDetailsActivity.start(requireActivity(),position);
                }
            }
        });
        new XPopup.Builder(requireContext()).hasShadowBg(false)
                .dismissOnTouchOutside(true)
                .asCustom(setDialog).show();
    }

    /**
     * Loads a collection 50 entries at a time by calling itself after each page until the
     * requested pages cover the total, then opens the list at the matching entry. Example: a total
     * of 120 loads pages 1 and 2 (50 and 100 are below 120), and page 3 gives 150, which is at
     * least 120, so it opens.
     */
    private void openSetVideoActivity(int collectId,int videoId,int accountId){
        RetrofitManager.getRetrofitManager().getMyService().getVideoSetDetailList(collectId,setPageNo,50,2)
                .compose(RxSchedulers.handleResult(VideoSlideBrowserFragment.this))
                .subscribe(new LlhFlowableSubscriber<VideoSetListDetailBean>() {
                    @Override
                    public void onNext(VideoSetListDetailBean videoSetListDetailBean) {
                        if (videoSetListDetailBean!=null&&videoSetListDetailBean.getRecords()!=null&&videoSetListDetailBean.getRecords().size()>0){
                            if (setPageNo*50>=videoSetListDetailBean.getTotalNum()){
                                list.addAll(videoSetListDetailBean.getRecords());
                                int position = 0;
                                // The start index stays 0 when no entry has the requested id.
                                for (VideoDetail videoDetail : list) {
                                    if (videoDetail.getVideoId() == videoId) {
                                        position = list.indexOf(videoDetail);
                                        break;
                                    }
                                }
                                ComplexVideoBrowserActivity.start(requireActivity(), 9,list, position, 1, 20,accountId,"");
                            }else {
                                list.addAll(videoSetListDetailBean.getRecords());
                                setPageNo++;
                                openSetVideoActivity(collectId,videoId,accountId);
                            }
                        }else {
                            // An empty first page shows the empty view; an empty later page leaves
                            // everything as is and opens nothing.
                            if (setPageNo==1){
                                //没有数据的时候跳转到empty
                                emptyView.emptyData();
                            }
                        }
                    }

                    // On error the page number steps back by one when above 1; no further page is
                    // requested.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (setPageNo>1){
                            setPageNo-=1;
                        }
                    }
                });
    }


    /**
     * 关注页显示关注用户新发布视频的提示
     */
    private void findNewVideoTip(){
        // Only the follow feed inside a MainHomeFragment shows the notice, and the parent's
        // counter is cleared at the end whether or not anything was shown.
        MainHomeFragment mainHomeFragment = (MainHomeFragment) getParentFragment();
        if (mainHomeFragment!=null&&mFollowStatus) {
            //显示提示
            if (mainHomeFragment.getFollowVideoNum() > 0) {
                // Builds a rounded pill 110 dp below the top, centred horizontally, adds it to
                // flParent and removes it after 2000 ms. The server is then asked to reset the
                // count of new videos from followed users.
                RoundTextView roundTextView = new RoundTextView(requireContext());
                roundTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_fff));
                roundTextView.setTextSize(13);
                roundTextView.setText(String.format(requireContext().getString(R.string.your_some_attention_user_publish_video)
                        , mainHomeFragment.getFollowUserUpdateNum(), mainHomeFragment.getFollowVideoNum()));
                int top = DisplayUtil.dip2px(requireContext(), 6);
                int padding = DisplayUtil.dip2px(requireContext(), 16);
                roundTextView.setPadding(padding, top, padding, top);
                roundTextView.getDelegate().setCornerRadius(DisplayUtil.dp2px(requireContext(), 18));
                roundTextView.getDelegate().setBackgroundColor(Color.parseColor("#12FFFFFF"));
                roundTextView.setGravity(Gravity.CENTER_HORIZONTAL);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, DisplayUtil.dp2px(requireContext(), 110), 0, 0);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                roundTextView.setLayoutParams(layoutParams);
                flParent.addView(roundTextView);
                new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        flParent.removeView(roundTextView);
                    }
                }, 2000);
                //请求接口 1.关注用户发布的作品数量清零
                RetrofitManager.getRetrofitManager().getCommonService().clearAttentionUserPublishVideoNum()
                        .compose(RxSchedulers.rxFSchedulerHelper()).subscribe(new LlhFlowableSubscriber<BaseResp>() {
                    @Override
                    public void onNext(BaseResp baseResp) {

                    }
                });
            }
            mainHomeFragment.clearAttentionVideo();
        }
    }

    /**
     * Set in requestData when a cached last video exists; the load callbacks clear it on their
     * first success or failure.
     */
    private boolean isFirstAdd;
    /**
     * True from the end of a resume that had the adapter and player ready until onPause. It gates
     * toasts, the first-visit guide and the watermark step, and it is volatile because other
     * callbacks read it.
     */
    private volatile boolean isLife;
    /**
     * Creates the single looping player and its listeners. The info listener finishes a play once
     * the first frame renders, the prepared listener warms the next item, and the two state
     * listeners keep the timer, the countdown bar and the keep-screen-on flag in step with play
     * and pause.
     */
    private void initVideoView() {
        videoView = new DkVideoView(requireContext());
        videoView.setLooping(true);
        videoView.setRenderViewFactory(TikTokRenderViewFactory.create());
        videoView.setOnInfoListener((mp, what, extra) -> {
            // The render-start event hides the cover. If this feed's tab is not the one selected
            // in the parent, playback is paused at once, so a feed on another tab does not keep
            // playing.
            switch (what) {
                //开始渲染
                case 3:
                    XLog.d("startPlay3");
                    ivCover.setVisibility(View.GONE);
                    if (!isCurrentParentSelect()) {
                        videoPause();
                        return;
                    }
                    // A view is counted only after the first frame has rendered and the tab check
                    // has passed.
                    videoDataFeeder.accumulateVideoView(mRecyclerViewAdapter.getItem(mCurrentPosition).getVideoId(), !"VIDEO".equals(mRecyclerViewAdapter.getItem(mCurrentPosition).getVideoType()) ? 1 : 0);
                    //获取当前播放的view
                    RecyclerView recyclerView = (RecyclerView) viewPager2.getChildAt(0);
                    // Without a laid-out holder for the current index the progress loop and
                    // countdown setup in playWithOption are skipped.
                    TestVideoAdapter2.MyViewHolder holder = (TestVideoAdapter2.MyViewHolder) recyclerView.findViewHolderForLayoutPosition(mCurrentPosition);
                    if (holder == null) {
                        return;
                    }
                    playWithOption(ivCover, videoView, holder, mCurrentPosition);
                    break;
            }
        });
        // As soon as the player is prepared, the next item's URL is handed to the cache.
        videoView.setOnPreparedListener(mp -> {
            XLog.d("OnInfoListener-OnPreparedListener");
            loadNext(mCurrentPosition);
        });
        // The countdown bar is started only when it reports state 2; the existing note says this
        // avoids a flash when play is pressed at zero progress. Any state other than 3 stops the
        // bar, but only 4 stops the timer and clears keep-screen-on.
        videoView.addOnStateChangeListener(new DkVideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playState) {
                switch (playState) {
                    case 3:
                        if (CurrentInfoSetting.INSTANCE.isLogin()&&MyApp.getInstance().isActivity&&!MyApp.getInstance().isActivityFinish) {
                            //防止在0进度时点击播放导致闪现的问题
                            if (countdownBar.getState()==2){
                                countdownBar.start();
                            }
                        }
                        startTimer();
                        requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        break;
                    case 4:
                    default:
                        if (CurrentInfoSetting.INSTANCE.isLogin()&&MyApp.getInstance().isActivity&&!MyApp.getInstance().isActivityFinish) {
                            countdownBar.stop();
                        }
                        if (playState==4){
                            stopTimer();
                            requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        }
                        break;
                }
            }

            // Same play and pause handling as above, driven by the play-state callback; states
            // other than 3 and 4 are ignored here.
            @Override
            public void onPlayStateChanged(int playState) {
                switch (playState) {
                    //播放中
                    case 3:
                        if (CurrentInfoSetting.INSTANCE.isLogin()&&MyApp.getInstance().isActivity&&!MyApp.getInstance().isActivityFinish) {
                            if (countdownBar.getState()==2){
                                countdownBar.start();
                            }
                        }
                        startTimer();
                        requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        break;
                    //暂停
                    case 4:
                        if (CurrentInfoSetting.INSTANCE.isLogin()&&MyApp.getInstance().isActivity&&!MyApp.getInstance().isActivityFinish) {
                            countdownBar.stop();
                        }
                        stopTimer();
                        requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        break;
                }
            }
        });
        // When the player leaves full screen, the flag that blocks page changes is cleared, the
        // pager is shown again, and the play icon matches whether the video is still playing.
        videoView.setCallBackListener(new DkVideoView.CallBack() {

            @Override
            public void quitFullScreen() {
                //退出全屏
                isFullScreen = false;
                viewPager2.setVisibility(View.VISIBLE);
                curVideoOperatorView.showPlayIcon(!videoView.isPlaying());
            }


        });

    }

    /**
     * Saves the current item's video under a Download folder: the app file root from
     * PublishBitmapUtils on API 30 and later, external storage before that. The file is fetched
     * with Aria under the name "<current millis>_<last URL segment>", and the item's uid is stored
     * for the watermark step that follows.
     */
    private void downloadVideo() {

        if (mRecyclerViewAdapter != null && mCurrentPosition < mRecyclerViewAdapter.getItemCount()) {
            VideoInfo videoInfo = mRecyclerViewAdapter.getItem(mCurrentPosition);
            if (videoInfo == null) {
                return;
            }
            String filePath;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                //Android 11
                filePath = PublishBitmapUtils.getFileRoot(requireContext()) + "/Download";
            } else {
                filePath = Environment.getExternalStorageDirectory().getPath() + "/Download";
            }
            // Takes the text after the last slash; a URL without a slash gives lastIndexOf -1 plus
            // 1 = 0, so the whole URL is used.
            String suffix = videoInfo.getVideoUrl().substring(videoInfo.getVideoUrl().lastIndexOf("/") + 1);
            String fileName = System.currentTimeMillis() + "_" + suffix;
            File file = new File(filePath);
            if (!file.exists()) {
                // The directory is created when missing and the result of mkdirs is only logged.
                XLog.e(file.mkdirs());
            }

            filePath += "/" + fileName;
            XLog.d("保存到本地的文件名：" + filePath);
            //文件重名则覆盖
            File videoFile = new File(filePath);
            // An existing file with the same full name is deleted before the download is created.
            if (FileUtils.isFileExist(videoFile.getAbsolutePath())) {
                XLog.e(FileUtils.deleteFile(filePath));
            }
            // Progress is shared between two steps: onTaskRunning maps the download to 0–25 and
            // the watermark step maps its work to 25–100.
            Aria.download(this)
                    .load(videoInfo.getVideoUrl())
                    .setFilePath(filePath)
                    .create();
            uidMap.put(videoInfo.getVideoUrl(), videoInfo.getUid());
            showDownloadDialog();
        }
    }

    /**
     * Same sequence as selectRunnable, plus two steps before it: upload the watch time of the item
     * at the current index, then move the index to the argument.
     */
    private void playSelect(int mCurrentPosition) {
        VideoInfo videoInfo = mRecyclerViewAdapter.getItem(this.mCurrentPosition);
        //播放时长记录
        if (videoView != null) {
            uploadViewDuration(videoInfo.getVideoId(), (int) videoView.getDuration(), viewDuration, videoInfo.getVideoType());
        }
        // The index moves only after the upload, so the time is credited to the item that was
        // playing.
        this.mCurrentPosition = mCurrentPosition;
        startPlay(this.mCurrentPosition);
        //记录一个标志位，判断当前页是不是最后一页，加载更多数据
        int itemCount = mRecyclerViewAdapter.getItemCount();
        if (itemCount == (this.mCurrentPosition + 1) && isEnd) {
            //上拉加载完了
            ToastUtil.showToast(requireActivity().getString(R.string.alivc_player_tip_last_video));
        }
        // The parameter shadows the field here but holds the same value, since the field was just
        // set from it.
        if (itemCount - mCurrentPosition < DEFAULT_PRELOAD_NUMBER) {
            //没有上拉了 && !swipeRefreshLayout.isLoading()
            //刷新没有完成，请等小等
            if (!swipeRefreshLayout.isRefreshing() && !isEnd) {
                //自动刷新
                videoDataFeeder.loadData(false);
            }
        }
        VideoInfo item = mRecyclerViewAdapter.getItem(this.mCurrentPosition);
        if (!item.isLoaded()) {//判断是否动加载
            videoDataFeeder.queryVideoDetail(item.getVideoId(), mCurrentPosition, !"VIDEO".equals(item.getVideoType()) ? 1 : 0);
        }
        reStartTimer();
    }


    /**
     * A pause scheduled by onPause is cancelled first, so returning within 300 ms does not pause
     * the video that resumes below.
     */
    @Override
    public void onResume() {
        if (videoPauseDisposable != null && !videoPauseDisposable.isDisposed()) {
            videoPauseDisposable.dispose();
        }
        // Read before super.onResume() so it reflects whether data had been requested before this
        // resume. A follow feed that was loaded while empty reloads on return, since the user may
        // have followed someone in the meantime.
        boolean loaded = !isNeedLoad;
        super.onResume();
        if (!isNeedLoad) {
            //查看关注页更新的视频数量
            findNewVideoTip();
        }
        // The follow feed that was loaded empty (before the user followed anyone) loads again
        // when the user comes back to it.
        if (loaded && mFollowStatus && mRecyclerViewAdapter.getData().isEmpty()) {
            refresh();
        }
        if (mRecyclerViewAdapter != null && videoView != null) {
            videoResume();
            boolean isYouthMode = CurrentInfoSetting.INSTANCE.isYouthMode();
            youthClose.setVisibility(isYouthMode ? View.VISIBLE : View.GONE);
            // This check runs before isLife is set to true at the end of this method, so the guide
            // here shows only when isLife was already true on entry.
            if (isLife&&DataSettings.INSTANCE.getFirst_come_home()) {
                //首次进入展示指引
                showGuideDialog();
            }
            requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            isLife = true;
        }
    }

    /**
     * The timer is stopped and the guide, if any, dismissed, which also marks the first home visit
     * as done. The watch time is uploaded only when the parent's selected tab is this feed's tab:
     * 0 for the follow feed, and 1, 2 or 3 for fromType 0, 1 or 2.
     */
    @Override
    public void onStop() {
        super.onStop();
        XLog.d("TestVideoFragment3-onStop");
        stopTimer();
        if (guideDialog != null) {
            guideDialog.dismiss();
            DataSettings.INSTANCE.setFirst_come_home(false);
        }
        //播放时长记录
        boolean shouldVideo = false;
        if (getParentFragment() != null) {
            int currentPosition = ((MainHomeFragment) getParentFragment()).getCurrentPosition();
            if ((currentPosition == 0 && mFollowStatus) || (currentPosition == 1 && !mFollowStatus&&mFromType==0)
            ||(currentPosition==2&&!mFollowStatus&&mFromType==1)
            ||(currentPosition==3&&!mFollowStatus&&mFromType==2)) {
                shouldVideo = true;
            }
        }
        // viewDuration is not reset here, so seconds counted before the stop can be counted again
        // by a later upload for the same page.
        if (mRecyclerViewAdapter != null && mRecyclerViewAdapter.getData().size() > 0 && shouldVideo) {
            if (videoView != null) {
                VideoInfo videoInfo = mRecyclerViewAdapter.getItem(mCurrentPosition);
                //上传视频观看时长
                if (videoView!=null){
                    uploadViewDuration(videoInfo.getVideoId(), (int) videoView.getDuration(), viewDuration, videoInfo.getVideoType());
                }
            }
        }


    }

    /**
     * isLife is cleared before anything else, so callbacks that arrive during the pause skip their
     * toasts. The video is paused now and again 300 ms later, which also stops playback that
     * started in between; onResume disposes that second pause.
     */
    @Override
    public void onPause() {
        XLog.d("TestVideoFragment3-onPause");
        isLife = false;
        super.onPause();
        videoPause();
        videoPauseDisposable = Flowable.timer(300, TimeUnit.MILLISECONDS).compose(RxSchedulers.rxFSchedulerHelper()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                videoPause();
            }
        });
        requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    /**
     * Handle of the delayed pause scheduled in onPause; onResume disposes it when it is still
     * pending.
     */
    private Disposable videoPauseDisposable;

    /**
     * Stops counting, releases the player, removes pending plays and progress ticks, drops preload
     * tasks, and unregisters everything requestData registered. The HOME_PAGE_RESTART event calls
     * it directly as well.
     */
    @Override
    public void onDestroy() {
        stopTimer();
        if (videoView != null) {
            videoView.release();
        }
        handler.removeCallbacks(selectRunnable);
        handler.removeCallbacksAndMessages(null);
        if (mPreloadManager != null) {
            mPreloadManager.removeAllPreloadTask();
        }
        Aria.download(this).unRegister();
        LoginSubject.INSTANCE.deleteObserver(this);
        NetworkUtils.unregisterNetworkStatusChangedListener(networkListener);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Set just before a third-party share starts. Whichever result arrives first, through
     * iuiListener or through WxShareEvent, clears it, which keeps a share from being counted
     * twice.
     */
    private volatile boolean isShare;//区分QQ，微信等分享

    /**
     * Returning from the in-app forward screen with result code 1 shows the forward-success toast
     * and raises the local share count; no share is reported to the server on this path.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ShortVideoShareActivity.INVITATION_RESULT_CODE) {
            if (resultCode == 1) {
                //分享回调
                //显示转发成功提示
                new XPopup.Builder(requireActivity()).hasShadowBg(false)
                        .asCustom(new ToastDialog(requireActivity(), getString(R.string.forward_success), R.mipmap.ic_forward_success)).show();
                addShareNum();
            }

        }
    }

    /**
     * 微信分享回调接收
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WxShareEvent event) {
        // A result code of 0 counts as success: the share is reported with the usual type mapping
        // and the local count goes up. Any other code only clears the flag.
        if (isShare) {
            isShare = false;
            if (((com.tencent.mm.opensdk.modelbase.BaseResp) event.getBean()).errCode == 0) {
                //上报分享次数
                videoDataFeeder.accumulateVideoShare(mRecyclerViewAdapter.getItem(mCurrentPosition).getVideoId(), !"VIDEO".equals(mRecyclerViewAdapter.getItem(mCurrentPosition).getVideoType()) ? 1 : 0);
                addShareNum();
            }
        }
    }

    /**
     * 删除视频事件接收
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeleteVideoEvent event) {
        // Each deleted id is removed through a probe VideoInfo, so removal depends on
        // VideoInfo.equals; one full notify follows the loop. Ids not in the list change nothing.
        List<Integer> deleteVideoId = event.getVideoIdList();
        if (deleteVideoId != null && deleteVideoId.size() > 0) {
            //删除数据
            //即实在adapter里面进行删除数据，界面上拉刷新后就消失了
            for (int i = 0; i < deleteVideoId.size(); i++) {
                Integer videoId = deleteVideoId.get(i);
                VideoInfo videoInfo = new VideoInfo(videoId.intValue());
                mRecyclerViewAdapter.remove(videoInfo);
            }
            mRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 个人信息关注或取消关注接受
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PersonalFollowStatusEvent event) {
        // A follow change made elsewhere is applied to every item by that account, and the current
        // overlay is redrawn.
        int accountId = event.getAccountId();
        boolean followStatus = event.isFollowStatus();
        List<VideoInfo> list = mRecyclerViewAdapter.getData();
        for (VideoInfo videoInfo : list) {
            if (videoInfo.getAccountId() == accountId) {
                videoInfo.setFollowStatus(followStatus);
            }
        }
        VideoInfo item = mRecyclerViewAdapter.getItem(mCurrentPosition);
        curVideoOperatorView.updateVideoInfo(item);
    }

    /**
     * 通用事件接收
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean event) {
        // A friend-forward success shows the toast and raises the local share count.
        // HOME_PAGE_RESTART runs onDestroy directly, which releases the player and unregisters all
        // listeners while the fragment is still attached.
        if (event.getCode() == EventConstant.FriendForwardSuccess) {
            //在这里做普通分享成功提示
            //显示转发成功提示
            new XPopup.Builder(requireActivity()).hasShadowBg(false)
                    .asCustom(new ToastDialog(requireActivity(), getString(R.string.forward_success), R.mipmap.ic_forward_success)).show();
            addShareNum();
        } else if (event.getCode() == EventConstant.HOME_PAGE_RESTART) {
            //直接销毁
            onDestroy();
        }
    }


    /**
     * Raises the shown share count of the current item by one; the server is told separately,
     * through accumulateVideoShare, only on the third-party success paths.
     */
    private void addShareNum() {
        VideoInfo item = mRecyclerViewAdapter.getItem(mCurrentPosition);
        item.setTranspondNum(item.getTranspondNum() + 1);
        if (curVideoOperatorView != null) {
            curVideoOperatorView.updateVideoInfo(item);
        }
    }

    /**
     * With no data, the player is released and the index reset to 0. Otherwise the timer restarts,
     * the countdown bar resumes when logged in with an unfinished activity, the video starts, and
     * the play icon is hidden.
     */
    public void videoResume() {
        if (mRecyclerViewAdapter.getData().size() == 0) {
            //没有数据
            clearCurrentPlayer();
        } else {
            if (videoView != null) {
                startTimer();
                if (CurrentInfoSetting.INSTANCE.isLogin()&&MyApp.getInstance().isActivity&&!MyApp.getInstance().isActivityFinish) {
                    countdownBar.start();
                }
                videoView.start();
                if (curVideoOperatorView != null) {
                    curVideoOperatorView.showPlayIcon(false);
                }
            }
        }

    }

    /**
     * The countdown bar is stopped whenever the user is logged in with the activity on, whether or
     * not the activity has already been finished.
     */
    public void videoPause() {
        XLog.e("TestVideoFragment-videoPause");
        if (videoView != null) {
            XLog.e("TestVideoFragment-Pause");
            videoView.pause();
            stopTimer();
            if (CurrentInfoSetting.INSTANCE.isLogin()&&MyApp.getInstance().isActivity) {
                countdownBar.stop();
            }
        }
    }


    /**
     * The player is released first, so whatever played before stops even when this call then
     * returns early for an index outside the list or a holder that is not laid out.
     */
    private void startPlay(int position) {
        videoView.release();
        XLog.d("startPlay1: position = " + position + "/其他信息：" + getId());
        if (position < 0) {
            return;
        }
        //数据为空的时候不播放
        if (position >= mRecyclerViewAdapter.getData().size()) {
            return;
        }
        VideoInfo item = mRecyclerViewAdapter.getItem(position);
        // Each play posts the author's account id on the event bus.
        EventBus.getDefault().post(new UpdateCurrentAccountIdEvent("", item.getAccountId()));
        RecyclerView recyclerView = (RecyclerView) viewPager2.getChildAt(0);
        TestVideoAdapter2.MyViewHolder holder = (TestVideoAdapter2.MyViewHolder) recyclerView.findViewHolderForLayoutPosition(position);
        if (holder == null) {
            return;
        }
        // The cover and overlay of the new holder become the fragment's current ones; the
        // page-change callback and handlers read them afterwards.
        ivCover = holder.getCoverView();
        curVideoOperatorView = holder.getOperatorView();

        // The player is detached from its previous holder before being added to the new one.
        MyUtil.removeViewFormParent(videoView);
        int width = item.getWidth();
        int height = item.getHeight();
        // The scale type depends on the video's shape compared with the screen's. Example: a 1080
        // × 2340 screen gives about 0.46; a 720 × 1280 video gives 0.5625, which is not smaller,
        // so type 0 is used, while 540 × 1280 gives about 0.42, which is smaller, so type 5.
        // Unknown sizes use type 0.
        if (width == 0 || height == 0) {
            //宽高未知
            videoView.setScreenScaleType(0);
        } else {
            double ratio = (double) width / height;
            double ratioR = (double) ScreenUtils.getScreenWidth(getContext()) / ScreenUtils.getScreenHeight(getContext());
            if (ratio < ratioR) {
                videoView.setScreenScaleType(5);
            } else {
                videoView.setScreenScaleType(0);
            }
        }
        videoView.setTitle(item.getDescription());
        // The URL to play is resolved through PreloadManager.getPlayUrl instead of being used
        // directly.
        String playUrl = mPreloadManager.getPlayUrl(item.getVideoUrl());
        XLog.d("startPlay: " + "position: " + position + "  url: " + playUrl);
        videoView.setUrl(playUrl);
        // Inserted at index 0 of the holder's frame, so the player is drawn beneath the holder's
        // other children, such as the cover and the overlay.
        holder.getFlParent().addView(videoView, 0);
        // The player starts only when MainActivity.isVideo() is true; otherwise it stays loaded
        // until something calls start.
        startPlayLogic();
        curVideoOperatorView.updateVideoInfo(item);
        // lastProgress starts at 0 so the first ticks of the new item are not mistaken for a wrap.
        lastProgress = 0;
        curVideoOperatorView.showPlayIcon(false);
        curVideoOperatorView.setShowLive(true);
        // The click listener is attached to the new overlay each time, and every handler reads the
        // current item when it is clicked.
        setOperatorViewListener(curVideoOperatorView);
        commentDialog.setCurrentId(item.getVideoId());
        commentDialog.setCommentTotalNum(item.getCommentNum());
        // The non-Wi-Fi tip appears at most once per fragment, 500 ms after the first play that is
        // not on Wi-Fi.
        if (!isShowNetworkTips && NetworkUtils.NetworkType.NETWORK_WIFI != NetworkUtils.getNetworkType()) {
            isShowNetworkTips = true;
            tvNetworkTips.postDelayed(this::showNetworkTips, 500);
        }
    }


    /**
     * Runs once the first frame has rendered: it works out the orientation, restarts the progress
     * loop, shows the duration on the overlay, may show the guide, warms the next item, and sets
     * up the countdown bar.
     */
    private void playWithOption(ImageView ivCover, DkVideoView videoView, TestVideoAdapter2.MyViewHolder holder, int mCurrentPosition) {
        boolean isLandscape;
        // For a player rotated by 90 or 270 degrees the two video-size entries are compared the
        // other way round. Example: size [1920, 1080] unrotated gives true; rotated by 90 it gives
        // false.
        if (videoView.getRotation() == 90 || videoView.getRotation() == 270) {
            isLandscape = videoView.getVideoSize()[1] > videoView.getVideoSize()[0];
        } else {
            isLandscape = videoView.getVideoSize()[0] > videoView.getVideoSize()[1];
        }
        curVideoOperatorView.setFullShow(isLandscape);
        //发送消息进行时间的更新
        handler.removeCallbacksAndMessages(null);
        // Any older tick loop is removed first, so only one loop runs; the first tick comes 1000
        // ms later.
        handler.sendEmptyMessageDelayed(1, 1000);
        TimeCount.print();
        holder.getOperatorView().setVideoDuration((int) videoView.getDuration());
        // The guide shows only after the privacy agreement was accepted and while the first home
        // visit is still pending.
        if (DataSettings.INSTANCE.getRead_agreement_privacy() && DataSettings.INSTANCE.getFirst_come_home()) {
            //首次进入展示指引
            showGuideDialog();
        }
        loadNext(mCurrentPosition);
        // The countdown bar is shown only when logged in with the activity on. If the activity is
        // already finished it is filled to its maximum and stopped; otherwise it is reset and
        // started.
        if (CurrentInfoSetting.INSTANCE.isLogin()&&MyApp.getInstance().isActivity) {
            CountDownBarUtils.setLayoutParams(requireContext(), countdownBar, 180);
            countdownBar.setVisibility(View.VISIBLE);
            if (MyApp.getInstance().isActivityFinish) {
                //完成
                countdownBar.setState(true);
                countdownBar.setCurValue(countdownBar.getMaxValue());
                countdownBar.stop();
            } else {
                countdownBar.setState(false);
                //未完成
                countdownBar.start();
            }
        } else {
            countdownBar.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the home guide over the pager's RecyclerView. The first-visit flag is cleared right
     * away, so the guide is shown once, and MyApp.isHomePageShowFirstGuide stays true until the
     * guide is dismissed.
     */
    private void showGuideDialog() {
        guideDialog = new HomeGuideDialog2(requireActivity(), (RecyclerView) viewPager2.getChildAt(0));
        guideDialog.setOnDismissListener(dialog -> MyApp.getInstance().isHomePageShowFirstGuide = false);
        guideDialog.initDialog();
        guideDialog.show();
        MyApp.getInstance().isHomePageShowFirstGuide = true;
        DataSettings.INSTANCE.setFirst_come_home(false);
    }

    /**
     * Two items count as the same video only when both are non-null and share the same id and URL;
     * a null on either side gives false.
     */
    private boolean isVideoSame(VideoInfo videoInfoNew, VideoInfo videoInfo) {
        if (videoInfoNew == null) {
            return false;
        }

        if (videoInfo == null) {
            return false;
        }

        return videoInfoNew.getVideoId() == videoInfo.getVideoId() && TextUtils.equals(videoInfoNew.getVideoUrl(), videoInfo.getVideoUrl());
    }

    /**
     * Starting is left to the host activity's isVideo flag, which requires the host to be a
     * MainActivity.
     */
    private void startPlayLogic() {
        if (((MainActivity)requireActivity()).isVideo()) {
            //触发播放器开始播放
            videoView.start();
            XLog.d("startPlay2");
            requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * The guard skips the warm-up when the argument is more than 5 ahead of the field. Both
     * callers here pass the current index, so the difference is 0.
     */
    private void loadNext(int mCurrentPosition) {
        if (mCurrentPosition - this.mCurrentPosition > 5) {
            return;
        }
        // Only the item after the given index is cached, and nothing is cached at the last index.
        // Example: 10 items with index 9 gives 9 < 9, which is false.
        if (mCurrentPosition < (mRecyclerViewAdapter.getData().size() - 1)) {

            //Start preloading the next video
            ProxyCacheUtils.cachePreVideo(MyApp.getInstance(), null, mRecyclerViewAdapter.getItem(mCurrentPosition + 1).getVideoUrl());

        }
    }



    private void setOperatorViewListener(final VideoOperatorView controllerView) {
        // Handlers for the overlay's buttons and gestures. Each reads the item at mCurrentPosition
        // at click time, and the like, favourite and follow results come back through the feeder
        // callbacks.
        controllerView.setClickListener(new OnVideoOperatorViewClickListener() {
            @Override
            public void onLogin() {
                LoginUtils.login(requireContext());
            }

            @Override
            public void onClickGift() {
                //赠送金币
                new XPopup.Builder(getContext()).asCustom(giftDialog).show();
            }

            // In the follow feed the personal centre gets 1 for "VIDEO" items and 0 otherwise,
            // which is the reverse of the flag sent to the feeder. Outside it, mFromType 0 passes
            // 1 and any other type passes 0.
            @Override
            public void onClickUserAvatar() {

                int accountId = mRecyclerViewAdapter.getItem(mCurrentPosition).getAccountId();
                if (mFollowStatus) {
                    //关注页进入个人中心
                    int videoType = "VIDEO".equals(mRecyclerViewAdapter.getItem(mCurrentPosition).getVideoType()) ? 1 : 0;
                    PersonalCenterActivity.start(requireActivity(), accountId, mRecyclerViewAdapter.getItem(mCurrentPosition).getVideoId(), videoType);
                } else {
                    if (mFromType==0) {
                        //跳转到个人中心新页面
                        PersonalCenterActivity.start(requireActivity(), accountId, mRecyclerViewAdapter.getItem(mCurrentPosition).getVideoId(), 1);
                    } else {
                        PersonalCenterActivity.start(requireActivity(), accountId, mRecyclerViewAdapter.getItem(mCurrentPosition).getVideoId(),0);
                    }
                }

            }

            // Following is sent as true only; the feeder's onFocusUser marks every item by this
            // author once the request succeeds.
            @Override
            public void onClickFocus() {
                videoDataFeeder.followUser(mRecyclerViewAdapter.getItem(mCurrentPosition).getAccountId(), true);
            }

            // The share sheet is chosen by item type: "VIDEO" items use shareDialog, every other
            // type uses learnVideoShareDialog.
            @Override
            public void onClickShare() {
                if (!"VIDEO".equals(mRecyclerViewAdapter.getItem(mCurrentPosition).getVideoType())) {
                    new XPopup.Builder(getContext()).hasShadowBg(false).asCustom(learnVideoShareDialog).show();
                } else {
                    new XPopup.Builder(getContext()).hasShadowBg(false).asCustom(shareDialog).show();
                }
            }

            @Override
            public void onClickComment() {
                //评论数量
                new XPopup.Builder(getContext()).moveUpToKeyboard(false)
                        .autoOpenSoftInput(true)//是否自动开启输入法
                        .enableDrag(true)//是否允许拖拽
                        .hasShadowBg(false)//去掉半透明背景
                        .isDestroyOnDismiss(true)
                        .asCustom(commentDialog)
                        .show();
            }

            // The current like state is sent so the feeder can decide between like and unlike; the
            // shown counts change only in onLikeUser.
            @Override
            public void onClickFavorite() {
                VideoInfo videoInfo = mRecyclerViewAdapter.getItem(mCurrentPosition);
                boolean status = videoInfo.isLikeStatus();
                //点赞和取消点赞调用接口
                videoDataFeeder.likeVideo(videoInfo.getVideoId(), videoInfo.getAccountId(), status, !"VIDEO".equals(videoInfo.getVideoType()) ? 1 : 0);
            }

            // The current favourite state is sent for the same reason; the counts change in
            // onFavourUser.
            @Override
            public void onClickGive() {
                VideoInfo videoInfo = mRecyclerViewAdapter.getItem(mCurrentPosition);
                boolean status = videoInfo.isFavourStatus();
                //收藏和取消收藏调用接口
                videoDataFeeder.favourVideo(videoInfo.getVideoId(), videoInfo.getAccountId(), status, !"VIDEO".equals(videoInfo.getVideoType()) ? 1 : 0);
            }

            // In full screen a tap toggles the player's controls; otherwise it toggles play and
            // pause and updates the play icon.
            @Override
            public void onSingleClick() {
                if (isFullScreen) {
                    videoView.toggleMediaControlsVisiblity();
                } else {
                    if (videoView.isPlaying()) {
                        videoView.pause();
                        controllerView.showPlayIcon(true);
                    } else {
                        videoView.start();
                        controllerView.showPlayIcon(false);
                    }
                }

            }

            // A double tap calls favorite() on the overlay and plays a heart animation in a square
            // as wide as the screen, centred on the touch point. Example: width 1080 and a tap at
            // (540, 900) give margins of 0 left and 360 top.
            @Override
            public void onDoubleClick(float x, float y) {
                curVideoOperatorView.favorite();
                LottieAnimationView view = new LottieAnimationView(requireContext());
                view.setAnimation("home_good.json");
                view.addAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(@NonNull Animator animator) {

                    }

                    // The animation view removes itself from flParent when the animation ends.
                    @Override
                    public void onAnimationEnd(@NonNull Animator animator) {
                        //动画结束，移除图层
                        flParent.removeView(view);
                    }

                    @Override
                    public void onAnimationCancel(@NonNull Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(@NonNull Animator animator) {

                    }
                });
                int screenWidth = ScreenUtil.getScreenWidth(requireContext());
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(screenWidth, screenWidth);
                layoutParams.setMargins((int) (x - (screenWidth / 2)), (int) (y - (screenWidth / 2)), 0, 0);
                flParent.addView(view, layoutParams);
                view.playAnimation();
            }

            // Seeks to a whole-number percentage of the duration. Example: 30 of 60,000 ms seeks
            // to 18,000 ms. lastProgress is set to one below the target, 29 here, so the next tick
            // at about 30 is not read as a wrap; a seek to 0 sets it to 0.
            @Override
            public void seekVideo(int progress) {
                long duration = videoView.getDuration();
                if (progress == 0) {
                    lastProgress = 0;
                } else {
                    lastProgress = progress - 1;
                }
                // When paused (state 4), seeking also resumes playback and hides the play icon.
                videoView.seekTo((long) (duration * (progress * 1.0f / 100)));
                XLog.d("progress1:" + progress + "  seek:" + videoView.getCurrentPosition() + "/" + (int) ((duration * progress) / 100));
                //暂停状态下继续播放
                if (videoView.getCurrentPlayState() == 4) {
                    videoView.start();
                    curVideoOperatorView.showPlayIcon(false);
                }
            }

            // Fetches the author's live session. If the logged-in user is the anchor, camera and
            // microphone permission are requested before the anchor screen opens; any other user
            // joins as audience.
            @Override
            public void onClickLive(int accountId) {
                RetrofitManager.getRetrofitManager().getLiveService().getLiveDetailByAccountId(accountId)
                        .compose(RxSchedulers.handleResult(VideoSlideBrowserFragment.this)).subscribe(new LlhFlowableSubscriber<LiveDetailBean>() {
                            @Override
                            public void onNext(LiveDetailBean liveDetailBean) {
                                int anchorId = liveDetailBean.getAnchorId();
                                //判断当前格主播是否是主播自己
                                if (CurrentInfoSetting.INSTANCE.currentId() == anchorId) {
                                    //请求权限
                                    PermissionX.init(requireActivity())
                                            .permissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                                            .request((allGranted, grantedList, deniedList) -> {
                                                if (allGranted) {
                                                    LiveStart liveStart = new LiveStart(
                                                            liveDetailBean.getGroupId(),
                                                            liveDetailBean.getLiveId(),
                                                            liveDetailBean.getRtmpUrl(),
                                                            null,
                                                            liveDetailBean.getLiveTitle(),
                                                            liveDetailBean.getCoverUrl(),
                                                            liveDetailBean.getAnchorId(),
                                                            liveDetailBean.getNickname(),
                                                            liveDetailBean.getAvatar());
                                                    AnchorLiveActivity.start(requireActivity(), liveStart);
                                                } else {
                                                    ToastUtil.showToast(getString(R.string.live_permission_tip));
                                                }
                                            });
                                } else {
                                    AudiencePlayerActivity.start(requireActivity(), liveDetailBean.getLiveId());
                                }
                            }

                            // Besides the general error handling, a BaseThrowable with the code
                            // checked below hides the overlay's live entry.
                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
                                VideoSlideBrowserFragment.this.onError(throwable);
                                if (throwable instanceof BaseThrowable&&TextUtils.equals(((BaseThrowable) throwable).getErrorCode(), "400434")){
                                    if (curVideoOperatorView!=null){
                                        curVideoOperatorView.dismissLive();
                                    }
                                }
                            }
                        });
            }

            // Entering full screen hides the pager and sets the flag that makes onPageSelected
            // ignore page changes until the player's quitFullScreen callback clears it.
            @Override
            public void onClickFull() {
                //全屏事件
                isFullScreen = true;
                viewPager2.setVisibility(View.GONE);
                videoView.enterFullScreen();
            }

            // Clearing the screen hides all three badges; restoring them goes through
            // setActiveVisible so each keeps its own rule.
            @Override
            public void clearScreen(boolean isHide) {
                if (isHide) {
                    clActive1.setVisibility(View.GONE);
                    clActive2.setVisibility(View.GONE);
                    clActive3.setVisibility(View.GONE);
                } else {
                    setActiveVisible();
                }
            }

            // Collection dialog type is 1 for "VIDEO" items and 2 otherwise, together with the
            // item's collection id and name.
            @Override
            public void onClickSet() {
                VideoInfo videoInfo = mRecyclerViewAdapter.getItem(mCurrentPosition);
                showSetDialog("VIDEO".equals(videoInfo.getVideoType())?1:2,videoInfo.getVideoId(),videoInfo.getCollectionId(),videoInfo.getCollectionName());
            }

        });
    }

    /**
     * Applies the same badge rules as the start-data handler but from the flags cached on MyApp: a
     * badge shows only when its activity is on, this is not the follow feed and mFromType is 0,
     * and the new-user badge also stays hidden once closed.
     */
    private void setActiveVisible() {
        //广告icon显示
        if (MyApp.getInstance().isInviteActivity) {
            if (!mFollowStatus&&mFromType==0) {
                clActive2.setVisibility(View.VISIBLE);
            } else {
                clActive2.setVisibility(View.GONE);
            }
        } else {
            clActive2.setVisibility(View.GONE);
        }
        if (MyApp.getInstance().isPublishActivityStatus) {
            if (!mFollowStatus&&mFromType==0) {
                clActive1.setVisibility(View.VISIBLE);
            } else {
                clActive1.setVisibility(View.GONE);
            }
        } else {
            clActive1.setVisibility(View.GONE);
        }
        if (MyApp.getInstance().isNewUserActivityStatus) {
            if (!mFollowStatus&&mFromType==0) {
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
     * A failed download closes the loading and download dialogs; the toast appears only while
     * resumed.
     */
    @Override
    public void onTaskFail(DownloadTask task, Exception e) {
        hideLoading();
        hideDownloadDialog();
        if (isLife) {
            ToastUtil.showToast(getString(R.string.video_download_failed));
        }

    }

    /**
     * The download fills the first quarter of the bar. Example: Aria at 60 percent gives 60 / 4 =
     * 15.
     */
    @Override
    public void onTaskRunning(DownloadTask task) {
        XLog.d("onTaskRunning:" + task.getPercent());
        int progress = task.getPercent() / 4;
        if (downloadDialog != null && downloadDialog.isShowing()) {
            setDownloadProgress(progress);
        }
    }

    /**
     * When resumed, the watermark is added with the uid stored for this task's key. When not
     * resumed, the dialog is only closed and the downloaded file is left without a watermark.
     */
    @Override
    public void onTaskComplete(DownloadTask task) {
        XLog.d("视频下载完时间：" + System.currentTimeMillis());
        if (isLife) {
            //水印添加
            String uid = (String) uidMap.get(task.getKey());
            VideoUtils.addWaterMark(requireActivity(), task.getFilePath(), uid, new OnUpdateUIListener() {
                @Override
                public void onUIProgress(float progress) {
                    XLog.d("水印合成进行中：" + progress);
                    // The watermark fills the remaining three quarters. Example: progress 0.5
                    // gives (int)(37.5) = 37, plus 25 = 62.
                    setDownloadProgress((int) (100 * progress * 3 / 4) + 25);
                }

                @Override
                public void onUIComplete(int retCode, String outputPath) {
                    XLog.d("水印合成成功！");
                    //删除本地
                    FileUtils.deleteFile(task.getFilePath());
                    // The raw download is deleted before the bar reaches 100; the watermarked copy
                    // is at outputPath.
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
     * @param isRefresh true 刷新  false 加载更多
     */
    private void updateRefresh(boolean isRefresh, boolean success) {
        // The success flag is passed through to SmartRefreshLayout's finishRefresh or
        // finishLoadMore, whichever matches the request.
        if (isRefresh) {
            swipeRefreshLayout.finishRefresh(success);
        } else {
            swipeRefreshLayout.finishLoadMore(success);
        }
    }

    /**
     * On any login change the player is released and the index reset to 0; the list itself is not
     * reloaded here.
     */
    @Override
    public void update(boolean value) {
        //登录状态变化后释放播放器
        clearCurrentPlayer();
    }

    private void clearCurrentPlayer() {
        if (videoView != null) {
            videoView.release();
        }
        XLog.d("RELEASE-clearCurrentPlayer");
        // Only the index is reset; the adapter keeps its items.
        mCurrentPosition = 0;
    }

    /**
     * Shows the refresh header, resets the feeder's request state through setRequest, and loads
     * page one. When not on the first item and the list has data, the list scrolls to the top;
     * mCurrentPosition is set back to 0 when the results arrive.
     */
    public void refresh() {
        swipeRefreshLayout.autoRefresh();
        videoDataFeeder.setRequest();
        videoDataFeeder.loadData(true);
        if (mCurrentPosition > 0) {
            if (mRecyclerViewAdapter != null) {
                if (mRecyclerViewAdapter.getData().size() > 0) {
                    RecyclerView recyclerView = (RecyclerView) viewPager2.getChildAt(0);
                    recyclerView.scrollToPosition(0);
                }
            }
        }
    }
    /**
     * The category id is applied only for mFromType 2; the refresh itself is the same as
     * refresh().
     */
    public void refresh(int categoryId){
        if (mFromType==2){
            videoDataFeeder.setCategoryId(categoryId);
        }
        swipeRefreshLayout.autoRefresh();
        videoDataFeeder.setRequest();
        videoDataFeeder.loadData(true);
        if (mCurrentPosition > 0) {
            if (mRecyclerViewAdapter != null) {
                if (mRecyclerViewAdapter.getData().size() > 0) {
                    RecyclerView recyclerView = (RecyclerView) viewPager2.getChildAt(0);
                    recyclerView.scrollToPosition(0);
                }
            }
        }
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    /**
     * Hides or shows the support action bar. Full screen is entered only when the argument is
     * true, and the isFullScreen field is not changed on this path.
     */
    public void setFullScreenOnly(boolean isFullScreen) {
        if (requireActivity() instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
            if (actionBar != null) {
                if (isFullScreen) {
                    actionBar.hide();
                } else {
                    actionBar.show();
                }
            }
        }
        if (isFullScreen) {
            videoView.enterFullScreen();
        }

    }

    /**
     * Delegates to the player; the player's own quitFullScreen callback restores the pager and
     * clears the flag.
     */
    public void quitFullScreen() {
        if (videoView != null && viewPager2 != null) {
            //退出全屏
            videoView.quitFullScreen();
        }

    }

    public void releaseVideo() {
        if (videoView != null) {
            videoView.release();
        }
    }

    /**
     * Seconds of playback counted for the current page. The Timer thread writes it and the main
     * thread reads it, hence volatile.
     */
    private volatile int viewDuration = 0;


    /**
     * Stops any running timer, then schedules a new task to run right away and then every 1000 ms.
     * Each run adds one second only while the player is actually playing, so paused time is not
     * counted.
     */
    private void startTimer() {
        stopTimer();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                //开始记录播放时长
                if (videoView != null && videoView.isPlaying()) {
                    viewDuration++;
                }

            }
        };
        //每秒执行一次
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * viewDuration is zeroed only when a timer and task already exist, which is the case after the
     * first start, because stopTimer cancels them but keeps the references. The very first call
     * keeps whatever value is there.
     */
    private void reStartTimer() {
        if (timer == null || timerTask == null) {
            //为空不停止
        } else {
            stopTimer();
            viewDuration = 0;
        }
        startTimer();
    }

    /**
     * Cancelling both is safe to repeat; the references stay set, and reStartTimer relies on that.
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
     * Decides whether this feed's tab is the one selected in the parent; without a
     * MainHomeFragment parent the answer is false. Example: mFromType 1 outside the follow feed
     * matches parent index 2.
     */
    private boolean isCurrentParentSelect() {
        boolean result = false;
        MainHomeFragment mainHomeFragment = (MainHomeFragment) getParentFragment();
        if (mainHomeFragment == null) {
            return false;
        }
        int position = mainHomeFragment.getCurrentPosition();
        // The follow tab and any source type not listed below compare against parent tab 0.
        // fromType 0 maps to 1, fromType 1 maps to 2 and fromType 2 maps to 3.
        int positionCurr = 0;
        if (!mFollowStatus) { //分别为推荐，热门分类
            if (mFromType==0){
                positionCurr = 1;
            }else if (mFromType==1){
                positionCurr = 2;
            }else if (mFromType==2){
                positionCurr = 3;
            }
        }
        result = position == positionCurr;
        return result;
    }

    /**
     * In portrait the pager fills its parent. In landscape its height is the shorter screen side.
     * Example: 2340 × 1080 gives 1080.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            ///竖屏状态app显示
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            viewPager2.setLayoutParams(layoutParams);
        } else {
            //横屏状态app显示
            int size = Math.min(ScreenUtil.getScreenWidth(requireContext()), ScreenUtil.getScreenHeight(requireContext()));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size);
            viewPager2.setLayoutParams(layoutParams);
        }

    }

    /**
     * The result is forwarded to EasyPermissions, which calls onPermissionsGranted or
     * onPermissionsDenied below.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * A granted permission starts the download of whatever item is current at that moment.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        XLog.d("权限通过");
        downloadVideo();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        XLog.d("权限拒绝");
        ToastUtil.showToast("您已拒绝该权限，无法使用相关功能");
    }

    /**
     * @param duration     视频总时长（毫秒）
     * @param viewDuration 已观看时长（秒）
     */
    public void uploadViewDuration(int learnVideoId, int duration, int viewDuration, String videoType) {
        // Does nothing unless the user is logged in and the current account info exists. The
        // seconds sent are capped at the video's length in whole seconds. Example: a duration of
        // 15,400 ms gives 15, so 40 counted seconds on a looping clip are sent as 15.
        CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
        if (!CurrentInfoSetting.INSTANCE.isLogin()||currentInfo==null){
            return;
        }
        if (viewDuration >= 0) {
            //查数据库中是否有当前id 没有存储再存储 不重复存储相同id记录
            int num = MyApp.getInstance().getAppDatabase().videoIgnoreIdsDao().getNum(currentInfo.getAccountId()+"", videoType, learnVideoId);
            // A local table keyed by account, type string and id records which items were already
            // uploaded; the upload is sent either way, and a record is added only when none
            // existed, so the table keeps one row per combination.
            if (num > 0) {
                XLog.d("数据库存在该条播放记录");
            }
            HashMap<String, Object> map = new HashMap<>();
            map.put("duration", Math.min(viewDuration, duration / 1000));
            // The raw type string is sent here, not the 0/1 flag used by the feeder calls.
            map.put("videoType", videoType);
            RequestBody body = MyUtil.getRequestBodyObject(map);
            RetrofitManager.getRetrofitManager().getShortVideoService().uploadViewDuration(learnVideoId, body)
                    .compose(RxSchedulers.rxFSchedulerHelper()).subscribe(new LlhFlowableSubscriber<Object>() {
                @Override
                public void onNext(Object o) {
                    // The record is inserted only after the server accepted the upload, so a
                    // failed upload leaves no record.
                    if (num == 0) {
                        long insert = MyApp.getInstance().getAppDatabase()
                                .videoIgnoreIdsDao().insert(new VideoIgnoreIds(learnVideoId, videoType, currentInfo.getAccountId()+""));
                        XLog.d("观看记录已插入到数据库：" + insert);
                    }
                    LogUtils.d("上传视频观看时长成功 VideoId：" + learnVideoId + ";viewDuration：" + duration + "秒;Duration：" + viewDuration + "秒");
                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                    LogUtils.d("上传视频观看时长失败 VideoId：" + learnVideoId + ";viewDuration：" + duration + "秒;Duration：" + viewDuration + "秒");
                }
            });
        }
    }





}
