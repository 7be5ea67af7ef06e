/*
 * Searches learning tags by keyword and shows either paged server results or the locally stored
 * search history in one list. A text watcher keeps the typed text in mKeyword. loadData reads it,
 * saves it as a history entry when the request subscribes, and pages results 20 at a time through
 * the refresh layout. When the keyword is empty or a search fails, loadHistoryLast switches the
 * list back to the newest history entries. One footer view is reused by every history listing, and
 * its Boolean tag decides whether a tap expands the history or clears it, so footerAll and
 * footerClear must keep its text and tag in step.
 */
package com.dalretro.lanlinghui.ui.study;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.elvishew.xlog.XLog;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.study.StudySearchAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.db.AppDatabase;
import com.dalretro.lanlinghui.db.bean.LearnHistoryTag;
import com.dalretro.lanlinghui.entry.study.LearnSearchTag;
import com.dalretro.lanlinghui.entry.study.LearnTag;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.ui.CustomSearchView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.mvp.BasePresenter;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Subscription;

public class LearnSearchTagActivity extends BaseActivity {


    /**
     * Number of newest history entries shown by default; a history load that returns exactly this
     * many means more may exist, so the footer offers to show all.
     */
    private static final int QUERY_LAST_NUM = 5;

    /**
     * Starts the screen through the fragment rather than the context; the context is only used to
     * build the intent.
     */
    public static void start(Context context, Fragment fragment) {
        Intent intent = new Intent(context, LearnSearchTagActivity.class);
        fragment.startActivity(intent);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, LearnSearchTagActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_learn_search_activity;
    }

    @BindView(R.id.search_view)
    CustomSearchView searchView;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    /**
     * Trimmed search text, updated only by the text watcher; an empty value makes loadData fall
     * back to history instead of calling the server.
     */
    private String mKeyword = "";
    private AppDatabase mAppDatabase;
    /**
     * Footer shared by every history listing; its tag is true when a tap should clear all history
     * and false when it should show the full history.
     */
    private View mFooterView;
    private StudySearchAdapter mAdapter;
    /**
     * 1-based page of the current search; reset on refresh, advanced on load more, and stepped
     * back when a load-more request fails.
     */
    private int pageNo = 1;

    @Override
    public void initData() {
        //初始化数据库
        mAppDatabase = MyApp.getInstance().getAppDatabase();
        showSoftInputFromWindow(searchView.getEdContent());
        mFooterView = LayoutInflater.from(this).inflate(R.layout.layout_study_clear_footer, null);
        // Starts in show-all mode; the first history load sets the real mode before the footer is
        // ever shown.
        mFooterView.setTag(false);
        mFooterView.setOnClickListener(new View.OnClickListener() {
            @ClickLimit
            @Override
            public void onClick(View v) {
                // The tag is read at click time, so it reflects whichever of footerAll or
                // footerClear ran last.
                boolean isClear = (boolean) mFooterView.getTag();
                if (isClear) {
                    clearAll();
                } else {
                    loadHistoryAll();
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new StudySearchAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @ClickLimit
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                LearnSearchTag searchTag = mAdapter.getItem(position);
                // Type 0 rows carry a server LearnTag and open that category; type 1 rows carry a
                // history entry and rerun it as a search.
                if (searchTag.getItemType() == 0) {
                    int categoryId = searchTag.getLearnTag().getCategoryId();
                    LearnTagActivity.start(LearnSearchTagActivity.this, categoryId, 0);
                } else if (searchTag.getItemType() == 1) {
                    LearnHistoryTag historyTag = searchTag.getHistoryTag();
                    // loadData reads mKeyword, not this text, so the search uses whatever the text
                    // watcher stored after this change.
                    searchView.setText(historyTag.getHistory());
                    loadData(true);
                    hideSoftInputFromWindow();
                }
            }
        });
        mAdapter.addChildClickViewIds(R.id.roundTextViewUnSub, R.id.roundTextViewSub, R.id.ivDelete);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @ClickLimit
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                LearnSearchTag searchTag = mAdapter.getItem(position);
                // Both subscribe buttons send the same request; the current status is passed along
                // so the success handler can flip it.
                if (view.getId() == R.id.roundTextViewUnSub || view.getId() == R.id.roundTextViewSub) {
                    if (searchTag.getItemType() == 0) {
                        LearnTag learnTag = searchTag.getLearnTag();
                        int categoryId = learnTag.getCategoryId();
                        boolean isSub = learnTag.isSubscriptionStatus();
                        learnTag.getContentId();
                        subscription(position, categoryId, isSub);
                    }
                } else if (view.getId() == R.id.ivDelete) {
                    if (searchTag.getItemType() == 1) {
                        // The delete goes through the shared scheduler helper; its Boolean result
                        // is not checked, and the list is reloaded either way.
                        Flowable.just(searchTag.getHistoryTag())
                                .map(new Function<LearnHistoryTag, Boolean>() {
                                    @Override
                                    public Boolean apply(LearnHistoryTag learnHistoryTag) throws Exception {
                                        return mAppDatabase.learnHistoryTag().delete(learnHistoryTag) == 1;
                                    }
                                })
                                .compose(RxSchedulers.rxFSchedulerHelper())
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) throws Exception {
                                        // Reload in the footer's current mode: tag true (full
                                        // history, or fewer than five entries) reloads all, and
                                        // false reloads the newest five.
                                        boolean isAll = (boolean) mFooterView.getTag();
                                        if (isAll) {
                                            loadHistoryAll();
                                        } else {
                                            loadHistoryLast();
                                        }
                                    }
                                });
                    }
                }
            }
        });
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_search_msg_view, null);
        mAdapter.setEmptyView(emptyView);
        searchView.getEdContent().setHint(getString(R.string.search_industry_name_and_keywords));
        // The keyword argument is ignored; loadData uses mKeyword from the text watcher.
        searchView.setOnSearchOnClick(new CustomSearchView.OnSearchOnClick() {
            @Override
            public void onSearch(String keyword) {
                loadData(true);
                hideSoftInputFromWindow();
            }
        });
        searchView.getEdContent().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = searchView.getEdContent().getText().toString().trim();
                mKeyword = trim;
                // Clearing the box returns to recent history and reopens the keyboard; non-empty
                // text only updates mKeyword and waits for an explicit search.
                if (TextUtils.isEmpty(mKeyword)) {
                    loadHistoryLast();
                    showSoftInputFromWindow(searchView.getEdContent());
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);

            }
        });
        // Load more is only enabled after a full page of results, so this fires for page two
        // onward.
        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadData(false);
        });
        // The screen opens on the recent history list.
        loadHistoryLast();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * Closes whichever indicator the request came from, pull-to-refresh or load-more, with the
     * given outcome.
     */
    private void updateRefresh(boolean isRefresh, boolean success) {
        if (isRefresh) {
            swipeRefreshLayout.finishRefresh(success);
        } else {
            swipeRefreshLayout.finishLoadMore(success);
        }
    }

    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        // With no keyword, the indicator ends as failed and recent history is shown instead of
        // calling the server.
        if (TextUtils.isEmpty(mKeyword)) {
            updateRefresh(isRefresh, false);
            loadHistoryLast();
            return;
        }
        RetrofitManager.getRetrofitManager().getStudyService()
                .learnSearch(mKeyword, pageNo, 20)
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) throws Exception {
                        // Runs when the request is subscribed, so the keyword is saved as history
                        // even if the search later fails.
                        long ins = mAppDatabase.learnHistoryTag().insert(new LearnHistoryTag(mKeyword));
                        XLog.e(ins);
                    }
                })
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new Consumer<List<LearnTag>>() {
                    @Override
                    public void accept(List<LearnTag> learnTags) throws Exception {
                        List<LearnSearchTag> lists = new ArrayList<>();
                        for (LearnTag learnTag : learnTags) {
                            lists.add(new LearnSearchTag(learnTag));
                        }
                        // A refresh replaces the list, including any history rows; load more
                        // appends to it.
                        if (isRefresh) {
                            mAdapter.setList(lists);
                        } else {
                            mAdapter.addData(lists);
                        }
                        updateRefresh(isRefresh, true);
                        // A page smaller than the requested 20 is taken as the last one: 20 rows
                        // keep load more on, and 13 rows turn it off.
                        swipeRefreshLayout.setEnableLoadMore(lists.size() >= 20);
                        // Drops the history footer left over from a history listing.
                        mAdapter.removeAllFooterView();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Undoes the increment made at the start of this call so the next load
                        // more retries the same page; for example, a failed request for page 3
                        // leaves pageNo at 2.
                        if (!isRefresh) {
                            pageNo--;
                        }
                        updateRefresh(isRefresh, false);
                        LearnSearchTagActivity.this.onError(throwable);
                        // On any failure the list falls back to recent history.
                        loadHistoryLast();
                    }
                });
    }


    @OnClick(R.id.tvCancel)
    @ClickLimit
    public void onViewClicked() {
        // With nothing typed the button closes the screen; otherwise it clears the box and
        // reloads, which shows history whenever mKeyword has become empty.
        if (mKeyword.length() == 0) {
            finish();
        } else {
            this.searchView.setText("");
            loadData(true);
        }
    }

    private void subscription(final int position, int categoryId, final boolean isSubscription) {
        RetrofitManager.getRetrofitManager().getStudyService()
                .subscription(categoryId)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Flips the status captured when the button was tapped, not the row's
                        // current value.
                        boolean newStatus = !isSubscription;
                        // Re-reads the row at the same position because the list may have changed
                        // while the request ran; the type check skips the update if a history row
                        // now sits there.
                        LearnSearchTag searchTag = mAdapter.getItem(position);

                        if (searchTag.getItemType() == 0) {
                            searchTag.getLearnTag().setSubscriptionStatus(newStatus);
                            mAdapter.notifyItemChanged(position);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onError(throwable);
                    }
                });

    }


    private void loadHistoryLast() {
        // Queries the newest QUERY_LAST_NUM history rows and emits them as one list.
        Flowable.create(new FlowableOnSubscribe<List<LearnHistoryTag>>() {
            @Override
            public void subscribe(FlowableEmitter<List<LearnHistoryTag>> emitter) throws Exception {
                List<LearnHistoryTag> lists = mAppDatabase.learnHistoryTag().getLast(QUERY_LAST_NUM);
                emitter.onNext(lists);
            }
        }, BackpressureStrategy.BUFFER)
                .compose(RxSchedulers.executeFlow(this))
                .subscribe(new Consumer<List<LearnHistoryTag>>() {
                    @Override
                    public void accept(List<LearnHistoryTag> learnHistoryTags) throws Exception {
                        List<LearnSearchTag> lists = new ArrayList<>();
                        for (LearnHistoryTag historyTag : learnHistoryTags) {
                            lists.add(new LearnSearchTag(historyTag));
                        }
                        // Replaces any search results with history rows, then reattaches the
                        // single footer after removing any earlier copy.
                        mAdapter.setList(lists);
                        mAdapter.removeAllFooterView();
                        mAdapter.addFooterView(mFooterView);
                        // Fewer than five entries means all history is already shown, so the
                        // footer offers clearing; for example, 3 rows give the clear text and 5
                        // rows give the show-all text.
                        if (lists.size() < QUERY_LAST_NUM) {
                            footerClear();
                        } else {
                            footerAll();
                        }
                        // History is not paged, so load more stays off.
                        swipeRefreshLayout.setEnableLoadMore(false);
                    }
                });
    }

    private void loadHistoryAll() {
        Flowable.create(new FlowableOnSubscribe<List<LearnHistoryTag>>() {
            @Override
            public void subscribe(FlowableEmitter<List<LearnHistoryTag>> emitter) throws Exception {
                List<LearnHistoryTag> lists = mAppDatabase.learnHistoryTag().getAll();
                emitter.onNext(lists);
            }
        }, BackpressureStrategy.BUFFER)
                .compose(RxSchedulers.executeFlow(this))
                .subscribe(new Consumer<List<LearnHistoryTag>>() {
                    @Override
                    public void accept(List<LearnHistoryTag> learnHistoryTags) throws Exception {
                        List<LearnSearchTag> lists = new ArrayList<>();
                        for (LearnHistoryTag historyTag : learnHistoryTags) {
                            lists.add(new LearnSearchTag(historyTag));
                        }
                        mAdapter.setList(lists);
                        mAdapter.removeAllFooterView();
                        mAdapter.addFooterView(mFooterView);
                        // The full history is shown, so the footer can only offer clearing.
                        footerClear();
                        swipeRefreshLayout.setEnableLoadMore(false);
                    }
                });
    }


    private void clearAll() {
        // Fetches every history row and passes that list to deleteAll in the map step, so reading
        // and deleting happen in one chain.
        Flowable.create(new FlowableOnSubscribe<List<LearnHistoryTag>>() {
            @Override
            public void subscribe(FlowableEmitter<List<LearnHistoryTag>> emitter) throws Exception {
                List<LearnHistoryTag> lists = mAppDatabase.learnHistoryTag().getAll();
                emitter.onNext(lists);
            }
        }, BackpressureStrategy.BUFFER)
                .map(new Function<List<LearnHistoryTag>, Integer>() {
                    @Override
                    public Integer apply(List<LearnHistoryTag> learnHistoryTags) throws Exception {
                        return mAppDatabase.learnHistoryTag().deleteAll(learnHistoryTags);
                    }
                })
                .compose(RxSchedulers.executeFlow(this))
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // Empties the adapter's backing list in place, then notifies, because
                        // changing the list directly does not refresh the RecyclerView.
                        mAdapter.getData().clear();
                        mAdapter.notifyDataSetChanged();
                        swipeRefreshLayout.setEnableLoadMore(false);
                    }
                });
    }

    /**
     * Sets show-all mode; text and tag change together so a tap loads the full history.
     */
    private void footerAll() {
        TextView textView = mFooterView.findViewById(R.id.tvFooterView);
        textView.setText(getString(R.string.all_search_records));
        mFooterView.setTag(false);
    }

    /**
     * Sets clear mode, where a tap on the footer deletes all history.
     */
    private void footerClear() {
        TextView textView = mFooterView.findViewById(R.id.tvFooterView);
        textView.setText(getString(R.string.clear_all_search_records));
        mFooterView.setTag(true);
    }


}
