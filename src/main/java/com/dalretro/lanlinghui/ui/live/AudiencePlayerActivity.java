/*
 * Runs the viewer side of a live room. It reads the live id from the intent and asks the server to
 * enter that live. It then loads the viewer's own status in the room, logs into the shared
 * MLVBLiveRoom and joins the group and play URL, so the anchor's stream plays in anchorVideoView.
 * Room custom messages from the listener drive the comment list, gift animations, the anchor-away
 * overlay and reloads of this viewer's manager, mute or block state, while EventBus events from
 * dialogs become outgoing room messages. Gifts and recharges run from GiftDialog through
 * RechargeCoinDialog and BluePayDialog to a deposit request, and the wallet is read again after a
 * payment succeeds. The close button, back key and room switching leave through exitRoom, which
 * tells the room, leaves it and reports to the server before finishing.
 */
package com.dalretro.lanlinghui.ui.live;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.NetworkUtils;
import com.dasu.blur.DBlur;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.db.AppDatabase;
import com.dalretro.lanlinghui.db.DataSettings;
import com.dalretro.lanlinghui.entry.LiveBean;
import com.dalretro.lanlinghui.entry.MoneyPayResult;
import com.dalretro.lanlinghui.entry.OperatorItem;
import com.dalretro.lanlinghui.entry.comment.LiveGift;
import com.dalretro.lanlinghui.entry.live.LiveShareBean;
import com.dalretro.lanlinghui.entry.money.DepositSettings;
import com.dalretro.lanlinghui.entry.money.Wallet;
import com.dalretro.lanlinghui.entry.money.request.DepositRequest;
import com.dalretro.lanlinghui.event.BlacklistEvent;
import com.dalretro.lanlinghui.event.LiveUserInfoEvent;
import com.dalretro.lanlinghui.event.LiveUserManagerEvent;
import com.dalretro.lanlinghui.event.PersonalFollowStatusEvent;
import com.dalretro.lanlinghui.event.WxPayEvent;
import com.dalretro.lanlinghui.event.WxShareEvent;
import com.dalretro.lanlinghui.ext.AliPayExtKt;
import com.dalretro.lanlinghui.ext.LoginSubject;
import com.dalretro.lanlinghui.ext.LoginUtils;
import com.dalretro.lanlinghui.ext.PayResult;
import com.dalretro.lanlinghui.ext.WxPayExtKt;
import com.dalretro.lanlinghui.ext.Wxbody;
import com.dalretro.lanlinghui.net.BaseResp;
import com.dalretro.lanlinghui.ui.comment.ChooseReportTypeActivity;
import com.dalretro.lanlinghui.ui.comment.dialog.GiftDialog;
import com.dalretro.lanlinghui.ui.comment.dialog.RechargeCoinDialog;
import com.dalretro.lanlinghui.ui.live.dialog.MoreLiveRoomDialog;
import com.dalretro.lanlinghui.ui.live.dialog.UserInfoDialog;
import com.dalretro.lanlinghui.ui.live.fragment.UserListDialogFragment;
import com.dalretro.lanlinghui.ui.live.view.BottomLiveAudiencePlayerView;
import com.dalretro.lanlinghui.ui.live.view.LiveCommentView;
import com.dalretro.lanlinghui.ui.live.view.LiveGiftView;
import com.dalretro.lanlinghui.ui.live.view.TopLiveRoomInfoView;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.lanlinghui.ui.my.setting.ProblemFeedbackActivity;
import com.dalretro.lanlinghui.utils.BlacklistManager;
import com.dalretro.lanlinghui.utils.ShareUtils;
import com.dalretro.lanlinghui.widget.dialog.BluePayDialog;
import com.dalretro.lanlinghui.widget.dialog.CommonChooseDialog;
import com.dalretro.lanlinghui.widget.dialog.ShareDialog;
import com.dalretro.txlive.EnterLive;
import com.dalretro.txlive.LiveInfo;
import com.dalretro.txlive.LiveMore;
import com.dalretro.txlive.LiveUserInfo;
import com.dalretro.txlive.TCLive;
import com.dalretro.txlive.audience.view.AudienceMoreDialog;
import com.dalretro.txlive.common.ShareData;
import com.dalretro.txlive.common.inter.SimpleIMLVBLiveRoomListener;
import com.dalretro.txlive.mlvb.IMLVBLiveRoomListener;
import com.dalretro.txlive.mlvb.MLVBLiveRoom;
import com.dalretro.txlive.mlvb.MLVBLiveRoomImpl;
import com.dalretro.txlive.mlvb.commondef.LoginInfo;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.ui.BaseActivity;
import com.ui.BaseThrowable;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.setting.CurrentInfoSetting;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 观众直播室
 */
public class AudiencePlayerActivity extends BaseActivity {
    //房间信息

    @BindView(R.id.topLiveRoomInfoView)
    TopLiveRoomInfoView topLiveRoomInfoView;
    /**
     * The surface the anchor's stream is drawn into; realEnterRoom passes it to enterRoom, so
     * nothing plays here until the whole entry chain has succeeded.
     */
    @BindView(R.id.anchorVideoView)
    TXCloudVideoView anchorVideoView;
    @BindView(R.id.liveCommentView)
    LiveCommentView liveCommentView;
    @BindView(R.id.liveBottomView)
    BottomLiveAudiencePlayerView liveBottomView;
    @BindView(R.id.liveGiftView)
    LiveGiftView liveGiftView;
    //主播离开
    @BindView(R.id.anchorLeaveMoment)
    RelativeLayout anchorLeaveMoment;
    /**
     * Intent extra key for the int live id: start writes it and initData reads it with -1 as the
     * missing value, which closes the page at once.
     */
    public final static String AUDIENCE_ROOM_INFO = "AUDIENCE_ROOM_INFO";

    /**
     * Also used by onDestroy to open the room picked in the more-rooms dialog, after this page has
     * torn its own room down.
     */
    public static void start(Context context, int liveId) {
        Intent intent = new Intent(context, AudiencePlayerActivity.class);
        intent.putExtra(AUDIENCE_ROOM_INFO, liveId);
        context.startActivity(intent);
    }

    /**
     * Obtained from MLVBLiveRoom.sharedInstance in initData and released with
     * destroySharedInstance in onDestroy; the lifecycle, exit and message handlers all call it.
     */
    private MLVBLiveRoom mMLVBLiveRoom;
    /**
     * Live id from the intent; every server call on this page (enter, leave, block words, share
     * info, user info, room info, follow) is keyed by it.
     */
    private int mLiveId;
    /**
     * -1 means no switch is pending; onItemClick in the more-rooms dialog sets it just before
     * leaving, and onDestroy starts that room if it is not -1.
     */
    private int mNextLiveId = -1;
    /**
     * Server answer to enterLive; it stays null until requestEnterLive succeeds. The share, more,
     * block, follow-event and comment-user handlers read it without a null check, so they assume
     * entry has completed.
     */
    private EnterLive mEnterLive;
    /**
     * One dialog serves both comment authors and the anchor; setShowData points it at a new user
     * before each show.
     */
    private UserInfoDialog userInfoDialog;
    private ShareDialog shareDialog;
    private AudienceMoreDialog moreDialog;
    /**
     * A new dialog is made on each recharge; the field is kept so paySuccess can close it if it is
     * still open.
     */
    private RechargeCoinDialog rechargeCoinDialog;
    /**
     * The Alipay flow started in deposit; onDestroy disposes it if it is still live, so its result
     * callback is not handled after the page is gone.
     */
    private Disposable payAliDisposable;
    /**
     * Live login info from TCLive; its accountId is compared with the msg of room commands to spot
     * commands that name this viewer, and its name and avatar label this viewer's own gifts and
     * enter line.
     */
    private LoginInfo loginInfo;
    // 送享币相关
    private GiftDialog giftDialog;
    /**
     * This viewer's status in the room, set once by requestLiveUserInfo and afterwards changed in
     * place by reloadLiveUserInfo and by follow events for the anchor.
     */
    private LiveUserInfo mLiveUserInfo;
    //
    @BindView(R.id.tvNetworkTips)
    TextView tvNetworkTips;
    /**
     * The deposit package most recently sent to a payment channel; deposit sets it in each of the
     * WX, ALI and BALANCE branches.
     */
    private DepositSettings.SettingsBean currentSettingsBean;
    /**
     * Shows the enter-live hint in colour for ten seconds after entry when the stream is active.
     */
    @BindView(R.id.noticeTv)
    TextView noticeTv;
    /**
     * 网络状态
     */
    private final NetworkUtils.OnNetworkStatusChangedListener networkListener = new NetworkUtils.OnNetworkStatusChangedListener() {
        @Override
        public void onDisconnected() {

        }

        @Override
        public void onConnected(NetworkUtils.NetworkType networkType) {
            // Only a connection that is neither wifi nor none shows the tip, for example a switch
            // to mobile data; reconnecting to wifi shows nothing.
            if (NetworkUtils.NetworkType.NETWORK_WIFI != networkType && NetworkUtils.NetworkType.NETWORK_NO != networkType) {
                showNetworkTips();
            }
        }
    };

    /**
     * 用户关闭页面事件
     */
    @BindView(R.id.closeLive)
    ImageView closeLive;

    /**
     * Blurred in place once, through the post in initData.
     */
    @BindView(R.id.blur)
    ImageView blur;
    /**
     * Handed to liveGiftView at the end of initData so gift effects can be drawn in it.
     */
    @BindView(R.id.ivEffect)
    ImageView ivEffect;

    //-------------直播分享 -------------------
    private LiveShareBean mLiveShareInfo;
    //分享监听器
    private final IUiListener iuiListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            //仅针对QQ分享
            if (isShare) {
                isShare = false;
                showToast(getString(R.string.qq_share_success));
            }
        }

        @Override
        public void onError(UiError e) {
            //仅针对QQ分享
            if (isShare) {
                isShare = false;
                // The qualified super call reaches BaseActivity's onError from inside the
                // anonymous class, with the UI error message wrapped in a Throwable.
                AudiencePlayerActivity.super.onError(new Throwable(e.errorMessage));
            }
        }

        @Override
        public void onCancel() {
            //仅针对QQ分享
            if (isShare) {
                isShare = false;
                showToast(getString(R.string.cancel_qq_sharing));
            }
        }

        @Override
        public void onWarning(int i) {
            //仅针对QQ分享
            if (isShare) {
                isShare = false;
                showToast(getString(R.string.cancel_qq_sharing));
            }
        }
    };

    @Override
    public int getContentViewId() {
        return R.layout.live_activity_audience_player;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keeps the screen on for the whole time the page is open.
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Window features have to be requested before any content view is set, so this runs ahead
        // of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Fills the @BindView fields; until this runs they are null.
        ButterKnife.bind(this);
        NetworkUtils.registerNetworkStatusChangedListener(networkListener);
        // Lets the @Subscribe methods below receive WxShareEvent, WxPayEvent, LiveUserInfoEvent,
        // LiveUserManagerEvent and PersonalFollowStatusEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }


    @Override
    public BasePresenter createPresenter() {
        // This page keeps no presenter; all requests are made directly in the activity.
        return null;
    }

    @Override
    public void initData() {
        // Light status bar text over the dark video.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
        // A missing extra reads as -1, and the page closes before any room, listener or dialog is
        // set up.
        mLiveId = getIntent().getIntExtra(AUDIENCE_ROOM_INFO, -1);
        if (mLiveId == -1) {
            finish();
            return;
        }
        // Gift animations start switched on each time a room page opens; the more dialog's gift
        // option flips this same flag.
        ShareData.getInstance().setShowGift(true);
        loginInfo = TCLive.instance().getLoginInfo();
        // With no live login yet, LoginUtils.setLiveInfo is called and the info is read again
        // before it is used below.
        if (loginInfo == null) {
            LoginUtils.setLiveInfo();
            loginInfo = TCLive.instance().getLoginInfo();
        }
        // The shared room is initialised with this activity and given a new listener, so its
        // callbacks reach this page.
        mMLVBLiveRoom = MLVBLiveRoom.sharedInstance();
        mMLVBLiveRoom.init(this);
        mMLVBLiveRoom.setListener(new SimpleIMLVBLiveRoomListener() {
            @Override
            public void onError(int i, String s) {
                // Error code -2301 shows a dialog that cannot be cancelled and whose only button
                // closes the page; any other code only shows the anchor-away overlay and leaves
                // the page open.
                if (i == -2301) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(AudiencePlayerActivity.this);
                    builder.setMessage(R.string.live_live_error);
                    builder.setTitle(R.string.live_notice_title);
                    builder.setCancelable(false);
                    builder.setPositiveButton(R.string.live_dialog_confirm, (dialog, which) -> AudiencePlayerActivity.this.finish());
                    builder.show();
                } else {
                    anchorLeaveMoment.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onRoomDestroy(String roomId) {
                // Leaves the room and reports leaving without finishing; the page closes only when
                // the user confirms the dialog.
                exitRoom(false);
                AlertDialog.Builder builder = new AlertDialog.Builder(AudiencePlayerActivity.this);
                builder.setMessage(R.string.live_notice_live_cancel);
                builder.setTitle(R.string.live_notice_title);
                builder.setCancelable(false);
                builder.setPositiveButton(R.string.live_dialog_confirm, (dialog, which) -> finish());
                builder.show();
            }

            @Override
            public void onRecvRoomTextMsg(String roomId, String message, MLVBLiveRoomImpl.MyMessage myMessage) {
                // The sender's id, name and avatar come from the MyMessage wrapper, not from the
                // raw message string.
                liveCommentView.onRecvRoomTextMsg(roomId, myMessage.userid, myMessage.userName, myMessage.userAvatar, myMessage.msg);
            }

            @Override
            public void onRecvRoomCustomMsg(String roomId, String userId, String message) {
                // Each custom message is a JSON MyMessage whose cmd picks the action and whose msg
                // carries its payload. CMD_UPDATESPEAKGOODS and unknown commands do nothing.
                MLVBLiveRoomImpl.MyMessage myMessage = new Gson().fromJson(message, MLVBLiveRoomImpl.MyMessage.class);
                switch (myMessage.cmd) {
                    // "2" and "3" are the enter and leave notices; this page itself sends "2" in
                    // realEnterRoom and "3" in exitRoom.
                    case "2":
                        //观众进入
                        liveCommentView.onAudienceEnter(myMessage);
                        topLiveRoomInfoView.onAudienceEnter(myMessage);
                        break;
                    case "3":
                        topLiveRoomInfoView.onAudienceExit(myMessage);
                        break;
                    case "CMD_GIFT":
                        if (ShareData.getInstance().isShowGift()) {
                            // msg is the semicolon-joined gift text built by onGiveCrashGift; the
                            // animation is skipped while gifts are hidden, but the comment line
                            // below is added either way.
                            liveGiftView.setData(myMessage.userName, myMessage.userAvatar, myMessage.msg);
                        }
                        liveCommentView.onRecvRoomGiftMsg(roomId, myMessage.userid, myMessage.userName, myMessage.userAvatar, myMessage.msg);
                        break;
                    case "anchorPausePush":
                        // The anchor's pause and resume notices toggle the overlay and playback,
                        // but do not change the stream state kept in mEnterLive.
                        anchorLeaveMoment.setVisibility(View.VISIBLE);
                        mMLVBLiveRoom.pausePlay();
                        break;
                    case "anchorResumePush":
                        anchorLeaveMoment.setVisibility(View.GONE);
                        mMLVBLiveRoom.resumePlay();
                        break;
                    case "CMD_UPDATESPEAKGOODS":
                        break;
                    case "updateRoomManager":
                        //更新房间的管理者
                        if (mLiveUserInfo != null && TextUtils.equals(String.valueOf(loginInfo.accountId), myMessage.msg)) {
                            reloadLiveUserInfo();
                        }
                        EventBus.getDefault().post(new LiveUserManagerEvent());
                        break;
                    case "updateRoomMute":
                        //更新房间的禁言状态
                        if (mLiveUserInfo != null && TextUtils.equals(String.valueOf(loginInfo.accountId), myMessage.msg)) {
                            reloadLiveUserInfo();
                        }
                        break;
                    case "updateRoomBlock":
                        //房间被拉黑
                        if (TextUtils.equals(String.valueOf(loginInfo.accountId), myMessage.msg)) {
                            reloadLiveUserInfo();
                        }
                        break;

                    case "updateBlockList":
                        // msg is a ";"-separated word list, so "a;b" becomes [a, b]; an empty msg
                        // sends an empty list, which replaces the list loaded on entry.
                        List<String> blockList = new ArrayList<>();
                        String content = myMessage.msg;
                        if (!TextUtils.isEmpty(content)) {
                            blockList = Arrays.asList(myMessage.msg.split(";"));
                        }
                        // The bottom view is nulled in onDestroy, so a message that arrives after
                        // that is dropped.
                        if (liveBottomView != null) {
                            liveBottomView.setBlockList(blockList);
                        }
                        break;


                }

            }

            @Override
            public void onForceOffline() {
                // A forced logout clears the stored account in both settings stores, drops the
                // live login, tells login observers, clears the blacklist cache, wipes local
                // message tables and shows the kick dialog.
                DataSettings.INSTANCE.clearAccount();
                CurrentInfoSetting.INSTANCE.clearAccount();
                TCLive.instance().setLoginInfo(null);
                LoginSubject.INSTANCE.notifyObserver(false);
                BlacklistManager.INSTANCE.clearDelete();

                // A one-item Flowable runs the table deletes inside map on the schedulers applied
                // by rxFSchedulerHelper; the subscription has no consumer, so only the side effect
                // matters.
                Flowable.just(true).map(new Function<Boolean, Boolean>() {
                    @Override
                    public Boolean apply(Boolean aBoolean) throws Exception {
                        AppDatabase appDatabase = MyApp.getInstance().getAppDatabase();
                        // Each DAO deletes the full set it has just loaded, which empties its
                        // table.
                        appDatabase.messageStorageDao().deleteAll(appDatabase.messageStorageDao().loadAll());
                        appDatabase.ignoreGroupIdDao().deleteAll(appDatabase.ignoreGroupIdDao().getAll());
                        appDatabase.ignoreIdDao().deleteAll(appDatabase.ignoreIdDao().getAll());
                        appDatabase.groupNoticeRecordDao().deleteAll(appDatabase.groupNoticeRecordDao().getAll());
                        return aBoolean;
                    }
                })
                        .compose(RxSchedulers.rxFSchedulerHelper())
                        .subscribe();
                //被踢下线
                showKickDialog(AudiencePlayerActivity.this);

            }
        });

        userInfoDialog = new UserInfoDialog(this, mLiveId, this);
        //评论相关的
        liveCommentView.setOnLiveCommentListener(new LiveCommentView.OnLiveCommentListener() {
            @Override
            public void onUser(int userId) {
                // The tapped commenter is shown together with the anchor id taken from mEnterLive.
                userInfoDialog.setShowData(userId, mEnterLive.getAnchorId(), true, true);
                new XPopup.Builder(AudiencePlayerActivity.this).hasShadowBg(false)
                        .asCustom(userInfoDialog)
                        .show();
            }
        });

        liveBottomView.setLiveCommentView(liveCommentView);
        shareDialog = new ShareDialog(this, 24, false);
        //分享窗口
        shareDialog.setOperatorListener(new ShareDialog.OperatorListener() {
            @Override
            public void onClick(OperatorItem operatorItem) {
                // SAVE and REPORT do nothing on this page. Any other item shares the live through
                // ShareUtils, with isShare set first so the QQ listener or the WxShareEvent
                // handler reacts to the result.
                switch (operatorItem) {
                    case SAVE:
                    case REPORT:
                        break;
                    default:
                        if (mLiveShareInfo != null) {
                            isShare = true;
                            ShareUtils.shareLive(AudiencePlayerActivity.this,
                                    operatorItem,
                                    mEnterLive.getLiveId(),
                                    mLiveShareInfo.getShareTitle(),
                                    mLiveShareInfo.getShareContent(),
                                    mLiveShareInfo.getShareImg(),
                                    mEnterLive.getAvatar(),
                                    iuiListener
                            );
                        }
                        break;
                }
            }
        });
        // Its block option acts on the anchor's block status, which onMore copies in before each
        // show.
        moreDialog = new AudienceMoreDialog(this);

        moreDialog.setAudienceMoreListener(new AudienceMoreDialog.MoreClickListener() {
            @Override
            public void onReport() {
                //举报
                ChooseReportTypeActivity.startLive(AudiencePlayerActivity.this, mLiveId);
            }

            @Override
            public void onClear() {
                //清屏
                liveCommentView.clearData();
            }

            @Override
            public void onGift() {
                //礼物
                ShareData.getInstance().setShowGift(!ShareData.getInstance().isShowGift());
                ToastUtil.showToast(getString(R.string.operation_successful));
            }

            @Override
            public void onBlock() {
                // The status is a Boolean that can be null, and Boolean.TRUE.equals counts null as
                // not blocked, so null goes to the block path. An already blocked anchor is
                // unblocked straight away, without a prompt.
                if (Boolean.TRUE.equals(mEnterLive.getBlockAnchorStatus())) {
                    RetrofitManager.getRetrofitManager().getMyService()
                            .blacklistUnblock(mEnterLive.getAnchorId())
                            .compose(RxSchedulers.handleResult(AudiencePlayerActivity.this))
                            .subscribe(new LlhFlowableSubscriber<Object>() {
                                @Override
                                public void onNext(Object o) {
                                    EventBus.getDefault().postSticky(new BlacklistEvent());
                                    // After an unblock the status is flipped from true to false;
                                    // the sticky event is also delivered to subscribers that
                                    // register later.
                                    mEnterLive.setBlockAnchorStatus(!mEnterLive.getBlockAnchorStatus());
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    super.onError(throwable);
                                    AudiencePlayerActivity.this.onError(throwable);
                                }
                            });
                } else {
                    // Blocking asks for confirmation, and a successful block closes the page as
                    // well.
                    CommonChooseDialog dialog = new CommonChooseDialog(AudiencePlayerActivity.this, getString(R.string.reminder), getString(R.string.sure_block_anchor_attention_tip), getString(R.string.cancel), getString(R.string.sure));
                    XPopup.Builder builder = new XPopup.Builder(AudiencePlayerActivity.this).hasShadowBg(true);
                    BasePopupView popupView = builder.asCustom(dialog);

                    dialog.setOnChooseDialogListener(new CommonChooseDialog.OnChooseDialogListener() {
                        @Override
                        public void onCancel(View view) {
                            popupView.dismiss();
                        }

                        @Override
                        public void onSure(View view) {
                            RetrofitManager.getRetrofitManager()
                                    .getMyService()
                                    .black(mEnterLive.getAnchorId())
                                    .compose(RxSchedulers.handleResult(AudiencePlayerActivity.this))
                                    .subscribe(new LlhFlowableSubscriber<Object>() {
                                        @Override
                                        public void onNext(Object o) {
                                            popupView.dismiss();
                                            ToastUtil.showToast(getString(R.string.the_account_has_been_hacked));
                                            EventBus.getDefault().postSticky(new BlacklistEvent());
                                            mEnterLive.setBlockAnchorStatus(true);
                                            AudiencePlayerActivity.this.finish();
                                        }

                                        @Override
                                        public void onError(Throwable throwable) {
                                            super.onError(throwable);
                                            popupView.dismiss();
                                            // Error code "400419" is handled exactly like success,
                                            // with toast, sticky event, blocked status and closing
                                            // the page; any other failure goes to the page's
                                            // onError.
                                            if (throwable instanceof BaseThrowable) {
                                                if (TextUtils.equals(((BaseThrowable) throwable).getErrorCode(), "400419")) {
                                                    ToastUtil.showToast(getString(R.string.the_account_has_been_hacked));
                                                    EventBus.getDefault().postSticky(new BlacklistEvent());
                                                    mEnterLive.setBlockAnchorStatus(true);
                                                    AudiencePlayerActivity.this.finish();
                                                } else {
                                                    AudiencePlayerActivity.this.onError(throwable);
                                                }
                                            } else {
                                                AudiencePlayerActivity.this.onError(throwable);
                                            }


                                        }
                                    });
                        }
                    });

                    popupView.show();

                }
            }
        });

        //赠送相关Dialog
        giftDialog = new GiftDialog(this, mLiveId, this);
        // Gifts given here are shown locally at once and also sent to the room as a CMD_GIFT
        // message.
        giftDialog.setGiftListener(new GiftDialog.GiftDialogListener() {
            @Override
            public void onGiveCrashGift(final LiveGift gift) {
                // Builds "image;name;coins;type". A CHAT_BOX gift with icon I, name Rose and 10
                // coins gives "I;Rose;10;CHAT_BOX", an EFFECT gift with gif G gives
                // "G;Rose;10;EFFECT", and any other type has no image part, as in "Rose;10;OTHER".
                StringBuilder sb = new StringBuilder();
                String animationType = gift.getAnimationType();
                if (TextUtils.equals(animationType, "CHAT_BOX")) {
                    sb.append(gift.getGiftIcon())
                            .append(";");
                } else if (TextUtils.equals(animationType, "EFFECT")) {
                    sb
                            .append(gift.getEffectGif())
                            .append(";");
                }
                sb.append(gift.getGiftName())
                        .append(";")
                        .append(gift.getCoinNum())
                        .append(";")
                        .append(gift.getAnimationType());
                // The local animation gets the gif form of the text for an EFFECT gift.
                if (ShareData.getInstance().isShowGift()) {
                    liveGiftView.setData(loginInfo.userName, loginInfo.userAvatar, sb.toString());
                }
                // For the comment list the gif is swapped for the static icon, so
                // "G;Rose;10;EFFECT" becomes "I;Rose;10;EFFECT"; replace changes every match of
                // the gif string.
                String  finalText = sb.toString();
                if (TextUtils.equals(animationType, "EFFECT") && finalText.contains(gift.getEffectGif())) {
                    //可以显示礼物图片的
                    finalText = finalText.replace(gift.getEffectGif(),gift.getGiftIcon());
                }
                liveCommentView.onRecvRoomGiftMsg("", loginInfo.accountId, loginInfo.userName, loginInfo.userAvatar, finalText);
                //发送礼物消息
                String msg = sb.toString();
                if (TextUtils.equals(animationType, "EFFECT")&& msg.contains(gift.getEffectGif())) {
                    //可以显示礼物图片的

                    msg = msg.replace(gift.getEffectGif() , gift.getGiftIcon()+"|||"+gift.getEffectGif());
                }
                mMLVBLiveRoom.sendRoomCustomMsg("CMD_GIFT", msg , null);

            }

            @Override
            public void onRecharge() {
                //充值
                if (CurrentInfoSetting.INSTANCE.isFrozen()) {
                    ToastUtil.showToast(getString(R.string.the_account_has_been_frozen_please_contact_customer_service));
                    return;
                }

                // A new recharge dialog each time; the chosen package goes to pay.
                rechargeCoinDialog = new RechargeCoinDialog(AudiencePlayerActivity.this, AudiencePlayerActivity.this);
                new XPopup.Builder(AudiencePlayerActivity.this)
                        .asCustom(rechargeCoinDialog)
                        .show();
                rechargeCoinDialog.setRechargeCoinListener(new RechargeCoinDialog.RechargeCoinListener() {
                    @Override
                    public void onPay(DepositSettings.SettingsBean settingsBean) {
                        pay(settingsBean);
                    }
                });
            }
        });

        liveBottomView.setOnAudiencePlayerBottomListener(new BottomLiveAudiencePlayerView.OnAudiencePlayerBottomListener() {
            // 送享币
            @Override
            public void onGift() {
                // Setting this means the delayed gift prompt in requestGift will not appear once
                // the viewer has opened the gift dialog.
                isRequestGift = true;
                new XPopup.Builder(AudiencePlayerActivity.this).hasShadowBg(false)
                        .asCustom(giftDialog)
                        .show();
            }

            @Override
            public void onShare() {
                new XPopup.Builder(AudiencePlayerActivity.this).hasShadowBg(false)
                        .asCustom(shareDialog)
                        .show();
            }

            @Override
            public void onMore() {
                // A null block status is passed on as not blocked.
                Boolean blockAnchorStatus = mEnterLive.getBlockAnchorStatus();
                if (blockAnchorStatus != null) {
                    moreDialog.setBlockAnchorStatus(blockAnchorStatus);
                } else {
                    moreDialog.setBlockAnchorStatus(false);
                }
                new XPopup.Builder(AudiencePlayerActivity.this).hasShadowBg(false)
                        .asCustom(moreDialog)
                        .show();
            }

            @Override
            public void onClose() {
                AudiencePlayerActivity.this.finishPage();
            }
        });
        // Starts the entry chain; the requests below are made at the same time and do not wait for
        // entry.
        requestEnterLive();

        // 获取敏感词
        RetrofitManager.getRetrofitManager()
                .getLiveService()
                .getBlockWordList(mLiveId)
                .compose(RxSchedulers.handleResult(AudiencePlayerActivity.this))
                .subscribe(new LlhFlowableSubscriber<List<String>>() {
                    @Override
                    public void onNext(List<String> list) {
                        // The server's blocked-word list for this live; updateBlockList room
                        // messages replace it later.
                        if (liveBottomView != null) {
                            liveBottomView.setBlockList(list);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        AudiencePlayerActivity.this.onError(throwable);
                    }
                });

        // post queues the blur until the view is attached, then DBlur blurs the image into the
        // same view synchronously.
        blur.post(new Runnable() {
            @Override
            public void run() {
                DBlur.source(blur).intoTarget(blur)
                        .animAlpha().build().doBlurSync();
            }
        });

        closeLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishPage();
            }
        });


        //钱包
        RetrofitManager.getRetrofitManager()
                .getMoneyService()
                .wallet()
                .compose(RxSchedulers.handleResult(AudiencePlayerActivity.this))
                .subscribe(new LlhFlowableSubscriber<Wallet>() {
                    @Override
                    public void onNext(Wallet wallet) {
                        // Saves the coin count and balance; there is no onError override here, so
                        // failures get only the subscriber's default handling.
                        CurrentInfoSetting.INSTANCE.saveCoinNum(wallet.getCoinNum());
                        CurrentInfoSetting.INSTANCE.saveBalance(wallet.getBalance());
                    }
                });
        //获取直播分享信息
        RetrofitManager.getRetrofitManager().getLiveService().getLiveShareInfo("LIVE", mLiveId)
                .compose(RxSchedulers.handleResult(AudiencePlayerActivity.this))
                .subscribe(new LlhFlowableSubscriber<LiveShareBean>() {
                    @Override
                    public void onNext(LiveShareBean liveShareBean) {
                        // Stored so the share dialog items can use it; the request asks for share
                        // info of type "LIVE".
                        mLiveShareInfo = liveShareBean;
                    }
                });

        liveGiftView.setImageEffect(ivEffect);

    }

    /**
     * Shows the pay-type dialog for the package's total, starts deposit with the chosen type and
     * closes the dialog right after.
     */
    private void pay(DepositSettings.SettingsBean settingsBean) {
        BluePayDialog bluePayDialog = new BluePayDialog(this, settingsBean.getTotalAmount());
        XPopup.Builder builder = new XPopup.Builder(AudiencePlayerActivity.this);
        BasePopupView popupView = builder.asCustom(bluePayDialog).show();
        bluePayDialog.setOnBluePayListener(new BluePayDialog.OnBluePayListener() {
            @Override
            public void onPay(String type) {
                deposit(type, settingsBean);
                popupView.dismiss();
            }
        });
    }


    /**
     * Sends the package id and pay type. executeFlow hands back the whole BaseResp, so
     * resultStatus is checked here. For WX the body goes to WeChat Pay and the result comes back
     * as a WxPayEvent, ALI resolves in the Alipay callback, and BALANCE goes straight to
     * paySuccess.
     */
    private void deposit(final String payType, DepositSettings.SettingsBean settingsBean) {
        RetrofitManager.getRetrofitManager()
                .getMoneyService()
                .deposit(new DepositRequest(settingsBean.getSettingId(), payType))
                .compose(RxSchedulers.executeFlow(AudiencePlayerActivity.this))
                .subscribe(new LlhFlowableSubscriber<BaseResp<MoneyPayResult>>() {
                    @Override
                    public void onNext(BaseResp<MoneyPayResult> result) {
                        if (result != null && result.resultStatus) {
                            if (payType == "WX") {
                                currentSettingsBean = settingsBean;
                                Wxbody wxBody = result.resultData.toWxBody();
                                WxPayExtKt.payWx(AudiencePlayerActivity.this, wxBody);
                            } else if (payType == "ALI") {
                                currentSettingsBean = settingsBean;
                                MoneyPayResult moneyPayResult = result.resultData;
                                payAliDisposable = AliPayExtKt.payAli(AudiencePlayerActivity.this, moneyPayResult.getSignStr(), new Function1<PayResult, Unit>() {
                                    @Override
                                    public Unit invoke(PayResult payResult) {
                                        // The Alipay status string decides the outcome: "9000"
                                        // runs paySuccess, "6001" does nothing, and any other
                                        // value runs payFail.
                                        switch (payResult.getResultStatus()) {
                                            case "9000":
                                                //支付成功
                                                paySuccess();
                                                break;
                                            case "6001":
                                                //用户取消
                                                break;

                                            default:
                                                //支付失败
                                                payFail();
                                                break;
                                        }
                                        return null;
                                    }
                                });
                            } else if (payType == "BALANCE") {
                                currentSettingsBean = settingsBean;
                                paySuccess();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        AudiencePlayerActivity.this.onError(t);
                    }
                });
    }

    /**
     * Reads the wallet again before the success toast, so the saved coin count and balance are
     * current when an open gift dialog refreshes its count; the recharge dialog is closed only if
     * it is still showing.
     */
    private void paySuccess() {
        RetrofitManager.getRetrofitManager()
                .getMoneyService()
                .wallet()
                .compose(RxSchedulers.handleResult(AudiencePlayerActivity.this))
                .subscribe(new LlhFlowableSubscriber<Wallet>() {
                    @Override
                    public void onNext(Wallet wallet) {
                        CurrentInfoSetting.INSTANCE.saveCoinNum(wallet.getCoinNum());
                        CurrentInfoSetting.INSTANCE.saveBalance(wallet.getBalance());
                        ToastUtil.showToast(getString(R.string.payment_successful));
                        //判断是否显示dialog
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
     * Set just before a share starts and cleared by the first share result, QQ or WeChat;
     * volatile, as the flag is read from more than one callback.
     */
    private volatile boolean isShare;

    /**
     * A WeChat share result only clears the pending-share flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WxShareEvent event) {
        if (isShare) {
            isShare = false;
            com.tencent.mm.opensdk.modelbase.BaseResp bean = (com.tencent.mm.opensdk.modelbase.BaseResp) event.getBean();
            int errCode = bean.errCode;
        }
    }


    /**
     * Acts only when getOk is true: ERR_OK runs paySuccess, ERR_USER_CANCEL is ignored, and any
     * other code runs payFail.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultEvent(WxPayEvent event) {
        boolean ok = event.getOk();
        if (ok) {
            com.tencent.mm.opensdk.modelbase.BaseResp bean = (com.tencent.mm.opensdk.modelbase.BaseResp) event.getBean();
            switch (bean.errCode) {
                case com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_OK:
                    paySuccess();
                    break;
                case com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_USER_CANCEL:
                    //用户取消就先啥都不用做吧
                    break;
                default:
                    payFail();
                    break;
            }
        }
    }

    // 是否申请过礼物
    private boolean isRequestGift = false;

    /**
     * Indexes 1, 2 and 3 become the room commands updateRoomManager, updateRoomMute and
     * updateRoomBlock with the target account id as msg. Any other index, including the 0 posted
     * by follow, sends nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LiveUserInfoEvent liveUserInfoEvent) {
        String cmd = null;
        String msg = null;

        switch (liveUserInfoEvent.getIndex()) {
            case 1:
                //管理
                cmd = "updateRoomManager";
                msg = String.valueOf(liveUserInfoEvent.getAccountId());

                break;
            case 2:
                //静音
                cmd = "updateRoomMute";
                msg = String.valueOf(liveUserInfoEvent.getAccountId());
                break;
            case 3:
                //拉黑
                cmd = "updateRoomBlock";
                msg = String.valueOf(liveUserInfoEvent.getAccountId());
                break;
            default:
                return;
        }

        mMLVBLiveRoom.sendRoomCustomMsg(cmd, msg, null);
    }

    /**
     * 管理权限更新
     * |以前是普通用户，现在变成管理员
     * |以前是管理员，现在被取消管理员
     *
     * @param event 用户管理参数变动
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LiveUserManagerEvent event) {
        // Refreshes the user card only while it is on screen.
        if (userInfoDialog != null && userInfoDialog.isShow()) {
            userInfoDialog.updateManager();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PersonalFollowStatusEvent event) {
        // Only a follow change for this live's anchor updates the cached status and the header.
        int accountId = event.getAccountId();
        boolean followStatus = event.isFollowStatus();
        if (accountId == mEnterLive.getAnchorId()) {
            //就更新
            mLiveUserInfo.setFollowStatus(followStatus);
            topLiveRoomInfoView.updateAudienceData(followStatus);
        }
    }

    /**
     * 进入直播室
     */
    private void requestEnterLive() {
        // The stream state picks the path: "active" shows the hint, schedules the gift prompt and
        // loads this viewer's status, "inactive" shows the overlay and pauses, and any other value
        // closes the page. A failed request shows the error message and leaves through exitRoom.
        RetrofitManager.getRetrofitManager()
                .getLiveService()
                .enterLive(mLiveId)
                .compose(RxSchedulers.handleResult(AudiencePlayerActivity.this))
                .subscribe(new LlhFlowableSubscriber<EnterLive>() {
                    @Override
                    public void onNext(EnterLive enterLive) {
                        mEnterLive = enterLive;
                        topLiveRoomInfoView.updateAudienceData(mEnterLive.getFollowStatus());
                        //判断主播
                        if (TextUtils.equals("active", mEnterLive.getStreamState())) {
                            //判断主播
                            anchorLeaveMoment.setVisibility(View.GONE);
                            //弹出来
                            noticeTv.setVisibility(View.VISIBLE);
                            // The hint is placed inside a coloured font tag and rendered as HTML.
                            String textHtml = "<font color='#FFD772'>" + enterLive.getHint() + "</font>";
                            noticeTv.setText(Html.fromHtml(textHtml));
                            // 10 秒后隐藏提示
                            mMainHandler.postDelayed(() -> noticeTv.setVisibility(View.GONE), 10000);
                            // 延时
                            mMainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Runs getIntoDelayDuration minutes after entry, since the
                                    // value is multiplied by 60*1000; for example 3 gives 180000
                                    // ms.
                                    requestGift(enterLive.getGiftId(), enterLive.getHint());
                                }
                            }, enterLive.getIntoDelayDuration()*60*1000);

                            // The user-status request, and so joining the room, happens only when
                            // the stream was active at entry.
                            requestLiveUserInfo();

                        } else if (TextUtils.equals("inactive", mEnterLive.getStreamState())) {
                            //主播离开
                            anchorLeaveMoment.setVisibility(View.VISIBLE);
                            // With the anchor away, the room is not joined on this path.
                            mMLVBLiveRoom.pausePlay();
                        } else {
                            //主播禁用
                            ToastUtil.showToast(getString(R.string.forbid));
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        ToastUtil.showToast(getString(R.string.failed_to_enter_the_room) + "，" + t.getMessage());
                        finishPage();
                    }
                });

    }

    /**
     * Does nothing once the viewer has opened the gift dialog. Otherwise it fetches the gift list,
     * takes the first gift whose id matches, shows it as a prompt on the bottom bar and closes the
     * prompt after ten seconds; with no match nothing is shown.
     */
    private void requestGift(int giftId, String hint) {
        if (isRequestGift) {
            return;
        }
        isRequestGift = false;
        RetrofitManager.getRetrofitManager()
                .getMoneyService()
                .fetchVideoGifts()
                .compose(RxSchedulers.handleResult(AudiencePlayerActivity.this))
                .subscribe(new LlhFlowableSubscriber<List<LiveGift>>() {
                    @Override
                    public void onNext(List<LiveGift> list) {
                        LiveGift giftBean = null;
                        for (int i = 0; i < list.size(); i++) {
                            LiveGift gift = list.get(i);
                            if (gift.getGiftId() == giftId) {
                                giftBean = gift;
                                break;
                            }
                        }
                        if (giftBean != null) {
                            BasePopupView popupView = liveBottomView.showGift(hint, giftBean);
                            mMainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    popupView.dismiss();
                                }
                            }, 10000);

                        }

                    }
                });
    }

    /**
     * A blacklisted viewer is told and leaves at once. Otherwise the header is filled, the shared
     * manager and mute flags are set and only then realEnterRoom joins the room.
     */
    public void requestLiveUserInfo() {
        RetrofitManager.getRetrofitManager().getLiveService().getLiveUserInfo(loginInfo.accountId, mLiveId)
                .compose(RxSchedulers.handleResult(AudiencePlayerActivity.this))
                .subscribe(new LlhFlowableSubscriber<LiveUserInfo>() {
                    @Override
                    public void onNext(LiveUserInfo liveUserInfo) {
                        mLiveUserInfo = liveUserInfo;
                        if (mLiveUserInfo.getBlackListStatus()) {
                            ToastUtil.showToast(getString(R.string.live_notice_have_block));
                            finishPage();
                        } else {
                            updateLiveRoomUserInfoView();
                            ShareData.getInstance().setManager(mLiveUserInfo.getAdministratorStatus());
                            ShareData.getInstance().setMute(mLiveUserInfo.getMuteStatus());
                            realEnterRoom();
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        AudiencePlayerActivity.this.onError(t);
                    }
                });
    }

    /**
     * A room message naming this user only says that the server changed the user's manager, mute
     * or blacklist state, and any member of the room can send one: the state is read from the
     * server, as on entering.
     */
    private void reloadLiveUserInfo() {
        // Only the manager and mute values are copied into the status already held; with no status
        // loaded yet, only a blacklist result has any effect. Failures get only the subscriber's
        // default handling.
        RetrofitManager.getRetrofitManager().getLiveService().getLiveUserInfo(loginInfo.accountId, mLiveId)
                .compose(RxSchedulers.handleResult(AudiencePlayerActivity.this))
                .subscribe(new LlhFlowableSubscriber<LiveUserInfo>() {
                    @Override
                    public void onNext(LiveUserInfo liveUserInfo) {
                        if (liveUserInfo.getBlackListStatus()) {
                            ToastUtil.showToast(getString(R.string.live_notice_have_block));
                            finishPage();
                        } else if (mLiveUserInfo != null) {
                            mLiveUserInfo.setAdministratorStatus(liveUserInfo.getAdministratorStatus());
                            mLiveUserInfo.setMuteStatus(liveUserInfo.getMuteStatus());
                            ShareData.getInstance().setManager(mLiveUserInfo.getAdministratorStatus());
                            ShareData.getInstance().setMute(mLiveUserInfo.getMuteStatus());
                            EventBus.getDefault().post(new LiveUserManagerEvent());
                        }
                    }
                });
    }

    /**
     * 真正进入房间
     */
    private void realEnterRoom() {
        // A failed room login starts the app's login flow and closes the page; on success the room
        // is joined with the group id and play URL from mEnterLive.
        mMLVBLiveRoom.login(loginInfo, new IMLVBLiveRoomListener.LoginCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                LoginUtils.login(AudiencePlayerActivity.this);
                finish();
            }

            @Override
            public void onSuccess() {
                // A failure to join closes the page with the live-cancelled toast.
                mMLVBLiveRoom.enterRoom(mEnterLive.getGroupId(), mEnterLive.getPlayUrl(), anchorVideoView, new IMLVBLiveRoomListener.EnterRoomCallback() {
                    @Override
                    public void onError(int errCode, String errInfo) {
                        ToastUtil.showToast(getString(R.string.live_notice_live_cancel));
                        finish();
                    }

                    @Override
                    public void onSuccess() {
                        // The "2" notice tells others this viewer arrived, with an empty payload.
                        mMLVBLiveRoom.sendRoomCustomMsg("2", "", null);
                        //消息
                        MLVBLiveRoomImpl.MyMessage myMessage = new MLVBLiveRoomImpl.MyMessage();
                        myMessage.userAvatar = loginInfo.userAvatar;
                        myMessage.userid = loginInfo.accountId;
                        myMessage.userName = loginInfo.userName;
                        // The viewer's own enter line is added locally from the login info.
                        liveCommentView.onAudienceEnter(myMessage);
                    }

                });
            }
        });

    }

    /**
     * Wires the header's actions, fills the header from mEnterLive and then loads the room's
     * viewer and gift figures for it.
     */
    private void updateLiveRoomUserInfoView() {
        topLiveRoomInfoView.setOnLiveRoomUserInfoListener(new TopLiveRoomInfoView.OnLiveRoomUserInfoListener() {
            @Override
            public void onMore(boolean isAudiencePlayer) {
                // 更多个人直播间
                topLiveRoomInfoView.setOpenMore(true);
                // The header is marked as open-more while the dialog shows and unmarked when it
                // closes.
                MoreLiveRoomDialog moreLiveRoomDialog = new MoreLiveRoomDialog<>(AudiencePlayerActivity.this, AudiencePlayerActivity.this);
                moreLiveRoomDialog.setOnMoreLiveRoomListener(new MoreLiveRoomDialog.OnMoreLiveRoomListener() {
                    @Override
                    public void onDismiss() {
                        topLiveRoomInfoView.setOpenMore(false);

                    }

                    @Override
                    public void onItemClick(LiveMore more) {
                        LiveBean liveBean = new LiveBean();
                        liveBean.setLiveId(more.getLiveId());
                        liveBean.setLiveTitle(more.getLiveTitle());
                        liveBean.setCoverUrl(more.getCoverUrl());
                        liveBean.setNickname(more.getNickname());
                        liveBean.setAvatar(more.getAvatar());
                        liveBean.setAccountId(more.getAnchorId());
                        // Storing the id before leaving lets onDestroy start the chosen room once
                        // this one has been exited.
                        mNextLiveId = more.getLiveId();
                        finishPage();
                    }
                });
                new XPopup.Builder(AudiencePlayerActivity.this).hasShadowBg(false)
                        .popupPosition(PopupPosition.Right)
                        .asCustom(moreLiveRoomDialog)
                        .show();
            }

            @Override
            public void anchor() {
                //主播
                userInfoDialog.setShowData(mEnterLive.getAnchorId(), mEnterLive.getAnchorId(), true, true);
                userInfoDialog.hideManLin();
                new XPopup.Builder(AudiencePlayerActivity.this).hasShadowBg(false)
                        .asCustom(userInfoDialog)
                        .show();
            }

            @Override
            public void follow() {
                //关注
                RetrofitManager.getRetrofitManager().getLiveService().liveFollow(mLiveId)
                        .compose(RxSchedulers.handleResult(AudiencePlayerActivity.this))
                        .subscribe(new LlhFlowableSubscriber<Object>() {
                            @Override
                            public void onNext(Object o) {
                                // Adds one to the saved follow count. The follow event reaches
                                // onMessageEvent here to update the header, and the index-0 user
                                // event sends no room message.
                                CurrentInfoSetting.INSTANCE.saveFollowNum(true, 1);
                                EventBus.getDefault().post(new PersonalFollowStatusEvent(mEnterLive.getAnchorId(), true));
                                EventBus.getDefault().post(new LiveUserInfoEvent(0, mEnterLive.getAnchorId()));

                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                AudiencePlayerActivity.this.onError(t);
                            }
                        });

            }

            @Override
            public void watch() {
                //围观
                UserListDialogFragment userListDialogFragment = UserListDialogFragment.newInstance(0, mLiveId, mEnterLive.getAnchorId());
                // The viewer list opens with an empty fragment tag.
                userListDialogFragment.show(getSupportFragmentManager(), "");
            }

            @Override
            public void onStart() {
                mMLVBLiveRoom.getUserProfile("" + loginInfo.accountId, new IMLVBLiveRoomListener.GetUserProfileCallback() {
                    @Override
                    public void onSuccess(ArrayList<LoginInfo> arrayList) {
                        int identityType = arrayList.get(0).accountId;

                    }

                    @Override
                    public void onError(int i, String s) {

                    }
                });

            }

            @Override
            public void onFeedback() {
                ProblemFeedbackActivity.start(AudiencePlayerActivity.this);
            }
        });
        // The header starts from the follow status in the enter-live answer; follow events update
        // it later.
        topLiveRoomInfoView.setData(false, mEnterLive.getAnchorId(), mEnterLive.getLiveTitle(), mEnterLive.getNickname(), mEnterLive.getAvatar(), mEnterLive.getFollowStatus());
        //直播间信息
        RetrofitManager.getRetrofitManager().getLiveService().getLiveInfo(mLiveId, 1, 5)
                .compose(RxSchedulers.handleResult(AudiencePlayerActivity.this))
                .subscribe(new LlhFlowableSubscriber<LiveInfo>() {
                    @Override
                    public void onNext(LiveInfo liveInfo) {
                        // Fills the header's viewer count, gift total, online count and account
                        // list.
                        topLiveRoomInfoView.update(liveInfo.getWatchPeopleNum(), liveInfo.getGiftPrice(), liveInfo.getOnlineNum(), liveInfo.getAccountList());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        AudiencePlayerActivity.this.onError(t);
                    }
                });
    }

    /**
     * 显示网络状态
     */
    private void showNetworkTips() {
        // Each call queues its own hide, so the first pending hide wins: calls at 0 s and 3 s
        // leave the tip hidden at 5 s, not 8 s.
        tvNetworkTips.setVisibility(View.VISIBLE);
        tvNetworkTips.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvNetworkTips.setVisibility(View.GONE);
            }
        }, 5000);
    }

    @Override
    public void onStart() {
        super.onStart();
        isLife = true;
    }

    private volatile boolean isLife;

    /**
     * Applies the stream state from the enter-live answer again. mEnterLive is only replaced by
     * requestEnterLive, so a state other than active or inactive closes the page here too; before
     * entry finishes nothing happens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mEnterLive != null) {
            //判断主播
            if (TextUtils.equals("active", mEnterLive.getStreamState())) {
                //判断主播
                anchorLeaveMoment.setVisibility(View.GONE);
                mMLVBLiveRoom.resumePlay();
            } else if (TextUtils.equals("inactive", mEnterLive.getStreamState())) {
                //主播离开
                anchorLeaveMoment.setVisibility(View.VISIBLE);
                mMLVBLiveRoom.pausePlay();
            } else {
                //主播禁用
                ToastUtil.showToast(getString(R.string.forbid));
                finish();
            }

        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses whenever the page leaves the foreground; onResume decides whether it
        // restarts.
        mMLVBLiveRoom.pausePlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        isLife = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared room is released before a pending room switch starts the next page.
        MLVBLiveRoom.destroySharedInstance();
        if (mNextLiveId != -1) {
            // Opens the picked room from this finishing page, using the id stored by onItemClick.
            start(this, mNextLiveId);
        }
        liveGiftView.destroy();
        liveGiftView = null;
        liveBottomView = null;
        liveCommentView = null;
        topLiveRoomInfoView = null;
        // Views are nulled above, so later room messages skip them where null is checked; the
        // network listener and EventBus are then released, and a running Alipay flow is disposed.
        NetworkUtils.unregisterNetworkStatusChangedListener(networkListener);
        EventBus.getDefault().unregister(this);
        if (payAliDisposable != null && !payAliDisposable.isDisposed()) {
            payAliDisposable.dispose();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through exitRoom, and returning true stops the default handling, so the page
        // closes only after leaving has been reported.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finishPage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // Every finish, direct or after outLive, registers the TUIKit listener again and opens a
        // new main page when the "to_main" extra is true.
        MyApp.getInstance().registerTUIKitListener();
        boolean toMain = getIntent().getBooleanExtra("to_main", false);
        if (toMain) {
            //回到首页
            MainActivity.startNew(AudiencePlayerActivity.this);
        }
        super.finish();
    }

    /**
     * 退出页面
     */
    private void finishPage() {
        exitRoom(true);
    }


    /**
     * The "3" notice goes out before leaving so others can drop this viewer from the count. Both
     * exit callbacks call outLive, so the server is told either way. onRoomDestroy passes false
     * because its own dialog closes the page.
     */
    public void exitRoom(final boolean finish) {
        //通知其他人
        mMLVBLiveRoom.sendRoomCustomMsg("3", "", null);
        mMLVBLiveRoom.exitRoom(new IMLVBLiveRoomListener.ExitRoomCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                outLive(finish);
            }

            @Override
            public void onSuccess() {
                outLive(finish);
            }
        });

    }

    /**
     * Reports leaving the live; with finish true the page closes on success and on error alike.
     */
    private void outLive(final boolean finish) {
        RetrofitManager.getRetrofitManager()
                .getLiveService()
                .outLive(mLiveId)
                .compose(RxSchedulers.handleResult(AudiencePlayerActivity.this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        if (finish) {
                            AudiencePlayerActivity.this.finish();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (finish) {
                            AudiencePlayerActivity.this.finish();
                        }
                    }
                });
    }

}
