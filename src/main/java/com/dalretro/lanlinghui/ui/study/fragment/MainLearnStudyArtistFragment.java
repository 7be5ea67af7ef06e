/*
 * Shows a paged, two-column grid of artist learning videos inside a nested scroller with
 * pull-to-refresh, and auto-plays one full-width video at a time. requestData sets up the layout
 * manager, both scroll listeners, the adapter callbacks and the empty view, then loads page one.
 * When scrolling stops, the listeners start or resume the first completely visible full-width
 * item. They pause the playing item once more than half of it leaves the list's bounds. onPause
 * and onResume toggle isVisible, which the adapter's prepare callback reads, and they save and
 * restore the visible full-width item's playback position on its CategoryVideo.
 */
package com.dalretro.lanlinghui.ui.study.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.elvishew.xlog.XLog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.study.MainLearnRecommendAdapter2;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.base.video.SampleCoverVideo;
import com.dalretro.lanlinghui.entry.StudyBaseBean;
import com.dalretro.lanlinghui.entry.list.AccountList;
import com.dalretro.lanlinghui.entry.study.CategoryVideo;
import com.dalretro.lanlinghui.ext.MobileInfoExtKt;
import com.dalretro.lanlinghui.ui.my.info.PersonalCenterActivity;
import com.dalretro.lanlinghui.ui.study.LearnVideoDetailsActivity;
import com.dalretro.lanlinghui.utils.MD5;
import com.dalretro.lanlinghui.widget.dialog.CommonChooseDialog;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.qcloud.ugckit.utils.ScreenUtils;
import com.ui.Settings;
import com.ui.utils.MyUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Grid of video items where full-width cells carry the inline player, reached through the
 * adapter's playPosition and getVideoPlayer.
 */
public class MainLearnStudyArtistFragment extends LazyLoadFragment {

    /**
     * Built in requestData and shared with the list adapter and the refresh subscriber, so
     * loadData can hide it or show its no-data state.
     */
    private EmptyView emptyView;

    @BindView(R.id.scroll_view)
    ConsecutiveScrollerLayout scrollView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private GridLayoutManager layoutManager;
    private MainLearnRecommendAdapter2 adapter;
    /**
     * Read by request and attentionOrCancel, which index it by parentPosition and then into each
     * entry's getList() by position.
     */
    private final List<StudyBaseBean> studyOriginalBeanList = new ArrayList<>();
    private int hotIndex = 0;
    /**
     * Direction of the last scroll that paused the playing item: 2 when dy > 0 (content moved up),
     * 1 when dy < 0. It starts at 1.
     */
    private int scrollWay=1;
    /**
     * Last page number requested. Refresh resets it to 1, and a failed next-page request rolls it
     * back.
     */
    private int pageNo = 1;
    /**
     * True between onResume and onPause. The adapter's onPrepare callback checks it so a video
     * that becomes ready while the fragment is hidden gets paused.
     */
    private boolean isVisible;

    /**
     * The arguments Bundle is empty, so the fragment has no per-instance configuration.
     */
    public static MainLearnStudyArtistFragment newInstance() {
        MainLearnStudyArtistFragment fragment = new MainLearnStudyArtistFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_learn_study_artist;
    }

    @Override
    protected void requestData() {
        // Two columns. getSpanSize below returns getSpanCount(), which is 2, for full-width items.
        layoutManager = new GridLayoutManager(requireContext(), 2);
        // Full-width items fill the whole row and every other item takes one of the two columns.
        // The same MyUtil predicate later decides which positions may auto-play.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (MyUtil.isFullWidthLearnVideo(position)) {
                    return layoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });

        // Runs when the outer scroller moves. It applies the same selection as the RecyclerView
        // idle handler, but only when scrollState is 0.
        scrollView.setOnVerticalScrollChangeListener(new ConsecutiveScrollerLayout.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollY, int oldScrollY, int scrollState) {
                XLog.d("onScrollChange-scrollView");
                //没有滚动
                if (scrollState == 0) {
                    int playPosition = adapter.getPlayPosition();
                    int nowWay = scrollWay; //1:下划操作
                    // Only completely visible positions count, so a video cut off at either edge
                    // is never chosen to start.
                    int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                    int firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
                    int fullScreen = -1;
                    // The lowest full-width index in the range wins. For example, with first = 3,
                    // last = 6 and full-width items at 4 and 6, position 4 is chosen.
                    for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                        if (MyUtil.isFullWidthLearnVideo(i)) {
                            fullScreen = i;
                            break;
                        }
                    }

                    if (fullScreen > -1) {
                        // A different full-width item hands playback to the adapter. If it is the
                        // same item, only a paused or idle player is restarted, so a running video
                        // is not interrupted.
                        if (fullScreen != playPosition) {
                            adapter.playVideo(fullScreen);
                        } else {
                            SampleCoverVideo videoPlayer = adapter.getVideoPlayer(playPosition);
                            if (videoPlayer == null) {
                                // No player is bound at that position, so there is nothing to
                                // resume.
                                return;
                            }

                            XLog.d("videoPlayer.getCurrentState:" + videoPlayer.getCurrentState());
                            // 5: paused, 0: idle
                            if (videoPlayer.getCurrentState() == 5 || videoPlayer.getCurrentState() == 0) {
                                videoPlayer.startPlayLogic();
                            }
                        }
                    }

                }

            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                XLog.d("onScrollChange-recyclerView");
                super.onScrolled(recyclerView, dx, dy);
                int playPosition = adapter.getPlayPosition();
                // Null when the playing position is not laid out (for example -1 or already
                // recycled), and then nothing is checked.
                View view = layoutManager.findViewByPosition(playPosition);
                XLog.d("验证-playPosition: " + playPosition + "/ view是否为null:" + (view == null));
                if (view != null) {
                    //1、获取大容器RecyclerView顶部距离屏幕顶部的高度；
                    //2、获取对应 position 的 view 距离屏幕顶部的高度；
                    //3、view 超过一半移出 RecyclerView 可见区域时暂停播放
                    int[] screenLocation = ScreenUtils.getViewScreenLocation(recyclerView);
                    // Screen y coordinates of the list's top and bottom edges, compared below with
                    // the playing view's top and bottom.
                    int y_t_rv = screenLocation[1];
                    int y_b_rv = y_t_rv + recyclerView.getHeight();

                    int[] screenLocation1 = ScreenUtils.getViewScreenLocation(view);
                    int y_t_view = screenLocation1[1];
                    int height_view = view.getHeight();
                    int y_b_view = y_t_view + height_view;
                    XLog.d("验证-y_t_rv:" + y_t_rv + "/y_b_rv:" + y_b_rv + "/y_t_view:" + y_t_view + "/height_view:" + height_view + "/y_b_view:" + y_b_view);

                    // Upward content movement. With the list top at 200 and a 300 px view whose
                    // top is at 40, 160 px is hidden, which is more than 150, so it pauses. With
                    // its top at 60, 140 px is hidden and it keeps playing.
                    if (dy > 0) {
                        //上滑
                        if (y_t_rv > y_t_view && (y_t_rv - y_t_view) > height_view * 1.f / 2) {
                            SampleCoverVideo videoPlayer = adapter.getVideoPlayer(playPosition);
                            if (videoPlayer != null) {
                                //暂停播放
                                videoPlayer.onVideoPause();
                            }
                            scrollWay=2;
                        }

                    } else if (dy < 0) {
                        //下滑
                        if (y_b_view > y_b_rv && (y_b_view - y_b_rv) > height_view * 1.f / 2) {
                            SampleCoverVideo videoPlayer = adapter.getVideoPlayer(playPosition);
                            if (videoPlayer != null) {
                                //暂停播放
                                videoPlayer.onVideoPause();
                            }
                            scrollWay=1;
                        }
                    }
                }

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int playPosition = adapter.getPlayPosition();
                    int nowWay = scrollWay; //1:下划操作
                    int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                    int firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
                    int fullScreen = -1;
                    for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                        if (MyUtil.isFullWidthLearnVideo(i)) {
                            fullScreen = i;
                            break;
                        }
                    }

                    if (fullScreen > -1) {
                        if (fullScreen != playPosition) {
                            adapter.playVideo(fullScreen);
                        } else {
                            SampleCoverVideo videoPlayer = adapter.getVideoPlayer(playPosition);
                            if (videoPlayer == null) {
                                return;
                            }

                            XLog.d("videoPlayer.getCurrentState:" + videoPlayer.getCurrentState());
                            // 5: paused, 0: idle
                            if (videoPlayer.getCurrentState() == 5 || videoPlayer.getCurrentState() == 0) {
                                videoPlayer.startPlayLogic();
                            }
                        }
                    }

                }
            }

        });

        // Adapter callbacks keep playback and list visibility in step with the fragment.
        adapter = new MainLearnRecommendAdapter2();
        adapter.setCallBack(new MainLearnRecommendAdapter2.CallBack() {
            @Override
            public void onPrepare() {
                if (!isVisible) {
                    //视频开始准备的时候，看当前fragment是否可见，不可见则暂停播放
                    int playPosition = adapter.getPlayPosition();
                    // A negative play position means no item is selected for playback.
                    if (playPosition < 0) {
                        return;
                    }
                    SampleCoverVideo videoPlayer = adapter.getVideoPlayer(playPosition);
                    if (videoPlayer == null) {
                        return;
                    }
                    videoPlayer.onVideoPause();

                }

            }

            @Override
            public void enterFullScreen() {
                // Hides the list while the player is in full screen.
                recyclerView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void quitFullScreen() {
                // The list reappears 200 ms after leaving full screen, posted on the calling
                // thread's Looper.
                new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                }, 200);
            }
        });

        // Avatar and name taps open the item author's personal center. The outer adapter field is
        // named explicitly because the listener parameter shadows it.
        adapter.addChildClickViewIds(R.id.iv_photo, R.id.tv_name);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.iv_photo || view.getId() == R.id.tv_name) {
                    PersonalCenterActivity.start(requireActivity(), MainLearnStudyArtistFragment.this.adapter.getData().get(position).getAccountId());
                }
            }
        });
        // A tap anywhere else on an item opens the video details screen for its videoId.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                LearnVideoDetailsActivity.start(requireActivity(), MainLearnStudyArtistFragment.this.adapter.getData().get(position).getVideoId());
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        //防止item闪烁(移动效果)
        MyUtil.closeDefaultAnimator(recyclerView);
        recyclerView.setAdapter(adapter);
        // Tapping the empty view retries a full refresh from page one. goPublish does nothing
        // here.
        emptyView = new EmptyView(requireActivity());
        emptyView.setIvIcon(R.mipmap.empty_nodata);
        emptyView.setTip(getString(R.string.no_data_available));
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View v) {
                loadData(true);
            }

            @Override
            public void goPublish(View v) {
            }
        });

        adapter.setEmptyView(emptyView);
        // Paging goes through loadMore, while pull-to-refresh reloads page one through
        // loadData(true).
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        // Initial load once the views are wired.
        loadData(true);
    }

    /**
     * Fetches one page of 11 videos. The device token from Settings is sent MD5-hashed, and the
     * device ID is used instead when the token is empty. A refresh resets pageNo to 1; otherwise
     * it advances, and onError rolls the advance back so the same page is asked for again.
     */
    private void loadData(boolean isRefresh) {
        String mDevice_token = Settings.INSTANCE.getDevice_token();
        String deviceName;
        if (TextUtils.isEmpty(mDevice_token)) {
            deviceName = MobileInfoExtKt.getDeviceId(MyApp.getInstance().getApplicationContext());
            XLog.d("设备ID：" + deviceName);
        } else {
            deviceName = mDevice_token;
        }
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        RetrofitManager.getRetrofitManager().getHomeService().getLearnHomeRecommendArtistVideo(pageNo, 11, MD5.encryption(deviceName))
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<CategoryVideo>>(emptyView, isRefresh) {
                    @Override
                    public void onNext(List<CategoryVideo> beans) {
                        // Both indicators are finished because this request may come from either
                        // pull-to-refresh or the empty-view retry.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        if (beans != null) {
                            // A refresh replaces the whole list. An append adds to the adapter's
                            // data and rebinds every item. A null result leaves the list and the
                            // empty view untouched.
                            if (isRefresh) {
                                adapter.setList(beans);
                            } else {
                                adapter.getData().addAll(beans);
                                adapter.notifyDataSetChanged();
                            }
                            // An empty page shows the empty view's no-data state, even on an
                            // append.
                            if (beans.size() > 0) {
                                emptyView.setVisibility(View.GONE);
                            } else {
                                emptyView.emptyData();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (!isRefresh) {
                            pageNo--;
                        }
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Next-page request used by load-more. It increments pageNo before the call and decrements it
     * on failure, so after an error the same page is requested next time. Results are appended
     * with addData, and this subscriber is built without the empty view.
     */
    private void loadMore() {
        pageNo += 1;
        String mDevice_token = Settings.INSTANCE.getDevice_token();
        String deviceName;
        if (TextUtils.isEmpty(mDevice_token)) {
            deviceName = MobileInfoExtKt.getDeviceId(MyApp.getInstance().getApplicationContext());
            XLog.d("设备ID：" + deviceName);
        } else {
            deviceName = mDevice_token;
        }
        RetrofitManager.getRetrofitManager().getHomeService().getLearnHomeRecommendArtistVideo(pageNo, 11, MD5.encryption(deviceName))
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<CategoryVideo>>() {
                    @Override
                    public void onNext(List<CategoryVideo> beans) {
                        smartRefreshLayout.finishLoadMore();
                        if (beans != null) {
                            adapter.addData(beans);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        pageNo -= 1;
                        smartRefreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * When already subscribed, asks for confirmation with a tip formatted with cateName and only
     * calls request after "sure". Otherwise it subscribes straight away.
     */
    private void subscribeOrCancel(boolean isSubscribe, String cateName, int categoryId, int parentPosition, int position) {
        if (isSubscribe) {
            String cancelSubscribeTip = String.format(getString(R.string.str_cancel_subscribe_tip), cateName);
            CommonChooseDialog dialog = new CommonChooseDialog(requireActivity(), getString(R.string.str_cancel_subscribe), cancelSubscribeTip, getString(R.string.cancel), getString(R.string.sure));
            BasePopupView popupView = new XPopup.Builder(requireActivity()).hasShadowBg(true).asCustom(dialog).show();
            dialog.setOnChooseDialogListener(new CommonChooseDialog.OnChooseDialogListener() {
                @Override
                public void onCancel(View v) {
                    popupView.dismiss();
                }

                @Override
                public void onSure(View v) {
                    popupView.dismiss();
                    request(categoryId, true, parentPosition, position);
                }
            });
        } else {
            request(categoryId, false, parentPosition, position);
        }
    }

    /**
     * Both directions call the same subscription(categoryId) endpoint. On success the stored flag
     * becomes !isSubscribe and the whole list is rebound; failures go to the fragment's own
     * onError.
     */
    private void request(int categoryId, boolean isSubscribe, int parentPosition, int position) {
        RetrofitManager.getRetrofitManager().getStudyService().subscription(categoryId).compose(RxSchedulers.handleResult(this)).
                subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        studyOriginalBeanList.get(parentPosition).getList().get(position).setSubscribe(!isSubscribe);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        MainLearnStudyArtistFragment.this.onError(t);
                    }
                });
    }

    /**
     * isAttention means the account is already followed. Unfollowing needs confirmation and calls
     * followsDelete with a one-element AccountList, while following calls followAccount at once.
     * Either success updates the item's follower count and flag and rebinds the list.
     */
    private void attentionOrCancel(int mAccountId, boolean isAttention, int parentPosition, int position) {
        if (isAttention) {
            CommonChooseDialog dialog = new CommonChooseDialog(requireActivity(), getString(R.string.cancel_attention), getString(R.string.sure_cancel_attention_tip), getString(R.string.cancel), getString(R.string.sure));
            // The popup is built here but shown only after its listener is attached. During the
            // unfollow request it stays open and is dismissed on success or on error.
            BasePopupView popupView = new XPopup.Builder(requireActivity()).hasShadowBg(true).asCustom(dialog);
            dialog.setOnChooseDialogListener(new CommonChooseDialog.OnChooseDialogListener() {
                @Override
                public void onCancel(View v) {
                    popupView.dismiss();
                }

                @Override
                public void onSure(View v) {
                    RetrofitManager.getRetrofitManager().getMyService().followsDelete(new AccountList(Collections.singletonList(mAccountId))).compose(RxSchedulers.handleResult(MainLearnStudyArtistFragment.this))
                            .subscribe(new LlhFlowableSubscriber<Object>() {
                                @Override
                                public void onNext(Object o) {
                                    popupView.dismiss();
                                    // The follower count drops by one but never below zero: 0
                                    // gives -1, which is clamped to 0.
                                    int size = studyOriginalBeanList.get(parentPosition).getList().get(position).getAttentionNum() - 1;
                                    size = size < 0 ? 0 : size;
                                    studyOriginalBeanList.get(parentPosition).getList().get(position).setAttentionNum(size);
                                    studyOriginalBeanList.get(parentPosition).getList().get(position).setAttention(false);
                                    adapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                    popupView.dismiss();
                                    MainLearnStudyArtistFragment.this.onError(t);
                                }
                            });
                }
            });
            popupView.show();
        } else {
            RetrofitManager.getRetrofitManager().getMyService().followAccount(mAccountId).compose(RxSchedulers.handleResult(this))
                    .subscribe(new LlhFlowableSubscriber<Object>() {
                        @Override
                        public void onNext(Object o) {
                            // Following adds one to the count with no upper clamp.
                            int size = studyOriginalBeanList.get(parentPosition).getList().get(position).getAttentionNum() + 1;
                            studyOriginalBeanList.get(parentPosition).getList().get(position).setAttentionNum(size);
                            studyOriginalBeanList.get(parentPosition).getList().get(position).setAttention(true);
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            MainLearnStudyArtistFragment.this.onError(t);
                        }
                    });
        }

    }


    /**
     * Scrolls to the top, pauses the current video, then autoRefresh triggers onRefresh, which
     * runs loadData(true). smartRefreshLayout must already be bound.
     */
    public void refresh() {
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(0, 0);
        }
        if (adapter != null && adapter.getPlayPosition() >= 0) {
            int playPosition = adapter.getPlayPosition();
            SampleCoverVideo videoPlayer = adapter.getVideoPlayer(playPosition);
            if (videoPlayer != null) {
                videoPlayer.onVideoPause();
            }
        }
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onPause() {
        // Visibility is cleared before super.onPause so a video preparing during the transition is
        // paused by onPrepare.
        isVisible = false;
        super.onPause();
        if (adapter == null) {
            return;
        }
        int playPosition = adapter.getPlayPosition();
        if (playPosition >= 0) {
            SampleCoverVideo videoPlayer = adapter.getVideoPlayer(playPosition);
            if (videoPlayer != null) {
                videoPlayer.onVideoPause();
            }
        }

        // Uses the layout manager the list actually holds, which is null if requestData has not
        // run yet.
        GridLayoutManager lm = (GridLayoutManager) recyclerView.getLayoutManager();
        if (lm != null) {
            int lastVisibleItem = lm.findLastCompletelyVisibleItemPosition();
            int firstVisibleItem = lm.findFirstCompletelyVisibleItemPosition();
            boolean hasFullScreenVideo = false;
            XLog.d("firstVisible:" + firstVisibleItem + "/lastVisible:" + lastVisibleItem);
            int fullScreen = -1;
            // The loop includes lastVisibleItem, and the case where first and last are the
            // same index is checked separately below. A full-width item sitting only at
            // lastVisibleItem with others before it is picked too.
            for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                if (MyUtil.isFullWidthLearnVideo(i)) {
                    hasFullScreenVideo = true;
                    fullScreen = i;
                    break;
                }
            }

            //特殊情况，firstVisibleItem=lastVisibleItem，只有一个
            if (firstVisibleItem == lastVisibleItem && MyUtil.isFullWidthLearnVideo(firstVisibleItem)) {
                fullScreen = firstVisibleItem;
                hasFullScreenVideo = true;
            }

            // Saves the chosen full-width item's current playback position on its CategoryVideo.
            // resumeVideoPlayer logs that same field before resuming the item.
            if (hasFullScreenVideo && fullScreen > -1) {
                SampleCoverVideo videoPlayer = adapter.getVideoPlayer(fullScreen);
                if (videoPlayer != null) {
                    int duration = videoPlayer.getCurrentPositionWhenPlaying();
                    CategoryVideo item = adapter.getItem(fullScreen);
                    item.setPlayPosition(duration);
                }

            }
        }


    }

    @Override
    public void onResume() {
        // Visibility is set before resuming so onPrepare does not pause the video that
        // resumeVideoPlayer starts.
        isVisible = true;
        super.onResume();
        resumeVideoPlayer();
    }

    /**
     * Finds the first completely visible full-width item with the same rules as onPause and asks
     * the adapter to resume it.
     */
    private void resumeVideoPlayer() {
        //恢复播放
        GridLayoutManager lm = (GridLayoutManager) recyclerView.getLayoutManager();
        if (lm != null) {
            int lastVisibleItem = lm.findLastCompletelyVisibleItemPosition();
            int firstVisibleItem = lm.findFirstCompletelyVisibleItemPosition();
            boolean hasFullScreenVideo = false;
            XLog.d("firstVisible:" + firstVisibleItem + "/lastVisible:" + lastVisibleItem);
            int fullScreen = -1;
            for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                if (MyUtil.isFullWidthLearnVideo(i)) {
                    hasFullScreenVideo = true;
                    fullScreen = i;
                    break;
                }
            }

            //特殊情况，firstVisibleItem=lastVisibleItem，只有一个
            if (firstVisibleItem == lastVisibleItem && MyUtil.isFullWidthLearnVideo(firstVisibleItem)) {
                fullScreen = firstVisibleItem;
                hasFullScreenVideo = true;
            }
            if (hasFullScreenVideo && fullScreen > -1) {
                XLog.d("hasFullScreenVideo:" + hasFullScreenVideo + "/playPosition:" + adapter.getItem(fullScreen).getPlayPosition());
                //恢复该位置的视频
                adapter.resumeVideo(fullScreen);
            }

        }
    }

    /**
     * True only when a player is bound at the adapter's current play position and reports itself
     * as full screen.
     */
    public boolean isFullScreen() {
        if (adapter == null) {
            return false;
        }
        int playPosition = adapter.getPlayPosition();
        SampleCoverVideo videoPlayer = adapter.getVideoPlayer(playPosition);
        if (videoPlayer != null) {
            return videoPlayer.isIfCurrentIsFullscreen();
        }
        return false;
    }

    /**
     * Passes an exit-full-screen request to the adapter. It does nothing before requestData has
     * created the adapter.
     */
    public void quitFullScreen() {
        if (adapter != null) {
            adapter.onQuitFullscreen();
        }
    }
}
