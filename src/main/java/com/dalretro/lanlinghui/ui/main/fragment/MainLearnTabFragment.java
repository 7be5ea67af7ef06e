/*
 * Shows the learn home screen as a pager of category tabs loaded from the home service, with a
 * fixed recommend tab at position zero followed by one tab per returned category. requestData
 * wires the empty view, countdown bar and page listener, then calls loadData, whose result
 * rebuilds fragmentList and titles and hands them to initViewpager. selectIndex is shared by the
 * page listener, loadData, the tab styling and getSelectFragment, so the bold tab and the page
 * that refresh targets follow the current page. Bus events reload the tabs, jump to a tab by title
 * or reopen the feature guide.
 */
package com.dalretro.lanlinghui.ui.main.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvishew.xlog.XLog;
import com.flyco.tablayout.SlidingTabLayout;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.db.DataSettings;
import com.dalretro.lanlinghui.entry.RedpackResultBean;
import com.dalretro.lanlinghui.entry.login.NewMajorTag;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.ext.LoginUtils;
import com.dalretro.lanlinghui.manager.RxStatePagerAdapter;
import com.dalretro.lanlinghui.net.BaseResp;
import com.dalretro.lanlinghui.ui.activitys.TaskActivity;
import com.dalretro.lanlinghui.ui.study.LearnVideoTagListActivity2;
import com.dalretro.lanlinghui.ui.study.fragment.MainLearnStudyFragment;
import com.dalretro.lanlinghui.utils.CountDownBarUtils;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.dalretro.lanlinghui.widget.ui.CountDownProgressBar;
import com.ui.materialshowcaseview.MaterialShowcaseView4;
import com.ui.setting.CurrentInfoSetting;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainLearnTabFragment extends LazyLoadFragment {


    @BindView(R.id.view)
    View view;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.countdownBar)
    CountDownProgressBar countdownBar;
    @BindView(R.id.emptyView)
    EmptyView emptyView;

    /**
     * Parallel lists: the fragment at position i is shown under the title at i, and loadData
     * always rebuilds both together.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    /**
     * Index of the current page; set by page swipes and by a name match in loadData, and read when
     * styling tabs and picking the selected fragment.
     */
    private int selectIndex = 0;

    /**
     * Category name to select after the next load; set from a tag change event and reset once the
     * tabs are rebuilt.
     */
    private String selectName = "";

    private MaterialShowcaseView4 materialShowcaseView;

    public static MainLearnTabFragment newInstance() {
        return new MainLearnTabFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_learn_tab;
    }

    @Override
    protected void requestData() {
        XLog.d("requestData-MainLearnTab");
        // Registers for bus events here; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);


        emptyView.setIvIcon(R.mipmap.empty_nodata);
        emptyView.setTip(getString(R.string.no_data_available));
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void goPublish(View v) {

            }

            @Override
            public void onClick(View v) {
                // Tapping the empty view retries the tag request.
                loadData();
            }
        });


        // Touches on the countdown bar are routed through CountDownBarUtils, with a handler that
        // opens the task screen.
        CountDownBarUtils.setOnTouchListener(requireContext(), countdownBar, view -> TaskActivity.start(requireActivity()));

        countdownBar.setOnListener(() -> {


            // When the countdown bar calls back, the reward request is sent with
            // MyApp.activityTest as its activity argument.
            RetrofitManager.getRetrofitManager().getHomeService()
                    .finishWatchActivity(2, MyApp.activityTest, true)
                    .compose(RxSchedulers.handleResult(this))
                    .subscribe(new LlhFlowableSubscriber<RedpackResultBean>() {

                        @Override
                        public void onNext(RedpackResultBean data) {
                            XLog.d("已领取活动【观看视频一分钟】的奖励");
                            // A null result leaves the bar unchanged.
                            if (data != null) {
                                countdownBar.startBitmapAnimator(data.getAmount());
                                boolean isContinue = data.isContinue();
                                // When isContinue is false, the activity is marked finished
                                // app-wide and the bar is pinned full and stopped. initCountBar
                                // restores this same state when isActivityFinish is true.
                                if (isContinue) {
                                    MyApp.getInstance().isActivityFinish = false;
                                } else {
                                    MyApp.getInstance().isActivityFinish = true;
                                    countdownBar.setState(true);
                                    countdownBar.setCurValue(countdownBar.getMaxValue());
                                    countdownBar.stop();
                                }
                                // The red pack is shown only when no further rounds remain.
                                countdownBar.showRedPack(!isContinue);
                            }
                        }
                    });
        });

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps selectIndex in step with the pager so restyling bolds the newly selected
                // tab.
                selectIndex = position;
                setTabLayoutStyle();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        loadData();
    }

    private void loadData() {
        RetrofitManager.getRetrofitManager().getHomeService().getLearnHomeRecommendTag()
                .compose(RxSchedulers.rxFSchedulerHelper())
                .subscribe(new LlhFlowableSubscriber<BaseResp<List<NewMajorTag>>>() {

                    @Override
                    public void onNext(BaseResp<List<NewMajorTag>> data) {

                        List<NewMajorTag> majorTagList = data.resultData;
                        // A non-empty result gives one study fragment per category, in the order
                        // the server returns them.
                        if (majorTagList != null && majorTagList.size() > 0) {
                            fragmentList.clear();
                            titles.clear();
                            for (NewMajorTag newMajorTag : majorTagList) {

                                fragmentList.add(MainLearnStudyFragment.newInstance(newMajorTag.getCategoryId()));
                                titles.add(newMajorTag.getCategoryName());

                                // A name match from a tag change event picks that tab, plus one
                                // because the recommend tab is inserted at position zero
                                // afterwards. For example, a match at list index 2 gives
                                // selectIndex 3. With no match, selectIndex keeps its previous
                                // value.
                                if (selectName.equals(newMajorTag.getCategoryName())) {
                                    selectIndex = majorTagList.indexOf(newMajorTag);
                                    selectIndex = selectIndex + 1;
                                }

                            }


                            // The recommend tab uses category id 0 and is placed first.
                            fragmentList.add(0, MainLearnStudyFragment.newInstance(0));
                            titles.add(0, getString(R.string.recommend));

                            initViewpager();
                            // Cleared so a later reload does not reapply the same selection.
                            selectName = "";
                        } else {
                            // An empty or null list still leaves a single recommend tab.
                            fragmentList.clear();
                            titles.clear();

                            fragmentList.add(0, MainLearnStudyFragment.newInstance(0));
                            titles.add(0, getString(R.string.recommend));

                            initViewpager();
                        }
                        // Both branches add the recommend tab, so the empty view is hidden
                        // whenever a response arrives.
                        if (fragmentList.size() > 0) {
                            emptyView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only a failure shows the network error state; any existing tabs stay in
                        // place.
                        emptyView.errorNetWork();
                    }
                });
    }


    private void initViewpager() {
        // On a rebuild, this clears the child manager's added list and active map by reflection,
        // so fragments from the old adapter are not kept. Any lookup failure is only printed, and
        // the new adapter is set anyway.
        if (viewpager.getAdapter() != null) {
            Class<?> fragmentManagerClass = getChildFragmentManager().getClass();
            try {
                Field fieldAdded = fragmentManagerClass.getDeclaredField("mAdded");
                fieldAdded.setAccessible(true);
                ArrayList list = (ArrayList) fieldAdded.get(getChildFragmentManager());
                list.clear();
                Field fieldActive = fragmentManagerClass.getDeclaredField("mActive");
                fieldActive.setAccessible(true);
                SparseArray array = (SparseArray) fieldActive.get(getChildFragmentManager());
                array.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Pager state is not saved or restored, so the pages come only from the adapter set next.
        viewpager.setSaveEnabled(false);
        viewpager.setAdapter(new RxStatePagerAdapter(getChildFragmentManager(), fragmentList));

        // The tab layout takes the titles as an array, in the same order as fragmentList.
        String[] stockArr = new String[titles.size()];
        titles.toArray(stockArr);
        tabLayout.setViewPager(viewpager, stockArr);
        // Moves to selectIndex, which may come from a name match in loadData, and then restyles
        // the tabs.
        viewpager.setCurrentItem(selectIndex);
        setTabLayoutStyle();
    }

    /**
     * Expects the tab strip's first child to be the LinearLayout of tab views, each a
     * RelativeLayout holding tv_tab_title. The selected tab gets 18 bold text, and the rest get 16
     * normal text.
     */
    private void setTabLayoutStyle() {
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            RelativeLayout relativeLayout = (RelativeLayout) ((LinearLayout) tabLayout.getChildAt(0))
                    .getChildAt(i);

            TextView textView = relativeLayout.findViewById(R.id.tv_tab_title);
            if (i == selectIndex) {
                textView.setTextSize(18);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                textView.setTextSize(16);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }

    /**
     * Set once showGuideView has run, so the privacy close event can show the guide later.
     */
    private boolean dataLoadComplete;

    public void showGuideView() {
        dataLoadComplete = true;
        // The guide is built at most once per fragment, and only after the privacy agreement is
        // read. It is sized from the real display height, which includes system bars.
        if (DataSettings.INSTANCE.getRead_agreement_privacy() && materialShowcaseView == null) {
            Context appContext = requireActivity().getApplicationContext();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
            int height = displayMetrics.heightPixels;
            XLog.d("height1：" + height);

            materialShowcaseView = new MaterialShowcaseView4.Builder(requireActivity(), 2, height)
                    .setTarget(ivMore, Gravity.BOTTOM)
                    .setTooltipMargin(0)
                    .setDelay(100)
                    .setMaskColour(ContextCompat.getColor(requireContext(), R.color.color_60_000))
                    .singleUse("2201")
                    .build();
            materialShowcaseView.show(requireActivity());
        }
    }

    @OnClick(R.id.iv_more)
    public void onClick() {
        // Logged-out users are sent to login instead of the tag list.
        if (!CurrentInfoSetting.INSTANCE.isLogin()) {
            LoginUtils.login(requireActivity());
            return;
        }
        LearnVideoTagListActivity2.start(requireContext());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean eventBean) {
        // A tag change stores the chosen name, or an empty one, for loadData to select.
        if (eventBean.getCode() == EventConstant.LEARN_HOME_TAG_CHANGE) {
            String tag = eventBean.getMessage();
            if (!TextUtils.isEmpty(tag)) {
                selectName = tag;
            } else {
                selectName = "";
            }
            loadData();
        }

        // Jumps to the first tab whose title equals the message; an unmatched name leaves the page
        // as is.
        if (eventBean.getCode() == EventConstant.LEARN_HOME_TAG_SELECT) {
            boolean isMat = false;
            String channel = eventBean.getMessage();
            for (String title : titles) {
                if (channel.equals(title)) {
                    isMat = true;
                    break;
                }
            }
            if (isMat) {
                int tab = titles.indexOf(channel);
                viewpager.setCurrentItem(tab);
            }
        }

        // A career switch and a logout both reload the tab list.
        if (eventBean.getCode() == EventConstant.SWITCH_CAREERS_SUCCESS) {
            loadData();
        }
        if (eventBean.getCode() == EventConstant.LOGOUT_ACCOUNT) {
            loadData();
        }
        //指引
        if (eventBean.getCode() == EventConstant.HOME_PRIVACY_POLICY_CLOSE) {
            // The guide only reopens if showGuideView has already run once.
            if (dataLoadComplete) {
                showGuideView();
            }
        }
    }


    public void initCountBar() {
        // The bar shows only when the user is logged in and MyApp.isActivity is set. A finished
        // activity shows a full, stopped bar; otherwise the countdown runs.
        if (CurrentInfoSetting.INSTANCE.isLogin() && MyApp.getInstance().isActivity) {
            CountDownBarUtils.setLayoutParams(requireContext(), countdownBar, 180);
            countdownBar.setVisibility(View.VISIBLE);
            if (MyApp.getInstance().isActivityFinish) {
                countdownBar.setState(true);
                countdownBar.setCurValue(countdownBar.getMaxValue());
                countdownBar.stop();
            } else {
                countdownBar.setState(false);
                this.countdownBar.start();
            }
        } else {
            countdownBar.setVisibility(View.GONE);
        }
    }


    public void startCountBar() {
        countdownBar.start();
    }

    public void stopCountBar() {
        countdownBar.stop();
    }


    public CountDownProgressBar getCountdownBar() {
        return countdownBar;
    }


    public Fragment getSelectFragment() {
        // Returns null when there are no pages or selectIndex is out of range.
        if (selectIndex >= 0) {
            if (fragmentList.size() > 0 && fragmentList.size() > selectIndex) {
                return fragmentList.get(selectIndex);
            }
        }
        return null;
    }


    public void refresh() {
        Fragment fragment = getSelectFragment();
        // Delegates the refresh to the current page when it is a study fragment.
        if (fragment != null && fragment instanceof MainLearnStudyFragment) {
            MainLearnStudyFragment mainLearnStudyFragment = (MainLearnStudyFragment) fragment;
            mainLearnStudyFragment.refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
