/*
 * Shows the learning home screen as a list of sections: subscriptions, a rotating block of hot
 * recommendations, and one block per major. loadData fetches the home data, keeps the raw response
 * in learnHome, turns it into StudyBaseBean sections and hands them to StudyAdapter through the
 * shared studyBeanList. requestData has to run before any load result arrives, because it creates
 * the adapter, the empty view and the refresh layout that the subscriber uses. The hot-refresh
 * callback edits studyBeanList in place using learnHome and hotIndex, so both stay tied to the
 * last successful load. Loads are started on resume, by pull-to-refresh, by tapping the empty
 * view, and by subscription events.
 */
package com.dalretro.lanlinghui.ui.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.elvishew.xlog.XLog;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.study.StudyAdapter;
import com.dalretro.lanlinghui.adapter.study.StudyMainAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.entry.StudyBaseBean;
import com.dalretro.lanlinghui.entry.StudyBean;
import com.dalretro.lanlinghui.entry.study.LearnHome;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.ext.LoginUtils;
import com.dalretro.lanlinghui.net.BaseResp;
import com.dalretro.lanlinghui.ui.study.LearnSearchTagActivity;
import com.dalretro.lanlinghui.ui.study.LearnTagActivity;
import com.dalretro.lanlinghui.ui.study.StudyAllMajorActivity;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ui.ClickLimit;
import com.ui.setting.CurrentInfoSetting;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainLearnFragment2 extends LazyLoadFragment {


    @BindView(R.id.search_view)
    FrameLayout searchView;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.edContent)
    TextView edContent;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Adapter set on recyclerView; it renders the StudyBaseBean sections and reports child taps,
     * login, see-all and hot-refresh through its CallBackListener.
     */
    private StudyAdapter adapter;

    /**
     * The arguments bundle is left empty; the fragment takes no parameters.
     */
    public static MainLearnFragment2 newInstance() {
        Bundle args = new Bundle();
        MainLearnFragment2 fragment = new MainLearnFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_study_recycler2;
    }

    /**
     * Holds StudyBean items; its item clicks are routed by item type in requestData.
     */
    private StudyMainAdapter mAdapter;

    /**
     * One list instance is handed to the adapter on every update; onNext refills it and the
     * hot-refresh callback swaps one element, so both rely on the same object and the section
     * order loadData builds.
     */
    private List<StudyBaseBean> studyBeanList = new ArrayList<>();
    /**
     * 热门推荐当前起始位置，每次取4个
     */
    private int hotIndex = 0;

    /**
     * Wires the search entry, both adapters, the empty view and the refresh layout; no request is
     * made here.
     */
    @Override
    protected void requestData() {
        XLog.e("life position 1 requestData");
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LearnSearchTagActivity.start(requireContext(), MainLearnFragment2.this);
            }
        });
        mAdapter = new StudyMainAdapter();
        adapter = new StudyAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        // The adapter shows this view when its list is empty; tapping it retries loadData, and the
        // same instance is passed to the subscriber in loadData.
        emptyView = new EmptyView(requireActivity(), R.mipmap.empty_nodata, getString(R.string.no_data_available));
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }

            @Override
            public void goPublish(View view) {

            }
        });
        adapter.setEmptyView(emptyView);

        adapter.setChildListener(new StudyAdapter.CallBackListener() {
            @Override
            public void onChildClick(StudyBaseBean.ChildBean bean, int position) {
                // Every child tap opens the tag screen with that child's id, name and icon,
                // whichever section it came from.
                LearnTagActivity.start(requireActivity(), bean.getCategoryId(), bean.getCategoryName(), bean.getCategoryIcon());
            }

            @Override
            public void toLogin() {
                LoginUtils.login(requireContext());
            }

            @Override
            public void goAll() {
                // learnHome stays null until a load succeeds, so this passes whatever response was
                // stored last.
                StudyAllMajorActivity.startActivity(requireActivity(), learnHome);
            }

            /**
             * 刷新热门推荐
             */
            @Override
            public void refresh() {
                // Moves the window of four forward and wraps by the list size. With six hot
                // items: 0 becomes 4 and shows items 4, 5, 0, 1; the next tap gives 8 - 6 = 2 and
                // shows items 2 to 5.
                hotIndex = (hotIndex + 4) % learnHome.getHotList().size();
                // The hot section sits right after the subscription section when that exists (type
                // 0 first), otherwise at the front, matching the order loadData builds.
                int hotPos = studyBeanList.get(0).getItemType() == 0 ? 1 : 0;
                studyBeanList.remove(hotPos);
                StudyBaseBean hotBase = new StudyBaseBean();
                hotBase.setCategoryName(getString(R.string.popular_recommendation));
                hotBase.setItemType(6);
                List<StudyBaseBean.ChildBean> hotList = new ArrayList<>();
                // Takes hot items from hotIndex to the end of the list; the block below trims or
                // wraps this to four.
                for (int f = hotIndex; f < learnHome.getHotList().size(); f++) {
                    StudyBaseBean.ChildBean childBean = new StudyBaseBean().new ChildBean();
                    childBean.setItemType(3);
                    childBean.setCategoryIcon(learnHome.getHotList().get(f).getCategoryIcon());
                    childBean.setCategoryId(learnHome.getHotList().get(f).getCategoryId());
                    childBean.setCategoryName(learnHome.getHotList().get(f).getCategoryName());
                    hotList.add(childBean);
                }
                // More than four left keeps the first four. Fewer wraps around from the start, but
                // never past hotIndex, so a short list repeats nothing. With three items and
                // hotIndex 1, the first loop gives items 1 and 2 and this adds item 0, making 1,
                // 2, 0.
                if (hotList.size() > 4) {
                    hotList = hotList.subList(0, 4);
                } else if (hotList.size() < 4) {
                    int k = 4 - hotList.size();
                    for (int j = 0; j < k && j < hotIndex; j++) {
                        StudyBaseBean.ChildBean childBean = new StudyBaseBean().new ChildBean();
                        childBean.setItemType(3);
                        childBean.setCategoryIcon(learnHome.getHotList().get(j).getCategoryIcon());
                        childBean.setCategoryId(learnHome.getHotList().get(j).getCategoryId());
                        childBean.setCategoryName(learnHome.getHotList().get(j).getCategoryName());
                        hotList.add(childBean);
                    }
                }
                hotBase.setList(hotList);
                // Reinserted at the same index so the section order is unchanged before the
                // adapter redraws.
                studyBeanList.add(hotPos, hotBase);

                adapter.setList(studyBeanList);
            }
        });
        // Requires login first; then types 2, 3 and 4 open the tag screen from the subscription,
        // hot or major child bean, while title types 0 and 1 do nothing.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @ClickLimit
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                if (!CurrentInfoSetting.INSTANCE.isLogin()) {

                    LoginUtils.login(requireContext());
                }  else {
                    StudyBean studyBean = mAdapter.getItem(i);
                    switch (studyBean.getItemType()) {
                        case 0:
                            break;
                        case 2:
                            LearnHome.MySubscriptionListBean bean = studyBean.getMySubscriptionListBean();
                            LearnTagActivity.start(requireActivity(), bean.getCategoryId(), bean.getCategoryName(), bean.getCategoryIcon());
                            break;
                        case 3:
                            LearnHome.HotListBean hotBean = studyBean.getHotListBean();
                            LearnTagActivity.start(requireActivity(), hotBean.getCategoryId(), hotBean.getCategoryName(), hotBean.getCategoryIcon());
                            break;
                        case 1:
                            break;
                        case 4:
                            LearnHome.MajorListBean.ChildrenBean childrenBean = studyBean.getChildrenBean();

                            LearnTagActivity.start(requireActivity(), childrenBean.getCategoryId(), childrenBean.getCategoryName(), childrenBean.getCategoryIcon());

                            break;
                    }
                }
            }
        });
        // Everything arrives in one request, so only pull-to-refresh is enabled, and it reruns
        // loadData.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });
    }

    private EmptyView emptyView;

    /**
     * Fetches the home data, maps it to sections and replaces the list shown. Section order is
     * subscriptions (type 0, at most four children of type 2), hot (type 6, first four children of
     * type 3), then one type 1 section per major with type 4 children. A response with
     * resultStatus false maps to an empty list, which onNext still applies, clearing the screen.
     */
    private void loadData() {
        RetrofitManager.getRetrofitManager().getStudyService()
                .learnHome()
                .map(new Function<BaseResp<LearnHome>, List<StudyBaseBean>>() {
                    @Override
                    public List<StudyBaseBean> apply(BaseResp<LearnHome> learnHomeBaseResp) throws Exception {
                        List<StudyBaseBean> list = new ArrayList<>();
                        if (learnHomeBaseResp.resultStatus) {
                            /**
                             * 保存一份数据
                             */
                            learnHome = learnHomeBaseResp.resultData;
                            List<LearnHome.MySubscriptionListBean> mySubscriptionList = learnHome.getMySubscriptionList();
                            List<LearnHome.HotListBean> hotList = learnHome.getHotList();
                            List<LearnHome.MajorListBean> majorList = learnHome.getMajorList();
                            // An empty subscription list adds no section, which is why the
                            // hot-refresh callback checks the first item's type.
                            if (mySubscriptionList.size() > 0) {
                                StudyBaseBean subscription = new StudyBaseBean();
                                subscription.setCategoryName(getString(R.string.my_subscriptions));
                                subscription.setItemType(0);
                                List<StudyBaseBean.ChildBean> childBeanList = new ArrayList<>();
                                // subList(0, 4) caps the section at four subscriptions; shorter
                                // lists are used whole.
                                for (LearnHome.MySubscriptionListBean child : mySubscriptionList.size() > 4 ? mySubscriptionList.subList(0, 4) : mySubscriptionList) {
                                    StudyBaseBean.ChildBean chileBean = new StudyBaseBean().new ChildBean();
                                    chileBean.setItemType(2);
                                    chileBean.setCategoryIcon(child.getCategoryIcon());
                                    chileBean.setCategoryId(child.getCategoryId());
                                    chileBean.setCategoryName(child.getCategoryName());
                                    childBeanList.add(chileBean);
                                }
                                subscription.setList(childBeanList);
                                list.add(subscription);
                            }
                            //热门
                            if (hotList.size() > 0) {
                                StudyBaseBean hotBase = new StudyBaseBean();
                                hotBase.setCategoryName(getString(R.string.popular_recommendation));
                                hotBase.setItemType(6);
                                List<StudyBaseBean.ChildBean> childHotList = new ArrayList<>();
                                // Only the first four hot items are shown at first, matching
                                // hotIndex being reset to 0 in onNext.
                                for (LearnHome.HotListBean child : hotList.size() > 4 ? hotList.subList(0, 4) : hotList) {
                                    StudyBaseBean.ChildBean childBean = new StudyBaseBean().new ChildBean();
                                    childBean.setItemType(3);
                                    childBean.setCategoryIcon(child.getCategoryIcon());
                                    childBean.setCategoryId(child.getCategoryId());
                                    childBean.setCategoryName(child.getCategoryName());
                                    childHotList.add(childBean);
                                }
                                hotBase.setList(childHotList);
                                list.add(hotBase);
                            }
                            //专业列表
                            if (majorList.size() > 0) {
                                for (LearnHome.MajorListBean bean : majorList) {
                                    StudyBaseBean majorBase = new StudyBaseBean();
                                    majorBase.setCategoryName(bean.getCategoryName());
                                    majorBase.setItemType(1);
                                    List<LearnHome.MajorListBean.ChildrenBean> children = bean.getChildren();
                                    // A major without children still gets a section, but its child
                                    // list is never set.
                                    if (children != null && children.size() > 0) {
                                        List<StudyBaseBean.ChildBean> childMajorList = new ArrayList<>();
                                        for (LearnHome.MajorListBean.ChildrenBean child : children) {
                                            StudyBaseBean.ChildBean childBean = new StudyBaseBean().new ChildBean();
                                            childBean.setItemType(4);
                                            childBean.setCategoryIcon(child.getCategoryIcon());
                                            childBean.setCategoryId(child.getCategoryId());
                                            childBean.setCategoryName(child.getCategoryName());
                                            childMajorList.add(childBean);
                                        }
                                        majorBase.setList(childMajorList);
                                    }
                                    list.add(majorBase);
                                }
                            }
                        }
                        return list;
                    }
                })
                .compose(RxSchedulers.executeFlow(this))
                .subscribe(new LlhFlowableSubscriber<List<StudyBaseBean>>(emptyView, true) {

                    @Override
                    public void onNext(List<StudyBaseBean> t) {
                        // Refills the existing list instead of replacing it, since the hot-refresh
                        // callback edits this same object.
                        studyBeanList.clear();
                        studyBeanList.addAll(t);
                        // New data starts the hot window again at the first item.
                        hotIndex = 0;
                        smartRefreshLayout.finishRefresh();
                        adapter.setList(studyBeanList);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // After the base handling, the pull-to-refresh indicator is stopped on
                        // failure too, then the error goes to the fragment's own handler.
                        super.onError(t);
                        smartRefreshLayout.finishRefresh();
                        MainLearnFragment2.this.onError(t);
                    }
                });
    }

    /**
     * Builds a title item of type 0; with the helpers below it covers each StudyBean type: 2
     * subscription, 3 hot, 1 major title, 4 major child, 5 an item carrying no bean.
     */
    private StudyBean readyTitle(String title) {
        StudyBean.TitleStudyBean titleStudyBean = new StudyBean.TitleStudyBean();
        titleStudyBean.setTitle(title);
        StudyBean studyBean = new StudyBean();
        studyBean.setTitleStudyBean(titleStudyBean);
        studyBean.setItemType(0);

        return studyBean;
    }

    private StudyBean readyMySubscription(LearnHome.MySubscriptionListBean mySubscriptionListBean) {
        StudyBean studyBean = new StudyBean();
        studyBean.setMySubscriptionListBean(mySubscriptionListBean);
        studyBean.setItemType(2);
        return studyBean;
    }

    private StudyBean readyHot(LearnHome.HotListBean hotListBean) {
        StudyBean studyBean = new StudyBean();
        studyBean.setHotListBean(hotListBean);
        studyBean.setItemType(3);
        return studyBean;
    }

    private StudyBean readyMajorTitle(LearnHome.MajorListBean majorListBean) {
        StudyBean studyBean = new StudyBean();
        studyBean.setMajorListBean(majorListBean);
        studyBean.setItemType(1);
        return studyBean;
    }

    private StudyBean readyMajor(LearnHome.MajorListBean.ChildrenBean childrenBean) {
        StudyBean studyBean = new StudyBean();
        studyBean.setChildrenBean(childrenBean);
        studyBean.setItemType(4);
        return studyBean;
    }

    private StudyBean readyNull() {
        StudyBean studyBean = new StudyBean();
        studyBean.setItemType(5);
        return studyBean;
    }

    /**
     * Last successful home response, set inside loadData's map step and read by the hot-refresh
     * and see-all callbacks.
     */
    private LearnHome learnHome;


    @Override
    public void onResume() {
        // Reloads on every resume so the list reflects changes made while the fragment was paused.
        super.onResume();
        XLog.e("life position 1 onResume");
        loadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        XLog.e("life position 1 onPause");
    }

    /**
     * Any of the listed subscribe or unsubscribe event codes starts a full reload; other codes are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean eventBean) {
        if (eventBean.getCode() == EventConstant.Unsubscribe
                || eventBean.getCode() == EventConstant.SubscribeUp
                || eventBean.getCode() == EventConstant.UnsubscribeById
                || eventBean.getCode() == EventConstant.SubscribeById
                || eventBean.getCode() == EventConstant.MyUnsubscribeById
                || eventBean.getCode() == EventConstant.AllUnSubscribeById
                || eventBean.getCode() == EventConstant.AllSubscribeById) {
            loadData();
        }
    }
}
