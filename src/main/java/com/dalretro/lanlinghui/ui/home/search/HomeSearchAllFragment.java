/*
 * Shows the combined search results for one keyword as four stacked lists, each driven by its own
 * adapter, with an empty view when none has rows. requestData must run first: it reads the keyword
 * from the host activity, builds the adapters and registers for events, and searchData relies on
 * those adapters existing before it triggers a reload. loadData sends one request and spreads the
 * response over the adapters, and every tap on a result reports the choice through
 * recordUserSearch before opening a detail screen. Follow state is edited in place on the shared
 * PeopleSearch rows, both by local follow/unfollow calls and by PersonalFollowStatusEvent from
 * elsewhere.
 */
package com.dalretro.lanlinghui.ui.home.search;

import android.Manifest;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.permissionx.guolindev.PermissionX;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.home.SearchLiveAdapter2;
import com.dalretro.lanlinghui.adapter.home.SearchUserAdapter2;
import com.dalretro.lanlinghui.adapter.my.learn.LikeLearnVideoManagerAdapter;
import com.dalretro.lanlinghui.adapter.my.video.SearchShortVideoAdapter2;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.db.bean.HomeSearchHistory;
import com.dalretro.lanlinghui.entry.LearnVideoBean;
import com.dalretro.lanlinghui.entry.LiveBean;
import com.dalretro.lanlinghui.entry.RemoveChatInfo;
import com.dalretro.lanlinghui.entry.home.SearchAllBean;
import com.dalretro.lanlinghui.entry.home.VideoDetail;
import com.dalretro.lanlinghui.entry.list.AccountList;
import com.dalretro.lanlinghui.entry.live.LiveDetailBean;
import com.dalretro.lanlinghui.entry.message.PeopleSearch;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.PersonalFollowStatusEvent;
import com.dalretro.lanlinghui.event.RemoveChatInfoEvent;
import com.dalretro.lanlinghui.ext.LoginUtils;
import com.dalretro.lanlinghui.net.BaseResp;
import com.dalretro.lanlinghui.ui.home.ComplexVideoBrowserActivity;
import com.dalretro.lanlinghui.ui.home.HomeSearchDetailActivity;
import com.dalretro.lanlinghui.ui.live.AnchorLiveActivity;
import com.dalretro.lanlinghui.ui.live.AudiencePlayerActivity;
import com.dalretro.lanlinghui.ui.my.info.PersonalCenterActivity;
import com.dalretro.lanlinghui.ui.study.LearnVideoDetailsActivity;
import com.dalretro.lanlinghui.widget.dialog.CommonChooseDialog;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.dalretro.txlive.Going;
import com.dalretro.txlive.LiveStart;
import com.dalretro.txlive.TCLive;
import com.dalretro.txlive.mlvb.commondef.LoginInfo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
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
 * The "all" search page: one request fills four sections (accounts, learn videos, short videos,
 * live), and each section is hidden when its list is empty. The keyword is the host's when the
 * page loads; later ones arrive through searchData, not the constructor.
 */
public class HomeSearchAllFragment extends LazyLoadFragment {


    /**
     * Shown only when loadData has hidden all four sections; tapping it reruns loadData with the
     * current keyword.
     */
    @BindView(R.id.emptyView)
    EmptyView emptyView;
    @BindView(R.id.tvUserTitle)
    TextView tvUserTitle;
    @BindView(R.id.tvUserMore)
    TextView tvUserMore;
    @BindView(R.id.rvUser)
    RecyclerView rvUser;
    /**
     * Each section's wrapper layout holds its title, "more" link and list, and loadData changes
     * only the wrapper's visibility.
     */
    @BindView(R.id.llUser)
    ConstraintLayout llUser;
    @BindView(R.id.tvLearnTitle)
    TextView tvLearnTitle;
    @BindView(R.id.tvLearnMore)
    TextView tvLearnMore;
    @BindView(R.id.rvLearn)
    RecyclerView rvLearn;
    @BindView(R.id.llLearn)
    ConstraintLayout llLearn;
    @BindView(R.id.tvShortTitle)
    TextView tvShortTitle;
    @BindView(R.id.tvShortMore)
    TextView tvShortMore;
    @BindView(R.id.rvShort)
    RecyclerView rvShort;
    @BindView(R.id.llShort)
    ConstraintLayout llShort;
    @BindView(R.id.tvLiveTitle)
    TextView tvLiveTitle;
    @BindView(R.id.tvLiveMore)
    TextView tvLiveMore;
    @BindView(R.id.rvLive)
    RecyclerView rvLive;
    @BindView(R.id.llLive)
    ConstraintLayout llLive;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;

    /**
     * Created once in requestData and reused for every later search; searchData treats a null
     * userAdapter as "page not loaded yet".
     */
    private SearchUserAdapter2 userAdapter;
    private LikeLearnVideoManagerAdapter learnAdapter;
    private SearchShortVideoAdapter2 shortAdapter;
    private SearchLiveAdapter2 liveAdapter;
    /**
     * Shared by loadData, searchData and the adapters; when empty, loadData ends the refresh
     * without sending a request.
     */
    private String keyword;

    /**
     * Takes no arguments because the keyword is read from the host activity at load time.
     */
    public static Fragment newInstance() {
        return new HomeSearchAllFragment();
    }

    /**
     * The host must be a HomeSearchDetailActivity, or the cast below throws ClassCastException.
     */
    @Override
    protected void requestData() {
        // Paired with the unregister in onDestroy; EventBus rejects registering the same
        // subscriber twice, so this must run once per instance.
        EventBus.getDefault().register(this);
        keyword = ((HomeSearchDetailActivity) requireActivity()).getKeyWord();
        // With nested scrolling off, the four lists stop taking part in nested scrolls and the
        // page scrolls as a whole.
        rvUser.setNestedScrollingEnabled(false);
        rvLearn.setNestedScrollingEnabled(false);
        rvShort.setNestedScrollingEnabled(false);
        rvLive.setNestedScrollingEnabled(false);
        // The adapters are built with the current keyword. loadData passes the keyword to each
        // adapter again before filling it.
        initUserAdapter();
        initLearnAdapter();
        initShortAdapter();
        initLiveAdapter();
        // emptyData switches the view to the not-found tip configured just above; loadData calls
        // it again whenever a search comes back with nothing.
        emptyView.setIvIcon(R.mipmap.search_no);
        emptyView.setBackGroundColor(R.color.color_f5f);
        emptyView.setTip(getString(R.string.your_search_was_not_found));
        emptyView.emptyData();
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }

            @Override
            public void goPublish(View view) {
            }
        });

        swipeRefreshLayout.setEnableRefresh(true);
        // Load-more is off because one request returns the whole combined result, which is why
        // onLoadMore does nothing.
        swipeRefreshLayout.setEnableLoadMore(false);
        swipeRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });

        // autoRefresh starts the refresh indicator; loadData's callbacks close it through
        // updateRefresh.
        swipeRefreshLayout.autoRefresh();
        loadData();

    }

    /**
     * Four child views are handled per row: tvFollow asks to unfollow, tvNoFollow follows, image
     * opens the profile, and rl_live enters that account's live room.
     */
    private void initUserAdapter() {
        userAdapter = new SearchUserAdapter2(keyword);
        rvUser.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvUser.setAdapter(userAdapter);
        userAdapter.addChildClickViewIds(R.id.tvFollow, R.id.tvNoFollow, R.id.image, R.id.rl_live);
        userAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @ClickLimit
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Both the row object and its position are captured by the request callbacks
                // below, which edit the row and redraw that position when the response arrives.
                final PeopleSearch interactive = userAdapter.getItem(position);
                if (view.getId() == R.id.tvFollow) {
                    //所选的关注
                    List<Integer> deleteList = new ArrayList<>();
                    deleteList.add(interactive.getAccountId());
                    showCancelFollowDialog(interactive, deleteList, position);
                } else if (view.getId() == R.id.tvNoFollow) {
                    //未关注
                    RetrofitManager.getRetrofitManager().getMyService()
                            .followAccount(interactive.getAccountId())
                            .compose(RxSchedulers.handleResult(HomeSearchAllFragment.this))
                            .subscribe(new LlhFlowableSubscriber<Object>() {
                                @Override
                                public void onNext(Object object) {
                                    // Transitions on follow: FANS becomes FRIEND and NONE becomes
                                    // FOLLOW; any other value is left as it is. One more follow is
                                    // also recorded in CurrentInfoSetting.
                                    CurrentInfoSetting.INSTANCE.saveFollowNum(true, 1);
                                    if (TextUtils.equals(interactive.getContactsType(), "FANS"))
                                        interactive.setContactsType("FRIEND");
                                    else if (TextUtils.equals(interactive.getContactsType(), "NONE"))
                                        interactive.setContactsType("FOLLOW");
                                    userAdapter.notifyItemChanged(position);

                                }

                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                    // The base subscriber handles the error first, then the
                                    // fragment's own onError runs.
                                    HomeSearchAllFragment.this.onError(t);
                                }
                            });

                } else if (view.getId() == R.id.image) {
                    recordUserSearch(1, interactive.getAccountId());
                    PersonalCenterActivity.start(requireActivity(), interactive.getAccountId());
                } else if (view.getId() == R.id.rl_live) {
                    //跳转直播间
                    int accountId = interactive.getAccountId();
                    // Looks up the live session by account id; if its anchor is the signed-in user
                    // the room is reopened as anchor after camera and microphone are granted,
                    // otherwise it opens as audience.
                    RetrofitManager.getRetrofitManager().getLiveService()
                            .getLiveDetailByAccountId(accountId)
                            .compose(RxSchedulers.handleResult(HomeSearchAllFragment.this))
                            .subscribe(new LlhFlowableSubscriber<LiveDetailBean>() {
                                @Override
                                public void onNext(LiveDetailBean data) {

                                    int anchorId = data.getAnchorId();
                                    if (CurrentInfoSetting.INSTANCE.currentId() == anchorId) {
                                        PermissionX.init(requireActivity())
                                                .permissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                                                .request((allGranted, grantedList, deniedList) -> {
                                                    if (allGranted) {
                                                        // The stream details come from the lookup response,
                                                        // and the fourth argument is passed as null.
                                                        LiveStart liveStart = new LiveStart(data.getGroupId(),
                                                                data.getLiveId(), data.getRtmpUrl(), null,
                                                                data.getLiveTitle(), data.getCoverUrl(), data.getAnchorId(),
                                                                data.getNickname(), data.getAvatar());
                                                        AnchorLiveActivity.start(requireActivity(), liveStart);
                                                    } else {
                                                        // Unlike the live-list path, a denied permission
                                                        // here tells the user with a toast.
                                                        ToastUtil.showToast(getString(R.string.live_permission_tip));
                                                    }
                                                });
                                    } else {
                                        AudiencePlayerActivity.start(requireActivity(), data.getLiveId());
                                    }

                                }

                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                    HomeSearchAllFragment.this.onError(t);
                                    if (t instanceof BaseThrowable) {
                                        // Error code "400434" is handled by clearing the row's
                                        // live flag and redrawing it, so the entry no longer shows
                                        // as live.
                                        if (TextUtils.equals(((BaseThrowable) t).getErrorCode(), "400434")) {
                                            interactive.setOnLive(false);
                                            userAdapter.notifyItemChanged(position);
                                        }
                                    }
                                }
                            });
                }
            }
        });

        // Tapping anywhere else on a row opens the profile, exactly like tapping the avatar.
        userAdapter.setOnItemClickListener(new OnItemClickListener() {
            @ClickLimit
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                PeopleSearch peopleSearch = userAdapter.getItem(position);
                recordUserSearch(1, peopleSearch.getAccountId());
                PersonalCenterActivity.start(HomeSearchAllFragment.this.requireActivity(), peopleSearch.getAccountId());
            }
        });

    }

    /**
     * Replaced each time showCancelFollowDialog runs; the dialog listener dismisses whichever
     * popupView was built last.
     */
    CommonChooseDialog chooseDialog;
    BasePopupView popupView;

    private void initLearnAdapter() {
        // Built with the keyword and two null arguments, passed as they stand.
        learnAdapter = new LikeLearnVideoManagerAdapter(keyword, null, null);
        rvLearn.setLayoutManager(new LinearLayoutManager(requireActivity()));
        rvLearn.setAdapter(learnAdapter);
        learnAdapter.setOnItemClickListener(new OnItemClickListener() {
            @ClickLimit
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                LearnVideoBean item = learnAdapter.getItem(position);
                // Learn videos are reported with type 3.
                recordUserSearch(3, item.getLearnVideoId());
                LearnVideoDetailsActivity.start(requireActivity(), HomeSearchAllFragment.this, item.getLearnVideoId());
            }
        });
    }

    private void initShortAdapter() {
        shortAdapter = new SearchShortVideoAdapter2(keyword);
        // Short videos scroll horizontally in a single row.
        rvShort.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvShort.setAdapter(shortAdapter);
        shortAdapter.setOnItemClickListener(new OnItemClickListener() {
            @ClickLimit
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                VideoDetail item = shortAdapter.getItem(position);
                // Short videos are reported with type 2.
                recordUserSearch(2, item.getVideoId());
                // The browser gets the adapter's whole current list and the tapped position, so it
                // can page through the other results; the remaining constants are passed as they
                // stand.
                ComplexVideoBrowserActivity.start(requireActivity(), HomeSearchAllFragment.this,
                        2, shortAdapter.getData(), position, 1, 20, -1, "");

            }
        });
    }

    /**
     * Tapping a live entry does nothing unless the user is logged in.
     */
    private void initLiveAdapter() {
        liveAdapter = new SearchLiveAdapter2(keyword);
        rvLive.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvLive.setAdapter(liveAdapter);
        liveAdapter.setOnItemClickListener(new OnItemClickListener() {
            @ClickLimit
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (LoginUtils.isLogin(requireContext())) {
                    LiveBean item = liveAdapter.getItem(position);

                    int accountId = item.getAccountId();
                    // When the live belongs to the signed-in user, the app asks for camera and
                    // microphone, then fetches the ongoing session with going() and opens it as
                    // anchor; a denied permission silently does nothing.
                    if (CurrentInfoSetting.INSTANCE.currentId() == accountId) {
                        PermissionX.init(HomeSearchAllFragment.this)
                                .permissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                                .request((allGranted, grantedList, deniedList) -> {
                                    if (allGranted) {
                                        RetrofitManager.getRetrofitManager().getLiveService()
                                                .going()
                                                .compose(RxSchedulers.handleResult(HomeSearchAllFragment.this))
                                                .subscribe(new LlhFlowableSubscriber<Going>() {
                                                    @Override
                                                    public void onNext(Going data) {
                                                        // Anchor id, name and avatar come from the live
                                                        // SDK's login info rather than from the going()
                                                        // response.
                                                        LoginInfo loginInfo = TCLive.instance().getLoginInfo();
                                                        LiveStart start = new LiveStart(data.getGroupId(), data.getLiveId(),
                                                                data.getRtmpUrl(), null, data.getLiveTitle(),
                                                                data.getCoverUrl(), loginInfo.accountId, loginInfo.userName, loginInfo.userAvatar);

                                                        AnchorLiveActivity.start(requireContext(), start);
                                                    }
                                                });
                                    }

                                });

                    } else {
                        AudiencePlayerActivity.start(requireContext(), item.getLiveId());
                    }
                }
            }
        });
    }


    /**
     * The search request starts here; every exit path ends the refresh indicator through
     * updateRefresh.
     */
    private void loadData() {
        if (TextUtils.isEmpty(keyword)) {
            // An empty keyword counts as a successful refresh, so the indicator stops without an
            // error and the lists keep their previous contents.
            updateRefresh(true, true);
            return;
        }
        RetrofitManager.getRetrofitManager().getHomeService()
                .searchHomeAllData(keyword)
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) throws Exception {
                        // Runs when the request is subscribed, so each search, refresh or retry
                        // inserts a HomeSearchHistory row for the keyword with 0 as its second
                        // value, before any response arrives.
                        MyApp.getInstance().getAppDatabase().homeSearchHistory().insert(new HomeSearchHistory(keyword, 0));
                    }
                })
                .compose(RxSchedulers.handleResult(HomeSearchAllFragment.this))
                .subscribe(new LlhFlowableSubscriber<SearchAllBean>() {
                    @Override
                    public void onNext(SearchAllBean searchAllBean) {
                        hideLoading();
                        // A null body ends the refresh as failed and leaves all sections as they
                        // were.
                        if (searchAllBean != null) {

                            // A null or empty list hides the section, but the adapter keeps its
                            // old rows; the follow-status handler still walks those rows while the
                            // section is hidden.
                            if (searchAllBean.getAccount() == null || searchAllBean.getAccount().size() == 0) {
                                llUser.setVisibility(View.GONE);
                            } else {
                                llUser.setVisibility(View.VISIBLE);
                                // The keyword is handed to the adapter before setList so the new
                                // rows are bound against the current term.
                                userAdapter.setKeyword(keyword);
                                userAdapter.setList(searchAllBean.getAccount());

                            }

                            if (searchAllBean.getLearnVideo() == null || searchAllBean.getLearnVideo().size() == 0) {
                                llLearn.setVisibility(View.GONE);
                            } else {
                                llLearn.setVisibility(View.VISIBLE);
                                learnAdapter.setKeyword(keyword);
                                learnAdapter.setList(searchAllBean.getLearnVideo());

                            }

                            if (searchAllBean.getVideo() == null || searchAllBean.getVideo().size() == 0) {
                                llShort.setVisibility(View.GONE);
                            } else {
                                llShort.setVisibility(View.VISIBLE);
                                shortAdapter.setKeyword(keyword);
                                shortAdapter.setList(searchAllBean.getVideo());

                            }

                            if (searchAllBean.getLive() == null || searchAllBean.getLive().size() == 0) {
                                llLive.setVisibility(View.GONE);
                            } else {
                                llLive.setVisibility(View.VISIBLE);
                                liveAdapter.setKeyword(keyword);
                                liveAdapter.setList(searchAllBean.getLive());

                            }

                            // Decided from the visibilities just set. For example, with two
                            // accounts and three empty lists only llUser is visible, so the empty
                            // view is hidden.
                            if (llUser.getVisibility() == View.GONE && llLearn.getVisibility() == View.GONE
                                    && llShort.getVisibility() == View.GONE && llLive.getVisibility() == View.GONE) {
                                emptyView.emptyData();
                                emptyView.setVisibility(View.VISIBLE);
                            } else {
                                emptyView.setVisibility(View.GONE);

                            }
                            updateRefresh(true, true);
                        } else {
                            updateRefresh(true, false);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        hideLoading();
                        updateRefresh(true, false);
                        HomeSearchAllFragment.this.onError(t);
                    }
                });
    }

    /**
     * Closes the refresh or load-more indicator, marking it as succeeded or failed according to
     * success.
     */
    private void updateRefresh(boolean isRefresh, boolean success) {
        if (isRefresh) {
            swipeRefreshLayout.finishRefresh(success);
        } else {
            swipeRefreshLayout.finishLoadMore(success);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_home_search_all_fragment;
    }

    /**
     * Each "more" link switches the host's pager: accounts to page 1, learn videos to 2, short
     * videos to 3, live to 4.
     */
    @OnClick({R.id.tvUserMore, R.id.tvLearnMore, R.id.tvShortMore, R.id.tvLiveMore})
    public void onClick(View view) {
        HomeSearchDetailActivity activity = (HomeSearchDetailActivity) getActivity();
        // getActivity is null once the fragment is detached, and the click is then ignored.
        if (activity == null) return;
        switch (view.getId()) {
            case R.id.tvUserMore:
                activity.setPagerSelect(1);
                break;
            case R.id.tvLearnMore:
                activity.setPagerSelect(2);
                break;
            case R.id.tvShortMore:
                activity.setPagerSelect(3);
                break;

            case R.id.tvLiveMore:
                activity.setPagerSelect(4);
                break;
        }
    }

    /**
     * Reports which result was opened; this class uses type 1 for accounts, 2 for short videos and
     * 3 for learn videos. The response is ignored.
     */
    private void recordUserSearch(int type, int targetId) {
        RetrofitManager.getRetrofitManager().getCommonService()
                .recordUserSearch(type, targetId)
                .compose(RxSchedulers.rxFSchedulerHelper())
                .subscribe(new LlhFlowableSubscriber<BaseResp>() {
                    @Override
                    public void onNext(@NonNull BaseResp baseResp) {

                    }
                });
    }

    public void searchData(String keyword) {
        // TextUtils.equals treats two nulls as equal, so repeating the same keyword, null
        // included, triggers nothing.
        if (!TextUtils.equals(keyword, this.keyword)) {
            this.keyword = keyword;
            // searchData can be called before the page has loaded; in that case nothing is
            // requested here and the page searches when it loads.
            if (swipeRefreshLayout != null && userAdapter != null) {
                swipeRefreshLayout.autoRefresh();
                loadData();
            }
        }
    }

    /**
     * Confirms before unfollowing; the dialog stays open while followsDelete runs and is dismissed
     * on either success or error.
     */
    private void showCancelFollowDialog(PeopleSearch interactive, List<Integer> deleteList, int position) {
        chooseDialog = new CommonChooseDialog(requireActivity(),
                getString(R.string.cancel_attention),
                getString(R.string.sure_cancel_attention_tip),
                getString(R.string.cancel),
                getString(R.string.sure));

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
                RetrofitManager.getRetrofitManager().getMyService()
                        .followsDelete(new AccountList(deleteList))
                        .compose(RxSchedulers.handleResult(HomeSearchAllFragment.this))
                        .subscribe(new LlhFlowableSubscriber<Object>() {
                            @Override
                            public void onNext(Object object) {
                                popupView.dismiss();
                                CurrentInfoSetting.INSTANCE.saveFollowNum(false, 1);
                                // Transitions on unfollow: FRIEND becomes FANS and FOLLOW becomes
                                // NONE; other values stay unchanged.
                                if (TextUtils.equals(interactive.getContactsType(), "FRIEND"))
                                    interactive.setContactsType("FANS");
                                else if (TextUtils.equals(interactive.getContactsType(), "FOLLOW"))
                                    interactive.setContactsType("NONE");
                                userAdapter.notifyItemChanged(position);
                                // The account id and IM id are posted in a RemoveChatInfoEvent so
                                // that its subscribers can act on the removed contact.
                                List<RemoveChatInfo> removeChatInfoList = new ArrayList<>();
                                removeChatInfoList.add(new RemoveChatInfo(interactive.getAccountId(), interactive.getImId()));
                                EventBus.getDefault().post(new RemoveChatInfoEvent(removeChatInfoList));
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                popupView.dismiss();
                                HomeSearchAllFragment.this.onError(t);
                            }
                        });
            }
        });
        popupView.show();
    }

    /**
     * Code 128 finishes the host activity; other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean event) {
        switch (event.getCode()) {
            case 128:
                requireActivity().finish();
            default:
                break;
        }
    }

    /**
     * Applies a follow change made elsewhere to the first row with a matching account id and then
     * stops. For example, accountId 42 with followStatus true turns that row's FANS into FRIEND
     * and redraws it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PersonalFollowStatusEvent event) {
        int accountId = event.getAccountId();
        boolean followStatus = event.isFollowStatus();
        int count = userAdapter.getItemCount();
        for (int i = 0; i < count; i++) {
            PeopleSearch dataBean = userAdapter.getItem(i);
            if (accountId == dataBean.getAccountId()) {
                if (followStatus) {
                    switch (dataBean.getContactsType()) {
                        case "FANS":
                            dataBean.setContactsType("FRIEND");
                            break;
                        case "NONE":
                            dataBean.setContactsType("FOLLOW");
                            break;
                    }
                } else {
                    switch (dataBean.getContactsType()) {
                        case "FRIEND":
                            dataBean.setContactsType("FANS");
                            break;
                        case "FOLLOW":
                            dataBean.setContactsType("NONE");
                            break;
                    }
                }
                userAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the subscription made in requestData.
        EventBus.getDefault().unregister(this);
    }
}
