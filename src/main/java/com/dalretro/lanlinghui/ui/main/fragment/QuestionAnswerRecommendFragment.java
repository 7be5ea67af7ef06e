/*
 * Shows recommended questions under a banner carousel, with pull-to-refresh and paging.
 * requestData registers for events, wires up the refresh layout, empty view and adapter handlers,
 * and then starts two separate requests: the banner list and page one of the recommendations.
 * Recommendations are requested with the parent's tagName and an MD5 of the device token, falling
 * back to a device id when no token is stored. pageNo follows the same rules as the plain question
 * list: refresh replaces, load-more appends, and a failed load-more rolls back. Whenever the
 * adapter reports a full data change while it holds rows, the parent is asked to show its guide
 * view.
 */
package com.dalretro.lanlinghui.ui.main.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.elvishew.xlog.XLog;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.home.ImageBannerAdapter;
import com.dalretro.lanlinghui.adapter.question.QuestionAnswerRecommendAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.entry.question.BannerBean;
import com.dalretro.lanlinghui.entry.question.RecommendQuestionListBean;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.ext.LoginUtils;
import com.dalretro.lanlinghui.ext.MobileInfoExtKt;
import com.dalretro.lanlinghui.ui.AgentWebActivity;
import com.dalretro.lanlinghui.ui.my.info.PersonalCenterActivity;
import com.dalretro.lanlinghui.ui.question.QuestionDetailActivity;
import com.dalretro.lanlinghui.utils.DisplayUtil;
import com.dalretro.lanlinghui.utils.MD5;
import com.dalretro.lanlinghui.widget.NoMoreView;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ui.Settings;
import com.ui.setting.CurrentInfoSetting;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 问答推荐
 */
public class QuestionAnswerRecommendFragment extends LazyLoadFragment {

    /**
     * Empty-state view for the list; tapping it retries a refresh.
     */
    private EmptyView emptyView;
    /**
     * Footer added when the last page arrives and removed again on refresh.
     */
    private NoMoreView moreView;


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private QuestionAnswerRecommendAdapter recommendAdapter;

    /**
     * Carousel above the list, filled by initBanner from the image values in bannerList.
     */
    @BindView(R.id.banner)
    Banner<String, ImageBannerAdapter> banner;


    private int pageNo = 1;


    /**
     * Keeps the banner data so a tapped carousel position maps back to that banner's URL and jump
     * flag. Each successful banner response replaces it wholesale.
     */
    private final List<BannerBean> bannerList = new ArrayList<>();


    public static QuestionAnswerRecommendFragment newInstance() {
        return new QuestionAnswerRecommendFragment();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void requestData() {
        EventBus.getDefault().register(this);
        moreView = new NoMoreView(requireContext());
        // 刷新、加载监听
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(false);

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }
        });


        emptyView = new EmptyView(requireContext());
        // The offset passed here is 100 dp converted to pixels for the current screen density.
        emptyView.setLoadingPosition(1, DisplayUtil.dp2px(requireContext(), 100));
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View view) {
                loadData(true);
            }

            @Override
            public void goPublish(View view) {
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recommendAdapter = new QuestionAnswerRecommendAdapter();
        // The adapter's own callback and a plain row tap both open the detail screen for the same
        // question.
        recommendAdapter.setCallBack(new QuestionAnswerRecommendAdapter.CallBack() {
            @Override
            public void onChildClick(int position) {
                RecommendQuestionListBean.RecommendBean recommendBean = recommendAdapter.getItem(position);
                QuestionDetailActivity.start(requireContext(), recommendBean.getQuestionId(), false);
            }
        });
        recommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                RecommendQuestionListBean.RecommendBean recommendBean = recommendAdapter.getItem(position);
                QuestionDetailActivity.start(requireContext(), recommendBean.getQuestionId(), false);
            }
        });
        recommendAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Avatar and name taps open the answerer's personal center using the answer's
                // account id. A logged-out user is sent to login instead.
                switch (view.getId()) {
                    case R.id.iv_photo:
                    case R.id.tv_name:
                        if (!CurrentInfoSetting.INSTANCE.isLogin()) {
                            LoginUtils.login(requireContext());
                            return;
                        }
                        RecommendQuestionListBean.RecommendBean recommendBean = recommendAdapter.getItem(position);
                        PersonalCenterActivity.start(requireActivity(), recommendBean.getAnswerInfo().getAccountId());
                        break;
                }
            }
        });
        // On every full data change with at least one row, the parent MainQuestionAnswerFragment
        // is asked to show its add-dialog guide. Without a parent, nothing happens.
        recommendAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (recommendAdapter.getData().size() > 0) {
                    MainQuestionAnswerFragment mainQuestionAnswerFragment = (MainQuestionAnswerFragment) getParentFragment();
                    if (mainQuestionAnswerFragment != null) {
                        mainQuestionAnswerFragment.showAddDialogGuideView();
                    }

                }
            }
        });
        recommendAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(recommendAdapter);


        // Banners and the list are separate subscriptions, and neither waits for the other.
        loadBannerList();
        loadData(true);
    }


    /**
     * Requests one page of 10 recommendations. For example, from pageNo 2 a load-more asks for
     * page 3, while a refresh asks for page 1 and removes the footer first.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
            if (recommendAdapter != null) {
                recommendAdapter.removeFooterView(moreView);
            }
        } else {
            pageNo++;
        }

        String tagName = "";
        if (getParentFragment() != null) {
            tagName = ((MainQuestionAnswerFragment) getParentFragment()).tagName;
        }
        // The stored device token is hashed with MD5 before sending. When it is empty, the device
        // id from getDeviceId is logged and hashed instead.
        String device_token = Settings.INSTANCE.getDevice_token();
        if (TextUtils.isEmpty(device_token)) {
            device_token = MobileInfoExtKt.getDeviceId(MyApp.getInstance().getApplicationContext());
            XLog.d("设备ID：" + device_token);
        }
        RetrofitManager.getRetrofitManager().getQuestionAnswerService().getFaqsRecommendList(pageNo, 10, tagName, MD5.encryption(device_token))
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<RecommendQuestionListBean>(emptyView, isRefresh) {
                    @Override
                    public void onNext(RecommendQuestionListBean bean) {

                        finishRefreshLoadMore();
                        // Same last-page rule as the plain list: current >= pages turns off
                        // load-more and shows the footer.
                        if (bean.getCurrent() >= bean.getPages()) {
                            smartRefreshLayout.setEnableLoadMore(false);
                            recommendAdapter.addFooterView(moreView);
                        } else {
                            smartRefreshLayout.setEnableLoadMore(true);
                        }
                        if (bean.getRecords() != null) {
                            if (isRefresh) {
                                recommendAdapter.setList(bean.getRecords());
                            } else if (bean.getRecords().size() > 0) {
                                recommendAdapter.addData(bean.getRecords());
                            } else {
                                recommendAdapter.notifyDataSetChanged();
                            }

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load-more undoes its increment so the same page is requested
                        // next time. A failed refresh leaves pageNo at 1.
                        super.onError(e);
                        if (!isRefresh) {
                            pageNo--;
                        }
                        finishRefreshLoadMore();
                    }
                });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_question_answer_recommend;
    }



    /**
     * Fetches banners for "FAQS". A null list keeps the previous banners and carousel as they
     * were.
     */
    private void loadBannerList() {
        RetrofitManager.getRetrofitManager()
                .getQuestionAnswerService()
                .getQuestionBannerList("FAQS")
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<BannerBean>>() {
                    @Override
                    public void onNext(List<BannerBean> list) {
                        if (list != null) {
                            bannerList.clear();
                            bannerList.addAll(list);
                            initBanner();
                        }
                    }
                });
    }

    /**
     * Ends whichever spinner the request started.
     */
    private void finishRefreshLoadMore() {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    /**
     * Builds the image list in bannerList order, so carousel position i maps to bannerList index i
     * in the click handler.
     */
    private void initBanner() {
        List<String> images = new ArrayList<>();
        for (BannerBean bean : bannerList) {
            images.add(bean.getBannerImg());
        }
        ImageBannerAdapter adapter = new ImageBannerAdapter(images, requireContext());
        adapter.setListener(new ImageBannerAdapter.Listener() {
            @Override
            public void onClick(int position) {
                // Only banners whose jump flag is set open their URL in AgentWebActivity; taps on
                // the others are ignored.
                if (bannerList.get(position).isJumpStatus()) {
                    AgentWebActivity.newInstance(getContext(), bannerList.get(position).getBannerUrl());
                }

            }
        });
        banner.setAdapter(adapter);
        banner.isAutoLoop(true);
        banner.setLoopTime(3000);
        banner.setIndicator(new RectangleIndicator(requireContext()));
        banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
        banner.setIndicatorNormalColorRes(R.color.color_50_fff);
        banner.setIndicatorSelectedColorRes(R.color.color_fff);
        // Auto-looping begins only here, after the adapter, loop time and indicator are set.
        banner.start();
    }




    /**
     * A profession-select event reloads the list from page one; the banners are not reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean bean) {
        switch (bean.getCode()) {
            case EventConstant.QUESTION_ANSWER_SELECT_PROFESSION:
                loadData(true);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in requestData.
        EventBus.getDefault().unregister(this);
    }
}
