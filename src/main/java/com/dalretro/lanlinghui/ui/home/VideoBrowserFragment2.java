/*
 * Runs a full-screen video feed that pages vertically: a RecyclerView with a PagerLayoutManager
 * shows one VideoAdapter2 item per page. A single SimpleVideoPlayer is moved into whichever page
 * becomes current and plays there. An IVideoDataFeeder loads pages, and its callbacks fill or
 * patch the adapter's list and write like, favour, follow and share results back into the shared
 * VideoInfo items and the current VideoOperatorView. requestData has to run first: it reads the
 * arguments, builds the player, adapter, feeder and dialogs in processLogic, and registers the
 * Aria, EventBus, network and login listeners that onDestroy removes. While the current video is
 * in state 2, a one-second Timer adds to viewDuration, which is uploaded when a page is released,
 * a loop wraps around or the hosting tab stops; a reward countdown bar and a chain of muted
 * preloading players run alongside.
 */
package com.dalretro.lanlinghui.ui.home;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.elvishew.xlog.XLog;
import com.lxj.xpopup.XPopup;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.VideoAdapter2;
import com.dalretro.lanlinghui.base.listener.MyDownloadTaskListener;
import com.dalretro.lanlinghui.base.listener.OnVideoOperatorViewClickListener;
import com.dalretro.lanlinghui.base.listener.XLogGSYSampleCallBack;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.db.DataSettings;
import com.dalretro.lanlinghui.db.bean.VideoIgnoreIds;
import com.dalretro.lanlinghui.entry.OperatorItem;
import com.dalretro.lanlinghui.entry.RedpackResultBean;
import com.dalretro.lanlinghui.entry.home.VideoInfo;
import com.dalretro.lanlinghui.entry.live.LiveDetailBean;
import com.dalretro.lanlinghui.entry.publish.request.RewardRequest;
import com.dalretro.lanlinghui.entry.study.LearnVideo;
import com.dalretro.lanlinghui.event.CommentTotalCountEvent;
import com.dalretro.lanlinghui.event.DeleteVideoEvent;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.event.PersonalFollowStatusEvent;
import com.dalretro.lanlinghui.event.WxShareEvent;
import com.dalretro.lanlinghui.ext.LoginObserver;
import com.dalretro.lanlinghui.ext.LoginSubject;
import com.dalretro.lanlinghui.ext.LoginUtils;
import com.dalretro.lanlinghui.ui.PagerLayoutManager;
import com.dalretro.lanlinghui.ui.RecyclerViewEmptySupport;
import com.dalretro.lanlinghui.ui.TimeCount;
import com.dalretro.lanlinghui.ui.activitys.TaskActivity;
import com.dalretro.lanlinghui.ui.comment.ChooseReportTypeActivity;
import com.dalretro.lanlinghui.ui.comment.datafeeder.IVideoDataFeeder;
import com.dalretro.lanlinghui.ui.comment.datafeeder.VideoDataFeeder;
import com.dalretro.lanlinghui.ui.comment.dialog.BaseCommentDialog;
import com.dalretro.lanlinghui.ui.comment.dialog.CoinGiftDialog;
import com.dalretro.lanlinghui.ui.comment.dialog.VideoOperatorView;
import com.dalretro.lanlinghui.ui.home.player.SimpleVideoPlayer;
import com.dalretro.lanlinghui.ui.live.AnchorLiveActivity;
import com.dalretro.lanlinghui.ui.live.AudiencePlayerActivity;
import com.dalretro.lanlinghui.ui.login.youth.YouthModeActivity;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.lanlinghui.ui.main.fragment.MainHomeFragment;
import com.dalretro.lanlinghui.ui.message.ShortVideoShareActivity;
import com.dalretro.lanlinghui.ui.my.info.PersonalCenterActivity;
import com.dalretro.lanlinghui.utils.CountDownBarUtils;
import com.dalretro.lanlinghui.utils.ShareUtils;
import com.dalretro.lanlinghui.utils.VideoUtils;
import com.dalretro.lanlinghui.widget.comment.OnViewPagerListener2;
import com.dalretro.lanlinghui.widget.dialog.HomeGuideDialog;
import com.dalretro.lanlinghui.widget.dialog.ShareDialog;
import com.dalretro.lanlinghui.widget.dialog.ToastDialog;
import com.dalretro.lanlinghui.widget.empty.EmptyView2;
import com.dalretro.lanlinghui.widget.ui.CountDownProgressBar;
import com.dalretro.txlive.LiveStart;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.cache.ICacheManager;
import com.shuyu.gsyvideoplayer.cache.ProxyCacheManager;
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.qcloud.ugckit.basic.OnUpdateUIListener;
import com.tencent.qcloud.ugckit.utils.FileUtils;
import com.tencent.qcloud.ugckit.utils.PublishBitmapUtils;
import com.tencent.qcloud.ugckit.utils.ScreenUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.ui.BaseThrowable;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.setting.CurrentInfo;
import com.ui.setting.CurrentInfoSetting;
import com.ui.setting.GsonUtil;
import com.ui.utils.MyUtil;
import com.ui.utils.PermissionsUtils;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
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

import tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public class VideoBrowserFragment2 extends LazyLoadFragment implements MyDownloadTaskListener, LoginObserver, EasyPermissions.PermissionCallbacks {

    /**
     * Bound for loadNext's preloading chain. The chain stops once the position it would preload
     * from is more than this many items past mCurrentPosition.
     */
    private static final int DEFAULT_PRELOAD_NUMBER = 5;

    /**
     * Used in coverDisappear as the lower bound of the cover delay, 1000f / CPU_COUNT. With 8
     * cores the cover is never hidden sooner than 125 ms.
     */
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Clamps cores minus one into 2..5 and divides by 1.5, so the value lies between about 1.33
     * and 3.33. With 8 cores, min(7, 5) = 5 and 5 / 1.5 ≈ 3.33; with 2 cores, max(2, 1) = 2 gives
     * about 1.33. coverDisappear divides its delay by this value.
     */
    private static final float CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 5)) / 1.5f;

    private static final String VIDEO_BROWSER_FOLLOW_STATUS = "video_browser_follow_status";
    private static final String VIDEO_BROWSER_FROM_TYPE = "video_browser_from_type";

    private static final String SHORT_VIDEO = "VIDEO";

    private View youthClose;
    /**
     * Read from the arguments in requestData. It chooses the empty-state text and icon, the
     * empty-refresh toast, and which parent tab index counts as showing this page in onStop.
     */
    private boolean mFollowStatus;//是否是查看已关注用户的视频
    private RecyclerViewEmptySupport mListPlayerRecyclerView;
    /**
     * Read from the arguments and passed to the feeder with setType. onStop uses it to tell tab 1
     * (value 0) from tab 2 (value 1) when mFollowStatus is false.
     */
    private int mFromType = 0;
    private PagerLayoutManager mPagerLayoutManager;

    private SmartRefreshLayout swipeRefreshLayout;

    private VideoAdapter2 mRecyclerViewAdapter;
    /**
     * startPlay compares it with isVideoSame to decide between resuming in place and re-attaching
     * the player. clearCurrentPlayer sets it to null so the next startPlay always re-attaches.
     */
    private VideoInfo playingVideoInfo;//正在播放的VideoInfo
    /**
     * Set just before an external share starts and cleared by whichever QQ or WeChat result
     * arrives first. Only shares begun here are counted. It is volatile because the SDK callbacks
     * may come back on another thread.
     */
    private volatile boolean isShare;
    /**
     * Index of the page the player belongs to. Every dialog and operator callback reads the
     * current VideoInfo through it, so it must stay within the adapter's list; clearCurrentPlayer
     * resets it to 0.
     */
    private int mCurrentPosition;
    /**
     * Operator overlay of the page the player was last attached to. startPlay takes it from the
     * view holder and the feeder callbacks refresh it after each change.
     */
    private VideoOperatorView curVideoOperatorView;
    /**
     * True once the feeder reports no more pages. It stops the near-end preloading in the pager
     * callbacks and turns on the last-video toast.
     */
    private boolean isEnd;
    /**
     * Set in onResume and cleared in onPause. Empty-data and download toasts are shown only while
     * it is true, and a finished download gets its watermark only then.
     */
    private volatile boolean isLife;//页面生命周期
    private View emptyLayout;
    private EmptyView2 emptyView;

    private TextView tvNetworkTips;
    private TextView emptyTv;
    private ImageView emptyIv;

    private HomeGuideDialog guideDialog;
    private ShareDialog shareDialog;
    private ShareDialog learnVideoShareDialog;

    private CoinGiftDialog giftDialog;
    private CountDownProgressBar countdownBar;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Muted player that prefetches the next video. Only one exists at a time: loadNext releases
     * the old one before creating another, and onDestroy releases the last one.
     */
    private IMediaPlayer preMediaPlayer;
    private boolean isFirstAdd;
    /**
     * Delayed second pause scheduled in onPause. onResume disposes it, so a quick return to the
     * page is not followed by a stray pause.
     */
    private Disposable videoPauseDisposable;
    private IVideoDataFeeder videoDataFeeder;

    private BaseCommentDialog commentDialog;

    /**
     * Last progress percentage seen by the progress listener. A smaller value on the next tick
     * means the looping player has wrapped around.
     */
    private int lastProgress;
    private boolean isFullScreen;
    private OrientationUtils mOrientationUtils;

    /**
     * Lets startPlay show the mobile-data hint at most once for the fragment's lifetime.
     * networkListener can still show it again on later connections.
     */
    private boolean isShowNetworkTips = false;
    /**
     * The one player view shared by all pages. startPlay moves it between view holders instead of
     * creating a player per page.
     */
    private SimpleVideoPlayer mCurrentPlayerContainer;
    /**
     * timer and timerTask are recreated by each startTimer. stopTimer cancels them but leaves both
     * fields set.
     */
    private TimerTask timerTask;
    private Timer timer;

    /**
     * Factory that stores the two flags in the arguments bundle. requestData reads them back, so
     * they survive the fragment being recreated.
     */
    public static VideoBrowserFragment2 newInstance(boolean followStatus, int fromType) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(VIDEO_BROWSER_FOLLOW_STATUS, followStatus);
        bundle.putInt(VIDEO_BROWSER_FROM_TYPE, fromType);
        VideoBrowserFragment2 fragment = new VideoBrowserFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_browser_fragment_video_main2;
    }

    /**
     * On a switch to a network that is neither Wi-Fi nor none (for example mobile data), shows the
     * same five-second hint that startPlay shows for the first video.
     */
    private final NetworkUtils.OnNetworkStatusChangedListener networkListener = new NetworkUtils.OnNetworkStatusChangedListener() {
        @Override
        public void onDisconnected() {

        }

        @Override
        public void onConnected(NetworkUtils.NetworkType networkType) {
            if (NetworkUtils.NetworkType.NETWORK_WIFI != networkType && NetworkUtils.NetworkType.NETWORK_NO != networkType) {
                showNetworkTips();
            }
        }
    };

    /**
     * Looks up the views from the inflated layout and sets up the empty view and the reward
     * countdown bar. The player itself is built later, in processLogic, because the arguments are
     * read only in requestData.
     */
    @Override
    protected View initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.initRootView(inflater, container, savedInstanceState);
        mListPlayerRecyclerView = view.findViewById(R.id.recyclerView);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        tvNetworkTips = view.findViewById(R.id.tvNetworkTips);
        boolean youthMode = CurrentInfoSetting.INSTANCE.isYouthMode();
        youthClose = view.findViewById(R.id.close);
        youthClose.setVisibility(youthMode ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.ivBack).setVisibility(View.GONE);
        emptyLayout = view.findViewById(R.id.emptyLayout);
        emptyTv = view.findViewById(R.id.emptyTv);
        emptyIv = view.findViewById(R.id.emptyIv);
        emptyView = view.findViewById(R.id.emptyView);
        emptyView.setBackGroundColor(R.color.color00);
        emptyView.setOnClickListener(new EmptyView2.ClickListener() {
            @Override
            public void onClick(View view) {
                refresh();
            }

            @Override
            public void goPublish(View view) {
            }
        });
        countdownBar = view.findViewById(R.id.countdownBar);

        // Tapping the countdown bar opens the task page.
        CountDownBarUtils.setOnTouchListener(requireContext(), countdownBar, view1 -> TaskActivity.start(requireActivity()));

        countdownBar.setOnListener(new CountDownProgressBar.OnListener() {
            @Override
            public void onFinish() {
                // When the countdown completes, it tells the home service that the watch activity
                // is done and animates the returned amount.
                RetrofitManager.getRetrofitManager().getHomeService()
                        .finishWatchActivity(2, MyApp.activityTest, true)
                        .compose(RxSchedulers.handleResult(VideoBrowserFragment2.this))
                        .subscribe(new LlhFlowableSubscriber<RedpackResultBean>() {
                            @Override
                            public void onNext(RedpackResultBean redpackResultBean) {
                                XLog.d("已领取活动【观看视频一分钟】的奖励");
                                if (redpackResultBean != null) {
                                    countdownBar.startBitmapAnimator(redpackResultBean.getAmount());

                                    // When the server says the activity cannot continue, the
                                    // app-wide isActivityFinish flag is set and the bar is locked
                                    // in its full state. startPlay and videoResume check that flag
                                    // before starting the bar again.
                                    boolean isContinue = redpackResultBean.isContinue();
                                    if (isContinue) {
                                        MyApp.getInstance().isActivityFinish = false;
                                    } else {
                                        MyApp.getInstance().isActivityFinish = true;
                                        countdownBar.setState(true);
                                        countdownBar.setCurValue(countdownBar.getMaxValue());
                                        countdownBar.stop();
                                    }
                                    countdownBar.showRedPack(!isContinue);
                                }
                            }
                        });
            }
        });
        return view;
    }

    /**
     * Sets up the shared player: it loops, and the OrientationUtils is disabled so the screen does
     * not rotate by itself. The enlarge and shrink icons are used by the full-screen toggle. It
     * needs mCurrentPlayerContainer to exist, which is why processLogic creates it first.
     */
    private void initVideo() {

        mOrientationUtils = new OrientationUtils(requireActivity(), mCurrentPlayerContainer, null);
        //不自动旋转
        mOrientationUtils.setEnable(false);
        GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        gsyVideoOptionBuilder
                .setEnlargeImageRes(R.mipmap.video_detail_full)
                .setShrinkImageRes(R.mipmap.video_detail_narrow)
                .setLooping(true)
                .build(mCurrentPlayerContainer);

        mCurrentPlayerContainer.setBackFromFullScreenListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quitFullScreen();
            }
        });
        //noinspection ConstantConditions
        mCurrentPlayerContainer.getCurrentPlayer().setShowFullAnimation(false);
    }

    /**
     * Rotates to landscape through OrientationUtils only when it is not already landscape, then
     * opens GSY's window full-screen. The back button set in initVideo leads to quitFullScreen.
     */
    public GSYBaseVideoPlayer showFull() {
        isFullScreen = true;
        //直接横屏
        if (mOrientationUtils.getIsLand() != 1) {
            mOrientationUtils.resolveByClick();
        }
        return mCurrentPlayerContainer.startWindowFullscreen(requireContext(), true, true);
    }

    /**
     * Restores portrait and the windowed player. The play icon is shown unless the player is in
     * state 2, so a video paused in full-screen comes back with its play icon visible.
     */
    public void quitFullScreen() {
        isFullScreen = false;
        if (mOrientationUtils != null) {
            mOrientationUtils.backToProtVideo();
        }
        GSYVideoManager.backFromWindowFull(requireActivity());
        mCurrentPlayerContainer.hideBtmProgress();
        curVideoOperatorView.showPlayIcon(mCurrentPlayerContainer.getCurrentPlayer().getCurrentState() != 2);
    }

    /**
     * Lazy-load entry point. Arguments must be read before processLogic, because the adapter, the
     * feeder and the empty texts all depend on mFollowStatus and mFromType. The registrations made
     * here are undone in onDestroy.
     */
    @Override
    protected void requestData() {
        if (getArguments() != null) {
            mFollowStatus = getArguments().getBoolean(VIDEO_BROWSER_FOLLOW_STATUS);
            mFromType = getArguments().getInt(VIDEO_BROWSER_FROM_TYPE, 0);
        }
        processLogic();
        //在要用到下载功能的页面进行注册
        Aria.download(this).register();
        EventBus.getDefault().register(this);
        NetworkUtils.registerNetworkStatusChangedListener(networkListener);
        LoginSubject.INSTANCE.addObserver(this);
        ProxyCacheManager.instance().setCacheAvailableListener(new ICacheManager.ICacheAvailableListener() {
            @Override
            public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
                XLog.e("PlayerContainer setOnPreparedListener " + url);
            }
        });
        if (mFollowStatus) {
            emptyTv.setText(getString(R.string.its_not_about_peoples_news_for_the_time_being_go_and_pay_attention_to_more_people));
            emptyIv.setBackgroundResource(R.mipmap.no_focus);
            emptyView.setBtnText(getString(R.string.its_not_about_peoples_news_for_the_time_being_go_and_pay_attention_to_more_people));
            emptyView.setIvIcon(R.mipmap.no_focus);
        } else {
            emptyTv.setText(getString(R.string.no_recommended_video));
            emptyIv.setBackgroundResource(R.mipmap.nostudy);
            emptyView.setBtnText(getString(R.string.no_recommended_video));
            emptyView.setIvIcon(R.mipmap.nostudy);
        }
    }


    /**
     * Builds the player, the pager, the adapter, the feeder and the dialogs, then starts the first
     * refresh. Each callback registered here reads mCurrentPosition to find the VideoInfo it acts
     * on.
     */
    private void processLogic() {

        mCurrentPlayerContainer = new SimpleVideoPlayer(getActivity());
        initVideo();

        if (mPagerLayoutManager == null) {
            mPagerLayoutManager = new PagerLayoutManager(getContext());
            mPagerLayoutManager.setItemPrefetchEnabled(true);
        }
        if (mPagerLayoutManager.viewPagerListenerIsNull()) {
            mPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener2() {
                @Override
                public void onInitComplete() {
                    //获取第一个可见的itemPosition
                    int lastItemPosition = mPagerLayoutManager.findFirstVisibleItemPosition();
                    // findFirstVisibleItemPosition returns -1 when nothing is laid out yet. In
                    // that case the previous mCurrentPosition is kept for the item lookup and for
                    // startPlay.
                    if (lastItemPosition != -1) {
                        mCurrentPosition = lastItemPosition;
                    }
                    int newPosition = lastItemPosition;
                    int itemCount = mRecyclerViewAdapter.getItemCount();
                    // Requests the next page when fewer than 5 items remain from the visible
                    // position. With 10 items at position 6, 10 - 6 = 4 < 5, so loadData(false)
                    // runs unless a refresh is in progress or the list has ended.
                    if (itemCount - newPosition < 5 && !swipeRefreshLayout.isRefreshing() && !isEnd) {
                        videoDataFeeder.loadData(false);
                    }

                    if (itemCount == newPosition + 1 && isEnd) {
                        ToastUtil.showToast(requireActivity().getString(R.string.alivc_player_tip_last_video));
                    }
                    VideoInfo videoInfo = mRecyclerViewAdapter.getItem(mCurrentPosition);
                    // Fills the screen when the video is relatively narrower than the screen and
                    // otherwise uses the default fit. A 0.40 ratio video on a 1080x2340 screen
                    // (≈0.46) gets full; a 720x1280 video (0.5625) gets default. Missing sizes use
                    // default.
                    if (videoInfo.getWidth() != 0 && videoInfo.getHeight() != 0) {
                        double videoRatio = (double) videoInfo.getWidth() / videoInfo.getHeight();
                        double screenRatio = (double) ScreenUtils.getScreenWidth(getContext()) / ScreenUtils.getScreenHeight(getContext());
                        if (videoRatio < screenRatio) {
                            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
                        } else {
                            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
                        }
                    } else {
                        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
                    }
                    startPlay(mCurrentPosition);

                    startTimer();
                }

                // Called when a page scrolls away. The released page's cover is shown again, the
                // guide dialog is closed, counting stops, and the seconds watched on that page are
                // uploaded.
                @Override
                public void onPageRelease(boolean isNext, int position, View itemView) {
                    if (mCurrentPosition == position) {
                        VideoAdapter2.MyViewHolder mViewHolder = (VideoAdapter2.MyViewHolder) mListPlayerRecyclerView.findViewHolderForLayoutPosition(position);
                        if (mViewHolder != null) {
                            ImageView ivCover = mViewHolder.getCoverView();
                            ivCover.setVisibility(View.VISIBLE);
                        }
                    }
                    if (guideDialog != null && guideDialog.isShowing()) {
                        guideDialog.dismiss();
                    }
                    stopTimer();
                    VideoInfo videoInfo = mRecyclerViewAdapter.getItem(position);
                    // getDuration is in milliseconds and viewDuration is in seconds;
                    // uploadViewDuration caps the seconds at the video's length.
                    uploadViewDuration(videoInfo.getVideoId(), mCurrentPlayerContainer.getDuration(), viewDuration, videoInfo.getVideoType());
                }

                @Override
                public void onPageSelected(int position, boolean isNext, View itemView) {
                    XLog.d("视频源设置0：视频选中");
                    // Re-selecting the page that is already current does nothing, so the timer and
                    // the player are not restarted.
                    if (mCurrentPosition == position) {
                        return;
                    }
                    //这里做数据加载，与播放无关逻辑
                    //recyclerview+viewpager，滑动到该索引时候，进行预加载数据， 保证用户一直可以滑动
                    int newPosition = position;
                    int itemCount = mRecyclerViewAdapter.getItemCount();
                    if (itemCount == newPosition + 1 && isEnd) {
                        ToastUtil.showToast(requireActivity().getString(R.string.alivc_player_tip_last_video));
                    }
                    //当前索引+预加载的数据是否大于列表数据。如果大于则通知上游去加载数据
                    if (itemCount - newPosition < 5 && !swipeRefreshLayout.isRefreshing() && !isEnd) {
                        videoDataFeeder.loadData(false);
                    }
                    // mCurrentPosition must be updated before startPlay, because the callbacks
                    // that startPlay installs and the operator listeners read the current item
                    // through it.
                    mCurrentPosition = position;
                    final VideoInfo videoInfo = mRecyclerViewAdapter.getItem(position);
                    if (videoInfo.getWidth() != 0 && videoInfo.getHeight() != 0) {
                        double videoRatio = (double) videoInfo.getWidth() / videoInfo.getHeight();
                        double screenRatio = (double) ScreenUtils.getScreenWidth(getContext()) / ScreenUtils.getScreenHeight(getContext());
                        if (videoRatio < screenRatio) {
                            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
                        } else {
                            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
                        }
                    } else {
                        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
                    }
                    startPlay(mCurrentPosition);

                    // Items from the list may be summaries; full details are fetched once per
                    // item, with 0 for "VIDEO" and 1 for any other type.
                    if (!videoInfo.isLoaded()) {
                        videoDataFeeder.queryVideoDetail(videoInfo.getVideoId(), position, "VIDEO".equals(videoInfo.getVideoType()) ? 0 : 1);
                    }

                    // Resets the seconds counter for the new page and starts counting again.
                    reStartTimer();
                }
            });
        }

        mListPlayerRecyclerView.setHasFixedSize(true);
        mListPlayerRecyclerView.setLayoutManager(mPagerLayoutManager);
        mListPlayerRecyclerView.setEmptyView(emptyView);
        mListPlayerRecyclerView.setListener(new RecyclerViewEmptySupport.Listener() {
            @Override
            public void onEmpty() {
                emptyView.emptyData();
            }
        });

        mRecyclerViewAdapter = new VideoAdapter2(getActivity(), mFollowStatus);
        mListPlayerRecyclerView.setAdapterWithoutChangeFirst(mRecyclerViewAdapter);
        // A saved last video sets isFirstAdd; each load success or failure clears it.
        VideoInfo videoInfo = DataSettings.INSTANCE.loadLastVideoInfo();
        if (videoInfo != null) {
            isFirstAdd = true;
        }
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                videoDataFeeder.loadData(true);
            }
        });
        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> videoDataFeeder.loadData(false));

        // One comment dialog is reused for every page. startPlay and onLoadedVideoDetail point it
        // at the current video's id and comment count.
        commentDialog = new BaseCommentDialog(requireActivity(), this, 11);
        commentDialog.setOnCommentListener(new BaseCommentDialog.OnCommentListener() {
            @Override
            public void onDismiss() {
                // When comments close, the current video's details are fetched again so the counts
                // on the overlay stay current.
                VideoInfo videoInfo = mRecyclerViewAdapter.getItem(mCurrentPosition);
                videoDataFeeder.queryVideoDetail(videoInfo.getVideoId(), mCurrentPosition, "VIDEO".equals(videoInfo.getVideoType()) ? 0 : 1);
            }
        });

        (videoDataFeeder = new VideoDataFeeder(this, new VideoDataFeeder.VideoDataCallback() {
            // Merges the fetched details into the list item at position. "VIDEO" items take data
            // directly; other items are rebuilt from learnVideo. The item is then saved as the
            // last video and pushed to the overlay.
            @Override
            public void onLoadedVideoDetail(int position, VideoInfo data, LearnVideo learnVideo) {
                // position is the list index the details were requested for. The item there is
                // updated in place.
                VideoInfo videoInfo = mRecyclerViewAdapter.getData().get(position);

                if (data != null && shareDialog != null) {
                    shareDialog.setCanDownload(data.isDownload());
                }

                if (learnVideo != null && learnVideoShareDialog != null) {
                    learnVideoShareDialog.setCanDownload(learnVideo.isDownload());
                }


                if ("VIDEO".equals(videoInfo.getVideoType())) {
                    if (data != null) {
                        videoInfo.updateInfo(data);
                        videoInfo.setVideoType("VIDEO");
                        commentDialog.setFromType(11);
                        commentDialog.setCurrentId(videoInfo.getVideoId());
                        commentDialog.setCommentTotalNum(videoInfo.getCommentNum());
                    }
                } else {
                    // A learn video is copied field by field into a VideoInfo marked
                    // "LEARN_VIDEO", and the comment dialog switches to source 12 instead of 11.
                    if (learnVideo != null) {
                        VideoInfo info = new VideoInfo();
                        info.setVideoId(learnVideo.getLearnVideoId());
                        info.setAccountId(learnVideo.getAccountId());
                        info.setAvatar(learnVideo.getAvatar());
                        info.setCommentNum(learnVideo.getCommentNum());
                        info.setCoverUrl(learnVideo.getCoverUrl());
                        info.setDescription(learnVideo.getVideoAbout());
                        info.setLikeNum(learnVideo.getLikeNum());
                        info.setFavourNum(learnVideo.getFavourNum());
                        info.setFollowStatus(learnVideo.isFollowStatus());
                        info.setFavourStatus(learnVideo.isFavourStatus());
                        info.setNickname(learnVideo.getNickname());
                        info.setPublishTime(learnVideo.getCreateTime());
                        info.setTranspondNum(learnVideo.getTranspondNum());
                        info.setVideoType("LEARN_VIDEO");
                        info.setVideoUrl(learnVideo.getVideoUrl());
                        info.setViewNum(learnVideo.getViewNum());
                        info.setShare(learnVideo.isShare());
                        info.setVideoTitle(learnVideo.getVideoTitle());
                        info.setVideoAbout(learnVideo.getVideoAbout());
                        info.setUid(learnVideo.getUid());
                        info.setCreateTimeStamp(learnVideo.getCreateTimeStamp());

                        videoInfo.updateInfo(info);
                        commentDialog.setFromType(12);
                        commentDialog.setCurrentId(videoInfo.getVideoId());
                        commentDialog.setCommentTotalNum(videoInfo.getCommentNum());
                    }
                }
                //数据同步到本地
                DataSettings.INSTANCE.setLast_video_info(GsonUtil.gToJson(videoInfo));
                // Refreshes the overlay of the current page even when position names a different
                // item.
                curVideoOperatorView.updateVideoInfo(videoInfo);
            }

            @Override
            public void onLikeUser(int videoId, int accountId, boolean isLike) {
                // Only acts when isLike is true. The stored like status is flipped and the count
                // moved by one, for example likeStatus true with 10 likes becomes false with 9.
                if (isLike) {
                    curVideoOperatorView.startCollectAnimation();
                    VideoInfo item = new VideoInfo(videoId);
                    // A bare VideoInfo(videoId) is matched against the list through VideoInfo's
                    // equality. -1 means the video is no longer listed, and nothing is changed.
                    int i = mRecyclerViewAdapter.getData().indexOf(item);
                    if (i == -1) {
                        return;
                    }
                    VideoInfo videoInfo = mRecyclerViewAdapter.getItem(i);
                    boolean likeStatus = videoInfo.isLikeStatus();
                    videoInfo.setLikeStatus(!likeStatus);
                    videoInfo.setLikeNum(likeStatus ? videoInfo.getLikeNum() - 1 : videoInfo.getLikeNum() + 1);
                    curVideoOperatorView.updateVideoInfo(videoInfo);
                }
            }

            @Override
            public void onFavourUser(int videoId, int accountId, boolean isFavour, boolean status) {
                // Takes the new favour status from the callback instead of flipping it, and moves
                // the favour count up or down by one to match.
                if (isFavour) {
                    VideoInfo item = new VideoInfo(videoId);
                    int i = mRecyclerViewAdapter.getData().indexOf(item);
                    if (i == -1) {
                        return;
                    }
                    VideoInfo videoInfo = mRecyclerViewAdapter.getItem(i);
                    videoInfo.setFavourStatus(status);
                    int favourNum = videoInfo.getFavourNum();
                    videoInfo.setFavourNum(status ? favourNum + 1 : favourNum - 1);
                    curVideoOperatorView.updateVideoInfo(videoInfo);
                }
            }

            @Override
            public void onFocusUser(int accountId, boolean isFocus) {
                if (isFocus) {
                    // A follow applies to the account, so every listed video by that account is
                    // marked as followed, not just the current one.
                    for (VideoInfo videoInfo : mRecyclerViewAdapter.getData()) {
                        if (videoInfo.getAccountId() == accountId) {
                            videoInfo.setFollowStatus(true);
                        }
                    }
                    VideoInfo videoInfo = mRecyclerViewAdapter.getItem(mCurrentPosition);
                    curVideoOperatorView.updateVideoInfo(videoInfo);
                }
            }

            @Override
            public void onLoadedDataSuccess(boolean isRefresh, boolean hasMore, List<VideoInfo> data) {
                // Applies a loaded page. The list is changed 500 ms later on the looper of the
                // calling thread, while the refresh footer and the end flag are updated at once.
                if (isFirstAdd) {
                    isFirstAdd = false;
                }

                // hasMore false marks the end and also turns off pull-up loading.
                isEnd = !hasMore;
                updateRefresh(isRefresh, true);

                swipeRefreshLayout.setEnableLoadMore(hasMore);

                new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isRefresh) {
                            // On a refresh while the first page is showing, if the new first video
                            // equals the old one by id and URL, that item and its attached player
                            // are kept and only the items after it are replaced.
                            if (mCurrentPosition == 0) {
                                VideoInfo newFirst = data.get(0);
                                List<VideoInfo> oldData = mRecyclerViewAdapter.getData();
                                if (oldData.size() > 0) {
                                    VideoInfo oldFirst = oldData.get(0);
                                    //如果首部视频不相同，说明是新的视频
                                    if (!isVideoSame(newFirst, oldFirst)) {
                                        mRecyclerViewAdapter.setList(data);
                                    } else {
                                        // Example: old [A, B, C] and new [A, D, E, F] first remove
                                        // B and C (range 1, count 2), then append D, E and F,
                                        // notifying inserts at 1, 2 and 3.
                                        int removedCount = oldData.size() - 1;
                                        oldData.subList(1, oldData.size()).clear();
                                        mRecyclerViewAdapter.notifyItemRangeRemoved(1, removedCount);
                                        for (int i = 0; i < data.size(); i++) {
                                            if (i != 0) {
                                                oldData.add(data.get(i));
                                                mRecyclerViewAdapter.notifyItemInserted(i);
                                            }
                                        }
                                    }
                                } else {
                                    mRecyclerViewAdapter.setList(data);
                                }
                            } else {
                                mRecyclerViewAdapter.setList(data);
                            }
                        } else {
                            mRecyclerViewAdapter.addData(data);
                        }

                        if (isRefresh) {
                            // After any refresh the first item's details are fetched for list
                            // position 0.
                            videoDataFeeder.queryVideoDetail(data.get(0).getVideoId(), 0, "VIDEO".equals(data.get(0).getVideoType()) ? 0 : 1);
                        }
                    }
                }, 500);
            }

            @Override
            public void onLoadedDataEmpty(boolean isRefresh) {
                // An empty refresh empties the list, which lets RecyclerViewEmptySupport show the
                // empty view. An empty load-more instead marks the end. Toasts appear only while
                // the page is resumed.
                if (isRefresh) {
                    mRecyclerViewAdapter.getData().clear();
                    mRecyclerViewAdapter.notifyDataSetChanged();
                }
                if (!isRefresh) {
                    isEnd = true;
                }
                updateRefresh(isRefresh, true);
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

            @Override
            public void onLoadedDataFail(Throwable throwable, boolean isRefresh) {
                // A failed refresh switches the empty view to its network-error state. A
                // BaseThrowable with error code 100106, or an HTTP 401 or 403, logs out and opens
                // login; anything else goes to the base onError.
                if (isFirstAdd) {
                    isFirstAdd = false;
                }
                if (isRefresh) {
                    emptyView.errorNetWork();
                }
                updateRefresh(isRefresh, false);
                if (throwable instanceof BaseThrowable) {
                    if (TextUtils.equals(((BaseThrowable) throwable).getErrorCode(), "100106")) {
                        MyApp.getInstance().logout();
                        LoginUtils.login(requireContext());
                    } else {
                        onError(throwable);
                    }
                } else if (throwable instanceof HttpException) {
                    int code = ((HttpException) throwable).code();
                    if (code == 401 || code == 403) {
                        MyApp.getInstance().logout();
                        LoginUtils.login(requireContext());
                    } else {
                        onError(throwable);
                    }
                } else {
                    onError(throwable);
                }
            }

            @Override
            public void onShareSuccess() {
                // Adds one share to the current video and refreshes its overlay.
                VideoInfo currentVideoInfo = mRecyclerViewAdapter.getItem(mCurrentPosition);
                int transpondNum = mRecyclerViewAdapter.getItem(mCurrentPosition).getTranspondNum();
                mRecyclerViewAdapter.getItem(mCurrentPosition).setTranspondNum(transpondNum + 1);
                curVideoOperatorView.updateVideoInfo(currentVideoInfo);
            }

            @Override
            public void noLogin(boolean isRefresh) {
                // Closes the refresh or load-more indicator as failed before sending the user to
                // login.
                updateRefresh(isRefresh, false);
                LoginUtils.login(requireContext());
            }

            @Override
            public void onRequesting(boolean isRefresh) {
                // Closes the indicator as failed while a request is still running.
                updateRefresh(isRefresh, false);
            }
        })).setFollowStatus(mFollowStatus);
        // The feeder gets the follow flag, the source type and 10 items per page before the first
        // load. autoRefresh only shows the header animation; loadData(true) makes the actual
        // request.
        videoDataFeeder.setType(mFromType);
        videoDataFeeder.setPageSize(10);
        swipeRefreshLayout.autoRefresh();
        videoDataFeeder.loadData(true);

        // Share sheet for "VIDEO" items. SAVE downloads, after asking for write permission on
        // Android 6 and later if it is missing. FRIEND opens in-app forwarding, whose result comes
        // back in onActivityResult. Any other option is an external share that isShare tracks.
        shareDialog = new ShareDialog(requireActivity(), 21, true);
        shareDialog.setOperatorListener(new ShareDialog.OperatorListener() {
            @Override
            public void onClick(OperatorItem item) {
                VideoInfo currentVideo = mRecyclerViewAdapter.getItem(mCurrentPosition);
                if (OperatorItem.SAVE == item) {
                    // If permission has to be requested, the download starts later from
                    // onPermissionsGranted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !EasyPermissions.hasPermissions(requireContext(), PermissionsUtils.INSTANCE.getREQUIRED_PERMISSION_WRITE())) {
                        //申请写文件权限
                        PermissionsUtils.INSTANCE.requestWritePermissions(VideoBrowserFragment2.this);
                    } else {
                        downloadVideo();
                    }
                } else if (OperatorItem.SAVE_BAN == item) {
                    ToastUtil.showToast(getString(R.string.cannot_download_tip));
                } else if (OperatorItem.REPORT == item) {
                    //举报
                    ChooseReportTypeActivity.startVideo(requireActivity(), mRecyclerViewAdapter.getItem(mCurrentPosition).getVideoId());
                } else if (OperatorItem.FRIEND == item) {
                    ShortVideoShareActivity.start(VideoBrowserFragment2.this, currentVideo.getVideoId(), SHORT_VIDEO.equals(currentVideo.getVideoType()) ? 0 : 1);
                } else {
                    isShare = true;
                    ShareUtils.shareVideo((MainActivity) requireActivity(), item, currentVideo, iuiListener);
                }
            }
        });

        // Share sheet for items of any other type. It differs in using the learn-video report page
        // and in refusing external shares when the item's share flag is false.
        learnVideoShareDialog = new ShareDialog(requireActivity(), 22, true);
        learnVideoShareDialog.setOperatorListener(new ShareDialog.OperatorListener() {
            @Override
            public void onClick(OperatorItem item) {
                VideoInfo currentVideo = mRecyclerViewAdapter.getItem(mCurrentPosition);
                if (OperatorItem.SAVE == item) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !EasyPermissions.hasPermissions(requireContext(), PermissionsUtils.INSTANCE.getREQUIRED_PERMISSION_WRITE())) {
                        //申请写文件权限
                        PermissionsUtils.INSTANCE.requestWritePermissions(VideoBrowserFragment2.this);
                    } else {
                        downloadVideo();
                    }
                } else if (OperatorItem.SAVE_BAN == item) {
                    ToastUtil.showToast(getString(R.string.cannot_download_tip));
                } else if (OperatorItem.REPORT == item) {
                    //举报
                    ChooseReportTypeActivity.startLearnVideo(requireActivity(), mRecyclerViewAdapter.getItem(mCurrentPosition).getVideoId());
                } else if (OperatorItem.FRIEND == item) {
                    ShortVideoShareActivity.start(VideoBrowserFragment2.this, currentVideo.getVideoId(), SHORT_VIDEO.equals(currentVideo.getVideoType()) ? 0 : 1);
                } else {
                    if (currentVideo.isShare()) {
                        isShare = true;
                        String toJson = GsonUtil.gToJson(currentVideo);
                        XLog.d("JSON:" + toJson);
                        // The current VideoInfo is converted to a LearnVideo through a JSON round
                        // trip, and the id is copied over separately, since the two classes name
                        // it differently.
                        LearnVideo learnVideo = GsonUtils.fromJson(toJson, LearnVideo.class);
                        learnVideo.setLearnVideoId(currentVideo.getVideoId());
                        ShareUtils.shareLearnVideo((MainActivity) requireActivity(), item, learnVideo, iuiListener);
                    } else {
                        ToastUtil.showToast(getString(R.string.the_work_is_not_allowed_to_be_shared));
                    }
                }
            }
        });
        // Reward dialog. The chosen number of beans is sent for the current video's author, with a
        // toast on success or failure. Recharge only shows a toast when the account is frozen.
        giftDialog = new CoinGiftDialog(requireActivity(), this);
        giftDialog.setOperatorListener(new CoinGiftDialog.OperatorListener() {
            @Override
            public void onGiveGoldenBean(int goldenBeanNum) {
                VideoInfo videoInfo = mRecyclerViewAdapter.getItem(mCurrentPosition);
                RewardRequest request = new RewardRequest(goldenBeanNum, videoInfo.getAccountId());
                RetrofitManager.getRetrofitManager()
                        .getMoneyService()
                        .rewardVideo(videoInfo.getVideoId(), request)
                        .compose(RxSchedulers.handleResult(VideoBrowserFragment2.this))
                        .subscribe(new LlhFlowableSubscriber<Object>() {
                            @Override
                            public void onNext(Object o) {
                                ToastUtil.showToast(getString(R.string.reward_success));
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                ToastUtil.showToast(getString(R.string.reward_failed));
                            }
                        });
            }

            @Override
            public void onRecharge() {
                if (CurrentInfoSetting.INSTANCE.isFrozen()) {
                    ToastUtil.showToast(getString(R.string.the_account_has_been_frozen_please_contact_customer_service));
                }
            }
        });
    }

    /**
     * Callback for QQ shares. Each branch runs only if isShare is set and then clears it. A
     * completed share is reported through the feeder and counted locally with addShareNum.
     */
    private final IUiListener iuiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            if (isShare) {
                ToastUtil.showToast(getString(R.string.qq_share_success));
                isShare = false;
                videoDataFeeder.accumulateVideoShare(mRecyclerViewAdapter.getItem(mCurrentPosition).getVideoId(), SHORT_VIDEO.equals(mRecyclerViewAdapter.getItem(mCurrentPosition).getVideoType()) ? 0 : 1);
                addShareNum();
            }
        }

        @Override
        public void onError(UiError uiError) {
            if (isShare) {
                isShare = false;
                VideoBrowserFragment2.super.onError(new Throwable(uiError.errorMessage));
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
     * Two items match only when neither is null and both the id and the URL are equal. A null
     * playingVideoInfo therefore always makes startPlay re-attach the player.
     */
    private boolean isVideoSame(VideoInfo newFirst, VideoInfo oldFirst) {
        if (newFirst == null) {
            return false;
        }
        if (oldFirst == null) {
            return false;
        }
        return newFirst.getVideoId() == oldFirst.getVideoId() && TextUtils.equals(newFirst.getVideoUrl(), oldFirst.getVideoUrl());
    }


    @Override
    public void onResume() {
        isLife = true;
        // Cancels the delayed pause left by onPause before resuming. Otherwise that pause could
        // fire after playback restarts.
        if (videoPauseDisposable != null && !videoPauseDisposable.isDisposed()) {
            videoPauseDisposable.dispose();
        }
        super.onResume();
        videoResume();
        boolean youthMode = CurrentInfoSetting.INSTANCE.isYouthMode();
        youthClose.setVisibility(youthMode ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Stops counting and uploads the current video's seconds only if the parent tab is showing
     * this page. Tab 0 is the follow feed, tab 1 the feed with fromType 0, and tab 2 the feed with
     * fromType 1.
     */
    @Override
    public void onStop() {
        super.onStop();
        XLog.e("VideoBrowserFragment2 onStop");
        stopTimer();
        boolean uploadViewDuration = false;
        // The parent is cast to MainHomeFragment to read its tab index.
        if (getParentFragment() != null) {
            int currentPosition = ((MainHomeFragment) getParentFragment()).getCurrentPosition();
            //当前页签正在展示本页面时上传当前视频观看时长
            if ((currentPosition == 0 && mFollowStatus) ||
                    (currentPosition == 1 && !mFollowStatus && mFromType == 0) ||
                    (currentPosition == 2 && !mFollowStatus && mFromType == 1)) {
                uploadViewDuration = true;
            }
        }
        if (mRecyclerViewAdapter != null && mRecyclerViewAdapter.getData().size() > 0 && uploadViewDuration) {
            VideoInfo videoInfo = mRecyclerViewAdapter.getItem(mCurrentPosition);
            uploadViewDuration(videoInfo.getVideoId(), mCurrentPlayerContainer.getDuration(), viewDuration, videoInfo.getVideoType());
        }
    }

    /**
     * Pauses right away and once more 300 ms later on the scheduler from RxSchedulers. The second
     * call catches playback that entered its playing state after the first check.
     */
    @Override
    public void onPause() {
        isLife = false;
        super.onPause();
        videoPause();
        videoPauseDisposable = Flowable.timer(300, TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.rxFSchedulerHelper())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        videoPause();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        XLog.d("RELEASE-onDestroyView");
    }

    /**
     * Removes the registrations made in requestData and releases the preloading player.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Aria.download(this).unRegister();
        LoginSubject.INSTANCE.deleteObserver(this);
        NetworkUtils.unregisterNetworkStatusChangedListener(networkListener);
        EventBus.getDefault().unregister(this);
        ProxyCacheManager.instance().setCacheAvailableListener(null);
        if (preMediaPlayer != null) {
            preMediaPlayer.release();
            preMediaPlayer = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentTotalCountEvent event) {

    }

    /**
     * startPlay posts this event tagged with the recycler's uuid. An event carrying this page's
     * uuid and a negative account id detaches and releases the shared player.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateCurrentAccountIdEvent updateCurrentAccountIdEvent) {
        String uuid = updateCurrentAccountIdEvent.getUuid();
        int updateCurrentAccountId = updateCurrentAccountIdEvent.getUpdateCurrentAccountId();
        if (TextUtils.equals(mListPlayerRecyclerView.getUuid(), uuid) && updateCurrentAccountId < 0) {
            clearCurrentPlayer();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 from the forwarding screen is treated as a successful forward: a
        // confirmation toast is shown and the share count goes up by one.
        if (requestCode == ShortVideoShareActivity.INVITATION_RESULT_CODE) {
            if (resultCode == 1) {
                new XPopup.Builder(requireActivity())
                        .hasShadowBg(false)
                        .asCustom(new ToastDialog(requireActivity(), getString(R.string.forward_success), R.mipmap.ic_forward_success))
                        .show();
                addShareNum();
            }
        }
    }

    /**
     * WeChat share result. Only a share started here (isShare) that finished with ERR_OK is
     * reported and counted; any other result just clears the flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WxShareEvent wxShareEvent) {
        if (isShare) {
            isShare = false;
            if (((BaseResp) wxShareEvent.getBean()).errCode == BaseResp.ErrCode.ERR_OK) {//分享成功
                videoDataFeeder.accumulateVideoShare(mRecyclerViewAdapter.getItem(mCurrentPosition).getVideoId(), SHORT_VIDEO.equals(mRecyclerViewAdapter.getItem(mCurrentPosition).getVideoType()) ? 0 : 1);
                addShareNum();
            }
        }
    }

    /**
     * The close button is shown only in youth mode and leads to the youth-mode settings.
     */
    @ClickLimit
    @OnClick(R.id.close)
    public void onViewClicked() {
        YouthModeActivity.start(requireActivity(), this);
    }

    /**
     * Removes each deleted id through VideoInfo equality and then redraws the whole list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeleteVideoEvent deleteVideoEvent) {
        List<Integer> videoIdList = deleteVideoEvent.getVideoIdList();
        if (videoIdList != null && videoIdList.size() > 0) {
            for (int i = 0; i < videoIdList.size(); i++) {
                Integer videoId = videoIdList.get(i);
                VideoInfo videoInfo = new VideoInfo(videoId);
                mRecyclerViewAdapter.remove(videoInfo);
            }
            mRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A follow change from elsewhere is copied to every listed video by that account before the
     * overlay is refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PersonalFollowStatusEvent personalFollowStatusEvent) {
        int accountId = personalFollowStatusEvent.getAccountId();
        boolean followStatus = personalFollowStatusEvent.isFollowStatus();
        for (VideoInfo videoInfo : mRecyclerViewAdapter.getData()) {
            if (videoInfo.getAccountId() == accountId) {
                videoInfo.setFollowStatus(followStatus);
            }
        }
        VideoInfo currentVideoInfo = mRecyclerViewAdapter.getItem(mCurrentPosition);
        curVideoOperatorView.updateVideoInfo(currentVideoInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean eventBean) {
        // After a forward to a friend, a confirmation is shown and the share count goes up. When
        // the privacy notice closes while the player is in state 1, 2 or 3, the first-visit guide
        // may be shown.
        if (eventBean.getCode() == EventConstant.FriendForwardSuccess) {
            new XPopup.Builder(requireActivity())
                    .hasShadowBg(false)
                    .asCustom(new ToastDialog(requireActivity(), getString(R.string.forward_success), R.mipmap.ic_forward_success))
                    .show();
            addShareNum();
        } else if (eventBean.getCode() == EventConstant.HOME_PRIVACY_POLICY_CLOSE) {
            int currentState = mCurrentPlayerContainer.getCurrentPlayer().getCurrentState();
            if (currentState == 1 || currentState == 2 || currentState == 3) {
                showGuideDialog();
            }
        }
    }

    /**
     * Adds one to the current video's share count. The overlay is refreshed only once a page has
     * been attached.
     */
    private void addShareNum() {
        VideoInfo videoInfo = mRecyclerViewAdapter.getItem(mCurrentPosition);
        videoInfo.setTranspondNum(videoInfo.getTranspondNum() + 1);
        if (curVideoOperatorView != null) {
            curVideoOperatorView.updateVideoInfo(videoInfo);
        }
    }

    /**
     * 视频恢复
     */
    public void videoResume() {
        XLog.e("VideoBrowserFragment2  videoResume / 状态：" + mCurrentPlayerContainer.getCurrentState());
        // With an empty list the player is released and detached. Otherwise counting restarts, and
        // the player resumes from state 5 or otherwise starts over with startPlayLogic.
        if (mRecyclerViewAdapter.getData().size() == 0) {
            clearCurrentPlayer();
        } else if (mCurrentPlayerContainer != null) {

            startTimer();

            // The reward countdown runs only for a logged-in user while the activity is on and not
            // yet finished.
            if (CurrentInfoSetting.INSTANCE.isLogin() && MyApp.getInstance().isActivity && !MyApp.getInstance().isActivityFinish) {
                countdownBar.start();
            }
            if (mCurrentPlayerContainer.getCurrentState() == 5) {
                XLog.d("VideoBrowserFragment2  videoResume 走了1");
                mCurrentPlayerContainer.onVideoResume(false);
            } else {
                XLog.d("VideoBrowserFragment2  videoResume 走了2");
                mCurrentPlayerContainer.startPlayLogic();
            }
            // After resuming, the play icon is hidden and the player gets the same not-paused flag
            // that onSingleClick uses.
            if (curVideoOperatorView != null) {
                mCurrentPlayerContainer.onClickVideo(false);
                curVideoOperatorView.showPlayIcon(false);
            }
        }
    }

    /**
     * 视频暂停
     */
    public void videoPause() {
        XLog.e("VideoBrowserFragment2 videoPause");
        // Acts only while the player is in a playing state, so the repeated call from onPause
        // leaves an already paused player alone.
        if (mCurrentPlayerContainer != null && mCurrentPlayerContainer.isInPlayingState()) {
            mCurrentPlayerContainer.onVideoPause();
            stopTimer();

            if (CurrentInfoSetting.INSTANCE.isLogin() && MyApp.getInstance().isActivity) {
                countdownBar.stop();
            }
        }
    }

    /**
     * Returns -1 for an empty URL or a missing adapter, and the index of the first item with that
     * URL. When nothing matches it returns 0, not -1.
     */
    private int urlToPosition(String videoUrl) {
        if (TextUtils.isEmpty(videoUrl)) {
            return -1;
        }
        if (mRecyclerViewAdapter == null) {
            return -1;
        }
        List<VideoInfo> videoInfos = mRecyclerViewAdapter.getData();
        for (int i = 0; i < videoInfos.size(); i++) {
            if (TextUtils.equals(videoInfos.get(i).getVideoUrl(), videoUrl)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Attaches the shared player to the page at position and plays it. It returns early if that
     * page's view holder is not laid out yet; onInitComplete or onPageSelected will call it again
     * when the page is selected.
     */
    private void startPlay(int position) {
        XLog.d("走了startPlay");

        if (position < 0) {
            return;
        }
        if (position > mRecyclerViewAdapter.getData().size()) {
            return;
        }

        VideoInfo videoInfo = mRecyclerViewAdapter.getItem(position);
        VideoAdapter2.MyViewHolder mViewHolder = (VideoAdapter2.MyViewHolder) mListPlayerRecyclerView.findViewHolderForLayoutPosition(position);
        if (mViewHolder == null) {
            return;
        }
        ViewGroup mContainer = mViewHolder.getContainerView();
        final ImageView ivCover = mViewHolder.getCoverView();
        curVideoOperatorView = mViewHolder.getOperatorView();

        // If the same video is already loaded, the player is only un-covered and resumed, so its
        // progress and buffer are kept.
        if (isVideoSame(videoInfo, playingVideoInfo)) {
            ivCover.setVisibility(View.GONE);
            curVideoOperatorView.showPlayIcon(false);
            mCurrentPlayerContainer.onClickVideo(false);
            if (mCurrentPlayerContainer.getCurrentState() == 5) {
                mCurrentPlayerContainer.onVideoResume(false);
            }
            return;
        }

        // Records the new video before re-attaching, so a second call for the same item takes the
        // resume path above.
        playingVideoInfo = videoInfo;
        ViewParent vp = mCurrentPlayerContainer.getParent();
        if (vp instanceof FrameLayout) {
            ((ViewGroup) vp).removeView(mCurrentPlayerContainer);
        }
        // The player is detached from its old page only when that parent is a FrameLayout. It is
        // added at index 0, beneath the holder's other children.
        mContainer.addView(mCurrentPlayerContainer, 0);

        // Tells other listeners which account is now playing. The uuid lets each RecyclerView
        // ignore events from the others.
        EventBus.getDefault().post(new UpdateCurrentAccountIdEvent(mListPlayerRecyclerView.getUuid(), videoInfo.getAccountId()));
        ivCover.setVisibility(View.VISIBLE);
        XLog.d("视频源设置1：" + videoInfo.getVideoUrl());

        // Loads the URL with caching on. Playback starts only if MainActivity reports isVideo;
        // otherwise the source waits until videoResume.
        mCurrentPlayerContainer.setUp(videoInfo.getVideoUrl(), true, "");
        if (((MainActivity) requireActivity()).isVideo()) {
            mCurrentPlayerContainer.startPlayLogic();
        }
        curVideoOperatorView.updateVideoInfo(videoInfo);
        curVideoOperatorView.showPlayIcon(false);
        curVideoOperatorView.setShowLive(true);
        mCurrentPlayerContainer.onClickVideo(false);
        setOperatorViewListener(curVideoOperatorView);
        commentDialog.setCurrentId(videoInfo.getVideoId());
        commentDialog.setCommentTotalNum(videoInfo.getCommentNum());

        // When the first frame appears, the cover is hidden using the shorter first-frame delay.
        mCurrentPlayerContainer.setVideoSurfaceListener(new SimpleVideoPlayer.VideoSurfaceListener() {
            @Override
            public void onFirstFrame() {
                XLog.d("视频源设置4：第一帧出现");
                coverDisappear(position, videoInfo, ivCover, true);
            }

            @Override
            public void onSurfaceChange() {

            }
        });

        // When the player is prepared, it passes the duration to the overlay, may show the
        // first-visit guide, starts preloading the next items, and shows the countdown bar either
        // locked full or running.
        mCurrentPlayerContainer.setVideoAllCallBack(new XLogGSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                XLog.d("视频源设置2：onPrepared");
                TimeCount.print();
                mViewHolder.getOperatorView().setVideoDuration(mCurrentPlayerContainer.getDuration());
                if (DataSettings.INSTANCE.getRead_agreement_privacy()) {
                    showGuideDialog();
                }
                // Preloading starts only once the visible video is prepared, so the prefetch does
                // not slow down the first start.
                loadNext(position);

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

            @Override
            public void onComplete(String url, Object... objects) {
                super.onComplete(url, objects);
            }
        });

        // Entering state 2 hides the cover and resumes counting and the countdown. Any other state
        // stops both.
        mCurrentPlayerContainer.setGSYStateUiListener(new GSYStateUiListener() {
            @Override
            public void onStateChanged(int state) {
                if (state == 2) {
                    coverDisappear(position, videoInfo, ivCover, false);

                    if (CurrentInfoSetting.INSTANCE.isLogin() && MyApp.getInstance().isActivity && !MyApp.getInstance().isActivityFinish) {
                        if (countdownBar.getState() == 2)
                            countdownBar.start();
                    }

                    startTimer();
                } else {
                    if (CurrentInfoSetting.INSTANCE.isLogin() && MyApp.getInstance().isActivity && !MyApp.getInstance().isActivityFinish) {
                        countdownBar.stop();
                    }

                    stopTimer();
                }
            }
        });
        // Reset for the new video, so the first tick cannot be mistaken for a wrap-around.
        lastProgress = 0;
        mCurrentPlayerContainer.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                // A drop in progress means the looping player wrapped around, for example 98 then
                // 2. The seconds are then uploaded and the countdown bar is marked done.
                curVideoOperatorView.setVideoProgressBar(progress);

                // 进度回退说明循环播放完成了一遍
                if (lastProgress > progress) {
                    XLog.d("播放完成！");

                    if (mRecyclerViewAdapter != null && mRecyclerViewAdapter.getData().size() > 0) {
                        VideoInfo videoInfo = mRecyclerViewAdapter.getItem(mCurrentPosition);
                        uploadViewDuration(videoInfo.getVideoId(), mCurrentPlayerContainer.getDuration(), viewDuration, videoInfo.getVideoType());

                        if (CurrentInfoSetting.INSTANCE.isLogin() && MyApp.getInstance().isActivity) {
                            countdownBar.stop();
                            countdownBar.setState(true);
                        }
                    }
                    lastProgress = 0;
                } else {
                    lastProgress = progress;
                }
            }
        });

        // The mobile-data hint appears half a second after the first video that starts off Wi-Fi.
        if (!isShowNetworkTips && NetworkUtils.NetworkType.NETWORK_WIFI != NetworkUtils.getNetworkType()) {
            isShowNetworkTips = true;
            tvNetworkTips.postDelayed(() -> showNetworkTips(), 500);
        }
    }

    /**
     * Shows the network hint and hides it again after 5 seconds.
     */
    private void showNetworkTips() {
        tvNetworkTips.setVisibility(View.VISIBLE);
        tvNetworkTips.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvNetworkTips.setVisibility(View.GONE);
            }
        }, 5000);
    }

    /**
     * The guide is shown only on the first visit. The stored flag is cleared right away, and the
     * app-wide flag records whether the guide is on screen.
     */
    private void showGuideDialog() {
        //noinspection ConstantConditions
        if (DataSettings.INSTANCE.getFirst_come_home()) {
            guideDialog = new HomeGuideDialog(requireActivity(), mListPlayerRecyclerView);
            guideDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    MyApp.getInstance().isHomePageShowFirstGuide = false;
                }
            });
            guideDialog.initDialog();
            guideDialog.show();
            MyApp.getInstance().isHomePageShowFirstGuide = true;
            DataSettings.INSTANCE.setFirst_come_home(false);
        }
    }

    /**
     * 延时隐藏封面
     */
    private void coverDisappear(int position, VideoInfo videoInfo, ImageView ivCover, boolean isFirstFrame) {
        // Works out how long to wait before hiding the cover. Position 0 waits 1000 ms. Other
        // pages wait from 1000 ms at SDK 21 down by 20 per level to 820 at SDK 30, and 800 on
        // other SDK levels.
        float delayMillis;
        if (position == 0) {
            delayMillis = 1000f;
        } else {
            switch (Build.VERSION.SDK_INT) {
                case 21: {
                    delayMillis = 1000f;
                }
                break;
                case 22: {
                    delayMillis = 980f;
                }
                break;
                case 23: {
                    delayMillis = 960f;
                }
                break;
                case 24: {
                    delayMillis = 940f;
                }
                break;
                case 25: {
                    delayMillis = 920f;
                }
                break;
                case 26: {
                    delayMillis = 900f;
                }
                break;
                case 27: {
                    delayMillis = 880f;
                }
                break;
                case 28: {
                    delayMillis = 860f;
                }
                break;
                case 29: {
                    delayMillis = 840f;
                }
                break;
                case 30: {
                    delayMillis = 820f;
                }
                break;
                default: {
                    delayMillis = 800f;
                }
            }

            // If the proxy cache already holds the URL, the delay is divided by CORE_POOL_SIZE and
            // doubled. With 8 cores, 820 becomes 820 / 3.33 × 2 ≈ 492 ms.
            boolean cached = ProxyCacheManager.instance().cachePreview(MyApp.getInstance(), null, videoInfo.getVideoUrl());
            XLog.d("视频源设置?设置后的url:" + videoInfo.getVideoUrl());
            if (cached) {
                delayMillis = delayMillis / CORE_POOL_SIZE * 2;
            }
        }

        // A first-frame call divides again. With 8 cores the cached 492 becomes about 148 ms, and
        // page 0 becomes 1000 / 3.33 = 300 ms.
        if (isFirstFrame) {
            delayMillis = delayMillis / CORE_POOL_SIZE;
        }

        // The floor keeps the delay at least 1000 / CPU_COUNT ms, which is 125 ms with 8 cores.
        delayMillis = Math.max(delayMillis, 1000f / CPU_COUNT);

        XLog.e("delayMillis : " + delayMillis);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The runnable checks again after the delay, because the list may have been
                // cleared or shortened in the meantime.
                if (mRecyclerViewAdapter.getData().size() == 0) {
                    return;
                }
                if (mCurrentPosition >= mRecyclerViewAdapter.getData().size()) {
                    return;
                }
                ivCover.setVisibility(View.GONE);
                int videoHeight = mCurrentPlayerContainer.getCurrentVideoHeight();
                int videoWidth = mCurrentPlayerContainer.getCurrentVideoWidth();
                boolean isVertical = true;
                // Only a known size that is wider than tall, or square, counts as landscape. An
                // unknown size (0) counts as portrait, and the overlay's full-screen button is
                // offered only for landscape video.
                if (videoHeight > 0 && videoWidth > 0 && videoHeight <= videoWidth) {
                    isVertical = false;
                }
                XLog.d("是否竖屏显示： " + isVertical + "  videoWidth:" + videoWidth + "  videoHeight:" + videoHeight);
                curVideoOperatorView.setFullShow(!isVertical);
            }
        }, (long) delayMillis);
    }

    /**
     * Preloads the item after position with a muted player. When that player is prepared, it
     * recurses one step further. With mCurrentPosition 3 the chain preloads items 4 through 9 and
     * stops at loadNext(9), since 9 - 3 = 6 > 5. It also stops at the end of the list or at an
     * item that is already cached.
     */
    private void loadNext(final int position) {
        if (position - mCurrentPosition > DEFAULT_PRELOAD_NUMBER) {
            return;
        }
        if (position < mRecyclerViewAdapter.getData().size() - 1) {
            VideoInfo videoInfo = mRecyclerViewAdapter.getItem(position + 1);
            boolean cachePreview = ProxyCacheManager.instance().cachePreview(MyApp.getInstance(), null, videoInfo.getVideoUrl());
            if (!cachePreview) {
                XLog.d("走了!preview");
                if (preMediaPlayer != null) {
                    preMediaPlayer.release();
                }
                // Each preload replaces the previous one, so at most one prefetch player exists.
                // doCacheLogic routes its source through the proxy cache so the fetched data can
                // be used later.
                preMediaPlayer = new IjkExo2MediaPlayer(requireContext());
                ProxyCacheManager.instance().doCacheLogic(MyApp.getInstance().getApplicationContext(), preMediaPlayer, videoInfo.getVideoUrl(), new HashMap<>(), null);
                preMediaPlayer.setVolume(0f, 0f);
                preMediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(IMediaPlayer mp) {
                        XLog.e("PlayerContainer setOnPreparedListener " + position);
                        loadNext(position + 1);
                    }
                });
                preMediaPlayer.prepareAsync();
            }
        }
    }

    /**
     * 视频操作的相关点击事件的监听
     */
    private void setOperatorViewListener(VideoOperatorView controllerView) {
        // Connects the overlay's buttons to this fragment. Each handler reads the video at
        // mCurrentPosition when it is pressed.
        controllerView.setClickListener(new OnVideoOperatorViewClickListener() {
            @Override
            public void onLogin() {
                LoginUtils.login(requireContext());
            }

            @Override
            public void onClickGift() {
                new XPopup.Builder(getContext()).asCustom(giftDialog).show();
            }

            @Override
            public void clearScreen(boolean clearScreen) {

            }

            @Override
            public void onClickSet() {

            }

            @Override
            public void onClickUserAvatar() {
                int accountId = mRecyclerViewAdapter.getItem(mCurrentPosition).getAccountId();
                if (mFollowStatus) {
                    PersonalCenterActivity.start(requireActivity(), accountId, 0);
                } else {
                    PersonalCenterActivity.start(requireActivity(), accountId, 0);
                }
            }

            @Override
            public void onClickFocus() {
                VideoInfo videoInfo = mRecyclerViewAdapter.getItem(mCurrentPosition);
                // Follow requests always pass true; the result comes back through onFocusUser.
                videoDataFeeder.followUser(videoInfo.getAccountId(), true);
            }

            @Override
            public void onClickShare() {
                // Items of any type other than "VIDEO" get the learn-video share sheet.
                if (!SHORT_VIDEO.equals(mRecyclerViewAdapter.getItem(mCurrentPosition).getVideoType())) {
                    new XPopup.Builder(getContext()).hasShadowBg(false).asCustom(learnVideoShareDialog).show();
                } else {
                    new XPopup.Builder(getContext()).hasShadowBg(false).asCustom(shareDialog).show();
                }
            }

            @Override
            public void onClickComment() {
                new XPopup.Builder(getContext())
                        .moveUpToKeyboard(false)
                        .autoOpenSoftInput(true)
                        .enableDrag(true)
                        .hasShadowBg(false)
                        .isDestroyOnDismiss(true)
                        .asCustom(commentDialog).show();
            }

            @Override
            public void onClickFavorite() {
                VideoInfo videoInfo = mRecyclerViewAdapter.getItem(mCurrentPosition);
                boolean likeStatus = videoInfo.isLikeStatus();
                // Sends the current like status and a 0/1 type. The feeder's onLikeUser callback
                // then flips the status locally.
                videoDataFeeder.likeVideo(videoInfo.getVideoId(), videoInfo.getAccountId(), likeStatus, "VIDEO".equals(videoInfo.getVideoType()) ? 0 : 1);
            }

            @Override
            public void onClickGive() {
                VideoInfo videoInfo = mRecyclerViewAdapter.getItem(mCurrentPosition);
                boolean favourStatus = videoInfo.isFavourStatus();
                videoDataFeeder.favourVideo(videoInfo.getVideoId(), videoInfo.getAccountId(), favourStatus, "VIDEO".equals(videoInfo.getVideoType()) ? 0 : 1);
            }

            @Override
            public void onClickFull() {
                showFull();
            }

            @Override
            public void onSingleClick() {
                // A single tap toggles playback: state 2 pauses and shows the play icon, any other
                // state resumes.
                if (mCurrentPlayerContainer.getCurrentState() == 2) {
                    mCurrentPlayerContainer.getCurrentPlayer().onVideoPause();
                    controllerView.showPlayIcon(true);
                    mCurrentPlayerContainer.onClickVideo(true);
                } else {
                    mCurrentPlayerContainer.getCurrentPlayer().onVideoResume(false);
                    controllerView.showPlayIcon(false);
                    mCurrentPlayerContainer.onClickVideo(false);
                }
            }

            @Override
            public void onDoubleClick(float mPointX, float mPointY) {

            }

            @Override
            public void seekVideo(int progress) {
                // Turns a percentage into milliseconds: 25 on a 60000 ms video seeks to 15000.
                // When paused (state 5), playback starts again after the seek.
                long duration = mCurrentPlayerContainer.getDuration();
                mCurrentPlayerContainer.seekTo(duration * progress / 100);
                if (mCurrentPlayerContainer.getCurrentState() == 5) {
                    mCurrentPlayerContainer.getGSYVideoManager().start();
                    curVideoOperatorView.showPlayIcon(false);
                }
            }

            @Override
            public void onClickLive(int accountId) {
                // Looks up the author's live room. If the current user is the anchor, camera and
                // microphone permission is requested before going to streaming; everyone else
                // joins as audience.
                RetrofitManager.getRetrofitManager().getLiveService().getLiveDetailByAccountId(accountId)
                        .compose(RxSchedulers.handleResult(VideoBrowserFragment2.this))
                        .subscribe(new LlhFlowableSubscriber<LiveDetailBean>() {
                            @Override
                            public void onNext(LiveDetailBean bean) {
                                int anchorId = bean.getAnchorId();
                                if (CurrentInfoSetting.INSTANCE.currentId() == anchorId) {
                                    //进入推流页面，先检查摄像头权限
                                    PermissionX.init(requireActivity())
                                            .permissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                                            .request(new RequestCallback() {
                                                @Override
                                                public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                                    if (allGranted) {
                                                        LiveStart liveStart = new LiveStart(bean.getGroupId(), bean.getLiveId(), bean.getRtmpUrl(), null, bean.getLiveTitle(),
                                                                bean.getCoverUrl(), bean.getAnchorId(), bean.getNickname(), bean.getAvatar());

                                                        AnchorLiveActivity.start(requireActivity(), liveStart);
                                                    } else {
                                                        ToastUtil.showToast(getString(R.string.live_permission_tip));
                                                    }
                                                }
                                            });
                                } else {
                                    //进入拉流页面
                                    AudiencePlayerActivity.start(requireActivity(), bean.getLiveId());
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
                                VideoBrowserFragment2.this.onError(throwable);
                                // Error code 400434 removes the live badge from the overlay.
                                if (throwable instanceof BaseThrowable) {
                                    String errCode = ((BaseThrowable) throwable).getErrorCode();
                                    if (TextUtils.equals(errCode, "400434")) {
                                        if (curVideoOperatorView != null) {
                                            curVideoOperatorView.dismissLive();
                                        }
                                    }
                                }
                            }
                        });
            }
        });
    }

    /**
     * Closes the progress UI on failure; the toast appears only while the page is resumed.
     */
    @Override
    public void onTaskFail(DownloadTask task, Exception e) {
        hideLoading();
        hideDownloadDialog();
        if (isLife) {
            ToastUtil.showToast(getString(R.string.video_download_failed));
        }
    }

    @Override
    public void onTaskRunning(DownloadTask task) {
        XLog.d("onTaskRunning:" + task.getPercent());
        int percent = task.getPercent();
        // The download fills the first quarter of the dialog: 80 percent downloaded shows as 20.
        int i = percent / 4;
        if (downloadDialog != null && downloadDialog.isShowing()) {
            setDownloadProgress(i);
        }
    }

    @Override
    public void onTaskComplete(DownloadTask task) {
        XLog.d("视频下载完时间：" + System.currentTimeMillis());
        if (isLife) {
            // The uid is looked up by the task key; downloadVideo stores it under the video URL.
            String uid = ((String) uidMap.get(task.getKey()));
            XLog.d("onTaskComplete-" + uid);
            VideoUtils.addWaterMark(requireActivity(),
                    task.getFilePath(), uid, new OnUpdateUIListener() {
                        @Override
                        public void onUIProgress(float v) {
                            XLog.d("水印合成进行中：" + v);
                            // Adding the watermark fills the remaining 25..100: v = 0.5 gives 37 +
                            // 25 = 62.
                            int i = (int) (v * 100 * 3 / 4);
                            setDownloadProgress(i + 25);
                        }

                        @Override
                        public void onUIComplete(int i, String s) {
                            XLog.d("水印合成成功！");
                            // The file without the watermark is deleted once the watermarked copy
                            // is done.
                            FileUtils.deleteFile(task.getFilePath());
                            setDownloadProgress(100);
                        }

                        @Override
                        public void onUICancel() {
                            XLog.d("水印合成取消！");
                        }
                    });
        } else {
            // If the page is not resumed when the download ends, the dialog is closed and no
            // watermark is added.
            hideDownloadDialog();
        }
    }

    /**
     * Closes the header or the footer, depending on which kind of load finished.
     */
    private void updateRefresh(boolean isRefresh, boolean success) {
        if (isRefresh) {
            swipeRefreshLayout.finishRefresh(success);
        } else {
            swipeRefreshLayout.finishLoadMore(success);
        }
    }

    /**
     * Called by LoginSubject when the login state changes. The player is released and the list
     * emptied before the feeder resets its request and reloads from the first page.
     */
    @Override
    public void update(boolean restart) {
        clearCurrentPlayer();
        mRecyclerViewAdapter.getData().clear();
        mRecyclerViewAdapter.notifyDataSetChanged();
        videoDataFeeder.setRequest();
        videoDataFeeder.loadData(true);
    }

    /**
     * Releases the player and detaches it from its page. Clearing playingVideoInfo makes the next
     * startPlay attach it again.
     */
    private void clearCurrentPlayer() {
        playingVideoInfo = null;
        mCurrentPlayerContainer.release();
        XLog.d("RELEASE-clearCurrentPlayer");
        ViewParent vp = mCurrentPlayerContainer.getParent();
        if (vp != null && vp instanceof FrameLayout) {
            ((ViewGroup) vp).removeView(mCurrentPlayerContainer);
        }
        mCurrentPosition = 0;
    }

    /**
     * Reloads from the first page and scrolls back to the top if the list was scrolled.
     */
    public void refresh() {
        swipeRefreshLayout.autoRefresh();
        videoDataFeeder.setRequest();
        videoDataFeeder.loadData(true);
        if (mCurrentPosition > 0 && mRecyclerViewAdapter != null && mRecyclerViewAdapter.getData().size() > 0) {
            mListPlayerRecyclerView.scrollToPosition(0);
        }
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    /**
     * Counts one second into viewDuration on each tick while the player is in state 2. The count
     * runs on the Timer's own thread, which is why viewDuration is volatile.
     */
    private void startTimer() {
        // 先停掉旧的计时器，避免多个计时器同时累加
        stopTimer();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (mCurrentPlayerContainer != null && mCurrentPlayerContainer.getCurrentState() == 2) {
                    viewDuration = viewDuration + 1;
                }
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * After the first startTimer, both fields stay set because stopTimer does not clear them. So
     * every page change resets viewDuration to 0.
     */
    private void reStartTimer() {
        if (timer != null && timerTask != null) {
            viewDuration = 0;
            stopTimer();
        }
        startTimer();
    }

    /**
     * Canceling both the task and the timer ends the timer's thread; a new timer is needed to
     * count again.
     */
    private void stopTimer() {
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Passes the result to EasyPermissions, which then calls onPermissionsGranted or
     * onPermissionsDenied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Granting the write permission requested from a share sheet starts the download that was
     * waiting for it.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        downloadVideo();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtil.showToast("您已拒绝该权限，无法使用相关功能");
    }

    /**
     * Seconds spent in state 2 on the current page, written by the timer thread and read on the
     * main thread when uploading.
     */
    private volatile int viewDuration = 0;

    /**
     * Downloads the current video with Aria into a Download folder. The folder is under
     * PublishBitmapUtils' file root on Android 11 and later, and under external storage before
     * that.
     */
    private void downloadVideo() {
        if (mRecyclerViewAdapter == null || mCurrentPosition >= mRecyclerViewAdapter.getItemCount()) {
            return;
        }
        VideoInfo info = mRecyclerViewAdapter.getItem(mCurrentPosition);
        if (info == null) {
            return;
        }
        String downloadImpage;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            String fileRoot = PublishBitmapUtils.getFileRoot(requireContext());
            downloadImpage = fileRoot + "/Download";
        } else {
            downloadImpage = Environment.getExternalStorageDirectory().getPath() + "/Download";
        }
        // The file name is the part of the URL after the last slash, prefixed with the current
        // milliseconds: a URL ending in "/clip.mp4" becomes "<millis>_clip.mp4".
        String filename = info.getVideoUrl().substring(info.getVideoUrl().lastIndexOf("/") + 1);
        String downloadImpageName = System.currentTimeMillis() + "_" + filename;
        File file = new File(downloadImpage);
        if (!file.exists()) {
            Boolean mkdirs = file.mkdirs();
            XLog.e(mkdirs);
        }

        String filePath = downloadImpage + "/" + downloadImpageName;
        XLog.d("保存到本地的文件名：" + filePath);
        //如果文件存在
        if (FileUtils.isFileExist(new File(filePath).getAbsolutePath())) {
            // A file already at that path is deleted first.
            boolean deleted = FileUtils.deleteFile(filePath);
            XLog.e(deleted);
        }

        Aria.download(this)
                .load(info.getVideoUrl())     //读取下载地址
                .setFilePath(filePath)
                .create();   //启动下载
        // onTaskComplete needs the uploader's uid to add the watermark.
        uidMap.put(info.getVideoUrl(), info.getUid());
        showDownloadDialog();
    }

    /**
     * Maps a video URL to the uid of its uploader, for downloads in progress.
     */
    private HashMap<String, Object> uidMap = new HashMap<>();

    /**
     * Reports seconds watched for a video. It does nothing when no one is logged in or the count
     * is negative.
     */
    public void uploadViewDuration(int currentId, int allDuration, int viewDuration, String videoType) {
        CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
        if (!CurrentInfoSetting.INSTANCE.isLogin() || currentInfo == null) {
            return;
        }
        if (viewDuration < 0) {
            return;
        }
        // The local table is queried for this account, type and video. A count of 0 means no
        // record exists yet, and the success callback adds one.
        int videoIgnoreIds = MyApp.getInstance().getAppDatabase().videoIgnoreIdsDao().getNum(currentInfo.getAccountId() + "", videoType, currentId);
        if (videoIgnoreIds > 0) {
            XLog.d("数据库存在该条播放记录");
        }
        HashMap<String, Object> params = new HashMap<>();
        // allDuration is in milliseconds, so it is divided by 1000 before capping: 40 seconds
        // watched on a 15000 ms video sends 15.
        params.put("duration", Math.min(viewDuration, allDuration / 1000));
        params.put("videoType", videoType);
        RequestBody requestBodyObject = MyUtil.getRequestBodyObject(params);
        RetrofitManager.getRetrofitManager()
                .getShortVideoService()
                .uploadViewDuration(currentId, requestBodyObject)
                .compose(RxSchedulers.rxFSchedulerHelper())
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // The record is inserted only after the server accepts the upload, and
                        // only the first time.
                        if (videoIgnoreIds == 0) {
                            long insert = MyApp.getInstance().getAppDatabase().videoIgnoreIdsDao().insert(new VideoIgnoreIds(currentId, videoType, currentInfo.getAccountId() + ""));
                            XLog.d("观看记录已插入到数据库：" + insert);
                        }
                        LogUtils.d("上传视频观看时长成功 VideoId：" + currentId + ";viewDuration：" + allDuration + "秒;Duration：" + viewDuration + "秒");
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        LogUtils.d("上传视频观看时长失败 VideoId：" + currentId + ";viewDuration：" + allDuration + "秒;Duration：" + viewDuration + "秒");
                    }
                });
    }
}
