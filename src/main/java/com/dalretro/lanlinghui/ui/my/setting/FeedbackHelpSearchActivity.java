/*
 * Debounced search over help questions. Each text edit posts a delayed message to MyHandler, and
 * only the last edit within 500 ms reaches search. search fetches page 1 and replaces the rows.
 * loadMore appends later pages for the keyword saved by search. pageNo and searchKeyword are
 * shared by both request paths. Pull-to-refresh is off, and clearing the text hides the results
 * until the next search.
 */
package com.dalretro.lanlinghui.ui.my.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.my.FeedbackHelpSearchAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.my.FeedbackHelpSearchBean;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.ui.BaseActivity;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundLinearLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：意见与建议 搜索界面
 */
public class FeedbackHelpSearchActivity extends BaseActivity {

    @BindView(R.id.vStatus)
    View vStatus;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.edContent)
    EditText edContent;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.rl_search)
    RoundLinearLayout rlSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private EmptyView emptyView;
    private FeedbackHelpSearchAdapter adapter;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, FeedbackHelpSearchActivity.class);
        context.startActivity(intent);
    }


    /**
     * Built with the looper of the thread that constructs the activity; it carries debounced
     * keywords to search.
     */
    private MyHandler handler = new MyHandler(Looper.myLooper(), this);
    /**
     * search resets this to 1; loadMore advances it and rolls it back on failure.
     */
    private int pageNo = 1;
    /**
     * Keyword of the latest search, reused by loadMore for further pages; it stays empty until the
     * first search.
     */
    private String searchKeyword = "";

    @Override
    public int getContentViewId() {
        return R.layout.activity_feed_back_help_search;
    }

    @Override
    public void initData() {

        ImmersionBar.with(this).statusBarView(vStatus).init();

        // Only load-more is offered. A new keyword always goes through the text watcher and
        // search.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }
        });


        showSoftInputFromWindow(edContent);
        edContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    ivClose.setVisibility(View.VISIBLE);

                    // Dropping any pending message before posting a new one means only the last
                    // edit fires. Typing "a", "ab" and "abc" 200 ms apart sends one search for
                    // "abc", 500 ms after the last key.
                    handler.removeCallbacksAndMessages(null);

                    String keyword = s.toString();

                    // handleMessage does not check what; it reads only obj as the keyword.
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = keyword;
                    handler.sendMessageDelayed(msg, 500);

                } else {

                    // Clearing the text cancels the pending search and hides the results list and
                    // the clear icon.
                    handler.removeCallbacksAndMessages(null);
                    refreshLayout.setVisibility(View.GONE);
                    ivClose.setVisibility(View.INVISIBLE);

                }
            }
        });

        emptyView = new EmptyView(this);
        emptyView.setTip(getString(R.string.your_search_was_not_found));
        // Both callbacks are empty, so tapping the empty view does nothing on this screen.
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View view) {

            }

            @Override
            public void goPublish(View view) {

            }
        });


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FeedbackHelpSearchAdapter();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Opens the detail screen with the tapped row's help id and title.
                FeedbackHelpDetailsActivity.start(FeedbackHelpSearchActivity.this, (FeedbackHelpSearchActivity.this.adapter.getItem(position)).getHelpId(),
                        (FeedbackHelpSearchActivity.this.adapter.getItem(position)).getTitle());
            }
        });
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
    }


    /**
     * The handler is static and holds the activity only weakly, so a pending delayed message does
     * not keep a finished activity reachable. If the activity has already been collected, the
     * message is dropped.
     */
    private static class MyHandler extends Handler {

        private WeakReference<FeedbackHelpSearchActivity> weakReference;

        public MyHandler(@NonNull Looper looper, FeedbackHelpSearchActivity activity) {
            super(looper);
            this.weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            String keyword = (String) msg.obj;

            FeedbackHelpSearchActivity activity = weakReference.get();
            if (activity != null) {
                activity.search(keyword);
            }
        }
    }

    /**
     * Starts a new search. It shows the result list again after a clear, resets to page 1, records
     * the keyword for loadMore, and replaces the adapter's rows.
     */
    private void search(String keyword) {
        refreshLayout.setVisibility(View.VISIBLE);

        pageNo = 1;
        searchKeyword = keyword;

        RetrofitManager.getRetrofitManager()
                .getMyService()
                .searchHelpQuestionList(keyword, pageNo, 20)
                .compose(RxSchedulers.handleResult(FeedbackHelpSearchActivity.this))
                .subscribe(new LlhFlowableSubscriber<FeedbackHelpSearchBean>() {
                    @Override
                    public void onNext(FeedbackHelpSearchBean rowsBeans) {

                        if (rowsBeans != null) {
                            // Load-more stays on while rows requested so far are below the total.
                            // With a total of 30, page 1 (20 rows) leaves it on, and page 2 (40 >=
                            // 30) turns it off.
                            if (pageNo * 20 >= rowsBeans.getTotal()) {
                                //不加载了
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                            }
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                            emptyView.emptyData();
                            return;
                        }
                        List<FeedbackHelpSearchBean.Bean> records = rowsBeans.getRecords();
                        // When there are no hits, the adapter is cleared with an empty list so
                        // rows from the previous keyword do not remain. The empty view then shows
                        // its not-found tip.
                        if (records == null || records.size() <= 0) {

                            emptyView.setVisibility(View.VISIBLE);
                            emptyView.emptyData();
                            adapter.setKeyword(keyword);
                            adapter.setList(new ArrayList<FeedbackHelpSearchBean.Bean>());
                            return;
                        }
                        // Real results hide the empty view left visible by an earlier miss.
                        emptyView.setVisibility(View.GONE);
                        //成功
                        adapter.setKeyword(keyword);
                        adapter.setList(rowsBeans.getRecords());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                    }
                });
    }

    /**
     * This uses the keyword last searched, not the current field text. The two differ if the text
     * changed inside the 500 ms window.
     */
    private void loadMore() {
        pageNo += 1;
        // Copied to a final local so the callback tags the appended rows with the keyword this
        // request used, even if a later search changes searchKeyword meanwhile.
        final String keyword = searchKeyword;
        RetrofitManager.getRetrofitManager()
                .getMyService()
                .searchHelpQuestionList(keyword, pageNo, 20)
                .compose(RxSchedulers.handleResult(FeedbackHelpSearchActivity.this))
                .subscribe(new LlhFlowableSubscriber<FeedbackHelpSearchBean>() {
                    @Override
                    public void onNext(FeedbackHelpSearchBean rowsBeans) {
                        // Finished first so the indicator stops on every path, including the early
                        // returns.
                        refreshLayout.finishLoadMore();

                        if (rowsBeans != null) {
                            if (pageNo * 20 >= rowsBeans.getTotal()) {
                                //不加载了
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                            }
                        } else {
                            return;
                        }
                        List<FeedbackHelpSearchBean.Bean> records = rowsBeans.getRecords();
                        // An empty page leaves the existing rows untouched.
                        if (records == null || records.size() <= 0) {

                            return;
                        }
                        //成功
                        adapter.setKeyword(keyword);
                        adapter.addData(rowsBeans.getRecords());

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        refreshLayout.finishLoadMore();
                        // Rolling back lets the next load ask for the same page. A failed page 3
                        // returns pageNo to 2, and the next load-more asks for 3 again.
                        pageNo -= 1;
                        if (pageNo < 1) {
                            pageNo = 1;
                        }
                    }
                });
    }


    @OnClick({R.id.ivClose, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            // Emptying the field fires afterTextChanged with no text, which cancels any pending
            // search and hides the list.
            case R.id.ivClose:
                ivClose.setVisibility(View.INVISIBLE);
                edContent.setText("");
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }
}
