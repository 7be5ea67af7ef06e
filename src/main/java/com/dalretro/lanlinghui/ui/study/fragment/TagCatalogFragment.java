/*
 * Shows a study category's catalog as a list and opens StandardContentActivity for the chosen
 * catalog entry. requestData sets up the list adapter, the empty views, pull-to-refresh and the
 * click handlers, registers with EventBus, then calls loadData. loadData fetches the category
 * content, refills mChapterList and the list, and hands the result to the hosting
 * LearnTagActivity. The tree-node callbacks use catalogFirst, catalogSecond and catalogThird to
 * walk down the levels to the first entry that has articles. Along the way, findParentBean
 * searches the node tree adapter's data to rebuild the path of names. A StandardCategoryEvent asks
 * for the previous or next top-level chapter that has articles, and the fragment answers with a
 * TagCatalogNextEvent.
 */
package com.dalretro.lanlinghui.ui.study.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.study.node.LearnNodeAdapter;
import com.dalretro.lanlinghui.adapter.study.node.NodeTreeAdapter;
import com.dalretro.lanlinghui.adapter.study.node.tree.ExpandedNode;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.entry.study.CatalogBean;
import com.dalretro.lanlinghui.entry.study.CategoryContent;
import com.dalretro.lanlinghui.entry.study.NewCategoryContent;
import com.dalretro.lanlinghui.event.StandardCategoryEvent;
import com.dalretro.lanlinghui.event.TagCatalogNextEvent;
import com.dalretro.lanlinghui.ext.LoginUtils;
import com.dalretro.lanlinghui.ui.study.LearnTagActivity;
import com.dalretro.lanlinghui.ui.study.StandardContentActivity;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.ToastUtil;
import com.ui.setting.CurrentInfoSetting;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 目录
 */
public class TagCatalogFragment extends LazyLoadFragment {
    /**
     * Flat list adapter attached to the RecyclerView; its rows are the top-level catalogs from the
     * last successful load.
     */
    private LearnNodeAdapter adapter;
    /**
     * Category sent with the content request; it is read from the arguments and replaced by
     * loadContent.
     */
    private int mCategoryId;
    /**
     * Starts equal to the category id from the arguments and is overwritten with the content id of
     * each successful response; it is the id passed to StandardContentActivity.
     */
    private int mContentId;
    /**
     * Tree adapter whose data findParentBean searches for parent catalogs; the listener that opens
     * tree entries is set on it.
     */
    private NodeTreeAdapter mAdapter;


    /**
     * Stores the name and the category id in the arguments bundle so requestData can read them
     * back, also after the fragment is recreated.
     */
    public static TagCatalogFragment newInstance(String name, int mCategoryId) {
        Bundle args = new Bundle();
        args.putString("Name", name);
        args.putInt("category_category_id", mCategoryId);
        TagCatalogFragment fragment = new TagCatalogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    /**
     * Display name from the arguments, passed on when a list row is opened.
     */
    private String name;
    /**
     * Empty view handed to the load subscriber; tapping it retries loadData.
     */
    private EmptyView emptyView;

    @Override
    protected void requestData() {
        // Paired with the unregister in onDestroy; events are received only once the lazy load has
        // run.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            name = getArguments().getString("Name");
            mCategoryId = getArguments().getInt("category_category_id");
            // The same argument key feeds both ids, so until a response arrives the content id
            // equals the category id.
            mContentId = getArguments().getInt("category_category_id");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        mAdapter = new NodeTreeAdapter();

        adapter = new LearnNodeAdapter(requireContext());
        emptyView = new EmptyView(requireContext());
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }

            @Override
            public void goPublish(View v) {

            }
        });
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh reloads the whole catalog; load-more is turned off because one request
        // returns every entry.
        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadData();
        });
        swipeRefreshLayout.setEnableLoadMore(false);
        mAdapter.setNodeTreeListener(new NodeTreeAdapter.NodeTreeListener() {
            @Override
            public void onClick(BaseViewHolder helper, View view, BaseNode data, int position, CatalogBean childNode, ArrayList<String> contentNames) {
                // Each tree callback sends a logged-out user to login and stops there.
                if (!CurrentInfoSetting.INSTANCE.isLogin()) {
                    LoginUtils.login(requireContext());
                    return;
                }
                // A leaf opens only when it has at least one article and its article status is
                // set; otherwise a toast says the directory has no content.
                if (childNode != null) {
                    int catalogId = childNode.getCatalogId();
                    if (childNode.getArticleNum() > 0 && childNode.isArticleStatus()) {
                        StandardContentActivity.start(requireContext(), TagCatalogFragment.this, mContentId, catalogId, contentNames);
                    } else {
                        ToastUtil.showToast(getString(R.string.there_is_no_content_in_this_directory));
                    }
                }
            }

            @Override
            public void onFirst(BaseNode data) {
                if (!CurrentInfoSetting.INSTANCE.isLogin()) {
                    LoginUtils.login(requireContext());
                    return;
                }
                // The cast assumes every node reaching this callback is an ExpandedNode; any other
                // BaseNode throws ClassCastException.
                com.dalretro.lanlinghui.adapter.study.node.tree.ExpandedNode node = (com.dalretro.lanlinghui.adapter.study.node.tree.ExpandedNode) data;
                CatalogBean item = node.getCatalogBean();
                if (!catalogFirst(item)) {
                    ToastUtil.showToast(getString(R.string.there_is_no_content_in_this_directory));
                }
            }

            @Override
            public void onSecond(BaseNode data) {
                if (!CurrentInfoSetting.INSTANCE.isLogin()) {
                    LoginUtils.login(requireContext());
                    return;
                }
                com.dalretro.lanlinghui.adapter.study.node.tree.ExpandedNode node = (com.dalretro.lanlinghui.adapter.study.node.tree.ExpandedNode) data;

                CatalogBean item = node.getCatalogBean();
                if (!catalogSecond(item)) {
                    ToastUtil.showToast(getString(R.string.there_is_no_content_in_this_directory));
                }
            }

            @Override
            public void onThird(BaseNode data) {
                if (!CurrentInfoSetting.INSTANCE.isLogin()) {
                    LoginUtils.login(requireContext());
                    return;
                }
                com.dalretro.lanlinghui.adapter.study.node.tree.ExpandedNode node = (com.dalretro.lanlinghui.adapter.study.node.tree.ExpandedNode) data;

                CatalogBean item = node.getCatalogBean();
                if (!catalogThird(item)) {
                    ToastUtil.showToast(getString(R.string.there_is_no_content_in_this_directory));
                }
            }
        });
        // This is set after the EmptyView above, so this inflated layout is the one the list
        // adapter holds as its empty view.
        View emptyView = LayoutInflater.from(requireContext()).inflate(R.layout.tag_catalog_empty, null);
        adapter.setEmptyView(emptyView);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // Rows hold CatalogBean items, matching what loadData passes to setList. A row
                // opens when its article status is set, without the article-count test the tree
                // paths use. It sends the single catalog name plus the fragment's name.
                CatalogBean item = (CatalogBean) adapter.getItem(position);
                int catalogId = item.getCatalogId();
                if (item.isArticleStatus()) {
                    ArrayList<String> names = new ArrayList<>();
                    names.add(item.getCatalogName());
                    StandardContentActivity.start(requireContext(), TagCatalogFragment.this, mContentId, catalogId, names,name);
                } else {
                    ToastUtil.showToast(getString(R.string.there_is_no_content_in_this_directory));
                }
            }
        });
        loadData();
    }

    /**
     * Opens a top-level catalog, or failing that, its first descendant with articles. When the
     * catalog has articles and its status is set, it opens with a one-name path. Otherwise each
     * child is tried in order through catalogSecond, and the first success stops the loop. Returns
     * false when nothing opened, including for a null or empty children list, and the caller then
     * shows a toast.
     */
    private boolean catalogFirst(CatalogBean catalogBean) {
        ArrayList<String> texts = new ArrayList<>();
        texts.add(catalogBean.getCatalogName());

        if (catalogBean.getArticleNum() > 0 && catalogBean.isArticleStatus()) {
            StandardContentActivity.start(requireContext(), TagCatalogFragment.this, mContentId, catalogBean.getCatalogId(), texts);
            return true;
        } else {
            List<CatalogBean> children = catalogBean.getChildren();
            if (children != null && children.size() > 0) {
                for (CatalogBean childBean : children) {
                    if (catalogSecond(childBean)) {
                        return true;
                    }
                }
                return false;
            } else {
                return false;
            }
        }
    }

    /**
     * Second-level variant: the path is the parent's name, then its own, and the parent must be
     * found by findParentBean or nothing opens. Without articles of its own, it tries each child
     * in order through catalogThird.
     */
    private boolean catalogSecond(CatalogBean catalogBean) {
        CatalogBean parentBean = findParentBean(catalogBean);
        if (parentBean != null) {
            ArrayList<String> texts = new ArrayList<>();
            texts.add(parentBean.getCatalogName());
            texts.add(catalogBean.getCatalogName());
            if (catalogBean.getArticleNum() > 0 && catalogBean.isArticleStatus()) {
                StandardContentActivity.start(requireContext(), TagCatalogFragment.this, mContentId, catalogBean.getCatalogId(), texts);
                return true;
            } else {
                List<CatalogBean> children = catalogBean.getChildren();
                if (children != null && children.size() > 0) {
                    for (CatalogBean childBean : children) {
                        if (catalogThird(childBean)) {
                            return true;
                        }
                    }
                    return false;
                } else {
                    return false;
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Third-level variant that needs two ancestors, so the path has three names, for example
     * chapter, section and item. Without articles of its own, it checks only the first child. If
     * that child has articles and its status is set, its name is appended as a fourth entry and
     * the child's catalog id is opened.
     */
    private boolean catalogThird(CatalogBean catalogBean) {
        CatalogBean parentBean = findParentBean(catalogBean);
        if (parentBean != null) {
            CatalogBean parentBean2 = findParentBean(parentBean);
            if (parentBean2 != null) {
                ArrayList<String> texts = new ArrayList<>();
                texts.add(parentBean2.getCatalogName());
                texts.add(parentBean.getCatalogName());
                texts.add(catalogBean.getCatalogName());
                if (catalogBean.getArticleNum() > 0 && catalogBean.isArticleStatus()) {
                    StandardContentActivity.start(requireContext(), TagCatalogFragment.this, mContentId, catalogBean.getCatalogId(), texts);
                    return true;
                } else {
                    List<CatalogBean> children = catalogBean.getChildren();
                    if (children != null && children.size() > 0) {
                        CatalogBean childBean = children.get(0);
                        if (childBean.getArticleNum() > 0 && childBean.isArticleStatus()) {
                            texts.add(childBean.getCatalogName());
                            StandardContentActivity.start(requireContext(), TagCatalogFragment.this, mContentId, childBean.getCatalogId(), texts);
                            return true;
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Resolves a catalog's parent from its parentCatalogId. The first pass compares the ids of the
     * catalogs held by the tree adapter's ExpandedNode items. If none matches, the second pass
     * searches below each of them with find and returns the first hit. For example, a second-level
     * parent nested under a top node fails the first pass and is then found among that node's
     * children. Returns null when the id is nowhere in the tree, which makes the level methods
     * return false.
     */
    private CatalogBean findParentBean(CatalogBean childBean) {
        int parentCatalogId = childBean.getParentCatalogId();
        List<BaseNode> data = mAdapter.getData();
        CatalogBean catalogBean = null;
        CatalogBean parentBean = null;
        for (BaseNode datum : data) {
            if (datum instanceof ExpandedNode) {
                ExpandedNode expandedNode = (ExpandedNode) datum;
                parentBean = expandedNode.getCatalogBean();
                if (parentBean != null && parentBean.getCatalogId() == parentCatalogId) {
                    catalogBean = parentBean;
                    break;
                }
            }
        }
        if (catalogBean == null) {// 继续在子级中找父级
            for (BaseNode datum : data) {
                if (datum instanceof ExpandedNode) {
                    ExpandedNode expandedNode = (ExpandedNode) datum;
                    parentBean = expandedNode.getCatalogBean();
                    if (parentBean != null) {
                        CatalogBean catalog = find(parentBean, parentCatalogId);
                        if (catalog != null) {
                            return catalog;
                        }
                    }
                }
            }
        }
        return catalogBean;
    }

    /**
     * Depth-first, pre-order search that returns the first match. A catalog with a null children
     * list has no descendants to search, so it gives null.
     */
    private CatalogBean find(CatalogBean catalogBean, int parentCatalogId) {
        if (catalogBean.getChildren() == null) {
            return null;
        }
        for (CatalogBean child : catalogBean.getChildren()) {
            if (child.getCatalogId() == parentCatalogId) {
                return child;
            } else {
                CatalogBean catalog = find(child, parentCatalogId);
                if (catalog != null) {
                    return catalog;
                }
            }
        }
        return null;
    }

    /**
     * Looks the id up only among the catalogs held directly by ExpandedNode items, without
     * descending into children; returns null when there is no match.
     */
    private CatalogBean findParentBean(int parentCatalogId) {
        List<BaseNode> data = mAdapter.getData();
        for (BaseNode datum : data) {
            if (datum instanceof ExpandedNode) {
                ExpandedNode expandedNode = (ExpandedNode) datum;
                CatalogBean catalogBean = expandedNode.getCatalogBean();
                if (catalogBean != null && catalogBean.getCatalogId() == parentCatalogId) {
                    return catalogBean;
                }
            }
        }
        return null;
    }


    /**
     * Ends the refresh animation when isRefresh is true and the load-more one otherwise, passing
     * success so the layout can show the outcome; loadData always passes true for isRefresh.
     */
    private void updateRefresh(boolean isRefresh, boolean success) {
        if (isRefresh) {
            swipeRefreshLayout.finishRefresh(success);
        } else {
            swipeRefreshLayout.finishLoadMore(success);
        }
    }

    /**
     * Top-level catalogs from the last successful load, in response order; the previous/next
     * lookups index into it by position.
     */
    private final List<CatalogBean> mChapterList = new ArrayList<>();

    /**
     * Requests the content for mCategoryId; results pass through handleResult, and the EmptyView
     * is handed to the subscriber.
     */
    private void loadData() {
        RetrofitManager.getRetrofitManager().getStudyService().categoryContent(mCategoryId)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<NewCategoryContent>(emptyView, true) {
                               @Override
                               public void onNext(NewCategoryContent newCategoryContent) {
                                   NewCategoryContent.MajorCategoryInfo majorCategoryInfo =newCategoryContent.getMajorCategoryInfo();
                                   CategoryContent categoryContent = newCategoryContent.getMajorContentInfo();
                                   // A null content leaves the current list and mChapterList as
                                   // they were and only ends the refresh.
                                   if (categoryContent != null) {
                                       mChapterList.clear();
                                       mChapterList.addAll(categoryContent.getCatalogList());
                                       if (adapter != null) {
                                           adapter.setList(categoryContent.getCatalogList());
                                       }
                                       updateRefresh(true, true);
                                       // Later article opens use this content id instead of the
                                       // category id from the arguments.
                                       mContentId = categoryContent.getContentId();
                                   } else {
                                       updateRefresh(true, true);
                                   }
                                   // This also runs when the content is null, so the activity then
                                   // receives null for it.
                                   updateActivity(majorCategoryInfo,categoryContent);

                               }

                               @Override
                               public void onError(Throwable t) {
                                   super.onError(t);
                                   updateRefresh(true, false);
                                   // After the subscriber's own error handling, the refresh is
                                   // ended as failed and the fragment-level onError runs.
                                   TagCatalogFragment.this.onError(t);
                               }
                           }
                );
    }

    private void updateActivity(NewCategoryContent.MajorCategoryInfo majorCategoryInfo, CategoryContent categoryContent) {
        // The cast requires the host to be a LearnTagActivity; any other activity throws
        // ClassCastException.
        LearnTagActivity activity = (LearnTagActivity) this.requireActivity();
        activity.contentInfo(majorCategoryInfo, categoryContent);
    }

    /**
     * Switches to another category and reloads; mContentId keeps its old value until that response
     * arrives.
     */
    public void loadContent(int mCategoryId) {
        this.mCategoryId = mCategoryId;
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_study_tag_catalog_fragment;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. The id list is rebuilt from mChapterList on each event so positions
     * line up with it. When no neighbour with articles exists, catalogId stays -1 and names is
     * empty in the posted TagCatalogNextEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StandardCategoryEvent event) {
        ArrayList<String> names=new ArrayList<>();
        int catagoryId = event.getCatagoryId();
        boolean next = event.isNext();
        CatalogBean catalogBean = null;
        List<Integer> catalogIds = new ArrayList<>();
        for (CatalogBean catalogBean1 : mChapterList) {
            catalogIds.add(catalogBean1.getCatalogId());
        }
        if (next) {
            catalogBean = findNextBean(catagoryId, catalogIds);
        } else {
            catalogBean = findBeforeBean(catagoryId, catalogIds);
        }
        int catalogId=-1;
        if (catalogBean != null) {
            catalogId = catalogBean.getCatalogId();
            names.add(catalogBean.getCatalogName());
        }
        EventBus.getDefault().post(new TagCatalogNextEvent(catalogId, next,names));
    }

    /**
     * Steps forward from catalogId, skipping entries whose article count is zero; the article
     * status is not checked. Example: for ids [10, 20, 30] where 20 has no articles, starting from
     * 10 gives index 0. Entry 20 is then skipped by recursing from it, and entry 30 at index 2 is
     * returned. An unknown id or reaching the end gives null, and with duplicate ids indexOf uses
     * the first one.
     */
    private CatalogBean findNextBean(int catalogId, List<Integer> catalogIds) {
        if (catalogIds.contains(catalogId)) {
            int index = catalogIds.indexOf(catalogId);
            if (index + 1 < catalogIds.size()) {
                CatalogBean catalogBean = mChapterList.get(index + 1);
                if (catalogBean.getArticleNum() > 0) {
                    return catalogBean;
                } else {
                    return findNextBean(catalogBean.getCatalogId(), catalogIds);
                }

            }
        }
        return null;
    }

    /**
     * Mirror of findNextBean that moves backwards, giving null once index 0 is passed.
     */
    private CatalogBean findBeforeBean(int catalogId, List<Integer> catalogIds) {
        if (catalogIds.contains(catalogId)) {
            int index = catalogIds.indexOf(catalogId);
            if (index - 1 >= 0) {
                CatalogBean catalogBean = mChapterList.get(index - 1);
                if (catalogBean.getArticleNum() > 0) {
                    return catalogBean;
                } else {
                    return findBeforeBean(catalogBean.getCatalogId(), catalogIds);
                }

            }
        }
        return null;
    }
}
