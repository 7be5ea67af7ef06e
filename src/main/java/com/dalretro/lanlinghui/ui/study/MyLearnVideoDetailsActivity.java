/*
 * Shows one learning video and everything around it: playback, first-level comments with a reply
 * panel, like, collect, favour and coin gifts, sharing, download with a watermark, deletion, and
 * auto-advance through a collection. initData reads the id from the intent, configures the player
 * and comment adapter, then calls checkVideoSet, loadVideoData and initDialog; a successful detail
 * load stores mLearnVideo and runs updateVideo, which sizes the player, fills the header, starts
 * playback and loads the first comment page. Nearly every handler reads the shared mLearnVideo,
 * mLearnVideoId and mAdapter, and isAudit blocks interaction while the video state is WAIT_CHECK
 * or SHIELD. Watch time is counted by a one-second Timer while the player is in state 2 and is
 * uploaded from onStop and onAutoComplete.
 */
package com.dalretro.lanlinghui.ui.study;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;
import com.elvishew.xlog.XLog;
import com.google.android.flexbox.FlexboxLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.comment.VideoCommentChildNewAdapter;
import com.dalretro.lanlinghui.adapter.comment.VideoCommentNewAdapter;
import com.dalretro.lanlinghui.base.listener.MyDownloadTaskListener;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.GSYBaseActivity;
import com.dalretro.lanlinghui.base.video.MyStandardGSYVideoPlayer;
import com.dalretro.lanlinghui.base.video.SmallVideoHelper;
import com.dalretro.lanlinghui.db.bean.VideoIgnoreIds;
import com.dalretro.lanlinghui.entry.MoneyPayResult;
import com.dalretro.lanlinghui.entry.OperatorItem;
import com.dalretro.lanlinghui.entry.comment.Comment;
import com.dalretro.lanlinghui.entry.comment.CommentDetail;
import com.dalretro.lanlinghui.entry.comment.SecondLevelComment;
import com.dalretro.lanlinghui.entry.home.VideoDetail;
import com.dalretro.lanlinghui.entry.list.IdList;
import com.dalretro.lanlinghui.entry.money.DepositSettings;
import com.dalretro.lanlinghui.entry.money.Wallet;
import com.dalretro.lanlinghui.entry.money.request.DepositRequest;
import com.dalretro.lanlinghui.entry.my.request.GiveCoinRequest;
import com.dalretro.lanlinghui.entry.my.set.VideoSetDetailBean;
import com.dalretro.lanlinghui.entry.my.set.VideoSetListDetailBean;
import com.dalretro.lanlinghui.entry.my.set.VideoSetMainDetailBean;
import com.dalretro.lanlinghui.entry.publish.request.CommentRequest;
import com.dalretro.lanlinghui.entry.request.LikeRequest;
import com.dalretro.lanlinghui.entry.study.LearnVideo;
import com.dalretro.lanlinghui.event.CommentTotalCountEvent;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.event.WxPayEvent;
import com.dalretro.lanlinghui.event.WxShareEvent;
import com.dalretro.lanlinghui.ext.AliPayExtKt;
import com.dalretro.lanlinghui.ext.LoginUtils;
import com.dalretro.lanlinghui.ext.PayResult;
import com.dalretro.lanlinghui.ext.WxPayExtKt;
import com.dalretro.lanlinghui.ext.Wxbody;
import com.dalretro.lanlinghui.net.BaseResp;
import com.dalretro.lanlinghui.net.service.CommentService;
import com.dalretro.lanlinghui.ui.RecyclerViewEmptySupport;
import com.dalretro.lanlinghui.ui.comment.ChooseReportTypeActivity;
import com.dalretro.lanlinghui.ui.comment.dialog.BaseCommentDialog;
import com.dalretro.lanlinghui.ui.comment.dialog.CoinGiftDialog;
import com.dalretro.lanlinghui.ui.comment.dialog.CommentChildDialog;
import com.dalretro.lanlinghui.ui.comment.dialog.CommentOperatorDialog;
import com.dalretro.lanlinghui.ui.comment.dialog.InputCommentDialog;
import com.dalretro.lanlinghui.ui.comment.dialog.RechargeCoinDialog;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.lanlinghui.ui.message.ShortVideoShareActivity;
import com.dalretro.lanlinghui.ui.my.info.LearnVideoPermissionSettingActivity;
import com.dalretro.lanlinghui.ui.my.info.PersonalCenterActivity;
import com.dalretro.lanlinghui.ui.my.wallet.MyRechargeBlueCurrencyActivity;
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
import com.dalretro.lanlinghui.widget.dialog.ChooseDialog;
import com.dalretro.lanlinghui.widget.dialog.CollectSelectDialog;
import com.dalretro.lanlinghui.widget.dialog.LearnVideoSetDialog;
import com.dalretro.lanlinghui.widget.dialog.PersonalInformationPermissionDialog;
import com.dalretro.lanlinghui.widget.dialog.ShareDialog;
import com.dalretro.lanlinghui.widget.dialog.ToastDialog;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.dalretro.lanlinghui.widget.scroll.MyNestedScrollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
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
import com.ui.BaseThrowable;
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
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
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
 * 描述：自定义视频详情
 */
public class MyLearnVideoDetailsActivity extends GSYBaseActivity implements MyDownloadTaskListener,
        CommentOperatorDialog.CommentOperatorListener, EasyPermissions.PermissionCallbacks {

    /**
     * Intent extra holding the learning video id. initData reads it with a default of -1 and
     * finishes the screen when it is missing, so every start overload must put it.
     */
    public static final String DETAILS_LEARN_VIDEO_ID = "details_learn_video_id";

    /**
     * 通过初始化传递 是否是待审核数据
     */
    public static final String DETAILS_LEARN_VIDEO_IS_AUDIT = "is_audit";


    /**
     * 发起请求的code
     */
    public static final int LEARN_VIDEO_DETAILS_REQUEST_CODE = 39;

    /**
     * 返回的数据
     */
    public static final String LEARN_VIDEO_DETAILS_REQUEST_DATA = "learn_video_details_request_data";

    /**
     * Fragment variant: the result comes back through the fragment's onActivityResult under
     * LEARN_VIDEO_DETAILS_REQUEST_CODE. SINGLE_TOP plus CLEAR_TOP reuses an instance already at
     * the top of the task instead of stacking a second one.
     */
    public static void start(Activity context, Fragment fragment, int learnVideoId) {
        Intent starter = new Intent(context, MyLearnVideoDetailsActivity.class);
        starter.putExtra(DETAILS_LEARN_VIDEO_ID, learnVideoId);
        starter.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        fragment.startActivityForResult(starter, LEARN_VIDEO_DETAILS_REQUEST_CODE);
    }

    /**
     * Activity variant without the audit flag, so initData reads isAudit as false and the
     * long-press comment menu and all action buttons stay enabled.
     */
    public static void start(Activity context, int learnVideoId) {
        Intent starter = new Intent(context, MyLearnVideoDetailsActivity.class);
        starter.putExtra(DETAILS_LEARN_VIDEO_ID, learnVideoId);
        starter.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivityForResult(starter, LEARN_VIDEO_DETAILS_REQUEST_CODE);
    }

    /**
     * Audit variant. When isAudit is true, long-pressing a comment shows no menu, and the comment,
     * like, gift, collect, forward and favour paths stop with a toast while the video state is
     * WAIT_CHECK or SHIELD.
     */
    public static void start(Activity context, int learnVideoId, boolean isAudit) {
        Intent starter = new Intent(context, MyLearnVideoDetailsActivity.class);
        starter.putExtra(DETAILS_LEARN_VIDEO_ID, learnVideoId);
        starter.putExtra(DETAILS_LEARN_VIDEO_IS_AUDIT, isAudit);
        starter.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivityForResult(starter, LEARN_VIDEO_DETAILS_REQUEST_CODE);
    }


    @BindView(R.id.detail_player)
    MyStandardGSYVideoPlayer detailPlayer;
    @BindView(R.id.empty_view)
    EmptyView emptyView;
    @BindView(R.id.videoFullContainer)
    FrameLayout videoFullContainer;
    @BindView(R.id.ivHead)
    CircleImageView ivHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivLike)
    ImageView ivLike;
    @BindView(R.id.tvLike)
    TextView tvLike;
    @BindView(R.id.give)
    LinearLayout give;
    @BindView(R.id.nameLayout)
    LinearLayout nameLayout;
    @BindView(R.id.titleToolbar)
    TitleToolBar toolbar;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.tvShare)
    TextView tvShare;
    @BindView(R.id.like)
    LinearLayout like;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.flexLayout)
    FlexboxLayout flexLayout;
    @BindView(R.id.ivMovie)
    ImageView ivMovie;
    @BindView(R.id.tvMovie)
    TextView tvMovie;
    @BindView(R.id.ivTime)
    ImageView ivTime;
    @BindView(R.id.tvTime)
    TextView tvTime;
    /**
     * Brief text that collapses past its maximum line count. tvClose is shown while it is expanded
     * and hidden again when it collapses, either from a tap on the text or from tv_close.
     */
    @BindView(R.id.tvBrief)
    MyExpandTextView tvBrief;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.tvTotalComment)
    TextView tvTotalComment;
    @BindView(R.id.tvSort)
    TextView tvSort;
    @BindView(R.id.tvRecommend)
    TextView tvRecommend;
    /**
     * List of first-level comments backed by mAdapter. Its empty view is emptyView, which shows
     * the no-comment tip and retries loadComment when tapped.
     */
    @BindView(R.id.recyclerView)
    RecyclerViewEmptySupport recyclerView;
    /**
     * Refresh and load-more container for the first-level comment list. Both gestures go through
     * loadCommendData, which ends the matching animation through updateRefresh.
     */
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    /**
     * Separate load-more container for the second-level list inside the reply panel.
     * setMoreReplyData turns refresh off and load-more on, and loadChildCommentData turns
     * load-more back off when a page comes back short.
     */
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ivGive)
    ImageView ivGive;
    @BindView(R.id.tvGive)
    TextView tvGive;
    @BindView(R.id.appreciate)
    LinearLayout appreciate;
    @BindView(R.id.ivAppreciate)
    ImageView ivAppreciate;
    @BindView(R.id.tvAppreciate)
    TextView tvAppreciate;
    @BindView(R.id.ivComment)
    ImageView ivComment;
    @BindView(R.id.tvComment)
    TextView tvComment;
    @BindView(R.id.comment)
    LinearLayout comment;
    @BindView(R.id.ivForward)
    ImageView ivForward;
    @BindView(R.id.tvForward)
    TextView tvForward;
    @BindView(R.id.forward)
    LinearLayout forward;
    @BindView(R.id.clComment)
    ConstraintLayout clComment;
    @BindView(R.id.etText)
    TextView etText;
    @BindView(R.id.iv_send)
    ImageView ivSend;
    @BindView(R.id.tvNoComment)
    TextView tvNoComment;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    /**
     * Collection row. checkVideoSet shows it only when the server returns a collection with a name
     * and a non-zero id, and tapping it opens the collection dialog sized from clParent's
     * position.
     */
    @BindView(R.id.rl_set)
    RoundLinearLayout rlSet;
    @BindView(R.id.tv_set_name)
    TextView tvSetName;
    /**
     * Its scroll listener stores scrollY in appBarLayoutOffset, which dispatchTouchEvent reads to
     * allow enlarging the player only while the page is scrolled to the top.
     */
    @BindView(R.id.scroll_view)
    MyNestedScrollView scrollView;
    @BindView(R.id.tv_reprint)
    RoundTextView tvReprint;
    @BindView(R.id.tv_original)
    RoundTextView tvOriginal;

    @BindView(R.id.tv_category)
    RoundTextView tvcategory;
    @BindView(R.id.tv_tag)
    RoundTextView tvTag;


    @BindView(R.id.cl_parent)
    ConstraintLayout clParent;
    /**
     * Comment order sent to the comment list endpoint. tvSort switches it between 0, labeled hot,
     * and 1, labeled new, then reloads from the first page.
     */
    private int sortType = 0;

    /**
     * Details of the video currently shown. It is null until the first detail request succeeds and
     * is replaced each time loadVideoData succeeds, including on collection switches.
     * onViewClicked returns early while it is null.
     */
    LearnVideo mLearnVideo;

    /**
     * Position in mAdapter of the first-level comment whose reply panel is open, or -1 when none
     * is. While llMoreReply is visible, the comment bar replies to the comment at this position.
     */
    private int clickMoreCommentPosition = -1;
    /**
     * Id used for every video request. It starts from the intent and is overwritten when a
     * collection entry is picked or auto-advance moves to the next entry.
     */
    private int mLearnVideoId = -1;
    private boolean isAudit;

    /**
     * Next page to request from the collection list, which asks for 50 entries per page.
     * getSetVideoList advances it while pages remain and steps it back by one on failure.
     */
    private int setPageNo = 1;
    /**
     * Index of the current video in setVideoList, or -1 until found. Auto-advance only runs while
     * it is zero or more and plays the entry at playIndex + 1.
     */
    private int playIndex = -1;
    private List<VideoDetail> setVideoList = new ArrayList<>();
    private LearnVideoSetDialog setDialog;
    private VideoSetMainDetailBean setDetailBean;
    /**
     * Stores the price setting chosen for the latest deposit. It is written on every successful
     * deposit response before the payment method runs.
     */
    private DepositSettings.SettingsBean currentSettingsBean;

    /**
     * Tallest height in pixels the player may be dragged to, set by updateVideo only for portrait
     * videos. dispatchTouchEvent ignores the resize gesture while this is zero.
     */
    private int maxHeight;

    /**
     * Current page of first-level comments. loadComment and a refresh reset it to 1, load-more
     * increments it, and a failed load-more steps it back.
     */
    private int pageNo = 1;

    private CommentChildDialog commentChildDialog;
    private BaseCommentDialog commentDialog;

    /**
     * Returns false so the base activity does not apply its immersive bar handling to this screen.
     */
    @Override
    protected boolean isImmersionBar() {
        return false;
    }

    /**
     * Only calls super and never calls setIntent, so with SINGLE_TOP a reused instance keeps
     * reading the extras of the intent that first created it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Sets up the whole screen. It reads the id and audit flag, configures the player and its
     * listeners, wires the comment adapter, the brief text, the lists and the scroll tracking,
     * then starts the collection lookup and the detail load and builds the dialogs.
     */
    @Override
    public void initData() {
        // -1 is the sentinel for a missing id. The check below finishes the screen and returns
        // before any view or request is touched.
        mLearnVideoId = getIntent().getIntExtra(DETAILS_LEARN_VIDEO_ID, -1);
        isAudit = getIntent().getBooleanExtra(DETAILS_LEARN_VIDEO_IS_AUDIT, false);
        if (mLearnVideoId == -1) {
            finish();
            return;
        }

        // GSYVideoType holds this show type statically, so the value applies to every player in
        // the process, not only this one.
        GSYVideoType.setShowType(0);


        // The player adapts to the video size and only rotates to landscape; the title text is
        // hidden because the page shows its own title.
        detailPlayer.setNeedAutoAdaptation(true);
        detailPlayer.setOnlyRotateLand(true);
        detailPlayer.getTitleTextView().setVisibility(View.INVISIBLE);
        // The back button also opens MainActivity first when the intent carries a true to_main
        // extra, so a screen launched alone still returns to the home screen.
        detailPlayer.getBackButton().setOnClickListener(view -> {
            if (getIntent().getBooleanExtra("to_main", false)) {
                MainActivity.startNew(MyLearnVideoDetailsActivity.this);
            }
            finish();
        });
        // The more button opens a popup whose download entry calls onViewClicked with the forward
        // view, which opens the share dialog after the same audit checks; its delete entry opens
        // showDeleteDialog. Report and power entries do nothing here.
        detailPlayer.setIvMoreShow(true);
        if (detailPlayer.getIvMore() != null) {
            detailPlayer.getIvMore().setOnClickListener(view -> {
                PersonalInformationPermissionDialog permissionDialog = new PersonalInformationPermissionDialog(this);
                new XPopup.Builder(this)
                        .hasShadowBg(false)
                        .asCustom(permissionDialog)
                        .show();
                permissionDialog.setPersonalInformationPermissionListener(new PersonalInformationPermissionDialog.PersonalInformationPermissionListener() {
                    public void reportVideo() {

                    }

                    @Override
                    public void onPower() {

                    }

                    public void downloadVideo() {
                        //点击下载
                        onViewClicked(forward);
                    }

                    @Override
                    public void onDelete() {
                        showDeleteDialog();
                    }
                });
            });
        }
        // While the player's screen lock is on, orientation handling from the base class is
        // disabled so the device does not rotate the video. clickForFullScreen installs the same
        // listener on the fullscreen player.
        detailPlayer.setListener(new MyStandardGSYVideoPlayer.Listener() {
            @Override
            public void lock(boolean isLock) {
                //屏幕锁 全屏状态更改
                mOrientationUtils.setEnable(!isLock);
            }
        });
        // State 2 is treated as playing here and in the timer task. Entering it starts the watch
        // timer; any other state stops it. startTimer cancels any running timer first, so repeated
        // state 2 callbacks never run two timers.
        detailPlayer.setGSYStateUiListener(new GSYStateUiListener() {
            @Override
            public void onStateChanged(int state) {
                //2 为播放中状态
                if (state == 2) {
                    startTimer();//开启视频播放时长计算
                } else {
                    stopTimer();
                }
            }
        });

        // Builds a small-video helper whose option builder hides the status bar, locks fullscreen,
        // caches while playing, skips the fullscreen animation, turns off sensor rotation and
        // switches straight to landscape when fullscreen is requested.
        SmallVideoHelper smallVideoHelper = new SmallVideoHelper(this);
        //配置
        SmallVideoHelper.GSYVideoHelperBuilder gsyVideoHelperBuilder = new SmallVideoHelper.GSYVideoHelperBuilder();
        gsyVideoHelperBuilder
                .setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
                .setShowFullAnimation(false)
                .setRotateViewAuto(false)//关闭系统的横竖屏监听
                .setLockLand(true);//非横屏的状态下点击全屏直接切换横屏
        smallVideoHelper.setGsyVideoOptionBuilder(gsyVideoHelperBuilder);

        SmallVideoHelper smallVideoHelper2 = new SmallVideoHelper(this);
        //配置
        SmallVideoHelper.GSYVideoHelperBuilder gsyVideoHelperPreview = new SmallVideoHelper.GSYVideoHelperBuilder();
        gsyVideoHelperBuilder
                .setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
                .setShowFullAnimation(false)
                .setRotateViewAuto(false)//关闭系统的横竖屏监听
                .setLockLand(true);//非横屏的状态下点击全屏直接切换横屏
        smallVideoHelper2.setGsyVideoOptionBuilder(gsyVideoHelperPreview);


        // First-level comment adapter. Its long-press listener opens the shared
        // commentOperatorDialog, and its child-click listener handles avatars, reply panels, likes
        // and replies.
        mAdapter = new VideoCommentNewAdapter(this);
        mAdapter.setOnItemChildLongClickListener(new OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                // In audit mode the long press is consumed by returning true, so no operator menu
                // appears.
                if (isAudit) {
                    //审核界面 不显示
                    return true;
                }
                //区分评论是自己还是别人的
                CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
                // A missing user gives id 0. commentIdByUser stays -1 unless the pressed view is
                // the comment text, so only a long press on the text can count as the user's own
                // comment. Example: user 7 long-presses text of a comment with account 7, so
                // isSelf is true.
                int currentId = currentInfo == null ? 0 : currentInfo.getAccountId();
                int commentIdByUser = -1;
                if (view.getId() == R.id.tvComment) {
                    Comment comment = (Comment) adapter.getItem(position);
                    commentIdByUser = comment.getAccountId();
                }

                boolean isSelf = currentId == commentIdByUser;
                // The dialog keeps the position, and its callbacks reach this activity's onCopy,
                // onReply, onReport and onDelete with that same position, all of which look the
                // item up in mAdapter again.
                commentOperatorDialog.setSelfComment(isSelf);
                commentOperatorDialog.setPosition(position);
                new XPopup.Builder(MyLearnVideoDetailsActivity.this)
                        .hasShadowBg(false)
                        .atView(view)
                        .popupPosition(PopupPosition.Top)
                        .isCenterHorizontal(true)//是否与targetView水平居中，false则左对齐，默认为false
                        .asCustom(commentOperatorDialog)
                        .show();
                return true;
            }
        });
        // Handles taps on child views of a first-level row. Each branch uses position to read the
        // comment, and the @ClickLimit annotation throttles repeated taps.
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            /**
             * itemChild的点击事件
             */
            @ClickLimit
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Comment comment = mAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.ivAvatar:
                    case R.id.tvNickname:
                        int accountId = comment.getAccountId();
                        PersonalCenterActivity.start(MyLearnVideoDetailsActivity.this, accountId);
                        break;

                    case R.id.ll_reply://点击更多回复
                    case R.id.tv_reply_num:

                        // Remembered so that while the reply panel is visible, a tap on the
                        // comment bar replies to this comment.
                        clickMoreCommentPosition = position;

                        Comment item = mAdapter.getItem(position);

                        // Builds a fresh reply dialog for this comment. The argument 12 is the
                        // same value that onMessageEvent(CommentTotalCountEvent) requires as
                        // fromType before it accepts a new total, and the video id and state let
                        // the dialog apply the audit rules.
                        commentChildDialog = new CommentChildDialog<>(
                                MyLearnVideoDetailsActivity.this,
                                MyLearnVideoDetailsActivity.this,
                                12,
                                item,
                                mLearnVideo.getLearnVideoId(),
                                isAudit,
                                mLearnVideo.getVideoState()
                        );

                        // Callbacks from the reply dialog keep the first-level row at position and
                        // the video's comment count in step with what changed inside the dialog.
                        commentChildDialog.setCallBackListener(new CommentChildDialog.CallBackListener() {
                            @Override
                            public void onDelete() {
                                commentChildDialog.dismiss();
                                if (isAudit) {
                                    //审核界面
                                    if (TextUtils.equals("WAIT_CHECK", mLearnVideo.getVideoState())) {
                                        ToastUtil.showToast(getString(R.string.the_video_is_under_review));
                                        return;
                                    }
                                    if (TextUtils.equals("SHIELD", mLearnVideo.getVideoState())) {
                                        ToastUtil.showToast(getString(R.string.the_video_is_shield));
                                        return;
                                    }
                                }

                                // The removed count is the loaded replies plus the comment itself.
                                // Example: a comment with 3 replies in its list lowers the video's
                                // comment count by 4.
                                int addCount = mAdapter.getData().get(position).getSecondComments().size() + 1;
                                mAdapter.getData().remove(position);
                                mAdapter.notifyDataSetChanged();
                                subCommentNum(addCount);
                            }

                            @Override
                            public void onComment(Comment comments, SecondLevelComment secondLevelComment) {
                                // A reply posted inside the dialog is appended to this comment's
                                // reply list and its reply total grows by one, then addCommentNum
                                // raises the video's count.
                                Comment item = mAdapter.getItem(position);
                                item.getSecondComments().add(comments);
                                item.setTotalNum(item.getTotalNum() + 1);
                                mAdapter.notifyDataSetChanged();
                                addCommentNum();
                            }

                            @Override
                            public void likeOrCancelComment(boolean isSelect) {
                                if (isAudit) {
                                    //审核界面
                                    if (TextUtils.equals("WAIT_CHECK", mLearnVideo.getVideoState())) {
                                        ToastUtil.showToast(getString(R.string.the_video_is_under_review));
                                        return;
                                    }
                                    if (TextUtils.equals("SHIELD", mLearnVideo.getVideoState())) {
                                        ToastUtil.showToast(getString(R.string.the_video_is_shield));
                                        return;
                                    }
                                }
                                // Copies the like flag chosen inside the dialog onto the row and
                                // redraws the list.
                                Comment item = mAdapter.getItem(position);
                                item.setLikeStatus(isSelect);
                                mAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void deleteChild(int commentId) {

                                if (isAudit) {
                                    //审核界面
                                    if (TextUtils.equals("WAIT_CHECK", mLearnVideo.getVideoState())) {
                                        ToastUtil.showToast(getString(R.string.the_video_is_under_review));
                                        return;
                                    }
                                    if (TextUtils.equals("SHIELD", mLearnVideo.getVideoState())) {
                                        ToastUtil.showToast(getString(R.string.the_video_is_shield));
                                        return;
                                    }
                                }

                                // Removes the first reply whose id matches, then lowers the
                                // video's comment count by one and redraws.
                                Comment item = mAdapter.getItem(position);
                                List<Comment> list = item.getSecondComments();
                                Iterator<Comment> listIt = list.iterator();
                                while (listIt.hasNext()) {
                                    Comment comment = listIt.next();
                                    if (comment.getCommentId() == commentId) {
                                        listIt.remove();
                                        break;
                                    }
                                }
                                subCommentNum(1);
                                mAdapter.notifyDataSetChanged();
                            }
                        });

                        // moveUpToKeyboard(false) keeps the reply sheet from jumping above the
                        // soft keyboard, and isDestroyOnDismiss frees it on close, which is why a
                        // new dialog is built on every tap.
                        new XPopup.Builder(MyLearnVideoDetailsActivity.this)
                                .moveUpToKeyboard(false) //如果不加这个，评论弹窗会移动到软键盘上面
                                .autoOpenSoftInput(true)
                                .enableDrag(true)
                                .hasShadowBg(false)
                                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                                .asCustom(commentChildDialog).show();
                        break;
                    // The request sends the current like flag, and the server toggles it. On
                    // success the flag flips and the count moves: a liked comment with 5 likes
                    // becomes unliked with 4.
                    case R.id.llLike:
                    case R.id.tvLike:
                        if (isAudit) {
                            //审核界面
                            if (TextUtils.equals("WAIT_CHECK", mLearnVideo.getVideoState())) {
                                ToastUtil.showToast(getString(R.string.the_video_is_under_review));
                                return;
                            }
                            if (TextUtils.equals("SHIELD", mLearnVideo.getVideoState())) {
                                ToastUtil.showToast(getString(R.string.the_video_is_shield));
                                return;
                            }
                        }

                        CommentService learnVideoService = RetrofitManager.getRetrofitManager().getCommentService();
                        learnVideoService.learnVideoCommentLike(comment.getCommentId(), new LikeRequest(comment.isLikeStatus()))
                                .compose(RxSchedulers.handleResult(MyLearnVideoDetailsActivity.this))
                                .subscribe(new LlhFlowableSubscriber<Object>() {
                                    @Override
                                    public void onNext(Object o) {
                                        // Reads the flag from the comment captured before the
                                        // request, so the new values are derived from the state
                                        // that was sent.
                                        boolean likeStatus = comment.isLikeStatus();
                                        mAdapter.getData().get(position).setLikeStatus(!likeStatus);
                                        mAdapter.getData().get(position).setLikeNum(likeStatus ? comment.getLikeNum() - 1 : comment.getLikeNum() + 1);
                                        mAdapter.notifyItemChanged(position);
                                    }

                                    @Override
                                    public void onError(Throwable t) {
                                        super.onError(t);
                                        if (t instanceof BaseThrowable) {
                                            BaseThrowable baseThrowable = (BaseThrowable) t;
                                            // When the failure carries error code 000600, the
                                            // server's own message is shown; every other failure
                                            // shows the generic like-failed text.
                                            if (TextUtils.equals(baseThrowable.getErrorCode(), "000600")) {
                                                ToastUtil.showToast(baseThrowable.getMessage());
                                            } else {
                                                ToastUtil.showToast(MyApp.getInstance().getString(R.string.like_comment_failed));
                                            }
                                        } else {
                                            ToastUtil.showToast(MyApp.getInstance().getString(R.string.like_comment_failed));
                                        }
                                    }
                                });
                        break;

                    case R.id.tvComment:
                        if (isAudit) {
                            //审核界面
                            if (TextUtils.equals("WAIT_CHECK", mLearnVideo.getVideoState())) {
                                ToastUtil.showToast(getString(R.string.the_video_is_under_review));
                                return;
                            }
                            if (TextUtils.equals("SHIELD", mLearnVideo.getVideoState())) {
                                ToastUtil.showToast(getString(R.string.the_video_is_shield));
                                return;
                            }
                        }
                        // A tap on the comment text opens the input popup as a reply to this row,
                        // through the same path as the operator menu's reply.
                        onReply(position);
                        break;
                }
            }
        });

        // Tapping the empty view retries loadComment, which restarts from page 1.
        emptyView.setTip(getString(R.string.no_comment));
        emptyView.setIvIcon(R.mipmap.empty_comment);
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View view) {
                loadComment();
            }

            @Override
            public void goPublish(View view) {
            }
        });

        tvBrief.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling only happens when the text is longer than its maximum lines. tvClose is
                // shown just before expanding and hidden just before collapsing, so it is visible
                // only while the text is expanded.
                if (tvBrief.isTextThanMaxLines()) {
                    if (tvBrief.isExpand())
                        tvClose.setVisibility(View.GONE);
                    else
                        tvClose.setVisibility(View.VISIBLE);

                    tvBrief.toggle();
                }
            }
        });

        // The empty view appears when mAdapter has no items.
        recyclerView.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);

        // Both gestures share loadCommendData; true resets to page 1 and replaces the list, false
        // fetches the next page and appends it.
        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> loadCommendData(true));
        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadCommendData(false));


        //滚动监听 记录滚动距离
        scrollView.addScrollChangeListener(new MyNestedScrollView.AddScrollChangeListener() {
            @Override
            public void onScrollChange(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // appBarLayoutOffset holds the vertical scroll distance; 0 means the page is at
                // the top, which dispatchTouchEvent requires before the player may grow.
                XLog.d("scrollX:" + scrollX
                        + "/scrollY:" + scrollY
                        + "/oldScrollX:" + oldScrollX
                        + "/oldScrollY:" + oldScrollY);

                //向上滚动的距离
                appBarLayoutOffset = scrollY;

            }

            @Override
            public void onScrollState(MyNestedScrollView.ScrollState scrollState) {

            }
        });

        // The collection lookup and the detail load run independently. updateVideo calls
        // shareDialog.setSelfAndDown, so the share dialog built in initDialog must exist before
        // the detail response is handled.
        checkVideoSet();

        loadVideoData();

        initDialog();

    }

    /**
     * Raw screen Y of the last touch event in the current gesture, updated on every move so each
     * move adds only its own delta to the player height.
     */
    private float downY;
    /**
     * Latest scrollY of scrollView, written by the scroll listener registered in initData.
     */
    private int appBarLayoutOffset;
    /**
     * True when the gesture started over the player. Such gestures go to the player and never
     * resize it.
     */
    private boolean downVideo;

    /**
     * Lets the user resize a portrait player by dragging outside it: up shrinks toward 200dp and
     * down grows toward maxHeight. Moves that resize return true, which consumes them so the page
     * does not also scroll; everything else goes through normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // Only portrait videos with a known maxHeight take part; landscape players keep
                // their fixed 200dp height.
                if (isVerticalVideo && maxHeight > 0) {//竖屏视频，记录按下位置是否在视频区域内
                    float rawY = ev.getRawY();
                    downY = rawY;
                    downVideo = isInVideoRect(downY);
                }

                break;
            case MotionEvent.ACTION_MOVE:
                if (isVerticalVideo && maxHeight > 0) {//竖屏视频，在视频区域以外上下拖动可放大缩小视频尺寸
                    if (!downVideo) {
                        float rawY = ev.getRawY();
                        // Positive offsets mean the finger moved down. Example: from 900 to 930
                        // raw pixels gives +30, so the player grows by 30 pixels.
                        int heightOffset = (int) (rawY - downY);
                        downY = rawY;
                        // When shrinking and already at or below 200dp, or growing and already at
                        // maxHeight, the move is passed on so the page scrolls.
                        if (heightOffset < 0 && detailPlayer.getHeight() <= DisplayUtil.dip2px(this, 200)) {
                            //上移的时候 如果视频尺寸 <= 最小尺寸 就不再滑动
                            return super.dispatchTouchEvent(ev);
                        }
                        if (heightOffset > 0 && detailPlayer.getHeight() >= maxHeight) {
                            //下移的时候 如果视频尺寸 >= 最大尺寸 就不再滑动
                            return super.dispatchTouchEvent(ev);
                        }

                        // Growing is only allowed while the page is at the top; otherwise the
                        // downward drag first scrolls the page back.
                        if (heightOffset > 0 && appBarLayoutOffset != 0) {
                            //下拉放大尺寸的时候 offset = 0 表示滚动到顶部
                            return super.dispatchTouchEvent(ev);
                        }


                        //视频高度处理，上下滑动改变视频高度，不能超出最小尺寸和最大尺寸
                        int tempHeight = detailPlayer.getHeight() + heightOffset;

                        // Clamps the new height to [200dp, maxHeight]. Example at density 3: the
                        // minimum is 600px, so 580px becomes 600px, and with maxHeight 1380px a
                        // value of 1400px becomes 1380px.
                        if (tempHeight < DisplayUtil.dip2px(this, 200)) {
                            tempHeight = DisplayUtil.dip2px(this, 200);
                        } else if (tempHeight > maxHeight) {
                            tempHeight = maxHeight;
                        }
                        XLog.d("onOffsetChanged-height:" + tempHeight + "/verticalOffset:" + heightOffset);
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) detailPlayer.getLayoutParams();
                        layoutParams.height = tempHeight;
                        detailPlayer.setLayoutParams(layoutParams);
                        // Consuming the move stops the nested scroll view from also scrolling
                        // while the player is being resized.
                        return true;
                    }
                }

                break;
            case MotionEvent.ACTION_UP:

                break;
            default:
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    //按下位置是否在视频画面显示区域内
    private boolean isInVideoRect(float downY) {
        // The player is taken to start right below the status bar, so a raw Y above its height
        // plus the status bar height counts as inside it. Example: a 600px player and 60px status
        // bar make any Y under 660 count.
        return downY < (detailPlayer.getHeight() + ScreenUtil.getStatusBarHeight());
    }

    //判断视频是否选自视频专辑 && 是否是 专辑中的视频
    private void checkVideoSet() {
        // Asks whether the video belongs to a collection, passing the same type argument 2 that
        // the list request uses. The row stays hidden on failure, on a missing detail, or when the
        // name is blank or the id is 0.
        RetrofitManager.getRetrofitManager().getMyService().getVideoSetDetailById(mLearnVideoId, 2)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<VideoSetDetailBean>() {
                    @Override
                    public void onNext(@NonNull VideoSetDetailBean bean) {
                        // When the row is shown, the full entry list is also fetched so picking an
                        // entry and auto-advance can find neighbours.
                        if (bean != null && bean.getCollectionDetail() != null) {
                            setDetailBean = bean.getCollectionDetail();
                            if (TextUtils.isEmpty(setDetailBean.getCollectionName()) || setDetailBean.getCollectionId() == 0) {
                                setDetailBean = null;
                                rlSet.setVisibility(View.GONE);
                            } else {
                                rlSet.setVisibility(View.VISIBLE);
                                tvSetName.setText(String.format(getString(R.string.set_name_xx), setDetailBean.getCollectionName()));
                                //获取专辑列表，用于播放下一个功能
                                getSetVideoList(setDetailBean.getCollectionId());
                            }
                        } else {
                            rlSet.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        rlSet.setVisibility(View.GONE);
                    }
                });

    }

    private void getSetVideoList(int collectionId) {
        // Fetches the collection in pages of 50, calling itself until setPageNo * 50 reaches
        // totalNum. Example with 120 entries: pages 1 and 2 append 50 each and recurse; page 3
        // appends 20, and 150 >= 120 ends the loop and finds playIndex.
        RetrofitManager.getRetrofitManager().getMyService().getVideoSetDetailList(collectionId, setPageNo, 50, 2)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<VideoSetListDetailBean>() {
                    @Override
                    public void onNext(@NonNull VideoSetListDetailBean bean) {
                        if (bean != null && bean.getRecords() != null && bean.getRecords().size() > 0) {
                            //查询到所有视频 放到一个集合里 方便点击视频专辑列表后者播放完成后 播放下一个
                            if (setPageNo * 50 >= bean.getTotalNum()) {
                                setVideoList.addAll(bean.getRecords());

                                for (VideoDetail videoDetail : setVideoList) {
                                    if (videoDetail.getVideoId() == mLearnVideoId) {
                                        //找到当前播放视频的位置
                                        playIndex = setVideoList.indexOf(videoDetail);
                                        break;
                                    }

                                }

                            } else {
                                setVideoList.addAll(bean.getRecords());
                                setPageNo = setPageNo + 1;
                                getSetVideoList(collectionId);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Steps the page back after a failure so a later call would re-request the
                        // same page; no retry happens here.
                        if (setPageNo > 1) {
                            setPageNo = setPageNo - 1;
                        }
                    }
                });

    }

    /**
     * First-page load, used at start and from the empty view. It resets pageNo to 1 and sends it
     * with sortType. Load-more is enabled when the total is at least one full page of 20.
     */
    private void loadComment() {
        pageNo = 1;
        CommentService learnVideoService = RetrofitManager.getRetrofitManager().getCommentService();
        learnVideoService.learnVideoComments(mLearnVideoId, pageNo, 20, sortType)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<CommentDetail>(emptyView, true) {
                    @Override
                    public void onNext(@NonNull CommentDetail commentDetail) {
                        int totalNum = commentDetail.getTotalNum();
                        if (totalNum > 0) {
                            llCommentTitle.setVisibility(View.VISIBLE);
                            mAdapter.setList(commentDetail.getRecords());

                            // Example: a total of 45 enables load-more. A total of exactly 20 also
                            // enables it, and the next page then comes back with fewer than 20
                            // records, which turns it off in loadCommendData.
                            swipeRefreshLayout.setEnableLoadMore(totalNum >= 20);
                        } else {
                            llCommentTitle.setVisibility(View.GONE);
                            mAdapter.setList(new ArrayList<>());

                            swipeRefreshLayout.setEnableLoadMore(false);
                        }
                    }
                });

    }


    /**
     * 评论数+1
     */
    private void addCommentNum() {
        // Adds one to the stored count and rewrites both labels through processMaxNumFormatW, and
        // shows the comment title since at least one comment now exists.
        mLearnVideo.setCommentNum(mLearnVideo.getCommentNum() + 1);
        tvComment.setText(NumberUtils.processMaxNumFormatW(mLearnVideo.getCommentNum()));
        tvTotalComment.setText(String.format(getString(R.string.all_xx_comment), NumberUtils.processMaxNumFormatW(mLearnVideo.getCommentNum())));
        llCommentTitle.setVisibility(View.VISIBLE);
    }

    /**
     * 评论减
     */
    private void subCommentNum(int addCommentNum) {
        // Subtracts the given amount, which can cover a comment and its replies, rewrites both
        // labels, and hides the comment title once the count reaches zero or below.
        mLearnVideo.setCommentNum(mLearnVideo.getCommentNum() - addCommentNum);
        tvComment.setText(NumberUtils.processMaxNumFormatW(mLearnVideo.getCommentNum()));
        tvTotalComment.setText(String.format(getString(R.string.all_xx_comment), NumberUtils.processMaxNumFormatW(mLearnVideo.getCommentNum())));
        if (mLearnVideo.getCommentNum() <= 0) {
            llCommentTitle.setVisibility(View.GONE);
        }

    }

    /**
     * The input dialog is shared by top-level comments and replies; replyCommentPosition, set
     * before each show, tells its listener which one is being sent.
     */
    private InputCommentDialog inputCommentDialog;
    /**
     * commentOperatorDialog serves long presses in the main list with this activity as listener;
     * the two child dialogs get a fresh listener at each long press in the reply panel.
     */
    private CommentOperatorDialog commentOperatorDialog;
    private CommentOperatorDialog childCommentOperatorDialog;
    private CommentOperatorDialog childRecycleOperatorDialog;
    private ShareDialog shareDialog;
    private CoinGiftDialog giftDialog;

    private BasePopupView inputCommentPopup;

    private void initDialog() {
        // The input popup is built once and reused; callers set the reply target and position
        // before each show.
        inputCommentDialog = new InputCommentDialog(this);
        inputCommentPopup = new XPopup.Builder(this)
                .autoFocusEditText(true) //点击TextView，是否让自带的输入View自动获取焦点，默认为true；如果为false，则不获取焦点，将事件交给TextView
                .isRequestFocus(true) //是否焦点，默认为true
                .autoOpenSoftInput(true)
                .asCustom(inputCommentDialog);

        inputCommentDialog.setListener(new InputCommentDialog.CommentListener() {
            @Override
            public void onComment(int replyCommentPosition, String comment) {
                CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
                // A negative position means a comment on the video itself. A signed-in user is
                // needed because the local row copies the user's nickname, avatar and account id.
                if (replyCommentPosition < 0) {
                    if (currentInfo == null) {
                        ToastUtil.showToast(MyApp.getInstance().getString(R.string.failed_to_get_user_information));
                        return;
                    }
                    //评论视频
                    CommentRequest request = new CommentRequest(comment, 0, 0);
                    // The server returns the new comment id. The local row is built from it and
                    // inserted at index 0 so the user's comment shows on top, with the creation
                    // time in epoch seconds.
                    RetrofitManager.getRetrofitManager().getCommentService().learnVideoComment(mLearnVideoId, request)
                            .compose(RxSchedulers.handleResult(MyLearnVideoDetailsActivity.this))
                            .subscribe(new LlhFlowableSubscriber<Integer>() {
                                @Override
                                public void onNext(@NonNull Integer integer) {
                                    int commentId = integer;
                                    Comment newComment = new Comment();
                                    newComment.setCommentId(commentId);
                                    newComment.setCommentContent(comment);
                                    newComment.setNickname(currentInfo.getNickname());
                                    newComment.setAvatar(currentInfo.getAvatar());
                                    newComment.setAccountId(currentInfo.getAccountId());
                                    newComment.setCreateTime((int) (System.currentTimeMillis() / 1000));

                                    newComment.setSecondComments(new ArrayList<>());
                                    mAdapter.getData().add(0, newComment);
                                    mAdapter.notifyDataSetChanged();
                                    addCommentNum();
                                }

                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                    ToastUtil.showToast(StringUtils.getString(R.string.video_browser_video_comment_failed));
                                }
                            });
                } else {
                    //回复评论
                    Comment replyComment = mAdapter.getItem(replyCommentPosition);
                    // Both ids are the first-level comment's id, so a reply to a first-level
                    // comment is filed under that comment.
                    int parentCommentId = mAdapter.getData().get(replyCommentPosition).getCommentId();
                    int firstLevelCommentId = mAdapter.getData().get(replyCommentPosition).getCommentId();
                    CommentRequest request = new CommentRequest(comment, parentCommentId, firstLevelCommentId);
                    RetrofitManager.getRetrofitManager().getCommentService().learnVideoComment(mLearnVideoId, request)
                            .compose(RxSchedulers.handleResult(MyLearnVideoDetailsActivity.this))
                            .subscribe(new LlhFlowableSubscriber<Integer>() {
                                @Override
                                public void onNext(@NonNull Integer integer) {
                                    int commentId = integer;
                                    Comment newComment = new Comment();
                                    newComment.setCommentId(commentId);
                                    newComment.setCommentContent(comment);
                                    newComment.setNickname(currentInfo.getNickname());
                                    newComment.setAvatar(currentInfo.getAvatar());
                                    newComment.setAccountId(currentInfo.getAccountId());

                                    newComment.setReplyNickname(replyComment.getNickname());
                                    newComment.setReplyCommentId(replyComment.getCommentId());
                                    newComment.setReplyAccountId(replyComment.getAccountId());
                                    newComment.setCreateTime((int) (System.currentTimeMillis() / 1000));

                                    // Raises the first-level comment's reply total by one and
                                    // appends the new reply to its reply list, so the row's reply
                                    // count and preview update together.
                                    int moreReplyNum = mAdapter.getData().get(replyCommentPosition).getTotalNum();
                                    moreReplyNum++;
                                    mAdapter.getData().get(replyCommentPosition).setTotalNum(moreReplyNum);
                                    mAdapter.getData().get(replyCommentPosition).getSecondComments().add(newComment);
                                    mAdapter.notifyDataSetChanged();
                                    // When a reply panel has been opened and rvChild holds an
                                    // adapter, the panel header is refreshed from the total of the
                                    // comment at clickMoreCommentPosition and the new reply is
                                    // appended to the panel list.
                                    if (clickMoreCommentPosition > -1) {
                                        if (rvChild.getAdapter() != null) {//当前一级评论显示过更多回复
                                            int replayNum = mAdapter.getData().get(clickMoreCommentPosition).getTotalNum();
                                            tvReplyNumber.setText(String.format(getString(R.string.total_reply_num_xx_m), replayNum));

                                            VideoCommentChildNewAdapter secondLevelCommentsAdapter = (VideoCommentChildNewAdapter) rvChild.getAdapter();
                                            secondLevelCommentsAdapter.getData().add(newComment);
                                            secondLevelCommentsAdapter.notifyDataSetChanged();
                                        }
                                    }

                                    addCommentNum();

                                }

                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                    ToastUtil.showToast(StringUtils.getString(R.string.video_browser_video_comment_failed));
                                }
                            });
                }

            }
        });

        // This activity's onCopy, onReply, onReport and onDelete serve this dialog.
        commentOperatorDialog = new CommentOperatorDialog(this);
        commentOperatorDialog.setOperatorListener(this);

        // No listener is set here; setMoreReplyData and showChildRecycleOperatorDialog install one
        // at each long press, capturing the comment and adapter involved.
        childCommentOperatorDialog = new CommentOperatorDialog(this);
        childRecycleOperatorDialog = new CommentOperatorDialog(this, false);

        // Share sheet for the video; updateVideo later tells it whether the viewer owns the video
        // and what ShareUtils.authority reports.
        shareDialog = new ShareDialog(this, 22, CurrentInfoSetting.INSTANCE.currentId(),true);
        shareDialog.setOperatorListener(new ShareDialog.OperatorListener() {
            @Override
            public void onClick(OperatorItem item) {
                // REPORT opens the report screen, FRIEND the in-app share screen, and SAVE
                // downloads after the storage permission check; every other item shares through
                // ShareUtils.
                switch (item) {
                    case REPORT:
                        ChooseReportTypeActivity.startLearnVideo(MyLearnVideoDetailsActivity.this, mLearnVideoId);
                        break;
                    case FRIEND:
                        ShortVideoShareActivity.start(MyLearnVideoDetailsActivity.this, mLearnVideoId, 1);
                        break;
                    case SAVE:
                        // From Android M the write permission is requested first when missing;
                        // EasyPermissions then calls onPermissionsGranted, which runs
                        // downloadVideo.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                                !EasyPermissions.hasPermissions(MyLearnVideoDetailsActivity.this, PermissionsUtils.INSTANCE.getREQUIRED_PERMISSION_WRITE())) {
                            PermissionsUtils.INSTANCE.requestWritePermissions(MyLearnVideoDetailsActivity.this);
                        } else {
                            downloadVideo();
                        }

                        break;
                    default:
                        // Every branch sets isShare before sharing, so the share callbacks
                        // (iuiListener and the WxShareEvent handler) report and count only shares
                        // started here. The branches differ only in logging an unknown permission.
                        if (mLearnVideo.getAccountId() == CurrentInfoSetting.INSTANCE.currentId()) {
                            isShare = true;
                            ShareUtils.shareLearnVideo(MyLearnVideoDetailsActivity.this, item, mLearnVideo, iuiListener);
                        } else if (TextUtils.equals(mLearnVideo.getVideoSourceType(), "REPRINT")) {
                            //转载
                            isShare = true;
                            ShareUtils.shareLearnVideo(MyLearnVideoDetailsActivity.this, item, mLearnVideo, iuiListener);
                        } else if (TextUtils.equals(mLearnVideo.getVideoSourceType(), "ORIGINAL")) {
                            if (TextUtils.equals(mLearnVideo.getReprintPermission(), "REPRINT_ALLOWED")) {
                                //允许转载
                                isShare = true;
                                ShareUtils.shareLearnVideo(MyLearnVideoDetailsActivity.this, item, mLearnVideo, iuiListener);
                            } else if (TextUtils.equals(mLearnVideo.getReprintPermission(), "NO_REPRINT")) {
                                //不允许转载
                                isShare = true;
                                ShareUtils.shareLearnVideo(MyLearnVideoDetailsActivity.this, item, mLearnVideo, iuiListener);
                            } else {
                                XLog.e("权限未知");
                                isShare = true;
                                ShareUtils.shareLearnVideo(MyLearnVideoDetailsActivity.this, item, mLearnVideo, iuiListener);
                            }
                        } else {
                            XLog.e("权限未知");
                            isShare = true;
                            ShareUtils.shareLearnVideo(MyLearnVideoDetailsActivity.this, item, mLearnVideo, iuiListener);
                        }
                        break;


                }
            }
        });

        // Coin gift dialog. A gift posts the coin amount, then refetches the wallet and saves the
        // new coin and balance values so the dialog can show them.
        giftDialog = new CoinGiftDialog<>(this, this);
        giftDialog.setOperatorListener(new CoinGiftDialog.OperatorListener() {
            @Override
            public void onGiveGoldenBean(int goldenBean) {
                GiveCoinRequest request = new GiveCoinRequest(goldenBean);
                RetrofitManager.getRetrofitManager().getLearnVideoService().giveCoin(mLearnVideo.getLearnVideoId(), request)
                        .compose(RxSchedulers.handleResult(MyLearnVideoDetailsActivity.this))
                        .subscribe(new LlhFlowableSubscriber<Object>() {
                            @Override
                            public void onNext(@NonNull Object o) {
                                // The wallet refresh runs only after the gift succeeds; a failed
                                // gift goes to the activity's onError and the stored balance stays
                                // as it was.
                                RetrofitManager.getRetrofitManager().getMoneyService().wallet()
                                        .compose(RxSchedulers.handleResult(MyLearnVideoDetailsActivity.this))
                                        .subscribe(new LlhFlowableSubscriber<Wallet>() {
                                            @Override
                                            public void onNext(@NonNull Wallet wallet) {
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
                                MyLearnVideoDetailsActivity.this.onError(t);
                            }
                        });
            }

            @Override
            public void onRecharge() {
                // A frozen account gets a toast; otherwise LoginUtils.isLogin decides whether the
                // recharge screen opens.
                if (CurrentInfoSetting.INSTANCE.isFrozen()) {
                    ToastUtil.showToast(getString(R.string.the_account_has_been_frozen_please_contact_customer_service));
                } else if (LoginUtils.isLogin(MyLearnVideoDetailsActivity.this)) {
                    MyRechargeBlueCurrencyActivity.start(MyLearnVideoDetailsActivity.this);
                }

            }
        });


    }

    /**
     * 检查权限后下载视频
     */
    private void downloadVideo() {
        // Downloads the raw video file with Aria. Progress and completion come back through
        // onTaskRunning, onTaskComplete and onTaskFail, where the watermark is added.
        if (mLearnVideo == null) {
            return;
        }
        String destPath;
        // From Android R the file goes under the app's file root; older versions use the shared
        // external storage directory. Both end in the Downloads folder name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            String path = PublishBitmapUtils.getFileRoot(this);
            destPath = path + "/" + Environment.DIRECTORY_DOWNLOADS;
        } else {
            destPath = Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_DOWNLOADS;
        }

        // Takes the last URL segment as the name and prefixes the current millis. Example:
        // ".../v/clip.mp4" at millis 12345 becomes "12345_clip.mp4".
        String videoName = mLearnVideo.getVideoUrl().substring(mLearnVideo.getVideoUrl().lastIndexOf("/") + 1);
        long currentTimeMillis = System.currentTimeMillis();
        String fileName = currentTimeMillis + "_" + videoName;
        File fileDir = new File(destPath);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        String filePath = destPath + "/" + fileName;

        File file = new File(filePath);
        // An existing file with the same name is deleted first, and the delete result is logged.
        if (file.isFile() && file.exists()) {
            XLog.e(file.delete());
        }
        Aria.download(this)
                .load(mLearnVideo.getVideoUrl())     //读取下载地址
                .setFilePath(filePath) //设置文件保存的完整路径
                .create();   //创建并启动下载
        // The base class's download dialog shows progress: the download fills 0–25 and
        // watermarking 25–100.
        showDownloadDialog();
    }

    /**
     * 删除弹框
     */
    private BasePopupView deleteDialog;

    final void showDeleteDialog() {
        // The confirmation popup is built once and reused. Its first button, labeled delete
        // anyway, runs onCancel and deletes; the second, labeled go to settings, runs onDefine and
        // opens the permission settings.
        if (deleteDialog == null) {
            ChooseDialog dialog = new ChooseDialog(this,
                    getString(R.string.it_is_not_recommended_to_delete_the_learning_video_you_can_set_the_video_as_visible_as_you_can),
                    getString(R.string.delete_anyway),
                    getString(R.string.go_to_settings));
            deleteDialog = new XPopup.Builder(this)
                    .hasShadowBg(true)//是否有半透明背景
                    .asCustom(dialog);
            dialog.setOnChooseDialogListener(new ChooseDialog.OnChooseDialogListener() {
                @Override
                public void onCancel(View view) {
                    // Deletes by a one-element id list. On success a DeleteStudyVideo event
                    // carries the id to other screens and the page closes, with finish still
                    // returning the video as the result.
                    deleteDialog.dismiss();
                    List<Integer> idList = new ArrayList<>();
                    idList.add(mLearnVideo.getLearnVideoId());
                    RetrofitManager.getRetrofitManager().getLearnVideoService().learnVideoDelete(new IdList(idList))
                            .compose(RxSchedulers.handleResult(MyLearnVideoDetailsActivity.this))
                            .subscribe(new LlhFlowableSubscriber<Object>() {
                                @Override
                                public void onNext(@NonNull Object o) {
                                    EventBus.getDefault().post(new EventBean(EventConstant.DeleteStudyVideo, mLearnVideo.getLearnVideoId()));
                                    finish();
                                }

                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                    MyLearnVideoDetailsActivity.this.onError(t);
                                }
                            });
                }

                @Override
                public void onDefine(View view) {
                    // The settings screen gets the current privacy and download states.
                    // onActivityResult copies any changed values back into mLearnVideo when that
                    // screen's request code returns.
                    deleteDialog.dismiss();
                    LearnVideoPermissionSettingActivity.start(MyLearnVideoDetailsActivity.this,
                            mLearnVideo.getLearnVideoId(),
                            mLearnVideo.getPrivacyState(),//传递进去的隐私状态为原隐私状态
                            mLearnVideo.getDownloadState());

                }
            });
        }
        deleteDialog.show();
    }

    /**
     * 二级评论分页
     */
    int pageChildNo;
    /**
     * Paging state for the reply panel; setMoreReplyData resets them to page 1 and size 20,
     * load-more increments pageChildNo, and a failed load steps it back.
     */
    int pageChildSize;

    @BindView(R.id.ivAvatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tvNickname)
    TextView tvNickname;
    @BindView(R.id.tvChildComment)
    TextView tvChildComment;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.rvChild)
    RecyclerViewEmptySupport rvChild;
    @BindView(R.id.tvChildLike)
    TextView tvChildLike;
    @BindView(R.id.ivChildLike)
    ImageView ivChildLike;
    @BindView(R.id.llChildLike)
    LinearLayout llChildLike;
    @BindView(R.id.ll_more_reply)
    LinearLayout llMoreReply;
    @BindView(R.id.vSplit)
    View vSplit;
    @BindView(R.id.ll_comment_title)
    LinearLayout llCommentTitle;
    @BindView(R.id.tv_reply_number)
    TextView tvReplyNumber;
    @BindView(R.id.clFirstCommentItem)
    ConstraintLayout clFirstCommentItem;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    /**
     * 如果点击了更多回复，拿到本条的回复数量和信息 然后展示
     *
     * @param comment         一级评论
     * @param commentPosition 一级评论在列表中的位置
     */
    private void setMoreReplyData(Comment comment, int commentPosition) {
        // Paging is reset before the null check, so even a null comment leaves page 1 and size 20.
        pageChildNo = 1;
        pageChildSize = 20;

        //空判断
        if (comment == null) {
            return;
        }

        tvNickname.setText(comment.getNickname());
        tvChildComment.setText(comment.getCommentContent());
        tvCreateTime.setText(TimeUtil.formatCommentTime(comment.getCreateTime()));
        Glide.with(this)
                .load(comment.getAvatar())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(ivAvatar);
        // A count of zero shows as empty text rather than "0".
        tvChildLike.setText(comment.getLikeNum() > 0 ? comment.getLikeNum() + "" : "");
        ivChildLike.setImageResource(comment.isLikeStatus() ? R.mipmap.home_niced : R.mipmap.ic_good_gray);
        // Likes the first-level comment shown in the panel header by toggling its flag and count,
        // redrawing the header, then refreshing the same row in the main list.
        llChildLike.setOnClickListener(view -> {
            RetrofitManager.getRetrofitManager().getCommentService().learnVideoCommentLike(comment.getCommentId(), new LikeRequest(comment.isLikeStatus()))
                    .compose(RxSchedulers.handleResult(this))
                    .subscribe(new LlhFlowableSubscriber<Object>() {
                        @Override
                        public void onNext(@NonNull Object o) {
                            boolean likeStatus = comment.isLikeStatus();
                            comment.setLikeStatus(!likeStatus);
                            comment.setLikeNum(likeStatus ? comment.getLikeNum() - 1 : comment.getLikeNum() + 1);
                            ivChildLike.setImageResource(comment.isLikeStatus() ? R.mipmap.home_niced : R.mipmap.ic_good_gray);
                            tvChildLike.setText(comment.getLikeNum() > 0 ? comment.getLikeNum() + "" : "");
                            mAdapter.notifyItemChanged(commentPosition);

                        }
                    });
        });

        // Long-pressing the header comment opens childCommentOperatorDialog with a listener bound
        // to this comment and its commentPosition, which reaches onReport and onDelete as
        // position.
        tvChildComment.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                //区分评论是自己还是别人的
                CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
                int currentId = currentInfo == null ? 0 : currentInfo.getAccountId();
                int commentIdByUser = comment.getAccountId();
                boolean isSelf = currentId == commentIdByUser;
                childCommentOperatorDialog.setSelfComment(isSelf);
                childCommentOperatorDialog.setPosition(commentPosition);

                childCommentOperatorDialog.setOperatorListener(new CommentOperatorDialog.CommentOperatorListener() {
                    @Override
                    public void onCopy(int position) {
                        MyUtil.copy(MyLearnVideoDetailsActivity.this, comment.getCommentContent());
                    }

                    @Override
                    public void onReply(int position) {
                    }

                    @Override
                    public void onReport(int position) {
                        // Position here is commentPosition, so the report targets the first-level
                        // comment in mAdapter.
                        int commentId = mAdapter.getItem(position).getCommentId();
                        ChooseReportTypeActivity.startCommentLearnVideo(MyLearnVideoDetailsActivity.this, commentId);
                    }

                    @Override
                    public void onDelete(int position) {
                        ChooseDialog dialog = new ChooseDialog(MyLearnVideoDetailsActivity.this,
                                getString(R.string.are_you_sure_you_want_to_delete_the_current_comment),
                                getString(R.string.cancel),
                                getString(R.string.delete));
                        BasePopupView popupView = new XPopup.Builder(MyLearnVideoDetailsActivity.this)
                                .hasShadowBg(true)//半透明背景
                                .asCustom(dialog)
                                .show();
                        dialog.setOnChooseDialogListener(new ChooseDialog.OnChooseDialogListener() {
                            @Override
                            public void onCancel(View view) {
                                popupView.dismiss();

                            }

                            @Override
                            public void onDefine(View view) {
                                popupView.dismiss();
                                // Confirming deletes the first-level comment through
                                // deleteChildPosition, which also closes the reply panel.
                                deleteChildPosition(position);
                            }
                        });
                    }
                });

                new XPopup.Builder(MyLearnVideoDetailsActivity.this)
                        .hasShadowBg(false)
                        .atView(view)
                        .popupPosition(PopupPosition.Top)
                        .isCenterHorizontal(true)//是否与targetView水平居中，false则左对齐，默认为false
                        .asCustom(childCommentOperatorDialog)
                        .show();
                return true;
            }
        });

        //回复条数
        int moreReplyNum = comment.getTotalNum();
        // The header shows the comment's total reply count, which can exceed the number of replies
        // loaded.
        tvReplyNumber.setText(String.format(getString(R.string.total_reply_num_xx_m), moreReplyNum));

        // The child adapter gets the first-level comment id. Its long presses go to
        // showChildRecycleOperatorDialog and its like taps toggle the like of the tapped reply.
        VideoCommentChildNewAdapter childCommentNewAdapter = new VideoCommentChildNewAdapter(this, comment.getCommentId());
        childCommentNewAdapter.setOnItemChildLongClickListener(new OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                showChildRecycleOperatorDialog(childCommentNewAdapter, view, comment, position);
                return true;
            }
        });
        childCommentNewAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.llLike:
                    case R.id.tvLike:
                        // Same toggle as in the main list: the current flag is sent, and on
                        // success the reply's flag flips and its count moves by one.
                        Comment item = childCommentNewAdapter.getItem(position);
                        RetrofitManager.getRetrofitManager().getCommentService().learnVideoCommentLike(item.getCommentId(), new LikeRequest(item.isLikeStatus()))
                                .compose(RxSchedulers.handleResult(MyLearnVideoDetailsActivity.this))
                                .subscribe(new LlhFlowableSubscriber<Object>() {
                                    @Override
                                    public void onNext(@NonNull Object o) {
                                        boolean likeStatus = item.isLikeStatus();
                                        childCommentNewAdapter.getData().get(position).setLikeStatus(!likeStatus);
                                        childCommentNewAdapter.getData().get(position).setLikeNum(likeStatus ? item.getLikeNum() - 1 : item.getLikeNum() + 1);
                                        childCommentNewAdapter.notifyItemChanged(position);
                                    }

                                    @Override
                                    public void onError(Throwable t) {
                                        super.onError(t);
                                        if (t instanceof BaseThrowable) {
                                            BaseThrowable baseThrowable = (BaseThrowable) t;
                                            if (TextUtils.equals(baseThrowable.getErrorCode(), "000600")) {
                                                ToastUtil.showToast(baseThrowable.getMessage());
                                            } else {
                                                ToastUtil.showToast(MyApp.getInstance().getString(R.string.like_comment_failed));
                                            }
                                        } else {
                                            ToastUtil.showToast(MyApp.getInstance().getString(R.string.like_comment_failed));
                                        }

                                    }
                                });

                        break;
                }

            }
        });

        rvChild.setLayoutManager(new LinearLayoutManager(this));
        rvChild.setAdapter(childCommentNewAdapter);



        // The reply panel only pages forward. Each load-more increments pageChildNo and appends
        // with the animation flag set so finishLoadMore is called.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageChildNo++;
                loadChildCommentData(childCommentNewAdapter, comment, pageChildNo, pageChildSize, false, true);

            }
        });

        // The first page replaces the panel's list and is merged with the comment's preloaded
        // replies in loadChildCommentData.
        loadChildCommentData(childCommentNewAdapter, comment, pageChildNo, pageChildSize, true, false);

    }

    /**
     * 处理评论长按点击
     */
    private void showChildRecycleOperatorDialog(VideoCommentChildNewAdapter adapter, View view, Comment comment, int position) {
        //区分评论是自己还是别人的
        CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
        // Ownership is decided from the comment argument's account id; 0 is used when no user is
        // signed in.
        int currentId = currentInfo == null ? 0 : currentInfo.getAccountId();
        int commentIdByUser = comment.getAccountId();
        boolean isSelf = currentId == commentIdByUser;
        childRecycleOperatorDialog.setSelfComment(isSelf);
        childRecycleOperatorDialog.setPosition(position);

        // A new listener is installed at each long press so the callbacks use this adapter and
        // comment. onReport and onDelete look the reply up in the child adapter by position.
        childRecycleOperatorDialog.setOperatorListener(new CommentOperatorDialog.CommentOperatorListener() {
            @Override
            public void onCopy(int position) {
                MyUtil.copy(MyLearnVideoDetailsActivity.this, comment.getCommentContent());
            }

            @Override
            public void onReply(int position) {
            }

            @Override
            public void onReport(int position) {
                int commentId = adapter.getItem(position).getCommentId();
                ChooseReportTypeActivity.startCommentLearnVideo(MyLearnVideoDetailsActivity.this, commentId);
            }

            @Override
            public void onDelete(int deletePosition) {
                ChooseDialog dialog = new ChooseDialog(MyLearnVideoDetailsActivity.this,
                        getString(R.string.are_you_sure_you_want_to_delete_the_current_comment),
                        getString(R.string.cancel),
                        getString(R.string.delete));
                BasePopupView popupView = new XPopup.Builder(MyLearnVideoDetailsActivity.this)
                        .hasShadowBg(true)//半透明背景
                        .asCustom(dialog)
                        .show();
                dialog.setOnChooseDialogListener(new ChooseDialog.OnChooseDialogListener() {
                    @Override
                    public void onCancel(View view) {
                        popupView.dismiss();

                    }

                    @Override
                    public void onDefine(View view) {
                        popupView.dismiss();
                        // The id is read at confirm time from the adapter at deletePosition and
                        // handed to deleteChildRecyclerPosition with that position.
                        int commentId = adapter.getItem(deletePosition).getCommentId();
                        deleteChildRecyclerPosition(adapter, commentId, deletePosition);
                    }
                });
            }
        });

        new XPopup.Builder(MyLearnVideoDetailsActivity.this)
                .hasShadowBg(false)
                .atView(view)
                .popupPosition(PopupPosition.Top)
                .isCenterHorizontal(true)//是否与targetView水平居中，false则左对齐，默认为false
                .asCustom(childRecycleOperatorDialog)
                .show();
    }

    /**
     * 第一级评论 评论 列表展示的时候的位置
     */
    public void deleteChildPosition(int deletePosition) {
        // Deletes the first-level comment at deletePosition. On success the row is removed, the
        // reply panel is hidden, and the video's count drops by one.
        int commentId = mAdapter.getItem(deletePosition).getCommentId();
        RetrofitManager.getRetrofitManager().getCommentService().learnVideoCommentDelete(commentId)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(@NonNull Object o) {
                        mAdapter.getData().remove(deletePosition);
                        mAdapter.notifyDataSetChanged();
                        llMoreReply.setVisibility(View.GONE);
                        subCommentNum(1);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        ToastUtil.showToast(MyApp.getInstance().getString(R.string.failed_to_delete_comment));
                    }
                });
    }

    /**
     * 第一级评论 评论在 rv中的位置
     *
     * @param adapter         用于刷新列表视图的adapter
     * @param deleteCommentId 要删除的评论的id
     * @param deletePosition  用于刷新列表视图的index
     */
    public void deleteChildRecyclerPosition(VideoCommentChildNewAdapter adapter, int deleteCommentId, int deletePosition) {
        // Deletes a reply by id. On success it is removed from the panel's adapter at
        // deletePosition and the video's count drops by one.
        RetrofitManager.getRetrofitManager().getCommentService().learnVideoCommentDelete(deleteCommentId)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(@NonNull Object o) {
                        adapter.getData().remove(deletePosition);
                        adapter.notifyDataSetChanged();
                        subCommentNum(1);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        ToastUtil.showToast(MyApp.getInstance().getString(R.string.failed_to_delete_comment));
                    }
                });
    }

    /**
     * Loads one page of replies for a first-level comment, sending an empty string as the last
     * argument. resetAdapterData chooses between replace and append, and isAnimator whether to end
     * the load-more animation.
     */
    private void loadChildCommentData(
            VideoCommentChildNewAdapter childCommentNewAdapter,
            Comment comment,
            int pageNo,
            int pageSize, boolean resetAdapterData, boolean isAnimator) {

        CommentService service = RetrofitManager.getRetrofitManager().getCommentService();
        service.learnVideoSecondComments(comment.getCommentId(), pageNo, pageSize, "")
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<Comment>>() {
                    @Override
                    public void onNext(@NonNull List<Comment> commentList) {
                        // A page shorter than pageSize turns off load-more. Example: size 20 with
                        // 12 returned means no more pages.
                        refreshLayout.setEnableLoadMore(commentList.size() >= pageSize);
                        //其他地方传进来的一级评论数据，最多显示两条
                        if (resetAdapterData) {

                            // On the first page, at most two preloaded replies are put in front.
                            // Example: three preloaded replies put the first two ahead of the
                            // page's records.
                            if (comment.getSecondComments() != null && comment.getSecondComments().size() > 0) {
                                List<Comment> tempList = comment.getSecondComments();
                                commentList.addAll(0, tempList.size() > 2 ? tempList.subList(0, 2) : tempList);
                            }

                            childCommentNewAdapter.setList(commentList);
                        } else {
                            childCommentNewAdapter.addData(commentList);
                        }

                        // Only load-more started the animation, so only those calls end it.
                        if (isAnimator) {
                            refreshLayout.finishLoadMore();
                        }
                        childCommentNewAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Rolls the page back so the next load-more asks for the same page again.
                        pageChildNo--;
                        if (isAnimator) {
                            refreshLayout.finishLoadMore();
                        }
                        ToastUtil.showToast(MyApp.getInstance().getString(R.string.failed_to_load_comments));
                    }
                });
    }

    /**
     * 充值
     */
    private void pay(DepositSettings.SettingsBean settingsBean) {
        // Shows a pay dialog for the setting's total amount. The chosen payment tag is passed to
        // deposit and the dialog closes.
        BluePayDialog payDialog = new BluePayDialog(this, settingsBean.getTotalAmount());
        BasePopupView basePopupView = new XPopup.Builder(this)
                .asCustom(payDialog)
                .show();

        payDialog.setOnBluePayListener(new BluePayDialog.OnBluePayListener() {
            @Override
            public void onPay(String tag) {
                deposit(tag, settingsBean);

                basePopupView.dismiss();
            }
        });
    }

    /**
     * Creates a deposit order for the chosen setting and tag. executeFlow returns the raw
     * BaseResp, so resultStatus is checked here before the payment method runs.
     */
    private void deposit(String tag, DepositSettings.SettingsBean settingsBean) {
        RetrofitManager.getRetrofitManager().getMoneyService()
                .deposit(new DepositRequest(settingsBean.getSettingId(), tag))
                .compose(RxSchedulers.executeFlow(this))
                .subscribe(new LlhFlowableSubscriber<BaseResp<MoneyPayResult>>() {
                    @Override
                    public void onNext(@NonNull BaseResp<MoneyPayResult> moneyPayResultBaseResp) {
                        if (moneyPayResultBaseResp != null && moneyPayResultBaseResp.resultStatus) {

                            // The tag is compared to the literals WX, ALI and BALANCE. WX starts
                            // the in-app WeChat payment, whose result arrives later as a
                            // WxPayEvent handled in onResultEvent.
                            if (tag == "WX") {
                                currentSettingsBean = settingsBean;
                                Wxbody body = moneyPayResultBaseResp.resultData.toWxBody();
                                WxPayExtKt.payWx(MyLearnVideoDetailsActivity.this, body);
                            } else if (tag == "ALI") {
                                currentSettingsBean = settingsBean;
                                MoneyPayResult resultData = moneyPayResultBaseResp.resultData;

                                // The Alipay call returns a Disposable stored in payAliDisposable
                                // so onDestroy can dispose it if the payment is still running.
                                payAliDisposable = AliPayExtKt.payAli(MyLearnVideoDetailsActivity.this, resultData.getSignStr(), new Function1<PayResult, Unit>() {
                                    @Override
                                    public Unit invoke(PayResult payResult) {
                                        // Result 9000 refreshes the wallet, 6001 is ignored, and
                                        // every other status shows the failure toast.
                                        switch (payResult.getResultStatus()) {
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
                            } else if (tag == "BALANCE") {
                                // A balance payment has no external step, so success is handled as
                                // soon as the order succeeds.
                                currentSettingsBean = settingsBean;
                                paySuccess();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        MyLearnVideoDetailsActivity.this.onError(t);
                    }
                });
    }




    /**
     * 累计分享
     */
    private void accumulateVideoShare() {
        // Counts one forward on the server. When it answers true, the local forward count grows by
        // one and the label shows the plain number.
        RetrofitManager.getRetrofitManager().getLearnVideoService().transpond(mLearnVideoId)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Boolean>() {
                    @Override
                    public void onNext(@NonNull Boolean isSuccess) {
                        if (isSuccess) {
                            mLearnVideo.setTranspondNum(mLearnVideo.getTranspondNum() + 1);
                            tvForward.setText(String.valueOf(mLearnVideo.getTranspondNum()));
                        }
                    }
                });
    }


    /**
     * 加载学习视频详情
     */
    private void loadVideoData() {
        // Loads the details for mLearnVideoId. It is used at start, after a collection pick, and
        // by auto-advance; each success replaces mLearnVideo and rebuilds the page through
        // updateVideo.
        RetrofitManager.getRetrofitManager().getStudyService()
                .learnVideo(mLearnVideoId)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<LearnVideo>() {
                    @Override
                    public void onNext(@NonNull LearnVideo learnVideo) {
                        //保存视频信息
                        mLearnVideo = learnVideo;
                        updateVideo();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        MyLearnVideoDetailsActivity.this.onError(t);
                    }
                });

    }

    private void updateVideo() {
        // Width and height are compared in video pixels. Unknown sizes or width >= height get a
        // fixed 200dp player; only taller videos set isVerticalVideo and maxHeight.
        if (mLearnVideo.getWidth() > 0 && mLearnVideo.getHeight() > 0) {
            if (mLearnVideo.getWidth() >= mLearnVideo.getHeight()) {
                //横屏尺寸
                isVerticalVideo = false;
                //修改视频显示大小
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) detailPlayer.getLayoutParams();
                layoutParams.height = DisplayUtil.dip2px(this, 200);
                detailPlayer.setLayoutParams(layoutParams);
            } else {
                //竖屏窄屏
                isVerticalVideo = true;
                //修改视频显示大小
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) detailPlayer.getLayoutParams();

                // The player height is the video's pixel height clamped to 200–460dp. Example at
                // density 3: a 1920px video becomes 1380px, an 800px video stays 800px, and
                // maxHeight equals the chosen height.
                if (mLearnVideo.getHeight() < DisplayUtil.dip2px(this, 200)) {
                    layoutParams.height = DisplayUtil.dip2px(this, 200);
                    maxHeight = DisplayUtil.dip2px(this, 200);
                } else if (mLearnVideo.getHeight() > DisplayUtil.dip2px(this, 460)) {
                    layoutParams.height = DisplayUtil.dip2px(this, 460);
                    maxHeight = DisplayUtil.dip2px(this, 460);
                } else {
                    layoutParams.height = mLearnVideo.getHeight();
                    maxHeight = mLearnVideo.getHeight();
                }

                detailPlayer.setLayoutParams(layoutParams);
            }
        } else {
            //宽高未知按照横屏处理
            isVerticalVideo = false;
            //修改视频显示大小
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) detailPlayer.getLayoutParams();
            layoutParams.height = DisplayUtil.dip2px(this, 200);
            detailPlayer.setLayoutParams(layoutParams);
        }
        // From here on the header is filled: avatar, name, share-sheet ownership, title and the
        // reprint or original badge.
        Glide.with(this).load(mLearnVideo.getAvatar()).into(ivHead);
        tvName.setText(mLearnVideo.getNickname());
        shareDialog.setSelfAndDown(mLearnVideo.getAccountId() == CurrentInfoSetting.INSTANCE.currentId(),ShareUtils.authority(mLearnVideo));
        String title = mLearnVideo.getVideoTitle();

        // A REPRINT video shows the reprint badge and hides the share control. An ORIGINAL video
        // shows the original badge and a control reflecting REPRINT_ALLOWED; other permission
        // values show the no-reprint look.
        if (TextUtils.equals(mLearnVideo.getVideoSourceType(), "REPRINT")) {
            //转载 只展示已转发标题 右边分享按钮隐藏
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




        // View count goes through processMaxNumFormatW; the time label is only set when a creation
        // time is present.
        tvMovie.setText(NumberUtils.processMaxNumFormatW(mLearnVideo.getViewNum()));
        if (!TextUtils.isEmpty(mLearnVideo.getCreateTime())) {
            tvTime.setText(TimeUtil.formatCommentTime(mLearnVideo.getCreateTime()));
        }

        tvBrief.init(false, mLearnVideo.getVideoAbout(), new MyExpandTextView.CreateAppenderListener() {
            @Override
            public SpannableString getDefaultToExpandSpannableString() {
                // Builds "..." + expand + " ". The colour and bold spans cover the expand text
                // starting at index 3, and the trailing space is replaced by the arrow image.
                // Example: with a 4-character expand text, the length is 8, the styles cover
                // indices 3–6 and the arrow covers index 7.
                SpannableString expandSpanStr = new SpannableString("..." + getString(R.string.expand) + " ");
                expandSpanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#0B6FFF")),
                        3,
                        getString(R.string.expand).length() + 3,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                expandSpanStr.setSpan(new StyleSpan(Typeface.BOLD),
                        3,
                        getString(R.string.expand).length() + 3,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                // The expand-image width is set to the text's ascent-to-descent height so the view
                // can allow for the arrow when measuring where to cut.
                Paint.FontMetrics metrics = tvBrief.getPaint().getFontMetrics();
                tvBrief.setToExpandImageWidth((int) (metrics.descent - metrics.ascent));
                Bitmap blueArrowBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.blue_arrow_down);
                expandSpanStr.setSpan(new CenteredImageSpan(MyLearnVideoDetailsActivity.this, MyUtil.imageScale(blueArrowBitmap, DisplayUtil.dp2px(MyLearnVideoDetailsActivity.this, 12), DisplayUtil.dp2px(MyLearnVideoDetailsActivity.this, 7))),
                        expandSpanStr.length() - 1,
                        expandSpanStr.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                return expandSpanStr;
            }

            @Override
            public SpannableString getDefaultToCloseSpannableString() {
                return null;
            }
        });
        tvBrief.setExpandText();

        tvGive.setText(NumberUtils.processMaxNumFormatW(mLearnVideo.getFavourNum()));
        tvLike.setText(NumberUtils.processMaxNumFormatW(mLearnVideo.getLikeNum()));
        tvComment.setText(NumberUtils.processMaxNumFormatW(mLearnVideo.getCommentNum()));
        tvTotalComment.setText(String.format(getString(R.string.all_xx_comment), NumberUtils.processMaxNumFormatW(mLearnVideo.getCommentNum())));
        tvForward.setText(NumberUtils.processMaxNumFormatW(mLearnVideo.getTranspondNum()));

        // Favour state drives the gift colour and icon; like state drives the collect icon. These
        // match the updates in onViewClicked.
        tvGive.setTextColor(mLearnVideo.isFavourStatus() ?
                ContextCompat.getColor(this, R.color.color_0b6) :
                ContextCompat.getColor(this, R.color.color99));
        ivGive.setImageResource(mLearnVideo.isFavourStatus() ? R.mipmap.home_niced : R.mipmap.ic_good_gray);
        ivLike.setImageResource(mLearnVideo.isLikeStatus() ? R.mipmap.home_collected : R.mipmap.ic_collect_gray);
        // Tags are split on commas after trimming.
        List<String> tagList = new ArrayList<>();
        String videoTags = mLearnVideo.getVideoTags();
        if (videoTags != null) {
            String selectTagStr = videoTags.trim();
            String[] split = selectTagStr.split(",");
            if (split.length > 0) {
                tagList.addAll(Arrays.asList(split));
            }

        }

        if (!TextUtils.isEmpty(mLearnVideo.getCategoryName())) {
            tvcategory.setVisibility(View.VISIBLE);
            tvcategory.setText(mLearnVideo.getCategoryName());
        } else
            tvcategory.setVisibility(View.GONE);

        flexLayout.setVisibility(View.GONE);

        // initVideoBuilderMode comes from the base class; getGSYVideoOptionBuilder below builds
        // its options from the new mLearnVideo, so it must run after mLearnVideo is replaced and
        // before startPlayLogic.
        initVideoBuilderMode();

        // Portrait videos also get the cover set as the player background.
        if (isVerticalVideo) {
            detailPlayer.setIvBg(mLearnVideo.getCoverUrl());
        }

        detailPlayer.startPlayLogic();

        // Comments reload from page 1 for the current id, so a collection switch also replaces the
        // comment list.
        loadComment();

    }

    private void updateRefresh(boolean isRefresh, boolean isDataOk) {
        // Ends whichever animation the request started; isDataOk tells the layout whether the load
        // succeeded.
        if (isRefresh) {
            swipeRefreshLayout.finishRefresh(isDataOk);
        } else {
            swipeRefreshLayout.finishLoadMore(isDataOk);
        }
    }

    private void loadCommendData(final boolean isRefresh) {
        // Example: on page 2, load-more asks for page 3; if it fails, onError steps back to 2 so
        // the next attempt retries page 3.
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }


        RetrofitManager.getRetrofitManager().getCommentService()
                .learnVideoComments(mLearnVideoId, pageNo, 20, sortType)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<CommentDetail>(emptyView, isRefresh) {
                    @Override
                    public void onNext(@NonNull CommentDetail commentDetail) {
                        List<Comment> records = commentDetail.getRecords();
                        // A refresh replaces the list and shows or hides the comment title from
                        // totalNum; load-more appends records.
                        if (isRefresh) {
                            int totalNum = commentDetail.getTotalNum();
                            if (totalNum > 0) {
                                llCommentTitle.setVisibility(View.VISIBLE);
                            } else {
                                llCommentTitle.setVisibility(View.GONE);
                            }
                            mAdapter.setList(records);
                        } else {
                            mAdapter.addData(records);
                        }
                        updateRefresh(isRefresh, true);
                        // Load-more stays on only after a full page of 20 records.
                        swipeRefreshLayout.setEnableLoadMore(records.size() >= 20);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (!isRefresh) {
                            pageNo--;
                        }
                        updateRefresh(isRefresh, false);
                    }
                });
    }

    /**
     * First-level comment adapter, created in initData and shared by the lists, dialogs and delete
     * paths through positions.
     */
    VideoCommentNewAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        Aria.download(this).register();

    }

    /**
     * True between onStart and onStop. Download callbacks read it to skip toasts and watermarking
     * while the screen is not started; volatile because those callbacks may arrive off the main
     * thread.
     */
    private volatile boolean isLife;

    @Override
    public void onStart() {
        super.onStart();
        isLife = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isLife = false;

        // Reports the seconds counted so far each time the screen stops, without resetting the
        // counter. The video duration string is parsed with Integer.parseInt, so it must be a
        // plain integer.
        if (mLearnVideo != null) {
            int videoDuration = Integer.parseInt(mLearnVideo.getVideoDuration());
            //退出更新视频播放记录
            uploadViewDuration(mLearnVideoId, videoDuration, viewDuration.get());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters Aria and EventBus, disposes an unfinished Alipay call, and cancels the watch
        // timer so its thread stops.
        Aria.download(this).unRegister();
        EventBus.getDefault().unregister(this);

        if (payAliDisposable != null && !payAliDisposable.isDisposed()) {
            payAliDisposable.dispose();
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    private Disposable payAliDisposable;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultEvent(WxPayEvent event) {
        // Only events marked ok are handled. ERR_OK refreshes the wallet, a user cancel is
        // ignored, and any other code shows the failure toast.
        if (event.getOk()) {
            com.tencent.mm.opensdk.modelbase.BaseResp bean = (com.tencent.mm.opensdk.modelbase.BaseResp) event.getBean();
            switch (bean.errCode) {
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

    private void paySuccess() {
        // After any successful payment the wallet is refetched; the coin and balance values are
        // saved, an open recharge dialog is closed, and an open gift dialog updates its coin
        // count.
        RetrofitManager.getRetrofitManager().getMoneyService().wallet()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Wallet>() {
                    @Override
                    public void onNext(@NonNull Wallet wallet) {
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

    private RechargeCoinDialog rechargeCoinDialog;

    private void payFail() {
        ToastUtil.showToast(getString(R.string.payment_failed));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Returns the audio service from the application context, so the audio manager the player
        // gets is tied to the application rather than to this activity.
        ContextWrapper contextWrapper = new ContextWrapper(newBase) {
            @Override
            public Object getSystemService(String name) {
                if (TextUtils.equals("audio", name)) {
                    return getApplicationContext().getSystemService(name);
                }
                return super.getSystemService(name);
            }
        };
        super.attachBaseContext(contextWrapper);
    }

    @Override
    public void finish() {
        // When details were loaded, the caller receives the current video, with its updated counts
        // and states, as a RESULT_OK result; otherwise no result is set.
        if (mLearnVideo != null) {
            Intent intent = new Intent();
            intent.putExtra(LEARN_VIDEO_DETAILS_REQUEST_DATA, mLearnVideo);
            setResult(RESULT_OK, intent);
        }

        super.finish();
    }

    /**
     * 评论总数改变后更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentTotalCountEvent event) {
        int totalCount = event.getTotalCount();//评论的总数
        int entityId = event.getCurrentId();
        int fromType = event.getFromType();
        // Only events with fromType 12, the value passed to CommentChildDialog, and this video's
        // id update the count. This handler reads mLearnVideo without a null check.
        if (fromType == 12 && mLearnVideo.getLearnVideoId() == entityId) {
            //区分是哪一个视频
            mLearnVideo.setCommentNum(totalCount);
            tvComment.setText(String.valueOf(mLearnVideo.getCommentNum()));
            tvTotalComment.setText(String.format(getString(R.string.all_xx_comment), NumberUtils.processMaxNumFormatW(mLearnVideo.getCommentNum())));
            if (mLearnVideo.getCommentNum() <= 0) {
                llCommentTitle.setVisibility(View.GONE);
            } else {
                llCommentTitle.setVisibility(View.VISIBLE);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean bean) {
        // A finished in-app forward counts a share and shows a success toast; a blue-coin recharge
        // refreshes an existing gift dialog.
        if (bean.getCode() == EventConstant.FriendForwardSuccess) {
            accumulateVideoShare();

            new XPopup.Builder(this)
                    .hasShadowBg(false)
                    .asCustom(new ToastDialog(this, getString(R.string.forward_success), R.mipmap.ic_forward_success)).show();
        } else if (bean.getCode() == EventConstant.RECHARGE_BLUE_COIN_SUCCESS) {
            if (giftDialog != null) {
                giftDialog.refreshData();
            }
        }

    }

    //------------------------播放器----------------------------------


    @Override
    public MyStandardGSYVideoPlayer getGSYVideoPlayer() {
        return detailPlayer;
    }

    @Override
    protected FrameLayout getFullViewContainer() {
        return videoFullContainer;
    }


    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_my_study_video_details;
    }

    @Override
    public boolean getDetailOrientationRotateAuto() {
        return true;
    }

    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        // The cover is loaded into a new ImageView used as the player thumbnail.
        ImageView imageView = new ImageView(this);
        Glide.with(this)
                .load(mLearnVideo.getCoverUrl())
                .into(imageView);

        // Auto full-screen by size is on only when width < height; unknown sizes of 0 and 0 count
        // as landscape.
        boolean vertical = false;
        if (mLearnVideo != null) {
            if (mLearnVideo.getWidth() < mLearnVideo.getHeight()) {
                vertical = true;
            }
        }

        // Sensor rotation and land lock are off here, and fullscreen uses the custom enlarge and
        // shrink icons. The URL and title come from the current mLearnVideo.
        return new GSYVideoOptionBuilder()
                .setThumbImageView(imageView)
                .setUrl(mLearnVideo.getVideoUrl())
                .setCacheWithPlay(true)
                .setVideoTitle(mLearnVideo.getVideoTitle())
                .setIsTouchWiget(true)
                .setReleaseWhenLossAudio(false)
                .setAutoFullWithSize(vertical)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1)
                .setEnlargeImageRes(R.mipmap.video_detail_full)
                .setShrinkImageRes(R.mipmap.video_detail_narrow);

    }

    @Override
    public void clickForFullScreen(GSYBaseVideoPlayer gsyVideoPlayer) {
        if (gsyVideoPlayer != null) {
            // The fullscreen player gets its own cover, and the same lock listener so locking
            // there also stops orientation changes.
            ImageView cover = new ImageView(this);
            Glide.with(this)
                    .load(mLearnVideo.getCoverUrl())
                    .into(cover);
            gsyVideoPlayer.setThumbImageView(cover);
            if (gsyVideoPlayer instanceof MyStandardGSYVideoPlayer) {
                MyStandardGSYVideoPlayer myStandardGSYVideoPlayer = (MyStandardGSYVideoPlayer) gsyVideoPlayer;
                myStandardGSYVideoPlayer.setListener(new MyStandardGSYVideoPlayer.Listener() {
                    @Override
                    public void lock(boolean isLock) {
                        //屏幕锁 全屏状态更改
                        mOrientationUtils.setEnable(!isLock);
                    }
                });
            }

        }
    }

    /**
     * QQ share callback. Each method acts only when isShare is set and clears it, so a callback
     * not caused by a share started from this screen is ignored. Success shows a toast and counts
     * a share.
     */
    private final IUiListener iuiListener = new IUiListener() {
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
                MyLearnVideoDetailsActivity.super.onError(new Throwable(uiError.errorMessage));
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


    @OnClick({R.id.tv_close, R.id.give, R.id.ivHead, R.id.appreciate, R.id.like, R.id.forward, R.id.iv_close, R.id.clComment, R.id.tvSort, R.id.comment, R.id.rl_set, 2131363170})
    @com.ui.ClickLimit
    public void onViewClicked(View view) {

        if (mLearnVideo == null) {
            return;
        }

        switch (view.getId()) {
            case R.id.rl_set:
                // The dialog height runs from clParent's top to the bottom of the screen. Example:
                // screen 2000, status bar 60, clParent top at 700 gives 1360.
                if (setDetailBean != null) {
                    int[] location = new int[2];
                    clParent.getLocationOnScreen(location);
                    int showHeight = ScreenUtil.getScreenHeight(this) + ScreenUtil.getStatusBarHeight() - location[1];
                    showSetDialog(showHeight, mLearnVideoId, setDetailBean);
                }
                break;
            case R.id.ivHead:
                PersonalCenterActivity.start(this, mLearnVideo.getAccountId());
                break;
            case R.id.iv_close:
                // Closing the reply panel clears clickMoreCommentPosition so the comment bar goes
                // back to commenting on the video.
                clickMoreCommentPosition = -1;
                llMoreReply.setVisibility(View.GONE);
                break;
            case R.id.clComment:
            case R.id.comment: {
                if (isAudit) {
                    if (TextUtils.equals("WAIT_CHECK", mLearnVideo.getVideoState())) {
                        ToastUtil.showToast(getString(R.string.the_video_is_under_review));
                        return;
                    }
                    if (TextUtils.equals("SHIELD", mLearnVideo.getVideoState())) {
                        ToastUtil.showToast(getString(R.string.the_video_is_shield));
                        return;
                    }
                }


                // While the reply panel is visible, the input targets the comment at
                // clickMoreCommentPosition; otherwise position -1 makes it a comment on the video.
                if (llMoreReply.getVisibility() == View.VISIBLE) {
                    inputCommentDialog.setReplyTo(mAdapter.getItem(clickMoreCommentPosition).getNickname());
                    inputCommentDialog.setReplyCommentPosition(clickMoreCommentPosition);
                } else {
                    inputCommentDialog.setReplyTo("");
                    inputCommentDialog.setReplyCommentPosition(-1);
                }
                inputCommentPopup.show();

            }
            break;

            case R.id.appreciate: {
                if (isAudit) {
                    if (TextUtils.equals("WAIT_CHECK", mLearnVideo.getVideoState())) {
                        ToastUtil.showToast(getString(R.string.the_video_is_under_review));
                        return;
                    }
                    if (TextUtils.equals("SHIELD", mLearnVideo.getVideoState())) {
                        ToastUtil.showToast(getString(R.string.the_video_is_shield));
                        return;
                    }
                }

                // A frozen account cannot open the gift dialog.
                if (CurrentInfoSetting.INSTANCE.isFrozen()) {
                    ToastUtil.showToast(getString(R.string.the_account_has_been_frozen_please_contact_customer_service));
                } else {
                    new XPopup.Builder(this)
                            .asCustom(giftDialog)
                            .show();
                }

            }
            break;
            case R.id.like:
                if (isAudit) {
                    if (TextUtils.equals("WAIT_CHECK", mLearnVideo.getVideoState())) {
                        ToastUtil.showToast(getString(R.string.the_video_is_under_review));
                        return;
                    }
                    if (TextUtils.equals("SHIELD", mLearnVideo.getVideoState())) {
                        ToastUtil.showToast(getString(R.string.the_video_is_shield));
                        return;
                    }
                }


                // When not collected, a folder-choice dialog collects the video and success marks
                // it collected with one more count. When collected, the like endpoint toggles it
                // off and the flag and count flip on success.
                if (!mLearnVideo.isLikeStatus()) {
                    DialogUtils.showCollectSelectDialog(this, "LEARN_VIDEO", mLearnVideoId, 0, this, new CollectSelectDialog.CallBack() {

                        @Override
                        public void success() {
                            mLearnVideo.setLikeStatus(true);
                            mLearnVideo.setLikeNum(mLearnVideo.getLikeNum() + 1);
                            EventBus.getDefault().post(new EventBean(EventConstant.MY_LEARN_VIDEO_DETAIL_OPTION, mLearnVideo));
                            tvLike.setText(String.valueOf(mLearnVideo.getLikeNum()));
                            ivLike.setImageResource(R.mipmap.home_collected);
                        }

                        @Override
                        public void fail(Throwable t) {

                        }

                        @Override
                        public void dismiss() {

                        }
                    });
                } else {
                    // The toggle result is posted as a MY_LEARN_VIDEO_DETAIL_OPTION event carrying
                    // the whole video so other screens can update.
                    RetrofitManager.getRetrofitManager().getLearnVideoService().like(mLearnVideoId, MyUtil.getNullRequest())
                            .compose(RxSchedulers.handleResult(MyLearnVideoDetailsActivity.this))
                            .subscribe(new LlhFlowableSubscriber<Object>() {
                                @Override
                                public void onNext(@NonNull Object o) {
                                    boolean likeStatus = mLearnVideo.isLikeStatus();
                                    mLearnVideo.setLikeStatus(!likeStatus);
                                    mLearnVideo.setLikeNum(likeStatus ? mLearnVideo.getLikeNum() - 1 : mLearnVideo.getLikeNum() + 1);
                                    EventBus.getDefault().post(new EventBean(EventConstant.MY_LEARN_VIDEO_DETAIL_OPTION, mLearnVideo));

                                    tvLike.setText(String.valueOf(mLearnVideo.getLikeNum()));
                                    ivLike.setImageResource(mLearnVideo.isLikeStatus() ? R.mipmap.home_collected : R.mipmap.ic_collect_gray);
                                }

                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                    MyLearnVideoDetailsActivity.this.onError(t);
                                }
                            });
                }
                break;
            case R.id.forward:
                if (isAudit) {
                    if (TextUtils.equals("WAIT_CHECK", mLearnVideo.getVideoState())) {
                        ToastUtil.showToast(getString(R.string.the_video_is_under_review));
                        return;
                    }
                    if (TextUtils.equals("SHIELD", mLearnVideo.getVideoState())) {
                        ToastUtil.showToast(getString(R.string.the_video_is_shield));
                        return;
                    }
                }

                if (mLearnVideo != null) {
                    new XPopup.Builder(this)
                            .hasShadowBg(true)
                            .asCustom(shareDialog)
                            .show();
                }
                break;
            case R.id.give: {
                if (isAudit) {
                    if (TextUtils.equals("WAIT_CHECK", mLearnVideo.getVideoState())) {
                        ToastUtil.showToast(getString(R.string.the_video_is_under_review));
                        return;
                    }
                    if (TextUtils.equals("SHIELD", mLearnVideo.getVideoState())) {
                        ToastUtil.showToast(getString(R.string.the_video_is_shield));
                        return;
                    }
                }
                // Favour toggles on the server; on success the flag flips, the count moves by one,
                // an event is posted, and the label, colour and icon are redrawn. Failures go to
                // the activity's onError.
                RetrofitManager.getRetrofitManager().getLearnVideoService().favour(mLearnVideoId)
                        .compose(RxSchedulers.handleResult(MyLearnVideoDetailsActivity.this))
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(@NonNull Object o) throws Exception {
                                boolean favourStatus = mLearnVideo.isFavourStatus();
                                mLearnVideo.setFavourStatus(!favourStatus);
                                mLearnVideo.setFavourNum(favourStatus ? mLearnVideo.getFavourNum() - 1 : mLearnVideo.getFavourNum() + 1);
                                EventBus.getDefault().post(new EventBean(EventConstant.MY_LEARN_VIDEO_DETAIL_OPTION, mLearnVideo));

                                tvGive.setText(String.valueOf(mLearnVideo.getFavourNum()));
                                tvGive.setTextColor(mLearnVideo.isFavourStatus() ?
                                        ContextCompat.getColor(MyLearnVideoDetailsActivity.this, R.color.color_0b6) :
                                        ContextCompat.getColor(MyLearnVideoDetailsActivity.this, R.color.color99));
                                ivGive.setImageResource(mLearnVideo.isFavourStatus() ? R.mipmap.home_niced : R.mipmap.ic_good_gray);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable t) throws Exception {
                                MyLearnVideoDetailsActivity.this.onError(t);
                            }
                        });

            }
            break;
            case R.id.tvSort:
                // Switches sortType between 1, new, and 0, hot, updates both labels, and reloads
                // from page 1 with a refresh.
                if (sortType == 0) {
                    sortType = 1;
                    tvSort.setText(getString(R.string.sort_by_new));
                    tvRecommend.setText(getString(R.string.new_comment));
                } else {
                    sortType = 0;
                    tvSort.setText(getString(R.string.sort_by_hot));
                    tvRecommend.setText(getString(R.string.hot_comment));
                }
                loadCommendData(true);
                break;
            case R.id.tv_close:
                // Collapses the brief text from its close control and hides the control.
                tvClose.setVisibility(View.GONE);
                tvBrief.toggle();
                break;
            default:
        }
    }


    /**
     * 展示专辑弹框
     */
    private void showSetDialog(int showHeight, int currentLearnVideoId, VideoSetMainDetailBean videoSetDetailBean) {
        // Builds a new collection dialog each time. Picking an entry releases the player, sets the
        // new id, marks collection play so auto-advance runs, reloads details and comments, and
        // looks up the new playIndex.
        setDialog = new LearnVideoSetDialog(this, showHeight, currentLearnVideoId, videoSetDetailBean, this);
        setDialog.setCallBackListener(new LearnVideoSetDialog.CallBackListener() {
            @Override
            public void onClick(int learnVideoId) {
                getGSYVideoPlayer().release();
                mLearnVideoId = learnVideoId;
                isSetPlay = true;
                loadVideoData();
                //切换视频
                if (setVideoList.size() > 0) {

                    // playIndex is only updated when the picked id is found in setVideoList;
                    // otherwise it keeps its previous value.
                    for (VideoDetail videoDetail : setVideoList) {
                        if (videoDetail.getVideoId() == learnVideoId) {
                            playIndex = setVideoList.indexOf(videoDetail);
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

    /**
     * 展示评论框
     */
    private void showCommentDialog() {
        // Shows commentDialog as a draggable sheet that stays under the keyboard and is destroyed
        // on dismiss.
        new XPopup.Builder(this)
                .moveUpToKeyboard(false) //如果不加这个，评论弹窗会移动到软键盘上面
                .autoOpenSoftInput(true)
                .enableDrag(true)
                .hasShadowBg(false)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .asCustom(commentDialog)
                .show();
    }


    /**
     * 接收返回数据 隐私设置状态改变
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Handles three results: privacy settings copy the returned privacy and download states
        // into mLearnVideo, a forward with result code 1 counts a share and shows a toast, and
        // every result is also passed to the Tencent SDK for QQ share callbacks.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LearnVideoPermissionSettingActivity.DYNAMIC_PERMISSION_SETTING_REQUEST_CODE) {
            //隐私设置修改
            if (resultCode == RESULT_OK && data != null) {
                String privacyState = data.getStringExtra("privacy_state");
                String downloadState = data.getStringExtra("download_state");
                mLearnVideo.setPrivacyState(privacyState);
                mLearnVideo.setDownloadState(downloadState);
            }
        } else if (requestCode == ShortVideoShareActivity.INVITATION_RESULT_CODE && resultCode == 1) {
            //转发
            accumulateVideoShare();
            new XPopup.Builder(this)
                    .hasShadowBg(false)
                    .asCustom(new ToastDialog(this, getString(R.string.forward_success), R.mipmap.ic_forward_success)).show();

        }
        // This is called for every result, so QQ share results reach iuiListener; share request
        // codes are also handed to handleResultData.
        Tencent.onActivityResultData(requestCode, resultCode, data, iuiListener);
        //QQ分享回调
        if (requestCode == Constants.REQUEST_API && (resultCode == Constants.REQUEST_QQ_SHARE || resultCode == Constants.REQUEST_QZONE_SHARE || resultCode == Constants.REQUEST_OLD_SHARE)) {
            Tencent.handleResultData(data, iuiListener);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WxShareEvent event) {
        // Like iuiListener, this handles only shares started here, clears the flag, and counts a
        // share only on ERR_OK.
        if (isShare) {
            isShare = false;
            com.tencent.mm.opensdk.modelbase.BaseResp bean = (com.tencent.mm.opensdk.modelbase.BaseResp) event.getBean();
            int errCode = bean.errCode;
            if (errCode == com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_OK) {
                accumulateVideoShare();
            }
        }
    }

    /**
     * 是否是竖屏视频
     */
    private boolean isVerticalVideo;


    @Override
    public void onTaskFail(DownloadTask task, Exception e) {
        // The loading indicator and the download dialog are hidden before the lifecycle check.
        hideLoading();
        hideDownloadDialog();
        // The failure toast is shown only while the screen is started. The loading indicator and
        // the download dialog are hidden either way.
        if (isLife) {
            ToastUtil.showToast(getString(R.string.video_download_failed));
        }
    }

    @Override
    public void onTaskRunning(DownloadTask task) {
        XLog.d("onTaskRunning:" + task.getPercent());
        // The download fills the first quarter of the bar. Example: 60% downloaded shows 15.
        int progress = task.getPercent() / 4;
        if (downloadDialog != null && downloadDialog.isShowing()) {
            setDownloadProgress(progress);
        }
    }

    @Override
    public void onTaskComplete(DownloadTask task) {
        // Watermarking runs only while the screen is started; otherwise the dialog is hidden and
        // the raw file is left in place.
        if (isLife) {
            String uid = mLearnVideo.getUid();
            VideoUtils.addWaterMark(this, task.getFilePath(), uid, new OnUpdateUIListener() {
                @Override
                public void onUIProgress(float p) {
                    XLog.d("水印合成进行中：" + p);
                    // Watermark progress fills 25–100. Example: p = 0.5 gives 37.5, cast to 37,
                    // plus 25 = 62.
                    int progress = (int) (p * 100 * 3 / 4) + 25;
                    setDownloadProgress(progress);
                }

                @Override
                public void onUIComplete(int retCode, String outputPath) {
                    XLog.d("水印合成成功！");
                    // The watermarked output replaces the raw download, which is deleted, and the
                    // bar is set to 100.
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

    @Override
    public void onPrepared(String url, Object... objects) {
        super.onPrepared(url, objects);
        // A newly prepared video restarts the timer and resets the counter, so seconds from the
        // previous video are not carried over.
        reStartTimer();
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
        super.onAutoComplete(url, objects);
        if (mLearnVideo != null && detailPlayer != null) {
            // getAndSet(0) reports the seconds watched and clears them, so a replay starts
            // counting from zero.
            int videoDuration = Integer.parseInt(mLearnVideo.getVideoDuration());
            //播放完毕后更新视频播放记录
            uploadViewDuration(mLearnVideoId, videoDuration, viewDuration.getAndSet(0));
        }

        //播放视频集列表 播放完一个视频后 播放下一个
        if (isSetPlay && playIndex >= 0) {
            // Auto-advance only runs after a collection pick. Example: playIndex 2 in a list of 5
            // loads the entry at index 3; at the last index nothing happens.
            int nextIndex = playIndex + 1;
            if (nextIndex < setVideoList.size()) {
                mLearnVideoId = setVideoList.get(nextIndex).getVideoId();
                loadVideoData();
                playIndex = nextIndex;
            }
        }
    }

    @Override
    public void onCopy(int position) {
        // Copies the text of the first-level comment at position into the clipboard as plain text
        // and confirms with a toast.
        String content = mAdapter.getItem(position).getCommentContent();
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("Label", content);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        ToastUtil.showToast(getString(R.string.video_browser_comment_operator_copy_tips));
    }

    @Override
    public void onReply(int position) {
        // Opens the input popup as a reply to the comment at position; InputCommentDialog's
        // listener then posts it under that comment.
        Comment comment = mAdapter.getItem(position);
        inputCommentDialog.setReplyTo(comment.getNickname());
        inputCommentDialog.setReplyCommentPosition(position);
        inputCommentPopup.show();
    }

    @Override
    public void onReport(int position) {
        // Opens the report screen for the comment at position.
        ChooseReportTypeActivity.startCommentLearnVideo(this, mAdapter.getItem(position).getCommentId());
    }

    @Override
    public void onDelete(int position) {
        // Asks for confirmation first; only the confirm button calls deletePosition.
        ChooseDialog dialog = new ChooseDialog(this,
                getString(R.string.are_you_sure_you_want_to_delete_the_current_comment),
                getString(R.string.cancel),
                getString(R.string.delete));
        BasePopupView popupView = new XPopup.Builder(this)
                .hasShadowBg(true)//半透明背景
                .asCustom(dialog)
                .show();
        dialog.setOnChooseDialogListener(new ChooseDialog.OnChooseDialogListener() {
            @Override
            public void onCancel(View view) {
                popupView.dismiss();

            }

            @Override
            public void onDefine(View view) {
                popupView.dismiss();
                deletePosition(position);
            }
        });
    }


    public void deletePosition(int position) {
        // Deletes the comment at position. On success the video's count drops by its loaded
        // replies plus one: a comment with 2 replies lowers it by 3.
        int commentId = mAdapter.getItem(position).getCommentId();
        RetrofitManager.getRetrofitManager().getCommentService().learnVideoCommentDelete(commentId)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(@NonNull Object o) {
                        int addCount = mAdapter.getData().get(position).getSecondComments().size() + 1;
                        mAdapter.getData().remove(position);
                        mAdapter.notifyDataSetChanged();
                        subCommentNum(addCount);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        ToastUtil.showToast(MyApp.getInstance().getString(R.string.failed_to_delete_comment));
                    }
                });
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation closes the reply dialog and the input dialog so neither stays open over the new
        // layout.
        if (commentChildDialog != null) {
            commentChildDialog.dismiss();
        }
        if (inputCommentDialog != null) {
            inputCommentDialog.dismiss();
        }
    }

    /**
     * 视频观看时长统计
     */

    private TimerTask timerTask;
    /**
     * Seconds watched for the current video. The timer thread increments it while the main thread
     * reads and resets it, hence the atomic type.
     */
    private final AtomicInteger viewDuration = new AtomicInteger();
    /**
     * Set after a collection pick; onAutoComplete only advances to the next entry while it is
     * true.
     */
    private boolean isSetPlay;//是否是专辑列表播放
    /**
     * Marks a share started from this screen until a QQ or WeChat callback clears it; volatile
     * because it is read from callbacks.
     */
    private volatile boolean isShare;
    /**
     * A cancelled Timer cannot be scheduled again, so startTimer creates a new one each time.
     */
    private Timer timer;

    private void startTimer() {
        // Stopping first means at most one timer counts at a time.
        stopTimer();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                //2 为播放中状态
                if (detailPlayer != null && detailPlayer.getCurrentState() == 2) {
                    viewDuration.incrementAndGet();
                }
            }
        };
        // Runs at once and then every 1000 ms, adding one second for each tick where the player is
        // in state 2.
        timer.schedule(timerTask, 0, 1000);
    }

    private void reStartTimer() {
        // Only resets the counter when a timer has run before, then starts a fresh timer.
        if (timer != null && timerTask != null) {
            viewDuration.set(0);
            stopTimer();
        }
        startTimer();
    }

    private void stopTimer() {
        // Cancels the task and the timer but keeps the references; the counter keeps its value so
        // onStop can still report it.
        if (timerTask != null) {
            timerTask.cancel();
        }

        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        XLog.d("权限通过");
        // Any granted request code starts the download; the write permission requested for SAVE is
        // the request made on this screen.
        downloadVideo();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        XLog.d("权限拒绝");
        // A denial leaves the download not started and shows a toast.
        ToastUtil.showToast("您已拒绝该权限，无法使用相关功能");
    }

    /**
     * 上传视频播放时长
     *
     * @param videoId      视频ID
     * @param duration     视频时长
     * @param viewDuration 观看时长
     */
    public void uploadViewDuration(int videoId, int duration, int viewDuration) {
        CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
        // Nothing is sent unless a user is signed in and the duration is at least 1 second.
        if (!CurrentInfoSetting.INSTANCE.isLogin() || currentInfo == null || duration < 1) {
            return;
        }
        // Counts local rows for this user, video type and video id; the count is used after the
        // upload to insert a row only once.
        int num = MyApp.getInstance().getAppDatabase().videoIgnoreIdsDao().getNum("" + currentInfo.getAccountId(), "LEARN_VIDEO", videoId);
        if (num > 0) {
            XLog.d("数据库存在该条播放记录");
        }

        HashMap<String, Object> map = new HashMap<>();
        // Reports no more than the video length. Example: a 120-second video watched for 150
        // seconds with replays reports 120.
        map.put("duration", Math.min(duration, viewDuration));
        map.put("videoType", "LEARN_VIDEO");

        RequestBody requestBodyObject = MyUtil.getRequestBodyObject(map);
        // The upload uses rxFSchedulerHelper rather than handleResult, and a failure is only
        // logged.
        RetrofitManager.getRetrofitManager().getShortVideoService().uploadViewDuration(videoId, requestBodyObject)
                .compose(RxSchedulers.rxFSchedulerHelper())
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(@NonNull Object o) {
                        // The first successful upload for this user and video stores a
                        // VideoIgnoreIds row; later uploads find num above zero and skip the
                        // insert.
                        if (num == 0) {
                            long id = MyApp.getInstance().getAppDatabase().videoIgnoreIdsDao().insert(new VideoIgnoreIds(videoId, "LEARN_VIDEO", "" + currentInfo.getAccountId()));
                            XLog.d("观看记录已插入到数据库：" + id);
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

}
