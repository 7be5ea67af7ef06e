/*
 * Shows a paged list of learn videos from one favorites folder and, in manager mode, lets the user
 * select and delete entries. requestData registers for EventBus, reads the folder id and any
 * search keyword, wires the adapter, empty view and pull gestures, then loads page 1 when hosted
 * by CustomCollectActivity or when a keyword is set. loadData pages through results using the
 * shared pageNo, keyword and isManager fields. The host activity drives selection and deletion
 * through changeData, checkAllData, setSwipeEnable, removeData and deleteAllData. The fragment
 * calls CustomCollectActivity.setToolbarRight after selection changes, and exitManager when the
 * list ends up empty.
 */
package com.dalretro.lanlinghui.ui.my.manager.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.my.learn.LikeLearnVideoManagerAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.entry.LearnVideoBean;
import com.dalretro.lanlinghui.entry.list.DeleteIdList;
import com.dalretro.lanlinghui.entry.study.LearnVideo;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.ui.my.activity.collect.CollectSearchActivity;
import com.dalretro.lanlinghui.ui.my.activity.collect.CustomCollectActivity;
import com.dalretro.lanlinghui.ui.my.manager.DeleteListener;
import com.dalretro.lanlinghui.ui.study.LearnVideoDetailsActivity;
import com.dalretro.lanlinghui.widget.dialog.ChooseDialog;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.ClickLimit;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LikeLearnVideoManagerFragment2 extends LazyLoadFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;

    // 搜索的需要的关键字
    private String keyword = "";

    /**
     * 1-based page sent to getLearnCollect: reset to 1 on refresh, raised before a load-more
     * request, and lowered again if that request fails.
     */
    private int pageNo = 1;

    //  是否可以上拉加载
    private boolean canLoad = true;

    //  空布局
    private EmptyView emptyView;

    private LikeLearnVideoManagerAdapter mAdapter;

    /**
     * True while refresh is switched off through setSwipeEnable(false); rows loaded in that state
     * arrive with their checkbox already shown.
     */
    private boolean isManager;

    /**
     * Read from the "FavoriteId" argument in requestData; it stays 0 when no arguments were set.
     */
    private int favoriteId;

    /**
     * The id goes into the arguments bundle rather than a field, so Android keeps it when it
     * re-creates the fragment; requestData reads it back under the same key.
     */
    public static LikeLearnVideoManagerFragment2 newInstance(int favoriteId) {
        LikeLearnVideoManagerFragment2 fragment = new LikeLearnVideoManagerFragment2();
        Bundle bundle = new Bundle();
        bundle.putInt("FavoriteId",favoriteId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_my_like_learn_video_manager_fragment;
    }

    @Override
    protected void requestData() {
        // Paired with the unregister in onDestroy, so onMessageEvent receives keyword events from
        // here until the fragment is destroyed.
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        if(arguments!=null){
            favoriteId = arguments.getInt("FavoriteId");
        }
        final FragmentActivity activity = getActivity();
        // On the search screen the current keyword is taken from the host, so the very first
        // request is already filtered.
        boolean isCollectSearch = activity instanceof CollectSearchActivity;
        if (isCollectSearch) {
            keyword = ((CollectSearchActivity) activity).getKeyWord();
        }
        mAdapter = new LikeLearnVideoManagerAdapter("",null,null);
        emptyView = new EmptyView(requireContext(), R.mipmap.empty_nostudy, getString(R.string.no_like_learn_video));
        // Tapping the empty view retries page 1; goPublish does nothing here.
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View v) {
                loadData(true);
            }

            @Override
            public void goPublish(View v) {
            }
        });
        mAdapter.setEmptyView(emptyView);

        LinearLayoutManager linearLayoutManager  = new LinearLayoutManager(requireContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mAdapter);

        // In selection mode (isShow) a tap flips isSelect and updates the host toolbar. Otherwise
        // it opens the details screen with this fragment and the video id; onActivityResult
        // handles what comes back.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @ClickLimit
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                LearnVideoBean learnVideoBean = mAdapter.getItem(position);
                if (learnVideoBean.isShow) {
                    learnVideoBean.isSelect = !learnVideoBean.isSelect;
                    mAdapter.notifyItemChanged(position);
                    if (getActivity() instanceof CustomCollectActivity) {
                        ((CustomCollectActivity) getActivity()).setToolbarRight();
                    }
                } else {
                    LearnVideoDetailsActivity.start(getActivity(), LikeLearnVideoManagerFragment2.this, learnVideoBean.getLearnVideoId());
                }
            }
        });
        mAdapter.setOnCheckedChangeListener(new LikeLearnVideoManagerAdapter.OnSmoothCheckBoxCheckedListener() {
            @Override
            public void onCheckedChanged() {
                if (getActivity() instanceof CustomCollectActivity) {
                    ((CustomCollectActivity) getActivity()).setToolbarRight();
                }
            }
        });
        // Both gestures go through loadData: refresh restarts at page 1, load-more asks for the
        // next page.
        swipeRefreshLayout.setOnRefreshListener(layout -> {
            loadData(true);
        });
        swipeRefreshLayout.setOnLoadMoreListener(layout ->  loadData(false));

        // Any other host with an empty keyword loads nothing until refreshData is called.
        if (activity instanceof CustomCollectActivity||!TextUtils.isEmpty(keyword)){
            loadData(true);
        }
    }

    /**
     * Finishes whichever indicator started the request, and b tells SmartRefreshLayout whether it
     * succeeded.
     */
    private void updateRefresh(boolean isRefresh, boolean b) {
        if (isRefresh) {
            swipeRefreshLayout.finishRefresh(b);
        } else {
            swipeRefreshLayout.finishLoadMore(b);
        }
    }

    /**
     * Asks for 20 LEARN_VIDEO items per page for favoriteId and keyword. Example: a refresh and
     * two load-mores send pageNo 1, 2, 3; if page 3 fails, pageNo drops back to 2, so the next
     * load-more asks for page 3 again.
     */
    private void loadData(final boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }

        RetrofitManager.getRetrofitManager().getMyService()
                .getLearnCollect(favoriteId, "LEARN_VIDEO", pageNo, 20, keyword)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<LearnVideoBean>>(emptyView, isRefresh) {
                    @Override
                    public void onNext(List<LearnVideoBean> learnVideoBeans) {
                        if (null != learnVideoBeans) {
                            for (LearnVideoBean learnVideoBean : learnVideoBeans){
                                // Every row in this list is a liked video, so like status is set
                                // to true; in manager mode new rows also show their checkbox,
                                // matching the rows already on screen.
                                learnVideoBean.setLikeStatus(true);
                                if(isManager){
                                    learnVideoBean.setShow(true);
                                }
                            }

                            if (isRefresh) {
                                if (!TextUtils.isEmpty(keyword)){
                                    mAdapter.setKeyword(keyword);
                                }
                                // An empty first page while managing leaves nothing to select, so
                                // the host is told to leave manager mode.
                                if (learnVideoBeans.size()==0&&isManager&&getActivity() instanceof CustomCollectActivity){
                                    ((CustomCollectActivity) getActivity()).exitManager();
                                }
                                // A refresh replaces the whole list, while load-more appends to
                                // it.
                                mAdapter.setList(learnVideoBeans);
                            } else {
                                mAdapter.addData(learnVideoBeans);
                            }

                            updateRefresh(isRefresh, true);
                            // A page shorter than 20 items is taken as the last one: 20 items keep
                            // load-more on, 19 turn it off.
                            canLoad = learnVideoBeans.size() >= 20;
                            swipeRefreshLayout.setEnableLoadMore(canLoad);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Undoes the increment made before the failed load-more, so the same page
                        // is asked for next time.
                        if (!isRefresh) {
                            pageNo--;
                        }
                        updateRefresh(isRefresh, false);
                        LikeLearnVideoManagerFragment2.this.onError(t);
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
     * Only shows or hides the checkboxes; isSelect is left alone, so selections come back when the
     * boxes are shown again.
     */
    public void changeData(boolean isShow) {
        List<LearnVideoBean> data = mAdapter.getData();
        for (LearnVideoBean learnVideoBean : data) {
            learnVideoBean.isShow = isShow;
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Gathers the selected rows and their ids and returns silently when nothing is selected.
     * Otherwise it shows a confirm dialog, and only the confirm button sends the delete.
     */
    public void removeData() {
        List<LearnVideoBean> data = mAdapter.getData();
        final List<Integer> deleteIdList = new ArrayList<>();
        final List<LearnVideoBean> deleteList = new ArrayList<>();
        for (LearnVideoBean bean : data) {
            if (bean.isSelect) {
                deleteList.add(bean);
                deleteIdList.add(bean.getLearnVideoId());
            }
        }

        if (deleteIdList.size() == 0) {
            return;
        }
        ChooseDialog mChooseDialog = new ChooseDialog(requireContext(), getString(R.string.are_you_sure_delete_select_content)
                , getString(R.string.cancel), getString(R.string.determine));
        XPopup.Builder builder = new XPopup.Builder(requireContext());
        final BasePopupView popupView = builder.hasShadowBg(true)
                .asCustom(mChooseDialog)
                .show();
        mChooseDialog.setOnChooseDialogListener(new ChooseDialog.OnChooseDialogListener() {
            @Override
            public void onCancel(View view) {
                popupView.dismiss();
            }

            @Override
            public void onDefine(View view) {
                popupView.dismiss();
                // Both lists were built before the dialog opened, so selection changes made while
                // it is showing are not included.
                removeData(deleteIdList, deleteList);
            }
        });
    }

    /**
     * Reloads page 1 with the current keyword and folder.
     */
    public void refreshData(){
        loadData(true);
    }

    /**
     * Works as a toggle. If every row is already selected, all are cleared; otherwise all are
     * selected. Example: with 3 rows and 2 selected, isCheckAll is false, so all 3 become
     * selected. Checkboxes are always shown afterwards.
     */
    public void checkAllData() {
        boolean isCheckAll = !isCheckAll();
        List<LearnVideoBean> data = mAdapter.getData();
        for (LearnVideoBean learnVideoBean : data) {
            learnVideoBean.setShow(true);
            learnVideoBean.setSelect(isCheckAll);
        }
        mAdapter.notifyDataSetChanged();
        if (getActivity() instanceof CustomCollectActivity) {
            ((CustomCollectActivity) getActivity()).setToolbarRight();
        }
    }

    /**
     * Sends an empty id list with the DeleteIdList flag set to true. On success it notifies the
     * listener and then reloads page 1. On failure it passes the throwable's message to onFail.
     * The listener may be null.
     */
    public void deleteAllData(DeleteListener listener){
        RetrofitManager.getRetrofitManager().getLearnVideoService().likeLearnDeleteNew(new DeleteIdList(new ArrayList<>(), true))
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        if(listener != null){
                            listener.onSuccess();
                        }
                        loadData(true);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if(listener != null){
                            listener.onFail(t.getMessage());
                        }
                    }
                });
    }

    /**
     * Rows leave the adapter only after the server accepts the delete, so a failed request leaves
     * the list as it was.
     */
    private void removeData(List<Integer> list, final List<LearnVideoBean> deleteList) {
        RetrofitManager.getRetrofitManager().getLearnVideoService().likeLearnDeleteNew(new DeleteIdList(list, false))
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        for (LearnVideoBean bean : deleteList) {
                            mAdapter.remove(bean);
                        }
                        if (getActivity() instanceof CustomCollectActivity) {
                            ((CustomCollectActivity) getActivity()).setToolbarRight();
                            // Once the last row is gone there is nothing left to manage, so the
                            // host leaves manager mode.
                            if (mAdapter.getData().size() == 0){
                                ((CustomCollectActivity) getActivity()).exitManager();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        LikeLearnVideoManagerFragment2.this.onError(t);
                    }
                });
    }

    /**
     * Uses the same isSelect test as getCheckIds, so the result always equals
     * getCheckIds().size(); an empty list gives 0.
     */
    public int getDeleteNum() {
        int num = 0;
        List<LearnVideoBean> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect) {
                num++;
            }
        }

        return num;
    }

    public List<Integer> getCheckIds() {
        List<Integer> data = new ArrayList<>();
        List<LearnVideoBean> learnVideoBeanList = mAdapter.getData();
        for (int i = 0; i < learnVideoBeanList.size(); i++) {
            LearnVideoBean learnVideoBean = learnVideoBeanList.get(i);
            if (learnVideoBean.isSelect) {
                data.add(learnVideoBean.getLearnVideoId());
            }
        }

        return data;
    }

    /**
     * isManager is the inverse of enable, so turning refresh off also makes later pages load in
     * selection mode.
     */
    public void setSwipeEnable(boolean enable) {
        isManager = !enable;
        swipeRefreshLayout.setEnableRefresh(enable);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes and any result that is not RESULT_OK.
        if (requestCode != LearnVideoDetailsActivity.LEARN_VIDEO_DETAILS_REQUEST_CODE || resultCode != Activity.RESULT_OK) {
            return;
        }
        LearnVideo learnVideoDetailRequestData = data.getParcelableExtra("learn_video_details_request_data");
        if (null == learnVideoDetailRequestData) {
            return;
        }
        int id = learnVideoDetailRequestData.getLearnVideoId();
        // The new bean only serves as a lookup key, so finding the row depends on how
        // LearnVideoBean defines equality for a bean built from an id.
        LearnVideoBean learnVideoBean = new LearnVideoBean(id);
        int index = mAdapter.getData().indexOf(learnVideoBean);
        if (index == -1) {
            return;
        }
        // A video un-liked on the details screen no longer belongs in this liked list, so its row
        // is removed. Otherwise its counters and flags are copied onto the existing row.
        if (!learnVideoDetailRequestData.isLikeStatus()) {
            mAdapter.removeAt(index);
        } else {
            LearnVideoBean learnVideoBeanFindData = mAdapter.getItem(index);

            learnVideoBeanFindData.setCommentNum(learnVideoDetailRequestData.getCommentNum());
            learnVideoBeanFindData.setTranspondNum(learnVideoDetailRequestData.getTranspondNum());
            learnVideoBeanFindData.setLikeNum(learnVideoDetailRequestData.getLikeNum());
            learnVideoBeanFindData.setLikeStatus(learnVideoDetailRequestData.isLikeStatus());
            learnVideoBeanFindData.setFavourNum(learnVideoDetailRequestData.getFavourNum());
            learnVideoBeanFindData.setFavourStatus(learnVideoDetailRequestData.isFavourStatus());
            learnVideoBeanFindData.setShareStatus(learnVideoDetailRequestData.isShare());
            learnVideoBeanFindData.setViewNum(learnVideoDetailRequestData.getViewNum());

            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns true when no row is unselected, which includes an empty list.
     */
    private boolean isCheckAll() {
        List<LearnVideoBean> data = mAdapter.getData();
        for (LearnVideoBean learnVideoBean : data) {
            if (!learnVideoBean.isSelect) {
                return false;
            }
        }

        return true;
    }

    /**
     * Runs on the main thread. Only a search-screen host reacts: it takes the new keyword and
     * reloads page 1. Other event codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean bean) {
        switch (bean.getCode()) {
            case EventConstant.COLLECT_SEARCH_KEYWORD:
                if (getActivity() instanceof CollectSearchActivity) {
                    keyword = bean.getMessage();
                    loadData(true);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the registration made in requestData.
        EventBus.getDefault().unregister(this);
    }
}
