/*
 * Loads a paged catalog list for one content id from the study service and shows it as a flat list
 * with pull-to-refresh and load-more, and a label that flips the sort order and reloads from page
 * 1. Arguments from newInstance are read in requestData, which also builds the adapters and their
 * listeners and starts the first load. loadData shares pageNo and orderBy with the listeners. A
 * flat-list tap on a catalog whose article status is true, or a tree-node tap that finds a catalog
 * with articles, posts a StandardContentEvent on EventBus with the content id, catalog id and
 * title path; otherwise a toast says the directory is empty.
 */
package com.dalretro.lanlinghui.ui.study.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.study.node.NodeAdapter;
import com.dalretro.lanlinghui.adapter.study.node.NodeTreeAdapter;
import com.dalretro.lanlinghui.adapter.study.node.tree.ExpandedNode;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.entry.study.CatalogBean;
import com.dalretro.lanlinghui.event.StandardContentEvent;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StandardCatalogFragment extends LazyLoadFragment {
    /**
     * Bundle keys written by newInstance and read back in requestData; the name uses the literal
     * "Name" in both places, so the two must stay equal.
     */
    private static final String CATALOG_CONTENT_ID = "catalog_content_id";
    private static final String CATALOG_ID = "catalog_id";
    @BindView(R.id.tvOrder)
    TextView tvOrder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tvType)
    TextView tvType;
    /**
     * Tree adapter whose node listener handles level clicks and whose data list is what
     * findParentBean searches.
     */
    private NodeTreeAdapter mAdapter;
    private int mContentId;
    private int mCatagoryId;
    /**
     * Flat adapter that is attached to the RecyclerView and receives every loaded page.
     */
    private NodeAdapter adapter;
    private EmptyView emptyView;
    private String name = "";

    /**
     * Packs the three values into the arguments Bundle so they survive fragment re-creation;
     * requestData unpacks them.
     */
    public static StandardCatalogFragment newInstance(int contentId, int catagoryId, String name) {
        Bundle bundle = new Bundle();
        bundle.putInt(CATALOG_CONTENT_ID, contentId);
        bundle.putInt(CATALOG_ID, catagoryId);
        bundle.putString("Name", name);

        StandardCatalogFragment fragment = new StandardCatalogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_study_standard_catalog_fragment;
    }

    @Override
    public void initData() {
        super.initData();
        // Each tap flips orderBy between "ASC" and "DESC" and reloads from page 1; the label is
        // set to the asc string while the order becomes DESC, and to the desc string while it
        // becomes ASC.
        tvOrder.setOnClickListener(v -> {
            if ("ASC".equals(orderBy)){
                orderBy = "DESC";
                tvOrder.setText(getString(R.string.asc));
            }else {
                orderBy = "ASC";
                tvOrder.setText(getString(R.string.desc));
            }
            loadData(true);
        });
    }

    /**
     * Sort parameter sent with every catalogs request; starts as "ASC".
     */
    private String orderBy = "ASC";

    @Override
    protected void requestData() {
        // Without arguments the ids stay 0 and the name stays "", so the request goes out with
        // content id 0.
        if (getArguments()!=null){
            mContentId = getArguments().getInt(CATALOG_CONTENT_ID);
            mCatagoryId = getArguments().getInt(CATALOG_ID);
            name = getArguments().getString("Name");
        }
        tvType.setText(name);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        mAdapter = new NodeTreeAdapter();
        adapter = new NodeAdapter(requireContext());

        emptyView = new EmptyView(requireContext());
        // Tapping the empty view retries with a refresh, which resets pageNo to 1.
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View view) {
                loadData(true);
            }

            @Override
            public void goPublish(View view) {

            }
        });


        // The same emptyView is also handed to the subscriber in loadData.
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadData(true);
        });

        swipeRefreshLayout.setOnLoadMoreListener( refreshLayout-> {
            loadData(false);
        });

        loadData(true);

        mAdapter.setNodeTreeListener(new NodeTreeAdapter.NodeTreeListener() {
            @Override
            public void onClick(BaseViewHolder helper, View view, BaseNode node, int position, CatalogBean catalogBean, ArrayList<String> titles) {
                // The tree callback needs both a positive article count and a true article status
                // before posting.
                if (catalogBean != null){
                    int catalogId = catalogBean.getCatalogId();
                    boolean articleStatus = catalogBean.isArticleStatus();
                    if (catalogBean.getArticleNum()>0 && articleStatus){
                        EventBus.getDefault().post(new StandardContentEvent(mContentId, catalogId, titles));
                    }else {
                        ToastUtil.showToast(getString(R.string.there_is_no_content_in_this_directory));
                    }
                }
            }

            @Override
            public void onFirst(BaseNode node) {
                // The cast assumes the node is an ExpandedNode; any other node type throws
                // ClassCastException here.
                CatalogBean catalogBean = ((ExpandedNode) node).getCatalogBean();
                if (!catalogFirst(catalogBean)){
                    ToastUtil.showToast(getString(R.string.there_is_no_content_in_this_directory));
                }
            }

            @Override
            public void onSecond(BaseNode node) {
                CatalogBean catalogBean = ((ExpandedNode) node).getCatalogBean();
                if (!catalogSecond(catalogBean)){
                    ToastUtil.showToast(getString(R.string.there_is_no_content_in_this_directory));
                }
            }

            @Override
            public void onThird(BaseNode node) {
                CatalogBean catalogBean = ((ExpandedNode) node).getCatalogBean();
                if (!catalogThird(catalogBean)){
                    ToastUtil.showToast(getString(R.string.there_is_no_content_in_this_directory));
                }
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The flat-list tap checks only the article status, not the count, and its title
                // path holds just this catalog's name.
                CatalogBean catalogBean = (CatalogBean) adapter.getItem(position);
                int catalogId = catalogBean.getCatalogId();
                boolean articleStatus = catalogBean.isArticleStatus();
                if (articleStatus){
                    ArrayList<String> titles = new ArrayList<>();
                    titles.add(catalogBean.getCatalogName());

                    EventBus.getDefault().post(new StandardContentEvent(mContentId, catalogId,titles));
                }else {
                    ToastUtil.showToast(getString(R.string.there_is_no_content_in_this_directory));
                }
            }
        });
    }

    /**
     * Pre-order search from a first-level catalog: posts for the catalog itself if it has articles
     * and status true, otherwise tries each child through catalogSecond and stops at the first
     * that posts. Example: a first level with 0 articles and children A (0 articles, no children)
     * and B (3 articles, status true) gives false for A, then B posts with titles [first, B], and
     * true is returned.
     */
    private boolean catalogFirst(CatalogBean catalogBean){
        ArrayList<String> titles = new ArrayList<>();
        titles.add(catalogBean.getCatalogName());
        if (catalogBean.getArticleNum()>0 && catalogBean.isArticleStatus()){
            EventBus.getDefault().post(new StandardContentEvent(mContentId, catalogBean.getCatalogId(), titles));
            return true;
        }else {
            List<CatalogBean> second = catalogBean.getChildren();
            if (second != null && second.size()>0){
                for (CatalogBean catalogBean1 : second) {
                    if (catalogSecond(catalogBean1)){
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private boolean catalogSecond(CatalogBean catalogBean){
        // The parent supplies the first title; if findParentBean cannot find it, nothing is posted
        // and false is returned.
        CatalogBean parentBean = findParentBean(catalogBean);

        if (parentBean != null){
            ArrayList<String> titles = new ArrayList<>();
            titles.add(parentBean.getCatalogName());
            titles.add(catalogBean.getCatalogName());
            if (catalogBean.getArticleNum()>0 && catalogBean.isArticleStatus()){
                EventBus.getDefault().post(new StandardContentEvent(mContentId,catalogBean.getCatalogId(), titles));
                return true;
            }else {
                // With no content of its own, each third-level child is tried in order until one
                // posts.
                List<CatalogBean> third = catalogBean.getChildren();
                if (third != null && third.size()>0){
                    for (CatalogBean catalogBean1 : third) {
                        if (catalogThird(catalogBean1)){
                            return  true;
                        }
                    }
                }
            }
        }
        return false;
    }

    private boolean catalogThird(CatalogBean catalogBean){
        // Both parent and grandparent must be found to build the three-name title path; a missing
        // one ends with false and no post.
        CatalogBean parentBean = findParentBean(catalogBean);
        if (parentBean != null){
            CatalogBean grandparentBean = findParentBean(parentBean);
            if (grandparentBean != null){
                ArrayList<String> titles = new ArrayList<>();
                titles.add(grandparentBean.getCatalogName());
                titles.add(parentBean.getCatalogName());
                titles.add(catalogBean.getCatalogName());
                if (catalogBean.getArticleNum()>0 && catalogBean.isArticleStatus()){
                    EventBus.getDefault().post(new StandardContentEvent(mContentId, catalogBean.getCatalogId(), titles));
                    return true;
                }else {
                    List<CatalogBean> second = catalogBean.getChildren();
                    if (second != null && second.size()>0){
                        // Only the first child is checked, and a successful post carries a
                        // four-name title path.
                        CatalogBean bean = second.get(0);
                        if (bean.getArticleNum()>0 && bean.isArticleStatus()){
                            titles.add(bean.getCatalogName());
                            EventBus.getDefault().post(new StandardContentEvent(mContentId, bean.getCatalogId(), titles));
                            return true;
                        }else {
                            // This method shows the toast itself before falling through to return
                            // false.
                            ToastUtil.showToast(getString(R.string.there_is_no_content_in_this_directory));
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * 找到父节点
     */
    private CatalogBean findParentBean(CatalogBean catalogBean) {
        // Two passes over the tree adapter's data: first an exact id match among the ExpandedNode
        // entries themselves, then a deep search through each entry's children via find. Entries
        // that are not ExpandedNode are skipped in both passes. The result is null if neither pass
        // matches.
        int parentId = catalogBean.getParentCatalogId();
        List<BaseNode> data = mAdapter.getData();
        CatalogBean parentBean = null;
        for (BaseNode datum : data) {
            if (datum instanceof ExpandedNode){
                CatalogBean first = ((ExpandedNode) datum).getCatalogBean();
                if (first != null && first.getCatalogId() == parentId){
                    parentBean = first;
                    break;
                }
            }
        }
        if (parentBean == null){
            for (BaseNode datum : data) {
                if (datum instanceof ExpandedNode){
                    CatalogBean first = ((ExpandedNode) datum).getCatalogBean();
                    if (first != null){
                        CatalogBean catalogBean1 = find(first, parentId);
                        if (catalogBean1 != null)
                            return catalogBean1;
                    }
                }
            }
        }
        return parentBean;
    }

    /**
     * Pre-order depth-first search that returns the first descendant whose id equals parentId, or
     * null. A bean with a null children list has no descendants to search, so it gives null.
     */
    private CatalogBean find(CatalogBean catalogBean, int parentId){
        List<CatalogBean> children = catalogBean.getChildren();
        if (children == null) {
            return null;
        }
        CatalogBean catalogBean2 = null;
        for (CatalogBean catalogBean1 : children) {
            if (catalogBean1.getCatalogId() == parentId){
                catalogBean2 = catalogBean1;
                return catalogBean2;
            }else {
               catalogBean2 = find(catalogBean1, parentId);
               if (catalogBean2 != null)
                   return catalogBean2;
            }
        }
        // Reaching here means every recursive call returned null, so null is returned; an empty
        // children list gives null as well.
        return catalogBean2;
    }

    /**
     * One-based page index: reset to 1 on refresh, raised by one on load-more, and lowered again
     * when a load-more fails.
     */
    private int pageNo = 1;

    /**
     * Ends whichever indicator the request started, the refresh header or the load-more footer,
     * marking it success or failure.
     */
    private void updateRefresh(boolean refresh, boolean success){
        if (refresh){
            swipeRefreshLayout.finishRefresh(success);
        }else{
            swipeRefreshLayout.finishLoadMore(success);
        }
    }

    /**
     * Requests pages of 20. Example: a refresh asks for page 1; a load-more then asks for page 2;
     * if that fails pageNo drops back to 1, so the next load-more asks for page 2 again.
     */
    private void loadData(boolean refresh){
        if (refresh){
            pageNo = 1;
        }else {
            pageNo ++;
        }
        RetrofitManager.getRetrofitManager()
                .getStudyService()
                .catalogs(mContentId, orderBy,pageNo, 20)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<CatalogBean>>(emptyView, refresh) {
                    @Override
                    public void onNext(List<CatalogBean> listNetResult) {
                        if (adapter != null){
                            // The watch position is set from the catalog id argument before the
                            // data changes.
                            adapter.setWatchPosition(mCatagoryId);
                            if (refresh){
                                // A refresh replaces the list; a load-more appends the page.
                                adapter.setList(listNetResult);
                            }else {
                                adapter.addData(listNetResult);
                            }
                        }
                        updateRefresh(refresh, true);
                        // Load-more stays on only while a full page comes back.
                        swipeRefreshLayout.setEnableLoadMore(listNetResult != null && listNetResult.size() >= 20);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Base subscriber handling runs first, then the page rollback and
                        // indicator update.
                        super.onError(t);
                        if (!refresh) {
                            pageNo--;
                        }
                        updateRefresh(refresh, false);
                        // Qualified with the outer class because a bare onError here would call
                        // this subscriber's own method again.
                        StandardCatalogFragment.this.onError(t);
                    }
                });
    }

}
