/*
 * Drives the profile tab of the main screen: it shows the signed-in user's avatar, counts, name,
 * signature and title icons, plus two four-column grids of creator tools and services, and routes
 * taps on them to other screens. On each resume, a signed-in user triggers homePager, which sends
 * a homepage request and a start-data request in parallel. The homepage result is saved to
 * CurrentInfoSetting, and updateLogin then redraws the header from that shared store. The start
 * data decides which optional creator items and whether the cooperation row appear. requestData
 * must run first, because it creates the creationAdapter that the start-data callback refills;
 * most destinations are gated on isLogin().
 */
package com.dalretro.lanlinghui.ui.main.fragment;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.draggable.library.extension.ImageViewerHelper;
import com.google.android.flexbox.FlexboxLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.my.MineFunctionAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RetryRetrofitManager;
import com.dalretro.lanlinghui.base.net.RetryWithDelay;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.entry.login.StartData;
import com.dalretro.lanlinghui.entry.my.ServiceFunctionBean;
import com.dalretro.lanlinghui.entry.study.ComposerExplain;
import com.dalretro.lanlinghui.ext.LoginUtils;
import com.dalretro.lanlinghui.ui.activitys.InviteFriendActivity;
import com.dalretro.lanlinghui.ui.login.youth.YouthModeActivity;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.lanlinghui.ui.my.CaptureActivity;
import com.dalretro.lanlinghui.ui.my.CreatorCenterActivity;
import com.dalretro.lanlinghui.ui.my.FanActivity;
import com.dalretro.lanlinghui.ui.my.FollowActivity;
import com.dalretro.lanlinghui.ui.my.GradeActivity;
import com.dalretro.lanlinghui.ui.my.PersonalInformationActivity;
import com.dalretro.lanlinghui.ui.my.SetUpActivity;
import com.dalretro.lanlinghui.ui.my.activity.ActiveCenterActivity;
import com.dalretro.lanlinghui.ui.my.activity.ContentManagerActivity;
import com.dalretro.lanlinghui.ui.my.activity.CooperationAgreementActivity;
import com.dalretro.lanlinghui.ui.my.activity.CreationDirectionsActivity;
import com.dalretro.lanlinghui.ui.my.activity.CreationLevelActivity;
import com.dalretro.lanlinghui.ui.my.activity.CreationTutorialActivity;
import com.dalretro.lanlinghui.ui.my.activity.DataCenterActivity;
import com.dalretro.lanlinghui.ui.my.activity.FansDataActivity;
import com.dalretro.lanlinghui.ui.my.activity.LawHelpActivity;
import com.dalretro.lanlinghui.ui.my.activity.PromotionalDataActivity;
import com.dalretro.lanlinghui.ui.my.activity.collect.MyCollectActivity;
import com.dalretro.lanlinghui.ui.my.manager.LiveManagerActivity;
import com.dalretro.lanlinghui.ui.my.manager.DynamicManagerActivity;
import com.dalretro.lanlinghui.ui.my.manager.LearnVideoManagerActivity;
import com.dalretro.lanlinghui.ui.my.manager.ShortVideoManagerActivity;
import com.dalretro.lanlinghui.ui.my.record.RecordManagerActivity;
import com.dalretro.lanlinghui.ui.my.setting.ProblemFeedbackActivity;
import com.dalretro.lanlinghui.ui.my.wallet.MyWalletActivity;
import com.dalretro.lanlinghui.utils.NumberUtils;
import com.dalretro.lanlinghui.widget.dialog.CommonTipDialog;
import com.dalretro.lanlinghui.widget.dialog.FabulousDialog;
import com.ui.BaseThrowable;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.roundview.RoundConstraintLayout;
import com.ui.roundview.RoundTextView;
import com.ui.setting.AccountTitleIconsBean;
import com.ui.setting.CurrentInfo;
import com.ui.setting.CurrentInfoSetting;
import com.ui.setting.Homepage;
import com.ui.setting.MyInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;

/**
 * Lazily loaded fragment whose views ButterKnife injects from layout_main_my_fragment, so every
 * bound field below is usable only after that binding has happened.
 */
public class MyFragment extends LazyLoadFragment {

    @BindView(R.id.ivScan)
    ImageView ivScan;
    @BindView(R.id.ivSet)
    ImageView ivSet;
    @BindView(R.id.head)
    CircleImageView head;
    @BindView(R.id.rMajor)
    RoundedImageView rMajor;
    @BindView(R.id.nameLayout)
    FlexboxLayout nameLayout;
    @BindView(R.id.rtvCreation)
    RoundTextView rtvCreation;
    @BindView(R.id.tvFans)
    TextView tvFans;
    @BindView(R.id.tvFollow)
    TextView tvFollow;
    @BindView(R.id.fansLayout)
    LinearLayout fansLayout;
    @BindView(R.id.followLayout)
    LinearLayout followLayout;
    @BindView(R.id.tvPraised)
    TextView tvPraised;
    @BindView(R.id.praisedLayout)
    LinearLayout praisedLayout;
    @BindView(R.id.tvEdit)
    TextView tvEdit;
    @BindView(R.id.myRight)
    ImageView myRight;
    @BindView(R.id.rvCreation)
    RecyclerView rvCreation;
    @BindView(R.id.historyLayout)
    LinearLayout historyLayout;
    @BindView(R.id.shortVideoLayout)
    LinearLayout shortVideoLayout;
    @BindView(R.id.dynamicLayout)
    LinearLayout dynamicLayout;
    @BindView(R.id.learningVideoLayout)
    LinearLayout learningVideoLayout;
    @BindView(R.id.contentLayout)
    LinearLayout contentLayout;
    @BindView(R.id.walletLayout)
    LinearLayout walletLayout;
    @BindView(R.id.dataCenterLayout)
    LinearLayout dataCenterLayout;
    @BindView(R.id.fanAnalysisLayout)
    LinearLayout fanAnalysisLayout;
    @BindView(R.id.creationTutorialLayout)
    LinearLayout creationTutorialLayout;
    @BindView(R.id.creationLevelLayout)
    LinearLayout creationLevelLayout;
    @BindView(R.id.personalLayout1)
    LinearLayout personalLayout1;
    @BindView(R.id.personalLayout2)
    LinearLayout personalLayout2;
    @BindView(R.id.personalLayout1)
    LinearLayout LinearLayout22;
    @BindView(R.id.personalLayout2)
    LinearLayout LinearLayout23;
    @BindView(R.id.tvMore)
    TextView tvMore;
    @BindView(R.id.linearLayout3)
    LinearLayout linearLayout3;
    @BindView(R.id.aboutUsLayout)
    LinearLayout aboutUsLayout;
    @BindView(R.id.tvTest)
    TextView tvTest;
    /**
     * Invite entry in the header; requestData shows it only when MyApp reports isInviteActivity,
     * and hides vZhanWei in exchange.
     */
    @BindView(R.id.message)
    LinearLayout llMessage;
    @BindView(R.id.tv_publish)
    RoundTextView tvPublish;
    @BindView(R.id.youthLayout)
    LinearLayout youthLayout;
    @BindView(R.id.likeLayout)
    LinearLayout likeLayout;
    @BindView(R.id.cooperateLayout)
    LinearLayout cooperateLayout;
    @BindView(R.id.rvService)
    RecyclerView rvService;
    @BindView(R.id.tvBrief)
    TextView tvBrief;
    @BindView(R.id.noLogin)
    TextView noLogin;
    @BindView(R.id.tvCreatorTitle)
    TextView tvCreatorTitle;
    @BindView(R.id.ll_no_login)
    LinearLayout llNoLogin;
    @BindView(R.id.view)
    View view;
    /**
     * Spacer shown in place of llMessage when the invite activity is off, so exactly one of the
     * two is visible.
     */
    @BindView(R.id.vZhanWei)
    View vZhanWei;
    @BindView(R.id.linearLayout4)
    RoundConstraintLayout linearLayout4;
    @BindView(R.id.activityCenterLayout)
    LinearLayout activityCenterLayout;
    @BindView(R.id.creationInstructionsLayout)
    LinearLayout creationInstructionsLayout;

    @BindView(R.id.tvPersonal)
    TextView tvPersonal;
    @BindView(R.id.tvPersonal)
    TextView textView27;

    /**
     * Adapter for the creator grid, created in requestData and reset by initCreationAdapter; the
     * start-data callback in homePager relies on requestData having created it first.
     */
    private MineFunctionAdapter creationAdapter;

    /**
     * Agreement address taken from start data; an empty value means no signing status, and both
     * cooperation entry points refuse to open while it is empty.
     */
    private String accountSigningURL = "";

    /**
     * Builds the fragment with an empty argument Bundle; nothing in this class reads arguments.
     */
    public static MyFragment newInstance() {
        Bundle args = new Bundle();
        MyFragment fragment = new MyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_main_my_fragment;
    }

    /**
     * Hook from LazyLoadFragment that builds both grids and their tap handlers; it needs the bound
     * views, including the two RecyclerViews.
     */
    @Override
    protected void requestData() {
        // Exactly one of the invite entry and its placeholder is made visible, chosen by the
        // app-level invite flag.
        if (MyApp.getInstance().isInviteActivity) {
            llMessage.setVisibility(View.VISIBLE);
            vZhanWei.setVisibility(View.GONE);
        } else {
            llMessage.setVisibility(View.GONE);
            vZhanWei.setVisibility(View.VISIBLE);
        }

        // Four columns. The eight base items fill two rows of 4. With both optional items the ten
        // fill 4, 4 and 2.
        rvCreation.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        creationAdapter = new MineFunctionAdapter();
        rvCreation.setAdapter(creationAdapter);
        // Fills the adapter with the eight base items before the listener is attached; start data
        // may extend the list later.
        initCreationAdapter();
        creationAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Dispatch goes by the item's display text, not by its position, so items appended
                // later by start data still reach their branch; because both sides come from
                // getString, two resources with identical text would always land in the first
                // matching branch.
                String name = creationAdapter.getItem(position).getName();
                if (getString(R.string.creator_description).equals(name)) {//创作说明
                    CreationDirectionsActivity.start(requireActivity());
                } else if (getString(R.string.my_publish).equals(name)) {//我的发布
                    // Branches behind isLogin() do nothing more when it returns false; creator
                    // description, activity center and creation course open without that check.
                    if (isLogin())
                        ContentManagerActivity.start(requireActivity());
                } else if (getString(R.string.live_broadcast).equals(name)) {//我的直播
                    if (isLogin())
                        LiveManagerActivity.start(requireContext(), MyFragment.this);
                } else if (getString(R.string.data_center).equals(name)) {//数据中心
                    if (isLogin())
                        DataCenterActivity.start(requireActivity());
                } else if (getString(R.string.fan_analysis).equals(name)) {//粉丝分析
                    if (isLogin())
                        FansDataActivity.start(requireActivity());
                } else if (getString(R.string.activity_center).equals(name)) {//活动中心
                    ActiveCenterActivity.start(requireActivity());
                } else if (getString(R.string.creation_course).equals(name)) {//创作教程
                    CreationTutorialActivity.start(requireActivity());
                } else if (getString(R.string.creation_level).equals(name)) {//创作等级
                    if (isLogin())
                        CreationLevelActivity.start(requireActivity());
                } else if (getString(R.string.cooperation_agreement).equals(name)) {//合作协议
                    // Needs both a login and a non-empty accountSigningURL, which the start-data
                    // callback sets only when the signing status is true.
                    if (isLogin() && !TextUtils.isEmpty(accountSigningURL))
                        CooperationAgreementActivity.start(requireContext());
                } else if (getString(R.string.promotional_data).equals(name)) {//推广数据
                    if (isLogin())
                        PromotionalDataActivity.start(requireContext());
                }
            }
        });

        // Service grid holds four or five items depending on isInviteActivity; with invite on, the
        // five items lay out as a row of 4 and a row of 1.
        rvService.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        List<ServiceFunctionBean> list = new ArrayList<>();
        // Each item pairs an icon resource with a display name, and the name also serves as the
        // key the click handler matches on.
        list.add(new ServiceFunctionBean(R.mipmap.mine_wallet, getString(R.string.wallet)));//我的钱包
        list.add(new ServiceFunctionBean(R.mipmap.mine_law_help, getString(R.string.law_help)));//法律帮助
        // The invite item is added only when the app flag is set, the same condition that shows
        // llMessage above.
        if (MyApp.getInstance().isInviteActivity) {
            list.add(new ServiceFunctionBean(R.mipmap.mine_invite, getString(R.string.invite_friends)));//邀请有礼
        }
        list.add(new ServiceFunctionBean(R.mipmap.mine_teenagers, getString(R.string.youth_model)));//青少年模式
        list.add(new ServiceFunctionBean(R.mipmap.mine_contact, getString(R.string.contact_us)));//问题反馈

        // Local adapter that nothing touches after this method, so whether the invite item appears
        // is decided once here, unlike the creator grid.
        MineFunctionAdapter functionAdapter = new MineFunctionAdapter();
        rvService.setAdapter(functionAdapter);
        functionAdapter.setList(list);
        functionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Uses the same name-based dispatch as the creator grid; the invite branch is
                // reachable only when that item was added above.
                String name = functionAdapter.getItem(position).getName();
                if (getString(R.string.wallet).equals(name)) {//我的钱包
                    // Wallet and youth mode need a login; law help, invite and feedback open for
                    // anyone.
                    if (isLogin())
                        MyWalletActivity.start(requireContext());
                } else if (getString(R.string.law_help).equals(name)) {//法律帮助
                    LawHelpActivity.start(requireContext());
                } else if (getString(R.string.invite_friends).equals(name)) {//邀请有礼
                    InviteFriendActivity.start(requireActivity());
                } else if (getString(R.string.youth_model).equals(name)) {//青少年模式
                    if (isLogin())
                        YouthModeActivity.start(requireActivity(), MyFragment.this);
                } else if (getString(R.string.contact_us).equals(name)) {//联系我们
                    ProblemFeedbackActivity.start(requireActivity());
                }
            }
        });

        // Keeps the test label hidden in every state.
        tvTest.setVisibility(View.GONE);
    }

    /**
     * Replaces the whole list with the eight base items. The startData handler calls this before
     * appending, so optional items do not pile up on each resume.
     */
    private void initCreationAdapter() {
        List<ServiceFunctionBean> creationList = new ArrayList<>();
        creationList.add(new ServiceFunctionBean(R.mipmap.mine_creation_instructions, getString(R.string.creator_description)));//创作说明
        creationList.add(new ServiceFunctionBean(R.mipmap.mine_content_manager, getString(R.string.my_publish)));//我的发布
        creationList.add(new ServiceFunctionBean(R.mipmap.home_live, getString(R.string.live_broadcast)));//我的直播
        creationList.add(new ServiceFunctionBean(R.mipmap.mine_data_center, getString(R.string.data_center)));//数据中心
        creationList.add(new ServiceFunctionBean(R.mipmap.mine_fan_analysis, getString(R.string.fan_analysis)));//粉丝分析
        creationList.add(new ServiceFunctionBean(R.mipmap.mine_activity_center, getString(R.string.activity_center)));//活动中心
        creationList.add(new ServiceFunctionBean(R.mipmap.mine_creation_tutorial, getString(R.string.creation_course)));//创作教程
        creationList.add(new ServiceFunctionBean(R.mipmap.mine_creation_level, getString(R.string.creation_level)));//创作等级

        creationAdapter.setList(creationList);
    }

    /**
     * Redraws the header from CurrentInfoSetting in one of three states: logged in with stored
     * info, logged in without stored info, or logged out. homePager and onResume call it after the
     * store may have changed.
     */
    private void updateLogin() {
        if (CurrentInfoSetting.INSTANCE.isLogin()) {
            llNoLogin.setVisibility(View.GONE);
            nameLayout.setVisibility(View.VISIBLE);
            tvEdit.setVisibility(View.VISIBLE);
            CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
            // A login without cached info goes to the inner else branch, which shows ic_default
            // rather than the default_logo used when logged out.
            if (currentInfo != null) {
                Glide.with(this).load(currentInfo.getAvatar()).into(head);
                // All three counters pass through NumberUtils.processMaxNumFormatW before display.
                tvFans.setText(NumberUtils.processMaxNumFormatW(currentInfo.getFansNum()));
                tvFollow.setText(NumberUtils.processMaxNumFormatW(currentInfo.getFollowNum()));
                tvPraised.setText(NumberUtils.processMaxNumFormatW(currentInfo.getFavourNum()));
                //创作者-申请为创作者
                if (TextUtils.equals(currentInfo.getComposerState(), "OPEN")) {//创作者
                    tvCreatorTitle.setText(getString(R.string.creators_center));//创作者中心
                    rtvCreation.setText(getString(R.string.my_creation_arrow));//我的创作
                } else {//不是创作者
                    tvCreatorTitle.setText(getString(R.string.apply_to_creator));//申请为创作者
                    rtvCreation.setText(getString(R.string.application_authority_arrow));//申请权益
                }
                myRight.setVisibility(View.VISIBLE);
                //昵称
                nameLayout.removeAllViews();
                // Header pieces are inflated with nameLayout as parent but not attached, then
                // added explicitly in display order: name, brief, then title icons.
                View nameView = getLayoutInflater().inflate(R.layout.item_personal_center_name, nameLayout, false);
                TextView tvName = nameView.findViewById(R.id.tvName);
                tvName.setText(currentInfo.getNickname());
                nameLayout.addView(nameView);

                //一句话介绍
                View signatureView = getLayoutInflater().inflate(R.layout.item_personal_center_brief, nameLayout, false);
                TextView tvBrief = signatureView.findViewById(R.id.tvName);
                // A null signature becomes empty text, so the hint set next is what the user sees.
                tvBrief.setText(currentInfo.getSignature() != null ? currentInfo.getSignature() : "");
                tvBrief.setHint(getString(R.string.str_say_what));
                nameLayout.addView(tvBrief);
                //头衔图标
                List<AccountTitleIconsBean> titleList = currentInfo.getAccountTitles();
                // Adds one icon view per title in list order, each loading its own image and
                // opening the same grade screen on tap; a null or empty list adds none.
                if (titleList != null && titleList.size() > 0) {
                    for (AccountTitleIconsBean accountTitle : titleList) {
                        View titleIconView = getLayoutInflater().inflate(R.layout.item_personal_center_icon, nameLayout, false);
                        ImageView ivTitleIcon = titleIconView.findViewById(R.id.titleIcon);
                        Glide.with(this).load(accountTitle.getTitleIcon()).into(ivTitleIcon);
                        ivTitleIcon.setOnClickListener(v -> {
                            GradeActivity.start(requireContext(), MyFragment.this);
                        });
                        nameLayout.addView(titleIconView);
                    }
                }

                // Refreshes the profile info each time the logged-in header is drawn; the result
                // goes to saveCurrentInfoFromBean in the second slot with the homepage slot null,
                // the reverse of homePager.
                RetrofitManager.getRetrofitManager().getMyService().info()
                        .compose(RxSchedulers.handleResult(MyFragment.this))
                        .subscribe(new LlhFlowableSubscriber<MyInfo>() {
                            @Override
                            public void onNext(MyInfo myInfo) {
                                CurrentInfoSetting.INSTANCE.saveCurrentInfoFromBean(null, myInfo);
                                // The major badge is shown only while the refreshed info has no
                                // major category name; a stored name hides it.
                                rMajor.setVisibility(CurrentInfoSetting.INSTANCE.getCurrentInfo().getMajorCategoryName() != null ? View.GONE : View.VISIBLE);
                            }
                        });
            } else {
                //默认头像
                Glide.with(this).load(R.mipmap.ic_default).into(head);
                // In this branch tvEdit keeps whatever visibility it had, and the counters are not
                // reset, unlike in the logged-out branch.
                llNoLogin.setVisibility(View.VISIBLE);
                nameLayout.setVisibility(View.GONE);
                tvCreatorTitle.setText(getString(R.string.apply_to_creator));//申请为创作者
                rtvCreation.setText(getString(R.string.application_authority_arrow));//申请权益
                rMajor.setVisibility(View.GONE);
                myRight.setVisibility(View.GONE);
            }
        } else {
            //默认头像
            Glide.with(this).load(R.mipmap.default_logo).into(head);
            // Logged-out state writes literal zero counts and, unlike the no-info branch, keeps
            // tvEdit and myRight visible.
            llNoLogin.setVisibility(View.VISIBLE);
            nameLayout.setVisibility(View.GONE);
            tvEdit.setVisibility(View.VISIBLE);
            myRight.setVisibility(View.VISIBLE);
            tvFans.setText("0");
            tvFollow.setText("0");
            tvPraised.setText("0");
            tvCreatorTitle.setText(getString(R.string.apply_to_creator));//申请为创作者
            rtvCreation.setText(getString(R.string.application_authority_arrow));//申请权益
            rMajor.setVisibility(View.GONE);
        }
    }

    /**
     * Wraps a CommonTipDialog in an XPopup with a shaded background behind it.
     */
    private void showTipDialog(String title, String content) {
        CommonTipDialog dialog = new CommonTipDialog(requireActivity(), title, content);
        new XPopup.Builder(requireActivity()).hasShadowBg(true).asCustom(dialog).show();
    }

    /**
     * Starts two independent requests whose callbacks can arrive in either order; neither waits
     * for the other.
     */
    private void homePager() {
        //主页
        RetrofitManager.getRetrofitManager().getLoginService().homepage().compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Homepage>() {
                    @Override
                    public void onNext(Homepage homepage) {
                        // Stores the homepage data in the first slot, then redraws; updateLogin in
                        // turn fires the info request.
                        CurrentInfoSetting.INSTANCE.saveCurrentInfoFromBean(homepage, null);
                        updateLogin();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A BaseThrowable with code 100106 or an HTTP 401 or 403 logs the user
                        // out. Other BaseThrowable codes and other HTTP codes pass without further
                        // action after super.onError, and only the remaining exception types show
                        // the network toast.
                        if (t instanceof BaseThrowable) {
                            String code = ((BaseThrowable) t).getErrorCode();//登录失效
                            if (TextUtils.equals(code, "100106")) {
                                MyApp.getInstance().logout();
                            }
                        } else if (t instanceof HttpException) {
                            int code = ((HttpException) t).code();
                            if (code == 401 || code == 403) {
                                MyApp.getInstance().logout();
                            }
                        } else {
                            ToastUtil.showToast(getString(R.string.network_anomaly));
                        }

                        // Runs on every error path, so the header reflects a logout performed just
                        // above; if the login is kept, the header redraws from cached info.
                        updateLogin();
                    }
                });

        //创作者协议 公共信息
        RetryRetrofitManager.getRetrofitManager().getLoginService().startData(MyApp.activityTest)
                .retryWhen(new RetryWithDelay(2, 3 * 1000))
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<StartData>() {
                    @Override
                    public void onNext(StartData startData) {
                        //创作者 合作协议
                        boolean signingStatus = startData.isAccountSigningStatus();
                        // INVISIBLE hides the row but keeps its space; clearing the URL in the
                        // else branch also blocks the grid's cooperation item and the row's own
                        // click.
                        if (signingStatus) {
                            cooperateLayout.setVisibility(View.VISIBLE);
                            accountSigningURL = startData.getAccountSigningURL();
                        } else {
                            cooperateLayout.setVisibility(View.INVISIBLE);
                            accountSigningURL = "";
                        }

                        // Resets to the eight base items, then appends the optional ones in fixed
                        // order: cooperation agreement, then promotional data. With only signing
                        // on, the grid holds nine items in rows of 4, 4 and 1.
                        initCreationAdapter();
                        // The promotional item follows the invite status from start data, which is
                        // separate from the app-level isInviteActivity flag used for the service
                        // grid.
                        boolean isOpenInvite = startData.isInviteStatus();
                        if (signingStatus) {
                            creationAdapter.getData().add(new ServiceFunctionBean(R.mipmap.mine_cooperation_agreement, getString(R.string.cooperation_agreement)));//合作协议
                        }
                        if (isOpenInvite) {
                            creationAdapter.getData().add(new ServiceFunctionBean(R.mipmap.mine_promotional_data, getString(R.string.promotional_data)));//推广数据
                        }
                    }

                    // On failure, the previous grid items, cooperation visibility and
                    // accountSigningURL are left unchanged.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * When logged in, homePager refreshes everything and updateLogin runs from its callbacks. When
     * logged out, the header is redrawn at once and start data is not requested, so the optional
     * creator items stay as they were.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (CurrentInfoSetting.INSTANCE.isLogin()) {
            homePager();
        } else {
            updateLogin();
        }
    }

    /**
     * A single handler covers every header and shortcut view; several shortcuts mirror grid items
     * and apply the same login checks.
     */
    @OnClick({R.id.ivScan, R.id.ivSet, R.id.head, R.id.headLayout, R.id.historyLayout, R.id.shortVideoLayout, R.id.dynamicLayout, R.id.learningVideoLayout,
            R.id.walletLayout, R.id.dataCenterLayout, R.id.fanAnalysisLayout, R.id.creationTutorialLayout, R.id.fansLayout, R.id.ll_no_login,
            R.id.followLayout, R.id.creationLevelLayout, R.id.aboutUsLayout, R.id.message, R.id.tv_publish, R.id.linearLayout4, R.id.youthLayout,
            R.id.likeLayout, R.id.cooperateLayout, R.id.activityCenterLayout, R.id.creationInstructionsLayout, R.id.contentLayout,
            R.id.praisedLayout, R.id.myRight, R.id.rtvCreation})
    @ClickLimit
    public void onViewClicked(View view) {
        // Every bound id has its own case. Settings, creation description, tutorial, feedback,
        // invite, publish, activity center and the login row open without a login check; every
        // other case is gated.
        switch (view.getId()) {
            case R.id.head:
                // Opens the full-size avatar only for a logged-in user whose cached info has a
                // non-empty avatar address; otherwise the tap does nothing.
                if (isLogin()) {
                    CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
                    if (currentInfo != null && !TextUtils.isEmpty(currentInfo.getAvatar())) {
                        ImageViewerHelper.INSTANCE.showSingleImage(requireContext(), currentInfo.getAvatar());
                    }
                }
                break;
            case R.id.ivScan:
                if (isLogin()) {
                    // Capture starts only when the requested CAMERA permission is granted; if it
                    // is denied, nothing further happens.
                    PermissionX.init(MyFragment.this).permissions(Manifest.permission.CAMERA).request(new RequestCallback() {
                        @Override
                        public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                            if (allGranted) {
                                CaptureActivity.start(requireContext(), MyFragment.this);
                            }
                        }
                    });
                }
                break;
            case R.id.ivSet:
                SetUpActivity.start(requireContext(), this);
                break;
            case R.id.praisedLayout:
                if (isLogin()) {
                    // The popup handle is captured before the listener is set, so the dialog's
                    // button can dismiss it.
                    FabulousDialog dialog = new FabulousDialog(requireContext());
                    BasePopupView popupView = new XPopup.Builder(requireContext()).asCustom(dialog).show();
                    dialog.setListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupView.dismiss();
                        }
                    });
                }
                break;
            case R.id.fansLayout://粉丝
                if (isLogin())
                    FanActivity.start(requireContext(), this);
                break;
            case R.id.followLayout://关注
                if (isLogin())
                    FollowActivity.start(requireContext(), this);
                break;
            // The header area and the arrow both open personal information.
            case R.id.headLayout:
            case R.id.myRight://个人信息
                if (isLogin())
                    PersonalInformationActivity.start(requireContext(), this);
                break;
            case R.id.historyLayout://浏览记录
                if (isLogin())
                    RecordManagerActivity.start(requireContext(), this);
                break;
            case R.id.shortVideoLayout:
                if (isLogin())
                    ShortVideoManagerActivity.start(requireContext(), this);
                break;
            case R.id.dynamicLayout://图文动态
                if (isLogin())
                    DynamicManagerActivity.start(requireContext(), this);
                break;
            case R.id.learningVideoLayout:
                if (isLogin())
                    LearnVideoManagerActivity.start(requireContext(), this);
                break;
            case R.id.walletLayout://我的钱包
                if (isLogin())
                    MyWalletActivity.start(requireContext());
                break;
            case R.id.dataCenterLayout://数据中心
                if (isLogin())
                    DataCenterActivity.start(requireActivity());
                break;
            case R.id.fanAnalysisLayout://粉丝分析
                if (isLogin())
                    FansDataActivity.start(requireActivity());
                break;
            case R.id.likeLayout://我的收藏
                if (isLogin())
                    MyCollectActivity.start(requireContext());
                break;
            case R.id.contentLayout://内容管理
                if (isLogin())
                    ContentManagerActivity.start(requireActivity());
                break;
            case R.id.creationInstructionsLayout://创作说明
                CreationDirectionsActivity.start(requireActivity());
                break;
            case R.id.creationTutorialLayout://创作教程
                CreationTutorialActivity.start(requireActivity());
                break;
            case R.id.creationLevelLayout://创作等级
                if (isLogin())
                    CreationLevelActivity.start(requireActivity());
                break;
            case R.id.aboutUsLayout://联系我们
                ProblemFeedbackActivity.start(requireActivity());
                break;
            case R.id.youthLayout://青少年模式
                if (isLogin())
                    YouthModeActivity.start(requireActivity(), this);
                break;
            // Starts the login flow through LoginUtils, so no login check applies here.
            case R.id.ll_no_login:
                LoginUtils.login(requireContext());
                break;
            //申请为创作者 //我的创作
            case R.id.linearLayout4:
            case R.id.rtvCreation:
                // The composer explanation request acts as a gate: its payload is ignored, and the
                // creator center opens only on success. Failures go to the fragment's own onError
                // after the subscriber's default handling.
                if (isLogin()) {
                    RetrofitManager.getRetrofitManager().getStudyService().composerExplain()
                            .compose(RxSchedulers.handleResult(MyFragment.this))
                            .subscribe(new LlhFlowableSubscriber<ComposerExplain>() {
                                @Override
                                public void onNext(ComposerExplain composerExplain) {
                                    CreatorCenterActivity.start(requireActivity());
                                }

                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                    MyFragment.this.onError(t);
                                }
                            });
                }
                break;
            // Same destination as the service grid's invite item, reached from the header entry
            // that is shown only when the invite activity is on.
            case R.id.message:
                InviteFriendActivity.start(requireActivity());
                break;
            // Hands off to MainActivity's animation instead of opening a screen from here.
            case R.id.tv_publish:
                showAddDialog();
                break;
            case R.id.activityCenterLayout:
                ActiveCenterActivity.start(requireActivity());
                break;
            // Uses the same double condition as the grid's cooperation item: a login and a
            // non-empty agreement address.
            case R.id.cooperateLayout:
                if (isLogin() && !TextUtils.isEmpty(accountSigningURL))
                    CooperationAgreementActivity.start(requireContext());
                break;
            default:
                break;
        }
    }

    /**
     * Requires the host activity to be MainActivity; any other host makes this cast throw
     * ClassCastException.
     */
    private void showAddDialog() {
        ((MainActivity) requireActivity()).showAnimation();
    }
}
