/*
 * The same two-level tag picker as ShortTagActivity, with three differences. It loads its tags
 * from the study service's applyTags call. It takes no starting tag, so nothing is pre-selected.
 * It is started with request code 102. loadData fills the left list with top-level tags and the
 * right list with the first tag's children. Tapping a left item shows its children, and tapping a
 * child returns it as a Parcelable under SHORT_RESULT_TAG_ID with RESULT_OK, then closes the
 * screen. Selection is held in each item's isSelect flag, and currentMajor names the left item on
 * display.
 */
package com.dalretro.lanlinghui.ui.study;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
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
import com.ui.mvp.BasePresenter;

import java.util.List;

/**
 *
 * Describe:选择标签
 */
public class ShortTagActivity2 extends BaseActivity {


    /**
     * Same string as ShortTagActivity's key, so only the request code tells the two results apart.
     */
    public static final String SHORT_RESULT_TAG_ID = "short_result_tag_id";


    /**
     * Differs from ShortTagActivity's 101, so onActivityResult can tell which picker answered.
     */
    public static final int SHORT_TAG_REQUEST_CODE=102;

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

    private ShortTagAdapter mAdapter;
    private ShortTagChildAdapter mChildAdapter;
    private NewAllTag currentMajor;

    /**
     * Sends no extras, unlike ShortTagActivity.start.
     */
    public static void start(Activity activity){
        Intent intent = new Intent(activity, ShortTagActivity2.class);
        activity.startActivityForResult(intent,SHORT_TAG_REQUEST_CODE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // The lists stay hidden until the first response decides between them and the empty view.
        emptyView.setVisibility(View.VISIBLE);
        llParent.setVisibility(View.GONE);
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view, for example after a network error, repeats the request.
                loadData();
            }

            @Override
            public void goPublish(View v) {

            }
        });
        mAdapter = new ShortTagAdapter();
        recyclerViewLeft.setAdapter(mAdapter);
        mChildAdapter = new ShortTagChildAdapter();
        recyclerViewRight.setAdapter(mChildAdapter);


        // The only direct load; after this, reloads come from the empty view's retry.
        loadData();


        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            @ClickLimit
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Clears every top-level flag, so only the tapped item is flagged once initChild
                // runs.
                for (NewAllTag listBean : mAdapter.getData()) {
                    listBean.isSelect = false;
                }
                //更新二级分类
                currentMajor = mAdapter.getItem(position);
                initChild();
            }
        });




        mChildAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                NewAllTag.ChildrenBean childrenBean = mChildAdapter.getItem(position);
                // Clears all children in the visible list and then flags the tapped one, so
                // exactly one is flagged there before the redraw.
                for (NewAllTag.ChildrenBean listBean : mChildAdapter.getData()) {
                    listBean.isSelect = false;
                }
                childrenBean.isSelect = true;
                mChildAdapter.notifyDataSetChanged();

                Intent intent = new Intent();
                // The extra holds the whole child object as a Parcelable.
                intent.putExtra(SHORT_RESULT_TAG_ID, (Parcelable) childrenBean);
                setResult(RESULT_OK, intent);

                finish();


            }
        });


    }

    /**
     * 获取标签列表
     */
    private void loadData() {
        RetrofitManager.getRetrofitManager().getStudyService().applyTags()
                .compose(RxSchedulers.handleResult(ShortTagActivity2.this))
                .subscribe(new LlhFlowableSubscriber<List<NewAllTag>>(emptyView, true) {
                    @Override
                    public void onNext(final List<NewAllTag> tagListBeans) {

                        // An empty list keeps the empty view in front for a retry.
                        if (tagListBeans.size() > 0) {
                            emptyView.setVisibility(View.GONE);
                            llParent.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                            llParent.setVisibility(View.GONE);
                        }
                        // No pre-selection pass here, unlike ShortTagActivity, since no starting
                        // tag is passed in.
                        mAdapter.setList(tagListBeans);
                        if (tagListBeans.size() > 0) {
                            // Always opens on the first top-level tag.
                            currentMajor = tagListBeans.get(0);
                            initChild();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Shows the network-error state, hides the lists, then passes the error to
                        // the activity's own onError.
                        emptyView.errorNetWork();
                        emptyView.setVisibility(View.VISIBLE);
                        llParent.setVisibility(View.GONE);
                        ShortTagActivity2.this.onError(t);
                    }
                });
    }

    /**
     * currentMajor must be set before this runs. It flags that item, redraws the left list, then
     * shows its children on the right.
     */
    private void initChild() {
        currentMajor.isSelect = true;
        mAdapter.notifyDataSetChanged();
        List<NewAllTag.ChildrenBean> childIndustries =
                currentMajor.getChildren();
        mChildAdapter.setList(childIndustries);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_short_tag;
    }

    @Nullable
    @Override
    public BasePresenter createPresenter() {
        // No presenter; loadData calls the service directly.
        return null;
    }

}
