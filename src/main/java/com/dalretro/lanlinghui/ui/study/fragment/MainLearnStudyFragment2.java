/*
 * Shows a category's learning feed: a fixed three-column row of recommended creators above a
 * two-column grid of recommended videos, both inside a ConsecutiveScrollerLayout with
 * pull-to-refresh and load-more. requestData wires the adapters and listeners and then calls
 * loadData, which zips page 1 of creators (size 3) and videos (size 11) into one update; loadMore
 * appends further video pages and refreshCreatorData steps through creator pages. Autoplay is
 * position-based: when either scroller goes idle, the first completely visible full-width video is
 * played or restarted, and while scrolling the playing video is paused once more than half of it
 * leaves the list. onPause and onResume use the isVisible flag and a delayed second pause so
 * nothing keeps playing while the fragment is not resumed.
 */
package com.dalretro.lanlinghui.ui.study.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.elvishew.xlog.XLog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.study.MainLearnCreatorAdapter;
import com.dalretro.lanlinghui.adapter.study.MainLearnRecommendAdapter2;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.base.video.SampleCoverVideo;
import com.dalretro.lanlinghui.entry.LearnZipBean;
import com.dalretro.lanlinghui.entry.StudyBaseBean;
import com.dalretro.lanlinghui.entry.list.AccountList;
import com.dalretro.lanlinghui.entry.study.CategoryVideo;
import com.dalretro.lanlinghui.entry.study.RecommendCreatorBean;
import com.dalretro.lanlinghui.ext.MobileInfoExtKt;
import com.dalretro.lanlinghui.net.BaseResp;
import com.dalretro.lanlinghui.ui.my.info.PersonalCenterActivity;
import com.dalretro.lanlinghui.ui.study.LearnVideoDetailsActivity;
import com.dalretro.lanlinghui.utils.MD5;
import com.dalretro.lanlinghui.widget.dialog.CommonChooseDialog;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.tencent.qcloud.ugckit.utils.ScreenUtils;
import com.ui.Settings;
import com.ui.setting.CurrentInfoSetting;
import com.ui.utils.MyUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 推荐学习类目
 **/
public class MainLearnStudyFragment2 extends LazyLoadFragment {
    /**
     * Clicking this row loads the next page of recommended creators through refreshCreatorData.
     */
    @BindView(R.id.ll_refresh)
    LinearLayout llRefresh;
    /**
     * Made visible by the video adapter's observer as soon as that adapter holds any data.
     */
    @BindView(R.id.tv_recommend_title)
    TextView tvRecommendTitle;
    /**
     * Container of the creator section, shown or hidden by loadData and refreshCreatorData
     * depending on whether the creator page has records.
     */
    @BindView(R.id.cl_creator_parent)
    ConstraintLayout clCreatorParent;
    @BindView(R.id.rvTop)
    RecyclerView rvTop;
    /**
     * Outer scroller; when it reports state 0 in its scroll listener, the autoplay selection runs.
     */
    @BindView(R.id.scroll_view)
    ConsecutiveScrollerLayout scrollView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Shown with an empty state only when both creators and videos are empty, or with a network
     * error when loadData fails; clicking it calls loadData again.
     */
    @BindView(R.id.emptyView)
    EmptyView emptyView;
    /**
     * Pull-down resets pageNo to 1 and reloads everything; pull-up calls loadMore.
     */
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * 推荐创作者适配器
     */
    private MainLearnCreatorAdapter creatorAdapter;
    /**
     * 推荐视频适配器
     */
    private MainLearnRecommendAdapter2 adapter;
    /**
     * Nested list read as element parentPos, then getList() element pos, by request and
     * attentionOrCancel to flip subscribe and attention flags in place before the video adapter is
     * redrawn.
     */
    private final List<StudyBaseBean> studyOriginalBeanList = new ArrayList<>();
    private int hotIndex = 0;
    /**
     * Read from the "CategoryId" argument in requestData (0 when there are no arguments) and sent
     * with every creator and video request.
     */
    private int categoryId;
    /**
     * Set to 2 when the playing video is paused during a downward scroll and to 1 when it is
     * paused during an upward scroll.
     */
    private int scrollWay = 1;
    /**
     * True between onResume and onPause; onPrepare reads it to pause a video that begins preparing
     * while the fragment is not resumed.
     */
    private boolean isVisible;
    /**
     * Holds the delayed second pause scheduled in onPause; onResume disposes it so it cannot pause
     * a video after the fragment has come back.
     */
    private Disposable videoPauseDisposable;
    /**
     * 当前页
     */
    private int pageNo = 1;
    /**
     * 创作者推荐当前页
     */
    private int creatorPageNo = 1;

    /**
     * Stores categoryId under "CategoryId", the same key requestData reads, so the value travels
     * with the fragment's arguments.
     */
    public static MainLearnStudyFragment2 newInstance(int categoryId) {
        MainLearnStudyFragment2 fragment = new MainLearnStudyFragment2();
        final Bundle bundle = new Bundle();
        bundle.putInt("CategoryId", categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Setup order matters: the grid manager and scroll listeners are built before the adapters
     * they query, and loadData runs last so both adapters exist when the first response arrives.
     */
    @Override
    protected void requestData() {
        // Without arguments categoryId keeps its default of 0.
        if (getArguments() != null) {
            categoryId = getArguments().getInt("CategoryId", 0);
        }
        llRefresh.setOnClickListener(v -> refreshCreatorData());
        //GridLayoutManager布局需要配置
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 2);
        //全宽视频的item占满整行
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Full-width video positions take both spans and every other position takes one,
                // so two ordinary videos share a row; the check takes only the adapter position,
                // so the data order must match the layout it expects.
                if (MyUtil.isFullWidthLearnVideo(position)) {
                    return layoutManager.getSpanCount();
                }
                return 1;
            }
        });
        //整个页面滚动停止时，播放完整可见的全宽视频
        scrollView.setOnVerticalScrollChangeListener(new ConsecutiveScrollerLayout.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollY, int oldScrollY, int scrollState) {
                XLog.d("onScrollChange-scrollView");
                // State 0 is treated as idle here: autoplay is chosen only once the outer scroller
                // stops, not on every scroll step.
                if (scrollState == 0) {
                    int playPosition = adapter.getPlayPosition();
                    final int oldScrollway = scrollWay;
                    int lastCompletelyVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                    int firstCompletelyVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
                    int fullVideoPosition = -1;
                    // Scans the completely visible range and stops at the first full-width video;
                    // e.g. first=3, last=6 with position 5 full-width gives fullVideoPosition 5.
                    for (int i = firstCompletelyVisibleItem; i <= lastCompletelyVisibleItem; i++) {
                        if (MyUtil.isFullWidthLearnVideo(i)) {
                            fullVideoPosition = i;
                            break;
                        }
                    }
                    if (fullVideoPosition > -1) {
                        // A different position is handed to the adapter to switch playback; the
                        // same position is only restarted when paused or never started, so a video
                        // already playing is left alone.
                        if (fullVideoPosition != playPosition) {
                            adapter.playVideo(fullVideoPosition);
                        } else {
                            //同一视频，暂停或未开始时重新播放
                            SampleCoverVideo videoPlayer = adapter.getVideoPlayer(playPosition);
                            // No player is bound at the play position, so there is nothing to
                            // restart.
                            if (videoPlayer == null) {
                                return;
                            }
                            XLog.d("videoPlayer.getCurrentState:" + videoPlayer.getCurrentState());
                            if (videoPlayer.getCurrentState() == GSYVideoView.CURRENT_STATE_PAUSE || videoPlayer.getCurrentState() == GSYVideoView.CURRENT_STATE_NORMAL) {
                                videoPlayer.startPlayLogic();
                            }
                        }
                    }
                }
            }
        });
        //recyclerView中的视频滚动监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                XLog.d("onScrollChange-recyclerView");
                super.onScrolled(rv, dx, dy);
                // On each scroll step the playing item's view is looked up; it is null once that
                // item is no longer laid out, and then nothing is checked.
                int playPosition = adapter.getPlayPosition();
                View view = layoutManager.findViewByPosition(playPosition);
                XLog.d("验证-playPosition: " + playPosition + "/ view是否为null:" + (view == null));
                if (view == null) {
                    return;
                }
                // Both the list and the item are measured in screen coordinates (element 1 is the
                // Y value), so their top and bottom edges can be compared directly.
                int[] y_t_b_rv = ScreenUtils.getViewScreenLocation(rv);
                int y_t_rv = y_t_b_rv[1];
                int y_b_rv = y_t_rv + rv.getHeight();
                int[] y_t_b_view = ScreenUtils.getViewScreenLocation(view);
                int y_t_view = y_t_b_view[1];
                int height_view = view.getHeight();
                int y_b_view = y_t_view + height_view;
                XLog.d("验证-y_t_rv:" + y_t_rv + "/y_b_rv:" + y_b_rv + "/y_t_view:" + y_t_view + "/height_view:" + height_view + "/y_b_view:" + y_b_view);
                //代表往下滑动
                if (dy > 0) {
                    // Scrolling down moves content up, so this checks how far the item has passed
                    // above the list's top; e.g. list top 200, item top -10, height 400: 210 >
                    // 200, so the video pauses.
                    boolean isShowTop = y_t_rv > y_t_view && (y_t_rv - y_t_view) > ((height_view * 1f) / 2f);
                    if (isShowTop) {
                        SampleCoverVideo videoPlayer = adapter.getVideoPlayer(playPosition);
                        if (videoPlayer != null) {
                            videoPlayer.onVideoPause();
                        }
                        scrollWay = 2;
                    }
                } else if (dy < 0) {
                    //代表往上滑动
                    boolean isShowBottom = y_b_view > y_b_rv && (y_b_view - y_b_rv) > ((height_view * 1f) / 2f);
                    if (isShowBottom) {
                        SampleCoverVideo videoPlayer = adapter.getVideoPlayer(playPosition);
                        if (videoPlayer != null) {
                            videoPlayer.onVideoPause();
                        }
                        scrollWay = 1;
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                super.onScrollStateChanged(rv, newState);
                int scrollState = newState;
                // Repeats the outer scroller's idle selection so autoplay also happens when the
                // inner list, rather than the outer scroller, finishes the scroll.
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    int playPosition = adapter.getPlayPosition();
                    final int oldScrollway = scrollWay;
                    int lastCompletelyVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                    int firstCompletelyVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
                    int fullVideoPosition = -1;
                    for (int i = firstCompletelyVisibleItem; i <= lastCompletelyVisibleItem; i++) {
                        if (MyUtil.isFullWidthLearnVideo(i)) {
                            fullVideoPosition = i;
                            break;
                        }
                    }
                    if (fullVideoPosition > -1) {
                        if (fullVideoPosition != playPosition) {
                            adapter.playVideo(fullVideoPosition);
                        } else {
                            //同一视频，暂停或未开始时重新播放
                            SampleCoverVideo videoPlayer = adapter.getVideoPlayer(playPosition);
                            if (videoPlayer == null) {
                                return;
                            }
                            XLog.d("videoPlayer.getCurrentState:" + videoPlayer.getCurrentState());
                            if (videoPlayer.getCurrentState() == GSYVideoView.CURRENT_STATE_PAUSE || videoPlayer.getCurrentState() == GSYVideoView.CURRENT_STATE_NORMAL) {
                                videoPlayer.startPlayLogic();
                            }
                        }
                    }
                }
            }
        });
        creatorAdapter = new MainLearnCreatorAdapter();
        creatorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Opens the personal center for the clicked creator's account id.
                PersonalCenterActivity.start(requireActivity(), creatorAdapter.getItem(position).getAccountId());
            }
        });
        // Followed creators go through a confirmation dialog before unfollowing; unfollowed
        // creators are followed directly, the stored follow count goes up by 1, and the item is
        // marked only if pos is still inside the data, since a refresh may have replaced the list
        // in the meantime.
        creatorAdapter.setChildListener(new MainLearnCreatorAdapter.CallBackListener() {
            @Override
            public void attentionOrCancel(int accountId, boolean isAttention, int pos) {
                //如果已关注的则取消，如果未关注的，则关注
                if (isAttention) {
                    showCancelFollowDialog(accountId, pos);
                } else {
                    RetrofitManager.getRetrofitManager().getMyService().followAccount(accountId)
                            .compose(RxSchedulers.handleResult(MainLearnStudyFragment2.this))
                            .subscribe(new LlhFlowableSubscriber<Object>() {
                                @Override
                                public void onNext(Object o) {
                                    CurrentInfoSetting.INSTANCE.saveFollowNum(true, 1);
                                    if (creatorAdapter.getData().size() > pos) {
                                        creatorAdapter.getItem(pos).setAttention(true);
                                        creatorAdapter.notifyDataSetChanged();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                }
                            });
                }
            }
        });
        // Only ever makes the creator section visible when a full change leaves data; hiding it is
        // done in loadData and refreshCreatorData.
        creatorAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (creatorAdapter.getData().size() > 0) {
                    clCreatorParent.setVisibility(View.VISIBLE);
                }
            }
        });
        // Three columns with vertical scrolling disabled, so a page of 3 creators fills one row
        // and the outer scroller handles all vertical scrolling.
        rvTop.setLayoutManager(new GridLayoutManager(requireContext(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvTop.setAdapter(creatorAdapter);
        adapter = new MainLearnRecommendAdapter2();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (adapter.getData().size() > 0) {
                    tvRecommendTitle.setVisibility(View.VISIBLE);
                }
            }
        });
        // Callbacks from the video adapter about playback preparation and full-screen changes.
        adapter.setCallBack(new MainLearnRecommendAdapter2.CallBack() {
            @Override
            public void onPrepare() {
                XLog.d("isVisible-onPrepare:" + isVisible);
                // A video that starts preparing after onPause set isVisible to false is paused
                // straight away.
                if (!isVisible) {
                    int playPosition = adapter.getPlayPosition();
                    if (playPosition >= 0) {
                        SampleCoverVideo videoPlayer = adapter.getVideoPlayer(playPosition);
                        if (videoPlayer != null) {
                            videoPlayer.onVideoPause();
                        }
                    }
                }
            }

            @Override
            public void enterFullScreen() {
                // INVISIBLE rather than GONE keeps the list's layout space, so item positions stay
                // where they were while the full-screen player is up.
                recyclerView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void quitFullScreen() {
                // The list is shown again 200 ms after leaving full screen, posted on the calling
                // thread's looper, rather than immediately.
                Handler handler = new Handler(Looper.myLooper());
                handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                                recyclerView.setVisibility(View.VISIBLE);
                        }
                }, 200);
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The outer adapter field is named explicitly because the listener's own adapter
                // parameter shadows it; the clicked item's videoId opens the detail screen.
                LearnVideoDetailsActivity.start(requireActivity(), MainLearnStudyFragment2.this.adapter.getData().get(position).getVideoId());
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        MyUtil.closeDefaultAnimator(recyclerView);
        recyclerView.setAdapter(adapter);
        emptyView.setIvIcon(R.mipmap.empty_nodata);
        emptyView.setTip(getString(R.string.no_data_available));
        // Retrying from the empty view reruns the full first-page load.
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }

            @Override
            public void goPublish(View v) {

            }
        });
        // Refresh resets pageNo to 1 because loadData always requests video page 1 and replaces
        // the list, so the next loadMore asks for page 2.
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                loadData();
            }
        });
        // Initial load once all views, adapters and listeners are in place.
        loadData();
    }

    /**
     * Resets creatorPageNo to 1 to match the page-1 creator request below, so the creator refresh
     * button continues from page 2.
     */
    private void loadData() {
        //先把创作者分页重置至第一页，再跟随固定id参数设备ID
        creatorPageNo = 1;
        // Prefers the stored device token and falls back to the device id; either value goes
        // through MD5.encryption and is sent as the last parameter of every feed request.
        String deviceId = Settings.INSTANCE.getDevice_token();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = MobileInfoExtKt.getDeviceId(MyApp.getInstance().getApplicationContext());
            XLog.d("设备ID：" + deviceId);
        }
        final String md5ID = MD5.encryption(deviceId);
        //先获取推荐创作者和第一页推荐视频列表，完成后返回数据
        Flowable.zip(
                RetrofitManager.getRetrofitManager().getStudyService().getRecommendCreator(1, 3, categoryId, md5ID),
                RetrofitManager.getRetrofitManager().getHomeService().getLearnHomeRecommendVideo(1, 11, categoryId, md5ID),
                new BiFunction<BaseResp<RecommendCreatorBean>, BaseResp<List<CategoryVideo>>, LearnZipBean>() {
                    // Runs only after both requests emit, putting each response's resultData into
                    // one LearnZipBean; if either request fails, onError receives it instead and
                    // nothing is shown.
                    @Override
                    public LearnZipBean apply(BaseResp<RecommendCreatorBean> recommendCreatorBeanBaseResp, BaseResp<List<CategoryVideo>> listBaseResp) throws Exception {
                        LearnZipBean bean = new LearnZipBean();
                        bean.setRecommendCreatorBean(recommendCreatorBeanBaseResp.resultData);
                        bean.setVideoList(listBaseResp.resultData);
                        return bean;
                    }
                }
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LlhFlowableSubscriber<LearnZipBean>() {
                    @Override
                    public void onNext(LearnZipBean learnZipBean) {
                        //无论获取推荐创作者和推荐视频是否有数据，都结束下拉刷新
                        smartRefreshLayout.finishRefresh();
                        // Creators and videos from the zipped result are applied together on the
                        // main thread.
                        RecommendCreatorBean recommendCreatorBean = learnZipBean.getRecommendCreatorBean();
                        //已是最后一页时，下次刷新创作者从第一页开始
                        if (creatorPageNo >= recommendCreatorBean.getPages()) {
                            creatorPageNo = 0;
                        }
                        // The creator section and its grid are shown only when this page has
                        // records, otherwise both are removed from layout.
                        if (recommendCreatorBean.getRecords() != null && recommendCreatorBean.getRecords().size() > 0) {
                            clCreatorParent.setVisibility(View.VISIBLE);
                            rvTop.setVisibility(View.VISIBLE);
                            creatorAdapter.setList(recommendCreatorBean.getRecords());
                        } else {
                            clCreatorParent.setVisibility(View.GONE);
                            rvTop.setVisibility(View.GONE);
                        }
                        List<CategoryVideo> videoList = learnZipBean.getVideoList();
                        // Replaces the whole video list with page 1, which also fires the observer
                        // that reveals the recommend title.
                        adapter.setList(videoList);
                        //如果没数据，显示空布局
                        if ((recommendCreatorBean.getRecords() != null && recommendCreatorBean.getRecords().size() > 0) ||
                                videoList.size() > 0) {
                            emptyView.setVisibility(View.GONE);
                        } else {
                            emptyView.emptyData();
                        }
                    }

                    // A failure of either zipped request shows the network-error state, stops the
                    // refresh spinner and passes the error to the fragment's own onError.
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        emptyView.errorNetWork();
                        smartRefreshLayout.finishRefresh();
                        MainLearnStudyFragment2.this.onError(throwable);
                    }
                });
    }

    /**
     * Increments pageNo before requesting so the call asks for the next page; on error it is
     * stepped back so a retry asks for the same page again, e.g. 2 becomes 3, fails, and returns
     * to 2.
     */
    private void loadMore() {
        //页码先加1
        pageNo += 1;
        String deviceId = Settings.INSTANCE.getDevice_token();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = MobileInfoExtKt.getDeviceId(MyApp.getInstance().getApplicationContext());
            XLog.d("设备ID：" + deviceId);
        }
        final String md5ID = MD5.encryption(deviceId);
        // Uses the same page size of 11 as the first page in loadData so page numbers line up.
        RetrofitManager.getRetrofitManager().getHomeService().getLearnHomeRecommendVideo(pageNo, 11, categoryId, md5ID)
                .compose(RxSchedulers.handleFragmentResult(this)).subscribe(new LlhFlowableSubscriber<List<CategoryVideo>>() {
                    @Override
                    public void onNext(List<CategoryVideo> categoryVideos) {
                        // The load-more spinner is stopped on every response; a null list adds
                        // nothing.
                        smartRefreshLayout.finishLoadMore();
                        if (categoryVideos != null){
                            adapter.addData(categoryVideos);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        pageNo -= 1;
                        smartRefreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * 刷新创作者数据
     */
    private void refreshCreatorData() {
        //创作者分页加1，再跟随固定id参数设备ID
        creatorPageNo += 1;
        // creatorPageNo was incremented just above, so this requests the next page of 3 creators
        // with the same device parameter as loadData.
        String deviceId = Settings.INSTANCE.getDevice_token();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = MobileInfoExtKt.getDeviceId(MyApp.getInstance().getApplicationContext());
            XLog.d("设备ID：" + deviceId);
        }
        final String md5ID = MD5.encryption(deviceId);
        RetrofitManager.getRetrofitManager().getStudyService().getRecommendCreator(creatorPageNo, 3, categoryId, md5ID)
                .compose(RxSchedulers.handleResult(MainLearnStudyFragment2.this))
                .subscribe(new LlhFlowableSubscriber<RecommendCreatorBean>() {
            @Override
            public void onNext(RecommendCreatorBean recommendCreatorBean) {
                //判断是否为最后一页，是则重置页码，下次从第一页开始
                if (creatorPageNo >= recommendCreatorBean.getPages()) {
                    creatorPageNo = 0;
                }
                // A page without records hides the creator section rather than keeping the
                // previous creators.
                if (recommendCreatorBean.getRecords() != null && recommendCreatorBean.getRecords().size() > 0) {
                    clCreatorParent.setVisibility(View.VISIBLE);
                    rvTop.setVisibility(View.VISIBLE);
                    creatorAdapter.setList(recommendCreatorBean.getRecords());
                } else {
                    clCreatorParent.setVisibility(View.GONE);
                    rvTop.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                //如果出现异常，重置页码为上一页
                creatorPageNo -= 1;
                // Steps back to the page that was showing, never below 0; e.g. 0 becomes 1, fails,
                // and returns to 0.
                if (creatorPageNo < 0) {
                    creatorPageNo = 0;
                }
            }
        });
    }

    /**
     * 订阅或取消订阅
     * @param isSubscribed
     * @param id 订阅分类id
     */
    private void subscribeOrCancel(boolean isSubscribed, String name, int id, int parentPos, int pos) {
        // Cancelling an existing subscription needs confirmation, with the category name formatted
        // into the tip; choosing sure dismisses the popup and calls request with isSubscribe true,
        // while subscribing calls request directly.
        if (isSubscribed) {
            final String tip = String.format(getString(R.string.str_cancel_subscribe_tip), name);
            CommonChooseDialog dialog = new CommonChooseDialog(requireActivity(), getString(R.string.str_cancel_subscribe),
                    tip, getString(R.string.cancel), getString(R.string.sure));
            BasePopupView popupView = new XPopup.Builder(requireActivity()).hasShadowBg(true).asCustom(dialog).show();
            dialog.setOnChooseDialogListener(new CommonChooseDialog.OnChooseDialogListener() {
                @Override
                public void onCancel(View view) {
                    popupView.dismiss();
                }

                @Override
                public void onSure(View view) {
                    popupView.dismiss();
                    request(id, true, parentPos, pos);
                }
            });
        } else {
            request(id, false, parentPos, pos);
        }
    }

    /**
     * Both directions call the same subscription(id) endpoint; only on success is the flag at
     * parentPos/pos set to the opposite of isSubscribe and the video adapter redrawn.
     */
    private void request(int id, boolean isSubscribe, int parentPos, int pos) {
        RetrofitManager.getRetrofitManager().getStudyService().subscription(id)
                .compose(RxSchedulers.handleResult(MainLearnStudyFragment2.this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object object) {
                        studyOriginalBeanList.get(parentPos).getList().get(pos).setSubscribe(!isSubscribe);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        MainLearnStudyFragment2.this.onError(t);
                    }
                });
    }

    /**
     * Unfollowing needs confirmation and goes through followsDelete with a one-element id list;
     * following calls followAccount directly; each success adjusts that entry's attention count
     * and flag and redraws the video adapter.
     */
    private void attentionOrCancel(int mAccountId, boolean isAttentioned, int parentPos, int pos) {
        if (isAttentioned) {
            CommonChooseDialog dialog = new CommonChooseDialog(requireActivity(), getString(R.string.cancel_attention),
                    getString(R.string.sure_cancel_attention_tip), getString(R.string.cancel), getString(R.string.sure));
            BasePopupView popupView;
            // The popup is built here but shown only after the dialog listener is attached.
            popupView = new XPopup.Builder(requireActivity()).hasShadowBg(true).asCustom(dialog);
            dialog.setOnChooseDialogListener(new CommonChooseDialog.OnChooseDialogListener() {
                @Override
                public void onCancel(View view) {
                    popupView.dismiss();
                }

                @Override
                public void onSure(View view) {
                    RetrofitManager.getRetrofitManager().getMyService().followsDelete(new AccountList(Collections.singletonList(mAccountId)))
                            .compose(RxSchedulers.handleResult(MainLearnStudyFragment2.this))
                            .subscribe(new LlhFlowableSubscriber<Object>() {
                                @Override
                                public void onNext(Object o) {
                                    popupView.dismiss();
                                    int attentionNum = studyOriginalBeanList.get(parentPos).getList().get(pos).getAttentionNum() - 1;
                                    // The count is clamped at 0, so 0 minus 1 stays 0.
                                    attentionNum = attentionNum < 0 ? 0 : attentionNum;
                                    studyOriginalBeanList.get(parentPos).getList().get(pos).setAttentionNum(attentionNum);
                                    studyOriginalBeanList.get(parentPos).getList().get(pos).setAttention(false);
                                    adapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                    popupView.dismiss();
                                    MainLearnStudyFragment2.this.onError(t);
                                }
                            });
                }
            });
            // Shown last, once the sure and cancel handlers are in place.
            popupView.show();
        } else {
            RetrofitManager.getRetrofitManager().getMyService().followAccount(mAccountId)
                    .compose(RxSchedulers.handleResult(MainLearnStudyFragment2.this))
                    .subscribe(new LlhFlowableSubscriber<Object>() {
                        @Override
                        public void onNext(Object object) {
                            int attentionNum = studyOriginalBeanList.get(parentPos).getList().get(pos).getAttentionNum() + 1;
                            studyOriginalBeanList.get(parentPos).getList().get(pos).setAttentionNum(attentionNum);
                            studyOriginalBeanList.get(parentPos).getList().get(pos).setAttention(true);
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            MainLearnStudyFragment2.this.onError(t);
                        }
                    });
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout that holds every view bound above.
        return R.layout.fragment_main_learn_study2;
    }

    @Override
    public void onPause() {
        // isVisible is cleared before anything else so an onPrepare callback arriving from now on
        // pauses its video.
        isVisible = false;
        XLog.d("isVisible-onPause:" + isVisible);
        super.onPause();
        // adapter is still null if requestData has not run yet.
        if (adapter == null) {
            return;
        }
        int playPosition = adapter.getPlayPosition();
        if (playPosition >= 0) {
            SampleCoverVideo videoPlayer = adapter.getVideoPlayer(playPosition);
            if (videoPlayer != null) {
                videoPlayer.onVideoPause();
                // Pauses once now and once more after 300 ms; onResume disposes this second pause
                // if the fragment comes back within that window.
                videoPauseDisposable = Flowable.timer(300, TimeUnit.MILLISECONDS)
                        .compose(RxSchedulers.rxFSchedulerHelper()).subscribe(aLong -> {
                            videoPlayer.onVideoPause();
                        });
            }
        }
    }

    @Override
    public void onResume() {
        isVisible = true;
        XLog.d("isVisible-onResume:" + isVisible);
        super.onResume();
        // Cancels a pending delayed pause from onPause before resuming, so the resumed video is
        // not paused again.
        if (videoPauseDisposable != null && !videoPauseDisposable.isDisposed()) {
            videoPauseDisposable.dispose();
        }
        resumeVideoPlayer();
    }

    private void resumeVideoPlayer() {
        // The layout manager is null until requestData has attached it, and then nothing can be
        // resumed.
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int lastCompletelyVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
        int firstCompletelyVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
        int fullVideoPosition = -1;
        boolean hasFullScreenVideo = false;
        XLog.d("firstVisible:" + firstCompletelyVisibleItem + "/lastVisible:" + lastCompletelyVisibleItem);
        // The loop includes the last completely visible position. The check below covers the
        // case where exactly one item is completely visible.
        for (int i = firstCompletelyVisibleItem; i <= lastCompletelyVisibleItem; i++) {
            if (MyUtil.isFullWidthLearnVideo(i)) {
                fullVideoPosition = i;
                hasFullScreenVideo = true;
                break;
            }
        }
        if (firstCompletelyVisibleItem == lastCompletelyVisibleItem && MyUtil.isFullWidthLearnVideo(firstCompletelyVisibleItem)) {
            fullVideoPosition = firstCompletelyVisibleItem;
            hasFullScreenVideo = true;
        }
        // Only a completely visible full-width video is resumed, using the same position rule as
        // the scroll-idle autoplay.
        if (hasFullScreenVideo && fullVideoPosition > -1) {
            XLog.d("hasFullScreenVideo:" + hasFullScreenVideo + "/playPosition:" + adapter.getItem(fullVideoPosition).getPlayPosition());
            adapter.resumeVideo(fullVideoPosition);
        }
    }

    /**
     * Overwritten on every showCancelFollowDialog call; the dialog listener reads popupView, so
     * dismiss acts on the latest popup.
     */
    CommonChooseDialog chooseDialog;
    BasePopupView popupView;

    /**
     * Confirms unfollowing a recommended creator; on success the popup closes, the stored follow
     * count drops by 1, and the creator is unmarked only if position is still inside the creator
     * data.
     */
    private void showCancelFollowDialog(final int accountId, int position) {
        chooseDialog = new CommonChooseDialog(requireContext(), getString(R.string.cancel_attention),
                getString(R.string.sure_cancel_attention_tip), getString(R.string.cancel), getString(R.string.sure));
        popupView = new XPopup.Builder(requireContext()).hasShadowBg(true).asCustom(chooseDialog);
        chooseDialog.setOnChooseDialogListener(new CommonChooseDialog.OnChooseDialogListener() {
            @Override
            public void onCancel(View view) {
                popupView.dismiss();
            }

            @Override
            public void onSure(View view) {
                RetrofitManager.getRetrofitManager().getMyService().followsDelete(new AccountList(Collections.singletonList(accountId)))
                        .compose(RxSchedulers.handleResult(MainLearnStudyFragment2.this))
                        .subscribe(new LlhFlowableSubscriber<Object>() {
                            @Override
                            public void onNext(Object o) {
                                popupView.dismiss();
                                CurrentInfoSetting.INSTANCE.saveFollowNum(false, 1);
                                if (creatorAdapter != null && creatorAdapter.getData().size() > position) {
                                    creatorAdapter.getItem(position).setAttention(false);
                                    creatorAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                popupView.dismiss();
                                MainLearnStudyFragment2.this.onError(t);
                            }
                        });
            }
        });
        popupView.show();
    }

    /**
     * False until requestData has created the adapter; otherwise the result comes from
     * GSYVideoManager's full-screen state for the activity.
     */
    public boolean isFullScreen() {
        if (adapter == null) {
            return false;
        }
        return GSYVideoManager.isFullState(requireActivity());
    }

    /**
     * Does nothing before the adapter exists; otherwise the adapter handles leaving full screen.
     */
    public void quitFullScreen() {
        if (adapter == null) {
            return;
        }
        adapter.onQuitFullscreen();
    }

    /**
     * Only the superclass handling runs on a configuration change.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
