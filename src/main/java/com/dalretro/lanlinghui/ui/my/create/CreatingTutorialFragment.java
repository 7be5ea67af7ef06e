/*
 * Lists courses page by page with inline video playback. requestData builds a SmallVideoHelper
 * whose full-screen container comes from the host activity, so this fragment works only inside
 * CreatorCenterActivity. It hands the helper to CreatingTutorialAdapter and registers a scroll
 * listener that shrinks a playing video to a floating window when its row leaves the screen and
 * restores it when the row returns. Pull-to-refresh, load-more and the empty view all go through
 * loadData, which shares pageNo with the callbacks and decides after each page whether more can be
 * loaded.
 */
package com.dalretro.lanlinghui.ui.my.create;

import android.graphics.Point;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.my.CreatingTutorialAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.base.video.SmallVideoHelper;
import com.dalretro.lanlinghui.entry.study.Courses;
import com.dalretro.lanlinghui.ui.my.CreatorCenterActivity;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.util.List;

public class CreatingTutorialFragment extends LazyLoadFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private static final String MENU_CONTENT_ID = "menu_content_id";

    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;


    /**
     * The 1-based number of the last requested page. loadData advances it before a load-more
     * request and rolls it back if that request fails.
     */
    private int pageNo = 1;

    private boolean canLoad = true;
    private SmallVideoHelper smallVideoHelper;
    private CreatingTutorialAdapter mAdapter;
    private EmptyView emptyView;

    /**
     * The id travels in the arguments Bundle so it survives the fragment being recreated by the
     * system.
     */
    public static CreatingTutorialFragment newInstance(int menuContentId) {

        Bundle args = new Bundle();

        args.putInt(MENU_CONTENT_ID, menuContentId);

        CreatingTutorialFragment fragment = new CreatingTutorialFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void requestData() {
        getArguments().getInt(MENU_CONTENT_ID);


        smallVideoHelper = new SmallVideoHelper(requireContext());
        smallVideoHelper.setFullViewContainer(((CreatorCenterActivity)requireActivity()).getVideoFullContainer());

        SmallVideoHelper.GSYVideoHelperBuilder gsyVideoOptionBuilder =
                new SmallVideoHelper.GSYVideoHelperBuilder();
        gsyVideoOptionBuilder
                .setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
                .setShowFullAnimation(false)
                .setRotateViewAuto(false)
                .setLockLand(true);
        smallVideoHelper.setGsyVideoOptionBuilder(gsyVideoOptionBuilder);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());

        mAdapter = new CreatingTutorialAdapter(smallVideoHelper, gsyVideoOptionBuilder);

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


        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mAdapter);


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every scroll step, comparing the playing item's adapter position with
                // the first and last visible positions.
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();

                //不小于0说明有播放
                int playPosition = smallVideoHelper.getPlayPosition();
                if (playPosition >= 0) {

                    // Only playback tagged LearnVideoManagerAdapter is moved. For example, with
                    // rows 4 to 7 visible, a video at position 2 shrinks to a 150 dp by 150 dp
                    // window (converted to pixels), and once position 2 is visible again it
                    // returns to normal. The isSmall checks keep each transition from repeating on
                    // every scroll event.
                    if (smallVideoHelper.getPlayTAG().equals("LearnVideoManagerAdapter")) {
                        if ((playPosition < firstVisibleItemPosition
                                ||
                                playPosition > lastVisibleItemPosition)
                        ) {

                            if (!smallVideoHelper.isSmall()) {
                                int size = CommonUtil.dip2px(requireContext(), 150);
                                smallVideoHelper.showSmallVideo(new Point(size, size), false, true);

                            }
                        } else {
                            if (smallVideoHelper.isSmall()) {
                                smallVideoHelper.smallVideoToNormal();
                            }
                        }

                    }

                }

            }

        });

        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadData(true);
        });

        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadData(false);
        });

        loadData(true);


    }

    /**
     * Requests 20 courses for pageNo. A refresh resets to page 1 and replaces the list, while a
     * load-more bumps the page first and appends the result.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }

        RetrofitManager.getRetrofitManager()
                .getStudyService()
                .courses(pageNo,20)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<Courses>>(emptyView, isRefresh) {
                    @Override
                    public void onNext(List<Courses> courses) {

                        if (isRefresh) {
                            mAdapter.setList(courses);
                        } else {
                            mAdapter.addData(courses);
                        }

                        updateRefresh(isRefresh, true);

                        // A full page suggests more may exist. 20 results keep load-more enabled,
                        // while 13 results disable it until a later page is re-evaluated by
                        // another successful request.
                        canLoad = courses.size() >= 20;

                        swipeRefreshLayout.setEnableLoadMore(canLoad);

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        updateRefresh(isRefresh, false);

                        // A failed load-more undoes its increment so the next attempt requests the
                        // same page. From page 3, load-more asks for 4, fails, and pageNo returns
                        // to 3. A failed refresh needs no rollback because it always starts from
                        // 1.
                        if (!isRefresh) {
                            pageNo--;
                        }

                        CreatingTutorialFragment.this.onError(t);
                    }
                });
    }

    /**
     * Ends whichever indicator the request started, passing the outcome so the layout can show
     * success or failure.
     */
    private void updateRefresh(boolean isRefresh, boolean isSuccess) {
        if (isRefresh) {
            swipeRefreshLayout.finishRefresh(isSuccess);
        } else {
            swipeRefreshLayout.finishLoadMore(isSuccess);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_my_creating_tutorial_fragment;
    }

}
