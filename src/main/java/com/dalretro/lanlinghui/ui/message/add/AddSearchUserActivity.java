/*
 * Searches people by keyword and lets the user follow, unfollow, open a profile or start a chat
 * from each result. The search field's watcher keeps mKeyword current. loadData pages through
 * peopleSearch 20 results at a time using pageNo, which a refresh resets and a load-more advances.
 * The same method serves the submit action, pull-to-refresh, load-more, the cancel button and the
 * first screen. Follow and unfollow taps call the service, then change the row's contactsType in
 * place and redraw only that row.
 */
package com.dalretro.lanlinghui.ui.message.add;

import android.app.Activity;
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.message.AddSearchUserAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.RemoveChatInfo;
import com.dalretro.lanlinghui.entry.list.AccountList;
import com.dalretro.lanlinghui.entry.message.PeopleSearch;
import com.dalretro.lanlinghui.event.RemoveChatInfoEvent;
import com.dalretro.lanlinghui.ui.message.chat.ChatActivity;
import com.dalretro.lanlinghui.ui.message.widget.AddUserDialog;
import com.dalretro.lanlinghui.ui.my.info.PersonalCenterActivity;
import com.dalretro.lanlinghui.widget.ui.CustomHomeSearchView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.setting.CurrentInfoSetting;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddSearchUserActivity extends BaseActivity {

    @BindView(R.id.search_view)
    CustomHomeSearchView searchView;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private AddSearchUserAdapter mAdapter;
    AddUserDialog addUserDialog;
    private View emptyView;
    /**
     * Trimmed search text. While it is empty no request is sent, and any refresh or load-more just
     * ends as a success.
     */
    private String mKeyword = "";
    /**
     * One-based page index sent to peopleSearch. A failed load-more rolls it back, so it always
     * names the last page that loaded.
     */
    private int pageNo = 1;
    /**
     * True when the last page came back full (20 items); the load-more switch is set from it.
     */
    private boolean canLoad = true;

    /**
     * Both start overloads launch through the given fragment or activity, so the context is used
     * only to build the Intent.
     */
    public static void start(Context context, Fragment fragment) {
        fragment.startActivity(new Intent(context, AddSearchUserActivity.class));
    }

    public static void start(Context context, Activity activity) {
        activity.startActivity(new Intent(context, AddSearchUserActivity.class));
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_message_add_user_group_activity;
    }

    /**
     * Wires up search, list clicks and paging, then calls loadData(true). While mKeyword is still
     * empty, that first call only closes the refresh header.
     */
    @Override
    public void initData() {
        addUserDialog = new AddUserDialog(this);
        addUserDialog.setOnAddUserClick(userId -> {
            ToastUtil.showToast("" + userId);
        });
        showSoftInputFromWindow(searchView.getEdContent());
        // Submitting hides the keyboard and reloads from page 1 using mKeyword, which the watcher
        // below has already updated.
        searchView.setOnSearchOnClick(new CustomHomeSearchView.OnSearchOnClick() {
            @Override
            public void onSearch(String key) {
                hideSoftInputFromWindow();
                loadData(true);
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
                // The keyword is trimmed, so input of only spaces counts as empty. Typing updates
                // mKeyword and turns load-more off until the next page arrives; a request runs only
                // on submit, pull-to-refresh, load-more or cancel.
                mKeyword = searchView.getEdContent().getText().toString().trim();
                swipeRefreshLayout.setEnableLoadMore(false);
                if (TextUtils.isEmpty(mKeyword)) {
                    showSoftInputFromWindow(searchView.getEdContent());
                }
            }
        });
        mAdapter = new AddSearchUserAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // Tapping a row opens that person's profile by account id. The child views registered
        // below get their own handling instead.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            PersonalCenterActivity.start(AddSearchUserActivity.this, mAdapter.getItem(position).getAccountId());
        });
        mAdapter.addChildClickViewIds(R.id.tvFollow, R.id.tvNoFollow, R.id.headImage, R.id.ivChat);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @ClickLimit
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The callbacks below capture person, so when a request returns they update this
                // row object in place.
                PeopleSearch person = mAdapter.getItem(position);
                // tvFollow sends followsDelete with a one-item list holding this account id.
                if (view.getId() == R.id.tvFollow) {
                    List<Integer> accountIds = new ArrayList<>();
                    accountIds.add(person.getAccountId());
                    RetrofitManager.getRetrofitManager()
                            .getMyService()
                            .followsDelete(new AccountList(accountIds))
                            .compose(RxSchedulers.handleResult(AddSearchUserActivity.this))
                            .subscribe(new LlhFlowableSubscriber<Object>() {
                                @Override
                                public void onNext(Object obj) {
                                    //刷新粉丝和关注数量
                                    CurrentInfoSetting.INSTANCE.saveFollowNum(false, 1);

                                    // Removing the follow drops the user's side of the link:
                                    // FRIEND becomes FANS and FOLLOW becomes NONE. Any other type
                                    // is left unchanged.
                                    if (TextUtils.equals(person.getContactsType(), "FRIEND")) {
                                        person.setContactsType("FANS");
                                    } else if (TextUtils.equals(person.getContactsType(), "FOLLOW")) {
                                        person.setContactsType("NONE");
                                    }

                                    mAdapter.notifyItemChanged(position);

                                    // Posts the account and IM ids in a RemoveChatInfoEvent so
                                    // EventBus subscribers can react to the unfollow.
                                    List<RemoveChatInfo> infos = new ArrayList<>();
                                    RemoveChatInfo info = new RemoveChatInfo(person.getAccountId(), person.getImId());
                                    infos.add(info);
                                    EventBus.getDefault().post(new RemoveChatInfoEvent(infos));
                                }

                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                    // Errors go first to the subscriber's own handling and then to
                                    // the activity's onError. The row and the follow count stay
                                    // unchanged.
                                    AddSearchUserActivity.this.onError(t);
                                }
                            });


                } else if (view.getId() == R.id.tvNoFollow) {
                    // tvNoFollow follows this single account by id.
                    RetrofitManager.getRetrofitManager()
                            .getMyService()
                            .followAccount(person.getAccountId())
                            .compose(RxSchedulers.handleResult(AddSearchUserActivity.this))
                            .subscribe(new LlhFlowableSubscriber<Object>() {
                                @Override
                                public void onNext(Object obj) {
                                    //刷新粉丝和关注数量
                                    CurrentInfoSetting.INSTANCE.saveFollowNum(true, 1);
                                    // Following adds the user's side of the link: FANS becomes
                                    // FRIEND and NONE becomes FOLLOW. Any other type is left
                                    // unchanged.
                                    if (TextUtils.equals(person.getContactsType(), "FANS")) {
                                        person.setContactsType("FRIEND");
                                    } else if (TextUtils.equals(person.getContactsType(), "NONE")) {
                                        person.setContactsType("FOLLOW");
                                    }
                                    mAdapter.notifyItemChanged(position);
                                }

                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                    AddSearchUserActivity.this.onError(t);
                                }
                            });

                } else if (view.getId() == R.id.headImage) {
                    PersonalCenterActivity.start(AddSearchUserActivity.this, person.getAccountId());
                } else if (view.getId() == R.id.ivChat) {
                    ChatActivity.start(AddSearchUserActivity.this, false, person.getImId(), person.getNickname(), person.getAccountId(), person.getAccountId(), "");
                }
            }

        });

        // Inflated once; the adapter shows it only after a refresh returns no results.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_search_msg_view, null);

        // 配置 下拉刷新
        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadData(true);
        });

        // 配置 上拉加载
        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadData(false);
        });

        loadData(true);

    }

    /**
     * 刷新
     *
     * @param refresh 用于区分刷新 和 加载
     */
    private void updateRefresh(boolean refresh, boolean success) {
        if (refresh) {
            swipeRefreshLayout.finishRefresh(success);
        } else {
            swipeRefreshLayout.finishLoadMore(success);
        }
    }

    private void loadData(boolean refresh) {
        // With no keyword nothing is fetched and pageNo is left alone. The gesture is still closed
        // so the header or footer does not keep spinning.
        if (TextUtils.isEmpty(mKeyword)) {
            updateRefresh(refresh, true);
            return;
        }
        // Example: after two pages pageNo is 2. A load-more makes it 3 before the request, and a
        // refresh resets it to 1.
        if (refresh) {
            pageNo =1;
        } else {
            pageNo++;
        }
        RetrofitManager.getRetrofitManager()
                .getMessageService()
                .peopleSearch(mKeyword, pageNo, 20)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<PeopleSearch>>() {
                    @Override
                    public void onNext(List<PeopleSearch> list) {
                        // A non-empty refresh replaces the list and a non-empty load-more appends
                        // to it. An empty load-more leaves the list as it is.
                        if (list.size() > 0) {
                            if (refresh) {
                                mAdapter.setList(list);
                            } else {
                                mAdapter.addData(list);
                            }
                        } else if (refresh) {
                            // An empty refresh clears the rows and shows emptyView.
                            mAdapter.setList(list);
                            mAdapter.setEmptyView(emptyView);
                        }
                        updateRefresh(refresh, true);
                        // A full page of 20 means more may follow, so load-more stays on, while a
                        // page of 7 turns it off. A last page of exactly 20 still allows one more
                        // load, which then comes back empty and turns it off.
                        canLoad = list.size() >= 20;
                        swipeRefreshLayout.setEnableLoadMore(canLoad);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A failed load-more undoes the increment: pageNo 3 goes back to 2, so the
                        // next attempt asks for page 3 again. A failed refresh keeps pageNo at 1.
                        if (!refresh) {
                            pageNo--;
                        }
                        updateRefresh(refresh, false);
                        AddSearchUserActivity.this.onError(t);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the tvCancel click handler through ButterKnife.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tvCancel)
    @ClickLimit
    public void onViewClicked() {
        // Cancel closes the screen when the keyword is empty. Otherwise it clears the field,
        // empties the list and reloads with mKeyword as it stands after the clear.
        if (mKeyword.length() == 0) {
            finish();
        } else {
            searchView.setText("");
            mAdapter.setList(null);
            loadData(true);
        }
    }
}
