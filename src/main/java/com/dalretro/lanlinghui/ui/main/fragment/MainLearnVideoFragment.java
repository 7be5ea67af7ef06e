/*
 * Shows a paged list of learning videos, fetched 20 at a time, and plays them inline through one
 * SmallVideoHelper that the list adapter also uses. requestData builds the helper and its options,
 * hands both to the adapter, wires the empty view, the scroll listener and the refresh listeners,
 * then loads page 1. loadData keeps pageNo in step with the refresh layout: a refresh resets it to
 * 1, and a load-more advances it and steps it back if the request fails. While scrolling, the
 * playing item moves to a small floating window when it leaves the screen and returns to normal
 * when it comes back.
 */
package com.dalretro.lanlinghui.ui.main.fragment;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.my.learn.MainLearnVideoAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.base.video.SmallVideoHelper;
import com.dalretro.lanlinghui.entry.study.CategoryVideo;
import com.dalretro.lanlinghui.ui.login.youth.YouthModeActivity;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.ui.ClickLimit;

import java.util.List;

public class MainLearnVideoFragment extends LazyLoadFragment {

    /**
     * One-based number of the page most recently requested; a refresh resets it, a load-more
     * advances it, and a failed load-more rolls it back.
     */
    private int pageNo = 1;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;

    private MainLearnVideoAdapter mAdapter;
    private EmptyView emptyView;
    /**
     * True when the last page came back with a full 20 items; it always matches whether load-more
     * is enabled.
     */
    private boolean canLoad = true;

    /**
     * Created in requestData, so it is null until the first lazy load; the lifecycle methods below
     * check for that.
     */
    private SmallVideoHelper smallVideoHelper;

    public static MainLearnVideoFragment newInstance() {

        Bundle args = new Bundle();

        MainLearnVideoFragment fragment = new MainLearnVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void requestData() {
        //创建视频播放辅助类
        smallVideoHelper = new SmallVideoHelper(requireContext());
        // The cast requires the host activity to be MainActivity; the fullscreen player is placed
        // into that activity's container.
        smallVideoHelper.setFullViewContainer(((MainActivity) requireActivity()).getVideoFullContainer());
        // 配置视频播放参数
        SmallVideoHelper.GSYVideoHelperBuilder gsyVideoOptionBuilder = new SmallVideoHelper.GSYVideoHelperBuilder();
        // The same builder instance goes to both the helper and the adapter, so inline items and
        // the helper share one configuration.
        gsyVideoOptionBuilder
                .setHideStatusBar(true)
                .setFullHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
                .setShowFullAnimation(false)
                .setRotateViewAuto(false)
                .setLockLand(true)
                .setSeekRatio(1f)
                .setAutoFullWithSize(true)
                .setEnlargeImageRes(R.mipmap.video_detail_full)
                .setShrinkImageRes(R.mipmap.video_detail_narrow)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        // The callback is expected to carry the player as its second argument; the
                        // length and instanceof checks ignore any other shape.
                        if (objects.length > 1) {
                            if (objects[1] instanceof GSYBaseVideoPlayer) {
                                final GSYBaseVideoPlayer player = (GSYBaseVideoPlayer) objects[1];
                                if (player.isVerticalFullByVideoSize() && player.isFullHideStatusBar()) {
                                    // After a 100 ms delay the layout has settled. If a vertical
                                    // fullscreen player with a hidden status bar still sits at y
                                    // 0, it gets top padding equal to the status bar height to
                                    // push its content below the bar.
                                    new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            int[] location = new int[2];
                                            player.getLocationOnScreen(location);
                                            if (location[1] == 0) {
                                                player.setPadding(0, CommonUtil.getStatusBarHeight(requireContext()), 0, 0);
                                                Debuger.printfLog("竖屏，系统未将布局下移");
                                            } else {
                                                Debuger.printfLog("竖屏，系统将布局下移；y:" + location[1]);
                                            }
                                        }
                                    }, 100);

                                }
                            }
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (objects.length > 1) {
                            if (objects[1] instanceof GSYBaseVideoPlayer) {
                                final GSYBaseVideoPlayer player = (GSYBaseVideoPlayer) objects[1];
                                if (player.isVerticalFullByVideoSize() && player.isFullHideStatusBar()) {
                                    // Clears the padding that may have been added on entering
                                    // fullscreen, using the same 100 ms delay.
                                    new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            int[] location = new int[2];
                                            player.getLocationOnScreen(location);
                                            player.setPadding(0, 0, 0, 0);
                                        }
                                    }, 100);
                                }
                            }
                        }
                    }
                });
        smallVideoHelper.setGsyVideoOptionBuilder(gsyVideoOptionBuilder);
        smallVideoHelper.getGsyVideoPlayer().setNeedAutoAdaptation(true);
        // The player's back button in fullscreen routes through the helper so it can restore the
        // inline view.
        smallVideoHelper.getGsyVideoPlayer().setBackFromFullScreenListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                smallVideoHelper.backFromFull();
            }
        });

        //创建适配器
        mAdapter = new MainLearnVideoAdapter(smallVideoHelper, gsyVideoOptionBuilder);
        emptyView = new EmptyView(requireContext());
        // Tapping the empty view reloads from page 1.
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
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //计算第一个可见的item下标
                int lastVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();

                //计算最后可见的item下标
                int lastVisibleItem2 = linearLayoutManager.findLastVisibleItemPosition();

                // A negative play position means nothing is playing. The tag check restricts this
                // to playback started under "LearnVideoManagerAdapter".
                int playPosition = smallVideoHelper.getPlayPosition();
                //大于等于0说明有播放,对应的播放列表TAG
                if (playPosition >= 0 && smallVideoHelper.getPlayTAG().equals("LearnVideoManagerAdapter")) {
                    // Example: with items 3 to 7 visible, a play position of 2 or 8 shrinks
                    // playback to the small window; a position of 5 restores it.
                    if (playPosition < lastVisibleItem || playPosition > lastVisibleItem2) {
                        //播放项滑出屏幕时切换为小窗口播放
                        if (!smallVideoHelper.isSmall()) {
                            // 150 dp converted to pixels is used for both coordinates of the point
                            // passed to showSmallVideo.
                            int w = 150;
                            int marginLeft = CommonUtil.dip2px(requireContext(), w);

                            smallVideoHelper.showSmallVideo(new Point(marginLeft, marginLeft), false, true);
                        }
                    } else {
                        if (smallVideoHelper.isSmall()) {
                            smallVideoHelper.smallVideoToNormal();
                        }
                    }
                }
            }
        });

        // Pull-to-refresh reloads page 1, and load-more asks for the next page.
        swipeRefreshLayout.setOnRefreshListener((refreshLayout -> loadData(true)));
        swipeRefreshLayout.setOnLoadMoreListener((refreshLayout) -> loadData(false));
        loadData(true);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback through the static manager, so it runs even when the helper has not been
        // created.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (smallVideoHelper != null)
            smallVideoHelper.getGsyVideoPlayer().onVideoResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (smallVideoHelper != null)
            smallVideoHelper.releaseVideoPlayer();
    }

    /**
     * Returns false before the helper exists; otherwise returns whatever backFromFull reports.
     */
    public boolean onBackPressed() {
        if (smallVideoHelper == null) return false;
        return smallVideoHelper.backFromFull();
    }


    /**
     * Closes whichever indicator started the request, passing the success flag.
     */
    private void updateRefresh(boolean isRefresh, boolean success) {
        if (isRefresh)
            swipeRefreshLayout.finishRefresh(success);
        else
            swipeRefreshLayout.finishLoadMore(success);
    }

    private void loadData(boolean isRefresh) {
        // Trace: after pages 1 and 2, a load-more sets pageNo to 3. If that request fails, onError
        // sets it back to 2, so the next attempt asks for 3 again.
        if (isRefresh)
            pageNo = 1;
        else
            pageNo += 1;

        RetrofitManager.getRetrofitManager().getLearnVideoService()
                .youthLearnVideos(pageNo, 20)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<CategoryVideo>>(emptyView, isRefresh) {
                    @Override
                    public void onNext(List<CategoryVideo> categoryVideos) {
                        // A refresh replaces the list, and a load-more appends to it.
                        if (isRefresh)
                            mAdapter.setList(categoryVideos);
                        else
                            mAdapter.addData(categoryVideos);
                        updateRefresh(isRefresh, true);
                        // A page shorter than 20 is treated as the last one. A page of 20 keeps
                        // load-more on, while 13 items, or an empty refresh, turns it off.
                        canLoad = categoryVideos.size() >= 20;
                        swipeRefreshLayout.setEnableLoadMore(canLoad);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (!isRefresh)
                            pageNo -= 1;
                        updateRefresh(isRefresh, false);
                        // Runs after the indicator is closed, passing the error to the fragment's
                        // own onError.
                        MainLearnVideoFragment.this.onError(t);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_study_video_recycler;
    }


    /**
     * The close button opens YouthModeActivity, passing this fragment along with the activity.
     */
    @OnClick(R.id.close)
    @ClickLimit
    public void onViewClicked() {
        YouthModeActivity.start(requireActivity(),this);
    }
}
