/*
 * Shows the user's favourited short videos in a two-column grid. It loads them from the
 * short-video service 20 per page, with pull-to-refresh and load-more. The host
 * CollectManagerActivity drives a bulk-delete mode through the public methods: changeData flips
 * each item's isShow flag, getDeleteNum counts the selected items, and removeData confirms and
 * deletes them. pageNo and canLoad are shared by loading, the item click handler and
 * setSwipeEnable. EventBus events keep like and favourite state in step, and a successful delete
 * posts a DeleteVideoEvent.
 */
package com.dalretro.lanlinghui.ui.my.manager.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.my.video.CollectShortVideoManagerAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.entry.home.VideoDetail;
import com.dalretro.lanlinghui.entry.list.IdList;
import com.dalretro.lanlinghui.event.DeleteVideoEvent;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.VideoFavourStatusEvent;
import com.dalretro.lanlinghui.event.VideoLikeStatusEvent;
import com.dalretro.lanlinghui.ui.home.ComplexVideoBrowserActivity;
import com.dalretro.lanlinghui.ui.my.manager.CollectManagerActivity;
import com.dalretro.lanlinghui.widget.dialog.ChooseDialog;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.ClickLimit;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectShortVideoManagerFragment extends LazyLoadFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;

    private CollectShortVideoManagerAdapter mAdapter;
    private EmptyView emptyView;

    /**
     * Page last requested: reset to 1 on refresh, advanced before each load-more, and stepped back
     * if that load fails.
     */
    private int pageNo=1;
    /**
     * True when the last page came back full (20 items), so more may exist; setSwipeEnable reads
     * it to decide whether load-more may come back on.
     */
    private boolean canLoad = true;

    public static CollectShortVideoManagerFragment newInstance() {
        return new CollectShortVideoManagerFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_my_collect_short_video_manager_fragment;
    }

    /**
     * One-time setup when the lazy fragment first loads. It registers for events, builds the
     * adapter with an empty view that refreshes again on tap, wires the grid and listeners, and
     * then starts the first refresh.
     */
    @Override
    protected void requestData() {
        EventBus.getDefault().register(this);

        mAdapter = new CollectShortVideoManagerAdapter();
        emptyView = new EmptyView(requireContext());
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

        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With no data the only row is the empty view, so it spans both columns; real
                // items take one column each.
                return mAdapter.getData().size() == 0 ? 2 : 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(mAdapter);
        // Each checkbox change lets the host update its toolbar's right-hand action; the cast
        // assumes the host is CollectManagerActivity.
        mAdapter.setOnCheckedChangeListener(new CollectShortVideoManagerAdapter.OnSmoothCheckBoxCheckedListener() {
            @Override
            public void onCheckedChanged() {
                ((CollectManagerActivity)getActivity()).setToolbarRight();

            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @ClickLimit
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, final int position) {
                // Passes the current list, the tapped position, the current page and page size 20,
                // so the browser can continue paging from where this list stands.
                ComplexVideoBrowserActivity.start(requireActivity(), CollectShortVideoManagerFragment.this,7, mAdapter.getData(), position, pageNo, 20, -1, "");
            }
        });

        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> loadData(true));
        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadData(false));

        loadData(true);
    }

    /**
     * Closes whichever indicator started the request, passing whether it succeeded.
     */
    private void updateRefresh(boolean isRefresh, boolean isSuccess) {
        if (isRefresh) {
            swipeRefreshLayout.finishRefresh(isSuccess);
        } else {
            swipeRefreshLayout.finishLoadMore(isSuccess);
        }
    }

    /**
     * pageNo changes before the request is built, so the request uses the new value: after two
     * pages pageNo is 2, and load-more asks for page 3.
     */
    private void loadData(final boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        RetrofitManager.getRetrofitManager()
                .getShortVideoService()
                .collectVideo(pageNo,20)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<VideoDetail>>(emptyView,isRefresh) {
                    @Override
                    public void onNext(List<VideoDetail> videoList) {
                        // 视频收藏页面都是已收藏状态
                        for (VideoDetail videoDetail :videoList ) {
                            videoDetail.setFavourStatus(true);
                        }

                        // A refresh replaces the whole list; load-more appends to it.
                        if (isRefresh) {
                            mAdapter.setList(videoList);
                        } else {
                            mAdapter.addData(videoList);
                        }
                        CollectShortVideoManagerFragment.this.updateRefresh(isRefresh, true);
                        // A short page marks the end: 13 items gives false and turns load-more
                        // off. Exactly 20 keeps it on, even if the next page turns out empty.
                        canLoad = videoList.size() >= 20;
                        swipeRefreshLayout.setEnableLoadMore(canLoad);

                     ((CollectManagerActivity)getActivity()).setToolbarTitle();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Undoes the increment so the next load-more retries the same page; for
                        // example, a failed page 3 leaves pageNo at 2.
                        if (!isRefresh) {
                            pageNo--;
                        }
                        CollectShortVideoManagerFragment.this.updateRefresh(isRefresh, false);
                        CollectShortVideoManagerFragment.this.onError(e);
                    }
                });
    }


    public BaseQuickAdapter getAdapter(){
        return mAdapter;
    }


    public String getTitle(){
        return getString(R.string.short_video);
    }


    /**
     * Sets isShow on every item loaded so far and redraws the whole list; items appended later
     * keep whatever isShow they arrive with.
     */
    public void changeData(boolean isShow){
        List<VideoDetail> data = mAdapter.getData();
        for (VideoDetail datum : data) {
            datum.isShow = isShow;
        }
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Gathers the selected items and their video ids and returns quietly when nothing is selected.
     * Otherwise it shows a confirmation dialog, and only the confirm button starts the server
     * delete.
     */
    public void removeData() {

        List<VideoDetail> datum = mAdapter.getData();
        final List<VideoDetail> deleteList=new ArrayList<>();
        final List<Integer> deleteIdList= new ArrayList<>();
        for (VideoDetail data : datum) {

            if (data.isSelect){
                deleteList.add(data);
             deleteIdList.add(data.getVideoId());
            }
        }

        if (deleteIdList.size()==0){
            return;
        }

        final ChooseDialog dialog = new ChooseDialog(requireContext(),getString(R.string.are_you_sure_delete_select_content),
                getString(R.string.cancel),getString(R.string.determine));
        final BasePopupView basePopupView = new XPopup.Builder(requireContext())
                .hasShadowBg(true)
                .asCustom(dialog)
                .show();
        dialog.setOnChooseDialogListener(new ChooseDialog.OnChooseDialogListener() {
            @Override
            public void onCancel(View v) {
                basePopupView.dismiss();
            }

            @Override
            public void onDefine(View v) {
                basePopupView.dismiss();
             removeData(deleteIdList,deleteList);
            }
        });
    }

    /**
     * Items leave the adapter only after the server reports success, so a failed request leaves
     * the list and selections as they were; the deleted ids are then broadcast for other screens.
     */
    private void removeData(List<Integer> deleteIdList, List<VideoDetail> deleteList) {

        RetrofitManager.getRetrofitManager()
                .getShortVideoService()
                .collectVideoDelete(new IdList(deleteIdList))
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        for (VideoDetail detail : deleteList) {

                            mAdapter.remove(detail);
                        }

                        ((CollectManagerActivity)getActivity()).setToolbarRight();

                        EventBus.getDefault().post(new DeleteVideoEvent(deleteIdList));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CollectShortVideoManagerFragment.this.onError(e);
                    }
                });
    }


    /**
     * Counts items whose isSelect flag is set, over the loaded data only.
     */
    public int getDeleteNum() {
        List<VideoDetail> datum = mAdapter.getData();

        int number =0;

        for (int i= 0;i<datum.size();i++) {

            VideoDetail videoDetail = datum.get(i);
            boolean select = videoDetail.isSelect;
            if (select){
                number++;
            }
        }
        return number;
    }


    /**
     * Disabling turns off both gestures. Enabling always restores refresh, but restores load-more
     * only if the last page was full.
     */
    public void setSwipeEnable(boolean isEnable){
        if (isEnable){
            swipeRefreshLayout.setEnableRefresh(true);
            swipeRefreshLayout.setEnableLoadMore(canLoad);
        }else {
            swipeRefreshLayout.setEnableLoadMore(false);
            swipeRefreshLayout.setEnableRefresh(false);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the register call in requestData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Finds the item with indexOf, which relies on VideoDetail.equals matching a probe built from
     * the id alone. A video not in this list gives -1 and the event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoLikeStatusEvent event){
        int videoId = event.getVideoId();
        boolean likeStatus = event.isLikeStatus();

        VideoDetail videoDetail= new VideoDetail(videoId);
        int position = mAdapter.getData().indexOf(videoDetail);
        if (position==-1){
            return;
        }

        VideoDetail item = mAdapter.getItem(position);
        item.setLikeStatus(likeStatus);
        // Moves the shown count by one in the direction of the new status instead of reloading;
        // for example, 10 becomes 11 on like and 9 on unlike.
        if (likeStatus){
            item.setLikeNum(item.getLikeNum()+1);
        }else {
            item.setLikeNum(item.getLikeNum()-1);
        }

        mAdapter.notifyDataSetChanged();
    }


    /**
     * Uses the same lookup as the like handler; only the favourite flag changes, so an
     * unfavourited video stays listed until the next refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoFavourStatusEvent event){
        int videoId = event.getVideoId();
        boolean favourStatus = event.isFavourStatus();

        VideoDetail videoDetail= new VideoDetail(videoId);
        int position = mAdapter.getData().indexOf(videoDetail);
        if (position==-1){
            return;
        }

        VideoDetail item = mAdapter.getItem(position);
        item.setFavourStatus(favourStatus);

        mAdapter.notifyDataSetChanged();
    }



    /**
     * Closes the host activity when an event with code 128 arrives; other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean event){

        int code = event.getCode();
        if (code == 128){

            requireActivity().finish();

        }
    }


}
