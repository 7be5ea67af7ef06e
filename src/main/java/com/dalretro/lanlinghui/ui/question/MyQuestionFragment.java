/*
 * Shows one paged list of the user's own questions and lets the user finish or delete an entry
 * through a popup menu and a confirm dialog. requestData reads the tab type, wires the list,
 * refresh layout and empty view, then starts the first page load and the config load side by side.
 * loadData keeps pageNo in step with what the adapter holds. The config that loadConfig fetches is
 * shared state that showMorePopup and showTipDialog need before any action can run, and a
 * successful finish or delete reloads the list from page one.
 */
package com.dalretro.lanlinghui.ui.question;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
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
import com.dalretro.lanlinghui.entry.question.QuestionConfigBean;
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

/**
 * 我的提问列表
 */
public class MyQuestionFragment extends LazyLoadFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Placeholder the adapter shows when it has no rows; its retry click reloads page one, and
     * loadData switches it to the network error state.
     */
    private EmptyView emptyView;
    private MyQuestionAdapter adapter;
    /**
     * Page number of the last page requested, starting at 1; load more raises it before the
     * request and a failed page lowers it again.
     */
    private int pageNo = 1;
    /**
     * Tab index from the arguments, which selects the filters loadData sends.
     */
    private int type;
    /**
     * Server config holding the free count and the deduct percent used in the finish and delete
     * texts; null until loadConfig succeeds.
     */
    private QuestionConfigBean configBean;
    private QuestionAnswerMoreMenuDialog dialog;

    /**
     * Puts the tab index under the Type key, which requestData reads back with 0 as the default.
     */
    public static MyQuestionFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("Type", type);
        MyQuestionFragment fragment = new MyQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_question;
    }

    @Override
    protected void requestData() {
        if (getArguments() != null)
            type = getArguments().getInt("Type", 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        emptyView = new EmptyView(requireContext());
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View view) {
                loadData(true);
            }

            @Override
            public void goPublish(View view) {

            }
        });
        // Load more starts on; each response turns it off or back on by comparing the current page
        // with the total.
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        adapter = new MyQuestionAdapter();
        adapter.setEmptyView(emptyView);
        // Only the more icon inside a row reacts; other child clicks are ignored.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MyQuestionBean.Bean detailBean = MyQuestionFragment.this.adapter.getItem(position);
                if (view.getId() == R.id.iv_more) {
                    showMorePopup(view, detailBean);
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                QuestionDetailActivity.start(requireActivity(), MyQuestionFragment.this.adapter.getData().get(position).getQuestionId(), true);
            }
        });
        recyclerView.setAdapter(adapter);
        // The list and the config load at the same time, so configBean can still be null when the
        // first menu opens.
        loadData(true);
        loadConfig();
    }

    /**
     * Stores the result in configBean; if the call fails the field keeps its old value, and the
     * menu asks for the config again on the next pick.
     */
    private void loadConfig() {
        RetrofitManager.getRetrofitManager().getQuestionAnswerService()
                .getFaqsConfigs()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<QuestionConfigBean>() {
                    @Override
                    public void onNext(QuestionConfigBean questionConfigBean) {
                        configBean = questionConfigBean;
                    }
                });
    }

    /**
     * Requests one page of ten rows and either replaces the list or appends to it. A refresh
     * resets pageNo to 1, while load more raises it first: from page 2 the request asks for page
     * 3, and if that fails pageNo falls back to 2, so the next load more asks for page 3 again.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo += 1;
        }
        // Tab 0 maps to status 0 and every other tab to status 2; tab 1 also adds a question type
        // of 2 below.
        int questionStatus;
        if (type == 0) {
            questionStatus = 0;
        } else {
            questionStatus = 2;
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNo);
        map.put("pageSize", 10);
        map.put("questionStatus", questionStatus);
        if (type == 1) {
            map.put("questionType", 2);
        }
        RetrofitManager.getRetrofitManager().getQuestionAnswerService()
                .getMyQuestionList(MyUtil.getRequestBodyObject(map))
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<MyQuestionBean>(emptyView, isRefresh) {

                    @Override
                    public void onNext(MyQuestionBean questionBean) {
                        // Both indicators are stopped on every response, so neither refresh nor
                        // load more stays spinning.
                        finishRefreshMore();
                        if (questionBean != null && questionBean.getRecords() != null) {
                            // Load more stays on only while the current page is below the total;
                            // for example, current 3 with total 3 turns it off.
                            if (questionBean.getCurrent() >= questionBean.getTotal()) {
                                smartRefreshLayout.setEnableLoadMore(false);
                            } else {
                                smartRefreshLayout.setEnableLoadMore(true);
                            }
                            // A refresh swaps in the whole list, so rows from earlier pages go
                            // away; load more appends the new records.
                            if (isRefresh) {
                                adapter.setList(questionBean.getRecords());
                            } else {
                                adapter.addData(questionBean.getRecords());
                            }
                        } else {
                            // A null body or null records counts as a failed page: the raised page
                            // number is undone and the empty view shows the network error.
                            if (!isRefresh) pageNo -= 1;
                            emptyView.setVisibility(View.VISIBLE);
                            emptyView.errorNetWork();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A failed load more rolls pageNo back so the same page is asked for next
                        // time; a refresh needs no rollback because it always restarts at 1.
                        if (!isRefresh) {
                            pageNo -= 1;
                        }
                        finishRefreshMore();
                    }
                });
    }

    private void finishRefreshMore() {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    /**
     * Builds the menu for one row. The finish entry appears only when question status, question
     * type and audit status are all 2, and delete is always added last. A pick opens the confirm
     * dialog only once configBean is loaded; otherwise it just starts loadConfig again and shows
     * nothing, so the user has to pick again.
     */
    private void showMorePopup(View view, MyQuestionBean.Bean bean) {
        dialog = new QuestionAnswerMoreMenuDialog(requireContext());
        dialog.setCallBackListener(new QuestionAnswerMoreMenuDialog.CallBackListener() {
            @Override
            public void select(String type) {
                if (configBean != null) {
                    if ("结题".equals(type)) {
                        showTipDialog(0, bean);
                    } else if ("删除".equals(type)) {
                        showTipDialog(1, bean);
                    }
                } else {
                    loadConfig();
                }
            }
        });

        List<String> list = new ArrayList<>();
        if (bean.getQuestionStatus() == 2 && bean.getQuestionType() == 2) {
            if (bean.getAuditStatus() == 2) {
                list.add("结题");
            }
        }

        list.add("删除");
        dialog.setData(list);
        dialog.showTop(view);
    }

    // type: 0 结题，1 删除，其他 举报
    private void showTipDialog(int type, MyQuestionBean.Bean detailBean) {
        // Chooses the title, body and both button labels from the action type (0 finish, 1 delete,
        // anything else report); the parameter type shadows the tab field, so every check in here
        // and in the listener is about the action.
        String title;
        String content;
        String rightTxt;
        String leftTxt;
        if (type == 0) {
            title = getString(R.string.sure_finish_question);
            // Finishing a question that has answers warns with the deduct percent: it uses the
            // second text while the free count is above 0 and the third once it is used up. With
            // no answers it shows the first text and a wait label.
            if (detailBean.getQuestionAnswerTotalNum() > 0) {
                if (configBean == null || configBean.getFreeCount() > 0) {
                    content = String.format(getString(R.string.finish_question_tip2), configBean.getUnAdoptDeductScale() + "%");
                } else {
                    content = String.format(getString(R.string.finish_question_tip3), configBean.getUnAdoptDeductScale() + "%");
                }
                rightTxt = getString(R.string.go_adopt);
            } else {
                content = getString(R.string.finish_question_tip1);
                rightTxt = getString(R.string.wait_again);
            }
            leftTxt = getString(R.string.sure);
        } else if (type == 1) {
            title = getString(R.string.delete_question);
            // For question type 2, audit status 1 gets the audit text, question status 1 gets the
            // plain text, and any other status gets the text with the deduct percent; other
            // question types always get the plain delete text.
            if (detailBean.getQuestionType() == 2) {
                if (detailBean.getAuditStatus() == 1) {
                    content = getString(R.string.is_sure_delete_audit_question);
                } else {
                    if (detailBean.getQuestionStatus() == 1) {
                        content = getString(R.string.is_sure_delete_question);
                    } else {
                        content = String.format(getString(R.string.is_sure_delete_question2), configBean.getUnAdoptDeductScale() + "%");
                    }
                }
            } else {
                content = getString(R.string.is_sure_delete_question);
            }
            rightTxt = getString(R.string.cancel);
            leftTxt = getString(R.string.sure);

        } else {
            title = getString(R.string.report_question);
            content = getString(R.string.is_sure_report_question);
            leftTxt = getString(R.string.sure);
            rightTxt = getString(R.string.cancel);
        }
        // This local dialog shadows the menu field of the same name, so every dismiss inside the
        // listener closes the confirm dialog, not the menu.
        CommonChooseDialog dialog = new CommonChooseDialog(requireContext(), title, content, leftTxt, rightTxt);
        dialog.setOnChooseDialogListener(new CommonChooseDialog.OnChooseDialogListener() {
            @Override
            public void onCancel(View view) {
                // The real action runs from onCancel. Finish and delete call their endpoint; on
                // success they dismiss and reload page one, and on error they dismiss and pass the
                // error to the fragment's own onError. The report type only dismisses and opens
                // the report type screen.
                if (type == 0) {
                    RetrofitManager.getRetrofitManager().getQuestionAnswerService()
                            .finishQuestion(detailBean.getQuestionId())
                            .compose(RxSchedulers.handleResult(MyQuestionFragment.this))
                            .subscribe(new LlhFlowableSubscriber<Object>() {
                                @Override
                                public void onNext(Object o) {
                                    dialog.dismiss();
                                    loadData(true);
                                }

                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                    dialog.dismiss();
                                    MyQuestionFragment.this.onError(t);
                                }
                            });
                } else if (type == 1) {
                    RetrofitManager.getRetrofitManager().getQuestionAnswerService()
                            .deleteQuestion(detailBean.getQuestionId())
                            .compose(RxSchedulers.handleResult(MyQuestionFragment.this))
                            .subscribe(new LlhFlowableSubscriber<Object>() {
                                @Override
                                public void onNext(Object o) {
                                    dialog.dismiss();
                                    loadData(true);
                                }

                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                    dialog.dismiss();
                                    MyQuestionFragment.this.onError(t);
                                }
                            });
                } else {
                    dialog.dismiss();
                    ChooseReportTypeActivity.startQuestion(requireActivity(), detailBean.getQuestionId());
                }
            }

            @Override
            public void onSure(View view) {
                // onSure never calls the server: for a finish on a question with answers it opens
                // the detail page, and in every other case it only dismisses.
                if (type == 0) {
                    if (detailBean.getQuestionAnswerTotalNum() > 0) {
                        dialog.dismiss();
                        QuestionDetailActivity.start(requireContext(), detailBean.getQuestionId(), true);
                    } else {
                        dialog.dismiss();
                    }
                } else {
                    dialog.dismiss();
                }
            }
        });
        // The right label is coloured before XPopup shows the dialog over a shadow, closing it on
        // an outside touch.
        dialog.setRightTextColor(ContextCompat.getColor(requireContext(), R.color.color_0b6));
        new XPopup.Builder(requireContext())
                .hasShadowBg(true)
                .dismissOnTouchOutside(true)
                .asCustom(dialog)
                .show();
    }
}
