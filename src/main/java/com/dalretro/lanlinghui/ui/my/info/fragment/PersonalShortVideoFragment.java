/*
 * Shows one account's short videos in a three-column paged grid, with a horizontal strip of that
 * account's video collections above it, and can bring a previously watched video into view.
 * requestData reads the arguments, builds both lists and the empty view, then calls
 * loadData(true); pull-to-refresh and load-more call loadData again, which keeps the page number
 * in pageNo. watchVideoId and watchClear are shared by checkWatch, the scroll listener, goWatch
 * and loadNextUntilFindJustWatch, which tell the hosting PersonalCenterActivity to show or hide
 * its watched-video prompt. Event bus messages for likes, favourites and deletions patch the
 * loaded items in place.
 */
package com.dalretro.lanlinghui.ui.my.info.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.elvishew.xlog.XLog;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.GridItemDecoration;
import com.dalretro.lanlinghui.adapter.my.video.PersonalShortVideoAdapter;
import com.dalretro.lanlinghui.adapter.personal.VideoSetAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.entry.home.VideoDetail;
import com.dalretro.lanlinghui.entry.my.PersonalInfo;
import com.dalretro.lanlinghui.entry.personal.PersonalVideoSetBean;
import com.dalretro.lanlinghui.entry.personal.VideoSetChildBean;
import com.dalretro.lanlinghui.event.DeleteVideoEvent;
import com.dalretro.lanlinghui.event.VideoFavourStatusEvent;
import com.dalretro.lanlinghui.event.VideoLikeStatusEvent;
import com.dalretro.lanlinghui.ui.home.ComplexVideoBrowserActivity;
import com.dalretro.lanlinghui.ui.my.info.JustWatchListener;
import com.dalretro.lanlinghui.ui.my.info.PersonalCenterActivity;
import com.dalretro.lanlinghui.ui.my.info.PersonalShortVideoSetActivity;
import com.dalretro.lanlinghui.utils.DisplayUtil;
import com.dalretro.lanlinghui.widget.empty.EmptyTopView;
import com.dalretro.shortvideo.module.record.view.RecordVideoActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.setting.CurrentInfoSetting;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心 “他的短视频”
 */

public class PersonalShortVideoFragment extends LazyLoadFragment {

    @BindView(R.id.rvSet)
    RecyclerView rvSet;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;

    /**
     * Read from the arguments in requestData; it picks the empty-view tip and whether the publish
     * button is shown.
     */
    private boolean isSelf;
    private int mAccountId;
    /**
     * Id of the video to find in the grid; it is 0 when no watch id was passed, and every
     * watched-video check then stops at once.
     */
    private int watchVideoId;
    /**
     * Becomes true once the watched video has been on screen or scrolled to; after that checkWatch
     * and goWatch only hide the host's prompt and the scroll listener stops checking.
     */
    private boolean watchClear = false;
    private EmptyTopView emptyView;
    private PersonalShortVideoAdapter mAdapter;
    private VideoSetAdapter setAdapter;
    /**
     * 1-based page last requested; it is advanced before each next-page request and stepped back
     * when that request fails or comes back empty.
     */
    private int pageNo = 1;

    /**
     * Builds the fragment without a watched video; requestData then reads the missing watch id as
     * 0.
     */
    public static PersonalShortVideoFragment newInstance(int mAccountId, boolean isSelf) {
        Bundle bundle = new Bundle();
        bundle.putInt("personal_center_account_id", mAccountId);
        bundle.putBoolean("personal_center_self", isSelf);
        PersonalShortVideoFragment shortFragment = new PersonalShortVideoFragment();
        shortFragment.setArguments(bundle);
        return shortFragment;
    }

    /**
     * Same as the two-argument form, but also stores the id of the video the grid should try to
     * bring into view.
     */
    public static PersonalShortVideoFragment newInstance(int mAccountId, boolean isSelf, int watchId) {
        Bundle bundle = new Bundle();
        bundle.putInt("personal_center_account_id", mAccountId);
        bundle.putBoolean("personal_center_self", isSelf);
        bundle.putInt("personal_center_watch_id", watchId);
        PersonalShortVideoFragment shortFragment = new PersonalShortVideoFragment();
        shortFragment.setArguments(bundle);
        return shortFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_my_short_video_fragment;
    }

    /**
     * Event bus registration here is paired with the unregister call in onDestroy.
     */
    @Override
    protected void requestData() {
        EventBus.getDefault().register(this);
        // Without arguments the fields keep their defaults: account 0, not self and no watched
        // video.
        if (getArguments() != null) {
            isSelf = getArguments().getBoolean("personal_center_self");
            mAccountId = getArguments().getInt("personal_center_account_id");
            watchVideoId = getArguments().getInt("personal_center_watch_id", 0);
        }

        rvSet.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        setAdapter = new VideoSetAdapter();
        rvSet.setAdapter(setAdapter);
        setAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Opens the collection screen for the tapped item's collection id.
                VideoSetChildBean bean = setAdapter.getItem(position);
                PersonalShortVideoSetActivity.start(requireContext(), bean.getCollectionId());
            }
        });

        if (watchVideoId > 0) {
            mAdapter = new PersonalShortVideoAdapter(watchVideoId);
        } else {
            mAdapter = new PersonalShortVideoAdapter("");
        }

        final GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 3);
        // Each video takes one of the three columns; when the adapter has no data the only row is
        // the empty view, so it spans all three.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int spanSize = 1;
                if (mAdapter.getData().size() == 0) {
                    spanSize = 3;
                }
                return spanSize;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new GridItemDecoration(3,
                DisplayUtil.dp2px(requireContext(), 5), true));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition();
                XLog.d("Short-firstVisible:" + firstVisibleItemPosition + "/lastVisible:" + lastVisibleItemPosition);
                // Runs only while a watched video is pending and items are loaded; it scans the
                // inclusive visible range and, once the watched id is on screen, hides the prompt
                // and sets watchClear so later scrolls skip the scan.
                if (watchVideoId > 0 && !watchClear && mAdapter != null && mAdapter.getData().size() > 0) {
                    for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                        int videoId = mAdapter.getItem(i).getVideoId();
                        if (watchVideoId == videoId) {
                            ((PersonalCenterActivity) requireActivity()).hideWatch();
                            watchClear = true;
                            break;
                        }
                    }
                }
            }
        });

        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @ClickLimit
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                // The browser receives the whole loaded list, the tapped position, the current
                // pageNo, the page size 18 and the account id.
                ComplexVideoBrowserActivity.start(
                        requireActivity(),
                        PersonalShortVideoFragment.this,
                        3,
                        PersonalShortVideoFragment.this.mAdapter.getData(),
                        position,
                        pageNo,
                        18,
                        mAccountId,
                        "");
            }
        });

        emptyView = new EmptyTopView(requireContext());
        emptyView.setIvIcon(R.mipmap.empty_novideo);
        emptyView.setOnClickListener(new EmptyTopView.ClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the empty view reloads from page 1, the same as pull-to-refresh.
                loadData(true);
            }

            @Override
            public void goPublish(View view) {
                // Recording a video needs the credit flag and a logged-in user; with low credit
                // only a toast is shown.
                if (!CurrentInfoSetting.INSTANCE.getCreditScoreForChat()) {
                    ToastUtil.showToast(getString(R.string.low_credit));
                } else {
                    if (isLogin()) {
                        RecordVideoActivity.startVideo(requireActivity());
                    }
                }
            }
        });

        // Only the account owner sees the publish button; other viewers get a plain "no videos"
        // tip.
        if (isSelf) {
            emptyView.setTip(getString(R.string.empty_short_video_tip));
            emptyView.setBtnShow();
        } else {
            emptyView.setTip(getString(R.string.cur_user_haveno_short_video));
            emptyView.setBtnHide();
        }
        mAdapter.setEmptyView(emptyView);

        // Refresh restarts from page 1, while load-more asks for the page after pageNo.
        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> loadData(true));
        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadData(false));

        loadData(true);
    }

    /**
     * Ends whichever indicator the request started, the refresh header for page 1 and the
     * load-more footer for later pages, passing whether it succeeded.
     */
    private void updateRefresh(boolean refresh, boolean success) {
        if (refresh) {
            swipeRefreshLayout.finishRefresh(success);
        } else {
            swipeRefreshLayout.finishLoadMore(success);
        }
    }

    /**
     * A refresh resets pageNo to 1 and also reloads the collection strip; otherwise pageNo is
     * advanced first, so the request below asks for the next page.
     */
    private void loadData(boolean refresh) {

        if (refresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }

        if (refresh) {
            RetrofitManager.getRetrofitManager().getMyService()
                    .getPersonalVideoSet(mAccountId)
                    .compose(RxSchedulers.handleFragmentResult(this))
                    .subscribe(new LlhFlowableSubscriber<PersonalVideoSetBean>() {
                        @Override
                        public void onNext(PersonalVideoSetBean setBean) {
                            // A null result or an empty collection list hides the strip rather
                            // than leaving an empty row.
                            if (setBean != null && setBean.getVideoCollectionList().size() > 0) {
                                rvSet.setVisibility(View.VISIBLE);
                                setAdapter.setList(setBean.getVideoCollectionList());
                            } else {
                                rvSet.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }

        // Pages hold 18 items, the same count used to decide whether more pages remain.
        RetrofitManager.getRetrofitManager().getShortVideoService()
                .personalVideo(mAccountId, pageNo, 18)
                .compose(RxSchedulers.handleFragmentResult(this))
                .subscribe(new LlhFlowableSubscriber<List<VideoDetail>>(emptyView, refresh) {
                    @Override
                    public void onNext(List<VideoDetail> videoDetails) {
                        // A refresh replaces the list and then runs checkWatch, since the watched
                        // video may now be loaded; a later page is appended.
                        if (refresh) {
                            mAdapter.setList(videoDetails);
                            checkWatch();
                        } else {
                            mAdapter.addData(videoDetails);
                        }
                        updateRefresh(refresh, true);
                        // A short page means the last one was reached; for example 18 items keep
                        // load-more on, while 7 turn it off.
                        swipeRefreshLayout.setEnableLoadMore(videoDetails.size() >= 18);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Undoes the increment from loadData so the next load-more asks for the
                        // same page again; a refresh is already at page 1.
                        if (!refresh) {
                            pageNo--;
                        }
                        updateRefresh(refresh, false);
                        PersonalShortVideoFragment.this.onError(t);
                    }
                });

    }

    public void setPersonalInfo(PersonalInfo info) {
    }

    /**
     * Decides whether the host shows its watched-video prompt: it hides the prompt when there is
     * no watch id, when the video was already reached or when it lies in the visible range (which
     * also sets watchClear), and shows it when the video is off screen or not loaded yet. With an
     * empty list it does nothing.
     */
    public void checkWatch() {
        if (watchVideoId <= 0 || mAdapter == null) {
            ((PersonalCenterActivity) requireActivity()).hideWatch();
            return;
        }

        List<VideoDetail> list = mAdapter.getData();
        if (list.size() == 0) {
            return;
        }

        if (watchClear) {
            ((PersonalCenterActivity) requireActivity()).hideWatch();
            return;
        }

        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) {
            ((PersonalCenterActivity) requireActivity()).hideWatch();
            return;
        }

        //找到观看历史对应视频
        boolean find = false;
        int targetPos = -1;
        for (VideoDetail bean : list) {
            if (bean.getVideoId() == watchVideoId) {
                targetPos = list.indexOf(bean);
                find = true;
                break;
            }
        }

        if (find) {
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            XLog.d("Short-firstVisible:" + firstVisibleItemPosition + "/lastVisible:" + lastVisibleItemPosition);
            // The visible range is inclusive; for example first 0, last 8 and target 5 hides the
            // prompt and marks the video as reached.
            if (targetPos >= firstVisibleItemPosition && targetPos <= lastVisibleItemPosition) {
                ((PersonalCenterActivity) requireActivity()).hideWatch();
                watchClear = true;
            } else {
                ((PersonalCenterActivity) requireActivity()).showWatch();
            }
        } else {
            ((PersonalCenterActivity) requireActivity()).showWatch();
        }
    }

    public boolean isWatchClear() {
        return watchClear;
    }

    /**
     * Brings the watched video into view for the host: when it is already loaded the grid scrolls
     * there and reports success, otherwise paging continues in loadNextUntilFindJustWatch. It
     * returns without calling the listener when nothing is loaded yet, and reports failure once
     * the video was already reached.
     */
    public void goWatch(JustWatchListener listener) {

        if (mAdapter == null) {
            return;
        }

        List<VideoDetail> list = mAdapter.getData();
        if (list.size() == 0) {
            return;
        }

        if (watchClear) {
            listener.onFail();
            ((PersonalCenterActivity) requireActivity()).hideWatch();
            return;
        }

        // GridLayoutManager extends LinearLayoutManager, so this cast gives access to
        // scrollToPositionWithOffset.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) {
            listener.onFail();
            ((PersonalCenterActivity) requireActivity()).hideWatch();
            return;
        }

        //找到观看历史对应视频
        boolean find = false;
        int targetPos = -1;
        for (VideoDetail bean : list) {
            if (bean.getVideoId() == watchVideoId) {
                targetPos = list.indexOf(bean);
                find = true;
                break;
            }
        }

        if (find) {
            ((PersonalCenterActivity) requireActivity()).hideWatch();
            // An offset of 0 puts the target row at the top edge of the list.
            layoutManager.scrollToPositionWithOffset(targetPos, 0);
            listener.onSuccess();
            watchClear = true;
        } else {//继续加载下一页
            loadNextUntilFindJustWatch(listener);
        }
    }

    /**
     * Fetches the next page again and again until one contains watchVideoId, appending each page
     * to the grid on the way. Load-more stays off during the chain so the swipe layout does not
     * request pages at the same time and move pageNo.
     */
    private void loadNextUntilFindJustWatch(JustWatchListener listener) {
        pageNo++;
        swipeRefreshLayout.setEnableLoadMore(false);
        RetrofitManager.getRetrofitManager().getShortVideoService()
                .personalVideo(mAccountId, pageNo, 18)
                .compose(RxSchedulers.handleFragmentResult(this))
                .subscribe(new LlhFlowableSubscriber<List<VideoDetail>>(emptyView, false) {
                    @Override
                    public void onNext(List<VideoDetail> detailList) {
                        // When the host has no PersonalInfo or the page is empty, the chain ends
                        // with failure, the page increment is undone and load-more is enabled
                        // again.
                        PersonalInfo personalInfo = ((PersonalCenterActivity) requireActivity()).getPersonalInfo();
                        if (personalInfo != null && detailList != null && detailList.size() > 0) {
                            int targetPos = -1;
                            // There is no break, so if the id appears twice in one page the later
                            // index is kept.
                            for (VideoDetail detail : detailList) {
                                if (watchVideoId == detail.getVideoId()) {
                                    targetPos = detailList.indexOf(detail);
                                }
                            }

                            if (targetPos > -1) {
                                // This is computed before addData, so it uses the count without
                                // the new page. With a count of 36 and a match at index 2,
                                // targetPos becomes 38.
                                targetPos += mAdapter.getItemCount();
                            }

                            mAdapter.addData(detailList);
                            if (targetPos > -1) {
                                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                                if (layoutManager == null) {
                                    return;
                                }
                                // This is checked after addData, so the shifted position must now
                                // fall inside the adapter.
                                if (mAdapter.getItemCount() > targetPos) {
                                    listener.onSuccess();
                                    ((PersonalCenterActivity) requireActivity()).foldTopLayout();
                                    layoutManager.scrollToPositionWithOffset(targetPos, 0);
                                    watchClear = true;
                                    // Load-more is restored only when this page was full, the same
                                    // rule loadData applies.
                                    if (detailList.size() >= 18) {
                                        swipeRefreshLayout.setEnableLoadMore(true);
                                    } else {
                                        swipeRefreshLayout.setEnableLoadMore(false);
                                    }
                                }
                            } else {
                                // Not on this page, so the next one is requested; the chain ends
                                // only on a match, an empty page or an error.
                                loadNextUntilFindJustWatch(listener);
                            }
                        } else {
                            pageNo--;
                            listener.onFail();
                            swipeRefreshLayout.setEnableLoadMore(true);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A failed page is rolled back so a later load-more asks for it again.
                        pageNo--;
                        listener.onFail();
                        swipeRefreshLayout.setEnableLoadMore(true);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The item is found by a VideoDetail built from the event's id, so indexOf depends on how
     * VideoDetail defines equality; ids that are not loaded are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoLikeStatusEvent event) {
        int videoId = event.getVideoId();
        boolean likeStatus = event.isLikeStatus();
        VideoDetail videoDetail = new VideoDetail(videoId);

        List<VideoDetail> data = mAdapter.getData();
        int index = data.indexOf(videoDetail);
        if (index == -1) {
            return;
        }
        VideoDetail detail = mAdapter.getItem(index);
        detail.setLikeStatus(likeStatus);
        // The count moves by one in the direction of the new status, for example 10 becomes 11 on
        // a like and 9 on an unlike.
        if (likeStatus) {
            detail.setLikeNum(detail.getLikeNum() + 1);
        } else {
            detail.setLikeNum(detail.getLikeNum() - 1);
        }

        mAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoFavourStatusEvent event) {
        int videoId = event.getVideoId();
        boolean favourStatus = event.isFavourStatus();
        // Looked up the same way as the like event; only the favourite flag changes.
        VideoDetail videoDetail = new VideoDetail(videoId);

        List<VideoDetail> data = mAdapter.getData();
        int index = data.indexOf(videoDetail);
        if (index == -1) {
            return;
        }
        VideoDetail detail = mAdapter.getItem(index);
        detail.setFavourStatus(favourStatus);
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeleteVideoEvent event) {
        List<Integer> videoIdList = event.getVideoIdList();
        List<VideoDetail> data = mAdapter.getData();
        // Walks backwards so removing an item does not shift the indexes still to be visited; all
        // ids in the event are removed in one pass and the grid is redrawn once.
        for (int i = data.size() - 1; i >= 0; i--) {
            VideoDetail detail = data.get(i);
            if (videoIdList.contains(detail.getVideoId())) {
                data.remove(i);
            }
        }
        mAdapter.notifyDataSetChanged();
    }
}
