/*
 * Shows the user's collected classroom videos as a paged, pull-to-refresh list with inline
 * playback, and lets the hosting CollectManagerActivity switch on a selection mode and delete the
 * selected entries. requestData builds the video helper and adapter, wires the scroll, click and
 * checkbox listeners, then loads page one. loadData fetches 20 items per page and either replaces
 * or appends them, and it shares pageNo and canLoad with setSwipeEnable. Selection state lives on
 * each bean (isShow, isSelect) and is read by removeData and getDeleteNum. The activity is called
 * back to update its toolbar after loads, checkbox changes and deletions.
 */
package com.dalretro.lanlinghui.ui.my.manager.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.my.learn.CollectLearnVideoManagerAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.base.video.SmallVideoHelper;
import com.dalretro.lanlinghui.entry.LearnVideoBean;
import com.dalretro.lanlinghui.entry.list.IdList;
import com.dalretro.lanlinghui.entry.study.LearnVideo;
import com.dalretro.lanlinghui.ui.my.manager.CollectManagerActivity;
import com.dalretro.lanlinghui.ui.study.LearnVideoDetailsActivity;
import com.dalretro.lanlinghui.widget.dialog.ChooseDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.ui.ClickLimit;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏 课堂视频
 */
public class CollectLearnVideoManagerFragment extends LazyLoadFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;

    private CollectLearnVideoManagerAdapter mAdapter;
    /**
     * One-based number of the page last requested. A refresh resets it to 1, load-more increments
     * it before the request, and a failed load-more rolls it back.
     */
    private int pageNo = 1;
    /**
     * Whether the last page came back full. It is kept so that setSwipeEnable can restore
     * load-more to this state instead of always turning it on.
     */
    private boolean canLoad = true;
    private SmallVideoHelper smallVideoHelper;

    public static CollectLearnVideoManagerFragment newInstance() {
        return new CollectLearnVideoManagerFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_my_collect_learn_video_manager_fragment;
    }

    @Override
    protected void requestData() {
        // All setup happens here, so smallVideoHelper and mAdapter stay null until the lazy load
        // runs; onResume, onDestroy and onBackPressed check the helper for null for this reason.
        // The host activity must be a CollectManagerActivity, or the casts here and below throw
        // ClassCastException.
        smallVideoHelper = new SmallVideoHelper(requireContext());
        //设置全屏
        smallVideoHelper.setFullViewContainer(((CollectManagerActivity) requireActivity()).getVideoFullContainer());

        // The same option builder goes to both the helper and the adapter, so list rows and
        // full-screen playback use one set of settings.
        SmallVideoHelper.GSYVideoHelperBuilder gsyVideoOption = new SmallVideoHelper.GSYVideoHelperBuilder();
        gsyVideoOption
                .setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
                .setShowFullAnimation(false)
                .setRotateViewAuto(false)
                .setLockLand(true);
        smallVideoHelper.setGsyVideoOptionBuilder(gsyVideoOption);
        mAdapter = new CollectLearnVideoManagerAdapter(smallVideoHelper, gsyVideoOption);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();

                int playPosition = smallVideoHelper.getPlayPosition();

                // Does nothing when the helper reports a negative play position, or when the
                // current playback was tagged by a different list.
                if (playPosition < 0 || !smallVideoHelper.getPlayTAG().equals("LearnVideoManagerAdapter")) {
                    return;
                }
                // While the playing row is on screen, a floating window is put back inline; once
                // the row scrolls off, playback moves to a small window. For example, with rows 3
                // to 7 visible and row 9 playing, the small window is shown.
                if (playPosition >= firstVisibleItemPosition && playPosition <= lastVisibleItemPosition) {
                    if (smallVideoHelper.isSmall()) {
                        smallVideoHelper.smallVideoToNormal();
                    }
                } else {
                    if (!smallVideoHelper.isSmall()) {
                        // Converts 150dp to pixels for a square window; at a density of 2.0 this
                        // gives 300 by 300.
                        int size = CommonUtil.dip2px(requireContext(), 150);
                        smallVideoHelper.showSmallVideo(new Point(size, size), false, true);
                    }
                }
            }
        });


        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            @ClickLimit
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                LearnVideoBean item = mAdapter.getItem(position);
                // Only LEARN_VIDEO entries open the detail screen. The fragment is passed so that
                // the result comes back to onActivityResult below.
                if (TextUtils.equals(item.getTargetType(), "LEARN_VIDEO")) {
                    LearnVideoDetailsActivity.start(requireActivity(), CollectLearnVideoManagerFragment.this, item.getLearnVideoId());
                }
            }
        });

        // Each checkbox change is reported to the activity so its toolbar can reflect the new
        // selection.
        mAdapter.setOnCheckedChangeListener(new CollectLearnVideoManagerAdapter.OnSmoothCheckBoxCheckedListener() {
            @Override
            public void onCheckedChanged() {
                ((CollectManagerActivity) getActivity()).setToolbarRight();
            }
        });

        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> loadData(true));
        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadData(false));

        loadData(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses through the global GSYVideoManager, while onResume resumes through the helper's
        // player.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (smallVideoHelper != null) {
            smallVideoHelper.getGsyVideoPlayer().onVideoResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (smallVideoHelper != null) {
            smallVideoHelper.releaseVideoPlayer();
        }
    }


    public boolean onBackPressed() {
        if (smallVideoHelper == null) {
            return false;
        }
        // Returns true when the helper used the back press to leave full screen; false lets the
        // activity handle it.
        return smallVideoHelper.backFromFull();
    }

    /**
     * Finishes whichever indicator started the request, passing success so the layout can show a
     * failed state.
     */
    private void updateRefresh(boolean refresh, boolean success) {
        if (refresh) {
            swipeRefreshLayout.finishRefresh(success);
        } else {
            swipeRefreshLayout.finishLoadMore(success);
        }
    }

    private void loadData(boolean isRefresh) {
        // For example, after pages 1 and 2 are loaded, load-more asks for page 3. If that request
        // fails, the error handler sets pageNo back to 2, so the next attempt asks for page 3
        // again.
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        RetrofitManager.getRetrofitManager()
                .getLearnVideoService()
                .collectLearn(pageNo, 20)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new Consumer<List<LearnVideoBean>>() {
                    @Override
                    public void accept(List<LearnVideoBean> list) throws Exception {


                        // Every item from this endpoint is a favourite, so its status is forced to
                        // true. For LEARN_VIDEO entries, targetId is copied into learnVideoId, the
                        // id later used to open details, to delete and to match results in
                        // onActivityResult.
                        for (LearnVideoBean bean : list) {
                            bean.setFavourStatus(true); // 收藏
                            if (TextUtils.equals(bean.getTargetType(), "LEARN_VIDEO")) {
                                bean.setLearnVideoId(bean.getTargetId()); // 将收藏来的id转成课堂详情id;
                            }
                        }

                        if (isRefresh) {
                            mAdapter.setList(list);
                        } else {
                            mAdapter.addData(list);
                        }
                        updateRefresh(isRefresh, true);

                        // A full page of 20 leaves load-more on and a shorter one turns it off.
                        // For example, 13 items disable it, while a final page of exactly 20 costs
                        // one more request that returns fewer items.
                        canLoad = list.size() < 20 ? false : true; // 如果少于20条，后面没有数据了
                        swipeRefreshLayout.setEnableLoadMore(canLoad);
                        ((CollectManagerActivity) getActivity()).setToolbarTitle();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Undoes the increment so that the same page is requested again next time.
                        if (!isRefresh) {
                            pageNo--;
                        }
                        updateRefresh(isRefresh, false);

                        onError(e);
                    }
                });
    }

    public BaseQuickAdapter getAdapter() {
        return mAdapter;
    }

    public String getTitle() {
        return getString(R.string.study);
    }


    /**
     * Shows or hides the checkboxes on every row, then rebinds the whole list.
     */
    public void changeData(boolean isShow) {
        for (LearnVideoBean item : mAdapter.getData()) {
            item.isShow = isShow;
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Collects the selected beans and their learnVideoId values, and returns at once when nothing
     * is selected. Both lists are fixed before the dialog opens, so selection changes made while
     * it is shown are not deleted.
     */
    public void removeData() {
        List<LearnVideoBean> list = mAdapter.getData();
        List<Integer> ids = new ArrayList<>();
        List<LearnVideoBean> removeList = new ArrayList<>();
        for (LearnVideoBean learnVideoBean : list) {
            if (learnVideoBean.isSelect) {
                removeList.add(learnVideoBean);
                ids.add(learnVideoBean.getLearnVideoId());
            }
        }
        if (ids.size() == 0) {
            return;
        }

        ChooseDialog mDialog = new ChooseDialog(requireContext(),
                getString(R.string.are_you_sure_delete_select_content),
                getString(R.string.cancel),
                getString(R.string.determine));

        BasePopupView basePopupView = new XPopup.Builder(requireContext())
                .hasShadowBg(true)
                .asCustom(mDialog)
                .show();
        mDialog.setOnChooseDialogListener(new ChooseDialog.OnChooseDialogListener() {
            @Override
            public void onCancel(View view) {
                basePopupView.dismiss();
            }

            @Override
            public void onDefine(View view) {
                basePopupView.dismiss();
                // The server delete runs first; rows are removed locally only when it succeeds.
                removeData(ids, removeList);
            }
        });
    }

    /**
     * 删除接口， List<Integer> ids是接口数据传递，后一位是删除数据
     */
    private void removeData(List<Integer> ids, List<LearnVideoBean> removes) {
        RetrofitManager.getRetrofitManager()
                .getLearnVideoService()
                .collectLearnDelete(new IdList(ids))
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Removes each bean by object. On failure the rows stay and the error goes
                        // to onError.
                        for (LearnVideoBean removeId : removes) {
                            mAdapter.remove(removeId);
                        }

                        //更新toolbar数据
                        ((CollectManagerActivity) getActivity()).setToolbarRight();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        onError(e);
                    }
                });
    }


    /**
     * Counts the rows with isSelect set. For example, 2 checked rows out of 5 give 2.
     */
    public int getDeleteNum() {
        List<LearnVideoBean> list = mAdapter.getData();
        int sum = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect) {
                sum++;
            }
        }
        return sum;

    }


    /**
     * Turns off both gestures while editing. Re-enabling turns refresh back on but restores
     * load-more from canLoad, so a list known to be exhausted still has no load-more.
     */
    public void setSwipeEnable(boolean enable) {
        if (enable) {
            swipeRefreshLayout.setEnableRefresh(true);
            swipeRefreshLayout.setEnableLoadMore(canLoad);
        } else {
            swipeRefreshLayout.setEnableLoadMore(false);
            swipeRefreshLayout.setEnableRefresh(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LearnVideoDetailsActivity.LEARN_VIDEO_DETAILS_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            LearnVideo mData = data.getParcelableExtra("learn_video_details_request_data");
            if (mData != null) {
                // Finds the row by indexOf with a probe bean that holds only the id, so the match
                // depends on how LearnVideoBean defines equality. An index of -1 means no matching
                // row is loaded, and nothing changes.
                LearnVideoBean searchData = new LearnVideoBean(mData.getLearnVideoId());
                int index = this.mAdapter.getData().indexOf(searchData);
                if (index == -1) {
                    return;
                }
                LearnVideoBean oldData = this.mAdapter.getItem(index);
                oldData.setCommentNum(mData.getCommentNum());
                oldData.setTranspondNum(mData.getTranspondNum());
                oldData.setLikeNum(mData.getLikeNum());
                oldData.setLikeStatus(mData.isLikeStatus());
                oldData.setFavourNum(mData.getFavourNum());
                oldData.setFavourStatus(mData.isFavourStatus());
                oldData.setShareStatus(mData.isShare()); // 转载
                oldData.setViewNum(mData.getViewNum()); //浏览
                // Rebinds the whole list, although only one row changed.
                mAdapter.notifyDataSetChanged();
            }
        }

    }
}
