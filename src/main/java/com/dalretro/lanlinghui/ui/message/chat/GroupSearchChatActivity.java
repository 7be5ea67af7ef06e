/*
 * Searches the text messages of the group conversation currently loaded in the chat kit, and opens
 * a chosen hit in ChatRecordActivity. The keyword comes from the launching intent or the search
 * field. Every non-empty edit or search action calls loadData. loadData records the keyword in
 * local search history, filters the current ChatProvider's messages, and shows the sorted matches,
 * dropping results for keywords that are no longer current. loadDetail fetches the group's details
 * by id, and item clicks are ignored until those details arrive, because they supply the ids
 * ChatRecordActivity.start needs. The cancel button clears the field or closes the screen, and the
 * delete icon asks for confirmation before removing all stored search history.
 */
package com.dalretro.lanlinghui.ui.message.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.message.SearchChatAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.db.AppDatabase;
import com.dalretro.lanlinghui.db.bean.MessageSearchHistory;
import com.dalretro.lanlinghui.entry.message.MessageGroupDetail;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.dialog.ChooseDialog;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.dalretro.lanlinghui.widget.ui.CustomHomeSearchView;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatProvider;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.reactivestreams.Subscription;

public class GroupSearchChatActivity extends BaseActivity {

    /**
     * Request code passed to startActivityForResult in start.
     */
    public static final int SEARCH_CHAT_REQUEST_CODE = 19;
    public static final String SEARCH_CHAT_SEARCH_KEY = "SEARCH_CHAT_SEARCH_KEY";
    public static final String SEARCH_CHAT_GROUP_ID = "SEARCH_CHAT_GROUP_ID";
    @BindView(R.id.search_view)
    CustomHomeSearchView searchView;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.toolbar)
    TitleToolBar  toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView  recyclerView;
    @BindView(R.id.hasDataLayout)
    LinearLayout  hasDataLayout;

    /**
     * Latest trimmed text of the search field. It may become null when the intent has no search
     * key, which TextUtils.isEmpty treats as empty.
     */
    private String              mKeyword   = "";
    private AppDatabase         mAppDatabase;
    private SearchChatAdapter   mAdapter;
    private EmptyView           emptyView;
    /**
     * Group id from the intent, 0 if absent. Only loadDetail reads it.
     */
    private int                 groupId;
    /**
     * Null until loadDetail succeeds. It stays null if that request fails, and item clicks stay
     * ignored.
     */
    private MessageGroupDetail  mGroupDetail;

    public static void start(Activity activity, String searchKey, int groupId) {
        Intent intent = new Intent(activity, GroupSearchChatActivity.class);
        intent.putExtra(SEARCH_CHAT_SEARCH_KEY, searchKey);
        intent.putExtra(SEARCH_CHAT_GROUP_ID, groupId);
        activity.startActivityForResult(intent, SEARCH_CHAT_REQUEST_CODE);
    }

    private final List<MessageSearchHistory> recordList = new ArrayList<>();


    @Override
    public void initData() {
        mAppDatabase = MyApp.getInstance().getAppDatabase();
        mAdapter = new SearchChatAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // The adapter shows this view when the list is empty. Tapping it reruns loadData with the
        // current keyword.
        emptyView = new EmptyView(this, R.mipmap.search_no, getString(R.string.your_search_was_not_found));
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }

            @Override
            public void goPublish(View view) {
            }
        });
        mAdapter.setEmptyView(emptyView);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            @ClickLimit
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // group details are loaded asynchronously and may not be available yet
                if (mGroupDetail == null) {
                    return;
                }
                // position indexes the adapter's current list, which is the sorted search result.
                // The hit's id is passed as infoId and mKeyword as keyWord.
                MessageInfo data = mAdapter.getItem(position);
                ChatRecordActivity.start(GroupSearchChatActivity.this, true,
                        mGroupDetail.getImGroupId(), mGroupDetail.getGroupName(), mGroupDetail.getGroupId(), mGroupDetail.getAccountId(), mKeyword, data.getId());
            }
        });

        searchView.setOnSearchOnClick(new CustomHomeSearchView.OnSearchOnClick() {
            @Override
            public void onSearch(String value) {
                hideSoftInputFromWindow();
                loadData();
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
                // Every edit reruns the search, so typing a word issues one search per character.
                // Outdated results are discarded in onNext.
                mKeyword = searchView.getEdContent().getText().toString().trim();
                // Empty text clears the results and hides them instead of calling loadData, which
                // would show a toast.
                if (TextUtils.isEmpty(mKeyword)) {
                    showSoftInputFromWindow(searchView.getEdContent());
                    hasDataLayout.setVisibility(View.GONE);
                    mAdapter.setList(null);
                } else {
                    loadData();
                }
            }
        });

        // The screen starts with results hidden and the keyboard raised.
        hasDataLayout.setVisibility(View.GONE);
        showSoftInputFromWindow(searchView.getEdContent());

        groupId = getIntent().getIntExtra(SEARCH_CHAT_GROUP_ID, 0);
        mKeyword = getIntent().getStringExtra(SEARCH_CHAT_SEARCH_KEY);
        if (!TextUtils.isEmpty(mKeyword)) {
            // setText also fires afterTextChanged, which stores the trimmed text in mKeyword and
            // calls loadData before the direct call below.
            searchView.getEdContent().setText(mKeyword);
            loadData();
        }
        
        // Runs whether or not a keyword was given.
        loadDetail();
    }

    private void loadDetail() {
        RetrofitManager.getRetrofitManager()
                .getMessageService()
                .groupDetailForId(groupId)
                .compose(RxSchedulers.handleResult(GroupSearchChatActivity.this))
                .subscribe(new LlhFlowableSubscriber<MessageGroupDetail>() {
                    @Override
                    public void onNext(MessageGroupDetail data) {
                        // Only the latest detail is kept; item clicks read it at click time.
                        mGroupDetail = data;
                    }
                });
    }

    /**
     * Requires a non-empty mKeyword; otherwise it shows a toast and does nothing else. The keyword
     * is captured in a final local so results can be checked later. For example, if "ab" was
     * captured but mKeyword is now "abc", the "ab" results are dropped.
     */
    private void loadData() {
        if (TextUtils.isEmpty(mKeyword)) {
            ToastUtil.showToast(getString(R.string.search_term_cannot_be_empty));
            return;
        }
        hasDataLayout.setVisibility(View.VISIBLE);
        final String keyword = mKeyword;
        Flowable.just(keyword)
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) throws Exception {
                        // The history row is inserted when the chain is subscribed, before any
                        // filtering.
                        mAppDatabase.messageSearchHistory().insert(new MessageSearchHistory(mKeyword, 4));
                    }
                })
                .map(new Function<String, List<MessageInfo>>() {
                    @Override
                    public List<MessageInfo> apply(String s) throws Exception {
                        List<MessageInfo> result = new ArrayList<>();
                        // Only messages held by the group kit's current provider are searched.
                        // With no provider, the result is an empty list.
                        ChatProvider provider = ((GroupChatManagerKit) GroupChatManagerKit.getInstance()).getCurrentProvider();
                        if (provider != null) {
                            for (MessageInfo messageInfo : provider.getDataSource()) {
                                // Only text messages qualify, matched by case-sensitive substring
                                // on the string form of getExtra. For example, "Hi" matches "Hi
                                // there" but not "hi there".
                                if (messageInfo.getMsgType() == MessageInfo.MSG_TYPE_TEXT
                                        && messageInfo.getExtra().toString().contains(s)) {
                                    result.add(messageInfo);
                                }
                            }
                        }
                        return result;
                    }
                })
                .compose(RxSchedulers.executeFlow(this))
                .subscribe(new LlhFlowableSubscriber<List<MessageInfo>>(emptyView, true) {
                    @Override
                    public void onNext(List<MessageInfo> data) {
                        // A search for an older keyword is dropped.
                        if (!keyword.equals(mKeyword)) {
                            return;
                        }
                        // Uses MessageInfo's natural ordering.
                        Collections.sort(data);
                        // The adapter receives the keyword together with the list.
                        mAdapter.setSearchKey(mKeyword);
                        mAdapter.setList(data);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Both the subscriber's default error handling and the activity's own
                        // onError run.
                        super.onError(t);
                        GroupSearchChatActivity.this.onError(t);
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_messgae_search_chat;
    }

    @OnClick({R.id.ivDeleteHistory, R.id.tvCancel})
    @ClickLimit
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivDeleteHistory:
                // Confirmation dialog with cancel and delete buttons.
                ChooseDialog chooseDialog = new ChooseDialog(this
                        , getString(R.string.are_you_sure_to_delete_all_search_history)
                        , getString(R.string.cancel)
                        , getString(R.string.delete)
                );
                BasePopupView popupView = new XPopup.Builder(this)
                        .hasShadowBg(true)
                        .asCustom(chooseDialog)
                        .show();
                // Both buttons dismiss the popup, but only the delete button clears history.
                chooseDialog.setOnChooseDialogListener(new ChooseDialog.OnChooseDialogListener() {
                    @Override
                    public void onCancel(View view) {
                        popupView.dismiss();
                    }

                    @Override
                    public void onDefine(View view) {
                        popupView.dismiss();
                        clearAll();
                    }
                });
                break;
            case R.id.tvCancel:
                // A non-empty field is cleared first, and the text watcher then hides the results.
                // A tap on an already empty field closes the screen.
                if (TextUtils.isEmpty(searchView.getEdContent().getText().toString())) {
                    finish();
                } else {
                    searchView.setText("");
                }
                break;
        }
    }

    private void clearAll() {
        // Loads every stored history row and deletes them in one call; onNext ignores the count
        // that deleteAll returns. The results on screen are left unchanged.
        Flowable.create((FlowableOnSubscribe<List<MessageSearchHistory>>) emitter -> emitter.onNext(mAppDatabase.messageSearchHistory().getAll()), BackpressureStrategy.BUFFER)
                .map(messageSearchHistories -> mAppDatabase.messageSearchHistory().deleteAll(messageSearchHistories))
                .compose(RxSchedulers.executeFlow(this))
                .subscribe(new LlhFlowableSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer deletedCount) {
                    }
                });
    }
}
