/*
 * Shows the user's liked short videos as a three-column grid that pages 18 items at a time from
 * the collect service, either inside a like-manager activity or a collect search activity.
 * requestData wires the adapter, grid, refresh and click listeners and registers for EventBus
 * events, which onDestroy unregisters. The host activity drives manager mode through
 * setSwipeEnable, changeData, checkAllData, removeData and deleteAllData, and reads the selection
 * back through getDeleteNum and getCheckIds. After loads, selections and deletions the fragment
 * calls back into LikeManagerActivity to refresh its toolbar or leave manager mode. Bus events
 * from other screens keep like status, favour status and deletions in step with the list.
 */
package com.dalretro.lanlinghui.ui.my.manager.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.my.video.LikeShortVideoManagerAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.entry.home.VideoDetail;
import com.dalretro.lanlinghui.entry.list.VideoList;
import com.dalretro.lanlinghui.event.DeleteLikeVideoEvent;
import com.dalretro.lanlinghui.event.DeleteVideoEvent;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.event.VideoFavourStatusEvent;
import com.dalretro.lanlinghui.event.VideoLikeStatusEvent;
import com.dalretro.lanlinghui.ui.home.ComplexVideoBrowserActivity;
import com.dalretro.lanlinghui.ui.my.activity.collect.CollectSearchActivity;
import com.dalretro.lanlinghui.ui.my.manager.DeleteListener;
import com.dalretro.lanlinghui.ui.my.manager.LikeManagerActivity;
import com.dalretro.lanlinghui.widget.dialog.ChooseDialog;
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
 * 喜欢的短视频
 */
public class LikeShortVideoManagerFragment extends LazyLoadFragment {

    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in requestData, so every public method that reads the adapter must run after
     * requestData.
     */
    private LikeShortVideoManagerAdapter mAdapter;
    /**
     * Search filter sent with every page request; it starts empty and is filled from
     * CollectSearchActivity or from a keyword event.
     */
    private String keyword = "";

    /**
     * One-based page index, reset to 1 on refresh and stepped up on load-more.
     */
    private int pageNo = 1;
    private EmptyView emptyView;
    /**
     * Set after each successful page: true only when the page came back full (18 items).
     */
    private boolean canLoad = true;
    /**
     * True in manager mode, where items show a check box and pull-to-refresh is off; set only
     * through setSwipeEnable.
     */
    private boolean isManager;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_my_like_short_video_manager_fragment;
    }

    public static LikeShortVideoManagerFragment newInstance() {
        return new LikeShortVideoManagerFragment();
    }

    @Override
    protected void requestData() {
        // Paired with the unregister in onDestroy; events may arrive before the first load, in
        // which case the index lookups simply miss.
        EventBus.getDefault().register(this);

        if (getActivity() instanceof CollectSearchActivity) {
            keyword = ((CollectSearchActivity) getActivity()).getKeyWord();
        }
        //设置adapter
        mAdapter = new LikeShortVideoManagerAdapter();
        // Tapping the empty view retries by reloading from page 1.
        emptyView = new EmptyView(requireContext(), R.mipmap.empty_novideo, getString(R.string.no_like_short_video));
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

        recyclerView.setAdapter(mAdapter);

        // With no data the single row is the empty view, so it spans all three columns; otherwise
        // each video takes one cell.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mAdapter.getData().size() == 0) {
                    return 3;
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);

        // Any check box toggle inside an item makes the manager toolbar recount the selection.
        mAdapter.setOnCheckedChangeListener(new LikeShortVideoManagerAdapter.OnSmoothCheckBoxCheckedListener() {
            @Override
            public void onCheckedChanged() {
                if (getActivity() instanceof LikeManagerActivity) {
                    ((LikeManagerActivity) getActivity()).setToolbarRight();
                }
            }
        });


        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @ClickLimit
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                //获取当前条目的数据实体
                VideoDetail vlogDetail = mAdapter.getItem(position);
                // 如果是管理模式 就把当前条目设置为选中状态
                if (vlogDetail.isShow) {
                    // In manager mode a tap toggles selection instead of opening the video, then
                    // the toolbar is refreshed so its count matches.
                    vlogDetail.setSelect(!vlogDetail.isSelect);
                    mAdapter.notifyItemChanged(position);
                    if (getActivity() instanceof LikeManagerActivity) {
                        ((LikeManagerActivity) getActivity()).setToolbarRight();
                    }
                    // 非管理模式 正常的逻辑
                } else {
                    // Hands the browser the current list, the tapped position, the current pageNo
                    // and the page size 18, so it can continue paging from where this list
                    // stopped.
                    ComplexVideoBrowserActivity.start(getActivity(), LikeShortVideoManagerFragment.this, 5, mAdapter.getData(), (int) position, pageNo, 18, -1,"");
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadData(true);
        });
        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadData(false);
        });


        // 如果是我的管理页面进来的 不走懒加载
        if (getActivity() instanceof LikeManagerActivity || !TextUtils.isEmpty(keyword)) {
            // Other hosts with no keyword skip this initial load.
            loadData(true);
        }


    }


    /**
     * Ends whichever indicator the request started: the pull-to-refresh header for a refresh, the
     * load-more footer otherwise.
     */
    private void updateRefresh(boolean isRefresh, boolean success) {
        if (isRefresh) {
            swipeRefreshLayout.finishRefresh(success);
        } else {
            swipeRefreshLayout.finishLoadMore(success);
        }
    }

    /**
     * Fetches one page and either replaces the list (refresh) or appends to it. Example: three
     * full pages loaded means pageNo is 3; a failed fourth request raises it to 4 and onError
     * drops it back to 3, so the next load-more asks for page 4 again.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        RetrofitManager.getRetrofitManager()
                .getMyService()
                .getShortVideoCollect(0, "LIVE_VIDEO",pageNo, 18,keyword)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<VideoDetail>>(emptyView, isRefresh) {
                    @Override
                    public void onNext(List<VideoDetail> vlogDetailList) {
                        if (vlogDetailList != null) {
                            // 遍历集合 把所有item的状态设置为已喜欢
                            // 如果是管理模式 就显示选择框
                            for (VideoDetail vlogDetail : vlogDetailList) {
                                // Every item here is liked by definition, and in manager mode new
                                // pages get their check box shown so they match the items already
                                // on screen.
                                vlogDetail.setLikeStatus(true);
                                if (isManager) {
                                    vlogDetail.setShow(true);
                                }
                            }

                            if (isRefresh) {
                                if (!TextUtils.isEmpty(keyword)) {
                                    mAdapter.setKeyword(keyword);
                                }

                                // A refresh that comes back empty while managing leaves manager
                                // mode, because nothing is left to select.
                                if (vlogDetailList.size() == 0 && isManager) {
                                    if(getActivity() instanceof LikeManagerActivity) {
                                        ((LikeManagerActivity) getActivity()).exitManager();
                                    }
                                }
                                mAdapter.setList(vlogDetailList);
                            } else {
                                mAdapter.addData(vlogDetailList);
                            }
                            updateRefresh(isRefresh, true);
                            // Example: 18 items keeps load-more on; 7 items means the last page
                            // was reached and load-more is turned off.
                            canLoad = vlogDetailList.size() >= 18;
                            swipeRefreshLayout.setEnableLoadMore(canLoad);
                            if (getActivity() instanceof LikeManagerActivity) {
                                ((LikeManagerActivity) getActivity()).setToolbarRight();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // The base subscriber gets the error first; then the page step is undone,
                        // the indicator is closed as failed and the fragment's own error handling
                        // runs.
                        super.onError(error);
                        if (!isRefresh) {
                            pageNo--;
                        }
                        updateRefresh(isRefresh, false);
                        LikeShortVideoManagerFragment.this.onError(error);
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
     * Shows or hides the selection check box on every loaded item; selection flags are left as
     * they are.
     */
    public void changeData(boolean isShow) {
        List<VideoDetail> videoDetailList = mAdapter.getData();
        for (VideoDetail videoDetail : videoDetailList) {
            videoDetail.isShow = isShow;
        }
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Collects the selected items and their ids, does nothing when none are selected, and
     * otherwise asks for confirmation before deleting on the server. The lists are captured at
     * this moment, so later selection changes do not alter what gets deleted.
     */
    public void removeData() {
        List<VideoDetail> videoDetailList = mAdapter.getData();
        final List<VideoDetail> deleteList = new ArrayList<>();
        final List<Integer> deleteIdList = new ArrayList<>();
        for (VideoDetail vlogDetail : videoDetailList) {
            if (vlogDetail.isSelect) {
                deleteList.add(vlogDetail);
                deleteIdList.add(vlogDetail.getVideoId());
            }
        }
        if (deleteIdList.size() == 0) {
            return;
        }

        ChooseDialog chooseDialog = new ChooseDialog(requireContext(), getString(R.string.are_you_sure_delete_select_content), getString(R.string.cancel), getString(R.string.determine));
        BasePopupView show = new XPopup.Builder(requireContext()).hasShadowBg(true).asCustom(chooseDialog).show();
        chooseDialog.setOnChooseDialogListener(new ChooseDialog.OnChooseDialogListener() {
            @Override
            public void onCancel(View popupView) {
                show.dismiss();
            }

            @Override
            public void onDefine(View popupView) {
                // The dialog closes before the request is sent; the list changes only once the
                // server reports success.
                show.dismiss();
                removeData(deleteIdList, deleteList);
            }
        });

    }

    public void refreshData() {
        loadData(true);
    }

    /**
     * Works as a toggle: if every item is already selected all are cleared, otherwise all are
     * selected, and check boxes are shown in both cases. On an empty list isCheckAll is true, so
     * checkAll is false and the loop does nothing.
     */
    public void checkAllData() {
        boolean checkAll = !isCheckAll();
        List<VideoDetail> videoDetailList = mAdapter.getData();
        for (VideoDetail videoDetail : videoDetailList) {
            videoDetail.setShow(true);
            videoDetail.setSelect(checkAll);
        }
        mAdapter.notifyDataSetChanged();
        if (getActivity() instanceof LikeManagerActivity) {
            ((LikeManagerActivity) getActivity()).setToolbarRight();
        }
    }

    /**
     * Unlike the selected-item delete, this sends an empty id list with the second VideoList
     * argument true. On success the listener, when given, is told first, then page 1 is reloaded;
     * on failure only the listener hears of it.
     */
    public void deleteAllData(DeleteListener listener) {
        //全部删除
        RetrofitManager.getRetrofitManager()
                .getShortVideoService()
                .likeVideoDelete(new VideoList(new ArrayList<>(),true))
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object aVoid) {
                        if(null != listener){
                            listener.onSuccess();
                        }
                        loadData(true);
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        if(null != listener){
                            listener.onFail(error.getMessage());
                        }
                    }
                });
    }


    /**
     * 删除取消喜欢的video
     *
     * @param deleteIdList
     * @param deleteList
     */
    private void removeData(List<Integer> deleteIdList, List<VideoDetail> deleteList) {
        // Sends the chosen ids with the flag false; on success only the confirmed items are taken
        // out of the adapter one by one.
        RetrofitManager.getRetrofitManager()
                .getShortVideoService()
                .likeVideoDelete(new VideoList(deleteIdList,false))
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object aVoid) {
                        for (VideoDetail vlogDetail : deleteList) {
                            mAdapter.remove(vlogDetail);
                        }
                        if (getActivity() instanceof LikeManagerActivity) {
                            ((LikeManagerActivity) getActivity()).setToolbarRight();
                            // 如果喜欢的为0 就退出管理模式
                            if (mAdapter.getData().size() == 0) {
                                ((LikeManagerActivity) getActivity()).exitManager();
                            }
                        }
                        //通知其他页面删除这些视频
                        EventBus.getDefault().post(new DeleteVideoEvent(deleteIdList));
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        LikeShortVideoManagerFragment.this.onError(error);
                    }
                });
    }


    /**
     * Counts selected items across all loaded pages, which the manager activity can use for its
     * delete label.
     */
    public int getDeleteNum() {
        int count = 0;
        List<VideoDetail> videoDetailList = mAdapter.getData();
        for (int i = 0; i <videoDetailList.size(); i++) {
            if (videoDetailList.get(i).isSelect) {
                count++;
            }
        }
        return count;
    }

    /**
     * Ids of selected items in list order, read the same way as getDeleteNum.
     */
    public List<Integer> getCheckIds() {
        List<Integer> checkIdList = new ArrayList<>();
        List<VideoDetail> videoDetailList = mAdapter.getData();
        for (int i = 0; i < videoDetailList.size(); i++) {
            VideoDetail vlogDetail = videoDetailList.get(i);
            if (vlogDetail.isSelect) {
                checkIdList.add(vlogDetail.getVideoId());
            }
        }
        return checkIdList;
    }


    /**
     * The argument is the inverse of manager mode: false enters manager mode and disables
     * pull-to-refresh, true leaves it. Load-more is left alone and still follows canLoad.
     */
    public void setSwipeEnable(boolean isEnable) {
        this.isManager = !isEnable;
        // 如果是编辑模式
        swipeRefreshLayout.setEnableRefresh(!isManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Finds the item by indexOf with a VideoDetail built from the id alone, so a match depends on
     * VideoDetail's equality for such a probe. Unknown ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoLikeStatusEvent videoLikeStatusEvent) {
        int videoId = videoLikeStatusEvent.getVideoId();
        boolean likeStatus = videoLikeStatusEvent.isLikeStatus();
        VideoDetail videoDetail = new VideoDetail(videoId);
        int index = mAdapter.getData().indexOf(videoDetail);
        if (index == -1) {
            return;
        }
        // A like raises the stored count by one; an unlike removes the item, since this list holds
        // liked videos only.
        if (likeStatus) {
            VideoDetail videoDetail1 = mAdapter.getItem(index);
            videoDetail1.setLikeStatus(true);
            videoDetail1.setLikeNum(videoDetail1.getLikeNum() + 1);

        } else {
            mAdapter.removeAt(index);
        }
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Only the favour flag changes; the item stays in the list whatever its favour state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoFavourStatusEvent videoFavourStatusEvent) {
        int videoId = videoFavourStatusEvent.getVideoId();
        boolean favourStatus = videoFavourStatusEvent.isFavourStatus();
        VideoDetail videoDetail = new VideoDetail(videoId);
        int index = mAdapter.getData().indexOf(videoDetail);
        if (index == -1) {
            return;
        }
        VideoDetail videoDetail1 = mAdapter.getItem(index);
        videoDetail1.setFavourStatus(favourStatus);
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Removes through an iterator over the adapter's own data list, so no item is skipped while
     * removing during the loop, then redraws everything at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeleteLikeVideoEvent deleteSelfVideoEvent) {
        List<Integer> deleteIdList = deleteSelfVideoEvent.getVideoIdList();
        List<VideoDetail> videoDetailList = mAdapter.getData();
        Iterator<VideoDetail> iterator = videoDetailList.iterator();
        while (iterator.hasNext()) {
            VideoDetail vlogDetail = iterator.next();
            if (deleteIdList.contains(vlogDetail.getVideoId())) {
                iterator.remove();
            }
        }
        mAdapter.notifyDataSetChanged();

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean event) {
        // Code 128 closes the host activity; a search keyword event applies only inside
        // CollectSearchActivity, where it replaces the keyword and reloads page 1.
        if (event.getCode() == 128) {
            getActivity().finish();
        } else if (event.getCode() == EventConstant.COLLECT_SEARCH_KEYWORD && getActivity() instanceof CollectSearchActivity) {
            keyword = event.getMessage();
            loadData(true);
        }
    }

    /**
     * Returns false at the first unselected item; an empty list counts as all selected.
     */
    private boolean isCheckAll() {
        List<VideoDetail> videoDetailList = mAdapter.getData();
        for (int i = 0; i < videoDetailList.size(); i++) {
            if (!videoDetailList.get(i).isSelect) {
                return false;
            }
        }
        return true;
    }


}
