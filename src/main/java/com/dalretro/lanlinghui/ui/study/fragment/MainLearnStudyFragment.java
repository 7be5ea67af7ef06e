/*
 * Runs one category's feed of learning videos in a RecyclerView. Pages of 11 come from the home
 * service, and one SmallVideoHelper2 player is moved onto whichever row is most visible when
 * scrolling stops; the playing row is paused once it slides more than half out of view. A Timer
 * counts seconds in the playing state into viewDuration, and uploadViewDuration reports that count
 * when playback leaves a row, the video loops or the fragment stops. Row buttons send follow,
 * like, collect, comment, gift and share requests, and each success edits the adapter items in
 * place and rebinds the row. EventBus events, activity results and the Tencent share listener keep
 * counts and states in step with other screens. requestData must run first, because it registers
 * for events and builds the helper, adapter and listeners that every other method uses.
 */
package com.dalretro.lanlinghui.ui.study.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.elvishew.xlog.XLog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.comment.itemdecoration.DividerItemDecoration;
import com.dalretro.lanlinghui.adapter.study.MainLearnRecommendAdapter;
import com.dalretro.lanlinghui.base.listener.MyDownloadTaskListener;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.base.video.SampleCoverVideo;
import com.dalretro.lanlinghui.base.video.SmallVideoHelper2;
import com.dalretro.lanlinghui.db.bean.VideoIgnoreIds;
import com.dalretro.lanlinghui.entry.MoneyPayResult;
import com.dalretro.lanlinghui.entry.OperatorItem;
import com.dalretro.lanlinghui.entry.comment.CommentDetail;
import com.dalretro.lanlinghui.entry.list.AccountList;
import com.dalretro.lanlinghui.entry.money.DepositSettings;
import com.dalretro.lanlinghui.entry.money.Wallet;
import com.dalretro.lanlinghui.entry.money.request.DepositRequest;
import com.dalretro.lanlinghui.entry.my.request.GiveCoinRequest;
import com.dalretro.lanlinghui.entry.study.CategoryVideo;
import com.dalretro.lanlinghui.entry.study.LearnVideo;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.event.PersonalFollowStatusEvent;
import com.dalretro.lanlinghui.event.WxPayEvent;
import com.dalretro.lanlinghui.event.WxShareEvent;
import com.dalretro.lanlinghui.ext.AliPayExtKt;
import com.dalretro.lanlinghui.ext.LoginUtils;
import com.dalretro.lanlinghui.ext.MobileInfoExtKt;
import com.dalretro.lanlinghui.ext.PayResult;
import com.dalretro.lanlinghui.ext.WxPayExtKt;
import com.dalretro.lanlinghui.ext.Wxbody;
import com.dalretro.lanlinghui.ui.comment.ChooseReportTypeActivity;
import com.dalretro.lanlinghui.ui.comment.dialog.BaseCommentDialog;
import com.dalretro.lanlinghui.ui.comment.dialog.CoinGiftDialog;
import com.dalretro.lanlinghui.ui.comment.dialog.RechargeCoinDialog;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.lanlinghui.ui.main.fragment.MainLearnTabFragment;
import com.dalretro.lanlinghui.ui.message.ShortVideoShareActivity;
import com.dalretro.lanlinghui.ui.my.info.PersonalCenterActivity;
import com.dalretro.lanlinghui.ui.my.wallet.MyRechargeBlueCurrencyActivity;
import com.dalretro.lanlinghui.ui.study.LearnVideoDetailsActivity;
import com.dalretro.lanlinghui.utils.DialogUtils;
import com.dalretro.lanlinghui.utils.DisplayUtil;
import com.dalretro.lanlinghui.utils.MD5;
import com.dalretro.lanlinghui.utils.ShareUtils;
import com.dalretro.lanlinghui.utils.VideoUtils;
import com.dalretro.lanlinghui.widget.dialog.BluePayDialog;
import com.dalretro.lanlinghui.widget.dialog.CollectSelectDialog;
import com.dalretro.lanlinghui.widget.dialog.CommonChooseDialog;
import com.dalretro.lanlinghui.widget.dialog.ShareDialog;
import com.dalretro.lanlinghui.widget.dialog.ToastDialog;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.tencent.connect.common.Constants;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.qcloud.ugckit.basic.OnUpdateUIListener;
import com.tencent.qcloud.ugckit.utils.FileUtils;
import com.tencent.qcloud.ugckit.utils.PublishBitmapUtils;
import com.tencent.qcloud.ugckit.utils.ScreenUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.ui.Settings;
import com.ui.ToastUtil;
import com.ui.setting.CurrentInfo;
import com.ui.setting.CurrentInfoSetting;
import com.ui.utils.MyUtil;
import com.ui.utils.PermissionsUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements MyDownloadTaskListener so the download started in downloadVideo can report failure,
 * progress and completion to the download dialog. Implements the EasyPermissions callbacks so a
 * write permission granted from the share dialog's SAVE item goes on to downloadVideo.
 */
public class MainLearnStudyFragment extends LazyLoadFragment implements MyDownloadTaskListener, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.scroll_view)
    ConsecutiveScrollerLayout scrollView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.emptyView)
    EmptyView emptyView;
    @BindView(R.id.fl_parent)
    FrameLayout flParent;

    /**
     * A single helper owns the player for the whole list, and its getPlayPosition() is the row
     * index being played; the code treats any negative value as "nothing playing".
     */
    private SmallVideoHelper2 smallVideoHelper;
    /**
     * Stays null until initVideoBuilderMode builds it. That happens after the adapter has been
     * constructed with the null value, and the builder is then pushed into the adapter through
     * setGsySmallVideoHelperBuilder.
     */
    private SmallVideoHelper2.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    private MainLearnRecommendAdapter adapter;
    private LinearLayoutManager layoutManager;
    CommonChooseDialog chooseDialog;
    BasePopupView popupView;


    /**
     * onScrolled sets this to 2 when dy is positive and to 1 when dy is negative. When scrolling
     * stops with two partly visible rows showing equal video heights, 2 picks the lower row and
     * any other value picks the upper one.
     */
    private int scrollWay = 1;//默认向上滚动
    /**
     * Maps a download URL to its video id, so onTaskComplete can look up the id from the finished
     * task's key and pass it to the watermark step; if the key has no entry, the id passed is
     * null.
     */
    private final HashMap<String, Object> uidMap = new HashMap<>();

    private BaseCommentDialog commentDialog;
    /**
     * showCommentDialog builds a new BaseCommentDialog only when the requested video id differs
     * from this value; reopening the same video shows the stored commentDialog again.
     */
    private int lastOpenCommentId = 0;//最近一次打开评论窗口的作业ID
    private Disposable payAliDisposable;
    private Disposable videoPauseDisposable;
    private CoinGiftDialog giftDialog;
    private RechargeCoinDialog rechargeCoinDialog;
    /**
     * The last progress value the player reported. A later value below it is read as the looping
     * video starting over, and that triggers a duration upload.
     */
    private int lastProgress = 0;
    /**
     * True between onResume and onPause. It stops the deferred autoplay in loadData and makes
     * onPrepare pause a player that became ready while the fragment was not resumed.
     */
    private boolean isVisible;
    /**
     * loadData resets this to 1. loadMore increments it before requesting and decrements it again
     * on failure, so the same page is asked for on the next attempt.
     */
    private int pageNo = 1; // 分页查询 第几页数据

    /**
     * Read from the "CategoryId" argument in requestData and 0 when absent. It is sent with every
     * feed request, and only when it is 0 does the parent tab fragment get asked to show its guide
     * view.
     */
    private int categoryId;


    /**
     * The category travels in the arguments Bundle under "CategoryId", so the value survives
     * fragment re-creation; requestData reads it back.
     */
    public static MainLearnStudyFragment newInstance(int categoryId) {
        MainLearnStudyFragment fragment = new MainLearnStudyFragment();
        Bundle args = new Bundle();
        args.putInt("CategoryId", categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_learn_study;
    }

    /**
     * All list, player and refresh wiring happens here. Any exception is caught and printed, which
     * leaves the fragment set up only up to the failing step.
     */
    @Override
    protected void requestData() {
        try {
            // Registration here is paired with the unregister call in onDestroy. The @Subscribe
            // handlers below depend on it.
            EventBus.getDefault().register(this);
            if (getArguments() != null) {
                categoryId = getArguments().getInt("CategoryId", 0);
            }
            smartRefreshLayout.setEnableAutoLoadMore(true);
            smallVideoHelper = new SmallVideoHelper2(requireContext());
            // The host activity must be a MainActivity, because its full-screen container is where
            // the player goes in full screen. Any other host throws a ClassCastException, which
            // the catch below swallows, so setup stops.
            smallVideoHelper.setFullViewContainer(((MainActivity) requireActivity()).getVideoFullContainer());
            // Created before the scroll listener is attached, because both scroll callbacks read
            // this field rather than the RecyclerView's own manager.
            layoutManager = new LinearLayoutManager(requireContext());

            // onScrolled pauses the playing row once it is more than half hidden and records the
            // finger direction. onScrollStateChanged then picks the row to play once motion
            // reaches idle.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    XLog.d("onScrollChange-recyclerView");
                    super.onScrolled(recyclerView, dx, dy);
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    // If the helper's play tag equals "123" and the playing row is back inside the
                    // visible range, a player shrunk to the small window is returned to normal
                    // size.
                    int playPosition = smallVideoHelper.getPlayPosition();
                    if (playPosition >= 0) {
                        if ("123".equals(smallVideoHelper.getPlayTAG())
                                && (playPosition >= firstVisibleItem
                                && playPosition <= lastVisibleItem)) {
                            if (smallVideoHelper.isSmall()) {
                                smallVideoHelper.smallVideoToNormal();
                            }
                        }
                    }

                    // When nothing is playing, or the playing row has no laid-out view, the
                    // half-hidden check below is skipped.
                    View view = layoutManager.findViewByPosition(playPosition);
                    if (view != null) {
                        int[] recyclerViewLoc = ScreenUtils.getViewScreenLocation(recyclerView);
                        int recyclerTop = recyclerViewLoc[1];
                        int recyclerBtm = recyclerTop + recyclerView.getHeight();
                        int[] viewLoc = ScreenUtils.getViewScreenLocation(view);
                        int viewTop = viewLoc[1];
                        int viewHeight = view.getHeight();
                        int viewBtm = viewTop + viewHeight;
                        // Example for the upward case: the recycler top is at 200 on screen, the
                        // row top at -150 and the row height 600. moveTop is 350, which exceeds
                        // 300, so the row counts as more than half hidden.
                        boolean scrollUp = dy > 0;
                        boolean scrollDown = dy < 0;
                        if (scrollUp) {
                            if (recyclerTop > viewTop) {
                                int moveTop = recyclerTop - viewTop;
                                if (moveTop > viewHeight * (1.0f / 2.0f)) {
                                    // The timer is stopped before its count is read, so the
                                    // uploaded value is not raced by a tick. Playback is then
                                    // paused and the adapter's play position reset, so that the
                                    // idle handler treats the next row as new.
                                    stopTimer();
                                    uploadViewDuration(adapter.getItem(playPosition).getVideoId(), adapter.getItem(playPosition).getVideoDuration(), viewDuration.get(), "LEARN_VIDEO");
                                    smallVideoHelper.pause();
                                    adapter.resetPlayPosition();
                                }
                            }
                            scrollWay = 2;
                        } else if (scrollDown) {
                            // Downward case, mirrored: the part of the row below the recycler
                            // bottom is measured against half the row height.
                            if (viewBtm > recyclerBtm) {
                                int moveBtm = viewBtm - recyclerBtm;
                                if (moveBtm > viewHeight * (1.0f / 2.0f)) {
                                    stopTimer();
                                    uploadViewDuration(adapter.getItem(playPosition).getVideoId(), adapter.getItem(playPosition).getVideoDuration(), viewDuration.get(), "LEARN_VIDEO");
                                    smallVideoHelper.pause();
                                    adapter.resetPlayPosition();
                                }
                            }
                            scrollWay = 1;
                        }
                    }
                }

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    int playPosition = smallVideoHelper.getPlayPosition();
                    // Only the idle state chooses a row, so no play switching happens during a
                    // fling. The scroll direction is copied before any work, because later
                    // onScrolled calls overwrite the field.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        int scrollWay_ = scrollWay;
                        // 拿到当前显示的最后一行的布局的position
                        int position_lastVisible = layoutManager.findLastCompletelyVisibleItemPosition();
                        // 拿到当前第一个显示的布局的position
                        int position_firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition();
                        XLog.d("position_firstVisible：" + position_firstVisible + "/position_lastVisible：" + position_lastVisible);
                        // Any fully visible row wins, first the topmost one. Only when no row is
                        // fully visible does the visible-height comparison further down decide.
                        if (position_firstVisible > -1) {
                            // A different row restarts the timer, which zeroes the count, before
                            // playing. setAutoFullWithSize gets true only for videos whose width
                            // is less than their height.
                            if (position_firstVisible != playPosition) {
                                reStartTimer();
                                adapter.playVideo(position_firstVisible);
                                smallVideoHelper.getGsyVideoPlayer().setAutoFullWithSize(adapter.getData().get(position_firstVisible).getWidth() < adapter.getData().get(position_firstVisible).getHeight());
                            } else {
                                // 5: player is paused
                                if (smallVideoHelper.getGsyVideoPlayer().getCurrentState() == 5) {
                                    reStartTimer();
                                    smallVideoHelper.getGsyVideoPlayer().startPlayLogic();
                                }
                            }
                        } else {
                            // This branch runs only when neither findFirst nor findLast finds a
                            // completely visible row, that is, each visible row is cut off by an
                            // edge.
                            if (position_lastVisible == -1) {
                                // The offsets are fixed dp values converted to pixels: 120 dp is
                                // subtracted from the top container's bottom edge, and 50 dp from
                                // the screen height used for the bottom row.
                                int marginBottom = DisplayUtil.dp2px(requireContext(), 120);
                                int screenHeight = ScreenUtil.getScreenHeight(requireContext()) - DisplayUtil.dp2px(requireContext(), 50);
                                int position_top = layoutManager.findFirstVisibleItemPosition();//最上面一行
                                int position_btm = layoutManager.findLastVisibleItemPosition();//最下面一行
                                View topView = layoutManager.findViewByPosition(position_top);
                                View btmView = layoutManager.findViewByPosition(position_btm);
                                // Rows without a laid-out view or without the list_item_container
                                // child leave playback as it is.
                                if (topView == null || btmView == null) {
                                    return;
                                }
                                FrameLayout topContainer = topView.findViewById(R.id.list_item_container);
                                FrameLayout btmContainer = btmView.findViewById(R.id.list_item_container);
                                if (topContainer == null || btmContainer == null) {
                                    return;
                                }
                                int topViewTop = ScreenUtils.getViewScreenLocation(topContainer)[1];
                                int topViewBtm = ScreenUtils.getViewScreenLocation(topContainer)[1] + topContainer.getHeight();
                                // Example at density 3: marginBottom is 360 px, the container is
                                // 600 px high and its bottom sits at 700. The top row counts
                                // min(340, 600) = 340 visible pixels.
                                int topVideoVisibleHeight = Math.min(topViewBtm - marginBottom, topContainer.getHeight());
                                int btmViewTop = ScreenUtils.getViewScreenLocation(btmContainer)[1];
                                int btmViewBtm = ScreenUtils.getViewScreenLocation(btmContainer)[1] + btmContainer.getHeight();
                                XLog.d("topViewTop:" + topViewTop + "/topViewBtm:" + topViewBtm + "/btmViewTop:" + btmViewTop + "/btmViewBtm:" + btmViewBtm + "/topVideoVisibleHeight:" + topVideoVisibleHeight + "/topContainer.getHeight():" + topContainer.getHeight());
                                int btmVideoVisibleHeight;
                                // The bottom video counts in full when it ends above screenHeight;
                                // otherwise only the part from its top down to screenHeight
                                // counts. For example, screenHeight 2000 and container top 1500
                                // give 500, which beats 340 above, so the bottom row plays.
                                if (screenHeight > btmViewBtm) {
                                    btmVideoVisibleHeight = btmContainer.getHeight();
                                } else {
                                    btmVideoVisibleHeight = screenHeight - btmViewTop;
                                }
                                int mNeedPlayerPos;
                                if (topVideoVisibleHeight == btmVideoVisibleHeight) {
                                    if (scrollWay_ == 2) {
                                        mNeedPlayerPos = position_btm;
                                    } else {
                                        mNeedPlayerPos = position_top;
                                    }
                                } else if (topVideoVisibleHeight > btmVideoVisibleHeight) {
                                    mNeedPlayerPos = position_top;
                                } else {
                                    mNeedPlayerPos = position_btm;
                                }
                                // As in the fully visible case, a new row restarts the timer,
                                // while the same row is only restarted when its player is paused.
                                if (mNeedPlayerPos != playPosition) {
                                    reStartTimer();
                                    adapter.playVideo(mNeedPlayerPos);
                                    smallVideoHelper.getGsyVideoPlayer().setAutoFullWithSize(adapter.getData().get(mNeedPlayerPos).getWidth() < adapter.getData().get(mNeedPlayerPos).getHeight());
                                } else {
                                    // 5: player is paused
                                    if (smallVideoHelper.getGsyVideoPlayer().getCurrentState() == 5) {
                                        reStartTimer();
                                        smallVideoHelper.getGsyVideoPlayer().startPlayLogic();
                                    }
                                }
                            }
                        }
                    }
                }
            });

            // The helper must exist before this line. initVideoBuilderMode below needs both the
            // helper and this adapter, so it cannot run any earlier.
            adapter = new MainLearnRecommendAdapter(requireContext(), smallVideoHelper, gsySmallVideoHelperBuilder);
            // Fires on whole-list changes such as setList and notifyDataSetChanged. The parent
            // must be a MainLearnTabFragment, or the cast throws.
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    if (adapter.getData().size() > 0) {
                        if (categoryId == 0) {
                            MainLearnTabFragment parentFragment = (MainLearnTabFragment) getParentFragment();
                            if (parentFragment != null) {
                                parentFragment.showGuideView();
                            }
                        }
                    }
                }
            });
            initVideoBuilderMode("");
            // Each button case works from the row's CategoryVideo and passes the row position on,
            // so the response handlers can edit and rebind that exact row.
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    CategoryVideo item = MainLearnStudyFragment.this.adapter.getItem(position);
                    switch (view.getId()) {
                        case R.id.iv_photo:
                        case R.id.tv_name:
                            PersonalCenterActivity.start(requireActivity(), MainLearnStudyFragment.this.adapter.getItem(position).getAccountId(), MainLearnStudyFragment.this.adapter.getItem(position).getVideoId(), 0);
                            break;
                        case R.id.tv_attention:
                        case R.id.tv_attentiond:
                            // The follow and unfollow buttons both go to attentionOrCancel, and
                            // the item's current follow status decides which request is sent.
                            attentionOrCancel(item.getAccountId(), item.isFollowStatus(), position);
                            break;
                        case R.id.ll_reward:
                            // Gifting requires a login, so without one no dialog is built.
                            if (LoginUtils.isLogin(requireContext())) {
                                showGiftDialog(item.getVideoId());
                            }
                            break;
                        case R.id.ll_like:
                            likeOrCancel(item.getVideoId(), item.isFavourStatus(), position);
                            break;
                        case R.id.ll_comment:
                            showCommentDialog(item.getVideoId(), position);
                            break;
                        case R.id.ll_collect:
                            collectOrCancel(item.getVideoId(), item.isLikeStatus(), position);
                            break;
                        case R.id.ll_share:
                            showShareDialog(item, position);
                            break;
                    }
                }
            });
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Opening the details screen passes the playback position only when the tapped
                    // row is the one playing; any other row passes 0.
                    int currentDuration = 0;
                    int playPosition = MainLearnStudyFragment.this.adapter.getPlayPosition();
                    if (position == playPosition) {
                        SampleCoverVideo videoPlayer = MainLearnStudyFragment.this.adapter.getVideoPlayer(playPosition);
                        if (videoPlayer != null) {
                            currentDuration = videoPlayer.getCurrentPositionWhenPlaying();
                        }
                    }
                    LearnVideoDetailsActivity.start(requireActivity(), MainLearnStudyFragment.this.adapter.getData().get(position).getVideoId(),
                            currentDuration);
                }
            });

            // Links player events back to the fragment: onPrepare can cancel background playback,
            // and onPlay switches the viewing timer with the play state.
            adapter.setCallBack(new MainLearnRecommendAdapter.CallBack() {
                @Override
                public void enterFullScreen() {

                }

                @Override
                public void quitFullScreen() {
                    XLog.d("退出全屏");
                }

                @Override
                public void onPrepare() {
                    XLog.d("MainLearnStudyFragment:onPrepare()");
                    // A player can finish preparing after onPause has run. Pausing it here when
                    // the fragment is not visible stops audio from playing behind another screen.
                    if (!isVisible) {
                        int playPosition = adapter.getPlayPosition();
                        if (playPosition >= 0) {
                            SampleCoverVideo videoPlayer = adapter.getVideoPlayer(playPosition);
                            if (videoPlayer != null) {
                                videoPlayer.onVideoPause();
                            }
                        }
                    }
                }

                @Override
                public void onPlay(boolean playState) {
                    // startTimer keeps the current viewDuration, so pausing and resuming the same
                    // video keeps adding to one count; only reStartTimer zeroes it.
                    if (playState) {
                        startTimer();
                    } else {
                        stopTimer();
                    }
                }
            });


            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new DividerItemDecoration(requireContext(), RecyclerView.VERTICAL, Color.parseColor("#F7F7F8"), 6));

            MyUtil.closeDefaultAnimator(recyclerView);
            recyclerView.setAdapter(adapter);

            emptyView.setIvIcon(R.mipmap.empty_nodata);
            emptyView.setTip(getString(R.string.no_data_available));
            // Tapping the empty or error view retries from page 1.
            emptyView.setOnClickListener(new EmptyView.ClickListener() {
                @Override
                public void onClick(View view) {
                    loadData();
                }

                @Override
                public void goPublish(View view) {

                }
            });

            smartRefreshLayout.setEnableLoadMore(true);

            // Pull-to-refresh reloads from page 1 through loadData, and reaching the end appends
            // the next page through loadMore.
            smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    loadMore();
                }

                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    loadData();
                }
            });

            // First fetch. Its deferred autoplay starts the first row only if the fragment is
            // visible by then.
            loadData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flow: the dialog's give action posts the coin count for this video. On success it fetches
     * the wallet, stores coin and balance in CurrentInfoSetting and refreshes the dialog's bean
     * display if it is still open.
     */
    private void showGiftDialog(int learnVideoId) {
        giftDialog = new CoinGiftDialog(requireContext(), this);

        // Listeners are attached before the frozen check below, so a frozen account still builds
        // the dialog but never shows it.
        giftDialog.setOperatorListener(new CoinGiftDialog.OperatorListener() {
            @Override
            public void onGiveGoldenBean(int num) {
                GiveCoinRequest giveCoinRequest = new GiveCoinRequest(num);
                RetrofitManager.getRetrofitManager().getLearnVideoService()
                        .giveCoin(learnVideoId, giveCoinRequest)
                        .compose(RxSchedulers.handleResult(MainLearnStudyFragment.this))
                        .subscribe(new LlhFlowableSubscriber<Object>() {
                            @Override
                            public void onNext(Object o) {
                                // The wallet is only fetched after the gift succeeds. Its errors
                                // fall back to LlhFlowableSubscriber's default handling, because
                                // onError is not overridden.
                                RetrofitManager.getRetrofitManager()
                                        .getMoneyService()
                                        .wallet()
                                        .compose(RxSchedulers.handleResult(MainLearnStudyFragment.this))
                                        .subscribe(new LlhFlowableSubscriber<Wallet>() {
                                            @Override
                                            public void onNext(Wallet wallet) {
                                                CurrentInfoSetting.INSTANCE.saveCoinNum(wallet.getCoinNum());
                                                CurrentInfoSetting.INSTANCE.saveBalance(wallet.getBalance());
                                                ToastUtil.showToast(getString(R.string.reward_success));
                                                if (giftDialog != null && giftDialog.isShow()) {
                                                    giftDialog.updateGoldBean();
                                                }
                                            }
                                        });
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                MainLearnStudyFragment.this.onError(t);
                            }
                        });
            }

            @Override
            public void onRecharge() {
                // Recharge is blocked for frozen accounts and otherwise needs a login before the
                // recharge screen opens.
                if (CurrentInfoSetting.INSTANCE.isFrozen()) {
                    ToastUtil.showToast(getString(R.string.the_account_has_been_frozen_please_contact_customer_service));
                    return;
                }
                if (LoginUtils.isLogin(requireContext())) {
                    MyRechargeBlueCurrencyActivity.start(requireActivity());
                }
            }
        });
        if (CurrentInfoSetting.INSTANCE.isFrozen()) {
            ToastUtil.showToast(getString(R.string.the_account_has_been_frozen_please_contact_customer_service));
            return;
        }
        new XPopup.Builder(requireContext())
                .asCustom(giftDialog)
                .show();
    }

    /**
     * A dialog is reused across openings for the same video. Closing it triggers loadComment, so
     * the row's comment count catches up with comments added in the dialog.
     */
    private void showCommentDialog(int learnVideoId, int position) {
        if (learnVideoId != lastOpenCommentId) {
            commentDialog = new BaseCommentDialog(requireActivity(), this, 12);
            commentDialog.setCurrentId(learnVideoId);
            commentDialog.setOnCommentListener(new BaseCommentDialog.OnCommentListener() {
                @Override
                public void onDismiss() {
                    loadComment(learnVideoId, position);
                }
            });
            lastOpenCommentId = learnVideoId;
        }
        // The popup opens the soft keyboard, allows dragging and has no shadow, and it is set to
        // be destroyed on dismiss.
        new XPopup.Builder(requireContext())
                .moveUpToKeyboard(false)
                .autoOpenSoftInput(true)
                .enableDrag(true)
                .hasShadowBg(false)
                .isDestroyOnDismiss(true)
                .asCustom(commentDialog)
                .show();
    }

    /**
     * Requests with pageNo and a page size of 20 and uses only getTotalNum from the reply. The
     * count goes into both the open dialog and the row item before the row is rebound.
     */
    private void loadComment(int learnVideoId, int position) {
        RetrofitManager.getRetrofitManager()
                .getCommentService()
                .learnVideoComments(learnVideoId, pageNo, 20, 0)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<CommentDetail>() {
                    @Override
                    public void onNext(CommentDetail comment) {
                        int totalNum = comment.getTotalNum();
                        commentDialog.setCurrentId(learnVideoId);
                        commentDialog.setCommentTotalNum(totalNum);

                        // notifyItemChanged gets a non-null payload, so RecyclerView routes the
                        // update to the adapter's payload-aware bind instead of a full rebind.
                        adapter.getItem(position).setCommentNum(totalNum);
                        adapter.notifyItemChanged(position, "");

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        XLog.e(t);
                    }
                });
    }

    /**
     * Shows the amount from settingsBean in a BluePayDialog. The chosen pay type is handed to
     * deposit, and only then is the popup dismissed.
     */
    private void pay(DepositSettings.SettingsBean settingsBean) {
        BluePayDialog bluePayDialog = new BluePayDialog(requireContext(), settingsBean.getTotalAmount());
        BasePopupView popupView = new XPopup.Builder(requireContext())
                .asCustom(bluePayDialog)
                .show();
        bluePayDialog.setOnBluePayListener(new BluePayDialog.OnBluePayListener() {
            @Override
            public void onPay(String payType) {
                deposit(payType, settingsBean);
                popupView.dismiss();
            }
        });
    }

    /**
     * Results for the "WX" deposit path come back through this event. ERR_OK refreshes the wallet,
     * a user cancel stays silent, and auth-denied and every other code report failure. Events
     * whose getOk() is false are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultEvent(WxPayEvent wxPayEvent) {
        if (wxPayEvent.getOk()) {
            BaseResp baseResp = (BaseResp) wxPayEvent.getBean();
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    paySuccess();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                default:
                    payFail();
                    break;
            }
        }
    }

    /**
     * Unlike the other calls, this one uses executeFlow and receives the raw BaseResp, so
     * resultStatus is checked here. A null reply or a false status does nothing.
     */
    private void deposit(String payType, DepositSettings.SettingsBean settingsBean) {
        DepositRequest deposit = new DepositRequest(settingsBean.getSettingId(), payType);
        RetrofitManager.getRetrofitManager()
                .getMoneyService()
                .deposit(deposit)
                .compose(RxSchedulers.executeFlow(this))
                .subscribe(new LlhFlowableSubscriber<com.dalretro.lanlinghui.net.BaseResp<MoneyPayResult>>() {
                    @Override
                    public void onNext(com.dalretro.lanlinghui.net.BaseResp<MoneyPayResult> baseResp) {
                        if (baseResp != null && baseResp.resultStatus) {
                            // payType must not be null. "WX" hands the converted body to payWx and
                            // waits for WxPayEvent; "ALI" pays with the sign string; "BALANCE"
                            // counts as paid at once. Any other value does nothing.
                            if (payType.equals("WX")) {
                                Wxbody wxbody = baseResp.resultData.toWxBody();
                                WxPayExtKt.payWx(((MainActivity) requireActivity()), wxbody);
                            } else if (payType.equals("ALI")) {
                                MoneyPayResult moneyPayResult = baseResp.resultData;
                                // The disposable is kept so onDestroy can dispose it if the
                                // payment flow is still pending.
                                payAliDisposable = AliPayExtKt.payAli((MainActivity) requireActivity(), moneyPayResult.getSignStr(), new Function1<PayResult, Unit>() {
                                    @Override
                                    public Unit invoke(PayResult payResult) {
                                        String resultStatus = payResult.getResultStatus();
                                        switch (resultStatus) {
                                            // In the code, "9000" leads to paySuccess, "6001" is
                                            // ignored, and any other status reports failure.
                                            case "9000":
                                                paySuccess();
                                                break;
                                            case "6001":
                                                break;
                                            default:
                                                payFail();
                                                break;
                                        }
                                        return null;
                                    }
                                });
                            } else if (payType.equals("BALANCE")) {
                                paySuccess();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        MainLearnStudyFragment.this.onError(t);
                    }
                });
    }

    /**
     * After any successful payment the wallet is reloaded and stored. An open recharge dialog is
     * closed and an open gift dialog refreshes its bean count.
     */
    private void paySuccess() {
        RetrofitManager.getRetrofitManager()
                .getMoneyService()
                .wallet()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Wallet>() {
                    @Override
                    public void onNext(Wallet wallet) {
                        CurrentInfoSetting.INSTANCE.saveCoinNum(wallet.getCoinNum());
                        CurrentInfoSetting.INSTANCE.saveBalance(wallet.getBalance());
                        ToastUtil.showToast(getString(R.string.payment_successful));
                        if (rechargeCoinDialog != null && rechargeCoinDialog.isShow()) {
                            rechargeCoinDialog.dismiss();
                        }
                        if (giftDialog != null && giftDialog.isShow()) {
                            giftDialog.updateGoldBean();
                        }
                    }
                });

    }

    private void payFail() {
        ToastUtil.showToast(getString(R.string.payment_failed));
    }

    /**
     * 显示分享弹窗
     *
     * @param mLearnVideo
     * @param position
     */
    private void showShareDialog(CategoryVideo mLearnVideo, int position) {
        // shareVideo is set before the dialog opens because the SAVE path may finish later, in
        // onPermissionsGranted, and downloadVideo reads the video from this field.
        if (mLearnVideo == null) {
            return;
        }
        shareVideo = mLearnVideo;

        // SAVE_BAN only shows a tip, while SAVE starts a download.
        ShareDialog shareDialog = new ShareDialog(requireContext(), 22, mLearnVideo.getAccountId(), mLearnVideo.isDownload());
        shareDialog.setOperatorListener(new ShareDialog.OperatorListener() {
            @Override
            public void onClick(OperatorItem item) {
                switch (item) {
                    case SAVE_BAN:
                        ToastUtil.showToast(getString(R.string.cannot_download_tip));
                        break;
                    case SAVE:
                        // From API 23 the write permission is checked first. If it is missing, the
                        // request goes out and the download continues in onPermissionsGranted.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0以上需要动态申请权限
                            // 先检查权限和特殊权限
                            if (!EasyPermissions.hasPermissions(requireContext(), PermissionsUtils.INSTANCE.getREQUIRED_PERMISSION_WRITE())) {//没有权限时执行申请
                                PermissionsUtils.INSTANCE.requestWritePermissions(MainLearnStudyFragment.this);
                            } else {
                                downloadVideo();
                            }
                        } else {
                            downloadVideo();
                        }
                        break;
                    case REPORT:
                        if (isLogin()) {
                            ChooseReportTypeActivity.startLearnVideo(requireActivity(), mLearnVideo.getVideoId());
                        }
                        break;
                    // Sharing to a friend opens ShortVideoShareActivity for a result.
                    // onActivityResult then counts the share when INVITATION_RESULT_CODE comes
                    // back with result 1.
                    case FRIEND:
                        if (isLogin()) {
                            shareVideo = mLearnVideo;
                            sharePosition = position;
                            ShortVideoShareActivity.start(MainLearnStudyFragment.this, mLearnVideo.getVideoId(), 1);
                        }
                        break;
                    // Every other target goes through ShareUtils with a LearnVideo copy in which a
                    // null or empty title or about becomes "". isShare is set so that the first
                    // share callback counts it once.
                    default:
                        shareVideo = mLearnVideo;
                        sharePosition = position;
                        LearnVideo learnVideo = new LearnVideo();
                        learnVideo.setLearnVideoId(mLearnVideo.getVideoId());
                        learnVideo.setCoverUrl(mLearnVideo.getCoverUrl());
                        learnVideo.setVideoUrl(mLearnVideo.getVideoUrl());
                        learnVideo.setVideoTitle(TextUtils.isEmpty(mLearnVideo.getVideoTitle()) ? "" : mLearnVideo.getVideoTitle());
                        learnVideo.setVideoAbout(!TextUtils.isEmpty(mLearnVideo.getVideoAbout()) ? mLearnVideo.getVideoAbout() : "");
                        XLog.d("LearnVideoId:" + mLearnVideo.getVideoId() + "/CoverUrl:" + mLearnVideo.getCoverUrl() + "/VideoUrl:" + mLearnVideo.getVideoUrl() + "/VideoTitle:" + mLearnVideo.getVideoTitle() + "/VideoAbout:" + mLearnVideo.getVideoAbout());
                        if (mLearnVideo.getAccountId() == CurrentInfoSetting.INSTANCE.currentId()) {
                            isShare = true;
                            ShareUtils.shareLearnVideo((MainActivity) requireActivity(), item, learnVideo, iuiListener);
                        } else {
                            isShare = true;
                            ShareUtils.shareLearnVideo((MainActivity) requireActivity(), item, learnVideo, iuiListener);
                        }
                        break;
                }
            }
        });
        new XPopup.Builder(requireContext())
                .hasShadowBg(true)
                .asCustom(shareDialog)
                .show();
    }


    /**
     * 配置视频样式
     */
    private void initVideoBuilderMode(String title) {
        // Looping is on, which the progress listener in initVideo depends on to spot a replay. The
        // builder then goes to both the helper and the adapter.
        gsySmallVideoHelperBuilder = new SmallVideoHelper2.GSYVideoHelperBuilder();
        gsySmallVideoHelperBuilder
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
                .setShowFullAnimation(false)
                .setRotateViewAuto(false)
                .setVideoTitle(title)
                .setLockLand(true)
                .setFullHideStatusBar(true)
                .setAutoFullWithSize(true)
                .setEnlargeImageRes(R.mipmap.video_detail_full)
                .setShrinkImageRes(R.mipmap.video_detail_narrow)
                .setLooping(true)
        ;

        smallVideoHelper.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder);
        adapter.setSmallVideoHelper(smallVideoHelper);
        adapter.setGsySmallVideoHelperBuilder(gsySmallVideoHelperBuilder);
        initVideo();
    }

    /**
     * 初始化视频的配置
     */
    private void initVideo() {
        // The back button in full screen routes to quitFullScreen, so leaving full screen goes
        // through the adapter.
        smallVideoHelper.getGsyVideoPlayer().setNeedAutoAdaptation(true);
        smallVideoHelper.getGsyVideoPlayer().setBackFromFullScreenListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                quitFullScreen();
            }
        });
        // Reports a finished loop. For example, progress reads 97 and then 2: the drop sends the
        // counted seconds for the playing row, and lastProgress restarts at 0. viewDuration is not
        // reset, and uploadViewDuration caps each report at the video length.
        smallVideoHelper.getGsyVideoPlayer().setGSYVideoProgressListener(new GSYVideoProgressListener() {

            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                SampleCoverVideo videoPlayer = smallVideoHelper.getGsyVideoPlayer();
                if (videoPlayer != null) {
                    // Progress is tracked only while hadTouch() is false. Otherwise lastProgress
                    // keeps its value and no upload happens.
                    if (!videoPlayer.hadTouch()) {
                        // progress went back: the looping video started over
                        if (lastProgress > progress) {
                            int playPosition = smallVideoHelper.getPlayPosition();
                            if (adapter != null && adapter.getData().size() > 0 && playPosition >= 0) {
                                uploadViewDuration(adapter.getItem(playPosition).getVideoId(), adapter.getItem(playPosition).getVideoDuration(), viewDuration.get(), "LEARN_VIDEO");
                            }
                            lastProgress = 0;
                        } else {
                            lastProgress = progress;
                        }
                    }
                }
            }
        });
        smallVideoHelper.getGsyVideoPlayer().getCurrentPlayer().setShowFullAnimation(false);
    }

    /**
     * The video and row last chosen in the share dialog. downloadVideo, onActivityResult, the
     * share event handler and iuiListener all read these fields later.
     */
    private CategoryVideo shareVideo;
    private int sharePosition;

    /**
     * 下载视频
     */
    private void downloadVideo() {
        if (shareVideo == null) {
            return;
        }
        String dir = PublishBitmapUtils.getFileRoot(requireActivity()) + "/Download";
        String videoUrl = shareVideo.getVideoUrl();

        String imageName = videoUrl.substring(videoUrl.lastIndexOf("/") + 1);
        imageName = System.currentTimeMillis() + "_" + imageName;

        File file = new File(dir);
        // The directory is created when missing. The mkdirs result is not checked.
        if (!file.exists()) {//文件路径不存在时自动生成路径
            file.mkdirs();
        }
        String realFileName = dir + "/" + imageName;
        File file1 = new File(realFileName);
        // A file already at the exact target path is deleted first, and the result of the delete
        // is logged.
        if (file1.isFile() && file1.exists()) {
            XLog.e(file1.delete());
        }

        Aria.download(this).load(shareVideo.getVideoUrl())        //读取下载地址
                .setFilePath(realFileName) //设置文件保存的完整路径
                .create();   //创建并启动下载
        // Stored under the same URL used to start the download, so onTaskComplete can look the id
        // up by the task key.
        uidMap.put(shareVideo.getVideoUrl(), shareVideo.getVideoId());
        showDownloadDialog();
    }

    /**
     * 加载视频数据
     */
    private void loadData() {
        pageNo = 1;
        String deviceToken = Settings.INSTANCE.getDevice_token();
        if (TextUtils.isEmpty(deviceToken)) {
            deviceToken = MobileInfoExtKt.getDeviceId(MyApp.getInstance().getApplicationContext());
            XLog.d("设备ID：" + deviceToken);
        }
        RetrofitManager.getRetrofitManager()
                .getHomeService()
                .getLearnHomeRecommendVideo(1, 11, categoryId, MD5.encryption(deviceToken))
                .compose(RxSchedulers.handleFragmentResult(this))
                .subscribe(new LlhFlowableSubscriber<List<CategoryVideo>>() {
                    @Override
                    public void onNext(List<CategoryVideo> homeVideos) {
                        // The player is released before the list is replaced, so no video keeps
                        // playing on a row that is about to be rebound.
                        smartRefreshLayout.finishRefresh();
                        if (smallVideoHelper.getGsyVideoPlayer() != null) {
                            smallVideoHelper.getGsyVideoPlayer().release();
                        }
                        if (homeVideos != null && homeVideos.size() > 0) {
                            adapter.setList(homeVideos);
                        } else {
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                        }
                        // Autoplay is deferred by 500 ms on the current thread's looper and
                        // rechecked against isVisible, so a fragment paused in that interval
                        // starts nothing.
                        Handler handler = new Handler(Looper.myLooper());
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (adapter.getData().size() > 0 && isVisible) {
                                    smallVideoHelper.getGsyVideoPlayer().setAutoFullWithSize(adapter.getData().get(0).getWidth() < adapter.getData().get(0).getHeight());
                                    adapter.playVideo(0);
                                    startTimer();
                                }
                            }
                        }, 500);

                        // The empty view shows only when the page came back empty; otherwise it is
                        // hidden.
                        if (homeVideos.size() > 0) {
                            emptyView.setVisibility(View.GONE);
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                            emptyView.emptyData();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        smartRefreshLayout.finishRefresh();
                        MainLearnStudyFragment.this.onError(throwable);
                        // A failed refresh keeps any rows already shown; the network-error state
                        // appears only when the list is empty.
                        if (adapter == null || adapter.getItemCount() == 0) {
                            emptyView.errorNetWork();
                        }

                    }
                });
    }

    /**
     * Example: page 3 is requested, fails, and pageNo drops back to 2, so the next load-more asks
     * for 3 again. A null list on success only ends the load-more animation.
     */
    private void loadMore() {
        pageNo++;
        String deviceToken = Settings.INSTANCE.getDevice_token();
        if (TextUtils.isEmpty(deviceToken)) {
            deviceToken = MobileInfoExtKt.getDeviceId(MyApp.getInstance().getApplicationContext());
            XLog.d("设备ID：" + deviceToken);
        }
        RetrofitManager.getRetrofitManager()
                .getHomeService()
                .getLearnHomeRecommendVideo(pageNo, 11, categoryId, MD5.encryption(deviceToken))
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<CategoryVideo>>() {
                    @Override
                    public void onNext(List<CategoryVideo> homeVideos) {
                        smartRefreshLayout.finishLoadMore();
                        if (homeVideos != null) {
                            adapter.getData().addAll(homeVideos);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        pageNo--;
                        smartRefreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * 关注/取消关注
     *
     * @param followId
     * @param attentionStatus
     * @param position
     */
    private void attentionOrCancel(final int followId, boolean attentionStatus, final int position) {
        // An existing follow must be confirmed in a dialog before followsDelete runs, while a new
        // follow is sent at once. On success every row by the same account gets the new status,
        // but only the tapped row is rebound right away.
        if (attentionStatus) {
            //先弹窗，若点击确定再执行取消关注操作
            CommonChooseDialog chooseDialog = new CommonChooseDialog(requireActivity(),
                    getString(R.string.cancel_attention), getString(R.string.sure_cancel_attention_tip),
                    getString(R.string.cancel), getString(R.string.sure));
            BasePopupView popupView = new XPopup.Builder(requireActivity())
                    .hasShadowBg(true)
                    .asCustom(chooseDialog);

            // The dialog is dismissed on cancel, on success and on failure, so it never stays open
            // after the request ends.
            chooseDialog.setOnChooseDialogListener(new CommonChooseDialog.OnChooseDialogListener() {
                @Override
                public void onCancel(View view) {
                    popupView.dismiss();
                }

                @Override
                public void onSure(View view) {
                    RetrofitManager.getRetrofitManager()
                            .getMyService()
                            .followsDelete(new AccountList(Collections.singletonList(followId)))
                            .compose(RxSchedulers.handleResult(MainLearnStudyFragment.this))
                            .subscribe(new LlhFlowableSubscriber<Object>() {
                                @Override
                                public void onNext(Object shortVideo) {
                                    popupView.dismiss();
                                    adapter.getItem(position).setFollowStatus(false);
                                    adapter.notifyItemChanged(position, "");
                                    // Other rows by this author are only changed in their data
                                    // objects, and they show the new state when they are next
                                    // bound.
                                    for (CategoryVideo video : adapter.getData()) {
                                        if (video.getAccountId() == followId) {
                                            video.setFollowStatus(false);
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                    popupView.dismiss();
                                    MainLearnStudyFragment.this.onError(t);
                                }
                            });
                }
            });
            popupView.show();
        } else {

            RetrofitManager.getRetrofitManager()
                    .getMyService()
                    .followAccount(followId)
                    .compose(RxSchedulers.handleResult(this))
                    .subscribe(new LlhFlowableSubscriber<Object>() {
                        @Override
                        public void onNext(Object s) {
                            adapter.getItem(position).setFollowStatus(true);
                            adapter.notifyItemChanged(position, "");
                            for (CategoryVideo video : adapter.getData()) {
                                if (video.getAccountId() == followId) {
                                    video.setFollowStatus(true);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            MainLearnStudyFragment.this.onError(throwable);
                        }
                    });
        }
    }


    /**
     * 作业点赞/取消点赞
     *
     * @param learnVideoId
     * @param flag
     * @param position
     */
    private void likeOrCancel(int learnVideoId, boolean flag, int position) {
        // Liking and unliking use the same favour endpoint. flag holds the status before the tap:
        // true turns it off and subtracts 1 from the count, false turns it on and adds 1.
        RetrofitManager.getRetrofitManager()
                .getLearnVideoService()
                .favour(learnVideoId)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        if (flag) {
                            adapter.getItem(position).setFavourStatus(false);
                            adapter.getItem(position).setFavourNum(adapter.getItem(position).getFavourNum() - 1);
                        } else {
                            adapter.getItem(position).setFavourStatus(true);
                            adapter.getItem(position).setFavourNum(adapter.getItem(position).getFavourNum() + 1);
                        }
                        adapter.notifyItemChanged(position, "");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        MainLearnStudyFragment.this.onError(throwable);
                    }
                });
    }

    /**
     * 收藏学习作业
     *
     * @param learnVideoId
     * @param flag
     * @param position
     */
    private void collectOrCancel(int learnVideoId, boolean flag, int position) {
        // isLikeStatus serves as the collected flag here. Not collected opens the folder selection
        // dialog, and success adds 1. Collected calls like with an empty body, and success
        // subtracts 1.
        if (!flag) {
            DialogUtils.showCollectSelectDialog(getActivity(), "LEARN_VIDEO", learnVideoId, 0, this, new CollectSelectDialog.CallBack() {
                @Override
                public void success() {

                    adapter.getItem(position).setLikeStatus(true);
                    adapter.getItem(position).setLikeNum(adapter.getItem(position).getLikeNum() + 1);
                    adapter.notifyItemChanged(position, "");
                }

                @Override
                public void fail(Throwable t) {

                }

                @Override
                public void dismiss() {

                }
            });
        } else {
            RetrofitManager.getRetrofitManager()
                    .getLearnVideoService()
                    .like(learnVideoId, MyUtil.getNullRequest())
                    .compose(RxSchedulers.handleResult(this))
                    .subscribe(new LlhFlowableSubscriber<Object>() {
                        @Override
                        public void onNext(Object o) {
                            adapter.getItem(position).setLikeStatus(false);
                            adapter.getItem(position).setLikeNum(adapter.getItem(position).getLikeNum() - 1);
                            adapter.notifyItemChanged(position, "");
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            MainLearnStudyFragment.this.onError(throwable);
                        }
                    });

        }
    }

    /**
     * 作业累计分享次数
     */
    private void accumulateVideoShare(CategoryVideo categoryVideo, int position) {
        // The local forward count is raised by 1 only when the server replies true. The row is
        // rebound only if the adapter exists.
        RetrofitManager.getRetrofitManager()
                .getLearnVideoService()
                .transpond(categoryVideo.getVideoId())
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean status) {
                        if (status) {
                            categoryVideo.setTranspondNum(categoryVideo.getTranspondNum() + 1);
                            if (adapter != null) {
                                adapter.notifyItemChanged(position, "");
                            }
                        }
                    }
                });
    }


    /**
     * isVisible is cleared before anything else, so an onPrepare callback during or after the
     * pause sees the fragment as hidden. The playback point is stored in the item for resumeVideo
     * to use later.
     */
    @Override
    public void onPause() {
        this.isVisible = false;
        XLog.d("isVisible-onPause:" + isVisible);
        super.onPause();
        if (adapter != null && adapter.getItemCount() != 0) {
            int playPosition = adapter.getPlayPosition();
            if (playPosition >= 0) {
                SampleCoverVideo videoPlayer = smallVideoHelper.getGsyVideoPlayer();
                if (videoPlayer != null) {
                    videoPlayer.onVideoPause();
                    int currentPositionWhenPlaying = videoPlayer.getCurrentPositionWhenPlaying();
                    adapter.getItem(playPosition).setPlayPosition(currentPositionWhenPlaying);
                }
            }
        }
    }

    /**
     * Stopping ends the timer and uploads the count for the playing row. The bounds check guards
     * against a play position left over from an older, longer list.
     */
    @Override
    public void onStop() {
        XLog.d("isVisible-onStop:" + isVisible);
        super.onStop();
        // The timer is stopped before its count is read, as in onScrolled.
        stopTimer();
        if (smallVideoHelper != null) {
            int playPosition = smallVideoHelper.getPlayPosition();
            if (adapter != null && adapter.getData().size() > 0 && playPosition >= 0 && playPosition < adapter.getData().size()) {
                uploadViewDuration(adapter.getItem(playPosition).getVideoId(), adapter.getItem(playPosition).getVideoDuration(), viewDuration.get(), "LEARN_VIDEO");
            }
        }
    }

    /**
     * isVisible is set before resuming, so the autoplay and onPrepare checks see the fragment as
     * visible again.
     */
    @Override
    public void onResume() {
        this.isVisible = true;
        XLog.d("isVisible-onResume:" + isVisible);
        super.onResume();
        if (videoPauseDisposable != null && !videoPauseDisposable.isDisposed()) {
            videoPauseDisposable.dispose();
        }
        // resumeVideoPlayer reads item 0 when nothing is playing, so it is only called with a
        // non-empty list.
        if (adapter != null && adapter.getItemCount() > 0) {
            resumeVideoPlayer();
        }
    }

    /*调整VideoPlayer 新的位置*/
    private void resumeVideoPlayer() {
        // If a row is playing, a time reported by the details screen through
        // LEARN_VIDEO_PLAY_TIME_NOTIFY is applied when its video id matches, and the row resumes.
        // With Time 42000 and Id 7 while video 7 plays, the item's position becomes 42000.
        // Otherwise the first row starts.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int playPosition = smallVideoHelper.getPlayPosition();
        if (playPosition > -1) {
            XLog.d("先走这个2");
            if (resumePlayTime > -1 && resumeVideoId == adapter.getItem(playPosition).getVideoId()) {
                adapter.getItem(playPosition).setPlayPosition(resumePlayTime);
            }
            adapter.resumeVideo(playPosition);
            // Cleared after each resume, so a reported time is applied at most once.
            resumePlayTime = -1;
        } else {
            smallVideoHelper.getGsyVideoPlayer().setAutoFullWithSize(adapter.getData().get(0).getWidth() < adapter.getData().get(0).getHeight());
            adapter.playVideo(0);
            startTimer();
        }
    }

    /**
     * 显示取消关注确认窗口
     *
     * @param accountId
     */
    private void showCancelFollowDialog(int accountId, int pos) {
        // Uses the chooseDialog and popupView fields instead of locals. On success the stored
        // follow count is lowered by 1 through saveFollowNum(false, 1).
        chooseDialog = new CommonChooseDialog(requireContext(), getString(R.string.cancel_attention), getString(R.string.sure_cancel_attention_tip), getString(R.string.cancel), getString(R.string.sure));
        popupView = new XPopup.Builder(requireContext())
                .hasShadowBg(true)
                .asCustom(chooseDialog);
        chooseDialog.setOnChooseDialogListener(new CommonChooseDialog.OnChooseDialogListener() {
            @Override
            public void onCancel(View view) {
                popupView.dismiss();
            }

            @Override
            public void onSure(View view1) {
                RetrofitManager.getRetrofitManager()
                        .getMyService()
                        .followsDelete(new AccountList(Collections.singletonList(accountId)))
                        .compose(RxSchedulers.handleResult(MainLearnStudyFragment.this))
                        .subscribe(new LlhFlowableSubscriber<Object>() {
                            @Override
                            public void onNext(Object o) {
                                popupView.dismiss();
                                CurrentInfoSetting.INSTANCE.saveFollowNum(false, 1);
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                popupView.dismiss();
                                MainLearnStudyFragment.this.onError(t);
                            }
                        });
            }
        });
        popupView.show();
    }

    /**
     * 是否全屏
     *
     * @return
     */
    public boolean isFullScreen() {
        // The helper is created just before the adapter in requestData, so a null adapter also
        // covers the case where the helper may not exist yet.
        if (null == adapter) {
            return false;
        }
        return smallVideoHelper.isFull();
    }

    /**
     * 退出全屏
     */
    public void quitFullScreen() {
        if (adapter != null) {
            adapter.onQuitFullscreen();
        }
    }

    /**
     * 刷新
     */
    public void refresh() {
        // Stops any fling and jumps to the top before autoRefresh. The refresh listener then calls
        // loadData, which starts again from page 1.
        if (layoutManager != null) {
            recyclerView.stopScroll();
            layoutManager.scrollToPositionWithOffset(0, 0);
        }
        smartRefreshLayout.autoRefresh();
    }

    /**
     * volatile because the Tencent listener, the WX share event and the share dialog all read or
     * clear it. Each callback clears it, so a share is counted at most once.
     */
    private volatile boolean isShare;


    /**
     * Every result is forwarded to Tencent first, so its share listener can fire. REQUEST_API
     * results with one of the three share codes are handed on again through handleResultData.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, iuiListener);
        if (requestCode == Constants.REQUEST_API) {
            if (resultCode == Constants.REQUEST_QQ_SHARE
                    || resultCode == Constants.REQUEST_QZONE_SHARE
                    || resultCode == Constants.REQUEST_OLD_SHARE
            ) {
                //data 中包含转发回调信息
                Tencent.handleResultData(data, iuiListener);
            }
        } else if (requestCode == ShortVideoShareActivity.INVITATION_RESULT_CODE && resultCode == 1) {//作品转发请求码，返回码
            // The friend-share screen returning result 1 counts the share and shows a toast popup,
            // even when no row was recorded.
            if (shareVideo != null && sharePosition >= 0) {
                accumulateVideoShare(shareVideo, sharePosition);
            }
            new XPopup.Builder(requireContext())
                    .hasShadowBg(false)
                    .asCustom(new ToastDialog(requireContext(), getString(R.string.forward_success), R.mipmap.ic_forward_success))
                    .show();
        }
    }

    /**
     * 微信分享回调
     *
     * @param wxShareEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WxShareEvent wxShareEvent) {
        // A WX share result counts only if a share was started from this fragment, and only with
        // errCode 0. The flag is cleared whatever the code was.
        if (isShare) {
            isShare = false;
            BaseResp baseResp = (BaseResp) wxShareEvent.getBean();
            int code = baseResp.errCode;
            if (code == 0) {
                accumulateVideoShare(shareVideo, sharePosition);
            }
        }
    }

    /**
     * The maps must hold "Id", "Status" and "Num" as boxed values; a missing key makes the
     * unboxing cast throw. Only the first row with a matching video id is updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean event) {
        if (event.getCode() == EventConstant.LEARN_VIDEO_GOOD_CHANGE) {
            HashMap mapWrapper = (HashMap) event.getObject();

            int videoId = (int) mapWrapper.get("Id");
            boolean status = (boolean) mapWrapper.get("Status");
            int favourNum = (int) mapWrapper.get("Num");
            int pos = -1;

            int itemCount = adapter.getItemCount();
            for (int i = 0; i < itemCount; i++) {
                CategoryVideo categoryVideo = adapter.getItem(i);
                if (videoId == categoryVideo.getVideoId()) {
                    pos = i;
                    break;
                }
            }
            if (pos > -1) {
                CategoryVideo categoryVideo = adapter.getItem(pos);
                categoryVideo.setFavourStatus(status);
                categoryVideo.setFavourNum(favourNum);
                adapter.notifyItemChanged(pos, "");
            }
        } else if (event.getCode() == EventConstant.LEARN_VIDEO_LIKE_CHANGE) {
            HashMap mapWrapper = (HashMap) event.getObject();

            int videoId = (int) mapWrapper.get("Id");
            boolean status = (boolean) mapWrapper.get("Status");
            int likeNum = (int) mapWrapper.get("Num");
            int pos = -1;
            int itemCount = adapter.getItemCount();
            for (int i = 0; i < itemCount; i++) {
                CategoryVideo categoryVideo = adapter.getItem(i);
                if (videoId == categoryVideo.getVideoId()) {
                    pos = i;
                    break;
                }
            }
            if (pos > -1) {
                CategoryVideo categoryVideo = adapter.getItem(pos);
                categoryVideo.setLikeStatus(status);
                categoryVideo.setLikeNum(likeNum);
                adapter.notifyItemChanged(pos, "");
            }
        } else if (event.getCode() == EventConstant.LEARN_VIDEO_PLAY_TIME_NOTIFY) {
            // Only stores the time and id; resumeVideoPlayer applies them when the fragment
            // resumes.
            ArrayMap map = (ArrayMap) event.getObject();
            resumePlayTime = (int) map.get("Time");
            resumeVideoId = (int) map.get("Id");
        } else if (event.getCode() == EventConstant.RECHARGE_BLUE_COIN_SUCCESS) {
            // After a recharge elsewhere, an existing gift dialog reloads its data.
            if (giftDialog != null) {
                giftDialog.refreshData();
            }
        }
    }

    /**
     * Unlike the single-row updates above, every row by the account is updated and rebound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PersonalFollowStatusEvent followStatusEvent) {
        int accountId = followStatusEvent.getAccountId();
        boolean followStatus = followStatusEvent.isFollowStatus();
        int itemCount = adapter.getItemCount();
        for (int i = 0; i < itemCount; i++) {
            CategoryVideo categoryVideo = adapter.getItem(i);
            if (accountId == categoryVideo.getAccountId()) {
                categoryVideo.setFollowStatus(followStatus);
                adapter.notifyItemChanged(i, "");
            }
        }
    }

    /**
     * Seconds of playback for the current row, counted on the Timer thread and read on the main
     * thread, hence the atomic type.
     */
    private final AtomicInteger viewDuration = new AtomicInteger();
    private Timer timer;
    private TimerTask timerTask;

    /**
     * A second counts only while the adapter has a play position and the player reports
     * isInPlayingState, so seconds spent paused or with no row chosen add nothing.
     */
    private void startTimer() {
        stopTimer();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (adapter != null) {
                    int playPosition = adapter.getPlayPosition();
                    if (playPosition >= 0) {
                        SampleCoverVideo videoPlayer = smallVideoHelper.getGsyVideoPlayer();
                        if (videoPlayer != null && videoPlayer.isInPlayingState()) {
                            viewDuration.incrementAndGet();
                        }
                    }
                }
            }
        };
        // The first tick runs at once and then every 1000 ms. Each call stops the previous Timer
        // before creating a new one.
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * stopTimer never nulls the fields, so after the first startTimer this condition holds on
     * every later call, and each restart zeroes the count for the new row.
     */
    private void reStartTimer() {
        if (timer != null && timerTask != null) {
            viewDuration.set(0);
            stopTimer();
        }
        startTimer();
    }

    /**
     * A cancelled Timer cannot be scheduled again, so startTimer always builds a fresh one instead
     * of reusing these.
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
     * Both the loading indicator and the download dialog are closed before the failure toast
     * appears.
     */
    @Override
    public void onTaskFail(DownloadTask task, Exception e) {
        hideLoading();
        hideDownloadDialog();
        ToastUtil.showToast(getString(R.string.video_download_failed));
    }

    @Override
    public void onTaskRunning(DownloadTask task) {
        XLog.d("onTaskRunning:" + task.getPercent());
        // the download fills the first quarter of the progress, the watermark the rest
        int progress = task.getPercent() / 4;
        // A download at 60 percent shows as 15. The progress is pushed only while the dialog is
        // showing.
        if (downloadDialog != null && downloadDialog.isShowing()) {
            setDownloadProgress(progress);
        }
    }

    /**
     * The downloaded file goes through VideoUtils.addWaterMark with the video id looked up by the
     * task key. On completion the downloaded source is deleted and the dialog jumps to 100.
     */
    @Override
    public void onTaskComplete(DownloadTask task) {
        XLog.d("视频下载完时间：" + System.currentTimeMillis());
        Object videoId = uidMap.get(task.getKey());
        String id = videoId == null ? null : String.valueOf(videoId);
        System.currentTimeMillis();
        VideoUtils.addWaterMark(requireActivity(), task.getFilePath(), id, new OnUpdateUIListener() {
            @Override
            public void onUIProgress(float progress) {
                XLog.d("水印合成进行中：" + progress);
                // Watermark progress fills 25 to 100: a progress of 0.5 gives (int) 37.5 = 37,
                // plus 25, which is 62.
                setDownloadProgress((int) (progress * 100.0F * 3.0F / 4.0F) + 25);
            }

            @Override
            public void onUIComplete(int retCode, String descMsg) {
                XLog.d("水印合成成功！");
                FileUtils.deleteFile(task.getFilePath());
                setDownloadProgress(100);
            }

            @Override
            public void onUICancel() {
                XLog.d("水印合成取消！");
            }
        });
    }

    /**
     * Nothing is sent when logged out, when no CurrentInfo exists, or when the count is negative.
     * The reported duration is the smaller of the video length and the counted seconds: length 30
     * with 75 counted sends 30.
     */
    public void uploadViewDuration(int videoId, int duration, int viewDuration, String videoType) {
        CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
        if (!CurrentInfoSetting.INSTANCE.isLogin() || currentInfo == null) {
            return;
        }
        if (viewDuration < 0) {
            return;
        }
        // A local count of records for this account, type and video. When it is 0, a successful
        // upload inserts one record, so at most one record is added per account and video.
        int num = MyApp.getInstance().getAppDatabase().videoIgnoreIdsDao().getNum(currentInfo.getAccountId() + "", videoType, videoId);
        if (num > 0) {
            XLog.d("数据库存在该条播放记录");
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("duration", Math.min(duration, viewDuration));
        hashMap.put("videoType", videoType);
        RequestBody body = MyUtil.getRequestBodyObject(hashMap);
        RetrofitManager.getRetrofitManager()
                .getShortVideoService()
                .uploadViewDuration(videoId, body)
                .compose(RxSchedulers.rxFSchedulerHelper())
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object object) {
                        if (num == 0) {
                            long result = MyApp.getInstance().getAppDatabase().videoIgnoreIdsDao().insert(new VideoIgnoreIds(videoId, "LEARN_VIDEO", currentInfo.getAccountId() + ""));
                            XLog.d("观看记录已插入到数据库：" + result);
                        }
                        LogUtils.d("上传视频观看时长成功 VideoId：" + videoId + ";viewDuration：" + duration + "秒;Duration：" + viewDuration + "秒");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        LogUtils.d("上传视频观看时长失败 VideoId：" + videoId + ";viewDuration：" + duration + "秒;Duration：" + viewDuration + "秒");
                    }
                });

    }

    /**
     * -1 means no pending resume time; resumeVideoPlayer resets it to this after use.
     */
    private int resumePlayTime = -1;
    private int resumeVideoId = 0;


    /**
     * Unregistering here pairs with the register call in requestData. The timer and a pending ALI
     * payment are also ended so neither outlives the fragment.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        stopTimer();
        if (payAliDisposable != null && !payAliDisposable.isDisposed()) {
            payAliDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Hands the platform result to EasyPermissions, which calls onPermissionsGranted or
     * onPermissionsDenied below.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * The only permission requested in this class is the write permission from the share dialog's
     * SAVE item, so a grant resumes that download with the stored shareVideo.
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
     * Tencent share callbacks. Each one acts only while isShare is set and then clears it. Only
     * onComplete counts the share; onWarning is treated like a cancel, and an error's message goes
     * to the base class onError.
     */
    private final IUiListener iuiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            if (isShare) {
                ToastUtil.showToast(getString(R.string.qq_share_success));
                isShare = false;
                accumulateVideoShare(shareVideo, sharePosition);
            }
        }

        @Override
        public void onError(UiError uiError) {
            if (isShare) {
                isShare = false;
                MainLearnStudyFragment.super.onError(new Throwable(uiError.errorMessage));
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
}
