/*
 * Lists liked learn videos fetched from the server 20 per page: pull-to-refresh reloads page one
 * and load-more fetches the next page. Under LikeManagerActivity the list can enter a manage mode,
 * where taps toggle selections, selected rows are deleted on the server after a confirm dialog,
 * and the activity's toolbar is told to update after each change. Under CollectSearchActivity the
 * query uses a keyword that EventBus events replace. loadData and the callbacks share pageNo,
 * keyword and isManager, and requestData must run first because it creates the adapter and empty
 * view every other method uses.
 */
package com.dalretro.lanlinghui.ui.my.manager.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.dalretro.lanlinghui.ui.my.manager.DeleteListener;
import com.dalretro.lanlinghui.ui.my.manager.LikeManagerActivity;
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

/**
 * 研习赞
 */
public class LikeLearnVideoManagerFragment extends LazyLoadFragment {

    /**
     * Filled in by ButterKnife when the layout is bound, so it is only usable after that.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;

    /**
     * Shown by the adapter when the list is empty; it is also handed to each page subscriber in
     * loadData.
     */
    private EmptyView emptyView;

    private LikeLearnVideoManagerAdapter mAdapter;

    /**
     * True while the host is in manage mode; it is set only through setSwipeEnable.
     */
    private boolean isManager;

    /**
     * Sent with every page request; it changes only when the host is CollectSearchActivity.
     */
    private String keyword = "";
    /**
     * 1-based page number of the last page requested.
     */
    private int pageNo = 1;
    /**
     * True when the last page came back full, meaning more pages may exist.
     */
    private boolean canLoad = true;


    public static LikeLearnVideoManagerFragment newInstance() {
        return new LikeLearnVideoManagerFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_my_like_learn_video_manager_fragment;
    }

    /**
     * Builds the list and its listeners and starts the first load. Under a search host with an
     * empty keyword nothing loads until a keyword event arrives.
     */
    @Override
    protected void requestData() {
        // This registration is paired with the unregister in onDestroy, so keyword events reach
        // this fragment for its whole lifetime.
        EventBus.getDefault().register(LikeLearnVideoManagerFragment.this);
        if (getActivity() instanceof CollectSearchActivity) {
            keyword = ((CollectSearchActivity) getActivity()).getKeyWord();
        }
        mAdapter = new LikeLearnVideoManagerAdapter("", null, null);
        emptyView = new EmptyView(requireContext(), R.mipmap.empty_nostudy, getString(R.string.no_like_learn_video));
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View view) {
                loadData(true);
            }

            @Override
            public void goPublish(View view) {

            }
        });
        // Tapping the empty view retries from page one.
        mAdapter.setEmptyView(emptyView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @ClickLimit
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                LearnVideoBean bean = mAdapter.getItem(position);
                // In manage mode a tap toggles the selection; otherwise it opens the details
                // screen.
                if (bean.isShow) {
                    //设置选择
                    bean.isSelect = !bean.isSelect;
                    mAdapter.notifyItemChanged(position);
                    if (getActivity() instanceof LikeManagerActivity) {
                        ((LikeManagerActivity) getActivity()).setToolbarRight();
                    }
                } else {
                    // This fragment is passed in so that the details result comes back to
                    // onActivityResult, which updates or removes the row.
                    LearnVideoDetailsActivity.start(getActivity(), LikeLearnVideoManagerFragment.this, bean.getLearnVideoId());
                }
            }
        });
        mAdapter.setOnCheckedChangeListener(new LikeLearnVideoManagerAdapter.OnSmoothCheckBoxCheckedListener() {
            @Override
            public void onCheckedChanged() {
                if (getActivity() instanceof LikeManagerActivity) {
                    ((LikeManagerActivity) getActivity()).setToolbarRight();
                }
            }
        });
        // Refresh always restarts at page one, while load-more advances pageNo by one.
        swipeRefreshLayout.setOnRefreshListener(refresh -> loadData(true));
        swipeRefreshLayout.setOnLoadMoreListener(load -> loadData(false));
        // A search host without a keyword skips the initial load so that no unfiltered query is
        // sent.
        if (getActivity() instanceof LikeManagerActivity || !TextUtils.isEmpty(keyword)) {
            loadData(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(LikeLearnVideoManagerFragment.this);
    }

    /**
     * Ends whichever animation started the request, refresh or load-more, and passes on whether it
     * succeeded.
     */
    private void updateRefresh(boolean isRefresh, boolean isOk) {
        if (isRefresh) {
            swipeRefreshLayout.finishRefresh(isOk);
        } else {
            swipeRefreshLayout.finishLoadMore(isOk);
        }
    }

    /**
     * Requests page pageNo with 20 rows and the current keyword. A refresh replaces the adapter's
     * list, while load-more appends to it; for example three loads request pages 1, 2 and 3.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        RetrofitManager.getRetrofitManager()
                .getMyService()
                .getLearnCollect(0, "LEARN_VIDEO", pageNo, 20, keyword)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<LearnVideoBean>>(emptyView, isRefresh) {
                    @Override
                    public void onNext(List<LearnVideoBean> videoBean) {
                        if (videoBean != null) {
                            for (LearnVideoBean bean : videoBean) {
                                //设置为已经赞过了
                                bean.setLikeStatus(true);
                                // Rows arriving while in manage mode get their checkboxes at once,
                                // so they match the rows already shown.
                                if (isManager) {
                                    bean.setShow(true);
                                }
                            }
                            if (isRefresh) {
                                if (!TextUtils.isEmpty(keyword)) {
                                    mAdapter.setKeyword(keyword);
                                }
                                // An empty refresh in manage mode leaves nothing to manage, so the
                                // host is told to exit that mode.
                                if (videoBean.size() == 0 && isManager) {
                                    if (getActivity() instanceof LikeManagerActivity) {
                                        ((LikeManagerActivity) getActivity()).exitManager();
                                    }
                                }
                                mAdapter.setList(videoBean);
                            } else {
                                mAdapter.addData(videoBean);
                            }
                            updateRefresh(isRefresh, true);
                            // A page shorter than 20 rows is taken as the last: 20 rows keep
                            // load-more on, and 13 rows turn it off.
                            canLoad = videoBean.size() >= 20;
                            swipeRefreshLayout.setEnableLoadMore(canLoad);
                            if (getActivity() instanceof LikeManagerActivity) {
                                ((LikeManagerActivity) getActivity()).setToolbarRight();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Undoes the increment so that a failed load-more retries the same page;
                        // for example a failed page 4 leaves pageNo at 3.
                        if (!isRefresh) {
                            pageNo--;
                        }
                        updateRefresh(isRefresh, false);
                        LikeLearnVideoManagerFragment.this.onError(t);

                    }
                });
    }

    /**
     * Lets the host read the list, for example to count rows or toggle modes.
     */
    public BaseQuickAdapter getAdapter() {
        return mAdapter;
    }

    public String getTitle() {
        return getString(R.string.study);
    }

    /**
     * Shows or hides every row's checkbox without touching which rows are selected.
     */
    public void changeData(boolean isShow) {
        for (LearnVideoBean bean : mAdapter.getData()) {
            bean.isShow = isShow;
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Collects the selected rows and asks for confirmation; nothing is sent to the server unless
     * the user confirms, and with no selection no dialog appears.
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

        //弹出确认对话框
        ChooseDialog chooseDialog = new ChooseDialog(requireContext(),
                getString(R.string.are_you_sure_delete_select_content),
                getString(R.string.cancel),
                getString(R.string.determine));
        BasePopupView popupView = new XPopup.Builder(requireContext())
                .hasShadowBg(true)
                .asCustom(chooseDialog)
                .show();
        chooseDialog.setOnChooseDialogListener(new ChooseDialog.OnChooseDialogListener() {
            @Override
            public void onCancel(View view) {
                popupView.dismiss();
            }

            @Override
            public void onDefine(View view) {
                //执行删除操作
                popupView.dismiss();
                // The ids and bean lists captured above are used, so selections changed while the
                // dialog is open are ignored.
                removeData(deleteIdList, deleteList);
            }
        });

    }

    public void refreshData() {
        loadData(true);
    }

    /**
     * Toggles all rows at once: if every row is already selected it clears them all, otherwise it
     * selects them all and shows every checkbox. For example, with 3 of 5 rows selected, all 5
     * become selected.
     */
    public void checkAllData() {
        boolean isCheck = !isCheckAll();
        for (LearnVideoBean bean : mAdapter.getData()) {
            bean.setShow(true);
            bean.setSelect(isCheck);
        }
        mAdapter.notifyDataSetChanged();
        if (getActivity() instanceof LikeManagerActivity) {
            ((LikeManagerActivity) getActivity()).setToolbarRight();
        }
    }

    /**
     * Sends the delete request with an empty id list and the second DeleteIdList argument set to
     * true. On success it calls the listener and then reloads page one; on failure it passes the
     * error message to the listener.
     */
    public void deleteAllData(final DeleteListener listener) {
        RetrofitManager.getRetrofitManager()
                .getLearnVideoService()
                .likeLearnDeleteNew(new DeleteIdList(new ArrayList<Integer>(), true))
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object dynamicBeans) {
                        if (listener != null) {
                            listener.onSuccess();
                        }
                        loadData(true);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (listener != null) {
                            listener.onFail(t.getMessage());
                        }
                    }
                });
    }

    /**
     * Rows leave the adapter only after the server accepts the delete, so a failed request keeps
     * the list as it was.
     */
    private void removeData(List<Integer> deleteIdList, final List<LearnVideoBean> deleteList) {
        RetrofitManager.getRetrofitManager()
                .getLearnVideoService()
                .likeLearnDeleteNew(new DeleteIdList(deleteIdList, false))
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object dynamicBeans) {
                        for (LearnVideoBean bean : deleteList) {
                            // Removal goes by bean object rather than position, so indexes
                            // shifting during the loop do not matter.
                            mAdapter.remove(bean);
                        }
                        if (getActivity() instanceof LikeManagerActivity) {
                            ((LikeManagerActivity) getActivity()).setToolbarRight();
                            // Once the last row is gone, manage mode has nothing left to act on.
                            if (mAdapter.getData().size() == 0) {
                                //全部删除后退出管理模式
                                ((LikeManagerActivity) getActivity()).exitManager();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        LikeLearnVideoManagerFragment.this.onError(t);
                    }
                });

    }

    /**
     * Counts the selected rows the host shows in its toolbar; this is 0 when nothing is loaded.
     */
    public int getDeleteNum() {
        List<LearnVideoBean> data = mAdapter.getData();
        int num = 0;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect) {
                num++;
            }
        }
        return num;
    }

    /**
     * Returns the ids of the selected rows in list order.
     */
    public List<Integer> getCheckIds() {
        List<Integer> deleteIdList = new ArrayList<>();
        List<LearnVideoBean> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            LearnVideoBean bean = data.get(i);
            if (bean.isSelect) {
                deleteIdList.add(bean.getLearnVideoId());
            }
        }
        return deleteIdList;
    }


    /**
     * Disabling swipe means entering manage mode, which also turns off pull-to-refresh so that
     * selections are not wiped by a reload.
     */
    public void setSwipeEnable(boolean isEnable) {
        isManager = !isEnable;
        swipeRefreshLayout.setEnableRefresh(!isManager);
    }


    /**
     * Applies the changes made on the details screen to the matching row: a video that is no
     * longer liked is removed, otherwise its counts and statuses are copied over.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LearnVideoDetailsActivity.LEARN_VIDEO_DETAILS_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                LearnVideo request = data.getParcelableExtra("learn_video_details_request_data");
                if (request != null) {
                    //获取index
                    int learnVideoId = request.getLearnVideoId();
                    LearnVideoBean learnVideoBean = new LearnVideoBean(learnVideoId);
                    // indexOf relies on LearnVideoBean equality, so this probe, built only from
                    // the id, finds a row only when that equality matches on the id.
                    int index = mAdapter.getData().indexOf(learnVideoBean);
                    if (index == -1) {
                        return;
                    }
                    if (!request.isLikeStatus()) {
                        //取消赞，不在“赞过的”列表中显示了，删除
                        mAdapter.removeAt(index);
                    } else {
                        LearnVideoBean videoBean = mAdapter.getItem(index);
                        videoBean.setCommentNum(request.getCommentNum());
                        videoBean.setTranspondNum(request.getTranspondNum());
                        videoBean.setLikeNum(request.getLikeNum());
                        videoBean.setLikeStatus(request.isLikeStatus());
                        videoBean.setFavourNum(request.getFavourNum());
                        videoBean.setFavourStatus(request.isFavourStatus());
                        videoBean.setShareStatus(request.isShare());
                        videoBean.setViewNum(request.getViewNum());
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Returns true for an empty list, so checkAllData then selects nothing.
     */
    private boolean isCheckAll() {
        for (LearnVideoBean bean : mAdapter.getData()) {
            if (!bean.isSelect) {
                return false;
            }
        }
        return true;
    }

    /**
     * Runs on the main thread; a new search keyword restarts the list from page one, and only
     * under CollectSearchActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean eventBean) {
        if (eventBean.getCode() == EventConstant.COLLECT_SEARCH_KEYWORD) {
            if (getActivity() instanceof CollectSearchActivity) {
                keyword = eventBean.getMessage();
                loadData(true);
            }
        }
    }
}
