/*
 * Shows a paged, pull-to-refresh list of learned-video history records, hosted either by the
 * record manager screen (with select and delete mode) or by the search screen (filtered by
 * keyword). Lazy loading sets up the adapter, the empty view, the click and refresh listeners and
 * the event subscription, then fetches page 1. Each fetch gets 20 items per page and either
 * replaces or appends the adapter data. The host activity switches selection mode, selects all and
 * deletes through public methods, and the fragment calls the host back to update its toolbar.
 * pageNo and keyword are shared by refresh, load-more, search events and error rollback.
 */
package com.dalretro.lanlinghui.ui.my.record.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.my.learn.RecordLearnVideoManagerAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.entry.LearnVideoBean;
import com.dalretro.lanlinghui.entry.list.LearnTarget;
import com.dalretro.lanlinghui.entry.list.LearnTargetList;
import com.dalretro.lanlinghui.entry.study.LearnVideo;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.ui.my.manager.DeleteListener;
import com.dalretro.lanlinghui.ui.my.record.RecordManagerActivity;
import com.dalretro.lanlinghui.ui.my.record.RecordSearchActivity;
import com.dalretro.lanlinghui.ui.study.LearnTagActivity;
import com.dalretro.lanlinghui.ui.study.LearnVideoDetailsActivity;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.ClickLimit;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecordLearnVideoManagerFragment extends LazyLoadFragment {

    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * True while the host is in manager mode. Set only through setSwipeEnable, and used so newly
     * loaded pages start with checkboxes shown.
     */
    private boolean isManager;
    /**
     * Page index starting at 1. A refresh resets it to 1, load-more increments it before the
     * request, and a failed load-more decrements it again.
     */
    private int pageNo = 1;

    private RecordLearnVideoManagerAdapter mAdapter;
    private EmptyView emptyView;

    /**
     * Search filter sent with every page request. It stays empty outside the search screen and is
     * replaced by keyword events.
     */
    private String keyword = "";
    /**
     * Whether the last page came back full (20 items), which mirrors the load-more enabled state.
     */
    private boolean canLoad;


    public RecordLearnVideoManagerFragment() {

    }

    public static RecordLearnVideoManagerFragment newInstance() {
        return new RecordLearnVideoManagerFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_my_record_learn_video_manager_fragment;
    }

    @Override
    protected void requestData() {
        // The fragment registers here and unregisters in onDestroy, so keyword events reach it
        // only after its lazy load has started.
        EventBus.getDefault().register(this);
        if(getActivity() instanceof RecordSearchActivity) {
            keyword = ((RecordSearchActivity) getActivity()).getKeyWord();
        }

        // The adapter starts with no data; list content arrives only through loadData.
        mAdapter = new RecordLearnVideoManagerAdapter(null, null);
        emptyView = new EmptyView(requireContext(), R.mipmap.empty_novideo, getString(R.string.no_data_available));
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the empty view retries by reloading from page 1.
                loadData(true);
            }

            @Override
            public void goPublish(View view) {

            }
        });
        mAdapter.setEmptyView(emptyView);
        LinearLayoutManager manager = new LinearLayoutManager(requireContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);

        // Any checkbox toggle asks the host manager activity to update its right toolbar item.
        mAdapter.setOnCheckedChangeListener(new RecordLearnVideoManagerAdapter.OnSmoothCheckBoxCheckedListener() {
            @Override
            public void onCheckedChanged() {
                ((RecordManagerActivity)getActivity()).setToolbarRight();
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @ClickLimit
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                LearnVideoBean itemData = mAdapter.getItem(position);
                // While checkboxes are shown, a tap toggles selection instead of opening the item.
                if(itemData.isShow) {
                    itemData.isSelect = !itemData.isSelect;
                    mAdapter.notifyItemChanged(position);
                    ((RecordManagerActivity)getActivity()).setToolbarRight();
                }else {
                    // LEARN_VIDEO items open the detail screen with this fragment as the result
                    // receiver, so onActivityResult can sync counts. Every other type opens the
                    // tag screen with the same id.
                    if (TextUtils.equals(itemData.getTargetType(),"LEARN_VIDEO")){
                        LearnVideoDetailsActivity.start(requireActivity() , RecordLearnVideoManagerFragment.this, itemData.getLearnVideoId());
                    }else {
                        LearnTagActivity.start(requireActivity() , itemData.getLearnVideoId(), 1);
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

        // The first load runs in the manager screen, or in the search screen only if a keyword is
        // already known. An empty search waits for a keyword event.
        if(getActivity() instanceof RecordManagerActivity || !TextUtils.isEmpty(keyword)) {
            loadData(true);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Ends whichever indicator started the request. Passing false shows the layout's failure
     * state.
     */
    private void updateRefresh(boolean refresh,boolean isSuccess){
        if (refresh){
            swipeRefreshLayout.finishRefresh(isSuccess);
        }else {
            swipeRefreshLayout.finishLoadMore(isSuccess);
        }
    }

    /**
     * Fetches one page of 20 history records for the current keyword. For example, after two
     * load-mores pageNo is 3, and a refresh sets it back to 1 and replaces the list.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh){
            pageNo =1;
        }else {
            pageNo++;
        }
        RetrofitManager.getRetrofitManager()
                .getLearnVideoService()
                .historyLearn(pageNo, 20, keyword)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<LearnVideoBean>>(emptyView,isRefresh) {
                    @Override
                    public void onNext(List<LearnVideoBean> list) {
                        // New items take on the current manager mode, so appended pages show
                        // checkboxes too.
                        if(isManager) {
                            for(LearnVideoBean bean: list) {
                                bean.setShow(true);
                            }
                        }
                       if (isRefresh){
                           // The keyword goes to the adapter only on a refresh with a non-empty
                           // keyword; an empty keyword leaves the adapter's earlier value in
                           // place.
                           if (!TextUtils.isEmpty(keyword)){
                               mAdapter.setKeyword(keyword);
                           }
                           mAdapter.setList(list);
                       }else {
                           mAdapter.addData(list);
                       }
                       updateRefresh(isRefresh, true);
                        // A short page marks the end: 20 items keep load-more on, while 13 turn it
                        // off.
                        canLoad = list.size() >= 20;
                        swipeRefreshLayout.setEnableLoadMore(canLoad);

                        if(getActivity() instanceof RecordManagerActivity) {
                            ((RecordManagerActivity)getActivity()).setToolbarTitle();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Undoes the increment made before the failed load-more, so the next
                        // attempt asks for the same page. A failed refresh leaves pageNo at 1.
                        if (!isRefresh) {
                            pageNo--;
                        }
                        updateRefresh(isRefresh, false);
                        RecordLearnVideoManagerFragment.this.onError(throwable);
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
     * Shows or hides checkboxes on every loaded item. Hiding also clears selections, so leaving
     * manager mode drops them.
     */
    public void changeData(boolean isShow) {
        for (LearnVideoBean bean : mAdapter.getData()) {
            bean.isShow = isShow;

            if(!isShow) {
                bean.setSelect(false);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 如果是true，选中全部，否则,反选全部
     */
    public void checkAllData() {
        // Toggles selection: if every item is already selected, all become unselected; otherwise
        // all become selected.
        boolean isShow = !isCheckAll();

        for (LearnVideoBean bean : mAdapter.getData()) {
            // Forces checkboxes visible even if manager mode was off.
            bean.setShow(true);
            bean.setSelect(isShow);
        }
        mAdapter.notifyDataSetChanged();
        ((RecordManagerActivity)getActivity()).setToolbarRight();
    }

    /**
     * Asks the server to clear all learned history by sending an empty target list with the all
     * flag set, then reloads page 1 on success. The listener, if given, hears the outcome.
     */
    public void deleteAllData(DeleteListener listener) {
        boolean deleteAll = true;
        LearnTargetList list = new LearnTargetList(new ArrayList<>(), deleteAll);

        RetrofitManager.getRetrofitManager()
                .getLearnVideoService()
                .historyLearnDelete(list)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        if(listener != null) {
                            listener.onSuccess();
                        }
                        loadData(true);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if(listener != null) {
                            listener.onFail(throwable.getMessage());
                        }
                    }
                });


    }

    /**
     * Collects the selected items as server targets (id plus type). Only after the server accepts
     * does it remove those same bean objects from the adapter; on failure the list stays as it
     * was.
     */
    public void removeData() {
        List<LearnVideoBean> data = mAdapter.getData();

        List<LearnTarget> list = new ArrayList<>();

        List<LearnVideoBean> deleteList = new ArrayList<>();

        for(LearnVideoBean bean : data) {
            if(bean.isSelect) {
                list.add(new LearnTarget(bean.getLearnVideoId(), bean.getTargetType()));
                deleteList.add(bean);
            }
        }

        // With nothing selected, the request is still sent with an empty list and the all flag
        // off.
        LearnTargetList model = new LearnTargetList(list, false);

        RetrofitManager.getRetrofitManager()
                .getLearnVideoService()
                .historyLearnDelete(model)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        for(LearnVideoBean bean : deleteList) {
                            mAdapter.remove(bean);
                        }
                        ((RecordManagerActivity)getActivity()).setToolbarRight();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        RecordLearnVideoManagerFragment.this.onError(throwable);
                    }
                });


    }

    /**
     * 返回选中的条目数
     */
    public int getDeleteNum() {
        // Counts the items with isSelect set across all loaded pages.
        List<LearnVideoBean> data = mAdapter.getData();

        int checkoutNumber = 0;
        for(int i = 0; i < data.size(); i++) {
            LearnVideoBean bean = data.get(i);
            if(bean.isSelect) {
                checkoutNumber++;
            }
        }
        return checkoutNumber;
    }

    /**
     * Stops at the first unselected item. An empty list counts as all checked.
     */
    private boolean isCheckAll() {
        List<LearnVideoBean> data = mAdapter.getData();

        boolean allChecked = true;
        for(int i = 0; i < data.size(); i++) {
            LearnVideoBean bean = data.get(i);
            if(!bean.isSelect) {
                allChecked = false;
                break;
            }
        }
        return allChecked;
    }

    public void setSwipeEnable(boolean enable) {
        // Passing false enters manager mode and turns off pull-to-refresh; the load-more state is
        // left as it is.
        this.isManager = !enable;
        swipeRefreshLayout.setEnableRefresh(!this.isManager);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only results from the detail screen opened in onItemClick, and reads the data
        // only after RESULT_OK.
        if (requestCode == LearnVideoDetailsActivity.LEARN_VIDEO_DETAILS_REQUEST_CODE && resultCode == Activity.RESULT_OK){
            LearnVideo newDataBean = data.getParcelableExtra("learn_video_details_request_data");
            if (newDataBean != null){
                int learnVideoId = newDataBean.getLearnVideoId();
                // A bean built from the id alone serves as the indexOf key, relying on
                // LearnVideoBean.equals to match the loaded item with that id. The method returns
                // if that item is no longer in the list.
                LearnVideoBean dynamicBean = new LearnVideoBean(learnVideoId);
                int index = mAdapter.getData().indexOf(dynamicBean);
                if (index == -1){
                    return;
                }
                // Copies the detail screen's latest counters and like, favour and share states
                // onto the loaded item.
                LearnVideoBean item = mAdapter.getItem(index);
                item.setCommentNum(newDataBean.getCommentNum());
                item.setTranspondNum(newDataBean.getTranspondNum());
                item.setLikeNum(newDataBean.getLikeNum());
                item.setLikeStatus(newDataBean.isLikeStatus());
                item.setFavourNum(newDataBean.getFavourNum());
                item.setFavourStatus(newDataBean.isFavourStatus());
                item.setShareStatus(newDataBean.isShare());
                item.setViewNum(newDataBean.getViewNum());
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Runs on the main thread. In the search screen a new keyword triggers a refresh from page 1;
     * other hosts ignore the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean event) {
        if (event.getCode() == EventConstant.RECORD_SEARCH_KEYWORD &&  getActivity() instanceof RecordSearchActivity){
            keyword = event.getMessage();
            loadData(true);
        }
    }

}
