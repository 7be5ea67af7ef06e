/*
 * Shows one learning video, plays it in the embedded GSY player, and lets the user like, collect,
 * follow, share, comment on, tip, download and step through the collection the video belongs to.
 * initData finds the video id in a llhui deep link or in intent extras and wires the listeners,
 * then loadData starts separate requests for the collection, recommendations, video details and
 * activity status. The details response drives updateVideo, which sizes the player, fills the
 * views and starts playback. A Timer counts watched seconds while the player reports state 2, and
 * the count is uploaded on stop and on completion. Callbacks share state through fields such as
 * mLearnVideo, mLearnVideoId, playIndex, setVideoList, isShare and isLife, and the payment, share
 * and follow flows finish through EventBus events handled by the subscriber methods.
 */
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
import android.util.ArrayMap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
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
import com.dalretro.lanlinghui.widget.dialog.NoShareDialog;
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
 * 学习视频详情
 **/
public class LearnVideoDetailsActivity extends GSYBaseActivity implements MyDownloadTaskListener, EasyPermissions.PermissionCallbacks {
    /**
     * Intent extra keys read back in initData. The id extra defaults to -1, and initData closes
     * the screen when the id is -1.
     */
    public static final String DETAILS_LEARN_VIDEO_ID = "details_learn_video_id";
    public static final String DETAILS_LEARN_FROM_SET = "details_learn_from_set";
    public static final String LEARN_VIDEO_DETAILS_REQUEST_DATA = "learn_video_details_request_data";
    /**
     * Request code used by all four start overloads, so the caller's onActivityResult can
     * recognise the return from this screen. For the fragment overload, the fragment receives it.
     */
    public static final int LEARN_VIDEO_DETAILS_REQUEST_CODE = 39;
    public static final String CURRENT_PLAY_POSITION = "current_play_position";

    /**
     * Starts the screen through targetFragment, so the result goes to that fragment; mActivity
     * only supplies the Context for the Intent.
     */
    public static void start(Activity mActivity, Fragment targetFragment, int videoId) {
        Intent intent = new Intent(mActivity, LearnVideoDetailsActivity.class);
        intent.putExtra(DETAILS_LEARN_VIDEO_ID, videoId);
        targetFragment.startActivityForResult(intent, LEARN_VIDEO_DETAILS_REQUEST_CODE);
    }

    public static void start(Activity mActivity, int videoId) {
        Intent intent = new Intent(mActivity, LearnVideoDetailsActivity.class);
        intent.putExtra(DETAILS_LEARN_VIDEO_ID, videoId);
        mActivity.startActivityForResult(intent, LEARN_VIDEO_DETAILS_REQUEST_CODE);
    }

    /**
     * Marks the video as opened from a collection. With isSetPlay true, onAutoComplete can move to
     * the next video of the collection once getSetVideoList has found playIndex.
     */
    public static void start(Activity mActivity, int videoId, boolean isSet) {
        Intent intent = new Intent(mActivity, LearnVideoDetailsActivity.class);
        intent.putExtra(DETAILS_LEARN_VIDEO_ID, videoId);
        intent.putExtra(DETAILS_LEARN_FROM_SET, isSet);
        mActivity.startActivityForResult(intent, LEARN_VIDEO_DETAILS_REQUEST_CODE);
    }

    /**
     * Passes a start position that updateVideo hands to setSeekOnStart once and then resets to 0,
     * so a reload of another video starts from the beginning.
     */
    public static void start(Activity mActivity, int videoId, int currentPosition) {
        Intent intent = new Intent(mActivity, LearnVideoDetailsActivity.class);
        intent.putExtra(DETAILS_LEARN_VIDEO_ID, videoId);
        intent.putExtra(CURRENT_PLAY_POSITION, currentPosition);
        mActivity.startActivityForResult(intent, LEARN_VIDEO_DETAILS_REQUEST_CODE);
    }

    /**
     * Views bound by ButterKnife.bind in onCreate; they are null before that call.
     */
    @BindView(R.id.detail_player)
    MyStandardGSYVideoPlayer detailPlayer;
    @BindView(R.id.cl_content_parent)
    CoordinatorLayout clContentParent;
    @BindView(R.id.cl_video_parent)
    ConstraintLayout clVideoParent;
    @BindView(R.id.ivMovie)
    ImageView ivMovie;
    @BindView(R.id.tvMovie)
    TextView tvMovie;
    @BindView(R.id.ivTime)
    ImageView ivTime;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvRecommend)
    TextView tvRecommend;
    @BindView(R.id.videoFullContainer)
    FrameLayout videoFullContainer;
    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivHead)
    CircleImageView ivHead;
    @BindView(R.id.tvBrief)
    MyExpandTextView tvBrief;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.like)
    LinearLayout like;
    @BindView(R.id.give)
    LinearLayout give;
    @BindView(R.id.comment)
    LinearLayout comment;
    @BindView(R.id.forward)
    LinearLayout forward;
    @BindView(R.id.tvLike)
    TextView tvLike;
    @BindView(R.id.tvGive)
    TextView tvGive;
    @BindView(R.id.tvComment)
    TextView tvComment;
    @BindView(R.id.tvForward)
    TextView tvForward;
    @BindView(R.id.ivLike)
    ImageView ivLike;
    @BindView(R.id.ivGive)
    ImageView ivGive;
    @BindView(R.id.ivComment)
    ImageView ivComment;
    @BindView(R.id.tvShare)
    TextView tvShare;
    @BindView(R.id.ivForward)
    ImageView ivForward;
    @BindView(R.id.tv_attentiond)
    RoundTextView tvAttentiond;
    @BindView(R.id.rl_attention)
    RoundLinearLayout rlAttention;
    @BindView(R.id.tv_original)
    RoundTextView tvOriginal;
    @BindView(R.id.tv_reprint)
    RoundTextView tvReprint;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.flexLayout)
    FlexboxLayout flexLayout;
    @BindView(R.id.tv_category)
    RoundTextView tvcategory;
    @BindView(R.id.rl_set)
    RoundLinearLayout rlSet;
    @BindView(R.id.tv_set_name)
    TextView tvSetName;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.tv_tag)
    RoundTextView tvTag;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.appreciate)
    LinearLayout appreciate;
    @BindView(R.id.tvAppreciate)
    TextView tvAppreciate;
    @BindView(R.id.ivAppreciate)
    ImageView ivAppreciate;

    /**
     * Sort parameter sent with each comment request in loadComment.
     */
    private int sortType = 0;
    /**
     * Player position saved when a recommended item is opened. onStart seeks back to it when the
     * user returns and then clears it, so 0 means there is nothing to restore.
     */
    private long currentDuration = 0;
    private LearnVideo mLearnVideo;
    /**
     * Id of the video on screen. -1 means none was found. It is reassigned when the user picks
     * another collection video or playback moves to the next one.
     */
    private int mLearnVideoId = -1;
    private int currentPlayPosition = 0;
    private BaseCommentDialog commentDialog;
    private ShareDialog shareDialog;
    private CoinGiftDialog giftDialog;
    /**
     * Upper limit in pixels for dragging a vertical video taller. Only the vertical branch of
     * updateVideo sets it, and while it is 0 dispatchTouchEvent leaves touches alone.
     */
    private int maxHeight;


    private VideoListShowSimpleAdapter mAdapter;
    private Disposable payAliDisposable;
    @BindView(R.id.countdownBar)
    CountDownProgressBar countdownBar;
    private RechargeCoinDialog rechargeCoinDialog;
    /**
     * Maps a video URL to its uploader uid. onTaskComplete reads it by task key to pass the value
     * to the watermark step of that download.
     */
    private HashMap<String, Object> uidMap = new HashMap<>();
    private DepositSettings.SettingsBean currentSettingsBean;
    /**
     * Continuous-play state. isSetPlay enables moving to the next video, setPageNo is the next
     * collection page to fetch, and playIndex is the current video's position in setVideoList, or
     * -1 until it has been found.
     */
    private boolean isSetPlay;
    private int setPageNo = 1;
    private int playIndex = -1;
    private VideoSetMainDetailBean setDetailBean;
    private List<VideoDetail> setVideoList = new ArrayList<>();
    private LearnVideoSetDialog setDialog;
    /**
     * True between onStart and onStop. The download callbacks check it so they show no toast and
     * add no watermark while the screen is stopped. Volatile, so reads from any thread see the
     * latest write.
     */
    private volatile boolean isLife;
    /**
     * Set just before this screen launches a share and cleared by the first share callback. This
     * makes QQ and WeChat results count once, and only for shares started here.
     */
    private volatile boolean isShare;
    private boolean downVideo;//按下时是否位于视频区域内
    /**
     * Last AppBarLayout offset. A non-zero value means the bar is partly collapsed, and
     * dispatchTouchEvent then lets a downward drag expand the bar before the video grows.
     */
    private int appBarLayoutOffset;
    private boolean isVerticalVideo;
    private float downY;
    /**
     * Stays true until the first onResume, so the first onStart does not try to restore a saved
     * position.
     */
    private boolean isInit = true;


    @Override
    public int getContentViewId() {
        return R.layout.layout_study_video_details;
    }

    @Override
    protected boolean isImmersionBar() {
        return false;
    }


    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * Receives QQ share results, which onActivityResult passes in through
     * Tencent.onActivityResultData and handleResultData. Each callback acts only while isShare is
     * set and clears it before anything else. Only onComplete counts the share on the server; a
     * warning shows the same toast as a cancel.
     */
    private final IUiListener iuiListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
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
                // A bare onError call here would look only at this listener's own onError methods.
                // The qualified super call reaches the activity's inherited onError(Throwable),
                // with the QQ message wrapped in a Throwable.
                LearnVideoDetailsActivity.super.onError(new Throwable(uiError.errorMessage));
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
    /**
     * Seconds counted by the timer task on the Timer thread and read or reset on the main thread,
     * hence atomic. onStop uploads it without resetting it; onAutoComplete and reStartTimer reset
     * it.
     */
    private final AtomicInteger viewDuration = new AtomicInteger();//视频观看时长（秒）
    private Timer timer;
    private TimerTask timerTask;



    /**
     * Binds views, then registers for EventBus events and Aria download callbacks. onDestroy
     * undoes both registrations, so the two places must stay paired.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        Aria.download(this).register();
    }


    @Override
    public void onResume() {
        super.onResume();
        isInit = false;
    }

    /**
     * On every start after the first (isInit false), resumes from the position saved when a
     * recommendation was opened, then clears it so a later stop and start does not seek again. For
     * example, currentDuration 42000 seeks there and restarts playback, while 0 skips this step.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (detailPlayer != null && !isInit) {
            if (currentDuration > 0) {
                detailPlayer.getCurrentPlayer().setSeekOnStart(currentDuration);
                detailPlayer.startPlayLogic();
                currentDuration = 0;
            }
        }
        isLife = true;
    }

    /**
     * Reports watch time each time the screen stops. The video's duration string is parsed into
     * realTime, and is 0 when empty, in which case uploadViewDuration returns at once because
     * realTime is below 1.
     */
    @Override
    public void onStop() {
        super.onStop();
        isLife = false;
        if (mLearnVideo != null) {
            int duration = 0;

            if (!TextUtils.isEmpty(mLearnVideo.getVideoDuration())) {
                duration = Integer.parseInt(mLearnVideo.getVideoDuration());
            }
            uploadViewDuration(mLearnVideoId, duration, viewDuration.get());
        }
    }

    /**
     * Posts LEARN_VIDEO_PLAY_TIME_NOTIFY with the video Id and a Time, then releases the player.
     * For player states 6, 7 and 0 the posted Time is 0; for any other state it is the current
     * position, read before release().
     */
    private void closeVideo() {
        if (detailPlayer != null) {
            ArrayMap<String, Object> map = new ArrayMap<>();
            if (detailPlayer.getCurrentState() == 6
                    || detailPlayer.getCurrentState() == 7
                    || detailPlayer.getCurrentState() == 0
            ) {
                map.put("Time", 0);
            } else {
                map.put("Time", detailPlayer.getCurrentPositionWhenPlaying());
            }
            map.put("Id", mLearnVideoId);
            EventBus.getDefault().post(new EventBean(EventConstant.LEARN_VIDEO_PLAY_TIME_NOTIFY, map));
            detailPlayer.release();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Undoes what the screen set up: the Aria and EventBus registrations, a pending Alipay
     * subscription, the countdown bar's resources, and the watch-time Timer and its task.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Aria.download(this).unRegister();//去掉下载监听
        EventBus.getDefault().unregister(this);
        if (payAliDisposable != null && !payAliDisposable.isDisposed()) {
            payAliDisposable.dispose();
        }
        if (null != countdownBar) {
            countdownBar.recycle();
        }
        if (null != timerTask) {
            timerTask.cancel();
        }
        if (null != timer) {
            timer.cancel();
        }

    }

    /**
     * WeChat Pay result, delivered by EventBus on the main thread. errCode 0 refreshes the wallet
     * through paySuccess, -2 is ignored, and any other code shows the failure toast. Events whose
     * getOk() is false are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultEvent(WxPayEvent event) {
        if (event.getOk()) {
            int errCode = ((com.tencent.mm.opensdk.modelbase.BaseResp) event.getBean()).errCode;
            switch (errCode) {
                case 0:
                    paySuccess();
                    break;
                case -2:
                    // 用户取消
                    break;
                default:
                    payFail();
            }
        }
    }

    /**
     * Fetches the wallet after a payment and caches the coin count and balance. It then closes the
     * recharge dialog and refreshes the gift dialog's coin display if either is showing. The
     * success toast appears only after the wallet response arrives.
     */
    private void paySuccess() {
        RetrofitManager.getRetrofitManager().getMoneyService()
                .wallet()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Wallet>() {
                    @Override
                    public void onNext(Wallet wallet) {
                        CurrentInfoSetting.INSTANCE.saveCoinNum(wallet.getCoinNum());
                        CurrentInfoSetting.INSTANCE.saveBalance(wallet.getBalance());
                        ToastUtil.showToast(getString(R.string.payment_successful));
                        if (null != rechargeCoinDialog && rechargeCoinDialog.isShow()) {
                            rechargeCoinDialog.dismiss();
                        }
                        if (null != giftDialog && giftDialog.isShow()) {
                            giftDialog.updateGoldBean();
                        }
                    }
                });
    }

    private void payFail() {
        ToastUtil.showToast(getString(R.string.payment_failed));
    }

    /**
     * Wraps the base context so that a request for the audio service gets the application
     * context's AudioManager. Every other service name goes to the normal lookup.
     */
    @Override
    protected void attachBaseContext(Context context) {
        ContextWrapper wrapper = new ContextWrapper(context) {
            @Override
            public Object getSystemService(String name) {
                if (TextUtils.equals(Context.AUDIO_SERVICE, name)) {
                    return getApplicationContext().getSystemService(name);
                }
                return super.getSystemService(name);
            }
        };
        super.attachBaseContext(wrapper);
    }

    /**
     * Works out which video to show, then sets up the player, countdown, recommendation list,
     * comment and share UI before loadData starts the requests. The player is released first, so
     * nothing still playing in it carries over.
     */
    @Override
    public void initData() {
        // 释放所有
        detailPlayer.release();
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        if (null != getIntent()) {
            if (null != getIntent().getData()) {
                // For a llhui link the id comes from a query of the form id=<number>. For example,
                // query "id=57" splits into ["id", "57"] and sets mLearnVideoId to 57. A missing
                // or unparsable value leaves -1. The collection flag and start position extras are
                // not read on this path.
                if ("llhui".equals(getIntent().getData().getScheme())) {
                    String query = getIntent().getData().getQuery();
                    String[] params = query == null ? new String[0] : query.split("=");
                    if (params.length > 1 && "id".equals(params[0])) {
                        try {
                            mLearnVideoId = Integer.parseInt(params[1]);
                        } catch (NumberFormatException e) {
                            XLog.e(e);
                        }
                    }
                }
            } else {
                mLearnVideoId = getIntent().getIntExtra(DETAILS_LEARN_VIDEO_ID, -1);
                isSetPlay = getIntent().getBooleanExtra(DETAILS_LEARN_FROM_SET, false);
                currentPlayPosition = getIntent().getIntExtra(CURRENT_PLAY_POSITION, 0);
            }
        }

        // Without an id there is nothing to load, so the screen closes before any listener or
        // request is set up.
        if (mLearnVideoId == -1) {
            finish();
            return;
        }
        // The toolbar back button posts the play position through closeVideo, reopens the main
        // screen when the intent carries to_main true, and finishes.
        toolbar.setListener(new TitleToolBar.NavigationOnClickListener() {
            @Override
            public void OnClickListener(View v) {
                closeVideo();
                if (getIntent().getBooleanExtra("to_main", false)) {
                    MainActivity.startNew(LearnVideoDetailsActivity.this);
                }
                finish();
            }
        });

        CountDownBarUtils.setOnTouchListener(this, countdownBar, v -> TaskActivity.start(this));
        // When the reward countdown fills, claims the watch-video reward and animates the amount.
        // If the response says the activity continues, the flag stays false. Otherwise the bar is
        // frozen full and isActivityFinish stops later starts in the state listener and in
        // onPrepared.
        countdownBar.setOnListener(new CountDownProgressBar.OnListener() {
            @Override
            public void onFinish() {
                RetrofitManager.getRetrofitManager().getHomeService()
                        .finishWatchActivity(2, MyApp.activityTest, true)
                        .compose(RxSchedulers.handleResult(LearnVideoDetailsActivity.this))
                        .subscribe(new LlhFlowableSubscriber<RedpackResultBean>() {
                            @Override
                            public void onNext(RedpackResultBean redpackResultBean) {
                                XLog.d("已领取活动【观看视频一分钟】的奖励");
                                if (redpackResultBean != null) {
                                    countdownBar.startBitmapAnimator(redpackResultBean.getAmount());
                                    boolean aContinue = redpackResultBean.isContinue();
                                    if (aContinue) {
                                        MyApp.getInstance().isActivityFinish = false;
                                    } else {
                                        MyApp.getInstance().isActivityFinish = true;
                                        countdownBar.setState(true);
                                        countdownBar.setCurValue(countdownBar.getMaxValue());
                                        countdownBar.stop();
                                    }
                                    countdownBar.showRedPack(!aContinue);
                                }
                            }
                        });
            }
        });
        detailPlayer.setNeedAutoAdaptation(true);
        detailPlayer.setOnlyRotateLand(true);
        detailPlayer
                .getTitleTextView()
                .setVisibility(View.GONE);
        detailPlayer.getBackButton().setOnClickListener(v -> {
            if (getIntent().getBooleanExtra("to_main", false)) {
                MainActivity.startNew(this);
            }
            finish();
        });

        // Connects the player's lock button to mOrientationUtils from the base class, so rotation
        // follows the device only while the player is unlocked.
        detailPlayer.setListener(new MyStandardGSYVideoPlayer.Listener() {
            @Override
            public void lock(boolean isLock) {
                // 锁定时禁用旋转
                mOrientationUtils.setEnable(!isLock);
            }
        });
        // Only state 2 counts as playing. It starts the reward countdown (for logged-in users
        // while the activity is on and unfinished) and the per-second watch timer. Every other
        // state stops both, so time spent in those states is not counted.
        detailPlayer.setGSYStateUiListener(new GSYStateUiListener() {
            @Override
            public void onStateChanged(int state) {
                XLog.d("当前的播放状态监听LearnVideoDetailActivity：" + state);
                // 2：播放中
                if (state == 2) {
                    if (CurrentInfoSetting.INSTANCE.isLogin() && MyApp.getInstance().isActivity && !MyApp.getInstance().isActivityFinish) {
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
        mAdapter = new VideoListShowSimpleAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.addChildClickViewIds(R.id.list_item_btn, R.id.image);
        // The row's button and image, and the whole row (next listener), all do the same thing:
        // save the current position, then open the chosen recommendation in
        // LearnVideoDetailsActivity2. onStart later seeks back to the saved position.
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @ClickLimit
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                currentDuration = detailPlayer.getCurrentPositionWhenPlaying();
                CategoryVideo video = mAdapter.getItem(position);
                LearnVideoDetailsActivity2.start(LearnVideoDetailsActivity.this, video.getLearnVideoId());
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @ClickLimit
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                currentDuration = detailPlayer.getCurrentPositionWhenPlaying();
                CategoryVideo video = mAdapter.getItem(position);
                LearnVideoDetailsActivity2.start(LearnVideoDetailsActivity.this, video.getLearnVideoId());
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Load-more is switched off, so pull-to-refresh is what calls loadRecommendData here, with
        // true to replace the list.
        swipeRefreshLayout.setEnableLoadMore(false);
        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> loadRecommendData(true));
        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadRecommendData(false));
        // Records the offset only for vertical videos that have a drag limit, because only
        // dispatchTouchEvent's resize logic reads it.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
                if (!isVerticalVideo) return;
                if (maxHeight <= 0) return;
                appBarLayoutOffset = verticalOffset;
            }
        });
        // Sizes the comment dialog as the content height minus the 200dp player height;
        // updateVideo recomputes the same value. For example, at density 3 a 2000px content area
        // gives 2000 - 600 = 1400px.
        int videoHeight = DisplayUtil.dip2px(this, 200);
        int height = ScreenUtil.getContentHeight(this) - videoHeight;
        commentDialog = new BaseCommentDialog<>(this, this, 12, height);
        commentDialog.setOnCommentListener(new BaseCommentDialog.OnCommentListener() {

            @Override
            public void onDismiss() {
                loadComment();
            }
        });
        initDialog();

        // 简介展开/收起
        tvBrief.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        loadData();
    }

    /**
     * Lets a vertical video be resized by dragging outside the player. Each move changes the
     * player height by the finger's vertical movement, clamped between 200dp and maxHeight, and
     * consumes the event. A drag that starts inside the video, or one that would pass a limit,
     * goes through normal dispatch.
     */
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
                if (isVerticalVideo && maxHeight > 0) {
                    // 只有在视频区域外滑动时才调整视频高度
                    if (downVideo) {
                        return super.dispatchTouchEvent(ev);
                    }
                    // downY moves with every event, so each offset is only the movement since the
                    // last event. Example with 200dp = 600px and maxHeight 1200: a player at 800
                    // with the finger 50 lower gives 850; at 700 with the finger 300 higher gives
                    // 400, clamped to 600.
                    int offset = (int) (ev.getRawY() - downY);
                    downY = ev.getRawY();
                    if (offset < 0 && detailPlayer.getHeight() <= DisplayUtil.dip2px(LearnVideoDetailsActivity.this, 200)) {
                        return super.dispatchTouchEvent(ev);
                    }
                    if (offset > 0 && detailPlayer.getHeight() >= maxHeight) {
                        return super.dispatchTouchEvent(ev);
                    }
                    // When dragging down while the app bar is partly collapsed, normal scrolling
                    // runs first, so the bar opens fully before the video grows.
                    if (offset > 0 && appBarLayoutOffset != 0) {
                        return super.dispatchTouchEvent(ev);
                    }
                    int height = detailPlayer.getHeight() + offset;
                    int videoHeight = DisplayUtil.dip2px(LearnVideoDetailsActivity.this, 200);
                    if (height < videoHeight) {
                        height = videoHeight;
                    }
                    if (height > maxHeight) {
                        height = maxHeight;
                    }
                    XLog.d("onOffsetChanged-height:" + height + "/verticalOffset:" + offset);
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) detailPlayer.getLayoutParams();
                    layoutParams.height = height;
                    detailPlayer.setLayoutParams(layoutParams);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:

                break;
            default:
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Counts any raw Y above the player's bottom as inside it. The bottom is measured from the
     * screen top, with the status bar height added to the player height.
     */
    private boolean isInVideoRect(float y) {
        return y < (detailPlayer.getHeight() + ScreenUtil.getStatusBarHeight());
    }

    /**
     * Starts up to four requests that can finish in any order. Anything that needs mLearnVideo,
     * such as the comment count and sharing, has to wait for the response of loadVideoData.
     */
    private void loadData() {
        // 检查视频是否属于专辑
        checkVideoSet();
        // 获取推荐视频
        loadRecommendData(true);
        loadVideoData();
        if (MyApp.getInstance().isActivity) {
            RetrofitManager.getRetrofitManager().getHomeService()
                    .taskActivity()
                    .compose(RxSchedulers.handleResult(this))
                    .subscribe(new LlhFlowableSubscriber<TaskActivityBean>() {
                        @Override
                        public void onNext(TaskActivityBean taskActivityBean) {
                            // 状态为已领满时标记活动已完成
                            MyApp.getInstance().isActivityFinish = "REACHED".equals(taskActivityBean.getActivity2().getActivityStatus());
                        }
                    });
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }


    /**
     * Asks whether the video belongs to a collection. A collection with an empty name or id 0
     * counts as none and hides the row. Otherwise the row shows the name and the full video list
     * is fetched for continuous play. A failed request also hides the row.
     */
    private void checkVideoSet() {
        RetrofitManager.getRetrofitManager().getMyService()
                .getVideoSetDetailById(mLearnVideoId, 2)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<VideoSetDetailBean>() {
                    @Override
                    public void onNext(VideoSetDetailBean videoSetDetailBean) {
                        if (null != videoSetDetailBean && null != videoSetDetailBean.getCollectionDetail()) {
                            setDetailBean = videoSetDetailBean.getCollectionDetail();
                            if (TextUtils.isEmpty(setDetailBean.getCollectionName())
                                    || setDetailBean.getCollectionId() == 0) {
                                setDetailBean = null;
                                rlSet.setVisibility(View.GONE);
                                return;
                            }
                            rlSet.setVisibility(View.VISIBLE);
                            tvSetName.setText(String.format(getString(R.string.set_name_xx),
                                    setDetailBean.getCollectionName()));
                            getSetVideoList(setDetailBean.getCollectionId());
                        } else {
                            rlSet.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        rlSet.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Fetches the collection 50 videos at a time, calling itself until the pages cover totalNum,
     * then finds the current video's position. For example, totalNum 120 fetches pages 1, 2 and 3
     * (3 × 50 = 150 ≥ 120) and collects 120 entries. An empty page stops the paging without
     * setting playIndex.
     */
    private void getSetVideoList(int collectionId) {
        RetrofitManager.getRetrofitManager().getMyService()
                .getVideoSetDetailList(collectionId, setPageNo, 50, 2)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<VideoSetListDetailBean>() {
                    @Override
                    public void onNext(VideoSetListDetailBean videoSetList) {
                        if (null != videoSetList && null != videoSetList.getRecords() && videoSetList.getRecords().size() > 0) {
                            if (setPageNo * 50 >= videoSetList.getTotalNum()) {
                                setVideoList.addAll(videoSetList.getRecords());
                                // playIndex is looked up in the whole accumulated list only after
                                // the last page arrives, so it stays -1 while paging is in
                                // progress.
                                for (VideoDetail videoDetail : setVideoList) {
                                    if (videoDetail.getVideoId() == mLearnVideoId) {
                                        playIndex = setVideoList.indexOf(videoDetail);
                                        break;
                                    }
                                }
                            } else {
                                setVideoList.addAll(videoSetList.getRecords());
                                setPageNo++;
                                getSetVideoList(collectionId);
                            }
                        }
                    }

                    // Steps the page number back after a failure, so setPageNo again names the
                    // last page that loaded.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (setPageNo > 1) {
                            setPageNo--;
                        }
                    }
                });
    }

    /**
     * 请求评论
     */
    private void loadComment() {
        // Requests the first 20 comments only to read their total, which goes to the comment
        // dialog and the counter. It reads mLearnVideo, and its two callers (updateVideo and the
        // dialog's onDismiss, reachable only after the video loaded) both run after mLearnVideo is
        // set.
        RetrofitManager.getRetrofitManager()
                .getCommentService()
                .learnVideoComments(mLearnVideoId, 1, 20, sortType)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<CommentDetail>() {
                    @Override
                    public void onNext(CommentDetail commentDetail) {
                        int total = commentDetail.getTotalNum();
                        commentDialog.setCurrentId(mLearnVideo.getLearnVideoId());
                        commentDialog.setCommentTotalNum(total);
                        tvComment.setText(NumberUtils.processMaxNumFormatW(total));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        XLog.e(e);
                    }
                });
    }

    /**
     * Runs before the video has loaded, so the share dialog starts with account 0 and download
     * allowed. updateVideo later replaces both values from the loaded video.
     */
    private void initDialog() {
        shareDialog = new ShareDialog(this,
                22,
                mLearnVideo != null ? mLearnVideo.getAccountId() : 0,
                mLearnVideo == null || mLearnVideo.isDownload());
        shareDialog.setOperatorListener(new ShareDialog.OperatorListener() {
            @Override
            public void onClick(OperatorItem item) {
                // SAVE checks write permission on Android 6 and later. If the permission is
                // missing it is requested and nothing else happens; onPermissionsGranted then
                // starts the download. FRIEND and REPORT open their screens only for a logged-in
                // user.
                switch (item) {
                    case SAVE://保存
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (!EasyPermissions.hasPermissions(LearnVideoDetailsActivity.this, PermissionsUtils.INSTANCE.getREQUIRED_PERMISSION_WRITE())) {
                                PermissionsUtils.INSTANCE.requestWritePermissions(LearnVideoDetailsActivity.this);
                                return;
                            }
                        }
                        downloadVideo();
                        break;
                    case SAVE_BAN:
                        ToastUtil.showToast(getString(R.string.cannot_download_tip));
                        break;
                    case FRIEND://私信
                        if (isLogin()) {
                            ShortVideoShareActivity.start(LearnVideoDetailsActivity.this, mLearnVideoId, 1);
                        }
                        break;
                    case REPORT:
                        if (isLogin()) {
                            ChooseReportTypeActivity.startLearnVideo(LearnVideoDetailsActivity.this, mLearnVideoId);
                        }
                        break;
                    default:
                        // Any other item is an external share. The uploader can always share;
                        // other users can share only when the video allows it, and otherwise a
                        // notice dialog appears instead. isShare is set before launching, so the
                        // QQ and WeChat callbacks treat the result as this screen's share.
                        if (mLearnVideo.getAccountId() == CurrentInfoSetting.INSTANCE.currentId()) {
                            isShare = true;
                            ShareUtils.shareLearnVideo(LearnVideoDetailsActivity.this, item, mLearnVideo, iuiListener);
                        } else {
                            if (!mLearnVideo.isShare()) {
                                XPopup.Builder builder = new XPopup.Builder(LearnVideoDetailsActivity.this)
                                        .hasShadowBg(true);
                                builder.asCustom(new NoShareDialog(LearnVideoDetailsActivity.this)).show();
                            } else {
                                isShare = true;
                                ShareUtils.shareLearnVideo(LearnVideoDetailsActivity.this, item, mLearnVideo, iuiListener);
                            }
                        }
                }
            }
        });

        giftDialog = new CoinGiftDialog<>(this, this);
        giftDialog.setOperatorListener(new CoinGiftDialog.OperatorListener() {
            @Override
            public void onGiveGoldenBean(int num) {
                GiveCoinRequest request = new GiveCoinRequest(num);
                RetrofitManager.getRetrofitManager()
                        .getLearnVideoService()
                        .giveCoin(mLearnVideo.getLearnVideoId(), request)
                        .compose(RxSchedulers.handleResult(LearnVideoDetailsActivity.this))
                        .subscribe(new LlhFlowableSubscriber<Object>() {
                            @Override
                            public void onNext(Object result) {
                                RetrofitManager
                                        .getRetrofitManager()
                                        .getMoneyService()
                                        .wallet()
                                        .compose(RxSchedulers.handleResult(LearnVideoDetailsActivity.this))
                                        .subscribe(new LlhFlowableSubscriber<Wallet>() {
                                            @Override
                                            public void onNext(Wallet wallet) {
                                                CurrentInfoSetting.INSTANCE.saveCoinNum(wallet.getCoinNum());
                                                CurrentInfoSetting.INSTANCE.saveBalance(wallet.getBalance());
                                                ToastUtil.showToast(getString(R.string.reward_success));
                                                if (null != giftDialog && giftDialog.isShow()) {
                                                    giftDialog.updateGoldBean();
                                                }
                                            }
                                        });
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                LearnVideoDetailsActivity.this.onError(e);
                            }
                        });
            }

            @Override
            public void onRecharge() {
                if (CurrentInfoSetting.INSTANCE.isFrozen()) {
                    ToastUtil.showToast(getString(R.string.the_account_has_been_frozen_please_contact_customer_service));
                    return;
                }
                if (LoginUtils.isLogin(LearnVideoDetailsActivity.this)) {
                    MyRechargeBlueCurrencyActivity.start(LearnVideoDetailsActivity.this);
                }
            }
        });

    }

    /**
     * 下载视频
     */
    private void downloadVideo() {
        // Nothing to download until the video has loaded.
        if (null == mLearnVideo) return;
        //视频地址
        String videoUrl = mLearnVideo.getVideoUrl();
        //保存的文件夹
        String folder;
        // On Android 11 and later the file goes under the app's file root from PublishBitmapUtils;
        // earlier versions use the Download folder on shared external storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            folder = PublishBitmapUtils.getFileRoot(this) + "/Download";
        } else {
            folder = Environment.getExternalStorageDirectory().getPath() + "/Download";
        }
        //保存的文件名
        String name = mLearnVideo.getVideoUrl().substring(mLearnVideo.getVideoUrl().lastIndexOf("/") + 1);
        String title = System.currentTimeMillis() + "_" + name;
        //创建文件夹
        File file = new File(folder);
        if (!file.exists()) {
            file.mkdirs();
        }
        //保存的文件
        String filePath = folder + "/" + title;
        File file2 = new File(filePath);
        if (file2.isFile() && file2.exists()) {
            boolean delete = file2.delete();
            XLog.e(delete);
        }
        // Aria writes to the full path built above. Progress, failure and completion are handled
        // in onTaskRunning, onTaskFail and onTaskComplete below, and the uid saved next is read
        // back there for the watermark.
        Aria.download(this)
                .load(videoUrl) //读取下载地址
                .setFilePath(filePath) //设置文件保存的完整路径
                .create();
        uidMap.put(mLearnVideo.getVideoUrl(), mLearnVideo.getUid());
        showDownloadDialog();
    }

    /**
     * Shows the payment-method dialog for a recharge package. Once the user picks a method, the
     * deposit starts and the dialog closes.
     */
    private void pay(DepositSettings.SettingsBean settingsBean) {
        BluePayDialog dialog = new BluePayDialog(this, settingsBean.getTotalAmount());
        BasePopupView popupView = new XPopup.Builder(this).asCustom(dialog).show();
        dialog.setOnBluePayListener(new BluePayDialog.OnBluePayListener() {
            @Override
            public void onPay(String payType) {
                deposit(payType, settingsBean);
                popupView.dismiss();
            }
        });
    }

    /**
     * Creates a deposit order and passes it to the chosen method. WX launches WeChat Pay, whose
     * result comes back as a WxPayEvent. ALI launches Alipay and keeps the Disposable for
     * onDestroy. BALANCE needs no client step, so paySuccess runs at once. A response that is null
     * or not successful does nothing.
     */
    private void deposit(String payType, DepositSettings.SettingsBean settingsBean) {
        RetrofitManager.getRetrofitManager()
                .getMoneyService()
                .deposit(new DepositRequest(settingsBean.getSettingId(), payType))
                .compose(RxSchedulers.executeFlow(this))
                .subscribe(new LlhFlowableSubscriber<BaseResp<MoneyPayResult>>() {
                    @Override
                    public void onNext(BaseResp<MoneyPayResult> result) {
                        if (result != null && result.resultStatus) {
                            if (payType.equals("WX")) {
                                currentSettingsBean = settingsBean;
                                Wxbody wxbody = result.resultData.toWxBody();
                                WxPayExtKt.payWx(LearnVideoDetailsActivity.this, wxbody);
                            } else if (payType.equals("ALI")) {
                                currentSettingsBean = settingsBean;
                                MoneyPayResult data = result.resultData;
                                payAliDisposable = AliPayExtKt.payAli(LearnVideoDetailsActivity.this, data.getSignStr(), new Function1<PayResult, Unit>() {
                                    @Override
                                    public Unit invoke(PayResult payResult) {
                                        // Status 9000 refreshes the wallet, 6001 is ignored, and
                                        // any other status shows the failure toast. The callback
                                        // returns null for the Kotlin Unit result.
                                        switch (payResult.getResultStatus()) {
                                            case "9000":
                                                paySuccess();
                                                break;
                                            case "6001":
                                                // 用户中途取消
                                                break;
                                            default:
                                                payFail();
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
                    public void onError(Throwable e) {
                        super.onError(e);
                        LearnVideoDetailsActivity.this.onError(e);
                    }
                });
    }

    /**
     * 分享累计数
     */
    private void accumulateVideoShare() {
        // Counts one share on the server. When the server answers true, the local forward count
        // goes up by one and the counter is refreshed, so a video with 7 forwards shows 8.
        RetrofitManager.getRetrofitManager()
                .getLearnVideoService()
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
     * Loads the video for the current mLearnVideoId and passes it to updateVideo. Switching
     * collection videos calls it again after changing mLearnVideoId. A failure goes to the
     * activity's onError.
     */
    private void loadVideoData() {
        RetrofitManager.getRetrofitManager()
                .getStudyService()
                .learnVideo(mLearnVideoId)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<LearnVideo>() {
                    @Override
                    public void onNext(LearnVideo data) {
                        mLearnVideo = data;
                        updateVideo();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LearnVideoDetailsActivity.this.onError(e);
                    }
                });
    }


    /**
     * Applies a freshly loaded video to the screen: player size and drag limit, author, follow
     * state, title badges, counters, brief, category, player options and start position. It then
     * starts playback and refreshes the comment count. It is called for the first video and again
     * for each collection switch.
     */
    private void updateVideo() {
        // Videos with no size, and landscape or square videos, get a fixed 200dp player with
        // drag-resizing off.
        if (mLearnVideo.getWidth() <= 0 || mLearnVideo.getHeight() <= 0) {
            isVerticalVideo = false;
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) detailPlayer.getLayoutParams();
            layoutParams.height = DisplayUtil.dip2px(LearnVideoDetailsActivity.this, 200);
            detailPlayer.setLayoutParams(layoutParams);
        } else if (mLearnVideo.getWidth() >= mLearnVideo.getHeight()) {
            isVerticalVideo = false;
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) detailPlayer.getLayoutParams();
            layoutParams.height = DisplayUtil.dip2px(LearnVideoDetailsActivity.this, 200);
            detailPlayer.setLayoutParams(layoutParams);
        } else {
            // Portrait videos start at their pixel height clamped between 200dp and 460dp, and
            // that height becomes maxHeight for dragging. At density 3 (600px and 1380px), height
            // 1920 becomes 1380, 900 stays 900, and 400 becomes 600.
            isVerticalVideo = true;
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) detailPlayer.getLayoutParams();
            if (mLearnVideo.getHeight() < DisplayUtil.dip2px(LearnVideoDetailsActivity.this, 200)) {
                layoutParams.height = maxHeight = DisplayUtil.dip2px(LearnVideoDetailsActivity.this, 200);
            } else if (mLearnVideo.getHeight() > DisplayUtil.dip2px(LearnVideoDetailsActivity.this, 460)) {
                layoutParams.height = maxHeight = DisplayUtil.dip2px(LearnVideoDetailsActivity.this, 460);
            } else {
                layoutParams.height = maxHeight = mLearnVideo.getHeight();
            }
            detailPlayer.setLayoutParams(layoutParams);
        }
        int videoHeight = DisplayUtil.dip2px(LearnVideoDetailsActivity.this, 200);
        XLog.d("videoHeight的高度：" + DisplayUtil.dip2px(LearnVideoDetailsActivity.this, 200) + "/" + ScreenUtil.getStatusBarHeight() + "/" + ScreenUtil.getContentHeight(this));
        int height = ScreenUtil.getContentHeight(this) - videoHeight;
        if (commentDialog != null) {
            commentDialog.setHeight(height);
        }
        if (shareDialog != null) {
            shareDialog.setAccountId(mLearnVideo.getAccountId());
            shareDialog.setCanDownload(mLearnVideo.isDownload());
        }
        Glide.with(this)
                .load(mLearnVideo.getAvatar())
                .into(ivHead);
        tvName.setText(mLearnVideo.getNickname());
        // Tells the share dialog whether the viewer owns the video and what ShareUtils.authority
        // allows for it.
        shareDialog.setSelfAndDown(mLearnVideo.getAccountId() == CurrentInfoSetting.INSTANCE.currentId(), ShareUtils.authority(mLearnVideo));
        if (mLearnVideo.isFollowStatus()) {
            rlAttention.setVisibility(View.GONE);
            tvAttentiond.setVisibility(View.VISIBLE);
        } else {
            rlAttention.setVisibility(View.VISIBLE);
            tvAttentiond.setVisibility(View.GONE);
        }
        String title = mLearnVideo.getVideoTitle();
        // REPRINT hides the reprint-permission badge. ORIGINAL shows it, and only REPRINT_ALLOWED
        // selects the reprinted icon; every other permission value shows the no-reprint one. Any
        // other source type only sets the title.
        if (TextUtils.equals(mLearnVideo.getVideoSourceType(), "REPRINT")) {//转载
            tvOriginal.setVisibility(View.GONE);
            tvReprint.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
            ivShare.setVisibility(View.GONE);
            tvShare.setVisibility(View.GONE);
        } else if (TextUtils.equals(mLearnVideo.getVideoSourceType(), "ORIGINAL")) {//原创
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

        tvMovie.setText(NumberUtils.processMaxNumFormatW(mLearnVideo.getViewNum()));
        // 发布时间
        tvTime.setText(TimeUtil.formatCommentTime(mLearnVideo.getCreateTime()));
        tvBrief.init(false, mLearnVideo.getVideoAbout(),
                new MyExpandTextView.CreateAppenderListener() {
                    @Override
                    public SpannableString getDefaultToExpandSpannableString() {
                        // Builds the collapsed-text suffix: dots, the expand word in bold blue,
                        // and a trailing space that an arrow image then replaces. If the expand
                        // word is 2 characters, the string "..." + word + " " has length 6: colour
                        // and bold cover indices 3 to 5, and the image covers 5 to 6.
                        SpannableString spannableString = new SpannableString("..."
                                + getString(R.string.expand) + " ");
                        spannableString.setSpan(
                                new ForegroundColorSpan(Color.parseColor("#0B6FFF")),
                                3,
                                getString(R.string.expand).length() + 3,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(
                                new StyleSpan(Typeface.BOLD),
                                3,
                                getString(R.string.expand).length() + 3,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        Paint.FontMetrics fontMetrics = tvBrief.getPaint().getFontMetrics();
                        // The arrow's reserved width equals one text line's height (descent minus
                        // ascent), so the expand text measures the suffix correctly.
                        int height = (int) (fontMetrics.descent - fontMetrics.ascent);
                        tvBrief.setToExpandImageWidth(height);
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.blue_arrow_down);
                        spannableString.setSpan(
                                new CenteredImageSpan(LearnVideoDetailsActivity.this, MyUtil.imageScale(bitmap, com.dalretro.lanlinghui.utils.DisplayUtil.dp2px(LearnVideoDetailsActivity.this,
                                        12), com.dalretro.lanlinghui.utils.DisplayUtil.dp2px(LearnVideoDetailsActivity.this, 7))),
                                spannableString.length() - 1,
                                spannableString.length(),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        return spannableString;
                    }

                    @Override
                    public SpannableString getDefaultToCloseSpannableString() {
                        return null;
                    }
                });

        tvBrief.setExpandText();
        tvGive.setText(NumberUtils.processMaxNumFormatW(mLearnVideo.getFavourNum()));
        // Posts the loaded favour and like status and counts with the video id, so EventBus
        // subscribers receive the server values for this video.
        HashMap<String, Object> map2 = new HashMap<>();
        map2.put("Id", mLearnVideo.getLearnVideoId());
        map2.put("Status", mLearnVideo.isFavourStatus());
        map2.put("Num", mLearnVideo.getFavourNum());
        EventBus.getDefault().post(new EventBean(EventConstant.LEARN_VIDEO_GOOD_CHANGE, map2));
        tvLike.setText(NumberUtils.processMaxNumFormatW(mLearnVideo.getLikeNum()));
        HashMap<String, Object> map3 = new HashMap<>();
        map3.put("Id", mLearnVideo.getLearnVideoId());
        map3.put("Status", mLearnVideo.isLikeStatus());
        map3.put("Num", mLearnVideo.getLikeNum());
        EventBus.getDefault().post(new EventBean(EventConstant.LEARN_VIDEO_LIKE_CHANGE, map3));
        tvComment.setText(NumberUtils.processMaxNumFormatW(mLearnVideo.getCommentNum()));
        tvForward.setText(NumberUtils.processMaxNumFormatW(mLearnVideo.getTranspondNum()));

        tvGive.setTextColor(mLearnVideo.isFavourStatus() ? Color.parseColor("#EA5346") : ContextCompat.getColor(this, R.color.color99));
        ivGive.setImageResource(mLearnVideo.isFavourStatus() ? R.mipmap.home_niced : R.mipmap.ic_good_gray);
        ivLike.setImageResource(mLearnVideo.isLikeStatus() ? R.mipmap.home_collected : R.mipmap.ic_collect_gray);
        if (!TextUtils.isEmpty(mLearnVideo.getCategoryName())) {
            tvcategory.setVisibility(View.VISIBLE);
            tvcategory.setText(mLearnVideo.getCategoryName());
        } else {
            tvcategory.setVisibility(View.GONE);
        }
        flexLayout.setVisibility(View.GONE);

        // initVideoBuilderMode comes from the base class. It runs here, after mLearnVideo has been
        // set, which getGSYVideoOptionBuilder needs.
        initVideoBuilderMode();
        commentDialog.setCurrentId(mLearnVideo.getLearnVideoId());
        commentDialog.setCommentTotalNum(mLearnVideo.getCommentNum());
        if (isVerticalVideo) {
            detailPlayer.setIvBg(mLearnVideo.getCoverUrl());
        }
        // Uses the start position from the intent once, then clears it so later videos in the same
        // screen start from 0.
        if (currentPlayPosition > 0) {
            detailPlayer.setSeekOnStart(currentPlayPosition);
            currentPlayPosition = 0;
        }
        detailPlayer.startPlayLogic();
        loadComment();
    }

    /**
     * Ends the refresh or load-more animation that matches the request, passing whether it
     * succeeded.
     */
    private void updateRefresh(boolean isFresh, boolean isSuccess) {
        if (isFresh) {
            swipeRefreshLayout.finishRefresh(isSuccess);
        } else {
            swipeRefreshLayout.finishLoadMore(isSuccess);
        }
    }

    /**
     * 获取推荐数据
     *
     * @param isFresh 是否为刷新
     */
    private void loadRecommendData(boolean isFresh) {
        // Always asks for 20 recommendations related to the current id. isFresh decides whether
        // they replace or extend the list, and updateRefresh uses the same flag to end the
        // matching animation.
        RetrofitManager.getRetrofitManager()
                .getLearnVideoService()
                .recommend(mLearnVideoId, 20)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<CategoryVideo>>() {
                    @Override
                    public void onNext(List<CategoryVideo> items) {
                        if (isFresh) {
                            mAdapter.setList(items);
                        } else {
                            mAdapter.addData(items);
                        }
                        updateRefresh(isFresh, true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        updateRefresh(isFresh, false);
                    }
                });
    }


    /**
     * Each action needs the loaded video, so taps that come before loadVideoData returns are
     * ignored.
     */
    @OnClick({R.id.comment, R.id.forward, R.id.give, R.id.ivHead, R.id.like, R.id.rl_attention, R.id.tv_attentiond, R.id.rl_set, R.id.tv_close, R.id.appreciate})
    @ClickLimit
    public void onViewClicked(View view) {

        if (mLearnVideo == null) return;
        switch (view.getId()) {
            case R.id.comment://评论
                showCommentDialog();
                break;
            case R.id.forward://分享
                if (mLearnVideo != null) {
                    new XPopup.Builder(LearnVideoDetailsActivity.this).hasShadowBg(true).asCustom(shareDialog).show();
                }
                break;
            case R.id.give://点赞
                if (isLogin()) {
                    RetrofitManager.getRetrofitManager()
                            .getLearnVideoService()
                            .favour(mLearnVideoId)
                            .compose(RxSchedulers.handleResult(this))
                            .subscribe(new LlhFlowableSubscriber<Object>() {
                                @Override
                                public void onNext(Object aBoolean) {
                                    // The toggle is applied locally only after the server accepts
                                    // it. For example, false with 9 favours becomes true with 10,
                                    // and true with 10 becomes false with 9. The new state is
                                    // posted the same way updateVideo posts it.
                                    boolean mStatus = mLearnVideo.isFavourStatus();
                                    mLearnVideo.setFavourStatus(!mStatus);
                                    mLearnVideo.setFavourNum(mStatus ? mLearnVideo.getFavourNum() - 1 : mLearnVideo.getFavourNum() + 1);
                                    tvGive.setText(String.valueOf(mLearnVideo.getFavourNum()));
                                    tvGive.setTextColor(mLearnVideo.isFavourStatus() ? Color.parseColor("#EA5346") : ContextCompat.getColor(LearnVideoDetailsActivity.this, R.color.color99));
                                    ivGive.setImageResource(mLearnVideo.isFavourStatus() ? R.mipmap.home_niced : R.mipmap.ic_good_gray);
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("Id", mLearnVideo.getLearnVideoId());
                                    map.put("Status", mLearnVideo.isFavourStatus());
                                    map.put("Num", mLearnVideo.getFavourNum());
                                    EventBus.getDefault().post(new EventBean(EventConstant.LEARN_VIDEO_GOOD_CHANGE, map));
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    LearnVideoDetailsActivity.this.onError(e);
                                }
                            });
                }
                break;
            case R.id.like://收藏
                if (isLogin()) {
                    // Collecting goes through the folder chooser dialog, whose success callback
                    // flips the state. Uncollecting calls the like endpoint directly with an empty
                    // request body. Both paths update the count by one and post
                    // LEARN_VIDEO_LIKE_CHANGE.
                    if (!mLearnVideo.isLikeStatus()) {
                        DialogUtils.showCollectSelectDialog(this, "LEARN_VIDEO",
                                mLearnVideoId, 0,
                                LearnVideoDetailsActivity.this, new CollectSelectDialog.CallBack() {
                                    @Override
                                    public void success() {
                                        boolean mStatus = mLearnVideo.isLikeStatus();
                                        mLearnVideo.setLikeStatus(!mStatus);
                                        mLearnVideo.setLikeNum(mStatus ? mLearnVideo.getLikeNum() - 1 : mLearnVideo.getLikeNum() + 1);
                                        tvLike.setText(String.valueOf(mLearnVideo.getLikeNum()));
                                        ivLike.setImageResource(mLearnVideo.isLikeStatus() ? R.mipmap.home_collected : R.mipmap.ic_collect_gray);
                                        HashMap<String, Object> map = new HashMap<>();
                                        map.put("Id", mLearnVideo.getLearnVideoId());
                                        map.put("Status", mLearnVideo.isLikeStatus());
                                        map.put("Num", mLearnVideo.getLikeNum());
                                        EventBus.getDefault().post(new EventBean(EventConstant.LEARN_VIDEO_LIKE_CHANGE, map));
                                    }

                                    @Override
                                    public void fail(Throwable throwable) {

                                    }

                                    @Override
                                    public void dismiss() {

                                    }
                                });
                    } else {
                        RetrofitManager.getRetrofitManager()
                                .getLearnVideoService()
                                .like(mLearnVideoId, MyUtil.getNullRequest())
                                .compose(RxSchedulers.handleResult(this))
                                .subscribe(new LlhFlowableSubscriber<Object>() {
                                    @Override
                                    public void onNext(Object aBoolean) {
                                        boolean mStatus = mLearnVideo.isLikeStatus();
                                        mLearnVideo.setLikeStatus(!mStatus);
                                        mLearnVideo.setLikeNum(mStatus ? mLearnVideo.getLikeNum() - 1 : mLearnVideo.getLikeNum() + 1);
                                        tvLike.setText(String.valueOf(mLearnVideo.getLikeNum()));
                                        ivLike.setImageResource(mLearnVideo.isLikeStatus() ? R.mipmap.home_collected : R.mipmap.ic_collect_gray);
                                        HashMap<String, Object> map = new HashMap<>();
                                        map.put("Id", mLearnVideo.getLearnVideoId());
                                        map.put("Status", mLearnVideo.isLikeStatus());
                                        map.put("Num", mLearnVideo.getLikeNum());
                                        EventBus.getDefault().post(new EventBean(EventConstant.LEARN_VIDEO_LIKE_CHANGE, map));
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        LearnVideoDetailsActivity.this.onError(e);
                                    }
                                });
                    }
                }
                break;
            case R.id.ivHead://用户头像
                // Opens the uploader's profile with the video id as extra context.
                PersonalCenterActivity.start(this, mLearnVideo.getAccountId(), mLearnVideoId, 0);
                break;
            case R.id.rl_attention://关注
                if (isLogin()) {
                    // Follow and unfollow (after confirmation) both go through setAttention, which
                    // flips whatever state the video currently holds.
                    setAttention(rlAttention);
                }
                break;
            case R.id.tv_attentiond://取消关注
                showCancelFollowDialog();
                break;
            case R.id.rl_set://合集
                if (null != setDetailBean) {
                    // Uses the same height formula as the comment dialog: content height minus the
                    // 200dp player.
                    int videoHeight = DisplayUtil.dip2px(LearnVideoDetailsActivity.this, 200);
                    int height = ScreenUtil.getContentHeight(LearnVideoDetailsActivity.this) - videoHeight;
                    showSetDialog(height, mLearnVideoId, setDetailBean);
                }
                break;
            case R.id.tv_close:
                tvClose.setVisibility(View.GONE);
                tvBrief.toggle();
                break;
            case R.id.appreciate:
                if (isLogin()) {
                    // Frozen accounts are stopped before the gift dialog opens; the dialog's own
                    // recharge button checks the same condition again.
                    if (CurrentInfoSetting.INSTANCE.isFrozen()) {
                        ToastUtil.showToast(getString(R.string.the_account_has_been_frozen_please_contact_customer_service));
                        return;
                    }
                    new XPopup.Builder(this)
                            .asCustom(giftDialog)
                            .show();
                }
                break;
        }
    }

    /**
     * 显示视频合集弹窗
     *
     * @param height  弹窗高度
     * @param videoId 当前视频id
     * @param bean    合集信息
     */
    private void showSetDialog(int height, int videoId, VideoSetMainDetailBean bean) {
        setDialog = new LearnVideoSetDialog<>(this, height, videoId, bean, this);
        setDialog.setCallBackListener(new LearnVideoSetDialog.CallBackListener() {
            @Override
            public void onClick(int id) {
                getGSYVideoPlayer().release();
                mLearnVideoId = id;
                isSetPlay = true;
                loadVideoData();
                if (setVideoList.size() > 0) {
                    for (VideoDetail videoDetail :
                            setVideoList) {
                        if (videoDetail.getVideoId() == id) {
                            playIndex = setVideoList.indexOf(videoDetail);
                            break;
                        }
                    }
                }
            }
        });
        new XPopup.Builder(this).hasShadowBg(false).dismissOnTouchOutside(true).asCustom(setDialog).show();
    }

    /**
     * Confirmation popup and its content for unfollowing, rebuilt on each showCancelFollowDialog
     * call.
     */
    BasePopupView popupView;
    CommonChooseDialog chooseDialog;

    /**
     * Asks before unfollowing. Cancel only closes the popup; sure closes it and calls setAttention
     * with the followed badge as the view to disable.
     */
    private void showCancelFollowDialog() {
        chooseDialog = new CommonChooseDialog(this,
                getString(R.string.cancel_attention),
                getString(R.string.sure_cancel_attention_tip),
                getString(R.string.cancel),
                getString(R.string.sure));
        popupView = new XPopup.Builder(this).hasShadowBg(true).asCustom(chooseDialog);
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
     * Calls the follow endpoint, which this code treats as a toggle: the local follow status flips
     * on success. The tapped view is disabled during the request to block double taps and enabled
     * again on success or failure. The new state is posted as a PersonalFollowStatusEvent, which
     * this activity also receives and applies again with the same value.
     */
    private void setAttention(View view) {
        view.setClickable(false);
        view.setEnabled(false);
        RetrofitManager.getRetrofitManager()
                .getMyService()
                .followAccount(mLearnVideo.getAccountId())
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object s) {
                        view.setClickable(true);
                        view.setEnabled(true);
                        boolean status = !mLearnVideo.isFollowStatus();
                        mLearnVideo.setFollowStatus(status);
                        if (status) {
                            rlAttention.setVisibility(View.GONE);
                            tvAttentiond.setVisibility(View.VISIBLE);
                        } else {
                            rlAttention.setVisibility(View.VISIBLE);
                            tvAttentiond.setVisibility(View.GONE);
                        }
                        EventBus.getDefault().post(new PersonalFollowStatusEvent(mLearnVideo.getAccountId(), mLearnVideo.isFollowStatus()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LearnVideoDetailsActivity.this.onError(e);
                        view.setClickable(true);
                        view.setEnabled(true);
                    }
                });
    }

    /**
     * Shows the shared comment dialog with the keyboard opened automatically and drag-to-close
     * enabled. Its onDismiss listener reloads the comment count.
     */
    private void showCommentDialog() {
        new XPopup.Builder(LearnVideoDetailsActivity.this)
                .moveUpToKeyboard(false) //是否移动到软键盘上面，默认为true
                .autoOpenSoftInput(true)
                .enableDrag(true)
                .hasShadowBg(false)
                .isDestroyOnDismiss(true)
                .asCustom(commentDialog)
                .show();
    }

    /**
     * Every result is offered to the QQ SDK first. A QQ API result with a share result code is
     * passed on again through handleResultData. A private-message share that returns 1 is counted
     * and confirmed with a toast dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, iuiListener);
        // QQ 分享的请求码与结果码
        if (requestCode == Constants.REQUEST_API) {
            if (resultCode == Constants.REQUEST_QQ_SHARE ||
                    resultCode == Constants.REQUEST_QZONE_SHARE ||
                    resultCode == Constants.REQUEST_OLD_SHARE) {
                Tencent.handleResultData(data, iuiListener);
            }
        } else if (requestCode == ShortVideoShareActivity.INVITATION_RESULT_CODE && resultCode == 1) {
            accumulateVideoShare();
            new XPopup.Builder(this).hasShadowBg(false).asCustom(new ToastDialog(this, getString(R.string.forward_success), R.mipmap.ic_forward_success)).show();
        }
    }

    /**
     * WeChat share result. Like the QQ listener, it acts only on a share started here and clears
     * isShare first; errCode 0 counts the share.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WxShareEvent event) {
        if (isShare) {
            isShare = false;
            com.tencent.mm.opensdk.modelbase.BaseResp response = (com.tencent.mm.opensdk.modelbase.BaseResp) event.getBean();
            if (response.errCode == 0) {
                accumulateVideoShare();
            }
        }
    }

    /**
     * FriendForwardSuccess counts a forward and shows a toast dialog, code 128 closes the screen,
     * and a recharge success reloads the gift dialog's data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//122转发视频
    public void onMessageEvent(EventBean event) {
        if (event.getCode() == EventConstant.FriendForwardSuccess) {
            accumulateVideoShare();
            new XPopup.Builder(this).hasShadowBg(false).asCustom(new ToastDialog(this, getString(R.string.forward_success), R.mipmap.ic_forward_success)).show();
        } else if (event.getCode() == 128) {
            finish();
        } else if (event.getCode() == EventConstant.RECHARGE_BLUE_COIN_SUCCESS) {
            if (null != giftDialog) {
                giftDialog.refreshData();
            }
        }
    }

    /**
     * Closes the loading and progress dialogs whether or not the screen is visible; the failure
     * toast appears only while it is visible.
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
     * The download fills the first quarter of the progress dialog, and the watermark step fills
     * the rest. For example, 60 percent downloaded shows 60 / 4 = 15.
     */
    @Override
    public void onTaskRunning(DownloadTask task) {
        XLog.d("onTaskRunning:" + task.getPercent());
        int data = task.getPercent() / 4;
        if (null != downloadDialog && downloadDialog.isShowing()) {
            setDownloadProgress(data);
        }
    }

    /**
     * While the screen is visible, adds a watermark with the uploader uid stored for this task
     * key; otherwise it just closes the progress dialog.
     */
    @Override
    public void onTaskComplete(DownloadTask task) {
        if (isLife) {
            String account = (String) uidMap.get(task.getKey());
            VideoUtils.addWaterMark(this, task.getFilePath(), account, new OnUpdateUIListener() {
                @Override
                public void onUIProgress(float progress) {
                    XLog.d("水印合成进行中：" + progress);
                    // Maps watermark progress 0..1 onto 25..100. For example, 0.5 gives (int)(0.5
                    // × 100 × 3 / 4) = 37, so the dialog shows 62.
                    int data = (int) (progress * 100 * 3 / 4);
                    setDownloadProgress(25 + data);
                }

                @Override
                public void onUIComplete(int code, String outputPath) {
                    XLog.d("水印合成成功！");
                    // The watermarked copy is written to outputPath, so the raw download is
                    // deleted once the watermark is done.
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
     * Only counts from comment dialogs of type 12 (the type this screen's dialog was created with)
     * that are for the video on screen update the counter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentTotalCountEvent event) {
        int totalCount = event.getTotalCount();
        int currentId = event.getCurrentId();
        if (event.getFromType() == 12 && mLearnVideo.getLearnVideoId() == currentId) {
            mLearnVideo.setCommentNum(totalCount);
            tvComment.setText(String.valueOf(mLearnVideo.getCommentNum()));
        }
    }

    /**
     * Keeps the follow badges in sync when another screen, or setAttention here, changes the
     * follow state of this video's uploader. Events for other accounts are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//布局刷新状态
    public void onMessageEvent(PersonalFollowStatusEvent event) {
        if (null == mLearnVideo) return;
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
    public MyStandardGSYVideoPlayer getGSYVideoPlayer() {
        return detailPlayer;
    }

    @Override
    protected FrameLayout getFullViewContainer() {
        return videoFullContainer;
    }

    /**
     * Builds the player options from mLearnVideo: a Glide-loaded cover as thumbnail, the video URL
     * with caching while playing, touch gestures on, and full screen following the video's shape.
     * isVertical is true only when width is less than height, and it selects auto full screen by
     * size.
     */
    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        ImageView imageView = new ImageView(this);
        Glide.with(this)
                .load(mLearnVideo.getCoverUrl())
                .into(imageView);
        boolean isVertical = mLearnVideo != null && mLearnVideo.getWidth() < mLearnVideo.getHeight();
        GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        gsyVideoOptionBuilder
                .setThumbImageView(imageView)
                .setUrl(mLearnVideo.getVideoUrl())
                .setCacheWithPlay(true)
                .setVideoTitle(mLearnVideo.getVideoTitle())
                .setIsTouchWiget(true)//滑动快进和调整音量是否开启
                .setReleaseWhenLossAudio(false)//在播放过程中，audio被其他播放器占用是否释放播放器
                .setAutoFullWithSize(isVertical)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1)//滑动快进的比例
                .setEnlargeImageRes(R.mipmap.video_detail_full)
                .setShrinkImageRes(R.mipmap.video_detail_narrow);
        return gsyVideoOptionBuilder;
    }

    /**
     * Gives the player passed in a fresh cover thumbnail. If it is a MyStandardGSYVideoPlayer, it
     * also gets the same lock-to-rotation listener that initData set on the inline player.
     */
    @Override
    public void clickForFullScreen(GSYBaseVideoPlayer gsyBaseVideoPlayer) {
        if (null != gsyBaseVideoPlayer) {
            ImageView imageView = new ImageView(this);
            Glide.with(this)
                    .load(mLearnVideo.getCoverUrl())
                    .into(imageView);
            gsyBaseVideoPlayer.setThumbImageView(imageView);
            if (gsyBaseVideoPlayer instanceof MyStandardGSYVideoPlayer) {
                ((MyStandardGSYVideoPlayer) gsyBaseVideoPlayer).setListener(new MyStandardGSYVideoPlayer.Listener() {
                    @Override
                    public void lock(boolean isLock) {
                        // 锁定时禁用旋转
                        mOrientationUtils.setEnable(!isLock);
                    }
                });
            }
        }
    }

    @Override
    public boolean getDetailOrientationRotateAuto() {
        return true;
    }

    /**
     * Passes the result to EasyPermissions, which calls onPermissionsGranted or
     * onPermissionsDenied below.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * The only permission requested in this class is write access for saving, so a grant goes
     * straight into downloadVideo.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        XLog.d("权限通过");
        downloadVideo();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        XLog.d("权限拒绝");
        ToastUtil.showToast("您已拒绝该权限，无法使用相关功能");
    }

    /**
     * Each time a video is prepared, shows the reward countdown to logged-in users while the
     * activity is on. A bar in state 0 starts, unless the reward was already used up; then it is
     * frozen full. Watch-time counting starts over.
     */
    @Override
    public void onPrepared(String url, Object... objects) {
        super.onPrepared(url, objects);
        if (CurrentInfoSetting.INSTANCE.isLogin() && MyApp.getInstance().isActivity) {
            CountDownBarUtils.setLayoutParams(this, countdownBar, 100);
            countdownBar.setVisibility(View.VISIBLE);
            // 当前状态为未结束，则自动开始
            if (countdownBar.getState() == 0) {
                if (MyApp.getInstance().isActivityFinish) {
                    // 如果已经领取完成，则不开始进度，即停止状态
                    countdownBar.setState(true);
                    // 直接设置当前进度为控件长度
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
        reStartTimer();
    }

    /**
     * On natural completion, uploads this run's watch time and resets the counter, stops the
     * reward bar, and moves on to the next collection video when continuous play is active.
     */
    @Override
    public void onAutoComplete(String url, Object... objects) {
        super.onAutoComplete(url, objects);
        XLog.d("当前的播放状态监听-播放完成：" + playIndex);
        if (mLearnVideo != null && detailPlayer != null) {
            if (!TextUtils.isEmpty(mLearnVideo.getVideoDuration())) {
                int duration = Integer.parseInt(mLearnVideo.getVideoDuration());
                uploadViewDuration(mLearnVideoId, duration, viewDuration.getAndSet(0));
            }
        }
        if (CurrentInfoSetting.INSTANCE.isLogin() && MyApp.getInstance().isActivity) {
            countdownBar.stop();
            countdownBar.setState(true);
        }
        // 连续播放
        if (isSetPlay && playIndex >= 0) {
            int index = playIndex + 1;
            if (index < setVideoList.size()) {
                mLearnVideoId = setVideoList.get(index).getVideoId();
                loadVideoData();
                playIndex = index;
            }
        }
    }

    /**
     * Closes the comment dialog on rotation and other configuration changes.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (null != commentDialog) {
            commentDialog.dismiss();
        }
    }


    /**
     * A cancelled java.util.Timer cannot take new tasks, so each start cancels the old one and
     * creates a new Timer. The task runs at once and then every 1000 ms, adding a second only
     * while the player is in state 2.
     */
    private void startTimer() {
        stopTimer();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (detailPlayer != null) {
                    // 2：播放中
                    if (detailPlayer.getCurrentState() == 2) {
                        viewDuration.incrementAndGet();
                    }
                }
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * When a timer already exists, the count is cleared before a new timer starts, so a newly
     * prepared video is not credited with the previous video's seconds.
     */
    private void reStartTimer() {
        if (null != timer && null != timerTask) {
            viewDuration.set(0);
            stopTimer();
        }
        startTimer();
    }

    private void stopTimer() {
        if (null != timerTask) {
            timerTask.cancel();
        }
        if (null != timer) {
            timer.cancel();
        }
    }

    /**
     * 观看时长上传
     *
     * @param videoId     视频id
     * @param realTime    视频时长
     * @param watchedTime 观看时长
     */
    public void uploadViewDuration(int videoId, int realTime, int watchedTime) {
        CurrentInfo info = CurrentInfoSetting.INSTANCE.getCurrentInfo();
        if (!CurrentInfoSetting.INSTANCE.isLogin() || info == null || realTime < 1) {
            return;
        }
        int num = MyApp.getInstance()
                .getAppDatabase()
                .videoIgnoreIdsDao()
                .getNum(info.getAccountId() + "", "LEARN_VIDEO", videoId);
        if (num > 0) {
            XLog.d("数据库存在该条播放记录");
        }
        HashMap<String, Object> map = new HashMap<>();
        // Sends the smaller of the two values, so watch time never exceeds the video length. For
        // example, 150 s watched of a 120 s video sends 120, and 45 of 120 sends 45.
        map.put("duration", Math.min(realTime, watchedTime));
        map.put("videoType", "LEARN_VIDEO");
        RequestBody requestBodyObject = MyUtil.getRequestBodyObject(map);
        RetrofitManager.getRetrofitManager()
                .getShortVideoService()
                .uploadViewDuration(videoId, requestBodyObject)
                .compose(RxSchedulers.rxFSchedulerHelper())
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object object) {
                        if (num == 0) {
                            long id = MyApp.getInstance()
                                    .getAppDatabase()
                                    .videoIgnoreIdsDao()
                                    .insert(new VideoIgnoreIds(videoId, "LEARN_VIDEO", info.getAccountId() + ""));
                            XLog.d("观看记录已插入到数据库：" + id);
                        }
                        LogUtils.d("上传视频观看时长成功 VideoId：" + videoId + ";viewDuration：" + watchedTime + "秒;Duration：" + realTime + "秒");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.d("上传视频观看时长失败 VideoId：" + videoId + ";viewDuration：" + watchedTime + "秒;Duration：" + realTime + "秒");
                    }
                });
    }

    /**
     * Posts the play position before the default back handling finishes the screen, then opens the
     * main screen when the intent carries to_main true.
     */
    @Override
    public void onBackPressed() {
        closeVideo();
        super.onBackPressed();
        if (getIntent().getBooleanExtra("to_main", false)) {
            MainActivity.startNew(this);
        }
    }

    /**
     * 是否登录，未登录时跳转登录
     *
     * @return 是否已登录
     */
    public boolean isLogin() {
        if (!CurrentInfoSetting.INSTANCE.isLogin()) {
            com.dalretro.lanlinghui.ext.LoginUtils.login(this);
        }
        return CurrentInfoSetting.INSTANCE.isLogin();
    }

}
