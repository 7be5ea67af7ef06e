/*
 * Shows a paged three-column grid of short videos from one favourite collection and supports a
 * manage mode where items are selected and deleted. requestData wires up the adapter, empty view,
 * grid, click handlers and pull-to-refresh/load-more, then loads page one only under
 * CustomCollectActivity or when a keyword is set. The host activity drives manage mode through
 * setSwipeEnable, changeData, checkAllData, removeData and deleteAllData, and this class calls
 * back into it through setToolbarRight and exitManager. EventBus events keep like, favour and
 * deletion state in step with the list; registration happens in requestData and unregistration in
 * onDestroy.
 */
package com.dalretro.lanlinghui.ui.my.manager.fragment;

import android.os.Bundle;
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
import com.dalretro.lanlinghui.ui.my.activity.collect.CustomCollectActivity;
import com.dalretro.lanlinghui.ui.my.manager.DeleteListener;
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

public class LikeShortVideoManagerFragment2 extends LazyLoadFragment{

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;

    /**
     * Sent with every page request; set from CollectSearchActivity at setup or from a
     * COLLECT_SEARCH_KEYWORD event.
     */
    private String keyword = "";
    /**
     * Read from the "FavoriteId" argument; Bundle.getInt gives 0 when the key is absent.
     */
    private int favoriteId;
    private EmptyView emptyView;
    /**
     * One-based page index: bumped before a load-more request and rolled back if that request
     * fails.
     */
    private int pageNo = 1;
    /**
     * True when the last page came back full (18 items); mirrored into the layout's load-more
     * switch.
     */
    private boolean canLoad = true;
    /**
     * Set only by setSwipeEnable; while true, newly loaded items get their checkbox shown and
     * pull-to-refresh stays off.
     */
    private boolean isManager;

    private LikeShortVideoManagerAdapter mAdapter;

    /**
     * The argument key must match the one requestData reads, or favoriteId silently stays 0.
     */
    public static LikeShortVideoManagerFragment2 newInstance(int favoriteId) {
        LikeShortVideoManagerFragment2 fragment = new LikeShortVideoManagerFragment2();
        Bundle args = new Bundle();
        args.putInt("FavoriteId", favoriteId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.layout_my_like_short_video_manager_fragment;
    }

    @Override
    protected void requestData() {
        if (getArguments() != null) {
            favoriteId = getArguments().getInt("FavoriteId");
        }

        // requestData must run only once per instance, because EventBus rejects a second
        // registration of the same subscriber.
        EventBus.getDefault().register(this);

        if (getActivity() instanceof CollectSearchActivity) {
            keyword = ((CollectSearchActivity) getActivity()).getKeyWord();
        }

        mAdapter = new LikeShortVideoManagerAdapter();

        // Tapping the empty view retries with a full refresh of page one.
        emptyView = new EmptyView(requireContext(), R.mipmap.empty_novideo,getString(R.string.no_like_short_video));
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View view) {
                loadData(true);
            }

            @Override
            public void goPublish(View v) {

            }
        });
        mAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(mAdapter);

        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(),3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // the empty view spans the full row
                return (mAdapter.getData().size() == 0) ? 3 : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);

        // Only a CustomCollectActivity host learns of checkbox changes; other hosts get no notice.
        mAdapter.setOnCheckedChangeListener(new LikeShortVideoManagerAdapter.OnSmoothCheckBoxCheckedListener() {
            @Override
            public void onCheckedChanged() {
                if (getActivity() instanceof CustomCollectActivity) {
                    ((CustomCollectActivity) getActivity()).setToolbarRight();
                }
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            @ClickLimit
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // In manage mode a tap only toggles selection; otherwise the browser gets the
                // whole loaded list, the tapped position, the current page number and the page
                // size 18.
                VideoDetail data = mAdapter.getItem(position);
                if (data.isShow){
                    data.isSelect = !data.isSelect;
                    mAdapter.notifyItemChanged(position);
                    if (getActivity() instanceof CustomCollectActivity) {
                        ((CustomCollectActivity) getActivity()).setToolbarRight();
                    }
                }else {
                    ComplexVideoBrowserActivity.start(getActivity(),LikeShortVideoManagerFragment2.this,5,mAdapter.getData(),position,pageNo,18,-1,"");

                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> loadData(true));

        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadData(false));


        // Under a search host with an empty keyword nothing loads until a COLLECT_SEARCH_KEYWORD
        // event arrives.
        if (getActivity() instanceof CustomCollectActivity || !TextUtils.isEmpty(keyword)) {
            loadData(true);
        }
    }

    /**
     * Ends whichever indicator the request started, passing the outcome so the layout can show
     * success or failure.
     */
    private void updateRefresh(boolean isRefresh, boolean success) {
        if (isRefresh) {
            swipeRefreshLayout.finishRefresh(success);
        } else {
            swipeRefreshLayout.finishLoadMore(success);
        }
    }

    /**
     * Refresh restarts at page one; load-more asks for the next page. Example: with pages 1 and 2
     * shown, load-more requests page 3, and on failure pageNo drops back to 2.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }

        RetrofitManager.getRetrofitManager().getMyService()
                .getShortVideoCollect(favoriteId, "LIVE_VIDEO", pageNo, 18, keyword)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<VideoDetail>>(emptyView, isRefresh) {
                    @Override
                    public void onNext(List<VideoDetail> list) {
                        if (list != null) {
                            // Every item is marked liked, and in manage mode shown with its
                            // checkbox so new pages match rows already on screen.
                            for (VideoDetail videoDetail : list) {
                                videoDetail.setLikeStatus(true);
                                if (isManager) {
                                    videoDetail.setShow(true);
                                }
                            }

                            if (isRefresh) {
                                // The adapter is given the keyword only on a refresh with a
                                // non-empty keyword.
                                if (!TextUtils.isEmpty(keyword)) {
                                    mAdapter.setKeyword(keyword);
                                }

                                // An empty first page in manage mode leaves nothing to manage, so
                                // the host is told to exit manage mode.
                                if (list.size() == 0 && isManager) {
                                    if (getActivity() instanceof CustomCollectActivity) {
                                        ((CustomCollectActivity) getActivity()).exitManager();
                                    }
                                }

                                // Refresh replaces the list; load-more appends to it.
                                mAdapter.setList(list);
                            } else {
                                mAdapter.addData(list);
                            }

                            updateRefresh(isRefresh, true);
                            // A full page keeps load-more on: 18 items enable the next request, 17
                            // disable it. A final page of exactly 18 therefore costs one more
                            // request that returns nothing.
                            canLoad = list.size() >= 18;
                            swipeRefreshLayout.setEnableLoadMore(canLoad);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Undo the page bump so a retry asks for the same page again.
                        if (!isRefresh) {
                            pageNo--;
                        }
                        updateRefresh(isRefresh, false);
                        LikeShortVideoManagerFragment2.this.onError(t);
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
     * Shows or hides checkboxes on every loaded item; selection flags are left as they are.
     */
    public void changeData(boolean isShow) {
        for (VideoDetail data : mAdapter.getData()) {
            data.isShow = isShow;
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Collects the selected items and their ids, returns silently when none is selected, and
     * otherwise asks for confirmation. The lists are captured now, so the delete request on
     * confirm uses the selection as it was when the dialog opened.
     */
    public void removeData() {
        List<VideoDetail> data = mAdapter.getData();
        List<VideoDetail> deleteList = new ArrayList<>();
        List<Integer> deleteIdList = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            VideoDetail disc = data.get(i);
            if (disc.isSelect) {
                deleteList.add(disc);
                deleteIdList.add(disc.getVideoId());
            }
        }

        if (deleteIdList.size() == 0) {
            return;
        }

        ChooseDialog chooseDialog = new ChooseDialog(requireContext(), getString(R.string.are_you_sure_delete_select_content),
                getString(R.string.cancel), getString(R.string.determine));
        BasePopupView basePopupView = new XPopup.Builder(requireContext())
                .hasShadowBg(true)
                .asCustom(chooseDialog)
                .show();

        chooseDialog.setOnChooseDialogListener(new ChooseDialog.OnChooseDialogListener() {
            @Override
            public void onCancel(View view) {
                basePopupView.dismiss();
            }

            @Override
            public void onDefine(View view) {
                basePopupView.dismiss();
                removeData(deleteIdList, deleteList);
            }
        });
    }

    public void refreshData() {
        loadData(true);
    }

    /**
     * Toggles all: if every item is already selected, all are cleared, otherwise all are selected,
     * and checkboxes are forced visible. Example: three items with two selected gives isCheckAll
     * false, so all three become selected. An empty list has no items to change.
     */
    public void checkAllData() {
        boolean isCheckAll = !isCheckAll();
        List<VideoDetail> data = mAdapter.getData();
        for (VideoDetail disc : data) {
            disc.setShow(true);
            disc.setSelect(isCheckAll);
        }

        mAdapter.notifyDataSetChanged();
        if (getActivity() instanceof CustomCollectActivity) {
            ((CustomCollectActivity) getActivity()).setToolbarRight();
        }
    }

    /**
     * Sends an empty id list with the flag set to true, where removeData sends the chosen ids with
     * false. On success the listener is told first and then page one reloads; on failure the
     * listener receives the throwable's message, which may be null.
     */
    public void deleteAllData(DeleteListener deleteListener) {
        VideoList videoList = new VideoList(new ArrayList<>(), true, favoriteId);
        RetrofitManager.getRetrofitManager().getShortVideoService()
                .likeVideoDelete(videoList)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object data) {
                        if (deleteListener != null) {
                            deleteListener.onSuccess();
                        }
                        loadData(true);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (deleteListener != null) {
                            deleteListener.onFail(t.getMessage());
                        }
                    }
                });
    }

    /**
     * Items leave the adapter only after the server accepts the delete. The host's toolbar is
     * refreshed, manage mode ends when the list is empty, and DeleteVideoEvent carries the ids to
     * other subscribers.
     */
    private void removeData(List<Integer> deleteIdList, List<VideoDetail> deleteList) {
        VideoList videoList = new VideoList(deleteIdList, false, favoriteId);
        RetrofitManager.getRetrofitManager().getShortVideoService()
                .likeVideoDelete(videoList)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object data) {
                        for (VideoDetail disc : deleteList) {
                            mAdapter.remove(disc);
                        }

                        if (getActivity() instanceof CustomCollectActivity) {
                            ((CustomCollectActivity) getActivity()).setToolbarRight();
                            if (mAdapter.getData().size() == 0) {
                                ((CustomCollectActivity) getActivity()).exitManager();
                            }
                        }

                        EventBus.getDefault().post(new DeleteVideoEvent(deleteIdList));
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        LikeShortVideoManagerFragment2.this.onError(t);
                    }
                });
    }

    /**
     * Counts selected items among those currently loaded only.
     */
    public int getDeleteNum() {
        int deleteNum = 0;
        List<VideoDetail> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect) {
                deleteNum++;
            }
        }

        return deleteNum;
    }

    /**
     * Ids of the selected items, in list order.
     */
    public List<Integer> getCheckIds() {
        List<Integer> deleteList = new ArrayList<>();
        List<VideoDetail> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            VideoDetail disc = data.get(i);
            if (disc.isSelect) {
                deleteList.add(disc.getVideoId());
            }
        }

        return deleteList;
    }

    /**
     * The argument is inverted: passing false enters manage mode and turns pull-to-refresh off.
     * Items already loaded are not changed here; changeData does that.
     */
    public void setSwipeEnable(boolean isEnable) {
        this.isManager = !isEnable;
        swipeRefreshLayout.setEnableRefresh(!this.isManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Finds the item with a probe carrying only the id, so it matches only when VideoDetail
     * equality compares ids. A like raises the count by one; an unlike removes the item, since
     * this list holds liked videos.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoLikeStatusEvent event) {
        int videoId = event.getVideoId();
        boolean isLikeStatus = event.isLikeStatus();
        VideoDetail disc = new VideoDetail(videoId);
        int idx = mAdapter.getData().indexOf(disc);
        if (idx == -1) {
            return;
        }

        if (isLikeStatus) {
            VideoDetail videoDetail = mAdapter.getItem(idx);
            videoDetail.setLikeStatus(true);
            videoDetail.setLikeNum(videoDetail.getLikeNum() + 1);
        } else {
            mAdapter.removeAt(idx);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Updates the favour flag in place; ids not in the loaded list are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoFavourStatusEvent event) {
        int videoId = event.getVideoId();
        boolean isFavourStatus = event.isFavourStatus();
        VideoDetail disc = new VideoDetail(videoId);
        int idx = mAdapter.getData().indexOf(disc);
        if (idx == -1) {
            return;
        }

        mAdapter.getItem(idx).setFavourStatus(isFavourStatus);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Removes matching items straight from the adapter's backing list through its iterator, then
     * redraws everything at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeleteLikeVideoEvent event) {
        List<Integer> videoIdList = event.getVideoIdList();
        List<VideoDetail> data = mAdapter.getData();
        Iterator<VideoDetail> iterator = data.iterator();
        while (iterator.hasNext()) {
            VideoDetail next = iterator.next();
            if (videoIdList.contains(next.getVideoId())) {
                iterator.remove();
            }
        }

        mAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean event) {
        // Code 128 finishes the host activity. A keyword event reloads page one only when the host
        // is the search activity.
        if (event.getCode() == 128) {
            getActivity().finish();
        } else if (event.getCode() == EventConstant.COLLECT_SEARCH_KEYWORD) {
            if (getActivity() instanceof CollectSearchActivity) {
                keyword = event.getMessage();
                loadData(true);
            }
        }
    }

    /**
     * Returns true for an empty list, so checkAllData then has nothing to select.
     */
    private boolean isCheckAll() {
        List<VideoDetail> data = mAdapter.getData();
        for (VideoDetail disc : data) {
            if (!disc.isSelect) {
                return false;
            }
        }

        return true;
    }
}
