/*
 * Shows one account's short videos in a two-column grid with pull-to-refresh and paged load-more,
 * fetching 20 videos per page from the short-video service by account id and page number. Setup is
 * lazy: requestData reads the account id from the arguments, registers for EventBus, wires the
 * adapter, empty view and refresh listeners, loads page 1 and marks the fragment initialised.
 * loadData keeps pageNo in step with what has been loaded, and the two event handlers update like
 * and favour state of matching items in place. setAccountId switches accounts and reloads only
 * once setup has run.
 */
package com.dalretro.lanlinghui.ui.home.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.my.video.PersonalShortVideoAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.entry.home.VideoDetail;
import com.dalretro.lanlinghui.event.VideoFavourStatusEvent;
import com.dalretro.lanlinghui.event.VideoLikeStatusEvent;
import com.dalretro.lanlinghui.ui.home.ComplexVideoBrowserActivity;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.ClickLimit;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePersonalShortVideoFragment extends LazyLoadFragment {

    @BindView(R.id.recyclerView)
    RecyclerView          recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout    swipeRefreshLayout;
    /**
     * Page of the latest request: reset to 1 on refresh, raised on load-more, and lowered again if
     * that load fails.
     */
    private   int                pageNo = 1;//默认加载第1页
    private   int                mAccountId;
    private   PersonalShortVideoAdapter mAdapter;
    private EmptyView emptyView;
    /**
     * Set once requestData has finished setup; until then setAccountId only stores the id.
     */
    private boolean isInit;

    /**
     * The id is stored under the same key that requestData reads, so the two keys must match.
     */
    public static HomePersonalShortVideoFragment newInstance(int accountId) {
        Bundle bundle = new Bundle();
        HomePersonalShortVideoFragment fragment = new HomePersonalShortVideoFragment();
        bundle.putInt("personal_center_account_id",accountId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_my_short_video_fragment;
    }

    @Override
    protected void requestData() {
        if (getArguments()!=null){
            mAccountId = getArguments().getInt("personal_center_account_id");
        }
        // Registered here during lazy setup and released in onDestroy.
        EventBus.getDefault().register(this);
        mAdapter = new PersonalShortVideoAdapter("");
        GridLayoutManager manager = new GridLayoutManager(requireContext(),2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With no items the adapter shows its empty view as the only row, so that row
                // takes both columns; otherwise each video takes one. For example, 0 items give
                // span 2, and 5 items give span 1 each, filling rows of two.
                if(mAdapter.getData().size() == 0){
                    return 2;
                }else{
                    return 1;
                }
            }
        });
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);
        //item的点击事件

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @ClickLimit
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                FragmentActivity activity = requireActivity();
                // Passes the loaded list, the tapped position, the current page, the page size of
                // 20 and the account id, so the browser works on the same feed and paging state.
                ComplexVideoBrowserActivity.start(activity,HomePersonalShortVideoFragment.this,3,mAdapter.getData(),position,pageNo,20,mAccountId,"");
            }
        });
        emptyView = new EmptyView(requireContext(), R.mipmap.empty_novideo,getString(R.string.cur_user_haveno_short_video));
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the empty view retries from page 1.
                loadData(true);
            }

            @Override
            public void goPublish(View view) {

            }
        });

        mAdapter.setEmptyView(emptyView);

        swipeRefreshLayout.setOnRefreshListener(layout -> loadData(true));
        swipeRefreshLayout.setOnLoadMoreListener(layout -> loadData(false));
        loadData(true);
        isInit = true;
    }

    /**
     * Ends whichever indicator started the request, passing whether the request succeeded.
     */
    private void updateRefresh(boolean isRefresh,boolean success) {
        if (isRefresh) {
            swipeRefreshLayout.finishRefresh(success);
        } else {
            swipeRefreshLayout.finishLoadMore(success);
        }
    }

    /**
     * Worked example: after pages 1 and 2, load-more requests page 3. If that fails, pageNo drops
     * back to 2, so the next load-more asks for page 3 again.
     */
    private void loadData(boolean isRefresh){
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        RetrofitManager.getRetrofitManager()
                .getShortVideoService()
                .personalVideo(mAccountId,pageNo,20)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<VideoDetail>>(emptyView,isRefresh) {
                    @Override
                    public void onNext(List<VideoDetail> list) {
                        // A refresh replaces the list; load-more appends to it.
                        if (isRefresh) {
                            mAdapter.setList(list);
                        } else {
                            mAdapter.addData(list);
                        }
                        updateRefresh(isRefresh,true);
                        // A full page of 20 means more may follow: 20 results keep load-more on,
                        // and 13 turn it off.
                        swipeRefreshLayout.setEnableLoadMore(list.size()>=20);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber was given the empty view and the refresh flag. The
                        // fragment's own onError runs after the indicator is closed.
                        super.onError(e);
                        if (!isRefresh) {
                            pageNo--;
                        }
                        updateRefresh(isRefresh,false);
                        HomePersonalShortVideoFragment.this.onError(e);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * likeNum holds the event's video id. indexOf finds the matching item through VideoDetail's
     * equals, using a probe built from that id, and ignores videos not in this list. The found
     * item's like count moves by one toward the new status, so 12 becomes 13 on a like and 11 on
     * an unlike.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoLikeStatusEvent event) {
        int     likeNum    = event.getVideoId();
        boolean likeStatus = event.isLikeStatus();
        VideoDetail detail = new VideoDetail(likeNum);
        int         index=mAdapter.getData().indexOf(detail);
        if (index==-1)return;
        detail = mAdapter.getItem(index);
        detail.setLikeStatus(likeStatus);
        if (likeStatus) {
            detail.setLikeNum(detail.getLikeNum()+1);
        }else {
            detail.setLikeNum(detail.getLikeNum()-1);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Uses the same lookup as the like handler, but only the favour flag changes; counts stay as
     * they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoFavourStatusEvent event) {
        int     likeNum      = event.getVideoId();
        boolean favourStatus = event.isFavourStatus();
        VideoDetail detail = new VideoDetail(likeNum);
        int         index=mAdapter.getData().indexOf(detail);
        if (index==-1)return;
        detail = mAdapter.getItem(index);
        detail.setFavourStatus(favourStatus);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * An unchanged id does nothing. Before setup the id is only stored; after setup the grid jumps
     * to the top and page 1 of the new account is fetched.
     */
    public void setAccountId(int accountId) {
        if (mAccountId == accountId) return;
        mAccountId = accountId;
        if (isInit){
            recyclerView.scrollToPosition(0);
            loadData(true);
        }
    }
}
