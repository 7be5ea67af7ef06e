/*
 * Shows a vertical, page-by-page feed of short videos and plays the one in view. The list arrives
 * through the fragment arguments and then grows or refreshes through a ComplexVideoDataFeeder,
 * whose callbacks write results back into the adapter's VideoInfo items and the operator view of
 * the current page. One SimpleVideoPlayer instance is moved into the container of whichever page
 * becomes current, while a one-second Timer counts seconds of actual playback that are uploaded
 * when a page is left or the fragment stops. Share, download with watermark, delete, comment,
 * gift, like, follow and a watch-time reward countdown all act on the item at currentPosition.
 * EventBus, Aria and the network listener are registered in requestData and unregistered in
 * onDestroyView.
 */
package com.dalretro.lanlinghui.ui.home;

import android.animation.Animator;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.elvishew.xlog.XLog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.home.VideoAdapter;
import com.dalretro.lanlinghui.base.listener.MyDownloadTaskListener;
import com.dalretro.lanlinghui.base.listener.OnVideoOperatorViewClickListener;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.db.bean.VideoIgnoreIds;
import com.dalretro.lanlinghui.entry.OperatorItem;
import com.dalretro.lanlinghui.entry.RedpackResultBean;
import com.dalretro.lanlinghui.entry.home.TaskActivityBean;
import com.dalretro.lanlinghui.entry.home.VideoInfo;
import com.dalretro.lanlinghui.entry.list.DeleteIdList;
import com.dalretro.lanlinghui.entry.list.IdList;
import com.dalretro.lanlinghui.entry.list.VideoList;
import com.dalretro.lanlinghui.entry.publish.request.RewardRequest;
import com.dalretro.lanlinghui.entry.study.LearnVideo;
import com.dalretro.lanlinghui.event.CommentTotalCountEvent;
import com.dalretro.lanlinghui.event.DeleteLikeVideoEvent;
import com.dalretro.lanlinghui.event.DeleteRecordVideoEvent;
import com.dalretro.lanlinghui.event.DeleteVideoEvent;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.event.PersonalFollowStatusEvent;
import com.dalretro.lanlinghui.event.VideoFavourStatusEvent;
import com.dalretro.lanlinghui.event.VideoLikeStatusEvent;
import com.dalretro.lanlinghui.event.WxShareEvent;
import com.dalretro.lanlinghui.ext.LoginUtils;
import com.dalretro.lanlinghui.ui.activitys.TaskActivity;
import com.dalretro.lanlinghui.ui.comment.ChooseReportTypeActivity;
import com.dalretro.lanlinghui.ui.comment.datafeeder.ComplexVideoDataFeeder;
import com.dalretro.lanlinghui.ui.comment.datafeeder.VideoDataFeeder;
import com.dalretro.lanlinghui.ui.comment.dialog.BaseCommentDialog;
import com.dalretro.lanlinghui.ui.comment.dialog.CoinGiftDialog;
import com.dalretro.lanlinghui.ui.comment.dialog.VideoOperatorView;
import com.dalretro.lanlinghui.ui.home.manager.ViewPagerLayoutManager;
import com.dalretro.lanlinghui.ui.home.player.SimpleVideoPlayer;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.lanlinghui.ui.message.ShortVideoShareActivity;
import com.dalretro.lanlinghui.ui.my.info.PersonalCenterActivity;
import com.dalretro.lanlinghui.ui.my.info.ShortVideoPermissionSettingActivity;
import com.dalretro.lanlinghui.utils.CountDownBarUtils;
import com.dalretro.lanlinghui.utils.ShareUtils;
import com.dalretro.lanlinghui.utils.VideoUtils;
import com.dalretro.lanlinghui.widget.comment.OnViewPagerListener;
import com.dalretro.lanlinghui.widget.dialog.CommonChooseDialog;
import com.dalretro.lanlinghui.widget.dialog.PersonalInformationPermissionDialog;
import com.dalretro.lanlinghui.widget.dialog.ShareDialog;
import com.dalretro.lanlinghui.widget.dialog.ToastDialog;
import com.dalretro.lanlinghui.widget.dialog.VideoSetDialog;
import com.dalretro.lanlinghui.widget.ui.CountDownProgressBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.qcloud.ugckit.basic.OnUpdateUIListener;
import com.tencent.qcloud.ugckit.utils.FileUtils;
import com.tencent.qcloud.ugckit.utils.PublishBitmapUtils;
import com.tencent.qcloud.ugckit.utils.ScreenUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.ui.BaseThrowable;
import com.ui.ToastUtil;
import com.ui.setting.CurrentInfo;
import com.ui.setting.CurrentInfoSetting;
import com.ui.utils.MyUtil;
import com.ui.utils.PermissionsUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.HttpException;

/**
 * @Description: 视频播放界面
 */
public class ComplexVideoBrowserFragment extends LazyLoadFragment implements MyDownloadTaskListener, EasyPermissions.PermissionCallbacks {

    /**
     * Bundle keys read by processLogic and initRootView; callers put the starting list, its index,
     * the paging state and a source type under them before calling newInstance.
     */
    public static final String VIDEO_EXTRA_FROM_TYPE = "video_extra_from_type";
    public static final String VIDEO_ACCOUNT_ID = "video_account_id";
    public static final String VIDEO_SEARCH_KEY_WORD = "video_search_key_word";
    public static final String VIDEO_VIDEO_LIST = "video_video_list";
    public static final String VIDEO_PAGE_SIZE = "video_page_size";
    public static final String VIDEO_PAGE_NO = "video_page_no";
    public static final String VIDEO_POSITION = "video_position";

    private RecyclerView recyclerView;
    private SmartRefreshLayout swipeRefreshLayout;
    private FrameLayout flParent;

    /**
     * Loads pages and single-video details and performs like, favour, follow and share counting;
     * it reports back only through the VideoDataCallback built in processLogic, so every UI change
     * from network data happens there.
     */
    private VideoDataFeeder videoDataFeeder;

    /**
     * Source type from the arguments; it selects the ShareDialog variant, the delete endpoint,
     * whether paging is allowed and whether the next video starts on its own after a loop, as the
     * numeric checks further down show.
     */
    private int mFromType;
    private OrientationUtils mOrientationUtils;
    /**
     * Set by showFull and cleared by quitFullScreen, so that auto-advance and the set dialog can
     * leave full screen before scrolling the list.
     */
    private boolean isFullScreen;

    /**
     * Must run after simpleVideoPlayer is created, because OrientationUtils and the option builder
     * both bind to that instance; processLogic calls it right after construction.
     */
    private void initVideo() {
        // Orientation tracking starts disabled and is only switched on by onClickFull, or by the
        // lock listener when the screen is unlocked.
        mOrientationUtils = new OrientationUtils(requireActivity(), simpleVideoPlayer, null);
        //方向只监听旋转
        mOrientationUtils.setEnable(false);
        mOrientationUtils.setOnlyRotateLand(true);


        GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        gsyVideoOptionBuilder
                .setEnlargeImageRes(R.mipmap.video_detail_full)
                .setShrinkImageRes(R.mipmap.video_detail_narrow)
                .setLooping(true)
                .setNeedLockFull(true)
                .build(simpleVideoPlayer);

        simpleVideoPlayer.setOnlyRotateLand(true);

        // Resetting the orientation state to 0 before leaving full screen keeps the next showFull
        // check on getIsLand from seeing a stale landscape value.
        simpleVideoPlayer.setBackFromFullScreenListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOrientationUtils.setIsLand(0);
                quitFullScreen();
            }
        });


        // While the player is locked, both sensor rotation and automatic view rotation are turned
        // off; unlocking turns both back on.
        simpleVideoPlayer.setListener(new SimpleVideoPlayer.Listener() {

            //是否锁屏
            @Override
            public void lock(boolean isLock) {
                if (mOrientationUtils != null) {
                    mOrientationUtils.setEnable(!isLock);
                }
                simpleVideoPlayer.setRotateViewAuto(!isLock);
            }
        });
        simpleVideoPlayer.getCurrentPlayer().setShowFullAnimation(false);
    }


    private ViewPagerLayoutManager viewPagerLayoutManager;
    private VideoAdapter mAdapter;
    /**
     * Index into the adapter list of the page now shown; nearly every handler reads the item at
     * this index, so it must stay within the list size after deletions and refreshes.
     */
    private int currentPosition;
    /**
     * Created once in processLogic and re-parented into each page's video_container by playVideo,
     * instead of one player per item.
     */
    private SimpleVideoPlayer simpleVideoPlayer;
    private TextView tvNetworkTips;
    private VideoOperatorView curVideoOperatorView;
    private ShareDialog shareDialog;
    private BasePopupView deleteDialog;
    private BaseCommentDialog commentDialog;
    private CoinGiftDialog giftDialog;

    /**
     * The bundle is stored as the arguments; processLogic finishes the host activity when they are
     * missing.
     */
    public static ComplexVideoBrowserFragment newInstance(Bundle mBundle) {
        ComplexVideoBrowserFragment fragment = new ComplexVideoBrowserFragment();
        fragment.setArguments(mBundle);
        return fragment;
    }

    /**
     * Bound to the main looper so that timer ticks and the delayed cover hide in onPrepared touch
     * views and viewDuration only on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Makes the non-Wi-Fi hint from playVideo appear at most once per fragment instance; the
     * network listener still shows it on each reconnection.
     */
    private boolean isShowNetworkTips = false;
    private CountDownProgressBar countdownBar;


    @Override
    protected View initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Beyond finding views, this wires the countdown bar, the back button and the optional
        // more button, all of which depend on arguments or global settings read once here.
        View rootView = super.initRootView(inflater, container, savedInstanceState);
        flParent = rootView.findViewById(R.id.fl_parent);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        tvNetworkTips = rootView.findViewById(R.id.tvNetworkTips);
        countdownBar = rootView.findViewById(R.id.countdownBar);
        // Touching the countdown bar opens the task screen, whatever the bar's progress.
        CountDownBarUtils.setOnTouchListener(requireContext(), countdownBar, view -> TaskActivity.start(requireActivity()));
        //继续观看的任务，倒计时结束
        countdownBar.setOnListener(new CountDownProgressBar.OnListener() {
            @Override
            public void onFinish() {
                // When the countdown completes, the reward is claimed on the server; the response
                // decides whether the bar restarts for another round or is frozen as full.
                RetrofitManager.getRetrofitManager().getHomeService().finishWatchActivity(2, MyApp.activityTest, true)
                        .compose(RxSchedulers.handleResult(ComplexVideoBrowserFragment.this))
                        .subscribe(new LlhFlowableSubscriber<RedpackResultBean>() {
                            @Override
                            public void onNext(RedpackResultBean bean) {
                                XLog.d("已领取活动【观看视频一分钟】的奖励");
                                if (null != bean) {
                                    countdownBar.startBitmapAnimator(bean.getAmount());
                                    // isContinue true keeps MyApp.isActivityFinish false, so
                                    // videoResume and the state listener keep restarting the bar;
                                    // false freezes it at its maximum value and stops it.
                                    if (bean.isContinue()) {
                                        //观看一分钟的活动还没有完成
                                        MyApp.getInstance().isActivityFinish = false;
                                    } else {
                                        MyApp.getInstance().isActivityFinish = true;
                                        //观看一分钟的活动已经完成
                                        countdownBar.setState(true);
                                        countdownBar.setCurValue(countdownBar.getMaxValue());
                                        countdownBar.stop();
                                    }
                                    //已经是完成的，或者 当前正在播放的就是完成的页面
                                    countdownBar.showRedPack(!bean.isContinue());
                                }
                            }
                        });
            }
        });
        // The close view is shown only in youth mode and hidden otherwise.
        rootView.findViewById(R.id.close).setVisibility(CurrentInfoSetting.INSTANCE.isYouthMode() ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.ivBack).setVisibility(View.VISIBLE);

        rootView.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //需要时先打开主页，再关闭当前页面
                Bundle bundle = getArguments();
                if (null != bundle) {
                    // With "to_main" set to true in the arguments, the main screen is opened
                    // before this activity finishes, so going back does not leave the user with no
                    // screen beneath.
                    if (bundle.getBoolean("to_main", false)) {
                        MainActivity.startNew(getActivity());
                    }
                }
                getActivity().finish();
            }
        });
        // 获取bundler的数据
        Bundle bundle = getArguments();
        if (null != bundle) {
            int fromType = bundle.getInt(VIDEO_EXTRA_FROM_TYPE, 1);
            // Only source type 4 gets the more button, which opens the privacy and download
            // permission dialog; any other type, including the default 1, hides it.
            if (fromType == 4) {
                rootView.findViewById(R.id.ivMore).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.ivMore).setOnClickListener(view -> showPermissionDialog());
            } else {
                rootView.findViewById(R.id.ivMore).setVisibility(View.GONE);
            }
        }
        return rootView;
    }

    /**
     * Rotates to landscape by simulated click only when OrientationUtils does not already report
     * 1, then returns the separate full-screen player built by startWindowFullscreen, which
     * onClickFull configures further.
     */
    public GSYBaseVideoPlayer showFull() {
        isFullScreen = true;
        if (mOrientationUtils.getIsLand() != 1) {
            //直接横屏
            mOrientationUtils.resolveByClick();
            mOrientationUtils.setClick(false);
        }
        //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
        return simpleVideoPlayer.startWindowFullscreen(requireContext(), true, true);

    }

    /**
     * After returning from the window full-screen player, the play icon is shown unless the player
     * is in state 2, and the title used in full screen is hidden again.
     */
    public void quitFullScreen() {
        isFullScreen = false;
        GSYVideoManager.backFromWindowFull(requireActivity());
        simpleVideoPlayer.hideBtmProgress();
        curVideoOperatorView.showPlayIcon(simpleVideoPlayer.getCurrentPlayer().getCurrentState() != 2);
        simpleVideoPlayer.getTitleTextView().setVisibility(View.GONE);

    }

    @Override
    protected void requestData() {
        // Lazy-load hook: the list and player are built first, then the download, event and
        // network listeners are registered; onDestroyView undoes those registrations.
        processLogic();
        Aria.download(this).register();
        EventBus.getDefault().register(this);
        // 检测网络状态
        NetworkUtils.registerNetworkStatusChangedListener(networkListener);
        //获取最新的任务活动的状态
        if (MyApp.getInstance().isActivity && CurrentInfoSetting.INSTANCE.isLogin()) {
            RetrofitManager.getRetrofitManager().getHomeService().taskActivity()
                    .compose(RxSchedulers.handleResult(ComplexVideoBrowserFragment.this))
                    .subscribe(new LlhFlowableSubscriber<TaskActivityBean>() {
                        @Override
                        public void onNext(TaskActivityBean bean) {
                            // The activity counts as finished only when activity2 reports
                            // "REACHED"; any other status leaves the countdown bar free to run.
                            MyApp.getInstance().isActivityFinish = "REACHED".equals(bean.getActivity2().getActivityStatus());
                        }
                    });
        }
    }

    /**
     * Reads the arguments, builds the adapter, player, layout manager, dialogs and feeder, then
     * shows the starting list and tries to play the starting index.
     */
    private void processLogic() {
        XLog.d("准备播放中...");
        Bundle bundle = getArguments();
        // Without arguments there is no list or index to show, so the activity is closed and a
        // parameter error toast is shown.
        if (null == bundle) {
            requireActivity().finish();
            ToastUtil.showToast(getString(R.string.parameter_error));
            return;
        }
        mFromType = bundle.getInt(VIDEO_EXTRA_FROM_TYPE);
        // Source types 8 and 9 start with both pull-to-refresh and load-more disabled; type 9 also
        // keeps load-more off after later page loads.
        if (mFromType == 8 || mFromType == 9) {
            swipeRefreshLayout.setEnableLoadMore(false);
            swipeRefreshLayout.setEnableRefresh(false);
        }

        int pageSize, pageNo;
        String keyWord;
        ArrayList<VideoInfo> videoList;

        pageSize = bundle.getInt(VIDEO_PAGE_SIZE);
        pageNo = bundle.getInt(VIDEO_PAGE_NO);
        keyWord = bundle.getString(VIDEO_SEARCH_KEY_WORD);
        videoList = (ArrayList<VideoInfo>) bundle.getSerializable(VIDEO_VIDEO_LIST);
        currentPosition = bundle.getInt(VIDEO_POSITION);

        int accountId = bundle.getInt(VIDEO_ACCOUNT_ID);

        // The adapter starts empty; the passed list is set further down, after the feeder and
        // dialogs it depends on exist.
        mAdapter = new VideoAdapter(getActivity(), new ArrayList<>(), true, mFromType == 4);

        recyclerView.setAdapter(mAdapter);
        simpleVideoPlayer = new SimpleVideoPlayer(getActivity());
        simpleVideoPlayer.setShowPauseCover(true);
        simpleVideoPlayer.setLooping(true);

        // initVideo needs simpleVideoPlayer to be non-null, so it must follow the two lines above.
        initVideo();
        viewPagerLayoutManager = new ViewPagerLayoutManager(getActivity());
        recyclerView.setLayoutManager(viewPagerLayoutManager);
        viewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                // Runs after the first layout, when the page view exists; playVideo here covers
                // the earlier call in processLogic, which returns early if the view was not yet
                // laid out.
                VideoInfo videoInfo = mAdapter.getItem(currentPosition);
                if (videoInfo.getWidth() == 0 || videoInfo.getHeight() == 0) {
                    GSYVideoType.setShowType(0);
                } else {
                    //屏幕宽高比
                    double screen = ((double) ScreenUtils.getScreenWidth(getContext()) / (double) ScreenUtils.getScreenHeight(getContext()));
                    //视频宽高比
                    double video = ((double) videoInfo.getWidth() / (double) videoInfo.getHeight());
                    // Show type 4 is chosen when the video is narrower than the screen. Example: a
                    // 1080×2340 screen gives about 0.46; a 540×1280 video gives about 0.42 and
                    // uses type 4, while 720×1280 gives 0.5625 and uses type 0.
                    if (video < screen) {
                        GSYVideoType.setShowType(4);
                    } else {
                        GSYVideoType.setShowType(0);
                    }
                }
                playVideo(currentPosition);
                XLog.d("onInitComplete");

                // 开始计时
                startTimer();
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                stopTimer();
                if (mAdapter.getItemCount() > position) {
                    VideoInfo item = mAdapter.getItem(position);
                    uploadViewDuration(item.getVideoId(), simpleVideoPlayer.getDuration(), viewDuration, item.getVideoType());
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                playPosition(position);
            }

            @Override
            public void onPageBottomSlide() {
            }
        });

        // Pull-to-refresh asks the feeder for the first page and load-more asks for the next one;
        // both results come back through onLoadedDataSuccess, onLoadedDataEmpty or
        // onLoadedDataFail.
        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> videoDataFeeder.loadData(true));
        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> videoDataFeeder.loadData(false));

        // The 11 passed here is the source type that the CommentTotalCountEvent handler compares
        // against, so only count events from this dialog update the current item.
        commentDialog = new BaseCommentDialog<>(requireActivity(), this, 11);
        commentDialog.setOnCommentListener(new BaseCommentDialog.OnCommentListener() {
            @Override
            public void onDismiss() {
                // 视频详情的信息更新，包括评论数
                VideoInfo videoInfo = mAdapter.getItem(currentPosition);
                videoDataFeeder.queryVideoDetail(videoInfo.getVideoId(), currentPosition, 0);
            }
        });

        // Callbacks update the adapter items in place and then refresh curVideoOperatorView; they
        // rely on currentPosition and on curVideoOperatorView having been set by playVideo.
        videoDataFeeder = new ComplexVideoDataFeeder(this, mFromType, accountId, keyWord, new VideoDataFeeder.VideoDataCallback() {
            @Override
            public void onLoadedVideoDetail(int position, VideoInfo videoInfo, LearnVideo learnVideo) {
                // Detail results are merged into the existing list item via updateInfo, not
                // swapped in, so the adapter keeps the same object; the comment dialog and share
                // dialog take their count and download flag from the merged data.
                VideoInfo orderVideoInfo = mAdapter.getData().get(position);
                if (videoInfo != null) {
                    XLog.d("VIDEOINFO:" + videoInfo.toString());
                    orderVideoInfo.updateInfo(videoInfo);
                    commentDialog.setCurrentId(orderVideoInfo.getVideoId());
                    commentDialog.setCommentTotalNum(orderVideoInfo.getCommentNum());
                    if (shareDialog != null) {
                        shareDialog.setCanDownload(videoInfo.isDownload());
                    }
                }
                // 刷新界面
                curVideoOperatorView.updateVideoInfo(orderVideoInfo);
            }

            @Override
            public void onLikeUser(int videoId, int id, boolean result) {
                if (result) {
                    curVideoOperatorView.startCollectAnimation();
                    VideoInfo info = new VideoInfo(videoId);
                    // indexOf with a VideoInfo built only from the id depends on VideoInfo
                    // equality matching by id; a video no longer in the list is ignored.
                    int index = mAdapter.getData().indexOf(info);
                    if (index == -1) {
                        return;
                    }
                    VideoInfo item = mAdapter.getItem(index);
                    boolean likeStatus = item.isLikeStatus();
                    item.setLikeStatus(!likeStatus);
                    // The new count is taken from the liked item itself: liked with 10 becomes
                    // unliked with 9.
                    item.setLikeNum(likeStatus ? item.getLikeNum() - 1 : item.getLikeNum() + 1);
                    curVideoOperatorView.updateVideoInfo(item);
                    EventBus.getDefault().post(new VideoLikeStatusEvent(videoId, item.isLikeStatus()));
                }
            }

            @Override
            public void onFavourUser(int videoId, int id, boolean result, boolean isFavour) {
                if (result) {
                    VideoInfo info = new VideoInfo(videoId);
                    int index = mAdapter.getData().indexOf(info);
                    if (index == -1) {
                        return;
                    }
                    VideoInfo item = mAdapter.getItem(index);
                    item.setFavourStatus(isFavour);
                    // The count moves toward the new state: favouring an item at 3 gives 4,
                    // unfavouring it gives 2.
                    item.setFavourNum(isFavour ? item.getFavourNum() + 1 : item.getFavourNum() - 1);
                    curVideoOperatorView.updateVideoInfo(item);
                    EventBus.getDefault().post(new VideoFavourStatusEvent(videoId, item.isFavourStatus()));
                }
            }

            @Override
            public void onFocusUser(int accountId, boolean result) {
                if (result) {
                    List<VideoInfo> videoInfoList = mAdapter.getData();
                    for (VideoInfo videoInfo : videoInfoList) {

                        // Following applies to every video in the list from that account, so later
                        // pages by the same author already show the followed state; this callback
                        // only ever sets it to true.
                        if (videoInfo.getAccountId() == accountId) {
                            videoInfo.setFollowStatus(true);
                        }
                    }
                    VideoInfo videoInfo = mAdapter.getItem(currentPosition);
                    curVideoOperatorView.updateVideoInfo(videoInfo);
                    curVideoOperatorView.startFocusAnimation();
                }
            }

            @Override
            public void onLoadedDataSuccess(boolean isRefresh, boolean hasMore, List<VideoInfo> videoInfos) {
                // A refresh replaces the whole list, while a page load appends to it;
                // updateRefresh then ends whichever indicator is running.
                if (isRefresh) {
                    mAdapter.setList(videoInfos);
                } else {
                    mAdapter.addData(videoInfos);
                }
                updateRefresh(isRefresh, true);
                //该来源禁止加载更多
                if (mFromType == 9) {
                    swipeRefreshLayout.setEnableLoadMore(false);
                } else {
                    swipeRefreshLayout.setEnableLoadMore(hasMore);
                }
                //刷新成功后需要同步第一个项目的评论数量
                if (isRefresh) {
                    // After a refresh the first item's detail is requested again so that its
                    // comment count and other fields match the server.
                    videoDataFeeder.queryVideoDetail(videoInfos.get(0).getVideoId(), 0, 0);
                }

            }

            @Override
            public void onLoadedDataEmpty(boolean isRefresh) {
                // An empty refresh clears the list and resets currentPosition to 0; an empty
                // load-more leaves the list as it is and only ends the indicator.
                if (isRefresh) {
                    mAdapter.getData().clear();
                    currentPosition = 0;
                    mAdapter.notifyDataSetChanged();
                }
                updateRefresh(isRefresh, true);
                ToastUtil.showToast(getString(R.string.no_video_data));
            }

            @Override
            public void onLoadedDataFail(Throwable error, boolean isRefresh) {
                updateRefresh(isRefresh, false);
                // Error code "100106" from the API and HTTP 401 or 403 all log the user out and
                // open login; every other failure goes to the fragment's general onError.
                if (error instanceof BaseThrowable) {
                    if (TextUtils.equals(((BaseThrowable) error).getErrorCode(), "100106")) {
                        MyApp.getInstance().logout();
                        LoginUtils.login(requireContext());
                    } else {
                        ComplexVideoBrowserFragment.this.onError(error);
                    }
                } else if (error instanceof HttpException) {
                    int code = ((HttpException) error).code();
                    if (code == 401 || code == 403) {
                        MyApp.getInstance().logout();
                        LoginUtils.login(requireContext());
                    } else {
                        ComplexVideoBrowserFragment.this.onError(error);
                    }
                } else {
                    ComplexVideoBrowserFragment.this.onError(error);
                }
            }

            @Override
            public void onShareSuccess() {
                VideoInfo item = mAdapter.getItem(currentPosition);
                // Adds one to the forward count of the current item and redraws it; example: 12
                // becomes 13.
                int num = item.getTranspondNum();
                mAdapter.getItem(currentPosition).setTranspondNum(++num);
                curVideoOperatorView.updateVideoInfo(item);
            }

            @Override
            public void noLogin(boolean isRefresh) {
                updateRefresh(isRefresh, false);
                LoginUtils.login(requireContext());
            }

            @Override
            public void onRequesting(boolean isRefresh) {
                updateRefresh(isRefresh, false);
            }
        });

        // Source type 1 sets the feeder's follow status to true before any page is requested.
        if (mFromType == 1) {
            videoDataFeeder.setFollowStatus(true);
        }
        videoDataFeeder.setPageSize(pageSize);
        videoDataFeeder.setPageNo(pageNo);

        // The starting list and index come from the arguments; setLastPositionIdle gives the
        // layout manager the starting page so that later page-change callbacks are measured from
        // it.
        mAdapter.setList(videoList);
        viewPagerLayoutManager.scrollToPositionWithOffset(currentPosition, 0);
        viewPagerLayoutManager.setLastPositionIdle(currentPosition);
        VideoInfo videoInfo = mAdapter.getItem(currentPosition);
        commentDialog.setCurrentId(videoInfo.getVideoId());
        if (videoInfo.getWidth() == 0 || videoInfo.getHeight() == 0) {
            GSYVideoType.setShowType(0);
        } else {
            //屏幕宽高比
            double screen = ((double) ScreenUtils.getScreenWidth(getContext()) / (double) ScreenUtils.getScreenHeight(getContext()));
            //视频宽高比
            double video = ((double) videoInfo.getWidth() / (double) videoInfo.getHeight());
            if (video < screen) {
                GSYVideoType.setShowType(4);
            } else {
                GSYVideoType.setShowType(0);
            }
        }
        // May return without playing if the page view is not laid out yet; onInitComplete calls
        // playVideo again once it is.
        playVideo(currentPosition);

        // Source type 4 builds the share dialog with option set 25 and every other type with 21,
        // which changes the operator items the dialog offers.
        if (mFromType == 4) {
            shareDialog = new ShareDialog(requireActivity(), 25, true);
        } else {
            shareDialog = new ShareDialog(requireActivity(), 21, true);
        }
        shareDialog.setOperatorListener(new ShareDialog.OperatorListener() {
            @Override
            public void onClick(OperatorItem operatorItem) {
                if (OperatorItem.SAVE_BAN == operatorItem) {
                    //不支持下载的视频
                    ToastUtil.showToast(getString(R.string.cannot_download_tip));
                } else if (OperatorItem.SAVE == operatorItem) {
                    // Below Android 6.0 storage permission is granted at install, so only later
                    // versions check it; a granted request continues in onPermissionsGranted,
                    // which calls downloadVideo.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || EasyPermissions.hasPermissions(requireContext(), PermissionsUtils.INSTANCE.getREQUIRED_PERMISSION_WRITE())) {
                        // 已有写入权限，直接下载
                        downloadVideo();
                    } else {
                        PermissionsUtils.INSTANCE.requestWritePermissions(ComplexVideoBrowserFragment.this);
                    }
                } else if (OperatorItem.REPORT == operatorItem) {
                    if (isLogin()) {
                        ChooseReportTypeActivity.startVideo(requireActivity(), mAdapter.getItem(currentPosition).getVideoId());
                    }
                } else if (OperatorItem.FRIEND == operatorItem) {
                    if (isLogin()) {
                        ShortVideoShareActivity.start(ComplexVideoBrowserFragment.this, mAdapter.getItem(currentPosition).getVideoId(), 0);
                    }
                } else if (OperatorItem.DELETE == operatorItem) {
                    showDeleteDialog();
                } else {
                    // Marks that a share was started here, so that only the WeChat event or QQ
                    // callback that follows counts a share; those handlers clear the flag.
                    isShare = true;
                    ShareUtils.shareVideo((RxAppCompatActivity) requireActivity(), operatorItem, mAdapter.getItem(currentPosition), iuiListener);
                }
            }

        });

        giftDialog = new CoinGiftDialog<>(requireActivity(), this);
        giftDialog.setOperatorListener(new CoinGiftDialog.OperatorListener() {
            @Override
            public void onGiveGoldenBean(int goldenBeanNum) {
                VideoInfo item = mAdapter.getItem(currentPosition);
                // The reward goes to the current video's author with the chosen amount; a failure
                // both runs the subscriber's default error handling and shows a reward-failed
                // toast.
                RewardRequest request = new RewardRequest(goldenBeanNum, item.getAccountId());
                RetrofitManager.getRetrofitManager().getMoneyService().rewardVideo(item.getVideoId(), request)
                        .compose(RxSchedulers.handleResult(ComplexVideoBrowserFragment.this))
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

            @Override
            public void onRecharge() {
                // For a frozen account a toast is shown; otherwise this callback does nothing.
                if (CurrentInfoSetting.INSTANCE.isFrozen()) {
                    ToastUtil.showToast(getString(R.string.the_account_has_been_frozen_please_contact_customer_service));
                }
            }
        });
    }

    /**
     * Builds a unique file path under a Download folder and starts an Aria download there;
     * progress, watermarking and completion are handled in onTaskRunning, onTaskComplete and
     * onTaskFail.
     */
    private void downloadVideo() {
        VideoInfo item = mAdapter.getItem(currentPosition);
        String parent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            parent = PublishBitmapUtils.getFileRoot(requireContext()) + "/Download";
        } else {
            parent = Environment.getExternalStorageDirectory().getPath() + "/Download";
        }
        // The file name is the last URL segment prefixed with the current milliseconds:
        // ".../abc.mp4" becomes "<millis>_abc.mp4". A URL without a slash gives index -1 + 1 = 0,
        // so the whole URL is used.
        String fileName = item.getVideoUrl().substring(item.getVideoUrl().lastIndexOf("/") + 1);
        String time = System.currentTimeMillis() + "_" + fileName;

        File parentDir = new File(parent);
        if (!parentDir.exists()) {
            parentDir.mkdirs();
        }
        String videoDraft = parent + "/" + time;
        File file = new File(videoDraft);
        // A file already at the same path is removed first so that Aria writes a fresh file; the
        // result of the delete is only logged.
        if (file.isFile() && file.exists()) {
            boolean delete = file.delete();
            XLog.e(delete);
        }
        Aria.download(this)
                .load(item.getVideoUrl())
                .setFilePath(videoDraft)
                .create();
        // The uploader id is keyed by URL so that onTaskComplete can look it up by the task key
        // and pass it to the watermark step.
        uidMap.put(item.getVideoUrl(), item.getUid());
        showDownloadDialog();
    }

    /**
     * Last progress seen by the progress listener; a drop below it marks the end of one loop.
     * playVideo resets it to 0 for each new video.
     */
    private int lastProgress;


    /**
     * Switches the current page: redraws the old item, updates currentPosition, picks the show
     * type, fetches missing details, plays, preloads more and restarts the watch timer with a zero
     * count.
     */
    private void playPosition(int newPosition) {
        if (curVideoOperatorView != null)
            curVideoOperatorView.remarkView();
        // RecyclerView throws if the adapter is notified during layout, so the old item is only
        // redrawn when no layout pass is running.
        if (!recyclerView.isComputingLayout()) {
            mAdapter.notifyItemChanged(currentPosition);
        }
        currentPosition = newPosition;
        VideoInfo item = mAdapter.getItem(newPosition);
        if (item.getWidth() == 0 || item.getHeight() == 0) {
            GSYVideoType.setShowType(0);
        } else {
            //屏幕宽高比
            double screen = ((double) ScreenUtils.getScreenWidth(getContext()) / (double) ScreenUtils.getScreenHeight(getContext()));
            //视频宽高比
            double video = ((double) item.getWidth() / (double) item.getHeight());
            if (video < screen) {
                GSYVideoType.setShowType(4);
            } else {
                GSYVideoType.setShowType(0);
            }
        }
        // Items that came from a list response may lack detail fields; playVideo makes the same
        // check for the current item as well.
        if (!item.isLoaded()) {
            videoDataFeeder.queryVideoDetail(item.getVideoId(), newPosition, 0);
        }
        playVideo(newPosition);

        // Loads the next page when fewer than three items remain from the new position onward.
        // Example: with 10 items, position 8 leaves 2 and triggers a load, while position 7 leaves
        // 3 and does not.
        if (videoDataFeeder.canLoadMore()) {
            int remainingCount = mAdapter.getData().size() - newPosition;
            if (remainingCount < 3) {
                videoDataFeeder.loadData(false);
            }
        }
        // reStartTimer zeroes viewDuration before starting, so each page's count starts from
        // nothing.
        reStartTimer();
    }


    /**
     * The confirm dialog is built once and reused; on confirm, the current video is deleted
     * through the endpoint matching the source type, and source types other than 5, 4, 3 and 6
     * just close the dialog.
     */
    private void showDeleteDialog() {
        if (deleteDialog == null) {
            CommonChooseDialog dialog = new CommonChooseDialog(requireActivity(), getString(R.string.delete_video),
                    getString(R.string.sure_delete_video), getString(R.string.cancel), getString(R.string.sure));
            deleteDialog = new XPopup.Builder(requireActivity())
                    .hasShadowBg(true)
                    .asCustom(dialog);
            dialog.setOnChooseDialogListener(new CommonChooseDialog.OnChooseDialogListener() {
                @Override
                public void onCancel(View view) {
                    deleteDialog.dismiss();
                }

                @Override
                public void onSure(View view) {
                    deleteDialog.dismiss();
                    if (mAdapter == null) {
                        return;
                    }
                    if (mAdapter.getItemCount() == 0) {
                        return;
                    }
                    List<VideoInfo> videoInfoList = mAdapter.getData();
                    // The id is read before the request, so a later page change does not alter
                    // which video is deleted.
                    int videoId = videoInfoList.size() > 0 ? videoInfoList.get(currentPosition).getVideoId() : 0;
                    List<Integer> deleteListId = new ArrayList<>();
                    deleteListId.add(videoId);
                    // Each source type uses its own delete endpoint and posts its own event, which
                    // lets the list screen the user came from remove the same ids.
                    if (mFromType == 5) {
                        RetrofitManager.getRetrofitManager().getShortVideoService().likeVideoDelete(new VideoList(deleteListId, false))
                                .compose(RxSchedulers.handleResult(ComplexVideoBrowserFragment.this))
                                .subscribe(new LlhFlowableSubscriber<Object>() {
                                    @Override
                                    public void onNext(Object o) {
                                        // Deleting the last item moves the position back one; with
                                        // 5 items, deleting index 4 leaves currentPosition at 3.
                                        // Deleting the only item finishes the activity instead.
                                        int index = currentPosition;
                                        if (currentPosition == videoInfoList.size() - 1) {
                                            index = currentPosition - 1;
                                        }
                                        mAdapter.getData().remove(currentPosition);
                                        if (mAdapter.getData().size() > 0) {
                                            currentPosition = index;
                                            mAdapter.notifyDataSetChanged();
                                            recyclerView.scrollToPosition(index);
                                        } else {
                                            requireActivity().finish();
                                        }
                                        EventBus.getDefault().post(new DeleteLikeVideoEvent(deleteListId));
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        ComplexVideoBrowserFragment.this.onError(e);
                                    }
                                });
                    } else if (mFromType == 4 || mFromType == 3) {
                        RetrofitManager.getRetrofitManager().getShortVideoService().videoDelete(new IdList(deleteListId))
                                .compose(RxSchedulers.handleResult(ComplexVideoBrowserFragment.this))
                                .subscribe(new LlhFlowableSubscriber<Object>() {
                                    @Override
                                    public void onNext(Object o) {
                                        int index = currentPosition;
                                        if (currentPosition == videoInfoList.size() - 1) {
                                            index = currentPosition - 1;
                                        }
                                        mAdapter.getData().remove(currentPosition);
                                        if (mAdapter.getData().size() > 0) {
                                            currentPosition = index;
                                            mAdapter.notifyDataSetChanged();
                                            recyclerView.scrollToPosition(index);
                                        } else {
                                            requireActivity().finish();
                                        }
                                        EventBus.getDefault().post(new DeleteVideoEvent(deleteListId));
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        ComplexVideoBrowserFragment.this.onError(e);
                                    }
                                });
                    } else if (mFromType == 6){
                        RetrofitManager.getRetrofitManager().getShortVideoService().historyVideoDelete(new DeleteIdList(deleteListId, false))
                                .compose(RxSchedulers.handleResult(ComplexVideoBrowserFragment.this))
                                .subscribe(new LlhFlowableSubscriber<Object>() {
                                    @Override
                                    public void onNext(Object o) {
                                        int index = currentPosition;
                                        if (currentPosition == videoInfoList.size() - 1) {
                                            index = currentPosition - 1;
                                        }
                                        mAdapter.getData().remove(currentPosition);
                                        if (mAdapter.getData().size() > 0) {
                                            currentPosition = index;
                                            mAdapter.notifyDataSetChanged();
                                            recyclerView.scrollToPosition(index);
                                        } else {
                                            requireActivity().finish();
                                        }
                                        EventBus.getDefault().post(new DeleteRecordVideoEvent(deleteListId));
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        ComplexVideoBrowserFragment.this.onError(e);
                                    }
                                });
                    }
                }
            });
        }
        deleteDialog.show();
    }

    /**
     * Offers two actions for the current video: opening the privacy and download settings screen
     * with its current states, or deleting it through the same confirm dialog as the share menu.
     */
    private void showPermissionDialog() {
        PersonalInformationPermissionDialog dialog = new PersonalInformationPermissionDialog(requireContext());
        new XPopup.Builder(requireContext()).hasShadowBg(false).asCustom(dialog).show();
        dialog.setPersonalInformationPermissionListener(new PersonalInformationPermissionDialog.PersonalInformationPermissionListener() {
            @Override
            public void onPower() {
                VideoInfo videoInfo = mAdapter.getItem(currentPosition);
                ShortVideoPermissionSettingActivity.start(requireActivity(), videoInfo.getVideoId(), videoInfo.getPrivacyState(), videoInfo.getDownloadState());
            }

            @Override
            public void onDelete() {
                showDeleteDialog();
            }
        });
    }

    /**
     * The hint hides itself 5000 ms after being shown; each call posts its own hide.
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

    @Override
    public void onResume() {
        super.onResume();
        videoResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // isLife is true between onStart and onStop; download callbacks check it before showing
        // toasts or starting the watermark step.
        isLife = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isLife = false;
        // Stopping also uploads the watched seconds of the current video, guarded against an
        // adapter that is not built yet or an empty list.
        stopTimer();
        if (mAdapter != null && mAdapter.getData().size() > 0) {
            VideoInfo item = mAdapter.getItem(currentPosition);
            uploadViewDuration(item.getVideoId(), simpleVideoPlayer.getDuration(), viewDuration, item.getVideoType());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        videoPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the single player and the countdown bar resources and unregisters everything
        // requestData registered.
        EventBus.getDefault().unregister(this);
        if (simpleVideoPlayer != null)
            simpleVideoPlayer.release();

        if (countdownBar != null) countdownBar.recycle();

        Aria.download(this).unRegister();
        NetworkUtils.unregisterNetworkStatusChangedListener(networkListener);
    }


    /**
     * Shows the mobile-data hint whenever a connection comes up on a type other than Wi-Fi or
     * none; losing the connection does nothing.
     */
    private final NetworkUtils.OnNetworkStatusChangedListener networkListener = new NetworkUtils.OnNetworkStatusChangedListener() {
        @Override
        public void onDisconnected() {
        }

        @Override
        public void onConnected(NetworkUtils.NetworkType networkType) {
            // 网络连接成功
            if (NetworkUtils.NetworkType.NETWORK_WIFI != networkType && NetworkUtils.NetworkType.NETWORK_NO != networkType) {
                showNetworkTips();
            }
        }
    };

    /**
     * Both fields are read from callbacks outside the fragment's own lifecycle methods; volatile
     * keeps each write visible to later reads from another thread.
     */
    private volatile boolean isShare;
    private volatile boolean isLife;

    /**
     * Only a WeChat result with ERR_OK while isShare is set counts a share; any result clears the
     * flag so that later events from other screens are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WxShareEvent event) {
        if (isShare) {
            isShare = false;
            if (((BaseResp) event.getBean()).errCode == BaseResp.ErrCode.ERR_OK) {
                videoDataFeeder.accumulateVideoShare(mAdapter.getItem(currentPosition).getVideoId(), 0);
            }
        }
    }

    /**
     * QQ share callbacks: completion counts a share, while error, cancel and warning only report
     * to the user; each one acts only once per started share by clearing isShare.
     */
    private final IUiListener iuiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            if (isShare) {
                ToastUtil.showToast(getString(R.string.qq_share_success));
                isShare = false;
                videoDataFeeder.accumulateVideoShare(mAdapter.getItem(currentPosition).getVideoId(), 0);
            }
        }

        @Override
        public void onError(UiError uiError) {
            if (isShare) {
                isShare = false;
                ComplexVideoBrowserFragment.super.onError(new Throwable(uiError.errorMessage));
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
            // A warning is reported with the same cancel toast as onCancel.
            if (isShare) {
                isShare = false;
                ToastUtil.showToast(getString(R.string.cancel_qq_sharing));
            }
        }
    };

    /**
     * Updates the count only when the event comes from the comment dialog built with type 11 and
     * is about the video now shown, so counts from other screens or earlier videos are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentTotalCountEvent event) {
        int totalCount = event.getTotalCount();
        int currentId = event.getCurrentId();
        int formType = event.getFromType();
        VideoInfo item = mAdapter.getItem(currentPosition);
        if (formType != 11 || item.getVideoId() != currentId) {
            return;
        }
        item.setCommentNum(totalCount);
        curVideoOperatorView.updateVideoInfo(item);
    }

    /**
     * Applies a follow change made elsewhere to every list item from that account, then redraws
     * the current page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PersonalFollowStatusEvent event) {
        int accountId = event.getAccountId();
        boolean followStatus = event.isFollowStatus();
        List<VideoInfo> videoInfoList = mAdapter.getData();
        for (VideoInfo videoInfo : videoInfoList) {
            if (videoInfo.getAccountId() == accountId) {
                videoInfo.setFollowStatus(followStatus);
            }
        }
        VideoInfo item = mAdapter.getItem(currentPosition);
        curVideoOperatorView.updateVideoInfo(item);
    }

    /**
     * Handles three codes: forward success shows a toast dialog, a permission edit copies the new
     * privacy and download states onto the current item when the ids match, and code 128 closes
     * the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean bean) {
        if (bean.getCode() == EventConstant.FriendForwardSuccess) {
            //分享转发成功弹窗
            new XPopup.Builder(requireActivity()).hasShadowBg(false).asCustom(new ToastDialog(requireActivity(), getString(R.string.forward_success), R.mipmap.ic_forward_success)).show();
        } else if (bean.getCode() == EventConstant.ShortVideoPermissionEdit) {
            // 隐私和下载设置修改成功后刷新数据
            HashMap<String, Object> hashMap = (HashMap<String, Object>) bean.getObject();
            int videoId = (Integer) hashMap.get("video_id");
            String privacyState = (String) hashMap.get("privacy_state");
            String downloadState = (String) hashMap.get("download_state");
            // The map from the event carries "video_id", "privacy_state" and "download_state";
            // only the video now shown is updated, any other id is ignored.
            if (videoId > 0 && mAdapter != null) {
                VideoInfo item = mAdapter.getItem(currentPosition);
                if (videoId == item.getVideoId()) {
                    item.setPrivacyState(privacyState);
                    item.setDownloadState(downloadState);
                }
            }
        } else if (bean.getCode() == 128) {
            // 关闭当前页面
            requireActivity().finish();
        }
    }


    /**
     * Called from onResume; it restarts the watch timer, restarts the countdown bar while the
     * activity is open and unfinished, and resumes or restarts playback.
     */
    public void videoResume() {
        if (simpleVideoPlayer != null) {
            startTimer();
            if (CurrentInfoSetting.INSTANCE.isLogin() && MyApp.getInstance().isActivity && !MyApp.getInstance().isActivityFinish) {
                countdownBar.start();
            }
            // State 5 resumes from the current position; any other state starts playback through
            // startPlayLogic.
            if (simpleVideoPlayer.getCurrentState() == 5) {
                simpleVideoPlayer.onVideoResume(false);
            } else {
                simpleVideoPlayer.startPlayLogic();
            }
            if (curVideoOperatorView != null)
                curVideoOperatorView.showPlayIcon(false);
        }
    }

    /**
     * Acts only while the player is in state 2, so pausing an already paused or stopped player
     * does not stop the timer or bar a second time.
     */
    public void videoPause() {
        if (simpleVideoPlayer != null && simpleVideoPlayer.getCurrentState() == 2) {
            simpleVideoPlayer.onVideoPause();
            // 暂停计时
            stopTimer();

            if (CurrentInfoSetting.INSTANCE.isLogin() && MyApp.getInstance().isActivity) {
                countdownBar.stop();
            }
        }

    }

    /**
     * Moves the shared player into the page view at the given position and sets up all its
     * callbacks; the item shown is read from currentPosition, so callers must update that field
     * first.
     */
    private void playVideo(int position) {

        View itemView = viewPagerLayoutManager.findViewByPosition(position);
        // Returns without doing anything when the page is not laid out; callers depend on a later
        // call, such as onInitComplete, to start playback.
        if (itemView == null) return;
        FrameLayout flContainer = itemView.findViewById(R.id.video_container);
        ImageView ivCover = itemView.findViewById(R.id.ivCover);
        VideoOperatorView videoOperatorView = itemView.findViewById(R.id.controller);
        curVideoOperatorView = videoOperatorView;
        // curVideoOperatorView is replaced here, so every feeder callback after this point redraws
        // the new page's controls.
        VideoInfo item = mAdapter.getItem(currentPosition);
        // 视频数据不完全 重新获取
        if (!item.isLoaded()) {
            videoDataFeeder.queryVideoDetail(item.getVideoId(), currentPosition, 0);
        }
        commentDialog.setCurrentId(mAdapter.getItem(currentPosition).getVideoId());
        commentDialog.setCommentTotalNum(mAdapter.getItem(currentPosition).getCommentNum());

        setOperatorViewListener(videoOperatorView);

        // A view may have only one parent, so the player is removed from the previous page's
        // container before being added to this one.
        ViewGroup parent = (ViewGroup) simpleVideoPlayer.getParent();
        simpleVideoPlayer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (parent != null) {
            parent.removeView(simpleVideoPlayer);

        }
        flContainer.addView(simpleVideoPlayer);

        //显示封面
        ivCover.setVisibility(View.VISIBLE);
        XLog.d("播放的路径：" + mAdapter.getItem(currentPosition).getVideoUrl());
        // Sets the source URL with caching enabled and an empty title; the title is only filled in
        // when entering full screen.
        simpleVideoPlayer.setUp(mAdapter.getItem(currentPosition).getVideoUrl(), true, "");
        simpleVideoPlayer.startPlayLogic();
        simpleVideoPlayer.setVideoSurfaceListener(new SimpleVideoPlayer.VideoSurfaceListener() {
            @Override
            public void onSurfaceChange() {
            }

            @Override
            public void onFirstFrame() {
            }
        });

        /// 开始构建全部的回调
        simpleVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                // Each prepare counts one view on the server; the 200 ms delay gives the player
                // time to report the video size before the cover is hidden and the full button
                // state is chosen.
                videoDataFeeder.accumulateVideoView(item.getVideoId(), 0);
                mainHandler.postDelayed(new Runnable(){
                    @Override
                    public void run() {
                        ivCover.setVisibility(View.GONE);
                        int videoHeight = simpleVideoPlayer.getCurrentVideoHeight();
                        int videoWidth = simpleVideoPlayer.getCurrentVideoWidth();
                        boolean isPortrait;
                        // Unknown sizes count as portrait; otherwise width at least equal to
                        // height counts as landscape. Example: 1920×1080 gives isPortrait false,
                        // so setFullShow(true) is called.
                        if(videoWidth<=0 || videoHeight<=0){
                            isPortrait = true;
                        }else{
                            isPortrait = videoWidth >= videoHeight ? false : true;
                        }
                        XLog.d("是否竖屏显示： "+isPortrait+ "  videoWidth:"+videoWidth +"  videoHeight:"+videoHeight);
                        curVideoOperatorView.setFullShow(!isPortrait);
                    }

                },200);
                curVideoOperatorView.setVideoDuration(simpleVideoPlayer.getDuration());

                // 正在进行活动
                if (CurrentInfoSetting.INSTANCE.isLogin() && MyApp.getInstance().isActivity) {
                    // The countdown bar is shown only for a logged-in user while the activity
                    // runs; a finished activity shows a full, stopped bar and an unfinished one
                    // starts counting.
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
                    // 活动未开始或已结束
                    countdownBar.setVisibility(View.GONE);
                }

            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);

            }
        });

        // 设置状态回调
        simpleVideoPlayer.setGSYStateUiListener(new GSYStateUiListener() {
            @Override
            public void onStateChanged(int state) {
                // State 2 starts the watch timer and, when the bar reports state 2 and the
                // activity is unfinished, the countdown bar; every other state stops both.
                if (state == 2) {
                    if (CurrentInfoSetting.INSTANCE.isLogin() && MyApp.getInstance().isActivity && !MyApp.getInstance().isActivityFinish) {
                        // 是否是播放中 大于0 未暂停的
                        if (countdownBar.getState() == 2) {
                            countdownBar.start();
                        }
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
        // Reset so that the first progress value of the new video is not mistaken for a finished
        // loop.
        lastProgress = 0;
        simpleVideoPlayer.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentTime, int duration) {
                curVideoOperatorView.setVideoProgressBar(progress);
                // 比上一次记录的要小 说明播放结束一轮
                if (lastProgress > progress) {
                    // Because the player loops, progress drops back near zero after each round: 97
                    // followed by 1 means one full round finished and its watch time is uploaded.
                    XLog.d("播放完成！");
                    if (mAdapter != null && mAdapter.getData().size() > 0) {
                        VideoInfo item = mAdapter.getItem(currentPosition);
                        // 上报播放时长
                        uploadViewDuration(item.getVideoId(), simpleVideoPlayer.getDuration(), viewDuration, item.getVideoType());
                        if (CurrentInfoSetting.INSTANCE.isLogin() && MyApp.getInstance().isActivity) {
                            countdownBar.stop();
                            // 设置下状态，用以用户暂停还是播放完结的区分
                            countdownBar.setState(true);
                        }
                        //未触摸过时播放完成后播放下一个视频
                        if (mFromType == 9 && !simpleVideoPlayer.isHadTouch()) {
                            // Auto-advance applies only to source type 9 when the user has not
                            // touched the player: it scrolls to the next item, leaving full screen
                            // first, or pauses on the last item.
                            if (currentPosition + 1 < mAdapter.getItemCount()) {
                                // 播放下一个
                                if (isFullScreen) {
                                    quitFullScreen();
                                }
                                int nextIndex = currentPosition + 1;
                                recyclerView.smoothScrollToPosition(nextIndex);
                            } else {
                                //播放结束，停止播放显示暂停
                                simpleVideoPlayer.onVideoPause();
                                videoOperatorView.showPlayIcon(true);
                            }
                        }
                    }
                    lastProgress = 0;
                } else {
                    lastProgress = progress;
                }
            }
        });
        //刚刚开始播放默认播放
        videoOperatorView.showPlayIcon(false);
        // The mobile-data hint is delayed 500 ms after playback starts and shown at most once,
        // using the isShowNetworkTips flag.
        if (!isShowNetworkTips && NetworkUtils.NetworkType.NETWORK_WIFI != NetworkUtils.getNetworkType()) {
            isShowNetworkTips = true;
            ComplexVideoBrowserFragment activity = this;
            tvNetworkTips.postDelayed(() -> activity.showNetworkTips(), 500);
        }
    }


    /**
     * All actions read the item at currentPosition when they run, so one listener stays correct
     * after setting the list or changing page.
     */
    private void setOperatorViewListener(VideoOperatorView videoOperatorView) {
        videoOperatorView.setClickListener(new OnVideoOperatorViewClickListener() {
            @Override
            public void onLogin() {
                // 未登录时限制点赞 评论 关注 分享 。。
                LoginUtils.login(requireContext());
            }

            @Override
            public void onClickFocus() {
                videoDataFeeder.followUser(mAdapter.getItem(currentPosition).getAccountId(), true);
            }

            @Override
            public void onSingleClick() {
                // A single tap toggles play and pause depending on whether the player is in state
                // 2, and updates the play icon to match.
                if (simpleVideoPlayer.getCurrentState() == 2) {
                    simpleVideoPlayer.getCurrentPlayer().onVideoPause();
                    videoOperatorView.showPlayIcon(true);

                } else {
                    simpleVideoPlayer.getCurrentPlayer().onVideoResume(false);
                    videoOperatorView.showPlayIcon(false);

                }
            }

            @Override
            public void onDoubleClick(float x, float y) {
                //双击点赞
                curVideoOperatorView.favorite();
                //弹出点赞心心的动画
                LottieAnimationView animationView = new LottieAnimationView(requireContext());
                // The like animation is a Lottie view added over the whole fragment and removed
                // again when the animation ends, so repeated double taps do not leave views
                // behind.
                animationView.setAnimation("home_good.json");
                animationView.addAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        flParent.removeView(animationView);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                int widthPixels = ScreenUtil.getScreenWidth(requireContext());
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(widthPixels, widthPixels);
                // The square animation view is centred on the tap point. Example: with a 1080 px
                // wide screen, a tap at (540, 900) gives margins of 0 and 360.
                params.setMargins((int) (x - widthPixels / 2), (int) (y - widthPixels / 2), 0, 0);
                flParent.addView(animationView, params);
                animationView.playAnimation();
            }

            @Override
            public void seekVideo(int seekProgress) {
                // seekProgress is a percentage of the duration; with 60000 ms and 25 the target is
                // 15000 ms. A paused player (state 5) is started again after seeking.
                long duration = simpleVideoPlayer.getDuration();
                simpleVideoPlayer.seekTo(duration * seekProgress / 100);
                if (simpleVideoPlayer.getCurrentState() == 5) {
                    simpleVideoPlayer.getGSYVideoManager().start();
                    curVideoOperatorView.showPlayIcon(false);
                }
            }

            @Override
            public void onClickShare() {
                VideoInfo videoInfo = mAdapter.getItem(currentPosition);
                int state;
                // The server state string maps to 0 for PASS, 1 for WAIT_CHECK, 2 for REJECT and 3
                // for SHIELD; any other string gives -1, which matches no case and does nothing.
                switch (videoInfo.getVideoState()) {
                    case "PASS":
                        state = 0;
                        break;
                    case "WAIT_CHECK":
                        state = 1;
                        break;
                    case "REJECT":
                        state = 2;
                        break;
                    case "SHIELD":
                        state = 3;
                        break;
                    default:
                        state = -1;
                        break;
                }
                // Only a passed video opens the share dialog; the others show a toast naming the
                // review state.
                switch (state) {
                    case 0:
                        new XPopup.Builder(getContext()).hasShadowBg(false)
                                .asCustom(shareDialog).show();
                        break;
                    case 1:
                        ToastUtil.showCenterToast(getString(R.string.the_video_is_under_review));
                        break;
                    case 2:
                        ToastUtil.showToast(getString(R.string.the_video_is_reject));
                        break;
                    case 3:
                        ToastUtil.showToast(getString(R.string.the_video_is_shield));
                        break;
                }
            }

            @Override
            public void onClickComment() {
                VideoInfo videoInfo = mAdapter.getItem(currentPosition);
                int state;
                switch (videoInfo.getVideoState()) {
                    case "PASS":
                        state = 0;
                        break;
                    case "WAIT_CHECK":
                        state = 1;
                        break;
                    case "REJECT":
                        state = 2;
                        break;
                    case "SHIELD":
                        state = 3;
                        break;
                    default:
                        state = -1;
                        break;
                }
                switch (state) {
                    case 0:
                        new XPopup.Builder(getContext())
                                .moveUpToKeyboard(false)
                                .autoOpenSoftInput(true)
                                .enableDrag(true)
                                .hasShadowBg(false)
                                .isDestroyOnDismiss(true)
                                .asCustom(commentDialog)
                                .show();
                        break;
                    case 1:
                        ToastUtil.showCenterToast(getString(R.string.the_video_is_under_review));
                        break;
                    case 2:
                        ToastUtil.showToast(getString(R.string.the_video_is_reject));
                        break;
                    case 3:
                        ToastUtil.showToast(getString(R.string.the_video_is_shield));
                        break;
                }
            }

            @Override
            public void onClickFavorite() {
                VideoInfo videoInfo = mAdapter.getItem(currentPosition);
                int state;
                switch (videoInfo.getVideoState()) {
                    case "PASS":
                        state = 0;
                        break;
                    case "WAIT_CHECK":
                        state = 1;
                        break;
                    case "REJECT":
                        state = 2;
                        break;
                    case "SHIELD":
                        state = 3;
                        break;
                    default:
                        state = -1;
                        break;
                }
                switch (state) {
                    case 0:
                        boolean isLike = videoInfo.isLikeStatus();
                        // The current like status is passed so that the feeder can toggle it; the
                        // result arrives in onLikeUser, which flips the status and count locally.
                        videoDataFeeder.likeVideo(videoInfo.getVideoId(), videoInfo.getAccountId(), isLike, 0);
                        break;
                    case 1:
                        ToastUtil.showCenterToast(getString(R.string.the_video_is_under_review));
                        break;
                    case 2:
                        ToastUtil.showToast(getString(R.string.the_video_is_reject));
                        break;
                    case 3:
                        ToastUtil.showToast(getString(R.string.the_video_is_shield));
                        break;
                }
            }

            @Override
            public void onClickGive() {
                VideoInfo videoInfo = mAdapter.getItem(currentPosition);
                int state;
                switch (videoInfo.getVideoState()) {
                    case "PASS":
                        state = 0;
                        break;
                    case "WAIT_CHECK":
                        state = 1;
                        break;
                    case "REJECT":
                        state = 2;
                        break;
                    case "SHIELD":
                        state = 3;
                        break;
                    default:
                        state = -1;
                        break;
                }
                switch (state) {
                    case 0:
                        boolean isFavour = videoInfo.isFavourStatus();
                        // Uses the favour endpoint with the current favour status; onFavourUser
                        // applies the new status and count when the server reports success.
                        videoDataFeeder.favourVideo(videoInfo.getVideoId(), videoInfo.getAccountId(), isFavour, 0);
                        break;
                    case 1:
                        ToastUtil.showCenterToast(getString(R.string.the_video_is_under_review));
                        break;
                    case 2:
                        ToastUtil.showToast(getString(R.string.the_video_is_reject));
                        break;
                    case 3:
                        ToastUtil.showToast(getString(R.string.the_video_is_shield));
                        break;
                }
            }

            @Override
            public void onClickGift() {
                new XPopup.Builder(getContext()).asCustom(giftDialog).show();
            }

            @Override
            public void clearScreen(boolean isShow) {
            }

            @Override
            public void onClickFull() {
                // Sensor rotation is enabled only for videos that do not fill full screen
                // vertically by their size, so those videos stay in portrait in full screen.
                if (!simpleVideoPlayer.isVerticalFullByVideoSize()) {
                    mOrientationUtils.setEnable(true);
                }
                GSYBaseVideoPlayer gsyBaseVideoPlayer = showFull();
                if (gsyBaseVideoPlayer != null && gsyBaseVideoPlayer instanceof SimpleVideoPlayer) {
                    SimpleVideoPlayer fullVideoPlayer = (SimpleVideoPlayer) gsyBaseVideoPlayer;
                    //只旋转横屏
                    fullVideoPlayer.setOnlyRotateLand(true);
                    //显示标题
                    fullVideoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
                    fullVideoPlayer.getTitleTextView().setText(mAdapter.getItem(currentPosition).getDescription());
                    fullVideoPlayer.setListener(new SimpleVideoPlayer.Listener() {
                        @Override
                        public void lock(boolean isLock) {
                            if (mOrientationUtils != null) {
                                mOrientationUtils.setEnable(!isLock);
                            }
                            fullVideoPlayer.setRotateViewAuto(!isLock);
                        }
                    });
                }
            }

            @Override
            public void onClickSet() {
                VideoInfo item = mAdapter.getItem(currentPosition);
                // Type 1 and the video's collection id and name are passed; picking an entry in
                // the dialog jumps to that video when it is already in the list.
                showSetDialog(1, item.getVideoId(), item.getCollectionId(), item.getCollectionName());
            }

            @Override
            public void onClickUserAvatar() {
                CurrentInfoSetting.INSTANCE.getCurrentInfo();
                // Opens the author's personal page with the author's account id and mode 1.
                int accountId = mAdapter.getItem(currentPosition).getAccountId();
                PersonalCenterActivity.start(requireActivity(), accountId, 1);
            }

            @Override
            public void onClickLive(int id) {

            }
        });
    }

    /**
     * On a pick, the current video is left (its watch time uploaded) and the picked one is played,
     * but only when it is a different video that is already in the loaded list.
     */
    private void showSetDialog(int type, int workId, int typeId, String typeName) {
        VideoSetDialog dialog = new VideoSetDialog<>(requireContext(), type, workId, typeId, typeName, this);
        dialog.setCallBackListener(new VideoSetDialog.CallBackListener() {
            @Override
            public void onClick(int workId) {
                if (mAdapter != null) {
                    if (isFullScreen) {
                        quitFullScreen();
                    }
                    VideoInfo video = mAdapter.getItem(currentPosition);
                    if (workId == video.getVideoId()) {
                        return;
                    }
                    // When an id appears more than once, the last match wins, because the loop
                    // does not stop at the first one.
                    int index = -1;
                    List<VideoInfo> list = mAdapter.getData();
                    for (VideoInfo videoInfo : list) {
                        if (videoInfo.getVideoId() == workId) {
                            index = mAdapter.getData().indexOf(videoInfo);
                        }
                    }
                    if (index >= 0) {
                        recyclerView.scrollToPosition(index);
                        stopTimer();
                        // The old video's seconds are uploaded before playPosition zeroes the
                        // counter for the new one.
                        if (mAdapter.getItemCount() > currentPosition) {
                            uploadViewDuration(video.getVideoId(), simpleVideoPlayer.getDuration(), viewDuration, video.getVideoType());
                        }
                        playPosition(index);
                    }
                }
            }
        });
        new XPopup.Builder(requireContext()).hasShadowBg(false)
                .dismissOnTouchOutside(true)
                .asCustom(dialog).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_browser_fragment_video_main;
    }


    /**
     * Any download failure closes the loading and progress dialogs; the toast appears only while
     * the fragment is started.
     */
    @Override
    public void onTaskFail(DownloadTask downloadTask, Exception e) {
        hideLoading();
        hideDownloadDialog();
        if (isLife) {
            ToastUtil.showToast(getString(R.string.video_download_failed));
        }

    }

    /**
     * Maps video URL to uploader id, filled in by downloadVideo and read in onTaskComplete for the
     * watermark.
     */
    private HashMap<String, Object> uidMap = new HashMap<>();

    /**
     * After the raw download finishes, a watermark with the uploader id is added while the
     * fragment is started; if it is stopped, the progress dialog is closed and no watermark is
     * made.
     */
    @Override
    public void onTaskComplete(DownloadTask downloadTask) {
        if (isLife) {
            String uid = (String) uidMap.get(downloadTask.getKey());
            VideoUtils.addWaterMark(requireActivity(), downloadTask.getFilePath(), uid, new OnUpdateUIListener() {
                @Override
                public void onUIProgress(float progress) {
                    XLog.d("水印合成进行中：" + progress);
                    // The watermark step fills the last three quarters of the bar: progress 0.5
                    // gives (int) 37.5 = 37, plus 25, so 62.
                    setDownloadProgress((int) (progress * 100 * 3 / 4) + 25);
                }

                @Override
                public void onUIComplete(int err, String desc) {
                    XLog.d("水印合成成功！");
                    // Once the watermarked copy is done, the raw downloaded file is deleted and
                    // the bar is set to 100.
                    FileUtils.deleteFile(downloadTask.getFilePath());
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

    @Override
    public void onTaskRunning(DownloadTask downloadTask) {
        XLog.d("onTaskRunning:" + downloadTask.getPercent());
        // Download progress fills only the first quarter of the bar: 80% downloaded shows as 20,
        // leaving 25 to 100 for the watermark step.
        int percent = downloadTask.getPercent();
        percent = percent / 4;
        if (downloadDialog != null && downloadDialog.isShowing()) {
            setDownloadProgress(percent);
        }
    }

    /**
     * Ends whichever indicator the request used; success false ends it as failed.
     */
    private void updateRefresh(boolean isRefresh, boolean success) {
        if (isRefresh) {
            swipeRefreshLayout.finishRefresh(success);
        } else {
            swipeRefreshLayout.finishLoadMore(success);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1 from the friend-share screen shows the same forward-success dialog as
        // the FriendForwardSuccess event.
        if (requestCode == ShortVideoShareActivity.INVITATION_RESULT_CODE) {
            if (resultCode == 1) {
                //分享转发成功弹窗
                new XPopup.Builder(requireActivity()).hasShadowBg(false).asCustom(new ToastDialog(requireActivity(), getString(R.string.forward_success), R.mipmap.ic_forward_success)).show();
            }
        }
    }

    /**
     * A cancelled Timer cannot be scheduled again, so startTimer builds a new Timer and TimerTask
     * each time.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Seconds of playback for the current page; it persists across pause and resume and is zeroed
     * only by reStartTimer.
     */
    private int viewDuration = 0;// 每次累积观看时长

    /**
     * Ticks once per second from the moment it starts; it does not reset viewDuration, so pausing
     * and resuming keeps adding to the same count.
     */
    private void startTimer() {
        // 先停掉旧的计时器，避免重复计时
        stopTimer();
        timer = new Timer();
        // Runs on the Timer's own thread and hands each tick to the main thread, which counts only
        // while the player reports state 2.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // 只有播放状态才计时
                mainHandler.post(() -> {
                    if (simpleVideoPlayer != null && simpleVideoPlayer.getCurrentState() == 2) {
                        viewDuration += 1;
                    }
                });
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * The reset happens only when a timer already exists; the very first start keeps whatever
     * count is already stored.
     */
    private void reStartTimer() {
        if (timer != null && timerTask != null) {
            viewDuration = 0;
            stopTimer();
        }
        startTimer();
    }

    /**
     * Safe to call repeatedly or before any start, since both fields are null-checked and cancel
     * may be called more than once.
     */
    private void stopTimer() {
        if (timerTask != null) timerTask.cancel();
        if (timer != null) timer.cancel();
    }

    /**
     * Passes the system result to EasyPermissions, which then calls onPermissionsGranted or
     * onPermissionsDenied on this fragment.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Any granted request leads to a download, since the request code is not checked; the share
     * menu's save option is the only request made here.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        downloadVideo();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        ToastUtil.showToast("您已拒绝该权限，无法使用相关功能");
    }

    /**
     * Callers pass the player duration as the second argument and the timer's seconds as the
     * third.
     */
    public void uploadViewDuration(int workId, int duration, int viewDuration, String videoType) {
        CurrentInfo info = CurrentInfoSetting.INSTANCE.getCurrentInfo();
        // Nothing is sent for a logged-out user or when less than one second was watched, which
        // also covers pages left right after opening.
        if (!CurrentInfoSetting.INSTANCE.isLogin() || info == null || viewDuration < 1) {
            return;
        }
        // The local record is looked up per account, video type and video id; an existing record
        // is only logged and does not stop the upload.
        int num = MyApp.getInstance().getAppDatabase().videoIgnoreIdsDao().getNum(info.getAccountId() + "", videoType, workId);
        if (num > 0) {
            XLog.d("数据库存在该条播放记录");
        }
        HashMap<String, Object> params = new HashMap<>();
        // The reported duration is capped at one video length. Example: 75 counted seconds on a
        // 60000 ms video sends 60.
        params.put("duration", Math.min(viewDuration, (duration / 1000)));
        params.put("videoType", "VIDEO");
        RequestBody body = MyUtil.getRequestBodyObject(params);
        RetrofitManager.getRetrofitManager().getShortVideoService()
                .uploadViewDuration(workId, body)
                .compose(RxSchedulers.rxFSchedulerHelper())
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // The local record is inserted only when none existed before this upload,
                        // so each account, type and video pair is stored once.
                        if (num == 0) {
                            XLog.d("观看记录已插入到数据库：" + MyApp.getInstance().getAppDatabase().videoIgnoreIdsDao().insert(new VideoIgnoreIds(workId, videoType, "" + info.getAccountId())));
                        }
                        LogUtils.d("上传视频观看时长成功 VideoId：" + workId + ";viewDuration：" + duration + "秒" + ";Duration：" + viewDuration + "秒");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.d("上传视频观看时长失败 VideoId：" + workId + ";viewDuration：" + duration + "秒" + ";Duration：" + viewDuration + "秒");
                    }
                });
    }
}
