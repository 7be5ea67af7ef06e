/*
 * Runs the anchor side of a live broadcast. It takes a LiveStart from the launching Intent, starts
 * a local camera preview, logs into the live room, creates the room on the stream URL, and then
 * keeps the broadcast alive with a request every minute. Room callbacks feed the comment, gift and
 * audience views. Dialogs, the top and bottom bars and EventBus events drive room commands such as
 * manager, mute and kick changes. isCreateRoom gates pausing, resuming and leaving the room, and
 * speakNum counts received text messages until the end request reports them.
 */
package com.dalretro.lanlinghui.ui.live;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elvishew.xlog.XLog;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.db.AppDatabase;
import com.dalretro.lanlinghui.db.DataSettings;
import com.dalretro.lanlinghui.entry.OperatorItem;
import com.dalretro.lanlinghui.entry.live.LiveShareBean;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.event.LiveCloseEvent;
import com.dalretro.lanlinghui.event.LiveUserInfoEvent;
import com.dalretro.lanlinghui.event.SpeakNumEvent;
import com.dalretro.lanlinghui.event.WxShareEvent;
import com.dalretro.lanlinghui.ext.LoginSubject;
import com.dalretro.lanlinghui.ext.LoginUtils;
import com.dalretro.lanlinghui.ui.live.dialog.AnchorMoreDialog;
import com.dalretro.lanlinghui.ui.live.dialog.MuteWordDialog;
import com.dalretro.lanlinghui.ui.live.dialog.PeopleListDialog;
import com.dalretro.lanlinghui.ui.live.dialog.SettingCoverDialog;
import com.dalretro.lanlinghui.ui.live.dialog.SettingDialog;
import com.dalretro.lanlinghui.ui.live.dialog.SettingTitleDialog;
import com.dalretro.lanlinghui.ui.live.dialog.UserInfoDialog;
import com.dalretro.lanlinghui.ui.live.fragment.UserListDialogFragment;
import com.dalretro.lanlinghui.ui.live.view.BottomLiveAnchorView;
import com.dalretro.lanlinghui.ui.live.view.LiveCommentView;
import com.dalretro.lanlinghui.ui.live.view.LiveGiftView;
import com.dalretro.lanlinghui.ui.live.view.TopLiveRoomInfoView;
import com.dalretro.lanlinghui.ui.my.setting.ProblemFeedbackActivity;
import com.dalretro.lanlinghui.utils.BlacklistManager;
import com.dalretro.lanlinghui.utils.ShareUtils;
import com.dalretro.lanlinghui.widget.dialog.ShareDialog;
import com.dalretro.txlive.LiveEnd;
import com.dalretro.txlive.LiveInfo;
import com.dalretro.txlive.LiveStart;
import com.dalretro.txlive.TCLive;
import com.dalretro.txlive.anchor.bean.CommonItem;
import com.dalretro.txlive.common.ShareData;
import com.dalretro.txlive.common.bean.StopLiveReq;
import com.dalretro.txlive.common.inter.SimpleIMLVBLiveRoomListener;
import com.dalretro.txlive.common.widget.CommonDialog;
import com.dalretro.txlive.entiy.AdminMessageBean;
import com.dalretro.txlive.mlvb.IMLVBLiveRoomListener;
import com.dalretro.txlive.mlvb.MLVBLiveRoom;
import com.dalretro.txlive.mlvb.MLVBLiveRoomImpl;
import com.dalretro.txlive.mlvb.commondef.AnchorInfo;
import com.dalretro.txlive.mlvb.commondef.LoginInfo;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.ui.BaseActivity;
import com.ui.BaseThrowable;
import com.ui.ClickLimit;
import com.ui.GlideEngine;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.setting.CurrentInfoSetting;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.reactivestreams.Publisher;

/**
 * App 直播，主播端Activity
 */
public class AnchorLiveActivity extends BaseActivity {

    /**
     * Intent extra key under which start() stores the LiveStart that initData reads back.
     */
    private static final String START_LIVE_INFO = "START_LIVE_INFO";

    @BindView(R.id.anchorVideoView)
    TXCloudVideoView anchorVideoView;

    /**
     * Stub for the end-of-live summary; exitFinish inflates it once and showFinishLayout then
     * fills its views by id.
     */
    @BindView(R.id.finish_lin)
    ViewStub finishLayout;

    private ShareDialog shareDialog;

    @BindView(R.id.gift_img)
    ImageView giftImg;

    @BindView(R.id.liveBottomView)
    BottomLiveAnchorView liveBottomView;
    @BindView(R.id.liveCommentView)
    LiveCommentView liveCommentView;
    @BindView(R.id.liveGiftView)
    LiveGiftView liveGiftView;

    @BindView(R.id.ivEffect)
    ImageView ivEffect;

    @BindView(R.id.topLiveRoomInfoView)
    TopLiveRoomInfoView topLiveRoomInfoView;
    @BindView(R.id.noticeTv)
    TextView noticeTv;
    @BindView(R.id.tvNetworkTips)
    TextView tvNetworkTips;
    @BindView(R.id.warningLayout)
    LinearLayout warningLayout;
    @BindView(R.id.tvWarning)
    TextView tvWarning;

    /**
     * Count of text messages received in the room. SpeakNumEvent increments it, onPause saves it
     * to DataSettings and onResume reads it back. Both end requests send it, and it is reset to 0
     * once the finish summary has shown it.
     */
    private int speakNum = 0;
    private SettingDialog settingDialog;
    private SettingTitleDialog settingTitleDialog;
    private SettingCoverDialog settingCoverDialog;
    private MuteWordDialog muteWordDialog;
    private PeopleListDialog managerPL;
    private PeopleListDialog forbidPL;
    private PeopleListDialog blockPL;
    private UserInfoDialog userInfoDialog;
    private AnchorMoreDialog anchorMoreDialog;

    /**
     * Shared room instance taken from sharedInstance() in initMLVBLiveRoom; preview, push,
     * messages, beauty and exit all go through it.
     */
    private MLVBLiveRoom mMLVBLiveRoom;
    private LoginInfo loginInfo;

    private LiveStart mStartLive;

    /**
     * Mirror state applied to the preview at init; the MIRROR item in the more dialog flips it and
     * applies it again.
     */
    private boolean isMirror = false;

    private CommonDialog commonDialog;
    /**
     * True only between a successful createRoom and a successful exitRoom. onResume, onPause,
     * onKeyDown, the cancel button and exitFinish all check it before touching the room.
     */
    private boolean isCreateRoom = false;

    /**
     * 维持直播中
     */
    private Disposable holdLiveDisposable;
    /**
     * Stays null until getLiveShareInfo returns, and share taps do nothing while it is null.
     */
    private LiveShareBean mLiveShareInfo; //直播分享信息
    /**
     * Set just before a share starts. The QQ listener and the WeChat event handler act only while
     * it is set, and they clear it, so a callback for a share not started here is ignored.
     */
    private boolean isShare;
    private boolean myCloseLive = false;
    /**
     * Shows the mobile-network tip for 5000 ms whenever the connection changes to a type that is
     * neither Wi-Fi nor none; disconnects are ignored.
     */
    private final NetworkUtils.OnNetworkStatusChangedListener networkListener = new NetworkUtils.OnNetworkStatusChangedListener() {
        @Override
        public void onDisconnected() {
        }

        @Override
        public void onConnected(NetworkUtils.NetworkType networkType) {
            if (NetworkUtils.NetworkType.NETWORK_WIFI != networkType && NetworkUtils.NetworkType.NETWORK_NO != networkType) {
                tvNetworkTips.setVisibility(View.VISIBLE);
                // The hide is posted on the view itself, so clearing mMainHandler callbacks in
                // onDestroy does not cancel it.
                tvNetworkTips.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tvNetworkTips.setVisibility(View.GONE);
                    }
                }, 5000);
            }
        }
    };

    /**
     * Entry point for callers; info travels as a parcelable extra, and initData closes the screen
     * if it is missing.
     */
    public static void start(Context context, LiveStart info) {
        Intent starter = new Intent(context, AnchorLiveActivity.class);
        starter.putExtra(START_LIVE_INFO, info);
        context.startActivity(starter);
    }

    /**
     * QQ share callbacks passed to ShareUtils.shareLive. The first callback clears isShare, so
     * each share shows at most one result.
     */
    private final IUiListener iuiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            if (isShare) {
                isShare = false;
                showToast(getString(R.string.qq_share_success));
            }
        }

        @Override
        public void onError(UiError uiError) {
            if (isShare) {
                isShare = false;
                AnchorLiveActivity.super.onError(new Throwable(uiError.errorMessage));
            }
        }

        @Override
        public void onCancel() {
            if (isShare) {
                isShare = false;
                showToast(getString(R.string.cancel_qq_sharing));
            }
        }

        // A warning is reported with the same cancel text as onCancel.
        @Override
        public void onWarning(int i) {
            if (isShare) {
                isShare = false;
                showToast(getString(R.string.cancel_qq_sharing));
            }
        }
    };

    @Override
    public void initData() {
        // Nearly every later step reads the live id or other fields from this object, so the
        // screen closes at once without it.
        mStartLive = getIntent().getParcelableExtra(START_LIVE_INFO);
        if (mStartLive == null) {
            finish();
            return;
        }
        // Gifts start visible. The anchor flag is turned off again in onDestroy.
        ShareData.getInstance().setShowGift(true);
        ShareData.getInstance().setAnchor(true);

        warningLayout.setVisibility(View.GONE);

        // When TCLive has no login info yet, LoginUtils.setLiveInfo is called and the value is
        // read again; the room login below uses whatever this yields.
        loginInfo = TCLive.instance().getLoginInfo();
        if (loginInfo == null) {
            LoginUtils.setLiveInfo();
            loginInfo = TCLive.instance().getLoginInfo();
        }
        // Order matters: the room is built first because initAnchorLiveBottomView reads its beauty
        // manager. mStartLive must already be set because every dialog is created with its live
        // id.
        initMLVBLiveRoom();
        initAllDialog();
        initLiveRoomUserInfoView();
        initAnchorLiveBottomView();
        initLiveCommentView();
        //获取分享的内容
        RetrofitManager.getRetrofitManager().getLiveService()
                .getLiveShareInfo("LIVE", mStartLive.getLiveId())
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<LiveShareBean>() {
                    // Keeps the share texts and image; an UPDATE_LIVE_COVER event later replaces
                    // them with a fresh copy.
                    @Override
                    public void onNext(LiveShareBean inviteLive) {
                        mLiveShareInfo = inviteLive;
                    }
                });
        // Hands the effect ImageView to the gift view, which receives gift data in the CMD_GIFT
        // branch.
        liveGiftView.setImageEffect(ivEffect);
    }

    /**
     * Sets up the room as a chain: preview and mirror first, then login. Only after login succeeds
     * is the room created with the group id and RTMP URL. Only after creation are the ready flag,
     * the anchor's enter line and the heartbeat started. Room events are routed through the
     * listener set at the end of this method.
     */
    private void initMLVBLiveRoom() {
        mMLVBLiveRoom = MLVBLiveRoom.sharedInstance();
        mMLVBLiveRoom.init(this);
        mMLVBLiveRoom.startLocalPreview(true, anchorVideoView);
        mMLVBLiveRoom.setMirror(isMirror);
        // 主播登录
        mMLVBLiveRoom.login(loginInfo, new IMLVBLiveRoomListener.LoginCallback() {
            @Override
            public void onError(int errorCode, String errorInfo) {
                // A failed login reports its code and message and closes the screen, since no room
                // can be created without it.
                AnchorLiveActivity.this.onError(new BaseThrowable(String.valueOf(errorCode), errorInfo));
                finish();
            }

            @Override
            public void onSuccess() {
                //创建直播的房间
                IMLVBLiveRoomListener.CreateRoomCallback createRoomCallback = new IMLVBLiveRoomListener.CreateRoomCallback() {
                    @Override
                    public void onError(int errorCode, String errorInfo) {
                        // A failed creation shows a dialog that cannot be cancelled; its only
                        // button closes the screen.
                        isCreateRoom = false;
                        AlertDialog.Builder builder = new AlertDialog.Builder(AnchorLiveActivity.this);
                        builder.setMessage(R.string.live_live_error_group);
                        builder.setTitle(R.string.live_notice_title);
                        builder.setCancelable(false);
                        builder.setPositiveButton(R.string.live_dialog_confirm, (dialog, which) -> finish());
                        builder.show();
                    }

                    @Override
                    public void onSuccess(String roomId, String info) {
                        isCreateRoom = true;
                        // The bottom bar is told setup is done only once the room exists.
                        liveBottomView.setInitFinish(true);
                        //推流进入房间
                        mMLVBLiveRoom.sendRoomCustomMsg("anchorResumePush", "", null);
                        // Puts the anchor's own entry line into the comment list, built from the
                        // current login info.
                        MLVBLiveRoomImpl.MyMessage message = new MLVBLiveRoomImpl.MyMessage();
                        message.userAvatar = TCLive.instance().getLoginInfo().userAvatar;
                        message.userid = TCLive.instance().getLoginInfo().accountId;
                        message.userName = TCLive.instance().getLoginInfo().userName;
                        liveCommentView.onAudienceEnter(message);

                        //使用 Flowable 做一个循环，每分钟请求一次
                        holdLiveDisposable = Flowable.interval(0, 1, TimeUnit.MINUTES)
                                .flatMap(new Function<Long, Publisher<?>>() {
                                    @Override
                                    public Publisher<?> apply(Long aLong) throws Exception {
                                        // interval(0, 1, MINUTES) fires at once and then every
                                        // minute, and each tick calls holdLive for this live id.
                                        // Errors are logged and replaced by an empty Flowable, so
                                        // one failed call does not end the interval. Only dispose
                                        // in onDestroy stops it.
                                        return RetrofitManager.getRetrofitManager().getLiveService().holdLive(mStartLive.getLiveId())
                                                .doOnError(throwable -> XLog.e("holdLive", throwable))
                                                .onErrorResumeNext(Flowable.empty());
                                    }
                                })
                                .compose(RxSchedulers.rxFSchedulerHelper())
                                .subscribe();
                    }
                };
                mMLVBLiveRoom.createRoom(mStartLive.getGroupId(), "", mStartLive.getRtmpUrl(), "", createRoomCallback);
            }
        });
        // Room event listener; text, gift, enter and exit updates and admin notices all arrive
        // here.
        mMLVBLiveRoom.setListener(new SimpleIMLVBLiveRoomListener() {
            @Override
            public void onRoomDestroy(String roomID) {
                // Room destruction ends the live with the forbidden end request, since isNormit is
                // false.
                finishLive(false, "onRoomDestroy");
            }

            @Override
            public void onAnchorEnter(AnchorInfo anchorInfo) {
                liveCommentView.onAnchorEnter(anchorInfo);
            }

            @Override
            public void onAnchorExit(AnchorInfo anchorInfo) {
                liveCommentView.onAnchorExit(anchorInfo);
            }

            @Override
            public void onRecvRoomTextMsg(String roomID, String userID, MLVBLiveRoomImpl.MyMessage message) {
                // Each text message posts a SpeakNumEvent, which increments speakNum on the main
                // thread before the line is shown.
                EventBus.getDefault().post(new SpeakNumEvent());
                liveCommentView.onRecvRoomTextMsg(roomID, message.userid, message.userName, message.userAvatar, message.msg);
            }

            @Override
            public void onRecvRoomCustomMsg(String roomID, String userID, String cmd) {
                // Custom messages arrive as JSON, are parsed into MyMessage and are routed by its
                // cmd field. A null parse result is dropped, and commands not listed fall to
                // default and are ignored.
                MLVBLiveRoomImpl.MyMessage message = new Gson().fromJson(cmd, MLVBLiveRoomImpl.MyMessage.class);
                if (message == null) {
                    return;
                }
                switch (message.cmd) {
                    case "2":
                        liveCommentView.onAudienceEnter(message);
                        topLiveRoomInfoView.onAudienceEnter(message);
                        break;
                    case "CMD_GIFT":
                        // The gift animation and the top-bar totals depend on the shared show-gift
                        // flag that NO_SHOW_GIFT toggles, but the gift line in the comments is
                        // added either way.
                        if (ShareData.getInstance().isShowGift()) {
                            liveGiftView.setData(message.userName, message.userAvatar, message.msg);
                            topLiveRoomInfoView.onGetGift(message);
                        }
                        liveCommentView.onRecvRoomGiftMsg(roomID, message.userid, message.userName, message.userAvatar, message.msg);
                        break;
                    case "3":
                        liveCommentView.onAudienceExit(message);
                        topLiveRoomInfoView.onAudienceExit(message);
                        break;
                    case "updateBlockList":
                        // The room asked for a refresh, so the blocked word list is fetched again.
                        updateBlockList();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onWarningMessage(String roomId, AdminMessageBean adminMessageBean) {
                // A forbidden notice shows its text and ends the live with the forbidden request.
                // A warning shows the banner for 15 * 1000 = 15000 ms. Any other command is only
                // logged.
                if (adminMessageBean.getCmd().equals("customCmdForbidden")) {
                    ToastUtil.showToast(adminMessageBean.getNoticeContent());
                    finishLive(false, "onWarningMessage");
                } else if (adminMessageBean.getCmd().equals("customCmdWarning")) {
                    warningLayout.setVisibility(View.VISIBLE);
                    tvWarning.setText(adminMessageBean.getNoticeContent());
                    mMainHandler.postDelayed(() -> {
                        warningLayout.setVisibility(View.GONE);
                    }, 15 * 1000);
                } else {
                    XLog.e(adminMessageBean);
                }
            }

            @Override
            public void onForceOffline() {
                // The account was logged in elsewhere. Local account state in these singletons is
                // cleared and observers are told the user is logged out, then the kick dialog is
                // shown.
                DataSettings.INSTANCE.clearAccount();
                CurrentInfoSetting.INSTANCE.clearAccount();
                TCLive.instance().setLoginInfo(null);
                LoginSubject.INSTANCE.notifyObserver(false);
                BlacklistManager.INSTANCE.clearDelete();
                // 清空本地消息和会话相关数据
                Flowable.just(true)
                        .map(new Function<Boolean, Boolean>() {
                            @Override
                            public Boolean apply(Boolean aBoolean) throws Exception {
                                AppDatabase appDatabase = MyApp.getInstance().getAppDatabase();
                                appDatabase.messageStorageDao().deleteAll(appDatabase.messageStorageDao().loadAll());
                                appDatabase.ignoreGroupIdDao().deleteAll(appDatabase.ignoreGroupIdDao().getAll());
                                appDatabase.ignoreIdDao().deleteAll(appDatabase.ignoreIdDao().getAll());
                                appDatabase.groupNoticeRecordDao().deleteAll(appDatabase.groupNoticeRecordDao().getAll());
                                return aBoolean;
                            }
                        })
                        .compose(RxSchedulers.rxFSchedulerHelper())
                        .subscribe();
                showKickDialog(AnchorLiveActivity.this);
            }
        });
    }

    /**
     * Builds every dialog once with the live id and wires its listener; the same instances are
     * reused each time they are shown.
     */
    private void initAllDialog() {
        commonDialog = new CommonDialog(this);
        // Close dialog: cancel leaves without ending the live, and confirm ends it.
        commonDialog.setOnClickListener(new CommonDialog.OnClickListener() {
            @Override
            public void onCancel() {
                commonDialog.dismiss();
                MyApp.getInstance().registerTUIKitListener();
                // With a room, the push is paused and the room is told so. The room is exited only
                // after that message is sent, and the screen closes only after the exit succeeds.
                // Any error is reported and the screen stays open. Without a room the screen
                // closes at once.
                if (isCreateRoom) {
                    mMLVBLiveRoom.pausePush();
                    mMLVBLiveRoom.sendRoomCustomMsg("anchorPausePush", "", new IMLVBLiveRoomListener.SendRoomCustomMsgCallback() {
                        @Override
                        public void onError(int errCode, String errMsg) {
                            AnchorLiveActivity.this.onError(new BaseThrowable(String.valueOf(errCode), errMsg));
                        }

                        @Override
                        public void onSuccess() {
                            mMLVBLiveRoom.exitRoom(new IMLVBLiveRoomListener.ExitRoomCallback() {
                                @Override
                                public void onError(int errCode, String errMsg) {
                                    AnchorLiveActivity.this.onError(new BaseThrowable(String.valueOf(errCode), errMsg));
                                }

                                @Override
                                public void onSuccess() {
                                    isCreateRoom = false;
                                    finish();
                                }
                            });
                        }
                    });
                } else {
                    finish();
                }
            }

            @Override
            public void onConfirm() {
                // Confirm ends the broadcast with the normal end request.
                finishLive(true, "onConfirm");
            }
        });

        settingTitleDialog = new SettingTitleDialog(this, mStartLive.getLiveId(), this);
        settingCoverDialog = new SettingCoverDialog(this, mStartLive.getLiveId(), this);
        settingCoverDialog.setSettingCoverListener(new SettingCoverDialog.SettingCoverListener() {
            @Override
            public void onChooseImage() {
                // Storage read permission is requested first. The gallery opens only if it is
                // granted, with one image at most, and its result comes back in onActivityResult
                // under CHOOSE_REQUEST.
                PermissionX.init(AnchorLiveActivity.this)
                        .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                if (allGranted) {
                                    PictureSelector.create(AnchorLiveActivity.this)
                                            .openGallery(PictureMimeType.ofImage())
                                            .maxSelectNum(1)
                                            .imageEngine(new GlideEngine())
                                            .forResult(PictureConfig.CHOOSE_REQUEST);
                                } else {
                                    ToastUtil.showToast("您已拒绝该权限，无法使用相关功能");
                                }
                            }
                        });
            }
        });
        muteWordDialog = new MuteWordDialog(this, mStartLive.getLiveId(), this);
        managerPL = new PeopleListDialog(this, PeopleListDialog.PLType.MANAGER, mStartLive.getLiveId(), this);
        forbidPL = new PeopleListDialog(this, PeopleListDialog.PLType.FORBID, mStartLive.getLiveId(), this);
        blockPL = new PeopleListDialog(this, PeopleListDialog.PLType.BLOCK, mStartLive.getLiveId(), this);
        settingDialog = new SettingDialog(this, mStartLive.getLiveId(), this);
        // Each settings item opens its own prebuilt dialog; the title and cover dialogs are first
        // given the current values from mStartLive.
        settingDialog.setSettingDialogListener(new SettingDialog.SettingDialogListener() {
            @Override
            public void setTitle() {
                settingTitleDialog.setTitle(mStartLive.getLiveTitle());
                XPopup.Builder builder = new XPopup.Builder(AnchorLiveActivity.this);
                // Title editing needs the keyboard, so focus and soft input are requested and the
                // popup moves up above the keyboard.
                builder.autoFocusEditText(true).isRequestFocus(true)
                        .moveUpToKeyboard(true).autoOpenSoftInput(true)
                        .asCustom(settingTitleDialog).show();
            }

            @Override
            public void setCover() {
                settingCoverDialog.setCover(mStartLive.getLiveImg());
                XPopup.Builder builder = new XPopup.Builder(AnchorLiveActivity.this);
                builder.hasShadowBg(false).asCustom(settingCoverDialog).show();
            }

            @Override
            public void muteWord() {
                XPopup.Builder builder = new XPopup.Builder(AnchorLiveActivity.this);
                builder.hasShadowBg(false).asCustom(muteWordDialog).show();
            }

            @Override
            public void managerPL() {
                XPopup.Builder builder = new XPopup.Builder(AnchorLiveActivity.this);
                builder.hasShadowBg(false).asCustom(managerPL).show();
            }

            @Override
            public void forbidPL() {
                XPopup.Builder builder = new XPopup.Builder(AnchorLiveActivity.this);
                builder.hasShadowBg(false).asCustom(forbidPL).show();
            }

            @Override
            public void blockPL() {
                XPopup.Builder builder = new XPopup.Builder(AnchorLiveActivity.this);
                builder.hasShadowBg(false).asCustom(blockPL).show();
            }
        });

        shareDialog = new ShareDialog(this, 24, false);
        // A tap before share info has loaded does nothing. Otherwise isShare is set so that the QQ
        // listener or the WeChat event can report the result.
        shareDialog.setOperatorListener(new ShareDialog.OperatorListener() {
            @ClickLimit
            @Override
            public void onClick(OperatorItem operatorItem) {
                if (mLiveShareInfo != null) {
                    isShare = true;
                    ShareUtils.shareLive(
                            AnchorLiveActivity.this,
                            operatorItem,
                            mStartLive.getLiveId(),
                            mLiveShareInfo.getShareTitle(),
                            mLiveShareInfo.getShareContent(),
                            mLiveShareInfo.getShareImg(),
                            mStartLive.getAvatar(),
                            iuiListener);
                }
            }
        });

        userInfoDialog = new UserInfoDialog(this, mStartLive.getLiveId(), this);
        anchorMoreDialog = new AnchorMoreDialog(this);
        // More menu; the dialog is dismissed after any item, including ones with no action.
        anchorMoreDialog.setOnItemClickListener(new AnchorMoreDialog.OnItemClickListener() {
            @ClickLimit
            @Override
            public void onItemClick(int position, CommonItem item) {
                switch (item) {
                    case SHARE:
                        //分享对话框
                        (new XPopup.Builder(AnchorLiveActivity.this)).hasShadowBg(false).asCustom(shareDialog).show();
                        break;
                    case CAMERA_FLIP:
                        //摄像头切换
                        mMLVBLiveRoom.switchCamera();
                        break;
                    case MIRROR:
                        //镜像
                        isMirror = !isMirror;
                        mMLVBLiveRoom.setMirror(isMirror);
                        break;
                    case LIVE_MANAGER:
                        //直播间管理
                        (new XPopup.Builder(AnchorLiveActivity.this)).hasShadowBg(false).asCustom(settingDialog).show();
                        break;
                    case NO_SHOW_GIFT:
                        //切换礼物显示
                        ShareData.getInstance().setShowGift(!ShareData.getInstance().isShowGift());
                        ToastUtil.showToast(getString(R.string.live_goods_do_success));
                        break;
                    default:
                        break;
                }
                anchorMoreDialog.dismiss();
            }
        });
    }

    /**
     * Wires the top bar's callbacks and fills it, first from the start info and then from the
     * server's live info.
     */
    private void initLiveRoomUserInfoView() {
        topLiveRoomInfoView.setOnLiveRoomUserInfoListener(new TopLiveRoomInfoView.OnLiveRoomUserInfoListener() {
            @Override
            public void follow() {

            }

            @Override
            public void anchor() {
                // The anchor's own id is passed in both id slots with both flags false, and
                // hideManLin is called for this view of the anchor's own profile.
                userInfoDialog.setShowData(mStartLive.getAccountId(), mStartLive.getAccountId(), false, false);
                userInfoDialog.hideManLin();
                XPopup.Builder builder = new XPopup.Builder(AnchorLiveActivity.this);
                builder.hasShadowBg(false).asCustom(userInfoDialog).show();
            }

            @Override
            public void watch() {
                // The list is shown under the tag "UserListDialogFragment", the same tag the kick
                // event uses to find and dismiss it.
                UserListDialogFragment.newInstance(0, mStartLive.getLiveId(), mStartLive.getAccountId())
                        .show(getSupportFragmentManager(), "UserListDialogFragment");

            }

            @Override
            public void onStart() {
                // Fetches the anchor's profile by userImId when the top bar starts; errors are
                // only logged.
                mMLVBLiveRoom.getUserProfile(loginInfo.userImId, new IMLVBLiveRoomListener.GetUserProfileCallback() {
                    @Override
                    public void onSuccess(ArrayList<com.dalretro.txlive.mlvb.commondef.LoginInfo> arrayList) {
                        int id = arrayList.get(0).accountId;
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        XLog.e("onError");
                    }
                });
            }

            @Override
            public void onFeedback() {
                ProblemFeedbackActivity.start(AnchorLiveActivity.this);

            }

            @Override
            public void onMore(boolean more) {

            }
        });
        // The title, name and avatar come straight from the start info; counts and the hint come
        // from getLiveInfo below.
        topLiveRoomInfoView.setData(true, mStartLive.getAccountId(), mStartLive.getLiveTitle(), mStartLive.getNickname(), mStartLive.getAvatar(), true);
        //其他基本信息
        RetrofitManager.getRetrofitManager()
                .getLiveService()
                .getLiveInfo(mStartLive.getLiveId(), 1, 5)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<LiveInfo>() {
                    @Override
                    public void onNext(LiveInfo liveInfo) {
                        // Counts and the account list go to the top bar. The hint is shown as
                        // colored HTML and hidden after getHintDuration() seconds on mMainHandler;
                        // for example 5 becomes 5000 ms.
                        topLiveRoomInfoView.update(liveInfo.getWatchPeopleNum(), liveInfo.getGiftPrice(), liveInfo.getOnlineNum(), liveInfo.getAccountList());
                        noticeTv.setVisibility(View.VISIBLE);
                        String s = "<font color='#FFD772'>" + liveInfo.getHint() + "</font>";
                        noticeTv.setText(Html.fromHtml(s));
                        mMainHandler.postDelayed(() -> {
                            noticeTv.setVisibility(View.GONE);
                        }, liveInfo.getHintDuration() * 1000);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Failures go through the subscriber's own handling and then to the
                        // activity's onError.
                        AnchorLiveActivity.this.onError(t);
                    }
                });
    }

    /**
     * Gives the bottom bar the comment view and the room's beauty manager, so mMLVBLiveRoom must
     * already exist.
     */
    private void initAnchorLiveBottomView() {
        liveBottomView.setLiveCommentView(liveCommentView);
        liveBottomView.setBeautyManager(mMLVBLiveRoom.getBeautyManager());
        liveBottomView.setOnAnchorLiveBottomListener(new BottomLiveAnchorView.OnAnchorLiveBottomListener() {
            @Override
            public void onClose() {
                // Close opens the same confirm dialog that the back key uses.
                new XPopup.Builder(AnchorLiveActivity.this)
                        .asCustom(commonDialog)
                        .show();
            }

            @Override
            public void onMore() {
                new XPopup.Builder(AnchorLiveActivity.this)
                        .hasShadowBg(false)
                        .asCustom(anchorMoreDialog)
                        .show();
            }
        });
        // First load of blocked words; the "updateBlockList" room command loads them again later.
        updateBlockList();
    }

    private void initLiveCommentView() {
        liveCommentView.setOnLiveCommentListener(new LiveCommentView.OnLiveCommentListener() {
            // Tapping a commenter opens that account's profile, with the anchor's id as the second
            // argument and both flags true.
            @Override
            public void onUser(int accountID) {
                //显示弹出框
                userInfoDialog.setShowData(accountID, mStartLive.getAccountId(), true, true);
                new XPopup.Builder(AnchorLiveActivity.this)
                        .hasShadowBg(false)
                        .asCustom(userInfoDialog)
                        .show();
            }
        });
    }

    /**
     * This screen uses no presenter.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * Keep-screen-on and no-title are set before super.onCreate, since Android needs window
     * features requested before content is added. Views are bound after it. EventBus and the
     * network listener registered here are removed in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ButterKnife.bind(this);

        EventBus.getDefault().register(this);
        NetworkUtils.registerNetworkStatusChangedListener(networkListener);
    }

    /**
     * Every close path comes through here, so the TUIKit listener is registered on each close,
     * even after exitFinish or the cancel button already did so.
     */
    @Override
    public void finish() {
        MyApp.getInstance().registerTUIKitListener();
        super.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WxShareEvent event) {
        if (isShare) {
            isShare = false;
            BaseResp resp = (BaseResp) event.getBean();
            int errCode = resp.errCode;
        }
    }

    /**
     * 更新屏蔽词库
     */
    private void updateBlockList() {
        // Fetches the blocked words for this live into BottomLiveAnchorView's static list. The
        // null check skips storing them once onDestroy has cleared the view field. Errors go to
        // both handlers.
        RetrofitManager.getRetrofitManager().getLiveService()
                .getBlockWordList(mStartLive.getLiveId())
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<String>>() {
                    @Override
                    public void onNext(List<String> strings) {
                        if (liveBottomView != null) {
                            BottomLiveAnchorView.setBlockList(strings);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        AnchorLiveActivity.this.onError(t);
                    }
                });
    }

    /**
     * Resumes the push and tells the room, but only while a room exists, then restores the
     * speakNum that onPause saved.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isCreateRoom) {
            mMLVBLiveRoom.resumePush();
            mMLVBLiveRoom.sendRoomCustomMsg("anchorResumePush", "", null);
        }
        speakNum = DataSettings.INSTANCE.getLive_speak_num();
    }

    /**
     * Counterpart of onResume: pauses the push and saves speakNum, so a pause and resume keeps the
     * count.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (isCreateRoom) {
            mMLVBLiveRoom.pausePush();
            mMLVBLiveRoom.sendRoomCustomMsg("anchorPausePush", "", null);
        }
        //保存说话数
        DataSettings.INSTANCE.setLive_speak_num(speakNum);
    }


    /**
     * Stops the heartbeat, clears the anchor flag, stops the preview, resets beauty and drops
     * pending hides on mMainHandler before the view fields are set to null. It then unregisters
     * the two listeners added in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (holdLiveDisposable != null && !holdLiveDisposable.isDisposed()) {
            holdLiveDisposable.dispose();
        }
        ShareData.getInstance().setAnchor(false);
        mMLVBLiveRoom.stopLocalPreview();
        liveBottomView.resetBeauty();
        mMainHandler.removeCallbacksAndMessages(null);

        liveGiftView.destroy();

        liveBottomView = null;
        liveCommentView = null;
        topLiveRoomInfoView = null;
        liveGiftView = null;

        EventBus.getDefault().unregister(this);
        NetworkUtils.unregisterNetworkStatusChangedListener(networkListener);
    }

    /**
     * Before the room exists the keys behave normally. After that, a back press is always
     * consumed: on the summary it calls finishLive(true); otherwise it opens the close dialog
     * unless that dialog is already showing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!isCreateRoom) {
            return super.onKeyDown(keyCode, event);
        }
        if ((KeyEvent.KEYCODE_BACK == keyCode && event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (isShowFinish) {
                finishLive(true, "onKeyDown");
                return true;
            }
            if (commonDialog != null && !commonDialog.isShow()) {
                new XPopup.Builder(this)
                        .asCustom(commonDialog)
                        .show();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getContentViewId() {
        return R.layout.live_activity_anchor_live;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 封面图片选择
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Only the first picked item is used; a missing or empty selection, or an empty real
            // path, leaves the cover unchanged.
            if (selectList != null && selectList.size() > 0) {
                String avatar = selectList.get(0).getRealPath();
                if (TextUtils.isEmpty(avatar)) {
                    return;
                }
                settingCoverDialog.requestCover(avatar);
            }
        }
    }


    /**
     * 接收用户操作的EventBus消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LiveUserInfoEvent event) {
        // Each index sends a room command carrying the target account id as text; any index other
        // than 1, 2 or 3 does nothing.
        switch (event.getIndex()) {
            case 1://管理员变换
                mMLVBLiveRoom.sendRoomCustomMsg("updateRoomManager", String.valueOf(event.getAccountId()), null);
                break;
            case 2://禁言
                mMLVBLiveRoom.sendRoomCustomMsg("updateRoomMute", String.valueOf(event.getAccountId()), null);
                break;
            case 3://踢出
                // Before a kick, the profile dialog and any user list fragment opened by watch()
                // are closed.
                if (userInfoDialog != null && userInfoDialog.isShow()) {
                    userInfoDialog.dismiss();
                }
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                if (fragments.size() > 0) {
                    for (Fragment itemFragment : fragments) {
                        if (TextUtils.equals(itemFragment.getTag(), "UserListDialogFragment")) {
                            ((UserListDialogFragment) itemFragment).dismiss();
                        }
                    }
                }
                mMLVBLiveRoom.sendRoomCustomMsg("updateRoomBlock", String.valueOf(event.getAccountId()), null);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SpeakNumEvent event) {
        // Counts one received text message; the event is posted from onRecvRoomTextMsg.
        speakNum++;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean event) {
        //重新获取分享数据
        int code = event.getCode();
        // A new cover changes what is shared, so share info is fetched again and replaces
        // mLiveShareInfo.
        if (code == EventConstant.UPDATE_LIVE_COVER) {
            RetrofitManager.getRetrofitManager().getLiveService()
                    .getLiveShareInfo("LIVE", mStartLive.getLiveId())
                    .compose(RxSchedulers.handleResult(this))
                    .subscribe(new LlhFlowableSubscriber<LiveShareBean>() {
                        @Override
                        public void onNext(LiveShareBean inviteLive) {
                            mLiveShareInfo = inviteLive;
                        }
                    });
        }
    }


    /**
     * Ends the broadcast at most once. Room destruction, a forbidden notice, the confirm button
     * and the back key can all call this. myCloseLive is set before the request and cleared again if
     * it fails, so later calls return at once while it is pending or after it succeeds. isNormit picks the normal
     * end request; otherwise the forbidden end request is sent with the live id. Both send the
     * current speakNum.
     */
    private void finishLive(boolean isNormit, String info) {
        if (myCloseLive) {
            return;
        }
        myCloseLive = true;
        XLog.e("finishLive : " + info);
        // The normal end request carries only the speak count, not the live id.
        if (isNormit) {
            //正常直播结束
            RetrofitManager.getRetrofitManager()
                    .getLiveService()
                    .liveEnd(new StopLiveReq(speakNum))
                    .compose(RxSchedulers.handleResult(this))
                    .subscribe(new LlhFlowableSubscriber<LiveEnd>() {
                        @Override
                        public void onNext(LiveEnd liveEnd) {
                            exitFinish(liveEnd);
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            // Clearing the flag after a failure lets the user try to end the live
                            // again.
                            myCloseLive = false;
                            AnchorLiveActivity.this.onError(t);
                        }
                    });
        } else {
            //违规直播结束
            RetrofitManager.getRetrofitManager()
                    .getLiveService()
                    .liveEndForbidden(mStartLive.getLiveId(), new StopLiveReq(speakNum))
                    .compose(RxSchedulers.handleResult(this))
                    .subscribe(new LlhFlowableSubscriber<LiveEnd>() {
                        @Override
                        public void onNext(LiveEnd liveEnd) {
                            exitFinish(liveEnd);
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            myCloseLive = false;
                            AnchorLiveActivity.this.onError(t);
                        }
                    });
        }
    }


    /**
     * Runs after an end request succeeds. It posts LiveCloseEvent with the live id, closes the
     * confirm dialog, sets the stored speak count to 0 and leaves the room if still in it,
     * ignoring exit errors. It then shows the summary, or closes the screen when the result is
     * null.
     */
    private void exitFinish(LiveEnd liveEnd) {
        MyApp.getInstance().registerTUIKitListener();
        //通知直播已关闭
        EventBus.getDefault().post(new LiveCloseEvent(mStartLive.getLiveId()));
        if (commonDialog != null && commonDialog.isShow()) {
            commonDialog.dismiss();
        }
        DataSettings.INSTANCE.setLive_speak_num(0);

        if (isCreateRoom) {
            mMLVBLiveRoom.exitRoom(new IMLVBLiveRoomListener.ExitRoomCallback() {
                @Override
                public void onSuccess() {
                    isCreateRoom = false;
                }

                @Override
                public void onError(int errCode, String errMsg) {

                }
            });
        }

        if (liveEnd != null) {
            // The stub is inflated here, before showFinishLayout looks up its views by id.
            finishLayout.inflate();
            showFinishLayout(liveEnd);
        } else {
            finish();
        }
    }


    /**
     * Below 10000 the plain number is shown. Otherwise it is divided by 10000 and shown with two
     * decimals plus the live_many suffix: 9999 gives "9999", and 12345 gives 1.2345, shown as
     * "1.23". String.format uses the default locale, so the decimal mark can differ.
     */
    private String showNumStr(int num) {
        if (num < 10000) {
            return num + "";
        }
        double n = num / 10000.0;
        return String.format("%.2f", n) + StringUtils.getString(R.string.live_many);
    }

    /**
     * Set when the summary is showing; onKeyDown checks it.
     */
    boolean isShowFinish = false;

    /**
     * Fills the end summary. Counts go through showNumStr, and speakNum comes from this screen
     * rather than from the server result.
     */
    private void showFinishLayout(LiveEnd liveEnd) {
        isShowFinish = true;
        TextView l_live_time = findViewById(R.id.l_live_time);
        TextView l_all_num = findViewById(R.id.l_all_num);
        TextView l_top_num = findViewById(R.id.l_top_num);
        TextView l_add_follow = findViewById(R.id.l_add_follow);
        TextView l_danmu = findViewById(R.id.l_danmu);
        TextView l_gift = findViewById(R.id.l_gift);
        TextView l_live_info = findViewById(R.id.l_live_info);

        ImageView m_auth_bg = findViewById(R.id.save_img);

        // Both summary buttons only close the screen.
        findViewById(R.id.l_close_page).setOnClickListener(v -> {
            finish();
        });

        findViewById(R.id.l_ok_btn).setOnClickListener(v -> {
            finish();
        });

        if (liveEnd == null) {
            return;
        }

        // A missing end time is replaced by the device's current time, formatted yyyy-MM-dd
        // HH:mm:ss with the Chinese locale, before the info line uses it.
        if (TextUtils.isEmpty(liveEnd.getEndTime())) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            liveEnd.setEndTime(simpleDateFormat.format(new Date()));
        }

        l_live_info.setText(String.format(StringUtils.getString(R.string.live_finish_live_info_live), liveEnd.getLiveTitle(), liveEnd.getStartTime(), liveEnd.getEndTime()));

        l_all_num.setText(showNumStr(liveEnd.getWatchPeopleNum()));

        l_top_num.setText(showNumStr(liveEnd.getWatchPeopleHeight()));

        l_add_follow.setText(showNumStr(liveEnd.getAddFansNum()));

        DecimalFormat df = new DecimalFormat("#.##");

        // The gift price is divided by 100 and shown with at most two decimals and no trailing
        // zeros: 12345 gives "123.45" and 1200 gives "12".
        l_gift.setText(df.format(liveEnd.getGiftPrice() / 100.0));

        // The local count is shown and then reset, so a later onPause saves 0.
        l_danmu.setText(showNumStr(speakNum));
        speakNum = 0;
    }
}
