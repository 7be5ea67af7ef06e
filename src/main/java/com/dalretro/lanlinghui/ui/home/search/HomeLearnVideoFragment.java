/*
 * Shows the learn-video results for the search keyword held by the host HomeSearchDetailActivity,
 * loading them page by page, 20 at a time, into a pull-to-refresh list. Setup waits until
 * requestData, which registers with EventBus, builds the adapter and empty view, wires refresh and
 * load-more to loadData and starts the first load. loadData keeps pageNo in step with a refresh or
 * an append, records the keyword in the local search history when the request subscribes, and
 * fills or extends the adapter. searchData lets the host push a new keyword, and onMessageEvent
 * updates favour and like counts of shown items when they change elsewhere.
 */
package com.dalretro.lanlinghui.ui.home.search;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.my.learn.LikeLearnVideoManagerAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.db.bean.HomeSearchHistory;
import com.dalretro.lanlinghui.entry.LearnVideoBean;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.net.BaseResp;
import com.dalretro.lanlinghui.ui.home.HomeSearchDetailActivity;
import com.dalretro.lanlinghui.ui.study.LearnVideoDetailsActivity;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.ClickLimit;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.reactivestreams.Subscription;

/**
 * 学习-视频
 */
public class HomeLearnVideoFragment extends LazyLoadFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    private LikeLearnVideoManagerAdapter mAdapter;
    private String keyword;
    /**
     * Page last requested: reset to 1 by a refresh, raised by one per load-more, and lowered again
     * when that load-more fails.
     */
    private int pageNo = 1;
    /**
     * Passed to each subscriber in loadData and shown by the adapter while its list is empty;
     * tapping it starts a fresh page-1 load.
     */
    private EmptyView emptyView;

    public static Fragment newInstance() {
        return new HomeLearnVideoFragment();
    }

    @Override
    protected void requestData() {
        // Subscribes to favour, like and close events for as long as the fragment lives; onDestroy
        // holds the matching unregister.
        EventBus.getDefault().register(this);
        // Requires the host to be a HomeSearchDetailActivity; any other host makes this cast throw
        // ClassCastException.
        keyword = ((HomeSearchDetailActivity) requireActivity()).getKeyWord();
        mAdapter = new LikeLearnVideoManagerAdapter(keyword, null, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @ClickLimit
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                LearnVideoBean learnVideoBean = mAdapter.getItem(position);
                // The tap is reported to the server for this video id before the detail screen
                // opens, and the two calls do not wait on each other.
                recordUserSearch(learnVideoBean.getLearnVideoId());
                LearnVideoDetailsActivity.start(requireActivity(),HomeLearnVideoFragment.this,learnVideoBean.getLearnVideoId());
            }
        });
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

        swipeRefreshLayout.setOnRefreshListener(layout -> loadData(true));
        swipeRefreshLayout.setOnLoadMoreListener(layout -> loadData(false));
        swipeRefreshLayout.autoRefresh();
        loadData(true);
    }
    /**
     * Sends the chosen result with type argument 3 and the video id; onNext is empty, so the
     * response is discarded.
     */
    private void recordUserSearch(int searchTargetId) {
        RetrofitManager.getRetrofitManager().getCommonService().recordUserSearch(3, searchTargetId).compose(RxSchedulers.rxFSchedulerHelper()).subscribe(new LlhFlowableSubscriber<BaseResp>() {
            @Override
            public void onNext(BaseResp baseResp) {

            }
        });
    }
    /**
     * Ends whichever indicator is running, finishRefresh for page-1 loads and finishLoadMore for
     * appends, passing whether the load worked.
     */
    private void updateRefresh(boolean isRefresh, boolean isSuccess) {
        if (isRefresh) {
            swipeRefreshLayout.finishRefresh(isSuccess);
        } else {
            swipeRefreshLayout.finishLoadMore(isSuccess);
        }
    }

    /**
     * pageNo is changed before the request, so a load-more after page 2 asks for page 3. With an
     * empty keyword no request is sent, the indicator is closed as a success and the list stays as
     * it is.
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

        RetrofitManager.getRetrofitManager().getLearnVideoService().fetchVideos(pageNo, 20, keyword)
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) throws Exception {
                        // Runs each time the request is subscribed, so every page request,
                        // load-more included, inserts the keyword into the search history table
                        // with type value 4.
                        MyApp.getInstance().getAppDatabase().homeSearchHistory().insert(new HomeSearchHistory(keyword, 4));
                    }
                })
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<LearnVideoBean>>(emptyView, isRefresh) {
                    @Override
                    public void onNext(List<LearnVideoBean> learnVideoBeans) {
                        hideLoading();
                        if (learnVideoBeans != null) {
                            // A refresh replaces the whole list; a load-more appends the new page
                            // after the items already shown.
                            if (isRefresh) {
                                mAdapter.setList(learnVideoBeans);
                            } else {
                                mAdapter.addData(learnVideoBeans);
                            }
                            updateRefresh(isRefresh, true);
                            // Only a full page keeps load-more on: 20 results leave it enabled,
                            // while 13 switch it off because no further page is expected.
                            swipeRefreshLayout.setEnableLoadMore(learnVideoBeans.size() >= 20);
                        } else {
                            // A null list counts as a failed load and leaves the adapter's items
                            // untouched.
                            updateRefresh(isRefresh, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoading();
                        // Rolls back the increment of a failed load-more so the next pull asks for
                        // the same page, e.g. 3 goes back to 2; page 1 is never lowered.
                        if (!isRefresh && pageNo > 1) {
                            pageNo--;
                        }
                        updateRefresh(isRefresh, false);
                        // Passes the error on to the fragment's own onError once the indicator has
                        // been closed.
                        HomeLearnVideoFragment.this.onError(e);
                    }
                });
    }


    /**
     * Called by the host with a new keyword; an equal one, two nulls included, does nothing.
     * Before requestData has built the adapter only the field changes, and requestData later reads
     * the keyword from the host again.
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
        // Pairs with the register call in requestData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The favour and like branches work alike: find the first item with the event's id, set its
     * status, move its count by one and redraw the list, e.g. favourNum 5 with Status true becomes
     * 6. Ids not in the list are ignored. The event object must be a map with an int under "Id"
     * and a boolean under "Status". Code 128 finishes the host activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean eventBean) {
        //收藏视频 131
        if (eventBean.getCode() == EventConstant.LEARN_VIDEO_GOOD_CHANGE) {
            HashMap<String, Object> map = (HashMap<String, Object>) eventBean.getObject();
            int learnId = (int) map.get("Id");
            boolean isLike = (boolean) map.get("Status");
            LearnVideoBean learnVideoBean;
            int position = -1;
            int size = mAdapter.getItemCount();
            for (int i = 0; i < size; i++) {
                if (learnId == mAdapter.getItem(i).getLearnVideoId()) {
                    position = i;
                    break;
                }
            }
            if (position > -1) {
                learnVideoBean = mAdapter.getItem(position);
                learnVideoBean.setFavourStatus(isLike);
                if (isLike) {
                    learnVideoBean.setFavourNum(learnVideoBean.getFavourNum() + 1);
                } else {
                    learnVideoBean.setFavourNum(learnVideoBean.getFavourNum() - 1);
                }
                mAdapter.notifyDataSetChanged();
            }
        } else if (eventBean.getCode() == EventConstant.LEARN_VIDEO_LIKE_CHANGE) {
            //点赞视频 132
            HashMap<String, Object> map = (HashMap<String, Object>) eventBean.getObject();
            int learnId = (int) map.get("Id");
            boolean isLike = (boolean) map.get("Status");
            LearnVideoBean learnVideoBean;
            int position = -1;
            int size = mAdapter.getItemCount();
            for (int i = 0; i < size; i++) {
                if (learnId == mAdapter.getItem(i).getLearnVideoId()) {
                    position = i;
                    break;
                }
            }
            if (position > -1) {
                learnVideoBean = mAdapter.getItem(position);
                learnVideoBean.setLikeStatus(isLike);
                if (isLike) {
                    learnVideoBean.setLikeNum(learnVideoBean.getLikeNum() + 1);
                } else {
                    learnVideoBean.setLikeNum(learnVideoBean.getLikeNum() - 1);
                }
                mAdapter.notifyDataSetChanged();
            }
        }else if(eventBean.getCode() == 128){
            //关闭页面
            requireActivity().finish();
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout that must hold the recyclerView and swipeRefreshLayout ids bound by
        // HomeLearnVideoFragment_ViewBinding.
        return R.layout.layout_home_search_video_fragment;
    }
}
