/*
 * Lets the user pick up to three child tags from a two-level tag tree that is fetched for a type
 * string given by the caller, and returns the picked child beans as an activity result. The left
 * list shows top-level tags; tapping one marks it and shows its children on the right, where each
 * tap toggles that child's isSelect flag. Those flags are the selection; selectList mirrors them
 * as display names and is rendered by initSelectTags as tappable views in a FlexboxLayout, where
 * tapping one removes that choice. Category ids passed at start preselect matching children once
 * data loads, and the title bar's right action returns the selection.
 */
package com.dalretro.lanlinghui.ui.study;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.flexbox.FlexboxLayout;
import com.dalretro.lanlinghui.R;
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
import com.ui.roundview.RoundLinearLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MultipleTagActivity extends BaseActivity {

    /**
     * Request code passed by start; the caller matches it in onActivityResult.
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
     * Holds one inflated chip view per entry in selectList, rebuilt in full by initSelectTags.
     */
    @BindView(R.id.tagLayout)
    FlexboxLayout tagLayout;
    private NewAllTag currentMajor;
    private List<Integer> stringList;
    /**
     * Type string sent to getAllTags; read from the "Type" extra, so it is null if the caller sent
     * none.
     */
    private String type = "";

    /**
     * The cast needs a List implementation that is Serializable, such as ArrayList; selectString
     * becomes the type used for the fetch.
     */
    public static void start(Activity activity, List<Integer> list, String selectString) {
        Intent intent = new Intent(activity, MultipleTagActivity.class);
        intent.putExtra("List", (Serializable) list);
        intent.putExtra("Type", selectString);
        activity.startActivityForResult(intent, SHORT_TAG_REQUEST_CODE);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        // Shares the short-tag screen's layout, which must therefore contain tagLayout.
        return R.layout.activity_multiple_short_tag;
    }

    @Override
    public void initData() {
        type = getIntent().getStringExtra("Type");
        stringList = (List<Integer>) getIntent().getSerializableExtra("List");

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Content stays hidden behind the empty view until onNext decides which one to show.
        emptyView.setVisibility(View.VISIBLE);
        llParent.setVisibility(View.GONE);
        emptyView.setOnClickListener(new EmptyView.ClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the empty or error view retries the fetch with the same type.
                loadData();
            }

            @Override
            public void goPublish(View v) {

            }
        });
        ttbLikedTitle.rightOnclick(v -> {
            // getCheckNum counts flags across all parents, so choices made under other top-level
            // tags count here.
            if (getCheckNum() > 0) {
                Intent intent = new Intent();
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
                        // Names are appended in tap order, and each change redraws every chip from
                        // selectList.
                        selectList.add(childrenBean.getCategoryName());
                        initSelectTags();
                    } else {
                        selectList.remove(childrenBean.getCategoryName());
                        initSelectTags();
                    }
                } else {
                    ToastUtil.showToast(getString(R.string.more_check_three_industry));
                }

            }
        });
    }

    /**
     * Display names of flagged children, kept in step with the isSelect flags by each toggle and
     * chip removal.
     */
    private final List<String> selectList = new ArrayList<>();

    /**
     * Removes all chips and inflates one per name; each chip's tag stores its index so its click
     * handler can find the entry to remove.
     */
    private void initSelectTags() {
        tagLayout.removeAllViews();
        if (selectList != null && selectList.size() > 0) {
            for (int i = 0; i < selectList.size(); i++) {
                View viewC = View.inflate(this, R.layout.item_select_tag3, null);
                RoundLinearLayout rlTag = viewC.findViewById(R.id.rl_tag);
                TextView textC = viewC.findViewById(R.id.tvTag);
                textC.setText(selectList.get(i));
                rlTag.setTag(i);
                rlTag.setOnClickListener(v -> {
                    // The index is valid because every removal rebuilds all chips: after removing
                    // index 0 of three, the remaining two are re-tagged 0 and 1.
                    int pos = (int) rlTag.getTag();
                    List<NewAllTag> list = mAdapter.getData();
                    for (NewAllTag newAllTag : list) {
                        List<NewAllTag.ChildrenBean> children = newAllTag.getChildren();
                        for (NewAllTag.ChildrenBean childrenBean : children) {
                            // Matches by name; the break ends only one parent's scan, so a
                            // same-named child under another parent is cleared too.
                            if (selectList.get(pos).equals(childrenBean.getCategoryName())) {
                                childrenBean.isSelect = false;
                                mChildAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                    selectList.remove(pos);
                    initSelectTags();
                });
                tagLayout.addView(viewC);
            }


        }
    }

    /**
     * Fetches the tag tree for the caller's type; the handling of the result follows the same
     * steps as a retry.
     */
    private void loadData() {
        RetrofitManager.getRetrofitManager().getStudyService().getAllTags(type).compose(
                RxSchedulers.handleResult(this)
        ).subscribe(new LlhFlowableSubscriber<List<NewAllTag>>(emptyView, true) {
            @Override
            public void onNext(List<NewAllTag> allTags) {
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
                    // 9 are flagged and their names appended.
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
                    // Chips are drawn only when something was preselected.
                    initSelectTags();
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
                MultipleTagActivity.this.onError(throwable);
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
