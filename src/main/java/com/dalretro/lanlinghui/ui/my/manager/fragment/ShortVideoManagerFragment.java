/*
 * Shows the current user's short videos as a paged three-column grid, with a horizontal strip of
 * the user's video collections above it, inside a pull-to-refresh layout. requestData sets up both
 * lists, the empty view, the span lookup and the refresh listeners, then calls loadData(true).
 * loadData moves pageNo and, on refresh only, also refetches the collections. The EventBus
 * handlers patch the loaded items in place when like, favourite, delete or permission changes are
 * posted. The EventBus registration made in requestData is undone in onDestroy.
 */
package com.dalretro.lanlinghui.ui.my.manager.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.my.video.ShortVideoManagerAdapter;
import com.dalretro.lanlinghui.adapter.personal.VideoSetAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.entry.PageBean;
import com.dalretro.lanlinghui.entry.home.VideoDetail;
import com.dalretro.lanlinghui.entry.list.IdList;
import com.dalretro.lanlinghui.entry.personal.PersonalVideoSetBean;
import com.dalretro.lanlinghui.entry.personal.VideoSetChildBean;
import com.dalretro.lanlinghui.event.DeleteVideoEvent;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.event.VideoFavourStatusEvent;
import com.dalretro.lanlinghui.event.VideoLikeStatusEvent;
import com.dalretro.lanlinghui.ui.home.ComplexVideoBrowserActivity;
import com.dalretro.lanlinghui.ui.my.info.PersonalShortVideoSetActivity;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.dalretro.shortvideo.module.record.view.RecordVideoActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.setting.CurrentInfoSetting;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//mine模块中的短视频管理页面

public class ShortVideoManagerFragment extends LazyLoadFragment {
    @BindView(R.id.rvSet)
    RecyclerView rvSet;
    private VideoSetAdapter setAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;

    /**
     * One-based number of the most recently requested video page; refresh resets it, load-more
     * advances it, and a failed load-more steps it back.
     */
    private int pageNo = 1;
    private int mTotalNum;
    /**
     * True when the last page came back full (18 items), meaning another page may exist.
     */
    private boolean canLoad = true;
    private ShortVideoManagerAdapter mAdapter;
    private EmptyView emptyView;

    public static ShortVideoManagerFragment newInstance() {
        return new ShortVideoManagerFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_content_manager;
    }

    @Override
    public void requestData() {
        // Subscribing here rather than at creation means the event handlers below only run once
        // the lazy load has set up mAdapter.
        EventBus.getDefault().register(this);
        rvSet.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        setAdapter = new VideoSetAdapter();
        rvSet.setAdapter(setAdapter);
        setAdapter.setOnItemClickListener((adapter, view, position) -> {
            VideoSetChildBean videoSetChildBean = setAdapter.getItem(position);
            //跳转到短视频合集详情
            PersonalShortVideoSetActivity.start(requireContext(), videoSetChildBean.getCollectionId());
        });
        mAdapter = new ShortVideoManagerAdapter();
        mAdapter.setAnimationFirstOnly(true);
        recyclerView.setAdapter(mAdapter);
        GridLayoutManager manager = new GridLayoutManager(requireActivity(), 3);
        recyclerView.setLayoutManager(manager);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @ClickLimit
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                VideoDetail videoDetail = mAdapter.getItem(position);
                // When the item's isShow flag is set, a tap toggles its isSelect flag and redraws
                // only that cell instead of opening the player.
                if (videoDetail.isShow) {
                    videoDetail.isSelect = !videoDetail.isSelect;
                    mAdapter.notifyItemChanged(position);
                } else {
                    // Passes the whole loaded list, the tapped position, the current pageNo and
                    // the page size 18 to the video browser.
                    ComplexVideoBrowserActivity.start(requireActivity(), 4, mAdapter.getData(), position, pageNo, 18, -1, "");
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @ClickLimit
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        //创建一个视频为空的view
        emptyView = new EmptyView(requireActivity(), R.mipmap.empty_novideo,
                getString(R.string.empty_short_video_tip));
        emptyView.setBtnText(getString(R.string.go_publish));
        emptyView.setBtnShow();
        // The empty view's plain click retries a full refresh, while its button leads to video
        // recording.
        emptyView.setOnClickListener(new EmptyView.ClickListener() {

            @Override
            public void onClick(View view) {
                loadData(true);
            }

            @Override
            public void goPublish(View view) {
                // Publishing is blocked with a toast when the current user's credit flag is false,
                // so the recorder never opens in that case.
                if (!CurrentInfoSetting.INSTANCE.getCreditScoreForChat()) {
                    ToastUtil.showToast(getString(R.string.low_credit));
                    return;
                }
                RecordVideoActivity.startVideo(requireActivity());
            }
        });
        mAdapter.setEmptyView(emptyView);
        //防止数据为空的时候空布局占不满屏幕
        manager.setSpanSizeLookup(new GridLayoutManager.DefaultSpanSizeLookup());
        // With data, each cell takes 1 of the 3 spans; with no data, the single empty-view row
        // takes all 3, so it spans the full width.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mAdapter.getData().size() > 0) {
                    return 1;
                } else {
                    return manager.getSpanCount();
                }
            }
        });

        // Pull-down reloads from page 1 and pull-up fetches the next page; both paths end in
        // updateRefresh so the gesture's animation stops.
        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> loadData(true));
        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadData(false));

        loadData(true);
    }


    private void removeData(List<Integer> deleteListId, List<VideoDetail> deleteList) {
        if (deleteListId.size() == 0) {
            return;
        }
        RetrofitManager.getRetrofitManager().getShortVideoService()
                .videoDelete(new IdList(deleteListId))
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        for (VideoDetail videoDetail : deleteList) {
                            mAdapter.remove(videoDetail);
                        }
                        //发送删除事件
                        EventBus.getDefault().post(new DeleteVideoEvent(deleteListId));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ShortVideoManagerFragment.this.onError(e);
                    }
                });
    }

    /**
     * Closes whichever gesture started the request, passing the success flag through to the
     * refresh layout.
     */
    private void updateRefresh(boolean isRefresh, boolean isSuccess) {
        if (isRefresh) {
            swipeRefreshLayout.finishRefresh(isSuccess);
        } else {
            swipeRefreshLayout.finishLoadMore(isSuccess);
        }
    }

    /**
     * For example, after two load-mores pageNo is 3; a refresh sets it back to 1 and replaces the
     * list, while another load-more would request page 4 and append.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        // The collection strip is only reloaded on refresh, not on each extra page.
        if (isRefresh) {
            //当前用户的合集
            RetrofitManager.getRetrofitManager()
                    .getMyService()
                    .getPersonalVideoSet(CurrentInfoSetting.INSTANCE.currentId())
                    .compose(RxSchedulers.handleResult(this))
                    .subscribe(new LlhFlowableSubscriber<PersonalVideoSetBean>() {
                        @Override
                        public void onNext(PersonalVideoSetBean videoSetBean) {
                            // A null result or an empty collection list hides the strip entirely,
                            // so no blank row is left above the grid.
                            if (videoSetBean != null && videoSetBean.getVideoCollectionList().size() > 0) {
                                rvSet.setVisibility(View.VISIBLE);
                                setAdapter.setList(videoSetBean.getVideoCollectionList());

                            } else {
                                rvSet.setVisibility(View.GONE);
                            }
                        }
                    });
        }
        //视频列表
        RetrofitManager.getRetrofitManager().getShortVideoService()
                .video(pageNo, 18)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<PageBean<VideoDetail>>(emptyView, isRefresh) {
                    @Override
                    public void onNext(PageBean<VideoDetail> videoDetailPageBean) {
                        mTotalNum = videoDetailPageBean.getTotalNum();
                        List<VideoDetail> list = videoDetailPageBean.getRecords();
                        if (isRefresh) {
                            // Refresh replaces the adapter data; load-more appends to it, so the
                            // order of pages in the grid follows request order.
                            mAdapter.setList(list);
                        } else {
                            mAdapter.addData(list);
                        }
                        updateRefresh(isRefresh, true);
                        // A short page ends paging: if 12 of 18 come back, load-more is switched
                        // off. An exactly full last page leaves it on, and the next request then
                        // returns fewer.
                        canLoad = (list.size() >= 18);
                        swipeRefreshLayout.setEnableLoadMore(canLoad);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (!isRefresh) {
                            // Rolling back keeps pageNo on the last page that loaded. For example,
                            // if page 3 fails, pageNo returns to 2 and the next pull-up asks for
                            // page 3 again.
                            pageNo--;
                        }
                        updateRefresh(isRefresh, false);
                        ShortVideoManagerFragment.this.onError(t);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoLikeStatusEvent event) {
        int videoId = event.getVideoId();
        boolean likeStatus = event.isLikeStatus();
        VideoDetail videoDetail = new VideoDetail(videoId);
        // Looks the item up by a probe object built from the id alone, so the match depends on how
        // VideoDetail.equals compares items.
        int index = mAdapter.getData().indexOf(videoDetail);
        if (index == -1) return;
        VideoDetail downItem = mAdapter.getItem(index);
        downItem.setLikeStatus(likeStatus);
        // The count is adjusted by one locally to mirror the new status without refetching the
        // video.
        if (likeStatus) {
            downItem.setLikeNum(downItem.getLikeNum() + 1);
        } else {
            downItem.setLikeNum(downItem.getLikeNum() - 1);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoFavourStatusEvent event) {
        int videoId = event.getVideoId();
        boolean favourStatus = event.isFavourStatus();
        VideoDetail videoDetail = new VideoDetail(videoId);
        int index = mAdapter.getData().indexOf(videoDetail);
        if (index == -1) return;
        VideoDetail downItem = mAdapter.getItem(index);
        downItem.setFavourStatus(favourStatus);
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeleteVideoEvent bean) {
        if (bean.getVideoIdList() == null || bean.getVideoIdList().size() <= 0) {
            return;
        }
        List<Integer> videoIdList = bean.getVideoIdList();
        // Removing through the iterator of the adapter's own list avoids the
        // ConcurrentModificationException that removing inside a for-each loop would raise. A full
        // notify follows because several rows may go at once.
        Iterator<VideoDetail> iterator = mAdapter.getData().iterator();
        while (iterator.hasNext()) {
            VideoDetail videoDetail = iterator.next();
            if (videoIdList.contains(videoDetail.getVideoId())) {
                iterator.remove();
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean bean) {
        // The event's object is expected to be a map with keys video_id, privacy_state and
        // download_state. Only the first item with that id is updated.
        if (bean.getCode() == EventConstant.ShortVideoPermissionEdit) {
            HashMap<String, Object> map = (HashMap<String, Object>) bean.getObject();
            int videoId = (int) map.get("video_id");
            String privacyState = (String) map.get("privacy_state"); //隐私设置
            String downloadState = (String) map.get("download_state"); //下载设置
            // A zero or negative id is ignored.
            if (videoId > 0 && mAdapter != null) {
                List<VideoDetail> list = mAdapter.getData();
                int index = -1;
                for (int i = 0, size = list.size(); i < size; i++) {
                    if (videoId == list.get(i).getVideoId()) {
                        index = i;
                        break;
                    }
                }
                if (index >= 0) {
                    VideoDetail videoDetail = mAdapter.getItem(index);
                    videoDetail.setPrivacyState(privacyState);
                    videoDetail.setDownloadState(downloadState);
                    mAdapter.notifyDataSetChanged();
                }
            }
        } else if (bean.getCode() == 128) {
            requireActivity().finish();
        }
    }

}
