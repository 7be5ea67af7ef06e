/*
 * Lists live streams matching the search keyword held by the host HomeSearchDetailActivity in a
 * two-column pull-to-refresh grid, loaded in pages of 20. requestData does the setup once:
 * EventBus registration, adapter, grid, empty view, item taps and refresh listeners, then the
 * first load. loadData moves pageNo, records the keyword in the search history on subscribe, and
 * replaces or extends the list. A tap reopens the user's own stream as broadcaster after a camera
 * permission check, or opens any other stream as audience, and LiveCloseEvent removes ended
 * streams from the list.
 */
package com.dalretro.lanlinghui.ui.home.search;

import android.Manifest;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.home.SearchLiveAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.db.bean.HomeSearchHistory;
import com.dalretro.lanlinghui.entry.LiveBean;
import com.dalretro.lanlinghui.event.LiveCloseEvent;
import com.dalretro.lanlinghui.ext.LoginUtils;
import com.dalretro.lanlinghui.ui.home.HomeSearchDetailActivity;
import com.dalretro.lanlinghui.ui.live.AnchorLiveActivity;
import com.dalretro.lanlinghui.ui.live.AudiencePlayerActivity;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.dalretro.txlive.Going;
import com.dalretro.txlive.LiveStart;
import com.dalretro.txlive.TCLive;
import com.dalretro.txlive.mlvb.commondef.LoginInfo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.ClickLimit;
import com.ui.setting.CurrentInfoSetting;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.reactivestreams.Subscription;

/**
 * 直播搜索
 */
public class HomeLiveFragment extends LazyLoadFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    private SearchLiveAdapter mAdapter;
    private String keyword;
    /**
     * Page last requested: reset to 1 on refresh, raised per load-more, and lowered when that
     * load-more fails.
     */
    private int pageNo = 1;
    private EmptyView emptyView;

    public static Fragment newInstance() {
        return new HomeLiveFragment();
    }

    @Override
    protected void requestData() {
        // Subscribes to LiveCloseEvent for the fragment's lifetime; onDestroy holds the matching
        // unregister.
        EventBus.getDefault().register(this);

        // Requires the host to be a HomeSearchDetailActivity, or the cast throws
        // ClassCastException.
        keyword = ((HomeSearchDetailActivity) requireActivity()).getKeyWord();
        mAdapter = new SearchLiveAdapter(keyword);

        GridLayoutManager manager = new GridLayoutManager(requireContext(), 2);
        // With no data the adapter's only row is the empty view, so it spans both columns;
        // otherwise each live item takes one of the two, giving two per row.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if(mAdapter.getData().size() == 0){
                    return 2;
                }else{
                    return 1;
                }
            }
        });
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);


        emptyView = new EmptyView(requireActivity(), R.mipmap.search_no, getString(R.string.your_search_was_not_found));
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View v) {
                loadData(true);
            }

            @Override
            public void goPublish(View view) {

            }
        });
        mAdapter.setEmptyView(emptyView);


        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @ClickLimit
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Taps go further only when LoginUtils.isLogin reports a signed-in user.
                if (LoginUtils.isLogin(requireContext())) {
                    LiveBean liveBean = mAdapter.getItem(position);
                    int accountId = liveBean.getAccountId();
                    // A stream owned by the current account is reopened as broadcaster, which
                    // first needs the camera permission; any other stream opens in the audience
                    // player by its live id.
                    if (CurrentInfoSetting.INSTANCE.currentId() == accountId) {
                        PermissionX.init(HomeLiveFragment.this)
                                .permissions(Manifest.permission.CAMERA)
                                .request(new RequestCallback() {
                                    @Override
                                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                        if (allGranted) {
                                            // The going response supplies group, live id, push
                                            // URL, title and cover, while the broadcaster's id,
                                            // name and avatar come from TCLive's login info; the
                                            // LiveStart built from them opens AnchorLiveActivity.
                                            // If the permission is denied nothing further happens.
                                            RetrofitManager.getRetrofitManager().getLiveService().going().compose(RxSchedulers.handleResult(HomeLiveFragment.this)).subscribe(new LlhFlowableSubscriber<Going>() {
                                                @Override
                                                public void onNext(Going going) {
                                                    LoginInfo userInfo = TCLive.instance().getLoginInfo();
                                                    LiveStart liveStart = new LiveStart(going.getGroupId(), going.getLiveId(), going.getRtmpUrl(), null,
                                                            going.getLiveTitle(),
                                                            going.getCoverUrl(),
                                                            userInfo.accountId,
                                                            userInfo.userName, userInfo.userAvatar);
                                                    AnchorLiveActivity.start(requireContext(), liveStart);
                                                }
                                            });
                                        }
                                    }
                                });
                    } else {
                        AudiencePlayerActivity.start(requireContext(), liveBean.getLiveId());
                    }
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(layout -> loadData(true));
        swipeRefreshLayout.setOnLoadMoreListener(layout -> loadData(false));
        loadData(true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * Closes the refresh indicator for page-1 loads and the load-more indicator for appends, with
     * the success flag given.
     */
    private void updateRefresh(boolean isRefresh, boolean isSuccess) {
        if (isRefresh) {
            swipeRefreshLayout.finishRefresh(isSuccess);
        } else {
            swipeRefreshLayout.finishLoadMore(isSuccess);
        }
    }

    /**
     * Paging works as in the learn-video list: a load-more after page 1 asks for page 2, and an
     * empty keyword closes the indicator as a success without sending a request.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }

        if (TextUtils.isEmpty(keyword)) {
            updateRefresh(isRefresh, true);
            return;
        }
        RetrofitManager.getRetrofitManager().getLiveService().searchLive(pageNo, 20, keyword)
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) throws Exception {
                        // Runs on each subscribe, so every page request stores the keyword in the
                        // search history with type value 3.
                        MyApp.getInstance().getAppDatabase().homeSearchHistory().insert(new HomeSearchHistory(keyword,3));
                    }
                })
                .compose(RxSchedulers.handleResult(this)).subscribe(new LlhFlowableSubscriber<List<LiveBean>>(emptyView, isRefresh) {
            @Override
            public void onNext(List<LiveBean> liveBeans) {
                hideLoading();
                if (isRefresh) {
                    mAdapter.setList(liveBeans);
                } else {
                    mAdapter.addData(liveBeans);
                }
                updateRefresh(isRefresh, true);
                // Load-more stays on only after a full page: 20 streams keep it enabled, 7 turn it
                // off.
                swipeRefreshLayout.setEnableLoadMore(liveBeans.size() >= 20);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoading();
                updateRefresh(isRefresh, false);
                // Undoes the increment of a failed load-more so the next pull asks for the same
                // page again, e.g. 3 back to 2.
                if (!isRefresh) {
                    pageNo--;
                }
                HomeLiveFragment.this.onError(e);
            }
        });
    }


    /**
     * Called by the host with a new keyword; an equal one does nothing. Before requestData has run
     * only the field is set, and requestData then reads the keyword from the host again.
     */
    public void searchData(String keyword) {
        if (!TextUtils.equals(keyword, this.keyword)) {
            this.keyword = keyword;
            if (mAdapter == null) {
                return;
            }
            swipeRefreshLayout.autoRefresh();
            loadData(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Removes the ended stream whose live id matches the event. The loop has no break, so if an id
     * appears more than once the last match is removed. Unknown ids leave the list untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LiveCloseEvent event) {
        int targetId = event.getLiveId();
        int size = mAdapter.getData().size();
        int position = -1;
        for (int i = 0; i < size; i++) {
            LiveBean liveBean = mAdapter.getData().get(i);
            if (liveBean.getLiveId() == targetId) {
                position = i;
            }
        }
        if (position >= 0) {
            // Edits the adapter's backing list in place, then redraws every row.
            mAdapter.getData().remove(position);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout that must contain the recyclerView and swipeRefreshLayout ids bound by
        // HomeLiveFragment_ViewBinding.
        return R.layout.layout_home_search_live_fragment;
    }
}
