/*
 * Shows a paged list of questions inside a parent question-and-answer fragment, with
 * pull-to-refresh and load-more. When the lazy-load base calls requestData, the fragment registers
 * for events and reads its list mode from the arguments. It then wires up the empty view, the
 * refresh layout and the adapter, and fetches page one. loadData keeps pageNo in step with the
 * adapter: a refresh resets it to 1 and replaces the list, a load-more increments it and appends,
 * and a failed load-more steps it back. The parent's tagName is read on every request, and a
 * profession-select event triggers a fresh reload.
 */
package com.dalretro.lanlinghui.ui.main.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.question.QuestionAnswerAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.entry.question.QuestionBean;
import com.dalretro.lanlinghui.entry.question.QuestionListBean;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.ext.LoginUtils;
import com.dalretro.lanlinghui.ui.question.AnswerQuestionActivity;
import com.dalretro.lanlinghui.ui.question.QuestionDetailActivity;
import com.dalretro.lanlinghui.widget.NoMoreView;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ui.setting.CurrentInfoSetting;
import com.ui.utils.MyUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 问答大厅 - 列表
 */
public class QuestionAnswerFragment extends LazyLoadFragment {
    // 1：使用 getHostFaqsList 3：附加 questionType/questionStatus 过滤
    private int type;
    /**
     * Page index of the last page requested. It is 1 after a refresh, and onError undoes the
     * increment when a load-more fails, so the next attempt asks for the same page again.
     */
    private int pageNo = 1;

    /**
     * Shown by the adapter when its list is empty, and tapping it retries a full refresh. It is
     * also handed to each request's subscriber together with isRefresh.
     */
    private EmptyView emptyView;
    /**
     * Footer appended once the server reports the last page. Each refresh removes it so it does
     * not stay below fresh data.
     */
    private NoMoreView moreView;

    /**
     * Filled by QuestionAnswerFragment_ViewBinding from the inflated layout and set back to null
     * on unbind.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private QuestionAnswerAdapter answerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_question_answer;
    }


    /**
     * Stores the mode under the "Type" key, which requestData reads back with a default of 1 when
     * the key is absent.
     */
    public static QuestionAnswerFragment newInstance(int type) {
        QuestionAnswerFragment fragment = new QuestionAnswerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("Type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void requestData() {
        // Registration happens here in the lazy load, not at creation, and onDestroy undoes it.
        EventBus.getDefault().register(this);
        moreView = new NoMoreView(requireContext());
        if (getArguments() != null) {
            type = getArguments().getInt("Type", 1);
        }

        emptyView = new EmptyView(requireContext());
        emptyView.setBackGroundColor(R.color.color_f5f);
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View view) {
                loadData(true);
            }

            @Override
            public void goPublish(View view) {
            }
        });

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

        answerAdapter = new QuestionAnswerAdapter("");
        // Only the answer area (rl_answer) of a row reacts here. A logged-out user is sent to
        // login and nothing else happens; a logged-in user opens the answer screen with the
        // question's title and id.
        answerAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                QuestionBean item = answerAdapter.getItem(position);
                if (view.getId() == R.id.rl_answer) {
                    if (!CurrentInfoSetting.INSTANCE.isLogin()) {
                        LoginUtils.login(requireActivity());
                        return;
                    }
                    AnswerQuestionActivity.start(requireActivity(), item.getQuestionTitle(), item.getQuestionId());
                }
            }
        });
        // A tap elsewhere on a row opens QuestionDetailActivity for that row's question id.
        answerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                QuestionBean item = answerAdapter.getItem(position);
                QuestionDetailActivity.start(requireActivity(), item.getQuestionId(), false);
            }
        });
        answerAdapter.setEmptyView(emptyView);

        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(answerAdapter);

        // The first load starts only after the views and adapter are wired, so the empty view is
        // already attached when results or errors arrive.
        loadData(true);
    }

    /**
     * Fetches one page of 10 questions and either replaces (isRefresh) or appends to the adapter's
     * list. Example: after two successful load-mores pageNo is 3; a refresh sets it back to 1 and
     * removes the footer before requesting.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
            if (answerAdapter != null) {
                answerAdapter.removeFooterView(moreView);
            }
        } else {
            pageNo++;
        }

        // Body for the filtered endpoint. With type 1 the map is still built, but only tagName and
        // pageNo go to getHostFaqsList.
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNo);
        map.put("pageSize", 10);
        String tagName = "";
        // The cast expects the parent to be a MainQuestionAnswerFragment. Without a parent, the
        // tag filter is sent as an empty string.
        if (getParentFragment() != null) {
            tagName = ((MainQuestionAnswerFragment) getParentFragment()).tagName;
        }
        map.put("tagName", tagName);
        // Mode 3 adds fixed questionType and questionStatus filters of 2 each. Other modes that
        // use getFaqsList send only paging and the tag.
        if (type == 3) {
            map.put("questionType", 2);
            map.put("questionStatus", 2);
        }

        (type == 1 ? RetrofitManager.getRetrofitManager().getQuestionAnswerService()
                .getHostFaqsList(tagName, pageNo, 10) : RetrofitManager.getRetrofitManager().getQuestionAnswerService()
                .getFaqsList(MyUtil.getRequestBodyObject(map)))
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<QuestionListBean>(emptyView, isRefresh) {
                    // Stops both spinners, because either a refresh or a load-more may have
                    // started this request.
                    @Override
                    public void onNext(QuestionListBean bean) {
                        finishRefreshMore();
                        // current >= pages marks the last page. For example, current 3 of 3 pages
                        // disables load-more and adds the footer, while current 2 of 3 keeps
                        // load-more on.
                        if (bean.getCurrent() >= bean.getPages()) {
                            smartRefreshLayout.setEnableLoadMore(false);
                            answerAdapter.addFooterView(moreView);
                        } else {
                            smartRefreshLayout.setEnableLoadMore(true);
                        }
                        // Null records leave the list untouched. Otherwise a refresh replaces
                        // every row and a load-more appends.
                        if (bean.getRecords() != null) {
                            if (isRefresh) {
                                answerAdapter.setList(bean.getRecords());
                            } else {
                                answerAdapter.addData(bean.getRecords());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber's handling runs first. After that, a failed
                        // load-more rolls pageNo back, for example from 4 to 3, so the next pull
                        // asks for page 4 again.
                        super.onError(e);
                        if (!isRefresh) {
                            pageNo--;
                        }
                        finishRefreshMore();
                    }
                });
    }


    /**
     * Both calls are made because the caller does not track which gesture started the request.
     */
    private void finishRefreshMore() {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    /**
     * Delivered on the main thread so that loadData can touch views. Only
     * QUESTION_ANSWER_SELECT_PROFESSION reloads from page one; other codes are ignored.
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
