/*
 * A bottom popup that shows one live-room member's profile and lets the viewer follow or unfollow
 * them; managers can also toggle that member's admin, mute and blacklist status. The caller builds
 * it with the room id and a lifecycle provider, then calls setShowData before showing it. onCreate
 * binds the views and click handlers, and each onShow clears the cached response and refetches
 * through loadLiveUserInfo. loadLiveUserInfo's success callback fills the views and decides which
 * controls are visible. Each successful action posts a LiveUserInfoEvent for other screens, using
 * 0 for follow changes, 1 for admin, 2 for mute and 3 for blacklist, and then refetches so the
 * popup shows the new state.
 */
package com.dalretro.lanlinghui.ui.live.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.list.AccountList;
import com.dalretro.lanlinghui.event.LiveUserInfoEvent;
import com.dalretro.lanlinghui.event.PersonalFollowStatusEvent;
import com.dalretro.lanlinghui.ui.my.info.PersonalCenterActivity;
import com.dalretro.lanlinghui.widget.dialog.CommonChooseDialog;
import com.dalretro.txlive.LiveUserInfo;
import com.dalretro.txlive.common.ShareData;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.ui.BaseApplication;
import com.ui.BaseThrowable;
import com.ui.ToastUtil;
import com.ui.roundview.RoundTextView;
import com.ui.setting.CurrentInfoSetting;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

/**
 * Event is the lifecycle event type of the provider, which every request hands to
 * RxSchedulers.handleResult. Clicks on the follow button, the fans row, the manager row, the mute
 * row and the blacklist row all come to onClick.
 */
public class UserInfoDialog<Event> extends BottomPopupView implements View.OnClickListener {
    private CircleImageView lUserAva;
    private TextView lUserName;
    private TextView l_user_i_follow, l_user_i_dou, l_user_i_fans;
    private ImageView fansIcon, manIcon, muteIcon, blackIcon;
    private TextView fansTv,lInfoBtn;
    private View fansLayout, managerLayout;
    private LinearLayout infoLin, manLin;
    /**
     * Holds the last successful profile response. It is null until a fetch succeeds, and again
     * after a failed fetch or a new onShow; follow and blacklist clicks do nothing while it is
     * null.
     */
    private LiveUserInfo mData;
    /**
     * true means the info panel is visible and the management panel is hidden. lInfoBtn flips it,
     * and hideManLin forces it back to true.
     */
    private boolean showInfo = true;
    private boolean isShowFan;
    private boolean isShowAdmin;
    /**
     * Rebuilt from empty on every successful admin toggle to make up the toast text.
     */
    String activeStr = "";
    /**
     * Room id sent with the profile, admin, mute and blacklist requests.
     */
    private final int liveId;
    private final LifecycleProvider<Event> mLifecycleProvider;
    /**
     * Compared with the target user so that the management toggle is never offered on the anchor's
     * own profile.
     */
    private int liveAnchorId;
    /**
     * Account whose profile is shown and acted on, set only through setShowData.
     */
    private int thisUserAccountId;
    private RoundTextView followBtn;

    /**
     * Stores only the room and lifecycle. The target user must be supplied through setShowData
     * before the popup is shown.
     */
    public UserInfoDialog(Context context, int liveId, LifecycleProvider<Event> lifecycleProvider) {
        super(context);
        this.liveId = liveId;
        this.mLifecycleProvider = lifecycleProvider;
    }

    /**
     * Must be called before show, because onShow fetches with thisUserAccountId. Calling it again
     * with another id lets the same popup be reused for a different user.
     */
    public void setShowData(int userId, int liveAnchorId, boolean isShowFan, boolean isShowAdmin) {
        this.thisUserAccountId = userId;
        this.liveAnchorId = liveAnchorId;
        this.isShowFan = isShowFan;
        this.isShowAdmin = isShowAdmin;
    }


    @Override
    protected void onShow() {
        super.onShow();
        // Cleared before the fetch so that, until the new response arrives, clicks cannot act on
        // data left over from the previously shown user.
        mData = null;
        loadLiveUserInfo();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Only the views that later code updates are kept in fields; the intro, admin, mute and
        // black labels stay local and unused after binding.
        lUserAva = findViewById(R.id.l_user_ava);
        lUserName = findViewById(R.id.l_user_name);
        TextView lUserIntro = findViewById(R.id.l_user_intro);
        fansTv = findViewById(R.id.l_user_m_follow_tv);
        TextView lUserClick = findViewById(R.id.l_user_m_man_tv);
        TextView lUserMute = findViewById(R.id.l_user_m_mute_tv);
        TextView lUserBlack = findViewById(R.id.l_user_m_black_tv);
        fansIcon = findViewById(R.id.l_user_m_follow_iv);
        manIcon = findViewById(R.id.l_user_m_man_iv);
        muteIcon = findViewById(R.id.l_user_m_mute_iv);
        blackIcon = findViewById(R.id.l_user_m_black_iv);
        l_user_i_follow = findViewById(R.id.l_user_i_follow);
        l_user_i_dou = findViewById(R.id.l_user_i_dou);
        infoLin = findViewById(R.id.info_lin);
        manLin = findViewById(R.id.man_lin);
        l_user_i_fans = findViewById(R.id.l_user_i_fans);
        lInfoBtn = findViewById(R.id.l_info_btn);
        followBtn = findViewById(R.id.followBtn);
        followBtn.setOnClickListener(this);
        fansLayout = findViewById(R.id.l_user_m_fans);
        fansLayout.setOnClickListener(this);
        managerLayout = findViewById(R.id.l_user_m_manager);
        managerLayout.setOnClickListener(this);
        findViewById(R.id.l_user_m_mute).setOnClickListener(this);
        findViewById(R.id.l_user_m_black).setOnClickListener(this);
        // Switches between the info and management panels and relabels the button to name the
        // panel it will open next.
        lInfoBtn.setOnClickListener(view -> {
            showInfo = !showInfo;
            infoLin.setVisibility(showInfo ? VISIBLE : GONE);
            manLin.setVisibility(showInfo ? GONE : VISIBLE);
            lInfoBtn.setText(StringUtils.getString(showInfo ? R.string.live_user_info_manager_btn : R.string.live_user_info_see_info));
        });
        // Opens the profile page only once data has loaded, so a failed or pending fetch does not
        // navigate.
        lUserAva.setOnClickListener(view -> {
            if (mData != null) {
                PersonalCenterActivity.start(getContext(), thisUserAccountId);
            }
        });
    }

    /**
     * Public hook for the host to refresh the popup after admin status changes elsewhere.
     */
    public void updateManager() {
        loadLiveUserInfo();
    }

    public void hideManLin() {
        // The views are null until onCreate has run, so a call made before the first show is
        // ignored. Otherwise the popup returns to the info panel.
        if (null != infoLin && null != manLin) {
            showInfo = true;
            infoLin.setVisibility(VISIBLE);
            manLin.setVisibility(GONE);
            lInfoBtn.setText(StringUtils.getString(R.string.live_user_info_manager_btn));
        }
    }

    /**
     * Fetches the profile for thisUserAccountId in liveId. On success it stores mData, fills the
     * counts and the selected state of the icons, and decides visibility from the viewer's role in
     * ShareData and the current account id. On failure it blanks the fields.
     */
    private void loadLiveUserInfo() {
        RetrofitManager.getRetrofitManager().getLiveService().getLiveUserInfo(thisUserAccountId, liveId)
                .compose(RxSchedulers.handleResult(mLifecycleProvider))
                .subscribe(new LlhFlowableSubscriber<LiveUserInfo>() {
                    @Override
                    public void onNext(LiveUserInfo liveUserInfo) {
                        mData = liveUserInfo;
                        // Loads the avatar as a circle, showing the default audience image while
                        // loading and when the load fails.
                        Glide.with(getContext()).load(liveUserInfo.getAvatar()).placeholder(R.mipmap.live_default_audience).error(R.mipmap.live_default_audience)
                                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(lUserAva);
                        lUserName.setText(liveUserInfo.getNickname());
                        // Prefixing an empty string turns the count into text before it is set.
                        l_user_i_fans.setText("" + liveUserInfo.getFansNum());
                        l_user_i_follow.setText("" + liveUserInfo.getFollowNum());
                        l_user_i_dou.setText("" + liveUserInfo.getGiftPriceSum());
                        // The selected state of each icon mirrors one boolean from the server, so
                        // the icon's look reflects followed, admin, muted or blacklisted.
                        fansIcon.setSelected(liveUserInfo.getFollowStatus());
                        manIcon.setSelected(liveUserInfo.getAdministratorStatus());
                        muteIcon.setSelected(liveUserInfo.getMuteStatus());
                        blackIcon.setSelected(liveUserInfo.getBlackListStatus());
                        fansTv.setText(liveUserInfo.getFollowStatus() ? StringUtils.getString(R.string.live_user_info_hava_follow) : StringUtils.getString(R.string.live_user_info_add_follow));

                        // The admin row is shown only when the viewer is both manager and anchor.
                        // A manager who is not the anchor, or an anchor who is not a manager, gets
                        // it hidden.
                        if (ShareData.getInstance().isManager()) {
                            if (ShareData.getInstance().isAnchor()) {
                                managerLayout.setVisibility(View.VISIBLE);
                            } else {
                                managerLayout.setVisibility(View.GONE);
                            }
                        } else {
                            managerLayout.setVisibility(View.GONE);
                        }

                        // The panel toggle is hidden when viewing yourself or the anchor, or when
                        // the viewer is neither anchor nor manager. For example, a manager viewing
                        // an ordinary audience member sees it.
                        if (thisUserAccountId == CurrentInfoSetting.INSTANCE.currentId()) {
                            lInfoBtn.setVisibility(View.GONE);
                        } else {
                            if (thisUserAccountId == liveAnchorId){
                                lInfoBtn.setVisibility(View.GONE);
                            }else {
                                if (!ShareData.getInstance().isAnchor() && !ShareData.getInstance().isManager()) {
                                    lInfoBtn.setVisibility(View.GONE);
                                } else {
                                    lInfoBtn.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        // The follow button appears only for other users. A followed user gets the
                        // grey "followed" styling, and anyone else gets the coloured "follow"
                        // styling with white text.
                        if (thisUserAccountId != CurrentInfoSetting.INSTANCE.currentId()) {
                            followBtn.setVisibility(View.VISIBLE);

                            followBtn.setText(liveUserInfo.getFollowStatus() ? StringUtils.getString(R.string.live_user_info_hava_follow) : StringUtils.getString(R.string.live_user_info_add_follow));
                            if (liveUserInfo.getFollowStatus()) {
                                followBtn.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f5f));
                                followBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.color_888));
                            } else {
                                followBtn.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_0b6));
                                followBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.color_fff));
                            }
                        } else {
                            followBtn.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Clearing mData disables the follow, blacklist and avatar actions until a
                        // later fetch succeeds. Visibility decisions from an earlier success are
                        // left as they were.
                        mData = null;
                        Glide.with(getContext()).load(R.mipmap.live_default_audience)
                                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(lUserAva);
                        lUserName.setText("");
                        l_user_i_fans.setText("");
                        l_user_i_follow.setText("");
                        l_user_i_dou.setText("");
                        fansIcon.setSelected(false);
                        manIcon.setSelected(false);
                        muteIcon.setSelected(false);
                        blackIcon.setSelected(false);
                        fansTv.setText(StringUtils.getString(R.string.live_user_info_add_follow));
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // The fans row and the follow button share one handler, which reads the current follow
        // state from mData.
        if (view.getId() == R.id.l_user_m_fans || view.getId() == R.id.followBtn) {
            if (mData == null) {
                return;
            }
            // Unfollowing asks for confirmation in a shadowed XPopup. Following is sent at once
            // with no dialog.
            if (mData.getFollowStatus()) {
                CommonChooseDialog cancelAttentionDialog = new CommonChooseDialog(getContext(),
                        getContext().getString(R.string.cancel_attention),
                        getContext().getString(R.string.sure_cancel_attention_live_tip),
                        getContext().getString(R.string.cancel),
                        getContext().getString(R.string.sure));

                BasePopupView basePopupView = new XPopup.Builder(getContext())
                        .hasShadowBg(true)
                        .asCustom(cancelAttentionDialog);
                cancelAttentionDialog.setOnChooseDialogListener(new CommonChooseDialog.OnChooseDialogListener() {
                    @Override
                    public void onCancel(View view) {
                        basePopupView.dismiss();
                    }

                    @Override
                    public void onSure(View view) {
                        // The delete endpoint takes a list of accounts, so the single target is
                        // wrapped in a one-element list.
                        RetrofitManager.getRetrofitManager()
                                .getMyService()
                                .followsDelete(new AccountList(Collections.singletonList(thisUserAccountId)))
                                .compose(RxSchedulers.handleResult(mLifecycleProvider))
                                .subscribe(new LlhFlowableSubscriber<Object>() {
                                    @Override
                                    public void onNext(Object o) {
                                        basePopupView.dismiss();
                                        // Adjusts the locally stored follow count by one; the
                                        // follow path passes true instead of false.
                                        CurrentInfoSetting.INSTANCE.saveFollowNum(false, 1);
                                        EventBus.getDefault().post(new PersonalFollowStatusEvent(thisUserAccountId, false));
                                        EventBus.getDefault().post(new LiveUserInfoEvent(0, thisUserAccountId));
                                        // Refetches so that the button text, colours and fans icon
                                        // flip to the unfollowed state.
                                        loadLiveUserInfo();
                                    }

                                    @Override
                                    public void onError(Throwable t) {
                                        super.onError(t);
                                        basePopupView.dismiss();
                                        // Falls through to the popup's own onError, which either
                                        // sends the user to login or shows a toast.
                                        UserInfoDialog.this.onError(t);
                                    }
                                });
                    }
                });

                basePopupView.show();
            } else {
                RetrofitManager.getRetrofitManager()
                        .getMyService()
                        .followAccount(thisUserAccountId)
                        .compose(RxSchedulers.handleResult(mLifecycleProvider))
                        .subscribe(new LlhFlowableSubscriber<Object>() {
                            @Override
                            public void onNext(Object o) {
                                // Same sequence as the unfollow path: adjust the local count,
                                // announce the change, post event 0, then refetch.
                                CurrentInfoSetting.INSTANCE.saveFollowNum(true, 1);
                                EventBus.getDefault().post(new PersonalFollowStatusEvent(thisUserAccountId, true));
                                EventBus.getDefault().post(new LiveUserInfoEvent(0, thisUserAccountId));
                                loadLiveUserInfo();
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                UserInfoDialog.this.onError(t);
                            }
                        });
            }
        } else if (view.getId() == R.id.l_user_m_manager) {
            // The role check happens on the client before any request is sent. Non-managers only
            // get a toast.
            if (ShareData.getInstance().isManager()) {
                RetrofitManager.getRetrofitManager().getLiveService().updateManager(liveId, thisUserAccountId).compose(RxSchedulers.handleResult(mLifecycleProvider))
                        .subscribe(new LlhFlowableSubscriber<Object>() {
                            @Override
                            public void onNext(Object o) {
                                String string = StringUtils.getString(R.string.live_success);
                                activeStr = "";
                                // mData still holds the status from before the toggle, so the
                                // wording describes the change just made. A user who was admin
                                // gets the "no" string, then the manager label, then the success
                                // string. Without data only the label and success are shown.
                                activeStr += mData == null ? "" : StringUtils.getString(mData.getAdministratorStatus() ? R.string.live_user_info_active_no : R.string.live_user_info_active_yes);
                                activeStr += StringUtils.getString(R.string.live_user_info_manager);
                                ToastUtil.showToast(activeStr + string);
                                // Refetch after building the toast, so the pre-toggle status read
                                // just above is not affected.
                                loadLiveUserInfo();
                                EventBus.getDefault().post(new LiveUserInfoEvent(1, thisUserAccountId));
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                UserInfoDialog.this.onError(t);
                            }
                        });
            } else {
                ToastUtil.showToast(MyApp.getInstance().getString(R.string.only_administrators_can_operate));
            }
        } else if (view.getId() == R.id.l_user_m_mute) {
            if (ShareData.getInstance().isManager()) {
                // The mute request toggles the current state, and it is sent without any
                // confirmation in either direction.
                RetrofitManager.getRetrofitManager().getLiveService().updateMute(liveId, thisUserAccountId).compose(RxSchedulers.handleResult(mLifecycleProvider))
                        .subscribe(new LlhFlowableSubscriber<Object>() {
                            @Override
                            public void onNext(Object o) {
                                loadLiveUserInfo();
                                EventBus.getDefault().post(new LiveUserInfoEvent(2, thisUserAccountId));
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                UserInfoDialog.this.onError(t);
                            }
                        });
            } else {
                ToastUtil.showToast(MyApp.getInstance().getString(R.string.only_administrators_can_operate));
            }
        } else if (view.getId() == R.id.l_user_m_black) {
            if (ShareData.getInstance().isManager()) {
                // Current blacklist status is needed to pick the confirm path, so nothing happens
                // before data has loaded.
                if (mData == null) {
                    return;
                }
                // Only adding to the blacklist asks for confirmation. Removing goes straight to
                // the request.
                if (!mData.getBlackListStatus()) {
                    CommonChooseDialog blackAttentionDialog = new CommonChooseDialog(getContext(),
                            getContext().getString(R.string.reminder),
                            getContext().getString(R.string.sure_block_user_attention_tip),
                            getContext().getString(R.string.cancel),
                            getContext().getString(R.string.sure));

                    BasePopupView basePopupView = new XPopup.Builder(getContext())
                            .hasShadowBg(true)
                            .asCustom(blackAttentionDialog);

                    blackAttentionDialog.setOnChooseDialogListener(new CommonChooseDialog.OnChooseDialogListener() {
                        @Override
                        public void onCancel(View view) {
                            basePopupView.dismiss();
                        }

                        @Override
                        public void onSure(View view) {
                            // The confirmation closes before the request, so it does not wait on
                            // the network.
                            basePopupView.dismiss();
                            blockOrCancel();
                        }
                    });

                    basePopupView.show();
                } else {
                    blockOrCancel();
                }
            } else {
                ToastUtil.showToast(MyApp.getInstance().getString(R.string.only_administrators_can_operate));
            }
        }
    }

    /**
     * One endpoint serves both blocking and unblocking; the server flips the state. The result is
     * announced with event 3 and then refetched.
     */
    private void blockOrCancel() {
        RetrofitManager.getRetrofitManager().getLiveService().updateBlack(liveId, thisUserAccountId).compose(RxSchedulers.handleResult(mLifecycleProvider))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        loadLiveUserInfo();
                        EventBus.getDefault().post(new LiveUserInfoEvent(3, thisUserAccountId));
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        UserInfoDialog.this.onError(t);
                    }
                });
    }

    /**
     * Routes request failures from every action in this popup. One custom error code logs out and
     * opens the verification-code login screen, and another custom code is ignored silently. Any
     * other custom error shows its message.
     */
    protected void onError(Throwable e) {
        if (e instanceof BaseThrowable) {
            //自定义的错误返回
            if (TextUtils.equals(((BaseThrowable) e).getErrorCode(), "100106")) {
                BaseApplication.getLogOut().logout();
                ARouter.getInstance().build("/login/VerificationCodeLoginActivity").navigation(getContext());
            } else if (TextUtils.equals(((BaseThrowable) e).getErrorCode(), "000601")) {
            } else {
                ToastUtil.showToast(e.getMessage());
            }
        } else if (e instanceof HttpException) {
            //系统抛出的http异常
            HttpException ex = (HttpException) e;
            // HTTP 401 and 403 open the login screen without calling logout; any other status
            // shows the exception message.
            int status = ex.code();
            if (status == 401 || status == 403) {
                //重新登陆操作
                ARouter.getInstance().build("/login/VerificationCodeLoginActivity").navigation(getContext());
            } else {
                ToastUtil.showToast(e.getMessage());
            }
        } else {
            //系统抛出的不是可处理的异常信息
            ToastUtil.showToast(getContext().getString(R.string.network_anomaly));
        }
    }


    @Override
    protected int getImplLayoutId() {
        // Layout that supplies every view id looked up in onCreate.
        return R.layout.live_dialog_user_info;
    }
}
