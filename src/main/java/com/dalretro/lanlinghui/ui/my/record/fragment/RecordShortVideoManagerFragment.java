/*
 * Shows the user's short-video history as a three-column grid, loaded page by page (18 items per
 * page) from the short-video service with an optional search keyword, and lets a host activity
 * switch it into a selection mode for deleting entries. requestData builds the adapter, the grid,
 * the click and refresh wiring, then triggers the first load. loadData feeds pages into the
 * adapter, with pageNo tracking the last page requested. The host calls setSwipeEnable and
 * changeData to enter or leave manage mode, checkAllData to toggle selection, and removeData or
 * deleteAllData to delete on the server. EventBus subscribers, registered in requestData and
 * unregistered in onDestroy, patch like, favourite and deletion state in the loaded list, or
 * reload with a new keyword.
 */
package com.dalretro.lanlinghui.ui.my.record.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.my.video.RecordShortVideoManagerAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.entry.home.VideoDetail;
import com.dalretro.lanlinghui.entry.list.DeleteIdList;
import com.dalretro.lanlinghui.event.DeleteRecordVideoEvent;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.event.VideoFavourStatusEvent;
import com.dalretro.lanlinghui.event.VideoLikeStatusEvent;
import com.dalretro.lanlinghui.ui.home.ComplexVideoBrowserActivity;
import com.dalretro.lanlinghui.ui.my.manager.DeleteListener;
import com.dalretro.lanlinghui.ui.my.record.RecordManagerActivity;
import com.dalretro.lanlinghui.ui.my.record.RecordSearchActivity;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.ClickLimit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 历史记录 短视频
 */
public class RecordShortVideoManagerFragment extends LazyLoadFragment {
    /**
     * Search text sent with every page request; it stays empty unless the host is
     * RecordSearchActivity or a keyword event arrives.
     */
    private String            keyword  = "";
    private EmptyView emptyView;
    /**
     * True when the last loaded page was full (18 items), meaning another page may exist.
     */
    private boolean canLoad;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    private RecordShortVideoManagerAdapter mAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Page last requested, starting at 1; it is reset to 1 on refresh and rolled back when a
     * load-more request fails.
     */
    private int  pageNo = 1;
    /**
     * Manage mode flag; when set, newly loaded items are marked to show their selection box.
     */
    private boolean isManager;

    public static RecordShortVideoManagerFragment newInstance() {
        return new RecordShortVideoManagerFragment();
    }


    /**
     * Subscribes to EventBus, picks up the search keyword from a search host, wires the adapter,
     * grid and listeners, then may load the first page. The public methods below all use mAdapter,
     * so they depend on this having run.
     */
    @Override
    protected void requestData() {
        EventBus.getDefault().register(this);
        if (getActivity() instanceof RecordSearchActivity) {
            keyword = ((RecordSearchActivity) getActivity()).getKeyWord();
        }
        mAdapter = new RecordShortVideoManagerAdapter();
        // Empty state handed to the adapter; tapping it retries by reloading page 1.
        emptyView = new EmptyView(requireContext(),
                R.mipmap.empty_novideo,
                getString(R.string.no_data_available));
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
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(),3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The empty view alone spans all three columns; once items exist, each takes one
                // column. For example, with 0 items, position 0 (the empty view) gets span 3.
                return mAdapter.getData().size() == 0 ? 3 : 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(mAdapter);
        // Every checkbox change lets the host refresh its toolbar action; the cast assumes the
        // host is RecordManagerActivity.
        mAdapter.setOnCheckedChangeListener(new RecordShortVideoManagerAdapter.OnSmoothCheckBoxCheckedListener() {
            @Override
            public void onCheckedChanged() {
                ((RecordManagerActivity)getActivity()).setToolbarRight();
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @ClickLimit
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                VideoDetail videoDetail = mAdapter.getItem(position);
                // In manage mode a tap toggles selection instead of opening the video. Otherwise
                // the browser receives the whole loaded list, the tapped position, the current
                // page and the page size 18.
                if(videoDetail.isShow){
                    videoDetail.setSelect(!videoDetail.isSelect);
                    mAdapter.notifyItemChanged(position);
                    ((RecordManagerActivity)getActivity()).setToolbarRight();
                }else {
                    ComplexVideoBrowserActivity.start(requireActivity(),
                            RecordShortVideoManagerFragment.this,
                            6,
                            mAdapter.getData(),
                            position,
                            pageNo,
                            18,
                            -1,
                            "");
                }
            }
        });
        // Pull-to-refresh restarts at page 1, and load-more asks for the next page.
        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> loadData(true));
        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadData(false));
        // The first load happens only in the manager screen or when a search keyword is already
        // known; a search screen with no keyword waits for the keyword event.
        if(getActivity() instanceof RecordManagerActivity || !TextUtils.isEmpty(keyword)){
            loadData(true);
        }
    }
    
    /**
     * Ends whichever indicator the request started, marking it failed when isSuccess is false.
     */
    private void updateRefresh(boolean isRefresh,boolean isSuccess){
        if(isRefresh){
            swipeRefreshLayout.finishRefresh(isSuccess);
        }else{
            swipeRefreshLayout.finishLoadMore(isSuccess);
        }
    }
    
    /**
     * Requests one page of history: a refresh restarts at page 1 and replaces the list, while
     * load-more increments pageNo and appends. For example, after pages 1 and 2 pageNo is 2; a
     * failed third request puts it back to 2, so a retry asks for page 3 again.
     */
    private void loadData(boolean isRefresh) {
        if(isRefresh){
            pageNo = 1;
        }else{
            pageNo++;
        }
        RetrofitManager.getRetrofitManager()
                .getShortVideoService()
                .historyVideo(pageNo,18,keyword)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<VideoDetail>>(emptyView,isRefresh) {
                    @Override
                    public void onNext(List<VideoDetail> list) {
                        // Pages loaded while in manage mode must show checkboxes like the items
                        // that changeData already switched.
                        if(isManager) {
                            for (VideoDetail videoDetail : list) {
                                videoDetail.setShow(true);
                            }
                        }
                        if(isRefresh) {
                            // The keyword reaches the adapter only on refresh, and only when it is
                            // non-empty.
                            if (!TextUtils.isEmpty(keyword)) {
                                mAdapter.setKeyword(keyword);
                            } 
                            mAdapter.setList(list);
                        }else{
                            mAdapter.addData(list);
                        }
                        updateRefresh(isRefresh, true);
                        //是否加载更多
                        canLoad = list.size() >= 18;
                        // A page shorter than 18 means the end was reached, so load-more is
                        // switched off. For example, 18 items keep it on and 17 turn it off; after
                        // a full final page it stays on until a later request returns fewer.
                        swipeRefreshLayout.setEnableLoadMore(canLoad);
                        // The title is refreshed only in the manager host, after the list has
                        // changed.
                        if(getActivity() instanceof RecordManagerActivity) {
                            ((RecordManagerActivity) getActivity()).setToolbarTitle();
                        }
                    }
                    
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Undo the increment so pageNo again names the last page that loaded.
                        if (!isRefresh) {
                            pageNo--;
                        }
                        updateRefresh(isRefresh, false);
                        RecordShortVideoManagerFragment.this.onError(t);
                    }
                });
    }


    public BaseQuickAdapter getAdapter() {
        return mAdapter;
    }

    public String getTitle() {
        return getString(R.string.short_video);
    }

    /**
     * Shows or hides the selection box on every loaded item; leaving manage mode also clears all
     * selections so none carry over.
     */
    public void changeData(boolean isManager) {
        List<VideoDetail> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            VideoDetail videoDetail = data.get(i);
            videoDetail.setShow(isManager);
            if (!isManager) {
                videoDetail.setSelect(false);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    public void checkAllData() {
        // Toggle: if every item is already selected, all are cleared; otherwise all become
        // selected. Checkboxes are forced visible either way.
        boolean isCheckAll = !isCheckAll();
        List<VideoDetail> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            VideoDetail videoDetail = data.get(i);
            videoDetail.setShow(true);
            videoDetail.setSelect(isCheckAll);
        }
        mAdapter.notifyDataSetChanged();
        ((RecordManagerActivity)getActivity()).setToolbarRight();
    }

    /**
     * Asks the server to clear the whole history with an empty id list and the flag true, then
     * notifies the listener and reloads page 1. On failure only the listener hears of it, with the
     * error message.
     */
    public void deleteAllData(DeleteListener listener) {
        RetrofitManager.getRetrofitManager()
                .getShortVideoService()
                .historyVideoDelete(new DeleteIdList(new ArrayList<>(),true))
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        if(listener!=null){
                            listener.onSuccess();
                        }
                        loadData(true);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if(listener!=null){
                            listener.onFail(t.getMessage());
                        }
                    }
                });
        
    }

    /**
     * Collects the selected items' ids and the items themselves before the request, so the same
     * items are removed from the adapter only after the server accepts the deletion.
     */
    public void removeData() {
        List<VideoDetail> records = mAdapter.getData();
        List<Integer> idList = new ArrayList<>();
        List<VideoDetail> deleteList = new ArrayList<>();
        for(VideoDetail vd: records){
            if(vd.isSelect){
                idList.add(vd.getVideoId());
                deleteList.add(vd);
            }
        }
        RetrofitManager.getRetrofitManager()
                .getShortVideoService()
                .historyVideoDelete(new DeleteIdList(idList,false))
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        for(VideoDetail vd: deleteList){
                            mAdapter.remove(vd);
                        }
                        ((RecordManagerActivity)getActivity()).setToolbarRight();
                    }
                    
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        RecordShortVideoManagerFragment.this.onError(t);
                    }
                });
    }

    /**
     * Counts the loaded items that are currently selected.
     */
    public int getDeleteNum() {
        int num = 0;
        List<VideoDetail> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect) {
                num++;
            }
        }
        return num;
    }

    public void setSwipeEnable(boolean isEnable) {
        // isEnable true means normal mode. Pull-to-refresh is off in manage mode, and isManager only
        // affects pages loaded afterwards.
        isManager = !isEnable;
        swipeRefreshLayout.setEnableRefresh(!isManager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_my_record_short_video_manager_fragment;
    }

    /**
     * Stops at the first unselected item; an empty list yields true.
     */
    private boolean isCheckAll() {
        boolean checkAll = true;
        List<VideoDetail> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (!data.get(i).isSelect) {
                checkAll = false;
                break;
            }
        }
        return checkAll;
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Balances the register call made in requestData.
        EventBus.getDefault().unregister(this);
    }
    
    /**
     * 刷新点赞状态
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoLikeStatusEvent event) {
        int videoId = event.getVideoId();
        boolean likeStatus = event.isLikeStatus();
        // A probe built from the id alone is matched with indexOf, so a hit depends on
        // VideoDetail.equals; videos not in the loaded list are ignored.
        VideoDetail videoDetail = new VideoDetail(videoId);
        int index = mAdapter.getData().indexOf(videoDetail);
        if (index == -1) {
            return;
        }
        VideoDetail vd = mAdapter.getItem(index);
        vd.setLikeStatus(likeStatus);
        // The like count moves by one to mirror the new status, without refetching.
        if (likeStatus) {
            vd.setLikeNum(vd.getLikeNum() + 1);
        } else {
            vd.setLikeNum(vd.getLikeNum() - 1);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoFavourStatusEvent event) {
        int videoId = event.getVideoId();
        boolean favourStatus = event.isFavourStatus();
        // Uses the same id lookup as the like handler; only the favourite flag changes.
        VideoDetail videoDetail = new VideoDetail(videoId);
        int index = mAdapter.getData().indexOf(videoDetail);
        if (index == -1) {
            return;
        }
        VideoDetail vd = mAdapter.getItem(index);
        vd.setFavourStatus(favourStatus);
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeleteRecordVideoEvent event) {
        List<Integer> videoIdList = event.getVideoIdList();
        List<VideoDetail> data = mAdapter.getData();
        // Removal goes through the iterator so the list can shrink during the scan; every item
        // whose id is in the event's list is dropped.
        Iterator<VideoDetail> iterator = data.iterator();
        while (iterator.hasNext()) {
            VideoDetail videoDetail = iterator.next();
            if (videoIdList.contains(videoDetail.getVideoId())) {
                iterator.remove();
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean eventBean) {
        // Code 128 finishes the host activity. A keyword event only reloads in the search screen,
        // replacing the keyword and restarting at page 1.
        if (eventBean.getCode() == 128) {
            requireActivity().finish();
        } else if(eventBean.getCode() == EventConstant.RECORD_SEARCH_KEYWORD){
            if(getActivity() instanceof RecordSearchActivity){
                keyword = eventBean.getMessage();
                loadData(true);
            }
        }
    }
}
