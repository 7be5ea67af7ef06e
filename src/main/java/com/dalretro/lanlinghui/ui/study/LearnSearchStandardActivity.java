/*
 * Lets the user pick a search keyword for standards, either typed or taken from a stored history,
 * and hands it back to the calling activity. The history lives in the app database; every read,
 * insert and delete runs in an Rx flowable composed with the shared scheduler transformers, and
 * the list is updated when the result is delivered. The list first shows the newest five entries
 * above a footer whose boolean tag selects its next action: false shows all entries, true deletes
 * them all. Submitting a non-empty keyword stores it and, if the insert succeeds, returns it as a
 * result extra and finishes.
 */
package com.dalretro.lanlinghui.ui.study;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.adapter.study.StandardHistoryAdapter;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.db.AppDatabase;
import com.dalretro.lanlinghui.db.bean.LearnHistoryStandard;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.dalretro.lanlinghui.widget.ui.CustomSearchView;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Function;

import java.util.List;

public class LearnSearchStandardActivity extends BaseActivity {

    /**
     * Extra name under which the chosen keyword is returned to the caller.
     */
    public static final String STANDARD_RESULT_KEY_WORD = "STANDARD_RESULT_KEY_WORD";
    /**
     * Request code used by start; the caller matches its result against this value.
     */
    public static final int   STANDARD_REQUEST_CODE     = 100;

    @BindView(com.dalretro.lanlinghui.R.id.search_view)
    CustomSearchView searchView;
    @BindView(com.dalretro.lanlinghui.R.id.tvCancel)
    TextView         tvCancel;
    @BindView(com.dalretro.lanlinghui.R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(com.dalretro.lanlinghui.R.id.recyclerView)
    RecyclerView     recyclerView;

    private EmptyView              emptyView;
    private AppDatabase            mAppDatabase;
    private StandardHistoryAdapter mAdapter;
    /**
     * Single footer view reused across reloads; its tag holds the mode that footerAll and
     * footerClear set.
     */
    private View                   mFooterView;
    /**
     * Number of newest entries shown before the footer offers the full list.
     */
    private static final int QUERY_LAST_NUM = 5;
    /**
     * Trimmed text of the search box, updated on every edit and on history taps; loadData stores
     * and returns this value.
     */
    private String mKeyword                 = "";

    /**
     * Needs an Activity because the screen is started for a result.
     */
    public static void start(Activity context){
        context.startActivityForResult(new Intent(context, LearnSearchStandardActivity.class),STANDARD_REQUEST_CODE);
    }
    @Override
    public void initData () {

        mAppDatabase = MyApp.getInstance().getAppDatabase();
        // Opens the keyboard on the search box at launch.
        showSoftInputFromWindow(searchView.getEdContent());
        mFooterView = LayoutInflater.from(this).inflate(com.dalretro.lanlinghui.R.layout.layout_study_clear_footer, null);
        // Until the first history load decides otherwise, a footer tap loads the full list.
        mFooterView.setTag(false);//false 标记点击全部

        mFooterView.setOnClickListener(new View.OnClickListener() {
            @ClickLimit
            @Override
            public void onClick(View v) {

                // Tag true means the footer shows the clear-all text, so a tap deletes every
                // entry; false loads the whole history.
                if((Boolean) mFooterView.getTag()){
                    clearAll();
                }else{
                    loadHistoryAll();
                }
            }
        });
        mAdapter = new StandardHistoryAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @ClickLimit
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A history tap writes its text into the box and submits it at once through the
                // same path as a typed search.
                LearnHistoryStandard item = mAdapter.getItem(position);
                mKeyword = item.getHistory();
                searchView.setText(mKeyword);
                loadData();
            }
        });
        // Registers the delete icon so its taps reach the child-click listener instead of the row
        // click.
        mAdapter.addChildClickViewIds(com.dalretro.lanlinghui.R.id.ivDelete);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @ClickLimit
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Deletes the tapped entry; the mapped flag is true when exactly one row was
                // removed.
                Flowable.just(mAdapter.getItem(position))
                        .map (new Function<LearnHistoryStandard, Boolean>() {
                            @Override
                            public Boolean apply(LearnHistoryStandard standard) throws Exception {
                                return mAppDatabase.learnHistoryStandard().delete(standard)==1;
                            }
                        })
                        .compose(RxSchedulers.rxFSchedulerHelper())
                        .subscribe(new LlhFlowableSubscriber<Boolean>() {
                            @Override
                            public void onNext(Boolean remove) {

                                // The list reloads in whichever mode the footer shows, whether or
                                // not a row was removed, so a full list stays full after a
                                // deletion.
                                if((Boolean) mFooterView.getTag()){
                                    loadHistoryAll();
                                }else{
                                    loadHistoryLast();
                                }
                            }
                        });

            }
        });
        searchView.setOnSearchOnClick(new CustomSearchView.OnSearchOnClick() {
            @Override
            public void onSearch(String content) {

                // The text passed in is not used; loadData reads mKeyword, which the watcher below
                // keeps in step with the box.
                hideSoftInputFromWindow();
                loadData();
            }
        });

        searchView.getEdContent().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes a box holding only spaces count as empty.
                String keyword = searchView.getEdContent().getText().toString().trim();
                mKeyword = keyword;
                // Clearing the box brings back the newest history and reopens the keyboard.
                if(TextUtils.isEmpty(keyword)){
                    loadHistoryLast();
                    showSoftInputFromWindow(searchView.getEdContent());
                }
            }
        });
        // Fills the list with the newest entries before any typing.
        loadHistoryLast();
    }

    /**
     * Stores the keyword and closes the screen with it; an empty keyword only reloads the newest
     * history.
     */
    private void loadData(){
        if(TextUtils.isEmpty(mKeyword)){
            loadHistoryLast();
            return;
        }
        Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override public void subscribe (FlowableEmitter<Boolean> emitter) throws Exception {
                // A result of -1 from the insert counts as failure, which shows a toast and keeps
                // the screen open.
                emitter.onNext(mAppDatabase.learnHistoryStandard().insert(new LearnHistoryStandard(mKeyword)) != -1);
            }
        },BackpressureStrategy.BUFFER)
                .compose(RxSchedulers.executeFlow(this))
                .subscribe(new LlhFlowableSubscriber<Boolean>(){
                    @Override
                    public void onNext(Boolean success) {
                        if(success){
                            Intent intent = new Intent();
                            // The field is read at delivery time, not when the insert was queued.
                            intent.putExtra(STANDARD_RESULT_KEY_WORD,LearnSearchStandardActivity.this.mKeyword);
                            setResult(Activity.RESULT_OK,intent);
                            finish();
                        }else{
                            ToastUtil.showToast(getString(com.dalretro.lanlinghui.R.string.insert_database_error));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // The activity's own error handling runs after the subscriber's.
                        LearnSearchStandardActivity.this.onError(t);
                    }
                });
    }

    @Override
    public BasePresenter createPresenter () {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and the cancel handler to this activity after the base
        // creation step.
        ButterKnife.bind(this);
    }

    @Override
    public int getContentViewId () {
        return com.dalretro.lanlinghui.R.layout.layout_learn_search_standard_activity;
    }

    @OnClick(com.dalretro.lanlinghui.R.id.tvCancel)
    @ClickLimit
    public void onViewClicked() {
        finish();
    }

    /**
     * Asks the database for the last QUERY_LAST_NUM entries.
     */
    private void loadHistoryLast(){
        Flowable.create(emitter -> emitter.onNext(mAppDatabase.learnHistoryStandard().getLast(QUERY_LAST_NUM)), BackpressureStrategy.BUFFER)
                .compose(RxSchedulers.executeFlow(this))
                .subscribe(new LlhFlowableSubscriber<List<LearnHistoryStandard>>(){
                    @Override
                    public void onNext(List<LearnHistoryStandard> histories) {
                        mAdapter.setList(histories);
                        // The footer is removed before it is added again, so repeated loads never
                        // leave it in the list twice.
                        mAdapter.removeAllFooterView();
                        mAdapter.addFooterView(mFooterView);
                        // A full batch hints at older entries: 5 entries set the footer to
                        // show-all, while 3 entries mean the whole history is already shown, so
                        // the footer offers to clear it.
                        if(histories.size()< QUERY_LAST_NUM){
                            footerClear();
                        }else{
                            footerAll();
                        }
                    }
                });
    }

    private void loadHistoryAll(){
        Flowable.create(emitter -> emitter.onNext(mAppDatabase.learnHistoryStandard().getAll()), BackpressureStrategy.BUFFER)
                .compose(RxSchedulers.executeFlow(this))
                .subscribe(new LlhFlowableSubscriber<List<LearnHistoryStandard>>(){
                    @Override
                    public void onNext(List<LearnHistoryStandard> histories) {
                        mAdapter.setList(histories);
                        mAdapter.removeAllFooterView();
                        mAdapter.addFooterView(mFooterView);
                        // With every entry shown, the footer can only offer to clear them.
                        footerClear();
                    }
                });
    }

    private void clearAll(){
        // Reads every entry and passes that list to deleteAll; the returned count is not checked
        // before the list is emptied.
        Flowable.<List<LearnHistoryStandard>>create(emitter -> emitter.onNext(mAppDatabase.learnHistoryStandard().getAll()), BackpressureStrategy.BUFFER)
                .map(ess -> mAppDatabase.learnHistoryStandard().deleteAll(ess))
                .compose(RxSchedulers.executeFlow(this))
                .subscribe(new LlhFlowableSubscriber<Integer>(){
                    @Override
                    public void onNext(Integer integer) {
                        // Empties the adapter's own list in place and redraws, instead of querying
                        // the table again.
                        mAdapter.getData().clear();
                        mAdapter.notifyDataSetChanged();
                    }
                });

    }

    /**
     * Sets the footer to the show-all text and its tag to false, so the next tap lists the full
     * history.
     */
    private void footerAll(){

        TextView tv = mFooterView.findViewById(com.dalretro.lanlinghui.R.id.tvFooterView);
        tv.setText(getString(com.dalretro.lanlinghui.R.string.all_search_records));
        mFooterView.setTag(false);
    }

    /**
     * Sets the footer to the clear-all text and its tag to true, so the next tap deletes the
     * history.
     */
    private void footerClear(){

        TextView tv = mFooterView.findViewById(com.dalretro.lanlinghui.R.id.tvFooterView);
        tv.setText(getString(com.dalretro.lanlinghui.R.string.clear_all_search_records));
        mFooterView.setTag(true);
    }
}
