/*
 * Shows a list of people the user can add. With no search keyword it fetches recommended people;
 * otherwise it runs a paged people search. The host AddUserGroupActivity's keyword field decides
 * which path each refresh, load-more, empty-view tap or keyword-change event takes. Both paths
 * fill the same AddUserAdapter: the recommendation path shows each row's close button and the
 * search path hides it. Tapping close stores the account id as an IgnoreId in the app database and
 * then drops the row. An EventBus subscription, registered in requestData and removed in
 * onDestroy, reloads the list whenever the keyword changes.
 */
package com.dalretro.lanlinghui.ui.message.add.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.message.AddUserAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.db.bean.IgnoreId;
import com.dalretro.lanlinghui.entry.message.MessagePeople;
import com.dalretro.lanlinghui.entry.message.PeopleSearch;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.ui.message.add.AddSearchUserActivity;
import com.dalretro.lanlinghui.ui.message.add.AddUserGroupActivity;
import com.dalretro.lanlinghui.ui.my.info.PersonalCenterActivity;
import com.dalretro.lanlinghui.widget.dialog.ChooseDialog;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.ClickLimit;
import com.ui.setting.CurrentInfoSetting;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Must be hosted by AddUserGroupActivity: every path that reads the keyword casts getActivity() to
 * that type, so any other non-null host would throw ClassCastException.
 */
public class AddUserFragment extends LazyLoadFragment {

    public static AddUserFragment newInstance() {
        return new AddUserFragment();
    }

    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    private AddUserAdapter mAdapter;

    private EmptyView emptyView;
    /**
     * Reset to 1 on refresh and advanced by one otherwise in loadData; the recommendation request
     * itself takes no page argument.
     */
    private int pageNo = 1;
    /**
     * Page number sent to peopleSearch: 1 on refresh, advanced by one per load-more, and stepped
     * back if that load-more fails so the next try asks for the same page.
     */
    private int pageSearchNo = 1;

    /**
     * Holds the host's keyword from the last keyword-change event, or an empty string once it is
     * cleared; it stays null until the first such event.
     */
    private String keyword;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_message_add_search_user_group;
    }

    @Override
    protected void requestData() {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);

        // keyword is still null here on the first call; the adapter gets the current keyword later
        // through setKeyword on each successful refresh.
        mAdapter = new AddUserAdapter(keyword);

        emptyView = new EmptyView(requireContext(), R.mipmap.search_no, getString(R.string.empty_search_user_tip));
        // Tapping the empty view retries a full refresh of whichever list matches the host's
        // current keyword.
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View v) {
                AddUserGroupActivity activity = (AddUserGroupActivity) getActivity();
                if (activity != null) {
                    String keyword = activity.keyword;
                    if (TextUtils.isEmpty(keyword)) {
                        loadData(true);
                    } else {
                        loadSearchData(true, keyword);
                    }
                }
            }

            @Override
            public void goPublish(View v) {
            }
        });
        mAdapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(mAdapter);

        // Opens the tapped person's personal center by account id.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {

            @ClickLimit
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                MessagePeople item = mAdapter.getItem(position);
                PersonalCenterActivity.start(requireActivity(), item.getAccountId());
            }
        });
        //设置删除不再添加好友的id
        mAdapter.addChildClickViewIds(R.id.close);
        // The close button first inserts the account id into the ignore table through
        // rxFSchedulerHelper, and only removes the row in onNext, so a failed insert leaves the
        // list unchanged.
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @ClickLimit
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                MessagePeople item = mAdapter.getItem(position);
                Flowable.just(item.getAccountId()).map(new Function<Integer, Long>() {
                    @Override
                    public Long apply(Integer integer) throws Exception {
                        IgnoreId ignoreId = new IgnoreId(integer);
                        return MyApp.getInstance().getAppDatabase().ignoreIdDao().insert(ignoreId);
                    }
                }).compose(RxSchedulers.rxFSchedulerHelper())
                        .subscribe(new LlhFlowableSubscriber<Long>() {
                            @Override
                            public void onNext(Long aLong) {
                                mAdapter.removeAt(position);
                            }
                        });
            }
        });
        // Load-more starts disabled; afterwards only a full search page turns it back on.
        swipeRefreshLayout.setEnableLoadMore(false);
        // Pull-to-refresh always reloads page one of the list that matches the host's keyword.
        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            AddUserGroupActivity activity = (AddUserGroupActivity) getActivity();
            if (activity != null) {
                String keyword = activity.keyword;
                if (TextUtils.isEmpty(keyword)) {
                    loadData(true);
                } else {
                    loadSearchData(true, keyword);
                }
            }
        });
        // Only the search path pages forward here; with no keyword this reloads the
        // recommendations from scratch.
        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            AddUserGroupActivity activity = (AddUserGroupActivity) getActivity();
            if (activity != null) {
                String keyword = activity.keyword;
                if (TextUtils.isEmpty(keyword)) {
                    loadData(true);
                } else {
                    loadSearchData(false, keyword);
                }
            }
        });
        //首次默认请求
        AddUserGroupActivity activity = (AddUserGroupActivity) getActivity();
        // The same keyword check as the listeners picks the first request.
        if (activity != null) {
            String keyword = activity.keyword;
            if (TextUtils.isEmpty(keyword)) {
                loadData(true);
            } else {
                loadSearchData(true, keyword);
            }
        }
        // Sets the search bar's placeholder text; tapping the bar opens AddSearchUserActivity
        // through onViewClicked.
        search.setText(getString(R.string.enter_friend_name));
    }


    /**
     * Asks for confirmation before following messagePeople. The confirm button closes the popup
     * and calls requestFollow with the same row position, while cancel only closes the popup.
     */
    private void showFollowDialog(int position, MessagePeople messagePeople) {
        ChooseDialog dialog = new ChooseDialog(requireContext(),
                getString(R.string.ok_to_add) + messagePeople.getNickname() + getString(R.string.for_friends), getString(R.string.cancel),
                getString(R.string.determine));
        BasePopupView popupView = new XPopup.Builder(requireContext())
                .hasShadowBg(true)
                .asCustom(dialog)
                .show();

        dialog.setOnChooseDialogListener(new ChooseDialog.OnChooseDialogListener() {
            @Override
            public void onCancel(View v) {
                popupView.dismiss();

            }

            @Override
            public void onDefine(View v) {
                popupView.dismiss();
                requestFollow(messagePeople, position);

            }
        });
    }

    /**
     * 发起关注
     *
     * @param messagePeople messagePeople
     */
    private void requestFollow(MessagePeople messagePeople, int position) {
        // On success the follow count in CurrentInfoSetting goes up by one, the followed row is
        // removed and that person's personal center opens; errors are passed on to the fragment's
        // onError.
        RetrofitManager.getRetrofitManager().getMyService().followAccount(messagePeople.getAccountId())
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        //更新个人信息界面的关注数
                        CurrentInfoSetting.INSTANCE.saveFollowNum(true, 1);
                        mAdapter.removeAt(position);
                        mAdapter.notifyDataSetChanged();
                        PersonalCenterActivity.start(requireActivity(), messagePeople.getAccountId());

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        AddUserFragment.this.onError(e);
                    }
                });
    }

    /**
     * 更新刷新状态
     *
     * @param isRefresh
     * @param success
     */
    private void updateRefresh(boolean isRefresh, boolean success) {
        // isRefresh picks which indicator to stop, and success tells the layout whether the load
        // worked.
        if (isRefresh) {
            swipeRefreshLayout.finishRefresh(success);
        } else {
            swipeRefreshLayout.finishLoadMore(success);
        }
    }

    /**
     * Recommendation path: shows the title, then on success shows close buttons and replaces or
     * appends rows. It always disables load-more afterwards, since this request carries no page
     * number.
     */
    private void loadData(boolean isRefresh) {
        tvTitle.setVisibility(View.VISIBLE);
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        RetrofitManager.getRetrofitManager().getMessageService()
                .peopleRecommend()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<MessagePeople>>(emptyView, isRefresh) {
                    @Override
                    public void onNext(List<MessagePeople> data) {
                        mAdapter.showHideClose(true);
                        if (isRefresh) {
                            mAdapter.setKeyword(keyword);
                            mAdapter.setList(data);
                        } else {
                            mAdapter.addData(data);
                        }
                        updateRefresh(isRefresh, true);
                        swipeRefreshLayout.setEnableLoadMore(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        updateRefresh(isRefresh, false);
                        AddUserFragment.this.onError(e);
                    }
                });
    }

    /**
     * Search path: hides the title and fetches page pageSearchNo with a page size of 20.
     */
    private void loadSearchData(boolean isRefresh, String mKeyword) {
        tvTitle.setVisibility(View.GONE);
        if (isRefresh) {
            pageSearchNo = 1;
        } else {
            pageSearchNo++;
        }
        RetrofitManager.getRetrofitManager().getMessageService()
                .peopleSearch(mKeyword, pageSearchNo, 20)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<PeopleSearch>>(emptyView, isRefresh) {
                    @Override
                    public void onNext(List<PeopleSearch> data) {
                        // Converts each PeopleSearch into a MessagePeople, using an empty string
                        // when about is null or empty; a null or empty response yields an empty
                        // list.
                        List<MessagePeople> list = new ArrayList<>();
                        if (data != null && data.size() > 0) {
                            for (PeopleSearch entity : data) {
                                MessagePeople messagePeople = new MessagePeople(
                                        entity.getNickname(),
                                        entity.getAvatar(),
                                        entity.getAccountId(),
                                        entity.getImId(),
                                        TextUtils.isEmpty(entity.getAbout()) ? "" : entity.getAbout(),
                                        entity.getContactsType());
                                list.add(messagePeople);
                            }
                        }
                        // Search rows never show the close button.
                        mAdapter.showHideClose(false);
                        // An empty page replaces the whole list on refresh; on load-more the list is kept.
                        if (list.size() > 0) {
                            if (isRefresh) {
                                mAdapter.setKeyword(mKeyword);
                                mAdapter.setList(list);
                            } else {
                                mAdapter.addData(list);
                            }
                        } else if (isRefresh) {
                            mAdapter.setList(list);
                        }
                        updateRefresh(isRefresh, true);
                        // A full page keeps load-more on and a short one turns it off. For
                        // example, a refresh returning 20 rows enables it and leaves pageSearchNo
                        // at 1, so the next load-more asks for page 2; a page of 13 disables it.
                        swipeRefreshLayout.setEnableLoadMore(list.size() >= 20);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Undoes the increment so a retry asks for the same page: if page 2 fails,
                        // pageSearchNo returns to 1 and the next load-more asks for 2 again.
                        if (!isRefresh) {
                            pageSearchNo--;
                        }
                        updateRefresh(isRefresh, false);
                        AddUserFragment.this.onError(e);
                    }
                });
    }


    @OnClick(R.id.search)
    @ClickLimit
    public void onViewClicked() {
        // Opens AddSearchUserActivity, passing this fragment along with the context.
        AddSearchUserActivity.start(requireContext(), this);
    }

    /**
     * Reacts only to AddUserGroupSearchKeywordChange. It stores the host's keyword, or an empty
     * string when cleared, and reloads page one of the recommendations or the search results.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean event) {
        if (event.getCode() == EventConstant.AddUserGroupSearchKeywordChange) {
            AddUserGroupActivity activity = (AddUserGroupActivity) getActivity();
            if (activity != null) {
                String keyword = activity.keyword;
                if (TextUtils.isEmpty(keyword)) {
                    this.keyword = "";
                    loadData(true);
                } else {
                    this.keyword = keyword;
                    loadSearchData(true, keyword);
                }
            }
        }
    }

    /**
     * Ends the EventBus registration made in requestData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
