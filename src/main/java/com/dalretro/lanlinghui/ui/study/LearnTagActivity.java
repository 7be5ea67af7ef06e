/*
 * Shows one study category: a collapsing header with icon, name, update time, description and a
 * subscribe toggle sits above two tabbed pages of related videos and catalog content. initData
 * reads the category id and an optional name, icon and start page from the launching intent. It
 * then wires the toolbar fade and the tab indicator, builds both fragments and requests the
 * category content. The reply fills the header through contentInfo and hands the content id to the
 * video fragment. Subscription state lives in mSubscriptionStatus, which decides which of the two
 * buttons is visible and whether a tap asks for confirmation before the toggle request.
 */
package com.dalretro.lanlinghui.ui.study;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.navigator.NavigatorTransparentAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.study.CategoryContent;
import com.dalretro.lanlinghui.entry.study.ComposerExplain;
import com.dalretro.lanlinghui.entry.study.NewCategoryContent;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.manager.RxPagerAdapter;
import com.dalretro.lanlinghui.ui.publish.LearnVideoPublishActivity;
import com.dalretro.lanlinghui.ui.study.fragment.TagCatalogFragment;
import com.dalretro.lanlinghui.ui.study.fragment.TagVideoFragment;
import com.dalretro.lanlinghui.utils.TimeUtil;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.dialog.CommonChooseDialog;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundLinearLayout;
import com.ui.roundview.RoundTextView;
import com.ui.setting.CurrentInfo;
import com.ui.setting.CurrentInfoSetting;
import com.ui.utils.MyUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 标签目录
 */
public class LearnTagActivity extends BaseActivity {

    /**
     * Intent extra keys. start() writes the id, name, icon and position extras, and initData reads
     * them back with the same keys.
     */
    public static final String CATEGORY_CATEGORY_NAME = "category_category_name";
    public static final String CATEGORY_CATEGORY_ID = "category_category_id";
    public static final String CATEGORY_CATEGORY_ICON = "category_category_icon";
    public static final String CATEGORY_CATEGORY_POSITION = "category_category_position";
    public static final String CATEGORY_TAG_ID = "category_tag_id";
    @BindView(R.id.tool_bar)
    TitleToolBar toolbar;
    @BindView(R.id.image)
    RoundedImageView image;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.roundTextViewUnSub)
    RoundLinearLayout roundTextViewUnSub;
    @BindView(R.id.roundTextViewSub)
    RoundTextView roundTextViewSub;
    @BindView(R.id.detail)
    TextView detail;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.magicViewPager)
    ViewPager magicViewPager;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.videoFullContainer)
    FrameLayout videoFullContainer;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tvPutAway)
    TextView tvPutAway;

    /**
     * Pager pages in tab order: index 0 is the related-video fragment and index 1 the catalog
     * fragment. This matches the titles added in initData, so a tab index and a page index always
     * point at the same content.
     */
    private final List<Fragment> paymentFragmentList = new ArrayList<>();

    private TagVideoFragment relatedVideoFragment;
    private TagCatalogFragment standardContentFragment;

    /**
     * Local copy of whether the user is subscribed. contentInfo sets it from the server reply and
     * each successful subscription request flips it. It picks the visible button and the click
     * path in onViewClicked.
     */
    private boolean mSubscriptionStatus;
    /**
     * Page to open first; 0 unless the position overload of start() supplied another.
     */
    private int mPosition;

    /**
     * -1 marks a missing id, which makes initData finish the activity before any request is sent.
     */
    private int mCategoryId;

    /**
     * Category name shown in the header and passed to the catalog fragment and to the cancel tip.
     * getStringExtra replaces the initial empty string with null when the intent carries no name,
     * as with the position overload of start().
     */
    private String name = "";

    /**
     * Opens the first tab with the name and icon known up front, so the header is filled before
     * the network reply arrives.
     */
    public static void start(Activity activity, int categoryId, String categoryName, String categoryIcon) {
        Intent intent = new Intent(activity, LearnTagActivity.class);
        intent.putExtra(CATEGORY_CATEGORY_ID, categoryId);
        intent.putExtra(CATEGORY_CATEGORY_NAME, categoryName);
        intent.putExtra(CATEGORY_CATEGORY_ICON, categoryIcon);
        activity.startActivity(intent);
    }

    /**
     * Opens at a given tab index (0 related videos, 1 catalog) without a name or icon, so the
     * header title waits for the contentInfo reply.
     */
    public static void start(Activity activity, int categoryId, int position) {
        Intent intent = new Intent(activity, LearnTagActivity.class);
        intent.putExtra(CATEGORY_CATEGORY_ID, categoryId);
        intent.putExtra(CATEGORY_CATEGORY_POSITION, position);
        activity.startActivity(intent);
    }

    /**
     * No presenter: every request on this screen is made directly from the activity.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_learn_tag_activity;
    }

    @Override
    public void initData() {
        mCategoryId = getIntent().getIntExtra(CATEGORY_CATEGORY_ID, -1);
        if (mCategoryId == -1) {
            finish();
            return;
        }
        mPosition = getIntent().getIntExtra(CATEGORY_CATEGORY_POSITION, 0);
        name = getIntent().getStringExtra(CATEGORY_CATEGORY_NAME);
        // TextUtils.isEmpty covers both null and empty, so a missing name leaves the title views
        // for contentInfo to fill.
        if (!TextUtils.isEmpty(name)) {
            toolbar.setTitle(name);
            toolbar.getTitleView().setTextColor(ContextCompat.getColor(this, R.color.color_fff));
            title.setText(name);
        }
        String icon = getIntent().getStringExtra(CATEGORY_CATEGORY_ICON);
        if (!TextUtils.isEmpty(icon)) {
            Glide.with(this).load(icon).into(image);
        }
        // Both subscribe buttons stay hidden until the server reports the real state, so no toggle
        // can be sent based on a guessed state.
        roundTextViewUnSub.setVisibility(View.GONE);
        roundTextViewSub.setVisibility(View.GONE);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset i runs from 0 when fully expanded down to minus getTotalScrollRange()
                // when collapsed, so the fraction given to changeAlpha rises from 0 to 1. For
                // example, with a range of 300 and i = -150 it is 0.5. Between the two ends, the
                // icon and title colour keep whatever the last end set.
                toolbar.setBackgroundColor(MyUtil.changeAlpha(ContextCompat.getColor(LearnTagActivity.this, R.color.color_fff), Math.abs(i * 1.0f) / appBarLayout.getTotalScrollRange()));
                if (i == 0) {//当完全展开时 设置白色toolbar
                    toolbar.getTitleBar().setNavigationIcon(R.mipmap.ic_return_white);
                    toolbar.getTitleView().setTextColor(ContextCompat.getColor(LearnTagActivity.this, R.color.color_fff));
                } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {//完全折叠时 设置黑色toolbar
                    toolbar.getTitleBar().setNavigationIcon(R.mipmap.login_icon_back);
                    toolbar.getTitleView().setTextColor(ContextCompat.getColor(LearnTagActivity.this, R.color.color33));
                }
            }
        });
        // Publish action: a null current user does nothing, and a cached composer state of OPEN
        // opens publishing at once. Any other state asks the server first through
        // seeSeniorCreatorStatus.
        toolbar.rightOnclick(new View.OnClickListener() {
            @ClickLimit
            @Override
            public void onClick(View view) {
                CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
                if (null == currentInfo) {
                    return;
                }

                if ("OPEN".equals(currentInfo.getComposerState())) {
                    LearnVideoPublishActivity.start(LearnTagActivity.this);
                    return;
                }

                seeSeniorCreatorStatus();

            }
        });

        // Titles are in the same order as paymentFragmentList. Adjust mode spreads the two tabs
        // evenly across the indicator width.
        List<String> strings = new ArrayList<>();
        strings.add(getString(R.string.related_videos));
        strings.add(getString(R.string.standard_content));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        NavigatorTransparentAdapter navigatorTransparentAdapter = new NavigatorTransparentAdapter(strings);
        commonNavigator.setAdapter(navigatorTransparentAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Tapping a tab moves the pager. The other direction, from pager to indicator, is wired by
        // ViewPagerHelper.bind in createFragment.
        navigatorTransparentAdapter.setOnPagerListener(new NavigatorTransparentAdapter.OnPagerListener() {
            @Override
            public void onPagerClick(int index) {
                magicViewPager.setCurrentItem(index);
            }
        });
        toolbar.getTvRight().setVisibility(View.GONE);

        coordinatorLayout.setVisibility(View.VISIBLE);

        // The fragments must exist before loadData, because the reply calls loadLearnVideo on
        // relatedVideoFragment.
        createFragment();
        //接口数据
        loadData();
    }

    /**
     * 查看高级创作人上传视频界面/判断是否能上传视频
     */
    private void seeSeniorCreatorStatus() {

        // Refreshes the stored composer state from the server and routes by it. OPEN opens
        // publishing, and a false is_come_in_video_introduce() opens publishing too. Only when
        // that flag is true does the explanation screen open, with the reply passed along.
        RetrofitManager.getRetrofitManager().getStudyService()
                .composerExplain()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<ComposerExplain>() {
                    @Override
                    public void onNext(ComposerExplain composerExplain) {

                        CurrentInfoSetting.INSTANCE.saveComposerState(composerExplain.getComposerState());

                        if ("OPEN".equals(composerExplain.getComposerState())) {
                            LearnVideoPublishActivity.start(LearnTagActivity.this);
                            return;
                        }
                        if (!CurrentInfoSetting.INSTANCE.is_come_in_video_introduce()) {
                            LearnVideoPublishActivity.start(LearnTagActivity.this);
                            return;
                        }
                        SeniorCreatorExplainActivity.start(LearnTagActivity.this,composerExplain);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // After the subscriber's default handling, the error is also passed to the
                        // activity's own onError; loadData and subscription do the same.
                        LearnTagActivity.this.onError(t);
                    }
                });
    }

    private void createFragment() {
        relatedVideoFragment = TagVideoFragment.newInstance(mCategoryId);
        standardContentFragment = TagCatalogFragment.newInstance(name, mCategoryId);
        paymentFragmentList.add(relatedVideoFragment);
        paymentFragmentList.add(standardContentFragment);
        // A limit equal to the page count keeps both pages alive whichever tab is current, so
        // relatedVideoFragment is still there when the content reply arrives.
        magicViewPager.setOffscreenPageLimit(paymentFragmentList.size());
        RxPagerAdapter rxPagerAdapter = new RxPagerAdapter(getSupportFragmentManager(), paymentFragmentList);
        magicViewPager.setAdapter(rxPagerAdapter);
        ViewPagerHelper.bind(magicIndicator, magicViewPager);
        // Set only after the adapter is attached; ViewPager clamps an index past the last page.
        magicViewPager.setCurrentItem(mPosition);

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
    }

    /**
     * 加载接口数据
     */
    private void loadData() {
        // Fetches the header data and the standard content in one call; the reply is split into
        // its two blocks and passed to contentInfo.
        RetrofitManager.getRetrofitManager().getStudyService()
                .categoryContent(mCategoryId)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<NewCategoryContent>() {
                    @Override
                    public void onNext(NewCategoryContent newCategoryContent) {
                        NewCategoryContent.MajorCategoryInfo majorCategoryInfo = newCategoryContent.getMajorCategoryInfo();
                        CategoryContent majorContentInfo = newCategoryContent.getMajorContentInfo();
                        contentInfo(majorCategoryInfo, majorContentInfo);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        LearnTagActivity.this.onError(t);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onMessageEvent receives events for the
        // activity's whole lifetime.
        EventBus.getDefault().register(this);

    }

    /**
     * 目录简介
     *
     * @param majorCategoryInfo 目录信息
     * @param majorContentInfo  附加信息
     */
    public void contentInfo(NewCategoryContent.MajorCategoryInfo majorCategoryInfo, CategoryContent majorContentInfo) {

        // A null category block hides the whole content area. The content block is checked
        // separately below, so the video request does not depend on it.
        if (majorCategoryInfo != null) {
            if (!TextUtils.isEmpty(majorCategoryInfo.getSecondCategoryImg())) {
                Glide.with(this).load(majorCategoryInfo.getSecondCategoryImg()).into(image);
            }
            // The label and the date are joined by a colon and a space; removeHMS receives the raw
            // server update time.
            time.setText(getString(R.string.update_time) + ": " + TimeUtil.removeHMS(majorCategoryInfo.getUpdateTime()));
            detail.setText(majorCategoryInfo.getContentAbout());
            mSubscriptionStatus = majorCategoryInfo.isSubscriptionStatus();
            // The flag is set before initSubscriptionStatus runs, which makes the matching button
            // visible for the first time since initData hid both.
            initSubscriptionStatus();
            // The toolbar takes the server name. The name field, used by the catalog fragment
            // and the cancel tip, keeps the intent value unless the intent passed none.
            toolbar.setTitle(majorCategoryInfo.getSecondCategoryName());
            if (TextUtils.isEmpty(name)) {
                name = majorCategoryInfo.getSecondCategoryName();
                title.setText(name);
            }
        } else {
            //数据为空
            coordinatorLayout.setVisibility(View.GONE);
        }
        // The related videos are listed by the content id of the category's standard.
        if (majorContentInfo != null) {
            relatedVideoFragment.loadLearnVideo(majorContentInfo.getContentId());
        }

    }

    /**
     * 初始化状态
     */
    private void initSubscriptionStatus() {
        if (mSubscriptionStatus) {
            roundTextViewUnSub.setVisibility(View.GONE);
            roundTextViewSub.setVisibility(View.VISIBLE);
        } else {
            roundTextViewUnSub.setVisibility(View.VISIBLE);
            roundTextViewSub.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.roundTextViewUnSub, R.id.roundTextViewSub})
    @ClickLimit
    public void onViewClicked(View view) {
        // Both buttons share one path. The action depends on mSubscriptionStatus, not on which
        // button was tapped, because the same request is sent in both directions.
        switch (view.getId()) {
            case R.id.roundTextViewUnSub://订阅
            case R.id.roundTextViewSub://取消订阅
                // Unsubscribing needs confirmation in a dialog; subscribing goes straight to the
                // request at the end of this case.
                if (mSubscriptionStatus) {
                    //取消订阅
                    String tip = String.format(getString(R.string.str_cancel_subscribe_tip), name);
                    CommonChooseDialog chooseDialog = new CommonChooseDialog(this, getString(R.string.str_cancel_subscribe), tip, getString(R.string.cancel), getString(R.string.sure));
                    BasePopupView show = new XPopup.Builder(this).hasShadowBg(true)
                            .asCustom(chooseDialog).show();
                    chooseDialog.setOnChooseDialogListener(new CommonChooseDialog.OnChooseDialogListener() {
                        @Override
                        public void onCancel(View view) {
                            // Cancel leaves the state unchanged; only Sure sends the toggle
                            // request.
                            roundTextViewSub.setClickable(true);
                            roundTextViewUnSub.setClickable(true);
                            show.dismiss();
                        }

                        @Override
                        public void onSure(View view) {
                            show.dismiss();
                            subscription();
                        }
                    });

                    return;
                }
                subscription();
                break;
        }
    }

    //订阅
    private void subscription() {
        // Both buttons are disabled to block duplicate requests. Either result enables them again.
        roundTextViewSub.setClickable(false);
        roundTextViewUnSub.setClickable(false);
        RetrofitManager.getRetrofitManager().getStudyService()
                .subscription(mCategoryId)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        roundTextViewSub.setClickable(true);
                        roundTextViewUnSub.setClickable(true);
                        //修改订阅状态
                        mSubscriptionStatus = !mSubscriptionStatus;
                        initSubscriptionStatus();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        roundTextViewSub.setClickable(true);
                        roundTextViewUnSub.setClickable(true);
                        //初始化当前状态
                        initSubscriptionStatus();
                        LearnTagActivity.this.onError(t);
                    }
                });

    }

    /**
     * Returns the bound full-screen container. It is null once the view binding has been unbound.
     */
    public FrameLayout getVideoFullContainer() {
        return videoFullContainer;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean event) {
        // Only an event with code 128 closes the screen; other codes are ignored. Delivery happens
        // on the main thread, so finish() runs there.
        if (event.getCode() == 128) {
            finish();
        }
    }

}
