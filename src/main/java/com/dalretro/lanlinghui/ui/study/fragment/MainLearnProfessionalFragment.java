/*
 * Shows the learning-category home list in one pull-to-refresh screen. requestData builds a
 * vertical RecyclerView with a divider, an empty view and adapter callbacks, then calls loadData.
 * loadData fetches learnHome from the study service and turns each major into a StudyBaseBean that
 * holds its children as ChildBean entries. The result replaces the adapter's list. Pull-to-refresh
 * and a tap on the empty view both call loadData again, and the last successful LearnHome is kept
 * so the "all" callback can hand it to StudyAllMajorActivity.
 */
package com.dalretro.lanlinghui.ui.study.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.comment.itemdecoration.DividerItemDecoration;
import com.dalretro.lanlinghui.adapter.study.StudyAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.entry.StudyBaseBean;
import com.dalretro.lanlinghui.entry.study.LearnHome;
import com.dalretro.lanlinghui.ext.LoginUtils;
import com.dalretro.lanlinghui.net.BaseResp;
import com.dalretro.lanlinghui.ui.study.LearnTagActivity;
import com.dalretro.lanlinghui.ui.study.StudyAllMajorActivity;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class MainLearnProfessionalFragment extends LazyLoadFragment {

    /**
     * Built in requestData and passed to the subscriber in loadData, so loadData must not run
     * before requestData has created it.
     */
    private EmptyView emptyView;
    /**
     * 领域学习   首页
     */
    private StudyAdapter adapter;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Assigned inside the map step on each response with resultStatus true. It stays null until
     * then, so goAll before the first successful load passes null.
     */
    private LearnHome learnHome;


    public static MainLearnProfessionalFragment newInstance() {
        return new MainLearnProfessionalFragment();
    }

    /**
     * Backing list given to the adapter; each onNext clears and refills this same instance rather
     * than swapping in a new list.
     */
    private final List<StudyBaseBean> studyBeanList = new ArrayList<>();


    @Override
    protected void requestData() {
        // A new adapter is made on every requestData call, so the empty view and the child
        // listener below are attached to that new instance.
        adapter = new StudyAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());

        DividerItemDecoration itemDecoration = new DividerItemDecoration(requireActivity(), 1, ColorUtils.getColor(R.color.color_f5f), 12);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        // Tapping the empty view retries the same request that pull-to-refresh runs.
        emptyView = new EmptyView(requireActivity(), R.mipmap.empty_nodata,getString(R.string.no_data_available));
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
                // Opens the tag screen for the tapped child using the id, name and icon copied
                // into it in loadData.
                LearnTagActivity.start(requireActivity(), bean.getCategoryId(),bean.getCategoryName(),bean.getCategoryIcon());

            }

            @Override
            public void refresh() {


            }

            @Override
            public void toLogin() {
                LoginUtils.login(requireContext());
            }

            @Override
            public void goAll() {
                StudyAllMajorActivity.startActivity(requireActivity(),learnHome);
            }
        });

        // The whole list arrives in one response with no paging, so only pull-to-refresh is
        // enabled.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });

        loadData();
    }

    /**
     * Maps the response into a flat list of category headers, each carrying its children, then
     * replaces the adapter contents on success or stops the refresh spinner on error.
     */
    private void loadData() {
        RetrofitManager.getRetrofitManager().getStudyService().learnHome()
                .map(new Function<BaseResp<LearnHome>, List<StudyBaseBean>>() {
                    @Override
                    public List<StudyBaseBean> apply(BaseResp<LearnHome> learnHomeBaseResp) throws Exception {
                        List<StudyBaseBean> list = new ArrayList<>();
                        // If resultStatus is false the empty list is returned and learnHome keeps
                        // its previous value.
                        if (learnHomeBaseResp.resultStatus) {
                            learnHome = learnHomeBaseResp.resultData;
                            List<LearnHome.MajorListBean> majorList = learnHome.getMajorList();
                            if (majorList.size() > 0){
                                // One header bean per major, kept in server order; for example
                                // three majors give a list of size three whatever their child
                                // counts.
                                for (LearnHome.MajorListBean majorListBean : majorList) {
                                    StudyBaseBean studyBaseBean = new StudyBaseBean();
                                    studyBaseBean.setCategoryName(majorListBean.getCategoryName());
                                    studyBaseBean.setItemType(1);


                                    List<LearnHome.MajorListBean.ChildrenBean> children = majorListBean.getChildren();
                                    // A major with null or no children still gets a header, but
                                    // setList is never called on it.
                                    if (children != null && children.size() > 0) {
                                        List<StudyBaseBean.ChildBean> childList = new ArrayList<>();

                                        for (LearnHome.MajorListBean.ChildrenBean childrenBean : children) {
                                            // ChildBean is an inner class, so it needs an
                                            // enclosing StudyBaseBean; a throwaway one is created
                                            // just for that.
                                            StudyBaseBean.ChildBean  childBean = new StudyBaseBean().new ChildBean();
                                            childBean.setItemType(4);
                                            childBean.setCategoryIcon(childrenBean.getCategoryIcon());
                                            childBean.setCategoryId(childrenBean.getCategoryId());
                                            childBean.setCategoryName(childrenBean.getCategoryName());
                                            childList.add(childBean);
                                        }
                                        // A major with four children ends up as one header whose
                                        // list holds four ChildBean entries.
                                        studyBaseBean.setList(childList);
                                    }

                                    list.add(studyBaseBean);
                                }
                            }
                        }

                        return list;
                    }
                })
                .compose(RxSchedulers.executeFlow(this))
                .subscribe(new LlhFlowableSubscriber<List<StudyBaseBean>>(emptyView, true) {
                    @Override
                    public void onNext(List<StudyBaseBean> studyBaseBeans) {
                        // Clearing before addAll makes a refresh replace the earlier result
                        // instead of appending to it.
                        studyBeanList.clear();
                        studyBeanList.addAll(studyBaseBeans);

                        // Called on both the success and error paths so the refresh indicator
                        // never stays spinning.
                        smartRefreshLayout.finishRefresh();
                        adapter.setList(studyBeanList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber's handling runs first, then the fragment's own error
                        // handler.
                        super.onError(e);
                        smartRefreshLayout.finishRefresh();
                        MainLearnProfessionalFragment.this.onError(e);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_learn_professional;
    }
}
