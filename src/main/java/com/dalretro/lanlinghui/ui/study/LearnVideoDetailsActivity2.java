package com.dalretro.lanlinghui.ui.study;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.elvishew.xlog.XLog;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.study.VideoListShowSimpleAdapter;
import com.dalretro.lanlinghui.base.listener.MyDownloadTaskListener;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.GSYBaseActivity;
import com.dalretro.lanlinghui.base.video.MyStandardGSYVideoPlayer;
import com.dalretro.lanlinghui.db.bean.VideoIgnoreIds;
import com.dalretro.lanlinghui.entry.MoneyPayResult;
import com.dalretro.lanlinghui.entry.OperatorItem;
import com.dalretro.lanlinghui.entry.RedpackResultBean;
import com.dalretro.lanlinghui.entry.comment.CommentDetail;
import com.dalretro.lanlinghui.entry.home.TaskActivityBean;
import com.dalretro.lanlinghui.entry.home.VideoDetail;
import com.dalretro.lanlinghui.entry.money.DepositSettings;
import com.dalretro.lanlinghui.entry.money.Wallet;
import com.dalretro.lanlinghui.entry.money.request.DepositRequest;
import com.dalretro.lanlinghui.entry.my.request.GiveCoinRequest;
import com.dalretro.lanlinghui.entry.my.set.VideoSetDetailBean;
import com.dalretro.lanlinghui.entry.my.set.VideoSetListDetailBean;
import com.dalretro.lanlinghui.entry.my.set.VideoSetMainDetailBean;
import com.dalretro.lanlinghui.entry.study.CategoryVideo;
import com.dalretro.lanlinghui.entry.study.LearnVideo;
import com.dalretro.lanlinghui.event.CommentTotalCountEvent;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.event.PersonalFollowStatusEvent;
import com.dalretro.lanlinghui.event.WxPayEvent;
import com.dalretro.lanlinghui.event.WxShareEvent;
import com.dalretro.lanlinghui.ext.AliPayExtKt;
import com.dalretro.lanlinghui.ext.LoginUtils;
import com.dalretro.lanlinghui.ext.PayResult;
import com.dalretro.lanlinghui.ext.WxPayExtKt;
import com.dalretro.lanlinghui.ext.Wxbody;
import com.dalretro.lanlinghui.net.BaseResp;
import com.dalretro.lanlinghui.ui.activitys.TaskActivity;
import com.dalretro.lanlinghui.ui.comment.ChooseReportTypeActivity;
import com.dalretro.lanlinghui.ui.comment.dialog.BaseCommentDialog;
import com.dalretro.lanlinghui.ui.comment.dialog.CoinGiftDialog;
import com.dalretro.lanlinghui.ui.comment.dialog.RechargeCoinDialog;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.lanlinghui.ui.message.ShortVideoShareActivity;
import com.dalretro.lanlinghui.ui.my.info.PersonalCenterActivity;
import com.dalretro.lanlinghui.ui.my.wallet.MyRechargeBlueCurrencyActivity;
import com.dalretro.lanlinghui.utils.CountDownBarUtils;
import com.dalretro.lanlinghui.utils.DialogUtils;
import com.dalretro.lanlinghui.utils.DisplayUtil;
import com.dalretro.lanlinghui.utils.NumberUtils;
import com.dalretro.lanlinghui.utils.ShareUtils;
import com.dalretro.lanlinghui.utils.TimeUtil;
import com.dalretro.lanlinghui.utils.VideoUtils;
import com.dalretro.lanlinghui.widget.CenteredImageSpan;
import com.dalretro.lanlinghui.widget.MyExpandTextView;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.dialog.BluePayDialog;
import com.dalretro.lanlinghui.widget.dialog.CollectSelectDialog;
import com.dalretro.lanlinghui.widget.dialog.CommonChooseDialog;
import com.dalretro.lanlinghui.widget.dialog.LearnVideoSetDialog;
import com.dalretro.lanlinghui.widget.dialog.ShareDialog;
import com.dalretro.lanlinghui.widget.dialog.ToastDialog;
import com.dalretro.lanlinghui.widget.ui.CountDownProgressBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.tencent.connect.common.Constants;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.qcloud.ugckit.basic.OnUpdateUIListener;
import com.tencent.qcloud.ugckit.utils.FileUtils;
import com.tencent.qcloud.ugckit.utils.PublishBitmapUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundLinearLayout;
import com.ui.roundview.RoundTextView;
import com.ui.setting.CurrentInfo;
import com.ui.setting.CurrentInfoSetting;
import com.ui.utils.MyUtil;
import com.ui.utils.PermissionsUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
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
 * 学习视频详情页
 */
public class LearnVideoDetailsActivity2 extends GSYBaseActivity implements MyDownloadTaskListener, EasyPermissions.PermissionCallbacks {
    /**
     * Request code used by start(); finish() answers it with RESULT_OK and the current LearnVideo
     * under LEARN_VIDEO_DETAILS_REQUEST_DATA, so the caller can pick up changed counts and states.
     */
    public static final int LEARN_VIDEO_DETAILS_REQUEST_CODE = 39;
    public static final String LEARN_VIDEO_DETAILS_REQUEST_DATA = "learn_video_details_request_data";
    /**
     * Intent extra holding the video id; when it is missing the default -1 makes initData and
     * onNewIntent close the page before any request is made.
     */
    public static final String DETAILS_LEARN_VIDEO_ID = "details_learn_video_id";
    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.countdownBar)
    CountDownProgressBar countdownBar;
    @BindView(R.id.detail_player)
    MyStandardGSYVideoPlayer detailPlayer;
    @BindView(R.id.cl_video_parent)
    ConstraintLayout clVideoParent;

    @BindView(R.id.ivHead)
    CircleImageView ivHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.rl_attention)
    RoundLinearLayout rlAttention;
    @BindView(R.id.tv_attentiond)
    RoundTextView tvAttentiond;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.tv_original)
    RoundTextView tvOriginal;
    @BindView(R.id.tv_reprint)
    RoundTextView tvReprint;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvShare)
    TextView tvShare;
    @BindView(R.id.rl_set)
    RoundLinearLayout rlSet;
    @BindView(R.id.tv_set_name)
    TextView tvSetName;
    @BindView(R.id.ivMovie)
    ImageView ivMovie;
    @BindView(R.id.tvMovie)
    TextView tvMovie;
    @BindView(R.id.ivTime)
    ImageView ivTime;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tv_tag)
    RoundTextView tvTag;
    @BindView(R.id.tv_category)
    RoundTextView tvcategory;
    @BindView(R.id.flexLayout)
    FlexboxLayout flexLayout;

    @BindView(R.id.tvBrief)
    MyExpandTextView tvBrief;
    @BindView(R.id.tv_close)
    TextView tvClose;

    @BindView(R.id.ivGive)
    ImageView ivGive;
    @BindView(R.id.tvGive)
    TextView tvGive;
    @BindView(R.id.ivAppreciate)
    ImageView ivAppreciate;
    @BindView(R.id.tvAppreciate)
    TextView tvAppreciate;
    @BindView(R.id.ivComment)
    ImageView ivComment;
    @BindView(R.id.tvComment)
    TextView tvComment;
    @BindView(R.id.ivForward)
    ImageView ivForward;
    @BindView(R.id.tvForward)
    TextView tvForward;
    @BindView(R.id.ivLike)
    ImageView ivLike;
    @BindView(R.id.tvLike)
    TextView tvLike;
    @BindView(R.id.tvRecommend)
    TextView tvRecommend;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.cl_content_parent)
    CoordinatorLayout clContentParent;
    @BindView(R.id.appreciate)
    LinearLayout appreciate;
    @BindView(R.id.comment)
    LinearLayout comment;
    @BindView(R.id.forward)
    LinearLayout forward;
    @BindView(R.id.like)
    LinearLayout like;
    @BindView(R.id.give)
    LinearLayout give;
    @BindView(R.id.videoFullContainer)
    FrameLayout videoFullContainer;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    /**
     * Popup and dialog for confirming an unfollow; showCancelFollowDialog builds both anew on each
     * call, and the listener dismisses through this field.
     */
    BasePopupView popupView;
    CommonChooseDialog chooseDialog;
    /**
     * Created once in initData and reused for every showCommentDialog call; updateVideo and
     * loadComment keep its video id, total count and height current for the video on screen.
     */
    private BaseCommentDialog commentDialog;
    private CoinGiftDialog giftDialog;
    private LearnVideoSetDialog setDialog;
    private ShareDialog shareDialog;
    private RechargeCoinDialog rechargeCoinDialog;
    /**
     * Set to true right before a share is launched; the QQ listener and the WeChat share event act
     * only while it is true and clear it, so one share result is counted at most once.
     */
    private volatile boolean isShare;
    /**
     * True between onStart and onStop; download callbacks use it to decide whether to show a toast
     * or run the watermark step, since both need the page to be visible.
     */
    private volatile boolean isLife;
    /**
     * Sort order passed to the comment request; nothing in this class assigns it after the initial
     * 0.
     */
    private int sortType = 0;
    private LearnVideo mLearnVideo;
    /**
     * Playback position saved just before a recommended video is opened; onStart seeks to it once
     * when this page comes back to the front and then resets it to 0.
     */
    private long currentDuration = 0;
    /**
     * Last vertical offset of the app bar, recorded only for vertical videos; the drag-to-resize
     * in dispatchTouchEvent refuses to enlarge the player while it is non-zero, that is while the
     * header is scrolled.
     */
    private int appBarLayoutOffset;
    /**
     * Raw Y of the previous touch event, so each ACTION_MOVE turns into a small delta rather than
     * a distance from the first touch.
     */
    private float downY;
    /**
     * Player height chosen for a vertical video in updateVideo, between 200dp and 460dp in pixels;
     * it is the upper bound for dragging and, while 0, disables the resize logic together with
     * isVerticalVideo.
     */
    private int maxHeight;
    /**
     * 是否是竖屏视频
     */
    private boolean isVerticalVideo;
    /**
     * 是否在视频范围内
     */
    private boolean downVideo;
    /**
     * Id of the video being shown; -1 means none, and it is replaced by onNewIntent, by a pick in
     * the collection dialog and by auto-advance in onAutoComplete.
     */
    private int mLearnVideoId = -1;
    /**
     * Handle for the Alipay flow started in deposit; onDestroy disposes it if it is still running.
     */
    private Disposable payAliDisposable;
    private VideoListShowSimpleAdapter mAdapter;
    /**
     * Maps a video URL, which is also the Aria task key, to the uploader uid so onTaskComplete can
     * pass that uid to the watermark step.
     */
    private HashMap<String, Object> uidMap = new HashMap<>();
    /**
     * Deposit option remembered when a WeChat, Alipay or balance payment starts.
     */
    private DepositSettings.SettingsBean currentSettingsBean;
    /**
     * Collection the current video belongs to; checkVideoSet sets it to null when the reply has no
     * name or id 0, and the collection row only opens its dialog while it is non-null.
     */
    private VideoSetMainDetailBean setDetailBean;
    /**
     * One-based page of the collection list being fetched, 50 entries per page; getSetVideoList
     * advances it page by page.
     */
    private int setPageNo = 1;
    /**
     * Becomes true once a video is chosen from the collection dialog and turns on auto-advance to
     * the next collection entry in onAutoComplete.
     */
    private boolean isSetPlay;
    /**
     * Index of the current video in setVideoList, or -1 when it has not been located yet.
     */
    private int playIndex = -1;
    /**
     * All collection entries gathered across pages; checkVideoSet clears it before a new paging
     * run.
     */
    private List<VideoDetail> setVideoList = new ArrayList<>();
    private final int pageNo = 1;
    /**
     * Stays true until the first onResume, so the resume-seek in onStart is skipped on the very
     * first start.
     */
    private boolean isInit = true;

    /**
     * Opens the page for result; recommended items call this on the current page as well, and
     * onNewIntent handles the case where the system delivers the new intent here instead.
     */
    public static void start(Activity context, int videoId) {
        Intent intent = new Intent(context, LearnVideoDetailsActivity2.class);
        intent.putExtra(DETAILS_LEARN_VIDEO_ID, videoId);
        context.startActivityForResult(intent, LEARN_VIDEO_DETAILS_REQUEST_CODE);
    }

    /**
     * Sets up the toolbar, countdown bar, player, recommended list, app bar and dialogs before
     * reading the video id, so the dialogs exist for every later callback; initDialog therefore
     * runs with mLearnVideo still null and updateVideo corrects the share dialog later. An id of
     * -1 ends the page before any request is sent.
     */
    @Override
    public void initData() {
        toolbar.setListener(new TitleToolBar.NavigationOnClickListener() {
            @Override
            public void OnClickListener(View v) {
                //带有 to_main 标记时先打开主页
                if (getIntent().getBooleanExtra("to_main", false)) {
                    MainActivity.startNew(LearnVideoDetailsActivity2.this);
                }
                finish();
            }
        });
        // Tapping the countdown bar opens the task page.
        CountDownBarUtils.setOnTouchListener(this, countdownBar, v -> TaskActivity.start(LearnVideoDetailsActivity2.this));
        countdownBar.setOnListener(new CountDownProgressBar.OnListener() {
            /**
             * 倒计时结束后领取观看视频活动的奖励
             */
            @Override
            public void onFinish() {
                // When the watch countdown completes, the reward is claimed; the reply amount
                // drives the bar's animation, and isContinue decides whether another countdown may
                // run or the activity is marked finished with the bar filled to its maximum and
                // stopped.
                RetrofitManager.getRetrofitManager().getHomeService()
                        .finishWatchActivity(2, MyApp.activityTest, true)
                        .compose(RxSchedulers.handleResult(LearnVideoDetailsActivity2.this))
                        .subscribe(new LlhFlowableSubscriber<RedpackResultBean>() {
                            @Override
                            public void onNext(RedpackResultBean redpackResultBean) {
                                XLog.d("已领取活动【观看视频一分钟】的奖励");
                                if (redpackResultBean != null) {
                                    countdownBar.startBitmapAnimator(redpackResultBean.getAmount());
                                    boolean isContinue = redpackResultBean.isContinue();
                                    if (isContinue) {
                                        MyApp.getInstance().isActivityFinish = false;
                                    } else {
                                        MyApp.getInstance().isActivityFinish = true;
                                        countdownBar.setState(true);
                                        countdownBar.setCurValue(countdownBar.getMaxValue());
                                        countdownBar.stop();
                                    }
                                    // The red-pack display shows only when the server says no
                                    // further round follows.
                                    countdownBar.showRedPack(!isContinue);
                                }
                            }
                        });
            }
        });
        // Default scaling is set before the player is sized, so the video is fitted by the
        // player's own rules.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        detailPlayer.setNeedAutoAdaptation(true);
        detailPlayer.setOnlyRotateLand(true);
        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        detailPlayer.getBackButton().setOnClickListener(v -> finish());
        detailPlayer.setListener(new MyStandardGSYVideoPlayer.Listener() {
            @Override
            public void lock(boolean isLock) {
                // Locking the player disables automatic orientation handling, and unlocking
                // enables it again.
                mOrientationUtils.setEnable(!isLock);
            }
        });
        // 播放状态变化时启停活动倒计时和观看计时
        detailPlayer.setGSYStateUiListener(new GSYStateUiListener() {
            @Override
            public void onStateChanged(int state) {
                XLog.d("当前的播放状态监听LearnVideoDetailActivity2：" + state);
                // The activity countdown follows playback only for logged-in users while the
                // activity is on and not yet finished, whereas the watch timer follows playback
                // for everyone.
                if (state == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING) {
                    if (CurrentInfoSetting.INSTANCE.isLogin() && MyApp.getInstance().isActivity
                            && !MyApp.getInstance().isActivityFinish) {
                        countdownBar.start();
                    }
                    startTimer();
                } else {
                    if (CurrentInfoSetting.INSTANCE.isLogin() && MyApp.getInstance().isActivity
                            && !MyApp.getInstance().isActivityFinish) {
                        countdownBar.stop();
                    }
                    stopTimer();
                }
            }
        });
        //bottom recommend
        mAdapter = new VideoListShowSimpleAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // Both the button and the image in a row, as well as the row itself, open that video; each
        // handler first stores the current position so onStart can resume it when the user
        // returns.
        mAdapter.addChildClickViewIds(R.id.list_item_btn, R.id.image);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @ClickLimit
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //记录当前的播放位置
                currentDuration = detailPlayer.getCurrentPositionWhenPlaying();
                CategoryVideo data = mAdapter.getItem(position);
                LearnVideoDetailsActivity2.start(LearnVideoDetailsActivity2.this, data.getLearnVideoId());
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @ClickLimit
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                //记录当前的播放位置
                currentDuration = detailPlayer.getCurrentPositionWhenPlaying();
                CategoryVideo data = mAdapter.getItem(position);
                LearnVideoDetailsActivity2.start(LearnVideoDetailsActivity2.this, data.getLearnVideoId());
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // Load more is disabled, so only pull-to-refresh calls loadRecommendData, with true, which
        // replaces the whole list.
        swipeRefreshLayout.setEnableLoadMore(false);
        swipeRefreshLayout.setOnRefreshListener(post -> loadRecommendData(true));
        swipeRefreshLayout.setOnLoadMoreListener(post -> loadRecommendData(false));
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Only vertical videos with a known height limit can be resized by dragging, so
                // only they need the header offset.
                if (isVerticalVideo && maxHeight > 0) {
                    appBarLayoutOffset = verticalOffset;
                }
            }
        });
        // Dialog height is the content height minus the 200dp player; on a screen of density 3
        // with content 2000px that is 2000 - 600 = 1400px. The 12 given to the comment dialog is
        // the same source type that the CommentTotalCountEvent handler filters on.
        int videoHeight = DisplayUtil.dip2px(this, 200f);
        int contentHeight = ScreenUtil.getContentHeight(this);
        int dialogHeight = contentHeight - videoHeight;
        commentDialog = new BaseCommentDialog(this, this, 12, dialogHeight);
        commentDialog.setOnCommentListener(new BaseCommentDialog.OnCommentListener() {
            @Override
            public void onDismiss() {
                //关闭后刷新评论数
                loadComment();
            }
        });
        initDialog();
        // The id is read only after all views and dialogs are ready, so an early finish leaves
        // nothing half-initialised.
        mLearnVideoId = getIntent().getIntExtra(DETAILS_LEARN_VIDEO_ID, -1);
        if (mLearnVideoId == -1) {
            finish();
            return;
        }
        tvBrief.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the brief toggles it only when the text is longer than its line limit;
                // the close label is shown when the text is about to expand and hidden when it is
                // about to collapse, judged from the state before toggle().
                if (tvBrief.isTextThanMaxLines()) {
                    if (tvBrief.isExpand()) {
                        tvClose.setVisibility(View.GONE);
                    } else {
                        tvClose.setVisibility(View.VISIBLE);
                    }
                    tvBrief.toggle();
                }
            }
        });
        // The three requests run independently and may answer in any order; only loadVideoData
        // leads to updateVideo and playback.
        checkVideoSet();
        loadRecommendData(true);
        loadVideoData();

        //更新任务/活动状态
        if (MyApp.getInstance().isActivity) {
            // When the activity is running, its finished flag is refreshed from the server: it
            // becomes true only when the activity status equals "REACHED".
            RetrofitManager.getRetrofitManager().getHomeService()
                    .taskActivity()
                    .compose(RxSchedulers.handleResult(this))
                    .subscribe(new LlhFlowableSubscriber<TaskActivityBean>() {
                        @Override
                        public void onNext(TaskActivityBean taskActivityBean) {
                            MyApp.getInstance().isActivityFinish = "REACHED".equals(taskActivityBean.getActivity2().getActivityStatus());
                        }
                    });
        }

    }

    /**
     * 跳转本页面
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // Reuses this page for another video: a new id reloads the collection, recommendations and
        // video record, while -1 closes the page as in initData.
        super.onNewIntent(intent);
        mLearnVideoId = intent.getIntExtra(DETAILS_LEARN_VIDEO_ID, -1);
        if (mLearnVideoId == -1) {
            finish();
            return;
        }
        checkVideoSet();
        loadRecommendData(true);
        loadVideoData();
    }

    /**
     * Asks which collection the current video belongs to and shows the collection row only when
     * the reply has a collection with a non-empty name and a non-zero id. In that case the list
     * state is reset and getSetVideoList pages through the collection; a null reply or a request
     * error hides the row.
     */
    private void checkVideoSet() {
        RetrofitManager.getRetrofitManager()
                .getMyService()
                .getVideoSetDetailById(mLearnVideoId, 2)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<VideoSetDetailBean>() {
                    @Override
                    public void onNext(VideoSetDetailBean data) {
                        if (data == null || data.getCollectionDetail() == null) {
                            rlSet.setVisibility(View.GONE);
                            return;
                        }
                        setDetailBean = data.getCollectionDetail();
                        if (TextUtils.isEmpty(setDetailBean.getCollectionName())
                                || setDetailBean.getCollectionId() == 0) {
                            setDetailBean = null;
                            rlSet.setVisibility(View.GONE);
                        } else {
                            rlSet.setVisibility(View.VISIBLE);
                            tvSetName.setText(String.format(getString(R.string.set_name_xx),
                                    setDetailBean.getCollectionName()));
                            //请求视频集合列表
                            setVideoList.clear();
                            setPageNo = 1;
                            playIndex = -1;
                            getSetVideoList(setDetailBean.getCollectionId());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        rlSet.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Fetches the collection 50 at a time and calls itself for the next page until setPageNo * 50
     * reaches the total. With 120 entries, pages 1 and 2 (50 and 100, both below 120) are appended
     * and followed by another request, and page 3 (150) is appended last, after which the current
     * video is located. An empty page ends paging without locating it, and an error steps
     * setPageNo back one page with no retry here.
     */
    private void getSetVideoList(int collectionId) {
        RetrofitManager.getRetrofitManager()
                .getMyService()
                .getVideoSetDetailList(collectionId, setPageNo, 50, 2)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<VideoSetListDetailBean>() {
                    @Override
                    public void onNext(VideoSetListDetailBean data) {
                        if (data != null && data.getRecords() != null && data.getRecords().size() > 0) {
                            if (setPageNo * 50 >= data.getTotalNum()) {
                                setVideoList.addAll(data.getRecords());
                                // The current video is found by comparing each entry's video id
                                // with mLearnVideoId; if none matches, playIndex stays -1 and
                                // auto-advance cannot start.
                                for (VideoDetail v : setVideoList) {
                                    if (v.getVideoId() == mLearnVideoId) {
                                        playIndex = setVideoList.indexOf(v);
                                        break;
                                    }
                                }
                                return;
                            }
                            setVideoList.addAll(data.getRecords());
                            setPageNo += 1;
                            getSetVideoList(collectionId);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (setPageNo > 1) {
                            setPageNo -= 1;
                        }
                    }
                });
    }

    /**
     * Requests the first 20 comments only to read the total count, then pushes that total into the
     * comment dialog and the counter. It reads mLearnVideo, so it is called after the video record
     * has arrived: from updateVideo and when the comment dialog closes.
     */
    private void loadComment() {
        RetrofitManager.getRetrofitManager().getCommentService()
                .learnVideoComments(mLearnVideoId, 1, 20, sortType)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<CommentDetail>() {
                    @Override
                    public void onNext(CommentDetail data) {
                        int totalNum = data.getTotalNum();
                        commentDialog.setCurrentId(mLearnVideo.getLearnVideoId());
                        commentDialog.setCommentTotalNum(totalNum);
                        tvComment.setText(NumberUtils.processMaxNumFormatW(totalNum));
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        XLog.e(t);
                    }
                });
    }

    /**
     * Builds the share and gift dialogs once; with no video loaded yet the share dialog gets
     * account 0 and download allowed, and updateVideo overwrites both values.
     */
    private void initDialog() {
        shareDialog = new ShareDialog(this, 22,
                mLearnVideo != null ? mLearnVideo.getAccountId() : 0,
                mLearnVideo == null || mLearnVideo.isDownload());
        shareDialog.setOperatorListener(new ShareDialog.OperatorListener() {
            @Override
            public void onClick(OperatorItem item) {
                switch (item) {
                    case SAVE:
                        // On Android M and later, saving first needs the write permission; if it
                        // is missing the request is sent and onPermissionsGranted calls
                        // downloadVideo afterwards.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (!EasyPermissions.hasPermissions(LearnVideoDetailsActivity2.this, PermissionsUtils.INSTANCE.getREQUIRED_PERMISSION_WRITE())) {
                                PermissionsUtils.INSTANCE.requestWritePermissions(LearnVideoDetailsActivity2.this);
                                return;
                            }
                        }
                        downloadVideo();
                        break;
                    case SAVE_BAN:
                        ToastUtil.showToast(getString(R.string.cannot_download_tip));
                        break;
                    case REPORT:
                        if (isLogin()) {
                            ChooseReportTypeActivity.startLearnVideo(LearnVideoDetailsActivity2.this, mLearnVideoId);
                        }
                        break;
                    case FRIEND:
                        if (isLogin()) {
                            ShortVideoShareActivity.start(LearnVideoDetailsActivity2.this, mLearnVideoId, 1);
                        }
                        break;
                    // Every remaining item is a share channel: each path sets isShare and calls
                    // shareLearnVideo with the same listener, and the branches differ only in
                    // whether an unknown source type or reprint permission is logged.
                    default:
                        if (mLearnVideo.getAccountId() == CurrentInfoSetting.INSTANCE.currentId()) {
                            isShare = true;
                            ShareUtils.shareLearnVideo(LearnVideoDetailsActivity2.this, item, mLearnVideo, iuiListener);
                            return;
                        }
                        if (TextUtils.equals(mLearnVideo.getVideoSourceType(), "REPRINT")) {
                            isShare = true;
                            ShareUtils.shareLearnVideo(LearnVideoDetailsActivity2.this, item, mLearnVideo, iuiListener);
                            return;
                        }
                        if (TextUtils.equals(mLearnVideo.getVideoSourceType(), "ORIGINAL")) {
                            if (TextUtils.equals(mLearnVideo.getReprintPermission(), "REPRINT_ALLOWED")) {
                                isShare = true;
                                ShareUtils.shareLearnVideo(LearnVideoDetailsActivity2.this, item, mLearnVideo, iuiListener);
                                return;
                            }
                            if (TextUtils.equals(mLearnVideo.getReprintPermission(), "NO_REPRINT")) {
                                isShare = true;
                                ShareUtils.shareLearnVideo(LearnVideoDetailsActivity2.this, item, mLearnVideo, iuiListener);
                                return;
                            }
                            XLog.e("权限未知");
                            isShare = true;
                            ShareUtils.shareLearnVideo(LearnVideoDetailsActivity2.this, item, mLearnVideo, iuiListener);
                            return;
                        }
                        XLog.e("权限未知");
                        isShare = true;
                        ShareUtils.shareLearnVideo(LearnVideoDetailsActivity2.this, item, mLearnVideo, iuiListener);
                        break;
                }
            }
        });
        giftDialog = new CoinGiftDialog(this, this);
        giftDialog.setOperatorListener(new CoinGiftDialog.OperatorListener() {
            @Override
            public void onGiveGoldenBean(int num) {
                GiveCoinRequest request = new GiveCoinRequest(num);
                RetrofitManager.getRetrofitManager().getLearnVideoService()
                        .giveCoin(mLearnVideo.getLearnVideoId(), request)
                        .compose(RxSchedulers.handleResult(LearnVideoDetailsActivity2.this))
                        .subscribe(new LlhFlowableSubscriber<Object>() {
                            @Override
                            public void onNext(Object o) {
                                //打赏成功
                                RetrofitManager.getRetrofitManager().getMoneyService()
                                        .wallet()
                                        .compose(RxSchedulers.handleResult(LearnVideoDetailsActivity2.this))
                                        .subscribe(new LlhFlowableSubscriber<Wallet>() {
                                            @Override
                                            public void onNext(Wallet data) {
                                                CurrentInfoSetting.INSTANCE.saveCoinNum(data.getCoinNum());
                                                CurrentInfoSetting.INSTANCE.saveBalance(data.getBalance());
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
                                LearnVideoDetailsActivity2.this.onError(t);
                            }
                        });
            }

            @Override
            public void onRecharge() {
                // A frozen account cannot recharge; otherwise the recharge page opens only after
                // the login check passes.
                if (CurrentInfoSetting.INSTANCE.isFrozen()) {
                    ToastUtil.showToast(getString(R.string.the_account_has_been_frozen_please_contact_customer_service));
                    return;
                }
                if (LoginUtils.isLogin(LearnVideoDetailsActivity2.this)) {
                    MyRechargeBlueCurrencyActivity.start(LearnVideoDetailsActivity2.this);
                }
            }
        });
    }

    /**
     * Saves the video under a Download folder: the app file root on Android R and later, external
     * storage before that. The file name is the time in milliseconds, an underscore and the last
     * URL segment, so URL a/b/v1.mp4 at time T becomes T_v1.mp4. The download key is the URL,
     * which ties uidMap to the task callbacks.
     */
    private void downloadVideo() {
        if (mLearnVideo == null) return;
        String saveDir;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            saveDir = PublishBitmapUtils.getFileRoot(this) + "/Download";
        } else {
            saveDir = Environment.getExternalStorageDirectory().getPath() + "/Download";
        }
        String fileName = mLearnVideo.getVideoUrl().substring(mLearnVideo.getVideoUrl().lastIndexOf("/") + 1);
        String videoName = System.currentTimeMillis() + "_" + fileName;
        File dirFile = new File(saveDir);
        if (!dirFile.exists()) dirFile.mkdirs();
        String filePath = saveDir + "/" + videoName;
        File file = new File(filePath);
        // Any file already at the target path is removed before downloading, and the delete result
        // is only logged.
        if (file.isFile() && file.exists()) {
            boolean delete = file.delete();
            XLog.e(delete);
        }
        Aria.download(this)
                .load(mLearnVideo.getVideoUrl())     //读取下载地址
                .setFilePath(filePath) //设置文件保存的完整路径
                .create();   //启动下载
        uidMap.put(mLearnVideo.getVideoUrl(), mLearnVideo.getUid());
        showDownloadDialog();
    }

    private void pay(DepositSettings.SettingsBean settingsBean) {
        // Shows the pay popup for the option's total amount; choosing a method hands it to deposit
        // and closes the popup.
        BluePayDialog bluePayDialog = new BluePayDialog(LearnVideoDetailsActivity2.this, settingsBean.getTotalAmount());
        BasePopupView popupView =
                (BasePopupView) new XPopup.Builder(LearnVideoDetailsActivity2.this)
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
     * Creates a deposit order and branches on the chosen method. executeFlow keeps the BaseResp
     * wrapper, so resultStatus is checked here. WX launches WeChat Pay and the result comes back
     * as a WxPayEvent; ALI maps status 9000 to success, 6001 to a silent cancel and anything else
     * to failure; BALANCE counts as paid at once.
     */
    private void deposit(String payType, DepositSettings.SettingsBean settingsBean) {
        DepositRequest request = new DepositRequest(settingsBean.getSettingId(), payType);
        RetrofitManager.getRetrofitManager().getMoneyService().deposit(request)
                .compose(RxSchedulers.executeFlow(LearnVideoDetailsActivity2.this))
                .subscribe(new LlhFlowableSubscriber<BaseResp<MoneyPayResult>>() {
                    @Override
                    public void onNext(BaseResp<MoneyPayResult> objectBaseResp) {
                        if (objectBaseResp != null && objectBaseResp.resultStatus) {
                            if (payType.equals("WX")) {
                                currentSettingsBean = settingsBean;
                                Wxbody body = objectBaseResp.resultData.toWxBody();
                                WxPayExtKt.payWx(LearnVideoDetailsActivity2.this, body);
                            } else if (payType.equals("ALI")) {
                                currentSettingsBean = settingsBean;
                                MoneyPayResult resultData = objectBaseResp.resultData;
                                payAliDisposable = AliPayExtKt.payAli(LearnVideoDetailsActivity2.this,
                                        resultData.getSignStr(), new Function1<PayResult, Unit>() {
                                            @Override
                                            public Unit invoke(PayResult payResult) {
                                                switch (payResult.getResultStatus()) {
                                                    case "9000":
                                                        paySuccess();
                                                        break;
                                                    case "6001":
                                                        //用户取消
                                                        break;
                                                    default:
                                                        payFail();
                                                        break;
                                                }
                                                return null;
                                            }
                                        });
                            } else if (payType.equals("BALANCE")) {
                                currentSettingsBean = settingsBean;
                                paySuccess();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        LearnVideoDetailsActivity2.this.onError(t);
                    }
                });
    }

    /**
     * Reports a forward to the server; only a true reply raises the local forward count by one,
     * which is then shown as a plain number rather than through processMaxNumFormatW. QQ
     * completion, WeChat ERR_OK and a friend forward all come here.
     */
    private void accumulateVideoShare() {
        RetrofitManager.getRetrofitManager().getLearnVideoService()
                .transpond(mLearnVideoId)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            mLearnVideo.setTranspondNum(mLearnVideo.getTranspondNum() + 1);
                            tvForward.setText(String.valueOf(mLearnVideo.getTranspondNum()));
                        }
                    }
                });
    }

    /**
     * Replaces the shared video record and redraws everything from it; errors go to the page's
     * common error handler and leave the previous record in place.
     */
    private void loadVideoData() {
        RetrofitManager.getRetrofitManager().getStudyService().learnVideo(mLearnVideoId)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<LearnVideo>() {
                    @Override
                    public void onNext(LearnVideo data) {
                        mLearnVideo = data;
                        updateVideo();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        LearnVideoDetailsActivity2.this.onError(t);
                    }
                });
    }

    /**
     * Sizes the player from the video's pixel size. Landscape, square or unknown sizes get 200dp.
     * Portrait videos get their own pixel height clamped to 200dp–460dp, which also becomes
     * maxHeight; at density 3 the limits are 600px and 1380px, so a 720x1280 video gets 1280px and
     * a 1080x1920 video gets 1380px.
     */
    private void updateVideo() {
        if (mLearnVideo.getWidth() > 0 && mLearnVideo.getHeight() > 0) {
            if (mLearnVideo.getWidth() >= mLearnVideo.getHeight()) {
                isVerticalVideo = false;
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) detailPlayer.getLayoutParams();
                layoutParams.height = DisplayUtil.dip2px(this, 200f);
                detailPlayer.setLayoutParams(layoutParams);
            } else {
                isVerticalVideo = true;
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) detailPlayer.getLayoutParams();
                if (mLearnVideo.getHeight() < DisplayUtil.dip2px(this, 200f)) {
                    layoutParams.height = maxHeight = DisplayUtil.dip2px(this, 200f);
                } else if (mLearnVideo.getHeight() > DisplayUtil.dip2px(this, 460f)) {
                    layoutParams.height = maxHeight = DisplayUtil.dip2px(this, 460f);
                } else {
                    layoutParams.height = maxHeight = mLearnVideo.getHeight();
                }
                detailPlayer.setLayoutParams(layoutParams);
            }
        } else {
            isVerticalVideo = false;
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) detailPlayer.getLayoutParams();
            layoutParams.height = DisplayUtil.dip2px(this, 200f);
            detailPlayer.setLayoutParams(layoutParams);
        }
        // Recomputes the comment dialog height with the same content-minus-200dp rule used in
        // initData.
        int videoHeight = DisplayUtil.dip2px(this, 200f);
        XLog.d("videoHeight的高度：" + DisplayUtil.dip2px(this, 200f) + "/" + ScreenUtil.getStatusBarHeight() + "/" + ScreenUtil.getContentHeight(this));
        int dialogHeight = ScreenUtil.getContentHeight(this) - videoHeight;
        if (commentDialog != null) {
            commentDialog.setHeight(dialogHeight);
        }
        if (shareDialog != null) {
            shareDialog.setAccountId(mLearnVideo.getAccountId());
            shareDialog.setCanDownload(mLearnVideo.isDownload());
        }
        //1,头像
        Glide.with(this).load(mLearnVideo.getAvatar()).into(ivHead);
        //2,用户昵称
        tvName.setText(mLearnVideo.getNickname());
        //4,分享,自己和谁下载
        shareDialog.setSelfAndDown(mLearnVideo.getAccountId() == CurrentInfoSetting.INSTANCE.currentId(), ShareUtils.authority(mLearnVideo));
        //3,关注
        if (mLearnVideo.isFollowStatus()) {
            rlAttention.setVisibility(View.GONE);
            tvAttentiond.setVisibility(View.VISIBLE);
        } else {
            rlAttention.setVisibility(View.VISIBLE);
            tvAttentiond.setVisibility(View.GONE);
        }
        //5,原创转发无版权
        String title = mLearnVideo.getVideoTitle();
        if (TextUtils.equals(mLearnVideo.getVideoSourceType(), "REPRINT")) {
            tvOriginal.setVisibility(View.GONE);
            tvReprint.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
            ivShare.setVisibility(View.GONE);
            tvShare.setVisibility(View.GONE);
        } else if (TextUtils.equals(mLearnVideo.getVideoSourceType(), "ORIGINAL")) {
            tvOriginal.setVisibility(View.VISIBLE);
            tvReprint.setVisibility(View.GONE);
            tvTitle.setText(title);
            ivShare.setVisibility(View.VISIBLE);
            tvShare.setVisibility(View.VISIBLE);
            if (TextUtils.equals(mLearnVideo.getReprintPermission(), "REPRINT_ALLOWED")) {
                ivShare.setImageResource(R.mipmap.video_detail_reprinted);
                tvShare.setText(R.string.reprinted);
            } else if (TextUtils.equals(mLearnVideo.getReprintPermission(), "NO_REPRINT")) {
                ivShare.setImageResource(R.mipmap.video_detail_noreprint);
                tvShare.setText(R.string.no_reprint);
            } else {
                ivShare.setImageResource(R.mipmap.video_detail_noreprint);
                tvShare.setText(R.string.no_reprint);
            }
        } else {
            tvTitle.setText(title);
        }
        //6,点播量和时间
        tvMovie.setText(NumberUtils.processMaxNumFormatW(mLearnVideo.getViewNum()));
        tvTime.setText(TimeUtil.formatCommentTime(mLearnVideo.getCreateTime()));
        //7,简介和更多
        tvBrief.init(false, mLearnVideo.getVideoAbout(), new MyExpandTextView.CreateAppenderListener() {
            @Override
            public SpannableString getDefaultToExpandSpannableString() {
                String all = "..." + getString(R.string.expand) + " ";
                SpannableString s = new SpannableString(all);
                s.setSpan(new ForegroundColorSpan(Color.parseColor("#0B6FFF")),
                        3, 3 + getString(R.string.expand).length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                s.setSpan(new StyleSpan(Typeface.BOLD),
                        3, 3 + getString(R.string.expand).length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                //增加展开时的图标
                Paint.FontMetrics fontMetrics = tvBrief.getPaint().getFontMetrics();
                float height = fontMetrics.descent - fontMetrics.ascent;
                // The arrow's reserved width equals the font line height, so the collapsed layout
                // leaves room for the icon drawn at the end.
                tvBrief.setToExpandImageWidth((int) height);
                Bitmap toExpandImg = BitmapFactory.decodeResource(getResources(), R.mipmap.blue_arrow_down);
                int width = DisplayUtil.dp2px(LearnVideoDetailsActivity2.this, 12);
                int height1 = DisplayUtil.dp2px(LearnVideoDetailsActivity2.this, 7);
                toExpandImg = MyUtil.imageScale(toExpandImg, width, height1);
                s.setSpan(
                        new CenteredImageSpan(LearnVideoDetailsActivity2.this, toExpandImg),
                        s.length() - 1, s.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                return s;
            }

            @Override
            public SpannableString getDefaultToCloseSpannableString() {
                return null;
            }
        });
        tvBrief.setExpandText();
        //8,分享 赞赏点赞搜藏
        tvGive.setText(NumberUtils.processMaxNumFormatW(mLearnVideo.getFavourNum()));
        tvLike.setText(NumberUtils.processMaxNumFormatW(mLearnVideo.getLikeNum()));
        tvComment.setText(NumberUtils.processMaxNumFormatW(mLearnVideo.getCommentNum()));
        tvForward.setText(NumberUtils.processMaxNumFormatW(mLearnVideo.getTranspondNum()));
        // Favour and like icons and colours follow the flags in the record, matching the toggles
        // made later in onViewClicked.
        tvGive.setTextColor(mLearnVideo.isFavourStatus() ? ContextCompat.getColor(this, R.color.color_0b6)
                : ContextCompat.getColor(this, R.color.color99));
        ivGive.setImageResource(mLearnVideo.isFavourStatus() ? R.mipmap.home_niced : R.mipmap.ic_good_gray);
        ivLike.setImageResource(mLearnVideo.isLikeStatus() ? R.mipmap.home_collected : R.mipmap.ic_collect_gray);
        List<String> tagList = new ArrayList<>();
        String videoTags = mLearnVideo.getVideoTags();
        if (videoTags != null) {
            String[] split = videoTags.trim().split(",");
            if (split.length > 0) {
                tagList.addAll(Arrays.asList(split));
            }
        }
        if (!TextUtils.isEmpty(mLearnVideo.getCategoryName())) {
            tvcategory.setVisibility(View.VISIBLE);
            tvcategory.setText(mLearnVideo.getCategoryName());
        } else {
            tvcategory.setVisibility(View.GONE);
        }
        flexLayout.setVisibility(View.GONE);
        // The player is configured and started for the new record; for vertical videos the cover
        // is set as the player background first.
        initVideoBuilderMode();
        commentDialog.setCurrentId(mLearnVideo.getLearnVideoId());
        commentDialog.setCommentTotalNum(mLearnVideo.getCommentNum());
        if (isVerticalVideo) {
            detailPlayer.setIvBg(mLearnVideo.getCoverUrl());
        }
        detailPlayer.startPlayLogic();
        // The comment count is re-read from the server after playback starts, replacing the count
        // that came with the video record.
        loadComment();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isVerticalVideo && maxHeight > 0) {
                    downY = ev.getRawY();
                    downVideo = isInVideoRect(downY);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // 竖屏视频且按下点不在视频区域内时，按手指移动距离调整视频高度
                if (isVerticalVideo && maxHeight > 0 && !downVideo) {
                    // downY is updated before the limit checks, so a move that hits a limit does
                    // not pile up into a jump on the next move.
                    int verticalOffset = (int) (ev.getRawY() - downY);
                    downY = ev.getRawY();
                    if (verticalOffset < 0) {
                        // 不允许小于初始视频高度
                        if (detailPlayer.getHeight() <= DisplayUtil.dip2px(this, 200f)) {
                            return super.dispatchTouchEvent(ev);
                        }
                    } else if (verticalOffset > 0) {
                        // 不允许超出最大高度
                        if (detailPlayer.getHeight() >= maxHeight) {
                            return super.dispatchTouchEvent(ev);
                        }
                        // AppBarLayout 已滚动时不处理
                        if (appBarLayoutOffset != 0) {
                            return super.dispatchTouchEvent(ev);
                        }
                    }
                    // With the player at 900px, maxHeight 1280 and a 50px drag down, the new
                    // height is 950; at 1260 the same drag gives 1310, which is cut to 1280.
                    int height = detailPlayer.getHeight() + verticalOffset;
                    // 高度限制在 200dp 与 maxHeight 之间
                    int newHeight = Math.max(DisplayUtil.dip2px(this, 200f), height);
                    if (newHeight > maxHeight) {
                        newHeight = maxHeight;
                    }
                    XLog.d("onOffsetChanged-height:" + newHeight + "/verticalOffset:" + verticalOffset);
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) detailPlayer.getLayoutParams();
                    layoutParams.height = newHeight;
                    detailPlayer.setLayoutParams(layoutParams);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isInVideoRect(float downY) {
        // Treats the player as sitting at the top of the screen just below the status bar: with a
        // 75px status bar and a 600px player, a raw Y below 675 counts as inside the video.
        return downY < detailPlayer.getHeight() + ScreenUtil.getStatusBarHeight();
    }

    /**
     * Ends the matching indicator of the refresh layout, passing whether the request succeeded.
     */
    private void updateRefresh(boolean isRefresh, boolean success) {
        if (isRefresh) {
            swipeRefreshLayout.finishRefresh(success);
        } else {
            swipeRefreshLayout.finishLoadMore(success);
        }
    }

    /**
     * Always asks for 20 recommendations for the current id; a refresh replaces the list,
     * otherwise the items are appended, and the refresh indicator is closed either way.
     */
    private void loadRecommendData(boolean isRefresh) {
        RetrofitManager.getRetrofitManager().getLearnVideoService()
                .recommend(mLearnVideoId, 20)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<CategoryVideo>>() {
                    @Override
                    public void onNext(List<CategoryVideo> data) {
                        if (isRefresh) {
                            mAdapter.setList(data);
                        } else {
                            mAdapter.addData(data);
                        }
                        updateRefresh(isRefresh, true);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        updateRefresh(isRefresh, false);
                    }
                });
    }

    @Override
    protected boolean isImmersionBar() {
        return false;
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_study_video_details;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound and the page is registered with EventBus and Aria here; onDestroy undoes
        // both registrations.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        Aria.download(this).register();
    }

    @Override
    public void onResume() {
        super.onResume();
        // After the first resume, later onStart calls may resume a saved position.
        isInit = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs only when coming back from a recommended video: it seeks to the stored position,
        // restarts playback and clears the position so it is used once.
        if (detailPlayer != null && !isInit && currentDuration > 0) {
            detailPlayer.getCurrentPlayer().setSeekOnStart(currentDuration);
            detailPlayer.startPlayLogic();
            currentDuration = 0;
        }
        isLife = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the foreground uploads the seconds counted so far; an empty duration string
        // becomes 0, and uploadViewDuration ignores durations below 1. The count is read, not
        // cleared; reStartTimer and onAutoComplete clear it.
        isLife = false;
        if (mLearnVideo != null && detailPlayer != null) {
            int videoDuration = !TextUtils.isEmpty(mLearnVideo.getVideoDuration()) ? Integer.parseInt(mLearnVideo.getVideoDuration()) : 0;
            uploadViewDuration(mLearnVideoId, videoDuration, viewDuration.get());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from Aria and EventBus, disposes a pending Alipay flow, releases the
        // countdown bar and cancels the watch timer.
        Aria.download(this).unRegister();
        EventBus.getDefault().unregister(this);
        if (payAliDisposable != null && !payAliDisposable.isDisposed()) {
            payAliDisposable.dispose();
        }
        if (countdownBar != null) {
            countdownBar.recycle();
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultEvent(WxPayEvent event) {
        // Only successful WeChat callbacks are examined: ERR_OK counts as paid, a user cancel is
        // ignored and any other code reports failure.
        if (event.getOk()) {
            com.tencent.mm.opensdk.modelbase.BaseResp resp = (com.tencent.mm.opensdk.modelbase.BaseResp) event.getBean();
            switch (resp.errCode) {
                case com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_OK:
                    paySuccess();
                    break;
                case com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_USER_CANCEL:
                    break;
                default:
                    payFail();
                    break;
            }
        }
    }

    /**
     * Re-reads the wallet after a payment, stores coins and balance, closes the recharge dialog if
     * it is showing and refreshes the gift dialog's coin count.
     */
    private void paySuccess() {
        RetrofitManager.getRetrofitManager().getMoneyService().wallet()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Wallet>() {
                    @Override
                    public void onNext(Wallet data) {
                        CurrentInfoSetting.INSTANCE.saveCoinNum(data.getCoinNum());
                        CurrentInfoSetting.INSTANCE.saveBalance(data.getBalance());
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
     * 音频服务改从 ApplicationContext 获取
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        // Requests for the "audio" service are answered by the application context, so the audio
        // manager used while the video plays is tied to the application rather than to this
        // activity; every other service comes from the normal context.
        super.attachBaseContext(new ContextWrapper(newBase) {
            @Override
            public Object getSystemService(String name) {
                if (TextUtils.equals("audio", name)) {
                    return getApplicationContext().getSystemService(name);
                } else {
                    return super.getSystemService(name);
                }
            }
        });
    }

    @Override
    public void finish() {
        // When no video was ever loaded no result is set, so the caller sees the default cancelled
        // result.
        if (mLearnVideo != null) {
            Intent intent = new Intent();
            intent.putExtra(LEARN_VIDEO_DETAILS_REQUEST_DATA, mLearnVideo);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    /**
     * 视频评论 - 收到视频总评论数回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentTotalCountEvent event) {
        int totalCount = event.getTotalCount();
        int currentId = event.getCurrentId();
        // Only counts from the comment dialog type used here (12) and for the video on screen are
        // applied; the count is shown as a plain number.
        if (event.getFromType() == 12 && mLearnVideo.getLearnVideoId() == currentId) {
            mLearnVideo.setCommentNum(totalCount);
            tvComment.setText(String.valueOf(mLearnVideo.getCommentNum()));
        }
    }

    @Override
    public MyStandardGSYVideoPlayer getGSYVideoPlayer() {
        return detailPlayer;
    }

    @Override
    protected FrameLayout getFullViewContainer() {
        return videoFullContainer;
    }

    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        // Builds the player options from the current record: its cover as thumbnail, its URL with
        // caching while playing, and b true only for portrait videos, passed to
        // setAutoFullWithSize.
        ImageView imageView = new ImageView(this);
        Glide.with(this).load(mLearnVideo.getCoverUrl()).into(imageView);
        boolean b = mLearnVideo != null && mLearnVideo.getWidth() < mLearnVideo.getHeight();
        return new GSYVideoOptionBuilder()
                .setThumbImageView(imageView)
                .setUrl(mLearnVideo.getVideoUrl())
                .setCacheWithPlay(true)
                .setVideoTitle(mLearnVideo.getVideoTitle())
                .setIsTouchWiget(true)
                .setReleaseWhenLossAudio(false)
                .setAutoFullWithSize(b)
                .setRotateViewAuto(false) // 用户屏幕转屏是否跟随系统
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1)
                .setEnlargeImageRes(R.mipmap.video_detail_full)
                .setShrinkImageRes(R.mipmap.video_detail_narrow);
    }

    @Override
    public boolean getDetailOrientationRotateAuto() {
        return true;
    }

    @Override
    public void clickForFullScreen(GSYBaseVideoPlayer player) {
        // Full screen runs in a different player instance, so it gets the same cover thumbnail and
        // the same lock listener, and locking there also switches automatic orientation off.
        if (player != null) {
            ImageView imageView = new ImageView(this);
            Glide.with(this).load(mLearnVideo.getCoverUrl()).into(imageView);
            player.setThumbImageView(imageView);
            if (player instanceof MyStandardGSYVideoPlayer) {
                ((MyStandardGSYVideoPlayer) player).setListener(new MyStandardGSYVideoPlayer.Listener() {
                    @Override
                    public void lock(boolean isLock) {
                        mOrientationUtils.setEnable(!isLock);
                    }
                });
            }
        }
    }

    /**
     * Handles the bottom bar, author and follow controls, collection row and brief close; all of
     * them are ignored until the video record has loaded.
     */
    @ClickLimit
    @OnClick({R.id.appreciate, R.id.comment, R.id.forward, R.id.give, R.id.ivHead, R.id.like, R.id.rl_attention, R.id.rl_set,
            R.id.tv_attentiond, R.id.tv_close})
    public void onViewClicked(View view) {
        if (mLearnVideo == null) return;
        switch (view.getId()) {
            case R.id.appreciate:
                if (isLogin()) {
                    // Frozen accounts cannot give coins, so the gift dialog is not shown to them.
                    if (CurrentInfoSetting.INSTANCE.isFrozen()) {
                        ToastUtil.showToast(getString(R.string.the_account_has_been_frozen_please_contact_customer_service));
                        return;
                    }
                    new XPopup.Builder(this)
                            .asCustom(giftDialog)
                            .show();
                }
                break;
            case R.id.comment:
                showCommentDialog();
                break;
            case R.id.forward:
                if (mLearnVideo != null) {
                    new XPopup.Builder(this)
                            .hasShadowBg(true)
                            .asCustom(shareDialog)
                            .show();
                }
                break;
            case R.id.give:
                if (isLogin()) {
                    // The favour toggle is confirmed by the server before the local state flips;
                    // the count moves by one in the matching direction, so 10 while favoured
                    // becomes 9.
                    RetrofitManager.getRetrofitManager().getLearnVideoService()
                            .favour(mLearnVideoId)
                            .compose(RxSchedulers.handleResult(this))
                            .subscribe(new LlhFlowableSubscriber<Object>() {
                                @Override
                                public void onNext(Object o) {
                                    boolean favourStatus = mLearnVideo.isFavourStatus();
                                    mLearnVideo.setFavourStatus(!favourStatus);
                                    int count = favourStatus ? mLearnVideo.getFavourNum() - 1 : mLearnVideo.getFavourNum() + 1;
                                    mLearnVideo.setFavourNum(count);
                                    tvGive.setText(String.valueOf(mLearnVideo.getFavourNum()));
                                    tvGive.setTextColor(mLearnVideo.isFavourStatus() ? ContextCompat.getColor(LearnVideoDetailsActivity2.this, R.color.color_0b6)
                                            : ContextCompat.getColor(LearnVideoDetailsActivity2.this, R.color.color99));
                                    ivGive.setImageResource(mLearnVideo.isFavourStatus() ? R.mipmap.home_niced : R.mipmap.ic_good_gray);
                                }

                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                    LearnVideoDetailsActivity2.this.onError(t);
                                }
                            });
                }
                break;
            case R.id.ivHead:
                PersonalCenterActivity.start(this, mLearnVideo.getAccountId(), mLearnVideoId, 0);
                break;
            case R.id.like:
                if (isLogin()) {
                    // An unliked video opens the collect dialog, which marks it liked and adds one
                    // on success; an already liked video calls the like endpoint, whose success
                    // flips the flag off and lowers the count.
                    if (!mLearnVideo.isLikeStatus()) {
                        DialogUtils.showCollectSelectDialog(this, "LEARN_VIDEO", mLearnVideoId, 0, this, new CollectSelectDialog.CallBack() {
                            @Override
                            public void success() {
                                mLearnVideo.setLikeStatus(true);
                                mLearnVideo.setLikeNum(mLearnVideo.getLikeNum() + 1);
                                tvLike.setText(String.valueOf(mLearnVideo.getLikeNum()));
                                ivLike.setImageResource(R.mipmap.home_collected);
                            }

                            @Override
                            public void fail(Throwable throwable) {
                                // do nothing.
                            }

                            @Override
                            public void dismiss() {

                            }
                        });
                    } else {
                        RetrofitManager.getRetrofitManager().getLearnVideoService()
                                .like(mLearnVideoId, MyUtil.getNullRequest())
                                .compose(RxSchedulers.handleResult(this))
                                .subscribe(new LlhFlowableSubscriber<Object>() {
                                    @Override
                                    public void onNext(Object o) {
                                        boolean likeStatus = mLearnVideo.isLikeStatus();
                                        mLearnVideo.setLikeStatus(!likeStatus);
                                        mLearnVideo.setLikeNum(likeStatus ? mLearnVideo.getLikeNum() - 1 : mLearnVideo.getLikeNum() + 1);
                                        tvLike.setText(String.valueOf(mLearnVideo.getLikeNum()));
                                        ivLike.setImageResource(mLearnVideo.isLikeStatus() ? R.mipmap.home_collected : R.mipmap.ic_collect_gray);
                                    }

                                    @Override
                                    public void onError(Throwable t) {
                                        super.onError(t);
                                        LearnVideoDetailsActivity2.this.onError(t);
                                    }
                                });
                    }
                }
                break;
            case R.id.rl_attention:
                if (isLogin()) {
                    setAttention(rlAttention);
                }
                break;
            case R.id.rl_set:
                if (setDetailBean != null) {
                    // The collection dialog uses the same content-minus-200dp height as the
                    // comment dialog.
                    int videoHeight = DisplayUtil.dip2px(this, 200f);
                    int contentHeight = ScreenUtil.getContentHeight(this);
                    int dialogHeight = contentHeight - videoHeight;
                    showSetDialog(dialogHeight, mLearnVideoId, setDetailBean);
                }
                break;
            case R.id.tv_attentiond:
                //显示取消关注的dialog
                showCancelFollowDialog();
                break;
            case R.id.tv_close:
                // Collapses the expanded brief and hides this close label.
                tvClose.setVisibility(View.GONE);
                tvBrief.toggle();
                break;
            default:
                break;
        }
    }

    /**
     * Opens a new collection dialog for the current video. Picking an entry releases the current
     * player, switches to that id, turns on collection play and reloads the record, then finds the
     * entry's index in setVideoList if the list has been loaded. Recommendations and collection
     * membership are not reloaded here.
     */
    private void showSetDialog(int height, int id, VideoSetMainDetailBean bean) {
        setDialog = new LearnVideoSetDialog(this, height, id, bean, this);
        setDialog.setCallBackListener(new LearnVideoSetDialog.CallBackListener() {
            @Override
            public void onClick(int id) {
                getGSYVideoPlayer().release();
                mLearnVideoId = id;
                isSetPlay = true;
                loadVideoData();
                if (setVideoList.size() > 0) {
                    for (VideoDetail v : setVideoList) {
                        if (v.getVideoId() == id) {
                            playIndex = setVideoList.indexOf(v);
                            break;
                        }
                    }
                }
            }
        });
        new XPopup.Builder(this)
                .hasShadowBg(false)
                .dismissOnTouchOutside(true)
                .asCustom(setDialog)
                .show();
    }

    private void showCancelFollowDialog() {
        // Asks for confirmation before unfollowing; only the confirm button calls setAttention,
        // passing the "followed" label as the view to lock.
        chooseDialog = new CommonChooseDialog(this, getString(R.string.cancel_attention),
                getString(R.string.sure_cancel_attention_tip),
                getString(R.string.cancel),
                getString(R.string.sure));
        popupView = new XPopup.Builder(this)
                .hasShadowBg(true)
                .asCustom(chooseDialog);
        chooseDialog.setOnChooseDialogListener(new CommonChooseDialog.OnChooseDialogListener() {
            @Override
            public void onCancel(View view) {
                popupView.dismiss();
            }

            @Override
            public void onSure(View view) {
                popupView.dismiss();
                setAttention(tvAttentiond);
            }
        });
        popupView.show();
    }

    /**
     * Locks the tapped view during the request so repeated taps cannot send several toggles. On
     * success the follow state flips locally and a PersonalFollowStatusEvent is posted; this page
     * receives its own event too, which sets the same state again. On error the view is unlocked
     * and the state left unchanged.
     */
    private void setAttention(View view) {
        view.setClickable(false);
        view.setEnabled(false);
        RetrofitManager.getRetrofitManager().getMyService()
                .followAccount(mLearnVideo.getAccountId())
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        view.setClickable(true);
                        view.setEnabled(true);
                        boolean followStatus = !mLearnVideo.isFollowStatus();
                        mLearnVideo.setFollowStatus(followStatus);
                        if (followStatus) {
                            rlAttention.setVisibility(View.GONE);
                            tvAttentiond.setVisibility(View.VISIBLE);
                        } else {
                            rlAttention.setVisibility(View.VISIBLE);
                            tvAttentiond.setVisibility(View.GONE);
                        }
                        EventBus.getDefault().post(new PersonalFollowStatusEvent(mLearnVideo.getAccountId(), mLearnVideo.isFollowStatus()));
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        LearnVideoDetailsActivity2.this.onError(t);
                        view.setClickable(true);
                        view.setEnabled(true);
                    }
                });
    }

    /**
     * Shows the shared comment dialog with the keyboard opened and drag enabled; moveUpToKeyboard
     * is off, so the dialog keeps its fixed height instead of being pushed up.
     */
    private void showCommentDialog() {
        new XPopup.Builder(this)
                .moveUpToKeyboard(false)
                .autoOpenSoftInput(true)
                .enableDrag(true)
                .hasShadowBg(false)
                .isDestroyOnDismiss(true)  //对于只使用一次的弹窗，建议开启，可以避免数据的污染
                .asCustom(commentDialog)
                .show();
    }

    /**
     * Receives QQ share results; every callback does something only while isShare is set and
     * clears it, and only onComplete counts a forward.
     */
    private IUiListener iuiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            if (isShare) {
                showToast(getString(R.string.qq_share_success));
                isShare = false;
                accumulateVideoShare();
            }
        }

        @Override
        public void onError(UiError uiError) {
            if (isShare) {
                isShare = false;
                LearnVideoDetailsActivity2.super.onError(new Throwable(uiError.errorMessage));
            }
        }

        @Override
        public void onCancel() {
            if (isShare) {
                isShare = false;
                showToast(getString(R.string.cancel_qq_sharing));
            }
        }

        @Override
        public void onWarning(int i) {
            if (isShare) {
                isShare = false;
                showToast(getString(R.string.cancel_qq_sharing));
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the QQ SDK first; share request codes with QQ, QZone or
        // old-share result codes are also handed to handleResultData.
        Tencent.onActivityResultData(requestCode, resultCode, data, iuiListener);
        if (requestCode == Constants.REQUEST_API) {
            if (resultCode == Constants.REQUEST_QQ_SHARE || resultCode == Constants.REQUEST_QZONE_SHARE || resultCode == Constants.REQUEST_OLD_SHARE) {
                Tencent.handleResultData(data, iuiListener);
            }
        } else if (requestCode == ShortVideoShareActivity.INVITATION_RESULT_CODE) {
            // Result 1 from the in-app friend share page counts a forward and shows the success
            // toast dialog.
            if (resultCode == 1) {
                accumulateVideoShare();
                new XPopup.Builder(this)
                        .hasShadowBg(false)
                        .asCustom(new ToastDialog(this, getString(R.string.forward_success), R.mipmap.ic_forward_success))
                        .show();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WxShareEvent event) {
        // Only a WeChat share started from this page is counted, and only ERR_OK adds a forward.
        if (isShare) {
            isShare = false;
            com.tencent.mm.opensdk.modelbase.BaseResp resp = (com.tencent.mm.opensdk.modelbase.BaseResp) event.getBean();
            switch (resp.errCode) {
                case com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_OK:
                    accumulateVideoShare();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 事件总线回调：分享成功、关闭页面、刷新打赏弹窗
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean event) {
        // A friend forward counts the share and shows the success toast dialog, code 128 closes
        // the page, and a coin recharge success reloads the gift dialog.
        if (event.getCode() == EventConstant.FriendForwardSuccess) {
            accumulateVideoShare();
            new XPopup.Builder(this).hasShadowBg(false).asCustom(new ToastDialog(LearnVideoDetailsActivity2.this, getString(R.string.forward_success), R.mipmap.ic_forward_success)).show();
        } else if (event.getCode() == 128) {
            finish();
        } else if (event.getCode() == EventConstant.RECHARGE_BLUE_COIN_SUCCESS) {
            if (giftDialog != null) {
                giftDialog.refreshData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PersonalFollowStatusEvent event) {
        // Follow changes for the same author posted by any page update the flag and swap the
        // follow and followed controls; events for other accounts are ignored.
        if (mLearnVideo == null) return;
        int accountId = event.getAccountId();
        boolean followStatus = event.isFollowStatus();
        if (accountId == mLearnVideo.getAccountId()) {
            mLearnVideo.setFollowStatus(followStatus);
            if (followStatus) {
                rlAttention.setVisibility(View.GONE);
                tvAttentiond.setVisibility(View.VISIBLE);
            } else {
                rlAttention.setVisibility(View.VISIBLE);
                tvAttentiond.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onTaskFail(DownloadTask task, Exception e) {
        // A failed download closes the loading and download dialogs; the toast appears only while
        // the page is visible.
        hideLoading();
        hideDownloadDialog();
        if (isLife) {
            ToastUtil.showToast(getString(R.string.video_download_failed));
        }
    }

    @Override
    public void onTaskRunning(DownloadTask task) {
        XLog.d("onTaskRunning:" + task.getPercent());
        // The download fills the first quarter of the progress bar: 60% downloaded shows as 15.
        int downProgress = task.getPercent() / 4;
        if (downloadDialog != null && downloadDialog.isShowing()) {
            setDownloadProgress(downProgress);
        }
    }

    @Override
    public void onTaskComplete(DownloadTask task) {
        // A finished download gets the uploader's uid stamped as a watermark only while the page
        // is visible; otherwise the dialog closes and the raw file stays where it was written.
        if (isLife) {
            String uid = (String) uidMap.get(task.getKey());
            VideoUtils.addWaterMark(this, task.getFilePath(), uid, new OnUpdateUIListener() {
                @Override
                public void onUIProgress(float progress) {
                    XLog.d("水印合成进行中：" + progress);
                    // Watermarking fills the remaining three quarters: progress 0.5 gives 25 +
                    // (int) 37.5 = 62.
                    setDownloadProgress(25 + (int) (progress * 100f * 3f / 4f));
                }

                @Override
                public void onUIComplete(int i, String message) {
                    XLog.d("水印合成成功！");
                    // Once the watermarked copy is written the raw download is deleted and the bar
                    // is set to 100.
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
     * 视频准备好后显示活动倒计时并重新开始观看计时
     */
    @Override
    public void onPrepared(String url, Object... objects) {
        // Each time a video is prepared, the activity countdown is positioned and shown for
        // logged-in users while the activity is on; state 0 means the bar has not been set up yet,
        // and only then does it start running or show as already finished.
        super.onPrepared(url, objects);
        //如果是登录状态并且处在活动期内，则开启倒计时
        if (CurrentInfoSetting.INSTANCE.isLogin() && MyApp.getInstance().isActivity) {
            //设置宽度和位置
            CountDownBarUtils.setLayoutParams(this, countdownBar, 100);
            countdownBar.setVisibility(View.VISIBLE);
            //初始状态时按活动是否完成设置进度条形态
            if (countdownBar.getState() == 0) {
                if (MyApp.getInstance().isActivityFinish) {
                    countdownBar.setState(true);
                    countdownBar.setCurValue(countdownBar.getMaxValue());
                    countdownBar.stop();
                } else {
                    countdownBar.setState(false);
                    countdownBar.start();
                }
            }
        } else {
            countdownBar.setVisibility(View.GONE);
        }
        // The watch count restarts for each prepared video, so seconds played of the previous one
        // are not added to this one.
        reStartTimer();
    }

    /**
     * The timer runs on its own thread and increments viewDuration there while the main thread
     * reads and resets it, which is why the count is an AtomicInteger.
     */
    private Timer timer;
    private TimerTask timerTask;
    private final AtomicInteger viewDuration = new AtomicInteger();

    /**
     * A cancelled Timer cannot be scheduled again, so any running timer is cancelled and a new one
     * created. The task ticks at once and then every 1000 ms and counts a second only while the
     * player reports PLAYING, so pauses and buffering add nothing.
     */
    private void startTimer() {
        stopTimer();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (detailPlayer == null) return;
                if (detailPlayer.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING) {
                    viewDuration.incrementAndGet();
                }
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * The count is cleared only when a timer was created before; since stopTimer leaves both
     * fields set, every call after the first timer exists clears it.
     */
    private void reStartTimer() {
        if (timer != null && timerTask != null) {
            viewDuration.set(0);
            stopTimer();
        }
        startTimer();
    }

    /**
     * Cancels the task and its timer but keeps the references, which reStartTimer relies on.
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
     * 一个视频播完后回调
     */
    @Override
    public void onAutoComplete(String url, Object... objects) {
        // The finished video's seconds are uploaded and the count is cleared in one step, so
        // onStop will not send them again.
        super.onAutoComplete(url, objects);
        if (mLearnVideo != null && detailPlayer != null
                && !TextUtils.isEmpty(mLearnVideo.getVideoDuration())) {
            uploadViewDuration(mLearnVideoId,
                    Integer.parseInt(mLearnVideo.getVideoDuration()),
                    viewDuration.getAndSet(0));
        }
        // A completed video stops the activity countdown and marks the bar finished.
        if (CurrentInfoSetting.INSTANCE.isLogin() && MyApp.getInstance().isActivity) {
            countdownBar.stop();
            countdownBar.setState(true);
        }

        // In collection play the next entry loads automatically; after the last entry, or when the
        // current index is unknown, nothing follows.
        if (isSetPlay && playIndex >= 0) {
            int newPlayIndex = playIndex + 1;
            if (newPlayIndex < setVideoList.size()) {
                mLearnVideoId = setVideoList.get(newPlayIndex).getVideoId();
                loadVideoData();
                playIndex = newPlayIndex;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Any configuration change, rotation included, closes the comment dialog.
        super.onConfigurationChanged(newConfig);
        if (commentDialog != null) {
            commentDialog.dismiss();
        }
    }

    /**
     * Starts the login flow when the user is logged out and then returns the login state as it
     * stands after that call.
     */
    public boolean isLogin() {
        if (!CurrentInfoSetting.INSTANCE.isLogin()) {
            LoginUtils.login(this);
        }
        return CurrentInfoSetting.INSTANCE.isLogin();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        XLog.d("权限通过");
        // The only permission request in this page comes from the save item, so a grant continues
        // straight into the download.
        downloadVideo();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        XLog.d("权限拒绝");
        ToastUtil.showToast("您已拒绝该权限，无法使用相关功能");
    }

    /**
     * 上传视频观看时长
     */
    public void uploadViewDuration(int videoId, int duration, int viewDuration) {
        // Nothing is sent for logged-out users, when the current account info is missing, or when
        // the duration is below 1 second.
        CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
        if (!CurrentInfoSetting.INSTANCE.isLogin() || currentInfo == null || duration < 1) {
            return;
        }

        //检测本地记录
        int videoIgnoreId = MyApp.getInstance().getAppDatabase().videoIgnoreIdsDao()
                .getNum(currentInfo.getAccountId() + "", "LEARN_VIDEO", videoId);
        if (videoIgnoreId > 0) {
            //它存在说明，之前这条视频播放记录已经插入到数据库
            XLog.d("数据库存在该条播放记录");
        }

        HashMap<String, Object> params = new HashMap<>();
        // Watched seconds are capped at the video length: a 30-second video watched for 45 seconds
        // with replays reports 30.
        params.put("duration", Math.min(duration, viewDuration));
        params.put("videoType", "LEARN_VIDEO");
        RequestBody body = MyUtil.getRequestBodyObject(params);

        RetrofitManager.getRetrofitManager().getShortVideoService()
                .uploadViewDuration(videoId, body)
                .compose(RxSchedulers.rxFSchedulerHelper())
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // After the first successful upload for this account, type and video, a
                        // row is added so later uploads find it.
                        if (videoIgnoreId == 0) {
                            VideoIgnoreIds videoIgnoreIds = new VideoIgnoreIds(videoId, "LEARN_VIDEO", currentInfo.getAccountId() + "");
                            long l = MyApp.getInstance().getAppDatabase().videoIgnoreIdsDao().insert(videoIgnoreIds);
                            XLog.d("观看记录已插入到数据库：" + l);
                        }
                        LogUtils.d("上传视频观看时长成功 VideoId：" + videoId + ";viewDuration：" + viewDuration + "秒;Duration：" + duration + "秒");
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        LogUtils.d("上传视频观看时长失败 VideoId：" + videoId + ";viewDuration：" + viewDuration + "秒;Duration：" + duration + "秒");
                    }
                });
    }

    @Override
    public void onNoSupportBreakPoint(DownloadTask task) {
        // Download stages not used by this page keep the listener interface's default handling.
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


}
