/*
 * Displays one account's profile page. The account id arrives as an intent extra, optionally with
 * a starting tab and a video id to jump back to. initView works out whether the page belongs to
 * the signed-in user, creates the short-video and dynamic fragments and requests the profile.
 * loadData then fills the header, blurs the avatar into the background, inserts the learning-video
 * fragment in front and builds the tabs with item counts. The fetched PersonalInfo is kept in
 * mPersonalInfo and edited in place after follow, unfollow, block and unblock calls succeed, with
 * EventBus posts telling other screens; later EventBus events lower the tab counts through
 * navigatorAdapter, which loadData creates.
 */
package com.dalretro.lanlinghui.ui.my.info;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ctetin.expandabletextviewlibrary.app.StatusType;
import com.draggable.library.extension.ImageViewerHelper;
import com.elvishew.xlog.XLog;
import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.style.Circle;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.navigator.NavigatorPersonalCenterAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.RemoveChatInfo;
import com.dalretro.lanlinghui.entry.list.AccountList;
import com.dalretro.lanlinghui.entry.live.LiveDetailBean;
import com.dalretro.lanlinghui.entry.my.PersonalInfo;
import com.dalretro.lanlinghui.event.BlackEvent;
import com.dalretro.lanlinghui.event.BlacklistEvent;
import com.dalretro.lanlinghui.event.DeleteVideoEvent;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.event.PersonalFollowStatusEvent;
import com.dalretro.lanlinghui.event.RemoveChatInfoEvent;
import com.dalretro.lanlinghui.ext.LoginUtils;
import com.dalretro.lanlinghui.manager.RxStatePagerAdapter;
import com.dalretro.lanlinghui.net.BaseResp;
import com.dalretro.lanlinghui.ui.comment.ChooseReportTypeActivity;
import com.dalretro.lanlinghui.ui.live.AnchorLiveActivity;
import com.dalretro.lanlinghui.ui.live.AudiencePlayerActivity;
import com.dalretro.lanlinghui.ui.message.chat.ChatActivity;
import com.dalretro.lanlinghui.ui.message.setup.SetupRemarkNameActivity;
import com.dalretro.lanlinghui.ui.my.info.fragment.PersonalDynamicFragment;
import com.dalretro.lanlinghui.ui.my.info.fragment.PersonalLearningVideoFragment;
import com.dalretro.lanlinghui.ui.my.info.fragment.PersonalShortVideoFragment;
import com.dalretro.lanlinghui.utils.NumberUtils;
import com.dalretro.lanlinghui.utils.RenderScriptGaussianBlur;
import com.dalretro.lanlinghui.widget.ExpandableTextView;
import com.dalretro.lanlinghui.widget.dialog.ChooseDialog;
import com.dalretro.lanlinghui.widget.dialog.CommonChooseDialog;
import com.dalretro.lanlinghui.widget.dialog.CommonTipDialog;
import com.dalretro.lanlinghui.widget.dialog.UserMoreSettingDialog;
import com.dalretro.txlive.LiveStart;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.ui.AppManager;
import com.ui.BaseActivity;
import com.ui.BaseThrowable;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundConstraintLayout;
import com.ui.roundview.RoundFrameLayout;
import com.ui.roundview.RoundLinearLayout;
import com.ui.roundview.RoundTextView;
import com.ui.setting.AccountTitleIconsBean;
import com.ui.setting.CurrentInfo;
import com.ui.setting.CurrentInfoSetting;
import com.ui.state.StateButton;
import com.ui.utils.MyUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalCenterActivity extends BaseActivity {
    @BindView(R.id.vStatus)
    View vStatus;
    @BindView(R.id.ivBackGround)
    ImageView ivBackGround;
    @BindView(R.id.ivBackBg)
    CircleImageView ivBackBg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivSearchBg)
    CircleImageView ivSearchBg;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.ivMoreBg)
    CircleImageView ivMoreBg;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.llTitle)
    LinearLayout llTitle;
    @BindView(R.id.head)
    CircleImageView head;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.nameLayout)
    FlexboxLayout nameLayout;
    @BindView(R.id.textView31)
    TextView textView31;
    @BindView(R.id.tvUid)
    TextView tvUid;
    @BindView(R.id.certificate)
    StateButton certificate;
    @BindView(R.id.tvBrief)
    ExpandableTextView tvBrief;
    @BindView(R.id.tvFollow)
    TextView tvFollow;
    @BindView(R.id.tvFollowTip)
    TextView tvFollowTip;
    @BindView(R.id.tvFans)
    TextView tvFans;
    @BindView(R.id.tvLike)
    TextView tvLike;
    @BindView(R.id.tv_job_name)
    TextView tvJobName;
    @BindView(R.id.rl_job)
    RoundLinearLayout rlJob;
    @BindView(R.id.rl_vrefity)
    RoundLinearLayout rlVerfity;
    @BindView(R.id.otherLayout)
    LinearLayout otherLayout;
    @BindView(R.id.ll_other)
    LinearLayout llOther;
    /**
     * Follow control in the collapsed title bar: its alpha tracks how far the header has
     * collapsed, and it is enabled and clickable only once the header is more than half collapsed.
     */
    @BindView(R.id.rlFollow)
    RoundLinearLayout rlFollow;
    /**
     * Action pill in the title bar whose look is set by followLayout: blue with a plus icon and
     * the follow label when not followed, grey with the message label when followed. A click opens
     * chat or follows, depending on the same flag.
     */
    @BindView(R.id.rl_attention)
    RoundLinearLayout rlAttention;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.magicViewPager)
    ViewPager magicViewPager;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    /**
     * Shares its click branch with certificate, and like it only opens the certificate page when
     * the profile is the signed-in user's own.
     */
    @BindView(R.id.removeBlackout)
    StateButton removeBlackout;
    /**
     * Made visible once the profile loads, then set INVISIBLE again for the viewer's own account;
     * clicking it opens the chat screen.
     */
    @BindView(R.id.bottomLayout)
    RoundFrameLayout bottomLayout;
    @BindView(R.id.loading)
    SpinKitView spinKitView;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.tv_watch)
    TextView tvWatch;
    /**
     * Banner for jumping back to the video given in the intent; onPageSelected, showWatch and
     * hideWatch toggle it, and a click delegates to the starting tab's fragment.
     */
    @BindView(R.id.rl_just_see)
    RoundLinearLayout rlJustSee;
    @BindView(R.id.concernedButton)
    RoundTextView concernedButton;
    @BindView(R.id.followButton)
    RoundConstraintLayout followButton;
    @BindView(R.id.tvTitleName)
    TextView tvTitleName;
    @BindView(R.id.ivAdd)
    ImageView ivAdd;
    @BindView(R.id.rl_live)
    RoundLinearLayout rlLive;
    @BindView(R.id.iv_small_photo)
    CircleImageView ivSmallPhoto;

    //是否是本人
    private boolean isSelf;

    private final List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Created anew in every initView call and used off the main thread by loadData to blur the
     * avatar bitmap.
     */
    private RenderScriptGaussianBlur blurRender;
    /**
     * Blur radius for the next background; each blur raises it by one, and reaching 25 resets it
     * to 1, so successive loads use 10, 11, … 24, then 1, 2, … (after the blur with 24 the value
     * becomes 25 and is reset to 1).
     */
    private float blurRadius = 10;

    /**
     * Intent extra for the profile's account id; a missing value reads as -1, which makes initData
     * or onNewIntent finish the page.
     */
    public static final String PERSONAL_CENTER_ACCOUNT_ID = "personal_center_account_id";
    /**
     * Every start overload writes this extra as false.
     */
    public static final String PERSONAL_CENTER_SELF = "personal_center_self";
    /**
     * Starting tab in the final page order: 0 learning videos, 1 short videos, 2 dynamics. A
     * missing value reads as 0.
     */
    public static final String PERSONAL_CENTER_INDEX = "personal_center_index";
    /**
     * Id of a video to offer a jump back to; only a positive value is passed to the starting tab's
     * fragment, and a missing value reads as 0.
     */
    public static final String PERSONAL_CENTER_WATCH_VIDEO_ID = "personal_center_watch_id";

    /**
     * Tab requested by the intent; it is set only from intent extras and never from swiping, so
     * the watch banner and its click always refer to this tab.
     */
    private int tabIndex = 0;
    /**
     * Account whose profile is shown; compared against CurrentInfoSetting's id to decide self-view
     * and checked by the start overloads to avoid opening the same profile twice.
     */
    private int mAccountId;
    /**
     * Video id from the intent; 0 means no watch banner and plain fragment instances.
     */
    private int mVideoId;

    /**
     * Tab labels kept in the same order as fragmentList; the event handlers rely on index 0 being
     * learning videos, index 1 short videos and the last index dynamics.
     */
    private final List<String> titles = new ArrayList<>();
    /**
     * Set only by setTabLayout inside loadData's success path, so it is null until the first
     * profile response arrives.
     */
    private NavigatorPersonalCenterAdapter navigatorAdapter;

    /**
     * Profile returned by the service; null until the first response, replaced on each later
     * onResume fetch, and changed in place by follow and block actions.
     */
    private PersonalInfo mPersonalInfo;
    /**
     * Rebuilt on every showMoreDialog call with the current follow and block flags.
     */
    private UserMoreSettingDialog dialog;
    /**
     * Popup wrapping dialog; each of the dialog's callbacks dismisses it before acting.
     */
    private BasePopupView morePopup;

    /**
     * If the activity AppManager.preActivity() returns is a profile page for the same account, the
     * caller is finished instead, so the user returns to that page rather than stacking a
     * duplicate; for example, opening account 42 again from a screen launched by 42's profile just
     * closes that screen.
     */
    public static void start(Activity activity, int accountId) {
        if (AppManager.preActivity() instanceof PersonalCenterActivity) {
            PersonalCenterActivity preActivity = (PersonalCenterActivity) AppManager.preActivity();
            if (preActivity != null) {
                if (accountId == preActivity.getAccountId()) {
                    activity.finish();
                    return;
                }
            }
        }
        Intent intent = new Intent(activity, PersonalCenterActivity.class);
        intent.putExtra(PERSONAL_CENTER_ACCOUNT_ID, accountId);
        intent.putExtra(PERSONAL_CENTER_SELF, false);
        activity.startActivity(intent);
    }

    /**
     * Same duplicate check as the two-argument overload, plus the starting tab index.
     */
    public static void start(Activity activity, int accountId, int index) {
        if (AppManager.preActivity() instanceof PersonalCenterActivity) {
            PersonalCenterActivity preActivity = (PersonalCenterActivity) AppManager.preActivity();
            if (preActivity != null) {
                if (accountId == preActivity.getAccountId()) {
                    activity.finish();
                    return;
                }
            }
        }
        Intent intent = new Intent(activity, PersonalCenterActivity.class);
        intent.putExtra(PERSONAL_CENTER_ACCOUNT_ID, accountId);
        intent.putExtra(PERSONAL_CENTER_SELF, false);
        intent.putExtra(PERSONAL_CENTER_INDEX, index);
        activity.startActivity(intent);
    }

    /**
     * Adds the video id to the tab index; initView and loadData pass it to a fragment only when
     * index is 1 (short videos) or 0 (learning videos) and the id is positive.
     */
    public static void start(Activity activity, int accountId, int watchVideoId, int index) {
        if (AppManager.preActivity() instanceof PersonalCenterActivity) {
            PersonalCenterActivity preActivity = (PersonalCenterActivity) AppManager.preActivity();
            if (preActivity != null) {
                if (accountId == preActivity.getAccountId()) {
                    activity.finish();
                    return;
                }
            }
        }
        Intent intent = new Intent(activity, PersonalCenterActivity.class);
        intent.putExtra(PERSONAL_CENTER_ACCOUNT_ID, accountId);
        intent.putExtra(PERSONAL_CENTER_SELF, false);
        intent.putExtra(PERSONAL_CENTER_INDEX, index);
        intent.putExtra(PERSONAL_CENTER_WATCH_VIDEO_ID, watchVideoId);
        activity.startActivity(intent);
    }

    /**
     * Context variant without the duplicate check, so it always starts a new page for the account.
     */
    public static void start(Context context, int accountId) {
        Intent intent = new Intent(context, PersonalCenterActivity.class);
        intent.putExtra(PERSONAL_CENTER_ACCOUNT_ID, accountId);
        intent.putExtra(PERSONAL_CENTER_SELF, false);
        context.startActivity(intent);
    }

    /**
     * Handles a new intent delivered to this instance. The same account keeps the current state
     * untouched; -1 closes the page; any other id replaces the account and rebuilds everything
     * through initView.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int mIntentAccountID = intent.getIntExtra(PERSONAL_CENTER_ACCOUNT_ID, -1);
        if (mIntentAccountID == mAccountId) {
            return;
        }
        mAccountId = mIntentAccountID;
        if (mAccountId == -1) {
            finish();
            return;
        }
        // Missing extras fall back to 0 here, so a tab or video from the previous intent is not
        // carried over to the new account.
        mVideoId = intent.getIntExtra(PERSONAL_CENTER_WATCH_VIDEO_ID, 0);
        tabIndex = intent.getIntExtra(PERSONAL_CENTER_INDEX, 0);
        initView();
    }

    /**
     * Registration is guarded because EventBus throws when the same subscriber registers twice; it
     * must happen before any early finish so onDestroy's unregister has something to undo.
     */
    @Override
    public void initData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mAccountId = getIntent().getIntExtra(PERSONAL_CENTER_ACCOUNT_ID, -1);
        // Without an account id nothing can be loaded, so the page closes before any view is
        // touched.
        if (mAccountId == -1) {
            finish();
            return;
        }
        mVideoId = getIntent().getIntExtra(PERSONAL_CENTER_WATCH_VIDEO_ID, 0);
        tabIndex = getIntent().getIntExtra(PERSONAL_CENTER_INDEX, 0);
        initView();
    }

    /**
     * Prepares views and state for mAccountId, then starts the profile request and a visit report.
     * It runs on first creation and again from onNewIntent.
     */
    private void initView() {
        // The more menu offers remark, block and report, so it is hidden on one's own profile.
        if (mAccountId == CurrentInfoSetting.INSTANCE.currentId()) {
            ivMore.setVisibility(View.GONE);
            ivMoreBg.setVisibility(View.GONE);
        } else {
            ivMore.setVisibility(View.VISIBLE);
            ivMoreBg.setVisibility(View.VISIBLE);
        }
        // Sizes vStatus to the status bar and keeps light status bar icons over the dark blurred
        // header.
        ImmersionBar.with(this).statusBarDarkFont(false).statusBarView(vStatus).init();
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Collapse fraction from 0 (fully expanded) to 1 (collapsed); for example an
                // offset of -150 with a scroll range of 300 gives 0.5, fading the title-bar follow
                // controls in halfway and the round icon backgrounds out halfway.
                float percent = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
                // At exactly 0.5 the follow control stays disabled; it needs more than half
                // collapse.
                if (percent > 0.5f) {
                    rlFollow.setEnabled(true);
                    rlFollow.setClickable(true);
                } else {
                    rlFollow.setEnabled(false);
                    rlFollow.setClickable(false);
                }
                rlFollow.setAlpha(percent);
                tvTitle.setTextColor(MyUtil.changeAlpha(ContextCompat.getColor(PersonalCenterActivity.this, R.color.color_fff), percent));
                rlAttention.setAlpha(percent);
                ivBackBg.setAlpha(1 - percent);
                ivSearchBg.setAlpha(1 - percent);
                ivMoreBg.setAlpha(1 - percent);
                // Before loadData prepends the learning fragment the list holds two pages, so a
                // starting tab of 2 would be out of range here.
                if (tabIndex >= fragmentList.size()) {
                    return;
                }
                // Only the fragment at the requested starting tab is told to re-run checkWatch
                // while the header moves, and only once it is attached to the activity.
                if (fragmentList.get(tabIndex) instanceof PersonalShortVideoFragment) {
                    PersonalShortVideoFragment fragment = (PersonalShortVideoFragment) fragmentList.get(tabIndex);
                    if (fragment.isAdded()) {
                        fragment.checkWatch();
                    }
                } else if (fragmentList.get(tabIndex) instanceof PersonalLearningVideoFragment) {
                    PersonalLearningVideoFragment fragment = (PersonalLearningVideoFragment) fragmentList.get(tabIndex);
                    if (fragment.isAdded()) {
                        fragment.checkWatch();
                    }
                }
            }
        });
        //添加导航
        ivBack.setOnClickListener(v -> finish());
        // Decides self-view once per initView; fragments receive it at creation, and
        // setFollowStyle reads it later.
        isSelf = CurrentInfoSetting.INSTANCE.currentId() == mAccountId;

        blurRender = new RenderScriptGaussianBlur(this);
        // Cleared so a rebuild from onNewIntent does not keep pages of the previous account; the
        // learning fragment is added later in loadData.
        fragmentList.clear();

        // Index 1 becomes short videos once loadData inserts learning videos at 0, so the watch id
        // goes to the short-video fragment only when that tab is requested.
        if (tabIndex == 1 && mVideoId > 0) {
            fragmentList.add(PersonalShortVideoFragment.newInstance(mAccountId, isSelf, mVideoId));
        } else {
            fragmentList.add(PersonalShortVideoFragment.newInstance(mAccountId, isSelf));
        }
        fragmentList.add(PersonalDynamicFragment.newInstance(mAccountId, isSelf));
        // Provisional labels; loadData clears and rebuilds the list with counts before any tab
        // layout is created.
        titles.add(getString(R.string.short_video));
        titles.add(getString(R.string.dynamic));

        // Called while the list holds two pages, so two pages on each side are retained, which
        // keeps all three final pages alive when swiping.
        magicViewPager.setOffscreenPageLimit(fragmentList.size());
        magicViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The banner shows only when a video id was given, the selected page is the
                // requested starting tab and that fragment has not reported its watch marker as
                // cleared; any other page hides it.
                if (magicViewPager.getAdapter() != null && mVideoId > 0) {
                    if (tabIndex != position) {
                        rlJustSee.setVisibility(View.GONE);
                    } else {
                        if (fragmentList.get(position) instanceof PersonalShortVideoFragment) {
                            PersonalShortVideoFragment fragment1 = (PersonalShortVideoFragment) fragmentList.get(position);
                            if (fragment1.isWatchClear()) {
                                rlJustSee.setVisibility(View.GONE);
                            } else {
                                rlJustSee.setVisibility(View.VISIBLE);
                                setWatchStyle();
                            }
                        } else if (fragmentList.get(position) instanceof PersonalLearningVideoFragment) {
                            PersonalLearningVideoFragment fragment2 = (PersonalLearningVideoFragment) fragmentList.get(position);
                            if (fragment2.isWatchClear()) {
                                rlJustSee.setVisibility(View.GONE);
                            } else {
                                rlJustSee.setVisibility(View.VISIBLE);
                                setWatchStyle();
                            }
                        }
                    }
                } else {
                    rlJustSee.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The certificate button is hidden in both cases; the block of actions for other users
        // shows only on another account's profile.
        if (isSelf) {
            certificate.setVisibility(View.GONE);
            otherLayout.setVisibility(View.GONE);
        } else {
            certificate.setVisibility(View.GONE);
            otherLayout.setVisibility(View.VISIBLE);
        }
        // The profile request runs first; the visit report after it is fire-and-forget and its
        // result is ignored.
        loadData();
        //访问一次，不需要获取结果
        RetrofitManager.getRetrofitManager().getCommonService().visitUser(mAccountId).compose(RxSchedulers.rxFSchedulerHelper()).subscribe(new LlhFlowableSubscriber<BaseResp>() {
            // Empty on purpose: the visit only needs to reach the server.
            @Override
            public void onNext(BaseResp resp) {
                // 访问用户成功
            }
        });
    }

    /**
     * Builds a new tab strip from titles, so it must run after titles hold their final order.
     * Adjust mode spreads the tabs over the full width, a tab click moves the pager, and
     * ViewPagerHelper.bind keeps the indicator in step with swipes.
     */
    private void setTabLayout() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(navigatorAdapter = new NavigatorPersonalCenterAdapter(titles));
        magicIndicator.setNavigator(commonNavigator);
        navigatorAdapter.setOnPagerListener(new NavigatorPersonalCenterAdapter.OnPagerListener() {
            @Override
            public void onPagerClick(int position) {
                //viewPager切换
                magicViewPager.setCurrentItem(position);
            }
        });
        ViewPagerHelper.bind(magicIndicator, magicViewPager);
    }

    /**
     * Fetches the profile and lays out the whole page from it: avatar and blurred background, live
     * entry, counts, tags, tabs and pages, follow controls, signature, uid and title icons. Errors
     * go to the activity's onError after the subscriber's default handling.
     */
    private void loadData() {
        RetrofitManager.getRetrofitManager().getMyService().personal(mAccountId).compose(RxSchedulers.handleResult(this)).subscribe(new LlhFlowableSubscriber<PersonalInfo>() {
            @Override
            public void onNext(PersonalInfo personalInfo) {
                mPersonalInfo = personalInfo;
                // The avatar is loaded as a bitmap so the same image can fill both avatar views
                // and be blurred for the header background.
                Glide.with(PersonalCenterActivity.this).asBitmap().load(mPersonalInfo.getAvatar()).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                        head.setImageBitmap(resource);
                        ivSmallPhoto.setImageBitmap(resource);
                        // The blur runs on the computation scheduler and its result is delivered
                        // to the main thread, where the background view is set; errors are ignored
                        // and leave the previous background.
                        Observable.create(new ObservableOnSubscribe<Bitmap>() {
                            @Override
                            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                                Bitmap bitmap = blurRender.blur(blurRadius, resource);
                                blurRadius++;
                                // Keeps the next radius within 1 to 24 as traced on the blurRadius
                                // field.
                                if (blurRadius == 25) {
                                    blurRadius = 1;
                                }
                                emitter.onNext(bitmap);
                                emitter.onComplete();
                            }
                        }).subscribeOn(Schedulers.computation())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<Bitmap>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(Bitmap bitmap) {
                                        ivBackGround.setImageBitmap(bitmap);
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
                // The live entry reflects the flag from this response; onResume refreshes it, and
                // a failed live lookup can hide it again.
                if (mPersonalInfo.isOnLive()) {
                    rlLive.setVisibility(View.VISIBLE);
                } else {
                    rlLive.setVisibility(View.GONE);
                }
                // Counts here go through NumberUtils.processMaxNumFormatW, while the follow
                // handlers and onResume write them as plain integers.
                tvFollow.setText(NumberUtils.processMaxNumFormatW(mPersonalInfo.getFollowAccountNum()));
                tvFans.setText(NumberUtils.processMaxNumFormatW(mPersonalInfo.getFansNum()));
                tvLike.setText(NumberUtils.processMaxNumFormatW(mPersonalInfo.getFavourNum()));
                // The row holding the verified badge and job tag shows if either exists, and each
                // badge is then shown on its own flag; with neither, the whole row is hidden.
                if (mPersonalInfo.isCertificationStatus() || !TextUtils.isEmpty(mPersonalInfo.getAccountTag())) {
                    llOther.setVisibility(View.VISIBLE);
                    if (mPersonalInfo.isCertificationStatus()) {
                        rlVerfity.setVisibility(View.VISIBLE);
                    } else {
                        rlVerfity.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(mPersonalInfo.getAccountTag())) {
                        rlJob.setVisibility(View.VISIBLE);
                        tvJobName.setText(mPersonalInfo.getAccountTag());
                    } else {
                        rlJob.setVisibility(View.GONE);
                    }
                } else {
                    llOther.setVisibility(View.GONE);
                }

                // Labels are rebuilt with counts only when positive, then learning videos is put
                // at the front; for example 3 learning videos, 5 short videos and 0 dynamics give
                // "learning videos (3)", "short video (5)", "dynamic".
                titles.clear();
                if (mPersonalInfo.getVideoNum() > 0) {
                    titles.add(getString(R.string.short_video) + " (" + mPersonalInfo.getVideoNum() + ")");
                } else {
                    titles.add(getString(R.string.short_video));
                }
                if (mPersonalInfo.getDynamicNum() > 0) {
                    titles.add(getString(R.string.dynamic) + " (" + mPersonalInfo.getDynamicNum() + ")");
                } else {
                    titles.add(getString(R.string.dynamic));
                }
                // The size check keeps the list at three pages; a learning fragment is inserted
                // only while the list still has the two pages from initView.
                if (fragmentList.size() < 3) {
                    // Index 0 is the learning tab in the final order, so the watch id goes to this
                    // fragment when that tab is requested with a positive id.
                    if (tabIndex == 0 && mVideoId > 0) {
                        fragmentList.add(0, PersonalLearningVideoFragment.newInstance(mAccountId, isSelf, mVideoId));
                    } else {
                        fragmentList.add(0, PersonalLearningVideoFragment.newInstance(mAccountId, isSelf));
                    }
                }
                if (mPersonalInfo.getLearnVideoNum() > 0) {
                    titles.add(0, getString(R.string.learning_videos) + " (" + mPersonalInfo.getLearnVideoNum() + ")");
                } else {
                    titles.add(0, getString(R.string.learning_videos));
                }
                // A new adapter is set on every load; fragments and titles must already be in
                // final order, then the tab strip is built and the requested tab selected.
                magicViewPager.setAdapter(new RxStatePagerAdapter(getSupportFragmentManager(), fragmentList));
                setTabLayout();
                magicViewPager.setCurrentItem(tabIndex);
                setFollowStyle();
                tvBrief.setContent(TextUtils.isEmpty(mPersonalInfo.getSignature()) ? getString(R.string.no_brief_introduction) : mPersonalInfo.getSignature());
                tvUid.setText(String.format(getString(R.string.blue_collar_id_m), mPersonalInfo.getUid()));
                bottomLayout.setVisibility(View.VISIBLE);

                // Own-account check against the stored signed-in profile; it hides the follow
                // button and the bottom chat bar when they match.
                CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
                if (currentInfo != null) {
                    if (mAccountId == currentInfo.getAccountId()) {
                        followButton.setVisibility(View.GONE);
                        bottomLayout.setVisibility(View.INVISIBLE);
                    }
                }

                // Every page receives the same PersonalInfo object that this activity later edits
                // in place.
                for (int i = 0; i < fragmentList.size(); i++) {
                    Fragment fragment = fragmentList.get(i);
                    if (fragment instanceof PersonalShortVideoFragment) {
                        ((PersonalShortVideoFragment) fragment).setPersonalInfo(personalInfo);
                    } else if (fragment instanceof PersonalDynamicFragment) {
                        ((PersonalDynamicFragment) fragment).setPersonalInfo(personalInfo);
                    } else if (fragment instanceof PersonalLearningVideoFragment) {
                        ((PersonalLearningVideoFragment) fragment).setPersonalInfo(personalInfo);
                    }
                }

                //处理特殊图标内容
                nameLayout.removeAllViews();
                tvName.setText(mPersonalInfo.getNickname());
                tvTitle.setText(mPersonalInfo.getNickname());
                // nameLayout was emptied just above, so a repeat load does not double the icons;
                // each title gets an inflated icon whose tap opens a tip with the title's name and
                // description.
                List<AccountTitleIconsBean> accountTitleIconsBeans = mPersonalInfo.getAccountTitles();
                if (accountTitleIconsBeans != null && accountTitleIconsBeans.size() > 0) {
                    for (AccountTitleIconsBean accountTitleIconsBean : accountTitleIconsBeans) {
                        View view = getLayoutInflater().inflate(R.layout.item_personal_center_icon, nameLayout, false);
                        ImageView titleIcon = view.findViewById(R.id.titleIcon);
                        Glide.with(PersonalCenterActivity.this)
                                .load(accountTitleIconsBean.getTitleIcon())
                                .into(titleIcon);
                        titleIcon.setOnClickListener(v -> showTipDialog(accountTitleIconsBean.getTitleName(), accountTitleIconsBean.getDescription()));
                        nameLayout.addView(view);
                    }
                }
            }

            // Runs the subscriber's default error handling, then the activity's own onError.
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                PersonalCenterActivity.this.onError(t);
            }
        });
    }

    /**
     * Shows the title name and description in a shadowed XPopup dialog.
     */
    private void showTipDialog(String titleName, String description) {
        CommonTipDialog commonTipDialog = new CommonTipDialog(this, titleName, description);
        new XPopup.Builder(this).hasShadowBg(true).asCustom(commonTipDialog).show();
    }

    /**
     * Own profile: no follow, followed or title-bar action controls. Otherwise the controls follow
     * the loaded follow flag.
     */
    private void setFollowStyle() {
        if (isSelf) {
            followButton.setVisibility(View.GONE);
            concernedButton.setVisibility(View.GONE);
            rlAttention.setVisibility(View.GONE);
        } else {
            followLayout();
        }
    }

    /**
     * Swaps the follow controls to match mPersonalInfo's follow flag; it reads mPersonalInfo
     * without a null check, so callers run it only after a profile has loaded.
     */
    private void followLayout() {
        if (mPersonalInfo.isFollowStatus()) {
            followButton.setVisibility(View.GONE);
            concernedButton.setVisibility(View.VISIBLE);
            rlAttention.getDelegate().setBackgroundColor(Color.parseColor("#CED1DB"));
            ivAdd.setVisibility(View.GONE);

            tvTitleName.setText(getString(R.string.send_privacy_message));
            tvTitleName.setTextColor(ContextCompat.getColor(this, R.color.color_000));
        } else {
            followButton.setVisibility(View.VISIBLE);
            concernedButton.setVisibility(View.GONE);
            rlAttention.getDelegate().setBackgroundColor(Color.parseColor("#0B6FFF"));
            ivAdd.setVisibility(View.VISIBLE);

            tvTitleName.setText(getString(R.string.follow));
            tvTitleName.setTextColor(ContextCompat.getColor(this, R.color.color_fff));
        }
    }

    /**
     * Gives other components the profile last loaded; null before the first response.
     */
    public PersonalInfo getPersonalInfo() {
        return mPersonalInfo;
    }

    /**
     * Read by the start overloads to detect a request for the account already on screen.
     */
    public int getAccountId() {
        return mAccountId;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_layout_my_personal_center;
    }

    /**
     * This page makes its requests directly and uses no presenter.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * Central click handler for the listed ids; most branches need the profile loaded and several
     * also need a signed-in user through LoginUtils.isLogin.
     */
    @OnClick({R.id.followButton, R.id.head, R.id.ivSearch, R.id.iv_copy, R.id.certificate, R.id.ivMore, R.id.rl_just_see, R.id.concernedButton, R.id.removeBlackout, R.id.rl_attention, R.id.bottomLayout, R.id.rl_live, R.id.tvBrief, R.id.rlFollow})
    @ClickLimit
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // All three follow controls toggle through attentionOrCancel, which follows or asks
            // before unfollowing.
            case R.id.rlFollow:
            case R.id.concernedButton:
            case R.id.followButton:
                attentionOrCancel();
                break;
            // Title-bar pill: opens chat when already followed, otherwise follows; needs login and
            // a loaded profile.
            case R.id.rl_attention:
                //已关注时进入聊天，否则关注
                if (LoginUtils.isLogin(this) && mPersonalInfo != null) {
                    if (mPersonalInfo.isFollowStatus()) {
                        ChatActivity.start(this,
                                false,
                                mPersonalInfo.getImId(),
                                mPersonalInfo.getNickname(),
                                mAccountId,
                                mAccountId,
                                "");
                    } else {
                        attentionOrCancel();
                    }
                }
                break;
            case R.id.ivMore:
                showMoreDialog();
                break;
            // Searching within this user's content needs the nickname, so it waits for the
            // profile.
            case R.id.ivSearch:
                if (mPersonalInfo != null) {
                    PersonalSearchActivity.start(this, mPersonalInfo.getNickname(), mAccountId, isSelf);
                }
                break;
            // Certificate management only applies on one's own profile; on other profiles these
            // taps do nothing.
            case R.id.certificate:
            case R.id.removeBlackout:
                if (mAccountId == CurrentInfoSetting.INSTANCE.currentId()) {
                    MyCertificateActivity.start(this);
                }
                break;
            // Opens the full-size avatar only when the profile has an avatar URL.
            case R.id.head:
                if (mPersonalInfo != null && !TextUtils.isEmpty(mPersonalInfo.getAvatar())) {
                    ImageViewerHelper.INSTANCE.showSingleImage(this, mPersonalInfo.getAvatar());
                }
                break;
            // Copies the uid text from the profile.
            case R.id.iv_copy:
                if (mPersonalInfo != null) {
                    MyUtil.copy(this, mPersonalInfo.getUid());
                }
                break;
            // The placeholder brief has no signature to show, so toggling is allowed only for a
            // real signature; it expands when contracted and folds back otherwise.
            case R.id.tvBrief:
                if (mPersonalInfo != null && !TextUtils.isEmpty(mPersonalInfo.getSignature())) {
                    if (tvBrief.getStatus() == StatusType.STATUS_CONTRACT) {
                        tvBrief.expand();
                    } else {
                        tvBrief.putAway();
                    }
                }
                break;
            // A spinner replaces the arrow while the starting tab's fragment runs goWatch; success
            // hides the banner, failure restores the arrow and shows a toast. It uses tabIndex
            // because the banner is visible only on that tab.
            case R.id.rl_just_see:
                ivArrow.setVisibility(View.GONE);
                spinKitView.setVisibility(View.VISIBLE);
                Circle circle = new Circle();
                spinKitView.setIndeterminateDrawable(circle);
                if (fragmentList.get(tabIndex) instanceof PersonalLearningVideoFragment) {
                    PersonalLearningVideoFragment instance = (PersonalLearningVideoFragment) fragmentList.get(tabIndex);
                    instance.goWatch(new JustWatchListener() {
                        @Override
                        public void onSuccess() {
                            ivArrow.setVisibility(View.VISIBLE);
                            spinKitView.setVisibility(View.GONE);
                            rlJustSee.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFail() {
                            ivArrow.setVisibility(View.VISIBLE);
                            spinKitView.setVisibility(View.GONE);
                            ToastUtil.showToast("网络有点不给力");
                        }
                    });
                } else if (fragmentList.get(tabIndex) instanceof PersonalShortVideoFragment) {
                    PersonalShortVideoFragment instance = (PersonalShortVideoFragment) fragmentList.get(tabIndex);
                    instance.goWatch(new JustWatchListener() {
                        @Override
                        public void onSuccess() {
                            ivArrow.setVisibility(View.VISIBLE);
                            spinKitView.setVisibility(View.GONE);
                            rlJustSee.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFail() {
                            ivArrow.setVisibility(View.VISIBLE);
                            spinKitView.setVisibility(View.GONE);
                            ToastUtil.showToast("网络有点不给力");
                        }
                    });
                }
                break;
            // The bottom bar opens chat with the profile's IM id and nickname; needs login and a
            // loaded profile.
            case R.id.bottomLayout:
                //跳转到聊天
                if (LoginUtils.isLogin(this) && mPersonalInfo != null) {
                    ChatActivity.start(this,
                            false,
                            mPersonalInfo.getImId(),
                            mPersonalInfo.getNickname(),
                            mAccountId,
                            mAccountId,
                            "");
                }
                break;
            // Looks up the account's live session; the signed-in user's own live opens the anchor
            // screen after camera and microphone are granted, anyone else's opens the audience
            // player.
            case R.id.rl_live:
                if (LoginUtils.isLogin(this)) {
                    RetrofitManager.getRetrofitManager().getLiveService().getLiveDetailByAccountId(mAccountId).compose(RxSchedulers.handleResult(this))
                            .subscribe(new LlhFlowableSubscriber<LiveDetailBean>() {
                                @Override
                                public void onNext(LiveDetailBean liveDetailBean) {
                                    int anchorId = liveDetailBean.getAnchorId();
                                    // Comparing the live's anchor id with the signed-in id decides
                                    // between broadcasting and watching.
                                    if (CurrentInfoSetting.INSTANCE.currentId() == anchorId) {
                                        PermissionX.init(PersonalCenterActivity.this)
                                                .permissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                                                .request(new RequestCallback() {
                                                    @Override
                                                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                                                        // Both camera and microphone must be granted; with
                                                        // any denied, only a hint toast is shown.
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
                                                            AnchorLiveActivity.start(PersonalCenterActivity.this, liveStart);
                                                        } else {
                                                            ToastUtil.showToast(getString(R.string.live_permission_tip));
                                                        }
                                                    }
                                                });
                                    } else {
                                        AudiencePlayerActivity.start(PersonalCenterActivity.this, liveDetailBean.getLiveId());
                                    }
                                }

                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                    PersonalCenterActivity.this.onError(t);
                                    // For error code "400434" from the live lookup, the cached
                                    // on-live flag is cleared and the live entry hidden, so the
                                    // header stops offering it.
                                    if (t instanceof BaseThrowable) {
                                        if (TextUtils.equals(((BaseThrowable) t).getErrorCode(), "400434")) {
                                            if (mPersonalInfo != null) {
                                                mPersonalInfo.setOnLive(false);
                                            }
                                            rlLive.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            });
                }
                break;
        }
    }

    /**
     * Follows or starts unfollowing the shown account; needs login and a loaded profile, otherwise
     * it does nothing. Unfollowing goes through a confirmation dialog.
     */
    private void attentionOrCancel() {
        if (LoginUtils.isLogin(this)) {
            if (mPersonalInfo == null) {
                return;
            }
            if (mPersonalInfo.isFollowStatus()) {
                showCancelFollowDialog();
            } else {
                // Local state changes only after the server confirms the follow.
                RetrofitManager.getRetrofitManager().getMyService().followAccount(mAccountId)
                        .compose(RxSchedulers.handleResult(this)).subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object object) {
                        //需要修改当前存储的用户数据
                        CurrentInfoSetting.INSTANCE.saveFollowNum(true, 1);
                        // The shared PersonalInfo is edited in place, so fragments holding it see
                        // the new flag and count; the fans count is shown unabbreviated and the
                        // new status is broadcast.
                        mPersonalInfo.setFollowStatus(true);
                        mPersonalInfo.setFansNum(mPersonalInfo.getFansNum() + 1);
                        tvFans.setText(String.valueOf(mPersonalInfo.getFansNum()));
                        followLayout();
                        EventBus.getDefault().post(new PersonalFollowStatusEvent(mAccountId, true));
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        PersonalCenterActivity.this.onError(t);
                    }
                });
            }
        }
    }

    /**
     * Confirmation dialog and popup for unfollowing, recreated on each showCancelFollowDialog
     * call.
     */
    CommonChooseDialog chooseDialog;
    BasePopupView popupView;

    /**
     * Asks before unfollowing; Sure sends the delete request, Cancel just closes the popup. The
     * popup closes on both success and failure of the request.
     */
    private void showCancelFollowDialog() {
        chooseDialog = new CommonChooseDialog(this, getString(R.string.cancel_attention), getString(R.string.sure_cancel_attention_tip), getString(R.string.cancel), getString(R.string.sure));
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
                // The delete service takes a list of accounts, so the single id is wrapped.
                RetrofitManager.getRetrofitManager().getMyService().followsDelete(new AccountList(Collections.singletonList(mAccountId)))
                        .compose(RxSchedulers.handleResult(PersonalCenterActivity.this))
                        .subscribe(new LlhFlowableSubscriber<Object>() {
                            @Override
                            public void onNext(Object o) {
                                popupView.dismiss();
                                //需要修改当前存储的用户数据
                                CurrentInfoSetting.INSTANCE.saveFollowNum(false, 1);
                                mPersonalInfo.setFollowStatus(false);
                                // Mirrors the follow path with a decrement of one fan, then
                                // broadcasts the new status.
                                mPersonalInfo.setFansNum(mPersonalInfo.getFansNum() - 1);
                                tvFans.setText(String.valueOf(mPersonalInfo.getFansNum()));
                                followLayout();
                                EventBus.getDefault().post(new PersonalFollowStatusEvent(mAccountId, false));

                                //移除消息列表中关注人的消息
                                List<RemoveChatInfo> removeChatInfos = new ArrayList<>();
                                // Also broadcasts the account and IM id so the message list can
                                // drop this user's chat entry.
                                removeChatInfos.add(new RemoveChatInfo(mAccountId, mPersonalInfo.getImId()));
                                EventBus.getDefault().post(new RemoveChatInfoEvent(removeChatInfos));
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                popupView.dismiss();
                                PersonalCenterActivity.this.onError(t);
                            }
                        });
            }
        });
        popupView.show();
    }

    /**
     * Opens the more menu; it needs a loaded profile because the menu is built from the follow and
     * block flags.
     */
    private void showMoreDialog() {
        if (mPersonalInfo == null) {
            return;
        }
        dialog = new UserMoreSettingDialog(this, mPersonalInfo.isFollowStatus(), mPersonalInfo.isBlackStatus());
        dialog.setOnClickListener(new UserMoreSettingDialog.OnClickListener() {
            @Override
            public void addRemark() {
                // Each menu action first closes the menu, then checks login.
                morePopup.dismiss();
                if (LoginUtils.isLogin(PersonalCenterActivity.this)) {
                    if (mPersonalInfo == null) {
                        return;
                    }
                    SetupRemarkNameActivity.start(PersonalCenterActivity.this, mPersonalInfo.getNickname(), mAccountId, mPersonalInfo.getImId(), 1);
                }
            }

            // Blocking asks for confirmation with the nickname in quotes; unblocking runs at once
            // without asking.
            @Override
            public void pullBlack() {
                morePopup.dismiss();
                if (LoginUtils.isLogin(PersonalCenterActivity.this)) {
                    if (!mPersonalInfo.isBlackStatus()) {
                        // 展示确认拉黑对话框
                        ChooseDialog dialog = new ChooseDialog(PersonalCenterActivity.this, getString(R.string.sure_to_pull_black_user) + "\"" + mPersonalInfo.getNickname() + "\"？",
                                getString(R.string.cancel), getString(R.string.block));
                        BasePopupView popupView = new XPopup.Builder(PersonalCenterActivity.this)
                                .hasShadowBg(true)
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
                                // The block request starts only after the user confirms in the
                                // second dialog.
                                RetrofitManager.getRetrofitManager().getMyService().black(mAccountId)
                                        .compose(RxSchedulers.handleResult(PersonalCenterActivity.this)).subscribe(new LlhFlowableSubscriber<Object>() {
                                    @Override
                                    public void onNext(Object o) {
                                        // Blocking also ends the follow locally, so the follow
                                        // controls are redrawn from the changed flags.
                                        mPersonalInfo.setBlackStatus(true);
                                        mPersonalInfo.setFollowStatus(false);
                                        setFollowStyle();
                                        // 传唤本地黑名单界面
                                        ToastUtil.showToast(getString(R.string.the_account_has_been_hacked));
                                        // Sticky posts reach blacklist and chat screens even if
                                        // they register later.
                                        EventBus.getDefault().postSticky(new BlacklistEvent());
                                        EventBus.getDefault().postSticky(new BlackEvent(mPersonalInfo.getImId()));
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        if (e instanceof BaseThrowable) {
                                            // For error code "400419" the same toast and sticky
                                            // posts as success are sent, but mPersonalInfo's flags
                                            // are left unchanged; other errors go to onError.
                                            if (TextUtils.equals(((BaseThrowable) e).getErrorCode(), "400419")) {
                                                ToastUtil.showToast(getString(R.string.the_account_has_been_hacked));
                                                EventBus.getDefault().postSticky(new BlacklistEvent());
                                                EventBus.getDefault().postSticky(new BlackEvent(mPersonalInfo.getImId()));
                                            } else {
                                                PersonalCenterActivity.this.onError(e);
                                            }
                                        } else {
                                            PersonalCenterActivity.this.onError(e);
                                        }
                                    }
                                });
                            }
                        });
                    } else {
                        // 取消黑名单 -> 如果用户取消拉黑，而且提供移出黑名单的接口
                        RetrofitManager.getRetrofitManager().getMyService().blacklistUnblock(mAccountId)
                                .compose(RxSchedulers.handleResult(PersonalCenterActivity.this))
                                .subscribe(new LlhFlowableSubscriber<Object>() {
                                    // On success only the block flag is cleared locally; the
                                    // follow controls are not redrawn.
                                    @Override
                                    public void onNext(Object o) {
                                        ToastUtil.showToast(getString(R.string.remove_from_blacklist_success));
                                        EventBus.getDefault().postSticky(new BlacklistEvent());
                                        mPersonalInfo.setBlackStatus(false);
                                    }

                                    @Override
                                    public void onError(Throwable t) {
                                        super.onError(t);
                                        PersonalCenterActivity.this.onError(t);
                                    }
                                });
                    }
                }
            }

            // Reporting needs login and opens the report type chooser for this account.
            @Override
            public void report() {
                morePopup.dismiss();
                if (LoginUtils.isLogin(PersonalCenterActivity.this)) {
                    ChooseReportTypeActivity.startUser(PersonalCenterActivity.this, mAccountId);
                }
            }

            @Override
            public void cancel() {

            }
        });
        // The popup is created after the listener is attached, and its reference is stored so the
        // callbacks can dismiss it.
        morePopup = new XPopup.Builder(this)
                .hasShadowBg(true)
                .asCustom(dialog);
        morePopup.show();
    }

    /**
     * Receives QQ share results forwarded from onActivityResult; success, cancel and warning are
     * logged, errors are ignored.
     */
    private final IUiListener iuiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            XLog.e(getString(R.string.qq_share_success));
        }

        @Override
        public void onError(UiError uiError) {

        }

        @Override
        public void onCancel() {
            XLog.e(getString(R.string.cancel_qq_sharing));
        }

        @Override
        public void onWarning(int i) {
            XLog.e(getString(R.string.cancel_qq_sharing));
        }
    };

    /**
     * Passes every result to the Tencent SDK first, then handles share requests and the
     * remark-name result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //QQ分享回调
        Tencent.onActivityResultData(requestCode, resultCode, data, iuiListener);
        if (requestCode == Constants.REQUEST_API) {
            if (resultCode == Constants.REQUEST_QQ_SHARE || resultCode == Constants.REQUEST_QZONE_SHARE
                    || resultCode == Constants.REQUEST_OLD_SHARE) {
                Tencent.handleResultData(data, iuiListener);
            }
        } else if (requestCode == SetupRemarkNameActivity.CHANGE_NIKE_NAME_REQUEST_CODE && data != null) {
            // A new remark name from SetupRemarkNameActivity replaces the nickname in both name
            // views; without result data nothing changes.
            String changedNameStr = data.getStringExtra("change_nike_name_data");
            tvName.setText(changedNameStr);
            tvTitle.setText(changedNameStr);
        }
    }

    /**
     * Shows the watch banner styled for the starting tab; public so callers holding this activity
     * can show it.
     */
    public void showWatch() {
        rlJustSee.setVisibility(View.VISIBLE);
        setWatchStyle();
    }

    /**
     * The learning tab (0) gets a dark translucent banner with white text and a white arrow; the
     * other tabs get a white banner with dark text and a black arrow.
     */
    private void setWatchStyle() {
        if (tabIndex == 0) {
            rlJustSee.getDelegate().setBackgroundColor(Color.parseColor("#CC000000"));
            tvWatch.setTextColor(Color.parseColor("#FFFFFF"));
            ivArrow.setImageResource(R.mipmap.just_watch_arrow);
        } else {
            rlJustSee.getDelegate().setBackgroundColor(Color.parseColor("#FFFFFF"));
            tvWatch.setTextColor(Color.parseColor("#151515"));
            ivArrow.setImageResource(R.mipmap.just_watch_arrow_black);
        }
    }

    public void hideWatch() {
        rlJustSee.setVisibility(View.GONE);
    }

    /**
     * Collapses the header with animation.
     */
    public void foldTopLayout() {
        appBarLayout.setExpanded(false, true);
    }

    /*事件*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean bean) {
        // Learning video removed: the count drops by one but not below 0, and title 0 is rewritten
        // with the count in brackets.
        if (bean.getCode() == EventConstant.REMOVE_LEARN_VIDEO) {
            if (mPersonalInfo.getLearnVideoNum() > 0) {
                mPersonalInfo.setLearnVideoNum(mPersonalInfo.getLearnVideoNum() - 1);
            }
            titles.set(0, getString(R.string.learning_videos) + " (" + mPersonalInfo.getLearnVideoNum() + ")");
            navigatorAdapter.notifyDataSetChanged();
        } else if (bean.getCode() == EventConstant.REMOVE_LEARN_DYNAMIC) {
            // Dynamic removed: same decrement, written to the last title, where loadData puts
            // dynamics.
            if (mPersonalInfo.getDynamicNum() > 0) {
                mPersonalInfo.setDynamicNum(mPersonalInfo.getDynamicNum() - 1);
            }
            titles.set(titles.size() - 1, getString(R.string.dynamic) + " (" + mPersonalInfo.getDynamicNum() + ")");
            navigatorAdapter.notifyDataSetChanged();
        } else if (bean.getCode() == 128) {
            // An event with code 128 closes this page.
            finish();
        }
    }

    /**
     * A deleted short video lowers the count by one but not below 0 and rewrites title 1; unlike
     * loadData the count is shown even at 0, so 1 becomes "(0)".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeleteVideoEvent deleteVideoEvent) {
        if (mPersonalInfo.getVideoNum() > 0) {
            mPersonalInfo.setVideoNum(mPersonalInfo.getVideoNum() - 1);
        }
        titles.set(1, getString(R.string.short_video) + " (" + mPersonalInfo.getVideoNum() + ")");
        navigatorAdapter.notifyDataSetChanged();
    }

    /**
     * Undoes the registration made in initData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //EventBus解绑
        EventBus.getDefault().unregister(this);
    }

    /**
     * Marks the first onResume, whose fetch initData has already started.
     */
    private boolean isFirstCome = true;

    /**
     * On later resumes the profile is fetched again to refresh live state, follow and fan counts
     * as plain integers, follow controls, brief and uid; tabs, avatar and title icons keep their
     * earlier values.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //非首次显示时重新拉取个人信息
        if (!isFirstCome) {
            RetrofitManager.getRetrofitManager().getMyService().personal(mAccountId).compose(RxSchedulers.handleResult(this))
                    .subscribe(new LlhFlowableSubscriber<PersonalInfo>() {
                        @Override
                        public void onNext(PersonalInfo personalInfo) {
                            mPersonalInfo = personalInfo;
                            if (mPersonalInfo.isOnLive()) {
                                rlLive.setVisibility(View.VISIBLE);
                            } else {
                                rlLive.setVisibility(View.GONE);
                            }
                            tvFollow.setText(String.valueOf(mPersonalInfo.getFollowAccountNum()));
                            tvFans.setText(String.valueOf(mPersonalInfo.getFansNum()));

                            setFollowStyle();
                            tvBrief.setContent(TextUtils.isEmpty(mPersonalInfo.getSignature()) ? getString(R.string.no_brief_introduction) : mPersonalInfo.getSignature());
                            tvUid.setText(String.format(getString(R.string.blue_collar_id_m), mPersonalInfo.getUid()));
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            PersonalCenterActivity.this.onError(t);
                        }
                    });
        }
        isFirstCome = false;
    }

    /**
     * Returns null, so callers get no full-screen video container from this page.
     */
    public FrameLayout getVideoFullContainer() {
        return null;
    }
}
