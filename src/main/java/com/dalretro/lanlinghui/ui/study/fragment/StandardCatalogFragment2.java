/*
 * Loads a paged catalog list for one content id and turns each page into a tree of up to four
 * levels for a NodeTreeAdapter, with pull-to-refresh, load-more and a label that flips the sort
 * order. A catalog with a child list becomes an ExpandedNode holding its children, and a catalog
 * without one becomes a NodeBean leaf. Taps at each level build a title path from the catalog's
 * ancestors, open StandardContentActivity for catalogs with articles when the user is logged in,
 * start login otherwise, and show an empty-directory toast when the article count is zero.
 * Ancestors are looked up with findParentBean in the adapter's current data list.
 */
package com.dalretro.lanlinghui.ui.study.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.study.node.NodeTreeAdapter;
import com.dalretro.lanlinghui.adapter.study.node.tree.ExpandedNode;
import com.dalretro.lanlinghui.adapter.study.node.tree.NodeBean;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.entry.study.CatalogBean;
import com.dalretro.lanlinghui.ext.LoginUtils;
import com.dalretro.lanlinghui.ui.study.StandardContentActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.ToastUtil;
import com.ui.setting.CurrentInfoSetting;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class StandardCatalogFragment2 extends LazyLoadFragment {
    /**
     * Bundle key written by newInstance and read in requestData.
     */
    private static final String CATALOG_CONTENT_ID = "catalog_content_id";

    @BindView(R.id.tvOrder)
    TextView tvOrder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    /**
     * Attached to the RecyclerView; its data list is also where findParentBean looks for
     * ancestors.
     */
    private NodeTreeAdapter mAdapter;
    private int mContentId;

    public static StandardCatalogFragment2 newInstance(int contentId) {
        Bundle bundle = new Bundle();
        bundle.putInt(CATALOG_CONTENT_ID, contentId);

        StandardCatalogFragment2 fragment = new StandardCatalogFragment2();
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
        // Flips orderBy between "ASC" and "DESC" and reloads from page 1; the label gets the asc
        // string when the order becomes DESC and the desc string when it becomes ASC.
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

    private String orderBy = "ASC";

    @Override
    protected void requestData() {
        // getArguments() must be non-null, as it is when the fragment comes from newInstance;
        // otherwise this line throws NullPointerException.
        mContentId = getArguments().getInt(CATALOG_CONTENT_ID);

        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        mAdapter = new NodeTreeAdapter();
        recyclerView.setAdapter(mAdapter);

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
                // The adapter supplies the title path here; only the article count is checked, not
                // any article status.
                if (catalogBean != null){
                    int catalogId = catalogBean.getCatalogId();
                    if (catalogBean.getArticleNum()>0){//内容数量要有
                        // A logged-out user is sent to login, and the tap is not acted on again
                        // here.
                        if (!CurrentInfoSetting.INSTANCE.isLogin()){
                            LoginUtils.login(requireContext());
                        }else {
                            StandardContentActivity.start(requireContext(),StandardCatalogFragment2.this,mContentId, catalogId,titles);
                        }
                    }else {
                        ToastUtil.showToast(getString(R.string.there_is_no_content_in_this_directory));
                    }
                }
            }

            @Override
            public void onFirst(BaseNode node) {
                CatalogBean catalogBean = ((ExpandedNode) node).getCatalogBean();
                // A first-level catalog has no ancestors, so its title path has one entry.
                ArrayList<String> titles = new ArrayList<>();
                titles.add(catalogBean.getCatalogName());
                int catalogId = catalogBean.getCatalogId();
                if (catalogBean.getArticleNum()>0){//内容数量要有
                    if (!CurrentInfoSetting.INSTANCE.isLogin()){
                        LoginUtils.login(requireContext());
                    }else {
                        StandardContentActivity.start(requireContext(),StandardCatalogFragment2.this,mContentId, catalogId,titles);
                    }
                }else {
                    ToastUtil.showToast(getString(R.string.there_is_no_content_in_this_directory));
                }
            }

            @Override
            public void onSecond(BaseNode node) {
                CatalogBean catalogBean = ((ExpandedNode) node).getCatalogBean();
                // If the parent is not found in the adapter data, nothing happens and no toast is
                // shown.
                CatalogBean parentBean = findParentBean(catalogBean);
                if (parentBean != null){
                    ArrayList<String> titles = new ArrayList<>();
                    titles.add(parentBean.getCatalogName());
                    titles.add(catalogBean.getCatalogName());
                    if (catalogBean.getArticleNum()>0){
                        if (!CurrentInfoSetting.INSTANCE.isLogin()){
                            LoginUtils.login(requireContext());
                        }else {
                            StandardContentActivity.start(requireContext(),StandardCatalogFragment2.this,mContentId, catalogBean.getCatalogId(), titles);
                        }
                    }else {
                        ToastUtil.showToast(getString(R.string.there_is_no_content_in_this_directory));
                    }
                }
            }

            @Override
            public void onThird(BaseNode node) {
                CatalogBean catalogBean = ((ExpandedNode) node).getCatalogBean();
                CatalogBean parentBean = findParentBean(catalogBean);
                if (parentBean != null){
                    // The grandparent comes from the parent's parent id, so both must be present
                    // in the adapter's data list as ExpandedNode entries.
                    CatalogBean catalogBean2 = findParentBean(parentBean);
                    if (catalogBean2 != null){
                        ArrayList<String> titles = new ArrayList<>();
                        titles.add(catalogBean2.getCatalogName());
                        titles.add(parentBean.getCatalogName());
                        titles.add(catalogBean.getCatalogName());
                        if (catalogBean.getArticleNum()>0){
                            if (!CurrentInfoSetting.INSTANCE.isLogin()){
                                LoginUtils.login(requireContext());
                            }else {
                                StandardContentActivity.start(requireContext(), StandardCatalogFragment2.this,mContentId, catalogBean.getCatalogId(),titles);
                            }
                        }else {
                            ToastUtil.showToast(getString(R.string.there_is_no_content_in_this_directory));
                        }
                    }
                }
            }
        });
    }

    /**
     * Linear scan of the adapter's data for the first ExpandedNode whose catalog id equals the
     * parent id; it goes one step only and returns null when nothing matches.
     */
    private CatalogBean findParentBean(CatalogBean catalogBean) {
        int parentId = catalogBean.getParentCatalogId();
        List<BaseNode> data = mAdapter.getData();
        for (BaseNode datum : data) {
            if (datum instanceof ExpandedNode){
                CatalogBean first = ((ExpandedNode) datum).getCatalogBean();
                if (first != null && first.getCatalogId() == parentId){
                    return first;
                }
            }
        }
        return null;
    }

    /**
     * One-based page index: reset on refresh, raised on load-more, lowered again when a load-more
     * fails.
     */
    private int pageNo = 1;

    private void updateRefresh(boolean refresh, boolean success){
        if (refresh){
            swipeRefreshLayout.finishRefresh(success);
        }else{
            swipeRefreshLayout.finishLoadMore(success);
        }
    }

    /**
     * Requests pages of 20, the same size load-more uses to decide whether more pages may exist.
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
                .subscribe(new Consumer<List<CatalogBean>>() {
                    @Override
                    public void accept(List<CatalogBean> standards) throws Exception {
                        // Builds one top-level node per returned catalog. A null child list makes
                        // a NodeBean leaf, while any non-null list, even an empty one, makes an
                        // ExpandedNode. Example: a catalog with two children, neither with a child
                        // list, becomes an ExpandedNode holding two NodeBean leaves.
                        List<BaseNode> firsts = new ArrayList<>();
                        if (standards != null) {
                            for (CatalogBean standard : standards) {
                                List<BaseNode> seconds = new ArrayList<>();
                                List<CatalogBean> children = standard.getChildren();
                                if (children != null) {
                                    for (CatalogBean catalogBean : children) {
                                        List<BaseNode> thirds = new ArrayList<>();
                                        List<CatalogBean> catalogBeans = catalogBean.getChildren();
                                        if (catalogBeans != null) {
                                            for (CatalogBean bean : catalogBeans) {
                                                List<BaseNode> firstSelectTypes = new ArrayList<>();
                                                List<CatalogBean> children1 = bean.getChildren();
                                                if (children1 != null) {
                                                    for (CatalogBean child : children1) {
                                                        // Fourth-level catalogs are always leaves carrying
                                                        // all four ancestor beans; any deeper children are
                                                        // not added.
                                                        firstSelectTypes.add(new NodeBean(standard, catalogBean, bean, child));
                                                    }
                                                    thirds.add(new ExpandedNode(firstSelectTypes, bean));
                                                } else {
                                                    // A third-level catalog without a child list becomes
                                                    // a leaf carrying its three-bean ancestor chain.
                                                    thirds.add(new NodeBean( standard, catalogBean, bean));
                                                }
                                            }
                                            seconds.add(new ExpandedNode(thirds, catalogBean));
                                        } else {
                                            seconds.add(new NodeBean(standard, catalogBean));
                                        }
                                    }
                                    firsts.add(new ExpandedNode(seconds, standard));
                                } else {
                                    firsts.add(new NodeBean(standard));
                                }
                            }
                        }
                        // A refresh replaces the tree; a load-more appends the new top-level
                        // nodes.
                        if (mAdapter != null){
                            if (refresh){
                                mAdapter.setList(firsts);
                            }else {
                                mAdapter.addData(firsts);
                            }
                        }
                        updateRefresh(refresh, true);
                        // firsts holds exactly one node per returned catalog, so load-more stays
                        // on only while a full page of 20 arrives.
                        swipeRefreshLayout.setEnableLoadMore(firsts.size()>=20);
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Rolls back the page raised by a failed load-more so the next attempt
                        // asks for the same page.
                        if (!refresh) {
                            pageNo--;
                        }
                        updateRefresh(refresh, false);
                        StandardCatalogFragment2.this.onError(throwable);
                    }
                });
    }

}
