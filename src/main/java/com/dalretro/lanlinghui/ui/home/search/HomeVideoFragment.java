/*
 * Shows short-video search results in a two-column grid for the keyword held by the host search
 * activity, with pull-to-refresh and page-by-page load-more. requestData wires up the list, empty
 * view and refresh listeners, registers for EventBus and starts the first load. loadData and
 * updateRefresh share pageNo and the refresh layout: loadData records which page was asked for,
 * and updateRefresh closes the matching indicator. searchData restarts from page one when the
 * keyword changes, and the EventBus handlers patch the like and favourite state of listed items in
 * place.
 */
package com.dalretro.lanlinghui.ui.home.search;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.my.video.SearchShortVideoAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.db.bean.HomeSearchHistory;
import com.dalretro.lanlinghui.entry.home.VideoDetail;
import com.dalretro.lanlinghui.entry.home.VideoList;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.VideoFavourStatusEvent;
import com.dalretro.lanlinghui.event.VideoLikeStatusEvent;
import com.dalretro.lanlinghui.net.BaseResp;
import com.dalretro.lanlinghui.ui.home.ComplexVideoBrowserActivity;
import com.dalretro.lanlinghui.ui.home.HomeSearchDetailActivity;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.ClickLimit;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.reactivestreams.Subscription;

public class HomeVideoFragment extends LazyLoadFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;

    private SearchShortVideoAdapter mAdapter;
    /**
     * Page last requested. loadData sets it before each call, and updateRefresh steps it back when
     * a load-more fails, so after a failure it again names the last page that loaded.
     */
    private int pageNo = 1;
    /**
     * Search term sent to the server and saved into search history. requestData sets it from the
     * host activity and searchData replaces it.
     */
    private String keyword;
    private EmptyView emptyView;

    public static Fragment newInstance() {
        return new HomeVideoFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_home_search_video_fragment;
    }

    @Override
    protected void requestData() {
        // Paired with unregister in onDestroy; the @Subscribe handlers below only receive events
        // between the two calls.
        EventBus.getDefault().register(this);

        // The host must be HomeSearchDetailActivity, or this cast throws ClassCastException.
        keyword = ((HomeSearchDetailActivity) requireActivity()).getKeyWord();
        mAdapter = new SearchShortVideoAdapter(keyword);
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // the empty view spans the full width
                return mAdapter.getData().size() == 0 ? 2 : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @ClickLimit
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Reports the tapped video to the server before opening the browser; the result of
                // that report is ignored.
                recordUserSearch(mAdapter.getItem(position).getVideoId());
                // Hands the browser the whole current list, the tapped position, the current page
                // number and the same page size of 20 that loadData uses, together with the
                // keyword.
                ComplexVideoBrowserActivity.start(requireActivity(), HomeVideoFragment.this, 2, mAdapter.getData(),
                        position, pageNo, 20, -1,keyword);
            }
        });
        // Tapping the empty view retries the search from page one.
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

        // Pulling down reloads page one; pulling up requests the next page.
        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> loadData(true));
        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadData(false));

        // autoRefresh shows the refresh indicator, and loadData starts the request for page one.
        swipeRefreshLayout.autoRefresh();
        loadData(true);
    }

    /**
     * Sends a fire-and-forget record to the common service; the response is received and
     * discarded.
     */
    private void recordUserSearch(int videoId) {
        RetrofitManager.getRetrofitManager().getCommonService().recordUserSearch(2, videoId)
                .compose(RxSchedulers.rxFSchedulerHelper())
                .subscribe(new LlhFlowableSubscriber<BaseResp>() {
                    @Override
                    public void onNext(BaseResp baseResp) {

                    }
                });
    }


    /**
     * Closes whichever indicator matches the request: pull-to-refresh or load-more. A failed
     * load-more steps the page number back so the same page is requested again.
     */
    private void updateRefresh(boolean refresh, boolean success) {
        if (refresh) {
            swipeRefreshLayout.finishRefresh(success);
        } else {
            if (!success) {
                pageNo--;
            }
            swipeRefreshLayout.finishLoadMore(success);
        }
    }

    /**
     * pageNo is set before anything else: a refresh resets it to 1, and a load-more advances it,
     * for example from 2 to 3. With an empty keyword no request is made, and the open indicator is
     * simply closed as successful.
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

        RetrofitManager.getRetrofitManager().getShortVideoService().fetchVideos(pageNo,
                20, keyword, false)
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) throws Exception {
                        MyApp.getInstance().getAppDatabase().homeSearchHistory().insert(new HomeSearchHistory(keyword,1));
                    }
                })
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<VideoList>(emptyView, isRefresh) {

                    @Override
                    public void onNext(VideoList videoList) {
                        hideLoading();
                        List<VideoDetail> records = videoList.getRecords();
                        // A null record list counts as a failure: the indicator closes as failed
                        // and, for a load-more, pageNo steps back.
                        if (records != null) {
                            if (isRefresh) {
                                // A refresh replaces the list; a load-more appends to it.
                                mAdapter.setList(records);
                            } else {
                                mAdapter.addData(records);
                            }
                            updateRefresh(isRefresh, true);
                            // A full page of 20 keeps load-more enabled. A shorter page, say 13
                            // records, means the end was reached and disables it.
                            swipeRefreshLayout.setEnableLoadMore(records.size() >= 20);

                        } else {
                            updateRefresh(isRefresh, false);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Runs the base subscriber's error handling first. It then closes the
                        // indicator as failed, stepping pageNo back on a load-more, and passes the
                        // error to the fragment's own onError.
                        super.onError(t);
                        hideLoading();
                        updateRefresh(isRefresh, false);
                        HomeVideoFragment.this.onError(t);
                    }
                });
    }

    /**
     * A keyword equal to the current one is ignored. Before requestData has run, mAdapter is null,
     * so the new keyword is only stored, and requestData later reads the keyword from the host
     * activity again.
     */
    public void searchData(String keyword) {
        if (!TextUtils.equals(keyword, this.keyword)) {
            this.keyword = keyword;
        }else {
            return;
        }
        if (mAdapter == null) {
            return;
        }
        swipeRefreshLayout.autoRefresh();
        loadData(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Finds the listed copy by building a probe VideoDetail that holds only the id, so whether it
     * matches depends on VideoDetail.equals. Videos not in the list are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoLikeStatusEvent event) {
        int videoId = event.getVideoId();
        boolean likeStatus = event.isLikeStatus();
        VideoDetail temp = new VideoDetail(videoId);
        int index = mAdapter.getData().indexOf(temp);
        if (index == -1) {
            return;
        }
        VideoDetail videoDetail = mAdapter.getItem(index);
        videoDetail.setLikeStatus(likeStatus);
        // The count follows the new state: 10 likes become 11 on a like and 9 on an unlike.
        if (likeStatus) {
            videoDetail.setLikeNum(videoDetail.getLikeNum() + 1);
        } else {
            videoDetail.setLikeNum(videoDetail.getLikeNum() - 1);
        }
        // Redraws the whole list rather than just the changed item.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Uses the same lookup as the like handler, but only the favourite flag changes; no count is
     * kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoFavourStatusEvent event) {
        int videoId = event.getVideoId();
        boolean favourStatus = event.isFavourStatus();
        VideoDetail temp = new VideoDetail(videoId);
        int index = mAdapter.getData().indexOf(temp);
        if (index == -1) {
            return;
        }
        VideoDetail videoDetail = mAdapter.getItem(index);
        videoDetail.setFavourStatus(favourStatus);
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean bean) {
        // Only events with code 128 are handled. They close the host activity, which also removes
        // this fragment.
        if (bean.getCode()== 128){
            requireActivity().finish();
        }
    }

}
