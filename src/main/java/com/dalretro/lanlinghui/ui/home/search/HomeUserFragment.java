/*
 * Shows a paged list of people-search results for the keyword taken from the hosting
 * HomeSearchDetailActivity, twenty per page, with pull-to-refresh and load-more. requestData
 * registers for EventBus, builds the adapter and its click handlers, and loads page one;
 * searchData later swaps the keyword and reloads. Taps on a row follow or unfollow a person
 * (unfollow only after a confirm dialog), open the profile while recording the visit, or enter the
 * person's live room as anchor or viewer. Contact types move between NONE, FOLLOW, FANS and
 * FRIEND, both after local follow changes and on PersonalFollowStatusEvent, and only the changed
 * row is redrawn.
 */
package com.dalretro.lanlinghui.ui.home.search;

import android.Manifest;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.home.SearchUserAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.db.bean.HomeSearchHistory;
import com.dalretro.lanlinghui.entry.RemoveChatInfo;
import com.dalretro.lanlinghui.entry.list.AccountList;
import com.dalretro.lanlinghui.entry.live.LiveDetailBean;
import com.dalretro.lanlinghui.entry.message.PeopleSearch;
import com.dalretro.lanlinghui.event.PersonalFollowStatusEvent;
import com.dalretro.lanlinghui.event.RemoveChatInfoEvent;
import com.dalretro.lanlinghui.net.BaseResp;
import com.dalretro.lanlinghui.ui.home.HomeSearchDetailActivity;
import com.dalretro.lanlinghui.ui.live.AnchorLiveActivity;
import com.dalretro.lanlinghui.ui.live.AudiencePlayerActivity;
import com.dalretro.lanlinghui.ui.my.info.PersonalCenterActivity;
import com.dalretro.lanlinghui.widget.dialog.CommonChooseDialog;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.dalretro.txlive.LiveStart;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.BaseThrowable;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.setting.CurrentInfoSetting;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.reactivestreams.Subscription;

/**
 * 首页-搜索-用户
 */
public class HomeUserFragment extends LazyLoadFragment {

    /**
     * Filled by HomeUserFragment_ViewBinding's constructor and set back to null by its unbind.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;

    /**
     * Stays null until requestData runs; searchData checks it to decide whether a reload is
     * possible yet.
     */
    private SearchUserAdapter mAdapter;
    private EmptyView emptyView;

    /**
     * Current search term; when it is null or empty, loadData closes the indicator without sending
     * a request.
     */
    private String keyword;
    /**
     * One-based page index sent to peopleSearch: reset to 1 on refresh, raised on load-more, and
     * lowered again when a load-more fails.
     */
    private int pageNo = 1;

    /**
     * Both are replaced on each showCancelFollowDialog call, and the dialog callbacks read these
     * fields when they fire.
     */
    CommonChooseDialog chooseDialog;
    BasePopupView popupView;

    public static Fragment newInstance() {
        return new HomeUserFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_home_search_user_fragment;
    }

    @Override
    protected void requestData() {
        // Registration happens here rather than at creation, so events reach onMessageEvent only
        // after requestData has run; onDestroy unregisters.
        EventBus.getDefault().register(this);

        // The cast requires the host to be a HomeSearchDetailActivity; any other host throws
        // ClassCastException.
        HomeSearchDetailActivity activity = (HomeSearchDetailActivity) requireActivity();

        keyword = activity.getKeyWord();

        mAdapter = new SearchUserAdapter(keyword);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(mAdapter);
        // Only taps on these four child ids reach onItemChildClick; taps elsewhere on the row go
        // to the item click listener below.
        mAdapter.addChildClickViewIds(R.id.tvFollow,R.id.tvNoFollow,R.id.image,R.id.rl_live);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @ClickLimit
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                PeopleSearch interactive = mAdapter.getItem(position);

                // tvFollow leads to an unfollow after confirmation, while tvNoFollow follows
                // straight away.
                if (view.getId() == R.id.tvFollow) {
                    List<Integer> deleteList = new ArrayList<>();
                    // followsDelete takes a list of ids, so the single account is wrapped in a
                    // one-element list.
                    deleteList.add(interactive.getAccountId());
                    showCancelFollowDialog(interactive,deleteList,position);
                } else if (view.getId() == R.id.tvNoFollow) { //关注
                    RetrofitManager.getRetrofitManager().getMyService()
                            .followAccount(interactive.getAccountId())
                            .compose(RxSchedulers.handleResult(HomeUserFragment.this))
                            .subscribe(new LlhFlowableSubscriber<Object>() {
                                @Override
                                public void onNext(Object o) {
                                    CurrentInfoSetting.INSTANCE.saveFollowNum(true ,1);
                                    // Example: following a FANS contact makes the relation mutual,
                                    // so FANS becomes FRIEND and NONE becomes FOLLOW; any other
                                    // type is left unchanged.
                                    if (TextUtils.equals(interactive.getContactsType(),"FANS")) {
                                        interactive.setContactsType("FRIEND");
                                    } else if (TextUtils.equals(interactive.getContactsType(),"NONE")) {
                                        interactive.setContactsType("FOLLOW");
                                    }
                                    // Reuses the position captured at tap time to redraw just that
                                    // row.
                                    mAdapter.notifyItemChanged(position);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    // After the subscriber's default handling, the error is passed
                                    // to the fragment's own onError.
                                    HomeUserFragment.this.onError(e);
                                }
                            });
                } else if(view.getId() == R.id.image) {
                    // Tapping the avatar records the profile visit before opening it, the same as
                    // a tap on the row.
                    recordUserSearch(interactive.getAccountId());
                    PersonalCenterActivity.start(requireActivity(), interactive.getAccountId());
                } else if (view.getId() == R.id.rl_live) {
                    int accountId = interactive.getAccountId();
                    RetrofitManager.getRetrofitManager().getLiveService()
                            .getLiveDetailByAccountId(accountId)
                            .compose(RxSchedulers.handleResult(HomeUserFragment.this))
                            .subscribe(new LlhFlowableSubscriber<LiveDetailBean>() {
                                @Override
                                public void onNext(LiveDetailBean liveDetailBean) {
                                    int anchorId = liveDetailBean.getAnchorId();
                                    // If the live room belongs to the signed-in user, it is opened
                                    // as the broadcaster; any other room opens in the audience
                                    // player.
                                    if (CurrentInfoSetting.INSTANCE.currentId() == anchorId) {
                                        // Broadcasting needs both camera and microphone; only when
                                        // both are granted is AnchorLiveActivity started,
                                        // otherwise a toast explains the permission need.
                                        PermissionX.init(requireActivity())
                                                .permissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                                                .request(new RequestCallback() {
                                                    @Override
                                                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                                        if (allGranted) {
                                                            // The LiveStart is built from the fetched detail,
                                                            // with null passed as its fourth argument.
                                                            LiveStart liveStart = new LiveStart(
                                                                    liveDetailBean.getGroupId(),
                                                                    liveDetailBean.getLiveId(),
                                                                    liveDetailBean.getRtmpUrl(),
                                                                    null,
                                                                    liveDetailBean.getLiveTitle(),
                                                                    liveDetailBean.getCoverUrl(),
                                                                    liveDetailBean.getAnchorId(),
                                                                    liveDetailBean.getNickname(),
                                                                    liveDetailBean.getAvatar());


                                                            AnchorLiveActivity.start(requireActivity(), liveStart);
                                                        } else {
                                                            ToastUtil.showToast(getString(R.string.live_permission_tip));
                                                        }
                                                    }
                                                });
                                    } else {
                                        AudiencePlayerActivity.start(requireActivity(), liveDetailBean.getLiveId());
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    HomeUserFragment.this.onError(e);
                                    // After the error is reported, a BaseThrowable with error code
                                    // 400434 also reloads the list from page one.
                                    if (e instanceof BaseThrowable) {
                                        if (TextUtils.equals(((BaseThrowable) e).getErrorCode(), "400434")) {
                                            loadData(true);
                                        }
                                    }
                                }
                            });
                }
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @ClickLimit
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                // A tap anywhere else on the row records the visit and opens the profile, as the
                // avatar does.
                PeopleSearch data = mAdapter.getItem(position);
                recordUserSearch(data.getAccountId());
                PersonalCenterActivity.start(requireActivity(),data.getAccountId());
            }
        });


        // The empty view also works as a retry button: tapping it reloads page one. goPublish is
        // left empty.
        emptyView = new EmptyView(requireActivity(), R.mipmap.search_no, getString(R.string.your_search_was_not_found));
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View view) {
                loadData(true);
            }

            @Override
            public void goPublish(View view) {

            }
        });
        mAdapter.setEmptyView(emptyView);

        // Pull-down reloads from page one; pull-up asks for the next page.
        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> loadData(true));
        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadData(false));
        loadData(true);
    }

    /**
     * Reports a viewed profile, passing 1 as the first argument unchanged; the response is
     * ignored, and it uses rxFSchedulerHelper rather than handleResult, so this fragment is not
     * passed in.
     */
    private void recordUserSearch(int accountId) {
        RetrofitManager.getRetrofitManager().getCommonService()
                .recordUserSearch(1, accountId)
                .compose(RxSchedulers.rxFSchedulerHelper())
                .subscribe(new LlhFlowableSubscriber<BaseResp>() {
                    @Override
                    public void onNext(BaseResp baseResp) {

                    }
                });
    }

    /**
     * Ends whichever indicator the load started, refresh or load-more, passing ok as the success
     * flag.
     */
    private void updateRefresh(boolean isRefresh, boolean ok) {
        if (isRefresh) {
            swipeRefreshLayout.finishRefresh(ok);
        } else {
            swipeRefreshLayout.finishLoadMore(ok);
        }
    }

    /**
     * Example: after two pages have loaded, load-more sets pageNo to 3; if that request fails,
     * onError lowers it to 2, so the next pull asks for page 3 again.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        } else {
            ++pageNo;
        }

        // pageNo has already moved before this return; closing the indicator as a success here
        // keeps it from spinning when there is no keyword.
        if (TextUtils.isEmpty(keyword)) {
            updateRefresh(isRefresh, true);
            return;
        }

        RetrofitManager.getRetrofitManager().getMessageService()
                .peopleSearch(keyword, pageNo, 20)
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) throws Exception {
                        MyApp.getInstance().getAppDatabase().homeSearchHistory()
                                .insert(new HomeSearchHistory(keyword, 2));
                    }
                })
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<PeopleSearch>>(emptyView, isRefresh) {
                    @Override
                    public void onNext(List<PeopleSearch> data) {
                        hideLoading();
                        // A refresh replaces the whole list; a load-more appends the new page.
                        if (isRefresh) {
                            mAdapter.setList(data);
                        } else {
                            mAdapter.addData(data);
                        }

                        updateRefresh(isRefresh, true);
                        // A page shorter than 20 is taken as the end of the results: 7 results
                        // turn load-more off, while exactly 20 keep it on.
                        swipeRefreshLayout.setEnableLoadMore(data.size() >= 20);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        HomeUserFragment.this.hideLoading();
                        updateRefresh(isRefresh, false);
                        // Undoes the increment from loadData so the same page is requested next
                        // time; a refresh or page one is left as it is.
                        if (!isRefresh && pageNo > 1) {
                            pageNo--;
                        }
                        HomeUserFragment.this.onError(e);
                    }
                });
    }

    public void searchData(String keyWord) {
        // A keyword equal to the current one is ignored, so no reload happens.
        if (TextUtils.equals(keyWord, keyword)) {
            return;
        }

        this.keyword = keyWord;

        // If requestData has not built the adapter yet, only the field is updated and no request
        // is sent.
        if (mAdapter == null) {
            return;
        }

        swipeRefreshLayout.autoRefresh();
        loadData(true);
    }

    /**
     * Builds a new confirm popup on each call; cancel only dismisses it, while sure sends
     * followsDelete and dismisses the popup on success or failure.
     */
    private void showCancelFollowDialog(PeopleSearch interactive, List<Integer> deleteList,int position) {
        chooseDialog = new CommonChooseDialog(requireActivity()
                ,getString(R.string.cancel_attention)
                ,getString(R.string.sure_cancel_attention_tip)
                ,getString(R.string.cancel)
                ,getString(R.string.sure));
        popupView = new XPopup.Builder(requireActivity())
                .hasShadowBg(true)
                .asCustom(chooseDialog);
        chooseDialog.setOnChooseDialogListener(new CommonChooseDialog.OnChooseDialogListener() {
            @Override
            public void onCancel(View view) {
                popupView.dismiss();
            }
            @Override
            public void onSure(View view) {
                AccountList list =  new AccountList(deleteList);
                RetrofitManager.getRetrofitManager().getMyService()
                        .followsDelete(list)
                        .compose(RxSchedulers.handleResult(HomeUserFragment.this))
                        .subscribe(new LlhFlowableSubscriber<Object>() {
                            @Override
                            public void onNext(Object o) {
                                popupView.dismiss();
                                CurrentInfoSetting.INSTANCE.saveFollowNum(false ,1);
                                // Example: unfollowing a FRIEND leaves them as FANS, since they
                                // still follow this user, and FOLLOW becomes NONE; other types
                                // stay unchanged.
                                if (TextUtils.equals(interactive.getContactsType(),"FRIEND")) {
                                    interactive.setContactsType("FANS");
                                } else if(TextUtils.equals(interactive.getContactsType(),"FOLLOW")) {
                                    interactive.setContactsType("NONE");
                                }
                                mAdapter.notifyItemChanged(position);
                                // After an unfollow, a RemoveChatInfoEvent carrying the account id
                                // and IM id is posted on EventBus for any subscribers.
                                List<RemoveChatInfo> infoList = new ArrayList<>();
                                RemoveChatInfo removeChatInfo = new RemoveChatInfo(interactive.getAccountId() ,interactive.getImId());
                                infoList.add(removeChatInfo);
                                EventBus.getDefault().post(new RemoveChatInfoEvent(infoList));
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                popupView.dismiss();
                                HomeUserFragment.this.onError(e);
                            }
                        });
            }

        });
        popupView.show();
    }


    /**
     * Runs on the main thread and applies the same transitions as a local follow or unfollow to
     * the first row with a matching account id; the loop stops at that row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PersonalFollowStatusEvent event){
        int accountId = event.getAccountId();
        boolean status = event.isFollowStatus();
        int count = mAdapter.getItemCount();
        PeopleSearch interactive;
        int position = -1;
        for(int i = 0 ; i < count ; i++) {
            interactive = mAdapter.getItem(i);
            if (accountId == interactive.getAccountId()) {
                position = i;
                if (status) {
                    String contactsType = interactive.getContactsType() ;
                    // Contact types not listed in a case are left unchanged.
                    switch (contactsType){
                        case "FANS" :
                            interactive.setContactsType("FRIEND");
                            break;
                        case "NONE":
                            interactive.setContactsType("FOLLOW");
                            break;
                    }
                } else {
                    String contactsType = interactive.getContactsType() ;
                    switch (contactsType){
                        case "FRIEND" :
                            interactive.setContactsType("FANS");
                            break;
                        case "FOLLOW":
                            interactive.setContactsType("NONE");
                            break;
                    }
                }
                break;
            }
        }
        // Still -1 means no row for this account, so nothing is redrawn.
        if (position == -1) {
            return;
        }
        mAdapter.notifyItemChanged(position);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in requestData.
        EventBus.getDefault().unregister(this);
    }
}
