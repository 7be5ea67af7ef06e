/*
 * Runs a paged question search driven by an edit box: each text change is debounced through a
 * handler before a first-page search, while pull-to-refresh and load-more on the refresh layout
 * call the same search method. Results are requested ten per page and applied only if the box
 * still holds the query they were sent for, replacing the list on a refresh and appending
 * otherwise. The page counter advances only when a response is applied, and the load-more switch
 * follows the server's current and total page counts. Tapping a row opens its detail, and tapping
 * its answer area opens the answer screen for logged-in users.
 */
package com.dalretro.lanlinghui.ui.question;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.question.QuestionAnswerAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.question.QuestionBean;
import com.dalretro.lanlinghui.entry.question.QuestionListBean;
import com.dalretro.lanlinghui.ext.LoginUtils;
import com.dalretro.lanlinghui.utils.SoftInputUtils;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ui.BaseActivity;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundLinearLayout;

/**
 * Has no presenter; all loading goes straight from the activity to the shared network service.
 */
public class SearchQuestionActivity extends BaseActivity {

    @BindView(R.id.vStatus)
    View vStatus;
    @BindView(R.id.ivShowSearch)
    ImageView ivShowSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rl_show_search)
    RoundLinearLayout rlShowSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;


    private QuestionAnswerAdapter adapter;

    private EmptyView emptyView;

    /**
     * Last debounced text from the box; only the search runnable sets it, and the adapter receives
     * it when a first page is applied.
     */
    private String keyword = "";

    /**
     * Bound to the looper of the thread that builds the activity, so the delayed search runs there
     * and may touch the views.
     */
    private final Handler myHandler = new Handler(Looper.myLooper());

    /**
     * Posted once typing pauses; it snapshots the box text and always restarts at page one.
     */
    private Runnable searchRunnable =  new Runnable() {
        @Override
        public void run () {
            keyword = etSearch.getText().toString();
            searchQuestion(true);
        }
    };

    public static void start(Context context) {
        context.startActivity(new Intent(context,SearchQuestionActivity.class));
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_search_question;
    }

    /**
     * Last page whose results were applied; a load-more requests the page after it.
     */
    private int pageNo = 1;

    @Override
    public void initData() {

        ImmersionBar.with(this).statusBarView(vStatus).init();


        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                searchQuestion(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                searchQuestion(true);
            }
        });


        // Shown by the adapter when the list is empty; tapping it reruns the first-page search.
        emptyView = new EmptyView(this);
        emptyView.setBackGroundColor(R.color.color_f5f);
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View v) {
                searchQuestion(true);
            }

            @Override
            public void goPublish(View v) {

            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removing the pending search before reposting means only a 500 ms pause starts a
                // search: typing "abc" quickly posts and cancels twice and searches once.
                myHandler.removeCallbacks(searchRunnable);
                myHandler.postDelayed(searchRunnable,500);
            }
        });

        // The adapter starts with the empty keyword and gets the real one each time a first page
        // is applied.
        adapter = new QuestionAnswerAdapter(keyword);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                SoftInputUtils.hideSoftInput(SearchQuestionActivity.this);
                // The outer adapter field is read so the item comes back typed as a question bean.
                QuestionBean item = SearchQuestionActivity.this.adapter.getItem(position);
                QuestionDetailActivity.start(SearchQuestionActivity.this,item.getQuestionId(),false);
            }
        });

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override public void onItemChildClick (BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.rl_answer) {
                    SoftInputUtils.hideSoftInput(SearchQuestionActivity.this);
                    // When the login check fails, this listener opens nothing further.
                    if (LoginUtils.isLogin(SearchQuestionActivity.this)) {
                        QuestionBean item = SearchQuestionActivity.this.adapter.getItem(position);
                        AnswerQuestionActivity.start(SearchQuestionActivity.this,item.getQuestionTitle(),item.getQuestionId());
                    }
                }
            }
        });

        adapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Focus is requested now, and the keyboard is shown from a runnable posted to the box, so
        // it runs later on the UI thread, after initData returns.
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        etSearch.post(new Runnable() {
            @Override public void run () {
                SoftInputUtils.showSoftInput(SearchQuestionActivity.this, etSearch);
            }
        });

    }


    private void searchQuestion(boolean refresh) {

        // Visibility follows the box, not the response, so clearing the box hides old results at
        // once.
        if (TextUtils.isEmpty(etSearch.getText().toString())) {
            smartRefreshLayout.setVisibility(View.GONE);
        } else {
            smartRefreshLayout.setVisibility(View.VISIBLE);
        }

        // a refresh starts over at the first page, loading more asks for the next one
        int page = refresh ? 1 : pageNo + 1;
        // The text sent with this request; the response is checked against it on arrival.
        String query = etSearch.getText().toString();

        // Asks for the computed page with ten results per page; the subscriber gets the empty view
        // and the refresh flag.
        RetrofitManager.getRetrofitManager().getQuestionAnswerService()
                .searchFaqsList(page,10,query)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<QuestionListBean>(emptyView,refresh) {
                    @Override
                    public void onNext(QuestionListBean data) {
                        // A response for text that has since changed is dropped without stopping
                        // the indicators, moving the counter or touching the list; the newer
                        // search handles those.
                        if (!query.equals(etSearch.getText().toString())) {
                            return;
                        }
                        finishRefreshMore();
                        // The counter moves only here, so a failed load-more leaves it alone: with
                        // pageNo 3 a load-more asks for 4, and after an error the next one asks
                        // for 4 again.
                        pageNo = page;

                        // Loading more stays on only while pages remain: current 2 of 5 keeps it
                        // on, current 5 of 5 turns it off.
                        if (data.getCurrent() >= data.getPages()) {
                            smartRefreshLayout.setEnableLoadMore(false);
                        } else {
                            smartRefreshLayout.setEnableLoadMore(true);
                        }
                        // A null record list leaves the adapter unchanged, even on a refresh.
                        if (data.getRecords() != null) {
                            if (refresh) {
                                // The adapter gets the last debounced keyword before the first
                                // page replaces its data.
                                adapter.setKeyword(keyword);
                                adapter.setList(data.getRecords());
                            } else {
                               adapter.addData(data.getRecords());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The base handler runs first, then both indicators are stopped so the
                        // layout does not stay in its loading state.
                        super.onError(t);
                        finishRefreshMore();
                    }
                });

    }


    /**
     * Stops both indicators, since the caller does not know whether a refresh or a load-more
     * started the request.
     */
    private void finishRefreshMore() {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    /**
     * Bound to the cancel text; closes the screen.
     */
    @OnClick(R.id.tv_cancel)
    public void onClick() {
        finish();
    }
}
