/*
 * Lets the user arrange their learning tags: a three-column grid shows their own tags, and a
 * vertical list offers every tag they can add. loadData fetches both lists and puts a local
 * "recommend" entry with category id 0 at the front of the user's list. It then hands both lists
 * to the two adapters. Adding or deleting a tag goes through editTag and then reloads both lists,
 * and dragging in manager mode uploads the new order through sort. Any successful change sets
 * isEdit, so leaving the screen afterwards posts a tag-change event on EventBus, and picking a tag
 * posts a change event instead of a select event.
 */
package com.dalretro.lanlinghui.ui.study;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.home.DragGridViewAdapter;
import com.dalretro.lanlinghui.adapter.home.LearnVideoAllIndustryAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.home.LearnHomeTagBean;
import com.dalretro.lanlinghui.entry.login.NewAllTag;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.dalretro.lanlinghui.widget.recycler.ItemDragHelperCallback;
import com.ui.BaseActivity;
import com.ui.mvp.BasePresenter;
import com.ui.utils.MyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LearnVideoTagListActivity2 extends BaseActivity {


    /**
     * Opens the screen without extras or a request code, so nothing is returned to the caller;
     * results leave only through EventBus.
     */
    public static void start(Context c) {
        c.startActivity(new Intent(c, LearnVideoTagListActivity2.class));
    }

    @BindView(R.id.titleToolBar)
    TitleToolBar titleToolBar;
    @BindView(R.id.my_tags)
    RecyclerView myTags;
    @BindView(R.id.all_tags)
    RecyclerView allTags;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.empty_view)
    EmptyView emptyView;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    /**
     * Grid adapter for the user's own tags; it reports deletes, drag reorders and taps back
     * through its CallBack.
     */
    private DragGridViewAdapter adapter;
    /**
     * List adapter for all tags; its add callback is the only path that adds a tag.
     */
    private LearnVideoAllIndustryAdapter tagAdapter;
    /**
     * Rebuilt by loadData with the synthetic recommend entry at index 0, which sort leaves out of
     * the uploaded order.
     */
    private List<NewAllTag> myTagList = new ArrayList<>();
    private List<NewAllTag> allTagList = new ArrayList<>();

    /**
     * Becomes true only after a server-side delete, add or sort succeeds, and stays true for the
     * life of the screen.
     */
    private boolean isEdit = false;

    @Override
    public BasePresenter createPresenter() {
        // No presenter; every request is made directly from this activity.
        return null;
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_learn_video_tag_list2;
    }

    @Override
    public void initData() {

        // The toolbar's navigation click behaves like onBackPressed: it notifies listeners only if
        // something was changed.
        titleToolBar.setListener(new TitleToolBar.NavigationOnClickListener() {
            @Override
            public void OnClickListener(View v) {
                if (isEdit) {
                    EventBus.getDefault().post(new EventBean(EventConstant.LEARN_HOME_TAG_CHANGE));
                }
                finish();
            }
        });
        // The right-hand toolbar text toggles manager mode, and the label and hint switch between
        // the two string pairs.
        titleToolBar.getTvRight().setOnClickListener(v -> {
            isManager = !isManager;
            if (isManager) {
                titleToolBar.setTvRightText(getString(R.string.complete));
                tvTip.setText(getString(R.string.click_del_or_drag));
            } else {
                titleToolBar.setTvRightText(getString(R.string.administration));
                tvTip.setText(getString(R.string.click_into_industry));
            }
            // The listener is set before adapter is created further down initData, hence the null
            // check.
            if (adapter != null) {
                adapter.setEdit(isManager);
            }
        });

        // Both lists have nested scrolling turned off, so they do not take part in nested scroll
        // dispatch with an enclosing scrolling parent.
        myTags.setNestedScrollingEnabled(false);
        allTags.setNestedScrollingEnabled(false);
        myTags.setLayoutManager(new GridLayoutManager(this, 3));
        allTags.setLayoutManager(new LinearLayoutManager(this));
        // isManager is read on every long press, so toggling manager mode turns dragging on or off
        // without rebuilding the helper.
        ItemDragHelperCallback callback = new ItemDragHelperCallback() {
            @Override
            public boolean isLongPressDragEnabled() {
                return isManager;
            }
        };

        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        // Only the user's own grid is draggable; the all-tags list gets no touch helper.
        touchHelper.attachToRecyclerView(myTags);

        adapter = new DragGridViewAdapter();
        adapter.setCallBack(new DragGridViewAdapter.CallBack() {
            @Override
            public void del(int categoryId) {
                editTag(true, categoryId);
            }

            @Override
            public void sort(List<NewAllTag> list) {
                myTagList.clear();
                myTagList.addAll(list);
                LearnVideoTagListActivity2.this.sort(true);
            }

            @Override
            public void select(String sub) {
                if (isEdit) {
                    EventBus.getDefault().post(new EventBean(EventConstant.LEARN_HOME_TAG_CHANGE, sub));
                } else {
                    EventBus.getDefault().post(new EventBean(EventConstant.LEARN_HOME_TAG_SELECT, sub));
                }
                finish();
            }
        });
        myTags.setAdapter(adapter);

        tagAdapter = new LearnVideoAllIndustryAdapter();
        tagAdapter.setCallBack(new LearnVideoAllIndustryAdapter.CallBack() {
            @Override
            public void add(int categoryId) {
                editTag(false, categoryId);
            }
        });
        allTags.setAdapter(tagAdapter);

        // The first load shows no loading indicator; loadData only hides one.
        loadData();
    }

    /**
     * Uploads the order of the user's tags as a list of category ids. With isLoading true it shows
     * a spinner and marks isEdit on success. Otherwise it runs without a spinner and posts the
     * tag-change event as soon as the server accepts.
     */
    private void sort(boolean isLoading) {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < myTagList.size(); i++) {
            // Index 0 is skipped: with myTagList [recommend(0), A(5), B(9)] the body sent is
            // categoryList [5, 9].
            if (i > 0) {
                list.add(myTagList.get(i).getCategoryId());
            }
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("categoryList", list);

        if (isLoading) {
            showLoading("");
            RetrofitManager.getRetrofitManager().getHomeService()
                    .sortMyMajorList(MyUtil.getRequestBodyObject(map))
                    .compose(RxSchedulers.handleResult(this))
                    .subscribe(new LlhFlowableSubscriber<Object>() {
                        @Override
                        public void onNext(Object object) {
                            hideLoading();
                            // The spinner is hidden only on success or error, so a dropped request
                            // leaves it showing.
                            isEdit = true;
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            hideLoading();
                        }
                    });
        } else {
            RetrofitManager.getRetrofitManager().getHomeService()
                    .sortMyMajorList(MyUtil.getRequestBodyObject(map))
                    .compose(RxSchedulers.rxFSchedulerHelper())
                    .subscribe(new LlhFlowableSubscriber<Object>() {
                        @Override
                        public void onNext(Object object) {
                            EventBus.getDefault().post(new EventBean(EventConstant.LEARN_HOME_TAG_CHANGE));
                        }
                    });
        }

    }

    private boolean isManager;

    /**
     * Fetches the user's tags and all tags in one call. It is used both for the first load and
     * after each edit. onNext and onError both hide the spinner that editTag shows.
     */
    private void loadData() {
        RetrofitManager.getRetrofitManager().getHomeService()
                .getMyLearnHomeTag()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<LearnHomeTagBean>() {
                    @Override
                    public void onNext(LearnHomeTagBean learnHomeTagBean) {
                        hideLoading();
                        // The empty state is shown only when both lists are null; an empty but
                        // non-null list still goes down the normal path.
                        if (learnHomeTagBean.getAllTags() == null && learnHomeTagBean.getMySubTags() == null) {
                            emptyView.emptyData();
                        } else {
                            myTagList.clear();
                            allTagList.clear();
                            // A local recommend entry with category id 0 is always placed first,
                            // even when the user has no tags of their own.
                            NewAllTag newAllTag = new NewAllTag();
                            newAllTag.setCategoryId(0);
                            newAllTag.setCategoryName(getString(R.string.recommend));
                            myTagList.add(newAllTag);
                            if (learnHomeTagBean.getMySubTags() != null) {
                                myTagList.addAll(learnHomeTagBean.getMySubTags());
                            }
                            // All tags come from getMajorList, not from getAllTags, which is
                            // checked above.
                            allTagList.addAll(learnHomeTagBean.getMajorList());
                            // The adapters receive the same list objects, so later clear() and
                            // addAll() calls on these fields change what the adapters hold.
                            setMyTags();
                            setAllTags();
                            emptyView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        hideLoading();
                        emptyView.errorNetWork();
                    }
                });
    }

    private void setMyTags() {
        adapter.setList(myTagList);
    }

    private void setAllTags() {
        tagAdapter.setList(allTagList);
    }

    /**
     * Sends one add or delete to the server, with isDelete true for a delete from the grid and
     * false for an add from the all-tags list.
     */
    private void editTag(boolean isDel, int categoryId) {
        showLoading("");
        HashMap<String, Object> map = new HashMap<>();
        map.put("isDelete", isDel);
        map.put("categoryId", categoryId);
        RetrofitManager.getRetrofitManager().getHomeService()
                .editLearnHomeTag(MyUtil.getRequestBodyObject(map))
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        isEdit = true;
                        // The spinner shown above stays up until loadData's response hides it, so
                        // it covers both the edit and the reload.
                        loadData();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        hideLoading();
                        // The error is also passed to the activity's own onError after the
                        // subscriber's handling.
                        LearnVideoTagListActivity2.this.onError(t);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Listeners refresh only when the tags were actually changed on the server.
        if (isEdit) {
            EventBus.getDefault().post(new EventBean(EventConstant.LEARN_HOME_TAG_CHANGE));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
