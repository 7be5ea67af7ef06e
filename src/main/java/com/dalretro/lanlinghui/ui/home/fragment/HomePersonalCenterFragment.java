/*
 * Shows another account's personal page in a collapsing header: avatar, blurred backdrop, counts,
 * signature, title icons and a three-tab pager of that account's content. The account comes from
 * updateCurrentAccountId into mAccountId, and requestData builds the first two tabs and runs
 * loadData, which fetches the profile, inserts the learning-video tab at the front and fills the
 * header and pager. mPersonalInfo is shared state: the follow, unfollow, block, unblock, chat and
 * live handlers read it and patch it after each successful request, then redraw the affected views
 * and post EventBus events. onResume re-fetches only the header fields on every resume after the
 * first. The status bar is handled through a SimpleImmersionProxy fed by the fragment's lifecycle
 * callbacks.
 */
package com.dalretro.lanlinghui.ui.home.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.draggable.library.extension.ImageViewerHelper;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionOwner;
import com.gyf.immersionbar.components.SimpleImmersionProxy;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.navigator.NavigatorPersonalCenterAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.entry.RemoveChatInfo;
import com.dalretro.lanlinghui.entry.list.AccountList;
import com.dalretro.lanlinghui.entry.live.LiveDetailBean;
import com.dalretro.lanlinghui.entry.my.PersonalInfo;
import com.dalretro.lanlinghui.event.BlackEvent;
import com.dalretro.lanlinghui.event.BlacklistEvent;
import com.dalretro.lanlinghui.event.PersonalFollowStatusEvent;
import com.dalretro.lanlinghui.event.RemoveChatInfoEvent;
import com.dalretro.lanlinghui.manager.RxStatePagerAdapter;
import com.dalretro.lanlinghui.ui.comment.ChooseReportTypeActivity;
import com.dalretro.lanlinghui.ui.live.AnchorLiveActivity;
import com.dalretro.lanlinghui.ui.live.AudiencePlayerActivity;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.lanlinghui.ui.message.chat.ChatActivity;
import com.dalretro.lanlinghui.ui.message.setup.SetupRemarkNameActivity;
import com.dalretro.lanlinghui.ui.my.info.MyCertificateActivity;
import com.dalretro.lanlinghui.ui.my.info.RealAuthenticationActivity;
import com.dalretro.lanlinghui.ui.my.info.fragment.PersonalDynamicFragment;
import com.dalretro.lanlinghui.ui.my.info.fragment.PersonalLearningVideoFragment;
import com.dalretro.lanlinghui.ui.my.info.fragment.PersonalShortVideoFragment;
import com.dalretro.lanlinghui.utils.RenderScriptGaussianBlur;
import com.dalretro.lanlinghui.widget.ExpandableTextView;
import com.dalretro.lanlinghui.widget.dialog.ChooseDialog;
import com.dalretro.lanlinghui.widget.dialog.CommonChooseDialog;
import com.dalretro.lanlinghui.widget.dialog.CommonTipDialog;
import com.dalretro.lanlinghui.widget.dialog.OCRDialog;
import com.dalretro.lanlinghui.widget.dialog.UserMoreSettingDialog;
import com.dalretro.txlive.LiveStart;
import com.ui.BaseThrowable;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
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

/**
 * @Describe 个人中心
 */
public class HomePersonalCenterFragment extends LazyLoadFragment implements SimpleImmersionOwner {

    /**
     * The header collapses against this bar, and its offset listener in initData fades the title
     * strip and the follow shortcut.
     */
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.bottomLayout)
    RoundFrameLayout bottomLayout;
    @BindView(R.id.ivBackGround)
    ImageView ivBackGround;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.head)
    CircleImageView head;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvFollowTip)
    TextView tvFollowTip;
    @BindView(R.id.tvFollow)
    TextView tvFollow;
    @BindView(R.id.tvFans)
    TextView tvFans;
    @BindView(R.id.followButton)
    RoundConstraintLayout followButton;
    @BindView(R.id.concernedButton)
    RoundTextView concernedButton;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.magicViewPager)
    ViewPager magicViewPager;
    @BindView(R.id.tvBrief)
    ExpandableTextView tvBrief;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvUid)
    TextView tvUid;
    @BindView(R.id.llTitle)
    LinearLayout llTitle;
    @BindView(R.id.rlFollow)
    RoundLinearLayout rlFollow;
    /**
     * This button shares the own-account certificate branch of onViewClicked with certificate.
     */
    @BindView(R.id.removeBlackout)
    StateButton removeBlackout;
    @BindView(R.id.certificate)
    StateButton certificate;
    @BindView(R.id.otherLayout)
    LinearLayout otherLayout;
    @BindView(R.id.nameLayout)
    FlexboxLayout nameLayout;
    @BindView(R.id.rl_live)
    RoundLinearLayout rlLive;
    @BindView(R.id.textView31)
    TextView textView31;
    @BindView(R.id.vStatus)
    View vStatus;

    /**
     * Pager fragments in tab order: requestData adds short video then dynamic, and loadData
     * inserts the learning-video fragment at index 0 once, so the final order is learning, short
     * video, dynamic, matching titles.
     */
    private final List<Fragment> paymentFragmentList = new ArrayList<>();

    /**
     * Created in requestData, so an avatar can only be blurred after requestData has run.
     */
    private RenderScriptGaussianBlur blurRender;
    /**
     * Radius for the next blur; each blur moves it up by one and it wraps from 25 back to 1, so
     * values used are 10 to 24, then 1 to 24 repeating.
     */
    private float blurRadius = 10;
    /**
     * Receives this fragment's visibility and lifecycle changes so the immersion bar is set up
     * when the fragment is actually shown.
     */
    private SimpleImmersionProxy mSimpleImmersionProxy = new SimpleImmersionProxy(this);

    /**
     * Account whose page is shown; -1 until updateCurrentAccountId supplies a real id.
     */
    private int mAccountId = -1;
    /**
     * Profile from the last successful fetch; null until loadData returns, which is why several
     * click paths check it before use.
     */
    private PersonalInfo mPersonalInfo;
    /**
     * Popup wrapping the more-options dialog; each dialog callback dismisses it before acting.
     */
    private BasePopupView morePopup;
    private UserMoreSettingDialog dialog;
    /**
     * Set at the end of requestData; updateCurrentAccountId reloads only after this is true, since
     * the pager and blur renderer do not exist earlier.
     */
    private boolean isInit;

    private NavigatorPersonalCenterAdapter navigatorAdapter;
    /**
     * Tab labels kept index-aligned with paymentFragmentList; loadData clears and rebuilds them
     * with counts each time.
     */
    private final List<String> titles = new ArrayList<>();


    /**
     * Arguments are empty; the account is supplied later through updateCurrentAccountId.
     */
    public static HomePersonalCenterFragment newInstance() {
        Bundle args = new Bundle();
        HomePersonalCenterFragment fragment = new HomePersonalCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 (expanded) down to minus the total scroll range, so
                // Alpha runs from 0 to 1; for example a range of 400 and an offset of -300 gives
                // 0.75.
                float Alpha = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();

                LogUtils.d("Alpha:" + Alpha);

                // The follow shortcut in the collapsed title strip only reacts to taps once the
                // header is more than half collapsed; with 0.75 it is enabled, with 0.3 it is not.
                if (Alpha > 0.5f) {
                    rlFollow.setEnabled(true);
                    rlFollow.setClickable(true);
                } else {
                    rlFollow.setEnabled(false);
                    rlFollow.setClickable(false);
                }

                // The shortcut, title text and title background all use the same Alpha, so they
                // fade in together as the header collapses.
                rlFollow.setAlpha(Alpha);

                tvTitle.setTextColor(MyUtil.changeAlpha(ContextCompat.getColor(requireActivity(), R.color.color_fff), Alpha));
                llTitle.setBackgroundColor(MyUtil.changeAlpha(ContextCompat.getColor(requireActivity(), R.color.color_000), Alpha));
            }
        });
    }


    @Override
    public void requestData() {
        // Must exist before loadData below, because the avatar callback blurs with it.
        blurRender = new RenderScriptGaussianBlur(requireActivity());
        // The back arrow defers to the host activity's back handling.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back to the tabs of the hosting main screen.
                requireActivity().onBackPressed();
            }
        });

        // Both fragments get the current mAccountId, so updateCurrentAccountId should have run
        // before requestData for them to start with the right account.
        paymentFragmentList.add(HomePersonalShortVideoFragment.newInstance(mAccountId));
        paymentFragmentList.add(HomePersonalDynamicFragment.newInstance(mAccountId));
        // Provisional labels; loadData clears titles and rebuilds all three labels once the
        // profile arrives.
        titles.add(getString(R.string.short_video));
        titles.add(getString(R.string.dynamic));
        // Keeps every tab page alive; the limit is set while the list holds two fragments, before
        // loadData adds the third.
        magicViewPager.setOffscreenPageLimit(paymentFragmentList.size());
        magicViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Runs before isInit is set, so this first load is not repeated by updateCurrentAccountId.
        loadData();


        isInit = true;
    }

    /**
     * Builds a fresh navigator over the current titles on every call, so counts from the latest
     * profile appear on the tabs.
     */
    private void setTabLayout() {
        CommonNavigator commonNavigator = new CommonNavigator(requireContext());
        // Adjust mode spreads the tabs across the full indicator width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(navigatorAdapter = new NavigatorPersonalCenterAdapter(titles));
        magicIndicator.setNavigator(commonNavigator);
        // A tab tap switches the pager page, and the bind call below keeps the indicator in step
        // when the user swipes instead.
        navigatorAdapter.setOnPagerListener(new NavigatorPersonalCenterAdapter.OnPagerListener() {
            @Override
            public void onPagerClick(int index) {
                magicViewPager.setCurrentItem(index);
            }
        });
        ViewPagerHelper.bind(magicIndicator, magicViewPager);
    }

    /**
     * Fetches the profile for mAccountId and redraws the whole page from it; it is called from
     * requestData and again by updateCurrentAccountId when the account changes after init.
     */
    private void loadData() {
        RetrofitManager.getRetrofitManager()
                .getMyService().personal(mAccountId).compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<PersonalInfo>() {
                    @Override
                    public void onNext(PersonalInfo info) {
                        // Stored before any view work so the click handlers see the new profile at
                        // once.
                        mPersonalInfo = info;

                        // Labels are rebuilt rather than appended, so repeated loads keep exactly
                        // three titles; a video count of 5 gives the short video label followed by
                        // " (5)", while 0 gives the bare label.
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

                        // requestData leaves two fragments, so the learning-video fragment is
                        // added only on the first load; later loads keep the same three fragments.
                        if (paymentFragmentList.size() < 3) {
                            paymentFragmentList.add(0, HomePersonalLearningVideoFragment.newInstance(mAccountId));
                        }
                        // Inserted at index 0 to line up with the learning-video fragment at the
                        // front of paymentFragmentList.
                        if (mPersonalInfo.getLearnVideoNum() > 0) {
                            titles.add(0, getString(R.string.learning_videos) + " (" + mPersonalInfo.getLearnVideoNum() + ")");
                        } else {
                            titles.add(0, getString(R.string.learning_videos));
                        }
                        // A new adapter is set on every load so the pager picks up the current
                        // fragment list.
                        magicViewPager.setAdapter(new RxStatePagerAdapter(getChildFragmentManager(), paymentFragmentList));
                        setTabLayout();
                        // Each load opens on the first tab, the learning-video page.
                        magicViewPager.setCurrentItem(0);


                        // Loads the avatar as a bitmap so the same image can be shown in the round
                        // head view and also blurred for the backdrop.
                        Glide.with(HomePersonalCenterFragment.this)
                                .asBitmap()
                                .load(mPersonalInfo.getAvatar())
                                .into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        head.setImageBitmap(resource);
                                        // The blur runs on the computation scheduler and its
                                        // result is delivered on the main thread, where
                                        // ivBackGround is set.
                                        Observable.create(new ObservableOnSubscribe<Bitmap>() {
                                            @Override
                                            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                                                Bitmap blurResult;
                                                // Locking on the fragment keeps the shared renderer
                                                // and the radius update to one blur at a time when
                                                // loads overlap.
                                                synchronized (HomePersonalCenterFragment.this) {
                                                    blurResult = blurRender.blur(blurRadius, resource);
                                                    blurRadius++;
                                                    // Wraps the radius back to 1 once it reaches 25, so
                                                    // it stays between 1 and 24.
                                                    if (blurRadius == 25) {
                                                        blurRadius = 1;
                                                    }
                                                }
                                                emitter.onNext(blurResult);
                                                emitter.onComplete();
                                            }
                                        }).subscribeOn(Schedulers.computation())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new Observer<Bitmap>() {
                                                    @Override
                                                    public void onSubscribe(Disposable d) {

                                                    }

                                                    @Override
                                                    public void onNext(Bitmap resource) {
                                                        ivBackGround.setImageBitmap(resource);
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


                        // The live entry is shown only while the profile reports the account as
                        // live.
                        if (mPersonalInfo.isOnLive()) {
                            rlLive.setVisibility(View.VISIBLE);
                        } else {
                            rlLive.setVisibility(View.GONE);
                        }
                        tvFollow.setText(String.valueOf(mPersonalInfo.getFollowAccountNum()));
                        tvFans.setText(String.valueOf(mPersonalInfo.getFansNum()));
                        // Needs mPersonalInfo set above, since followLayout reads its follow
                        // status.
                        setFollowStyle();
                        // An empty or null signature falls back to the placeholder string.
                        tvBrief.setContent(TextUtils.isEmpty(mPersonalInfo.getSignature()) ? getString(R.string.no_brief_introduction) : mPersonalInfo.getSignature());
                        // The uid is placed into a format string taken from resources.
                        tvUid.setText(String.format(getString(R.string.blue_collar_id_m), mPersonalInfo.getUid()));
                        CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
                        // Uses the stored current-account info; with no stored info the page is
                        // treated as someone else's and the chat bar is shown.
                        if (currentInfo != null && mAccountId == currentInfo.getAccountId()) {
                            // 判断是不是自己，是自己则隐藏关注按钮和私信布局
                            followButton.setVisibility(View.GONE);
                            bottomLayout.setVisibility(View.INVISIBLE);
                        } else {
                            bottomLayout.setVisibility(View.VISIBLE);
                        }

                        // Hands the new profile to each pager fragment that is one of the three
                        // Personal fragment types; other fragments are skipped.
                        for (int i = 0; i < paymentFragmentList.size(); i++) {
                            Fragment fragment = paymentFragmentList.get(i);
                            if (fragment instanceof PersonalShortVideoFragment) {
                                ((PersonalShortVideoFragment) fragment).setPersonalInfo(info);
                            } else if (fragment instanceof PersonalDynamicFragment) {
                                ((PersonalDynamicFragment) fragment).setPersonalInfo(info);
                            } else if (fragment instanceof PersonalLearningVideoFragment) {
                                ((PersonalLearningVideoFragment) fragment).setPersonalInfo(info);
                            }
                        }

                        // Cleared first so a reload does not stack a second set of title icons
                        // after the name.
                        nameLayout.removeAllViews();

                        tvName.setText(mPersonalInfo.getNickname());
                        tvTitle.setText(mPersonalInfo.getNickname());
                        List<AccountTitleIconsBean> accountTitleIcons = mPersonalInfo.getAccountTitles();
                        // A null or empty title list leaves only the nickname.
                        if (accountTitleIcons != null && accountTitleIcons.size() > 0) {
                            for (AccountTitleIconsBean accountTitleIconsBean : accountTitleIcons) {
                                // Inflated with attachToRoot false, then added explicitly so the
                                // flex layout wraps the icons after the name.
                                View view = getLayoutInflater().inflate(R.layout.item_personal_center_icon, nameLayout, false);
                                ImageView imageView = view.findViewById(R.id.titleIcon);
                                Glide.with(requireActivity()).load(accountTitleIconsBean.getTitleIcon()).into(imageView);
                                // Each icon opens a tip dialog with that title's name and
                                // description.
                                imageView.setOnClickListener(v -> showTipDialog(accountTitleIconsBean.getTitleName(), accountTitleIconsBean.getDescription()));
                                nameLayout.addView(view);
                            }
                        }

                        // Passes the account id to each pager fragment that is one of the three
                        // HomePersonal types.
                        for (int i = 0; i < paymentFragmentList.size(); i++) {
                            Fragment fragment = paymentFragmentList.get(i);
                            if (fragment instanceof HomePersonalShortVideoFragment) {
                                ((HomePersonalShortVideoFragment) fragment).setAccountId(mAccountId);
                            } else if (fragment instanceof HomePersonalDynamicFragment) {
                                ((HomePersonalDynamicFragment) fragment).setAccountId(mAccountId);
                            } else if (fragment instanceof HomePersonalLearningVideoFragment) {
                                ((HomePersonalLearningVideoFragment) fragment).setAccountId(mAccountId);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // After the base subscriber's handling, the fragment's own onError also
                        // gets the failure.
                        HomePersonalCenterFragment.this.onError(t);
                    }
                });
    }

    /**
     * Modal tip dialog with a shadowed background, used by the title icons.
     */
    private void showTipDialog(String title, String content) {
        CommonTipDialog dialog = new CommonTipDialog(requireActivity(), title, content);
        new XPopup.Builder(requireActivity()).hasShadowBg(true).asCustom(dialog).show();
    }


    /**
     * Compares against currentId(): on your own page the certificate, other-user actions and both
     * follow buttons are hidden; on anyone else's the other-user actions show and followLayout
     * picks the follow button.
     */
    private void setFollowStyle() {
        if (CurrentInfoSetting.INSTANCE.currentId() == mAccountId) {
            certificate.setVisibility(View.GONE);
            otherLayout.setVisibility(View.GONE);
            followButton.setVisibility(View.GONE);
            concernedButton.setVisibility(View.GONE);

        } else {
            // Certificate stays hidden in both branches.
            certificate.setVisibility(View.GONE);
            otherLayout.setVisibility(View.VISIBLE);
            followLayout();
        }
    }

    /**
     * 切换关注样式
     */
    private void followLayout() {
        // Exactly one of the two buttons shows: followed accounts get the followed button, which
        // opens the unfollow confirmation, and the rest get the follow button.
        if (mPersonalInfo.isFollowStatus()) {
            followButton.setVisibility(View.GONE);
            concernedButton.setVisibility(View.VISIBLE);
        } else {
            followButton.setVisibility(View.VISIBLE);
            concernedButton.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null before the first successful load.
     */
    public PersonalInfo getPersonalInfo() {
        return mPersonalInfo;
    }


    /**
     * Casts the host to MainActivity, so this fragment must be hosted by MainActivity or the cast
     * throws.
     */
    public FrameLayout getVideoFullContainer() {
        return ((MainActivity) requireActivity()).getVideoFullContainer();
    }

    /**
     * One handler for every clickable in the header and bottom bar, split by view id.
     */
    @OnClick({R.id.head, R.id.followButton, R.id.rlFollow, R.id.concernedButton, R.id.ivMore, R.id.certificate, R.id.removeBlackout, R.id.bottomLayout, R.id.rl_live})
    @ClickLimit
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opening a chat needs a login and a loaded profile, for its IM id and nickname.
            case R.id.bottomLayout:
                if (isLogin() && mPersonalInfo != null) {
                    ChatActivity.start(requireContext(), false, mPersonalInfo.getImId(), mPersonalInfo.getNickname(), mAccountId, mAccountId, "");
                }
                break;
            case R.id.certificate:
            case R.id.removeBlackout:
                // Only the owner of the page gets the certificate flow; on anyone else's page the
                // click does nothing.
                if (mAccountId == CurrentInfoSetting.INSTANCE.currentId()) {
                    // A certified user goes straight to the certificate page; otherwise a dialog
                    // explains that real-name authentication comes first and its go action opens
                    // that screen.
                    if (CurrentInfoSetting.INSTANCE.isCertificateStatus()) {
                        MyCertificateActivity.start(requireActivity(), this);
                    } else {
                        OCRDialog dialog = new OCRDialog(requireActivity());
                        dialog.setContent(getString(R.string.real_name_authentication_is_needed_for_upload_certificate));
                        new XPopup.Builder(requireActivity()).asCustom(dialog).show();
                        // The listener is attached after show but before the user can tap, so go
                        // still reaches it.
                        dialog.setOcrListener(new OCRDialog.OCRListener() {
                            @Override
                            public void onGo() {
                                RealAuthenticationActivity.start(requireActivity());
                            }
                        });

                    }
                }
                break;
            // The collapsed-strip shortcut and the header button share the same follow request.
            case R.id.rlFollow:
            case R.id.followButton:
                if (isLogin()) {
                    RetrofitManager.getRetrofitManager().getMyService().followAccount(mAccountId).compose(RxSchedulers
                                    .handleResult(this))
                            .subscribe(new LlhFlowableSubscriber<Object>() {
                                @Override
                                public void onNext(Object o) {
                                    // On success the local profile is patched rather than
                                    // re-fetched: a fan count of 7 becomes 8, the buttons switch
                                    // via followLayout, and other screens hear of the change
                                    // through PersonalFollowStatusEvent.
                                    CurrentInfoSetting.INSTANCE.saveFollowNum(true, 1);
                                    mPersonalInfo.setFollowStatus(true);
                                    mPersonalInfo.setFansNum(mPersonalInfo.getFansNum() + 1);
                                    tvFans.setText(String.valueOf(mPersonalInfo.getFansNum()));
                                    followLayout();
                                    EventBus.getDefault().post(new PersonalFollowStatusEvent(mAccountId, true));
                                }

                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                    HomePersonalCenterFragment.this.onError(t);
                                }
                            });
                }
                break;
            // Unfollowing always asks for confirmation first.
            case R.id.concernedButton:
                showCancelFollowDialog();
                break;
            case R.id.head:
                // The viewer opens only when an avatar URL is present.
                if (mPersonalInfo != null && !TextUtils.isEmpty(mPersonalInfo.getAvatar())) {
                    ImageViewerHelper.INSTANCE.showSingleImage(requireActivity(), mPersonalInfo.getAvatar());
                }
                break;
            // showMoreDialog does nothing until the profile has loaded.
            case R.id.ivMore:
                showMoreDialog();
                break;
            case R.id.rl_live:
                if (isLogin()) {
                    // Live details are fetched on tap rather than taken from the profile, so the
                    // current state of the stream is used.
                    RetrofitManager.getRetrofitManager().getLiveService().getLiveDetailByAccountId(mAccountId).compose(RxSchedulers
                                    .handleResult(this))
                            .subscribe(new LlhFlowableSubscriber<LiveDetailBean>() {
                                @Override
                                public void onNext(LiveDetailBean liveDetailBean) {
                                    int anchorId = liveDetailBean.getAnchorId();
                                    // When the signed-in user is the anchor, camera and microphone
                                    // are requested and the anchor screen starts only if both are
                                    // granted; every other viewer goes to the audience player with
                                    // the live id.
                                    if (CurrentInfoSetting.INSTANCE.currentId() == anchorId) {
                                        PermissionX.init(HomePersonalCenterFragment.this)
                                                .permissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                                                .request(new RequestCallback() {
                                                    @Override
                                                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                                                        if (allGranted) {
                                                            // The fourth argument is passed as null; every other
                                                            // field comes straight from the fetched live
                                                            // details.
                                                            LiveStart liveStart = new LiveStart(liveDetailBean.getGroupId(), liveDetailBean.getLiveId(), liveDetailBean.getRtmpUrl(), null,
                                                                    liveDetailBean.getLiveTitle(), liveDetailBean.getCoverUrl(), liveDetailBean.getAnchorId(),
                                                                    liveDetailBean.getNickname(), liveDetailBean.getAvatar());

                                                            AnchorLiveActivity.start(requireActivity(), liveStart);
                                                        } else {
                                                            ToastUtil.showToast(getString(R.string.live_permission_tip));
                                                        }
                                                    }
                                                });
                                    } else {
                                        AudiencePlayerActivity.start(requireContext(), liveDetailBean.getLiveId());
                                    }
                                }

                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                    HomePersonalCenterFragment.this.onError(t);
                                    // A BaseThrowable with error code 400434 also clears the live
                                    // flag on the profile and hides the live entry.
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
            default:
                break;
        }
    }

    /**
     * Kept as fields so the dialog listener can dismiss the same popup it was shown in.
     */
    CommonChooseDialog chooseDialog;
    BasePopupView popupView;


    /**
     * 显示取消关注弹窗
     */
    private void showCancelFollowDialog() {
        // A new dialog and popup are built on each call, so these fields always refer to the
        // latest confirmation.
        chooseDialog = new CommonChooseDialog(requireActivity(), getString(R.string.cancel_attention),
                getString(R.string.sure_cancel_attention_tip), getString(R.string.cancel), getString(R.string.sure));
        popupView = new XPopup.Builder(requireActivity()).hasShadowBg(true).asCustom(chooseDialog);
        // Cancel only closes the popup; sure sends the delete request for this one account.
        chooseDialog.setOnChooseDialogListener(new CommonChooseDialog.OnChooseDialogListener() {
            @Override
            public void onCancel(View view) {
                popupView.dismiss();
            }

            @Override
            public void onSure(View view) {
                // The delete endpoint takes a list; here it holds only mAccountId.
                RetrofitManager.getRetrofitManager().getMyService().followsDelete(new AccountList(Collections.singletonList(mAccountId))).compose(RxSchedulers
                                .handleResult(HomePersonalCenterFragment.this))
                        .subscribe(new LlhFlowableSubscriber<Object>() {
                            @Override
                            public void onNext(Object o) {
                                // On success the profile is patched locally: a fan count of 8
                                // becomes 7, the follow button returns, and two events go out.
                                popupView.dismiss();
                                CurrentInfoSetting.INSTANCE.saveFollowNum(false, 1);
                                mPersonalInfo.setFollowStatus(false);
                                mPersonalInfo.setFansNum(mPersonalInfo.getFansNum() - 1);
                                tvFans.setText(String.valueOf(mPersonalInfo.getFansNum()));
                                followLayout();
                                EventBus.getDefault().post(new PersonalFollowStatusEvent(mAccountId, false));

                                // One entry pairing the account id with its IM id, posted so
                                // listeners can drop the chat with this user.
                                List<RemoveChatInfo> removeChatInfos = new ArrayList<>();
                                removeChatInfos.add(new RemoveChatInfo(mAccountId, mPersonalInfo.getImId()));
                                EventBus.getDefault().post(new RemoveChatInfoEvent(removeChatInfos));

                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                // The popup closes on failure too, after the error is reported.
                                popupView.dismiss();
                                HomePersonalCenterFragment.this.onError(t);
                            }
                        });
            }
        });
        // Shown after the listener is attached.
        popupView.show();
    }

    /**
     * Builds the more-options sheet from the current follow and block flags, so its choices
     * reflect the loaded profile.
     */
    private void showMoreDialog() {
        if (mPersonalInfo == null) {
            return;
        }
        dialog = new UserMoreSettingDialog(requireActivity(), mPersonalInfo.isFollowStatus(), mPersonalInfo.isBlackStatus());
        dialog.setOnClickListener(new UserMoreSettingDialog.OnClickListener() {
            @Override
            public void addRemark() {
                // Every option closes the sheet before acting, whether or not the login check then
                // passes.
                morePopup.dismiss();
                if (isLogin()) {
                    if (mPersonalInfo == null) {
                        return;
                    }
                    // The nickname set in the remark screen comes back through onActivityResult.
                    SetupRemarkNameActivity.start(HomePersonalCenterFragment.this, mPersonalInfo.getNickname(), mAccountId, mPersonalInfo.getImId(), 1);
                }
            }

            @Override
            public void pullBlack() {
                morePopup.dismiss();
                if (isLogin()) {
                    if (mPersonalInfo == null) {
                        return;
                    }
                    // Blocking asks for confirmation; unblocking an already blocked account is
                    // sent straight away.
                    if (!mPersonalInfo.isBlackStatus()) {
                        ChooseDialog chooseDialog = new ChooseDialog(requireActivity(), getString(R.string.sure_to_pull_black_user)
                                + "\"" + mPersonalInfo.getNickname() + "\"" + "？",
                                getString(R.string.cancel), getString(R.string.block));
                        // Shown before the listener is attached; the reference is kept so both
                        // buttons can dismiss it.
                        BasePopupView basePopupView = new XPopup.Builder(requireActivity()).hasShadowBg(true).asCustom(chooseDialog).show();
                        chooseDialog.setOnChooseDialogListener(new ChooseDialog.OnChooseDialogListener() {
                            @Override
                            public void onCancel(View view) {
                                basePopupView.dismiss();
                            }

                            @Override
                            public void onDefine(View view) {
                                basePopupView.dismiss();
                                RetrofitManager.getRetrofitManager().getMyService().black(mAccountId)
                                        .compose(RxSchedulers
                                                .handleResult(HomePersonalCenterFragment.this)).subscribe(new LlhFlowableSubscriber<Object>() {
                                    @Override
                                    public void onNext(Object o) {
                                        // A block also clears the follow flag, and setFollowStyle
                                        // then redraws the buttons from the patched profile.
                                        mPersonalInfo.setBlackStatus(true);
                                        mPersonalInfo.setFollowStatus(false);
                                        setFollowStyle();
                                        ToastUtil.showToast(getString(R.string.the_account_has_been_hacked));
                                        // Both events are sticky, so subscribers that register
                                        // later still receive the latest one.
                                        EventBus.getDefault().postSticky(new BlacklistEvent());
                                        EventBus.getDefault().postSticky(new BlackEvent(mPersonalInfo.getImId()));
                                    }

                                    @Override
                                    public void onError(Throwable t) {
                                        super.onError(t);
                                        if (t instanceof BaseThrowable) {
                                            // Error code 400419 is handled like success for the
                                            // user: same toast and sticky events, but the local
                                            // profile flags are left as they were.
                                            if (TextUtils.equals(((BaseThrowable) t).getErrorCode(), "400419")) {
                                                ToastUtil.showToast(getString(R.string.the_account_has_been_hacked));
                                                EventBus.getDefault().postSticky(new BlacklistEvent());
                                                EventBus.getDefault().postSticky(new BlackEvent(mPersonalInfo.getImId()));
                                            } else {
                                                HomePersonalCenterFragment.this.onError(t);
                                            }
                                        } else {
                                            HomePersonalCenterFragment.this.onError(t);
                                        }

                                    }
                                });
                            }
                        });


                    } else {

                        // Unblocking runs without a confirmation dialog.
                        RetrofitManager.getRetrofitManager().getMyService().blacklistUnblock(mAccountId).compose(RxSchedulers
                                        .handleResult(HomePersonalCenterFragment.this))
                                .subscribe(new LlhFlowableSubscriber<Object>() {
                                    @Override
                                    public void onNext(Object o) {
                                        ToastUtil.showToast(getString(R.string.remove_from_blacklist_success));

                                        EventBus.getDefault().postSticky(new BlacklistEvent());
                                        // Only the block flag is reset here; the follow buttons
                                        // are not redrawn.
                                        mPersonalInfo.setBlackStatus(false);
                                    }

                                    @Override
                                    public void onError(Throwable t) {
                                        super.onError(t);
                                        HomePersonalCenterFragment.this.onError(t);
                                    }
                                });
                    }

                }
            }

            @Override
            public void report() {
                // Reporting requires a login and is made against the page's account id.
                morePopup.dismiss();
                if (isLogin()) {
                    ChooseReportTypeActivity.startUser(requireActivity(), mAccountId);
                }
            }

            @Override
            public void cancel() {

            }
        });
        morePopup = new XPopup.Builder(requireActivity()).hasShadowBg(true).asCustom(dialog);
        morePopup.show();
    }

    /**
     * 切换当前展示的账号，账号变化且已初始化时重新加载
     */
    public void updateCurrentAccountId(int accountId) {
        // The page returns to its expanded state on the first tab whenever the account is set,
        // even if it has not changed.
        LogUtils.d("更新accountId：" + accountId);
        appBarLayout.setExpanded(true);
        magicViewPager.setCurrentItem(0);
        // Reloads only for a different account, and only after requestData has built the pager and
        // renderer; before that the id is just stored and requestData loads it.
        if (mAccountId != accountId) {
            mAccountId = accountId;
            if (isInit) {
                loadData();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reads the new nickname from the result when the request code matches the remark screen's
        // code and data is present, and updates both the header name and the collapsed title.
        if (requestCode == SetupRemarkNameActivity.CHANGE_NIKE_NAME_REQUEST_CODE && data != null) {
            String nick_name = data.getStringExtra("change_nike_name_data");
            tvName.setText(nick_name);
            tvTitle.setText(nick_name);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Visibility changes are passed to the immersion proxy as well.
        super.setUserVisibleHint(isVisibleToUser);
        mSimpleImmersionProxy.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * The proxy gets the saved state once the activity exists.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSimpleImmersionProxy.onActivityCreated(savedInstanceState);
    }

    /**
     * Status bar handling is on for this page.
     */
    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    /**
     * Lets onResume skip its refresh on the first resume, when loadData covers it.
     */
    private boolean isFirstCome = true;

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes re-fetch the profile and refresh only the header text, live entry and
        // follow buttons; tabs, avatar, backdrop and title icons are left as they are.
        if (!isFirstCome) {
            // Uses the mAccountId current at resume time.
            RetrofitManager.getRetrofitManager()
                    .getMyService().personal(mAccountId).compose(RxSchedulers.handleResult(this))
                    .subscribe(new LlhFlowableSubscriber<PersonalInfo>() {
                        @Override
                        public void onNext(PersonalInfo info) {
                            mPersonalInfo = info;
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

                            tvName.setText(mPersonalInfo.getNickname());
                            tvTitle.setText(mPersonalInfo.getNickname());

                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                        }
                    });
        }
        // Cleared after the check, so every resume after the first one refreshes.
        isFirstCome = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the proxy release its immersion state along with the fragment.
        mSimpleImmersionProxy.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding and showing the fragment is passed to the proxy.
        mSimpleImmersionProxy.onHiddenChanged(hidden);
    }

    @Override
    public void initImmersionBar() {

        // Sizes the placeholder view vStatus to the status bar so header content starts below it.
        ImmersionBar.with(this)
                .statusBarView(vStatus)
                .init();
    }

    /**
     * Layout that the bound views and click ids come from.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_layout_my_personal_center;
    }

}
