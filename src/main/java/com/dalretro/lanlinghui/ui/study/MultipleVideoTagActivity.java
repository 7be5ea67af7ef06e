/*
 * Screen for picking video tags: category groups on the left, their child tags on the right. For
 * the short-video type, the user can check up to three tags, shown as removable chips. For any
 * other type, one tap returns that single tag. loadData fetches the groups and pre-checks names
 * passed in by the caller. Names with no matching loaded child are kept as custom chips. All state
 * lives in selectList, which holds chip names in display order, and in each bean's isSelect flag.
 * The chip, child-click and load handlers must keep the two in step. The result goes back through
 * setResult under SHORT_RESULT_TAG_ID.
 */
package com.dalretro.lanlinghui.ui.study;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

public class MultipleVideoTagActivity extends BaseActivity {

    /**
     * Request code used by start(); callers match it in onActivityResult.
     */
    public static final int SHORT_TAG_REQUEST_CODE = 101;
    /**
     * Result extra key; its value is a List of NewAllTag.ChildrenBean.
     */
    public static final String SHORT_RESULT_TAG_ID = "short_result_tag_id";
    /**
     * Type value that turns on multi-select with the chip row. Any other type value means
     * single-tap selection.
     */
    public static String SHORT_VIDEO_TAG = "VIDEO";
    public static String LEARN_VIDEO_TAG = "LEARN_VIDEO";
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
    @BindView(R.id.ll_select)
    LinearLayout llSelect;

    private ShortTagAdapter mAdapter;
    private ShortTagChildAdapter mChildAdapter;
    /**
     * Group whose children fill the right list; initChild reads it, so it must be set first.
     */
    private NewAllTag currentMajor;
    private String videoType = SHORT_VIDEO_TAG;
    /**
     * Tag names the caller passed in; they are pre-checked, or become custom tags.
     */
    private List<String> stringList;
    private SelectTagAdapter adapter;
    /**
     * Names shown as chips, in chip order; its size is the checked count used for the cap of
     * three.
     */
    private final List<String> selectList = new ArrayList<>();

    /**
     * Holds the last preset name that matched no loaded child tag; customizeTags holds all of
     * them, and getCheckBeans turns each into a bean with category id 0.
     */
    private String customizeTag = "";
    private final List<String> customizeTags = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_multiple_short_tag;
    }

    /**
     * The list is cast to Serializable, so the caller must pass a serializable List implementation
     * or the cast fails.
     */
    public static void start(Activity activity, List<String> list, String type) {
        Intent intent = new Intent(activity, MultipleVideoTagActivity.class);
        intent.putExtra("List", (Serializable) list);
        intent.putExtra("Type", type);
        activity.startActivityForResult(intent, SHORT_TAG_REQUEST_CODE);
    }

    @Override
    public void initData() {
        // Replaces the field default with the caller's type; this value also selects which tags
        // loadData requests.
        videoType = getIntent().getStringExtra("Type");
        stringList = (List<String>) getIntent().getSerializableExtra("List");
        if (SHORT_VIDEO_TAG.equals(videoType)) {//短视频
            llSelect.setVisibility(View.VISIBLE);
        } else {
            llSelect.setVisibility(View.GONE);
        }
        // Chips are laid out three per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new SelectTagAdapter();
        // Removing a chip clears the isSelect flag on the first child in each group whose name
        // matches, then drops the chip by position.
        adapter.setListener(position -> {
            for (NewAllTag newAllTag : mAdapter.getData()) {
                for (NewAllTag.ChildrenBean bean : newAllTag.getChildren()) {
                    if (adapter.getItem(position).equals(bean.getCategoryName())) {
                        bean.isSelect = false;
                        mChildAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
            // This is remove(int), so it removes by index, after the name was read above.
            selectList.remove(position);
            adapter.setList(selectList);
        });
        recyclerView.setAdapter(adapter);
        // The empty view shows until loadData reports data; it also acts as the retry button.
        emptyView.setVisibility(View.VISIBLE);
        llParent.setVisibility(View.GONE);
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }

            @Override
            public void goPublish(View view) {

            }
        });
        ttbLikedTitle.rightOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm needs at least one chip. Custom tags count too, and getCheckBeans turns
                // them into beans.
                if (getCheckNum() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra(SHORT_RESULT_TAG_ID, (Serializable) getCheckBeans());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtil.showToast(getString(R.string.please_select_industry));
                }
            }
        });

        // Both adapters must exist before loadData, because onNext fills them.
        mAdapter = new ShortTagAdapter();
        recyclerViewLeft.setAdapter(mAdapter);
        mChildAdapter = new ShortTagChildAdapter();
        recyclerViewRight.setAdapter(mChildAdapter);
        loadData();
        // Clears every group's flag; initChild then marks only the tapped group, so one group
        // stays highlighted.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            @ClickLimit
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                for (NewAllTag newAllTag : mAdapter.getData()) {
                    newAllTag.isSelect = false;
                }
                currentMajor = mAdapter.getItem(position);
                initChild();
            }
        });

        mChildAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                NewAllTag.ChildrenBean itemData = mChildAdapter.getItem(position);

                // A checked tag can always be unchecked. A new tag is checked only while fewer
                // than three chips exist. Example: with three chips, tapping an unchecked tag
                // shows the limit toast and changes nothing.
                if (videoType.equals(SHORT_VIDEO_TAG)) {
                    if (itemData.isSelect || getCheckNum() < 3) {
                        itemData.isSelect = !itemData.isSelect;
                        mChildAdapter.notifyDataSetChanged();
                        if (itemData.isSelect) {
                            selectList.add(itemData.getCategoryName());
                            MultipleVideoTagActivity.this.adapter.setList(selectList);
                        } else {
                            // remove(Object) drops the first chip with this name.
                            selectList.remove(itemData.getCategoryName());
                            MultipleVideoTagActivity.this.adapter.setList(selectList);
                        }

                    } else {
                        ToastUtil.showToast(getString(R.string.more_check_three_industry));
                    }
                } else {
                    // Any non-short-video type returns at once, with a one-element list holding
                    // the tapped tag.
                    Intent intent = new Intent();
                    List<NewAllTag.ChildrenBean> tagBeanList = new ArrayList<>();
                    tagBeanList.add(itemData);
                    intent.putExtra(SHORT_RESULT_TAG_ID, (Serializable) tagBeanList);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * 获取全部视频分类
     */
    private void loadData() {
        // The current videoType is sent to the server, so the tag tree depends on the type.
        RetrofitManager.getRetrofitManager().getStudyService()
                .getAllTags(videoType)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<NewAllTag>>(emptyView, true) {
                    @Override
                    public void onNext(List<NewAllTag> tags) {
                        if (tags.size() > 0) {
                            emptyView.setVisibility(View.GONE);
                            llParent.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                            llParent.setVisibility(View.GONE);
                        }

                        // Cleared because loadData runs again on each empty-view retry, and it
                        // rebuilds both lists from scratch.
                        selectList.clear();
                        customizeTags.clear();
                        // Loaded children whose names appear in the preset list become checked
                        // chips, in group-then-child order.
                        if (stringList != null && stringList.size() > 0) {
                            for (int i = 0; i < tags.size(); i++) {
                                for (int j = 0; j < tags.get(i).getChildren().size(); j++) {
                                    if (stringList.contains(tags.get(i).getChildren().get(j).getCategoryName())) {
                                        selectList.add(tags.get(i).getChildren().get(j).getCategoryName());
                                        tags.get(i).getChildren().get(j).isSelect = true;
                                    }
                                }
                            }
                        }

                        // The first group is shown by default so the right list is not empty.
                        mAdapter.setList(tags);
                        if (tags.size() > 0) {
                            currentMajor = tags.get(0);
                            initChild();
                        }
                        // Preset tags not found among the loaded categories are custom tags
                        if (stringList != null && selectList.size() < stringList.size()) {
                            for (int i = 0; i < stringList.size(); i++) {
                                if (!selectList.contains(stringList.get(i))) {
                                    customizeTag = stringList.get(i);
                                    customizeTags.add(stringList.get(i));
                                    // Inserts at the name's index in the preset list. Example:
                                    // presets [A, X, B] with A and B found give [A, B]; X at index
                                    // 1 makes [A, X, B].
                                    selectList.add(i, stringList.get(i));
                                }
                            }
                        }
                        adapter.setList(selectList);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The empty view switches to its network-error state and stays visible, so
                        // tapping it retries the load.
                        super.onError(t);
                        emptyView.errorNetWork();
                        emptyView.setVisibility(View.VISIBLE);
                        llParent.setVisibility(View.GONE);
                        MultipleVideoTagActivity.this.onError(t);
                    }
                });
    }

    /**
     * 初始化子数据
     */
    private void initChild() {
        // Requires currentMajor to be set; flags it and redraws the left list so the highlight
        // moves.
        currentMajor.isSelect = true;
        mAdapter.notifyDataSetChanged();
        List<NewAllTag.ChildrenBean> children = currentMajor.getChildren();
        mChildAdapter.setList(children);
    }

    /**
     * 获取选中的Bean
     */
    private List<NewAllTag.ChildrenBean> getCheckBeans() {
        // Checked loaded children come first, in group then child order.
        List<NewAllTag.ChildrenBean> tagBeanList = new ArrayList<>();
        List<NewAllTag> tagBeans = mAdapter.getData();
        for (int i = 0; i < tagBeans.size(); i++) {
            for (int j = 0; j < tagBeans.get(i).getChildren().size(); j++) {
                if (tagBeans.get(i).getChildren().get(j).isSelect) {
                    tagBeanList.add(tagBeans.get(i).getChildren().get(j));
                }
            }
        }

        // Each custom tag goes in at its index in selectList, so its place in the result follows
        // the chip order.
        if (!TextUtils.isEmpty(customizeTag)) {
            for (int i = 0; i < selectList.size(); i++) {
                if (customizeTags.contains(selectList.get(i))) {
                    NewAllTag.ChildrenBean bean = new NewAllTag.ChildrenBean();
                    bean.setCategoryId(0);
                    bean.setCategoryName(selectList.get(i));
                    // Math.min clamps the index so insertion never goes past the end. Example:
                    // result [A, B], chips [A, X, B]; X at 1 gives [A, X, B]. With index 5 and
                    // size 2, it is appended.
                    tagBeanList.add(Math.min(i, tagBeanList.size()), bean);
                }
            }
        }

        return tagBeanList;
    }


    /**
     * Counts chips, not flags, so custom tags also use up the limit of three.
     */
    private int getCheckNum() {
        return selectList.size();
    }

}
