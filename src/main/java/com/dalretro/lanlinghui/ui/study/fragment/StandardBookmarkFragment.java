/*
 * Lists the bookmarks of one catalog content entry, 20 per page, with pull-to-refresh and
 * load-more. The content id comes from the fragment arguments set by newInstance. requestData
 * wires the adapter, the empty view, the click handlers and both refresh listeners, then loads
 * page 1. A delete click calls the service and, on success, removes the row and posts a
 * BookmarkDeleteEvent. A tap on a row or its web text posts an EventBean carrying the bookmark and
 * dismisses the parent StandardContentDialogFragment.
 */
package com.dalretro.lanlinghui.ui.study.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.study.LearnBookmarkAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.entry.study.Bookmark;
import com.dalretro.lanlinghui.event.BookmarkDeleteEvent;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.ClickLimit;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 标准版，标记
 */
public class StandardBookmarkFragment extends LazyLoadFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    private EmptyView emptyView;
    private LearnBookmarkAdapter mAdapter;
    /**
     * Read from the arguments in requestData and sent with every bookmarks request.
     */
    private int mContentId;
    /**
     * 1-based page of the last request: reset to 1 on refresh, raised before a load-more, and
     * lowered again if that load-more fails.
     */
    private int pageNo = 1;

    private static final String CATALOG_CONTENT_ID = "catalog_content_id";

    /**
     * Putting the id in the arguments Bundle lets requestData read it back from getArguments.
     */
    public static StandardBookmarkFragment newInstance(int catalogContentId) {

        Bundle args = new Bundle();
        args.putInt(CATALOG_CONTENT_ID,catalogContentId);
        StandardBookmarkFragment fragment = new StandardBookmarkFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void requestData() {
        mContentId = getArguments().getInt(CATALOG_CONTENT_ID);
        mAdapter = new LearnBookmarkAdapter();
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
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(mAdapter);

        // Only these three child ids reach onItemChildClick; the two delete ids share one branch.
        mAdapter.addChildClickViewIds(R.id.ivDelete,R.id.tvDelete,R.id.webWord);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @ClickLimit
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                 Bookmark item = mAdapter.getItem(position);
                 switch (view.getId()){
                     case R.id.ivDelete:
                     case R.id.tvDelete:
                         delete(item);
                         break;
                     case R.id.webWord:
                         //跳转
                         StandardContentDialogFragment fragment = (StandardContentDialogFragment)getParentFragment();
                         if (fragment != null){

                             // The event is posted before dismissing, while the bookmark item is
                             // still in hand.
                             EventBus.getDefault().post(new EventBean(118,item));
                             fragment.dismiss();
                         }
                         break;
                 }
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @ClickLimit
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bookmark item = mAdapter.getItem(position);
                StandardContentDialogFragment fragment = (StandardContentDialogFragment)getParentFragment();
                if (fragment != null){

                    EventBus.getDefault().post(new EventBean(118,item));
                    fragment.dismiss();
                }
            }
        });
        // Refresh restarts at page 1, and load-more asks for the next page.
        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> loadData(true));
        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadData(false));

        loadData(true);

    }

    /**
     * On success the row is removed by object, not by the clicked position, and other screens are
     * told the id through the event bus.
     */
    private void delete(Bookmark bookmark) {
        int bookmarkId = bookmark.getBookmarkId();
        RetrofitManager.getRetrofitManager().getStudyService().deleteBookmark(bookmarkId)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>(){
                    @Override
                    public void onNext(Object o) {
                        mAdapter.remove(bookmark);

                        EventBus.getDefault().post(new BookmarkDeleteEvent(bookmarkId));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        StandardBookmarkFragment.this.onError(e);
                    }
                });
    }



    /**
     * Ends whichever indicator the request started, with success or failure.
     */
    private void updateRefresh(boolean isRefresh,boolean success) {
        if (isRefresh){
            swipeRefreshLayout.finishRefresh(success);
        }else {
            swipeRefreshLayout.finishLoadMore(success);
        }
    }

    /**
     * Example: after pages 1 and 2, a failed load-more moves pageNo to 3 and then back to 2, so
     * the next load-more asks for page 3 again.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh){
            pageNo = 1;
        }else {
            pageNo++;
        }

        RetrofitManager.getRetrofitManager().getStudyService().bookmarks(mContentId,pageNo,20)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<Bookmark>>(emptyView,isRefresh){
                    @Override
                    public void onNext(List<Bookmark> bookmarks) {
                        // A refresh replaces the list, and a load-more appends the new page.
                        if (isRefresh){
                            mAdapter.setList(bookmarks);
                        }else {
                            mAdapter.addData(bookmarks);
                        }
                        updateRefresh(isRefresh,true);

                        // Load-more stays enabled only when the page came back full. A page of 13
                        // turns it off, and a full page of 20 keeps it on until a shorter page
                        // arrives.
                        swipeRefreshLayout.setEnableLoadMore(bookmarks.size() >= 20);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isRefresh) {
                            pageNo--;
                        }
                        updateRefresh(isRefresh,false);

                        StandardBookmarkFragment.this.onError(e);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_study_standard_bookmark_fragment;
    }
}
