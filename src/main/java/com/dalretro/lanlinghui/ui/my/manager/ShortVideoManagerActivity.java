/*
 * Shows the signed-in user's own short videos in a two-column grid, fetched 20 per page from the
 * short video service, with pull-to-refresh reloading page 1 and load-more fetching the next page.
 * The list is kept in step with changes made on other screens through EventBus handlers for like,
 * favourite, delete and privacy/download updates, each editing the adapter's data in place and
 * redrawing. pageNo is shared state: loadData moves it and rolls it back on failure, and an item
 * tap passes it to the video browser with the loaded list. While the list is empty, a full-width
 * empty view offers reload and publishing.
 */
package com.dalretro.lanlinghui.ui.my.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.my.video.ShortVideoManagerAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.PageBean;
import com.dalretro.lanlinghui.entry.home.VideoDetail;
import com.dalretro.lanlinghui.entry.list.IdList;
import com.dalretro.lanlinghui.event.DeleteVideoEvent;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.event.VideoFavourStatusEvent;
import com.dalretro.lanlinghui.event.VideoLikeStatusEvent;
import com.dalretro.lanlinghui.ui.home.ComplexVideoBrowserActivity;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.dalretro.shortvideo.module.record.view.RecordVideoActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.setting.CurrentInfoSetting;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：管理短视频
 */
public class ShortVideoManagerActivity extends BaseActivity {

    /**
     * Created in initData; every event handler and load callback below reads and edits its data
     * list directly.
     */
    private ShortVideoManagerAdapter mAdapter;

    private EmptyView emptyView;
    /**
     * Page last requested: reset to 1 on refresh, raised by load-more, lowered again when a
     * load-more fails.
     */
    private int pageNo = 1;
    /**
     * True when the last page came back full (20 records); mirrors whether load-more is enabled.
     */
    private boolean canLoad = true;
    /**
     * Total count the server reported with the most recent page.
     */
    private int mTotalNum;

    private static final String TAG_MANAGER = MyApp.getInstance().getString(R.string.administration);

    /**
     * The context only builds the intent; the launch goes through the fragment.
     */
    public static void start(Context context, Fragment fragment) {
        Intent intent = new Intent(context, ShortVideoManagerActivity.class);
        fragment.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_my_short_video_manager;
    }

    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    TitleToolBar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the handlers below only run while this
        // screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 视频点赞事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoLikeStatusEvent event) {
        int videoId = event.getVideoId();
        boolean likeStatus = event.isLikeStatus();
        // The lookup uses a probe holding only the id, so indexOf finds the entry only if
        // VideoDetail equality matches on that id.
        VideoDetail like = new VideoDetail(videoId);
        int index = mAdapter.getData().indexOf(like);
        if (index == -1) {
            return;
        }
        VideoDetail videoDetail = mAdapter.getItem(index);
        videoDetail.setLikeStatus(likeStatus);
        // The count is adjusted locally instead of refetched: likeNum 5 with a like becomes 6,
        // with an unlike becomes 4.
        if (likeStatus) {
            videoDetail.setLikeNum(videoDetail.getLikeNum() + 1);
        } else {
            videoDetail.setLikeNum(videoDetail.getLikeNum() - 1);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 视频收藏事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoFavourStatusEvent event) {
        int videoId = event.getVideoId();
        boolean likeStatus = event.isFavourStatus();
        VideoDetail like = new VideoDetail(videoId);
        int index = mAdapter.getData().indexOf(like);
        if (index == -1) {
            return;
        }
        VideoDetail videoDetail = mAdapter.getItem(index);
        videoDetail.setFavourStatus(likeStatus);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 删除视频事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeleteVideoEvent event) {

        // A null or empty id list changes nothing.
        if (event.getVideoIdList() == null || event.getVideoIdList().size() <= 0) {
            return;
        }
        List<Integer> videoIdList = event.getVideoIdList();
        List<VideoDetail> data = mAdapter.getData();
        // Removing through the iterator filters the backing list in place without a
        // ConcurrentModificationException; one notifyDataSetChanged then redraws everything. Ids
        // already gone from the list are simply not found.
        Iterator<VideoDetail> iterator = data.iterator();
        while (iterator.hasNext()) {
            VideoDetail videoDetail = iterator.next();
            if (videoIdList.contains(videoDetail.getVideoId())) {
                iterator.remove();
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 视频更改状态事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean bean) {
        // 更新视频状态
        if (bean.getCode() == EventConstant.ShortVideoPermissionEdit) {
            // The payload must be a map carrying video_id as an Integer plus the two state
            // strings; unboxing a missing video_id would throw.
            HashMap<String, Object> map = (HashMap<String, Object>) bean.getObject();
            int videoId = (Integer) map.get("video_id");
            String privacyState = (String) map.get("privacy_state");
            String downloadState = (String) map.get("download_state");
            if (videoId > 0 && mAdapter != null) {
                List<VideoDetail> data = mAdapter.getData();
                int size = data.size();
                int position = -1;
                // Linear search by id; the first matching position wins and -1 means the video is
                // not loaded here.
                for (int i = 0; i < size; i++) {
                    VideoDetail videoDetail = data.get(i);
                    if (videoId == videoDetail.getVideoId()) {
                        position = i;
                        break;
                    }
                }
                if (position >= 0) {
                    VideoDetail item = mAdapter.getItem(position);
                    item.setPrivacyState(privacyState);
                    item.setDownloadState(downloadState);
                    mAdapter.notifyDataSetChanged();
                }
            }
        } else if (bean.getCode() == 128) { // 关闭整个界面
            finish();
        }
    }

    @Override
    public void initData() {
        mAdapter = new ShortVideoManagerAdapter();
        mAdapter.setAnimationFirstOnly(true);
        recyclerView.setAdapter(mAdapter);
        // Two spans per row; the lookup set below decides how many each cell takes.
        final GridLayoutManager manager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(manager);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @ClickLimit
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                VideoDetail item = mAdapter.getItem(position);
                // With isShow set, a tap toggles isSelect and redraws only that cell; otherwise it
                // opens the browser with the loaded list, tapped position, current pageNo and page
                // size 20.
                if (item.isShow) {
                    item.isSelect = !item.isSelect;
                    mAdapter.notifyItemChanged(position);
                } else {
                    ComplexVideoBrowserActivity.start(ShortVideoManagerActivity.this, 4,
                            mAdapter.getData(), position, pageNo, 20, -1, "");
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @ClickLimit
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        // The empty view's main click reloads page 1; its publish button first checks the credit
        // setting and shows a toast instead of opening the recorder when it fails.
        emptyView = new EmptyView(this, R.mipmap.empty_novideo, getString(R.string.empty_short_video_tip));
        emptyView.setBtnText(getString(R.string.go_publish));
        emptyView.setBtnShow();
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View view) {
                loadData(true);
            }

            @Override
            public void goPublish(View view) {
                if (!CurrentInfoSetting.INSTANCE.getCreditScoreForChat()) {
                    ToastUtil.showToast(getString(R.string.low_credit));
                    return;
                }
                RecordVideoActivity.startVideo(ShortVideoManagerActivity.this);
            }
        });
        mAdapter.setEmptyView(emptyView);

        manager.setSpanSizeLookup(new GridLayoutManager.DefaultSpanSizeLookup());
        // 有数据时每格占一列，空视图占满整行
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                List<VideoDetail> localList = mAdapter.getData();

                if (localList.size() > 0) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });
        // Refresh restarts at page 1; load-more asks for the next page.
        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadData(true);
        });
        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadData(false);
        });
        loadData(true);
    }

    /**
     * 删除短视屏
     */
    private void removeData(List<Integer> ids, final List<VideoDetail> deleteList) {
        // No request is sent for an empty id list.
        if (ids.size() == 0) {
            return;
        }
        RetrofitManager.getRetrofitManager().getShortVideoService().videoDelete(new IdList(ids))
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object result) {
                        // Items leave the adapter only after the server confirms the delete; the
                        // event then tells other screens to drop the same ids.
                        for (VideoDetail videoDetail : deleteList) {
                            mAdapter.remove(videoDetail);
                        }
                        //短视屏删除事件
                        //删除通知事件
                        EventBus.getDefault().post(new DeleteVideoEvent(ids));
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        ShortVideoManagerActivity.this.onError(t);
                    }
                });
    }

    /**
     * Ends whichever indicator matches the request kind, passing success so the layout can show
     * the right result state.
     */
    private void updateRefresh(boolean isRefresh, boolean success) {
        if (isRefresh) {
            swipeRefreshLayout.finishRefresh(success);
        } else {
            swipeRefreshLayout.finishLoadMore(success);
        }
    }

    private void loadData(final boolean isRefresh) {
        // pageNo moves before the request is built, so the request always uses the new value.
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        RetrofitManager.getRetrofitManager().getShortVideoService().video(pageNo, 20)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<PageBean<VideoDetail>>(emptyView, isRefresh) {
                    @Override
                    public void onNext(PageBean<VideoDetail> bean) {
                        mTotalNum = bean.getTotalNum();
                        List<VideoDetail> records = bean.getRecords();
                        if (isRefresh) {
                            // A refresh replaces the whole list; load-more appends to it.
                            mAdapter.setList(records);
                        } else {
                            mAdapter.addData(records);
                        }
                        updateRefresh(isRefresh, true);
                        // A short page means the end: 13 records disables load-more. A full page
                        // of exactly 20 keeps it on, and a following empty page then turns it off.
                        canLoad = records.size() >= 20;
                        swipeRefreshLayout.setEnableLoadMore(canLoad);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (!isRefresh) {
                            // Rolling back lets the next load-more retry the same page: a failed
                            // request for page 3 leaves pageNo at 2, so the retry asks for 3
                            // again.
                            pageNo--;
                        }
                        updateRefresh(isRefresh, false);
                        ShortVideoManagerActivity.this.onError(t);
                    }
                });

    }

    @Override
    public BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }
}
