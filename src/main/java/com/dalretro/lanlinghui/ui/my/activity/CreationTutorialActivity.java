/*
 * Shows a paged list of tutorial courses with pull-to-refresh and load-more, and opens a course's
 * detail screen when a row is tapped. initData wires the refresh layout, adapter and empty view,
 * then requests page 1. loadData and its subscriber move pageNo and the adapter's rows together,
 * and updateRefresh ends whichever gesture started the request. While the screen is alive it
 * listens on the EventBus for like changes and updates the matching row's like state and count in
 * place.
 */
package com.dalretro.lanlinghui.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.my.CreationTutorialAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.video.SmallVideoHelper;
import com.dalretro.lanlinghui.entry.study.CoursesBean;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ui.BaseActivity;
import com.ui.mvp.BasePresenter;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 创作教程列表
 */
public class CreationTutorialActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.videoFullContainer)
    FrameLayout videoFullContainer;


    private SmallVideoHelper smallVideoHelper;

    private CreationTutorialAdapter adapter;

    /**
     * Page number of the latest request, starting at 1; loadData changes it before each request
     * and rolls a load-more step back if that request fails.
     */
    private int pageNo = 1;

    private EmptyView emptyView;

    /**
     * Records whether the last page came back full (20 records); it mirrors the load-more switch
     * on the refresh layout.
     */
    private boolean canLoad = true;


    public static void start(Context context) {
        Intent starter = new Intent(context, CreationTutorialActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void initData() {
        // Registration here is paired with unregister in onDestroy; the bus holds each registered
        // subscriber, so dropping either side leaks the activity or loses like updates.
        EventBus.getDefault().register(this);
        smallVideoHelper = new SmallVideoHelper(this);
        smallVideoHelper.setFullViewContainer(videoFullContainer);
        SmallVideoHelper.GSYVideoHelperBuilder gsyVideoOptionBuilder = new SmallVideoHelper.GSYVideoHelperBuilder();
        gsyVideoOptionBuilder.setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
                .setShowFullAnimation(false)
                .setRotateViewAuto(false)
                .setLockLand(true);
        smallVideoHelper.setGsyVideoOptionBuilder(gsyVideoOptionBuilder);

        // Refresh resets to page 1 and replaces the rows; load more fetches the next page and
        // appends it.
        swipeRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CreationTutorialAdapter();
        emptyView = new EmptyView(this);
        // Tapping the empty view retries from page 1, the same as a pull to refresh.
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void goPublish(View view) {

            }

            @Override
            public void onClick(View view) {
                loadData(true);
            }
        });
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener((a, view, position) -> {
            //详情
            TutorialsVideoDetailsActivity.start(this, adapter.getItem(position).getCourseId());

        });

        recyclerView.setAdapter(adapter);

        // The first load runs only after the adapter and empty view are attached, so its rows or
        // its empty state have somewhere to show.
        loadData(true);

    }

    /**
     * The page number changes before the request is built. For example, once page 1 is shown, a
     * load more sets pageNo to 2 and asks for page 2 with a page size of 20.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo += 1;
        }
        RetrofitManager.getRetrofitManager().getStudyService().getCourseList(pageNo, 20, "")
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<CoursesBean>(emptyView, isRefresh) {
                    @Override
                    public void onNext(CoursesBean t) {
                        List<CoursesBean.Bean> records = t.getRecords();

                        if (isRefresh) {
                            adapter.setList(records);
                        } else {
                            adapter.addData(records);
                        }

                        updateRefresh(isRefresh, true);
                        // A full page of 20 keeps load more on; a shorter page, such as 13
                        // records, is taken as the end of the list and switches it off.
                        canLoad = records.size() >= 20;
                        swipeRefreshLayout.setEnableLoadMore(canLoad);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        updateRefresh(isRefresh, false);
                        // Only a failed load more rolls pageNo back, so the next try asks for the
                        // same page: page 2 fails, pageNo returns to 1, and the next load more
                        // requests page 2 again.
                        if (!isRefresh) {
                            pageNo -= 1;
                        }
                        CreationTutorialActivity.this.onError(e);
                    }
                });
    }


    private void updateRefresh(boolean isRefresh, boolean success) {
        if (isRefresh) {
            swipeRefreshLayout.finishRefresh(success);
        } else {
            swipeRefreshLayout.finishLoadMore(success);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean event) {
        // Other event codes are ignored. The payload map holds the course id under Id and the new
        // like state under Status.
        if (event.getCode() == EventConstant.TUTORIALS_VIDEO_GOOD_CHANGE) {
            //视频点赞
            @SuppressWarnings("unchecked")
            HashMap<String, Object> map = (HashMap<String, Object>) event.getObject();
            if (map == null) {
                return;
            }
            int videoId = (int) map.get("Id");
            boolean isFavor = (boolean) map.get("Status");
            // A linear scan for the first row whose course id matches. Position stays -1 when the
            // course is not in the loaded pages, and the event is then dropped.
            int position = -1;
            int count = adapter.getData().size();
            for (int i = 0; i < count; i++) {
                if (videoId == adapter.getItem(i).getCourseId()) {
                    position = i;
                    break;
                }
            }
            if (position > -1) {
                CoursesBean.Bean data = adapter.getItem(position);
                data.setFavourStatus(isFavor);
                // Moves the shown count by one, without refetching: 5 likes become 6 on a like and
                // 4 on an unlike.
                if (isFavor) {
                    data.setFavourNum(data.getFavourNum() + 1);
                } else {
                    data.setFavourNum(data.getFavourNum() - 1);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_creation_tutorial;
    }
}
