/*
 * Lets the user pick up to three child tags from a two-level tag tree fetched from the study
 * service, then returns the picked child beans to the caller as an activity result. The left list
 * shows top-level tags; tapping one marks it and shows its children on the right, where each tap
 * toggles that child's isSelect flag. Selection lives in those isSelect flags on the loaded
 * NewAllTag data and is mirrored as display names in selectList, which feeds a three-column grid
 * of chosen tags whose own listener removes a choice. Category ids passed in at start preselect
 * matching children once data arrives, and the title bar's right action returns the selection.
 */
package com.dalretro.lanlinghui.ui.study;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.study.major.SelectTagAdapter;
import com.dalretro.lanlinghui.adapter.study.major.ShortTagAdapter;
import com.dalretro.lanlinghui.adapter.study.major.ShortTagChildAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.login.NewAllTag;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MultipleShortTagActivity extends BaseActivity {

    /**
     * Request code passed by start; the calling activity matches it in onActivityResult.
     */
    public final static int SHORT_TAG_REQUEST_CODE = 101;

    /**
     * Result extra key; its value is a serializable List of NewAllTag.ChildrenBean holding every
     * flagged child.
     */
    public final static String SHORT_RESULT_TAG_ID = "short_result_tag_id";

    @BindView(R.id.ttb_liked_title)
    TitleToolBar ttbLikedTitle;

    @BindView(R.id.recyclerViewLeft)
    RecyclerView recyclerViewLeft;
    @BindView(R.id.recyclerViewRight)
    RecyclerView recyclerViewRight;
    @BindView(R.id.llParent)
    LinearLayout llParent;
    @BindView(R.id.emptyView)
    EmptyView emptyView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ShortTagAdapter mAdapter;
    private ShortTagChildAdapter mChildAdapter;

    /**
     * Top-level tag whose children fill the right list; it must be set before each initChild call.
     */
    private NewAllTag currentMajor;
    private SelectTagAdapter adapter;
    /**
     * Category ids passed in under the "List" extra; children whose id it contains start selected.
     * It is null when the caller sent no list.
     */
    private List<Integer> stringList;

    /**
     * The cast means the caller must pass a List implementation that is Serializable, such as
     * ArrayList, or putExtra fails with a ClassCastException.
     */
    public static void start(Activity activity, List<Integer> list) {
        Intent intent = new Intent(activity, MultipleShortTagActivity.class);
        intent.putExtra("List", (Serializable) list);
        activity.startActivityForResult(intent, SHORT_TAG_REQUEST_CODE);
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used; loadData calls the network service directly.
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_multiple_short_tag;
    }

    @Override
    public void initData() {
        // Unchecked cast; a missing extra gives null, which loadData checks before preselecting.
        stringList = (List<Integer>) getIntent().getSerializableExtra("List");

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new SelectTagAdapter();
        // Removing a chip finds children whose name equals the chip text and clears their flags,
        // then drops the name from selectList by position. The break ends only the scan of one
        // parent, so a same-named child under another parent is cleared too.
        adapter.setListener(position -> {
            List<NewAllTag> list = mAdapter.getData();
            for (NewAllTag newAllTag : list) {
                List<NewAllTag.ChildrenBean> children = newAllTag.getChildren();
                for (NewAllTag.ChildrenBean childrenBean : children) {
                    if (adapter.getItem(position).equals(childrenBean.getCategoryName())) {
                        childrenBean.isSelect = false;
                        mChildAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
            selectList.remove(position);
            adapter.setList(selectList);
        });
        recyclerView.setAdapter(adapter);
        // Content stays hidden behind the empty view until onNext decides which one to show.
        emptyView.setVisibility(View.VISIBLE);
        llParent.setVisibility(View.GONE);
        emptyView.setOnClickListener(new EmptyView.ClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the empty or error view retries the fetch.
                loadData();
            }

            @Override
            public void goPublish(View v) {

            }
        });
        ttbLikedTitle.rightOnclick(v -> {
            // getCheckNum counts flags across all parents, so choices made under other top-level
            // tags count toward this check.
            if (getCheckNum() > 0) {
                Intent intent = new Intent();
                // With two children flagged, the result holds those two beans in parent order,
                // then child order.
                intent.putExtra(SHORT_RESULT_TAG_ID, (Serializable) getCheckBeans());
                setResult(RESULT_OK, intent);
                finish();
            } else {
                ToastUtil.showToast(getString(R.string.please_select_industry));
            }
        });
        mAdapter = new ShortTagAdapter();
        recyclerViewLeft.setAdapter(mAdapter);

        mChildAdapter = new ShortTagChildAdapter();
        recyclerViewRight.setAdapter(mChildAdapter);

        loadData();

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            @ClickLimit
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Clears every parent's highlight so initChild leaves only the tapped one marked.
                for (NewAllTag allTag : mAdapter.getData()) {
                    allTag.isSelect = false;
                }
                currentMajor = mAdapter.getItem(position);
                initChild();
            }
        });
        mChildAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                NewAllTag.ChildrenBean childrenBean = mChildAdapter.getItem(position);
                // A tap is allowed if it deselects, or if fewer than three are flagged in total;
                // with three flagged, tapping an unflagged child only shows a toast.
                if (childrenBean.isSelect || getCheckNum() < 3) {
                    childrenBean.isSelect = !childrenBean.isSelect;
                    mChildAdapter.notifyDataSetChanged();
                    if (childrenBean.isSelect) {
                        // Names are appended in tap order, so the chip grid lists choices in the
                        // order they were made.
                        selectList.add(childrenBean.getCategoryName());
                        MultipleShortTagActivity.this.adapter.setList(selectList);
                    } else {
                        selectList.remove(childrenBean.getCategoryName());
                        MultipleShortTagActivity.this.adapter.setList(selectList);
                    }
                } else {
                    ToastUtil.showToast(getString(R.string.more_check_three_industry));
                }

            }
        });
    }

    /**
     * Display names of flagged children, kept in step with the isSelect flags by every toggle and
     * removal.
     */
    private final List<String> selectList = new ArrayList<>();

    private void loadData() {
        RetrofitManager.getRetrofitManager().getStudyService().allTags().compose(
                RxSchedulers.handleResult(this)
        ).subscribe(new LlhFlowableSubscriber<List<NewAllTag>>(emptyView, true) {
            @Override
            public void onNext(List<NewAllTag> allTags) {
                // Content is shown only when at least one top-level tag came back.
                if (allTags.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    llParent.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    llParent.setVisibility(View.GONE);
                }
                // Rebuilt from scratch on each load, so a retry does not add the same names twice.
                selectList.clear();
                if (stringList != null && stringList.size() > 0) {
                    // Preselect pass: for stringList [5, 9], the children with category ids 5 and
                    // 9 are flagged and their names appended, in parent then child order.
                    for (int i = 0; i < allTags.size(); i++) {
                        for (int j = 0; j < allTags.get(i).getChildren().size(); j++) {
                            if (stringList.contains(allTags.get(i).getChildren().get(j).getCategoryId())) {
                                selectList.add(allTags.get(i).getChildren().get(j).getCategoryName());
                                allTags.get(i).getChildren().get(j).isSelect = true;
                            }

                        }
                    }

                }
                mAdapter.setList(allTags);
                if (allTags.size() > 0) {
                    // The first parent is shown by default after each load.
                    currentMajor = allTags.get(0);
                    initChild();
                }
                if (selectList.size() > 0) {
                    adapter.setList(selectList);
                }

            }


            @Override
            public void onError(Throwable throwable) {
                // Shows the network-error state with content hidden, then hands the error to the
                // activity's own handler.
                super.onError(throwable);
                emptyView.errorNetWork();
                emptyView.setVisibility(View.VISIBLE);
                llParent.setVisibility(View.GONE);
                MultipleShortTagActivity.this.onError(throwable);
            }
        });
    }

    /**
     * Needs a non-null currentMajor; marks it, redraws the left list and puts its children in the
     * right list.
     */
    private void initChild() {
        currentMajor.isSelect = true;
        mAdapter.notifyDataSetChanged();
        List<NewAllTag.ChildrenBean> beans = currentMajor.getChildren();

        mChildAdapter.setList(beans);

    }

    /**
     * Collects flagged beans by walking all parents and their children in order.
     */
    private List<NewAllTag.ChildrenBean> getCheckBeans() {
        List<NewAllTag.ChildrenBean> childrenBeans = new ArrayList<>();
        List<NewAllTag> list = mAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getChildren().size(); j++) {
                if (list.get(i).getChildren().get(j).isSelect) {
                    childrenBeans.add(list.get(i).getChildren().get(j));
                }
            }
        }
        return childrenBeans;
    }

    /**
     * Counts flagged children across all parents; it runs on every child tap and on confirm.
     */
    private int getCheckNum() {
        int sum = 0;
        List<NewAllTag> list = mAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getChildren().size(); j++) {
                if (list.get(i).getChildren().get(j).isSelect) {
                    sum++;
                }
            }
        }
        return sum;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views.
        ButterKnife.bind(this);
    }
}
