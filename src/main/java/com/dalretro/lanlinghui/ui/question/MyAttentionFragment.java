/*
 * Lists the questions the user follows, with pull-to-refresh, paged load-more, a per-item menu to
 * report or unfollow, and tap-to-open detail. requestData registers with EventBus, wires the empty
 * view, the refresh layout and the adapter, then loads page 1; onDestroy unregisters. loadData
 * keeps pageNo in step with refresh and load-more and rolls it back when a load-more fails.
 * Unfollowing goes through a confirmation dialog and reloads the list from page 1, as does a
 * matching EventBus event.
 */
package com.dalretro.lanlinghui.ui.question;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.question.MyQuestionAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.entry.question.MyQuestionBean;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.ui.comment.ChooseReportTypeActivity;
import com.dalretro.lanlinghui.widget.dialog.CommonChooseDialog;
import com.dalretro.lanlinghui.widget.dialog.QuestionAnswerMoreMenuDialog;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ui.utils.MyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：我关注的问题
 */
public class MyAttentionFragment extends LazyLoadFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * 1-based number of the page last requested; only loadData changes it.
     */
    private int pageNo = 1;
    private EmptyView emptyView;
    private MyQuestionAdapter adapter;
    /**
     * Holds the most recent item menu; a new menu is built each time the more icon is tapped.
     */
    private QuestionAnswerMoreMenuDialog dialog;


    public static MyAttentionFragment newInstance() {
        return new MyAttentionFragment();
    }

    @Override
    protected void requestData() {
        // Pairs with the unregister in onDestroy, so events arrive only once requestData has run.
        EventBus.getDefault().register(this);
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

        adapter = new MyQuestionAdapter();
        adapter.setEmptyView(emptyView);

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The raw adapter parameter shadows the field, so the item is read from the field.
                MyQuestionBean.Bean bean = MyAttentionFragment.this.adapter.getItem(position);
                if (view.getId() == R.id.iv_more) {
                    // Among the child views, only the more icon reacts; it opens the menu for that
                    // item's question, anchored to the tapped view.
                    showMorePopup(view, bean.getQuestionId());
                }
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MyQuestionBean.Bean bean = MyAttentionFragment.this.adapter.getItem(position);
                QuestionDetailActivity.start(requireContext(),bean.getQuestionId(),false);
            }
        });


        recyclerView.setAdapter(adapter);

        // The first load runs only after the adapter and all listeners are set, so the response
        // has an adapter to fill.
        loadData(true);
    }


    /**
     * Example: with pages 1 and 2 shown, a load-more sets pageNo to 3 and requests items 21–30
     * with pageSize 10.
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

        RetrofitManager.getRetrofitManager().getQuestionAnswerService().getMyAttentionQuestionList(MyUtil.getRequestBodyObject(countMap))
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<MyQuestionBean>(emptyView, isRefresh) {
                    @Override
                    public void onNext(MyQuestionBean bean) {
                        // The indicators are finished before the null check, so they stop even
                        // when the response carries no records.
                        finishRefreshMore();
                        if (bean != null && bean.getRecords() != null) {
                            // Load-more is disabled once current reaches getTotal(). For example,
                            // current 2 with a total of 15 keeps it enabled.
                            if (bean.getCurrent() >= bean.getTotal()) {
                                smartRefreshLayout.setEnableLoadMore(false);
                            } else {
                                smartRefreshLayout.setEnableLoadMore(true);
                            }
                            // A refresh replaces the items and a load-more appends them.
                            if (isRefresh) {
                                adapter.setList(bean.getRecords());
                            } else {
                                adapter.addData(bean.getRecords());
                            }
                        } else {
                            // A null body or null records puts the empty view in its empty-data
                            // state and leaves the load-more setting as it was.
                            emptyView.setVisibility(View.VISIBLE);
                            emptyView.emptyData();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (!isRefresh) {
                            // Undoes the increment so that retrying load-more requests the same
                            // page. For example, a failed page 3 leaves pageNo at 2.
                            pageNo--;
                        }
                        finishRefreshMore();
                    }
                });
    }

    /**
     * Stops both the refresh and the load-more indicator, whichever one is running.
     */
    private void finishRefreshMore() {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    /**
     * Builds a two-entry menu for questionId and shows it with showTop against the tapped view.
     */
    private void showMorePopup(View view, int questionId) {
        dialog = new QuestionAnswerMoreMenuDialog(requireContext());
        dialog.setCallBackListener(new QuestionAnswerMoreMenuDialog.CallBackListener() {
            @Override
            public void select(String msg) {
                // The selection is matched against the same literal labels added to the list
                // below, so a label must be changed in both places.
                if ("举报".equals(msg)) {
                    ChooseReportTypeActivity.startQuestion(requireActivity(), questionId);
                } else if ("取关".equals(msg)) {
                    showDeleteDialog(questionId);
                }
            }
        });

        List<String> data = new ArrayList<>();
        data.add("举报");
        data.add("取关");
        dialog.setData(data);
        dialog.showTop(view);
    }


    /**
     * Asks for confirmation before unfollowing questionId; cancel only closes the dialog.
     */
    private void showDeleteDialog(int questionId) {
        CommonChooseDialog chooseDialog = new CommonChooseDialog(requireContext(), getString(R.string.cancel_attention_question), getString(R.string.is_sure_cancel_attention_question), getString(R.string.cancel), getString(R.string.sure));
        chooseDialog.setOnChooseDialogListener(new CommonChooseDialog.OnChooseDialogListener() {
            @Override
            public void onCancel(View view) {
                chooseDialog.dismiss();
            }

            @Override
            public void onSure(View view) {
                //取消关注
                chooseDialog.dismiss();
                // The dialog is already closed when the request is sent. The request names the
                // question business type and the attention operation for questionId.
                HashMap<String, Object> map = new HashMap<>();
                map.put("businessTypeEnum", "QUESTION_TYPE");
                map.put("behaviorOperationType","ATTENTION_TYPE");
                RetrofitManager.getRetrofitManager().getQuestionAnswerService().operationQuestionAnswerInfo(questionId, MyUtil.getRequestBodyObject(map))
                        .compose(RxSchedulers.handleResult(MyAttentionFragment.this))
                        .subscribe(new LlhFlowableSubscriber<Object>() {
                            @Override
                            public void onNext(Object s) {
                                // On success, the list reloads from page 1 so it reflects the
                                // change.
                                loadData(true);
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
                                // The error also goes to the fragment's own onError.
                                MyAttentionFragment.this.onError(throwable);
                            }
                        });
            }
        });

        new XPopup.Builder(requireContext())
                .hasShadowBg(true)
                .dismissOnTouchOutside(true)
                .asCustom(chooseDialog)
                .show();
    }

    /**
     * Delivered on the main thread; events with any other code are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean bean) {
        // 157: refresh the attention list
        if (bean.getCode() == EventConstant.CANCEL_OR_ATTENTION_QUESTION) {
            loadData(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in requestData, so events stop reaching this fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_question;
    }

}
