/*
 * Shows the user's own answers as a paged list that supports refresh, load-more, deleting an
 * answer and opening answer or question detail. requestData reads the type argument, wires the
 * empty view, the refresh layout and the adapter listeners, then calls loadData(true) for page 1.
 * Every path shares pageNo through loadData: refresh resets it, load-more advances it, and a
 * failed load-more steps it back. A type of 1 adds an adoptStatus filter to the request. Deleting
 * goes through a confirmation dialog and, on success, reloads from page 1.
 */
package com.dalretro.lanlinghui.ui.question;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.question.MyAnswerAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.entry.question.AnswerBean;
import com.dalretro.lanlinghui.entry.question.AnswerListBean;
import com.dalretro.lanlinghui.widget.dialog.CommonChooseDialog;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ui.ToastUtil;
import com.ui.utils.MyUtil;

import java.util.HashMap;

/**
 * 类描述：我的回答
 */
public class MyAnswerFragment extends LazyLoadFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * 1-based number of the page last requested; only loadData changes it.
     */
    private int pageNo = 1;
    private EmptyView emptyView;
    private MyAnswerAdapter adapter;
    /**
     * Copied from the "Type" argument in requestData. A value of 1 adds the adoptStatus filter,
     * and any other value sends no filter.
     */
    private int type;

    /**
     * Stores type in the arguments bundle under "Type", where requestData reads it back. Because
     * it lives in the arguments, the value is kept when the fragment is recreated.
     */
    public static MyAnswerFragment newInstance(int type) {
        MyAnswerFragment answerFragment = new MyAnswerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("Type", type);
        answerFragment.setArguments(bundle);
        return answerFragment;
    }


    @Override
    protected void requestData() {
        if (getArguments() != null) {
            // The field itself is the fallback, so a missing key keeps the current value, which is
            // 0 on first use.
            type = getArguments().getInt("Type", type);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        emptyView = new EmptyView(requireContext());
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void goPublish(View view) {

            }

            @Override
            public void onClick(View view) {
                // Tapping the empty view retries from page 1.
                loadData(true);
            }
        });

        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(false);
            }
        });

        adapter = new MyAnswerAdapter();
        // The adapter shows emptyView whenever its list has no items.
        adapter.setEmptyView(emptyView);

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The raw adapter parameter shadows the field, so the item is read from the field.
                AnswerBean bean = MyAnswerFragment.this.adapter.getItem(position);
                if (view.getId() == R.id.tv_delete) {
                    showDelDialog(bean.getAnswerId());
                } else if (view.getId() == R.id.tv_question) {
                    // If the answer's question was deleted, only a toast is shown and the question
                    // is not opened.
                    if (bean.isOriginalQuestionDeleteStatus()) {
                        ToastUtil.showToast(getString(R.string.the_question_was_delete));
                    } else {
                        QuestionDetailActivity.start(requireContext(), bean.getQuestionId(), false);
                    }
                }
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                AnswerBean bean = MyAnswerFragment.this.adapter.getItem(position);
                AnswerDetailActivity.start(requireActivity(), bean.getAnswerId());
            }
        });


        recyclerView.setAdapter(adapter);

        // The first load runs only after the adapter and all listeners are set, so the response
        // has an adapter to fill.
        loadData(true);
    }

    /**
     * Example: with pages 1 and 2 shown, a load-more sets pageNo to 3 and asks for items 21–30,
     * since pageSize is 10. A refresh sets pageNo back to 1.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }

        HashMap<String, Object> countMap = new HashMap<>();
        countMap.put("pageNum", pageNo);
        countMap.put("pageSize", 10);
        if (type == 1) {
            countMap.put("adoptStatus", true);
        }

        RetrofitManager.getRetrofitManager().getQuestionAnswerService().getMyAnswerList(MyUtil.getRequestBodyObject(countMap))
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<AnswerListBean>(emptyView, isRefresh) {
                    @Override
                    public void onNext(AnswerListBean bean) {
                        // Both indicators are finished whichever gesture started the request,
                        // because only one of them is running.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        // Load-more stays on only while pages remain. Current 2 of pages 3 keeps
                        // it enabled, and current 3 of 3 turns it off.
                        if (bean.getCurrent() >= bean.getPages()) {
                            smartRefreshLayout.setEnableLoadMore(false);
                        } else {
                            smartRefreshLayout.setEnableLoadMore(true);
                        }
                        // A null record list leaves the shown items unchanged. Otherwise a refresh
                        // replaces the items and a load-more appends them.
                        if (bean.getRecords() != null) {
                            if (isRefresh) {
                                adapter.setList(bean.getRecords());
                            } else {
                                adapter.addData(bean.getRecords());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (!isRefresh) {
                            // Undoes the increment so the next load-more asks for the same page
                            // again. For example, a failed request for page 3 leaves pageNo at 2.
                            pageNo--;
                        }
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Asks for confirmation before deleting answerId; cancel only dismisses the dialog.
     */
    private void showDelDialog(int answerId) {
        CommonChooseDialog chooseDialog = new CommonChooseDialog(requireContext(), getString(R.string.delete_answer), getString(R.string.is_sure_delete_answer), getString(R.string.cancel), getString(R.string.sure));
        chooseDialog.setOnChooseDialogListener(new CommonChooseDialog.OnChooseDialogListener() {
            @Override
            public void onCancel(View view) {
                chooseDialog.dismiss();
            }

            @Override
            public void onSure(View view) {
                //删除操作
                RetrofitManager.getRetrofitManager().getQuestionAnswerService().deleteAnswer(answerId)
                        .compose(RxSchedulers.handleResult(MyAnswerFragment.this))
                        .subscribe(new LlhFlowableSubscriber<Object>() {
                            @Override
                            public void onNext(Object s) {
                                ToastUtil.showToast(getString(R.string.delete_success));
                                // After a successful delete, the list reloads from page 1 so
                                // paging restarts on the shortened list.
                                loadData(true);

                            }

                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
                                // The error goes both to the subscriber's default handling and to
                                // the fragment's own onError.
                                MyAnswerFragment.this.onError(throwable);
                            }
                        });

            }
        });

        // Shown through XPopup with a shadowed background; touching outside the dialog closes it.
        new XPopup.Builder(requireContext())
                .hasShadowBg(true)
                .dismissOnTouchOutside(true)
                .asCustom(chooseDialog)
                .show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_answer;
    }

}
